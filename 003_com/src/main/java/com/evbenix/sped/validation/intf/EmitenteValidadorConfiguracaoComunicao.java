/*
 * Contract of yes/no questions about an emitter's communication setup, such as whether it
 * integrates through a web service or offline, or uses a certificate. Implementations may answer
 * per emitter.
 */
package com.evbenix.sped.validation.intf;

import com.evbenix.sped.model.Emitente;

public interface EmitenteValidadorConfiguracaoComunicao {

	public boolean utilizaIntegracaoOffLine(final Emitente emitente);
	public boolean utilizaIntegracaoViaWS(final Emitente emitente);
	public boolean utilizaChaveVerificacao(final Emitente emitente);
	public boolean utilizaCertificadoDigital(final Emitente emitente);
	public boolean utilizaDiretorioExportacaoOffLine(final Emitente emitente);
}
