/*
 * Contract for filling an email text: processContent resolves placeholders against an XML
 * Document, and processVariable replaces fixed variables.
 */
package com.evbenix.sped.email;

import com.evbenix.sped.model.Emitente;

import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;

public interface EmailProcess {
	
	public String processContent(String content, Document xmlDocument, Emitente emitente) throws TransformerException;
	
	public String processVariable(String var, Emitente emitente);
}
