package com.telnolia.integrator.components.ws;

/**
 * Part of the stand-in for the maker's tracking client (com.telnolia.integrator), which no
 * registry serves: where XFireWSService sends (the service's address or, with wsdlIsURL, its
 * WSDL address), the operation called and its extra parameters ("name=value" pairs separated by
 * ';').
 */
public class WSServiceParams {

	private String url;
	private String operation;
	private String paramsTokens;
	private boolean wsdlIsURL;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public String getParamsTokens() {
		return paramsTokens;
	}

	public void setParamsTokens(String paramsTokens) {
		this.paramsTokens = paramsTokens;
	}

	public boolean isWsdlIsURL() {
		return wsdlIsURL;
	}

	public void setWsdlIsURL(boolean wsdlIsURL) {
		this.wsdlIsURL = wsdlIsURL;
	}
}
