/*
 * Exposes remote control of the bootstrap as web service operations that delegate to the shared
 * Main instance: stop destroys the child processes, start relaunches them, and update applies
 * pending files. Update failures are only logged, while start's IOException reaches the caller.
 */
package com.evbenix.bootstrap.ws;

import com.evbenix.bootstrap.Main;

import java.io.IOException;

import javax.jws.WebMethod;
import javax.jws.WebService;

import org.apache.log4j.Logger;

@WebService
public class BootstrapWS {

	private static final Logger LOGGER = Logger.getLogger(BootstrapWS.class);

	/**
	 * Interrompe o sistema
	 */
	@WebMethod
	public void pararSistema() {
		Main.getInstance().stop();
	}

	/**
	 * Inicia o sistema
	 * 
	 * @throws IOException
	 */
	@WebMethod
	public void iniciarSistema() throws IOException {
		Main.getInstance().start();
	}

	/**
	 * Realiza o update do sistema
	 */
	@WebMethod
	public void atualizar() {
		try {
			Main.getInstance().update();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
	}

}
