/*
 * Lists mail protocols with codes 0 to 2; the public setters change a constant's name or code
 * program-wide, since each constant is one shared instance.
 */
package com.evbenix.sped.model;

/**
 * Protocolo
 */
public enum Protocolo {
	POP("pop", 0),
	IMAP("imap", 1),
	SMTP("smtp", 2);

	private String protocolName;
	private Integer protocolCode;

	Protocolo(String protocolName, Integer protocolCode) {
		setProtocolName(protocolName);
		setProtocolCode(protocolCode);
	}

	public String getProtocolName() {
		return protocolName;
	}

	public void setProtocolName(String protocolName) {
		this.protocolName = protocolName;
	}

	public Integer getProtocolCode() {
		return protocolCode;
	}

	public void setProtocolCode(Integer protocolCode) {
		this.protocolCode = protocolCode;
	}

}
