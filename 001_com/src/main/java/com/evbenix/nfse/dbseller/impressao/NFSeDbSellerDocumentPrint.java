/*
 * Gives the parent NFSe print flow this layout's settings: both orientation getters return the
 * same portrait Jasper template whatever the printer type, and records are read from
 * /CompNfse/Nfse/InfNfse.
 */
package com.evbenix.nfse.dbseller.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeDbSellerDocumentPrint extends NFSeDocumentPrint {

  @Override
  protected String getModeloPaisagem(PrinterType printerType) {
    return "/ModeloDanfseRetratoDbSeller.jasper";
  }

  @Override
  protected String getModeloRetrato(PrinterType printerType) {
    return "/ModeloDanfseRetratoDbSeller.jasper";
  }

  @Override
  protected String getRecordPath() {
    return "/CompNfse/Nfse/InfNfse";
  }

}
