/*
 * Plugs the WebGoverno variants into the NFSe module. Each document-factory request returns a new
 * NFSeWebGovernoTypeFactory, which looks types up in a static map shared by all instances, while
 * cancellation uses whatever CancelamentoNFSeTypeFactory.getInstance() returns.
 */
package com.evbenix.nfse.webgoverno.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webgoverno.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

/**Specialized version of the {@link NFSeModuleTypeFactory} for processing NFSe */
public class NFSeWebGovernoModuleTypeFactory extends NFSeModuleTypeFactory {
	
	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeWebGovernoTypeFactory();
	}
	
	@Override
	public CancelamentoTypeFactory<NFSe> getCancelamentoFactory() {
		return CancelamentoNFSeTypeFactory.getInstance();
	}
}
