package com.evbenix.nfse.danfse.fgmaiss;

import com.evbenix.nfse.danfse.DanfseScriptlet;

import net.sf.jasperreports.engine.JRScriptletException;

import org.apache.log4j.Logger;

public class FGMaissScriptlet extends DanfseScriptlet{

	private static Logger logger = Logger.getLogger(FGMaissScriptlet.class);

	@Override
	public void addRecursoExtra() throws JRScriptletException {
		try{

			// Each description is set only when its own code field is present.
			if(getFieldValue("codigoItemListaServico2") != null){
				setVariableValue("descricaoItemListaServico2", this.getDescricaoItemListaServico());
			}
			if(getFieldValue("codigoItemListaServico3") != null){
				setVariableValue("descricaoItemListaServico3", this.getDescricaoItemListaServico());
			}
		}catch(NullPointerException e){
			setVariableValue("descricaoItemListaServico2","");
			setVariableValue("descricaoItemListaServico3","");
		}
	}



}
