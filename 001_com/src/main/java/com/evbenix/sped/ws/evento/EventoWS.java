/*
 * Declares the client view of a SOAP event service: each method is one operation. JAX-WS packs its
 * arguments into the request wrapper class named in the annotations and unpacks the result from
 * the matching response wrapper's return element. A proxy for this interface comes from
 * EventoWSService.getEventoWSPort, and calls keep no local state between them. Operations that
 * declare Exception_Exception surface a server fault of that name as a checked exception; the
 * others declare no fault. Element names on the wire come from the @WebParam names, so renaming a
 * Java parameter is harmless but changing an annotation changes the contract.
 */
package com.evbenix.sped.ws.evento;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The name and targetNamespace tie this interface to the port type in the service's WSDL, which
 * getPort in EventoWSService uses to bind it, so they must stay in step with that WSDL.
 */
@WebService(targetNamespace = "http://evento.ws.sped.evbenix.com/", name = "EventoWS")
public interface EventoWS {

    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "consultar", targetNamespace = "http://evento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.evento.Consultar")
    @WebMethod
    @ResponseWrapper(localName = "consultarResponse", targetNamespace = "http://evento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.evento.ConsultarResponse")
    public List<DadosResumidosEvento> consultar(
        @WebParam(name = "chave", targetNamespace = "")
        String chave,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente
    );

    /**
     * Returns raw bytes, which JAXB carries as base64 text by default; like the other byte[]
     * operations here it sends id before codigoEmitente.
     */
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarXmlDistribuicao", targetNamespace = "http://evento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.evento.RetornarXmlDistribuicao")
    @WebMethod
    @ResponseWrapper(localName = "retornarXmlDistribuicaoResponse", targetNamespace = "http://evento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.evento.RetornarXmlDistribuicaoResponse")
    public byte[] retornarXmlDistribuicao(
        @WebParam(name = "id", targetNamespace = "")
        String id,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente
    );

    /**
     * Takes a single string and gets back a Produto constant decoded from its XML value, for
     * example NFe, so each value the service can send needs a matching constant in Produto.
     */
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "defineTipoProduto", targetNamespace = "http://evento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.evento.DefineTipoProduto")
    @WebMethod
    @ResponseWrapper(localName = "defineTipoProdutoResponse", targetNamespace = "http://evento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.evento.DefineTipoProdutoResponse")
    public Produto defineTipoProduto(
        @WebParam(name = "arg0", targetNamespace = "")
        String arg0
    );

    @RequestWrapper(localName = "retornarEventoERP", targetNamespace = "http://evento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.evento.RetornarEventoERP")
    @WebMethod
    @ResponseWrapper(localName = "retornarEventoERPResponse", targetNamespace = "http://evento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.evento.RetornarEventoERPResponse")
    public void retornarEventoERP(
        @WebParam(name = "id", targetNamespace = "")
        String id,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente
    );

    /**
     * Same request shape as retornarXmlDistribuicao and retornarXmlRetorno; only the operation
     * name decides which byte content comes back.
     */
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarXmlEnvio", targetNamespace = "http://evento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.evento.RetornarXmlEnvio")
    @WebMethod
    @ResponseWrapper(localName = "retornarXmlEnvioResponse", targetNamespace = "http://evento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.evento.RetornarXmlEnvioResponse")
    public byte[] retornarXmlEnvio(
        @WebParam(name = "id", targetNamespace = "")
        String id,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente
    );

    /**
     * Differs from retornarXmlEnvio only in operation and wrapper names, so calling the wrong one
     * still compiles and sends a valid request for the other operation.
     */
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarXmlRetorno", targetNamespace = "http://evento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.evento.RetornarXmlRetorno")
    @WebMethod
    @ResponseWrapper(localName = "retornarXmlRetornoResponse", targetNamespace = "http://evento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.evento.RetornarXmlRetornoResponse")
    public byte[] retornarXmlRetorno(
        @WebParam(name = "id", targetNamespace = "")
        String id,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente
    );

    /**
     * The parameters carry the wire names arg0 to arg2, so only their position gives them meaning,
     * and the two strings can be swapped without a compile error. A server fault arrives as
     * Exception_Exception, and its getFaultInfo holds the fault detail.
     */
    @RequestWrapper(localName = "enviarCartaCorrecao", targetNamespace = "http://evento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.evento.EnviarCartaCorrecao")
    @WebMethod
    @ResponseWrapper(localName = "enviarCartaCorrecaoResponse", targetNamespace = "http://evento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.evento.EnviarCartaCorrecaoResponse")
    public void enviarCartaCorrecao(
        @WebParam(name = "arg0", targetNamespace = "")
        Integer arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        String arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        String arg2
    )
    throws Exception_Exception
    ;

    /**
     * Puts codigoEmitente before the document key, the reverse of the id-first query operations
     * above; because the two types differ, a swapped call fails to compile.
     */
    @RequestWrapper(localName = "enviarMDConfirmacaoOperacao", targetNamespace = "http://evento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.evento.EnviarMDConfirmacaoOperacao")
    @WebMethod
    @ResponseWrapper(localName = "enviarMDConfirmacaoOperacaoResponse", targetNamespace = "http://evento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.evento.EnviarMDConfirmacaoOperacaoResponse")
    public void enviarMDConfirmacaoOperacao(
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente,
        @WebParam(name = "chaveDocumento", targetNamespace = "")
        String chaveDocumento
    )
    throws Exception_Exception
    ;

    /**
     * Same two-argument request and checked fault as enviarMDConfirmacaoOperacao; the method
     * chosen alone decides which operation the service runs.
     */
    @RequestWrapper(localName = "enviarMDDesconhecimentoOperacao", targetNamespace = "http://evento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.evento.EnviarMDDesconhecimentoOperacao")
    @WebMethod
    @ResponseWrapper(localName = "enviarMDDesconhecimentoOperacaoResponse", targetNamespace = "http://evento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.evento.EnviarMDDesconhecimentoOperacaoResponse")
    public void enviarMDDesconhecimentoOperacao(
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente,
        @WebParam(name = "chaveDocumento", targetNamespace = "")
        String chaveDocumento
    )
    throws Exception_Exception
    ;

    /**
     * Shares the request shape and Exception_Exception handling of the other two-argument MD
     * operations.
     */
    @RequestWrapper(localName = "enviarMDCienciaOperacao", targetNamespace = "http://evento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.evento.EnviarMDCienciaOperacao")
    @WebMethod
    @ResponseWrapper(localName = "enviarMDCienciaOperacaoResponse", targetNamespace = "http://evento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.evento.EnviarMDCienciaOperacaoResponse")
    public void enviarMDCienciaOperacao(
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente,
        @WebParam(name = "chaveDocumento", targetNamespace = "")
        String chaveDocumento
    )
    throws Exception_Exception
    ;

    /**
     * Adds justificativa after chaveDocumento. Both are strings, so swapping them compiles and
     * sends the key under the justificativa element.
     */
    @RequestWrapper(localName = "enviarMDOperacaoNaoRealizada", targetNamespace = "http://evento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.evento.EnviarMDOperacaoNaoRealizada")
    @WebMethod
    @ResponseWrapper(localName = "enviarMDOperacaoNaoRealizadaResponse", targetNamespace = "http://evento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.evento.EnviarMDOperacaoNaoRealizadaResponse")
    public void enviarMDOperacaoNaoRealizada(
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente,
        @WebParam(name = "chaveDocumento", targetNamespace = "")
        String chaveDocumento,
        @WebParam(name = "justificativa", targetNamespace = "")
        String justificativa
    )
    throws Exception_Exception
    ;

    /**
     * Three strings follow codigoEmitente in the order chaveDocumento, justificativa, protocolo.
     * Any swap among them compiles, so callers must keep this order themselves.
     */
    @RequestWrapper(localName = "enviarCancelamento", targetNamespace = "http://evento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.evento.EnviarCancelamento")
    @WebMethod
    @ResponseWrapper(localName = "enviarCancelamentoResponse", targetNamespace = "http://evento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.evento.EnviarCancelamentoResponse")
    public void enviarCancelamento(
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente,
        @WebParam(name = "chaveDocumento", targetNamespace = "")
        String chaveDocumento,
        @WebParam(name = "justificativa", targetNamespace = "")
        String justificativa,
        @WebParam(name = "protocolo", targetNamespace = "")
        String protocolo
    )
    throws Exception_Exception
    ;

    /**
     * Same argument list as enviarMDOperacaoNaoRealizada with a checked fault. enviarEventoEPEC
     * below differs: it takes positional arg0 to arg2 and declares no fault.
     */
    @RequestWrapper(localName = "enviarEPEC", targetNamespace = "http://evento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.evento.EnviarEPEC")
    @WebMethod
    @ResponseWrapper(localName = "enviarEPECResponse", targetNamespace = "http://evento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.evento.EnviarEPECResponse")
    public void enviarEPEC(
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente,
        @WebParam(name = "chaveDocumento", targetNamespace = "")
        String chaveDocumento,
        @WebParam(name = "justificativa", targetNamespace = "")
        String justificativa
    )
    throws Exception_Exception
    ;

    /**
     * Six positional parameters, arg0 to arg5, with five strings in a row and no declared fault. A
     * server fault therefore reaches the caller as an unchecked JAX-WS exception, not as
     * Exception_Exception.
     */
    @RequestWrapper(localName = "enviarCartaCorrecaoCTe", targetNamespace = "http://evento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.evento.EnviarCartaCorrecaoCTe")
    @WebMethod
    @ResponseWrapper(localName = "enviarCartaCorrecaoCTeResponse", targetNamespace = "http://evento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.evento.EnviarCartaCorrecaoCTeResponse")
    public void enviarCartaCorrecaoCTe(
        @WebParam(name = "arg0", targetNamespace = "")
        Integer arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        String arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        String arg2,
        @WebParam(name = "arg3", targetNamespace = "")
        String arg3,
        @WebParam(name = "arg4", targetNamespace = "")
        String arg4,
        @WebParam(name = "arg5", targetNamespace = "")
        String arg5
    );

    /**
     * Takes an integer and two strings under positional names and declares no checked fault, so
     * callers cannot catch Exception_Exception here as they can for enviarEPEC.
     */
    @RequestWrapper(localName = "enviarEventoEPEC", targetNamespace = "http://evento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.evento.EnviarEventoEPEC")
    @WebMethod
    @ResponseWrapper(localName = "enviarEventoEPECResponse", targetNamespace = "http://evento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.evento.EnviarEventoEPECResponse")
    public void enviarEventoEPEC(
        @WebParam(name = "arg0", targetNamespace = "")
        Integer arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        String arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        String arg2
    );

    /**
     * Packs id and then codigoEmitente into RetornarEvento and reads the result from
     * RetornarEventoResponse; if the response has no return element the method gives null.
     */
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarEvento", targetNamespace = "http://evento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.evento.RetornarEvento")
    @WebMethod
    @ResponseWrapper(localName = "retornarEventoResponse", targetNamespace = "http://evento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.evento.RetornarEventoResponse")
    public DadosResumidosEvento retornarEvento(
        @WebParam(name = "id", targetNamespace = "")
        String id,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente
    );

    /**
     * Sends the same two values as consultar under its own operation name and again returns a list
     * of DadosResumidosEvento.
     */
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarEventosEmitenteAutorizados", targetNamespace = "http://evento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.evento.RetornarEventosEmitenteAutorizados")
    @WebMethod
    @ResponseWrapper(localName = "retornarEventosEmitenteAutorizadosResponse", targetNamespace = "http://evento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.evento.RetornarEventosEmitenteAutorizadosResponse")
    public List<DadosResumidosEvento> retornarEventosEmitenteAutorizados(
        @WebParam(name = "chave", targetNamespace = "")
        String chave,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente
    );

    /**
     * Adds codTipoEvento as a third element after chaveDoc and codigoEmitente. The two Integer
     * parameters sit side by side, so mixing them up still compiles.
     */
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarUltimoEventoAutorizadoByTipo", targetNamespace = "http://evento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.evento.RetornarUltimoEventoAutorizadoByTipo")
    @WebMethod
    @ResponseWrapper(localName = "retornarUltimoEventoAutorizadoByTipoResponse", targetNamespace = "http://evento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.evento.RetornarUltimoEventoAutorizadoByTipoResponse")
    public DadosResumidosEvento retornarUltimoEventoAutorizadoByTipo(
        @WebParam(name = "chaveDoc", targetNamespace = "")
        String chaveDoc,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente,
        @WebParam(name = "codTipoEvento", targetNamespace = "")
        Integer codTipoEvento
    );

    /**
     * Same request as retornarUltimoEventoAutorizadoByTipo without the type code. The key element
     * here is named chaveDoc, not chave as in consultar, because each wrapper keeps its own names.
     */
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarUltimoEventoAutorizado", targetNamespace = "http://evento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.evento.RetornarUltimoEventoAutorizado")
    @WebMethod
    @ResponseWrapper(localName = "retornarUltimoEventoAutorizadoResponse", targetNamespace = "http://evento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.evento.RetornarUltimoEventoAutorizadoResponse")
    public DadosResumidosEvento retornarUltimoEventoAutorizado(
        @WebParam(name = "chaveDoc", targetNamespace = "")
        String chaveDoc,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente
    );

    /**
     * 
     * @param id
     * @param codigoEmitente
     * @return
     *     returns java.util.List<com.evbenix.sped.ws.evento.DetalheCartaCorrecao>
     */
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornaDetalhesCartaCorrecao", targetNamespace = "http://evento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.evento.RetornaDetalhesCartaCorrecao")
    @WebMethod
    @ResponseWrapper(localName = "retornaDetalhesCartaCorrecaoResponse", targetNamespace = "http://evento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.evento.RetornaDetalhesCartaCorrecaoResponse")
    public List<DetalheCartaCorrecao> retornaDetalhesCartaCorrecao(
        @WebParam(name = "id", targetNamespace = "")
        String id,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente
    );

    /**
     * Returns a primitive boolean read from PossuiEventoEPECResponse, whose field defaults to
     * false, so a response with no return element reads as false.
     */
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "possuiEventoEPEC", targetNamespace = "http://evento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.evento.PossuiEventoEPEC")
    @WebMethod
    @ResponseWrapper(localName = "possuiEventoEPECResponse", targetNamespace = "http://evento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.evento.PossuiEventoEPECResponse")
    public boolean possuiEventoEPEC(
        @WebParam(name = "arg0", targetNamespace = "")
        Integer arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        String arg1
    );

}
