/*
 * Declares the client-side contract of a SOAP licensing service in JAX-WS wrapped style. On each
 * call the arguments are marshalled into the request element named by @RequestWrapper, and the
 * value is read back from the "return" child of the @ResponseWrapper element. Callers do not
 * implement this interface: LicencaWSService.getLicencaWSPort returns a proxy that does.
 * @XmlSeeAlso adds ObjectFactory to the JAXB context so that every wrapper class and Licenca can
 * be bound.
 */
package com.evbenix.sped.ws.licenca;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * This namespace must match the WSDL's target namespace and the QNames used in LicencaWSService
 * and ObjectFactory, or the proxy cannot match operations to messages.
 */
@WebService(targetNamespace = "http://licenca.ws.sped.evbenix.com/", name = "LicencaWS")
@XmlSeeAlso({ObjectFactory.class})
public interface LicencaWS {

    // The two parameters travel as unqualified child elements arg0 and arg1, because their
    // targetNamespace is empty. The Long result is read from the unqualified "return" element.
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarDocumentosEmitidosNoMesEntrada", targetNamespace = "http://licenca.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.licenca.RetornarDocumentosEmitidosNoMesEntrada")
    @WebMethod
    @ResponseWrapper(localName = "retornarDocumentosEmitidosNoMesEntradaResponse", targetNamespace = "http://licenca.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.licenca.RetornarDocumentosEmitidosNoMesEntradaResponse")
    public Long retornarDocumentosEmitidosNoMesEntrada(
            @WebParam(name = "arg0", targetNamespace = "")
            java.lang.Integer arg0,
            @WebParam(name = "arg1", targetNamespace = "")
            java.lang.String arg1
    );

    // The request wrapper for this operation has no children. The call still waits for
    // retornarCodigoInstalacaoResponse and returns the String found in it.
    @WebMethod
    @ResponseWrapper(localName = "retornarCodigoInstalacaoResponse", targetNamespace = "http://licenca.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.licenca.RetornarCodigoInstalacaoResponse")
    @RequestWrapper(localName = "retornarCodigoInstalacao", targetNamespace = "http://licenca.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.licenca.RetornarCodigoInstalacao")
    @WebResult(name = "return", targetNamespace = "")
    public String retornarCodigoInstalacao();

    // Not annotated @Oneway, so the call blocks until the empty sincronizarResponse arrives. A
    // SOAP fault reaches the caller as a WebServiceException.
    @ResponseWrapper(localName = "sincronizarResponse", targetNamespace = "http://licenca.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.licenca.SincronizarResponse")
    @WebMethod
    @RequestWrapper(localName = "sincronizar", targetNamespace = "http://licenca.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.licenca.Sincronizar")
    public void sincronizar();

    // The result is unmarshalled into a Licenca, whose fields are bound in the order given by its
    // propOrder.
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarLicencaModulo", targetNamespace = "http://licenca.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.licenca.RetornarLicencaModulo")
    @WebMethod
    @ResponseWrapper(localName = "retornarLicencaModuloResponse", targetNamespace = "http://licenca.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.licenca.RetornarLicencaModuloResponse")
    public Licenca retornarLicencaModulo(
            @WebParam(name = "arg0", targetNamespace = "")
            java.lang.Integer arg0,
            @WebParam(name = "arg1", targetNamespace = "")
            java.lang.String arg1
    );

    // Same shape as retornarLicencaModulo, but only arg0 is sent.
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarLicencaServer", targetNamespace = "http://licenca.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.licenca.RetornarLicencaServer")
    @WebMethod
    @ResponseWrapper(localName = "retornarLicencaServerResponse", targetNamespace = "http://licenca.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.licenca.RetornarLicencaServerResponse")
    public Licenca retornarLicencaServer(
            @WebParam(name = "arg0", targetNamespace = "")
            java.lang.Integer arg0
    );

    // This operation takes no arguments and returns a Long read from the "return" element.
    @WebMethod
    @ResponseWrapper(localName = "retornarQuantidadeLicencasResponse", targetNamespace = "http://licenca.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.licenca.RetornarQuantidadeLicencasResponse")
    @RequestWrapper(localName = "retornarQuantidadeLicencas", targetNamespace = "http://licenca.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.licenca.RetornarQuantidadeLicencas")
    @WebResult(name = "return", targetNamespace = "")
    public Long retornarQuantidadeLicencas();

    // Differs from retornarDocumentosEmitidosNoMesEntrada only in its element names and in sending
    // arg0 alone.
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarDocumentosEmitidosNoMes", targetNamespace = "http://licenca.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.licenca.RetornarDocumentosEmitidosNoMes")
    @WebMethod
    @ResponseWrapper(localName = "retornarDocumentosEmitidosNoMesResponse", targetNamespace = "http://licenca.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.licenca.RetornarDocumentosEmitidosNoMesResponse")
    public Long retornarDocumentosEmitidosNoMes(
            @WebParam(name = "arg0", targetNamespace = "")
            java.lang.Integer arg0
    );

    // Void but request-response: the caller blocks until atualizaLicencaPorChaveResponse arrives
    // or a fault is raised.
    @WebMethod
    @ResponseWrapper(localName = "atualizaLicencaPorChaveResponse", targetNamespace = "http://licenca.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.licenca.AtualizaLicencaPorChaveResponse")
    @RequestWrapper(localName = "atualizaLicencaPorChave", targetNamespace = "http://licenca.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.licenca.AtualizaLicencaPorChave")
    public void atualizaLicencaPorChave(
            @WebParam(name = "arg0", targetNamespace = "")
            java.lang.String arg0
    );

    // Each repeated "return" element in the response is unmarshalled into one Licenca in the
    // returned list. Both arguments are Integers.
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarLicencas", targetNamespace = "http://licenca.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.licenca.RetornarLicencas")
    @WebMethod
    @ResponseWrapper(localName = "retornarLicencasResponse", targetNamespace = "http://licenca.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.licenca.RetornarLicencasResponse")
    public java.util.List<com.evbenix.sped.ws.licenca.Licenca> retornarLicencas(
            @WebParam(name = "arg0", targetNamespace = "")
            java.lang.Integer arg0,
            @WebParam(name = "arg1", targetNamespace = "")
            java.lang.Integer arg1
    );
}
