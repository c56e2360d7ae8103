/*
 * Describes an auxiliary document linked to one IDocumento by setDocumentoFiscal, with model,
 * order, copy count, printed flag and raw bytes. isImpresso returns a Boolean, so it can be null.
 */
package com.evbenix.sped.model;

import java.io.IOException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public interface IDocumentoAuxiliar {

	void setNroVias(Integer nroVias);
	
	void setDocumentoFiscal(IDocumento notaFiscal);

	void setDadosDocumentoAuxiliar(byte[] dadosDocumentoAuxiliar);

	Integer getModelo();

	Integer getNroVias();

	void setModelo(Integer modelo);

	Document getDocumento()throws SAXException, IOException;

	byte[] getDadosDocumentoAuxiliar();

	Boolean isImpresso();

	IDocumento getDocumentoFiscal();

	void setOrdem(Integer ordem);

	Integer getOrdem();
	
	void setImpresso(Boolean impresso);
}
