package com.evbenix.nfse.input.text.nfse.rps.abrasf2;

/**
 * The ABRASF 2 record: the same block as the ABRASF 2.02 one.
 */
public class TcIdentificacaoTomador extends com.evbenix.nfse.abrasf202.input.text.TcIdentificacaoTomador {
}
