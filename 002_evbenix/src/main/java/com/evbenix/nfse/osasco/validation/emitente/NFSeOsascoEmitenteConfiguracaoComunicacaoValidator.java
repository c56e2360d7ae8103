/*
 * Declares how an Osasco NFS-e issuer communicates. Every answer is fixed and ignores the emitter
 * passed in: only web-service integration and a verification key are reported as used, while
 * digital certificate, offline mode, offline export directory and private key are not.
 */
package com.evbenix.nfse.osasco.validation.emitente;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeOsascoEmitenteConfiguracaoComunicacaoValidator implements EmitenteValidadorConfiguracaoComunicao {

	public NFSeOsascoEmitenteConfiguracaoComunicacaoValidator() {
		super();
	}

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
