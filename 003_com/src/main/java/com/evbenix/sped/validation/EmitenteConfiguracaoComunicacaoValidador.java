/*
 * Gives fixed communication answers for any emitter: digital certificate and web-service
 * integration are reported as used, while verification key, offline export directory and offline
 * integration are not. The emitter argument is never read, so null gets the same answers.
 */
package com.evbenix.sped.validation;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class EmitenteConfiguracaoComunicacaoValidador implements EmitenteValidadorConfiguracaoComunicao {

	@Override
	public boolean utilizaChaveVerificacao(final Emitente emitente) {

		return false;
	}

	@Override
	public boolean utilizaCertificadoDigital(final Emitente emitente) {

		return true;
	}

	@Override
	public boolean utilizaIntegracaoViaWS(final Emitente emitente) {

		return true;
	}

	@Override
	public boolean utilizaDiretorioExportacaoOffLine(final Emitente emitente) {

		return false;
	}

	@Override
	public boolean utilizaIntegracaoOffLine(final Emitente emitente) {

		return false;
	}		
}
