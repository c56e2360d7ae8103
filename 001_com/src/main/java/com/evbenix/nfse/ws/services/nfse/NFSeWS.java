/*
 * Declares the SOAP contract as a JAX-WS endpoint interface. Each method is one wrapped operation:
 * the request and response wrappers sit in the service namespace, and every parameter and return
 * value is an unqualified child element. Many operations share one filter list (emitente code, nnf
 * and nnfse bounds, serie, a date pair, queue, status, send type) and come in plain, profile,
 * paged, PDF, XLS and count variants. The element names come from the WebParam and WebResult
 * strings, not the Java parameter names, so those strings and the order are what clients depend
 * on. XmlSeeAlso puts ObjectFactory's types in the JAXB context.
 */
package com.evbenix.nfse.ws.services.nfse;

import java.util.List;

import net.java.dev.jaxb.array.AnyTypeArray;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * Contract of the NFS-e service published at /nfse/nfse: the service invoices, their reports,
 * data, synchronisation with the municipality and the municipality's settings. Each operation's
 * request and response wrappers are the classes of this package named in its annotations.
 */
@WebService(targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "NFSeWS")
@XmlSeeAlso({ ObjectFactory.class })
public interface NFSeWS {

    // Void operation with no WebResult, so AutorizarManualmenteResponse has no elements and a
    // caller only learns whether a fault came back. chave and codigoEmitente are marshalled in
    // that order, matching AutorizarManualmente's propOrder.
    @WebMethod
    @RequestWrapper(localName = "autorizarManualmente", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.AutorizarManualmente")
    @ResponseWrapper(localName = "autorizarManualmenteResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.AutorizarManualmenteResponse")
    public void autorizarManualmente(
            @WebParam(name = "chave", targetNamespace = "")
            String chave,
            @WebParam(name = "codigoEmitente", targetNamespace = "")
            Integer codigoEmitente);

    // Same key-and-emitente request shape as autorizarManualmente, but it has a result. The result
    // is an Integer sent as the unqualified return element, and it reaches a client as null when
    // that element is absent.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "desistirLote", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.DesistirLote")
    @ResponseWrapper(localName = "desistirLoteResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.DesistirLoteResponse")
    public Integer desistirLote(
            @WebParam(name = "chave", targetNamespace = "")
            String chave,
            @WebParam(name = "codigoEmitente", targetNamespace = "")
            Integer codigoEmitente);

    // Takes a FiltroNFSe under the element name arg0, not filtro as the other filter-object
    // operations do. destinatarios and apelidos are repeated string elements. An empty list sends
    // none, and the two Boolean flags may be omitted. The operation is void and has no result
    // element.
    @WebMethod
    @RequestWrapper(localName = "enviarEmailFiltro", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.EnviarEmailFiltro")
    @ResponseWrapper(localName = "enviarEmailFiltroResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.EnviarEmailFiltroResponse")
    public void enviarEmailFiltro(
            @WebParam(name = "arg0", targetNamespace = "")
            FiltroNFSe arg0,
            @WebParam(name = "destinatarios", targetNamespace = "")
            List<String> destinatarios,
            @WebParam(name = "apelidos", targetNamespace = "")
            List<String> apelidos,
            @WebParam(name = "tipoAnexoGeral", targetNamespace = "")
            String tipoAnexoGeral,
            @WebParam(name = "ccoGeral", targetNamespace = "")
            Boolean ccoGeral,
            @WebParam(name = "agruparUnicoEmail", targetNamespace = "")
            Boolean agruparUnicoEmail);

    // Sends the filter as separate parameters instead of a FiltroNFSe, then adds the same mail
    // options as enviarEmailFiltro. Its element names differ from the other filter operations:
    // dtInicial, dtFinal and fila instead of dataInicial, dataFinal and codigoFila. A client that
    // reuses another operation's names would send elements this one does not declare.
    @WebMethod
    @RequestWrapper(localName = "enviarEmailVariosDocsFiltro", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.EnviarEmailVariosDocsFiltro")
    @ResponseWrapper(localName = "enviarEmailVariosDocsFiltroResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.EnviarEmailVariosDocsFiltroResponse")
    public void enviarEmailVariosDocsFiltro(
            @WebParam(name = "codigoPerfil", targetNamespace = "")
            Integer codigoPerfil,
            @WebParam(name = "codigoEmitente", targetNamespace = "")
            Integer codigoEmitente,
            @WebParam(name = "nnfInicial", targetNamespace = "")
            Long nnfInicial,
            @WebParam(name = "nnfFinal", targetNamespace = "")
            Long nnfFinal,
            @WebParam(name = "serie", targetNamespace = "")
            String serie,
            @WebParam(name = "nnfseInicial", targetNamespace = "")
            Long nnfseInicial,
            @WebParam(name = "nnfseFinal", targetNamespace = "")
            Long nnfseFinal,
            @WebParam(name = "dtInicial", targetNamespace = "")
            XMLGregorianCalendar dtInicial,
            @WebParam(name = "dtFinal", targetNamespace = "")
            XMLGregorianCalendar dtFinal,
            @WebParam(name = "fila", targetNamespace = "")
            Integer fila,
            @WebParam(name = "status", targetNamespace = "")
            Integer status,
            @WebParam(name = "tipoEnvio", targetNamespace = "")
            Integer tipoEnvio,
            @WebParam(name = "tipoIntegracao", targetNamespace = "")
            Integer tipoIntegracao,
            @WebParam(name = "destinatarios", targetNamespace = "")
            List<String> destinatarios,
            @WebParam(name = "apelidos", targetNamespace = "")
            List<String> apelidos,
            @WebParam(name = "tipoAnexoGeral", targetNamespace = "")
            String tipoAnexoGeral,
            @WebParam(name = "ccoGeral", targetNamespace = "")
            Boolean ccoGeral,
            @WebParam(name = "agruparUnicoEmail", targetNamespace = "")
            Boolean agruparUnicoEmail);

    // Has no parameters, so its request wrapper has no elements. The result is a primitive
    // boolean, held in ExisteConfiguracaoIndaiatubaResponse's boolean field. A response without
    // the return element is therefore read as false, never as null.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "existeConfiguracaoIndaiatuba", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.ExisteConfiguracaoIndaiatuba")
    @ResponseWrapper(localName = "existeConfiguracaoIndaiatubaResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.ExisteConfiguracaoIndaiatubaResponse")
    public boolean existeConfiguracaoIndaiatuba();

    // Takes a key and an emitente code and returns bytes. JAXB maps byte[] to base64Binary, so the
    // content travels base64-encoded in one return element. The client runtime decodes it back to
    // raw bytes. Its name uses the reverse word order of getDadosDocumentoCancelamento, but it is
    // a separate operation with its own wrappers.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "getDadosCancelamentoDocumento", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.GetDadosCancelamentoDocumento")
    @ResponseWrapper(localName = "getDadosCancelamentoDocumentoResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.GetDadosCancelamentoDocumentoResponse")
    public byte[] getDadosCancelamentoDocumento(
            @WebParam(name = "chave", targetNamespace = "")
            String chave,
            @WebParam(name = "codigoEmitente", targetNamespace = "")
            Integer codigoEmitente);

    // Its wrappers are GetDadosDocumentoCancelada and GetDadosDocumentoCanceladaResponse in this
    // package. The request's propOrder matches the chave, codigoEmitente order here. The response
    // keeps the bytes in a field named _return that is sent as return.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "getDadosDocumentoCancelada", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.GetDadosDocumentoCancelada")
    @ResponseWrapper(localName = "getDadosDocumentoCanceladaResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.GetDadosDocumentoCanceladaResponse")
    public byte[] getDadosDocumentoCancelada(
            @WebParam(name = "chave", targetNamespace = "")
            String chave,
            @WebParam(name = "codigoEmitente", targetNamespace = "")
            Integer codigoEmitente);

    // Has the same wire shape as getDadosDocumentoCancelada, but the operation name and wrappers
    // are GetDadosDocumentoCancelamento and its Response. Changing a parameter here means changing
    // the request wrapper's fields and propOrder too.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "getDadosDocumentoCancelamento", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.GetDadosDocumentoCancelamento")
    @ResponseWrapper(localName = "getDadosDocumentoCancelamentoResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.GetDadosDocumentoCancelamentoResponse")
    public byte[] getDadosDocumentoCancelamento(
            @WebParam(name = "chave", targetNamespace = "")
            String chave,
            @WebParam(name = "codigoEmitente", targetNamespace = "")
            Integer codigoEmitente);

    // Another operation that takes a key and an emitente code and returns bytes. It has exactly
    // the same element layout as getDadosDocumento and differs only in its operation and wrapper
    // names.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "getDadosDocumentoNFSe", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.GetDadosDocumentoNFSe")
    @ResponseWrapper(localName = "getDadosDocumentoNFSeResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.GetDadosDocumentoNFSeResponse")
    public byte[] getDadosDocumentoNFSe(
            @WebParam(name = "chave", targetNamespace = "")
            String chave,
            @WebParam(name = "codigoEmitente", targetNamespace = "")
            Integer codigoEmitente);

    // The basic key-and-emitente lookup returning bytes. A null codigoEmitente is sent as an
    // omitted element, because the parameter is a boxed Integer.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "getDadosDocumento", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.GetDadosDocumento")
    @ResponseWrapper(localName = "getDadosDocumentoResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.GetDadosDocumentoResponse")
    public byte[] getDadosDocumento(
            @WebParam(name = "chave", targetNamespace = "")
            String chave,
            @WebParam(name = "codigoEmitente", targetNamespace = "")
            Integer codigoEmitente);

    // Profile variant in which codigoPerfil comes first, followed by the full filter list in its
    // usual order ending with tipoIntegracao. Apart from that leading element it is identical to
    // getDadosEnvioCompactado, and its result is a byte array.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "getDadosEnvioCompactadoPerfil", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.GetDadosEnvioCompactadoPerfil")
    @ResponseWrapper(localName = "getDadosEnvioCompactadoPerfilResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.GetDadosEnvioCompactadoPerfilResponse")
    public byte[] getDadosEnvioCompactadoPerfil(
            @WebParam(name = "codigoPerfil", targetNamespace = "")
            Integer codigoPerfil,
            @WebParam(name = "codigoEmitente", targetNamespace = "")
            Integer codigoEmitente,
            @WebParam(name = "nnfInicial", targetNamespace = "")
            Long nnfInicial,
            @WebParam(name = "nnfFinal", targetNamespace = "")
            Long nnfFinal,
            @WebParam(name = "serie", targetNamespace = "")
            String serie,
            @WebParam(name = "nnfseInicial", targetNamespace = "")
            Long nnfseInicial,
            @WebParam(name = "nnfseFinal", targetNamespace = "")
            Long nnfseFinal,
            @WebParam(name = "dataInicial", targetNamespace = "")
            XMLGregorianCalendar dataInicial,
            @WebParam(name = "dataFinal", targetNamespace = "")
            XMLGregorianCalendar dataFinal,
            @WebParam(name = "codigoFila", targetNamespace = "")
            Integer codigoFila,
            @WebParam(name = "status", targetNamespace = "")
            Integer status,
            @WebParam(name = "tipoEnvio", targetNamespace = "")
            Integer tipoEnvio,
            @WebParam(name = "tipoIntegracao", targetNamespace = "")
            Integer tipoIntegracao);

    // Takes the filter list alone, in this order: codigoEmitente, nnfInicial, nnfFinal, serie,
    // nnfseInicial, nnfseFinal, dataInicial, dataFinal, codigoFila, status, tipoEnvio,
    // tipoIntegracao. The dates are XMLGregorianCalendar, so they keep whatever xsd form and
    // timezone the client sends.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "getDadosEnvioCompactado", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.GetDadosEnvioCompactado")
    @ResponseWrapper(localName = "getDadosEnvioCompactadoResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.GetDadosEnvioCompactadoResponse")
    public byte[] getDadosEnvioCompactado(
            @WebParam(name = "codigoEmitente", targetNamespace = "")
            Integer codigoEmitente,
            @WebParam(name = "nnfInicial", targetNamespace = "")
            Long nnfInicial,
            @WebParam(name = "nnfFinal", targetNamespace = "")
            Long nnfFinal,
            @WebParam(name = "serie", targetNamespace = "")
            String serie,
            @WebParam(name = "nnfseInicial", targetNamespace = "")
            Long nnfseInicial,
            @WebParam(name = "nnfseFinal", targetNamespace = "")
            Long nnfseFinal,
            @WebParam(name = "dataInicial", targetNamespace = "")
            XMLGregorianCalendar dataInicial,
            @WebParam(name = "dataFinal", targetNamespace = "")
            XMLGregorianCalendar dataFinal,
            @WebParam(name = "codigoFila", targetNamespace = "")
            Integer codigoFila,
            @WebParam(name = "status", targetNamespace = "")
            Integer status,
            @WebParam(name = "tipoEnvio", targetNamespace = "")
            Integer tipoEnvio,
            @WebParam(name = "tipoIntegracao", targetNamespace = "")
            Integer tipoIntegracao);

    // Same twelve parameters as getDadosEnvioCompactado under a different operation name.
    // GetDadosEnvioCompactadoTipoIntegracaoOffLine mirrors them field by field and in propOrder.
    // Adding or reordering a parameter here needs the same change in that class, and its Response
    // keeps the byte result as _return.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "getDadosEnvioCompactadoTipoIntegracaoOffLine", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.GetDadosEnvioCompactadoTipoIntegracaoOffLine")
    @ResponseWrapper(localName = "getDadosEnvioCompactadoTipoIntegracaoOffLineResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.GetDadosEnvioCompactadoTipoIntegracaoOffLineResponse")
    public byte[] getDadosEnvioCompactadoTipoIntegracaoOffLine(
            @WebParam(name = "codigoEmitente", targetNamespace = "")
            Integer codigoEmitente,
            @WebParam(name = "nnfInicial", targetNamespace = "")
            Long nnfInicial,
            @WebParam(name = "nnfFinal", targetNamespace = "")
            Long nnfFinal,
            @WebParam(name = "serie", targetNamespace = "")
            String serie,
            @WebParam(name = "nnfseInicial", targetNamespace = "")
            Long nnfseInicial,
            @WebParam(name = "nnfseFinal", targetNamespace = "")
            Long nnfseFinal,
            @WebParam(name = "dataInicial", targetNamespace = "")
            XMLGregorianCalendar dataInicial,
            @WebParam(name = "dataFinal", targetNamespace = "")
            XMLGregorianCalendar dataFinal,
            @WebParam(name = "codigoFila", targetNamespace = "")
            Integer codigoFila,
            @WebParam(name = "status", targetNamespace = "")
            Integer status,
            @WebParam(name = "tipoEnvio", targetNamespace = "")
            Integer tipoEnvio,
            @WebParam(name = "tipoIntegracao", targetNamespace = "")
            Integer tipoIntegracao);

    // Takes the emitente as codEmitente rather than codigoEmitente, plus a key list sent as
    // repeated listaChaves elements. An empty list produces no listaChaves element at all, which
    // the service cannot tell apart from a null list.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "getDadosEnvioOffLineCompactado", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.GetDadosEnvioOffLineCompactado")
    @ResponseWrapper(localName = "getDadosEnvioOffLineCompactadoResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.GetDadosEnvioOffLineCompactadoResponse")
    public byte[] getDadosEnvioOffLineCompactado(
            @WebParam(name = "codEmitente", targetNamespace = "")
            Integer codEmitente,
            @WebParam(name = "listaChaves", targetNamespace = "")
            List<String> listaChaves);

    // Takes a key and an emitente code and returns bytes. The operation name is spelled
    // getDadosExtendidosDocumento, and that exact spelling must be used in the request wrapper's
    // local name.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "getDadosExtendidosDocumento", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.GetDadosExtendidosDocumento")
    @ResponseWrapper(localName = "getDadosExtendidosDocumentoResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.GetDadosExtendidosDocumentoResponse")
    public byte[] getDadosExtendidosDocumento(
            @WebParam(name = "chave", targetNamespace = "")
            String chave,
            @WebParam(name = "codigoEmitente", targetNamespace = "")
            Integer codigoEmitente);

    // Unlike the single-key operations, chave here is a List sent as one chave element per key.
    // The result is a DadosDistribuicao object rather than a byte array.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "getDadosNatalEnvio", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.GetDadosNatalEnvio")
    @ResponseWrapper(localName = "getDadosNatalEnvioResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.GetDadosNatalEnvioResponse")
    public DadosDistribuicao getDadosNatalEnvio(
            @WebParam(name = "chave", targetNamespace = "")
            List<String> chave,
            @WebParam(name = "codigoEmitente", targetNamespace = "")
            Integer codigoEmitente);

    // Same Java types and return type as getDadosNatalEnvio, but the elements are named arg0 for
    // the key list and arg1 for the emitente code. A client must send arg0 and arg1, not chave and
    // codigoEmitente.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "getDadosOffLineEnvio", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.GetDadosOffLineEnvio")
    @ResponseWrapper(localName = "getDadosOffLineEnvioResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.GetDadosOffLineEnvioResponse")
    public DadosDistribuicao getDadosOffLineEnvio(
            @WebParam(name = "arg0", targetNamespace = "")
            List<String> arg0,
            @WebParam(name = "arg1", targetNamespace = "")
            Integer arg1);

    // Key-and-emitente operation whose bytes come back in the single return element, with the same
    // layout as getDadosDocumento.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "getDadosXmlLayoutUnicoDocumento", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.GetDadosXmlLayoutUnicoDocumento")
    @ResponseWrapper(localName = "getDadosXmlLayoutUnicoDocumentoResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.GetDadosXmlLayoutUnicoDocumentoResponse")
    public byte[] getDadosXmlLayoutUnicoDocumento(
            @WebParam(name = "chave", targetNamespace = "")
            String chave,
            @WebParam(name = "codigoEmitente", targetNamespace = "")
            Integer codigoEmitente);

    // Emitente-scoped check that returns a primitive boolean, like existeConfiguracaoIndaiatuba.
    // The podeCancelar and verifica operations return a boxed Boolean instead, which can be null.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "isIntegracaoEspecialIndaiatuba", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.IsIntegracaoEspecialIndaiatuba")
    @ResponseWrapper(localName = "isIntegracaoEspecialIndaiatubaResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.IsIntegracaoEspecialIndaiatubaResponse")
    public boolean isIntegracaoEspecialIndaiatuba(
            @WebParam(name = "codigoEmitente", targetNamespace = "")
            Integer codigoEmitente);

    // Boxed Boolean result. A response without a return element yields null, so callers that test
    // it must handle true, false and null.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "podeCancelarNFSeOffLine", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.PodeCancelarNFSeOffLine")
    @ResponseWrapper(localName = "podeCancelarNFSeOffLineResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.PodeCancelarNFSeOffLineResponse")
    public Boolean podeCancelarNFSeOffLine(
            @WebParam(name = "codigoEmitente", targetNamespace = "")
            Integer codigoEmitente);

    // The operation name retonarNotasFiscaisFiltro differs by one letter from
    // retornarNotasFiscaisFiltro. Both have identical parameters and result type but are distinct
    // operations with distinct wrappers, and the exact spelling is part of each wire name. Paging
    // uses primeiroRegistro and quantidadeRegistros, and ordering uses campoOrdenacao and asc.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retonarNotasFiscaisFiltro", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetonarNotasFiscaisFiltro")
    @ResponseWrapper(localName = "retonarNotasFiscaisFiltroResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetonarNotasFiscaisFiltroResponse")
    public List<DadosResumidosNFSe> retonarNotasFiscaisFiltro(
            @WebParam(name = "filtro", targetNamespace = "")
            FiltroNFSe filtro,
            @WebParam(name = "primeiroRegistro", targetNamespace = "")
            Integer primeiroRegistro,
            @WebParam(name = "quantidadeRegistros", targetNamespace = "")
            Integer quantidadeRegistros,
            @WebParam(name = "campoOrdenacao", targetNamespace = "")
            String campoOrdenacao,
            @WebParam(name = "asc", targetNamespace = "")
            Boolean asc);

    // Scoped by codigoMunicipio rather than by emitente. operacao, grupo and campo are free
    // strings sent as given, and the result is a single string element.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornaInformacoesIntegracao", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornaInformacoesIntegracao")
    @ResponseWrapper(localName = "retornaInformacoesIntegracaoResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornaInformacoesIntegracaoResponse")
    public String retornaInformacoesIntegracao(
            @WebParam(name = "codigoMunicipio", targetNamespace = "")
            Integer codigoMunicipio,
            @WebParam(name = "operacao", targetNamespace = "")
            String operacao,
            @WebParam(name = "grupo", targetNamespace = "")
            String grupo,
            @WebParam(name = "campo", targetNamespace = "")
            String campo);

    // Takes an emitente code and returns one string. retornarNomeXSD below has the same input and
    // output types, but it is a separate operation with its own wrappers.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornaXSDNfse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornaXSDNfse")
    @ResponseWrapper(localName = "retornaXSDNfseResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornaXSDNfseResponse")
    public String retornaXSDNfse(
            @WebParam(name = "codigoEmitente", targetNamespace = "")
            Integer codigoEmitente);

    // Covers several emitentes at once. codigosEmitentes and status are lists sent as repeated
    // elements, dataEmissao is a single date and tipoRelatorio an integer code. The report comes
    // back as bytes.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarDetalhesNotas", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarDetalhesNotas")
    @ResponseWrapper(localName = "retornarDetalhesNotasResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarDetalhesNotasResponse")
    public byte[] retornarDetalhesNotas(
            @WebParam(name = "tipoRelatorio", targetNamespace = "")
            Integer tipoRelatorio,
            @WebParam(name = "codigosEmitentes", targetNamespace = "")
            List<Integer> codigosEmitentes,
            @WebParam(name = "dataEmissao", targetNamespace = "")
            XMLGregorianCalendar dataEmissao,
            @WebParam(name = "status", targetNamespace = "")
            List<Integer> status);

    // Void, so nothing comes back but a possible fault. Parameters are codigoPerfil and the filter
    // without tipoEnvio, then campoOrdenacao and asc, with tipoIntegracao last. That order differs
    // from getDadosEnvioCompactadoPerfil, where tipoIntegracao follows tipoEnvio and no ordering
    // arguments appear.
    @WebMethod
    @RequestWrapper(localName = "retornarDocumentosERP", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarDocumentosERP")
    @ResponseWrapper(localName = "retornarDocumentosERPResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarDocumentosERPResponse")
    public void retornarDocumentosERP(
            @WebParam(name = "codigoPerfil", targetNamespace = "")
            Integer codigoPerfil,
            @WebParam(name = "codigoEmitente", targetNamespace = "")
            Integer codigoEmitente,
            @WebParam(name = "nnfInicial", targetNamespace = "")
            Long nnfInicial,
            @WebParam(name = "nnfFinal", targetNamespace = "")
            Long nnfFinal,
            @WebParam(name = "serie", targetNamespace = "")
            String serie,
            @WebParam(name = "nnfseInicial", targetNamespace = "")
            Long nnfseInicial,
            @WebParam(name = "nnfseFinal", targetNamespace = "")
            Long nnfseFinal,
            @WebParam(name = "dataInicial", targetNamespace = "")
            XMLGregorianCalendar dataInicial,
            @WebParam(name = "dataFinal", targetNamespace = "")
            XMLGregorianCalendar dataFinal,
            @WebParam(name = "codigoFila", targetNamespace = "")
            Integer codigoFila,
            @WebParam(name = "status", targetNamespace = "")
            Integer status,
            @WebParam(name = "campoOrdenacao", targetNamespace = "")
            String campoOrdenacao,
            @WebParam(name = "asc", targetNamespace = "")
            Boolean asc,
            @WebParam(name = "tipoIntegracao", targetNamespace = "")
            Integer tipoIntegracao);

    // Counterpart of retornarDocumentosERP that takes a FiltroNFSe, with ordering arguments but no
    // paging, and is also void. The operation is spelled with Erp here and ERP in the other, and
    // both spellings are wire names.
    @WebMethod
    @RequestWrapper(localName = "retornarDocumentosErpFiltro", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarDocumentosErpFiltro")
    @ResponseWrapper(localName = "retornarDocumentosErpFiltroResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarDocumentosErpFiltroResponse")
    public void retornarDocumentosErpFiltro(
            @WebParam(name = "filtro", targetNamespace = "")
            FiltroNFSe filtro,
            @WebParam(name = "campoOrdenacao", targetNamespace = "")
            String campoOrdenacao,
            @WebParam(name = "asc", targetNamespace = "")
            Boolean asc);

    // Takes a key and an emitente code and returns a single string element, null if the response
    // omits it.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarMotivo", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarMotivo")
    @ResponseWrapper(localName = "retornarMotivoResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarMotivoResponse")
    public String retornarMotivo(
            @WebParam(name = "chave", targetNamespace = "")
            String chave,
            @WebParam(name = "codigoEmitente", targetNamespace = "")
            Integer codigoEmitente);

    // The only operation keyed by codigoIbgeCidade, which is a Long. The other municipality-scoped
    // operations take an Integer codigoMunicipio.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarNomePadrao", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarNomePadrao")
    @ResponseWrapper(localName = "retornarNomePadraoResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarNomePadraoResponse")
    public String retornarNomePadrao(
            @WebParam(name = "codigoIbgeCidade", targetNamespace = "")
            Long codigoIbgeCidade);

    // Takes an emitente code and returns one string. It has the same shape as retornaXSDNfse, but
    // the two names are separate operations.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarNomeXSD", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarNomeXSD")
    @ResponseWrapper(localName = "retornarNomeXSDResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarNomeXSDResponse")
    public String retornarNomeXSD(
            @WebParam(name = "codigoEmitente", targetNamespace = "")
            Integer codigoEmitente);

    // The key is sent as the element chCTe rather than chave, so clients must use that element
    // name. Returns one DadosResumidosNFSe, the same type that the list queries return per item.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarNotaFiscal", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarNotaFiscal")
    @ResponseWrapper(localName = "retornarNotaFiscalResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarNotaFiscalResponse")
    public DadosResumidosNFSe retornarNotaFiscal(
            @WebParam(name = "chCTe", targetNamespace = "")
            String chCTe,
            @WebParam(name = "codigoEmitente", targetNamespace = "")
            Integer codigoEmitente);

    // The largest query. It takes the profile filter with tipoEnvio, then paging
    // (primeiroRegistro, quantidadeRegistros), then ordering (campoOrdenacao, asc), then
    // tipoIntegracao, and finally cnpj as a Long. A Long has no leading zeros, so 01234567000100
    // travels as 1234567000100.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarNotasFiscaisCNPJ", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarNotasFiscaisCNPJ")
    @ResponseWrapper(localName = "retornarNotasFiscaisCNPJResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarNotasFiscaisCNPJResponse")
    public List<DadosResumidosNFSe> retornarNotasFiscaisCNPJ(
            @WebParam(name = "codigoPerfil", targetNamespace = "")
            Integer codigoPerfil,
            @WebParam(name = "codigoEmitente", targetNamespace = "")
            Integer codigoEmitente,
            @WebParam(name = "nnfInicial", targetNamespace = "")
            Long nnfInicial,
            @WebParam(name = "nnfFinal", targetNamespace = "")
            Long nnfFinal,
            @WebParam(name = "serie", targetNamespace = "")
            String serie,
            @WebParam(name = "nnfseInicial", targetNamespace = "")
            Long nnfseInicial,
            @WebParam(name = "nnfseFinal", targetNamespace = "")
            Long nnfseFinal,
            @WebParam(name = "dataInicial", targetNamespace = "")
            XMLGregorianCalendar dataInicial,
            @WebParam(name = "dataFinal", targetNamespace = "")
            XMLGregorianCalendar dataFinal,
            @WebParam(name = "codigoFila", targetNamespace = "")
            Integer codigoFila,
            @WebParam(name = "status", targetNamespace = "")
            Integer status,
            @WebParam(name = "tipoEnvio", targetNamespace = "")
            Integer tipoEnvio,
            @WebParam(name = "primeiroRegistro", targetNamespace = "")
            Integer primeiroRegistro,
            @WebParam(name = "quantidadeRegistros", targetNamespace = "")
            Integer quantidadeRegistros,
            @WebParam(name = "campoOrdenacao", targetNamespace = "")
            String campoOrdenacao,
            @WebParam(name = "asc", targetNamespace = "")
            Boolean asc,
            @WebParam(name = "tipoIntegracao", targetNamespace = "")
            Integer tipoIntegracao,
            @WebParam(name = "cnpj", targetNamespace = "")
            Long cnpj);

    // Same parameters and result as retonarNotasFiscaisFiltro.
    // retornarQuantidadeNotasFiscaisFiltro takes the same FiltroNFSe alone, without paging or
    // ordering, and returns a Long.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarNotasFiscaisFiltro", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarNotasFiscaisFiltro")
    @ResponseWrapper(localName = "retornarNotasFiscaisFiltroResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarNotasFiscaisFiltroResponse")
    public List<DadosResumidosNFSe> retornarNotasFiscaisFiltro(
            @WebParam(name = "filtro", targetNamespace = "")
            FiltroNFSe filtro,
            @WebParam(name = "primeiroRegistro", targetNamespace = "")
            Integer primeiroRegistro,
            @WebParam(name = "quantidadeRegistros", targetNamespace = "")
            Integer quantidadeRegistros,
            @WebParam(name = "campoOrdenacao", targetNamespace = "")
            String campoOrdenacao,
            @WebParam(name = "asc", targetNamespace = "")
            Boolean asc);

    // Takes the profile filter with tipoEnvio but without tipoIntegracao or paging, followed by
    // campoOrdenacao, asc and a usuario string. The file comes back as bytes. Every PDF and XLS
    // operation ends with usuario.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarNotasFiscaisPDFPerfil", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarNotasFiscaisPDFPerfil")
    @ResponseWrapper(localName = "retornarNotasFiscaisPDFPerfilResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarNotasFiscaisPDFPerfilResponse")
    public byte[] retornarNotasFiscaisPDFPerfil(
            @WebParam(name = "codigoPerfil", targetNamespace = "")
            Integer codigoPerfil,
            @WebParam(name = "codigoEmitente", targetNamespace = "")
            Integer codigoEmitente,
            @WebParam(name = "nnfInicial", targetNamespace = "")
            Long nnfInicial,
            @WebParam(name = "nnfFinal", targetNamespace = "")
            Long nnfFinal,
            @WebParam(name = "serie", targetNamespace = "")
            String serie,
            @WebParam(name = "nnfseInicial", targetNamespace = "")
            Long nnfseInicial,
            @WebParam(name = "nnfseFinal", targetNamespace = "")
            Long nnfseFinal,
            @WebParam(name = "dataInicial", targetNamespace = "")
            XMLGregorianCalendar dataInicial,
            @WebParam(name = "dataFinal", targetNamespace = "")
            XMLGregorianCalendar dataFinal,
            @WebParam(name = "codigoFila", targetNamespace = "")
            Integer codigoFila,
            @WebParam(name = "status", targetNamespace = "")
            Integer status,
            @WebParam(name = "tipoEnvio", targetNamespace = "")
            Integer tipoEnvio,
            @WebParam(name = "campoOrdenacao", targetNamespace = "")
            String campoOrdenacao,
            @WebParam(name = "asc", targetNamespace = "")
            Boolean asc,
            @WebParam(name = "usuario", targetNamespace = "")
            String usuario);

    // Identical parameters to retornarNotasFiscaisPDFPerfil, and the result is also bytes. Only
    // the operation and wrapper names differ, so a client picks the variant by name alone.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarNotasFiscaisPDFPerfilSimplificado", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarNotasFiscaisPDFPerfilSimplificado")
    @ResponseWrapper(localName = "retornarNotasFiscaisPDFPerfilSimplificadoResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarNotasFiscaisPDFPerfilSimplificadoResponse")
    public byte[] retornarNotasFiscaisPDFPerfilSimplificado(
            @WebParam(name = "codigoPerfil", targetNamespace = "")
            Integer codigoPerfil,
            @WebParam(name = "codigoEmitente", targetNamespace = "")
            Integer codigoEmitente,
            @WebParam(name = "nnfInicial", targetNamespace = "")
            Long nnfInicial,
            @WebParam(name = "nnfFinal", targetNamespace = "")
            Long nnfFinal,
            @WebParam(name = "serie", targetNamespace = "")
            String serie,
            @WebParam(name = "nnfseInicial", targetNamespace = "")
            Long nnfseInicial,
            @WebParam(name = "nnfseFinal", targetNamespace = "")
            Long nnfseFinal,
            @WebParam(name = "dataInicial", targetNamespace = "")
            XMLGregorianCalendar dataInicial,
            @WebParam(name = "dataFinal", targetNamespace = "")
            XMLGregorianCalendar dataFinal,
            @WebParam(name = "codigoFila", targetNamespace = "")
            Integer codigoFila,
            @WebParam(name = "status", targetNamespace = "")
            Integer status,
            @WebParam(name = "tipoEnvio", targetNamespace = "")
            Integer tipoEnvio,
            @WebParam(name = "campoOrdenacao", targetNamespace = "")
            String campoOrdenacao,
            @WebParam(name = "asc", targetNamespace = "")
            Boolean asc,
            @WebParam(name = "usuario", targetNamespace = "")
            String usuario);

    // retornarNotasFiscaisPDFPerfil without the leading codigoPerfil. It starts at codigoEmitente
    // and still ends with campoOrdenacao, asc and usuario.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarNotasFiscaisPDF", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarNotasFiscaisPDF")
    @ResponseWrapper(localName = "retornarNotasFiscaisPDFResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarNotasFiscaisPDFResponse")
    public byte[] retornarNotasFiscaisPDF(
            @WebParam(name = "codigoEmitente", targetNamespace = "")
            Integer codigoEmitente,
            @WebParam(name = "nnfInicial", targetNamespace = "")
            Long nnfInicial,
            @WebParam(name = "nnfFinal", targetNamespace = "")
            Long nnfFinal,
            @WebParam(name = "serie", targetNamespace = "")
            String serie,
            @WebParam(name = "nnfseInicial", targetNamespace = "")
            Long nnfseInicial,
            @WebParam(name = "nnfseFinal", targetNamespace = "")
            Long nnfseFinal,
            @WebParam(name = "dataInicial", targetNamespace = "")
            XMLGregorianCalendar dataInicial,
            @WebParam(name = "dataFinal", targetNamespace = "")
            XMLGregorianCalendar dataFinal,
            @WebParam(name = "codigoFila", targetNamespace = "")
            Integer codigoFila,
            @WebParam(name = "status", targetNamespace = "")
            Integer status,
            @WebParam(name = "tipoEnvio", targetNamespace = "")
            Integer tipoEnvio,
            @WebParam(name = "campoOrdenacao", targetNamespace = "")
            String campoOrdenacao,
            @WebParam(name = "asc", targetNamespace = "")
            Boolean asc,
            @WebParam(name = "usuario", targetNamespace = "")
            String usuario);

    // Same parameters as retornarNotasFiscaisPDF; it is distinguished from it only by the
    // operation and wrapper names.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarNotasFiscaisPDFSimplificado", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarNotasFiscaisPDFSimplificado")
    @ResponseWrapper(localName = "retornarNotasFiscaisPDFSimplificadoResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarNotasFiscaisPDFSimplificadoResponse")
    public byte[] retornarNotasFiscaisPDFSimplificado(
            @WebParam(name = "codigoEmitente", targetNamespace = "")
            Integer codigoEmitente,
            @WebParam(name = "nnfInicial", targetNamespace = "")
            Long nnfInicial,
            @WebParam(name = "nnfFinal", targetNamespace = "")
            Long nnfFinal,
            @WebParam(name = "serie", targetNamespace = "")
            String serie,
            @WebParam(name = "nnfseInicial", targetNamespace = "")
            Long nnfseInicial,
            @WebParam(name = "nnfseFinal", targetNamespace = "")
            Long nnfseFinal,
            @WebParam(name = "dataInicial", targetNamespace = "")
            XMLGregorianCalendar dataInicial,
            @WebParam(name = "dataFinal", targetNamespace = "")
            XMLGregorianCalendar dataFinal,
            @WebParam(name = "codigoFila", targetNamespace = "")
            Integer codigoFila,
            @WebParam(name = "status", targetNamespace = "")
            Integer status,
            @WebParam(name = "tipoEnvio", targetNamespace = "")
            Integer tipoEnvio,
            @WebParam(name = "campoOrdenacao", targetNamespace = "")
            String campoOrdenacao,
            @WebParam(name = "asc", targetNamespace = "")
            Boolean asc,
            @WebParam(name = "usuario", targetNamespace = "")
            String usuario);

    // Paged profile query taking the filter with tipoEnvio, then paging, ordering and
    // tipoIntegracao. It returns a list of DadosResumidosNFSe, one return element per item, and
    // matches retornarNotasFiscaisCNPJ without the trailing cnpj.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarNotasFiscaisPerfil", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarNotasFiscaisPerfil")
    @ResponseWrapper(localName = "retornarNotasFiscaisPerfilResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarNotasFiscaisPerfilResponse")
    public List<DadosResumidosNFSe> retornarNotasFiscaisPerfil(
            @WebParam(name = "codigoPerfil", targetNamespace = "")
            Integer codigoPerfil,
            @WebParam(name = "codigoEmitente", targetNamespace = "")
            Integer codigoEmitente,
            @WebParam(name = "nnfInicial", targetNamespace = "")
            Long nnfInicial,
            @WebParam(name = "nnfFinal", targetNamespace = "")
            Long nnfFinal,
            @WebParam(name = "serie", targetNamespace = "")
            String serie,
            @WebParam(name = "nnfseInicial", targetNamespace = "")
            Long nnfseInicial,
            @WebParam(name = "nnfseFinal", targetNamespace = "")
            Long nnfseFinal,
            @WebParam(name = "dataInicial", targetNamespace = "")
            XMLGregorianCalendar dataInicial,
            @WebParam(name = "dataFinal", targetNamespace = "")
            XMLGregorianCalendar dataFinal,
            @WebParam(name = "codigoFila", targetNamespace = "")
            Integer codigoFila,
            @WebParam(name = "status", targetNamespace = "")
            Integer status,
            @WebParam(name = "tipoEnvio", targetNamespace = "")
            Integer tipoEnvio,
            @WebParam(name = "primeiroRegistro", targetNamespace = "")
            Integer primeiroRegistro,
            @WebParam(name = "quantidadeRegistros", targetNamespace = "")
            Integer quantidadeRegistros,
            @WebParam(name = "campoOrdenacao", targetNamespace = "")
            String campoOrdenacao,
            @WebParam(name = "asc", targetNamespace = "")
            Boolean asc,
            @WebParam(name = "tipoIntegracao", targetNamespace = "")
            Integer tipoIntegracao);

    // retornarNotasFiscaisPerfil without codigoPerfil. An empty result is an absence of return
    // elements, which a JAX-WS client normally receives as an empty list.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarNotasFiscais", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarNotasFiscais")
    @ResponseWrapper(localName = "retornarNotasFiscaisResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarNotasFiscaisResponse")
    public List<DadosResumidosNFSe> retornarNotasFiscais(
            @WebParam(name = "codigoEmitente", targetNamespace = "")
            Integer codigoEmitente,
            @WebParam(name = "nnfInicial", targetNamespace = "")
            Long nnfInicial,
            @WebParam(name = "nnfFinal", targetNamespace = "")
            Long nnfFinal,
            @WebParam(name = "serie", targetNamespace = "")
            String serie,
            @WebParam(name = "nnfseInicial", targetNamespace = "")
            Long nnfseInicial,
            @WebParam(name = "nnfseFinal", targetNamespace = "")
            Long nnfseFinal,
            @WebParam(name = "dataInicial", targetNamespace = "")
            XMLGregorianCalendar dataInicial,
            @WebParam(name = "dataFinal", targetNamespace = "")
            XMLGregorianCalendar dataFinal,
            @WebParam(name = "codigoFila", targetNamespace = "")
            Integer codigoFila,
            @WebParam(name = "status", targetNamespace = "")
            Integer status,
            @WebParam(name = "tipoEnvio", targetNamespace = "")
            Integer tipoEnvio,
            @WebParam(name = "primeiroRegistro", targetNamespace = "")
            Integer primeiroRegistro,
            @WebParam(name = "quantidadeRegistros", targetNamespace = "")
            Integer quantidadeRegistros,
            @WebParam(name = "campoOrdenacao", targetNamespace = "")
            String campoOrdenacao,
            @WebParam(name = "asc", targetNamespace = "")
            Boolean asc,
            @WebParam(name = "tipoIntegracao", targetNamespace = "")
            Integer tipoIntegracao);

    // nomeRelatorio comes first, ahead of codigoPerfil. Otherwise the parameters match
    // retornarNotasFiscaisPDFPerfil exactly, including the trailing usuario.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarNotasFiscaisXLSPerfil", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarNotasFiscaisXLSPerfil")
    @ResponseWrapper(localName = "retornarNotasFiscaisXLSPerfilResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarNotasFiscaisXLSPerfilResponse")
    public byte[] retornarNotasFiscaisXLSPerfil(
            @WebParam(name = "nomeRelatorio", targetNamespace = "")
            String nomeRelatorio,
            @WebParam(name = "codigoPerfil", targetNamespace = "")
            Integer codigoPerfil,
            @WebParam(name = "codigoEmitente", targetNamespace = "")
            Integer codigoEmitente,
            @WebParam(name = "nnfInicial", targetNamespace = "")
            Long nnfInicial,
            @WebParam(name = "nnfFinal", targetNamespace = "")
            Long nnfFinal,
            @WebParam(name = "serie", targetNamespace = "")
            String serie,
            @WebParam(name = "nnfseInicial", targetNamespace = "")
            Long nnfseInicial,
            @WebParam(name = "nnfseFinal", targetNamespace = "")
            Long nnfseFinal,
            @WebParam(name = "dataInicial", targetNamespace = "")
            XMLGregorianCalendar dataInicial,
            @WebParam(name = "dataFinal", targetNamespace = "")
            XMLGregorianCalendar dataFinal,
            @WebParam(name = "codigoFila", targetNamespace = "")
            Integer codigoFila,
            @WebParam(name = "status", targetNamespace = "")
            Integer status,
            @WebParam(name = "tipoEnvio", targetNamespace = "")
            Integer tipoEnvio,
            @WebParam(name = "campoOrdenacao", targetNamespace = "")
            String campoOrdenacao,
            @WebParam(name = "asc", targetNamespace = "")
            Boolean asc,
            @WebParam(name = "usuario", targetNamespace = "")
            String usuario);

    // Unlike retornarNotasFiscaisXLSPerfil it has no nomeRelatorio. Its parameters equal those of
    // retornarNotasFiscaisPDFPerfilSimplificado.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarNotasFiscaisXLSPerfilSimplificado", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarNotasFiscaisXLSPerfilSimplificado")
    @ResponseWrapper(localName = "retornarNotasFiscaisXLSPerfilSimplificadoResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarNotasFiscaisXLSPerfilSimplificadoResponse")
    public byte[] retornarNotasFiscaisXLSPerfilSimplificado(
            @WebParam(name = "codigoPerfil", targetNamespace = "")
            Integer codigoPerfil,
            @WebParam(name = "codigoEmitente", targetNamespace = "")
            Integer codigoEmitente,
            @WebParam(name = "nnfInicial", targetNamespace = "")
            Long nnfInicial,
            @WebParam(name = "nnfFinal", targetNamespace = "")
            Long nnfFinal,
            @WebParam(name = "serie", targetNamespace = "")
            String serie,
            @WebParam(name = "nnfseInicial", targetNamespace = "")
            Long nnfseInicial,
            @WebParam(name = "nnfseFinal", targetNamespace = "")
            Long nnfseFinal,
            @WebParam(name = "dataInicial", targetNamespace = "")
            XMLGregorianCalendar dataInicial,
            @WebParam(name = "dataFinal", targetNamespace = "")
            XMLGregorianCalendar dataFinal,
            @WebParam(name = "codigoFila", targetNamespace = "")
            Integer codigoFila,
            @WebParam(name = "status", targetNamespace = "")
            Integer status,
            @WebParam(name = "tipoEnvio", targetNamespace = "")
            Integer tipoEnvio,
            @WebParam(name = "campoOrdenacao", targetNamespace = "")
            String campoOrdenacao,
            @WebParam(name = "asc", targetNamespace = "")
            Boolean asc,
            @WebParam(name = "usuario", targetNamespace = "")
            String usuario);

    // nomeRelatorio comes first, followed by the filter without a profile. Apart from that first
    // element it matches retornarNotasFiscaisPDF.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarNotasFiscaisXLS", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarNotasFiscaisXLS")
    @ResponseWrapper(localName = "retornarNotasFiscaisXLSResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarNotasFiscaisXLSResponse")
    public byte[] retornarNotasFiscaisXLS(
            @WebParam(name = "nomeRelatorio", targetNamespace = "")
            String nomeRelatorio,
            @WebParam(name = "codigoEmitente", targetNamespace = "")
            Integer codigoEmitente,
            @WebParam(name = "nnfInicial", targetNamespace = "")
            Long nnfInicial,
            @WebParam(name = "nnfFinal", targetNamespace = "")
            Long nnfFinal,
            @WebParam(name = "serie", targetNamespace = "")
            String serie,
            @WebParam(name = "nnfseInicial", targetNamespace = "")
            Long nnfseInicial,
            @WebParam(name = "nnfseFinal", targetNamespace = "")
            Long nnfseFinal,
            @WebParam(name = "dataInicial", targetNamespace = "")
            XMLGregorianCalendar dataInicial,
            @WebParam(name = "dataFinal", targetNamespace = "")
            XMLGregorianCalendar dataFinal,
            @WebParam(name = "codigoFila", targetNamespace = "")
            Integer codigoFila,
            @WebParam(name = "status", targetNamespace = "")
            Integer status,
            @WebParam(name = "tipoEnvio", targetNamespace = "")
            Integer tipoEnvio,
            @WebParam(name = "campoOrdenacao", targetNamespace = "")
            String campoOrdenacao,
            @WebParam(name = "asc", targetNamespace = "")
            Boolean asc,
            @WebParam(name = "usuario", targetNamespace = "")
            String usuario);

    // No nomeRelatorio. It has the same parameters as retornarNotasFiscaisPDFSimplificado and
    // returns the file as bytes.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarNotasFiscaisXLSSimplificado", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarNotasFiscaisXLSSimplificado")
    @ResponseWrapper(localName = "retornarNotasFiscaisXLSSimplificadoResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarNotasFiscaisXLSSimplificadoResponse")
    public byte[] retornarNotasFiscaisXLSSimplificado(
            @WebParam(name = "codigoEmitente", targetNamespace = "")
            Integer codigoEmitente,
            @WebParam(name = "nnfInicial", targetNamespace = "")
            Long nnfInicial,
            @WebParam(name = "nnfFinal", targetNamespace = "")
            Long nnfFinal,
            @WebParam(name = "serie", targetNamespace = "")
            String serie,
            @WebParam(name = "nnfseInicial", targetNamespace = "")
            Long nnfseInicial,
            @WebParam(name = "nnfseFinal", targetNamespace = "")
            Long nnfseFinal,
            @WebParam(name = "dataInicial", targetNamespace = "")
            XMLGregorianCalendar dataInicial,
            @WebParam(name = "dataFinal", targetNamespace = "")
            XMLGregorianCalendar dataFinal,
            @WebParam(name = "codigoFila", targetNamespace = "")
            Integer codigoFila,
            @WebParam(name = "status", targetNamespace = "")
            Integer status,
            @WebParam(name = "tipoEnvio", targetNamespace = "")
            Integer tipoEnvio,
            @WebParam(name = "campoOrdenacao", targetNamespace = "")
            String campoOrdenacao,
            @WebParam(name = "asc", targetNamespace = "")
            Boolean asc,
            @WebParam(name = "usuario", targetNamespace = "")
            String usuario);

    // Takes an Integer codigoMunicipio and a propriedade name string, and returns one string
    // element. It is the second operation scoped by municipality rather than by emitente.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarPropriedadePorMunicipio", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarPropriedadePorMunicipio")
    @ResponseWrapper(localName = "retornarPropriedadePorMunicipioResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarPropriedadePorMunicipioResponse")
    public String retornarPropriedadePorMunicipio(
            @WebParam(name = "codigoMunicipio", targetNamespace = "")
            Integer codigoMunicipio,
            @WebParam(name = "propriedade", targetNamespace = "")
            String propriedade);

    // Count counterpart of retornarNotasFiscaisCNPJ. It takes the same filter, tipoIntegracao and
    // Long cnpj, but no paging or ordering, and returns a Long that is null if the element is
    // absent.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarQuantidadeNotasFiscaisCNPJ", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarQuantidadeNotasFiscaisCNPJ")
    @ResponseWrapper(localName = "retornarQuantidadeNotasFiscaisCNPJResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarQuantidadeNotasFiscaisCNPJResponse")
    public Long retornarQuantidadeNotasFiscaisCNPJ(
            @WebParam(name = "codigoPerfil", targetNamespace = "")
            Integer codigoPerfil,
            @WebParam(name = "codigoEmitente", targetNamespace = "")
            Integer codigoEmitente,
            @WebParam(name = "nnfInicial", targetNamespace = "")
            Long nnfInicial,
            @WebParam(name = "nnfFinal", targetNamespace = "")
            Long nnfFinal,
            @WebParam(name = "serie", targetNamespace = "")
            String serie,
            @WebParam(name = "nnfseInicial", targetNamespace = "")
            Long nnfseInicial,
            @WebParam(name = "nnfseFinal", targetNamespace = "")
            Long nnfseFinal,
            @WebParam(name = "dataInicial", targetNamespace = "")
            XMLGregorianCalendar dataInicial,
            @WebParam(name = "dataFinal", targetNamespace = "")
            XMLGregorianCalendar dataFinal,
            @WebParam(name = "codigoFila", targetNamespace = "")
            Integer codigoFila,
            @WebParam(name = "status", targetNamespace = "")
            Integer status,
            @WebParam(name = "tipoEnvio", targetNamespace = "")
            Integer tipoEnvio,
            @WebParam(name = "tipoIntegracao", targetNamespace = "")
            Integer tipoIntegracao,
            @WebParam(name = "cnpj", targetNamespace = "")
            Long cnpj);

    // Takes only a FiltroNFSe under the element name filtro and returns a Long. It is the count
    // counterpart of the two NotasFiscaisFiltro queries.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarQuantidadeNotasFiscaisFiltro", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarQuantidadeNotasFiscaisFiltro")
    @ResponseWrapper(localName = "retornarQuantidadeNotasFiscaisFiltroResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarQuantidadeNotasFiscaisFiltroResponse")
    public Long retornarQuantidadeNotasFiscaisFiltro(
            @WebParam(name = "filtro", targetNamespace = "")
            FiltroNFSe filtro);

    // Count counterpart of retornarNotasFiscaisPerfil. It takes codigoPerfil and the filter with
    // tipoEnvio and tipoIntegracao, without paging or ordering.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarQuantidadeNotasFiscaisPerfil", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarQuantidadeNotasFiscaisPerfil")
    @ResponseWrapper(localName = "retornarQuantidadeNotasFiscaisPerfilResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarQuantidadeNotasFiscaisPerfilResponse")
    public Long retornarQuantidadeNotasFiscaisPerfil(
            @WebParam(name = "codigoPerfil", targetNamespace = "")
            Integer codigoPerfil,
            @WebParam(name = "codigoEmitente", targetNamespace = "")
            Integer codigoEmitente,
            @WebParam(name = "nnfInicial", targetNamespace = "")
            Long nnfInicial,
            @WebParam(name = "nnfFinal", targetNamespace = "")
            Long nnfFinal,
            @WebParam(name = "serie", targetNamespace = "")
            String serie,
            @WebParam(name = "nnfseInicial", targetNamespace = "")
            Long nnfseInicial,
            @WebParam(name = "nnfseFinal", targetNamespace = "")
            Long nnfseFinal,
            @WebParam(name = "dataInicial", targetNamespace = "")
            XMLGregorianCalendar dataInicial,
            @WebParam(name = "dataFinal", targetNamespace = "")
            XMLGregorianCalendar dataFinal,
            @WebParam(name = "codigoFila", targetNamespace = "")
            Integer codigoFila,
            @WebParam(name = "status", targetNamespace = "")
            Integer status,
            @WebParam(name = "tipoEnvio", targetNamespace = "")
            Integer tipoEnvio,
            @WebParam(name = "tipoIntegracao", targetNamespace = "")
            Integer tipoIntegracao);

    // Same twelve parameters as getDadosEnvioCompactado, but returns a Long instead of bytes.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarQuantidadeNotasFiscais", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarQuantidadeNotasFiscais")
    @ResponseWrapper(localName = "retornarQuantidadeNotasFiscaisResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarQuantidadeNotasFiscaisResponse")
    public Long retornarQuantidadeNotasFiscais(
            @WebParam(name = "codigoEmitente", targetNamespace = "")
            Integer codigoEmitente,
            @WebParam(name = "nnfInicial", targetNamespace = "")
            Long nnfInicial,
            @WebParam(name = "nnfFinal", targetNamespace = "")
            Long nnfFinal,
            @WebParam(name = "serie", targetNamespace = "")
            String serie,
            @WebParam(name = "nnfseInicial", targetNamespace = "")
            Long nnfseInicial,
            @WebParam(name = "nnfseFinal", targetNamespace = "")
            Long nnfseFinal,
            @WebParam(name = "dataInicial", targetNamespace = "")
            XMLGregorianCalendar dataInicial,
            @WebParam(name = "dataFinal", targetNamespace = "")
            XMLGregorianCalendar dataFinal,
            @WebParam(name = "codigoFila", targetNamespace = "")
            Integer codigoFila,
            @WebParam(name = "status", targetNamespace = "")
            Integer status,
            @WebParam(name = "tipoEnvio", targetNamespace = "")
            Integer tipoEnvio,
            @WebParam(name = "tipoIntegracao", targetNamespace = "")
            Integer tipoIntegracao);

    // The arguments are named arg0 to arg2 on the wire: one Integer and two dates. The result is a
    // list of AnyTypeArray, each an array of untyped values, so a client must know each value's
    // type and position itself.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarQuantidadeNotasPorStatus", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarQuantidadeNotasPorStatus")
    @ResponseWrapper(localName = "retornarQuantidadeNotasPorStatusResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarQuantidadeNotasPorStatusResponse")
    public List<AnyTypeArray> retornarQuantidadeNotasPorStatus(
            @WebParam(name = "arg0", targetNamespace = "")
            Integer arg0,
            @WebParam(name = "arg1", targetNamespace = "")
            XMLGregorianCalendar arg1,
            @WebParam(name = "arg2", targetNamespace = "")
            XMLGregorianCalendar arg2);

    // Takes only the emitente code and a date pair, with none of the number, series or status
    // filters, and returns bytes.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarRelatorioInutilizacao", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarRelatorioInutilizacao")
    @ResponseWrapper(localName = "retornarRelatorioInutilizacaoResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.RetornarRelatorioInutilizacaoResponse")
    public byte[] retornarRelatorioInutilizacao(
            @WebParam(name = "codigoEmitente", targetNamespace = "")
            Integer codigoEmitente,
            @WebParam(name = "dataInicial", targetNamespace = "")
            XMLGregorianCalendar dataInicial,
            @WebParam(name = "dataFinal", targetNamespace = "")
            XMLGregorianCalendar dataFinal);

    // Void, so only a possible fault comes back. The parameters are in the same order as
    // retornarDocumentosERP: the profile filter without tipoEnvio, then campoOrdenacao and asc,
    // then tipoIntegracao last.
    @WebMethod
    @RequestWrapper(localName = "sincronizarNotasFiltro", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.SincronizarNotasFiltro")
    @ResponseWrapper(localName = "sincronizarNotasFiltroResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.SincronizarNotasFiltroResponse")
    public void sincronizarNotasFiltro(
            @WebParam(name = "codigoPerfil", targetNamespace = "")
            Integer codigoPerfil,
            @WebParam(name = "codigoEmitente", targetNamespace = "")
            Integer codigoEmitente,
            @WebParam(name = "nnfInicial", targetNamespace = "")
            Long nnfInicial,
            @WebParam(name = "nnfFinal", targetNamespace = "")
            Long nnfFinal,
            @WebParam(name = "serie", targetNamespace = "")
            String serie,
            @WebParam(name = "nnfseInicial", targetNamespace = "")
            Long nnfseInicial,
            @WebParam(name = "nnfseFinal", targetNamespace = "")
            Long nnfseFinal,
            @WebParam(name = "dataInicial", targetNamespace = "")
            XMLGregorianCalendar dataInicial,
            @WebParam(name = "dataFinal", targetNamespace = "")
            XMLGregorianCalendar dataFinal,
            @WebParam(name = "codigoFila", targetNamespace = "")
            Integer codigoFila,
            @WebParam(name = "status", targetNamespace = "")
            Integer status,
            @WebParam(name = "campoOrdenacao", targetNamespace = "")
            String campoOrdenacao,
            @WebParam(name = "asc", targetNamespace = "")
            Boolean asc,
            @WebParam(name = "tipoIntegracao", targetNamespace = "")
            Integer tipoIntegracao);

    // Takes a key and an emitente code and returns an Integer, the same wire shape as
    // desistirLote. A missing return element gives null.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "sincronizarStatusNFSe", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.SincronizarStatusNFSe")
    @ResponseWrapper(localName = "sincronizarStatusNFSeResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.SincronizarStatusNFSeResponse")
    public Integer sincronizarStatusNFSe(
            @WebParam(name = "chave", targetNamespace = "")
            String chave,
            @WebParam(name = "codigoEmitente", targetNamespace = "")
            Integer codigoEmitente);

    // arquivo is a byte array sent base64-encoded inside the request, and filename is a plain
    // string. The emitente code travels as the element emitente rather than codigoEmitente. The
    // operation is void.
    @WebMethod
    @RequestWrapper(localName = "uploadDocumentosOffline", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.UploadDocumentosOffline")
    @ResponseWrapper(localName = "uploadDocumentosOfflineResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.UploadDocumentosOfflineResponse")
    public void uploadDocumentosOffline(
            @WebParam(name = "arquivo", targetNamespace = "")
            byte[] arquivo,
            @WebParam(name = "filename", targetNamespace = "")
            String filename,
            @WebParam(name = "emitente", targetNamespace = "")
            Integer emitente);

    // Emitente-scoped check with a boxed Boolean result, which is null when the response omits it.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "verificaAutorizacaoImpressaoDanfseNFSe", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.VerificaAutorizacaoImpressaoDanfseNFSe")
    @ResponseWrapper(localName = "verificaAutorizacaoImpressaoDanfseNFSeResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.VerificaAutorizacaoImpressaoDanfseNFSeResponse")
    public Boolean verificaAutorizacaoImpressaoDanfseNFSe(
            @WebParam(name = "codigoEmitente", targetNamespace = "")
            Integer codigoEmitente);

    // Same input and result type as verificaObrigatoriedadeMotivoCancelamento, but it is a
    // separate operation with its own wrappers.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "verificaObrigatoriedadeCodigoMotivoCancelamento", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.VerificaObrigatoriedadeCodigoMotivoCancelamento")
    @ResponseWrapper(localName = "verificaObrigatoriedadeCodigoMotivoCancelamentoResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.VerificaObrigatoriedadeCodigoMotivoCancelamentoResponse")
    public Boolean verificaObrigatoriedadeCodigoMotivoCancelamento(
            @WebParam(name = "codigoEmitente", targetNamespace = "")
            Integer codigoEmitente);

    // Emitente code in, boxed Boolean out. A null codigoEmitente is sent as an omitted element.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "verificaObrigatoriedadeMotivoCancelamento", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.VerificaObrigatoriedadeMotivoCancelamento")
    @ResponseWrapper(localName = "verificaObrigatoriedadeMotivoCancelamentoResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.VerificaObrigatoriedadeMotivoCancelamentoResponse")
    public Boolean verificaObrigatoriedadeMotivoCancelamento(
            @WebParam(name = "codigoEmitente", targetNamespace = "")
            Integer codigoEmitente);

    // Offline counterpart of verificaServicoCancelamentoDesabilitado with identical input and
    // output types. The two are told apart only by the operation name.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "verificaServicoCancelamentoDesabilitadoOffline", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.VerificaServicoCancelamentoDesabilitadoOffline")
    @ResponseWrapper(localName = "verificaServicoCancelamentoDesabilitadoOfflineResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.VerificaServicoCancelamentoDesabilitadoOfflineResponse")
    public Boolean verificaServicoCancelamentoDesabilitadoOffline(
            @WebParam(name = "codigoEmitente", targetNamespace = "")
            Integer codigoEmitente);

    // Emitente-scoped check returning a Boolean that may be null.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "verificaServicoCancelamentoDesabilitado", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.VerificaServicoCancelamentoDesabilitado")
    @ResponseWrapper(localName = "verificaServicoCancelamentoDesabilitadoResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.VerificaServicoCancelamentoDesabilitadoResponse")
    public Boolean verificaServicoCancelamentoDesabilitado(
            @WebParam(name = "codigoEmitente", targetNamespace = "")
            Integer codigoEmitente);

    // Last of the emitente-scoped checks; like the others it takes codigoEmitente and returns a
    // nullable Boolean.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "verificaServicoSincronizacaoDesabilitado", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.VerificaServicoSincronizacaoDesabilitado")
    @ResponseWrapper(localName = "verificaServicoSincronizacaoDesabilitadoResponse", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/", className = "com.evbenix.nfse.ws.services.nfse.VerificaServicoSincronizacaoDesabilitadoResponse")
    public Boolean verificaServicoSincronizacaoDesabilitado(
            @WebParam(name = "codigoEmitente", targetNamespace = "")
            Integer codigoEmitente);

}
