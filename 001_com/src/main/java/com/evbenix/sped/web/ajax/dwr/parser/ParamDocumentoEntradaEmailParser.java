/*
 * Converts the incoming-document email account settings between the web-service bean and the
 * remote bean, in both directions. A null input returns null either way. Booleans travel to the
 * browser as the characters 'S' and 'N', and the protocol travels as the string from its value()
 * method.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.entrada.ws.ParametroDocumentoEntradaEmail;
import com.evbenix.entrada.ws.Protocolo;
import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteParamDocumentoEntradaEmail;

public class ParamDocumentoEntradaEmailParser implements RemoteParserable<RemoteParamDocumentoEntradaEmail, ParametroDocumentoEntradaEmail> {

	@Override
	public RemoteParamDocumentoEntradaEmail beanToDWR(
			ParametroDocumentoEntradaEmail bean) throws RemoteException {
		
		if(bean == null)
			return null;
		
		RemoteParamDocumentoEntradaEmail remote = new RemoteParamDocumentoEntradaEmail();
		remote.setCodigoEmitente(bean.getCodigoEmitente());
				
		remote.setHost(bean.getHost());
		remote.setPassword(bean.getPassword());
		remote.setPort(bean.getPort());
		remote.setUsername(bean.getUsername());
		// getProtocol() must not be null here, since value() is called on it directly.
		remote.setProtocol(bean.getProtocol().value());
		remote.setUseSSL(bean.isUseSSL() ? 'S' : 'N');
		remote.setAtivo(bean.isAtivo() ? 'S' : 'N');
		remote.setUseTLS(bean.isUseTLS() ? 'S' : 'N');
		return remote;
	}

	@Override
	public ParametroDocumentoEntradaEmail dwrToBean(
			RemoteParamDocumentoEntradaEmail dwr) throws RemoteException {
		if(dwr == null)
			return null;
		
		ParametroDocumentoEntradaEmail parametro = new ParametroDocumentoEntradaEmail();
		parametro.setCodigoEmitente(dwr.getCodigoEmitente());
		
		parametro.setHost(dwr.getHost());
		parametro.setPassword(dwr.getPassword());
		parametro.setPort(dwr.getPort());
		parametro.setUsername(dwr.getUsername());
		// Protocolo.valueOf matches a constant's name exactly and throws IllegalArgumentException
		// for any other string.
		parametro.setProtocol(Protocolo.valueOf(dwr.getProtocol()));
		// Only an uppercase 'S' gives true; 'N', 's' or any other character gives false.
		parametro.setUseSSL(dwr.getUseSSL() == 'S' ? true : false);
		parametro.setUseTLS(dwr.getUseTLS() == 'S' ? true : false);
		parametro.setAtivo(dwr.getAtivo() == 'S' ? true : false);
		return parametro;
	}

}
