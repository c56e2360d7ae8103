/*
 * Carries six values through DWR as a plain bean: every field is marked @RemoteProperty, stored by
 * its setter without checks and returned unchanged by its getter, so unset fields are null.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

@DataTransferObject( )
public class RemoteParamReplicacao implements Serializable {

	/**
	 * Pins the serialization version; changing it breaks deserialization of instances written
	 * under the old value.
	 */
	private static final long serialVersionUID = -1401537756510731250L;
	
	@RemoteProperty
	private String servidorJMS;
	
	@RemoteProperty
	private String topicoJMS;
	
	@RemoteProperty
	private Integer tipoExecucao;
	
	/**
	 * intervaloExecucao, horaInicial and horaFinal carry no unit or range check, and nothing
	 * verifies that horaInicial is less than horaFinal; all are stored as given, null included.
	 */
	@RemoteProperty
	private Integer intervaloExecucao;
	
	@RemoteProperty
	private Integer horaInicial;
	
	@RemoteProperty
	private Integer horaFinal;
	

	public String getServidorJMS() {
		return servidorJMS;
	}

	public void setServidorJMS(String servidorJMS) {
		this.servidorJMS = servidorJMS;
	}

	public String getTopicoJMS() {
		return topicoJMS;
	}

	public void setTopicoJMS(String topicoJMS) {
		this.topicoJMS = topicoJMS;
	}

	public Integer getTipoExecucao() {
		return tipoExecucao;
	}

	public void setTipoExecucao(Integer tipoExecucao) {
		this.tipoExecucao = tipoExecucao;
	}

	public Integer getIntervaloExecucao() {
		return intervaloExecucao;
	}

	public void setIntervaloExecucao(Integer intervaloExecucao) {
		this.intervaloExecucao = intervaloExecucao;
	}

	public Integer getHoraInicial() {
		return horaInicial;
	}

	public void setHoraInicial(Integer horaInicial) {
		this.horaInicial = horaInicial;
	}

	public Integer getHoraFinal() {
		return horaFinal;
	}

	public void setHoraFinal(Integer horaFinal) {
		this.horaFinal = horaFinal;
	}	
	
}
