/*
 * Declares the SOAP operations of the portal service as a JAX-WS endpoint interface, and
 * PortalWSService.getPortalWSPort returns a proxy that implements it. Each method is a wrapped
 * operation: its parameters are marshalled into the request bean named in @RequestWrapper, and its
 * result is taken from the _return field of the bean named in @ResponseWrapper. Several listing
 * operations are paired with a count operation that takes the same filters without registro and
 * quantidade. Every parameter is a reference type (String, Integer, Long, XMLGregorianCalendar,
 * List or a bean), so a caller may pass null for any of them.
 */
package com.evbenix.portal.ws;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The targetNamespace here is repeated in every wrapper annotation below and in the QNames built
 * by PortalWSService. Changing it in one place alone breaks the match between this interface and
 * the service description.
 */
@WebService(targetNamespace = "http://ws.portal.evbenix.com/", name = "PortalWS")
public interface PortalWS {

    /**
     * Takes a login and yields one DadosResumidosUsuario, carried in the _return field of
     * RetornarUsuarioResponse. Unlike the list fields, that field has no default, so the result
     * can be null.
     */
    @WebResult(name = "", targetNamespace = "")
    @RequestWrapper(localName = "retornarUsuario", targetNamespace = "http://ws.portal.evbenix.com/", className = "com.evbenix.portal.ws.RetornarUsuario")
    @WebMethod
    @ResponseWrapper(localName = "retornarUsuarioResponse", targetNamespace = "http://ws.portal.evbenix.com/", className = "com.evbenix.portal.ws.RetornarUsuarioResponse")
    public DadosResumidosUsuario retornarUsuario(
        @WebParam(name = "login", targetNamespace = "")
        String login);

    /**
     * Takes nome and login as text filters plus two boxed Integers, registro and quantidade, which
     * a caller may pass as null. The list comes from RetornarUsuariosResponse.
     */
    @WebResult(name = "", targetNamespace = "")
    @RequestWrapper(localName = "retornarUsuarios", targetNamespace = "http://ws.portal.evbenix.com/", className = "com.evbenix.portal.ws.RetornarUsuarios")
    @WebMethod
    @ResponseWrapper(localName = "retornarUsuariosResponse", targetNamespace = "http://ws.portal.evbenix.com/", className = "com.evbenix.portal.ws.RetornarUsuariosResponse")
    public List<DadosResumidosUsuario> retornarUsuarios(
        @WebParam(name = "nome", targetNamespace = "")
        String nome,
        @WebParam(name = "login", targetNamespace = "")
        String login,
        @WebParam(name = "registro", targetNamespace = "")
        Integer registro,
        @WebParam(name = "quantidade", targetNamespace = "")
        Integer quantidade);

    /**
     * Takes the same nome and login filters as retornarUsuarios, but not registro or quantidade.
     * The result is a boxed Long from RetornarQuantidadeUsuariosResponse and may be null.
     */
    @WebResult(name = "", targetNamespace = "")
    @RequestWrapper(localName = "retornarQuantidadeUsuarios", targetNamespace = "http://ws.portal.evbenix.com/", className = "com.evbenix.portal.ws.RetornarQuantidadeUsuarios")
    @WebMethod
    @ResponseWrapper(localName = "retornarQuantidadeUsuariosResponse", targetNamespace = "http://ws.portal.evbenix.com/", className = "com.evbenix.portal.ws.RetornarQuantidadeUsuariosResponse")
    public Long retornarQuantidadeUsuarios(
        @WebParam(name = "nome", targetNamespace = "")
        String nome,
        @WebParam(name = "login", targetNamespace = "")
        String login);

