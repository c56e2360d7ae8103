/*
 * Declares the communication settings for IPM emitters: a digital certificate is required only for
 * municipality code 4214805. Every other option, including web service, offline integration,
 * verification key, offline export directory and private key, is reported as not used.
 */
package com.evbenix.nfse.ipm.validator.emitente;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public abstract class NFseIPMEmitenteConfiguracaoComunicacaoValidator implements EmitenteValidadorConfiguracaoComunicao {

	@Override
	public boolean utilizaCertificadoDigital(Emitente emitente) {
		if (emitente.getCodigoMunicipio() == 4214805) {
			return true;
		} else {
			return false;
		}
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
		return false;
	}
}
