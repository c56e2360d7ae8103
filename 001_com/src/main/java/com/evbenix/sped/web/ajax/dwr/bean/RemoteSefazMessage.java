/*
 * Holds one message record for transfer to the browser through DWR: an int id, a message type and
 * a flow type, a communication Date, and five strings, each with a plain getter and setter. It
 * also implements Serializable, so the same object can be written and read by Java serialization.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import java.util.Date;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

@DataTransferObject
public class RemoteSefazMessage implements Serializable {

	/**
	 * Fixed serialization version; changing it makes previously serialized instances fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 3264529143853352555L;

	/**
	 * The three int fields default to 0 and cannot be null, so an unset id or type looks the same
	 * as a real value of 0.
	 */
	@RemoteProperty
	 private int id;
	 
	 @RemoteProperty
	 private int messageType;
	 
	 @RemoteProperty
	 private int flowType;
	 
	 @RemoteProperty
	 private Date communicationDate;
	 
	 @RemoteProperty
	 private String messageIdentifier;
	 
	 @RemoteProperty
	 private String codEmi;
	 
	 @RemoteProperty
	 private String codIBGE;
	 
	 @RemoteProperty
	 private String url;
	 
	 @RemoteProperty
	 private String xsd;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getMessageType() {
		return messageType;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	public int getFlowType() {
		return flowType;
	}

	public void setFlowType(int flowType) {
		this.flowType = flowType;
	}

	/**
	 * Returns the stored Date itself, not a copy, so a caller that mutates it also changes this
	 * message's communicationDate.
	 */
	public Date getCommunicationDate() {
		return communicationDate;
	}

	public void setCommunicationDate(Date communicationDate) {
		this.communicationDate = communicationDate;
	}

	public String getMessageIdentifier() {
		return messageIdentifier;
	}

	public void setMessageIdentifier(String messageIdentifier) {
		this.messageIdentifier = messageIdentifier;
	}

	public String getCodEmi() {
		return codEmi;
	}

	public void setCodEmi(String codEmi) {
		this.codEmi = codEmi;
	}

	public String getCodIBGE() {
		return codIBGE;
	}

	public void setCodIBGE(String codIBGE) {
		this.codIBGE = codIBGE;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getXsd() {
		return xsd;
	}

	public void setXsd(String xsd) {
		this.xsd = xsd;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	 
}
