/*
 * Bundles optional search criteria sent from the browser through DWR: a communication Date range,
 * identifier and code strings, two RPS strings, and nullable Integer message and flow types. The
 * class only stores these values. Nothing here checks that the range is ordered or that any field
 * is set, so code reading the filter must handle null in every field.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import java.util.Date;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

@DataTransferObject
public class RemoteSefazMessageFilter implements Serializable {

	/**
	 * Fixed serialization version for this class; keeping it when fields are added lets older
	 * serialized filters still deserialize.
	 */
	private static final long serialVersionUID = 8068387130874441836L;

	/**
	 * There is no check that initialCommunication comes before finalCommunication, so a final
	 * value earlier than the initial one is stored unchanged.
	 */
	@RemoteProperty
	 private Date initialCommunication;
	
	@RemoteProperty
	 private Date finalCommunication;
	
	@RemoteProperty
	 private String messageIdentifier;

	@RemoteProperty
	 private String xsd;
	
	@RemoteProperty
	 private String codEmi;
	
	@RemoteProperty
	 private String cnpjEmi;

	/**
	 * Integer here rather than int as in RemoteSefazMessage, so the type fields can hold null as
	 * well as 0.
	 */
	@RemoteProperty
	 private Integer messageType;
	
	@RemoteProperty
	 private Integer flowType;
	
	@RemoteProperty
	 private String serieRps;
	
	@RemoteProperty
	 private String numberRps;
	

	public String getNumberRps() {
		return numberRps;
	}

	public void setNumberRps(String numberRps) {
		this.numberRps = numberRps;
	}

	public String getSerieRps() {
		return serieRps;
	}

	public void setSerieRps(String serieRps) {
		this.serieRps = serieRps;
	}

	public Date getInitialCommunication() {
		return initialCommunication;
	}

	public void setInitialCommunication(Date initialCommunication) {
		this.initialCommunication = initialCommunication;
	}

	public Date getFinalCommunication() {
		return finalCommunication;
	}

	public void setFinalCommunication(Date finalCommunication) {
		this.finalCommunication = finalCommunication;
	}

	public String getMessageIdentifier() {
		return messageIdentifier;
	}

	public void setMessageIdentifier(String messageIdentifier) {
		this.messageIdentifier = messageIdentifier;
	}

	public String getXsd() {
		return xsd;
	}

	public void setXsd(String xsd) {
		this.xsd = xsd;
	}

	public String getCnpjEmi() {
		return cnpjEmi;
	}

	public void setCnpjEmi(String cnpjEmi) {
		this.cnpjEmi = cnpjEmi;
	}

	public String getCodEmi() {
		return codEmi;
	}

	public void setCodEmi(String codEmi) {
		this.codEmi = codEmi;
	}

	public Integer getMessageType() {
		return messageType;
	}

	public void setMessageType(Integer messageType) {
		this.messageType = messageType;
	}

	public Integer getFlowType() {
		return flowType;
	}

	public void setFlowType(Integer flowType) {
		this.flowType = flowType;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
