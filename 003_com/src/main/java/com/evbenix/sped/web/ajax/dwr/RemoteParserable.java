package com.evbenix.sped.web.ajax.dwr;

/**
 * Interface para Utilizacao de Parse de Entidades Remotas para Bean Locais.
 */
public interface RemoteParserable<T,E>
{	
	/**
	 * T is the DWR-side type and E the local bean. Each method converts one way.
	 */
	public T beanToDWR( E bean ) throws RemoteException;
	
	public E dwrToBean( T dwrBean ) throws RemoteException;
}
