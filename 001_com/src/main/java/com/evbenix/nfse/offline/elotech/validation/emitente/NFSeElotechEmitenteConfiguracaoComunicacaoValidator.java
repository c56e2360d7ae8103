/*
 * Answers the inherited communication-settings questions with constant values for Elotech issuers:
 * offline integration with an export directory is used, while digital certificate, web service,
 * verification key and private key are not. No method reads its issuer argument, so every issuer
 * gets the same answers.
 */
package com.evbenix.nfse.offline.elotech.validation.emitente;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.EmitenteConfiguracaoComunicacaoValidador;

public class NFSeElotechEmitenteConfiguracaoComunicacaoValidator extends EmitenteConfiguracaoComunicacaoValidador {

	@Override
	public boolean utilizaCertificadoDigital(Emitente emitente) {
		return false;
	}

	@Override
	public boolean utilizaIntegracaoViaWS(Emitente emitente) {
		return false;
	}

	@Override
	public boolean utilizaIntegracaoOffLine(Emitente emitente) {
		return true;
	}

	@Override
	public boolean utilizaChaveVerificacao(Emitente emitente) {
		return false;
	}

	@Override
	public boolean utilizaDiretorioExportacaoOffLine(Emitente emitente) {
		return true;
	}

	@Override
	public boolean utilizaChavePrivada(Emitente emitente) {
		return false;
	}
}
