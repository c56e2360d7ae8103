/*
 * Contract for an auxiliary document that links back to its IDocumento, with a model, copy count,
 * print order, printed flag, raw bytes, and a DOM view from getDocumento that may throw
 * SAXException or IOException.
 */
package com.evbenix.sped.model;

import java.io.IOException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public interface IDocumentoAuxiliar {

	Integer getModelo();

	void setModelo(Integer modelo);
	
	void setNroVias(Integer nroVias);
	
	Integer getNroVias();
	
	void setOrdem(Integer ordem);
	
	Integer getOrdem();
	
	void setDocumentoFiscal(IDocumento documentoFiscal);
	
	IDocumento getDocumentoFiscal();
	
	void setImpresso(Boolean impresso);
	
	Boolean isImpresso();
	
	byte[] getDadosDocumentoAuxiliar();
	
	void setDadosDocumentoAuxiliar(byte[] xml);
	
	Document getDocumento() throws SAXException, IOException;
	
}
