/*
 * Service endpoint interface for the retorno web service: one operation sends an int and gets back
 * a list of Retorno records, carried in request and response wrapper beans.
 */
package com.evbenix.sped.ws.retorno;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(name = "RetornoWS", targetNamespace = "http://retorno.ws.sped.evbenix.com/")
@XmlSeeAlso({
    ObjectFactory.class
})
public interface RetornoWS {


    // arg0 is placed into RetornarRetornosNaoRetornados, and the list is taken from the response's
    // repeated return elements. A persistence fault arrives as PersistenceException_Exception.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarRetornosNaoRetornados", targetNamespace = "http://retorno.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.retorno.RetornarRetornosNaoRetornados")
    @ResponseWrapper(localName = "retornarRetornosNaoRetornadosResponse", targetNamespace = "http://retorno.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.retorno.RetornarRetornosNaoRetornadosResponse")
    public List<Retorno> retornarRetornosNaoRetornados(
            @WebParam(name = "arg0", targetNamespace = "")
            int arg0)
            throws PersistenceException_Exception
    ;

}
