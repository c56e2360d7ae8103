/*
 * Fixes the communication settings required of a Lencois Paulista emitente, whatever emitente is
 * passed. Web-service integration and a private key are used. Digital certificate, offline
 * integration, verification key and offline export directory are not.
 */
package com.evbenix.nfse.lencoispaulista.validation.emitente;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.EmitenteConfiguracaoComunicacaoValidador;

public class NFSeLencoisPaulistaEmitenteConfiguracaoComunicacaoValidator extends EmitenteConfiguracaoComunicacaoValidador {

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
		return true;
	}
}
