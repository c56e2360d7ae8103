/*
 * Answers false to every communication-feature question, whatever emitente is passed. Under IPM,
 * certificates, web-service or offline integration, verification keys and offline export
 * directories are therefore all reported as unused.
 */
package com.evbenix.nfse.ipm.validator.emitente;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public abstract class NFseIPMEmitenteConfiguracaoComunicacaoValidator implements EmitenteValidadorConfiguracaoComunicao {
	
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
}
