/*
 * Converts company data between the portal bean and its DWR form. The legal-entity flag becomes a
 * person-type character.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.portal.ws.Empresa;
import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteEmpresa;

public class EmpresaParser implements RemoteParserable<RemoteEmpresa, Empresa>{
	
	@Override
	public RemoteEmpresa beanToDWR(Empresa bean) throws RemoteException {
		if(bean==null)
			return null;
		RemoteEmpresa remote=new RemoteEmpresa();
		remote.setRazaoSocial(bean.getRazaoSocial());
		remote.setFantasia(bean.getFantasia());
		remote.setCnpj(bean.getCnpj());
		
		// true maps to 'J', false to 'F'.
		remote.setTipoPessoa(bean.isPessoaJuridica()?'J':'F');
		
		return remote;
	}

	@Override
	public Empresa dwrToBean(RemoteEmpresa dwr) throws RemoteException {
		if(dwr==null)
			return null;
		
		Empresa empresa=new Empresa();
		empresa.setRazaoSocial(dwr.getRazaoSocial());
		empresa.setFantasia(dwr.getFantasia());
		empresa.setCnpj(dwr.getCnpj());
		// Only 'J' sets legal entity. Any other character gives false, and a null type throws
		// NullPointerException at charValue().
		empresa.setPessoaJuridica(dwr.getTipoPessoa().charValue()=='J');
		
		return empresa;
	}
}
