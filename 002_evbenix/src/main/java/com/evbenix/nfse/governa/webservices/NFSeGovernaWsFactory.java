/*
 * Overrides only the lot builder, returning a new one per call. Any change to the parent factory's
 * clients also reaches this layout.
 */
package com.evbenix.nfse.governa.webservices;

import com.evbenix.nfse.governa.monitor.MontarLoteNFSeGovernaMonitor;
import com.evbenix.nfse.governa2.webservices.NFSeGoverna2WsFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.monitor.MontarLoteTask;

/**
 * Web-service factory of the Governa layout, the class a municipality's WS_FACTORY names: the
 * Governa service and its replies are those of Governa 2; only the lot is built by the Governa
 * monitor.
 */
public class NFSeGovernaWsFactory extends NFSeGoverna2WsFactory {

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeGovernaMonitor();
	}
}
