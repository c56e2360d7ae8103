/*
 * Fills the city hall's CNPJ, address, district, postal code, city, state and site variables, each
 * read by key from the city's prefeitura properties file.
 */
package com.evbenix.nfse.danfse.siappa;

import com.evbenix.nfse.danfse.DanfseScriptlet;

import java.util.Properties;

import net.sf.jasperreports.engine.JRScriptletException;

public class DanfseScriptletSiappa extends DanfseScriptlet {
	
	@Override
	public void addRecursoExtra() throws JRScriptletException {
		// super.addRecursoExtra is not called, so only these variables are set here.
		setVariableValue("descricaoMunicipioPrefeitura", getDescricaoMunicipioPrefeitura());
		setVariableValue("cnpjPrefeitura", getDescricaoInformacoesPrefeitura("CNPJ"));
		setVariableValue("enderecoPrefeitura", getDescricaoInformacoesPrefeitura("ENDERECO"));
		setVariableValue("bairroPrefeitura", getDescricaoInformacoesPrefeitura("BAIRRO"));
		setVariableValue("cepPrefeitura", getDescricaoInformacoesPrefeitura("CEP"));
		setVariableValue("cidadePrefeitura", getDescricaoInformacoesPrefeitura("CIDADE"));
		setVariableValue("ufPrefeitura", getDescricaoInformacoesPrefeitura("UF"));
		setVariableValue("sitePrefeitura", getDescricaoInformacoesPrefeitura("SITE"));
	}
	
	/**
	 * Returns the value for a key such as CNPJ, or an empty string when the file or key is absent.
	 * It reads the inherited codigoCidade, so that field must be set first.
	 */
	public String getDescricaoInformacoesPrefeitura(String campo) {
		Properties prop = this.getProperties(codigoCidade, "prefeitura", null);

        if(prop != null) {
            return prop.getProperty(campo, "");
        }
        return "";
	}

}
