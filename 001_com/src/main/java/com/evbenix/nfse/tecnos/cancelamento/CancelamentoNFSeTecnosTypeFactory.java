/*
 * Resolves the record type for a cancellation line and finds the key and stored document tied to a
 * cancellation request. getTypeFor looks the record name up in a shared static map that only holds
 * "CANCELAMENTO". getChave first asks the inherited lookup for a stored document. When none is
 * found, it falls back to the Id attribute of the first InfPedidoCancelamento element in the
 * extended document.
 */
package com.evbenix.nfse.tecnos.cancelamento;

import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.IDocumento;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CancelamentoNFSeTecnosTypeFactory extends CancelamentoNFSeTypeFactory {
	
	/**
	 * Filled once by the static block below; any record name other than "CANCELAMENTO" makes
	 * getTypeFor return null.
	 */
	static protected final Map<String, Type> MAP_CANCELAMENTO_TECNOS = new HashMap<String, Type>();
	static {
		MAP_CANCELAMENTO_TECNOS.put("CANCELAMENTO", new CancelamentoTecnos());
	}
	
	private static Logger logger = Logger.getLogger(CancelamentoNFSeTecnosTypeFactory.class);
	
	@Override
	public Type getTypeFor(String type) {
		return MAP_CANCELAMENTO_TECNOS.get(type);
	}
	
	@Override
	public String getChave(Document doc, Document extendedDocument) { 
		IDocumento d = retornarDocByNfseCancelamento(doc);  
		if (d != null)                            
			return d.getChave(); 
		try {
			// item(0) returns null when no such tag exists, and the next check turns that into a
			// null key.
			Element element = (Element) extendedDocument.getElementsByTagName("InfPedidoCancelamento").item(0);
			if (element == null ) 
				return null;
			
			return element.getAttribute("Id");
		} catch (DOMException e) {
			// A DOM error is logged and reported as no key rather than rethrown.
			logger.error(e.getMessage(), e);
			return null;
		}
	}
	
	@Override
	public IDocumento getDocumento(Document doc, Document extendedDocument) {
		return retornarDocByNfseCancelamento(doc);
	}
}
