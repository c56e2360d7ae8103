/*
 * Builds report parameters for printing an RPS, all read from documento.getEmitente() except the
 * environment and status. They are the NFSe printer's environment and cancellation flags plus the
 * emitter's names, address, zero-padded CEP and CNPJ, and registration. It also feeds the report
 * the document's sent-data bytes as its XML source.
 */
package com.evbenix.nfse.notacontrol.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.TipoAmbiente;

import java.util.HashMap;
import java.util.Map;

public class RPSNotaControlDocumentPrinter extends NFSeDocumentPrinter {

	@Override
	protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
		Map<String, Object> parameterMap = new HashMap<String, Object>();
		parameterMap.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());
		parameterMap.put("AMBIENTE", documento.getAmbiente());
		parameterMap.put("SemValorFiscal", ((NFSe) documento).getAmbiente().intValue() == TipoAmbiente.HOMOLOGACAO.getCode());
		parameterMap.put("cancelado", ((NFSe) documento).getStatus() == DocumentoStatus.CANCELADO);
		parameterMap.put("razaoSocialPrestador", documento.getEmitente().getRazaoSocial());
		parameterMap.put("nomeFantasiaPrestador", documento.getEmitente().getFantasia());
		parameterMap.put("enderecoPrestador", documento.getEmitente().getLogradouro());
		parameterMap.put("bairroPrestador", documento.getEmitente().getBairro());
		//Completa com zeros à esquerda
		String cep = "00000000";
		if (documento.getEmitente().getCep() != null) {
			String cepPrestador = String.valueOf(documento.getEmitente().getCep());
			cep = "000000000".substring(cepPrestador.length(), 8) + cepPrestador; 
		}
		parameterMap.put("cepEnderecoPrestador", cep);
		String municipioPrestador = ((NFSe)documento).getEmitente().getMunicipio();
		// A null municipality is passed as an empty string rather than null.
		parameterMap.put("municipioPrestador", municipioPrestador != null ? municipioPrestador : "");
		parameterMap.put("ufMunicipioPrestador", Util.getDescricaoUF(documento.getEmitente().getUf()));
		String cnpj = "00000000000000";
		// Same padding, to 14 digits: a 13-digit CNPJ gets one leading zero, and a null one yields
		// fourteen zeros.
		if (documento.getEmitente().getCnpj() != null) {
			String cnpjPrestador = String.valueOf(documento.getEmitente().getCnpj());
			cnpj = "00000000000000".substring(cnpjPrestador.length(), 14) + cnpjPrestador;
		}
		parameterMap.put("cnpjPrestador", cnpj);
		parameterMap.put("inscricaoMunicipalPrestador", documento.getEmitente().getInscricaoEstadual());
		return parameterMap;
	}

	@Override
	protected byte[] getXmlImpressao(IDocumento documento){
		return documento.getDadosEnvio();
	}
}
