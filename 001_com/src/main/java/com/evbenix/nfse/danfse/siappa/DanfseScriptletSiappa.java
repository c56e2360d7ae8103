/*
 * Fills the city hall header of the DANFSE. It sets the municipality description and seven values
 * read from the "prefeitura" properties of codigoCidade, each stored in its own report variable.
 */
package com.evbenix.nfse.danfse.siappa;

import com.evbenix.nfse.danfse.DanfseScriptlet;

import net.sf.jasperreports.engine.JRScriptletException;

public class DanfseScriptletSiappa extends DanfseScriptlet {

	@Override
	protected void addRecursoExtra() throws JRScriptletException {
		atribuiVariavel("descricaoMunicipioPrefeitura", getDescricaoMunicipioPrefeitura());
		atribuiVariavel("cnpjPrefeitura", getDescricaoInformacoesPrefeitura("CNPJ"));
		atribuiVariavel("enderecoPrefeitura", getDescricaoInformacoesPrefeitura("ENDERECO"));
		atribuiVariavel("bairroPrefeitura", getDescricaoInformacoesPrefeitura("BAIRRO"));
		atribuiVariavel("cepPrefeitura", getDescricaoInformacoesPrefeitura("CEP"));
		atribuiVariavel("cidadePrefeitura", getDescricaoInformacoesPrefeitura("CIDADE"));
		atribuiVariavel("ufPrefeitura", getDescricaoInformacoesPrefeitura("UF"));
		atribuiVariavel("sitePrefeitura", getDescricaoInformacoesPrefeitura("SITE"));
	}

	/**
	 * Looks up the key campo, for example "CNPJ", in the "prefeitura" properties of codigoCidade,
	 * with "" given as the fallback value.
	 */
	private String getDescricaoInformacoesPrefeitura(String campo) {
		return getValorPropriedadePorNome(codigoCidade, "prefeitura", campo, "");
	}
}
