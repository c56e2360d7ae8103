/*
 * Copies the three fields of a supplier XSD record between the web-service bean and the DWR object
 * in both directions, passing the bean's id as the remote codigo and back. Neither method checks
 * its argument for null, so a null input throws NullPointerException at the first getter.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteFornecedorXsd;
import com.evbenix.sped.ws.prefeitura.FornecedorXsd;

public class FornecedorXsdParser implements RemoteParserable<RemoteFornecedorXsd, FornecedorXsd> {

	/**
	 * (non-Javadoc)
	 * @see com.evbenix.sped.web.ajax.dwr.RemoteParserable#beanToDWR(java.lang.Object)
	 */
	public RemoteFornecedorXsd beanToDWR(FornecedorXsd bean) throws RemoteException {
		RemoteFornecedorXsd remote = new RemoteFornecedorXsd();
		// The bean's id becomes the remote codigo, and dwrToBean maps it back, so a round trip
		// keeps the identifier.
		remote.setCodigo(bean.getId());
		remote.setDescricao(bean.getDescricao());
		remote.setXsd(bean.getXsd());
		return remote;
	}

	/**
	 * (non-Javadoc)
	 * @see com.evbenix.sped.web.ajax.dwr.RemoteParserable#dwrToBean(java.lang.Object)
	 */
	public FornecedorXsd dwrToBean(RemoteFornecedorXsd dwr) throws RemoteException {
		FornecedorXsd bean = new FornecedorXsd();
		bean.setId(dwr.getCodigo());
		bean.setDescricao(dwr.getDescricao());
		bean.setXsd(dwr.getXsd());
		return bean;
	}

}
