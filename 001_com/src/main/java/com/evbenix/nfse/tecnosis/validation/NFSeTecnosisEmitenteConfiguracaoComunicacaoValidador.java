/*
 * Tells the shared emitter communication checks that this provider authenticates with a
 * verification key and a private key, not with a digital certificate.
 */
package com.evbenix.nfse.tecnosis.validation;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.EmitenteConfiguracaoComunicacaoValidador;

public class NFSeTecnosisEmitenteConfiguracaoComunicacaoValidador extends EmitenteConfiguracaoComunicacaoValidador {
	@Override
	public boolean utilizaCertificadoDigital(Emitente emitente) {
		return false;
	}

	@Override
	public boolean utilizaChaveVerificacao(Emitente emitente) {
		return true;
	}

	@Override
	public boolean utilizaChavePrivada(Emitente emitente) {
		return true;
	}
}
