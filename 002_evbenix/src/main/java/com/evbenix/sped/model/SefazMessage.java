/*
 * Records one message exchanged with an external service: its type and direction, identifier, raw
 * content, issuer, municipality, target URL, time of the exchange and schema name. It has only
 * accessors and makes no checks.
 */
package com.evbenix.sped.model;

import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;
import java.io.Serializable;
import java.util.Date;

/**
 * A message exchanged with a municipality's service (table SEFAZ_MESSAGE).
 */
public class SefazMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	/**
	 * Type and direction are the enums MessageType and FlowType, so each field holds exactly one
	 * constant or null.
	 */
	private MessageType messageType;
	private FlowType flowType;
	private String messageId;
	/**
	 * The raw bytes are shared with callers, not copied.
	 */
	private byte[] content;
	private Emitente emitente;
	private Municipio municipio;
	private String url;
	/**
	 * Date is mutable and is stored by reference.
	 */
	private Date communicationDate;
	/**
	 * Kept as a String naming the schema; nothing here loads or applies it.
	 */
	private String xsd;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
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

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public byte[] getContent() {
		return content;
	}

	public void setContent(byte[] content) {
		this.content = content;
	}

	public Emitente getEmitente() {
		return emitente;
	}

	public void setEmitente(Emitente emitente) {
		this.emitente = emitente;
	}

	public Municipio getMunicipio() {
		return municipio;
	}

	public void setMunicipio(Municipio municipio) {
		this.municipio = municipio;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Date getCommunicationDate() {
		return communicationDate;
	}

	public void setCommunicationDate(Date communicationDate) {
		this.communicationDate = communicationDate;
	}

	public String getXsd() {
		return xsd;
	}

	public void setXsd(String xsd) {
		this.xsd = xsd;
	}

}
