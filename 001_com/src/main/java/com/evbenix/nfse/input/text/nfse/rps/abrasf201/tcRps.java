package com.evbenix.nfse.input.text.nfse.rps.abrasf201;

import com.evbenix.nfse.input.text.nfse.rps.TcRPS;

/**
 * Root record (RPS) of the ABRASF 2.01 layout: each RPS line opens a document whose root is Rps.
 */
public class tcRps extends TcRPS {
}
