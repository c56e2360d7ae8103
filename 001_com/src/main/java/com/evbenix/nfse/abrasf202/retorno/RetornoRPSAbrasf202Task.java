/*
 * Decides from the Situacao element of a returned XML whether a batch has been processed.
 */
package com.evbenix.nfse.abrasf202.retorno;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRpsAbrasf_2_01Task;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Lote;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;

public class RetornoRPSAbrasf202Task extends RetornoRpsAbrasf_2_01Task {
	
	private static final String LOTE_NAO_PROCESSADO = "2";

	public RetornoRPSAbrasf202Task(Integer tipoAmbiente, boolean scan) {
		super(tipoAmbiente, scan);
	}

	protected boolean isLoteProcessado(Document xml, Lote<NFSe> lote) {
		boolean ret = true;
		String situacao = TypeUtils.getElementValue(xml.getDocumentElement(), "Situacao");
		// A missing or empty Situacao counts as processed; only the value "2" marks the batch as
		// not processed.
		if(StringUtils.isNotEmpty(situacao)){
			if(LOTE_NAO_PROCESSADO.equals(situacao)) ret = false;
		}
		return ret;
	}	
}
