package com.telnolia.integrator;

/**
 * Part of the stand-in for the maker's tracking client (com.telnolia.integrator), which no
 * registry serves: the content of one message sent by XFireWSService.
 */
public class IntegratorMessage {

	private byte[] message;

	public byte[] getMessage() {
		return message;
	}

	public void setMessage(byte[] message) {
		this.message = message;
	}
}
