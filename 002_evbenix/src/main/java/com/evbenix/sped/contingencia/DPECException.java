package com.evbenix.sped.contingencia;

/**
 * Exception that indicates if an DPEC can be resend
 */
public class DPECException extends Exception {
	
	/** Generated serialversionUID **/
	private static final long serialVersionUID = -3796025155877338128L;
	/**
	 * Fixed at construction. gerarDPEC(Lote) rethrows this exception unchanged, so callers can
	 * read it.
	 */
	private boolean tryAgain;
	
	public DPECException(boolean tryAgain){
		this.tryAgain = tryAgain;
	}
	
	public DPECException(String message, boolean tryAgain){
		super(message);
		this.tryAgain = tryAgain;
	}
	
	public boolean isTryAgain(){
		return tryAgain;
	}
	
}
