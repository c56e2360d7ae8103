package com.evbenix.nfse.cba.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

/**
 * 
 * Documento usado para imprimir o layout padrão de Curitiba. Tanto o modelo
 * paisagem quanto o retrato usam o layout retrato.
 * 
 */
public class NFSeCBADocumentPrint extends NFSeDocumentPrint {
	/**
	 * Both orientations return the same portrait Curitiba template, so a landscape request also
	 * prints in portrait.
	 */
	@Override
	protected String getModeloPaisagem(PrinterType printer) {
		return "/ModeloDanfseRetratoCuritiba.jasper";
	}

	@Override
	protected String getModeloRetrato(PrinterType printer) {
		return "/ModeloDanfseRetratoCuritiba.jasper";
	}
}
