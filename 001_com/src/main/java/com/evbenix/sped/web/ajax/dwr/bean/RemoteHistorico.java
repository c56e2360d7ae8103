/*
 * DWR transfer bean for one entry in a document's history: a Long id, a date, a status text, a
 * message, a detail text and a count.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import java.util.Date;
import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

/**
 * One step of a document's history for DWR.
 */
@DataTransferObject
public class RemoteHistorico implements Serializable {

	private static final long serialVersionUID = 1793525580948486559L;

	/**
	 * A Long, wider than the Integer ids used by the other transfer beans.
	 */
	private @RemoteProperty Long codigoHistorico;
	private @RemoteProperty Date data;
	/**
	 * Status is text here, not a numeric code as in RemoteEntry.
	 */
	private @RemoteProperty String status;
	private @RemoteProperty String mensagem;
	private @RemoteProperty String detalhe;
	/**
	 * An Integer, so it can be null rather than 0.
	 */
	private @RemoteProperty Integer quantidade;

	public Long getCodigoHistorico() {
		return codigoHistorico;
	}

	public void setCodigoHistorico(Long codigoHistorico) {
		this.codigoHistorico = codigoHistorico;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}

	public String getDetalhe() {
		return detalhe;
	}

	public void setDetalhe(String detalhe) {
		this.detalhe = detalhe;
	}

	public Integer getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Integer quantidade) {
		this.quantidade = quantidade;
	}
}
