/*
 * Builds the report parameters for printing an Ariss RPS, adding to the base NFSe printer's map
 * the environment code, a no-fiscal-value flag, cancellation status and the issuer's name, CNPJ,
 * registration, address, state description, CEP, municipality and receipt protocol. Absent CNPJ,
 * CEP, municipality and protocol get fixed defaults instead of null. The report's XML source is
 * the document's extended data.
 */
package com.evbenix.nfse.ariss.impressao.rps;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;

import java.util.Map;

public class RPSArissDocumentPrinter extends NFSeDocumentPrinter {

	@Override
	protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
		Map<String, Object> parameters = super.criaParametrosAdicionais(documento);
		parameters.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());
		parameters.put("AMBIENTE", documento.getAmbiente());
		// True only for environment code 2; the NFSe cast fails on any other document type.
		parameters.put("SemValorFiscal", ((NFSe) documento).getAmbiente().intValue() == 2);
		parameters.put("cancelado", ((NFSe) documento).getStatus() == DocumentoStatus.CANCELADO);
		parameters.put("razaoSocialPrestador", documento.getEmitente().getRazaoSocial());
		String cnpj = "00000000000000"; 
		if (documento.getEmitente().getCnpj() != null) {
			cnpj = CNPJFormatter.formatCNPJ(documento.getEmitente().getCnpj());
		}
		parameters.put("cnpjPrestador", cnpj);
		parameters.put("inscricaoMunicipalPrestador", documento.getEmitente().getInscricaoEstadual());
		parameters.put("enderecoPrestador", documento.getEmitente().getLogradouro());
		parameters.put("bairroPrestador", documento.getEmitente().getBairro());
		parameters.put("ufPrestador", Util.getDescricaoUF(documento.getEmitente().getUf()));
		String cep = "000000000";
		if (documento.getEmitente().getCep() != null) {
			cep = String.valueOf(documento.getEmitente().getCep());
			// Pads on the left to eight characters: 12345678 stays as is and 123456 becomes
			// "00123456" via substring(6, 8); more than eight digits are not supported.
			cep = "000000000".substring(cep.length(), 8) + cep;
		}
		parameters.put("cepPrestador", cep);
		String municipioPrestador = ((NFSe) documento).getEmitente().getMunicipio();
		parameters.put("municipioPrestador", municipioPrestador != null ? municipioPrestador : "");
		parameters.put("protocoloRecebimento", (documento.getProtocoloRecebimento() != null ? documento.getProtocoloRecebimento() : ""));
		return parameters;
	}

	@Override
	protected byte[] getXmlImpressao(IDocumento documento) {
		return documento.getDadosExtendidos();
	}

}
