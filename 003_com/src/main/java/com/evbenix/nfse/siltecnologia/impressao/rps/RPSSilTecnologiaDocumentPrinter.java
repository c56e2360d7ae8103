/*
 * Prepares RPS printing for SilTecnologia: criaParametrosAdicionais fills a fresh map with the
 * NFS-e flags plus the issuer's name, address, CEP, city, state, CNPJ and registration, and
 * getXmlImpressao hands the report the document's sent data as its XML source.
 */
package com.evbenix.nfse.siltecnologia.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementação de "impressao.NFSeDocumentPrinter" para rps de SilTecnologia.
 *
 * @see RPSSilTecnologiaDocumentPrint
 */
public class RPSSilTecnologiaDocumentPrinter extends NFSeDocumentPrinter {
	protected Map<String, Object> criaParametrosAdicionais(IDocumento nfse) {
		Map<String, Object> parameters = new HashMap<String, Object>();

		parameters.put("CODIGO_MUNICIPIO", nfse.getEmitente().getCodigoMunicipio());
		parameters.put("AMBIENTE", nfse.getAmbiente());
		// True only when the environment code equals 2; the cast throws ClassCastException for a
		// non-NFSe, and a null environment throws on intValue().
		parameters.put("SemValorFiscal", ((NFSe) nfse).getAmbiente().intValue() == 2);
		parameters.put("cancelado", ((NFSe) nfse).getStatus() == DocumentoStatus.CANCELADO);
		parameters.put("razaoSocialPrestador", nfse.getEmitente().getRazaoSocial());
		parameters.put("enderecoPrestador", nfse.getEmitente().getLogradouro());
		parameters.put("bairroPrestador", nfse.getEmitente().getBairro());
		
		// Left-pads the CEP with zeros to eight digits: for 12345, substring(5, 8) gives 000, so
		// the result is 00012345; a null CEP keeps eight zeros, and more than eight digits makes
		// substring throw.
		String cep = "00000000";
		if (nfse.getEmitente().getCep() != null) {
			String cepStr = String.valueOf(nfse.getEmitente().getCep());
			cep = "000000000".substring(cepStr.length(), 8) + cepStr;
		}
		parameters.put("cepEnderecoPrestador", cep);

		String municipio = ((NFSe) nfse).getEmitente().getMunicipio();
		// A missing city becomes an empty string rather than null.
		parameters.put("municipioPrestador", (municipio != null) ? municipio : "");

		parameters.put("ufMunicipioPrestador", Util.getDescricaoUF(nfse.getEmitente().getUf()));
		
		String cnpj = "00000000000000";
		// Same padding to fourteen digits: a 12-digit value takes two zeros from substring(12,
		// 14); null keeps fourteen zeros, and a longer value throws.
		if (nfse.getEmitente().getCnpj() != null) {
			String cnpjStr = String.valueOf(nfse.getEmitente().getCnpj());
			cnpj = "00000000000000".substring(cnpjStr.length(), 14) + cnpjStr;
		}
		parameters.put("cnpjPrestador", cnpj);
		parameters.put("inscricaoMunicipalPrestador", nfse.getEmitente().getInscricaoEstadual());
		
		return parameters;
	}

	/**
	 * The report reads the bytes from getDadosEnvio() as its XML.
	 */
	@Override
	protected byte[] getXmlImpressao(IDocumento nfse) {
		return nfse.getDadosEnvio();
	}
	
}
