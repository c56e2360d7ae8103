/*
 * Renders an entry document to bytes for preview; XML transformation may fail.
 */
package com.evbenix.sped.impressao;

import com.evbenix.sped.model.DocumentoEntrada;

import javax.xml.transform.TransformerException;

public interface IEntradaDocumentPrinter {
	
	public byte[] preview(DocumentoEntrada documento) throws TransformerException;
	
}
