/*
 * Fills in descriptions for the second and third service-list item codes. Each non-null code is
 * trimmed, normalised by Util.formatItemListaServico and looked up in the city's itemListaServico
 * properties; a missing key gives an empty string.
 */
package com.evbenix.nfse.danfse.fgmaiss;

import com.evbenix.nfse.danfse.DanfseScriptlet;
import com.evbenix.nfse.util.Util;

import net.sf.jasperreports.engine.JRScriptletException;

import org.apache.log4j.Logger;

public class FGMaissScriptlet extends DanfseScriptlet{

	private static Logger logger = Logger.getLogger(FGMaissScriptlet.class);

	@Override
	public void addRecursoExtra() throws JRScriptletException {
		try{

			if(getFieldValue("codigoItemListaServico2") != null){
				setVariableValue("descricaoItemListaServico2", getProperties(codigoCidade, "itemListaServico").getProperty(Util.formatItemListaServico(((String) getFieldValue("codigoItemListaServico2")).trim()), ""));
			}
			if(getFieldValue("codigoItemListaServico3") != null){
				setVariableValue("descricaoItemListaServico3", getProperties(codigoCidade, "itemListaServico").getProperty(Util.formatItemListaServico(((String) getFieldValue("codigoItemListaServico3")).trim()), ""));
			}
		}catch(NullPointerException e){
			setVariableValue("descricaoItemListaServico2","");
			setVariableValue("descricaoItemListaServico3","");
		}
	}



}
