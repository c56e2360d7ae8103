/*
 * Specializes the general SIGISS web service factory so that NFSe batch assembly uses the Marília
 * monitor task, inheriting everything else from the parent factory.
 */
package com.evbenix.nfse.sigiss.marilia.webservices;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.sigiss.marilia.monitor.MontarLoteNFSeSigissMonitor;
import com.evbenix.sped.monitor.MontarLoteTask;

public class NFSeSigissWSFactory extends  com.evbenix.nfse.sigiss.webservices.NFSeSigissWSFactory {

    @Override
    public MontarLoteTask<NFSe> getMontarLoteTask() {
        // Each call builds a new monitor instance rather than reusing a shared one.
        return new MontarLoteNFSeSigissMonitor();
    }
}
