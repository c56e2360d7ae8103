/*
 * Maps event summaries to their DWR form, converting both timestamps to Date and the status enum
 * to a fixed numeric code. The reverse direction always throws.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteDadosResumidosEvento;
import com.evbenix.sped.web.util.DateConverter;
import com.evbenix.sped.ws.evento.DadosResumidosEvento;
import com.evbenix.sped.ws.evento.EventoStatus;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;

public class DadosResumidosEventoParser implements RemoteParserable<RemoteDadosResumidosEvento, DadosResumidosEvento>{

	@Override
	public RemoteDadosResumidosEvento beanToDWR(DadosResumidosEvento bean) throws RemoteException {
		if(bean==null)
			return null;
		RemoteDadosResumidosEvento remote=new RemoteDadosResumidosEvento();
		remote.setChaveDocumento(bean.getChaveDocumento());
		remote.setCodigoEmitente(bean.getCodigoEmitente());
		remote.setDataHoraRecebimento(DateConverter.xmlCalendarToDate(bean.getDataHoraRecebimento()));
		remote.setDataHoraRetorno(DateConverter.xmlCalendarToDate(bean.getDataHoraRetorno()));
		remote.setFila(bean.getFila());
		remote.setId(bean.getId());
		remote.setMotivo(bean.getMotivo());
		remote.setProtocolo(bean.getProtocolo());
		remote.setSequenciaEvento(bean.getSequenciaEvento());
		// Status passes through getStatus, so the browser sees numbers rather than enum names.
		remote.setStatus(getStatus(bean.getStatus()));
		remote.setStatusSefaz(bean.getStatusSefaz());
		remote.setTipoEvento(bean.getTipoEvento());
		remote.setDescricao(bean.getDescricao());
		remote.setCorrecao(bean.getCorrecao());
		return remote;
	}

	@Override
	public DadosResumidosEvento dwrToBean(RemoteDadosResumidosEvento dwr) throws RemoteException {
		// Always fails, wrapping NotImplementedException in RemoteException.
		throw new RemoteException(new NotImplementedException());
	}
	
	/**
	 * Codes are RECEBIDO 0, REJEITADO 1, NAO_ASSOCIADO 2, ASSOCIADO 3, ERRO_GERACAO 4, and 999 for
	 * any other constant. A null status throws NullPointerException from the switch.
	 */
	public Integer getStatus(EventoStatus status){
		switch (status) {
		case ASSOCIADO:
			return 3;
		case ERRO_GERACAO:
			return 4;
		case NAO_ASSOCIADO:
			return 2;
		case RECEBIDO:
			return 0;
		case REJEITADO:
			return 1;
		default:
			return 999;
		}
	}
}
