/*
 * Copies a Uf's codigoUF, nome and sigla to a new RemoteUf and back. A null argument in either
 * direction returns null, and no field is checked or converted.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteUf;
import com.evbenix.sped.ws.emitente.Uf;

public class UfParser implements RemoteParserable<RemoteUf, Uf> {

	@Override
	public RemoteUf beanToDWR(Uf uf) throws RemoteException {
		if( uf == null ){
			return null;
		}
		
		RemoteUf ruf = new RemoteUf();
		
		ruf.setCodigoUF(uf.getCodigoUF());
		ruf.setNome(uf.getNome());
		ruf.setSigla(uf.getSigla());
		
		return ruf;
	}

	@Override
	public Uf dwrToBean(RemoteUf remoteUf) throws RemoteException {
		if( remoteUf == null ){
			return null;
		}
		
		// The fully qualified name refers to the same emitente Uf that is imported above.
		com.evbenix.sped.ws.emitente.Uf uf = new com.evbenix.sped.ws.emitente.Uf();
		
		uf.setCodigoUF(remoteUf.getCodigoUF());
		uf.setNome(remoteUf.getNome());
		uf.setSigla(remoteUf.getSigla());
		
		return uf;
	}

}
