package com.evbenix.log.usuario.control;

/**
 * Exceção geradora quando por algum motivo não foi possível realizar log no banco de dados.
 */
public class ImpossivelLogarException extends Exception {

	private static final long serialVersionUID = -8057352914693479789L;

	/**
	 * Wraps the original failure so callers still get the cause.
	 */
	public ImpossivelLogarException(Throwable e) {
		super(e);
	}

}
