/*
 * Service endpoint interface for three SOAP operations in the parametrosistema namespace: one
 * returns a string, one returns a ParametroSistema, and one persists a ParametroSistema. Each
 * operation's request and response are wrapped in the named bean classes, and ObjectFactory is
 * listed so JAXB can find their element declarations. Every operation declares
 * PersistenceException_Exception.
 */
package com.evbenix.sped.ws.parametrosistema;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://parametrosistema.ws.sped.evbenix.com/", name = "ParametroSistemaWS")
@XmlSeeAlso({ ObjectFactory.class })
public interface ParametroSistemaWS {

    // The RetornarVersaoJVM request wrapper has no fields, so the call takes no arguments; the
    // string comes back in an unqualified return element.
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarVersaoJVM", targetNamespace = "http://parametrosistema.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.parametrosistema.RetornarVersaoJVM")
    @ResponseWrapper(localName = "retornarVersaoJVMResponse", targetNamespace = "http://parametrosistema.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.parametrosistema.RetornarVersaoJVMResponse")
    @WebMethod
    public java.lang.String retornarVersaoJVM()
	    throws PersistenceException_Exception;

    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarParametroSistema", targetNamespace = "http://parametrosistema.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.parametrosistema.RetornarParametroSistema")
    @ResponseWrapper(localName = "retornarParametroSistemaResponse", targetNamespace = "http://parametrosistema.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.parametrosistema.RetornarParametroSistemaResponse")
    @WebMethod
    public ParametroSistema retornarParametroSistema()
	    throws PersistenceException_Exception;

    // Returns void, and the argument travels as the unqualified arg0 element of the persistir
    // wrapper, matching the Persistir bean's arg0 field.
    @RequestWrapper(localName = "persistir", targetNamespace = "http://parametrosistema.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.parametrosistema.Persistir")
    @ResponseWrapper(localName = "persistirResponse", targetNamespace = "http://parametrosistema.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.parametrosistema.PersistirResponse")
    @WebMethod
    public void persistir(
	    @WebParam(name = "arg0", targetNamespace = "") ParametroSistema parametroSistema)
	    throws PersistenceException_Exception;
}
