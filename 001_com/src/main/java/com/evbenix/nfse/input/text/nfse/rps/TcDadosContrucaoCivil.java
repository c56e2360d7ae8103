package com.evbenix.nfse.input.text.nfse.rps;

/**
 * Record Q under the name some layouts use for it: the construction work data block.
 */
public class TcDadosContrucaoCivil extends TcDadosConstrucaoCivil {
}
