/*
 * Declares the SOAP contract for querying the system status. Each operation is wrapped in the
 * generated request and response classes named in its wrapper annotations, under the service
 * namespace. Every operation returns a SistemaStatus value. Callers get an implementation of this
 * interface as a proxy from StatusWSService.getStatusWSPort rather than implementing it
 * themselves.
 */
package com.evbenix.sped.ws.emitente;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://emitente.ws.sped.evbenix.com/", name = "StatusWS")
@XmlSeeAlso({ ObjectFactory.class })
public interface StatusWS {

    // The only operation that takes input: codigoEmitente travels inside the getStatus wrapper as
    // an element with an empty namespace, so the status is asked for one emitter code.
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getStatus", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.GetStatus")
    @WebMethod
    @ResponseWrapper(localName = "getStatusResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.GetStatusResponse")
    public SistemaStatus getStatus(
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        java.lang.Integer codigoEmitente
    );

    // Takes no arguments, so the getStatusScanProducao request wrapper carries no fields.
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getStatusScanProducao", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.GetStatusScanProducao")
    @WebMethod
    @ResponseWrapper(localName = "getStatusScanProducaoResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.GetStatusScanProducaoResponse")
    public SistemaStatus getStatusScanProducao();

    // Same shape as getStatusScanProducao, but it targets its own getStatusScanHomologacao wrapper
    // pair.
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getStatusScanHomologacao", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.GetStatusScanHomologacao")
    @WebMethod
    @ResponseWrapper(localName = "getStatusScanHomologacaoResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.GetStatusScanHomologacaoResponse")
    public SistemaStatus getStatusScanHomologacao();
}
