/*
 * Converts issuer records between the web-service bean and the DWR form. Fields copy one-to-one,
 * except the state registration, which travels as text, and the active flag, which becomes a
 * character 'S' or 'N'.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteEmitente;
import com.evbenix.sped.ws.emitente.Emitente;

public class EmitenteParser implements RemoteParserable<RemoteEmitente, Emitente> {

	@Override
	public RemoteEmitente beanToDWR(Emitente bean) throws RemoteException {
		if(bean==null)
			return null;
		
		RemoteEmitente remote=new RemoteEmitente();
		remote.setCodigo(bean.getCodigo());
		remote.setRazaoSocial(bean.getRazaoSocial());
		remote.setFantasia(bean.getFantasia());
		remote.setCnpj(bean.getCnpj());
		remote.setLogradouro(bean.getLogradouro());
		remote.setCep(bean.getCep());
		remote.setMunicipio(bean.getMunicipio());
		remote.setBairro(bean.getBairro());
		remote.setUf(bean.getUf());
		remote.setCodigoMunicipio(bean.getCodigoMunicipio());
		
		// A null registration stays null rather than becoming the text "null" that String.valueOf
		// would give.
		remote.setIestadual(bean.getInscricaoEstadual()!=null?String.valueOf(bean.getInscricaoEstadual()):null);
		
		// If the bean's flag is null, the remote flag is left unset, so three states survive the
		// trip.
		if(bean.isAtivo()!=null)
			remote.setAtivo(bean.isAtivo()?'S':'N');
		
		return remote;
	}

	@Override
	public Emitente dwrToBean(RemoteEmitente dwr) throws RemoteException {
		if(dwr==null)
			return null;
		
		try{
			Emitente emitente=new Emitente();
			emitente.setCodigo(dwr.getCodigo());
			emitente.setRazaoSocial(dwr.getRazaoSocial());
			emitente.setFantasia(dwr.getFantasia());
			emitente.setCnpj(dwr.getCnpj());
			
			emitente.setLogradouro(dwr.getLogradouro());
			emitente.setCep(dwr.getCep());
			emitente.setMunicipio(dwr.getMunicipio());
			emitente.setBairro(dwr.getBairro());
			emitente.setUf(dwr.getUf());
			emitente.setCodigoMunicipio(dwr.getCodigoMunicipio());
			
			// Only 'S' counts as active. Any other non-null character, such as 'N' or 's', sets
			// false.
			if(dwr.getAtivo()!=null)
				emitente.setAtivo(dwr.getAtivo()=='S');
			
			// A blank registration from the form is stored as null, not as an empty string.
			if(dwr.getIestadual()==null || dwr.getIestadual().isEmpty())
				emitente.setInscricaoEstadual(null);
			else emitente.setInscricaoEstadual(dwr.getIestadual());
			return emitente;
		}catch (Exception e) {
			throw new RemoteException(e);
		}
	}
}
