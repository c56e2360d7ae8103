/*
 * Contract for auxiliary-document printers: two generate overloads, from XML with a protocol or
 * from a model, plus print to a named printer and byte preview.
 */
package com.evbenix.sped.impressao;

import com.evbenix.sped.model.IDocumentoAuxiliar;
import com.evbenix.sped.report.dotmatrix.PrinterType;

import org.w3c.dom.Document;

public interface DocumentoAuxiliarPrint {
	void print(PrinterType type, String printerName, String orientacao);
	void generate(Integer protocol, Document finalXml);
	byte[] preview();
	void generate(IDocumentoAuxiliar documento);
}
