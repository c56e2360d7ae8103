/*
 * JAXB request wrapper for getDadosEnvioCompactadoTipoIntegracaoOffLine, holding the same twelve
 * filter parameters that NFSeWS declares for that operation. propOrder fixes the element order to
 * the interface's parameter order, so reordering either one changes the wire format. Every field
 * is a boxed type or a String, so any filter may be left out and then arrives as null.
 */
package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Classe Java de getDadosEnvioCompactadoTipoIntegracaoOffLine complex type.
 * Request wrapper of the getDadosEnvioCompactadoTipoIntegracaoOffLine operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosEnvioCompactadoTipoIntegracaoOffLine", propOrder = { "codigoEmitente", "nnfInicial", "nnfFinal", "serie", "nnfseInicial", "nnfseFinal", "dataInicial", "dataFinal", "codigoFila", "status", "tipoEnvio", "tipoIntegracao" })
public class GetDadosEnvioCompactadoTipoIntegracaoOffLine {

	// Emitente code. It is boxed, so it is null when the element is omitted.
	protected Integer codigoEmitente;

	// Paired with nnfFinal as the first and last value of the nnf filter.
	protected Long nnfInicial;

	// Upper value of the nnf pair; no check here that it is not below nnfInicial.
	protected Long nnfFinal;

	// Series filter, kept as text exactly as sent.
	protected String serie;

	// Paired with nnfseFinal; this pair is separate from the nnf pair above.
	protected Long nnfseInicial;

	// Upper value of the nnfse pair, also unchecked against its lower value.
	protected Long nnfseFinal;

	// XMLGregorianCalendar keeps the xsd date or dateTime form of the element, including any
	// timezone the client sent.
	protected XMLGregorianCalendar dataInicial;

	// End of the date pair; nothing here orders it after dataInicial.
	protected XMLGregorianCalendar dataFinal;

	// Plain integer code with no range check in this class.
	protected Integer codigoFila;

	// Integer code; null means the element was absent.
	protected Integer status;

	// Integer code; null means the element was absent.
	protected Integer tipoEnvio;

	// Last element in propOrder, as it is in the interface's parameter list.
	protected Integer tipoIntegracao;

	public Integer getCodigoEmitente() {
		return codigoEmitente;
	}

	// The setters store values as given and do no validation. With FIELD access, JAXB writes the
	// fields directly and does not call these setters.
	public void setCodigoEmitente(Integer value) {
		this.codigoEmitente = value;
	}

	public Long getNnfInicial() {
		return nnfInicial;
	}

	public void setNnfInicial(Long value) {
		this.nnfInicial = value;
	}

	public Long getNnfFinal() {
		return nnfFinal;
	}

	public void setNnfFinal(Long value) {
		this.nnfFinal = value;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String value) {
		this.serie = value;
	}

	public Long getNnfseInicial() {
		return nnfseInicial;
	}

	public void setNnfseInicial(Long value) {
		this.nnfseInicial = value;
	}

	public Long getNnfseFinal() {
		return nnfseFinal;
	}

	public void setNnfseFinal(Long value) {
		this.nnfseFinal = value;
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

	public Integer getCodigoFila() {
		return codigoFila;
	}

	public void setCodigoFila(Integer value) {
		this.codigoFila = value;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer value) {
		this.status = value;
	}

	public Integer getTipoEnvio() {
		return tipoEnvio;
	}

	public void setTipoEnvio(Integer value) {
		this.tipoEnvio = value;
	}

	public Integer getTipoIntegracao() {
		return tipoIntegracao;
	}

	public void setTipoIntegracao(Integer value) {
		this.tipoIntegracao = value;
	}

}
