/*
 * Serializable, mutable bean grouping message search criteria: a communication date pair, a
 * MessageType and a FlowType, plus string fields codEmi, cnpjEmi, messageIdentifier, serieRps,
 * numberRps and xsd. Every field is reference-typed and starts as null. The setters store values
 * exactly as given, with no trimming, formatting or checks.
 */
package com.evbenix.sped.filter;

import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;

import java.io.Serializable;
import java.util.Date;

public class SefazMessageFilter implements Serializable {
	private static final long serialVersionUID = -2328382222939615551L;
	/**
	 * Independent of finalCommunication; nothing checks that it comes first.
	 */
	private Date initialCommunication;
	private Date finalCommunication;
	private MessageType messageType;
	private FlowType flowType;
	private String codEmi;
	private String cnpjEmi;
	private String messageIdentifier;
	private String serieRps;
	/**
	 * Kept as a String, so leading zeros and any non-digit text pass through unchanged.
	 */
	private String numberRps;
	private String xsd;

	public Date getInitialCommunication() {
		return initialCommunication;
	}

	/**
	 * Keeps the caller's Date instance rather than a copy.
	 */
	public void setInitialCommunication(Date initialCommunication) {
		this.initialCommunication = initialCommunication;
	}

	public Date getFinalCommunication() {
		return finalCommunication;
	}

	public void setFinalCommunication(Date finalCommunication) {
		this.finalCommunication = finalCommunication;
	}

	public MessageType getMessageType() {
		return messageType;
	}

	public void setMessageType(MessageType messageType) {
		this.messageType = messageType;
	}

	public FlowType getFlowType() {
		return flowType;
	}

	public void setFlowType(FlowType flowType) {
		this.flowType = flowType;
	}

	public void setCnpjEmi(String cnpjEmi) {
		this.cnpjEmi = cnpjEmi;
	}

	public String getCnpjEmi() {
		return cnpjEmi;
	}

	public String getCodEmi() {
		return codEmi;
	}

	public void setCodEmi(String codEmi) {
		this.codEmi = codEmi;
	}

	public String getMessageIdentifier() {
		return messageIdentifier;
	}

	public void setMessageIdentifier(String messageIdentifier) {
		this.messageIdentifier = messageIdentifier;
	}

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

	public String getXsd() {
		return xsd;
	}

	public void setXsd(String xsd) {
		this.xsd = xsd;
	}

}
