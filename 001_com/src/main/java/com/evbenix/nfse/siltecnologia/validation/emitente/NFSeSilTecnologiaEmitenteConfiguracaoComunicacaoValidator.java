/*
 * Answers the communication-configuration questions for SilTecnologia emitters with false in every
 * case: no digital certificate, no web-service or offline integration, no verification key, no
 * offline export directory and no private key. The emitente argument is never read, so the outcome
 * is the same for every emitter.
 */
package com.evbenix.nfse.siltecnologia.validation.emitente;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.EmitenteConfiguracaoComunicacaoValidador;

public class NFSeSilTecnologiaEmitenteConfiguracaoComunicacaoValidator 
	extends EmitenteConfiguracaoComunicacaoValidador{

	/**
	 * (non-Javadoc)
	 * @see com.evbenix.sped.validation.EmitenteConfiguracaoComunicacaoValidador#utilizaCertificadoDigital(com.evbenix.sped.model.Emitente)
	 */
	@Override
	public boolean utilizaCertificadoDigital(Emitente emitente) {
		// Returns false for any emitente, including null.
		return false;
	}

	/**
	 * (non-Javadoc)
	 * @see com.evbenix.sped.validation.EmitenteConfiguracaoComunicacaoValidador#utilizaIntegracaoViaWS(com.evbenix.sped.model.Emitente)
	 */
	@Override
	public boolean utilizaIntegracaoViaWS(Emitente emitente) {
		return false;
	}

	/**
	 * (non-Javadoc)
	 * @see com.evbenix.sped.validation.EmitenteConfiguracaoComunicacaoValidador#utilizaIntegracaoOffLine(com.evbenix.sped.model.Emitente)
	 */
	@Override
	public boolean utilizaIntegracaoOffLine(Emitente emitente) {
		return false;
	}

	/**
	 * (non-Javadoc)
	 * @see com.evbenix.sped.validation.EmitenteConfiguracaoComunicacaoValidador#utilizaChaveVerificacao(com.evbenix.sped.model.Emitente)
	 */
	public boolean utilizaChaveVerificacao(Emitente emitente){
		// Carries no @Override, so it replaces the superclass method only if the signatures match
		// exactly.
		return false;
	}

	/**
	 * (non-Javadoc)
	 * @see com.evbenix.sped.validation.EmitenteConfiguracaoComunicacaoValidador#utilizaDiretorioExportacaoOffLine(com.evbenix.sped.model.Emitente)
	 */
	@Override
	public boolean utilizaDiretorioExportacaoOffLine(Emitente emitente) {
		return false;
	}

	/**
	 * (non-Javadoc)
	 * @see com.evbenix.sped.validation.EmitenteConfiguracaoComunicacaoValidador#utilizaChavePrivada(com.evbenix.sped.model.Emitente)
	 */
	@Override
	public boolean utilizaChavePrivada(Emitente emitente) {
		return false;
	}

}
