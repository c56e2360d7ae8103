/*
 * Gives fixed answers about how an emitter talks to this provider, whatever the emitter: only the
 * verification key and private key count as used, and certificate, web service, offline and
 * export-directory checks return false.
 */
package com.evbenix.nfse.micromap.validation.emitente;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeMicroMapEmitenteConfiguracaoComunicacaoValidator implements EmitenteValidadorConfiguracaoComunicao {

	public boolean utilizaCertificadoDigital(Emitente emitente) {
		return false;
	}

	public boolean utilizaIntegracaoViaWS(Emitente emitente) {
		return false;
	}

	public boolean utilizaIntegracaoOffLine(Emitente emitente) {
		return false;
	}

	public boolean utilizaChaveVerificacao(Emitente emitente) {
		return true;
	}

	public boolean utilizaDiretorioExportacaoOffLine(Emitente emitente) {
		return false;
	}
	
	@Override
	public boolean utilizaChavePrivada(Emitente emitente) {
		return true;
	}

}
