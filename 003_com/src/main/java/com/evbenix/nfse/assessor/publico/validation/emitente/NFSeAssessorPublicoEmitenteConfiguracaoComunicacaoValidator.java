/*
 * Answers every communication-configuration question with false, whatever Emitente is passed, so
 * this emitter is never reported as using a digital certificate, web-service integration, offline
 * integration, a verification key or an offline export directory.
 */
package com.evbenix.nfse.assessor.publico.validation.emitente;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeAssessorPublicoEmitenteConfiguracaoComunicacaoValidator 
	implements EmitenteValidadorConfiguracaoComunicao {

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

}
