/*
 * Carries the permissions for one routine under a profile (save, view and delete flags plus the
 * routine code) as a DWR transfer bean with no logic.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

@DataTransferObject
public class RemoteMenu implements Serializable {
	
	private static final long serialVersionUID = 712276070041754807L;
	
	/**
	 * Boolean wrappers allow three states, so a reader must treat null (not sent) apart from false
	 * before unboxing, or it throws NullPointerException.
	 */
	@RemoteProperty
	private Boolean gravar;
	@RemoteProperty
	private Boolean visualizar;
	@RemoteProperty
	private Boolean excluir;
	@RemoteProperty
	private String codigoRotina;
	@RemoteProperty
	private RemotePerfil perfil;
	
	public Boolean getGravar() {
		return gravar;
	}
	public void setGravar(Boolean gravar) {
		this.gravar = gravar;
	}
	public Boolean getVisualizar() {
		return visualizar;
	}
	public void setVisualizar(Boolean visualizar) {
		this.visualizar = visualizar;
	}
	public Boolean getExcluir() {
		return excluir;
	}
	public void setExcluir(Boolean excluir) {
		this.excluir = excluir;
	}
	public String getCodigoRotina() {
		return codigoRotina;
	}
	public void setCodigoRotina(String codigoRotina) {
		this.codigoRotina = codigoRotina;
	}
	public RemotePerfil getPerfil() {
		return perfil;
	}
	public void setPerfil(RemotePerfil perfil) {
		this.perfil = perfil;
	}
}
