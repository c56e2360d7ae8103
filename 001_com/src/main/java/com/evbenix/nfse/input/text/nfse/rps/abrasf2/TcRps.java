package com.evbenix.nfse.input.text.nfse.rps.abrasf2;

import com.evbenix.nfse.input.text.nfse.rps.TcRPS;

/**
 * Root record (RPS) of the ABRASF 2 layout: each RPS line opens a document whose root is Rps.
 */
public class TcRps extends TcRPS {
}
