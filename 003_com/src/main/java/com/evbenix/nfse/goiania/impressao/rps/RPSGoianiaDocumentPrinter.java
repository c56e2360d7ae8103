/*
 * Supplies the report parameters and the XML for printing a Goiania RPS. The parameter map is
 * built the same way as for the Goiania NFSe printer, from the issuer's data plus the cancelled
 * and environment flags, while the XML handed to printing is the document's extended data.
 */
package com.evbenix.nfse.goiania.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;

import java.util.HashMap;
import java.util.Map;

public class RPSGoianiaDocumentPrinter extends NFSeDocumentPrinter {

	@Override
	protected Map<String, Object> criaParametrosAdicionais(IDocumento doc) {
		Map<String, Object> param = new HashMap<String, Object>();
		
		param.put("CODIGO_MUNICIPIO", doc.getEmitente().getCodigoMunicipio());

		// ambiente da NFSe
		param.put("AMBIENTE", doc.getAmbiente());
		// SemValorFiscal is true only for ambiente value 2; cancelado compares the status with
		// CANCELADO by identity.
		param.put("SemValorFiscal", ((NFSe) doc).getAmbiente().intValue() == 2);
		param.put("cancelado", ((NFSe) doc).getStatus() == DocumentoStatus.CANCELADO);

		param.put("razaoSocialPrestador", doc.getEmitente().getRazaoSocial());

		String strCnpj = "00000000000000";
		if (doc.getEmitente().getCnpj() != null) {
			String strMunicipio= String.valueOf(doc.getEmitente().getCnpj());
			// A 13-digit CNPJ takes one zero from substring(0, 1), yielding 14 characters; with no
			// CNPJ the all-zero default stays.
			strCnpj = "00000000000000".substring(0, 14 - strMunicipio.length());
			strCnpj += strMunicipio;
		}
		param.put("cnpjPrestador", strCnpj);
		param.put("inscricaoMunicipalPrestador", doc.getEmitente().getInscricaoEstadual());
		param.put("enderecoPrestador", doc.getEmitente().getLogradouro());
		param.put("bairroPrestador", doc.getEmitente().getBairro());
		param.put("ufPrestador", Util.getDescricaoUF(doc.getEmitente().getUf()));

		String strCep = "000000000";
		if (doc.getEmitente().getCep() != null) {
			String strMunicipio= String.valueOf(doc.getEmitente().getCep());
			// An 8-digit CEP takes substring(8, 8), the empty string, so it passes unchanged; a
			// 7-digit one gets one leading zero.
			strCep = "000000000".substring(strMunicipio.length(), 8);
			strCep += strMunicipio;
		}
		param.put("cepPrestador", strCep);
		
		String nomeCidade = ((NFSe) doc).getEmitente().getMunicipio();
		// A null municipality becomes an empty string so the report always receives a String.
		param.put("municipioPrestador", nomeCidade != null ? nomeCidade : "");
		return param;
	}
	
	/**
	 * Prints from getDadosExtendidos instead of the inherited XML source, returning the document's
	 * byte array as is.
	 */
	@Override
	protected byte[] getXmlImpressao(IDocumento doc) {
		return doc.getDadosExtendidos();
	}
}
