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

	private final static QName _ReceberDocumentoEntradaFormatoXML2_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "receberDocumentoEntradaFormatoXML2");
	/**
	 * The "FormatoXML" and "FormatoTexto" variants of one operation are separate elements with
	 * separate QNames and separate classes. Changing one variant leaves the other untouched, so
	 * both must be edited together when the contract changes for both.
	 */
	private final static QName _EnviarEventoFormatoXML_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarEventoFormatoXML");
	/**
	 * Among these names, the EPEC event exists only in the "FormatoTexto" form. No XML-format
	 * counterpart is declared for it, unlike the plain event operations.
	 */
	private final static QName _EnviarEventoEPECFormatoTexto_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarEventoEPECFormatoTexto");
	private final static QName _EnviarInutilizacaoFormatoXMLResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarInutilizacaoFormatoXMLResponse");
	private final static QName _GerarCancelamento_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "gerarCancelamento");
	/**
	 * Names come in pairs: an operation element such as "isPublish" and its reply
	 * "isPublishResponse". Each side has its own QName, its own no-argument create method and its
	 * own wrapping create method. Adding an operation means adding all of them for both the
	 * request and the reply.
	 */
	private final static QName _IsPublish_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "isPublish");
	private final static QName _ValidarEnvioCancelamentoFormatoXML_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "validarEnvioCancelamentoFormatoXML");
	private final static QName _EnviarInutilizacaoFormatoTexto_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarInutilizacaoFormatoTexto");
	private final static QName _ValidarEnvioCancelamentoFormatoTexto_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "validarEnvioCancelamentoFormatoTexto");
	private final static QName _EnviarConscadFormatoTextoResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarConscadFormatoTextoResponse");
	private final static QName _EnviarInutilizacaoFormatoXML_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarInutilizacaoFormatoXML");
	private final static QName _ReceberDocumentoEntradaFormatoXMLResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "receberDocumentoEntradaFormatoXMLResponse");
	private final static QName _EnviarCancelamentoFormatoXMLResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarCancelamentoFormatoXMLResponse");
	private final static QName _EnviarConscadFormatoXMLResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarConscadFormatoXMLResponse");
	private final static QName _GetNomeDadosDocumentoResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "getNomeDadosDocumentoResponse");
	private final static QName _GetNomeDadosLoteResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "getNomeDadosLoteResponse");
	private final static QName _ValidarEnvioDocumentoFormatoXMLResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "validarEnvioDocumentoFormatoXMLResponse");
	private final static QName _EnviarImpressaoFormatoTextoResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarImpressaoFormatoTextoResponse");
	private final static QName _EnviarImpressaoFormatoTexto_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarImpressaoFormatoTexto");
	private final static QName _EnviarDocumentoFormatoXMLResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarDocumentoFormatoXMLResponse");
	private final static QName _GetNomeDadosDocumento_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "getNomeDadosDocumento");
	private final static QName _EnviarEventoFormatoTexto_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarEventoFormatoTexto");
	private final static QName _ReceberDocumentoEntradaFormatoXML_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "receberDocumentoEntradaFormatoXML");
	private final static QName _EnviarDocumentoFormatoXML_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarDocumentoFormatoXML");
	private final static QName _EnviarImpressaoFormatoXMLResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarImpressaoFormatoXMLResponse");
	private final static QName _EnviarConscadFormatoXML_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarConscadFormatoXML");
	private final static QName _GetNomeDadosEnvioCancelamentoResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "getNomeDadosEnvioCancelamentoResponse");
	private final static QName _EnviarImpressaoFormatoXML_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarImpressaoFormatoXML");
	private final static QName _EnviarEventoEPECFormatoTextoResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarEventoEPECFormatoTextoResponse");
	private final static QName _EnviarCancelamentoFormatoTextoResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarCancelamentoFormatoTextoResponse");
	private final static QName _EnviarEventoFormatoXMLResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarEventoFormatoXMLResponse");
	/**
	 * "receberDocumentoEntradaFormatoXML2" is a separate operation from
	 * "receberDocumentoEntradaFormatoXML", with its own request and response names. Only the "2"
	 * variant has the scoped "conteudo" child declared in this factory.
	 */
	private final static QName _ReceberDocumentoEntradaFormatoXML2Response_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "receberDocumentoEntradaFormatoXML2Response");
	private final static QName _EnviarEventoFormatoTextoResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarEventoFormatoTextoResponse");
	private final static QName _IsPublishResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "isPublishResponse");
	private final static QName _EnviarConscadFormatoTexto_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarConscadFormatoTexto");
	private final static QName _ValidarEnvioDocumentoFormatoTextoResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "validarEnvioDocumentoFormatoTextoResponse");
	private final static QName _GetNomeDadosEnvioCancelamento_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "getNomeDadosEnvioCancelamento");
	private final static QName _GetNomeDadosEnvio_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "getNomeDadosEnvio");
	private final static QName _GetNomeDadosLote_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "getNomeDadosLote");
	private final static QName _ValidarEnvioCancelamentoFormatoTextoResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "validarEnvioCancelamentoFormatoTextoResponse");
	private final static QName _FilaNotFoundException_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "FilaNotFoundException");
	private final static QName _ValidarEnvioDocumentoFormatoTexto_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "validarEnvioDocumentoFormatoTexto");
	private final static QName _EnviarInutilizacaoFormatoTextoResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "enviarInutilizacaoFormatoTextoResponse");
	 /**
	  * The QName declarations from here on are wrapped across lines but have the same form as
	  * those above. Only the namespace URI and the local name determine identity, so formatting
	  * changes do not affect binding.
	  */
	 private final static QName _EnviarCancelamentoFormatoTexto_QNAME = new QName("http://integracao.ws.sped.evbenix.com/",
		  "enviarCancelamentoFormatoTexto");
	 private final static QName _ValidarEnvioCancelamentoFormatoXMLResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/",
		  "validarEnvioCancelamentoFormatoXMLResponse");
	 private final static QName _GerarCancelamentoResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "gerarCancelamentoResponse");
	 private final static QName _EnviarCancelamentoFormatoXML_QNAME = new QName("http://integracao.ws.sped.evbenix.com/",
		  "enviarCancelamentoFormatoXML");
	 private final static QName _EnviarDocumentoFormatoTextoResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/",
		  "enviarDocumentoFormatoTextoResponse");
	 private final static QName _EnviarDocumentoFormatoTexto_QNAME = new QName("http://integracao.ws.sped.evbenix.com/",
		  "enviarDocumentoFormatoTexto");
	 private final static QName _ValidarEnvioDocumentoFormatoXML_QNAME = new QName("http://integracao.ws.sped.evbenix.com/",
		  "validarEnvioDocumentoFormatoXML");
	 private final static QName _GetNomeDadosEnvioResponse_QNAME = new QName("http://integracao.ws.sped.evbenix.com/", "getNomeDadosEnvioResponse");
	 /**
	  * The empty namespace URI makes "conteudo" an unqualified element, written without the
	  * service namespace or a prefix. This QName must match the declaration on
	  * createReceberDocumentoEntradaFormatoXML2Conteudo. QName equality compares only the
	  * namespace URI and the local part, so giving it the service URI would produce a different
	  * name that no longer matches the "conteudo" element in the message.
	  */
	 private final static QName _ReceberDocumentoEntradaFormatoXML2Conteudo_QNAME = new QName("", "conteudo");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: com.evbenix.sped.ws.integracao
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link EnviarInutilizacaoFormatoXML }
	 * 
	 */
	public EnviarInutilizacaoFormatoXML createEnviarInutilizacaoFormatoXML() {
		// This returns a new, empty instance with every field at its default. Because the class
		// carries @XmlRegistry, JAXBContext.newInstance on this package finds it, and the return
		// types of these no-argument create methods tell the context which classes to bind.
		return new EnviarInutilizacaoFormatoXML();
	}

	/**
	 * Create an instance of {@link EnviarDocumentoFormatoTextoResponse }
	 * 
	 */
	public EnviarDocumentoFormatoTextoResponse createEnviarDocumentoFormatoTextoResponse() {
		return new EnviarDocumentoFormatoTextoResponse();
	}

	/**
	 * Create an instance of {@link EnviarEventoFormatoXML }
	 * 
	 */
	public EnviarEventoFormatoXML createEnviarEventoFormatoXML() {
		return new EnviarEventoFormatoXML();
	}

	/**
	 * Create an instance of {@link EnviarEventoFormatoTexto }
	 * 
	 */
	public EnviarEventoFormatoTexto createEnviarEventoFormatoTexto() {
		return new EnviarEventoFormatoTexto();
	}

	/**
	 * Create an instance of {@link EnviarImpressaoFormatoXMLResponse }
	 * 
	 */
	public EnviarImpressaoFormatoXMLResponse createEnviarImpressaoFormatoXMLResponse() {
		return new EnviarImpressaoFormatoXMLResponse();
	}

	/**
	 * Create an instance of {@link EnviarConscadFormatoXML }
	 * 
	 */
	public EnviarConscadFormatoXML createEnviarConscadFormatoXML() {
		return new EnviarConscadFormatoXML();
	}

	/**
	 * Create an instance of {@link EnviarEventoEPECFormatoTexto }
	 * 
	 */
	public EnviarEventoEPECFormatoTexto createEnviarEventoEPECFormatoTexto() {
		// The EPEC request gets a fresh instance here. Its wrapping overload names it
		// "enviarEventoEPECFormatoTexto", which has no XML-format twin in this factory.
		return new EnviarEventoEPECFormatoTexto();
	}

	/**
	 * Create an instance of {@link EnviarImpressaoFormatoTexto }
	 * 
	 */
	public EnviarImpressaoFormatoTexto createEnviarImpressaoFormatoTexto() {
		return new EnviarImpressaoFormatoTexto();
	}

	/**
	 * Create an instance of {@link ReceberDocumentoEntradaFormatoXML }
	 * 
	 */
	public ReceberDocumentoEntradaFormatoXML createReceberDocumentoEntradaFormatoXML() {
		return new ReceberDocumentoEntradaFormatoXML();
	}

	/**
	 * Create an instance of {@link EnviarCancelamentoFormatoTexto }
	 * 
	 */
	public EnviarCancelamentoFormatoTexto createEnviarCancelamentoFormatoTexto() {
		return new EnviarCancelamentoFormatoTexto();
	}

	/**
	 * Create an instance of {@link ValidarEnvioCancelamentoFormatoXML }
	 * 
	 */
	public ValidarEnvioCancelamentoFormatoXML createValidarEnvioCancelamentoFormatoXML() {
		return new ValidarEnvioCancelamentoFormatoXML();
	}

	/**
	 * Create an instance of {@link EnviarDocumentoFormatoXMLResponse }
	 * 
	 */
	public EnviarDocumentoFormatoXMLResponse createEnviarDocumentoFormatoXMLResponse() {
		return new EnviarDocumentoFormatoXMLResponse();
	}

	/**
	 * Create an instance of {@link FilaNotFoundException }
	 * 
	 */
	public FilaNotFoundException createFilaNotFoundException() {
		// Like the other bound classes, this one is built with no arguments and carries no data
		// until its fields are set. Its element name is the upper-case "FilaNotFoundException",
		// not a lower-case operation name.
		return new FilaNotFoundException();
	}

	/**
	 * Create an instance of {@link GetNomeDadosLote }
	 * 
	 */
	public GetNomeDadosLote createGetNomeDadosLote() {
		return new GetNomeDadosLote();
	}

	/**
	 * Create an instance of {@link GerarCancelamentoResponse }
	 * 
	 */
	public GerarCancelamentoResponse createGerarCancelamentoResponse() {
		return new GerarCancelamentoResponse();
	}

	/**
	 * Create an instance of {@link EnviarInutilizacaoFormatoTexto }
	 * 
	 */
	public EnviarInutilizacaoFormatoTexto createEnviarInutilizacaoFormatoTexto() {
		return new EnviarInutilizacaoFormatoTexto();
	}

   /**
	 * Create an instance of {@link EnviarCancelamentoFormatoXMLResponse }
	 * 
	 */
	public EnviarCancelamentoFormatoXMLResponse createEnviarCancelamentoFormatoXMLResponse() {
		return new EnviarCancelamentoFormatoXMLResponse();
	}


	/**
	 * Create an instance of {@link IsPublish }
	 * 
	 */
	public IsPublish createIsPublish() {
		return new IsPublish();
	}

	/**
	 * Create an instance of {@link IsPublishResponse }
	 * 
	 */
	public IsPublishResponse createIsPublishResponse() {
		return new IsPublishResponse();
	}

	/**
	 * Create an instance of {@link EnviarConscadFormatoXMLResponse }
	 * 
	 */
	public EnviarConscadFormatoXMLResponse createEnviarConscadFormatoXMLResponse() {
		return new EnviarConscadFormatoXMLResponse();
	}

	/**
	 * Create an instance of {@link GetNomeDadosDocumento }
	 * 
	 */
	public GetNomeDadosDocumento createGetNomeDadosDocumento() {
		return new GetNomeDadosDocumento();
	}

	/**
	 * Create an instance of {@link GetNomeDadosEnvioCancelamentoResponse }
	 * 
	 */
	public GetNomeDadosEnvioCancelamentoResponse createGetNomeDadosEnvioCancelamentoResponse() {
		return new GetNomeDadosEnvioCancelamentoResponse();
	}

	/**
	 * Create an instance of {@link GetNomeDadosEnvioResponse }
	 * 
	 */
	public GetNomeDadosEnvioResponse createGetNomeDadosEnvioResponse() {
		return new GetNomeDadosEnvioResponse();
	}

	/**
	 * Create an instance of {@link EnviarDocumentoFormatoTexto }
	 * 
	 */
	public EnviarDocumentoFormatoTexto createEnviarDocumentoFormatoTexto() {
		return new EnviarDocumentoFormatoTexto();
	}

	/**
	 * Create an instance of {@link EnviarImpressaoFormatoXML }
	 * 
	 */
	public EnviarImpressaoFormatoXML createEnviarImpressaoFormatoXML() {
		return new EnviarImpressaoFormatoXML();
	}

	/**
	 * Create an instance of {@link ValidarEnvioDocumentoFormatoXML }
	 * 
	 */
	public ValidarEnvioDocumentoFormatoXML createValidarEnvioDocumentoFormatoXML() {
		return new ValidarEnvioDocumentoFormatoXML();
	}

	/**
	 * Create an instance of {@link EnviarEventoFormatoXMLResponse }
	 * 
	 */
	public EnviarEventoFormatoXMLResponse createEnviarEventoFormatoXMLResponse() {
		return new EnviarEventoFormatoXMLResponse();
	}

	/**
	 * Create an instance of {@link GetNomeDadosLoteResponse }
	 * 
	 */
	public GetNomeDadosLoteResponse createGetNomeDadosLoteResponse() {
		return new GetNomeDadosLoteResponse();
	}

	/**
	 * Create an instance of {@link EnviarInutilizacaoFormatoTextoResponse }
	 * 
	 */
	public EnviarInutilizacaoFormatoTextoResponse createEnviarInutilizacaoFormatoTextoResponse() {
		return new EnviarInutilizacaoFormatoTextoResponse();
	}

	/**
	 * Create an instance of {@link EnviarConscadFormatoTextoResponse }
	 * 
	 */
	public EnviarConscadFormatoTextoResponse createEnviarConscadFormatoTextoResponse() {
		return new EnviarConscadFormatoTextoResponse();
	}

	/**
	 * Create an instance of {@link ReceberDocumentoEntradaFormatoXMLResponse }
	 * 
	 */
	public ReceberDocumentoEntradaFormatoXMLResponse createReceberDocumentoEntradaFormatoXMLResponse() {
		return new ReceberDocumentoEntradaFormatoXMLResponse();
	}

	/**
	 * Create an instance of {@link EnviarEventoFormatoTextoResponse }
	 * 
	 */
	public EnviarEventoFormatoTextoResponse createEnviarEventoFormatoTextoResponse() {
		return new EnviarEventoFormatoTextoResponse();
	}

	/**
	 * Create an instance of {@link ValidarEnvioCancelamentoFormatoTextoResponse }
	 * 
	 */
	public ValidarEnvioCancelamentoFormatoTextoResponse createValidarEnvioCancelamentoFormatoTextoResponse() {
		return new ValidarEnvioCancelamentoFormatoTextoResponse();
	}

	/**
	 * Create an instance of {@link GetNomeDadosDocumentoResponse }
	 * 
	 */
	public GetNomeDadosDocumentoResponse createGetNomeDadosDocumentoResponse() {
		return new GetNomeDadosDocumentoResponse();
	}

	/**
	 * Create an instance of {@link GetNomeDadosEnvioCancelamento }
	 * 
	 */
	public GetNomeDadosEnvioCancelamento createGetNomeDadosEnvioCancelamento() {
		return new GetNomeDadosEnvioCancelamento();
	}

	/**
	 * Create an instance of {@link EnviarEventoEPECFormatoTextoResponse }
	 * 
	 */
	public EnviarEventoEPECFormatoTextoResponse createEnviarEventoEPECFormatoTextoResponse() {
		return new EnviarEventoEPECFormatoTextoResponse();
	}

	/**
	 * Create an instance of {@link ValidarEnvioDocumentoFormatoTexto }
	 * 
	 */
	public ValidarEnvioDocumentoFormatoTexto createValidarEnvioDocumentoFormatoTexto() {
		return new ValidarEnvioDocumentoFormatoTexto();
	}

	/**
	 * Create an instance of {@link EnviarCancelamentoFormatoXML }
	 * 
	 */
	public EnviarCancelamentoFormatoXML createEnviarCancelamentoFormatoXML() {
		return new EnviarCancelamentoFormatoXML();
	}

	/**
	 * Create an instance of {@link EnviarCancelamentoFormatoTextoResponse }
	 * 
	 */
	public EnviarCancelamentoFormatoTextoResponse createEnviarCancelamentoFormatoTextoResponse() {
		return new EnviarCancelamentoFormatoTextoResponse();
	}

	/**
	 * Create an instance of {@link EnviarImpressaoFormatoTextoResponse }
	 * 
	 */
	public EnviarImpressaoFormatoTextoResponse createEnviarImpressaoFormatoTextoResponse() {
		return new EnviarImpressaoFormatoTextoResponse();
	}

	/**
	 * Create an instance of {@link EnviarDocumentoFormatoXML }
	 * 
	 */
	public EnviarDocumentoFormatoXML createEnviarDocumentoFormatoXML() {
		return new EnviarDocumentoFormatoXML();
	}

	/**
	 * Create an instance of {@link GetNomeDadosEnvio }
	 * 
	 */
	public GetNomeDadosEnvio createGetNomeDadosEnvio() {
		return new GetNomeDadosEnvio();
	}

	/**
	 * Create an instance of {@link ReceberDocumentoEntradaFormatoXML2 }
	 * 
	 */
	public ReceberDocumentoEntradaFormatoXML2 createReceberDocumentoEntradaFormatoXML2() {
		// A "conteudo" child of this type is declared only through
		// createReceberDocumentoEntradaFormatoXML2Conteudo. That declaration uses this class as
		// its scope, so the same element name outside this type is not covered by it.
		return new ReceberDocumentoEntradaFormatoXML2();
	}

	/**
	 * Create an instance of {@link ReceberDocumentoEntradaFormatoXML2Response }
	 * 
	 */
	public ReceberDocumentoEntradaFormatoXML2Response createReceberDocumentoEntradaFormatoXML2Response() {
		return new ReceberDocumentoEntradaFormatoXML2Response();
	}

	/**
	 * Create an instance of {@link ValidarEnvioCancelamentoFormatoXMLResponse }
	 * 
	 */
	public ValidarEnvioCancelamentoFormatoXMLResponse createValidarEnvioCancelamentoFormatoXMLResponse() {
		return new ValidarEnvioCancelamentoFormatoXMLResponse();
	}

	/**
	 * Create an instance of {@link EnviarConscadFormatoTexto }
	 * 
	 */
	public EnviarConscadFormatoTexto createEnviarConscadFormatoTexto() {
		return new EnviarConscadFormatoTexto();
	}

	/**
	 * Create an instance of {@link EnviarInutilizacaoFormatoXMLResponse }
	 * 
	 */
	public EnviarInutilizacaoFormatoXMLResponse createEnviarInutilizacaoFormatoXMLResponse() {
		return new EnviarInutilizacaoFormatoXMLResponse();
	}

	/**
	 * Create an instance of {@link GerarCancelamento }
	 * 
	 */
	public GerarCancelamento createGerarCancelamento() {
		return new GerarCancelamento();
	}

	/**
	 * Create an instance of {@link ValidarEnvioDocumentoFormatoTextoResponse }
	 * 
	 */
	public ValidarEnvioDocumentoFormatoTextoResponse createValidarEnvioDocumentoFormatoTextoResponse() {
		return new ValidarEnvioDocumentoFormatoTextoResponse();
	}

	/**
	 * Create an instance of {@link ValidarEnvioDocumentoFormatoXMLResponse }
	 * 
	 */
	public ValidarEnvioDocumentoFormatoXMLResponse createValidarEnvioDocumentoFormatoXMLResponse() {
		return new ValidarEnvioDocumentoFormatoXMLResponse();
	}


	/**
	 * Create an instance of {@link ValidarEnvioCancelamentoFormatoTexto }
	 * 
	 */
	public ValidarEnvioCancelamentoFormatoTexto createValidarEnvioCancelamentoFormatoTexto() {
		return new ValidarEnvioCancelamentoFormatoTexto();
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link ReceberDocumentoEntradaFormatoXML2
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "receberDocumentoEntradaFormatoXML2")
	public JAXBElement<ReceberDocumentoEntradaFormatoXML2> createReceberDocumentoEntradaFormatoXML2(ReceberDocumentoEntradaFormatoXML2 value) {
		// A null scope marks a global element, one that can appear as a message root rather than
		// only inside another type. The Class argument must name the same type as the generic
		// parameter, because JAXB uses it to pick the bound class when reading the element back.
		// If the value is null, the JAXBElement reports isNil() as true.
		return new JAXBElement<ReceberDocumentoEntradaFormatoXML2>(_ReceberDocumentoEntradaFormatoXML2_QNAME, ReceberDocumentoEntradaFormatoXML2.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link EnviarEventoFormatoXML
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarEventoFormatoXML")
	public JAXBElement<EnviarEventoFormatoXML> createEnviarEventoFormatoXML(EnviarEventoFormatoXML value) {
		return new JAXBElement<EnviarEventoFormatoXML>(_EnviarEventoFormatoXML_QNAME, EnviarEventoFormatoXML.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link EnviarEventoEPECFormatoTexto
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarEventoEPECFormatoTexto")
	public JAXBElement<EnviarEventoEPECFormatoTexto> createEnviarEventoEPECFormatoTexto(EnviarEventoEPECFormatoTexto value) {
		return new JAXBElement<EnviarEventoEPECFormatoTexto>(_EnviarEventoEPECFormatoTexto_QNAME, EnviarEventoEPECFormatoTexto.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link EnviarInutilizacaoFormatoXMLResponse
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarInutilizacaoFormatoXMLResponse")
	public JAXBElement<EnviarInutilizacaoFormatoXMLResponse> createEnviarInutilizacaoFormatoXMLResponse(EnviarInutilizacaoFormatoXMLResponse value) {
		return new JAXBElement<EnviarInutilizacaoFormatoXMLResponse>(_EnviarInutilizacaoFormatoXMLResponse_QNAME, EnviarInutilizacaoFormatoXMLResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GerarCancelamento
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "gerarCancelamento")
	public JAXBElement<GerarCancelamento> createGerarCancelamento(GerarCancelamento value) {
		return new JAXBElement<GerarCancelamento>(_GerarCancelamento_QNAME, GerarCancelamento.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link IsPublish
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "isPublish")
	public JAXBElement<IsPublish> createIsPublish(IsPublish value) {
		// This is the request side of the "isPublish" pair. It has global scope, like its reply
		// built by createIsPublishResponse(IsPublishResponse).
		return new JAXBElement<IsPublish>(_IsPublish_QNAME, IsPublish.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link ValidarEnvioCancelamentoFormatoXML
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "validarEnvioCancelamentoFormatoXML")
	public JAXBElement<ValidarEnvioCancelamentoFormatoXML> createValidarEnvioCancelamentoFormatoXML(ValidarEnvioCancelamentoFormatoXML value) {
		return new JAXBElement<ValidarEnvioCancelamentoFormatoXML>(_ValidarEnvioCancelamentoFormatoXML_QNAME, ValidarEnvioCancelamentoFormatoXML.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link EnviarInutilizacaoFormatoTexto
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarInutilizacaoFormatoTexto")
	public JAXBElement<EnviarInutilizacaoFormatoTexto> createEnviarInutilizacaoFormatoTexto(EnviarInutilizacaoFormatoTexto value) {
		return new JAXBElement<EnviarInutilizacaoFormatoTexto>(_EnviarInutilizacaoFormatoTexto_QNAME, EnviarInutilizacaoFormatoTexto.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ValidarEnvioCancelamentoFormatoTexto
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "validarEnvioCancelamentoFormatoTexto")
	public JAXBElement<ValidarEnvioCancelamentoFormatoTexto> createValidarEnvioCancelamentoFormatoTexto(ValidarEnvioCancelamentoFormatoTexto value) {
		return new JAXBElement<ValidarEnvioCancelamentoFormatoTexto>(_ValidarEnvioCancelamentoFormatoTexto_QNAME, ValidarEnvioCancelamentoFormatoTexto.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link EnviarConscadFormatoTextoResponse
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarConscadFormatoTextoResponse")
	public JAXBElement<EnviarConscadFormatoTextoResponse> createEnviarConscadFormatoTextoResponse(EnviarConscadFormatoTextoResponse value) {
		return new JAXBElement<EnviarConscadFormatoTextoResponse>(_EnviarConscadFormatoTextoResponse_QNAME, EnviarConscadFormatoTextoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link EnviarInutilizacaoFormatoXML
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarInutilizacaoFormatoXML")
	public JAXBElement<EnviarInutilizacaoFormatoXML> createEnviarInutilizacaoFormatoXML(EnviarInutilizacaoFormatoXML value) {
		return new JAXBElement<EnviarInutilizacaoFormatoXML>(_EnviarInutilizacaoFormatoXML_QNAME, EnviarInutilizacaoFormatoXML.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ReceberDocumentoEntradaFormatoXMLResponse
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "receberDocumentoEntradaFormatoXMLResponse")
	public JAXBElement<ReceberDocumentoEntradaFormatoXMLResponse> createReceberDocumentoEntradaFormatoXMLResponse(ReceberDocumentoEntradaFormatoXMLResponse value) {
		return new JAXBElement<ReceberDocumentoEntradaFormatoXMLResponse>(_ReceberDocumentoEntradaFormatoXMLResponse_QNAME, ReceberDocumentoEntradaFormatoXMLResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link EnviarCancelamentoFormatoXMLResponse
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarCancelamentoFormatoXMLResponse")
	public JAXBElement<EnviarCancelamentoFormatoXMLResponse> createEnviarCancelamentoFormatoXMLResponse(EnviarCancelamentoFormatoXMLResponse value) {
		return new JAXBElement<EnviarCancelamentoFormatoXMLResponse>(_EnviarCancelamentoFormatoXMLResponse_QNAME, EnviarCancelamentoFormatoXMLResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link EnviarConscadFormatoXMLResponse
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarConscadFormatoXMLResponse")
	public JAXBElement<EnviarConscadFormatoXMLResponse> createEnviarConscadFormatoXMLResponse(EnviarConscadFormatoXMLResponse value) {
		return new JAXBElement<EnviarConscadFormatoXMLResponse>(_EnviarConscadFormatoXMLResponse_QNAME, EnviarConscadFormatoXMLResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetNomeDadosDocumentoResponse
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "getNomeDadosDocumentoResponse")
	public JAXBElement<GetNomeDadosDocumentoResponse> createGetNomeDadosDocumentoResponse(GetNomeDadosDocumentoResponse value) {
		return new JAXBElement<GetNomeDadosDocumentoResponse>(_GetNomeDadosDocumentoResponse_QNAME, GetNomeDadosDocumentoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetNomeDadosLoteResponse
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "getNomeDadosLoteResponse")
	public JAXBElement<GetNomeDadosLoteResponse> createGetNomeDadosLoteResponse(GetNomeDadosLoteResponse value) {
		return new JAXBElement<GetNomeDadosLoteResponse>(_GetNomeDadosLoteResponse_QNAME, GetNomeDadosLoteResponse.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link ValidarEnvioDocumentoFormatoXMLResponse
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "validarEnvioDocumentoFormatoXMLResponse")
	public JAXBElement<ValidarEnvioDocumentoFormatoXMLResponse> createValidarEnvioDocumentoFormatoXMLResponse(ValidarEnvioDocumentoFormatoXMLResponse value) {
		return new JAXBElement<ValidarEnvioDocumentoFormatoXMLResponse>(_ValidarEnvioDocumentoFormatoXMLResponse_QNAME, ValidarEnvioDocumentoFormatoXMLResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link EnviarImpressaoFormatoTextoResponse
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarImpressaoFormatoTextoResponse")
	public JAXBElement<EnviarImpressaoFormatoTextoResponse> createEnviarImpressaoFormatoTextoResponse(EnviarImpressaoFormatoTextoResponse value) {
		return new JAXBElement<EnviarImpressaoFormatoTextoResponse>(_EnviarImpressaoFormatoTextoResponse_QNAME, EnviarImpressaoFormatoTextoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link EnviarImpressaoFormatoTexto
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarImpressaoFormatoTexto")
	public JAXBElement<EnviarImpressaoFormatoTexto> createEnviarImpressaoFormatoTexto(EnviarImpressaoFormatoTexto value) {
		return new JAXBElement<EnviarImpressaoFormatoTexto>(_EnviarImpressaoFormatoTexto_QNAME, EnviarImpressaoFormatoTexto.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link EnviarDocumentoFormatoXMLResponse
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarDocumentoFormatoXMLResponse")
	public JAXBElement<EnviarDocumentoFormatoXMLResponse> createEnviarDocumentoFormatoXMLResponse(EnviarDocumentoFormatoXMLResponse value) {
		return new JAXBElement<EnviarDocumentoFormatoXMLResponse>(_EnviarDocumentoFormatoXMLResponse_QNAME, EnviarDocumentoFormatoXMLResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetNomeDadosDocumento
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "getNomeDadosDocumento")
	public JAXBElement<GetNomeDadosDocumento> createGetNomeDadosDocumento(GetNomeDadosDocumento value) {
		return new JAXBElement<GetNomeDadosDocumento>(_GetNomeDadosDocumento_QNAME, GetNomeDadosDocumento.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link EnviarEventoFormatoTexto
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarEventoFormatoTexto")
	public JAXBElement<EnviarEventoFormatoTexto> createEnviarEventoFormatoTexto(EnviarEventoFormatoTexto value) {
		return new JAXBElement<EnviarEventoFormatoTexto>(_EnviarEventoFormatoTexto_QNAME, EnviarEventoFormatoTexto.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link ReceberDocumentoEntradaFormatoXML
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "receberDocumentoEntradaFormatoXML")
	public JAXBElement<ReceberDocumentoEntradaFormatoXML> createReceberDocumentoEntradaFormatoXML(ReceberDocumentoEntradaFormatoXML value) {
		return new JAXBElement<ReceberDocumentoEntradaFormatoXML>(_ReceberDocumentoEntradaFormatoXML_QNAME, ReceberDocumentoEntradaFormatoXML.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link EnviarDocumentoFormatoXML
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarDocumentoFormatoXML")
	public JAXBElement<EnviarDocumentoFormatoXML> createEnviarDocumentoFormatoXML(EnviarDocumentoFormatoXML value) {
		// This overload shares its name with the no-argument factory for the same class but takes
		// an existing value. It wraps that value under the global element name
		// "enviarDocumentoFormatoXML". The returned JAXBElement owns the name and scope, while the
		// value carries the content.
		return new JAXBElement<EnviarDocumentoFormatoXML>(_EnviarDocumentoFormatoXML_QNAME, EnviarDocumentoFormatoXML.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link EnviarImpressaoFormatoXMLResponse
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarImpressaoFormatoXMLResponse")
	public JAXBElement<EnviarImpressaoFormatoXMLResponse> createEnviarImpressaoFormatoXMLResponse(EnviarImpressaoFormatoXMLResponse value) {
		return new JAXBElement<EnviarImpressaoFormatoXMLResponse>(_EnviarImpressaoFormatoXMLResponse_QNAME, EnviarImpressaoFormatoXMLResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link EnviarConscadFormatoXML
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarConscadFormatoXML")
	public JAXBElement<EnviarConscadFormatoXML> createEnviarConscadFormatoXML(EnviarConscadFormatoXML value) {
		return new JAXBElement<EnviarConscadFormatoXML>(_EnviarConscadFormatoXML_QNAME, EnviarConscadFormatoXML.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetNomeDadosEnvioCancelamentoResponse
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "getNomeDadosEnvioCancelamentoResponse")
	public JAXBElement<GetNomeDadosEnvioCancelamentoResponse> createGetNomeDadosEnvioCancelamentoResponse(GetNomeDadosEnvioCancelamentoResponse value) {
		return new JAXBElement<GetNomeDadosEnvioCancelamentoResponse>(_GetNomeDadosEnvioCancelamentoResponse_QNAME, GetNomeDadosEnvioCancelamentoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link EnviarImpressaoFormatoXML
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarImpressaoFormatoXML")
	public JAXBElement<EnviarImpressaoFormatoXML> createEnviarImpressaoFormatoXML(EnviarImpressaoFormatoXML value) {
		return new JAXBElement<EnviarImpressaoFormatoXML>(_EnviarImpressaoFormatoXML_QNAME, EnviarImpressaoFormatoXML.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link EnviarEventoEPECFormatoTextoResponse
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarEventoEPECFormatoTextoResponse")
	public JAXBElement<EnviarEventoEPECFormatoTextoResponse> createEnviarEventoEPECFormatoTextoResponse(EnviarEventoEPECFormatoTextoResponse value) {
		return new JAXBElement<EnviarEventoEPECFormatoTextoResponse>(_EnviarEventoEPECFormatoTextoResponse_QNAME, EnviarEventoEPECFormatoTextoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link EnviarCancelamentoFormatoTextoResponse
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarCancelamentoFormatoTextoResponse")
	public JAXBElement<EnviarCancelamentoFormatoTextoResponse> createEnviarCancelamentoFormatoTextoResponse(EnviarCancelamentoFormatoTextoResponse value) {
		return new JAXBElement<EnviarCancelamentoFormatoTextoResponse>(_EnviarCancelamentoFormatoTextoResponse_QNAME, EnviarCancelamentoFormatoTextoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link EnviarEventoFormatoXMLResponse
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarEventoFormatoXMLResponse")
	public JAXBElement<EnviarEventoFormatoXMLResponse> createEnviarEventoFormatoXMLResponse(EnviarEventoFormatoXMLResponse value) {
		return new JAXBElement<EnviarEventoFormatoXMLResponse>(_EnviarEventoFormatoXMLResponse_QNAME, EnviarEventoFormatoXMLResponse.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link ReceberDocumentoEntradaFormatoXML2Response
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "receberDocumentoEntradaFormatoXML2Response")
	public JAXBElement<ReceberDocumentoEntradaFormatoXML2Response> createReceberDocumentoEntradaFormatoXML2Response(ReceberDocumentoEntradaFormatoXML2Response value) {
		return new JAXBElement<ReceberDocumentoEntradaFormatoXML2Response>(_ReceberDocumentoEntradaFormatoXML2Response_QNAME, ReceberDocumentoEntradaFormatoXML2Response.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link EnviarEventoFormatoTextoResponse
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarEventoFormatoTextoResponse")
	public JAXBElement<EnviarEventoFormatoTextoResponse> createEnviarEventoFormatoTextoResponse(EnviarEventoFormatoTextoResponse value) {
		return new JAXBElement<EnviarEventoFormatoTextoResponse>(_EnviarEventoFormatoTextoResponse_QNAME, EnviarEventoFormatoTextoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link IsPublishResponse
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "isPublishResponse")
	public JAXBElement<IsPublishResponse> createIsPublishResponse(IsPublishResponse value) {
		// This is the reply side of the "isPublish" pair. The QName it uses must stay
		// "isPublishResponse" for the reply to be matched to this class.
		return new JAXBElement<IsPublishResponse>(_IsPublishResponse_QNAME, IsPublishResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link EnviarConscadFormatoTexto
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarConscadFormatoTexto")
	public JAXBElement<EnviarConscadFormatoTexto> createEnviarConscadFormatoTexto(EnviarConscadFormatoTexto value) {
		return new JAXBElement<EnviarConscadFormatoTexto>(_EnviarConscadFormatoTexto_QNAME, EnviarConscadFormatoTexto.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link ValidarEnvioDocumentoFormatoTextoResponse
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "validarEnvioDocumentoFormatoTextoResponse")
	public JAXBElement<ValidarEnvioDocumentoFormatoTextoResponse> createValidarEnvioDocumentoFormatoTextoResponse(ValidarEnvioDocumentoFormatoTextoResponse value) {
		return new JAXBElement<ValidarEnvioDocumentoFormatoTextoResponse>(_ValidarEnvioDocumentoFormatoTextoResponse_QNAME, ValidarEnvioDocumentoFormatoTextoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetNomeDadosEnvioCancelamento
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "getNomeDadosEnvioCancelamento")
	public JAXBElement<GetNomeDadosEnvioCancelamento> createGetNomeDadosEnvioCancelamento(GetNomeDadosEnvioCancelamento value) {
		return new JAXBElement<GetNomeDadosEnvioCancelamento>(_GetNomeDadosEnvioCancelamento_QNAME, GetNomeDadosEnvioCancelamento.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetNomeDadosEnvio
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "getNomeDadosEnvio")
	public JAXBElement<GetNomeDadosEnvio> createGetNomeDadosEnvio(GetNomeDadosEnvio value) {
		return new JAXBElement<GetNomeDadosEnvio>(_GetNomeDadosEnvio_QNAME, GetNomeDadosEnvio.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetNomeDadosLote
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "getNomeDadosLote")
	public JAXBElement<GetNomeDadosLote> createGetNomeDadosLote(GetNomeDadosLote value) {
		return new JAXBElement<GetNomeDadosLote>(_GetNomeDadosLote_QNAME, GetNomeDadosLote.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link ValidarEnvioCancelamentoFormatoTextoResponse
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "validarEnvioCancelamentoFormatoTextoResponse")
	public JAXBElement<ValidarEnvioCancelamentoFormatoTextoResponse> createValidarEnvioCancelamentoFormatoTextoResponse(ValidarEnvioCancelamentoFormatoTextoResponse value) {
		return new JAXBElement<ValidarEnvioCancelamentoFormatoTextoResponse>(_ValidarEnvioCancelamentoFormatoTextoResponse_QNAME, ValidarEnvioCancelamentoFormatoTextoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link FilaNotFoundException
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "FilaNotFoundException")
	public JAXBElement<FilaNotFoundException> createFilaNotFoundException(FilaNotFoundException value) {
		// This wraps the value under the upper-case "FilaNotFoundException" name with global
		// scope. Changing the case of the QName or of this declaration alone would break the match
		// between them.
		return new JAXBElement<FilaNotFoundException>(_FilaNotFoundException_QNAME, FilaNotFoundException.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link ValidarEnvioDocumentoFormatoTexto
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "validarEnvioDocumentoFormatoTexto")
	public JAXBElement<ValidarEnvioDocumentoFormatoTexto> createValidarEnvioDocumentoFormatoTexto(ValidarEnvioDocumentoFormatoTexto value) {
		return new JAXBElement<ValidarEnvioDocumentoFormatoTexto>(_ValidarEnvioDocumentoFormatoTexto_QNAME, ValidarEnvioDocumentoFormatoTexto.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link EnviarInutilizacaoFormatoTextoResponse
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarInutilizacaoFormatoTextoResponse")
	public JAXBElement<EnviarInutilizacaoFormatoTextoResponse> createEnviarInutilizacaoFormatoTextoResponse(EnviarInutilizacaoFormatoTextoResponse value) {
		return new JAXBElement<EnviarInutilizacaoFormatoTextoResponse>(_EnviarInutilizacaoFormatoTextoResponse_QNAME, EnviarInutilizacaoFormatoTextoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link EnviarCancelamentoFormatoTexto
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarCancelamentoFormatoTexto")
	public JAXBElement<EnviarCancelamentoFormatoTexto> createEnviarCancelamentoFormatoTexto(EnviarCancelamentoFormatoTexto value) {
		return new JAXBElement<EnviarCancelamentoFormatoTexto>(_EnviarCancelamentoFormatoTexto_QNAME, EnviarCancelamentoFormatoTexto.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link ValidarEnvioCancelamentoFormatoXMLResponse
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "validarEnvioCancelamentoFormatoXMLResponse")
	public JAXBElement<ValidarEnvioCancelamentoFormatoXMLResponse> createValidarEnvioCancelamentoFormatoXMLResponse(ValidarEnvioCancelamentoFormatoXMLResponse value) {
		return new JAXBElement<ValidarEnvioCancelamentoFormatoXMLResponse>(_ValidarEnvioCancelamentoFormatoXMLResponse_QNAME, ValidarEnvioCancelamentoFormatoXMLResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GerarCancelamentoResponse
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "gerarCancelamentoResponse")
	public JAXBElement<GerarCancelamentoResponse> createGerarCancelamentoResponse(GerarCancelamentoResponse value) {
		// The "gerarCancelamento" reply wraps its value under "gerarCancelamentoResponse" with
		// global scope. The plain name without the suffix belongs to the request.
		return new JAXBElement<GerarCancelamentoResponse>(_GerarCancelamentoResponse_QNAME, GerarCancelamentoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link EnviarCancelamentoFormatoXML
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarCancelamentoFormatoXML")
	public JAXBElement<EnviarCancelamentoFormatoXML> createEnviarCancelamentoFormatoXML(EnviarCancelamentoFormatoXML value) {
		return new JAXBElement<EnviarCancelamentoFormatoXML>(_EnviarCancelamentoFormatoXML_QNAME, EnviarCancelamentoFormatoXML.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link EnviarDocumentoFormatoTextoResponse
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarDocumentoFormatoTextoResponse")
	public JAXBElement<EnviarDocumentoFormatoTextoResponse> createEnviarDocumentoFormatoTextoResponse(EnviarDocumentoFormatoTextoResponse value) {
		return new JAXBElement<EnviarDocumentoFormatoTextoResponse>(_EnviarDocumentoFormatoTextoResponse_QNAME, EnviarDocumentoFormatoTextoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link EnviarDocumentoFormatoTexto
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "enviarDocumentoFormatoTexto")
	public JAXBElement<EnviarDocumentoFormatoTexto> createEnviarDocumentoFormatoTexto(EnviarDocumentoFormatoTexto value) {
		return new JAXBElement<EnviarDocumentoFormatoTexto>(_EnviarDocumentoFormatoTexto_QNAME, EnviarDocumentoFormatoTexto.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link ValidarEnvioDocumentoFormatoXML
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "validarEnvioDocumentoFormatoXML")
	public JAXBElement<ValidarEnvioDocumentoFormatoXML> createValidarEnvioDocumentoFormatoXML(ValidarEnvioDocumentoFormatoXML value) {
		// "validarEnvioDocumentoFormatoXML" has a "FormatoTexto" twin and a reply for each format.
		// All four are distinct global elements and need distinct QNames.
		return new JAXBElement<ValidarEnvioDocumentoFormatoXML>(_ValidarEnvioDocumentoFormatoXML_QNAME, ValidarEnvioDocumentoFormatoXML.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetNomeDadosEnvioResponse
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integracao.ws.sped.evbenix.com/", name = "getNomeDadosEnvioResponse")
	public JAXBElement<GetNomeDadosEnvioResponse> createGetNomeDadosEnvioResponse(GetNomeDadosEnvioResponse value) {
		// This is the last global declaration. The factory after it is the only one whose element
		// is confined to a single enclosing type.
		return new JAXBElement<GetNomeDadosEnvioResponse>(_GetNomeDadosEnvioResponse_QNAME, GetNomeDadosEnvioResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@code byte[]
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "conteudo", scope = ReceberDocumentoEntradaFormatoXML2.class)
	public JAXBElement<byte[]> createReceberDocumentoEntradaFormatoXML2Conteudo(byte[] value) {
		// This is the only factory here that passes a scope,
		// ReceberDocumentoEntradaFormatoXML2.class, instead of null. That makes "conteudo" a local
		// declaration valid only inside that type, not a global element. JAXB binds byte[] to
		// base64Binary by default, so the array holds the raw bytes and the encoding happens on
		// the wire. A null array makes the resulting JAXBElement report isNil() as true.
		return new JAXBElement<byte[]>(_ReceberDocumentoEntradaFormatoXML2Conteudo_QNAME, byte[].class, ReceberDocumentoEntradaFormatoXML2.class, value);
	}

}
