/*
 * Declares fixed communication requirements for every emitter, ignoring the argument. Web-service
 * integration and a private key are required. A digital certificate, offline integration, a
 * verification key and an offline export directory are not.
 */
package com.evbenix.nfse.governa2.validation.emitente;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeGoverna2EmitenteConfiguracaoComunicacaoValidator implements EmitenteValidadorConfiguracaoComunicao {

	public boolean utilizaCertificadoDigital(final Emitente emitente) {
		return false;
	}

	public boolean utilizaIntegracaoViaWS(final Emitente emitente) {
		return true;
	}

	public boolean utilizaIntegracaoOffLine(final Emitente emitente) {
		return false;
	}

	public boolean utilizaChaveVerificacao(final Emitente emitente) {
		return false;
	}

	public boolean utilizaDiretorioExportacaoOffLine(final Emitente emitente) {
		return false;
	}

	public boolean utilizaChavePrivada(final Emitente emitente) {
		return true;
	}

}
