/*
 * Checked exception raised when no emitente is found, with a fixed message or one that appends the
 * given cnpj.
 */
package com.evbenix.nfse.exception;

public class EmitenteNaoLocalizadoException 
extends 
Exception 
{
	private static final long serialVersionUID = -5769351572390759336L;

	public EmitenteNaoLocalizadoException() 
	{
		super("Emitente não localizado");
    }

	public EmitenteNaoLocalizadoException( String cnpj ) 
	{
        super("Emitente não localizado para o cnpj: " + cnpj );
    }

}
