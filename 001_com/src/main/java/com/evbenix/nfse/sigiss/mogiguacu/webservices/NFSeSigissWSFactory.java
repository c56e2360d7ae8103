/*
 * Overrides two methods of the general Sigiss factory, so that each call returns a new
 * batch-assembly monitor or a new cancellation-return processor from this package.
 */
package com.evbenix.nfse.sigiss.mogiguacu.webservices;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.sigiss.monitor.MontarLoteNFSeSigissMonitor;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;

public class NFSeSigissWSFactory extends com.evbenix.nfse.sigiss.webservices.NFSeSigissWSFactory {

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeSigissMonitor();
	}

	/**
	 * Cancellation replies are judged by this package's Resultado check.
	 */
	@Override
	public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor () {
		return new RetornoCancelamentoNFSeSigiss();
	}
	
}
