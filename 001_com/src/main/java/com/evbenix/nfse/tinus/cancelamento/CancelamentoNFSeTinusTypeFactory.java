/*
 * Supplies the cancellation record types for this NFSe layout through one shared instance and a
 * static map from record code to Type. getDocumento and getChave both delegate to the inherited
 * retornarDocByNfseCancelamento using only the first document, and extendedDocument is ignored.
 */
package com.evbenix.nfse.tinus.cancelamento;

import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.IDocumento;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class CancelamentoNFSeTinusTypeFactory extends CancelamentoNFSeTypeFactory {
	
	/**
	 * Eagerly created singleton, returned by getInstance as the base factory type.
	 */
	private static CancelamentoNFSeTinusTypeFactory INSTANCE = new CancelamentoNFSeTinusTypeFactory();
	
	protected static final Map<String, Type> MAP_CANCELAMENTO_TINUS = new HashMap<>();


	static{
		
		// "CANCELAMENTO" is the only code registered; any other code passed to getTypeFor yields
		// null.
		MAP_CANCELAMENTO_TINUS.put("CANCELAMENTO", new CancelamentoTinus());
	}
	
	
	private static Logger logger = Logger.getLogger(CancelamentoNFSeTinusTypeFactory.class);
	
	
	public static CancelamentoNFSeTypeFactory getInstance(){
		return INSTANCE;
	}
	
	@Override
	public Type getTypeFor(String type) {
		return MAP_CANCELAMENTO_TINUS.get(type);
	}
	

	@Override
	@SuppressWarnings("rawtypes")
	public IDocumento getDocumento(Document doc, Document extendedDocument) {
	       
		return retornarDocByNfseCancelamento(doc);
	}
	
	@Override
	@SuppressWarnings("rawtypes")
	public String getChave(Document doc, Document extendedDocument) {
		
		IDocumento docCancelamento = retornarDocByNfseCancelamento(doc);
		
		// When no cancellation document is found, an empty string is returned rather than null.
		return docCancelamento == null ? "" : docCancelamento.getChave();
	}

}
