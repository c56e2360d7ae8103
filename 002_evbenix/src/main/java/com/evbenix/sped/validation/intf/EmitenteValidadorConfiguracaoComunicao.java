/*
 * Per-Emitente yes/no questions about how communication is set up (certificate, web service,
 * offline mode, verification key, offline export directory, private key), handed out by
 * ValidatorFactory.
 */
package com.evbenix.sped.validation.intf;

import com.evbenix.sped.model.Emitente;

public interface EmitenteValidadorConfiguracaoComunicao {

	boolean utilizaCertificadoDigital(Emitente emitente);

	boolean utilizaIntegracaoViaWS(Emitente emitente);

	boolean utilizaIntegracaoOffLine(Emitente emitente);

	boolean utilizaChaveVerificacao(Emitente emitente);

	boolean utilizaDiretorioExportacaoOffLine(Emitente emitente);

	boolean utilizaChavePrivada(Emitente emitente);
}
