/*
 * Declares the client-side SOAP contract for two void operations. Both take an Integer, a String
 * and a List of String, and the detailed variant adds a List of String and a List of Boolean. A
 * proxy obtained from CancelamentoWSService implements this interface, and each call is marshalled
 * through the EnviarEmail or EnviarEmailComDetalhes wrapper named in its annotations.
 */
package com.evbenix.sped.ws.cancelamento;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * Wrapper elements use this namespace, but every parameter sets an empty namespace, so the child
 * elements inside each wrapper are sent unqualified. Neither method is marked one-way, so each
 * call waits for its empty response wrapper.
 */
@WebService(targetNamespace = "http://cancelamento.ws.sped.evbenix.com/", name = "CancelamentoWS")
@XmlSeeAlso({
    // Brings ObjectFactory into the JAXB context, so the four request and response element
    // declarations it registers are known when messages are bound.
    ObjectFactory.class
})
public interface CancelamentoWS {


    /**
     * 
     * @param apelidosEmail
     * @param codigoEmitente
     * @param ccosEmail
     * @param chave
     * @param listaDestinatarios
     */
    @WebMethod
    @RequestWrapper(localName = "enviarEmailComDetalhes", targetNamespace = "http://cancelamento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.cancelamento.EnviarEmailComDetalhes")
    @ResponseWrapper(localName = "enviarEmailComDetalhesResponse", targetNamespace = "http://cancelamento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.cancelamento.EnviarEmailComDetalhesResponse")
    public void enviarEmailComDetalhes(
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente,
        @WebParam(name = "chave", targetNamespace = "")
        String chave,
        @WebParam(name = "listaDestinatarios", targetNamespace = "")
        List<String> listaDestinatarios,
        @WebParam(name = "apelidosEmail", targetNamespace = "")
        List<String> apelidosEmail,
        @WebParam(name = "ccosEmail", targetNamespace = "")
        List<Boolean> ccosEmail);

    /**
     * 
     * @param codigoEmitente
     * @param chave
     * @param listaDestinatarios
     */
    @WebMethod
    @RequestWrapper(localName = "enviarEmail", targetNamespace = "http://cancelamento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.cancelamento.EnviarEmail")
    @ResponseWrapper(localName = "enviarEmailResponse", targetNamespace = "http://cancelamento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.cancelamento.EnviarEmailResponse")
    public void enviarEmail(
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente,
        @WebParam(name = "chave", targetNamespace = "")
        String chave,
        @WebParam(name = "listaDestinatarios", targetNamespace = "")
        List<String> listaDestinatarios);

}
