/*
 * Keeps the base MontarLoteNFSeAbrasf202SincMonitor assembly, but turns off XSD validation and
 * signing of the batch.
 */
package com.evbenix.nfse.tecnosis.monitor;

import com.evbenix.nfse.monitor.MontarLoteNFSeAbrasf202SincMonitor;

public class NFSeTecnosisMontarLoteSincMonitor extends MontarLoteNFSeAbrasf202SincMonitor {

  @Override
  protected boolean validarLoteXsd() {
    return false;
  }

  @Override
  protected boolean assinarLote() {
    return false;
  }
}
