/*
 * Adds provider data from the document's emitente, plus environment and cancellation flags, to the
 * map built by the superclass. Every value is read fresh from the document on each call.
 */
package com.evbenix.nfse.goiania.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;

import java.util.Map;

public class NFSeGoianiaDocumentPrinter extends NFSeDocumentPrinter {

	@Override
	protected Map<String, Object> criaParametrosAdicionais(final IDocumento documento) {
		Map<String, Object> parametros = super.criaParametrosAdicionais(documento);

		parametros.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());
		parametros.put("AMBIENTE", documento.getAmbiente());
		// The cast requires the document to be an NFSe, otherwise a ClassCastException is thrown;
		// SemValorFiscal is true only when the environment value is 2.
		parametros.put("SemValorFiscal", ((NFSe) documento).getAmbiente().intValue() == 2);
		parametros.put("cancelado", ((NFSe) documento).getStatus() == DocumentoStatus.CANCELADO);

		parametros.put("razaoSocialPrestador", documento.getEmitente().getRazaoSocial());

		String cnpj = "00000000000000";
		if (documento.getEmitente().getCnpj() != null) {
			cnpj = String.valueOf(documento.getEmitente().getCnpj());
			// Left-pads to 14 digits: a numeric CNPJ of 12345678000 has 11 digits, so three zeros
			// are prefixed; more than 14 digits makes substring throw.
			cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
		}
		parametros.put("cnpjPrestador", cnpj);
		parametros.put("inscricaoMunicipalPrestador", documento.getEmitente().getInscricaoEstadual());

		parametros.put("enderecoPrestador", documento.getEmitente().getLogradouro());
		parametros.put("bairroPrestador", documento.getEmitente().getBairro());
		parametros.put("ufPrestador", Util.getDescricaoUF(documento.getEmitente().getUf()));

		String cep = "000000000";
		if (documento.getEmitente().getCep() != null) {
			cep = String.valueOf(documento.getEmitente().getCep());
			// Pads to 8 digits by taking zeros from position length up to 8: 1234567 gains one
			// zero and becomes "01234567", an 8-digit CEP is kept, and more than 8 digits throws.
			cep = "000000000".substring(cep.length(), 8) + cep;
		}
		parametros.put("cepPrestador", cep);

		String municipioPrestador = ((NFSe) documento).getEmitente().getMunicipio();
		parametros.put("municipioPrestador", (municipioPrestador!=null?municipioPrestador:""));

		return parametros;
	}

}
