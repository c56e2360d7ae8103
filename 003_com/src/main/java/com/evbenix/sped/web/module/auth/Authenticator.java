/*
 * Checks a user name and password and answers whether they are accepted.
 */
package com.evbenix.sped.web.module.auth;

import com.evbenix.sped.web.controller.ControllerException;

public interface Authenticator {

	boolean auth(String usuario, String senha) throws ControllerException;
	
}
