/*
 * Adds descricaoUfMunicipioTomador, derived by Util.getUfByCodigoIBGE from the numeric
 * codigoMunicipioTomador field, to the base scriptlet's variables.
 */
package com.evbenix.nfse.danfse.ariss;

import com.evbenix.nfse.danfse.DanfseScriptlet;
import com.evbenix.nfse.util.Util;

import net.sf.jasperreports.engine.JRScriptletException;

import org.apache.log4j.Logger;

public class ArissScriptlet extends DanfseScriptlet {
	
	private static final Logger LOGGER = Logger.getLogger(ArissScriptlet.class);

	@Override
	protected void addRecursoExtra() throws JRScriptletException {		
		
		try {
			
			if (getFieldValue("codigoMunicipioTomador") != null) {
				this.setVariableValue("descricaoUfMunicipioTomador", Util.getUfByCodigoIBGE(Integer.valueOf((String)this.getFieldValue("codigoMunicipioTomador"))));
			}
			
		} catch (NullPointerException e) {
			LOGGER.debug(e.getMessage(), e);
			// A NullPointerException during the lookup leaves the variable as an empty string.
			this.setVariableValue("descricaoUfMunicipioTomador", "");
		}
		
	}
	
}
