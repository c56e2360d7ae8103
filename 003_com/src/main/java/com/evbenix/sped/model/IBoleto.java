/*
 * Auxiliary document that also carries an Integer, read and written through getCodigoFebraban and
 * setCodigoFebraban.
 */
package com.evbenix.sped.model;

public interface IBoleto extends IDocumentoAuxiliar {

	public Integer getCodigoFebraban();

	public void setCodigoFebraban(Integer codigoFebraban);

}
