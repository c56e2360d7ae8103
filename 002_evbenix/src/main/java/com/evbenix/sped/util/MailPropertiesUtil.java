/*
 * Holds mail server settings read once from ConfigCache: server, port, user, password, and the TLS
 * and SSL flags. getInstance builds the single instance on the first call and returns that same
 * instance afterwards. Server, port and user are then fixed, while the password and the two flags
 * can be replaced through setters. getSenhaCriptografada encodes whatever password is current at
 * the time of the call.
 */
package com.evbenix.sped.util;

import com.evbenix.cache.ConfigCache;

import g2ka.nfe.encode.cripto.Cripto;

import org.apache.log4j.Logger;

public class MailPropertiesUtil {

	private final static Logger LOG = Logger.getLogger(MailPropertiesUtil.class);
	
	/**
	 * Null until the first getInstance call. The null check there takes no lock.
	 */
	private static MailPropertiesUtil instance;
	private final String servidor;
	private final Integer porta;
	private final String usuario;
	private String senha;
	private Boolean tls;
	private Boolean ssl;
	
	private MailPropertiesUtil(){
		LOG.debug("Inicializando propriedades geral de email...");
		servidor = ConfigCache.INSTANCE.getString("MAIL_SERVER");
		LOG.debug("Propriedade MAIL_SERVER: "+servidor);
		
		porta = ConfigCache.INSTANCE.getInteger("MAIL_PORT");
		LOG.debug("Propriedade MAIL_SERVER: "+servidor);
		
		usuario = ConfigCache.INSTANCE.getString("MAIL_USER");
		LOG.debug("Propriedade MAIL_SERVER: "+servidor);
		
		senha = ConfigCache.INSTANCE.getString("MAIL_PASSWORD");
		LOG.debug("Propriedade MAIL_SERVER: "+servidor);
		
		tls = ConfigCache.INSTANCE.getBoolean("MAIL_TLS");
		LOG.debug("Propriedade MAIL_SERVER: "+servidor);
		
		ssl = ConfigCache.INSTANCE.getBoolean("MAIL_SSL");
		LOG.debug("Propriedade MAIL_SERVER: "+servidor);
	}
	
	public static MailPropertiesUtil getInstance(){
		if(instance == null){
			instance = new MailPropertiesUtil();
		}
		return instance;
	}

	public String getSenha() {
		return senha;
	}
	
	/**
	 * Returns an empty string when no password is set or when encoding fails. The failure is
	 * logged without the exception.
	 */
	public String getSenhaCriptografada() {
		String senhaCriptografada = "";
		if(senha != null){
			try {
				senhaCriptografada = Cripto.encode(senha);
			} catch (Exception e) {
				LOG.error("Erro ao criptografar senha");
			}  
		}
		return senhaCriptografada;
	}
	
	

	public void setSenha(String senha) {
		this.senha = senha;
	}

	public Boolean getTls() {
		return tls;
	}

	public void setTls(Boolean tls) {
		this.tls = tls;
	}

	public Boolean getSsl() {
		return ssl;
	}

	public void setSsl(Boolean ssl) {
		this.ssl = ssl;
	}

	public String getServidor() {
		return servidor;
	}

	public Integer getPorta() {
		return porta;
	}

	public String getUsuario() {
		return usuario;
	}
}
