/*
 * Adds the provider's address, name and zero-padded CEP and CNPJ to the base report parameters,
 * and has the SP RPS report filled from the document's send data.
 */
package com.evbenix.nfse.sp.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;

import java.util.Map;

public class RPSSPDocumentPrinter extends NFSeDocumentPrinter {

	@Override
	protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
		// These extend the base class parameters, and any key set below overwrites a base value
		// with the same name.
		Map<String, Object> parametros = super.criaParametrosAdicionais(documento);
		
		Emitente emitente = documento.getEmitente();
		parametros.put("enderecoPrestador", emitente.getLogradouro());
		parametros.put("bairroEnderecoPrestador", emitente.getBairro());
		parametros.put("ufEnderecoPrestador", Util.getDescricaoUF(emitente.getUf()));
		String cep = String.valueOf(emitente.getCep());
		// Left-pads to 8 digits, so a CEP of 1310100 becomes 01310100; longer values are left
		// unpadded.
		parametros.put("cepEnderecoPrestador", "00000000".substring(0, 8 - (cep.length() > 8 ? 8 : cep.length())) + cep);
		parametros.put("razaoSocialPrestador", String.valueOf(emitente.getRazaoSocial()));
		String cnpj = String.valueOf(emitente.getCnpj());
		// Left-pads to 14 digits; a value longer than 14 characters makes the end index negative
		// and throws StringIndexOutOfBoundsException.
		parametros.put("cnpjPrestador", "00000000000000".substring(0, 14 - cnpj.length()) + cnpj);
		
		return parametros;
	}
	
	@Override
	protected byte[] getXmlImpressao(IDocumento documento) {
		return documento.getDadosEnvio();
	}

}
