/*
 * Converts the remote tracking filter into the web-service TrackingFilter used for querying. Only
 * this direction does work; beanToDWR returns null.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteTrackingFilter;
import com.evbenix.sped.web.util.DateConverter;
import com.evbenix.sped.ws.tracking.TrackingFilter;

public class TrackingFilterParser implements RemoteParserable<RemoteTrackingFilter, TrackingFilter>{

	@Override
	public RemoteTrackingFilter beanToDWR(TrackingFilter bean) throws RemoteException {
		//DESNECESSÁRIO IMPLEMENTAR MOMENTANEAMENTE
		return null;
	}

	@Override
	public TrackingFilter dwrToBean(RemoteTrackingFilter dwr) throws RemoteException {
		// A new filter is built on each call. The dates pass through DateConverter, and every
		// other field is copied as it stands with no defaults, so a null remote field stays null
		// in the filter.
		TrackingFilter bean = new TrackingFilter();

		//FILTRO DE PROCESSAMENTO
		bean.setDateFrom(DateConverter.dateToXmlCalendar(dwr.getDateFrom()));
		bean.setDateTo(DateConverter.dateToXmlCalendar(dwr.getDateTo()));
		bean.setDocIdentifier(dwr.getDocIdentifier());
		bean.setOwnerIdentifier(dwr.getOwnerIdentifier());
		bean.setProcessType(dwr.getProcessType());
		bean.setDocType(dwr.getDocType());
		
		// The queue type, manual-process flag and base-CNPJ search flag go straight through as
		// well.
		bean.setQueueType(dwr.getQueueType());
		bean.setManualProcess(dwr.getManualProcess());
		bean.setFindBaseCnpj(dwr.getFindBaseCnpj());
				
		return bean;
	}
	
}
