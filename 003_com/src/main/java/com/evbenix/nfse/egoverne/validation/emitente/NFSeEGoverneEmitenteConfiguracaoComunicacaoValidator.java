/*
 * Gives fixed answers about how an E-Governe issuer communicates: web-service integration and a
 * verification key are on, while digital certificate, offline integration and offline export
 * directory are off.
 */
package com.evbenix.nfse.egoverne.validation.emitente;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeEGoverneEmitenteConfiguracaoComunicacaoValidator implements
		EmitenteValidadorConfiguracaoComunicao {

	/**
	 * Every method ignores the emitente argument, so all issuers get the same answers.
	 */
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
		return true;
	}

	@Override
	public boolean utilizaDiretorioExportacaoOffLine(Emitente emitente) {
		return false;
	}

}
