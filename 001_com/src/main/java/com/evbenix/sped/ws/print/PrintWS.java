/*
 * Declares the remote operations of a SOAP print service, for clients that call it through JAX-WS
 * proxies. Each method is one operation. Its arguments are packed into the request wrapper class
 * named in @RequestWrapper, and its result is read from the matching response wrapper. Parameters
 * travel as elements in the empty namespace under the names given in @WebParam. Most operations
 * return raw byte arrays, lists of strings or a single string. Three print operations can raise
 * EmContingenciaException_Exception, imprimirDocumentoEmContingencia can also raise
 * LicencaException_Exception, and retornarDocumentosNaoImpressos can raise
 * PersistenceException_Exception. retornarLogo and retornarDocumentosNaoImpressos take a primitive
 * int, so their wrappers can never carry a missing value, while the other numeric arguments are
 * nullable Integer or Long.
 */
package com.evbenix.sped.ws.print;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The namespace and port type name must equal those in the service's WSDL and in every wrapper's
 * targetNamespace. If they differ, the runtime cannot match the outgoing and incoming messages to
 * these methods.
 */
@WebService(targetNamespace = "http://print.ws.sped.evbenix.com/", name = "PrintWS")
@XmlSeeAlso({
	// Adds ObjectFactory to the JAXB context built for this interface, so the types it declares
	// can be marshalled and unmarshalled along with the wrapper classes.
	ObjectFactory.class
})
public interface PrintWS {


