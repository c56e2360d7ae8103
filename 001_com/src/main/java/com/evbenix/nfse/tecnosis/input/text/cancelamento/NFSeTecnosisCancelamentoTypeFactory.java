/*
 * Reuses the Abrasf 2.02 cancellation factory but turns off signing of the cancellation request.
 */
package com.evbenix.nfse.tecnosis.input.text.cancelamento;

import com.evbenix.nfse.abrasf202.typefactory.CancelamentoNFSeAbrasf202TypeFactory;

public class NFSeTecnosisCancelamentoTypeFactory extends CancelamentoNFSeAbrasf202TypeFactory {

  @Override
  protected boolean assinarCancelamento() {
    return false;
  };
}