    /**
     * The XML element is named usuario, not after the Java parameter. Renaming the parameter is
     * harmless, but changing the WebParam name changes what goes on the wire.
     */
    @WebMethod
    @RequestWrapper(localName = "cadastrarUsuario", targetNamespace = "http://ws.portal.evbenix.com/", className = "com.evbenix.portal.ws.CadastrarUsuario")
    @ResponseWrapper(localName = "cadastrarUsuarioResponse", targetNamespace = "http://ws.portal.evbenix.com/", className = "com.evbenix.portal.ws.CadastrarUsuarioResponse")
    public void cadastrarUsuario(
        @WebParam(name = "usuario", targetNamespace = "")
        DadosResumidosUsuario dadosResumidosUsuario);

    @WebMethod
    @RequestWrapper(localName = "excluirUsuario", targetNamespace = "http://ws.portal.evbenix.com/", className = "com.evbenix.portal.ws.ExcluirUsuario")
    @ResponseWrapper(localName = "excluirUsuarioResponse", targetNamespace = "http://ws.portal.evbenix.com/", className = "com.evbenix.portal.ws.ExcluirUsuarioResponse")
    public void excluirUsuario(
        @WebParam(name = "login", targetNamespace = "")
        String login);

    /**
     * Returns a primitive boolean, unlike the boxed Long of the count operations, so there is no
     * null result at the Java level. login and senha travel as two separate string elements.
     */
    @WebResult(name = "", targetNamespace = "")
    @RequestWrapper(localName = "autenticar", targetNamespace = "http://ws.portal.evbenix.com/", className = "com.evbenix.portal.ws.Autenticar")
    @WebMethod
    @ResponseWrapper(localName = "autenticarResponse", targetNamespace = "http://ws.portal.evbenix.com/", className = "com.evbenix.portal.ws.AutenticarResponse")
    public boolean autenticar(
        @WebParam(name = "login", targetNamespace = "")
        String login,
        @WebParam(name = "senha", targetNamespace = "")
        String senha);

    /**
     * The three String parameters are bound to their WebParam names by position. Swapping two of
     * them in the signature compiles without error, but each value is then sent under the other
     * element name.
     */
    @WebMethod
    @RequestWrapper(localName = "alterarSenha", targetNamespace = "http://ws.portal.evbenix.com/", className = "com.evbenix.portal.ws.AlterarSenha")
    @ResponseWrapper(localName = "alterarSenhaResponse", targetNamespace = "http://ws.portal.evbenix.com/", className = "com.evbenix.portal.ws.AlterarSenhaResponse")
    public void alterarSenha(
        @WebParam(name = "login", targetNamespace = "")
        String login,
        @WebParam(name = "senhaAntiga", targetNamespace = "")
        String senhaAntiga,
        @WebParam(name = "senhaNova", targetNamespace = "")
        String senhaNova);

    /**
     * Has no parameters, so its IsPublish request wrapper has nothing to carry. Like autenticar,
     * it returns a primitive boolean.
     */
    @WebResult(name = "", targetNamespace = "")
    @RequestWrapper(localName = "isPublish", targetNamespace = "http://ws.portal.evbenix.com/", className = "com.evbenix.portal.ws.IsPublish")
    @WebMethod
    @ResponseWrapper(localName = "isPublishResponse", targetNamespace = "http://ws.portal.evbenix.com/", className = "com.evbenix.portal.ws.IsPublishResponse")
    public boolean isPublish();

    /**
     * Keyed by a single Long cnpj, which RetornarEmpresa holds as its only field. The Empresa
     * comes back in RetornarEmpresaResponse._return, which has no default and so may be null.
     */
    @WebResult(name = "", targetNamespace = "")
    @RequestWrapper(localName = "retornarEmpresa", targetNamespace = "http://ws.portal.evbenix.com/", className = "com.evbenix.portal.ws.RetornarEmpresa")
    @WebMethod
    @ResponseWrapper(localName = "retornarEmpresaResponse", targetNamespace = "http://ws.portal.evbenix.com/", className = "com.evbenix.portal.ws.RetornarEmpresaResponse")
    public Empresa retornarEmpresa(
        @WebParam(name = "cnpj", targetNamespace = "")
        Long cnpj);

