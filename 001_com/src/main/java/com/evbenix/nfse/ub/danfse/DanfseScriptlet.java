package com.evbenix.nfse.ub.danfse;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import net.sf.jasperreports.engine.JRDefaultScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;

import org.apache.commons.collections.map.MultiKeyMap;

public class DanfseScriptlet extends JRDefaultScriptlet {

	private final MultiKeyMap propCache = new MultiKeyMap();
	
	@Override
	public void afterDetailEval() throws JRScriptletException {
		super.afterDetailEval();

		// A missing parameter becomes the text "null", which then forms part of the resource path.
		String codigoCidade = String.valueOf(getParameterValue("CODIGO_MUNICIPIO"));
		String codigoCNAE = (String) getFieldValue("CodigoAtividade");
		// A missing activity code becomes "", so the description lookup returns "" instead of
		// failing.
		codigoCNAE = codigoCNAE != null ? codigoCNAE : "";
		String descricaoCNAE = obterDescricaoCNAE(codigoCidade, codigoCNAE);

		// Seta o valor da variável com a descrição do CNAE encontrado ou ""
		setVariableValue("descricaoCNAE", descricaoCNAE);

		String descricaoRegime = null;

		String codigoRegime = (String) getFieldValue("regimeEspecialTributacao");
		if (codigoRegime != null) {
			descricaoRegime = obterRegimeEspecialTributacao(codigoCidade, codigoRegime.trim());
		} else {
			descricaoRegime = "";
		}
		setVariableValue("descricaoRegime", descricaoRegime);
	}

	private String obterDescricaoCNAE(String codigoCidade, String codigoCNAE) {
		final Properties properties = getProperties(codigoCidade, "cnae");
		// Verifica se CNAE válido
		final boolean cnaeNulo = codigoCNAE == null || codigoCNAE.isEmpty();
		codigoCNAE = !cnaeNulo ? codigoCNAE.trim() : "";
		// Verifica se possui o arquivo properties de CNAEs
		if (!cnaeNulo && properties != null) {
			// Verifica se o properties possui a descricao do cnae
			if (properties.getProperty(codigoCNAE) == null || properties.getProperty(codigoCNAE).isEmpty()) {
				// Remove da chave códigos não numéricos para buscar a descrição do cnae devido aos casos
				// que não tem separador de ponto na chave do properties
				codigoCNAE = codigoCNAE.replaceAll("\\D", "");
				// Second try with digits only, because some files store keys without separators;
				// for example "62.01-5" is looked up as "62015".
				if (properties.getProperty(codigoCNAE) == null || properties.getProperty(codigoCNAE).isEmpty()) {
					// Seta a descrição do CNAE como vazio por não encontrar o código no properties
					return "";
				}
			}
			// Seta a descrição do CNAE para o valor correspondente no properties
			return properties.getProperty(codigoCNAE);
		} else { // Caso não possua o arquivo properties de CNAEs ou CNAE ser nulo seta ""
			return "";
		}
	}
	
	private String obterRegimeEspecialTributacao(String codigoCidade, String codigoRegime) {
		// Yields null when the file has no entry for the code, and that null is stored in the
		// variable as is.
		return getProperties(codigoCidade, "regimeEspecialTributacao").getProperty(codigoRegime.trim());
	}

	private Properties getProperties(String codigoCidade, String propertyName) {
		// The cache key is the city code plus the file name, so each file is read once per
		// scriptlet instance and reused on later detail rows.
		Properties prop = (Properties) propCache.get(codigoCidade, propertyName);
		if (prop == null) {
			prop = new Properties();
			InputStream stream = this.getClass().getClassLoader().getResourceAsStream(codigoCidade + "/" + propertyName + ".properties");
			
			try {
				if (stream == null) {
					return prop;
				}
				prop.load(stream);
				propCache.put(codigoCidade, propertyName, prop);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		return prop;
	}

}
