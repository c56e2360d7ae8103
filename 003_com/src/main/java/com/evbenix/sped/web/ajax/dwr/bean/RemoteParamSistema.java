/*
 * Carries six values between the server and browser JavaScript through DWR, which converts classes
 * marked @DataTransferObject and their @RemoteProperty fields; every getter and setter only reads
 * or writes its own field, with no validation.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

@DataTransferObject
public class RemoteParamSistema implements Serializable {

	/**
	 * Fixed stream version for Java serialization; altering it makes instances serialized earlier
	 * fail to read back.
	 */
	private static final long serialVersionUID = 1414578540535378558L;

	@RemoteProperty private String senhaProxy;

	/**
	 * Integer rather than int, so it reads null until set; unboxing it into an int while it is
	 * null throws NullPointerException.
	 */
	@RemoteProperty private Integer portaProxy;

	@RemoteProperty private String servidorProxy;

	@RemoteProperty private String usuarioProxy;
	
	@RemoteProperty private String dominio;
	
	@RemoteProperty private String versao;

	public String getSenhaProxy() {
		return senhaProxy;
	}

	public void setSenhaProxy(String senhaProxy) {
		this.senhaProxy = senhaProxy;
	}

	public Integer getPortaProxy() {
		return portaProxy;
	}

	public void setPortaProxy(Integer portaProxy) {
		this.portaProxy = portaProxy;
	}

	public String getServidorProxy() {
		return servidorProxy;
	}

	public void setServidorProxy(String servidorProxy) {
		this.servidorProxy = servidorProxy;
	}

	public String getUsuarioProxy() {
		return usuarioProxy;
	}

	public void setUsuarioProxy(String usuarioProxy) {
		this.usuarioProxy = usuarioProxy;
	}

	public String getVersao() {
		return versao;
	}

	public void setVersao(String versao) {
		this.versao = versao;
	}

	public String getDominio() {
		return dominio;
	}

	public void setDominio(String dominio) {
		this.dominio = dominio;
	}
}
