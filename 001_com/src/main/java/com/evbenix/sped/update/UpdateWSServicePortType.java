/*
 * Declares the update service's remote operations as a JAX-WS endpoint interface, all in one
 * target namespace. For each method, the runtime copies the arguments into the bean named by
 * @RequestWrapper and takes the return value from the "return" element of the bean named by
 * @ResponseWrapper. Parameter names and the fields of those wrapper classes must therefore stay in
 * step. Callers reach these methods through a proxy obtained from UpdateWSService.
 */
package com.evbenix.sped.update;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://update.sped.evbenix.com", name = "UpdateWSServicePortType")

public interface UpdateWSServicePortType {

    /**
     * Sends sistema and versao inside a RetornarArquivos bean and returns the String held in
     * RetornarArquivosResponse; the action value is sent as the SOAPAction for this call.
     */
    @WebMethod(operationName = "retornarArquivos", action = "urn:retornarArquivos")
    @RequestWrapper(localName = "retornarArquivos", targetNamespace = "http://update.sped.evbenix.com", className = "com.evbenix.sped.update.RetornarArquivos")
    @ResponseWrapper(localName = "retornarArquivosResponse", targetNamespace = "http://update.sped.evbenix.com", className = "com.evbenix.sped.update.RetornarArquivosResponse")
    @WebResult(name = "return", targetNamespace = "http://update.sped.evbenix.com")
    public java.lang.String retornarArquivos(
        @WebParam(name = "sistema", targetNamespace = "http://update.sped.evbenix.com")
        java.lang.String sistema,
        @WebParam(name = "versao", targetNamespace = "http://update.sped.evbenix.com")
        java.lang.String versao
    );

    /**
     * The result is a boxed Long because the response element has minOccurs 0, so a reply without
     * it yields null rather than 0.
     */
    @WebMethod(operationName = "retornarTamanhoArquivo", action = "urn:retornarTamanhoArquivo")
    @RequestWrapper(localName = "retornarTamanhoArquivo", targetNamespace = "http://update.sped.evbenix.com", className = "com.evbenix.sped.update.RetornarTamanhoArquivo")
    @ResponseWrapper(localName = "retornarTamanhoArquivoResponse", targetNamespace = "http://update.sped.evbenix.com", className = "com.evbenix.sped.update.RetornarTamanhoArquivoResponse")
    @WebResult(name = "return", targetNamespace = "http://update.sped.evbenix.com")
    public java.lang.Long retornarTamanhoArquivo(
        @WebParam(name = "sistema", targetNamespace = "http://update.sped.evbenix.com")
        java.lang.String sistema,
        @WebParam(name = "versao", targetNamespace = "http://update.sped.evbenix.com")
        java.lang.String versao,
        @WebParam(name = "arquivo", targetNamespace = "http://update.sped.evbenix.com")
        java.lang.String arquivo
    );

    /**
     * The operation name is spelled exactly as the WSDL declares it, so it must not be changed on
     * this side alone; the returned list comes from the repeated "return" elements of
     * RetornarVersoesDispoveisResponse.
     */
    @WebMethod(operationName = "retornarVersoesDispoveis", action = "urn:retornarVersoesDispoveis")
    @RequestWrapper(localName = "retornarVersoesDispoveis", targetNamespace = "http://update.sped.evbenix.com", className = "com.evbenix.sped.update.RetornarVersoesDispoveis")
    @ResponseWrapper(localName = "retornarVersoesDispoveisResponse", targetNamespace = "http://update.sped.evbenix.com", className = "com.evbenix.sped.update.RetornarVersoesDispoveisResponse")
    @WebResult(name = "return", targetNamespace = "http://update.sped.evbenix.com")
    public java.util.List<java.lang.String> retornarVersoesDispoveis(
        @WebParam(name = "sistema", targetNamespace = "http://update.sped.evbenix.com")
        java.lang.String sistema
    );

    /**
     * Each entry of arquivos becomes one repeated "arquivos" element in RetornarArquivo; the
     * byte[] result travels as base64Binary, JAXB's default mapping for byte arrays.
     */
    @WebMethod(operationName = "retornarArquivo", action = "urn:retornarArquivo")
    @RequestWrapper(localName = "retornarArquivo", targetNamespace = "http://update.sped.evbenix.com", className = "com.evbenix.sped.update.RetornarArquivo")
    @ResponseWrapper(localName = "retornarArquivoResponse", targetNamespace = "http://update.sped.evbenix.com", className = "com.evbenix.sped.update.RetornarArquivoResponse")
    @WebResult(name = "return", targetNamespace = "http://update.sped.evbenix.com")
    public byte[] retornarArquivo(
        @WebParam(name = "sistema", targetNamespace = "http://update.sped.evbenix.com")
        java.lang.String sistema,
        @WebParam(name = "versaoBase", targetNamespace = "http://update.sped.evbenix.com")
        java.lang.String versaoBase,
        @WebParam(name = "arquivos", targetNamespace = "http://update.sped.evbenix.com")
        java.util.List<java.lang.String> arquivos
    );

    /**
     * Takes only sistema and returns the String from RetornarUltimaVersaoResponse, which is null
     * when the reply omits its optional "return" element.
     */
    @WebMethod(operationName = "retornarUltimaVersao", action = "urn:retornarUltimaVersao")
    @RequestWrapper(localName = "retornarUltimaVersao", targetNamespace = "http://update.sped.evbenix.com", className = "com.evbenix.sped.update.RetornarUltimaVersao")
    @ResponseWrapper(localName = "retornarUltimaVersaoResponse", targetNamespace = "http://update.sped.evbenix.com", className = "com.evbenix.sped.update.RetornarUltimaVersaoResponse")
    @WebResult(name = "return", targetNamespace = "http://update.sped.evbenix.com")
    public java.lang.String retornarUltimaVersao(
        @WebParam(name = "sistema", targetNamespace = "http://update.sped.evbenix.com")
        java.lang.String sistema
    );
}
