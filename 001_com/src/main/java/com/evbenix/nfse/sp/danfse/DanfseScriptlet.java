package com.evbenix.nfse.sp.danfse;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import net.sf.jasperreports.engine.JRDefaultScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;

public class DanfseScriptlet extends JRDefaultScriptlet {

	/**
	 * Loaded files are cached by property name, so each file is read once per scriptlet instance.
	 */
	private final Map<String, Properties> propCache = new HashMap<String, Properties>();

	@Override
	public void afterDetailEval() throws JRScriptletException {
		super.afterDetailEval();
	
		// Obtém o código IBGE do município a partir do parâmetro
		// CODIGO_MUNICIPIO
		String codigoCidade = String.valueOf(getParameterValue("CODIGO_MUNICIPIO"));

		// Obtém o código CNAE do serviço
		String codigoCNAE = (String) getFieldValue("CodigoServico");
		// Left-pads the code with zeros to five characters: "123" becomes "00123", and longer
		// codes stay unchanged. A null code becomes "".
		codigoCNAE = codigoCNAE != null ? "00000".substring(0,
				5 - (codigoCNAE.length() > 5 ? 5 : codigoCNAE.length()))
				+ codigoCNAE : "";

		String descricaoCNAE = obterDescricaoCNAE(codigoCidade, codigoCNAE);
		setVariableValue("descricaoCNAE", descricaoCNAE);
		
		
		String descricaoRegime = null;
		// Obtém o código do regime especial de tributação
		String codigoRegime = (String) getFieldValue("regimeEspecialTributacao");
		// A null regime field gives an empty description instead of a lookup.
		if (codigoRegime != null){
			descricaoRegime = obterRegimeEspecialTributacao(codigoCidade, codigoRegime.trim());
		} else {
			descricaoRegime= "";
		}		
		setVariableValue("descricaoRegime", descricaoRegime);
	}

	/**
	 * Obtém a descrição do serviço a partir do código CNAE e do código IBGE do
	 * município
	 * 
	 * @param codigoIBGEMunicipio
	 * @param codigoCNAE
	 * @return
	 */
	private String obterDescricaoCNAE(String codigoIBGEMunicipio,
			String codigoCNAE) {
		Properties properties = getProperties("cnae");
		return codigoCNAE != null && !codigoCNAE.isEmpty() ? properties
				.getProperty(codigoCNAE.trim()) != null
				&& !properties.getProperty(codigoCNAE.trim()).isEmpty() ? properties
				.getProperty(codigoCNAE.trim()).toUpperCase()
				: "" : "";
	}
	

	/**
	 * Obtém a descrição do regime especial de tributação a partir do código do
	 * regime
	 * 
	 * @param codigoIBGEMunicipio
	 * @param codigoRegime
	 * @return
	 */
	private String obterRegimeEspecialTributacao(String codigoIBGEMunicipio,
			String codigoRegime) {
		// Returns null when the code has no entry, unlike the CNAE lookup, which returns "".
		return codigoRegime != null && !codigoRegime.isEmpty() ?  getProperties("regimeEspecialTributacao").getProperty(codigoRegime.trim()) : "";
	}

	/**
	 * Obtém os valores de acordo com os parâmetros
	 * 
	 * 
	 * @param nomePropriedade
	 *            Nome responsável pelo arquivo .properties resposável pelo as
	 *            descrições dos campos
	 * @return
	 */
	private Properties getProperties(String nomePropriedade) {
		Properties prop = propCache.get(nomePropriedade);
		if (prop == null) {
			prop = new Properties();
			InputStream stream = this.getClass().getClassLoader()
					.getResourceAsStream(nomePropriedade + "SP.properties");
			try {
				if (stream == null) {
					return prop;
				}
				prop.load(stream);
				propCache.put(nomePropriedade, prop);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}

		}
		return prop;
	}

}
