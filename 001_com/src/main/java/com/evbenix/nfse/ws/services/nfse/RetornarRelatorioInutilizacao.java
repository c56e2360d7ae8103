/*
 * JAXB request wrapper for retornarRelatorioInutilizacao: an emitente code and a date range, bound
 * by field in the order codigoEmitente, dataInicial, dataFinal.
 */
package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Classe Java de retornarRelatorioInutilizacao complex type.
 * Request wrapper of the retornarRelatorioInutilizacao operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarRelatorioInutilizacao", propOrder = { "codigoEmitente", "dataInicial", "dataFinal" })
public class RetornarRelatorioInutilizacao {

	protected Integer codigoEmitente;

	// XMLGregorianCalendar keeps the XML schema date form, including any time-zone part, instead
	// of turning it into a java.util.Date.
	protected XMLGregorianCalendar dataInicial;

	// The setters store any value, null included, and check nothing about its order relative to
	// dataInicial.
	protected XMLGregorianCalendar dataFinal;

	public Integer getCodigoEmitente() {
		return codigoEmitente;
	}

	public void setCodigoEmitente(Integer value) {
		this.codigoEmitente = value;
	}

	public XMLGregorianCalendar getDataInicial() {
		return dataInicial;
	}

	public void setDataInicial(XMLGregorianCalendar value) {
		this.dataInicial = value;
	}

	public XMLGregorianCalendar getDataFinal() {
		return dataFinal;
	}

	public void setDataFinal(XMLGregorianCalendar value) {
		this.dataFinal = value;
	}

}
