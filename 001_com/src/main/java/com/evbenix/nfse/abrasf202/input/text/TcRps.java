package com.evbenix.nfse.abrasf202.input.text;

import com.evbenix.nfse.input.text.nfse.rps.TcRPS;

/**
 * Root record (RPS) of the ABRASF 2.02 layout: each RPS line opens a document whose root is Rps.
 */
public class TcRps extends TcRPS {
}
