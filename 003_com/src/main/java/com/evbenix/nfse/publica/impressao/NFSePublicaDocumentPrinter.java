package com.evbenix.nfse.publica.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.IDocumento;

import java.util.HashMap;
import java.util.Map;

public class NFSePublicaDocumentPrinter extends NFSeDocumentPrinter {
	@Override
	protected Map<String, Object> criaParametrosAdicionais(
			IDocumento documento) {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("CODIGO_MUNICIPIO",documento.getEmitente().getCodigoMunicipio());
		//Número do Ambiente da NFSe
		parametros.put("AMBIENTE", documento.getAmbiente());
		//Nome Fantasia do Emitente
		parametros.put("nomeFantasiaPrestador", documento.getEmitente().getFantasia());
		//CNPJ do Prestador do Serviço (Emitente)
		String cnpjFormatado = String.valueOf(documento.getEmitente().getCnpj());
		// Pads the CNPJ to 14 digits, e.g. 191 becomes 00000000000191; more than 14 digits makes
		// substring throw.
		parametros.put("cnpjPrestador", "00000000000000".substring(0, 14 - cnpjFormatado.length()) + cnpjFormatado);
		//Inscrição Municipal do Prestador do Serviço (Emitente)
		parametros.put("inscricaoMunicipalPrestador", documento.getEmitente().getInscricaoEstadual());
        // Razão Social do Prestador
		parametros.put("razaoSocialPrestador", documento.getEmitente().getRazaoSocial());
		//Endereço do Prestador (Emitente)
		parametros.put("enderecoPrestador", documento.getEmitente().getLogradouro());
		//Bairro do Endereço do Prestador (Emitente)
		parametros.put("bairroEnderecoPrestador", documento.getEmitente().getBairro());
		//Descrição da UF do Endereço do Prestador (Emitente)
		parametros.put("ufEnderecoPrestador", Util.getDescricaoUF(documento.getEmitente().getUf()));
		//CEP do Endereço do Prestador (Emitente)
		String cep = "000000000";
		// Without a CEP the parameter stays nine zeros.
		if(documento.getEmitente().getCep()!=null){
			String cepOriginal = String.valueOf(documento.getEmitente().getCep());
			// Pads to 8 digits, e.g. 1310100 becomes 01310100; a CEP over 8 digits makes substring
			// throw.
			cep = "000000000".substring(cepOriginal.length(), 8) + cepOriginal;
		}
		parametros.put("cepEnderecoPrestador", cep);
		// Município do prestador (Emitente)
		String municipio = ((NFSe) documento).getEmitente()	.getMunicipio();
		// A null municipality is passed as an empty string.
		parametros.put("municipioPrestador", municipio != null ? municipio : "");
		// UF do prestador (Emitente)
		parametros.put("ufPrestador", Util.getDescricaoUF(documento.getEmitente().getUf()));
		
		return parametros;
	}
}
