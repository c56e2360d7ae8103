/*
 * Declares the SOAP client contract for managing authentication records: counting them by name,
 * fetching one by identifier, listing a filtered batch, registering one, deleting one and listing
 * all. JAX-WS builds a dynamic proxy from these annotations. Each call is marshalled into the
 * request wrapper class named in its RequestWrapper and sent. The return element of the response
 * wrapper is then unwrapped into the method's result. The two void operations declare
 * PersistenceException_Exception, which the runtime raises when the server replies with the
 * matching SOAP fault. Parameters and results use an empty namespace, so their elements are
 * written unqualified inside the namespaced wrapper element. A proxy comes from the
 * getAutenticacaoWSPort methods of AutenticacaoWSService.
 */
package com.evbenix.sped.ws.authentication;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The name and target namespace must match the portType in the service's WSDL. Each wrapper
 * localName must also match an element declared in ObjectFactory under the same namespace.
 * Renaming any of these makes requests stop lining up with the elements the server expects.
 * XmlSeeAlso pulls ObjectFactory into the JAXB context, so its element declarations are known when
 * messages are marshalled and unmarshalled, including the PersistenceException fault element.
 * Operations without WebResult return void but still send a request and wait for a response
 * wrapper, because none is marked one-way.
 */
@WebService(name = "AutenticacaoWS", targetNamespace = "http://authentication.ws.sped.evbenix.com/")
@XmlSeeAlso({ ObjectFactory.class })
public interface AutenticacaoWS {


    /**
     * 
     * @param nome
     * @return
     *     returns java.lang.Long
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarQuantidadeAutenticacoes", targetNamespace = "http://authentication.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.authentication.RetornarQuantidadeAutenticacoes")
    @ResponseWrapper(localName = "retornarQuantidadeAutenticacoesResponse", targetNamespace = "http://authentication.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.authentication.RetornarQuantidadeAutenticacoesResponse")
    public Long retornarQuantidadeAutenticacoes(
        @WebParam(name = "nome", targetNamespace = "")
        String nome);

    /**
     * 
     * @param identificador
     * @return
     *     returns com.evbenix.sped.ws.authentication.Autenticacao
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarAutenticacao", targetNamespace = "http://authentication.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.authentication.RetornarAutenticacao")
    @ResponseWrapper(localName = "retornarAutenticacaoResponse", targetNamespace = "http://authentication.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.authentication.RetornarAutenticacaoResponse")
    public Autenticacao retornarAutenticacao(
        @WebParam(name = "identificador", targetNamespace = "")
        Integer identificador);

    /**
     * 
     * @param nome
     * @param registro
     * @param quantidade
     * @return
     *     returns java.util.List<com.evbenix.sped.ws.authentication.Autenticacao>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarAutenticacoes", targetNamespace = "http://authentication.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.authentication.RetornarAutenticacoes")
    @ResponseWrapper(localName = "retornarAutenticacoesResponse", targetNamespace = "http://authentication.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.authentication.RetornarAutenticacoesResponse")
    public List<Autenticacao> retornarAutenticacoes(
        @WebParam(name = "nome", targetNamespace = "")
        String nome,
        @WebParam(name = "registro", targetNamespace = "")
        Integer registro,
        @WebParam(name = "quantidade", targetNamespace = "")
        Integer quantidade);

    /**
     * 
     * @param autenticacao
     * @throws PersistenceException_Exception
     */
    @WebMethod
    @RequestWrapper(localName = "cadastrarAutenticacao", targetNamespace = "http://authentication.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.authentication.CadastrarAutenticacao")
    @ResponseWrapper(localName = "cadastrarAutenticacaoResponse", targetNamespace = "http://authentication.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.authentication.CadastrarAutenticacaoResponse")
    public void cadastrarAutenticacao(
        @WebParam(name = "autenticacao", targetNamespace = "")
        Autenticacao autenticacao)
        throws PersistenceException_Exception
    ;

    /**
     * 
     * @param codigoAutenticacao
     * @throws PersistenceException_Exception
     */
    @WebMethod
    @RequestWrapper(localName = "excluirAutenticacao", targetNamespace = "http://authentication.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.authentication.ExcluirAutenticacao")
    @ResponseWrapper(localName = "excluirAutenticacaoResponse", targetNamespace = "http://authentication.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.authentication.ExcluirAutenticacaoResponse")
    public void excluirAutenticacao(
        @WebParam(name = "codigoAutenticacao", targetNamespace = "")
        Integer codigoAutenticacao)
        throws PersistenceException_Exception
    ;

    /**
     * 
     * @return
     *     returns java.util.List<com.evbenix.sped.ws.authentication.Autenticacao>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarTodas", targetNamespace = "http://authentication.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.authentication.RetornarTodas")
    @ResponseWrapper(localName = "retornarTodasResponse", targetNamespace = "http://authentication.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.authentication.RetornarTodasResponse")
    public List<Autenticacao> retornarTodas();

}
