/*
 * Declares the communication settings for this municipal service's emitters. The certificate check
 * always answers true, and every other check answers false. None of the answers looks at the
 * Emitente passed in.
 */
package com.evbenix.nfse.ariss.validation.emitente;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeArissEmitenteConfiguracaoComunicacaoValidator implements EmitenteValidadorConfiguracaoComunicao {

	public boolean utilizaCertificadoDigital(Emitente emitente) {
		return true;
	}

	public boolean utilizaIntegracaoViaWS(Emitente emitente) {
		return false;
	}

	public boolean utilizaIntegracaoOffLine(Emitente emitente) {
		return false;
	}

	public boolean utilizaChaveVerificacao(Emitente emitente) {
		return false;
	}

	public boolean utilizaDiretorioExportacaoOffLine(Emitente emitente) {
		return false;
	}

	public boolean utilizaChavePrivada(Emitente emitente) {
		return false;
	}

}
