/*
 * Plain value object with no XML annotations that groups an Emitente, a LicencaStatusVO, a Date
 * named vencimentoCertificado, a schemaXsd string, a SistemaStatus and an Integer tipoAmbiente.
 * Each field is set independently through its own setter. Only the Date is copied on the way in
 * and on the way out, and the other fields are held by reference.
 */
package com.evbenix.sped.ws.vo;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.SistemaStatus;

import java.util.Date;

public class EmitenteStatusVO {

	private Emitente emitente;

	private LicencaStatusVO statusLicenca;

	/**
	 * Kept as a private copy because Date is mutable: cloning in both the setter and the getter
	 * stops callers from changing this field through a shared instance. Null passes through as
	 * null.
	 */
	private Date vencimentoCertificado;

	private String schemaXsd;

	private SistemaStatus sistemaStatus;

	private Integer tipoAmbiente;

	public Emitente getEmitente() {
		return emitente;
	}

	public void setEmitente(Emitente emitente) {
		this.emitente = emitente;
	}

	public LicencaStatusVO getStatusLicenca() {
		return statusLicenca;
	}

	public void setStatusLicenca(LicencaStatusVO statusLicenca) {
		this.statusLicenca = statusLicenca;
	}

	public Date getVencimentoCertificado() {
		return vencimentoCertificado == null ? null : (Date) vencimentoCertificado
				.clone();
	}

	public void setVencimentoCertificado(Date vencimentoCertificado) {
		this.vencimentoCertificado = vencimentoCertificado == null ? null
				: (Date) vencimentoCertificado.clone();
	}

	public String getSchemaXsd() {
		return schemaXsd;
	}

	public void setSchemaXsd(String schemaXsd) {
		this.schemaXsd = schemaXsd;
	}

	public SistemaStatus getSistemaStatus() {
		return sistemaStatus;
	}

	public void setSistemaStatus(SistemaStatus sistemaStatus) {
		this.sistemaStatus = sistemaStatus;
	}

	public Integer getTipoAmbiente() {
		return tipoAmbiente;
	}

	public void setTipoAmbiente(Integer tipoAmbiente) {
		this.tipoAmbiente = tipoAmbiente;
	}
}
