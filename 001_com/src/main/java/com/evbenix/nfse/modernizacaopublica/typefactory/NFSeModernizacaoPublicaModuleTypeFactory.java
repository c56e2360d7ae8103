/*
 * Supplies this module's document and cancellation type factories, building a new
 * NFSeModernizacaoPublicaTypeFactory or CancelamentoNFSeModernizacaoPublicaTypeFactory on every
 * call, so nothing is cached or shared between callers.
 */
package com.evbenix.nfse.modernizacaopublica.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.modernizacaopublica.cancelamento.CancelamentoNFSeModernizacaoPublicaTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public class NFSeModernizacaoPublicaModuleTypeFactory extends NFSeModuleTypeFactory {
	
	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeModernizacaoPublicaTypeFactory();
	}
	
	@Override
	public CancelamentoTypeFactory getCancelamentoFactory() {
		return new CancelamentoNFSeModernizacaoPublicaTypeFactory();
	}
	
}
