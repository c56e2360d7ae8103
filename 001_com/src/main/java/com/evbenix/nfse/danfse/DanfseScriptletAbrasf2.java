/*
 * Extends the base scriptlet with three more description variables, set after the base ones: ISS
 * exigibility from the municipality's exigibilidadeISS file, and the names of the incidence and
 * report municipalities from the IBGE municipality file.
 */
package com.evbenix.nfse.danfse;

import net.sf.jasperreports.engine.JRScriptletException;

public class DanfseScriptletAbrasf2 extends DanfseScriptlet {

    @Override
    protected void addRecursoExtra() throws JRScriptletException {
    	atribuiVariavel("descricaoExigibilidadeISS", getDescricaoExigibilidadeISS());
    	atribuiVariavel("descricaoMunicipioIncidencia", getDescricaoMunicipioIncidencia());
    	atribuiVariavel("descricaoMunicipioPrefeitura", getDescricaoMunicipioPrefeitura());
    }

	protected String getDescricaoMunicipioIncidencia() {
		String codigoMunicipioIncidencia = buscarValorCampo("codigoMunicipioIncidencia");
		return getDescricaoMunicipio(codigoMunicipioIncidencia);
	}

	protected String getDescricaoExigibilidadeISS() {
		
		String codigoExigibilidade = buscarValorCampo("codigoExigibilidadeISS");
		String descricaoExigibilidade;
		
		// A missing field gives "" without any properties lookup.
		if (codigoExigibilidade == null) {
			descricaoExigibilidade = "";
		} else {
			descricaoExigibilidade = getValorPropriedadePorNome(this.codigoCidade, "exigibilidadeISS", codigoExigibilidade, "");
		}
		
		return descricaoExigibilidade;
	}
	
}
