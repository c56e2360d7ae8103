package com.evbenix.nfse.issnet.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

/**
 * ISSnet NFS-e print setup. Both orientations return the same portrait Jasper template, so
 * landscape output matches portrait.
 */
public class NFSeISSnetDocumentPrint extends NFSeDocumentPrint {
	
	/**
	 * Retorna o modelo usado para o formato paisagem (o mesmo modelo retrato).
	 */
	@Override
	protected String getModeloPaisagem(PrinterType printerType) {
		
		return "/ModeloDanfseRetratoISSnet.jasper";
	}
	
	/**
	 * Retorna o modelo da nota em formato retrato.
	 */
	@Override
	protected String getModeloRetrato(PrinterType printerType) {
		
		return "/ModeloDanfseRetratoISSnet.jasper";
	}
}
