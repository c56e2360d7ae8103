/*
 * Reports which communication settings an emitter needs for this integration. Web-service
 * integration, offline integration and an offline export directory are reported as needed. A
 * digital certificate, a verification key and a private key are not. Each answer is fixed and
 * ignores the emitter argument, so a null emitter changes nothing here.
 */
package com.evbenix.nfse.floripa.validator.emitente;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.EmitenteConfiguracaoComunicacaoValidador;

public class NFseFloripaEmitenteConfiguracaoComunicacaoValidator extends EmitenteConfiguracaoComunicacaoValidador {

	@Override
	public boolean utilizaCertificadoDigital(Emitente emitente) {
		//não exige
		return false;
	}

	@Override
	public boolean utilizaIntegracaoViaWS(Emitente emitente) {
		return true;		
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
		//não exige
		return false;
	}

}
