/*
 * Adds no members; all fields and behaviour come from ParametroEmitenteEntrada.
 */
package com.evbenix.sped.model;

public class ParametroEmitenteEntradaNFe extends ParametroEmitenteEntrada {

	private static final long serialVersionUID = 9208159552514492529L;
	
}
