/*
 * Declares the SOAP contract of the DocumentoEntradaWS service as a JAX-WS interface, which a
 * client proxy calls and a server endpoint implements. Its operations list, count and export
 * received documents under long filter lists, fetch one document by key and issuer code, reprocess
 * documents, take in attachments, and manage email parameters and user log queries. Each call is
 * sent as the request wrapper bean named in its annotation and answered with the matching response
 * wrapper bean. A checked exception declared on an operation is a SOAP fault the caller must
 * handle. Many filter operations take largely the same parameters, so one set of filter values can
 * drive the count, list, PDF, ERP-return and reprocess calls alike.
 */
package com.evbenix.entrada.ws;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://ws.entrada.evbenix.com/", name = "DocumentoEntradaWS")
public interface DocumentoEntradaWS {


    /**
     * 
     * @param arg0
     * @return
     *     returns java.util.List<java.lang.String>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getAvailableSchemaPackages", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.GetAvailableSchemaPackages")
    @ResponseWrapper(localName = "getAvailableSchemaPackagesResponse", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.GetAvailableSchemaPackagesResponse")
    public List<String> getAvailableSchemaPackages(
        @WebParam(name = "arg0", targetNamespace = "")
        String arg0);

    /**
     * 
     * @return
     *     returns boolean
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "isPublish", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.IsPublish")
    @ResponseWrapper(localName = "isPublishResponse", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.IsPublishResponse")
    public boolean isPublish();

    /**
     * 
     * @return
     *     returns java.lang.Long
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarQuantidadeDocumentosEntrada", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.RetornarQuantidadeDocumentosEntrada")
    @ResponseWrapper(localName = "retornarQuantidadeDocumentosEntradaResponse", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.RetornarQuantidadeDocumentosEntradaResponse")
    public Long retornarQuantidadeDocumentosEntrada(
        @WebParam(name = "dataRegistroEntradaInicio", targetNamespace = "")
        XMLGregorianCalendar dataRegistroEntradaInicio,
        @WebParam(name = "dataRegistroEntradaFinal", targetNamespace = "")
        XMLGregorianCalendar dataRegistroEntradaFinal,
        @WebParam(name = "usuarioRegistroEntrada", targetNamespace = "")
        String usuarioRegistroEntrada,
        @WebParam(name = "statusRegistroEntrada", targetNamespace = "")
        Integer statusRegistroEntrada,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente,
        @WebParam(name = "cnpjEmpresa", targetNamespace = "")
        Long cnpjEmpresa,
        @WebParam(name = "cnpjRazaoSocialEnvolvido", targetNamespace = "")
        String cnpjRazaoSocialEnvolvido,
        @WebParam(name = "nfeInicial", targetNamespace = "")
        Long nfeInicial,
        @WebParam(name = "nfeFinal", targetNamespace = "")
        Long nfeFinal,
        @WebParam(name = "vlrMinimo", targetNamespace = "")
        Double vlrMinimo,
        @WebParam(name = "vlrMaximo", targetNamespace = "")
        Double vlrMaximo,
        @WebParam(name = "dataEmissaoInicial", targetNamespace = "")
        XMLGregorianCalendar dataEmissaoInicial,
        @WebParam(name = "dataEmissaoFinal", targetNamespace = "")
        XMLGregorianCalendar dataEmissaoFinal,
        @WebParam(name = "status", targetNamespace = "")
        Integer status,
        @WebParam(name = "serie", targetNamespace = "")
        String serie,
        @WebParam(name = "dataRecebimentoInicial", targetNamespace = "")
        XMLGregorianCalendar dataRecebimentoInicial,
        @WebParam(name = "dataRecebimentoFinal", targetNamespace = "")
        XMLGregorianCalendar dataRecebimentoFinal,
        @WebParam(name = "dataRecebimentoErpInicial", targetNamespace = "")
        XMLGregorianCalendar dataRecebimentoErpInicial,
        @WebParam(name = "dataRecebimentoErpFinal", targetNamespace = "")
        XMLGregorianCalendar dataRecebimentoErpFinal,
        @WebParam(name = "campoOrdenacao", targetNamespace = "")
        String campoOrdenacao,
        @WebParam(name = "enviadaERP", targetNamespace = "")
        Boolean enviadaERP,
        @WebParam(name = "chkNaoRetornadaERP", targetNamespace = "")
        Boolean chkNaoRetornadaERP,
        @WebParam(name = "isCnpj", targetNamespace = "")
        Boolean isCnpj,
        @WebParam(name = "filterFlags", targetNamespace = "")
        FilterFlags filterFlags,
        @WebParam(name = "filterFlagsCnpj", targetNamespace = "")
        FilterFlags filterFlagsCnpj);

    /**
     * 
     * @param filterBy
     * @return
     *     returns java.lang.Long
     * @throws RetornoFilterException_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "countDocumentosEntradaByOrigem", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.CountDocumentosEntradaByOrigem")
    @ResponseWrapper(localName = "countDocumentosEntradaByOrigemResponse", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.CountDocumentosEntradaByOrigemResponse")
    public Long countDocumentosEntradaByOrigem(
        @WebParam(name = "filterBy", targetNamespace = "")
        DocumentosEntradaByOrigemFilterBy filterBy)
        throws RetornoFilterException_Exception
    ;

    /**
     * 
     * @param nomeArquivoAnexo
     * @param conteudoAnexo
     * @param isDownload
     * @param origem
     */
    @WebMethod
    @RequestWrapper(localName = "processarAnexo", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.ProcessarAnexo")
    @ResponseWrapper(localName = "processarAnexoResponse", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.ProcessarAnexoResponse")
    public void processarAnexo(
        @WebParam(name = "nomeArquivoAnexo", targetNamespace = "")
        String nomeArquivoAnexo,
        @WebParam(name = "conteudoAnexo", targetNamespace = "")
        byte[] conteudoAnexo,
        @WebParam(name = "isDownload", targetNamespace = "")
        boolean isDownload,
        @WebParam(name = "origem", targetNamespace = "")
        OrigemEmailDocumentoStatus origem);

    /**
     * 
     * @param codigoPerfil
     * @param cnpjEnvolvido
     */
    @WebMethod
    @RequestWrapper(localName = "consultarCaixaEmails", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.ConsultarCaixaEmails")
    @ResponseWrapper(localName = "consultarCaixaEmailsResponse", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.ConsultarCaixaEmailsResponse")
    public void consultarCaixaEmails(
        @WebParam(name = "codigoPerfil", targetNamespace = "")
        Integer codigoPerfil,
        @WebParam(name = "cnpjEnvolvido", targetNamespace = "")
        Long cnpjEnvolvido);

    /**
     * 
     * @return
     *     returns java.util.List<com.evbenix.entrada.ws.DadosResumidosDocumentoEntrada>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarDocumentosEntradaPerfil", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.RetornarDocumentosEntradaPerfil")
    @ResponseWrapper(localName = "retornarDocumentosEntradaPerfilResponse", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.RetornarDocumentosEntradaPerfilResponse")
    public List<DadosResumidosDocumentoEntrada> retornarDocumentosEntradaPerfil(
        @WebParam(name = "dataRegistroEntradaInicio", targetNamespace = "")
        XMLGregorianCalendar dataRegistroEntradaInicio,
        @WebParam(name = "dataRegistroEntradaFinal", targetNamespace = "")
        XMLGregorianCalendar dataRegistroEntradaFinal,
        @WebParam(name = "usuarioRegistroEntrada", targetNamespace = "")
        String usuarioRegistroEntrada,
        @WebParam(name = "statusRegistroEntrada", targetNamespace = "")
        Integer statusRegistroEntrada,
        @WebParam(name = "codigoPerfil", targetNamespace = "")
        Integer codigoPerfil,
        @WebParam(name = "cnpjEmpresa", targetNamespace = "")
        Long cnpjEmpresa,
        @WebParam(name = "cnpjRazaoSocialEnvolvido", targetNamespace = "")
        String cnpjRazaoSocialEnvolvido,
        @WebParam(name = "nfeInicial", targetNamespace = "")
        Long nfeInicial,
        @WebParam(name = "nfeFinal", targetNamespace = "")
        Long nfeFinal,
        @WebParam(name = "vlrMinimo", targetNamespace = "")
        Double vlrMinimo,
        @WebParam(name = "vlrMaximo", targetNamespace = "")
        Double vlrMaximo,
        @WebParam(name = "dataEmissaoInicial", targetNamespace = "")
        XMLGregorianCalendar dataEmissaoInicial,
        @WebParam(name = "dataEmissaoFinal", targetNamespace = "")
        XMLGregorianCalendar dataEmissaoFinal,
        @WebParam(name = "status", targetNamespace = "")
        Integer status,
        @WebParam(name = "registroInicial", targetNamespace = "")
        Integer registroInicial,
        @WebParam(name = "quantidadeRegistros", targetNamespace = "")
        Integer quantidadeRegistros,
        @WebParam(name = "serie", targetNamespace = "")
        String serie,
        @WebParam(name = "dataRecebimentoInicial", targetNamespace = "")
        XMLGregorianCalendar dataRecebimentoInicial,
        @WebParam(name = "dataRecebimentoFinal", targetNamespace = "")
        XMLGregorianCalendar dataRecebimentoFinal,
        @WebParam(name = "dataRecebimentoErpInicial", targetNamespace = "")
        XMLGregorianCalendar dataRecebimentoErpInicial,
        @WebParam(name = "dataRecebimentoErpFinal", targetNamespace = "")
        XMLGregorianCalendar dataRecebimentoErpFinal,
        @WebParam(name = "campoOrdenacao", targetNamespace = "")
        String campoOrdenacao,
        @WebParam(name = "asc", targetNamespace = "")
        Boolean asc,
        @WebParam(name = "chkNaoRetornadasERP", targetNamespace = "")
        Boolean chkNaoRetornadasERP,
        @WebParam(name = "enviadaERP", targetNamespace = "")
        Boolean enviadaERP,
        @WebParam(name = "isCnpj", targetNamespace = "")
        Boolean isCnpj,
        @WebParam(name = "filterFlags", targetNamespace = "")
        FilterFlags filterFlags,
        @WebParam(name = "filterFlagsCnpj", targetNamespace = "")
        FilterFlags filterFlagsCnpj);

    /**
     * 
     * @return
     *     returns byte[]
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarNotasFiscaisPDF", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.RetornarNotasFiscaisPDF")
    @ResponseWrapper(localName = "retornarNotasFiscaisPDFResponse", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.RetornarNotasFiscaisPDFResponse")
    public byte[] retornarNotasFiscaisPDF(
        @WebParam(name = "dataRegistroEntradaInicio", targetNamespace = "")
        XMLGregorianCalendar dataRegistroEntradaInicio,
        @WebParam(name = "dataRegistroEntradaFinal", targetNamespace = "")
        XMLGregorianCalendar dataRegistroEntradaFinal,
        @WebParam(name = "usuarioRegistroEntrada", targetNamespace = "")
        String usuarioRegistroEntrada,
        @WebParam(name = "statusRegistroEntrada", targetNamespace = "")
        Integer statusRegistroEntrada,
        @WebParam(name = "codigoPerfil", targetNamespace = "")
        Integer codigoPerfil,
        @WebParam(name = "cnpjEmpresa", targetNamespace = "")
        Long cnpjEmpresa,
        @WebParam(name = "cnpjRazaoSocialEnvolvido", targetNamespace = "")
        String cnpjRazaoSocialEnvolvido,
        @WebParam(name = "numeroInicial", targetNamespace = "")
        Long numeroInicial,
        @WebParam(name = "numeroFinal", targetNamespace = "")
        Long numeroFinal,
        @WebParam(name = "vlrMinimo", targetNamespace = "")
        Double vlrMinimo,
        @WebParam(name = "vlrMaximo", targetNamespace = "")
        Double vlrMaximo,
        @WebParam(name = "serie", targetNamespace = "")
        String serie,
        @WebParam(name = "dataInicial", targetNamespace = "")
        XMLGregorianCalendar dataInicial,
        @WebParam(name = "dataFinal", targetNamespace = "")
        XMLGregorianCalendar dataFinal,
        @WebParam(name = "dataRecebimentoInicial", targetNamespace = "")
        XMLGregorianCalendar dataRecebimentoInicial,
        @WebParam(name = "dataRecebimentoFinal", targetNamespace = "")
        XMLGregorianCalendar dataRecebimentoFinal,
        @WebParam(name = "dataRecebimentoErpInicial", targetNamespace = "")
        XMLGregorianCalendar dataRecebimentoErpInicial,
        @WebParam(name = "dataRecebimentoErpFinal", targetNamespace = "")
        XMLGregorianCalendar dataRecebimentoErpFinal,
        @WebParam(name = "status", targetNamespace = "")
        Integer status,
        @WebParam(name = "campoOrdenacao", targetNamespace = "")
        String campoOrdenacao,
        @WebParam(name = "usuario", targetNamespace = "")
        String usuario,
        @WebParam(name = "asc", targetNamespace = "")
        Boolean asc,
        @WebParam(name = "chkNaoRetornadasERP", targetNamespace = "")
        Boolean chkNaoRetornadasERP,
        @WebParam(name = "enviadaERP", targetNamespace = "")
        Boolean enviadaERP,
        @WebParam(name = "isCnpj", targetNamespace = "")
        Boolean isCnpj,
        @WebParam(name = "comEventos", targetNamespace = "")
        Boolean comEventos,
        @WebParam(name = "filterFlags", targetNamespace = "")
        FilterFlags filterFlags,
        @WebParam(name = "filterFlagsCnpj", targetNamespace = "")
        FilterFlags filterFlagsCnpj);

    /**
     * 
     * @return
     *     returns java.util.List<com.evbenix.entrada.ws.DadosResumidosDocumentoEntrada>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarDocumentosEntrada", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.RetornarDocumentosEntrada")
    @ResponseWrapper(localName = "retornarDocumentosEntradaResponse", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.RetornarDocumentosEntradaResponse")
    public List<DadosResumidosDocumentoEntrada> retornarDocumentosEntrada(
        @WebParam(name = "dataRegistroEntradaInicio", targetNamespace = "")
        XMLGregorianCalendar dataRegistroEntradaInicio,
        @WebParam(name = "dataRegistroEntradaFinal", targetNamespace = "")
        XMLGregorianCalendar dataRegistroEntradaFinal,
        @WebParam(name = "usuarioRegistroEntrada", targetNamespace = "")
        String usuarioRegistroEntrada,
        @WebParam(name = "statusRegistroEntrada", targetNamespace = "")
        Integer statusRegistroEntrada,
        @WebParam(name = "cnpjEmpresa", targetNamespace = "")
        Long cnpjEmpresa,
        @WebParam(name = "cnpjRazaoSocialEnvolvido", targetNamespace = "")
        String cnpjRazaoSocialEnvolvido,
        @WebParam(name = "nfeInicial", targetNamespace = "")
        Long nfeInicial,
        @WebParam(name = "nfeFinal", targetNamespace = "")
        Long nfeFinal,
        @WebParam(name = "vlrMinimo", targetNamespace = "")
        Double vlrMinimo,
        @WebParam(name = "vlrMaximo", targetNamespace = "")
        Double vlrMaximo,
        @WebParam(name = "dataEmissaoInicial", targetNamespace = "")
        XMLGregorianCalendar dataEmissaoInicial,
        @WebParam(name = "dataEmissaoFinal", targetNamespace = "")
        XMLGregorianCalendar dataEmissaoFinal,
        @WebParam(name = "status", targetNamespace = "")
        Integer status,
        @WebParam(name = "registroInicial", targetNamespace = "")
        Integer registroInicial,
        @WebParam(name = "quantidadeRegistros", targetNamespace = "")
        Integer quantidadeRegistros,
        @WebParam(name = "serie", targetNamespace = "")
        String serie,
        @WebParam(name = "dataRecebimentoInicial", targetNamespace = "")
        XMLGregorianCalendar dataRecebimentoInicial,
        @WebParam(name = "dataRecebimentoFinal", targetNamespace = "")
        XMLGregorianCalendar dataRecebimentoFinal,
        @WebParam(name = "dataRecebimentoErpInicial", targetNamespace = "")
        XMLGregorianCalendar dataRecebimentoErpInicial,
        @WebParam(name = "dataRecebimentoErpFinal", targetNamespace = "")
        XMLGregorianCalendar dataRecebimentoErpFinal,
        @WebParam(name = "campoOrdenacao", targetNamespace = "")
        String campoOrdenacao,
        @WebParam(name = "asc", targetNamespace = "")
        Boolean asc,
        @WebParam(name = "enviadaERP", targetNamespace = "")
        Boolean enviadaERP,
        @WebParam(name = "chkNaoRetornadasERP", targetNamespace = "")
        Boolean chkNaoRetornadasERP,
        @WebParam(name = "isCnpj", targetNamespace = "")
        Boolean isCnpj,
        @WebParam(name = "filterFlags", targetNamespace = "")
        FilterFlags filterFlags,
        @WebParam(name = "filterFlagsCnpj", targetNamespace = "")
        FilterFlags filterFlagsCnpj);

    /**
     * 
     * @return
     *     returns java.lang.Long
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarQuantidadeDocumentosEntradaPerfil", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.RetornarQuantidadeDocumentosEntradaPerfil")
    @ResponseWrapper(localName = "retornarQuantidadeDocumentosEntradaPerfilResponse", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.RetornarQuantidadeDocumentosEntradaPerfilResponse")
    public Long retornarQuantidadeDocumentosEntradaPerfil(
        @WebParam(name = "dataRegistroEntradaInicio", targetNamespace = "")
        XMLGregorianCalendar dataRegistroEntradaInicio,
        @WebParam(name = "dataRegistroEntradaFinal", targetNamespace = "")
        XMLGregorianCalendar dataRegistroEntradaFinal,
        @WebParam(name = "usuarioRegistroEntrada", targetNamespace = "")
        String usuarioRegistroEntrada,
        @WebParam(name = "statusRegistroEntrada", targetNamespace = "")
        Integer statusRegistroEntrada,
        @WebParam(name = "codigoPerfil", targetNamespace = "")
        Integer codigoPerfil,
        @WebParam(name = "cnpjEmpresa", targetNamespace = "")
        Long cnpjEmpresa,
        @WebParam(name = "cnpjRazaoSocialEnvolvido", targetNamespace = "")
        String cnpjRazaoSocialEnvolvido,
        @WebParam(name = "nfeInicial", targetNamespace = "")
        Long nfeInicial,
        @WebParam(name = "nfeFinal", targetNamespace = "")
        Long nfeFinal,
        @WebParam(name = "vlrMinimo", targetNamespace = "")
        Double vlrMinimo,
        @WebParam(name = "vlrMaximo", targetNamespace = "")
        Double vlrMaximo,
        @WebParam(name = "dataEmissaoInicial", targetNamespace = "")
        XMLGregorianCalendar dataEmissaoInicial,
        @WebParam(name = "dataEmissaoFinal", targetNamespace = "")
        XMLGregorianCalendar dataEmissaoFinal,
        @WebParam(name = "status", targetNamespace = "")
        Integer status,
        @WebParam(name = "serie", targetNamespace = "")
        String serie,
        @WebParam(name = "dataRecebimentoInicial", targetNamespace = "")
        XMLGregorianCalendar dataRecebimentoInicial,
        @WebParam(name = "dataRecebimentoFinal", targetNamespace = "")
        XMLGregorianCalendar dataRecebimentoFinal,
        @WebParam(name = "dataRecebimentoErpInicial", targetNamespace = "")
        XMLGregorianCalendar dataRecebimentoErpInicial,
        @WebParam(name = "dataRecebimentoErpFinal", targetNamespace = "")
        XMLGregorianCalendar dataRecebimentoErpFinal,
        @WebParam(name = "campoOrdenacao", targetNamespace = "")
        String campoOrdenacao,
        @WebParam(name = "enviadaERP", targetNamespace = "")
        Boolean enviadaERP,
        @WebParam(name = "chkNaoRetornadaERP", targetNamespace = "")
        Boolean chkNaoRetornadaERP,
        @WebParam(name = "isCnpj", targetNamespace = "")
        Boolean isCnpj,
        @WebParam(name = "filterFlags", targetNamespace = "")
        FilterFlags filterFlags,
        @WebParam(name = "filterFlagsCnpj", targetNamespace = "")
        FilterFlags filterFlagsCnpj);

    /**
     * 
     * @param chave
     * @param codigoEmitente
     * @return
     *     returns com.evbenix.entrada.ws.DadosResumidosDocumentoEntrada
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarDocumentoEntrada", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.RetornarDocumentoEntrada")
    @ResponseWrapper(localName = "retornarDocumentoEntradaResponse", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.RetornarDocumentoEntradaResponse")
    public DadosResumidosDocumentoEntrada retornarDocumentoEntrada(
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente,
        @WebParam(name = "chave", targetNamespace = "")
        String chave);

    /**
     * 
     * @param codEmail
     * @param nomeAnexo
     * @return
     *     returns com.evbenix.entrada.ws.DadosResumidosDocumentoEntrada
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarDocumentoEntradaPorAnexo", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.RetornarDocumentoEntradaPorAnexo")
    @ResponseWrapper(localName = "retornarDocumentoEntradaPorAnexoResponse", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.RetornarDocumentoEntradaPorAnexoResponse")
    public DadosResumidosDocumentoEntrada retornarDocumentoEntradaPorAnexo(
        @WebParam(name = "codEmail", targetNamespace = "")
        Long codEmail,
        @WebParam(name = "nomeAnexo", targetNamespace = "")
        String nomeAnexo);

    /**
     * 
     * @param codigoEmitente
     * @param chave
     * @throws EmitenteNotFoundException_Exception
     */
    @WebMethod
    @RequestWrapper(localName = "retornarDocumentoERP", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.RetornarDocumentoERP")
    @ResponseWrapper(localName = "retornarDocumentoERPResponse", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.RetornarDocumentoERPResponse")
    public void retornarDocumentoERP(
        @WebParam(name = "chave", targetNamespace = "")
        String chave,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente) throws EmitenteNotFoundException_Exception
    ;

    /**
     * 
     * @param codigoEmitente
     * @param chaves
     * @throws EmitenteNotFoundException_Exception
     */
    @WebMethod
    @RequestWrapper(localName = "reprocessarDocumento", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.ReprocessarDocumento")
    @ResponseWrapper(localName = "reprocessarDocumentoResponse", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.ReprocessarDocumentoResponse")
    public void reprocessarDocumento(
        @WebParam(name = "chaves", targetNamespace = "")
        List<String> chaves,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente)
        throws EmitenteNotFoundException_Exception
    ;

    /**
     * 
     * @param chave
     * @param codigoEmitente
     * @param isDownload
     * @return
     *     returns byte[]
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getDadosEntrada", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.GetDadosEntrada")
    @ResponseWrapper(localName = "getDadosEntradaResponse", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.GetDadosEntradaResponse")
    public byte[] getDadosEntrada(
        @WebParam(name = "chave", targetNamespace = "")
        String chave,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente,
        @WebParam(name = "isDownload", targetNamespace = "")
        Boolean isDownload);

    /**
     * 
     * @param codigoEmitente
     * @param listachaves
     * @return
     *     returns byte[]
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getDadosEntradaCompactado", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.GetDadosEntradaCompactado")
    @ResponseWrapper(localName = "getDadosEntradaCompactadoResponse", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.GetDadosEntradaCompactadoResponse")
    public byte[] getDadosEntradaCompactado(
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente,
        @WebParam(name = "listachaves", targetNamespace = "")
        List<String> listachaves);

    /**
     * 
     * @param nomeArquivo
     * @param conteudo
     */
    @WebMethod
    @RequestWrapper(localName = "receberDocumentoEntrada", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.ReceberDocumentoEntrada")
    @ResponseWrapper(localName = "receberDocumentoEntradaResponse", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.ReceberDocumentoEntradaResponse")
    public void receberDocumentoEntrada(
        @WebParam(name = "nomeArquivo", targetNamespace = "")
        String nomeArquivo,
        @WebParam(name = "conteudo", targetNamespace = "")
        byte[] conteudo);

    /**
     * 
     * @param chave
     * @param codigoEmitente
     * @param tipoAmbiente
     * @return
     *     returns byte[]
     * @throws Exception_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "requestDownloadXMLNFe", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.RequestDownloadXMLNFe")
    @ResponseWrapper(localName = "requestDownloadXMLNFeResponse", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.RequestDownloadXMLNFeResponse")
    public byte[] requestDownloadXMLNFe(
        @WebParam(name = "chave", targetNamespace = "")
        String chave,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente,
        @WebParam(name = "tipoAmbiente", targetNamespace = "")
        Integer tipoAmbiente)
        throws Exception_Exception
    ;

    /**
     * 
     * @param arg0
     * @param arg1
     * @return
     *     returns com.evbenix.entrada.ws.DadosDocumentoDistribuicao
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "buscarDadosDocumento", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.BuscarDadosDocumento")
    @ResponseWrapper(localName = "buscarDadosDocumentoResponse", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.BuscarDadosDocumentoResponse")
    public DadosDocumentoDistribuicao buscarDadosDocumento(
        @WebParam(name = "arg0", targetNamespace = "")
        String arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        String arg1);

    /**
     * 
     * @param arg0
     * @return
     *     returns com.evbenix.entrada.ws.DadosDocumentoDistribuicao
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "consultarDocumento", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.ConsultarDocumento")
    @ResponseWrapper(localName = "consultarDocumentoResponse", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.ConsultarDocumentoResponse")
    public DadosDocumentoDistribuicao consultarDocumento(
        @WebParam(name = "arg0", targetNamespace = "")
        String arg0);

    @WebMethod
    @RequestWrapper(localName = "retornarDocumentoERPFiltro", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.RetornarDocumentoERPFiltro")
    @ResponseWrapper(localName = "retornarDocumentoERPFiltroResponse", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.RetornarDocumentoERPFiltroResponse")
    public void retornarDocumentoERPFiltro(
        @WebParam(name = "dataRegistroEntradaInicio", targetNamespace = "")
        XMLGregorianCalendar dataRegistroEntradaInicio,
        @WebParam(name = "dataRegistroEntradaFinal", targetNamespace = "")
        XMLGregorianCalendar dataRegistroEntradaFinal,
        @WebParam(name = "usuarioRegistroEntrada", targetNamespace = "")
        String usuarioRegistroEntrada,
        @WebParam(name = "statusRegistroEntrada", targetNamespace = "")
        Integer statusRegistroEntrada,
        @WebParam(name = "cnpjEmpresa", targetNamespace = "")
        Long cnpjEmpresa,
        @WebParam(name = "cnpjRazaoSocialEnvolvido", targetNamespace = "")
        String cnpjRazaoSocialEnvolvido,
        @WebParam(name = "nfeInicial", targetNamespace = "")
        Long nfeInicial,
        @WebParam(name = "nfeFinal", targetNamespace = "")
        Long nfeFinal,
        @WebParam(name = "vlrMinimo", targetNamespace = "")
        Double vlrMinimo,
        @WebParam(name = "vlrMaximo", targetNamespace = "")
        Double vlrMaximo,
        @WebParam(name = "dataEmissaoInicial", targetNamespace = "")
        XMLGregorianCalendar dataEmissaoInicial,
        @WebParam(name = "dataEmissaoFinal", targetNamespace = "")
        XMLGregorianCalendar dataEmissaoFinal,
        @WebParam(name = "status", targetNamespace = "")
        Integer status,
        @WebParam(name = "serie", targetNamespace = "")
        String serie,
        @WebParam(name = "dataRecebimentoInicial", targetNamespace = "")
        XMLGregorianCalendar dataRecebimentoInicial,
        @WebParam(name = "dataRecebimentoFinal", targetNamespace = "")
        XMLGregorianCalendar dataRecebimentoFinal,
        @WebParam(name = "dataRecebimentoErpInicial", targetNamespace = "")
        XMLGregorianCalendar dataRecebimentoErpInicial,
        @WebParam(name = "dataRecebimentoErpFinal", targetNamespace = "")
        XMLGregorianCalendar dataRecebimentoErpFinal,
        @WebParam(name = "campoOrdenacao", targetNamespace = "")
        String campoOrdenacao,
        @WebParam(name = "asc", targetNamespace = "")
        Boolean asc,
        @WebParam(name = "chkNaoRetornadasERP", targetNamespace = "")
        Boolean chkNaoRetornadasERP,
        @WebParam(name = "enviadaERP", targetNamespace = "")
        Boolean enviadaERP,
        @WebParam(name = "isCnpj", targetNamespace = "")
        Boolean isCnpj,
        @WebParam(name = "filterFlags", targetNamespace = "")
        FilterFlags filterFlags,
        @WebParam(name = "filterFlagsCnpj", targetNamespace = "")
        FilterFlags filterFlagsCnpj);

    @WebMethod
    @RequestWrapper(localName = "reprocessarFiltro", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.ReprocessarFiltro")
    @ResponseWrapper(localName = "reprocessarFiltroResponse", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.ReprocessarFiltroResponse")
    public void reprocessarFiltro(
        @WebParam(name = "dataRegistroEntradaInicio", targetNamespace = "")
        XMLGregorianCalendar dataRegistroEntradaInicio,
        @WebParam(name = "dataRegistroEntradaFinal", targetNamespace = "")
        XMLGregorianCalendar dataRegistroEntradaFinal,
        @WebParam(name = "usuarioRegistroEntrada", targetNamespace = "")
        String usuarioRegistroEntrada,
        @WebParam(name = "statusRegistroEntrada", targetNamespace = "")
        Integer statusRegistroEntrada,
        @WebParam(name = "cnpjEmpresa", targetNamespace = "")
        Long cnpjEmpresa,
        @WebParam(name = "cnpjRazaoSocialEnvolvido", targetNamespace = "")
        String cnpjRazaoSocialEnvolvido,
        @WebParam(name = "nfeInicial", targetNamespace = "")
        Long nfeInicial,
        @WebParam(name = "nfeFinal", targetNamespace = "")
        Long nfeFinal,
        @WebParam(name = "vlrMinimo", targetNamespace = "")
        Double vlrMinimo,
        @WebParam(name = "vlrMaximo", targetNamespace = "")
        Double vlrMaximo,
        @WebParam(name = "dataEmissaoInicial", targetNamespace = "")
        XMLGregorianCalendar dataEmissaoInicial,
        @WebParam(name = "dataEmissaoFinal", targetNamespace = "")
        XMLGregorianCalendar dataEmissaoFinal,
        @WebParam(name = "status", targetNamespace = "")
        Integer status,
        @WebParam(name = "serie", targetNamespace = "")
        String serie,
        @WebParam(name = "dataRecebimentoInicial", targetNamespace = "")
        XMLGregorianCalendar dataRecebimentoInicial,
        @WebParam(name = "dataRecebimentoFinal", targetNamespace = "")
        XMLGregorianCalendar dataRecebimentoFinal,
        @WebParam(name = "dataRecebimentoErpInicial", targetNamespace = "")
        XMLGregorianCalendar dataRecebimentoErpInicial,
        @WebParam(name = "dataRecebimentoErpFinal", targetNamespace = "")
        XMLGregorianCalendar dataRecebimentoErpFinal,
        @WebParam(name = "campoOrdenacao", targetNamespace = "")
        String campoOrdenacao,
        @WebParam(name = "asc", targetNamespace = "")
        Boolean asc,
        @WebParam(name = "chkNaoRetornadasERP", targetNamespace = "")
        Boolean chkNaoRetornadasERP,
        @WebParam(name = "enviadaERP", targetNamespace = "")
        Boolean enviadaERP,
        @WebParam(name = "isCnpj", targetNamespace = "")
        Boolean isCnpj,
        @WebParam(name = "filterFlags", targetNamespace = "")
        FilterFlags filterFlags,
        @WebParam(name = "filterFlagsCnpj", targetNamespace = "")
        FilterFlags filterFlagsCnpj);

    /**
     * 
     * @param parametroEmailAvancado
     */
    @WebMethod
    @RequestWrapper(localName = "cadastrarParametroEmailAvancado", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.CadastrarParametroEmailAvancado")
    @ResponseWrapper(localName = "cadastrarParametroEmailAvancadoResponse", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.CadastrarParametroEmailAvancadoResponse")
    public void cadastrarParametroEmailAvancado(
        @WebParam(name = "parametroEmailAvancado", targetNamespace = "")
        ParametroEmailAvancado parametroEmailAvancado);

    /**
     * 
     * @return
     *     returns com.evbenix.entrada.ws.ParametroEmailAvancado
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarParametroEmailAvancado", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.RetornarParametroEmailAvancado")
    @ResponseWrapper(localName = "retornarParametroEmailAvancadoResponse", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.RetornarParametroEmailAvancadoResponse")
    public ParametroEmailAvancado retornarParametroEmailAvancado();

    /**
     * 
     * @param origem
     * @param chave
     * @param documentoBA
     * @param tipoEntradaDocumento
     * @param identificadorUsuario
     */
    @WebMethod
    @RequestWrapper(localName = "gravaDocumentoNaBase", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.GravaDocumentoNaBase")
    @ResponseWrapper(localName = "gravaDocumentoNaBaseResponse", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.GravaDocumentoNaBaseResponse")
    public void gravaDocumentoNaBase(
        @WebParam(name = "documentoBA", targetNamespace = "")
        byte[] documentoBA,
        @WebParam(name = "chave", targetNamespace = "")
        String chave,
        @WebParam(name = "tipoEntradaDocumento", targetNamespace = "")
        String tipoEntradaDocumento,
        @WebParam(name = "origem", targetNamespace = "")
        OrigemEmailDocumentoStatus origem,
        @WebParam(name = "identificadorUsuario", targetNamespace = "")
        String identificadorUsuario);

    /**
     * 
     * @param filterBy
     * @param orderBy
     * @param first
     * @param limit
     * @param codigoPerfil
     * @return
     *     returns java.util.List<com.evbenix.entrada.ws.DadosResumidosDocumentoEntrada>
     * @throws RetornoFilterException_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarResumosDocumentosEntradaByOrigem", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.RetornarResumosDocumentosEntradaByOrigem")
    @ResponseWrapper(localName = "retornarResumosDocumentosEntradaByOrigemResponse", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.RetornarResumosDocumentosEntradaByOrigemResponse")
    public List<DadosResumidosDocumentoEntrada> retornarResumosDocumentosEntradaByOrigem(
        @WebParam(name = "filterBy", targetNamespace = "")
        DocumentosEntradaByOrigemFilterBy filterBy,
        @WebParam(name = "orderBy", targetNamespace = "")
        DocumentosEntradaByOrigemOrderBy orderBy,
        @WebParam(name = "first", targetNamespace = "")
        Integer first,
        @WebParam(name = "limit", targetNamespace = "")
        Integer limit,
        @WebParam(name = "codigoPerfil", targetNamespace = "")
        Integer codigoPerfil)
        throws RetornoFilterException_Exception
    ;

    /**
     * 
     * @param filterBy
     * @param orderBy
     * @param first
     * @param limit
     * @param codigoPerfil
     * @param identificadorUsuario
     * @return
     *     returns byte[]
     * @throws RetornoFilterException_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarResumosDocumentosEntradaByOrigemPDF", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.RetornarResumosDocumentosEntradaByOrigemPDF")
    @ResponseWrapper(localName = "retornarResumosDocumentosEntradaByOrigemPDFResponse", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.RetornarResumosDocumentosEntradaByOrigemPDFResponse")
    public byte[] retornarResumosDocumentosEntradaByOrigemPDF(
        @WebParam(name = "filterBy", targetNamespace = "")
        DocumentosEntradaByOrigemFilterBy filterBy,
        @WebParam(name = "orderBy", targetNamespace = "")
        DocumentosEntradaByOrigemOrderBy orderBy,
        @WebParam(name = "first", targetNamespace = "")
        Integer first,
        @WebParam(name = "limit", targetNamespace = "")
        Integer limit,
        @WebParam(name = "codigoPerfil", targetNamespace = "")
        Integer codigoPerfil,
        @WebParam(name = "identificadorUsuario", targetNamespace = "")
        String identificadorUsuario)
        throws RetornoFilterException_Exception
    ;

    /**
     * 
     * @param chave
     * @param identificadorUsuario
     * @param codigoEmitente
     * @throws DocumentAlreadyRegisteredException_Exception
     * @throws DocumentNotFoundException_Exception
     * @throws EmitenteNotFoundException_Exception
     * @throws UsuarioNotFoundException_Exception
     */
    @WebMethod
    @RequestWrapper(localName = "registrarEntradaDeDocumento", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.RegistrarEntradaDeDocumento")
    @ResponseWrapper(localName = "registrarEntradaDeDocumentoResponse", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.RegistrarEntradaDeDocumentoResponse")
    public void registrarEntradaDeDocumento(
        @WebParam(name = "chave", targetNamespace = "")
        String chave,
        @WebParam(name = "identificadorUsuario", targetNamespace = "")
        String identificadorUsuario,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        int codigoEmitente)
        throws DocumentAlreadyRegisteredException_Exception, DocumentNotFoundException_Exception, EmitenteNotFoundException_Exception, UsuarioNotFoundException_Exception
    ;

    /**
     * 
     * @param chave
     * @param identificadorUsuario
     * @param codigoEmitente
     * @throws DocumentAlreadyRegisteredException_Exception
     * @throws DocumentNotFoundException_Exception
     * @throws EmitenteNotFoundException_Exception
     * @throws UsuarioNotFoundException_Exception
     */
    @WebMethod
    @RequestWrapper(localName = "registrarEntradaDeDocumentoNaoCadastrado", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.RegistrarEntradaDeDocumentoNaoCadastrado")
    @ResponseWrapper(localName = "registrarEntradaDeDocumentoNaoCadastradoResponse", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.RegistrarEntradaDeDocumentoNaoCadastradoResponse")
    public void registrarEntradaDeDocumentoNaoCadastrado(
        @WebParam(name = "chave", targetNamespace = "")
        String chave,
        @WebParam(name = "identificadorUsuario", targetNamespace = "")
        String identificadorUsuario,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        int codigoEmitente)
        throws DocumentAlreadyRegisteredException_Exception, DocumentNotFoundException_Exception, EmitenteNotFoundException_Exception, UsuarioNotFoundException_Exception
    ;

    /**
     * 
     * @param codigoPerfil
     * @param codigoEmitente
     * @param chave
     * @param identificadorUsuario
     */
    @WebMethod
    @RequestWrapper(localName = "enviadaMDConfirmacaoOperacao", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.EnviadaMDConfirmacaoOperacao")
    @ResponseWrapper(localName = "enviadaMDConfirmacaoOperacaoResponse", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.EnviadaMDConfirmacaoOperacaoResponse")
    public void enviadaMDConfirmacaoOperacao(
        @WebParam(name = "codigoPerfil", targetNamespace = "")
        Integer codigoPerfil,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente,
        @WebParam(name = "chave", targetNamespace = "")
        String chave,
        @WebParam(name = "identificadorUsuario", targetNamespace = "")
        String identificadorUsuario);

    /**
     * 
     * @param codigoPerfil
     * @param codigoEmitente
     * @param chave
     * @param identificadorUsuario
     */
    @WebMethod
    @RequestWrapper(localName = "enviadaMDCienciaOperacao", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.EnviadaMDCienciaOperacao")
    @ResponseWrapper(localName = "enviadaMDCienciaOperacaoResponse", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.EnviadaMDCienciaOperacaoResponse")
    public void enviadaMDCienciaOperacao(
        @WebParam(name = "codigoPerfil", targetNamespace = "")
        Integer codigoPerfil,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente,
        @WebParam(name = "chave", targetNamespace = "")
        String chave,
        @WebParam(name = "identificadorUsuario", targetNamespace = "")
        String identificadorUsuario);

    /**
     * 
     * @param codigoPerfil
     * @param codigoEmitente
     * @param chave
     * @param identificadorUsuario
     */
    @WebMethod
    @RequestWrapper(localName = "enviadaMDDesconhecimentoOperacao", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.EnviadaMDDesconhecimentoOperacao")
    @ResponseWrapper(localName = "enviadaMDDesconhecimentoOperacaoResponse", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.EnviadaMDDesconhecimentoOperacaoResponse")
    public void enviadaMDDesconhecimentoOperacao(
        @WebParam(name = "codigoPerfil", targetNamespace = "")
        Integer codigoPerfil,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente,
        @WebParam(name = "chave", targetNamespace = "")
        String chave,
        @WebParam(name = "identificadorUsuario", targetNamespace = "")
        String identificadorUsuario);

    /**
     * 
     * @param codigoPerfil
     * @param codigoEmitente
     * @param chave
     * @param identificadorUsuario
     * @param justificativa
     */
    @WebMethod
    @RequestWrapper(localName = "enviadaMDOperacaoNaoRealizada", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.EnviadaMDOperacaoNaoRealizada")
    @ResponseWrapper(localName = "enviadaMDOperacaoNaoRealizadaResponse", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.EnviadaMDOperacaoNaoRealizadaResponse")
    public void enviadaMDOperacaoNaoRealizada(
        @WebParam(name = "codigoPerfil", targetNamespace = "")
        Integer codigoPerfil,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente,
        @WebParam(name = "chave", targetNamespace = "")
        String chave,
        @WebParam(name = "identificadorUsuario", targetNamespace = "")
        String identificadorUsuario,
        @WebParam(name = "justificativa", targetNamespace = "")
        String justificativa);

    /**
     * 
     * @return
     *     returns java.util.List<com.evbenix.entrada.ws.TipoLogWs>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarTiposLogUsuario", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.RetornarTiposLogUsuario")
    @ResponseWrapper(localName = "retornarTiposLogUsuarioResponse", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.RetornarTiposLogUsuarioResponse")
    public List<TipoLogWs> retornarTiposLogUsuario();

    /**
     * 
     * @param filterBy
     * @param orderBy
     * @param identificadorUsuario
     * @param first
     * @param limit
     * @return
     *     returns java.util.List<com.evbenix.entrada.ws.LogUsuarioWs>
     * @throws RetornoFilterException_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarLogsUsuario", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.RetornarLogsUsuario")
    @ResponseWrapper(localName = "retornarLogsUsuarioResponse", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.RetornarLogsUsuarioResponse")
    public List<LogUsuarioWs> retornarLogsUsuario(
        @WebParam(name = "filterBy", targetNamespace = "")
        LogUsuarioFilterBy filterBy,
        @WebParam(name = "orderBy", targetNamespace = "")
        LogUsuarioOrderBy orderBy,
        @WebParam(name = "identificadorUsuario", targetNamespace = "")
        String identificadorUsuario,
        @WebParam(name = "first", targetNamespace = "")
        Integer first,
        @WebParam(name = "limit", targetNamespace = "")
        Integer limit)
        throws RetornoFilterException_Exception
    ;

    /**
     * 
     * @param filterBy
     * @param orderBy
     * @param identificadorUsuario
     * @param first
     * @param limit
     * @return
     *     returns byte[]
     * @throws RetornoFilterException_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarLogsUsuarioPDF", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.RetornarLogsUsuarioPDF")
    @ResponseWrapper(localName = "retornarLogsUsuarioPDFResponse", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.RetornarLogsUsuarioPDFResponse")
    public byte[] retornarLogsUsuarioPDF(
        @WebParam(name = "filterBy", targetNamespace = "")
        LogUsuarioFilterBy filterBy,
        @WebParam(name = "orderBy", targetNamespace = "")
        LogUsuarioOrderBy orderBy,
        @WebParam(name = "identificadorUsuario", targetNamespace = "")
        String identificadorUsuario,
        @WebParam(name = "first", targetNamespace = "")
        Integer first,
        @WebParam(name = "limit", targetNamespace = "")
        Integer limit)
        throws RetornoFilterException_Exception
    ;

    /**
     * 
     * @param codigoEmitente
     * @return
     *     returns com.evbenix.entrada.ws.ParametroDocumentoEntradaEmail
     * @throws PersistenceException_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarParametroByCodigo", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.RetornarParametroByCodigo")
    @ResponseWrapper(localName = "retornarParametroByCodigoResponse", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.RetornarParametroByCodigoResponse")
    public ParametroDocumentoEntradaEmail retornarParametroByCodigo(
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente)
        throws PersistenceException_Exception
    ;

    /**
     * 
     * @param codigoEmitente
     */
    @WebMethod
    @RequestWrapper(localName = "ativarParametro", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.AtivarParametro")
    @ResponseWrapper(localName = "ativarParametroResponse", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.AtivarParametroResponse")
    public void ativarParametro(
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente);

    /**
     * 
     * @param codigoEmitente
     */
    @WebMethod
    @RequestWrapper(localName = "desativarParametro", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.DesativarParametro")
    @ResponseWrapper(localName = "desativarParametroResponse", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.DesativarParametroResponse")
    public void desativarParametro(
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente);

    /**
     * 
     * @param parametro
     * @throws PersistenceException_Exception
     */
    @WebMethod
    @RequestWrapper(localName = "cadastrarParametroEmail", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.CadastrarParametroEmail")
    @ResponseWrapper(localName = "cadastrarParametroEmailResponse", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.CadastrarParametroEmailResponse")
    public void cadastrarParametroEmail(
        @WebParam(name = "parametro", targetNamespace = "")
        ParametroDocumentoEntradaEmail parametro)
        throws PersistenceException_Exception
    ;

    /**
     * 
     * @param parametroEntrada
     */
    @WebMethod
    @RequestWrapper(localName = "testarConexaoEntrada", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.TestarConexaoEntrada")
    @ResponseWrapper(localName = "testarConexaoEntradaResponse", targetNamespace = "http://ws.entrada.evbenix.com/", className = "com.evbenix.entrada.ws.TestarConexaoEntradaResponse")
    public void testarConexaoEntrada(
        @WebParam(name = "parametroEntrada", targetNamespace = "")
        ParametroDocumentoEntradaEmail parametroEntrada);

}
