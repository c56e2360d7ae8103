/*
 * Fixes the communication settings for an Intersol emitter, whatever Emitente is passed: only
 * web-service integration answers true, while digital certificate, offline integration,
 * verification key, offline export directory and private key all answer false.
 */
package com.evbenix.nfse.intersol.validation.emitente;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.EmitenteConfiguracaoComunicacaoValidador;

public class NFSeIntersolEmitenteConfiguracaoComunicacaoValidator extends
		EmitenteConfiguracaoComunicacaoValidador {

	@Override
	public boolean utilizaCertificadoDigital(Emitente emitente) {
		return false;
	}

	@Override
	public boolean utilizaIntegracaoViaWS(Emitente emitente) {
		return true;
	}

	@Override
	public boolean utilizaIntegracaoOffLine(Emitente emitente) {
		return false;
	}

	@Override
	public boolean utilizaChaveVerificacao(Emitente emitente) {
		return false;
	}


	@Override
	public boolean utilizaDiretorioExportacaoOffLine(Emitente emitente) {
		return false;
	}

	@Override
	public boolean utilizaChavePrivada(Emitente emitente) {
		return false;
	}
}
