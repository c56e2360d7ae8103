/*
 * Module factory for the Modernizacao Publica 2 layout. Each call returns a new document factory
 * or a new cancellation factory, so callers get this layout's type mapping and signing rules
 * instead of the inherited ones.
 */
package com.evbenix.nfse.modernizacaopublica2.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.modernizacaopublica2.cancelamento.CancelamentoNFSeModernizacaoPublica2TypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public class NFSeModernizacaoPublica2ModuleTypeFactory extends NFSeModuleTypeFactory {

    @Override
    public DocumentoTypeFactory getDocumentoFactory() {
        return new NFSeModernizacaoPublica2TypeFactory();
    }

    @Override
    public CancelamentoTypeFactory getCancelamentoFactory() {
        return new CancelamentoNFSeModernizacaoPublica2TypeFactory();
    }

}
