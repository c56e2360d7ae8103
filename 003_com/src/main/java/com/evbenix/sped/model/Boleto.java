/*
 * Adds a FEBRABAN bank code to DocumentoAuxiliar, exposed through the IBoleto accessors and null
 * until set.
 */
package com.evbenix.sped.model;

public class Boleto extends DocumentoAuxiliar implements IBoleto {
	
	private Integer codigoFebraban;

	@Override
	public Integer getCodigoFebraban() {
		return codigoFebraban;
	}

	@Override
	public void setCodigoFebraban(Integer codigoFebraban) {
		this.codigoFebraban = codigoFebraban;
	}

}
