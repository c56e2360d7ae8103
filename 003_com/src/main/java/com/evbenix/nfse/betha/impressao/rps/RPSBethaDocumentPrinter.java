/*
 * Prints a Betha RPS from the document's extended data. It adds the emitter's street, district,
 * state description, CEP and company name to the inherited report parameters.
 */
package com.evbenix.nfse.betha.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;

import java.util.Map;

public class RPSBethaDocumentPrinter extends NFSeDocumentPrinter {

	@Override
	protected Map<String, Object> criaParametrosAdicionais(IDocumento d) {
		Map<String, Object> parametros = super.criaParametrosAdicionais(d);
		Emitente emitente = d.getEmitente();
		
		parametros.put("enderecoPrestador", emitente.getLogradouro());
		parametros.put("bairroEnderecoPrestador", emitente.getBairro());
		parametros.put("ufEnderecoPrestador", Util.getDescricaoUF(emitente.getUf()));
		
		String cep = "000000000";
		
		if (emitente.getCep() != null){
			// left-pads the CEP with zeros up to 8 digits
			String s = String.valueOf(emitente.getCep());		
			// A seven-digit CEP such as 1310100 takes substring(7, 8), which is one zero, giving
			// 01310100. With no CEP, the nine-zero default is passed. A CEP with more than eight
			// digits makes substring throw.
			cep = cep.substring(s.length(), 8) + s;
		}
		
		parametros.put("cepEnderecoPrestador", cep);
		parametros.put("razaoSocialPrestador", String.valueOf(emitente.getRazaoSocial()));
		
		return parametros;
	}
	
	@Override
	protected byte[] getXmlImpressao(IDocumento documento) {
		return documento.getDadosExtendidos();
	}
}
