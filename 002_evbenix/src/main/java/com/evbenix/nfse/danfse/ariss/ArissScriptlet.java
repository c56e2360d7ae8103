/*
 * Sets descricaoUfMunicipioTomador from the codigoMunicipioTomador field, parsed as an Integer and
 * passed to Util.getUfByCodigoIBGE.
 */
package com.evbenix.nfse.danfse.ariss;

import com.evbenix.nfse.danfse.DanfseScriptlet;
import com.evbenix.nfse.util.Util;

import net.sf.jasperreports.engine.JRScriptletException;

public class ArissScriptlet extends DanfseScriptlet {

	@Override
	public void addRecursoExtra() throws JRScriptletException {
		try {
			if(getFieldValue("codigoMunicipioTomador") != null) {
				setVariableValue("descricaoUfMunicipioTomador", Util.getUfByCodigoIBGE(Integer.valueOf((String) getFieldValue("codigoMunicipioTomador"))));
			}
		} catch (NullPointerException e) {
			setVariableValue("descricaoUfMunicipioTomador", "");
		}
	}

}
