/*
 * Declares the remote operations of the config web service as a JAX-WS client interface. Each
 * method names a request and response wrapper class in this package; the runtime copies the method
 * parameters into the request wrapper's fields and reads the result from the response wrapper's
 * return field. For that reason each parameter name must match a field of its wrapper class.
 */
package com.evbenix.sped.ws.config;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://config.ws.sped.evbenix.com/", name = "ConfigWS")
public interface ConfigWS {

	/**
	 * The filter and both Integers become fields of GetConfigs. The two Integers may be null
	 * because their elements are optional there. The returned list comes from the response
	 * wrapper's return list.
	 */
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "getConfigs", targetNamespace = "http://config.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.config.GetConfigs")
	@ResponseWrapper(localName = "getConfigsResponse", targetNamespace = "http://config.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.config.GetConfigsResponse")
	@WebMethod
	public List<Config> getConfigs(@WebParam(name = "configFilter", targetNamespace = "") ConfigFilter configFilter,
			@WebParam(name = "primeiroRegistro", targetNamespace = "") Integer primeiroRegistro,
			@WebParam(name = "limite", targetNamespace = "") Integer limite);

	/**
	 * The response wrapper carries no value, so a call only completes or throws.
	 */
	@RequestWrapper(localName = "salvaConfig", targetNamespace = "http://config.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.config.SalvaConfig")
	@ResponseWrapper(localName = "salvaConfigResponse", targetNamespace = "http://config.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.config.SalvaConfigResponse")
	@WebMethod
	public void salvaConfig(@WebParam(name = "config", targetNamespace = "") Config config);

	/**
	 * The parameter is named arg0 on the wire to match the field in GetTotalConfigs, so renaming
	 * it would break the binding. The result can be null because the return element is optional.
	 */
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "getTotalConfigs", targetNamespace = "http://config.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.config.GetTotalConfigs")
	@ResponseWrapper(localName = "getTotalConfigsResponse", targetNamespace = "http://config.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.config.GetTotalConfigsResponse")
	@WebMethod
	public Integer getTotalConfigs(@WebParam(name = "arg0", targetNamespace = "") ConfigFilter arg0);

	/**
	 * The result is read from a primitive boolean field of IsPublishResponse, so it is never null.
	 */
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "isPublish", targetNamespace = "http://config.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.config.IsPublish")
	@ResponseWrapper(localName = "isPublishResponse", targetNamespace = "http://config.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.config.IsPublishResponse")
	@WebMethod
	public boolean isPublish();
}
