/*
 * Converts a web-service Entry into the RemoteEntry bean sent to the browser; the reverse
 * direction builds nothing. Both date fields go through DateConverter, and every other value is
 * copied across as it is.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteEntry;
import com.evbenix.sped.web.util.DateConverter;
import com.evbenix.sped.ws.entry.Entry;

public class EntryParser implements RemoteParserable<RemoteEntry, Entry> {

	@Override
	public RemoteEntry beanToDWR(Entry bean) throws RemoteException {
		// The bean has no null guard, so it must be non-null. Several names change on the way
		// across: the owner identifier becomes the establishment id, login becomes the user, and
		// the application message id becomes the queue.
		RemoteEntry remote = new RemoteEntry();
	    remote.setId(bean.getId());
	    remote.setTipo(bean.getType());
	    remote.setCriacao(DateConverter.xmlCalendarToDate(bean.getCreationDate()));
	    remote.setDescricaoErro(bean.getErrorDescription());
	    remote.setExtensao(bean.getExtension());
	    remote.setIdDocumento(bean.getDocIdentifier());
	    remote.setIdEstabelecimento(bean.getOwnerIdentifier());
	    remote.setProcessamento(DateConverter.xmlCalendarToDate(bean.getProcessingDate()));
	    remote.setStatus(bean.getStatus());
	    remote.setUsuario(bean.getLogin());
        remote.setFila(bean.getAppMsgId());
	    return remote;
	}

	@Override
	public Entry dwrToBean(RemoteEntry dwr) throws RemoteException {
		return null;
	}

}
