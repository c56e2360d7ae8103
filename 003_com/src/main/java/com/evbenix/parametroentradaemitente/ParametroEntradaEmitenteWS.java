/*
 * Declares the SOAP contract for managing per-issuer entry parameters as a JAX-WS interface that a
 * client proxy implements. Annotations bind each method to request and response wrapper beans in
 * this package. A call's arguments go into the request bean and are sent as XML, and the response
 * bean's return element becomes the Java result. Service failures arrive as the checked fault
 * exceptions each method declares, and the detail bean is read with getFaultInfo.
 */
package com.evbenix.parametroentradaemitente;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * This namespace is repeated in every wrapper annotation below and in the service and port QNames,
 * so changing one without the others breaks the match with the WSDL.
 */
@WebService(targetNamespace = "http://parametroentradaemitente.evbenix.com/", name = "ParametroEntradaEmitenteWS")
public interface ParametroEntradaEmitenteWS
{

    /**
     * Filters by product name only and returns the repeated return element as a list. The blank
     * namespaces mark the return and parameter elements as unqualified.
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarParametros", targetNamespace = "http://parametroentradaemitente.evbenix.com/", className = "com.evbenix.parametroentradaemitente.RetornarParametros")
    @ResponseWrapper(localName = "retornarParametrosResponse", targetNamespace = "http://parametroentradaemitente.evbenix.com/", className = "com.evbenix.parametroentradaemitente.RetornarParametrosResponse")
    public List<ParametroEmitenteEntrada> retornarParametros(
            @WebParam(targetNamespace = "", name = "productName") java.lang.String productName)
            throws PersistenceException_Exception
    ;

    /**
     * The issuer number travels as the element CNPJEmitente, not under the Java parameter name, so
     * the element name is what the service matches. The response schema allows the return element
     * to be absent (minOccurs 0), so the result can be null.
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarParametrosDoEmitente", targetNamespace = "http://parametroentradaemitente.evbenix.com/", className = "com.evbenix.parametroentradaemitente.RetornarParametrosDoEmitente")
    @ResponseWrapper(localName = "retornarParametrosDoEmitenteResponse", targetNamespace = "http://parametroentradaemitente.evbenix.com/", className = "com.evbenix.parametroentradaemitente.RetornarParametrosDoEmitenteResponse")
    public ParametroEmitenteEntrada retornarParametrosDoEmitente(
            @WebParam(targetNamespace = "", name = "CNPJEmitente") java.lang.Long cnpjEmitente,
            @WebParam(targetNamespace = "", name = "productName") java.lang.String productName)
            throws PersistenceException_Exception
    ;

    /**
     * Returns nothing, because the response wrapper has no content, so success is shown only by
     * the absence of a fault.
     */
    @WebMethod
    @RequestWrapper(localName = "cadastrarParametro", targetNamespace = "http://parametroentradaemitente.evbenix.com/", className = "com.evbenix.parametroentradaemitente.CadastrarParametro")
    @ResponseWrapper(localName = "cadastrarParametroResponse", targetNamespace = "http://parametroentradaemitente.evbenix.com/", className = "com.evbenix.parametroentradaemitente.CadastrarParametroResponse")
    public void cadastrarParametro(
            @WebParam(targetNamespace = "", name = "parametroEmitente") ParametroEmitenteEntrada parametroEmitente)
            throws PersistenceException_Exception
    ;

    /**
     * The issuer number is sent as cnpjEmitenteParametro, a different element name from the other
     * operations. Each operation keeps its own wire name and must not be renamed to match the
     * others.
     */
    @WebMethod
    @RequestWrapper(localName = "removerParametro", targetNamespace = "http://parametroentradaemitente.evbenix.com/", className = "com.evbenix.parametroentradaemitente.RemoverParametro")
    @ResponseWrapper(localName = "removerParametroResponse", targetNamespace = "http://parametroentradaemitente.evbenix.com/", className = "com.evbenix.parametroentradaemitente.RemoverParametroResponse")
    public void removerParametro(
            @WebParam(targetNamespace = "", name = "cnpjEmitenteParametro") java.lang.Long cnpjEmitenteParametro,
            @WebParam(targetNamespace = "", name = "productName") java.lang.String productName)
            throws PersistenceException_Exception
    ;

    /**
     * This operation also declares LicencaException_Exception and RuntimeException_Exception, so
     * callers must handle the licence and runtime faults as well as the persistence fault. The
     * product is sent as the element produto, not productName.
     */
    @WebMethod
    @RequestWrapper(localName = "ativarParametro", targetNamespace = "http://parametroentradaemitente.evbenix.com/", className = "com.evbenix.parametroentradaemitente.AtivarParametro")
    @ResponseWrapper(localName = "ativarParametroResponse", targetNamespace = "http://parametroentradaemitente.evbenix.com/", className = "com.evbenix.parametroentradaemitente.AtivarParametroResponse")
    public void ativarParametro(
            @WebParam(targetNamespace = "", name = "cnpjEmitente") java.lang.Long cnpjEmitente,
            @WebParam(targetNamespace = "", name = "produto") java.lang.String produto)
            throws LicencaException_Exception, PersistenceException_Exception, RuntimeException_Exception
    ;

    /**
     * Uses the same element names as ativarParametro but declares only the persistence fault.
     */
    @WebMethod
    @RequestWrapper(localName = "desativarParametro", targetNamespace = "http://parametroentradaemitente.evbenix.com/", className = "com.evbenix.parametroentradaemitente.DesativarParametro")
    @ResponseWrapper(localName = "desativarParametroResponse", targetNamespace = "http://parametroentradaemitente.evbenix.com/", className = "com.evbenix.parametroentradaemitente.DesativarParametroResponse")
    public void desativarParametro(
            @WebParam(targetNamespace = "", name = "cnpjEmitente") java.lang.Long cnpjEmitente,
            @WebParam(targetNamespace = "", name = "produto") java.lang.String produto)
            throws PersistenceException_Exception
    ;

    /**
     * Filters by issuer number alone with no product, the reverse of retornarParametros, which
     * filters by product only.
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarParametrosEntradaEmitente", targetNamespace = "http://parametroentradaemitente.evbenix.com/", className = "com.evbenix.parametroentradaemitente.RetornarParametrosEntradaEmitente")
    @ResponseWrapper(localName = "retornarParametrosEntradaEmitenteResponse", targetNamespace = "http://parametroentradaemitente.evbenix.com/", className = "com.evbenix.parametroentradaemitente.RetornarParametrosEntradaEmitenteResponse")
    public List<ParametroEmitenteEntrada> retornarParametrosEntradaEmitente(
            @WebParam(targetNamespace = "", name = "CNPJEmitente") java.lang.Long cnpjEmitente)
            throws PersistenceException_Exception
    ;
}
