/*
 * Resolves municipality names for the service, taker and incidence locations. Each lookup parses
 * its code field and maps it from Goiânia's numbering to an IBGE code through
 * Util.deParaCodigoCidades. It then looks that code up in cidadesIbge.properties. The service and
 * incidence names also get " - UF" appended when a state is found. addRecursoExtra sets only the
 * incidence description, while the other two lookups override base-class methods.
 */
package com.evbenix.nfse.danfse.goiania;

import com.evbenix.nfse.danfse.DanfseScriptlet;
import com.evbenix.nfse.util.Util;

import java.util.Properties;

import net.sf.jasperreports.engine.JRScriptletException;

import org.apache.log4j.Logger;

public class GoianiaScriptlet extends DanfseScriptlet {

	private static Logger logger = Logger.getLogger(GoianiaScriptlet.class);

	@Override
	public void addRecursoExtra () throws JRScriptletException {
		// The parent's addRecursoExtra is not called, so this step sets only this variable.
		// setVariableValue finds the variable by this exact spelling.
		if (getFieldValue("codigoMunicipioIncidencia") != null) {

			setVariableValue("descricaoMunicipioInsidencia", getDescricaoMunicipioIncidencia());
		}
	}

	@Override
	public String getDescricaoMunicipioPrestacao () {
		try {
			String codigoMunicipioPrestacao = (String) getFieldValue("codigoMunicipioPrestacao");
			// The field must be numeric, since parseInt throws NumberFormatException on null or
			// non-numeric text, and that exception is not caught here.
			codigoMunicipioPrestacao = Integer.toString(Util.deParaCodigoCidades(Integer.valueOf(Integer.parseInt(codigoMunicipioPrestacao)), "GOIANIA", "IBGE"));

			Properties prop = getProperties("cidadesIbge", null, "cidadesIbge.properties");

			if (prop == null || codigoMunicipioPrestacao.isEmpty()) {
				return "";
			}

			final String uf = Util.getUfByCodigoIBGE(Integer.parseInt(codigoMunicipioPrestacao));
			// For example, the name "X" with state "GO" gives "X - GO". When the state is null,
			// only the name is returned, and it may be empty.
			return prop.getProperty(codigoMunicipioPrestacao.trim(),"") + ((uf != null) ? (" - " + uf) : "");
		} catch (JRScriptletException e) {
			logger.error("Erro ao processar a descrição do Municipio de Prestacao", e);
			return "";
		}
	}

	@Override
	public String getDescricaoMunicipioTomador () {
		try {
			String codigoMunicipioTomador = (String) getFieldValue("codigoMunicipioTomador");
			codigoMunicipioTomador = Integer.toString(Util.deParaCodigoCidades(Integer.valueOf(Integer.parseInt(codigoMunicipioTomador)), "GOIANIA", "IBGE"));

			Properties prop = getProperties("cidadesIbge", null, "cidadesIbge.properties");

			if (prop == null || codigoMunicipioTomador.isEmpty()) {
				return "";
			}

			// Unlike the service and incidence lookups, the taker's municipality name carries no
			// state suffix.
			return prop.getProperty(codigoMunicipioTomador.trim(),"");
		} catch (JRScriptletException e) {
			logger.error("Erro ao processar a descrição do Municipio do Tomador", e);
			return "";
		}
	}

	public String getDescricaoMunicipioIncidencia () {
		try {
			String codigoMunicipioIncidencia = (String) getFieldValue("codigoMunicipioIncidencia");
			codigoMunicipioIncidencia = Integer.toString(Util.deParaCodigoCidades(Integer.valueOf(Integer.parseInt(codigoMunicipioIncidencia)), "GOIANIA", "IBGE"));

			Properties prop = getProperties("cidadesIbge", null, "cidadesIbge.properties");

			if (prop == null || codigoMunicipioIncidencia.isEmpty()) {
				return "";
			}

			final String uf = Util.getUfByCodigoIBGE(Integer.parseInt(codigoMunicipioIncidencia));
			return prop.getProperty(codigoMunicipioIncidencia.trim(),"") + ((uf != null) ? (" - " + uf) : "");
		} catch (JRScriptletException e) {
			logger.error("Erro ao processar a descrição do Municipio de Incidencia", e);
			return "";
		}
	}
}
