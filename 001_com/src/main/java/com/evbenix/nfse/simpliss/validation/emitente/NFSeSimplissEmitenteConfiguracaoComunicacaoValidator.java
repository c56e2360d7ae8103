/*
 * Declares which communication settings an emitter needs for Simpliss: a digital certificate is
 * always required, while web service integration, offline integration, verification key, offline
 * export directory and private key are always reported as unused, whatever emitter is passed.
 */
package com.evbenix.nfse.simpliss.validation.emitente;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.EmitenteConfiguracaoComunicacaoValidador;

public class NFSeSimplissEmitenteConfiguracaoComunicacaoValidator extends
		EmitenteConfiguracaoComunicacaoValidador {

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
		return false;
	}
}