    /**
     * Uses the same Long cnpj key as retornarEmpresa and returns nothing, so a caller learns of a
     * failure only through an exception.
     */
    @WebMethod
    @RequestWrapper(localName = "excluirEmpresa", targetNamespace = "http://ws.portal.evbenix.com/", className = "com.evbenix.portal.ws.ExcluirEmpresa")
    @ResponseWrapper(localName = "excluirEmpresaResponse", targetNamespace = "http://ws.portal.evbenix.com/", className = "com.evbenix.portal.ws.ExcluirEmpresaResponse")
    public void excluirEmpresa(
        @WebParam(name = "cnpj", targetNamespace = "")
        Long cnpj);

    /**
     * Sends one whole Empresa as an element named empresa; the name comes from WebParam, not from
     * the type.
     */
    @WebMethod
    @RequestWrapper(localName = "cadastrarEmpresa", targetNamespace = "http://ws.portal.evbenix.com/", className = "com.evbenix.portal.ws.CadastrarEmpresa")
    @ResponseWrapper(localName = "cadastrarEmpresaResponse", targetNamespace = "http://ws.portal.evbenix.com/", className = "com.evbenix.portal.ws.CadastrarEmpresaResponse")
    public void cadastrarEmpresa(
        @WebParam(name = "empresa", targetNamespace = "")
        Empresa empresa);

    /**
     * Takes fantasia, razaoSocial, registro and quantidade, the same order that the propOrder of
     * RetornarEmpresas uses. The list comes from RetornarEmpresasResponse, whose getter creates it
     * on demand.
     */
    @WebResult(name = "", targetNamespace = "")
    @RequestWrapper(localName = "retornarEmpresas", targetNamespace = "http://ws.portal.evbenix.com/", className = "com.evbenix.portal.ws.RetornarEmpresas")
    @WebMethod
    @ResponseWrapper(localName = "retornarEmpresasResponse", targetNamespace = "http://ws.portal.evbenix.com/", className = "com.evbenix.portal.ws.RetornarEmpresasResponse")
    public List<Empresa> retornarEmpresas(
        @WebParam(name = "fantasia", targetNamespace = "")
        String fantasia,
        @WebParam(name = "razaoSocial", targetNamespace = "")
        String razaoSocial,
        @WebParam(name = "registro", targetNamespace = "")
        Integer registro,
        @WebParam(name = "quantidade", targetNamespace = "")
        Integer quantidade);

    /**
     * Counting partner of retornarEmpresas: it takes only fantasia and razaoSocial, so the same
     * two filter values can be passed to both calls.
     */
    @WebResult(name = "", targetNamespace = "")
    @RequestWrapper(localName = "retornarQuantidadeEmpresas", targetNamespace = "http://ws.portal.evbenix.com/", className = "com.evbenix.portal.ws.RetornarQuantidadeEmpresas")
    @WebMethod
    @ResponseWrapper(localName = "retornarQuantidadeEmpresasResponse", targetNamespace = "http://ws.portal.evbenix.com/", className = "com.evbenix.portal.ws.RetornarQuantidadeEmpresasResponse")
    public Long retornarQuantidadeEmpresas(
        @WebParam(name = "fantasia", targetNamespace = "")
        String fantasia,
        @WebParam(name = "razaoSocial", targetNamespace = "")
        String razaoSocial);

