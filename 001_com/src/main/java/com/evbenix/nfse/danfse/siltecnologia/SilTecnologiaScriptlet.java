package com.evbenix.nfse.danfse.siltecnologia;

import com.evbenix.nfse.danfse.DanfseScriptlet;

/**
 * <p>{@link DanfseScriptlet} para o padrão SIL, que mantém o código CNAE sem formatação.</p>
 */
public class SilTecnologiaScriptlet extends DanfseScriptlet {

  /**
   * Returns the CNAE code exactly as received, null included.
   */
  @Override
  protected String formatarCnae(String codigoCNAE) {
    return codigoCNAE;
  }

}
