package com.evbenix.nfse.danfse.giap;

import com.evbenix.nfse.danfse.DanfseScriptlet;

/**
 * <p>{@link DanfseScriptlet} que mantém o código CNAE sem formatação.</p>
 */
public class GiapScriptlet extends DanfseScriptlet {

  /**
   * Returns the CNAE code exactly as received, null included.
   */
  @Override
  protected String formatarCnae(String codigoCNAE) {
    return codigoCNAE;
  }

}
