/*
 * Plugs this municipality's factories into the generic NFS-e module: document requests get an
 * NFSeTributosMunicipaisTypeFactory and cancellation requests get a
 * CancelamentoNFSeTributosMunicipaistTypeFactory.
 */
package com.evbenix.nfse.tributosmunicipais.input.text;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.tributosmunicipais.typefactory.CancelamentoNFSeTributosMunicipaistTypeFactory;
import com.evbenix.nfse.tributosmunicipais.typefactory.NFSeTributosMunicipaisTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public class NFSeTributosMunicipaisModuleTypeFactory extends NFSeModuleTypeFactory {

  public NFSeTributosMunicipaisModuleTypeFactory() {
    super();
  }

  @Override
  public DocumentoTypeFactory getDocumentoFactory() {
    // Each call returns a new factory instance; none is cached.
    return new NFSeTributosMunicipaisTypeFactory();
  }

  @Override
  public CancelamentoTypeFactory<NFSe> getCancelamentoFactory() {
    return new CancelamentoNFSeTributosMunicipaistTypeFactory();
  }
}
