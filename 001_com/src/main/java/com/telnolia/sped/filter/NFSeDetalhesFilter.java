/*
 * Serializable criteria object read by NFSeDetalhesJPADAO.retornarDetalhesPorFiltro, which joins
 * every criterion that is set with AND.
 */
package com.telnolia.sped.filter;

import java.io.Serializable;
import java.util.Date;

/**
 * Filtro dos detalhes de NFS-e, with the criteria of the details report (retornarDetalhesNotas):
 * the emitters' codes, the first issue date and the NFSeDetalhesStatus ordinals. An empty field
 * does not filter.
 */
public class NFSeDetalhesFilter implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer[] codigosEmitentes;
	/**
	 * An inclusive lower bound: rows whose dataEmissao equals it are kept.
	 */
	private Date dataEmissao;
	/**
	 * Ordinals of NFSeDetalhesStatus, each in 0..3. Example: {0, 3} keeps AUTORIZADO and
	 * CANCELADO.
	 */
	private Integer[] status;

	public Integer[] getCodigosEmitentes() {
		return codigosEmitentes;
	}

	public void setCodigosEmitentes(Integer[] codigosEmitentes) {
		this.codigosEmitentes = codigosEmitentes;
	}

	public Date getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	public Integer[] getStatus() {
		return status;
	}

	public void setStatus(Integer[] status) {
		this.status = status;
	}
}
