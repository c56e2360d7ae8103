/*
 * Keeps the Abrasf 2.02 batch assembly, but turns off both XSD validation of the batch and batch
 * signing.
 */
package com.evbenix.nfse.tecnosis.monitor;

import com.evbenix.nfse.abrasf202.monitor.MontarLoteNFSeAbrasf202Monitor;

public class NFSeTecnosisMontarLoteMonitor extends MontarLoteNFSeAbrasf202Monitor {

  @Override
  protected boolean validarLoteXsd() {
    return false;
  }

  @Override
  protected boolean assinarLote() {
    return false;
  }
}
