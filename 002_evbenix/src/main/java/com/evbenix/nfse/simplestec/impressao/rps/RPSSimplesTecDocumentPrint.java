/*
 * Supplies NFSeDocumentPrint with its report template and record path, returning the same portrait
 * template for both orientations whatever the printer type.
 */
package com.evbenix.nfse.simplestec.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSSimplesTecDocumentPrint extends NFSeDocumentPrint {
  private static final String REPORT_PATH = "/ModeloRPSRetratoSimplesTec.jasper";
  
  @Override
  protected String getModeloPaisagem(PrinterType printerType) {
    // Landscape printing also uses the portrait template.
    return REPORT_PATH;
  }
  
  @Override
  protected String getModeloRetrato(PrinterType printerType) {
    return REPORT_PATH;
  }
  
  @Override
  protected String getRecordPath() {
    return "/Rps/InfRps";
  }
}
