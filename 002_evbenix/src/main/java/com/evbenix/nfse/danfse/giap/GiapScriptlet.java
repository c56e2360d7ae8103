/*
 * Overrides the CNAE lookup to use the CNAE field unchanged, with no padding, as the key into the
 * city's cnae properties. A missing file, an empty code or an absent key gives an empty string.
 */
package com.evbenix.nfse.danfse.giap;

import com.evbenix.nfse.danfse.DanfseScriptlet;

import java.util.Properties;

import net.sf.jasperreports.engine.JRScriptletException;

import org.apache.log4j.Logger;

public class GiapScriptlet extends DanfseScriptlet {

	private static Logger logger = Logger.getLogger(DanfseScriptlet.class);

	@Override
	public String getDescricaoCNAE() {
		try {
			String codigoCNAE = (String) getFieldValue("codigoCNAE");

			Properties prop = getProperties(this.codigoCidade, "cnae");

			if (prop == null || codigoCNAE.isEmpty()) {
				return "";
			}

			return prop.getProperty(codigoCNAE, "");
		} catch (JRScriptletException e) {

			logger.error("Erro ao processar a descrição do CNAE.", e);
			return "";
		}
	}

}
