/*
 * Adds the emitter's name, street, district, CEP, state description and municipality name, plus
 * the document key, to the report parameters. The base printer's parameters are extended with
 * these before they are returned.
 */
package com.evbenix.nfse.fiorilli.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.IDocumento;

import java.util.Map;

public class NFSeFiorilliDocumentPrinter extends NFSeDocumentPrinter {

	@Override
	protected Map<String, Object> criaParametrosAdicionais(
			IDocumento documento) {
		Map<String, Object> parametros = super.criaParametrosAdicionais(documento);
		parametros.put("razaoSocialPrestador", documento.getEmitente().getRazaoSocial());
		parametros.put("enderecoPrestador", documento.getEmitente().getLogradouro());
		parametros.put("bairroEnderecoPrestador", documento.getEmitente().getBairro());
		// getCep() must be non-null here, because toString() is called on it directly.
		parametros.put("cepPrestador", documento.getEmitente().getCep().toString());
		parametros.put("ufEnderecoPrestador", Util.getDescricaoUF(documento.getEmitente().getUf()));
		// The municipality name is resolved from the emitter's IBGE municipality code through
		// Util.
		parametros.put("descricaoMunicipioPrestador", Util.getMunicipioByCodigoIBGE(documento.getEmitente().getCodigoMunicipio()));
		parametros.put("chaveNFSe", documento.getChave());
		return parametros;
	}
	
}
