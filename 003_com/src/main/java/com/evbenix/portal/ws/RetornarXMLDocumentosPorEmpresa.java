package com.evbenix.portal.ws;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Classe Java de retornarXMLDocumentosPorEmpresa complex type.
 * Request wrapper of the retornarDocumentosPorEmpresas operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarXMLDocumentosPorEmpresa", propOrder = { "numeroInicial", "numeroFinal", "dataInicial", "dataFinal", "registro", "quantidade", "listaCnpj" })
public class RetornarXMLDocumentosPorEmpresa {

	protected Long numeroInicial;

	protected Long numeroFinal;

	protected XMLGregorianCalendar dataInicial;

	protected XMLGregorianCalendar dataFinal;

	protected Integer registro;

	protected Integer quantidade;

	protected List<Long> listaCnpj;

	public Long getNumeroInicial() {
		return numeroInicial;
	}

	public void setNumeroInicial(Long value) {
		this.numeroInicial = value;
	}

	public Long getNumeroFinal() {
		return numeroFinal;
	}

	public void setNumeroFinal(Long value) {
		this.numeroFinal = value;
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

	public Integer getRegistro() {
		return registro;
	}

	public void setRegistro(Integer value) {
		this.registro = value;
	}

	public Integer getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Integer value) {
		this.quantidade = value;
	}

	public List<Long> getListaCnpj() {
		if (listaCnpj == null) {
			listaCnpj = new ArrayList<Long>();
		}
		return this.listaCnpj;
	}

}
