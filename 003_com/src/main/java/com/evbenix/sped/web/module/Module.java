/*
 * Holds one process-wide set of module settings: an Authenticator, a module name and a help link.
 * Each is null until its setter stores it, and callers share the single instance that getInstance
 * returns.
 */
package com.evbenix.sped.web.module;

import com.evbenix.sped.web.module.auth.Authenticator;

public class Module {

	private static Module INSTANCE = null;
	
	private volatile Authenticator authenticator;
	
	private volatile String moduleName;
	
	private volatile String helpLink;
	
	private Module() {	}
	
	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized Module getInstance() {
		if(INSTANCE == null)
			INSTANCE = new Module();
		
		return INSTANCE;
	}
	
	public Authenticator getAuthenticator(){
		return authenticator;
	}
	
	public void setAuthenticator(Authenticator authenticator) {
		this.authenticator = authenticator;
	}

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public String getHelpLink() {
		return helpLink;
	}

	public void setHelpLink(String helpLink) {
		this.helpLink = helpLink;
	}
	
}
