/*
 * Adds the issuer's street, neighbourhood, state description, zero-padded postal code and company
 * name to the report parameters built by the base printer. It prints from the stored sent data
 * rather than from any other XML.
 */
package com.evbenix.nfse.bh.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;

import java.util.Map;

public class RPSAbrasfDocumentPrinter extends NFSeDocumentPrinter {

	@Override
	protected Map<String, Object> criaParametrosAdicionais(
			IDocumento nfe) {

		Map<String, Object> params = super.criaParametrosAdicionais(nfe);
		
		Emitente emitente = nfe.getEmitente();
		
		params.put("enderecoPrestador", emitente.getLogradouro());
		params.put("bairroEnderecoPrestador", emitente.getBairro());
		params.put("ufEnderecoPrestador", Util.getDescricaoUF(emitente.getUf()));
		
		// CEP completado com zeros a esquerda
		String cep = "000000000";
		if (emitente.getCep() != null) {
			String cepStr = String.valueOf(emitente.getCep());
			// Left-pads to eight digits. For a 7-digit value 3012345, substring(7, 8) gives "0"
			// and the result is 03012345. A value longer than eight digits makes substring throw.
			cep = "000000000".substring(cepStr.length(), 8) + cepStr;
		}
		params.put("cepEnderecoPrestador", cep);
		params.put("razaoSocialPrestador", String.valueOf(emitente.getRazaoSocial()));
		
		return params;
	}
	
	@Override
	protected byte[] getXmlImpressao(IDocumento documento) {
		// The payload that was sent is what gets printed.
		return documento.getDadosEnvio();
	}
}
