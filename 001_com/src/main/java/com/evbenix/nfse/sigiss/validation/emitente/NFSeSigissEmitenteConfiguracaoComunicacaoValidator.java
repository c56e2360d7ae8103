package com.evbenix.nfse.sigiss.validation.emitente;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.EmitenteConfiguracaoComunicacaoValidador;

/**
 * Every check returns false for any emitente. SigISS emitentes therefore need no certificate, web
 * service, offline export directory, verification key or private key configuration.
 */
public class NFSeSigissEmitenteConfiguracaoComunicacaoValidator extends EmitenteConfiguracaoComunicacaoValidador{
	
	/**
	 * Indica se o Emitente utiliza Certificado Digital.
	 * 
	 * @param emitente
	 * @return
	 */
	@Override
	public boolean utilizaCertificadoDigital(Emitente emitente) {
		return false;
	}

	/**
	 * Indica se o Emitente utiliza Integração via Web Service.
	 * 
	 * @param emitente
	 * @return
	 */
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
		return false;
	}
	
	
	
}
