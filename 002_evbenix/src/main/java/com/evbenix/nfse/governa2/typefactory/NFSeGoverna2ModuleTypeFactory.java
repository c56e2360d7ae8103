/*
 * Supplies the Governa2 variants of the document and cancellation type factories, creating a new
 * factory instance on every call.
 */
package com.evbenix.nfse.governa2.typefactory;

import com.evbenix.nfse.governa2.cancelamento.CancelamentoNFSeGoverna2TypeFactory;
import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public final class NFSeGoverna2ModuleTypeFactory extends NFSeModuleTypeFactory {
  public DocumentoTypeFactory getDocumentoFactory() {
    return new NFSeGoverna2TypeFactory();
  }

  @Override
  public CancelamentoTypeFactory<NFSe> getCancelamentoFactory() {
    return new CancelamentoNFSeGoverna2TypeFactory();
  }
}
