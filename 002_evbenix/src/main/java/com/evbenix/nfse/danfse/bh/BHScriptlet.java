/*
 * Overrides the CNAE description lookup by padding the CNAE field to nine digits before using it
 * as the key into the city's cnae properties.
 */
package com.evbenix.nfse.danfse.bh;

import com.evbenix.nfse.danfse.DanfseScriptlet;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Properties;

import net.sf.jasperreports.engine.JRScriptletException;

import org.apache.log4j.Logger;

public class BHScriptlet extends DanfseScriptlet {

	private static Logger logger = Logger.getLogger(DanfseScriptlet.class);

	private static NumberFormat nf = new DecimalFormat("000000000");

	@Override
	public String getDescricaoCNAE() {
		try {
			String codigoCNAE = (String) getFieldValue("codigoCNAE");

			Properties prop = getProperties(this.codigoCidade, "cnae");

			if (prop == null || codigoCNAE.isEmpty()) {
				return "";
			}

			// Padding makes the key match the file, so "123" becomes "000000123". Non-numeric text
			// makes Long.valueOf throw NumberFormatException, which is not caught here.
			codigoCNAE = nf.format(Long.valueOf(codigoCNAE));

			return prop.getProperty(codigoCNAE, "");
		} catch (JRScriptletException e) {

			logger.error("Erro ao processar a descrição do CNAE.", e);
			return "";
		}
	}
}
