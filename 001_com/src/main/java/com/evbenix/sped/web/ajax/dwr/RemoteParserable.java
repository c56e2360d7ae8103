package com.evbenix.sped.web.ajax.dwr;

/**
 * Two-way mapping between a DWR type Remote and its bean type Bean. Either direction may throw
 * RemoteException.
 */
public interface RemoteParserable<Remote, Bean>
{
    /**
     * Converts DWR to a bean equivalent.
     * 
     * @return bean 
     */
    public abstract Bean dwrToBean(Remote remote) throws RemoteException;

    /**
     * Converts the bean to a DWR equivalent.
     * 
     * @return remote
     */
    public abstract Remote beanToDWR(Bean bean) throws RemoteException;
}
