/*
 * Replaces the CNAE description with a lookup of the codigoCNAE field in the city's cnae
 * properties file.
 */
package com.evbenix.nfse.danfse.siltecnologia;

import com.evbenix.nfse.danfse.DanfseScriptlet;

import java.util.Properties;

import net.sf.jasperreports.engine.JRScriptletException;

import org.apache.log4j.Logger;

public class SilTecnologiaScriptlet extends DanfseScriptlet {

	private static Logger logger = Logger.getLogger(DanfseScriptlet.class);
	
	@Override
	public String getDescricaoCNAE() {
		try {

			String codigoCNAE = (String) getFieldValue("codigoCNAE");
			Properties prop = this.getProperties(codigoCidade, "cnae");

			// A missing file, or a null or empty code, gives an empty string, as does a code
			// absent from the file.
			if (prop == null || codigoCNAE == null || codigoCNAE.isEmpty()) {
				return "";
			}

			return prop.getProperty(codigoCNAE, "");

		} catch (JRScriptletException e) {
			logger.error("Erro ao processar a descrição do CNAE.", e);
			return "";
		}
	}

}
