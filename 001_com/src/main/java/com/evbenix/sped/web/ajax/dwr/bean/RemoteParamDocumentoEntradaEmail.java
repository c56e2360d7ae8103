package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

/**
 * The Class RemoteParamDocumentoEntradaEmail.
 */
@DataTransferObject
public class RemoteParamDocumentoEntradaEmail implements Serializable {
	
	//~ Static Fields ================================================================================
	
	private static final long serialVersionUID = 816221925165518281L;
	
	
	//~ Instance Fields ============================================================================== 
	
	/** The codigo emitente. */
	@RemoteProperty
	private Integer   codigoEmitente;
	
	/** The host. */
	@RemoteProperty
	private String    host;
	
	/** The password. */
	@RemoteProperty
	private String    password;
	
	/** The port. */
	@RemoteProperty
	private Integer   port;
	
	/** The protocol. */
	@RemoteProperty
	private String    protocol;
	
	/** The use ssl. */
	@RemoteProperty
	private Character useSSL;
	
	/** The use tls. */
	@RemoteProperty
	private Character useTLS;
	
	/** The username. */
	@RemoteProperty
	private String    username;
	
	/** The ativo. */
	@RemoteProperty
	private Character ativo;
	
	
	//~ Methods ====================================================================================== 
	
	//~ Getters and Setters ========================================================================== 
	
	/**
	 * Gets the codigo emitente.
	 *
	 * @return the codigo emitente
	 */
	public Integer getCodigoEmitente () {
		// Null when the client omits it; unboxing to int throws NullPointerException.
		return this.codigoEmitente;
	}
	
	/**
	 * Sets the codigo emitente.
	 *
	 * @param codigoEmitente the new codigo emitente
	 */
	public void setCodigoEmitente (Integer codigoEmitente) {
		this.codigoEmitente = codigoEmitente;
	}
	
	/**
	 * Gets the host.
	 *
	 * @return the host
	 */
	public String getHost () {
		return this.host;
	}
	
	/**
	 * Sets the host.
	 *
	 * @param host the new host
	 */
	public void setHost (String host) {
		this.host = host;
	}
	
	/**
	 * Gets the password.
	 *
	 * @return the password
	 */
	public String getPassword () {
		// Returned as stored; as a remote property, DWR writes it into the reply whenever this
		// bean is sent back to the browser.
		return this.password;
	}
	
	/**
	 * Sets the password.
	 *
	 * @param password the new password
	 */
	public void setPassword (String password) {
		this.password = password;
	}
	
	/**
	 * Gets the port.
	 *
	 * @return the port
	 */
	public Integer getPort () {
		// No range check is done here, so any integer, or null, is kept.
		return this.port;
	}
	
	/**
	 * Sets the port.
	 *
	 * @param port the new port
	 */
	public void setPort (Integer port) {
		this.port = port;
	}
	
	/**
	 * Gets the protocol.
	 *
	 * @return the protocol
	 */
	public String getProtocol () {
		return this.protocol;
	}
	
	/**
	 * Sets the protocol.
	 *
	 * @param protocol the new protocol
	 */
	public void setProtocol (String protocol) {
		this.protocol = protocol;
	}
	
	/**
	 * Gets the use ssl.
	 *
	 * @return the use ssl
	 */
	public Character getUseSSL () {
		// The flags are Character rather than boolean: null and any character the client sends are
		// stored unchanged, and nothing here limits the values.
		return this.useSSL;
	}
	
	/**
	 * Sets the use ssl.
	 *
	 * @param useSSL the new use ssl
	 */
	public void setUseSSL (Character useSSL) {
		// SSL and TLS are set independently; nothing here stops both being set.
		this.useSSL = useSSL;
	}
	
	/**
	 * Gets the use tls.
	 *
	 * @return the use tls
	 */
	public Character getUseTLS () {
		return this.useTLS;
	}
	
	/**
	 * Sets the use tls.
	 *
	 * @param useTLS the new use tls
	 */
	public void setUseTLS (Character useTLS) {
		this.useTLS = useTLS;
	}
	
	/**
	 * Gets the username.
	 *
	 * @return the username
	 */
	public String getUsername () {
		return this.username;
	}
	
	/**
	 * Sets the username.
	 *
	 * @param username the new username
	 */
	public void setUsername (String username) {
		this.username = username;
	}
	
	/**
	 * Gets the ativo.
	 *
	 * @return the ativo
	 */
	public Character getAtivo () {
		// Character and nullable, unlike the primitive ativo in RemoteNotificacaoSistema.
		return this.ativo;
	}
	
	/**
	 * Sets the ativo.
	 *
	 * @param ativo the new ativo
	 */
	public void setAtivo (Character ativo) {
		this.ativo = ativo;
	}
}
