/*
 * Declares the SOAP contract a client uses to manage profiles (Perfil): a filtered list taking
 * descricao, registro and quantidade, a count filtered by descricao, a lookup by codigoPerfil,
 * removal, registration, and a list of NamedMenu entries. Each operation's arguments and result
 * travel inside the request and response wrapper classes named in its annotations, which JAXB
 * binds to XML. A Perfil carries its Emitente, Fila and Menu lists, so a single call moves the
 * whole nested graph. Every operation except retornarPerfil and retornarListaMenus declares
 * PersistenceException_Exception, so callers must catch it.
 */
package com.evbenix.sped.ws.perfil;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * This namespace must match the targetNamespace in every RequestWrapper and ResponseWrapper below.
 * If they differ, request elements will not resolve to the expected operation. Parameters and
 * results use an empty namespace, so their child elements are written unqualified. The wrapper
 * localNames are the operation element names exchanged on the wire. For example, cadastrarPerfl
 * appears exactly as spelled in both the method and its wrapper, so renaming either one changes
 * the message format and breaks clients.
 */
@WebService(targetNamespace = "http://perfil.ws.sped.evbenix.com/", name = "PerfilWS")
@XmlSeeAlso({
    // Adds ObjectFactory to the JAXB context built for this interface. The classes that factory
    // references then become known to the binding without being named directly in any method
    // signature.
    ObjectFactory.class
})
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
     * @return
     *     returns java.util.List<com.evbenix.sped.ws.perfil.NamedMenu>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarListaMenus", targetNamespace = "http://perfil.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.perfil.RetornarListaMenus")
    @ResponseWrapper(localName = "retornarListaMenusResponse", targetNamespace = "http://perfil.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.perfil.RetornarListaMenusResponse")
    public List<NamedMenu> retornarListaMenus();

}
