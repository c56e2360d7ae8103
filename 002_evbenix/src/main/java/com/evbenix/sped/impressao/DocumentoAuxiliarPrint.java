package com.evbenix.sped.impressao;

import com.evbenix.sped.model.IDocumentoAuxiliar;
import com.evbenix.sped.report.dotmatrix.PrinterType;

import org.w3c.dom.Document;

/**
 * Define como deve ser o comportamento dos serviços de impressão de Documentos 
 * Auxiliares
 */
public interface DocumentoAuxiliarPrint {
    
    /**
     * Builds the auxiliary document from an issuer code and a parsed XML DOM.
     */
    public abstract void generate (Integer codigoEmitente, Document documento);

    /**
     * Builds the auxiliary document from the model object instead of raw XML.
     */
    public abstract void generate(IDocumentoAuxiliar documento);
    
    public abstract void print(PrinterType printerType, String recordPath, String reportName);
    
    public abstract byte[] preview();
    
 }