    /**
     * Filters on a numeroInicial to numeroFinal range, a dataInicial to dataFinal range given as
     * XMLGregorianCalendar values, and a List<Long> listaCnpj. registro and quantidade are added
     * as in the other listings, and the result list is held by
     * RetornarDocumentosPorEmpresasResponse.
     */
    @WebResult(name = "", targetNamespace = "")
    @RequestWrapper(localName = "retornarDocumentosPorEmpresas", targetNamespace = "http://ws.portal.evbenix.com/", className = "com.evbenix.portal.ws.RetornarDocumentosPorEmpresas")
    @WebMethod
    @ResponseWrapper(localName = "retornarDocumentosPorEmpresasResponse", targetNamespace = "http://ws.portal.evbenix.com/", className = "com.evbenix.portal.ws.RetornarDocumentosPorEmpresasResponse")
    public List<DadosResumidosDocumento> retornarDocumentosPorEmpresas(
        @WebParam(name = "numeroInicial", targetNamespace = "")
        Long numeroInicial,
        @WebParam(name = "numeroFinal", targetNamespace = "")
        Long numeroFinal,
        @WebParam(name = "dataInicial", targetNamespace = "")
        XMLGregorianCalendar dataInicial,
        @WebParam(name = "dataFinal", targetNamespace = "")
        XMLGregorianCalendar dataFinal,
        @WebParam(name = "registro", targetNamespace = "")
        Integer registro,
        @WebParam(name = "quantidade", targetNamespace = "")
        Integer quantidade,
        @WebParam(name = "listaCnpj", targetNamespace = "")
        List<Long> listaCnpj);

    /**
     * Takes the same filters as retornarDocumentosPorEmpresas except registro and quantidade, and
     * returns raw bytes. Those bytes are unwrapped from the JAXBElement<byte[]> held by
     * RetornarXMLDocumentosPorEmpresaResponse.
     */
    @WebResult(name = "", targetNamespace = "")
    @RequestWrapper(localName = "retornarXMLDocumentosPorEmpresa", targetNamespace = "http://ws.portal.evbenix.com/", className = "com.evbenix.portal.ws.RetornarXMLDocumentosPorEmpresa")
    @WebMethod
    @ResponseWrapper(localName = "retornarXMLDocumentosPorEmpresaResponse", targetNamespace = "http://ws.portal.evbenix.com/", className = "com.evbenix.portal.ws.RetornarXMLDocumentosPorEmpresaResponse")
    public byte[] retornarXMLDocumentosPorEmpresa(
        @WebParam(name = "numeroInicial", targetNamespace = "")
        Long numeroInicial,
        @WebParam(name = "numeroFinal", targetNamespace = "")
        Long numeroFinal,
        @WebParam(name = "dataInicial", targetNamespace = "")
        XMLGregorianCalendar dataInicial,
        @WebParam(name = "dataFinal", targetNamespace = "")
        XMLGregorianCalendar dataFinal,
        @WebParam(name = "listaCnpj", targetNamespace = "")
        List<Long> listaCnpj);

    /**
     * Takes exactly the five filters of retornarXMLDocumentosPorEmpresa in the same order, so both
     * calls can be given identical arguments. The Long result is boxed and may be null.
     */
    @WebResult(name = "", targetNamespace = "")
    @RequestWrapper(localName = "retornarQuantidadeDocumentosPorEmpresas", targetNamespace = "http://ws.portal.evbenix.com/", className = "com.evbenix.portal.ws.RetornarQuantidadeDocumentosPorEmpresas")
    @WebMethod
    @ResponseWrapper(localName = "retornarQuantidadeDocumentosPorEmpresasResponse", targetNamespace = "http://ws.portal.evbenix.com/", className = "com.evbenix.portal.ws.RetornarQuantidadeDocumentosPorEmpresasResponse")
    public Long retornarQuantidadeDocumentosPorEmpresas(
        @WebParam(name = "numeroInicial", targetNamespace = "")
        Long numeroInicial,
        @WebParam(name = "numeroFinal", targetNamespace = "")
        Long numeroFinal,
        @WebParam(name = "dataInicial", targetNamespace = "")
        XMLGregorianCalendar dataInicial,
        @WebParam(name = "dataFinal", targetNamespace = "")
        XMLGregorianCalendar dataFinal,
        @WebParam(name = "listaCnpj", targetNamespace = "")
        List<Long> listaCnpj);
}
