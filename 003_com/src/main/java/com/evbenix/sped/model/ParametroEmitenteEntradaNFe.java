/*
 * Adds nothing to ParametroEmitenteEntrada except its own serialVersionUID.
 */
package com.evbenix.sped.model;

public class ParametroEmitenteEntradaNFe extends ParametroEmitenteEntrada {

	private static final long serialVersionUID = 9208159552514492529L;
	
}
