/*
 * Fixes the communication settings checks for every emitter: each answer is a constant that
 * ignores the Emitente argument, so only a digital certificate and private key are required, while
 * web-service, offline, verification-key and export-directory options are off.
 */
package com.evbenix.nfse.bsitbr.emitente.validation;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.EmitenteConfiguracaoComunicacaoValidador;

public class NFSeBsitBrEmitenteConfiguracaoComunicacaoValidator extends EmitenteConfiguracaoComunicacaoValidador {

	@Override
	public boolean utilizaCertificadoDigital(Emitente emitente) {
		return true;
	}

	@Override
	public boolean utilizaIntegracaoViaWS(Emitente emitente) {
		return false;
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
		return true;
	}
}
