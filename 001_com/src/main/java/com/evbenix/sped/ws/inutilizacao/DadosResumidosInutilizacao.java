package com.evbenix.sped.ws.inutilizacao;

/**
 * Element type of this package's client wrappers, which no port uses (the published InutilizacaoWS
 * returns model.DadosResumidosInutilizacao).
 */
public class DadosResumidosInutilizacao {
}
