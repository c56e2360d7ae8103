/*
 * Lists the five print modes a caller can select from.
 */
package com.evbenix.sped.impressao;

public enum PrintMode {

	TODOS,
	DOCUMENTO_FISCAL,
	DOCUMENTO_AUXILIAR,
	EVENTOS,
	LAYOUT_UNICO
}
