package com.evbenix.sped.ws.evento;

/**
 * Request wrapper that EventoWS names for enviarEventoEPEC; nothing builds the EventoWS port.
 */
public class EnviarEventoEPEC {
}
