/*
 * Adds to TypeFactory a way to read a document's value from parsed XML.
 */
package com.evbenix.sped.input.typefactory;

import org.w3c.dom.Document;

public interface EntradaDocumentoTypeFactory extends TypeFactory{

	public Double getValorDocumento(Document document, Document extendedDocument);
	

}
