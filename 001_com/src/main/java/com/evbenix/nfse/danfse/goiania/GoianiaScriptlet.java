/*
 * Changes how municipality descriptions are built for the DANFSE report. Codes read from the
 * prestação, tomador and incidência fields are first converted from Goiânia's municipal numbering
 * to IBGE codes, and only then go to the base description lookup. The UF is appended for prestação
 * and incidência, but not for tomador.
 */
package com.evbenix.nfse.danfse.goiania;

import com.evbenix.nfse.danfse.DanfseScriptlet;
import com.evbenix.nfse.util.Util;

import net.sf.jasperreports.engine.JRScriptletException;

import org.apache.commons.lang3.StringUtils;

public class GoianiaScriptlet extends DanfseScriptlet {
	@Override
	protected void addRecursoExtra() throws JRScriptletException {
		// Does not call super, so the extra resources of the base class are not added here.
		atribuiVariavel("descricaoMunicipioInsidencia", getDescricaoMunicipioIncidencia());
	}

	@Override
	protected String getDescricaoMunicipioPrestacao() {
		String codigoMunicipio = buscarValorCampo("codigoMunicipioPrestacao");

		return getDescricaoMunicipioGoiania(codigoMunicipio, true);
	}
	
	@Override
	protected String getDescricaoMunicipioTomador() {
		String codigoMunicipio = buscarValorCampo("codigoMunicipioTomador");

		return getDescricaoMunicipioGoiania(codigoMunicipio, false);
	}

	protected String getDescricaoMunicipioIncidencia() {
		String codigoMunicipio = buscarValorCampo("codigoMunicipioIncidencia");

		return getDescricaoMunicipioGoiania(codigoMunicipio, true);
	}

	private String getDescricaoMunicipioGoiania(String codigoMunicipio, boolean incluiUf) {
		String descricaoMunicipio = "";

		// A null or blank code gives an empty description; a non-numeric code makes
		// Integer.parseInt throw.
		if (StringUtils.isNotBlank(codigoMunicipio)) {
			// converte o código municipal de Goiânia para o código IBGE
			Integer codigoMunicipioDePara = Util.deParaCodigoCidades(Integer.parseInt(codigoMunicipio), "GOIANIA", "IBGE");

			descricaoMunicipio = super.getDescricaoMunicipio(Integer.toString(codigoMunicipioDePara));

			// The UF is added only when a description was found, giving "<description> - <uf>".
			if (incluiUf && StringUtils.isNotBlank(descricaoMunicipio)) {
				String uf = Util.getUfByCodigoIBGE(codigoMunicipioDePara);

				if (StringUtils.isNotBlank(uf))
					descricaoMunicipio += " - " + uf;
			}
		}

		return descricaoMunicipio;
	}

}
