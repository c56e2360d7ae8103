/*
 * Adds no members; all fields and behaviour come from ParametroEmitenteEntrada.
 */
package com.evbenix.sped.model;

public class ParametroEmitenteEntradaCTe extends ParametroEmitenteEntrada {

	private static final long serialVersionUID = 2354040274546565579L;
	
}
