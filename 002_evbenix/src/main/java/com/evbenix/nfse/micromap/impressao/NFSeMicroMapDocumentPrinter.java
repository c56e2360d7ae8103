/*
 * Adds issuer data from the document's Emitente to the inherited report parameters: municipality
 * code, CNPJ, registration, name and address, with the state code turned into its description.
 */
package com.evbenix.nfse.micromap.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.IDocumento;

import java.util.Map;

public class NFSeMicroMapDocumentPrinter extends NFSeDocumentPrinter {
	
	@Override
	protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
		
		Map<String, Object> parametros = super.criaParametrosAdicionais(documento);
		parametros.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());
		// toString gives the bare digits, without the CNPJ mask used elsewhere.
		parametros.put("cpfPrestador", documento.getEmitente().getCnpj().toString());
		// The value from getInscricaoEstadual is stored under the inscricaoMunicipal key.
		parametros.put("inscricaoMunicipal", documento.getEmitente().getInscricaoEstadual());
		parametros.put("razaoSocialPrestador", documento.getEmitente().getRazaoSocial());
		parametros.put("enderecoPrestador", documento.getEmitente().getLogradouro());
		parametros.put("bairroEnderecoPrestador", documento.getEmitente().getBairro());
		parametros.put("ufEnderecoPrestador", Util.getDescricaoUF(documento.getEmitente().getUf()));
		// The cast requires documento to be an NFSe. A null municipality is replaced by an empty
		// string, while the fields above are put as returned.
		String municipioPrestador = ((NFSe)documento).getEmitente().getMunicipio();
		
		parametros.put("municipioPrestador", municipioPrestador != null ? municipioPrestador : "");
		
		return parametros;
	}
	
}
