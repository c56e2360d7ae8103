/*
 * Declares the contract of the sistema web service, which has three operations that take no
 * parameters. Each call is sent inside a request wrapper element and answered inside a response
 * wrapper element. The wrapper annotations name both elements and map them to classes of this
 * package. SistemaWSService hands out proxies that implement this interface.
 */
package com.evbenix.sped.ws.sistema;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

import net.java.dev.jaxb.array.StringArray;

@WebService(targetNamespace = "http://sistema.ws.sped.evbenix.com/", name = "SistemaWS")
@XmlSeeAlso({
    // Both registries are listed so the binding context also knows the StringArray type that
    // retornarLogSistema returns, which lives in the other package.
    ObjectFactory.class,
    net.java.dev.jaxb.array.ObjectFactory.class
})
public interface SistemaWS {

    // Returns nothing yet still declares a response wrapper, so a call waits for the empty reply
    // element rather than being one-way.
    @WebMethod
    @RequestWrapper(localName = "limparLogSistema", targetNamespace = "http://sistema.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.sistema.LimparLogSistema")
    @ResponseWrapper(localName = "limparLogSistemaResponse", targetNamespace = "http://sistema.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.sistema.LimparLogSistemaResponse")
    public void limparLogSistema();

    /**
     *
     * @return
     *     returns java.util.List<net.java.dev.jaxb.array.StringArray>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarLogSistema", targetNamespace = "http://sistema.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.sistema.RetornarLogSistema")
    @ResponseWrapper(localName = "retornarLogSistemaResponse", targetNamespace = "http://sistema.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.sistema.RetornarLogSistemaResponse")
    public List<StringArray> retornarLogSistema();

    /**
     *
     * @return
     *     returns java.lang.String
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarModulo", targetNamespace = "http://sistema.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.sistema.RetornarModulo")
    @ResponseWrapper(localName = "retornarModuloResponse", targetNamespace = "http://sistema.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.sistema.RetornarModuloResponse")
    public String retornarModulo();

}
