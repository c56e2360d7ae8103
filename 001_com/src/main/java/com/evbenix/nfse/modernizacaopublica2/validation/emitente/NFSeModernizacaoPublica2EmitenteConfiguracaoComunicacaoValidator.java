package com.evbenix.nfse.modernizacaopublica2.validation.emitente;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.EmitenteConfiguracaoComunicacaoValidador;

/**
 * Overrides only the certificate check. All other communication validation comes unchanged from
 * the parent class.
 */
public class NFSeModernizacaoPublica2EmitenteConfiguracaoComunicacaoValidator extends EmitenteConfiguracaoComunicacaoValidador {
	
	/**
	 * Neste padrão a configuração de comunicação não exige certificado digital.
	 * @param emitente
	 * @return {@code false}
	 */
	public boolean utilizaCertificadoDigital(Emitente emitente) {
		return false;
	}
	
}
