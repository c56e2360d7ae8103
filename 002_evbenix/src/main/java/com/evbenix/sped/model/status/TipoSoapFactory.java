/*
 * Selects a SOAP version by numeric code and supplies the matching Axiom SOAPFactory for building
 * messages.
 */
package com.evbenix.sped.model.status;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.soap.SOAPFactory;

public enum TipoSoapFactory {
	SOAP_1_1(1),
	SOAP_1_2(2);
	
	private int code;
	TipoSoapFactory(int code) {
		this.code = code;
	}
	public int getCode() {
		return code;
	}
	
	/**
	 * Any code other than 1 or 2 returns null.
	 */
	public static TipoSoapFactory get(int code) {
		switch (code) {
		case 1: return SOAP_1_1;
		case 2: return SOAP_1_2;
		}
		return null;
	}
	
	/**
	 * Both constants have their own case, so the default branch, which also yields SOAP 1.1, is
	 * not reached.
	 */
	public SOAPFactory getSoapFactory() {
		switch (this) {
		case SOAP_1_1: return OMAbstractFactory.getSOAP11Factory();
		case SOAP_1_2: return OMAbstractFactory.getSOAP12Factory();
		default:
			return OMAbstractFactory.getSOAP11Factory();
		}
	}
}
