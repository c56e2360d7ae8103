package com.evbenix.sped.monitor;

/**
 * Indica que o lote não foi processado por completo.
 *
 */
public class LoteNaoProcessadoException extends Exception {

    /**
     * A fixed value keeps serialized instances compatible when the class is recompiled.
     */
    private static final long serialVersionUID = -6081362296619397480L;
}
