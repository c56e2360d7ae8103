/*
 * Maps XML elements in one namespace to bean classes for JAXB, so those beans can be converted to
 * and from XML. Static QName constants hold the element names. The no-argument create methods
 * return empty beans. The annotated create methods wrap a bean in a JAXBElement that carries its
 * element name. When a document is read, JAXB uses the @XmlElementDecl annotations to choose the
 * bean class for a root element; when a bean is written through a wrapper, its QName becomes the
 * tag. The factory has no instance fields and its constants are immutable, so one instance can be
 * shared and its methods called in any order.
 */
package com.evbenix.sped.ws.integracao;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _ReceberDocumentoEntradaFormatoXML2_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "receberDocumentoEntradaFormatoXML2");
    private final static QName _EnviarEventoFormatoXML_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarEventoFormatoXML");
    private final static QName _EnviarInutilizacaoFormatoXMLResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarInutilizacaoFormatoXMLResponse");
    private final static QName _EnviarEventoFormatoXMLResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarEventoFormatoXMLResponse");
    private final static QName _ReceberDocumentoEntradaFormatoXML2Response_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "receberDocumentoEntradaFormatoXML2Response");
    private final static QName _EnviarEventoFormatoTextoResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarEventoFormatoTextoResponse");
    /**
     * The request name isPublish and the reply name isPublishResponse are two separate constants.
     * Each is bound to its own class and factory, so renaming one element leaves the other
     * unchanged.
     */
    private final static QName _IsPublishResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "isPublishResponse");
    private final static QName _EnviarConscadFormatoTexto_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarConscadFormatoTexto");
    private final static QName _GerarCancelamento_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "gerarCancelamento");
    /**
     * Several names differ only by a suffix, as with getNomeDadosEnvio and
     * getNomeDadosEnvioCancelamento. Lookups compare the whole local part, so these never collide,
     * but a maintainer copying a constant must carry over the full name.
     */
    private final static QName _GetNomeDadosEnvioCancelamento_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "getNomeDadosEnvioCancelamento");
    private final static QName _IsPublish_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "isPublish");
    private final static QName _ValidarEnvioDocumentoFormatoTextoResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "validarEnvioDocumentoFormatoTextoResponse");
    private final static QName _EnviarInutilizacaoFormatoTexto_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarInutilizacaoFormatoTexto");
    private final static QName _ValidarEnvioCancelamentoFormatoTexto_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "validarEnvioCancelamentoFormatoTexto");
    private final static QName _GetNomeDadosEnvio_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "getNomeDadosEnvio");
    private final static QName _GetNomeDadosLote_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "getNomeDadosLote");
    private final static QName _ValidarEnvioCancelamentoFormatoTextoResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "validarEnvioCancelamentoFormatoTextoResponse");
    /**
     * This local part starts with an uppercase letter, unlike its neighbours. QName equality is
     * case-sensitive, so it must stay exactly as written to match the element JAXB expects for
     * FilaNotFoundException.
     */
    private final static QName _FilaNotFoundException_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "FilaNotFoundException");
    private final static QName _ValidarEnvioDocumentoFormatoTexto_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "validarEnvioDocumentoFormatoTexto");
    private final static QName _EnviarInutilizacaoFormatoXML_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarInutilizacaoFormatoXML");
    private final static QName _EnviarConscadFormatoTextoResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarConscadFormatoTextoResponse");
    /**
     * The Texto and XML variants of an operation get separate constants and separate bound
     * classes. A document tagged with one variant is never unmarshalled into the other's class.
     */
    private final static QName _EnviarInutilizacaoFormatoTextoResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarInutilizacaoFormatoTextoResponse");
    private final static QName _EnviarCancelamentoFormatoTexto_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarCancelamentoFormatoTexto");
    private final static QName _ReceberDocumentoEntradaFormatoXMLResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "receberDocumentoEntradaFormatoXMLResponse");
    private final static QName _GerarCancelamentoResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "gerarCancelamentoResponse");
    private final static QName _EnviarCancelamentoFormatoXMLResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarCancelamentoFormatoXMLResponse");
    private final static QName _EnviarConscadFormatoXMLResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarConscadFormatoXMLResponse");
    private final static QName _EnviarCancelamentoFormatoXML_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarCancelamentoFormatoXML");
    private final static QName _EnviarDocumentoFormatoTextoResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarDocumentoFormatoTextoResponse");
    private final static QName _GetNomeDadosDocumentoResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "getNomeDadosDocumentoResponse");
    private final static QName _GetNomeDadosLoteResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "getNomeDadosLoteResponse");
    private final static QName _EnviarImpressaoFormatoTextoResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarImpressaoFormatoTextoResponse");
    /**
     * The request and Response names share a prefix but are distinct QNames. Swapping the two
     * constants in their factory methods would make requests marshal under reply tags.
     */
    private final static QName _EnviarImpressaoFormatoTexto_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarImpressaoFormatoTexto");
    private final static QName _EnviarDocumentoFormatoXMLResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarDocumentoFormatoXMLResponse");
    private final static QName _GetNomeDadosDocumento_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "getNomeDadosDocumento");
    private final static QName _EnviarEventoFormatoTexto_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarEventoFormatoTexto");
    private final static QName _ReceberDocumentoEntradaFormatoXML_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "receberDocumentoEntradaFormatoXML");
    private final static QName _EnviarDocumentoFormatoXML_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarDocumentoFormatoXML");
    private final static QName _EnviarImpressaoFormatoXMLResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarImpressaoFormatoXMLResponse");
    private final static QName _EnviarConscadFormatoXML_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarConscadFormatoXML");
    private final static QName _EnviarDocumentoFormatoTexto_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarDocumentoFormatoTexto");
    private final static QName _GetNomeDadosEnvioCancelamentoResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "getNomeDadosEnvioCancelamentoResponse");
    private final static QName _EnviarImpressaoFormatoXML_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarImpressaoFormatoXML");
    private final static QName _GetNomeDadosEnvioResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "getNomeDadosEnvioResponse");
    private final static QName _EnviarCancelamentoFormatoTextoResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarCancelamentoFormatoTextoResponse");
    /**
     * This is the only constant with an empty namespace. An element built with it is written
     * unqualified, with no namespace prefix or default namespace. That matches the local
     * declaration at the end of the class, not the global ones above.
     */
    private final static QName _ReceberDocumentoEntradaFormatoXML2Conteudo_QNAME = new QName("", "conteudo");

    /**
     * Returns a new, empty EnviarInutilizacaoFormatoXMLResponse. This group of no-argument methods
     * does nothing beyond calling the constructor, so a bean made here is the same as one made
     * with new. Fields are filled later by the caller or by unmarshalling.
     */
    public EnviarInutilizacaoFormatoXMLResponse createEnviarInutilizacaoFormatoXMLResponse() {
        return new EnviarInutilizacaoFormatoXMLResponse();
    }

    /**
     * Each call builds a separate object and nothing is cached, so two callers never share or
     * overwrite each other's bean.
     */
    public EnviarConscadFormatoTexto createEnviarConscadFormatoTexto() {
        return new EnviarConscadFormatoTexto();
    }

    public EnviarImpressaoFormatoTextoResponse createEnviarImpressaoFormatoTextoResponse() {
        return new EnviarImpressaoFormatoTextoResponse();
    }

    /**
     * Makes a FilaNotFoundException bean the same way as the others; it is registered both here
     * and as an element named FilaNotFoundException further down.
     */
    public FilaNotFoundException createFilaNotFoundException() {
        return new FilaNotFoundException();
    }

    public EnviarCancelamentoFormatoTexto createEnviarCancelamentoFormatoTexto() {
        return new EnviarCancelamentoFormatoTexto();
    }

    public ValidarEnvioDocumentoFormatoTexto createValidarEnvioDocumentoFormatoTexto() {
        return new ValidarEnvioDocumentoFormatoTexto();
    }

    /**
     * A GetNomeDadosEnvio from this method has its fields at their default values until set. Code
     * that marshals it straight away writes whatever the bean class produces for unset fields.
     */
    public GetNomeDadosEnvio createGetNomeDadosEnvio() {
        return new GetNomeDadosEnvio();
    }

    public ReceberDocumentoEntradaFormatoXMLResponse createReceberDocumentoEntradaFormatoXMLResponse() {
        return new ReceberDocumentoEntradaFormatoXMLResponse();
    }

    public EnviarEventoFormatoXMLResponse createEnviarEventoFormatoXMLResponse() {
        return new EnviarEventoFormatoXMLResponse();
    }

    public EnviarImpressaoFormatoXML createEnviarImpressaoFormatoXML() {
        return new EnviarImpressaoFormatoXML();
    }

    /**
     * Like every no-argument factory here, this does no validation. Required values for
     * GetNomeDadosEnvioCancelamento are not checked until the bean is used.
     */
    public GetNomeDadosEnvioCancelamento createGetNomeDadosEnvioCancelamento() {
        return new GetNomeDadosEnvioCancelamento();
    }

    public GetNomeDadosDocumentoResponse createGetNomeDadosDocumentoResponse() {
        return new GetNomeDadosDocumentoResponse();
    }

    public GetNomeDadosEnvioCancelamentoResponse createGetNomeDadosEnvioCancelamentoResponse() {
        return new GetNomeDadosEnvioCancelamentoResponse();
    }

    /**
     * To send this bean as a whole document, pass it to the matching
     * createEnviarDocumentoFormatoTexto(value) overload further down. The no-argument form only
     * builds the bean, not the named element.
     */
    public EnviarDocumentoFormatoTexto createEnviarDocumentoFormatoTexto() {
        return new EnviarDocumentoFormatoTexto();
    }

    public GerarCancelamentoResponse createGerarCancelamentoResponse() {
        return new GerarCancelamentoResponse();
    }

    public IsPublishResponse createIsPublishResponse() {
        return new IsPublishResponse();
    }

    /**
     * Builds an empty ReceberDocumentoEntradaFormatoXML2Response; it is unrelated to the scoped
     * conteudo declaration, which belongs to the request type ReceberDocumentoEntradaFormatoXML2.
     */
    public ReceberDocumentoEntradaFormatoXML2Response createReceberDocumentoEntradaFormatoXML2Response() {
        return new ReceberDocumentoEntradaFormatoXML2Response();
    }

    public IsPublish createIsPublish() {
        return new IsPublish();
    }

    public ValidarEnvioCancelamentoFormatoTexto createValidarEnvioCancelamentoFormatoTexto() {
        return new ValidarEnvioCancelamentoFormatoTexto();
    }

    public ValidarEnvioDocumentoFormatoTextoResponse createValidarEnvioDocumentoFormatoTextoResponse() {
        return new ValidarEnvioDocumentoFormatoTextoResponse();
    }

    public EnviarCancelamentoFormatoXMLResponse createEnviarCancelamentoFormatoXMLResponse() {
        return new EnviarCancelamentoFormatoXMLResponse();
    }

    public ValidarEnvioCancelamentoFormatoTextoResponse createValidarEnvioCancelamentoFormatoTextoResponse() {
        return new ValidarEnvioCancelamentoFormatoTextoResponse();
    }

    public GetNomeDadosLoteResponse createGetNomeDadosLoteResponse() {
        return new GetNomeDadosLoteResponse();
    }

    /**
     * The ReceberDocumentoEntradaFormatoXML2 bean made here is the scope class for the local
     * conteudo element declared at the end of the class.
     */
    public ReceberDocumentoEntradaFormatoXML2 createReceberDocumentoEntradaFormatoXML2() {
        return new ReceberDocumentoEntradaFormatoXML2();
    }

    public EnviarEventoFormatoTextoResponse createEnviarEventoFormatoTextoResponse() {
        return new EnviarEventoFormatoTextoResponse();
    }

    public GetNomeDadosEnvioResponse createGetNomeDadosEnvioResponse() {
        return new GetNomeDadosEnvioResponse();
    }

    /**
     * The order of these factory methods has no effect: JAXB finds them by annotation and
     * signature, not by position, so they can be reordered or regrouped freely.
     */
    public EnviarEventoFormatoXML createEnviarEventoFormatoXML() {
        return new EnviarEventoFormatoXML();
    }

    public EnviarInutilizacaoFormatoXML createEnviarInutilizacaoFormatoXML() {
        return new EnviarInutilizacaoFormatoXML();
    }

    public EnviarCancelamentoFormatoXML createEnviarCancelamentoFormatoXML() {
        return new EnviarCancelamentoFormatoXML();
    }

    public EnviarImpressaoFormatoTexto createEnviarImpressaoFormatoTexto() {
        return new EnviarImpressaoFormatoTexto();
    }

    public ReceberDocumentoEntradaFormatoXML createReceberDocumentoEntradaFormatoXML() {
        return new ReceberDocumentoEntradaFormatoXML();
    }

    public EnviarDocumentoFormatoXML createEnviarDocumentoFormatoXML() {
        return new EnviarDocumentoFormatoXML();
    }

    /**
     * GerarCancelamento, like the other beans, keeps no link to this factory once returned.
     * Discarding the factory does not affect beans already built.
     */
    public GerarCancelamento createGerarCancelamento() {
        return new GerarCancelamento();
    }

    public EnviarEventoFormatoTexto createEnviarEventoFormatoTexto() {
        return new EnviarEventoFormatoTexto();
    }

    public EnviarInutilizacaoFormatoTextoResponse createEnviarInutilizacaoFormatoTextoResponse() {
        return new EnviarInutilizacaoFormatoTextoResponse();
    }

    public GetNomeDadosDocumento createGetNomeDadosDocumento() {
        return new GetNomeDadosDocumento();
    }

    public EnviarConscadFormatoXMLResponse createEnviarConscadFormatoXMLResponse() {
        return new EnviarConscadFormatoXMLResponse();
    }

    public EnviarDocumentoFormatoXMLResponse createEnviarDocumentoFormatoXMLResponse() {
        return new EnviarDocumentoFormatoXMLResponse();
    }

    public EnviarCancelamentoFormatoTextoResponse createEnviarCancelamentoFormatoTextoResponse() {
        return new EnviarCancelamentoFormatoTextoResponse();
    }

    public EnviarConscadFormatoTextoResponse createEnviarConscadFormatoTextoResponse() {
        return new EnviarConscadFormatoTextoResponse();
    }

    /**
     * Adding a new bound type means adding a no-argument factory like this one, plus an annotated
     * element method and a QName constant, so that both ways of obtaining the bean stay available.
     */
    public GetNomeDadosLote createGetNomeDadosLote() {
        return new GetNomeDadosLote();
    }

    public EnviarConscadFormatoXML createEnviarConscadFormatoXML() {
        return new EnviarConscadFormatoXML();
    }

    public EnviarImpressaoFormatoXMLResponse createEnviarImpressaoFormatoXMLResponse() {
        return new EnviarImpressaoFormatoXMLResponse();
    }

    public EnviarInutilizacaoFormatoTexto createEnviarInutilizacaoFormatoTexto() {
        return new EnviarInutilizacaoFormatoTexto();
    }

    /**
     * This is the last of the plain bean factories; the methods after it return named JAXBElement
     * wrappers instead.
     */
    public EnviarDocumentoFormatoTextoResponse createEnviarDocumentoFormatoTextoResponse() {
        return new EnviarDocumentoFormatoTextoResponse();
    }

    /**
     * Wraps a bean as a global element. The JAXBElement arguments are the element QName, the
     * declared type used for marshalling, a null scope that marks the declaration as global, and
     * the value. For example, createReceberDocumentoEntradaFormatoXML2(bean).getName() returns the
     * QName with local part receberDocumentoEntradaFormatoXML2 in the service namespace, and
     * getScope() returns GlobalScope.class.
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "receberDocumentoEntradaFormatoXML2")
    public JAXBElement<ReceberDocumentoEntradaFormatoXML2> createReceberDocumentoEntradaFormatoXML2(ReceberDocumentoEntradaFormatoXML2 value) {
        return new JAXBElement<ReceberDocumentoEntradaFormatoXML2>(_ReceberDocumentoEntradaFormatoXML2_QNAME, ReceberDocumentoEntradaFormatoXML2.class, null, value);
    }

    /**
     * Worked case: passing an EnviarEventoFormatoXML bean gives an element with getDeclaredType()
     * equal to EnviarEventoFormatoXML.class. Marshalling it writes an enviarEventoFormatoXML tag
     * in the service namespace around the bean's content. Unmarshalling that tag reverses the path
     * through this declaration.
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarEventoFormatoXML")
    public JAXBElement<EnviarEventoFormatoXML> createEnviarEventoFormatoXML(EnviarEventoFormatoXML value) {
        return new JAXBElement<EnviarEventoFormatoXML>(_EnviarEventoFormatoXML_QNAME, EnviarEventoFormatoXML.class, null, value);
    }

    /**
     * If value is null, the JAXBElement is still created and its isNil() returns true. Marshalling
     * then writes a nil element rather than omitting it. No method here checks for null.
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarInutilizacaoFormatoXMLResponse")
    public JAXBElement<EnviarInutilizacaoFormatoXMLResponse> createEnviarInutilizacaoFormatoXMLResponse(EnviarInutilizacaoFormatoXMLResponse value) {
        return new JAXBElement<EnviarInutilizacaoFormatoXMLResponse>(_EnviarInutilizacaoFormatoXMLResponse_QNAME, EnviarInutilizacaoFormatoXMLResponse.class, null, value);
    }

    /**
     * The declared type passed here, rather than the runtime class of value, is what JAXB treats
     * as the element's type. A subclass instance passed in is therefore marshalled against
     * EnviarEventoFormatoXMLResponse's declaration.
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarEventoFormatoXMLResponse")
    public JAXBElement<EnviarEventoFormatoXMLResponse> createEnviarEventoFormatoXMLResponse(EnviarEventoFormatoXMLResponse value) {
        return new JAXBElement<EnviarEventoFormatoXMLResponse>(_EnviarEventoFormatoXMLResponse_QNAME, EnviarEventoFormatoXMLResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "receberDocumentoEntradaFormatoXML2Response")
    public JAXBElement<ReceberDocumentoEntradaFormatoXML2Response> createReceberDocumentoEntradaFormatoXML2Response(ReceberDocumentoEntradaFormatoXML2Response value) {
        return new JAXBElement<ReceberDocumentoEntradaFormatoXML2Response>(_ReceberDocumentoEntradaFormatoXML2Response_QNAME, ReceberDocumentoEntradaFormatoXML2Response.class, null, value);
    }

    /**
     * Each call returns a new JAXBElement. The wrapper is mutable through setValue, so a wrapper
     * built here should not be shared between threads that change it.
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarEventoFormatoTextoResponse")
    public JAXBElement<EnviarEventoFormatoTextoResponse> createEnviarEventoFormatoTextoResponse(EnviarEventoFormatoTextoResponse value) {
        return new JAXBElement<EnviarEventoFormatoTextoResponse>(_EnviarEventoFormatoTextoResponse_QNAME, EnviarEventoFormatoTextoResponse.class, null, value);
    }

    /**
     * The annotation's namespace and name repeat the contents of _IsPublishResponse_QNAME. The
     * annotation drives unmarshalling and the constant drives marshalling, so both must change
     * together.
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "isPublishResponse")
    public JAXBElement<IsPublishResponse> createIsPublishResponse(IsPublishResponse value) {
        return new JAXBElement<IsPublishResponse>(_IsPublishResponse_QNAME, IsPublishResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarConscadFormatoTexto")
    public JAXBElement<EnviarConscadFormatoTexto> createEnviarConscadFormatoTexto(EnviarConscadFormatoTexto value) {
        return new JAXBElement<EnviarConscadFormatoTexto>(_EnviarConscadFormatoTexto_QNAME, EnviarConscadFormatoTexto.class, null, value);
    }

    /**
     * Because scope is null, the gerarCancelamento element is accepted wherever a global element
     * is allowed, including as a document root.
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "gerarCancelamento")
    public JAXBElement<GerarCancelamento> createGerarCancelamento(GerarCancelamento value) {
        return new JAXBElement<GerarCancelamento>(_GerarCancelamento_QNAME, GerarCancelamento.class, null, value);
    }

    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "getNomeDadosEnvioCancelamento")
    public JAXBElement<GetNomeDadosEnvioCancelamento> createGetNomeDadosEnvioCancelamento(GetNomeDadosEnvioCancelamento value) {
        return new JAXBElement<GetNomeDadosEnvioCancelamento>(_GetNomeDadosEnvioCancelamento_QNAME, GetNomeDadosEnvioCancelamento.class, null, value);
    }

    /**
     * On unmarshalling, an isPublish root element yields a JAXBElement whose getValue() is an
     * IsPublish bean. Callers must unwrap it rather than cast the result directly to IsPublish.
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "isPublish")
    public JAXBElement<IsPublish> createIsPublish(IsPublish value) {
        return new JAXBElement<IsPublish>(_IsPublish_QNAME, IsPublish.class, null, value);
    }

    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "validarEnvioDocumentoFormatoTextoResponse")
    public JAXBElement<ValidarEnvioDocumentoFormatoTextoResponse> createValidarEnvioDocumentoFormatoTextoResponse(ValidarEnvioDocumentoFormatoTextoResponse value) {
        return new JAXBElement<ValidarEnvioDocumentoFormatoTextoResponse>(_ValidarEnvioDocumentoFormatoTextoResponse_QNAME, ValidarEnvioDocumentoFormatoTextoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarInutilizacaoFormatoTexto")
    public JAXBElement<EnviarInutilizacaoFormatoTexto> createEnviarInutilizacaoFormatoTexto(EnviarInutilizacaoFormatoTexto value) {
        return new JAXBElement<EnviarInutilizacaoFormatoTexto>(_EnviarInutilizacaoFormatoTexto_QNAME, EnviarInutilizacaoFormatoTexto.class, null, value);
    }

    /**
     * The validarEnvio... elements follow the same pattern as the enviar... ones. Only the names
     * and bound classes differ, so both unmarshal the same way.
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "validarEnvioCancelamentoFormatoTexto")
    public JAXBElement<ValidarEnvioCancelamentoFormatoTexto> createValidarEnvioCancelamentoFormatoTexto(ValidarEnvioCancelamentoFormatoTexto value) {
        return new JAXBElement<ValidarEnvioCancelamentoFormatoTexto>(_ValidarEnvioCancelamentoFormatoTexto_QNAME, ValidarEnvioCancelamentoFormatoTexto.class, null, value);
    }

    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "getNomeDadosEnvio")
    public JAXBElement<GetNomeDadosEnvio> createGetNomeDadosEnvio(GetNomeDadosEnvio value) {
        return new JAXBElement<GetNomeDadosEnvio>(_GetNomeDadosEnvio_QNAME, GetNomeDadosEnvio.class, null, value);
    }

    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "getNomeDadosLote")
    public JAXBElement<GetNomeDadosLote> createGetNomeDadosLote(GetNomeDadosLote value) {
        return new JAXBElement<GetNomeDadosLote>(_GetNomeDadosLote_QNAME, GetNomeDadosLote.class, null, value);
    }

    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "validarEnvioCancelamentoFormatoTextoResponse")
    public JAXBElement<ValidarEnvioCancelamentoFormatoTextoResponse> createValidarEnvioCancelamentoFormatoTextoResponse(ValidarEnvioCancelamentoFormatoTextoResponse value) {
        return new JAXBElement<ValidarEnvioCancelamentoFormatoTextoResponse>(_ValidarEnvioCancelamentoFormatoTextoResponse_QNAME, ValidarEnvioCancelamentoFormatoTextoResponse.class, null, value);
    }

    /**
     * FilaNotFoundException is declared as an ordinary global element here, bound to the class of
     * the same name. The element name keeps the uppercase first letter of the constant.
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "FilaNotFoundException")
    public JAXBElement<FilaNotFoundException> createFilaNotFoundException(FilaNotFoundException value) {
        return new JAXBElement<FilaNotFoundException>(_FilaNotFoundException_QNAME, FilaNotFoundException.class, null, value);
    }

    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "validarEnvioDocumentoFormatoTexto")
    public JAXBElement<ValidarEnvioDocumentoFormatoTexto> createValidarEnvioDocumentoFormatoTexto(ValidarEnvioDocumentoFormatoTexto value) {
        return new JAXBElement<ValidarEnvioDocumentoFormatoTexto>(_ValidarEnvioDocumentoFormatoTexto_QNAME, ValidarEnvioDocumentoFormatoTexto.class, null, value);
    }

    /**
     * The Texto and XML forms of each operation get separate declarations. Picking the wrong
     * overload writes a tag that the receiving side maps to a different class.
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarInutilizacaoFormatoXML")
    public JAXBElement<EnviarInutilizacaoFormatoXML> createEnviarInutilizacaoFormatoXML(EnviarInutilizacaoFormatoXML value) {
        return new JAXBElement<EnviarInutilizacaoFormatoXML>(_EnviarInutilizacaoFormatoXML_QNAME, EnviarInutilizacaoFormatoXML.class, null, value);
    }

    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarConscadFormatoTextoResponse")
    public JAXBElement<EnviarConscadFormatoTextoResponse> createEnviarConscadFormatoTextoResponse(EnviarConscadFormatoTextoResponse value) {
        return new JAXBElement<EnviarConscadFormatoTextoResponse>(_EnviarConscadFormatoTextoResponse_QNAME, EnviarConscadFormatoTextoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarInutilizacaoFormatoTextoResponse")
    public JAXBElement<EnviarInutilizacaoFormatoTextoResponse> createEnviarInutilizacaoFormatoTextoResponse(EnviarInutilizacaoFormatoTextoResponse value) {
        return new JAXBElement<EnviarInutilizacaoFormatoTextoResponse>(_EnviarInutilizacaoFormatoTextoResponse_QNAME, EnviarInutilizacaoFormatoTextoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarCancelamentoFormatoTexto")
    public JAXBElement<EnviarCancelamentoFormatoTexto> createEnviarCancelamentoFormatoTexto(EnviarCancelamentoFormatoTexto value) {
        return new JAXBElement<EnviarCancelamentoFormatoTexto>(_EnviarCancelamentoFormatoTexto_QNAME, EnviarCancelamentoFormatoTexto.class, null, value);
    }

    /**
     * createReceberDocumentoEntradaFormatoXMLResponse here takes a value and returns a wrapper,
     * while the overload without arguments above returns the bare bean. The two are told apart
     * only by their parameter list.
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "receberDocumentoEntradaFormatoXMLResponse")
    public JAXBElement<ReceberDocumentoEntradaFormatoXMLResponse> createReceberDocumentoEntradaFormatoXMLResponse(ReceberDocumentoEntradaFormatoXMLResponse value) {
        return new JAXBElement<ReceberDocumentoEntradaFormatoXMLResponse>(_ReceberDocumentoEntradaFormatoXMLResponse_QNAME, ReceberDocumentoEntradaFormatoXMLResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "gerarCancelamentoResponse")
    public JAXBElement<GerarCancelamentoResponse> createGerarCancelamentoResponse(GerarCancelamentoResponse value) {
        return new JAXBElement<GerarCancelamentoResponse>(_GerarCancelamentoResponse_QNAME, GerarCancelamentoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarCancelamentoFormatoXMLResponse")
    public JAXBElement<EnviarCancelamentoFormatoXMLResponse> createEnviarCancelamentoFormatoXMLResponse(EnviarCancelamentoFormatoXMLResponse value) {
        return new JAXBElement<EnviarCancelamentoFormatoXMLResponse>(_EnviarCancelamentoFormatoXMLResponse_QNAME, EnviarCancelamentoFormatoXMLResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarConscadFormatoXMLResponse")
    public JAXBElement<EnviarConscadFormatoXMLResponse> createEnviarConscadFormatoXMLResponse(EnviarConscadFormatoXMLResponse value) {
        return new JAXBElement<EnviarConscadFormatoXMLResponse>(_EnviarConscadFormatoXMLResponse_QNAME, EnviarConscadFormatoXMLResponse.class, null, value);
    }

    /**
     * Changing the class in this signature without changing the class literal in the body would
     * register one type but wrap another. Both spots must name EnviarCancelamentoFormatoXML.
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarCancelamentoFormatoXML")
    public JAXBElement<EnviarCancelamentoFormatoXML> createEnviarCancelamentoFormatoXML(EnviarCancelamentoFormatoXML value) {
        return new JAXBElement<EnviarCancelamentoFormatoXML>(_EnviarCancelamentoFormatoXML_QNAME, EnviarCancelamentoFormatoXML.class, null, value);
    }

    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarDocumentoFormatoTextoResponse")
    public JAXBElement<EnviarDocumentoFormatoTextoResponse> createEnviarDocumentoFormatoTextoResponse(EnviarDocumentoFormatoTextoResponse value) {
        return new JAXBElement<EnviarDocumentoFormatoTextoResponse>(_EnviarDocumentoFormatoTextoResponse_QNAME, EnviarDocumentoFormatoTextoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "getNomeDadosDocumentoResponse")
    public JAXBElement<GetNomeDadosDocumentoResponse> createGetNomeDadosDocumentoResponse(GetNomeDadosDocumentoResponse value) {
        return new JAXBElement<GetNomeDadosDocumentoResponse>(_GetNomeDadosDocumentoResponse_QNAME, GetNomeDadosDocumentoResponse.class, null, value);
    }

    /**
     * Marshalling createGetNomeDadosLoteResponse(bean) writes a getNomeDadosLoteResponse tag.
     * Marshalling the bare bean directly works only if its class carries its own root element
     * annotation.
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "getNomeDadosLoteResponse")
    public JAXBElement<GetNomeDadosLoteResponse> createGetNomeDadosLoteResponse(GetNomeDadosLoteResponse value) {
        return new JAXBElement<GetNomeDadosLoteResponse>(_GetNomeDadosLoteResponse_QNAME, GetNomeDadosLoteResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarImpressaoFormatoTextoResponse")
    public JAXBElement<EnviarImpressaoFormatoTextoResponse> createEnviarImpressaoFormatoTextoResponse(EnviarImpressaoFormatoTextoResponse value) {
        return new JAXBElement<EnviarImpressaoFormatoTextoResponse>(_EnviarImpressaoFormatoTextoResponse_QNAME, EnviarImpressaoFormatoTextoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarImpressaoFormatoTexto")
    public JAXBElement<EnviarImpressaoFormatoTexto> createEnviarImpressaoFormatoTexto(EnviarImpressaoFormatoTexto value) {
        return new JAXBElement<EnviarImpressaoFormatoTexto>(_EnviarImpressaoFormatoTexto_QNAME, EnviarImpressaoFormatoTexto.class, null, value);
    }

    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarDocumentoFormatoXMLResponse")
    public JAXBElement<EnviarDocumentoFormatoXMLResponse> createEnviarDocumentoFormatoXMLResponse(EnviarDocumentoFormatoXMLResponse value) {
        return new JAXBElement<EnviarDocumentoFormatoXMLResponse>(_EnviarDocumentoFormatoXMLResponse_QNAME, EnviarDocumentoFormatoXMLResponse.class, null, value);
    }

    /**
     * Like the other global declarations, this one has no scope attribute. JAXB therefore treats
     * getNomeDadosDocumento as a top-level element name in the service namespace.
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "getNomeDadosDocumento")
    public JAXBElement<GetNomeDadosDocumento> createGetNomeDadosDocumento(GetNomeDadosDocumento value) {
        return new JAXBElement<GetNomeDadosDocumento>(_GetNomeDadosDocumento_QNAME, GetNomeDadosDocumento.class, null, value);
    }

    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarEventoFormatoTexto")
    public JAXBElement<EnviarEventoFormatoTexto> createEnviarEventoFormatoTexto(EnviarEventoFormatoTexto value) {
        return new JAXBElement<EnviarEventoFormatoTexto>(_EnviarEventoFormatoTexto_QNAME, EnviarEventoFormatoTexto.class, null, value);
    }

    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "receberDocumentoEntradaFormatoXML")
    public JAXBElement<ReceberDocumentoEntradaFormatoXML> createReceberDocumentoEntradaFormatoXML(ReceberDocumentoEntradaFormatoXML value) {
        return new JAXBElement<ReceberDocumentoEntradaFormatoXML>(_ReceberDocumentoEntradaFormatoXML_QNAME, ReceberDocumentoEntradaFormatoXML.class, null, value);
    }

    /**
     * A new global element is added by giving it a QName constant, an annotated method shaped like
     * this one, and a bound class. All three must agree on namespace, name and class.
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarDocumentoFormatoXML")
    public JAXBElement<EnviarDocumentoFormatoXML> createEnviarDocumentoFormatoXML(EnviarDocumentoFormatoXML value) {
        return new JAXBElement<EnviarDocumentoFormatoXML>(_EnviarDocumentoFormatoXML_QNAME, EnviarDocumentoFormatoXML.class, null, value);
    }

    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarImpressaoFormatoXMLResponse")
    public JAXBElement<EnviarImpressaoFormatoXMLResponse> createEnviarImpressaoFormatoXMLResponse(EnviarImpressaoFormatoXMLResponse value) {
        return new JAXBElement<EnviarImpressaoFormatoXMLResponse>(_EnviarImpressaoFormatoXMLResponse_QNAME, EnviarImpressaoFormatoXMLResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarConscadFormatoXML")
    public JAXBElement<EnviarConscadFormatoXML> createEnviarConscadFormatoXML(EnviarConscadFormatoXML value) {
        return new JAXBElement<EnviarConscadFormatoXML>(_EnviarConscadFormatoXML_QNAME, EnviarConscadFormatoXML.class, null, value);
    }

    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarDocumentoFormatoTexto")
    public JAXBElement<EnviarDocumentoFormatoTexto> createEnviarDocumentoFormatoTexto(EnviarDocumentoFormatoTexto value) {
        return new JAXBElement<EnviarDocumentoFormatoTexto>(_EnviarDocumentoFormatoTexto_QNAME, EnviarDocumentoFormatoTexto.class, null, value);
    }

    /**
     * Long names such as getNomeDadosEnvioCancelamentoResponse are matched in full. A prefix like
     * getNomeDadosEnvio never resolves to this declaration.
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "getNomeDadosEnvioCancelamentoResponse")
    public JAXBElement<GetNomeDadosEnvioCancelamentoResponse> createGetNomeDadosEnvioCancelamentoResponse(GetNomeDadosEnvioCancelamentoResponse value) {
        return new JAXBElement<GetNomeDadosEnvioCancelamentoResponse>(_GetNomeDadosEnvioCancelamentoResponse_QNAME, GetNomeDadosEnvioCancelamentoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarImpressaoFormatoXML")
    public JAXBElement<EnviarImpressaoFormatoXML> createEnviarImpressaoFormatoXML(EnviarImpressaoFormatoXML value) {
        return new JAXBElement<EnviarImpressaoFormatoXML>(_EnviarImpressaoFormatoXML_QNAME, EnviarImpressaoFormatoXML.class, null, value);
    }

    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "getNomeDadosEnvioResponse")
    public JAXBElement<GetNomeDadosEnvioResponse> createGetNomeDadosEnvioResponse(GetNomeDadosEnvioResponse value) {
        return new JAXBElement<GetNomeDadosEnvioResponse>(_GetNomeDadosEnvioResponse_QNAME, GetNomeDadosEnvioResponse.class, null, value);
    }

    /**
     * This is the last global element declaration; the one after it is local and follows different
     * rules.
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarCancelamentoFormatoTextoResponse")
    public JAXBElement<EnviarCancelamentoFormatoTextoResponse> createEnviarCancelamentoFormatoTextoResponse(EnviarCancelamentoFormatoTextoResponse value) {
        return new JAXBElement<EnviarCancelamentoFormatoTextoResponse>(_EnviarCancelamentoFormatoTextoResponse_QNAME, EnviarCancelamentoFormatoTextoResponse.class, null, value);
    }

    /**
     * Unlike every declaration above, this one is local. The scope limits it to the content of
     * ReceberDocumentoEntradaFormatoXML2, and the empty namespace makes the conteudo tag
     * unqualified. A conteudo element met anywhere else is not resolved by this method.
     */
    @XmlElementDecl(namespace = "", name = "conteudo", scope = ReceberDocumentoEntradaFormatoXML2 .class)
    public JAXBElement<byte[]> createReceberDocumentoEntradaFormatoXML2Conteudo(byte[] value) {
        // The scope class is passed to the JAXBElement as well, so getScope() returns
        // ReceberDocumentoEntradaFormatoXML2.class instead of the global marker. JAXB binds byte[]
        // to base64Binary by default, so the bytes are written as base64 text. For example, the
        // three bytes 1, 2, 3 become "AQID". A null array yields a nil element.
        return new JAXBElement<byte[]>(_ReceberDocumentoEntradaFormatoXML2Conteudo_QNAME, byte[].class, ReceberDocumentoEntradaFormatoXML2 .class, ((byte[]) value));
    }

}
