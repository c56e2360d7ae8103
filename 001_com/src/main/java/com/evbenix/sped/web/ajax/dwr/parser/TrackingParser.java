/*
 * Turns web-service TrackingData into the remote tracking bean, normalizing values along the way.
 * The private helpers replace null numbers with zero and blank text with null, so the client never
 * sees an empty string or a null number. The reverse conversion returns null.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteTracking;
import com.evbenix.sped.web.util.DateConverter;
import com.evbenix.sped.ws.tracking.TrackingData;

public class TrackingParser implements RemoteParserable<RemoteTracking, TrackingData>{

	@Override
	public RemoteTracking beanToDWR(TrackingData bean) throws RemoteException {
		RemoteTracking dwr = new RemoteTracking();
		
		dwr.setInitialDate(DateConverter.xmlCalendarToDate(bean.getInitialDate()));
		dwr.setFinalDate(DateConverter.xmlCalendarToDate(bean.getFinalDate()));
		
		// A null owner identifier becomes 0, and a login of "   " becomes null.
		dwr.setOwnerIdentifier(getLongValue(bean.getOwnerIdentifier()));
		dwr.setType(getIntValue(bean.getType()));
		dwr.setProcessingType(getIntValue(bean.getProcessingType()));
		dwr.setSerialNumber(getStringValue(bean.getSerialNumber()));
		dwr.setDocumentNumber(getLongValue(bean.getDocumentNumber()));
		dwr.setDocIdentifier(getStringValue(bean.getDocIdentifier()));
		dwr.setStatus(getIntValue(bean.getStatus()));
		dwr.setLogin(getStringValue(bean.getLogin()));
		dwr.setCount(getLongValue(bean.getCount()));
		dwr.setOwner(getStringValue(bean.getOwner()));
		
		return dwr;
	}

	@Override
	public TrackingData dwrToBean(RemoteTracking dwr) throws RemoteException {
		//NÃO IMPLEMENTADO
		return null;
	}

	/**
	 * Checking for null first avoids the NullPointerException that auto-unboxing a null Integer
	 * would throw.
	 */
	private int getIntValue(Integer intValue) {
		return intValue != null ? intValue : 0;
	}
	
	private long getLongValue(Long longValue) {
		return longValue != null ? longValue : 0;
	}
	
	private String getStringValue(String stringValue) {
		// trim is only used for the emptiness test, so a non-blank value is returned untrimmed;
		// for example, " A " stays " A ".
		return stringValue != null && !stringValue.trim().isEmpty() ? stringValue : null;
	}
}
