/*
 * Declares the SOAP contract that a client proxy uses for Prefeitura and FornecedorXsd records:
 * lookups by codigoIBGE or id, listings that take primeiroRegistro and limite with matching count
 * calls, saves, deletion, possuiAmbiente checks and map content retrieval. Each operation is
 * document-wrapped. Its arguments travel inside a request wrapper element in the service
 * namespace, bound to the JAXB class named in className, and its result comes back inside a
 * response wrapper. Parameter and result elements use an empty namespace, so they are unqualified
 * children of those wrappers. The proxy is obtained from
 * FornecedorXsdPrefeituraWSService.getFornecedorXsdPrefeituraWSPort.
 */
package com.evbenix.sped.ws.prefeitura;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The name and targetNamespace must stay equal to the portType the server publishes, because every
 * wrapper element below is qualified with this same namespace.
 */
@WebService(name = "FornecedorXsdPrefeituraWS", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/")
public interface FornecedorXsdPrefeituraWS {

    /**
     * Sends one unqualified codigoIBGE element inside the retornaPrefeituraByCodigoIBGE wrapper
     * and returns the single Prefeitura read from the response wrapper; the argument is an Integer
     * rather than int, so null can be passed.
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornaPrefeituraByCodigoIBGE", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.RetornaPrefeituraByCodigoIBGE")
    @ResponseWrapper(localName = "retornaPrefeituraByCodigoIBGEResponse", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.RetornaPrefeituraByCodigoIBGEResponse")
    public Prefeitura retornaPrefeituraByCodigoIBGE(
            @WebParam(name = "codigoIBGE", targetNamespace = "")
            Integer codigoIBGE);

    /**
     * Arguments map in this order onto the GetFornecedorXsdByFilter fields fornecedorXsdFilter,
     * primeiroRegistro and limite, which is that bean's propOrder; the filter itself carries only
     * an xsd string. The response bean declares its return list as required, and its getReturn
     * creates an empty list on first access when none was unmarshalled.
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getFornecedorXsdByFilter", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.GetFornecedorXsdByFilter")
    @ResponseWrapper(localName = "getFornecedorXsdByFilterResponse", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.GetFornecedorXsdByFilterResponse")
    public List<FornecedorXsd> getFornecedorXsdByFilter(
            @WebParam(name = "fornecedorXsdFilter", targetNamespace = "")
            FornecedorXsdFilter fornecedorXsdFilter,
            @WebParam(name = "primeiroRegistro", targetNamespace = "")
            Integer primeiroRegistro,
            @WebParam(name = "limite", targetNamespace = "")
            Integer limite);

    /**
     * Takes fornecedoreXsdId, nomePrefeitura, primeiroRegistro and limite, all nullable. The
     * element name fornecedoreXsdId must be kept exactly as spelled, because it is the element
     * name the request wrapper carries.
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornaListaPrefeituras", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.RetornaListaPrefeituras")
    @ResponseWrapper(localName = "retornaListaPrefeiturasResponse", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.RetornaListaPrefeiturasResponse")
    public List<Prefeitura> retornaListaPrefeituras(
            @WebParam(name = "fornecedoreXsdId", targetNamespace = "")
            Integer fornecedoreXsdId,
            @WebParam(name = "nomePrefeitura", targetNamespace = "")
            String nomePrefeitura,
            @WebParam(name = "primeiroRegistro", targetNamespace = "")
            Integer primeiroRegistro,
            @WebParam(name = "limite", targetNamespace = "")
            Integer limite);

    /**
     * Returns a primitive boolean for one codigoIBGE; like the others, the result element inside
     * the response wrapper is unqualified.
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "validaMunicipioJahCadastradaParaOutroFornecedor", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.ValidaMunicipioJahCadastradaParaOutroFornecedor")
    @ResponseWrapper(localName = "validaMunicipioJahCadastradaParaOutroFornecedorResponse", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.ValidaMunicipioJahCadastradaParaOutroFornecedorResponse")
    public boolean validaMunicipioJahCadastradaParaOutroFornecedor(
            @WebParam(name = "codigoIBGE", targetNamespace = "")
            Integer codigoIBGE);

    /**
     * Void with no WebResult, so the response wrapper carries no result value. The Integer ids go
     * out as one repeated idsPrefeitura element per list entry, and an empty list sends none.
     */
    @WebMethod
    @RequestWrapper(localName = "excluirPrefeitura", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.ExcluirPrefeitura")
    @ResponseWrapper(localName = "excluirPrefeituraResponse", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.ExcluirPrefeituraResponse")
    public void excluirPrefeitura(
            @WebParam(name = "idsPrefeitura", targetNamespace = "")
            List<Integer> idsPrefeitura);

    /**
     * Takes no arguments, so the isPublish request wrapper is sent with no child elements.
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "isPublish", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.IsPublish")
    @ResponseWrapper(localName = "isPublishResponse", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.IsPublishResponse")
    public boolean isPublish();

    /**
     * Also takes no arguments and returns the FornecedorXsd items the response lists. Each item
     * may carry its nested prefeituras list and xslmap bytes, which JAXB carries as base64Binary.
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "returnListFornecedoreXsd", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.ReturnListFornecedoreXsd")
    @ResponseWrapper(localName = "returnListFornecedoreXsdResponse", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.ReturnListFornecedoreXsdResponse")
    public List<FornecedorXsd> returnListFornecedoreXsd();

    /**
     * Takes the same four parameters as retornaListaPrefeituras, in the same order and with the
     * same element names, but returns a single Integer that may be null.
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornaQuantidadePrefeituras", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.RetornaQuantidadePrefeituras")
    @ResponseWrapper(localName = "retornaQuantidadePrefeiturasResponse", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.RetornaQuantidadePrefeiturasResponse")
    public Integer retornaQuantidadePrefeituras(
            @WebParam(name = "fornecedoreXsdId", targetNamespace = "")
            Integer fornecedoreXsdId,
            @WebParam(name = "nomePrefeitura", targetNamespace = "")
            String nomePrefeitura,
            @WebParam(name = "primeiroRegistro", targetNamespace = "")
            Integer primeiroRegistro,
            @WebParam(name = "limite", targetNamespace = "")
            Integer limite);

    /**
     * Sends the whole FornecedorXsd bean, including its prefeituras list and its xslmap byte
     * array, which JAXB encodes as base64Binary; being void, it returns no value.
     */
    @WebMethod
    @RequestWrapper(localName = "salvarFornecedorXsd", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.SalvarFornecedorXsd")
    @ResponseWrapper(localName = "salvarFornecedorXsdResponse", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.SalvarFornecedorXsdResponse")
    public void salvarFornecedorXsd(
            @WebParam(name = "fornecedorXsd", targetNamespace = "")
            FornecedorXsd fornecedorXsd);

    /**
     * Sends one Prefeitura inside the salvarPrefeitura wrapper and, being void, gets back a
     * response without a result element.
     */
    @WebMethod
    @RequestWrapper(localName = "salvarPrefeitura", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.SalvarPrefeitura")
    @ResponseWrapper(localName = "salvarPrefeituraResponse", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.SalvarPrefeituraResponse")
    public void salvarPrefeitura(
            @WebParam(name = "prefeitura", targetNamespace = "")
            Prefeitura prefeitura);

    /**
     * Looks up by two keys, idFornecedorXsd and codigoMunicipioIBGE, sent in that order; either
     * may be null because both are Integer.
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornaDetalhesPrefeitura", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.RetornaDetalhesPrefeitura")
    @ResponseWrapper(localName = "retornaDetalhesPrefeituraResponse", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.RetornaDetalhesPrefeituraResponse")
    public Prefeitura retornaDetalhesPrefeitura(
            @WebParam(name = "idFornecedorXsd", targetNamespace = "")
            Integer idFornecedorXsd,
            @WebParam(name = "codigoMunicipioIBGE", targetNamespace = "")
            Integer codigoMunicipioIBGE);

    /**
     * Takes one idFornecedorXsd and returns a FornecedorXsd filled from the response, whose
     * getPrefeituras gives an empty list when no prefeituras were sent.
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarDetalhesFornecedorXsd", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.RetornarDetalhesFornecedorXsd")
    @ResponseWrapper(localName = "retornarDetalhesFornecedorXsdResponse", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.RetornarDetalhesFornecedorXsdResponse")
    public FornecedorXsd retornarDetalhesFornecedorXsd(
            @WebParam(name = "idFornecedorXsd", targetNamespace = "")
            Integer idFornecedorXsd);

    /**
     * The request bean GetSuggestionSoapVersion holds only the idFornecedorXsd Integer. The result
     * is declared with its full java.lang name but is an ordinary String.
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getSuggestionSoapVersion", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.GetSuggestionSoapVersion")
    @ResponseWrapper(localName = "getSuggestionSoapVersionResponse", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.GetSuggestionSoapVersionResponse")
    public java.lang.String getSuggestionSoapVersion(
            @WebParam(name = "idFornecedorXsd", targetNamespace = "")
            Integer idFornecedorXsd);

    /**
     * Same request shape as getSuggestionSoapVersion, a single idFornecedorXsd, and returns text
     * as sent, so any conversion is left to the caller.
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getSuggestionTimeOut", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.GetSuggestionTimeOut")
    @ResponseWrapper(localName = "getSuggestionTimeOutResponse", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.GetSuggestionTimeOutResponse")
    public java.lang.String getSuggestionTimeOut(
            @WebParam(name = "idFornecedorXsd", targetNamespace = "")
            Integer idFornecedorXsd);

    /**
     * Like the possuiAmbiente checks below, takes one codigoIBGE and answers with a primitive
     * boolean.
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "isPadraoOffLine", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.IsPadraoOffLine")
    @ResponseWrapper(localName = "isPadraoOffLineResponse", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.IsPadraoOffLineResponse")
    public boolean isPadraoOffLine(
            @WebParam(name = "codigoIBGE", targetNamespace = "")
            Integer codigoIBGE);

    /**
     * The three possuiAmbiente checks differ only in operation and wrapper names, and each answers
     * for one codigoIBGE. No TipoAmbiente value is passed, so which environment is asked about is
     * fixed by the method called.
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "possuiAmbienteProducao", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.PossuiAmbienteProducao")
    @ResponseWrapper(localName = "possuiAmbienteProducaoResponse", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.PossuiAmbienteProducaoResponse")
    public boolean possuiAmbienteProducao(
            @WebParam(name = "codigoIBGE", targetNamespace = "")
            Integer codigoIBGE);

    /**
     * Same check under the possuiAmbienteHomologacao wrappers.
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "possuiAmbienteHomologacao", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.PossuiAmbienteHomologacao")
    @ResponseWrapper(localName = "possuiAmbienteHomologacaoResponse", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.PossuiAmbienteHomologacaoResponse")
    public boolean possuiAmbienteHomologacao(
            @WebParam(name = "codigoIBGE", targetNamespace = "")
            Integer codigoIBGE);

    /**
     * Same check under the possuiAmbienteSimulacao wrappers.
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "possuiAmbienteSimulacao", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.PossuiAmbienteSimulacao")
    @ResponseWrapper(localName = "possuiAmbienteSimulacaoResponse", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.PossuiAmbienteSimulacaoResponse")
    public boolean possuiAmbienteSimulacao(
            @WebParam(name = "codigoIBGE", targetNamespace = "")
            Integer codigoIBGE);

    /**
     * Accepts the same FornecedorXsdFilter as getFornecedorXsdByFilter, but without
     * primeiroRegistro or limite, and returns a single Integer.
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarQuantidadeFornecedorXsd", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.RetornarQuantidadeFornecedorXsd")
    @ResponseWrapper(localName = "retornarQuantidadeFornecedorXsdResponse", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.RetornarQuantidadeFornecedorXsdResponse")
    public Integer retornarQuantidadeFornecedorXsd(
            @WebParam(name = "fornecedorXsdFilter", targetNamespace = "")
            FornecedorXsdFilter fornecedorXsdFilter);

    /**
     * The forncedorXsdIDs element name must be kept as spelled, and the ids go out as repeated
     * elements. The byte array comes back base64-encoded, and GetMapsContentResponse holds it in a
     * JAXBElement through XmlElementRef.
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getMapsContent", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.GetMapsContent")
    @ResponseWrapper(localName = "getMapsContentResponse", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.GetMapsContentResponse")
    public byte[] getMapsContent(
            @WebParam(name = "forncedorXsdIDs", targetNamespace = "")
            List<Integer> forncedorXsdIDs);

}
