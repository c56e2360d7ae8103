/*
 * Declares the client-side contract for a remote SOAP tracking service, with JAX-WS annotations
 * that map each Java method to an operation. Three operations take the same TrackingFilter: one
 * returns a page of TrackingData, one returns a Long count, and one returns a byte array export.
 * Every request and response travels inside a named wrapper element in the service namespace,
 * while parameters and results carry an empty namespace. TrackingWSService turns this interface
 * into a live proxy.
 */
package com.evbenix.sped.ws.tracking;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The name and namespace here must match the WSDL's port type, or the proxy from
 * TrackingWSService.getTrackingWSPort cannot bind to it. getTrackingByFilter takes startIndex and
 * limit as nullable Integer objects alongside the filter, so the service decides paging. The
 * wrapper class names must match the request and response classes in this package, which the
 * runtime uses to marshal each call.
 */
@WebService(name = "TrackingWS", targetNamespace = "http://tracking.ws.sped.evbenix.com/")
public interface TrackingWS {

	/**
	 * 
	 * @return returns boolean
	 */
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "isPublish", targetNamespace = "http://tracking.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.tracking.IsPublish")
	@ResponseWrapper(localName = "isPublishResponse", targetNamespace = "http://tracking.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.tracking.IsPublishResponse")
	public boolean isPublish();

	/**
	 * 
	 * @param startIndex
	 * @param limit
	 * @param filter
	 * @return returns java.util.List<com.evbenix.sped.ws.tracking.TrackingData>
	 */
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "getTrackingByFilter", targetNamespace = "http://tracking.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.tracking.GetTrackingByFilter")
	@ResponseWrapper(localName = "getTrackingByFilterResponse", targetNamespace = "http://tracking.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.tracking.GetTrackingByFilterResponse")
	public List<TrackingData> getTrackingByFilter(
			@WebParam(name = "filter", targetNamespace = "") TrackingFilter filter,
			@WebParam(name = "startIndex", targetNamespace = "") Integer startIndex,
			@WebParam(name = "limit", targetNamespace = "") Integer limit);

	/**
	 * 
	 * @param filter
	 * @return returns byte[]
	 */
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "getTrackingExcelExport", targetNamespace = "http://tracking.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.tracking.GetTrackingExcelExport")
	@ResponseWrapper(localName = "getTrackingExcelExportResponse", targetNamespace = "http://tracking.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.tracking.GetTrackingExcelExportResponse")
	public byte[] getTrackingExcelExport(
			@WebParam(name = "filter", targetNamespace = "") TrackingFilter filter);

	/**
	 * 
	 * @param filter
	 * @return returns java.lang.Long
	 */
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "getTrackingCountByFilter", targetNamespace = "http://tracking.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.tracking.GetTrackingCountByFilter")
	@ResponseWrapper(localName = "getTrackingCountByFilterResponse", targetNamespace = "http://tracking.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.tracking.GetTrackingCountByFilterResponse")
	public Long getTrackingCountByFilter(
			@WebParam(name = "filter", targetNamespace = "") TrackingFilter filter);

}
