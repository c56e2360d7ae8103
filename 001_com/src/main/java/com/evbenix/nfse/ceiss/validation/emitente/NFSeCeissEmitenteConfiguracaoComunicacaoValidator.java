/*
 * Gives fixed answers about which communication settings a Ceiss emitter uses: only a private key
 * and web-service integration are required, while digital certificate, verification key, offline
 * integration and offline export directory are not. No method reads its emitente argument.
 */
package com.evbenix.nfse.ceiss.validation.emitente;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.EmitenteConfiguracaoComunicacaoValidador;

public class NFSeCeissEmitenteConfiguracaoComunicacaoValidator extends EmitenteConfiguracaoComunicacaoValidador {

	@Override
	public boolean utilizaCertificadoDigital(Emitente emitente) {
		return false;
	}
	
	@Override
	public boolean utilizaChaveVerificacao(Emitente emitente) {
		return false;
	}
	
	@Override
	public boolean utilizaIntegracaoOffLine(Emitente emitente) {
		return false;
	}
	
	@Override
	public boolean utilizaChavePrivada(Emitente emitente) {
		return true;
	}

	@Override
	public boolean utilizaDiretorioExportacaoOffLine(Emitente emitente) {
		return false;
	}
	
	@Override
	public boolean utilizaIntegracaoViaWS(Emitente emitente) {
		return true;
	}
	
}