    /**
     * 
     * @param codigoEmitente
     * @param chave
     * @return
     *     returns com.evbenix.sped.ws.print.DadosDistribuicao
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getDadosEnvio", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.GetDadosEnvio")
    @ResponseWrapper(localName = "getDadosEnvioResponse", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.GetDadosEnvioResponse")
    public DadosDistribuicao getDadosEnvio(
        @WebParam(name = "chave", targetNamespace = "")
        String chave,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente);

    /**
     * 
     * @return
     *     returns java.util.List<java.lang.String>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getModelosImpressorasDisponiveis", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.GetModelosImpressorasDisponiveis")
    @ResponseWrapper(localName = "getModelosImpressorasDisponiveisResponse", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.GetModelosImpressorasDisponiveisResponse")
    public List<String> getModelosImpressorasDisponiveis();

    /**
     * 
     * @param copias
     * @param codigoFila
     * @param codigoEmitente
     * @param printMode
     * @param loginUsuario
     * @param chave
     * @return
     *     returns java.lang.String
     * @throws EmContingenciaException_Exception
     * @throws LicencaException_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "imprimirDocumentoEmContingencia", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.ImprimirDocumentoEmContingencia")
    @ResponseWrapper(localName = "imprimirDocumentoEmContingenciaResponse", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.ImprimirDocumentoEmContingenciaResponse")
    public String imprimirDocumentoEmContingencia(
        @WebParam(name = "chave", targetNamespace = "")
        String chave,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente,
        @WebParam(name = "codigoFila", targetNamespace = "")
        Integer codigoFila,
        @WebParam(name = "loginUsuario", targetNamespace = "")
        String loginUsuario,
        @WebParam(name = "copias", targetNamespace = "")
        Integer copias,
        @WebParam(name = "printMode", targetNamespace = "")
        PrintMode printMode)
        throws EmContingenciaException_Exception, LicencaException_Exception
    ;

    /**
     * 
     * @param codigoFila
     * @return
     *     returns java.util.List<com.evbenix.sped.ws.print.Impressao>
     * @throws PersistenceException_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarDocumentosNaoImpressos", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.RetornarDocumentosNaoImpressos")
    @ResponseWrapper(localName = "retornarDocumentosNaoImpressosResponse", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.RetornarDocumentosNaoImpressosResponse")
    public List<Impressao> retornarDocumentosNaoImpressos(
        @WebParam(name = "codigoFila", targetNamespace = "")
        int codigoFila)
        throws PersistenceException_Exception
    ;

    /**
     * 
     * @param codigoEmitente
     * @return
     *     returns byte[]
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarLogo", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.RetornarLogo")
    @ResponseWrapper(localName = "retornarLogoResponse", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.RetornarLogoResponse")
    public byte[] retornarLogo(
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        int codigoEmitente);

    /**
     * 
     * @param codigoEmitente
     * @param chave
     * @return
     *     returns byte[]
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getDadosDocumento", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.GetDadosDocumento")
    @ResponseWrapper(localName = "getDadosDocumentoResponse", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.GetDadosDocumentoResponse")
    public byte[] getDadosDocumento(
        @WebParam(name = "chave", targetNamespace = "")
        String chave,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente);

    /**
     * 
     * @param listachaves
     * @param cnpjEmitente
     * @return
     *     returns byte[]
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getDadosEnvioCompactadoPortal", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.GetDadosEnvioCompactadoPortal")
    @ResponseWrapper(localName = "getDadosEnvioCompactadoPortalResponse", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.GetDadosEnvioCompactadoPortalResponse")
    public byte[] getDadosEnvioCompactadoPortal(
        @WebParam(name = "cnpjEmitente", targetNamespace = "")
        Long cnpjEmitente,
        @WebParam(name = "listachaves", targetNamespace = "")
        List<String> listachaves);

    /**
     * 
     * @param codigoEmitente
     * @param chaveDocumento
     * @return
     *     returns byte[]
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getDadosEnvioCancelamento", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.GetDadosEnvioCancelamento")
    @ResponseWrapper(localName = "getDadosEnvioCancelamentoResponse", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.GetDadosEnvioCancelamentoResponse")
    public byte[] getDadosEnvioCancelamento(
        @WebParam(name = "chaveDocumento", targetNamespace = "")
        String chaveDocumento,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente);

    /**
     * 
     * @param listachaves
     * @param codigoEmitente
     * @return
     *     returns byte[]
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getDadosEnvioCompactado", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.GetDadosEnvioCompactado")
    @ResponseWrapper(localName = "getDadosEnvioCompactadoResponse", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.GetDadosEnvioCompactadoResponse")
    public byte[] getDadosEnvioCompactado(
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente,
        @WebParam(name = "listachaves", targetNamespace = "")
        List<String> listachaves);

    /**
     * 
     * @param codigoEmitente
     * @param listachaves
     * @return
     *     returns byte[]
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getPDFCompactado", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.GetPDFCompactado")
    @ResponseWrapper(localName = "getPDFCompactadoResponse", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.GetPDFCompactadoResponse")
    public byte[] getPDFCompactado(
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente,
        @WebParam(name = "listachaves", targetNamespace = "")
        List<String> listachaves);

    /**
     * 
     * @param separadorInicio
     * @param codigoEmitente
     * @param listaChaves
     * @param pdfAuxiliar
     * @return
     *     returns byte[]
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getPDFDocumentos3", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.GetPDFDocumentos3")
    @ResponseWrapper(localName = "getPDFDocumentos3Response", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.GetPDFDocumentos3Response")
    public byte[] getPDFDocumentos3(
        @WebParam(name = "pdfAuxiliar", targetNamespace = "")
        byte[] pdfAuxiliar,
        @WebParam(name = "separadorInicio", targetNamespace = "")
        Boolean separadorInicio,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente,
        @WebParam(name = "listaChaves", targetNamespace = "")
        List<String> listaChaves);

    /**
     * 
     * @param chave
     * @return
     *     returns java.lang.Integer
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getNumeroUltimoLote", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.GetNumeroUltimoLote")
    @ResponseWrapper(localName = "getNumeroUltimoLoteResponse", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.GetNumeroUltimoLoteResponse")
    public Integer getNumeroUltimoLote(
        @WebParam(name = "chave", targetNamespace = "")
        String chave);

    /**
     * 
     * @param codigoEmitente
     * @param chave
     * @return
     *     returns byte[]
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getDadosExtendidosEnvio", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.GetDadosExtendidosEnvio")
    @ResponseWrapper(localName = "getDadosExtendidosEnvioResponse", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.GetDadosExtendidosEnvioResponse")
    public byte[] getDadosExtendidosEnvio(
        @WebParam(name = "chave", targetNamespace = "")
        String chave,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente);

    /**
     * 
     * @param copias
     * @param codigoFila
     * @param codigoEmitente
     * @param printMode
     * @param loginUsuario
     * @param chave
     * @return
     *     returns java.lang.String
     * @throws EmContingenciaException_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "imprimirDocumento", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.ImprimirDocumento")
    @ResponseWrapper(localName = "imprimirDocumentoResponse", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.ImprimirDocumentoResponse")
    public String imprimirDocumento(
        @WebParam(name = "chave", targetNamespace = "")
        String chave,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente,
        @WebParam(name = "codigoFila", targetNamespace = "")
        Integer codigoFila,
        @WebParam(name = "loginUsuario", targetNamespace = "")
        String loginUsuario,
        @WebParam(name = "copias", targetNamespace = "")
        Integer copias,
        @WebParam(name = "printMode", targetNamespace = "")
        PrintMode printMode)
        throws EmContingenciaException_Exception
    ;

    /**
     * 
     * @param separadorInicio
     * @param codigoEmitente
     * @param listaChaves
     * @return
     *     returns byte[]
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getPDFDocumentos2", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.GetPDFDocumentos2")
    @ResponseWrapper(localName = "getPDFDocumentos2Response", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.GetPDFDocumentos2Response")
    public byte[] getPDFDocumentos2(
        @WebParam(name = "separadorInicio", targetNamespace = "")
        Boolean separadorInicio,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente,
        @WebParam(name = "listaChaves", targetNamespace = "")
        List<String> listaChaves);

    /**
     * 
     * @param codigoEmitente
     * @param listaChaves
     * @return
     *     returns byte[]
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getPDFDocumentos", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.GetPDFDocumentos")
    @ResponseWrapper(localName = "getPDFDocumentosResponse", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.GetPDFDocumentosResponse")
    public byte[] getPDFDocumentos(
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente,
        @WebParam(name = "listaChaves", targetNamespace = "")
        List<String> listaChaves);

    /**
     * 
     * @param copias
     * @param codigoFila
     * @param codigoEmitente
     * @param printMode
     * @param loginUsuario
     * @param chave
     * @param contingencia
     * @return
     *     returns java.lang.String
     * @throws EmContingenciaException_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "imprimirDocumentoPerfil", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.ImprimirDocumentoPerfil")
    @ResponseWrapper(localName = "imprimirDocumentoPerfilResponse", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.ImprimirDocumentoPerfilResponse")
    public String imprimirDocumentoPerfil(
        @WebParam(name = "chave", targetNamespace = "")
        String chave,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente,
        @WebParam(name = "codigoFila", targetNamespace = "")
        Integer codigoFila,
        @WebParam(name = "loginUsuario", targetNamespace = "")
        String loginUsuario,
        @WebParam(name = "copias", targetNamespace = "")
        Integer copias,
        @WebParam(name = "printMode", targetNamespace = "")
        PrintMode printMode,
        @WebParam(name = "contingencia", targetNamespace = "")
        Boolean contingencia)
        throws EmContingenciaException_Exception
    ;

    /**
     * 
     * @param chave
     * @return
     *     returns byte[]
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getDadosLoteEnvio", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.GetDadosLoteEnvio")
    @ResponseWrapper(localName = "getDadosLoteEnvioResponse", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.GetDadosLoteEnvioResponse")
    public byte[] getDadosLoteEnvio(
        @WebParam(name = "chave", targetNamespace = "")
        String chave);

    /**
     * 
     * @param arg1
     * @param arg0
     * @return
     *     returns byte[]
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "visualizarDocumentoEntrada", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.VisualizarDocumentoEntrada")
    @ResponseWrapper(localName = "visualizarDocumentoEntradaResponse", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.VisualizarDocumentoEntradaResponse")
    public byte[] visualizarDocumentoEntrada(
        @WebParam(name = "arg0", targetNamespace = "")
        String arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        Integer arg1);

    /**
     * 
     * @param printMode
     * @param codigoEmitente
     * @param chave
     * @return
     *     returns byte[]
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "visualizarDocumento", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.VisualizarDocumento")
    @ResponseWrapper(localName = "visualizarDocumentoResponse", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.VisualizarDocumentoResponse")
    public byte[] visualizarDocumento(
        @WebParam(name = "chave", targetNamespace = "")
        String chave,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente,
        @WebParam(name = "printMode", targetNamespace = "")
        PrintMode printMode);

    /**
     * 
     * @param printMode
     * @param codigoEmitente
     * @param contingencia
     * @param chave
     * @param codigoFila
     * @return
     *     returns byte[]
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "visualizarDocumentoPerfil", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.VisualizarDocumentoPerfil")
    @ResponseWrapper(localName = "visualizarDocumentoPerfilResponse", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.VisualizarDocumentoPerfilResponse")
    public byte[] visualizarDocumentoPerfil(
        @WebParam(name = "chave", targetNamespace = "")
        String chave,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente,
        @WebParam(name = "printMode", targetNamespace = "")
        PrintMode printMode,
        @WebParam(name = "codigoFila", targetNamespace = "")
        Integer codigoFila,
        @WebParam(name = "contingencia", targetNamespace = "")
        Boolean contingencia);

    /**
     * 
     * @return
     *     returns java.util.List<java.lang.String>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getImpressorasDisponiveis", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.GetImpressorasDisponiveis")
    @ResponseWrapper(localName = "getImpressorasDisponiveisResponse", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.GetImpressorasDisponiveisResponse")
    public List<String> getImpressorasDisponiveis();

    /**
     * 
     * @param nomeModelo
     * @return
     *     returns byte[]
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarZIPModeloRelatorio", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.RetornarZIPModeloRelatorio")
    @ResponseWrapper(localName = "retornarZIPModeloRelatorioResponse", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.RetornarZIPModeloRelatorioResponse")
    public byte[] retornarZIPModeloRelatorio(
        @WebParam(name = "nomeModelo", targetNamespace = "")
        String nomeModelo);

    /**
     * 
     * @param chaves
     * @param copias
     * @param fila
     * @param emitente
     * @param printMode
     * @param loginUsuario
     * @param contingencia
     */
    @WebMethod
    @RequestWrapper(localName = "imprimirListaDocumentos", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.ImprimirListaDocumentos")
    @ResponseWrapper(localName = "imprimirListaDocumentosResponse", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.ImprimirListaDocumentosResponse")
    public void imprimirListaDocumentos(
        @WebParam(name = "chaves", targetNamespace = "")
        List<String> chaves,
        @WebParam(name = "emitente", targetNamespace = "")
        Integer emitente,
        @WebParam(name = "fila", targetNamespace = "")
        Integer fila,
        @WebParam(name = "loginUsuario", targetNamespace = "")
        String loginUsuario,
        @WebParam(name = "copias", targetNamespace = "")
        Integer copias,
        @WebParam(name = "contingencia", targetNamespace = "")
        Boolean contingencia,
        @WebParam(name = "printMode", targetNamespace = "")
        PrintMode printMode);

    /**
     * 
     * @return
     *     returns java.util.List<java.lang.String>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getDiretoriosRelatorio", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.GetDiretoriosRelatorio")
    @ResponseWrapper(localName = "getDiretoriosRelatorioResponse", targetNamespace = "http://print.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.print.GetDiretoriosRelatorioResponse")
    public List<String> getDiretoriosRelatorio();

}
