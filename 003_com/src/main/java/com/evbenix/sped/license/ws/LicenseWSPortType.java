/*
 * Declares the two remote operations of the license service. A proxy from LicenseWS turns each
 * call into a SOAP request whose wrapper element is the named request class and whose SOAP action
 * is the urn value. retornarLicencasDisponiveis waits for a list of strings, while
 * confirmarAtualizacao is fire-and-forget.
 */
package com.evbenix.sped.license.ws;

import java.util.List;

import javax.jws.Oneway;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(name = "LicenseWSPortType", targetNamespace = "http://ws.license.sped.evbenix.com")
public interface LicenseWSPortType {

    /**
     * The wrappers name RetornarLicencasDisponiveis and its Response class, so the three
     * parameters become that wrapper's elements in this order and the response's return list
     * becomes the result.
     */
    @WebResult(targetNamespace = "http://ws.license.sped.evbenix.com")
    @RequestWrapper(localName = "retornarLicencasDisponiveis", targetNamespace = "http://ws.license.sped.evbenix.com", className = "com.evbenix.sped.license.ws.RetornarLicencasDisponiveis")
    @ResponseWrapper(localName = "retornarLicencasDisponiveisResponse", targetNamespace = "http://ws.license.sped.evbenix.com", className = "com.evbenix.sped.license.ws.RetornarLicencasDisponiveisResponse")
    @WebMethod(action = "urn:retornarLicencasDisponiveis")
    public List<String> retornarLicencasDisponiveis(
        @WebParam(name = "instalacao", targetNamespace = "http://ws.license.sped.evbenix.com")
        String instalacao,
        @WebParam(name = "cnpj", targetNamespace = "http://ws.license.sped.evbenix.com")
        Long cnpj,
        @WebParam(name = "codigoProduto", targetNamespace = "http://ws.license.sped.evbenix.com")
        Integer codigoProduto);

    /**
     * Marked one-way, so there is no response wrapper and the call does not wait for a reply from
     * the server.
     */
    @Oneway
    @RequestWrapper(localName = "confirmarAtualizacao", targetNamespace = "http://ws.license.sped.evbenix.com", className = "com.evbenix.sped.license.ws.ConfirmarAtualizacao")
    @WebMethod(action = "urn:confirmarAtualizacao")
    public void confirmarAtualizacao(
        @WebParam(name = "chave", targetNamespace = "http://ws.license.sped.evbenix.com")
        String chave,
        @WebParam(name = "idAtualizacao", targetNamespace = "http://ws.license.sped.evbenix.com")
        String idAtualizacao);

}
