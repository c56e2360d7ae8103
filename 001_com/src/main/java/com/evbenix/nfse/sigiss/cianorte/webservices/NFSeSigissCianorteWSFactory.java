/*
 * Plugs the Cianorte variants into the SIGISS factory: the batch-assembly task with its own XSD
 * check and credential field names, and the cancellation reply processor.
 */
package com.evbenix.nfse.sigiss.cianorte.webservices;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.sigiss.cianorte.monitor.NFSeSigissCianorteMontarLoteMonitor;
import com.evbenix.nfse.sigiss.cianorte.webservices.cancelamento.NFSeSigissCianorteRetornoCancelamentoProcessor;
import com.evbenix.nfse.sigiss.webservices.NFSeSigissWSFactory;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;

public class NFSeSigissCianorteWSFactory extends NFSeSigissWSFactory {
	
	/**
	 * A new task instance is created on each request.
	 */
	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new NFSeSigissCianorteMontarLoteMonitor();
	}
	
	@Override
	public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor() {
		return new NFSeSigissCianorteRetornoCancelamentoProcessor();
	}
	
}
