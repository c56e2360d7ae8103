/*
 * Turns the filter object sent by the browser through DWR into the web-service filter for supplier
 * XSD entries, copying only its XSD text and its description.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteFornecedorXsdFilter;
import com.evbenix.sped.ws.prefeitura.FornecedorXsdFilter;

public class FornecedorXsdFilterParser implements RemoteParserable<RemoteFornecedorXsdFilter, FornecedorXsdFilter>{

	@Override
	public RemoteFornecedorXsdFilter beanToDWR(FornecedorXsdFilter bean) throws RemoteException {
		return null;
	}

	@Override
	public FornecedorXsdFilter dwrToBean(RemoteFornecedorXsdFilter dwr) throws RemoteException {
		// dwr must not be null, because its getters are called without a check; a null XSD or
		// description is copied through as null.
		FornecedorXsdFilter fornecedorXsdFilter = new FornecedorXsdFilter();
        fornecedorXsdFilter.setXsd(dwr.getXsd());
        fornecedorXsdFilter.setDescricao(dwr.getDescricao());
        return fornecedorXsdFilter;
	}

}
