/*
 * Auxiliary document that adds a FEBRABAN code to the fields inherited from DocumentoAuxiliar.
 */
package com.evbenix.sped.model;

public class Boleto extends DocumentoAuxiliar implements IBoleto {

	private Integer codigoFebraban;

	public Integer getCodigoFebraban() {
		return codigoFebraban;
	}

	public void setCodigoFebraban(final Integer codigoFebraban) {
		this.codigoFebraban = codigoFebraban;
	}

}
