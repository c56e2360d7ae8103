/*
 * Batch task that inherits all its behaviour but overrides two boolean hooks so that both return
 * false.
 */
package com.evbenix.nfse.cetil2.monitor;

import com.evbenix.nfse.abrasf202.monitor.MontarLoteNFSeAbrasf202Monitor;

public class MontarLoteNFSeCetil2Monitor extends MontarLoteNFSeAbrasf202Monitor {
	
	@Override
	protected boolean usaNamespaceNoLote(){
		return false;
	}
	
	@Override
	protected boolean validarLoteXsd(){
		return false;
	}
}
