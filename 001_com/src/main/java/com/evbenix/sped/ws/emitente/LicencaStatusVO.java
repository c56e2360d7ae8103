/*
 * JAXB bean pairing a Licenca with a monthly document count, serialised in that order as licenca
 * then quantidadeDocumentosMes.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de licencaStatusVO complex type.
 * Licence state of an emitter and its documents in the month.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "licencaStatusVO", propOrder = { "licenca", "quantidadeDocumentosMes" })
public class LicencaStatusVO {

	// Null when the licenca element is absent.
	protected Licenca licenca;

	// A Long wrapper rather than a primitive, so an absent count stays null instead of reading as
	// zero.
	protected Long quantidadeDocumentosMes;

	public Licenca getLicenca() {
		return licenca;
	}

	public void setLicenca(Licenca value) {
		this.licenca = value;
	}

	public Long getQuantidadeDocumentosMes() {
		return quantidadeDocumentosMes;
	}

	public void setQuantidadeDocumentosMes(Long value) {
		this.quantidadeDocumentosMes = value;
	}

}
