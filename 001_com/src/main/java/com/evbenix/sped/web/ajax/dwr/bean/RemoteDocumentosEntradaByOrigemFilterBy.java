/*
 * DWR transfer bean carrying the filter for the inbound documents summary: a company code, a
 * status, a list of origin names and three date ranges (emission, receipt and registration), each
 * as an initial and a final Date. Every field is an object type, so the page can leave any
 * criterion null, and this class applies no defaults.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

/**
 * Filter of the inbound documents summary by origin for DWR; origens are names of OrigemEmailDocumentoStatus.
 */
@DataTransferObject
public class RemoteDocumentosEntradaByOrigemFilterBy implements Serializable {

	private static final long serialVersionUID = 685961327964284448L;

	private @RemoteProperty Integer codigoEmpresa;
	/**
	 * A numeric code, while origens holds names, so the two criteria are expressed in different
	 * forms.
	 */
	private @RemoteProperty Integer status;
	/**
	 * The setter stores the caller's list itself without copying it, so later changes to that list
	 * show here. Null and empty are both possible and are distinct values.
	 */
	private @RemoteProperty List<String> origens;
	/**
	 * DWR builds each Date from a JavaScript Date. Nothing here requires both ends of a range, or
	 * that the initial date comes before the final one.
	 */
	private @RemoteProperty Date dataEmissaoInicial;
	private @RemoteProperty Date dataEmissaoFinal;
	private @RemoteProperty Date dataRecebimentoInicial;
	private @RemoteProperty Date dataRecebimentoFinal;
	private @RemoteProperty Date dataRegistroInicial;
	private @RemoteProperty Date dataRegistroFinal;

	public Integer getCodigoEmpresa() {
		return codigoEmpresa;
	}

	public void setCodigoEmpresa(Integer codigoEmpresa) {
		this.codigoEmpresa = codigoEmpresa;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public List<String> getOrigens() {
		return origens;
	}

	public void setOrigens(List<String> origens) {
		this.origens = origens;
	}

	public Date getDataEmissaoInicial() {
		return dataEmissaoInicial;
	}

	public void setDataEmissaoInicial(Date dataEmissaoInicial) {
		this.dataEmissaoInicial = dataEmissaoInicial;
	}

	public Date getDataEmissaoFinal() {
		return dataEmissaoFinal;
	}

	public void setDataEmissaoFinal(Date dataEmissaoFinal) {
		this.dataEmissaoFinal = dataEmissaoFinal;
	}

	public Date getDataRecebimentoInicial() {
		return dataRecebimentoInicial;
	}

	public void setDataRecebimentoInicial(Date dataRecebimentoInicial) {
		this.dataRecebimentoInicial = dataRecebimentoInicial;
	}

	public Date getDataRecebimentoFinal() {
		return dataRecebimentoFinal;
	}

	public void setDataRecebimentoFinal(Date dataRecebimentoFinal) {
		this.dataRecebimentoFinal = dataRecebimentoFinal;
	}

	public Date getDataRegistroInicial() {
		return dataRegistroInicial;
	}

	public void setDataRegistroInicial(Date dataRegistroInicial) {
		this.dataRegistroInicial = dataRegistroInicial;
	}

	public Date getDataRegistroFinal() {
		return dataRegistroFinal;
	}

	public void setDataRegistroFinal(Date dataRegistroFinal) {
		this.dataRegistroFinal = dataRegistroFinal;
	}
}
