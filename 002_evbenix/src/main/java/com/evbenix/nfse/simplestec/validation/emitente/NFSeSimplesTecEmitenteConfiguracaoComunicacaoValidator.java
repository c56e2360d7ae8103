/*
 * Answers every communication-configuration question for a SimplesTec emitter with false, whatever
 * emitter is passed. No digital certificate, web-service or offline integration, verification key,
 * offline export directory, private key or SOAP envelope signature is required.
 */
package com.evbenix.nfse.simplestec.validation.emitente;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeSimplesTecEmitenteConfiguracaoComunicacaoValidator implements EmitenteValidadorConfiguracaoComunicao{

	@Override
	public boolean utilizaCertificadoDigital(Emitente emit) {
		
		return false;
	}

	@Override
	public boolean utilizaIntegracaoViaWS(Emitente emit) {
		
		return false;
	}

	@Override
	public boolean utilizaIntegracaoOffLine(Emitente emit) {
		
		return false;
	}

	@Override
	public boolean utilizaChaveVerificacao(Emitente emit) {
		
		return false;
	}

	@Override
	public boolean utilizaDiretorioExportacaoOffLine(Emitente emit) {
		
		return false;
	}

	@Override
	public boolean utilizaChavePrivada(Emitente emit) {
		
		return false;
	}	

	@Override
	public boolean utilizaAssinaturaEnvelopeSoap(Emitente emit) {
		return false;
	}

}
