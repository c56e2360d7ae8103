/*
 * Describes a SOAP service for profiles in JAX-WS terms, so a runtime can bind an endpoint or a
 * proxy to it and map each Java call to a message. Every operation is wrapper style: its arguments
 * become child elements of a request element whose local name and JAXB class come from its
 * RequestWrapper, and its result comes back inside the element named by the matching
 * ResponseWrapper. Two operations filter on the same descricao string, one returning Perfil
 * objects and the other a Long count. The rest fetch or remove a single profile by codigoPerfil,
 * store a whole Perfil, or list NamedMenu entries. Four of the six operations declare the checked
 * PersistenceException_Exception, while retornarPerfil and retornarListaMenus declare none.
 */
package com.evbenix.sped.ws.perfil;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The service name, the targetNamespace, each operation name (the Java method name, since
 * WebMethod sets none) and each wrapper localName together make up the wire contract. Renaming any
 * of them changes the messages exchanged and breaks the other side unless it changes too, and that
 * includes the spelling cadastrarPerfl. An empty targetNamespace on parameters and results makes
 * those elements unqualified. Integer and Long are boxed types, so registro, quantidade or
 * codigoPerfil may arrive as null when the element is absent.
 */
@WebService(name = "PerfilWS", targetNamespace = "http://perfil.ws.sped.evbenix.com/")
public interface PerfilWS {


    /**
     * 
     * @param descricao
     * @param registro
     * @param quantidade
     * @return
     *     returns java.util.List<com.evbenix.sped.ws.perfil.Perfil>
     * @throws PersistenceException_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarPerfis", targetNamespace = "http://perfil.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.perfil.RetornarPerfis")
    @ResponseWrapper(localName = "retornarPerfisResponse", targetNamespace = "http://perfil.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.perfil.RetornarPerfisResponse")
    public List<Perfil> retornarPerfis(
        @WebParam(name = "descricao", targetNamespace = "")
        String descricao,
        @WebParam(name = "registro", targetNamespace = "")
        Integer registro,
        @WebParam(name = "quantidade", targetNamespace = "")
        Integer quantidade)
        throws PersistenceException_Exception
    ;

    /**
     * 
     * @param descricao
     * @return
     *     returns java.lang.Long
     * @throws PersistenceException_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarQuantidadePerfis", targetNamespace = "http://perfil.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.perfil.RetornarQuantidadePerfis")
    @ResponseWrapper(localName = "retornarQuantidadePerfisResponse", targetNamespace = "http://perfil.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.perfil.RetornarQuantidadePerfisResponse")
    public Long retornarQuantidadePerfis(
        @WebParam(name = "descricao", targetNamespace = "")
        String descricao)
        throws PersistenceException_Exception
    ;

    /**
     * 
     * @param codigoPerfil
     * @throws PersistenceException_Exception
     */
    @WebMethod
    @RequestWrapper(localName = "removerPerfil", targetNamespace = "http://perfil.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.perfil.RemoverPerfil")
    @ResponseWrapper(localName = "removerPerfilResponse", targetNamespace = "http://perfil.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.perfil.RemoverPerfilResponse")
    public void removerPerfil(
        @WebParam(name = "codigoPerfil", targetNamespace = "")
        Integer codigoPerfil)
        throws PersistenceException_Exception
    ;

    /**
     * 
     * @param perfil
     * @throws PersistenceException_Exception
     */
    @WebMethod
    @RequestWrapper(localName = "cadastrarPerfl", targetNamespace = "http://perfil.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.perfil.CadastrarPerfl")
    @ResponseWrapper(localName = "cadastrarPerflResponse", targetNamespace = "http://perfil.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.perfil.CadastrarPerflResponse")
    public void cadastrarPerfl(
        @WebParam(name = "perfil", targetNamespace = "")
        Perfil perfil)
        throws PersistenceException_Exception
    ;

    /**
     * 
     * @param codigoPerfil
     * @return
     *     returns com.evbenix.sped.ws.perfil.Perfil
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarPerfil", targetNamespace = "http://perfil.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.perfil.RetornarPerfil")
    @ResponseWrapper(localName = "retornarPerfilResponse", targetNamespace = "http://perfil.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.perfil.RetornarPerfilResponse")
    public Perfil retornarPerfil(
        @WebParam(name = "codigoPerfil", targetNamespace = "")
        Integer codigoPerfil);

    /**
     * 
     * @return
     *     returns java.util.List<com.evbenix.sped.ws.perfil.NamedMenu>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarListaMenus", targetNamespace = "http://perfil.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.perfil.RetornarListaMenus")
    @ResponseWrapper(localName = "retornarListaMenusResponse", targetNamespace = "http://perfil.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.perfil.RetornarListaMenusResponse")
    public List<NamedMenu> retornarListaMenus();
}
