/*
 * Answers the emitter communication-configuration checks for this NFSe variant: every overridden
 * check returns false whatever the Emitente, so certificate, web-service, offline,
 * verification-key, offline-export-directory and private-key settings all read as not used.
 */
package com.evbenix.nfse.mgm.validation.emitente;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.EmitenteConfiguracaoComunicacaoValidador;

/**
 * Classe de validação da configuração de comunicação para NFSe MGM
 * 
 */

public class NFSeMGMEmitenteConfiguracaoComunicacaoValidator extends EmitenteConfiguracaoComunicacaoValidador {

	/**
	 * The emitente argument is not consulted here or in any other override.
	 */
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
	
	@Override
	public boolean utilizaChavePrivada(Emitente emitente) {
		return false; //Objeto atual não utiliza Chave Privada
	}	
		
}
