/*
 * Declares the communication setup a MicroMap emitente needs: a verification key and a private
 * key, but no digital certificate, web-service integration, offline integration or offline export
 * directory. Each answer is fixed and ignores the emitente passed in.
 */
package com.evbenix.nfse.micromap.validation.emitente;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.EmitenteConfiguracaoComunicacaoValidador;

public class NFSeMicroMapEmitenteConfiguracaoComunicacaoValidator extends EmitenteConfiguracaoComunicacaoValidador {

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
		return true;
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
