package com.evbenix.sped.ws.evento;

/**
 * Request wrapper that EventoWS names for defineTipoProduto; nothing builds the EventoWS port.
 */
public class DefineTipoProduto {
}
