package com.evbenix.nfse.simpliss.input.text.nfse.rps;

import com.evbenix.nfse.input.text.nfse.rps.TcInfRps;

/**
 * Record A of the SimplISS layout: the InfRps element under Rps, as the shared ABRASF 1 record (the
 * batch builder sets its id).
 */
public class _TcInfRps extends TcInfRps {
}
