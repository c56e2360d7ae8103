/*
 * Makes the offline NFS-e module use the Barueri cancellation factory by overriding the one
 * cancellation accessor of the generic offline module factory.
 */
package com.evbenix.nfse.offline.typefactory.barueri;

import com.evbenix.nfse.offline.typefactory.NFSeOffLineModuleTypeFactory;
import com.evbenix.nfse.offline.typefactory.cancelamento.CancelamentoNFSeBarueriTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;

public class NFSeBarueriModuleTypeFactory extends NFSeOffLineModuleTypeFactory {


	@Override
	public CancelamentoTypeFactory getCancelamentoFactory() {
		return CancelamentoNFSeBarueriTypeFactory.getInstance();
	}

}
