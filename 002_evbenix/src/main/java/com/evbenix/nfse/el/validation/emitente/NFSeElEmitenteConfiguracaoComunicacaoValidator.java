/*
 * Answers each emitter communication-configuration question with a fixed value, ignoring the
 * emitter passed in: only the digital certificate is reported as used, while web-service, offline,
 * verification-key, offline export directory and private-key options are reported as unused.
 */
package com.evbenix.nfse.el.validation.emitente;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeElEmitenteConfiguracaoComunicacaoValidator implements
		EmitenteValidadorConfiguracaoComunicao {

	@Override
	public boolean utilizaCertificadoDigital(Emitente emitente) {
		return true;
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
