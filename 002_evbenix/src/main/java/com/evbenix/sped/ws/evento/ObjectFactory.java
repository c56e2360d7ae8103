package com.evbenix.sped.ws.evento;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.evbenix.sped.ws.evento package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _RetornarEvento_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "retornarEvento");
    private final static QName _RetornarEventoERPResponse_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "retornarEventoERPResponse");
    private final static QName _RetornarEventoResponse_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "retornarEventoResponse");
    private final static QName _RetornarUltimoEventoAutorizadoResponse_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "retornarUltimoEventoAutorizadoResponse");
    private final static QName _EnviarMDDesconhecimentoOperacao_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "enviarMDDesconhecimentoOperacao");
    private final static QName _EnviarEventoEPEC_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "enviarEventoEPEC");
    /**
     * Element names are case-sensitive. This is the only name here that starts with a capital
     * letter, and lower-casing it to match the others would stop it matching the "Exception"
     * element.
     */
    private final static QName _Exception_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "Exception");
    private final static QName _EnviarCartaCorrecaoResponse_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "enviarCartaCorrecaoResponse");
    private final static QName _EnviarEventoEPECResponse_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "enviarEventoEPECResponse");
    private final static QName _RetornarUltimoEventoAutorizadoByTipoResponse_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "retornarUltimoEventoAutorizadoByTipoResponse");
    private final static QName _RetornarXmlDistribuicaoResponse_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "retornarXmlDistribuicaoResponse");
    private final static QName _EnviarCartaCorrecaoCTeResponse_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "enviarCartaCorrecaoCTeResponse");
    private final static QName _EnviarMDOperacaoNaoRealizadaResponse_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "enviarMDOperacaoNaoRealizadaResponse");
    private final static QName _EnviarMDConfirmacaoOperacao_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "enviarMDConfirmacaoOperacao");
    private final static QName _RetornarXmlEnvioResponse_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "retornarXmlEnvioResponse");
    /**
     * "enviarCartaCorrecaoCTe" is a separate element from "enviarCartaCorrecao", with its own
     * class, response element and factories, and the two must be kept apart.
     */
    private final static QName _EnviarCartaCorrecaoCTe_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "enviarCartaCorrecaoCTe");
    private final static QName _DefineTipoProduto_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "defineTipoProduto");
    private final static QName _EnviarMDCienciaOperacao_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "enviarMDCienciaOperacao");
    private final static QName _EnviarMDCienciaOperacaoResponse_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "enviarMDCienciaOperacaoResponse");
    private final static QName _EnviarCartaCorrecao_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "enviarCartaCorrecao");
    private final static QName _EnviarCancelamentoResponse_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "enviarCancelamentoResponse");
    private final static QName _PossuiEventoEPEC_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "possuiEventoEPEC");
    /**
     * "retornarUltimoEventoAutorizadoByTipo" and "retornarUltimoEventoAutorizado" are separate
     * elements, each bound to its own class and response.
     */
    private final static QName _RetornarUltimoEventoAutorizadoByTipo_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "retornarUltimoEventoAutorizadoByTipo");
    private final static QName _RetornarXmlEnvio_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "retornarXmlEnvio");
    private final static QName _RetornarXmlDistribuicao_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "retornarXmlDistribuicao");
    private final static QName _ConsultarResponse_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "consultarResponse");
    private final static QName _DefineTipoProdutoResponse_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "defineTipoProdutoResponse");
    private final static QName _RetornarXmlRetorno_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "retornarXmlRetorno");
    private final static QName _RetornarEventosEmitenteAutorizadosResponse_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "retornarEventosEmitenteAutorizadosResponse");
    private final static QName _Consultar_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "consultar");
    private final static QName _EnviarCancelamento_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "enviarCancelamento");
    /**
     * "enviarEPEC" and "enviarEventoEPEC" are two distinct elements with two distinct classes and
     * factories. Changing the constant or the annotation for one of them does not affect the
     * other.
     */
    private final static QName _EnviarEPEC_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "enviarEPEC");
    private final static QName _EnviarMDOperacaoNaoRealizada_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "enviarMDOperacaoNaoRealizada");
    private final static QName _EnviarMDDesconhecimentoOperacaoResponse_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "enviarMDDesconhecimentoOperacaoResponse");
    private final static QName _RetornarXmlRetornoResponse_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "retornarXmlRetornoResponse");
    private final static QName _PossuiEventoEPECResponse_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "possuiEventoEPECResponse");
    private final static QName _EnviarEPECResponse_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "enviarEPECResponse");
    private final static QName _RetornarEventoERP_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "retornarEventoERP");
    private final static QName _RetornarUltimoEventoAutorizado_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "retornarUltimoEventoAutorizado");
    private final static QName _RetornaDetalhesCartaCorrecaoResponse_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "retornaDetalhesCartaCorrecaoResponse");
    private final static QName _RetornarEventosEmitenteAutorizados_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "retornarEventosEmitenteAutorizados");
    private final static QName _EnviarMDConfirmacaoOperacaoResponse_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "enviarMDConfirmacaoOperacaoResponse");
    private final static QName _RetornaDetalhesCartaCorrecao_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "retornaDetalhesCartaCorrecao");
    /**
     * This is the only name here with an empty namespace, so "return" is written and read as an
     * unqualified element, not in the service namespace used by every other constant. The three
     * scoped byte[] factories at the end of the class share it.
     */
    private final static QName _RetornarXmlEnvioResponseReturn_QNAME = new QName("", "return");

    /**
     * Create a new ObjectFactory that can be used to create new instances 
     * of schema derived classes for package: com.evbenix.sped.ws.evento
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link EnviarMDConfirmacaoOperacaoResponse }
     * 
     */
    public EnviarMDConfirmacaoOperacaoResponse createEnviarMDConfirmacaoOperacaoResponse() {
        // Each no-argument factory builds a new, unfilled instance on every call and keeps no
        // reference to it. The caller owns the result, and two calls never share state.
        return new EnviarMDConfirmacaoOperacaoResponse();
    }

    /**
     * Create an instance of {@link PossuiEventoEPECResponse }
     * 
     */
    public PossuiEventoEPECResponse createPossuiEventoEPECResponse() {
        return new PossuiEventoEPECResponse();
    }

    /**
     * Create an instance of {@link RetornarEventoERP }
     * 
     */
    public RetornarEventoERP createRetornarEventoERP() {
        return new RetornarEventoERP();
    }

    /**
     * Create an instance of {@link Exception }
     * 
     */
    public Exception createException() {
        // If this package declares its own type named Exception, the simple name resolves to that
        // type ahead of the implicit java.lang import. An explicit import of java.lang.Exception
        // added to this file would then change which class is created here and which class the
        // "Exception" element is bound to below.
        return new Exception();
    }

    /**
     * Create an instance of {@link EnviarCartaCorrecaoResponse }
     * 
     */
    public EnviarCartaCorrecaoResponse createEnviarCartaCorrecaoResponse() {
        return new EnviarCartaCorrecaoResponse();
    }

    /**
     * Create an instance of {@link RetornarXmlDistribuicao }
     * 
     */
    public RetornarXmlDistribuicao createRetornarXmlDistribuicao() {
        return new RetornarXmlDistribuicao();
    }

    /**
     * Create an instance of {@link RetornarEventoResponse }
     * 
     */
    public RetornarEventoResponse createRetornarEventoResponse() {
        return new RetornarEventoResponse();
    }

    /**
     * Create an instance of {@link DefineTipoProduto }
     * 
     */
    public DefineTipoProduto createDefineTipoProduto() {
        return new DefineTipoProduto();
    }

    /**
     * Create an instance of {@link RetornarUltimoEventoAutorizado }
     * 
     */
    public RetornarUltimoEventoAutorizado createRetornarUltimoEventoAutorizado() {
        return new RetornarUltimoEventoAutorizado();
    }

    /**
     * Create an instance of {@link EnviarCartaCorrecao }
     * 
     */
    public EnviarCartaCorrecao createEnviarCartaCorrecao() {
        return new EnviarCartaCorrecao();
    }

    /**
     * Create an instance of {@link EnviarCancelamentoResponse }
     * 
     */
    public EnviarCancelamentoResponse createEnviarCancelamentoResponse() {
        return new EnviarCancelamentoResponse();
    }

    /**
     * Create an instance of {@link DadosResumidosEvento }
     * 
     */
    public DadosResumidosEvento createDadosResumidosEvento() {
        // Unlike most classes in this registry, this one has a factory but no @XmlElementDecl and
        // no QName constant, so no element name is declared for it here. Marshalling it on its own
        // needs a name supplied some other way, for example by wrapping it in a JAXBElement built
        // elsewhere.
        return new DadosResumidosEvento();
    }

    /**
     * Create an instance of {@link RetornarXmlRetornoResponse }
     * 
     */
    public RetornarXmlRetornoResponse createRetornarXmlRetornoResponse() {
        return new RetornarXmlRetornoResponse();
    }

    /**
     * Create an instance of {@link EnviarCartaCorrecaoCTe }
     * 
     */
    public EnviarCartaCorrecaoCTe createEnviarCartaCorrecaoCTe() {
        return new EnviarCartaCorrecaoCTe();
    }

    /**
     * Create an instance of {@link EnviarMDOperacaoNaoRealizadaResponse }
     * 
     */
    public EnviarMDOperacaoNaoRealizadaResponse createEnviarMDOperacaoNaoRealizadaResponse() {
        return new EnviarMDOperacaoNaoRealizadaResponse();
    }

    /**
     * Create an instance of {@link RetornarEventosEmitenteAutorizados }
     * 
     */
    public RetornarEventosEmitenteAutorizados createRetornarEventosEmitenteAutorizados() {
        return new RetornarEventosEmitenteAutorizados();
    }

    /**
     * Create an instance of {@link DefineTipoProdutoResponse }
     * 
     */
    public DefineTipoProdutoResponse createDefineTipoProdutoResponse() {
        return new DefineTipoProdutoResponse();
    }

    /**
     * Create an instance of {@link EnviarMDDesconhecimentoOperacao }
     * 
     */
    public EnviarMDDesconhecimentoOperacao createEnviarMDDesconhecimentoOperacao() {
        return new EnviarMDDesconhecimentoOperacao();
    }

    /**
     * Create an instance of {@link RetornaDetalhesCartaCorrecao }
     * 
     */
    public RetornaDetalhesCartaCorrecao createRetornaDetalhesCartaCorrecao() {
        return new RetornaDetalhesCartaCorrecao();
    }

    /**
     * Create an instance of {@link PossuiEventoEPEC }
     * 
     */
    public PossuiEventoEPEC createPossuiEventoEPEC() {
        return new PossuiEventoEPEC();
    }

    /**
     * Create an instance of {@link EnviarEPEC }
     * 
     */
    public EnviarEPEC createEnviarEPEC() {
        return new EnviarEPEC();
    }

    /**
     * Create an instance of {@link RetornaDetalhesCartaCorrecaoResponse }
     * 
     */
    public RetornaDetalhesCartaCorrecaoResponse createRetornaDetalhesCartaCorrecaoResponse() {
        return new RetornaDetalhesCartaCorrecaoResponse();
    }

    /**
     * Create an instance of {@link EnviarMDCienciaOperacaoResponse }
     * 
     */
    public EnviarMDCienciaOperacaoResponse createEnviarMDCienciaOperacaoResponse() {
        return new EnviarMDCienciaOperacaoResponse();
    }

    /**
     * Create an instance of {@link Consultar }
     * 
     */
    public Consultar createConsultar() {
        return new Consultar();
    }

    /**
     * Create an instance of {@link EnviarCancelamento }
     * 
     */
    public EnviarCancelamento createEnviarCancelamento() {
        return new EnviarCancelamento();
    }

    /**
     * Create an instance of {@link RetornarUltimoEventoAutorizadoByTipoResponse }
     * 
     */
    public RetornarUltimoEventoAutorizadoByTipoResponse createRetornarUltimoEventoAutorizadoByTipoResponse() {
        return new RetornarUltimoEventoAutorizadoByTipoResponse();
    }

    /**
     * Create an instance of {@link EnviarMDDesconhecimentoOperacaoResponse }
     * 
     */
    public EnviarMDDesconhecimentoOperacaoResponse createEnviarMDDesconhecimentoOperacaoResponse() {
        return new EnviarMDDesconhecimentoOperacaoResponse();
    }

    /**
     * Create an instance of {@link EnviarEventoEPECResponse }
     * 
     */
    public EnviarEventoEPECResponse createEnviarEventoEPECResponse() {
        return new EnviarEventoEPECResponse();
    }

    /**
     * Create an instance of {@link EnviarMDConfirmacaoOperacao }
     * 
     */
    public EnviarMDConfirmacaoOperacao createEnviarMDConfirmacaoOperacao() {
        return new EnviarMDConfirmacaoOperacao();
    }

    /**
     * Create an instance of {@link RetornarUltimoEventoAutorizadoByTipo }
     * 
     */
    public RetornarUltimoEventoAutorizadoByTipo createRetornarUltimoEventoAutorizadoByTipo() {
        return new RetornarUltimoEventoAutorizadoByTipo();
    }

    /**
     * Create an instance of {@link RetornarEvento }
     * 
     */
    public RetornarEvento createRetornarEvento() {
        return new RetornarEvento();
    }

    /**
     * Create an instance of {@link RetornarXmlEnvioResponse }
     * 
     */
    public RetornarXmlEnvioResponse createRetornarXmlEnvioResponse() {
        return new RetornarXmlEnvioResponse();
    }

    /**
     * Create an instance of {@link RetornarXmlRetorno }
     * 
     */
    public RetornarXmlRetorno createRetornarXmlRetorno() {
        return new RetornarXmlRetorno();
    }

    /**
     * Create an instance of {@link EnviarCartaCorrecaoCTeResponse }
     * 
     */
    public EnviarCartaCorrecaoCTeResponse createEnviarCartaCorrecaoCTeResponse() {
        return new EnviarCartaCorrecaoCTeResponse();
    }

    /**
     * Create an instance of {@link RetornarXmlDistribuicaoResponse }
     * 
     */
    public RetornarXmlDistribuicaoResponse createRetornarXmlDistribuicaoResponse() {
        return new RetornarXmlDistribuicaoResponse();
    }

    /**
     * Create an instance of {@link RetornarEventosEmitenteAutorizadosResponse }
     * 
     */
    public RetornarEventosEmitenteAutorizadosResponse createRetornarEventosEmitenteAutorizadosResponse() {
        return new RetornarEventosEmitenteAutorizadosResponse();
    }

    /**
     * Create an instance of {@link EnviarEPECResponse }
     * 
     */
    public EnviarEPECResponse createEnviarEPECResponse() {
        return new EnviarEPECResponse();
    }

    /**
     * Create an instance of {@link RetornarEventoERPResponse }
     * 
     */
    public RetornarEventoERPResponse createRetornarEventoERPResponse() {
        return new RetornarEventoERPResponse();
    }

    /**
     * Create an instance of {@link EnviarMDOperacaoNaoRealizada }
     * 
     */
    public EnviarMDOperacaoNaoRealizada createEnviarMDOperacaoNaoRealizada() {
        return new EnviarMDOperacaoNaoRealizada();
    }

    /**
     * Create an instance of {@link EnviarEventoEPEC }
     * 
     */
    public EnviarEventoEPEC createEnviarEventoEPEC() {
        return new EnviarEventoEPEC();
    }

    /**
     * Create an instance of {@link RetornarUltimoEventoAutorizadoResponse }
     * 
     */
    public RetornarUltimoEventoAutorizadoResponse createRetornarUltimoEventoAutorizadoResponse() {
        return new RetornarUltimoEventoAutorizadoResponse();
    }

    /**
     * Create an instance of {@link DetalheCartaCorrecao }
     * 
     */
    public DetalheCartaCorrecao createDetalheCartaCorrecao() {
        // Like DadosResumidosEvento, this class has a factory but no element declaration or QName
        // constant in this registry.
        return new DetalheCartaCorrecao();
    }

    /**
     * Create an instance of {@link EnviarMDCienciaOperacao }
     * 
     */
    public EnviarMDCienciaOperacao createEnviarMDCienciaOperacao() {
        return new EnviarMDCienciaOperacao();
    }

    /**
     * Create an instance of {@link ConsultarResponse }
     * 
     */
    public ConsultarResponse createConsultarResponse() {
        return new ConsultarResponse();
    }

    /**
     * Create an instance of {@link RetornarXmlEnvio }
     * 
     */
    public RetornarXmlEnvio createRetornarXmlEnvio() {
        return new RetornarXmlEnvio();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarEvento }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "retornarEvento")
    public JAXBElement<RetornarEvento> createRetornarEvento(RetornarEvento value) {
        // A null scope makes this a global declaration, so JAXB recognises "retornarEvento"
        // wherever it appears, including as the root of a document. The no-argument overload of
        // the same name returns the bare object, and this overload wraps it so the element name
        // travels with the value when it is marshalled. The name and declared type are constants
        // and never null. A null value is accepted and gives an element whose isNil() is true.
        return new JAXBElement<RetornarEvento>(_RetornarEvento_QNAME, RetornarEvento.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarEventoERPResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "retornarEventoERPResponse")
    public JAXBElement<RetornarEventoERPResponse> createRetornarEventoERPResponse(RetornarEventoERPResponse value) {
        return new JAXBElement<RetornarEventoERPResponse>(_RetornarEventoERPResponse_QNAME, RetornarEventoERPResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarEventoResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "retornarEventoResponse")
    public JAXBElement<RetornarEventoResponse> createRetornarEventoResponse(RetornarEventoResponse value) {
        // The declared type passed here is what the marshaller compares with the runtime class of
        // the value. If a subclass instance is passed, JAXB adds an xsi:type attribute naming the
        // subclass, so the declared type should stay the class named in the element declaration.
        return new JAXBElement<RetornarEventoResponse>(_RetornarEventoResponse_QNAME, RetornarEventoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarUltimoEventoAutorizadoResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "retornarUltimoEventoAutorizadoResponse")
    public JAXBElement<RetornarUltimoEventoAutorizadoResponse> createRetornarUltimoEventoAutorizadoResponse(RetornarUltimoEventoAutorizadoResponse value) {
        return new JAXBElement<RetornarUltimoEventoAutorizadoResponse>(_RetornarUltimoEventoAutorizadoResponse_QNAME, RetornarUltimoEventoAutorizadoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnviarMDDesconhecimentoOperacao }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "enviarMDDesconhecimentoOperacao")
    public JAXBElement<EnviarMDDesconhecimentoOperacao> createEnviarMDDesconhecimentoOperacao(EnviarMDDesconhecimentoOperacao value) {
        return new JAXBElement<EnviarMDDesconhecimentoOperacao>(_EnviarMDDesconhecimentoOperacao_QNAME, EnviarMDDesconhecimentoOperacao.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnviarEventoEPEC }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "enviarEventoEPEC")
    public JAXBElement<EnviarEventoEPEC> createEnviarEventoEPEC(EnviarEventoEPEC value) {
        return new JAXBElement<EnviarEventoEPEC>(_EnviarEventoEPEC_QNAME, EnviarEventoEPEC.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Exception }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "Exception")
    public JAXBElement<Exception> createException(Exception value) {
        // The element name keeps its capital letter, unlike the others in this class, and the
        // value is bound to whichever Exception type the simple name resolves to in this package.
        return new JAXBElement<Exception>(_Exception_QNAME, Exception.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnviarCartaCorrecaoResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "enviarCartaCorrecaoResponse")
    public JAXBElement<EnviarCartaCorrecaoResponse> createEnviarCartaCorrecaoResponse(EnviarCartaCorrecaoResponse value) {
        return new JAXBElement<EnviarCartaCorrecaoResponse>(_EnviarCartaCorrecaoResponse_QNAME, EnviarCartaCorrecaoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnviarEventoEPECResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "enviarEventoEPECResponse")
    public JAXBElement<EnviarEventoEPECResponse> createEnviarEventoEPECResponse(EnviarEventoEPECResponse value) {
        return new JAXBElement<EnviarEventoEPECResponse>(_EnviarEventoEPECResponse_QNAME, EnviarEventoEPECResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarUltimoEventoAutorizadoByTipoResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "retornarUltimoEventoAutorizadoByTipoResponse")
    public JAXBElement<RetornarUltimoEventoAutorizadoByTipoResponse> createRetornarUltimoEventoAutorizadoByTipoResponse(RetornarUltimoEventoAutorizadoByTipoResponse value) {
        return new JAXBElement<RetornarUltimoEventoAutorizadoByTipoResponse>(_RetornarUltimoEventoAutorizadoByTipoResponse_QNAME, RetornarUltimoEventoAutorizadoByTipoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarXmlDistribuicaoResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "retornarXmlDistribuicaoResponse")
    public JAXBElement<RetornarXmlDistribuicaoResponse> createRetornarXmlDistribuicaoResponse(RetornarXmlDistribuicaoResponse value) {
        return new JAXBElement<RetornarXmlDistribuicaoResponse>(_RetornarXmlDistribuicaoResponse_QNAME, RetornarXmlDistribuicaoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnviarCartaCorrecaoCTeResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "enviarCartaCorrecaoCTeResponse")
    public JAXBElement<EnviarCartaCorrecaoCTeResponse> createEnviarCartaCorrecaoCTeResponse(EnviarCartaCorrecaoCTeResponse value) {
        return new JAXBElement<EnviarCartaCorrecaoCTeResponse>(_EnviarCartaCorrecaoCTeResponse_QNAME, EnviarCartaCorrecaoCTeResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnviarMDOperacaoNaoRealizadaResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "enviarMDOperacaoNaoRealizadaResponse")
    public JAXBElement<EnviarMDOperacaoNaoRealizadaResponse> createEnviarMDOperacaoNaoRealizadaResponse(EnviarMDOperacaoNaoRealizadaResponse value) {
        return new JAXBElement<EnviarMDOperacaoNaoRealizadaResponse>(_EnviarMDOperacaoNaoRealizadaResponse_QNAME, EnviarMDOperacaoNaoRealizadaResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnviarMDConfirmacaoOperacao }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "enviarMDConfirmacaoOperacao")
    public JAXBElement<EnviarMDConfirmacaoOperacao> createEnviarMDConfirmacaoOperacao(EnviarMDConfirmacaoOperacao value) {
        return new JAXBElement<EnviarMDConfirmacaoOperacao>(_EnviarMDConfirmacaoOperacao_QNAME, EnviarMDConfirmacaoOperacao.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarXmlEnvioResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "retornarXmlEnvioResponse")
    public JAXBElement<RetornarXmlEnvioResponse> createRetornarXmlEnvioResponse(RetornarXmlEnvioResponse value) {
        return new JAXBElement<RetornarXmlEnvioResponse>(_RetornarXmlEnvioResponse_QNAME, RetornarXmlEnvioResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnviarCartaCorrecaoCTe }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "enviarCartaCorrecaoCTe")
    public JAXBElement<EnviarCartaCorrecaoCTe> createEnviarCartaCorrecaoCTe(EnviarCartaCorrecaoCTe value) {
        // This declares the CT-e variant of the correction element. It is bound to
        // EnviarCartaCorrecaoCTe, not to EnviarCartaCorrecao.
        return new JAXBElement<EnviarCartaCorrecaoCTe>(_EnviarCartaCorrecaoCTe_QNAME, EnviarCartaCorrecaoCTe.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DefineTipoProduto }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "defineTipoProduto")
    public JAXBElement<DefineTipoProduto> createDefineTipoProduto(DefineTipoProduto value) {
        return new JAXBElement<DefineTipoProduto>(_DefineTipoProduto_QNAME, DefineTipoProduto.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnviarMDCienciaOperacao }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "enviarMDCienciaOperacao")
    public JAXBElement<EnviarMDCienciaOperacao> createEnviarMDCienciaOperacao(EnviarMDCienciaOperacao value) {
        return new JAXBElement<EnviarMDCienciaOperacao>(_EnviarMDCienciaOperacao_QNAME, EnviarMDCienciaOperacao.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnviarMDCienciaOperacaoResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "enviarMDCienciaOperacaoResponse")
    public JAXBElement<EnviarMDCienciaOperacaoResponse> createEnviarMDCienciaOperacaoResponse(EnviarMDCienciaOperacaoResponse value) {
        return new JAXBElement<EnviarMDCienciaOperacaoResponse>(_EnviarMDCienciaOperacaoResponse_QNAME, EnviarMDCienciaOperacaoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnviarCartaCorrecao }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "enviarCartaCorrecao")
    public JAXBElement<EnviarCartaCorrecao> createEnviarCartaCorrecao(EnviarCartaCorrecao value) {
        return new JAXBElement<EnviarCartaCorrecao>(_EnviarCartaCorrecao_QNAME, EnviarCartaCorrecao.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnviarCancelamentoResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "enviarCancelamentoResponse")
    public JAXBElement<EnviarCancelamentoResponse> createEnviarCancelamentoResponse(EnviarCancelamentoResponse value) {
        return new JAXBElement<EnviarCancelamentoResponse>(_EnviarCancelamentoResponse_QNAME, EnviarCancelamentoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PossuiEventoEPEC }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "possuiEventoEPEC")
    public JAXBElement<PossuiEventoEPEC> createPossuiEventoEPEC(PossuiEventoEPEC value) {
        return new JAXBElement<PossuiEventoEPEC>(_PossuiEventoEPEC_QNAME, PossuiEventoEPEC.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarUltimoEventoAutorizadoByTipo }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "retornarUltimoEventoAutorizadoByTipo")
    public JAXBElement<RetornarUltimoEventoAutorizadoByTipo> createRetornarUltimoEventoAutorizadoByTipo(RetornarUltimoEventoAutorizadoByTipo value) {
        return new JAXBElement<RetornarUltimoEventoAutorizadoByTipo>(_RetornarUltimoEventoAutorizadoByTipo_QNAME, RetornarUltimoEventoAutorizadoByTipo.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarXmlEnvio }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "retornarXmlEnvio")
    public JAXBElement<RetornarXmlEnvio> createRetornarXmlEnvio(RetornarXmlEnvio value) {
        return new JAXBElement<RetornarXmlEnvio>(_RetornarXmlEnvio_QNAME, RetornarXmlEnvio.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarXmlDistribuicao }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "retornarXmlDistribuicao")
    public JAXBElement<RetornarXmlDistribuicao> createRetornarXmlDistribuicao(RetornarXmlDistribuicao value) {
        return new JAXBElement<RetornarXmlDistribuicao>(_RetornarXmlDistribuicao_QNAME, RetornarXmlDistribuicao.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ConsultarResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "consultarResponse")
    public JAXBElement<ConsultarResponse> createConsultarResponse(ConsultarResponse value) {
        return new JAXBElement<ConsultarResponse>(_ConsultarResponse_QNAME, ConsultarResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DefineTipoProdutoResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "defineTipoProdutoResponse")
    public JAXBElement<DefineTipoProdutoResponse> createDefineTipoProdutoResponse(DefineTipoProdutoResponse value) {
        return new JAXBElement<DefineTipoProdutoResponse>(_DefineTipoProdutoResponse_QNAME, DefineTipoProdutoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarXmlRetorno }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "retornarXmlRetorno")
    public JAXBElement<RetornarXmlRetorno> createRetornarXmlRetorno(RetornarXmlRetorno value) {
        return new JAXBElement<RetornarXmlRetorno>(_RetornarXmlRetorno_QNAME, RetornarXmlRetorno.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarEventosEmitenteAutorizadosResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "retornarEventosEmitenteAutorizadosResponse")
    public JAXBElement<RetornarEventosEmitenteAutorizadosResponse> createRetornarEventosEmitenteAutorizadosResponse(RetornarEventosEmitenteAutorizadosResponse value) {
        return new JAXBElement<RetornarEventosEmitenteAutorizadosResponse>(_RetornarEventosEmitenteAutorizadosResponse_QNAME, RetornarEventosEmitenteAutorizadosResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Consultar }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "consultar")
    public JAXBElement<Consultar> createConsultar(Consultar value) {
        return new JAXBElement<Consultar>(_Consultar_QNAME, Consultar.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnviarCancelamento }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "enviarCancelamento")
    public JAXBElement<EnviarCancelamento> createEnviarCancelamento(EnviarCancelamento value) {
        return new JAXBElement<EnviarCancelamento>(_EnviarCancelamento_QNAME, EnviarCancelamento.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnviarEPEC }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "enviarEPEC")
    public JAXBElement<EnviarEPEC> createEnviarEPEC(EnviarEPEC value) {
        // The element name is "enviarEPEC", not "enviarEventoEPEC", which is declared separately
        // with its own class.
        return new JAXBElement<EnviarEPEC>(_EnviarEPEC_QNAME, EnviarEPEC.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnviarMDOperacaoNaoRealizada }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "enviarMDOperacaoNaoRealizada")
    public JAXBElement<EnviarMDOperacaoNaoRealizada> createEnviarMDOperacaoNaoRealizada(EnviarMDOperacaoNaoRealizada value) {
        return new JAXBElement<EnviarMDOperacaoNaoRealizada>(_EnviarMDOperacaoNaoRealizada_QNAME, EnviarMDOperacaoNaoRealizada.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnviarMDDesconhecimentoOperacaoResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "enviarMDDesconhecimentoOperacaoResponse")
    public JAXBElement<EnviarMDDesconhecimentoOperacaoResponse> createEnviarMDDesconhecimentoOperacaoResponse(EnviarMDDesconhecimentoOperacaoResponse value) {
        return new JAXBElement<EnviarMDDesconhecimentoOperacaoResponse>(_EnviarMDDesconhecimentoOperacaoResponse_QNAME, EnviarMDDesconhecimentoOperacaoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarXmlRetornoResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "retornarXmlRetornoResponse")
    public JAXBElement<RetornarXmlRetornoResponse> createRetornarXmlRetornoResponse(RetornarXmlRetornoResponse value) {
        return new JAXBElement<RetornarXmlRetornoResponse>(_RetornarXmlRetornoResponse_QNAME, RetornarXmlRetornoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PossuiEventoEPECResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "possuiEventoEPECResponse")
    public JAXBElement<PossuiEventoEPECResponse> createPossuiEventoEPECResponse(PossuiEventoEPECResponse value) {
        return new JAXBElement<PossuiEventoEPECResponse>(_PossuiEventoEPECResponse_QNAME, PossuiEventoEPECResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnviarEPECResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "enviarEPECResponse")
    public JAXBElement<EnviarEPECResponse> createEnviarEPECResponse(EnviarEPECResponse value) {
        return new JAXBElement<EnviarEPECResponse>(_EnviarEPECResponse_QNAME, EnviarEPECResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarEventoERP }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "retornarEventoERP")
    public JAXBElement<RetornarEventoERP> createRetornarEventoERP(RetornarEventoERP value) {
        return new JAXBElement<RetornarEventoERP>(_RetornarEventoERP_QNAME, RetornarEventoERP.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarUltimoEventoAutorizado }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "retornarUltimoEventoAutorizado")
    public JAXBElement<RetornarUltimoEventoAutorizado> createRetornarUltimoEventoAutorizado(RetornarUltimoEventoAutorizado value) {
        return new JAXBElement<RetornarUltimoEventoAutorizado>(_RetornarUltimoEventoAutorizado_QNAME, RetornarUltimoEventoAutorizado.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornaDetalhesCartaCorrecaoResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "retornaDetalhesCartaCorrecaoResponse")
    public JAXBElement<RetornaDetalhesCartaCorrecaoResponse> createRetornaDetalhesCartaCorrecaoResponse(RetornaDetalhesCartaCorrecaoResponse value) {
        return new JAXBElement<RetornaDetalhesCartaCorrecaoResponse>(_RetornaDetalhesCartaCorrecaoResponse_QNAME, RetornaDetalhesCartaCorrecaoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarEventosEmitenteAutorizados }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "retornarEventosEmitenteAutorizados")
    public JAXBElement<RetornarEventosEmitenteAutorizados> createRetornarEventosEmitenteAutorizados(RetornarEventosEmitenteAutorizados value) {
        return new JAXBElement<RetornarEventosEmitenteAutorizados>(_RetornarEventosEmitenteAutorizados_QNAME, RetornarEventosEmitenteAutorizados.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnviarMDConfirmacaoOperacaoResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "enviarMDConfirmacaoOperacaoResponse")
    public JAXBElement<EnviarMDConfirmacaoOperacaoResponse> createEnviarMDConfirmacaoOperacaoResponse(EnviarMDConfirmacaoOperacaoResponse value) {
        return new JAXBElement<EnviarMDConfirmacaoOperacaoResponse>(_EnviarMDConfirmacaoOperacaoResponse_QNAME, EnviarMDConfirmacaoOperacaoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornaDetalhesCartaCorrecao }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "retornaDetalhesCartaCorrecao")
    public JAXBElement<RetornaDetalhesCartaCorrecao> createRetornaDetalhesCartaCorrecao(RetornaDetalhesCartaCorrecao value) {
        return new JAXBElement<RetornaDetalhesCartaCorrecao>(_RetornaDetalhesCartaCorrecao_QNAME, RetornaDetalhesCartaCorrecao.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "return", scope = RetornarXmlEnvioResponse.class)
    public JAXBElement<byte[]> createRetornarXmlEnvioResponseReturn(byte[] value) {
        // Unlike the element factories above, which pass null as scope and so declare global
        // elements, this one is scoped to RetornarXmlEnvioResponse. JAXB binds the unqualified
        // "return" element to byte[] only where it appears as a child of that type, so the same
        // name can carry a different type elsewhere. By JAXB's default mapping, a byte[] value
        // travels in the XML as base64Binary, so the array holds the raw bytes, not their encoded
        // text.
        return new JAXBElement<byte[]>(_RetornarXmlEnvioResponseReturn_QNAME, byte[].class, RetornarXmlEnvioResponse.class, ((byte[]) value));
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "return", scope = RetornarXmlRetornoResponse.class)
    public JAXBElement<byte[]> createRetornarXmlRetornoResponseReturn(byte[] value) {
        // This reuses the constant named after the Envio response because the element name and the
        // empty namespace are the same. The scope class is the only thing that tells the three
        // "return" declarations apart, so passing the wrong class here would attach this element
        // to another response type.
        return new JAXBElement<byte[]>(_RetornarXmlEnvioResponseReturn_QNAME, byte[].class, RetornarXmlRetornoResponse.class, ((byte[]) value));
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "return", scope = RetornarXmlDistribuicaoResponse.class)
    public JAXBElement<byte[]> createRetornarXmlDistribuicaoResponseReturn(byte[] value) {
        // This is the third declaration of the same unqualified "return" name, kept apart from the
        // other two only by its scope class. Renaming the shared constant or giving it a namespace
        // changes all three elements together.
        return new JAXBElement<byte[]>(_RetornarXmlEnvioResponseReturn_QNAME, byte[].class, RetornarXmlDistribuicaoResponse.class, ((byte[]) value));
    }

}
