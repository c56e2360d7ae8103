/*
 * Holds the request for a paged list of entry document summaries: a filter object, an order
 * object, paging values and a profile code. JAXB binds the fields directly in the propOrder
 * sequence, and the setters just store what they are given.
 */
package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarResumosDocumentosEntradaByOrigem", propOrder = { "filterBy", "orderBy", "first", "limit",
		"codigoPerfil" })
public class RetornarResumosDocumentosEntradaByOrigem {

	protected DocumentosEntradaByOrigemFilterBy filterBy;
	protected DocumentosEntradaByOrigemOrderBy orderBy;
	// first and limit are nullable Integers passed on as given. Nothing here checks that they are
	// non-negative or that limit is above zero.
	protected Integer first;
	protected Integer limit;
	protected Integer codigoPerfil;

	public DocumentosEntradaByOrigemFilterBy getFilterBy() {
		return filterBy;
	}

	public void setFilterBy(DocumentosEntradaByOrigemFilterBy value) {
		this.filterBy = value;
	}

	public DocumentosEntradaByOrigemOrderBy getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(DocumentosEntradaByOrigemOrderBy value) {
		this.orderBy = value;
	}

	public Integer getFirst() {
		return first;
	}

	public void setFirst(Integer value) {
		this.first = value;
	}

	public Integer getLimit() {
		return limit;
	}

	public void setLimit(Integer value) {
		this.limit = value;
	}

	public Integer getCodigoPerfil() {
		return codigoPerfil;
	}

	public void setCodigoPerfil(Integer value) {
		this.codigoPerfil = value;
	}

}
