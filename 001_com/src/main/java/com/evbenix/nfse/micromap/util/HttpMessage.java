/*
 * Holds a prepared commons-httpclient method and its body text, both set once in the constructor
 * and only read afterwards through the getters.
 */
package com.evbenix.nfse.micromap.util;

import org.apache.commons.httpclient.HttpMethod;

/**
 * One HTTP request to the MicroMap service: the method to execute (POST with the encrypted body,
 * or GET with the values in the path) and the body text that is logged as the request. The URL
 * is already in the method.
 */
public class HttpMessage {

	private HttpMethod method;
	private String bodyMessage;

	/**
	 * Leaves both the method and the body null.
	 */
	public HttpMessage() {
	}

	public HttpMessage(HttpMethod method, String bodyMessage, String url) {
		this.method = method;
		this.bodyMessage = bodyMessage;
	}

	public HttpMethod getMethod() {
		return method;
	}

	public String getBodyMessage() {
		return bodyMessage;
	}
}
