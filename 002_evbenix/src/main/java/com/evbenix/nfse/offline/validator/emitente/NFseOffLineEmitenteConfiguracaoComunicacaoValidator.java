/*
 * Answers, per emitter, which communication features apply for offline NFS-e by looking up the
 * template configured for the emitter's municipality code. Certificate, web-service,
 * verification-key and export-directory answers depend on that template name; offline integration
 * is always on and private key always off.
 */
package com.evbenix.nfse.offline.validator.emitente;

import com.evbenix.nfse.ConfiguracoesFornecedorXSD;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFseOffLineEmitenteConfiguracaoComunicacaoValidator implements EmitenteValidadorConfiguracaoComunicao {

	@Override
	public boolean utilizaCertificadoDigital(Emitente emitente) {
		// The literal is the receiver of equalsIgnoreCase, so a missing (null) template simply
		// yields false.
		String nomeTemplate = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(emitente.getCodigoMunicipio(), "TEMPLATE");
		if("TINUS".equalsIgnoreCase(nomeTemplate) || "WEBISS".equalsIgnoreCase(nomeTemplate)) {
			return true;
		}
		return false;
	}

	@Override
	public boolean utilizaIntegracaoViaWS(Emitente emitente) {
		String nomeTemplate = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(emitente.getCodigoMunicipio(), "TEMPLATE");
		// Any other template name, including null, means web-service integration is used.
		if("INDAIATUBA".equalsIgnoreCase(nomeTemplate)) {
			return false;
		}
		return true;
	}

	@Override
	public boolean utilizaIntegracaoOffLine(Emitente emitente) {
		return true;
	}

	@Override
	public boolean utilizaChaveVerificacao(Emitente emitente) {		
		String nomeTemplate = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(emitente.getCodigoMunicipio(), "TEMPLATE");
		if("GOVERNA".equalsIgnoreCase(nomeTemplate)) {
			return true;
		}
		return false;
	}

	@Override
	public boolean utilizaDiretorioExportacaoOffLine(Emitente emitente) {
		// This municipality code is excluded before any template lookup happens.
		if(emitente.getCodigoMunicipio().intValue() == 2303709) return false;
		String nomeTemplate = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(emitente.getCodigoMunicipio(), "TEMPLATE");
		if("ECAUCAIA".equalsIgnoreCase(nomeTemplate)) {
			return false;
		}
		return true;
	}

	@Override
	public boolean utilizaChavePrivada(Emitente emitente) {
		// Fixed answer, independent of municipality or template.
		return false;
	}
}
