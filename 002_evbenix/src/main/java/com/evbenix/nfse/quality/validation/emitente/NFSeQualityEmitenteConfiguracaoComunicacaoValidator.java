/*
 * Answers which communication settings an emitente needs with constants that ignore the emitente
 * argument: web-service integration and the verification key are used, while the digital
 * certificate, offline mode, the offline export directory and the private key are not.
 */
package com.evbenix.nfse.quality.validation.emitente;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeQualityEmitenteConfiguracaoComunicacaoValidator implements EmitenteValidadorConfiguracaoComunicao {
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
		return true;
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
