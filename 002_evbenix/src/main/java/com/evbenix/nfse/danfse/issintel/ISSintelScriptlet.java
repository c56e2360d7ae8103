/*
 * Adds the report variable descricaoUfPrestacao, the state of the service location, derived from
 * the codigoMunicipioPrestacao field through Util.
 */
package com.evbenix.nfse.danfse.issintel;

import com.evbenix.nfse.danfse.DanfseScriptlet;
import com.evbenix.nfse.util.Util;

import net.sf.jasperreports.engine.JRScriptletException;

import org.apache.log4j.Logger;

public class ISSintelScriptlet extends DanfseScriptlet {
	private static Logger logger = Logger.getLogger(DanfseScriptlet.class);

	@Override
	public void addRecursoExtra() throws JRScriptletException {
		super.addRecursoExtra();
		setVariableValue("descricaoUfPrestacao", getDescricaoUfPrestacao());
	}

	public String getDescricaoUfPrestacao() {
		try {

			String codigoMunicipioPrestacao = (String) getFieldValue("codigoMunicipioPrestacao");

			// A null or empty code gives an empty string. A non-numeric code throws
			// NumberFormatException, which the catch below does not handle.
			if (codigoMunicipioPrestacao == null || codigoMunicipioPrestacao.isEmpty()) {
				return "";
			}

			return Util.getUfByCodigoIBGE(Integer.valueOf(codigoMunicipioPrestacao));

		} catch (JRScriptletException e) {
			logger.error("Erro ao processar a descrição do uf do local de prestaçao.", e);
			return "";
		}
	}

}
