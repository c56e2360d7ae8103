/*
 * Adds nothing to ParametroEmitenteEntrada except its own serialVersionUID.
 */
package com.evbenix.sped.model;

public class ParametroEmitenteEntradaNFSe extends ParametroEmitenteEntrada {

	private static final long serialVersionUID = 2814592473233131908L;

}
