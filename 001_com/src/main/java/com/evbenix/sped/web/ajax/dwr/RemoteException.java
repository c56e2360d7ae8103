/*
 * Checked exception for DWR calls. Its four constructors mirror Exception's, and the annotation
 * limits what DWR serializes to the message property.
 */
package com.evbenix.sped.web.ajax.dwr;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.Param;
import org.directwebremoting.convert.ExceptionConverter;

/**
 * Failure of a remote (DWR) call. Its message reaches the page through DWR's exception
 * converter (its message only).
 */
@DataTransferObject(converter = ExceptionConverter.class, params = @Param(name = "include", value = "message"))
public class RemoteException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * With no message, the page receives a null message.
	 */
	public RemoteException() {
		super();
	}

	public RemoteException(String message) {
		super(message);
	}

	/**
	 * With only a cause, Throwable sets the message to the cause's toString, so that text is what
	 * the page receives.
	 */
	public RemoteException(Throwable cause) {
		super(cause);
	}

	public RemoteException(String message, Throwable cause) {
		super(message, cause);
	}
}
