/*
 * JAXB request wrapper that carries the arguments of retornarNotasFiscaisFiltro: a filter, paging
 * settings and sort settings. Field access means JAXB reads and writes the five fields directly,
 * in propOrder sequence, so the getters and setters serve only Java callers.
 */
package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarNotasFiscaisFiltro complex type.
 * Wrapper of the retornarNotasFiscaisFiltro operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarNotasFiscaisFiltro", propOrder = { "filtro", "primeiroRegistro", "quantidadeRegistros", "campoOrdenacao", "asc" })
public class RetornarNotasFiscaisFiltro {

	// Every field is an object type, so each may be null, and JAXB leaves a null field out of the
	// marshalled element.
	protected FiltroNFSe filtro;

	protected Integer primeiroRegistro;

	protected Integer quantidadeRegistros;

	protected String campoOrdenacao;

	protected Boolean asc;

	public FiltroNFSe getFiltro() {
		return filtro;
	}

	public void setFiltro(FiltroNFSe value) {
		this.filtro = value;
	}

	public Integer getPrimeiroRegistro() {
		return primeiroRegistro;
	}

	public void setPrimeiroRegistro(Integer value) {
		this.primeiroRegistro = value;
	}

	public Integer getQuantidadeRegistros() {
		return quantidadeRegistros;
	}

	public void setQuantidadeRegistros(Integer value) {
		this.quantidadeRegistros = value;
	}

	public String getCampoOrdenacao() {
		return campoOrdenacao;
	}

	public void setCampoOrdenacao(String value) {
		this.campoOrdenacao = value;
	}

	public Boolean getAsc() {
		return asc;
	}

	public void setAsc(Boolean value) {
		this.asc = value;
	}

}
