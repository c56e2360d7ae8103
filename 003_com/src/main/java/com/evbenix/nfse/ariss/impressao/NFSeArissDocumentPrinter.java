/*
 * Builds the extra report parameters for printing an Ariss NFSe and hands the document's stored
 * extended data to the base printer as the XML to print. Values come from the issuer, environment,
 * status and receipt protocol. CNPJ and CEP become zero-padded strings, and an absent municipality
 * or protocol becomes an empty string.
 */
package com.evbenix.nfse.ariss.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;

import java.util.HashMap;
import java.util.Map;

public class NFSeArissDocumentPrinter extends NFSeDocumentPrinter {
	@Override
	protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
		Map<String, Object> parametros = new HashMap<String, Object>();
		
		parametros.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());
		parametros.put("AMBIENTE", documento.getAmbiente());
		// The cast requires an NFSe, or it throws ClassCastException. An environment value of 2
		// sets SemValorFiscal to true; any other value sets it to false.
		parametros.put("SemValorFiscal", ((NFSe)documento).getAmbiente() == 2 ? true : false);
		parametros.put("cancelado", ((NFSe)documento).getStatus() == DocumentoStatus.CANCELADO ? true : false);
		parametros.put("razaoSocialPrestador", documento.getEmitente().getRazaoSocial());
		
		String cnpjPrestador = "00000000000000";
		if (documento.getEmitente().getCnpj() != null) {
			cnpjPrestador = String.valueOf(documento.getEmitente().getCnpj());
			// Left-pads to 14 digits: the 9-digit value 123456789 gets 5 zeros, giving
			// 00000123456789. More than 14 digits makes substring throw.
			cnpjPrestador = "00000000000000".substring(0, 14 - cnpjPrestador.length()) + cnpjPrestador;
		}
		parametros.put("cnpjPrestador", cnpjPrestador);
		parametros.put("inscricaoMunicipalPrestador", documento.getEmitente().getInscricaoEstadual());
		parametros.put("enderecoPrestador", documento.getEmitente().getLogradouro());
		parametros.put("bairroPrestador", documento.getEmitente().getBairro());
		parametros.put("ufPrestador", Util.getDescricaoUF(documento.getEmitente().getUf()));

		String cepPrestador = "000000000";
		if (documento.getEmitente().getCep() != null) {
			String cepPrestador2 = String.valueOf(documento.getEmitente().getCep());
			// Pads to 8 digits: the 7-digit value 1310100 takes substring(7, 8), one zero, giving
			// 01310100. Eight digits add nothing, and more than 8 make substring throw.
			cepPrestador = "000000000".substring(cepPrestador2.length(), 8) + cepPrestador2;
		}
		parametros.put("cepPrestador",cepPrestador);
		String municipio = ((NFSe)documento).getEmitente().getMunicipio();
		parametros.put("municipioPrestador", municipio != null ? municipio : "");

		parametros.put("protocoloRecebimento", documento.getProtocoloRecebimento() != null ? documento.getProtocoloRecebimento() : "");
		
		return parametros;
	}
	
	@Override
	protected byte[] getXmlImpressao(IDocumento documento) {
		return documento.getDadosExtendidos();
	}
}
