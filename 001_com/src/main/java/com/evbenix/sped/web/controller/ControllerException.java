/*
 * Checked exception thrown by the controllers and the locator, with the four usual constructors
 * passing message and cause on to Exception.
 */
package com.evbenix.sped.web.controller;

/**
 * Failure of a controller: a remote service that cannot be reached, a refused permission or an
 * error returned by the service.
 */
public class ControllerException extends Exception {

	private static final long serialVersionUID = 1L;

	public ControllerException() {
		super();
	}

	public ControllerException(String message) {
		super(message);
	}

	public ControllerException(Throwable cause) {
		super(cause);
	}

	public ControllerException(String message, Throwable cause) {
		super(message, cause);
	}
}
