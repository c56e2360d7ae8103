/*
 * Plain holder of one stored NFS-e detail row, with no logic of its own. It carries the emitter
 * (code and CNPJ), the RPS identity (series and number), the issue date, status, service value and
 * last update time. codigoEmitente, serie and numeroRps together form the key that
 * NFSeDetalhesDAO.retornarDetalhe searches by.
 */
package com.telnolia.sped.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Detalhes de uma NFS-e (RPS) de um emitente, kept when ARMAZENA_DETALHES_RPS is on: one row per
 * emitter, series and RPS number. NFSeDetalhesTO maps it.
 */
public class NFSeDetalhes {

	private Integer id;

	private Integer codigoEmitente;

	/**
	 * The CNPJ is kept as text, so any leading zeros survive.
	 */
	private String cnpjEmitente;

	private Date dataEmissao;

	/**
	 * A primitive long, so an unset number reads as 0 rather than null.
	 */
	private long numeroRps;

	private String serie;

	private NFSeDetalhesStatus status;

	/**
	 * BigDecimal keeps the exact decimal amount without floating-point rounding.
	 */
	private BigDecimal valorServico;

	private Date dataAtualizacao;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getCodigoEmitente() {
		return codigoEmitente;
	}

	public void setCodigoEmitente(Integer codigoEmitente) {
		this.codigoEmitente = codigoEmitente;
	}

	public String getCnpjEmitente() {
		return cnpjEmitente;
	}

	public void setCnpjEmitente(String cnpjEmitente) {
		this.cnpjEmitente = cnpjEmitente;
	}

	public Date getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	public long getNumeroRps() {
		return numeroRps;
	}

	public void setNumeroRps(long numeroRps) {
		this.numeroRps = numeroRps;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public NFSeDetalhesStatus getStatus() {
		return status;
	}

	public void setStatus(NFSeDetalhesStatus status) {
		this.status = status;
	}

	public BigDecimal getValorServico() {
		return valorServico;
	}

	public void setValorServico(BigDecimal valorServico) {
		this.valorServico = valorServico;
	}

	public Date getDataAtualizacao() {
		return dataAtualizacao;
	}

	public void setDataAtualizacao(Date dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}
}
