/*
 * Answers each communication query with a constant and ignores the emitente: digital certificate
 * and web-service integration are on, and every other option is off. The two queries that the
 * interface already defaults to false are overridden here with the same value.
 */
package com.evbenix.sped.validation;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class EmitenteConfiguracaoComunicacaoValidador implements EmitenteValidadorConfiguracaoComunicao {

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
	
	@Override
	public boolean utilizaAssinaturaEnvelopeSoap(Emitente emitente){
		return false;
	}
	
}
