/*
 * Carries the criteria of a user action log search between browser and server through DWR: a log
 * kind, a user and a date range. Each value is stored and returned exactly as set, and any of them
 * may be null.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import java.util.Date;
import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

/**
 * Filter of the user action log for DWR.
 */
@DataTransferObject
public class RemoteLogUsuarioFilterBy implements Serializable {

	private static final long serialVersionUID = 1311720801590343086L;

	private @RemoteProperty String identificadorTipo;
	private @RemoteProperty String identificadorUsuario;
	/**
	 * The two dates are independent properties; the bean does not check that dataInicial comes
	 * before dataFinal, nor that either is set.
	 */
	private @RemoteProperty Date dataInicial;
	private @RemoteProperty Date dataFinal;

	public String getIdentificadorTipo() {
		return identificadorTipo;
	}

	public void setIdentificadorTipo(String identificadorTipo) {
		this.identificadorTipo = identificadorTipo;
	}

	public String getIdentificadorUsuario() {
		return identificadorUsuario;
	}

	public void setIdentificadorUsuario(String identificadorUsuario) {
		this.identificadorUsuario = identificadorUsuario;
	}

	public Date getDataInicial() {
		return dataInicial;
	}

	public void setDataInicial(Date dataInicial) {
		this.dataInicial = dataInicial;
	}

	public Date getDataFinal() {
		return dataFinal;
	}

	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}
}
