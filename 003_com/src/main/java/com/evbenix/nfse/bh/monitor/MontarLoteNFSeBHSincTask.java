/*
 * Batch-assembly task for the synchronous factory; it only changes the element node name to
 * GerarNfseEnvio.
 */
package com.evbenix.nfse.bh.monitor;

import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;

public class MontarLoteNFSeBHSincTask extends MontarLoteNFSeMonitor {
	
	@Override
	protected String getElementNodeName() {
		return "GerarNfseEnvio";
	}

}
