/*
 * Carries the same filter, order, paging and profile values as the summaries request, plus an
 * identificadorUsuario string, for the call whose response returns bytes. JAXB binds the fields
 * directly in propOrder order, so identificadorUsuario is the last element written.
 */
package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarResumosDocumentosEntradaByOrigemPDF", propOrder = { "filterBy", "orderBy", "first", "limit",
		"codigoPerfil", "identificadorUsuario" })
public class RetornarResumosDocumentosEntradaByOrigemPDF {

	// filterBy and orderBy use the same types as the non-PDF request, so a filter object built for
	// one can be set on the other as is.
	protected DocumentosEntradaByOrigemFilterBy filterBy;
	protected DocumentosEntradaByOrigemOrderBy orderBy;
	protected Integer first;
	protected Integer limit;
	protected Integer codigoPerfil;
	protected String identificadorUsuario;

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

	public String getIdentificadorUsuario() {
		return identificadorUsuario;
	}

	public void setIdentificadorUsuario(String value) {
		this.identificadorUsuario = value;
	}

}
