/*
 * Copies the identifier and description of a log type in both directions between the remote bean
 * and the web-service bean, building a new object on each call.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.entrada.ws.TipoLogWs;
import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteTipoLog;

public class TipoLogParser implements RemoteParserable<RemoteTipoLog, TipoLogWs> {

	@Override
	public RemoteTipoLog beanToDWR(TipoLogWs bean) throws RemoteException {
		// The input must be non-null, because its getters are called directly.
		RemoteTipoLog dwr = new RemoteTipoLog();
		dwr.setIdentificador(bean.getIdentificador());
		dwr.setDescricao(bean.getDescricao());
		return dwr;
	}

	@Override
	public TipoLogWs dwrToBean(RemoteTipoLog dwr) throws RemoteException {
		TipoLogWs bean = new TipoLogWs();
		bean.setIdentificador(dwr.getIdentificador());
		bean.setDescricao(dwr.getDescricao());
		return bean;
	}
}
