/*
 * Chooses the report template for this layout's printed NFS-e: landscape and portrait requests
 * both return the same portrait .jasper classpath resource, whatever printer type is passed.
 */
package com.evbenix.nfse.publica.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSePublicaDocumentPrint extends NFSeDocumentPrint {
	private static final String REPORT_PATH = "/ModeloDanfseRetratoPublica.jasper";

	@Override
	protected String getModeloPaisagem(final PrinterType printerType) { return REPORT_PATH; }

	@Override
	protected String getModeloRetrato(final PrinterType printType) { return REPORT_PATH; }

}
