/*
 * Gives fixed answers to the communication-configuration questions and never reads the Emitente
 * passed in, so a null one is accepted. Digital certificate and web-service integration are
 * reported as used, while offline integration, verification key, offline export directory and
 * private key are reported as unused.
 */
package com.evbenix.sped.validation;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

/**
 * 
 * Implementação padrão de {@link EmitenteValidadorConfiguracaoComunicao}.
 * 
 * */
public class EmitenteConfiguracaoComunicacaoValidador implements
		EmitenteValidadorConfiguracaoComunicao {

	@Override
	public boolean utilizaCertificadoDigital(Emitente emitente) {
		return true;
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
