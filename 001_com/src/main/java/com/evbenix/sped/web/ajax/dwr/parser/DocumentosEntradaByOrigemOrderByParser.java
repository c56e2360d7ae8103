/*
 * Copies the sort direction and the sort field name between the web-service ordering bean and its
 * DWR form, in both directions. Neither method checks for null input.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.entrada.ws.DocumentosEntradaByOrigemOrderBy;
import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteDocumentosEntradaByOrigemOrderBy;

public class DocumentosEntradaByOrigemOrderByParser 
		implements RemoteParserable<RemoteDocumentosEntradaByOrigemOrderBy, DocumentosEntradaByOrigemOrderBy> 
{

	@Override
	public RemoteDocumentosEntradaByOrigemOrderBy beanToDWR(
			DocumentosEntradaByOrigemOrderBy bean) throws RemoteException 
	{
		RemoteDocumentosEntradaByOrigemOrderBy remote = new RemoteDocumentosEntradaByOrigemOrderBy();
		remote.setAsc(bean.isAsc());
		remote.setCampoOrdenacao(bean.getCampoOrdenacao());
		return remote;
	}

	@Override
	public DocumentosEntradaByOrigemOrderBy dwrToBean(
			RemoteDocumentosEntradaByOrigemOrderBy remote) throws RemoteException 
	{
		DocumentosEntradaByOrigemOrderBy bean = new DocumentosEntradaByOrigemOrderBy();
		// Ascending is the only flag. Every other sort detail travels in the field name.
		bean.setAsc(remote.getAsc());
		bean.setCampoOrdenacao(remote.getCampoOrdenacao());
		return bean;
	}

}
