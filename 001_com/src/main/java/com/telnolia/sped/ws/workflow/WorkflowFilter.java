package com.telnolia.sped.ws.workflow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Classe Java de workflowFilter complex type.
 * Filter of the workflow events.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "workflowFilter", propOrder = { "codigoEmitente", "status", "tipo", "dataInicial", "dataFinal", "inicio", "quantidade" })
public class WorkflowFilter {

	protected Integer codigoEmitente;

	protected String status;

	protected String tipo;

	protected XMLGregorianCalendar dataInicial;

	protected XMLGregorianCalendar dataFinal;

	protected Integer inicio;

	protected Integer quantidade;

	public Integer getCodigoEmitente() {
		return codigoEmitente;
	}

	public void setCodigoEmitente(Integer value) {
		this.codigoEmitente = value;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String value) {
		this.status = value;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String value) {
		this.tipo = value;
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

	public Integer getInicio() {
		return inicio;
	}

	public void setInicio(Integer value) {
		this.inicio = value;
	}

	public Integer getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Integer value) {
		this.quantidade = value;
	}

}
