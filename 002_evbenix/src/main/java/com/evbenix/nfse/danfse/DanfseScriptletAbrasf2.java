/*
 * Extends the base scriptlet for the ABRASF 2 layout. Through the addRecursoExtra hook it adds
 * descriptions for ISS exigibility, the incidence municipality and the city hall's municipality.
 * It relies on the base class having already set codigoCidade and padraoXsd for the current row.
 */
package com.evbenix.nfse.danfse;

import java.util.Properties;

import net.sf.jasperreports.engine.JRScriptletException;

import org.apache.log4j.Logger;

public class DanfseScriptletAbrasf2 extends DanfseScriptlet {

    private static Logger logger = Logger.getLogger(DanfseScriptletAbrasf2.class);

    @Override
	public void addRecursoExtra() throws JRScriptletException {
		if (getFieldValue("codigoExigibilidadeISS") != null) {
			setVariableValue("descricaoExigibilidadeISS", getDescricaoExigibilidadeISS());
		}
		if (getFieldValue("codigoMunicipioIncidencia") != null) {
			setVariableValue("descricaoMunicipioIncidencia", getDescricaoMunicipioIncidencia());
		}
		// Set on every row, because it depends on the CODIGO_MUNICIPIO parameter rather than on a
		// row field.
		setVariableValue("descricaoMunicipioPrefeitura", getDescricaoMunicipioPrefeitura());
	}
	
	public String getDescricaoMunicipioIncidencia() {
		try {
	        String codigoMunicipioIncidencia = (String) getFieldValue("codigoMunicipioIncidencia");
	        // The explicit path skips the fallback search and shares the cached ("cidadesIbge",
	        // null) table with the base class.
	        Properties prop = getProperties("cidadesIbge", null, "cidadesIbge.properties");
	        if (prop == null || codigoMunicipioIncidencia.isEmpty()) {
	        	return "";
	        }
	        return prop.getProperty(codigoMunicipioIncidencia.trim(), "");
		} catch (JRScriptletException e) {
			logger.error("Erro ao processar a descrição do Municipio de Incidencia", e);
			return "";
		}
	}
	
	public String getDescricaoExigibilidadeISS() {
		try {
	        String codigoExigibilidadeISS = (String) getFieldValue("codigoExigibilidadeISS");
	        // Without a path, exigibilidadeISS.properties is found through the
	        // city-specific-then-generic fallback.
	        Properties prop = super.getProperties(codigoCidade, "exigibilidadeISS");
	        if (prop == null || codigoExigibilidadeISS.isEmpty()) {
	        	return "";
	        }
	        return prop.getProperty(codigoExigibilidadeISS.trim(), "");
		} catch (JRScriptletException e) {
			logger.error("Erro ao processar a descrição da Exigibilidade do ISS.", e);
			return "";
		}
	}

}
