/*
 * Converts summarized event data from the web-service bean into the DWR object sent to the
 * browser, in one direction only. beanToDWR copies the fields and converts the two XML calendar
 * timestamps to Dates through DateConverter. It also maps the EventoStatus enum to an integer code
 * through getStatus. dwrToBean always throws RemoteException, so this parser cannot rebuild the
 * bean from its remote form.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteDadosResumidosEvento;
import com.evbenix.sped.web.util.DateConverter;
import com.evbenix.sped.ws.evento.DadosResumidosEvento;
import com.evbenix.sped.ws.evento.EventoStatus;

public class DadosResumidosEventoParser implements RemoteParserable<RemoteDadosResumidosEvento, DadosResumidosEvento> {

	/**
	 * (non-Javadoc)
	 * @see com.evbenix.sped.web.ajax.dwr.RemoteParserable#beanToDWR(java.lang.Object)
	 */
	public RemoteDadosResumidosEvento beanToDWR(DadosResumidosEvento bean) throws RemoteException {
		// A null bean yields null rather than an empty remote object, so callers must handle a
		// null result.
		if (bean == null) {
			return null;
		}

		RemoteDadosResumidosEvento remote = new RemoteDadosResumidosEvento();
		remote.setChaveDocumento(bean.getChaveDocumento());
		remote.setCodigoEmitente(bean.getCodigoEmitente());
		remote.setDataHoraRecebimento(DateConverter.xmlCalendarToDate(bean.getDataHoraRecebimento()));
		remote.setDataHoraRetorno(DateConverter.xmlCalendarToDate(bean.getDataHoraRetorno()));
		remote.setFila(bean.getFila());
		remote.setId(bean.getId());
		remote.setMotivo(bean.getMotivo());
		remote.setProtocolo(bean.getProtocolo());
		remote.setSequenciaEvento(bean.getSequenciaEvento());
		// The enum reaches the browser only as the number getStatus returns; a null status makes
		// that switch throw NullPointerException.
		remote.setStatus(getStatus(bean.getStatus()));
		remote.setStatusSefaz(bean.getStatusSefaz());
		remote.setTipoEvento(bean.getTipoEvento());
		remote.setDescricao(bean.getDescricao());
		remote.setCorrecao(bean.getCorrecao());
		return remote;
	}

	/**
	 * (non-Javadoc)
	 * @see com.evbenix.sped.web.ajax.dwr.RemoteParserable#dwrToBean(java.lang.Object)
	 */
	public DadosResumidosEvento dwrToBean(RemoteDadosResumidosEvento dwr) throws RemoteException {
		// Unconditionally rejects the reverse conversion.
		throw new RemoteException();
	}

	/**
	 * Maps each event status to a fixed numeric code whose order is not the listing order, e.g.
	 * RECEBIDO is 0, REJEITADO 1, NAO_ASSOCIADO 2 and ASSOCIADO 3. Any constant without a case
	 * falls to 999, so a new enum value shows up remotely as 999 until a case is added.
	 */
	public Integer getStatus(EventoStatus status) {
		switch (status) {
			case ASSOCIADO:
				return 3;
			case A_CONSULTAR:
				return 5;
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
