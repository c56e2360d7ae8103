package com.evbenix.sped.ws.integracao;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.evbenix.sped.ws.integracao package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    private static final QName _ReceberDocumentoEntradaFormatoXML2_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "receberDocumentoEntradaFormatoXML2");
    private static final QName _EnviarEventoFormatoXML_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "enviarEventoFormatoXML");
    private static final QName _EnviarEventoEPECFormatoTexto_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "enviarEventoEPECFormatoTexto");
    private static final QName _EnviarInutilizacaoFormatoXMLResponse_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "enviarInutilizacaoFormatoXMLResponse");
    private static final QName _EnviarEventoFormatoXMLResponse_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "enviarEventoFormatoXMLResponse");
    private static final QName _ReceberDocumentoEntradaFormatoXML2Response_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "receberDocumentoEntradaFormatoXML2Response");
    private static final QName _EnviarEventoFormatoTextoResponse_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "enviarEventoFormatoTextoResponse");
    private static final QName _IsPublishResponse_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "isPublishResponse");
    private static final QName _GerarCancelamento_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "gerarCancelamento");
    private static final QName _GetNomeDadosEnvioCancelamento_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "getNomeDadosEnvioCancelamento");
    private static final QName _IsPublish_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "isPublish");
    private static final QName _ValidarEnvioCancelamentoFormatoXML_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "validarEnvioCancelamentoFormatoXML");
    private static final QName _ValidarEnvioDocumentoFormatoTextoResponse_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "validarEnvioDocumentoFormatoTextoResponse");
    private static final QName _EnviarInutilizacaoFormatoTexto_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "enviarInutilizacaoFormatoTexto");
    private static final QName _ValidarEnvioCancelamentoFormatoTexto_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "validarEnvioCancelamentoFormatoTexto");
    private static final QName _GetNomeDadosEnvio_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "getNomeDadosEnvio");
    private static final QName _GetNomeDadosLote_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "getNomeDadosLote");
    private static final QName _ValidarEnvioCancelamentoFormatoTextoResponse_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "validarEnvioCancelamentoFormatoTextoResponse");
    /**
     * Unlike the operation names, this local part starts with an upper-case letter. It must keep
     * that casing, because QName local parts are compared case-sensitively and the matching
     * annotation uses the same spelling.
     */
    private static final QName _FilaNotFoundException_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "FilaNotFoundException");
    private static final QName _ValidarEnvioDocumentoFormatoTexto_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "validarEnvioDocumentoFormatoTexto");
    private static final QName _EnviarInutilizacaoFormatoXML_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "enviarInutilizacaoFormatoXML");
    private static final QName _EnviarInutilizacaoFormatoTextoResponse_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "enviarInutilizacaoFormatoTextoResponse");
    private static final QName _EnviarCancelamentoFormatoTexto_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "enviarCancelamentoFormatoTexto");
    private static final QName _ValidarEnvioCancelamentoFormatoXMLResponse_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "validarEnvioCancelamentoFormatoXMLResponse");
    private static final QName _ReceberDocumentoEntradaFormatoXMLResponse_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "receberDocumentoEntradaFormatoXMLResponse");
    private static final QName _GerarCancelamentoResponse_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "gerarCancelamentoResponse");
    private static final QName _EnviarCancelamentoFormatoXMLResponse_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "enviarCancelamentoFormatoXMLResponse");
    private static final QName _EnviarCancelamentoFormatoXML_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "enviarCancelamentoFormatoXML");
    private static final QName _EnviarDocumentoFormatoTextoResponse_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "enviarDocumentoFormatoTextoResponse");
    private static final QName _GetNomeDadosDocumentoResponse_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "getNomeDadosDocumentoResponse");
    private static final QName _GetNomeDadosLoteResponse_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "getNomeDadosLoteResponse");
    private static final QName _EnviarImpressaoFormatoTextoResponse_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "enviarImpressaoFormatoTextoResponse");
    private static final QName _ValidarEnvioDocumentoFormatoXMLResponse_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "validarEnvioDocumentoFormatoXMLResponse");
    private static final QName _EnviarImpressaoFormatoTexto_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "enviarImpressaoFormatoTexto");
    private static final QName _EnviarDocumentoFormatoXMLResponse_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "enviarDocumentoFormatoXMLResponse");
    private static final QName _GetNomeDadosDocumento_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "getNomeDadosDocumento");
    private static final QName _EnviarEventoFormatoTexto_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "enviarEventoFormatoTexto");
    private static final QName _ReceberDocumentoEntradaFormatoXML_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "receberDocumentoEntradaFormatoXML");
    private static final QName _EnviarDocumentoFormatoXML_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "enviarDocumentoFormatoXML");
    private static final QName _EnviarImpressaoFormatoXMLResponse_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "enviarImpressaoFormatoXMLResponse");
    private static final QName _EnviarDocumentoFormatoTexto_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "enviarDocumentoFormatoTexto");
    private static final QName _GetNomeDadosEnvioCancelamentoResponse_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "getNomeDadosEnvioCancelamentoResponse");
    private static final QName _EnviarEventoEPECFormatoTextoResponse_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "enviarEventoEPECFormatoTextoResponse");
    private static final QName _EnviarImpressaoFormatoXML_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "enviarImpressaoFormatoXML");
    private static final QName _ValidarEnvioDocumentoFormatoXML_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "validarEnvioDocumentoFormatoXML");
    private static final QName _GetNomeDadosEnvioResponse_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "getNomeDadosEnvioResponse");
    private static final QName _EnviarCancelamentoFormatoTextoResponse_QNAME = new QName(
            "http://integracao.ws.sped.evbenix.com/", "enviarCancelamentoFormatoTextoResponse");
    /**
     * The empty namespace makes "conteudo" an unqualified element, so it is written without a
     * prefix inside its parent element. It is the only name in this class outside the service
     * namespace. Giving it that namespace would stop it from matching the child element the
     * messages carry.
     */
    private static final QName _ReceberDocumentoEntradaFormatoXML2Conteudo_QNAME = new QName("",
            "conteudo");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package:
     * com.evbenix.sped.ws.integracao
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of ValidarEnvioCancelamentoFormatoTextoResponse
     *
     * @return ValidarEnvioCancelamentoFormatoTextoResponse
     */
    public ValidarEnvioCancelamentoFormatoTextoResponse createValidarEnvioCancelamentoFormatoTextoResponse() {
        // Each call returns a new, empty instance. Nothing is cached or shared, so objects handed
        // out by this factory never alias one another.
        return new ValidarEnvioCancelamentoFormatoTextoResponse();
    }

    /**
     * This follows the same pattern as the other no-argument factories: one new object per call,
     * with no state kept in the factory.
     */
    public GetNomeDadosEnvioCancelamentoResponse createGetNomeDadosEnvioCancelamentoResponse() {
        return new GetNomeDadosEnvioCancelamentoResponse();
    }

    /**
     * Create an instance of GetNomeDadosDocumento
     *
     * @return GetNomeDadosDocumento
     */
    public GetNomeDadosDocumento createGetNomeDadosDocumento() {
        return new GetNomeDadosDocumento();
    }

    /**
     * Create an instance of ValidarEnvioCancelamentoFormatoTexto
     *
     * @return ValidarEnvioCancelamentoFormatoTexto
     */
    public ValidarEnvioCancelamentoFormatoTexto createValidarEnvioCancelamentoFormatoTexto() {
        return new ValidarEnvioCancelamentoFormatoTexto();
    }

    /**
     * Create an instance of EnviarCancelamentoFormatoTexto
     *
     * @return EnviarCancelamentoFormatoTexto
     */
    public EnviarCancelamentoFormatoTexto createEnviarCancelamentoFormatoTexto() {
        return new EnviarCancelamentoFormatoTexto();
    }

    /**
     * Create an instance of EnviarImpressaoFormatoXML
     *
     * @return EnviarImpressaoFormatoXML
     */
    public EnviarImpressaoFormatoXML createEnviarImpressaoFormatoXML() {
        return new EnviarImpressaoFormatoXML();
    }

    /**
     * Create an instance of GetNomeDadosEnvio
     *
     * @return GetNomeDadosEnvio
     */
    public GetNomeDadosEnvio createGetNomeDadosEnvio() {
        return new GetNomeDadosEnvio();
    }

    /**
     * Create an instance of EnviarInutilizacaoFormatoXML
     *
     * @return EnviarInutilizacaoFormatoXML
     */
    public EnviarInutilizacaoFormatoXML createEnviarInutilizacaoFormatoXML() {
        return new EnviarInutilizacaoFormatoXML();
    }

    /**
     * Create an instance of EnviarDocumentoFormatoXML
     *
     * @return EnviarDocumentoFormatoXML
     */
    public EnviarDocumentoFormatoXML createEnviarDocumentoFormatoXML() {
        return new EnviarDocumentoFormatoXML();
    }

    /**
     * Create an instance of ValidarEnvioDocumentoFormatoXMLResponse
     *
     * @return ValidarEnvioDocumentoFormatoXMLResponse
     */
    public ValidarEnvioDocumentoFormatoXMLResponse createValidarEnvioDocumentoFormatoXMLResponse() {
        return new ValidarEnvioDocumentoFormatoXMLResponse();
    }

    /**
     * Create an instance of EnviarEventoFormatoXMLResponse
     *
     * @return EnviarEventoFormatoXMLResponse
     */
    public EnviarEventoFormatoXMLResponse createEnviarEventoFormatoXMLResponse() {
        return new EnviarEventoFormatoXMLResponse();
    }

    /**
     * Create an instance of EnviarCancelamentoFormatoTextoResponse
     *
     * @return EnviarCancelamentoFormatoTextoResponse
     */
    public EnviarCancelamentoFormatoTextoResponse createEnviarCancelamentoFormatoTextoResponse() {
        return new EnviarCancelamentoFormatoTextoResponse();
    }

    /**
     * Create an instance of ValidarEnvioCancelamentoFormatoXML
     *
     * @return ValidarEnvioCancelamentoFormatoXML
     */
    public ValidarEnvioCancelamentoFormatoXML createValidarEnvioCancelamentoFormatoXML() {
        return new ValidarEnvioCancelamentoFormatoXML();
    }

    /**
     * Create an instance of GetNomeDadosDocumentoResponse
     *
     * @return GetNomeDadosDocumentoResponse
     */
    public GetNomeDadosDocumentoResponse createGetNomeDadosDocumentoResponse() {
        return new GetNomeDadosDocumentoResponse();
    }

    /**
     * Create an instance of ValidarEnvioCancelamentoFormatoXMLResponse
     *
     * @return ValidarEnvioCancelamentoFormatoXMLResponse
     */
    public ValidarEnvioCancelamentoFormatoXMLResponse createValidarEnvioCancelamentoFormatoXMLResponse() {
        return new ValidarEnvioCancelamentoFormatoXMLResponse();
    }

    /**
     * Create an instance of ReceberDocumentoEntradaFormatoXML2Response
     *
     * @return ReceberDocumentoEntradaFormatoXML2Response
     */
    public ReceberDocumentoEntradaFormatoXML2Response createReceberDocumentoEntradaFormatoXML2Response() {
        return new ReceberDocumentoEntradaFormatoXML2Response();
    }

    /**
     * Create an instance of ReceberDocumentoEntradaFormatoXML2
     *
     * @return ReceberDocumentoEntradaFormatoXML2
     */
    public ReceberDocumentoEntradaFormatoXML2 createReceberDocumentoEntradaFormatoXML2() {
        return new ReceberDocumentoEntradaFormatoXML2();
    }

    /**
     * Create an instance of ValidarEnvioDocumentoFormatoTexto
     *
     * @return ValidarEnvioDocumentoFormatoTexto
     */
    public ValidarEnvioDocumentoFormatoTexto createValidarEnvioDocumentoFormatoTexto() {
        return new ValidarEnvioDocumentoFormatoTexto();
    }

    /**
     * Create an instance of EnviarEventoEPECFormatoTexto
     *
     * @return EnviarEventoEPECFormatoTexto
     */
    public EnviarEventoEPECFormatoTexto createEnviarEventoEPECFormatoTexto() {
        return new EnviarEventoEPECFormatoTexto();
    }

    /**
     * Create an instance of GetNomeDadosEnvioResponse
     *
     * @return GetNomeDadosEnvioResponse
     */
    public GetNomeDadosEnvioResponse createGetNomeDadosEnvioResponse() {
        return new GetNomeDadosEnvioResponse();
    }

    /**
     * Create an instance of ValidarEnvioDocumentoFormatoTextoResponse
     *
     * @return ValidarEnvioDocumentoFormatoTextoResponse
     */
    public ValidarEnvioDocumentoFormatoTextoResponse createValidarEnvioDocumentoFormatoTextoResponse() {
        return new ValidarEnvioDocumentoFormatoTextoResponse();
    }

    /**
     * Create an instance of EnviarImpressaoFormatoTexto
     *
     * @return EnviarImpressaoFormatoTexto
     */
    public EnviarImpressaoFormatoTexto createEnviarImpressaoFormatoTexto() {
        return new EnviarImpressaoFormatoTexto();
    }

    /**
     * Create an instance of EnviarInutilizacaoFormatoTexto
     *
     * @return EnviarInutilizacaoFormatoTexto
     */
    public EnviarInutilizacaoFormatoTexto createEnviarInutilizacaoFormatoTexto() {
        return new EnviarInutilizacaoFormatoTexto();
    }

    /**
     * Create an instance of IsPublish
     *
     * @return IsPublish
     */
    public IsPublish createIsPublish() {
        return new IsPublish();
    }

    /**
     * Create an instance of EnviarDocumentoFormatoXMLResponse
     *
     * @return EnviarDocumentoFormatoXMLResponse
     */
    public EnviarDocumentoFormatoXMLResponse createEnviarDocumentoFormatoXMLResponse() {
        return new EnviarDocumentoFormatoXMLResponse();
    }

    /**
     * Create an instance of EnviarInutilizacaoFormatoXMLResponse
     *
     * @return EnviarInutilizacaoFormatoXMLResponse
     */
    public EnviarInutilizacaoFormatoXMLResponse createEnviarInutilizacaoFormatoXMLResponse() {
        return new EnviarInutilizacaoFormatoXMLResponse();
    }

    /**
     * Create an instance of GetNomeDadosLoteResponse
     *
     * @return GetNomeDadosLoteResponse
     */
    public GetNomeDadosLoteResponse createGetNomeDadosLoteResponse() {
        return new GetNomeDadosLoteResponse();
    }

    /**
     * Create an instance of EnviarEventoFormatoXML
     *
     * @return EnviarEventoFormatoXML
     */
    public EnviarEventoFormatoXML createEnviarEventoFormatoXML() {
        return new EnviarEventoFormatoXML();
    }

    /**
     * Create an instance of ReceberDocumentoEntradaFormatoXMLResponse
     *
     * @return ReceberDocumentoEntradaFormatoXMLResponse
     */
    public ReceberDocumentoEntradaFormatoXMLResponse createReceberDocumentoEntradaFormatoXMLResponse() {
        return new ReceberDocumentoEntradaFormatoXMLResponse();
    }

    /**
     * Create an instance of EnviarCancelamentoFormatoXMLResponse
     *
     * @return EnviarCancelamentoFormatoXMLResponse
     */
    public EnviarCancelamentoFormatoXMLResponse createEnviarCancelamentoFormatoXMLResponse() {
        return new EnviarCancelamentoFormatoXMLResponse();
    }

    /**
     * Create an instance of EnviarDocumentoFormatoTextoResponse
     *
     * @return EnviarDocumentoFormatoTextoResponse
     */
    public EnviarDocumentoFormatoTextoResponse createEnviarDocumentoFormatoTextoResponse() {
        return new EnviarDocumentoFormatoTextoResponse();
    }

    /**
     * Create an instance of EnviarImpressaoFormatoTextoResponse
     *
     * @return EnviarImpressaoFormatoTextoResponse
     */
    public EnviarImpressaoFormatoTextoResponse createEnviarImpressaoFormatoTextoResponse() {
        return new EnviarImpressaoFormatoTextoResponse();
    }

    /**
     * Create an instance of EnviarEventoEPECFormatoTextoResponse
     *
     * @return EnviarEventoEPECFormatoTextoResponse
     */
    public EnviarEventoEPECFormatoTextoResponse createEnviarEventoEPECFormatoTextoResponse() {
        return new EnviarEventoEPECFormatoTextoResponse();
    }

    /**
     * Create an instance of IsPublishResponse
     *
     * @return IsPublishResponse
     */
    public IsPublishResponse createIsPublishResponse() {
        return new IsPublishResponse();
    }

    /**
     * Create an instance of EnviarDocumentoFormatoTexto
     *
     * @return EnviarDocumentoFormatoTexto
     */
    public EnviarDocumentoFormatoTexto createEnviarDocumentoFormatoTexto() {
        return new EnviarDocumentoFormatoTexto();
    }

    /**
     * Create an instance of EnviarCancelamentoFormatoXML
     *
     * @return EnviarCancelamentoFormatoXML
     */
    public EnviarCancelamentoFormatoXML createEnviarCancelamentoFormatoXML() {
        return new EnviarCancelamentoFormatoXML();
    }

    /**
     * Create an instance of ReceberDocumentoEntradaFormatoXML
     *
     * @return ReceberDocumentoEntradaFormatoXML
     */
    public ReceberDocumentoEntradaFormatoXML createReceberDocumentoEntradaFormatoXML() {
        return new ReceberDocumentoEntradaFormatoXML();
    }

    /**
     * Create an instance of EnviarEventoFormatoTexto
     *
     * @return EnviarEventoFormatoTexto
     */
    public EnviarEventoFormatoTexto createEnviarEventoFormatoTexto() {
        return new EnviarEventoFormatoTexto();
    }

    /**
     * Create an instance of FilaNotFoundException
     *
     * @return FilaNotFoundException
     */
    public FilaNotFoundException createFilaNotFoundException() {
        return new FilaNotFoundException();
    }

    /**
     * Create an instance of EnviarInutilizacaoFormatoTextoResponse
     *
     * @return EnviarInutilizacaoFormatoTextoResponse
     */
    public EnviarInutilizacaoFormatoTextoResponse createEnviarInutilizacaoFormatoTextoResponse() {
        return new EnviarInutilizacaoFormatoTextoResponse();
    }

    /**
     * Create an instance of GetNomeDadosLote
     *
     * @return GetNomeDadosLote
     */
    public GetNomeDadosLote createGetNomeDadosLote() {
        return new GetNomeDadosLote();
    }

    /**
     * Create an instance of GetNomeDadosEnvioCancelamento
     *
     * @return GetNomeDadosEnvioCancelamento
     */
    public GetNomeDadosEnvioCancelamento createGetNomeDadosEnvioCancelamento() {
        return new GetNomeDadosEnvioCancelamento();
    }

    /**
     * Create an instance of EnviarImpressaoFormatoXMLResponse
     *
     * @return EnviarImpressaoFormatoXMLResponse
     */
    public EnviarImpressaoFormatoXMLResponse createEnviarImpressaoFormatoXMLResponse() {
        return new EnviarImpressaoFormatoXMLResponse();
    }

    /**
     * Create an instance of GerarCancelamento
     *
     * @return GerarCancelamento
     */
    public GerarCancelamento createGerarCancelamento() {
        return new GerarCancelamento();
    }

    /**
     * Create an instance of EnviarEventoFormatoTextoResponse
     *
     * @return EnviarEventoFormatoTextoResponse
     */
    public EnviarEventoFormatoTextoResponse createEnviarEventoFormatoTextoResponse() {
        return new EnviarEventoFormatoTextoResponse();
    }

    /**
     * Create an instance of GerarCancelamentoResponse
     *
     * @return GerarCancelamentoResponse
     */
    public GerarCancelamentoResponse createGerarCancelamentoResponse() {
        return new GerarCancelamentoResponse();
    }

    /**
     * Create an instance of ValidarEnvioDocumentoFormatoXML
     *
     * @return ValidarEnvioDocumentoFormatoXML
     */
    public ValidarEnvioDocumentoFormatoXML createValidarEnvioDocumentoFormatoXML() {
        return new ValidarEnvioDocumentoFormatoXML();
    }

    /**
     * Create an instance of JAXBElement {@link ReceberDocumentoEntradaFormatoXML2}
     *
     * @param value
     * @return JAXBElement<ReceberDocumentoEntradaFormatoXML2>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "receberDocumentoEntradaFormatoXML2")
    public JAXBElement<ReceberDocumentoEntradaFormatoXML2> createReceberDocumentoEntradaFormatoXML2(
            ReceberDocumentoEntradaFormatoXML2 value) {
        // A null scope marks this as a global element, so it can appear as a message root. The
        // QName passed here must be the constant built for "receberDocumentoEntradaFormatoXML2",
        // matching the annotation. The declared type tells JAXB when to add xsi:type: a subclass
        // instance as the value gets an explicit type attribute. A null name or declared type
        // makes the JAXBElement constructor throw IllegalArgumentException, so neither argument
        // may be null.
        return new JAXBElement<ReceberDocumentoEntradaFormatoXML2>(
                _ReceberDocumentoEntradaFormatoXML2_QNAME,
                ReceberDocumentoEntradaFormatoXML2.class, null, value);
    }

    /**
     * Create an instance of JAXBElement {@link EnviarEventoFormatoXML}
     *
     * @param value
     * @return JAXBElement<EnviarEventoFormatoXML>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarEventoFormatoXML")
    public JAXBElement<EnviarEventoFormatoXML> createEnviarEventoFormatoXML(
            EnviarEventoFormatoXML value) {
        // The element name and the declared class must refer to the same operation. Pairing a
        // constant with another operation's class would marshal content under the wrong element
        // name.
        return new JAXBElement<EnviarEventoFormatoXML>(_EnviarEventoFormatoXML_QNAME,
                EnviarEventoFormatoXML.class, null, value);
    }

    /**
     * Create an instance of JAXBElement {@link EnviarEventoEPECFormatoTexto}
     *
     * @param value
     * @return JAXBElement<EnviarEventoEPECFormatoTexto>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarEventoEPECFormatoTexto")
    public JAXBElement<EnviarEventoEPECFormatoTexto> createEnviarEventoEPECFormatoTexto(
            EnviarEventoEPECFormatoTexto value) {
        // The null scope keeps this element global. The value is wrapped as given, and a null
        // value yields an element whose isNil() is true.
        return new JAXBElement<EnviarEventoEPECFormatoTexto>(
                _EnviarEventoEPECFormatoTexto_QNAME, EnviarEventoEPECFormatoTexto.class, null,
                value);
    }

    /**
     * Create an instance of JAXBElement {@link EnviarInutilizacaoFormatoXMLResponse}
     *
     * @param value
     * @return JAXBElement<EnviarInutilizacaoFormatoXMLResponse>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarInutilizacaoFormatoXMLResponse")
    public JAXBElement<EnviarInutilizacaoFormatoXMLResponse> createEnviarInutilizacaoFormatoXMLResponse(
            EnviarInutilizacaoFormatoXMLResponse value) {
        // The response wrapper uses the constant ending in "Response". Swapping in the request
        // constant would produce a reply element the peer does not expect.
        return new JAXBElement<EnviarInutilizacaoFormatoXMLResponse>(
                _EnviarInutilizacaoFormatoXMLResponse_QNAME,
                EnviarInutilizacaoFormatoXMLResponse.class, null, value);
    }

    /**
     * Create an instance of JAXBElement {@link EnviarEventoFormatoXMLResponse}
     *
     * @param value
     * @return JAXBElement<EnviarEventoFormatoXMLResponse>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarEventoFormatoXMLResponse")
    public JAXBElement<EnviarEventoFormatoXMLResponse> createEnviarEventoFormatoXMLResponse(
            EnviarEventoFormatoXMLResponse value) {
        // This is the response side of the event-in-XML operation. The request side is built by
        // the factory using the constant without the suffix.
        return new JAXBElement<EnviarEventoFormatoXMLResponse>(
                _EnviarEventoFormatoXMLResponse_QNAME, EnviarEventoFormatoXMLResponse.class, null,
                value);
    }

    /**
     * Create an instance of JAXBElement
     * {@link ReceberDocumentoEntradaFormatoXML2Response}
     *
     * @param value
     * @return JAXBElement<ReceberDocumentoEntradaFormatoXML2Response>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "receberDocumentoEntradaFormatoXML2Response")
    public JAXBElement<ReceberDocumentoEntradaFormatoXML2Response> createReceberDocumentoEntradaFormatoXML2Response(
            ReceberDocumentoEntradaFormatoXML2Response value) {
        // This is the response counterpart of the element above and follows the same rule. Its
        // name is the request name with "Response" appended, and it has its own constant, so the
        // two are never interchangeable.
        return new JAXBElement<ReceberDocumentoEntradaFormatoXML2Response>(
                _ReceberDocumentoEntradaFormatoXML2Response_QNAME,
                ReceberDocumentoEntradaFormatoXML2Response.class, null, value);
    }

    /**
     * Create an instance of JAXBElement {@link EnviarEventoFormatoTextoResponse}
     *
     * @param value
     * @return JAXBElement<EnviarEventoFormatoTextoResponse>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarEventoFormatoTextoResponse")
    public JAXBElement<EnviarEventoFormatoTextoResponse> createEnviarEventoFormatoTextoResponse(
            EnviarEventoFormatoTextoResponse value) {
        // This is the response side of the event-in-text operation. Its QName and declared class
        // must both carry the "Response" suffix.
        return new JAXBElement<EnviarEventoFormatoTextoResponse>(
                _EnviarEventoFormatoTextoResponse_QNAME, EnviarEventoFormatoTextoResponse.class,
                null, value);
    }

    /**
     * Create an instance of JAXBElement {@link IsPublishResponse}
     *
     * @param value
     * @return JAXBElement<IsPublishResponse>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "isPublishResponse")
    public JAXBElement<IsPublishResponse> createIsPublishResponse(IsPublishResponse value) {
        // This is a global element for the reply to "isPublish". The local part is lower-case and
        // must match the annotation exactly.
        return new JAXBElement<IsPublishResponse>(_IsPublishResponse_QNAME,
                IsPublishResponse.class, null, value);
    }

    /**
     * Create an instance of JAXBElement {@link GerarCancelamento}
     *
     * @param value
     * @return JAXBElement<GerarCancelamento>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "gerarCancelamento")
    public JAXBElement<GerarCancelamento> createGerarCancelamento(GerarCancelamento value) {
        // The request element "gerarCancelamento" is paired with "gerarCancelamentoResponse"
        // further down. Each uses its own constant.
        return new JAXBElement<GerarCancelamento>(_GerarCancelamento_QNAME,
                GerarCancelamento.class, null, value);
    }

    /**
     * Create an instance of JAXBElement {@link GetNomeDadosEnvioCancelamento}
     *
     * @param value
     * @return JAXBElement<GetNomeDadosEnvioCancelamento>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "getNomeDadosEnvioCancelamento")
    public JAXBElement<GetNomeDadosEnvioCancelamento> createGetNomeDadosEnvioCancelamento(
            GetNomeDadosEnvioCancelamento value) {
        // The null scope makes this a global element. The declared class must be
        // GetNomeDadosEnvioCancelamento, the same type as the value parameter.
        return new JAXBElement<GetNomeDadosEnvioCancelamento>(
                _GetNomeDadosEnvioCancelamento_QNAME, GetNomeDadosEnvioCancelamento.class, null,
                value);
    }

    /**
     * Create an instance of JAXBElement {@link IsPublish}
     *
     * @param value
     * @return JAXBElement<IsPublish>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "isPublish")
    public JAXBElement<IsPublish> createIsPublish(IsPublish value) {
        // The name, declared class and annotation all refer to "isPublish". Changing one without
        // the others breaks the match.
        return new JAXBElement<IsPublish>(_IsPublish_QNAME, IsPublish.class, null, value);
    }

    /**
     * Create an instance of JAXBElement
     * {@link ValidarEnvioCancelamentoFormatoXML}
     *
     * @param value
     * @return JAXBElement<ValidarEnvioCancelamentoFormatoXML>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "validarEnvioCancelamentoFormatoXML")
    public JAXBElement<ValidarEnvioCancelamentoFormatoXML> createValidarEnvioCancelamentoFormatoXML(
            ValidarEnvioCancelamentoFormatoXML value) {
        // The request element for validating a cancellation in XML form uses its own constant. The
        // text-form variant is a separate element with a separate constant.
        return new JAXBElement<ValidarEnvioCancelamentoFormatoXML>(
                _ValidarEnvioCancelamentoFormatoXML_QNAME, ValidarEnvioCancelamentoFormatoXML.class,
                null, value);
    }

    /**
     * Create an instance of JAXBElement
     * {@link ValidarEnvioDocumentoFormatoTextoResponse}
     *
     * @param value
     * @return JAXBElement<ValidarEnvioDocumentoFormatoTextoResponse>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "validarEnvioDocumentoFormatoTextoResponse")
    public JAXBElement<ValidarEnvioDocumentoFormatoTextoResponse> createValidarEnvioDocumentoFormatoTextoResponse(
            ValidarEnvioDocumentoFormatoTextoResponse value) {
        // This response element for text-form document validation must keep the "Response" suffix
        // in both its QName and its declared class.
        return new JAXBElement<ValidarEnvioDocumentoFormatoTextoResponse>(
                _ValidarEnvioDocumentoFormatoTextoResponse_QNAME,
                ValidarEnvioDocumentoFormatoTextoResponse.class, null, value);
    }

    /**
     * Create an instance of JAXBElement
     * {@link EnviarInutilizacaoFormatoTexto}
     *
     * @param value
     * @return JAXBElement<EnviarInutilizacaoFormatoTexto>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarInutilizacaoFormatoTexto")
    public JAXBElement<EnviarInutilizacaoFormatoTexto> createEnviarInutilizacaoFormatoTexto(
            EnviarInutilizacaoFormatoTexto value) {
        // This request element for text-form inutilizacao has a counterpart with the "Response"
        // suffix. The two constants must not be swapped.
        return new JAXBElement<EnviarInutilizacaoFormatoTexto>(
                _EnviarInutilizacaoFormatoTexto_QNAME, EnviarInutilizacaoFormatoTexto.class, null,
                value);
    }

    /**
     * Create an instance of JAXBElement
     * {@link ValidarEnvioCancelamentoFormatoTexto}
     *
     * @param value
     * @return JAXBElement<ValidarEnvioCancelamentoFormatoTexto>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "validarEnvioCancelamentoFormatoTexto")
    public JAXBElement<ValidarEnvioCancelamentoFormatoTexto> createValidarEnvioCancelamentoFormatoTexto(
            ValidarEnvioCancelamentoFormatoTexto value) {
        // The text-form cancellation validation request is distinct from its XML-form sibling.
        // Both are global, with a null scope.
        return new JAXBElement<ValidarEnvioCancelamentoFormatoTexto>(
                _ValidarEnvioCancelamentoFormatoTexto_QNAME,
                ValidarEnvioCancelamentoFormatoTexto.class, null, value);
    }

    /**
     * Create an instance of JAXBElement {@link GetNomeDadosEnvio}
     *
     * @param value
     * @return JAXBElement<GetNomeDadosEnvio>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "getNomeDadosEnvio")
    public JAXBElement<GetNomeDadosEnvio> createGetNomeDadosEnvio(GetNomeDadosEnvio value) {
        // The element name is lower-case "getNomeDadosEnvio", matching the annotation. The
        // declared class drives any xsi:type output for subclasses.
        return new JAXBElement<GetNomeDadosEnvio>(_GetNomeDadosEnvio_QNAME, GetNomeDadosEnvio.class,
                null, value);
    }

    /**
     * Create an instance of JAXBElement {@link GetNomeDadosLote}
     *
     * @param value
     * @return JAXBElement<GetNomeDadosLote>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "getNomeDadosLote")
    public JAXBElement<GetNomeDadosLote> createGetNomeDadosLote(GetNomeDadosLote value) {
        // The QName must stay in step with the annotation, which uses "getNomeDadosLote". The null
        // scope keeps it a global element.
        return new JAXBElement<GetNomeDadosLote>(_GetNomeDadosLote_QNAME, GetNomeDadosLote.class,
                null, value);
    }

    /**
     * Create an instance of JAXBElement
     * {@link ValidarEnvioCancelamentoFormatoTextoResponse}
     *
     * @param value
     * @return JAXBElement<ValidarEnvioCancelamentoFormatoTextoResponse>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "validarEnvioCancelamentoFormatoTextoResponse")
    public JAXBElement<ValidarEnvioCancelamentoFormatoTextoResponse> createValidarEnvioCancelamentoFormatoTextoResponse(
            ValidarEnvioCancelamentoFormatoTextoResponse value) {
        // This response to text-form cancellation validation uses the suffixed constant. Its
        // request counterpart is built by an earlier factory.
        return new JAXBElement<ValidarEnvioCancelamentoFormatoTextoResponse>(
                _ValidarEnvioCancelamentoFormatoTextoResponse_QNAME,
                ValidarEnvioCancelamentoFormatoTextoResponse.class, null, value);
    }

    /**
     * Create an instance of JAXBElement {@link FilaNotFoundException}
     *
     * @param value
     * @return JAXBElement<FilaNotFoundException>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "FilaNotFoundException")
    public JAXBElement<FilaNotFoundException> createFilaNotFoundException(
            FilaNotFoundException value) {
        // This wraps FilaNotFoundException as a global element with the upper-case local part
        // declared above. The value is the bound bean, not a thrown exception.
        return new JAXBElement<FilaNotFoundException>(_FilaNotFoundException_QNAME,
                FilaNotFoundException.class, null, value);
    }

    /**
     * Create an instance of JAXBElement
     * {@link ValidarEnvioDocumentoFormatoTexto}
     *
     * @param value
     * @return JAXBElement<ValidarEnvioDocumentoFormatoTexto>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "validarEnvioDocumentoFormatoTexto")
    public JAXBElement<ValidarEnvioDocumentoFormatoTexto> createValidarEnvioDocumentoFormatoTexto(
            ValidarEnvioDocumentoFormatoTexto value) {
        // This is the request element for text-form document validation. Its response counterpart
        // uses the constant with the "Response" suffix.
        return new JAXBElement<ValidarEnvioDocumentoFormatoTexto>(
                _ValidarEnvioDocumentoFormatoTexto_QNAME, ValidarEnvioDocumentoFormatoTexto.class,
                null, value);
    }

    /**
     * Create an instance of JAXBElement
     * {@link EnviarInutilizacaoFormatoXML}
     *
     * @param value
     * @return javax.xml.bind.JAXBElement<EnviarInutilizacaoFormatoXML>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarInutilizacaoFormatoXML")
    public JAXBElement<EnviarInutilizacaoFormatoXML> createEnviarInutilizacaoFormatoXML(
            EnviarInutilizacaoFormatoXML value) {
        // The name, declared class and annotation must all say "enviarInutilizacaoFormatoXML". The
        // response wrapper is separate.
        return new JAXBElement<EnviarInutilizacaoFormatoXML>(_EnviarInutilizacaoFormatoXML_QNAME,
                EnviarInutilizacaoFormatoXML.class, null, value);
    }

    /**
     * Create an instance of JAXBElement
     * {@link EnviarInutilizacaoFormatoTextoResponse}
     *
     * @param value
     * @return JAXBElement<EnviarInutilizacaoFormatoTextoResponse>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarInutilizacaoFormatoTextoResponse")
    public JAXBElement<EnviarInutilizacaoFormatoTextoResponse> createEnviarInutilizacaoFormatoTextoResponse(
            EnviarInutilizacaoFormatoTextoResponse value) {
        // This reply element for text-form inutilizacao has a "Response"-suffixed QName and class,
        // matching its annotation.
        return new JAXBElement<EnviarInutilizacaoFormatoTextoResponse>(
                _EnviarInutilizacaoFormatoTextoResponse_QNAME,
                EnviarInutilizacaoFormatoTextoResponse.class, null, value);
    }

    /**
     * Create an instance of JAXBElement
     * {@link EnviarCancelamentoFormatoTexto}
     *
     * @param value
     * @return JAXBElement<EnviarCancelamentoFormatoTexto>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarCancelamentoFormatoTexto")
    public JAXBElement<EnviarCancelamentoFormatoTexto> createEnviarCancelamentoFormatoTexto(
            EnviarCancelamentoFormatoTexto value) {
        // This is the text-form cancellation request. The XML-form request is a different element
        // with its own constant.
        return new JAXBElement<EnviarCancelamentoFormatoTexto>(
                _EnviarCancelamentoFormatoTexto_QNAME, EnviarCancelamentoFormatoTexto.class, null,
                value);
    }

    /**
     * Create an instance of JAXBElement
     * {@link ValidarEnvioCancelamentoFormatoXMLResponse}
     *
     * @param value
     * @return JAXBElement<ValidarEnvioCancelamentoFormatoXMLResponse>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "validarEnvioCancelamentoFormatoXMLResponse")
    public JAXBElement<ValidarEnvioCancelamentoFormatoXMLResponse> createValidarEnvioCancelamentoFormatoXMLResponse(
            ValidarEnvioCancelamentoFormatoXMLResponse value) {
        // This reply to XML-form cancellation validation uses the suffixed constant. The null
        // scope keeps it global.
        return new JAXBElement<ValidarEnvioCancelamentoFormatoXMLResponse>(
                _ValidarEnvioCancelamentoFormatoXMLResponse_QNAME,
                ValidarEnvioCancelamentoFormatoXMLResponse.class, null, value);
    }

    /**
     * Create an instance of JAXBElement
     * {@link ReceberDocumentoEntradaFormatoXMLResponse}
     *
     * @param value
     * @return JAXBElement<ReceberDocumentoEntradaFormatoXMLResponse>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "receberDocumentoEntradaFormatoXMLResponse")
    public JAXBElement<ReceberDocumentoEntradaFormatoXMLResponse> createReceberDocumentoEntradaFormatoXMLResponse(
            ReceberDocumentoEntradaFormatoXMLResponse value) {
        // This is the reply to the first "receberDocumentoEntradaFormatoXML" operation. The "XML2"
        // reply is a different element and must not share this constant.
        return new JAXBElement<ReceberDocumentoEntradaFormatoXMLResponse>(
                _ReceberDocumentoEntradaFormatoXMLResponse_QNAME,
                ReceberDocumentoEntradaFormatoXMLResponse.class, null, value);
    }

    /**
     * Create an instance of JAXBElement {@link GerarCancelamentoResponse}
     *
     * @param value
     * @return JAXBElement<GerarCancelamentoResponse>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "gerarCancelamentoResponse")
    public JAXBElement<GerarCancelamentoResponse> createGerarCancelamentoResponse(
            GerarCancelamentoResponse value) {
        // The reply to "gerarCancelamento" uses the suffixed constant and class together.
        return new JAXBElement<GerarCancelamentoResponse>(_GerarCancelamentoResponse_QNAME,
                GerarCancelamentoResponse.class, null, value);
    }

    /**
     * Create an instance of JAXBElement
     * {@link EnviarCancelamentoFormatoXMLResponse}
     *
     * @param value
     * @return JAXBElement<EnviarCancelamentoFormatoXMLResponse>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarCancelamentoFormatoXMLResponse")
    public JAXBElement<EnviarCancelamentoFormatoXMLResponse> createEnviarCancelamentoFormatoXMLResponse(
            EnviarCancelamentoFormatoXMLResponse value) {
        // The reply to XML-form cancellation sending pairs its suffixed QName with the matching
        // suffixed class.
        return new JAXBElement<EnviarCancelamentoFormatoXMLResponse>(
                _EnviarCancelamentoFormatoXMLResponse_QNAME,
                EnviarCancelamentoFormatoXMLResponse.class, null, value);
    }

    /**
     * Create an instance of JAXBElement
     * {@link EnviarCancelamentoFormatoXML}
     *
     * @param value
     * @return JAXBElement<EnviarCancelamentoFormatoXML>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarCancelamentoFormatoXML")
    public JAXBElement<EnviarCancelamentoFormatoXML> createEnviarCancelamentoFormatoXML(
            EnviarCancelamentoFormatoXML value) {
        // This XML-form cancellation request is kept apart from the text-form one by its constant.
        return new JAXBElement<EnviarCancelamentoFormatoXML>(_EnviarCancelamentoFormatoXML_QNAME,
                EnviarCancelamentoFormatoXML.class, null, value);
    }

    /**
     * Create an instance of JAXBElement
     * {@link EnviarDocumentoFormatoTextoResponse}
     *
     * @param value
     * @return JAXBElement<EnviarDocumentoFormatoTextoResponse>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarDocumentoFormatoTextoResponse")
    public JAXBElement<EnviarDocumentoFormatoTextoResponse> createEnviarDocumentoFormatoTextoResponse(
            EnviarDocumentoFormatoTextoResponse value) {
        // The reply to text-form document sending must keep the suffix in both the QName and the
        // declared class.
        return new JAXBElement<EnviarDocumentoFormatoTextoResponse>(
                _EnviarDocumentoFormatoTextoResponse_QNAME,
                EnviarDocumentoFormatoTextoResponse.class, null, value);
    }

    /**
     * Create an instance of JAXBElement
     * {@link GetNomeDadosDocumentoResponse}
     *
     * @param value
     * @return JAXBElement<GetNomeDadosDocumentoResponse>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "getNomeDadosDocumentoResponse")
    public JAXBElement<GetNomeDadosDocumentoResponse> createGetNomeDadosDocumentoResponse(
            GetNomeDadosDocumentoResponse value) {
        // The reply to "getNomeDadosDocumento" uses the suffixed constant. The null scope makes it
        // a global element.
        return new JAXBElement<GetNomeDadosDocumentoResponse>(_GetNomeDadosDocumentoResponse_QNAME,
                GetNomeDadosDocumentoResponse.class, null, value);
    }

    /**
     * Create an instance of JAXBElement
     * {@link GetNomeDadosLoteResponse}
     *
     * @param value
     * @return JAXBElement<GetNomeDadosLoteResponse>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "getNomeDadosLoteResponse")
    public JAXBElement<GetNomeDadosLoteResponse> createGetNomeDadosLoteResponse(
            GetNomeDadosLoteResponse value) {
        // The reply to "getNomeDadosLote" has a name and class that must match the annotation
        // above.
        return new JAXBElement<GetNomeDadosLoteResponse>(_GetNomeDadosLoteResponse_QNAME,
                GetNomeDadosLoteResponse.class, null, value);
    }

    /**
     * Create an instance of JAXBElement
     * {@link EnviarImpressaoFormatoTextoResponse}
     *
     * @param value
     * @return JAXBElement<EnviarImpressaoFormatoTextoResponse>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarImpressaoFormatoTextoResponse")
    public JAXBElement<EnviarImpressaoFormatoTextoResponse> createEnviarImpressaoFormatoTextoResponse(
            EnviarImpressaoFormatoTextoResponse value) {
        // The reply to text-form printing pairs its suffixed QName with its suffixed class.
        return new JAXBElement<EnviarImpressaoFormatoTextoResponse>(
                _EnviarImpressaoFormatoTextoResponse_QNAME,
                EnviarImpressaoFormatoTextoResponse.class, null, value);
    }

    /**
     * Create an instance of JAXBElement
     * {@link ValidarEnvioDocumentoFormatoXMLResponse}
     *
     * @param value
     * @return JAXBElement<ValidarEnvioDocumentoFormatoXMLResponse>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "validarEnvioDocumentoFormatoXMLResponse")
    public JAXBElement<ValidarEnvioDocumentoFormatoXMLResponse> createValidarEnvioDocumentoFormatoXMLResponse(
            ValidarEnvioDocumentoFormatoXMLResponse value) {
        // The reply to XML-form document validation uses the suffixed constant, distinct from its
        // request element.
        return new JAXBElement<ValidarEnvioDocumentoFormatoXMLResponse>(
                _ValidarEnvioDocumentoFormatoXMLResponse_QNAME,
                ValidarEnvioDocumentoFormatoXMLResponse.class, null, value);
    }

    /**
     * Create an instance of JAXBElement
     * {@link EnviarImpressaoFormatoTexto}
     *
     * @param value
     * @return JAXBElement<EnviarImpressaoFormatoTexto>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarImpressaoFormatoTexto")
    public JAXBElement<EnviarImpressaoFormatoTexto> createEnviarImpressaoFormatoTexto(
            EnviarImpressaoFormatoTexto value) {
        // This text-form printing request has an XML-form sibling with its own constant.
        return new JAXBElement<EnviarImpressaoFormatoTexto>(_EnviarImpressaoFormatoTexto_QNAME,
                EnviarImpressaoFormatoTexto.class, null, value);
    }

    /**
     * Create an instance of JAXBElement
     * {@link EnviarDocumentoFormatoXMLResponse}
     *
     * @param value
     * @return JAXBElement<EnviarDocumentoFormatoXMLResponse>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarDocumentoFormatoXMLResponse")
    public JAXBElement<EnviarDocumentoFormatoXMLResponse> createEnviarDocumentoFormatoXMLResponse(
            EnviarDocumentoFormatoXMLResponse value) {
        // The reply to XML-form document sending must keep the suffix in the QName and the
        // declared class.
        return new JAXBElement<EnviarDocumentoFormatoXMLResponse>(
                _EnviarDocumentoFormatoXMLResponse_QNAME, EnviarDocumentoFormatoXMLResponse.class,
                null, value);
    }

    /**
     * Create an instance of JAXBElement {@link GetNomeDadosDocumento}
     *
     * @param value
     * @return JAXBElement<GetNomeDadosDocumento>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "getNomeDadosDocumento")
    public JAXBElement<GetNomeDadosDocumento> createGetNomeDadosDocumento(
            GetNomeDadosDocumento value) {
        // This request element "getNomeDadosDocumento" is global, and its name matches the
        // annotation exactly.
        return new JAXBElement<GetNomeDadosDocumento>(_GetNomeDadosDocumento_QNAME,
                GetNomeDadosDocumento.class, null, value);
    }

    /**
     * Create an instance of JAXBElement {@link EnviarEventoFormatoTexto}
     *
     * @param value
     * @return JAXBElement<EnviarEventoFormatoTexto>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarEventoFormatoTexto")
    public JAXBElement<EnviarEventoFormatoTexto> createEnviarEventoFormatoTexto(
            EnviarEventoFormatoTexto value) {
        // This text-form event request is distinct from both the XML-form event and the EPEC
        // text-form event.
        return new JAXBElement<EnviarEventoFormatoTexto>(_EnviarEventoFormatoTexto_QNAME,
                EnviarEventoFormatoTexto.class, null, value);
    }

    /**
     * Create an instance of JAXBElement
     * {@link ReceberDocumentoEntradaFormatoXML}
     *
     * @param value
     * @return JAXBElement<ReceberDocumentoEntradaFormatoXML>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "receberDocumentoEntradaFormatoXML")
    public JAXBElement<ReceberDocumentoEntradaFormatoXML> createReceberDocumentoEntradaFormatoXML(
            ReceberDocumentoEntradaFormatoXML value) {
        // This is the first of two "receberDocumentoEntrada" request elements. It must not be
        // confused with the "XML2" variant, whose constant differs only by the trailing digit.
        return new JAXBElement<ReceberDocumentoEntradaFormatoXML>(
                _ReceberDocumentoEntradaFormatoXML_QNAME, ReceberDocumentoEntradaFormatoXML.class,
                null, value);
    }

    /**
     * Create an instance of JAXBElement
     * {@link EnviarDocumentoFormatoXML}
     *
     * @param value
     * @return JAXBElement<EnviarDocumentoFormatoXML>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarDocumentoFormatoXML")
    public JAXBElement<EnviarDocumentoFormatoXML> createEnviarDocumentoFormatoXML(
            EnviarDocumentoFormatoXML value) {
        // This XML-form document sending request pairs its own constant with its own class.
        return new JAXBElement<EnviarDocumentoFormatoXML>(_EnviarDocumentoFormatoXML_QNAME,
                EnviarDocumentoFormatoXML.class, null, value);
    }

    /**
     * Create an instance of JAXBElement
     * {@link EnviarImpressaoFormatoXMLResponse}
     *
     * @param value
     * @return JAXBElement<EnviarImpressaoFormatoXMLResponse>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarImpressaoFormatoXMLResponse")
    public JAXBElement<EnviarImpressaoFormatoXMLResponse> createEnviarImpressaoFormatoXMLResponse(
            EnviarImpressaoFormatoXMLResponse value) {
        // The reply to XML-form printing uses the suffixed constant and suffixed class together.
        return new JAXBElement<EnviarImpressaoFormatoXMLResponse>(
                _EnviarImpressaoFormatoXMLResponse_QNAME,
                EnviarImpressaoFormatoXMLResponse.class, null, value);
    }

    /**
     * Create an instance of JAXBElement
     * {@link EnviarDocumentoFormatoTexto}
     *
     * @param value
     * @return JAXBElement<EnviarDocumentoFormatoTexto>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarDocumentoFormatoTexto")
    public JAXBElement<EnviarDocumentoFormatoTexto> createEnviarDocumentoFormatoTexto(
            EnviarDocumentoFormatoTexto value) {
        // This text-form document sending request has a reply built with the suffixed constant.
        return new JAXBElement<EnviarDocumentoFormatoTexto>(_EnviarDocumentoFormatoTexto_QNAME,
                EnviarDocumentoFormatoTexto.class, null, value);
    }

    /**
     * Create an instance of JAXBElement
     * {@link GetNomeDadosEnvioCancelamentoResponse}
     *
     * @param value
     * @return JAXBElement<GetNomeDadosEnvioCancelamentoResponse>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "getNomeDadosEnvioCancelamentoResponse")
    public JAXBElement<GetNomeDadosEnvioCancelamentoResponse> createGetNomeDadosEnvioCancelamentoResponse(
            GetNomeDadosEnvioCancelamentoResponse value) {
        // The reply to "getNomeDadosEnvioCancelamento" must keep the suffix in both arguments.
        return new JAXBElement<GetNomeDadosEnvioCancelamentoResponse>(
                _GetNomeDadosEnvioCancelamentoResponse_QNAME,
                GetNomeDadosEnvioCancelamentoResponse.class, null, value);
    }

    /**
     * Create an instance of JAXBElement
     * {@link EnviarEventoEPECFormatoTextoResponse}
     *
     * @param value
     * @return JAXBElement<EnviarEventoEPECFormatoTextoResponse>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarEventoEPECFormatoTextoResponse")
    public JAXBElement<EnviarEventoEPECFormatoTextoResponse> createEnviarEventoEPECFormatoTextoResponse(
            EnviarEventoEPECFormatoTextoResponse value) {
        // The reply to the EPEC text-form event is separate from the reply to the plain text-form
        // event.
        return new JAXBElement<EnviarEventoEPECFormatoTextoResponse>(
                _EnviarEventoEPECFormatoTextoResponse_QNAME,
                EnviarEventoEPECFormatoTextoResponse.class, null, value);
    }

    /**
     * Create an instance of JAXBElement
     * {@link EnviarImpressaoFormatoXML}
     *
     * @param value
     * @return JAXBElement<EnviarImpressaoFormatoXML>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarImpressaoFormatoXML")
    public JAXBElement<EnviarImpressaoFormatoXML> createEnviarImpressaoFormatoXML(
            EnviarImpressaoFormatoXML value) {
        // This XML-form printing request has a text-form sibling with a different constant.
        return new JAXBElement<EnviarImpressaoFormatoXML>(_EnviarImpressaoFormatoXML_QNAME,
                EnviarImpressaoFormatoXML.class, null, value);
    }

    /**
     * Create an instance of JAXBElement
     * {@link ValidarEnvioDocumentoFormatoXML}
     *
     * @param value
     * @return JAXBElement<ValidarEnvioDocumentoFormatoXML>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "validarEnvioDocumentoFormatoXML")
    public JAXBElement<ValidarEnvioDocumentoFormatoXML> createValidarEnvioDocumentoFormatoXML(
            ValidarEnvioDocumentoFormatoXML value) {
        // This XML-form document validation request has its reply built with the suffixed
        // constant.
        return new JAXBElement<ValidarEnvioDocumentoFormatoXML>(
                _ValidarEnvioDocumentoFormatoXML_QNAME, ValidarEnvioDocumentoFormatoXML.class,
                null, value);
    }

    /**
     * Create an instance of JAXBElement
     * {@link GetNomeDadosEnvioResponse}
     *
     * @param value
     * @return JAXBElement<GetNomeDadosEnvioResponse>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "getNomeDadosEnvioResponse")
    public JAXBElement<GetNomeDadosEnvioResponse> createGetNomeDadosEnvioResponse(
            GetNomeDadosEnvioResponse value) {
        // The reply to "getNomeDadosEnvio" must have its name and class match the annotation
        // above.
        return new JAXBElement<GetNomeDadosEnvioResponse>(_GetNomeDadosEnvioResponse_QNAME,
                GetNomeDadosEnvioResponse.class, null, value);
    }

    /**
     * Create an instance of JAXBElement
     * {@link EnviarCancelamentoFormatoTextoResponse}
     *
     * @param value
     * @return JAXBElement<EnviarCancelamentoFormatoTextoResponse>
     */
    @XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarCancelamentoFormatoTextoResponse")
    public JAXBElement<EnviarCancelamentoFormatoTextoResponse> createEnviarCancelamentoFormatoTextoResponse(
            EnviarCancelamentoFormatoTextoResponse value) {
        // The reply to text-form cancellation sending uses the suffixed constant. The null scope
        // keeps it global like every element here except "conteudo".
        return new JAXBElement<EnviarCancelamentoFormatoTextoResponse>(
                _EnviarCancelamentoFormatoTextoResponse_QNAME,
                EnviarCancelamentoFormatoTextoResponse.class, null, value);
    }

    /**
     * Create an instance of JAXBElement holding the byte[] content of
     * {@link ReceberDocumentoEntradaFormatoXML2}
     *
     * @param value
     * @return JAXBElement<byte[]>
     */
    @XmlElementDecl(namespace = "", name = "conteudo", scope = ReceberDocumentoEntradaFormatoXML2.class)
    public JAXBElement<byte[]> createReceberDocumentoEntradaFormatoXML2Conteudo(byte[] value) {
        // The scope ties this declaration to content inside ReceberDocumentoEntradaFormatoXML2
        // only. The same local name under any other parent is not bound through this method. The
        // third constructor argument must equal the scope in the annotation above, or the element
        // is treated as a global one instead of a local child. JAXB's default mapping carries a
        // byte[] value as base64 binary text. A null value is accepted, and isNil() then reports
        // true.
        return new JAXBElement<byte[]>(_ReceberDocumentoEntradaFormatoXML2Conteudo_QNAME,
                byte[].class, ReceberDocumentoEntradaFormatoXML2.class, ((byte[]) value));
    }

}
