/*
 * Swaps in the Tecnosis document and cancellation factories for the Abrasf 2.02 module and keeps
 * everything else inherited. Each getter builds a new factory on every call, so callers never
 * share an instance.
 */
package com.evbenix.nfse.tecnosis.input.text;

import com.evbenix.nfse.abrasf202.typefactory.NFSeAbrasf202ModuleTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.tecnosis.input.text.cancelamento.NFSeTecnosisCancelamentoTypeFactory;
import com.evbenix.nfse.tecnosis.input.text.nfse.NFSeTecnosisTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public class NFSeTecnosisModuleTypeFactory extends NFSeAbrasf202ModuleTypeFactory {

  @Override
  public DocumentoTypeFactory getDocumentoFactory() {
    return new NFSeTecnosisTypeFactory();
  }

  @Override
  public CancelamentoTypeFactory<NFSe> getCancelamentoFactory() {
    return new NFSeTecnosisCancelamentoTypeFactory();
  }
}
