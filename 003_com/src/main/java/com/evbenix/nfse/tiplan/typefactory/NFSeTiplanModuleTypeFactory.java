/*
 * Supplies the Tiplan factories for the NFSe module: document input is parsed with
 * NFSeTiplanTypeFactory and cancellation input with CancelamentoNFSeTiplanTypeFactory, and each
 * call returns a new instance.
 */
package com.evbenix.nfse.tiplan.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.tiplan.typefactory.cancelamento.CancelamentoNFSeTiplanTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public final class NFSeTiplanModuleTypeFactory extends NFSeModuleTypeFactory
{
    public DocumentoTypeFactory getDocumentoFactory()
    {
        return new NFSeTiplanTypeFactory();
    }

    public CancelamentoTypeFactory getCancelamentoFactory()
    {
        return new CancelamentoNFSeTiplanTypeFactory();
    }
}
