package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.evbenix.nfse.ws.services.nfse package.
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

	private final static QName _RetornarQuantidadeNotasPorStatus_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarQuantidadeNotasPorStatus");
	private final static QName _RetornarNotasFiscaisPDFPerfilSimplificadoResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarNotasFiscaisPDFPerfilSimplificadoResponse");
	private final static QName _RetornarNotaFiscalResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarNotaFiscalResponse");
	private final static QName _RetornarQuantidadeNotasPorStatusResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarQuantidadeNotasPorStatusResponse");
	private final static QName _RetornaInformacoesIntegracaoResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornaInformacoesIntegracaoResponse");
	private final static QName _SincronizarStatusNFSe_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "sincronizarStatusNFSe");
	private final static QName _GetDadosDocumento_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "getDadosDocumento");
	private final static QName _VerificaObrigatoriedadeCodigoMotivoCancelamento_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "verificaObrigatoriedadeCodigoMotivoCancelamento");
	private final static QName _RetornaInformacoesIntegracao_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornaInformacoesIntegracao");
	private final static QName _RetornarNotasFiscaisPDF_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarNotasFiscaisPDF");
	private final static QName _RetornarMotivoResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarMotivoResponse");
	private final static QName _PodeCancelarNFSeOffLine_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "podeCancelarNFSeOffLine");
	private final static QName _VerificaObrigatoriedadeMotivoCancelamento_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "verificaObrigatoriedadeMotivoCancelamento");
	private final static QName _RetornarQuantidadeNotasFiscaisPerfilResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarQuantidadeNotasFiscaisPerfilResponse");
	private final static QName _VerificaAutorizacaoImpressaoDanfseNFSe_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "verificaAutorizacaoImpressaoDanfseNFSe");
	private final static QName _RetornarNotasFiscaisPDFResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarNotasFiscaisPDFResponse");
	private final static QName _GetDadosEnvioCompactadoPerfil_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "getDadosEnvioCompactadoPerfil");
	private final static QName _RetornarNotasFiscaisPDFPerfil_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarNotasFiscaisPDFPerfil");
	private final static QName _RetornarNotasFiscaisPDFPerfilSimplificado_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarNotasFiscaisPDFPerfilSimplificado");
	private final static QName _RetornarNotasFiscaisPDFSimplificadoResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarNotasFiscaisPDFSimplificadoResponse");
	private final static QName _RetornarQuantidadeNotasFiscais_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarQuantidadeNotasFiscais");
	private final static QName _VerificaServicoSincronizacaoDesabilitadoResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "verificaServicoSincronizacaoDesabilitadoResponse");
	private final static QName _RetornarQuantidadeNotasFiscaisPerfil_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarQuantidadeNotasFiscaisPerfil");
	private final static QName _SincronizarNotasFiltroResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "sincronizarNotasFiltroResponse");
	private final static QName _RetornarNomeXSD_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarNomeXSD");
	private final static QName _RetornarNomePadrao_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarNomePadrao");
	private final static QName _DesistirLote_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "desistirLote");
	private final static QName _VerificaAutorizacaoImpressaoDanfseNFSeResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "verificaAutorizacaoImpressaoDanfseNFSeResponse");
	private final static QName _GetDadosEnvioOffLineCompactadoResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "getDadosEnvioOffLineCompactadoResponse");
	private final static QName _GetDadosEnvioCompactadoResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "getDadosEnvioCompactadoResponse");
	private final static QName _GetDadosExtendidosDocumento_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "getDadosExtendidosDocumento");
	private final static QName _SincronizarStatusNFSeResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "sincronizarStatusNFSeResponse");
	private final static QName _RetornarNotasFiscaisPerfilResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarNotasFiscaisPerfilResponse");
	private final static QName _RetornarQuantidadeNotasFiscaisResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarQuantidadeNotasFiscaisResponse");
	private final static QName _PodeCancelarNFSeOffLineResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "podeCancelarNFSeOffLineResponse");
	private final static QName _RetornarNomeXSDResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarNomeXSDResponse");
	private final static QName _VerificaObrigatoriedadeCodigoMotivoCancelamentoResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "verificaObrigatoriedadeCodigoMotivoCancelamentoResponse");
	private final static QName _RetornarMotivo_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarMotivo");
	private final static QName _RetornarNotaFiscal_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarNotaFiscal");
	private final static QName _GetDadosEnvioOffLineCompactado_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "getDadosEnvioOffLineCompactado");
	private final static QName _GetDadosExtendidosDocumentoResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "getDadosExtendidosDocumentoResponse");
	private final static QName _GetDadosDocumentoNFSe_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "getDadosDocumentoNFSe");
	private final static QName _GetDadosEnvioCompactadoPerfilResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "getDadosEnvioCompactadoPerfilResponse");
	private final static QName _GetDadosCancelamentoDocumentoResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "getDadosCancelamentoDocumentoResponse");
	private final static QName _GetDadosNatalEnvioResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "getDadosNatalEnvioResponse");
	private final static QName _RetornarNotasFiscaisPDFPerfilResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarNotasFiscaisPDFPerfilResponse");
	private final static QName _RetornarNotasFiscais_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarNotasFiscais");
	private final static QName _GetDadosCancelamentoDocumento_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "getDadosCancelamentoDocumento");
	private final static QName _GetDadosNatalEnvio_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "getDadosNatalEnvio");
	private final static QName _SincronizarNotasFiltro_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "sincronizarNotasFiltro");
	private final static QName _RetornarRelatorioInutilizacaoResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarRelatorioInutilizacaoResponse");
	private final static QName _VerificaServicoSincronizacaoDesabilitado_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "verificaServicoSincronizacaoDesabilitado");
	private final static QName _RetornarNotasFiscaisResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarNotasFiscaisResponse");
	private final static QName _VerificaObrigatoriedadeMotivoCancelamentoResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "verificaObrigatoriedadeMotivoCancelamentoResponse");
	private final static QName _GetDadosDocumentoNFSeResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "getDadosDocumentoNFSeResponse");
	private final static QName _RetornarDocumentosERP_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarDocumentosERP");
	private final static QName _RetornarNomePadraoResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarNomePadraoResponse");
	private final static QName _VerificaServicoCancelamentoDesabilitadoResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "verificaServicoCancelamentoDesabilitadoResponse");
	private final static QName _GetDadosEnvioCompactado_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "getDadosEnvioCompactado");
	private final static QName _VerificaServicoCancelamentoDesabilitado_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "verificaServicoCancelamentoDesabilitado");
	private final static QName _RetornarRelatorioInutilizacao_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarRelatorioInutilizacao");
	private final static QName _RetornarNotasFiscaisPerfil_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarNotasFiscaisPerfil");
	private final static QName _RetornarNotasFiscaisPDFSimplificado_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarNotasFiscaisPDFSimplificado");
	private final static QName _GetDadosDocumentoResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "getDadosDocumentoResponse");
	private final static QName _RetornarDocumentosERPResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarDocumentosERPResponse");
	private final static QName _DesistirLoteResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "desistirLoteResponse");
	private final static QName _GetDadosEnvioCompactadoPerfilResponseReturn_QNAME = new QName("", "return");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: com.evbenix.nfse.ws.services.nfse
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of
	 * {@link GetDadosEnvioCompactadoPerfilResponse }
	 * 
	 */
	public GetDadosEnvioCompactadoPerfilResponse createGetDadosEnvioCompactadoPerfilResponse() {
		// The no-argument create methods only call the public constructors. JAXB can use them to
		// instantiate bound classes, and callers can use them to build a request before wrapping
		// it with the same-named overload that takes a value. The two overloads differ only by
		// parameter, and only the one with a parameter carries @XmlElementDecl.
		return new GetDadosEnvioCompactadoPerfilResponse();
	}

	/**
	 * Create an instance of {@link DesistirLoteResponse }
	 * 
	 */
	public DesistirLoteResponse createDesistirLoteResponse() {
		return new DesistirLoteResponse();
	}

	/**
	 * Create an instance of {@link GetDadosNatalEnvioResponse
	 * }
	 * 
	 */
	public GetDadosNatalEnvioResponse createGetDadosNatalEnvioResponse() {
		return new GetDadosNatalEnvioResponse();
	}

	/**
	 * Create an instance of
	 * {@link VerificaObrigatoriedadeMotivoCancelamentoResponse }
	 * 
	 */
	public VerificaObrigatoriedadeMotivoCancelamentoResponse createVerificaObrigatoriedadeMotivoCancelamentoResponse() {
		return new VerificaObrigatoriedadeMotivoCancelamentoResponse();
	}

	/**
	 * Create an instance of {@link GetDadosDocumentoNFSe }
	 * 
	 */
	public GetDadosDocumentoNFSe createGetDadosDocumentoNFSe() {
		return new GetDadosDocumentoNFSe();
	}

	/**
	 * Create an instance of {@link RetornarQuantidadeNotasFiscaisResponse }
	 * 
	 */
	public RetornarQuantidadeNotasFiscaisResponse createRetornarQuantidadeNotasFiscaisResponse() {
		return new RetornarQuantidadeNotasFiscaisResponse();
	}

	/**
	 * Create an instance of
	 * {@link VerificaServicoCancelamentoDesabilitado }
	 * 
	 */
	public VerificaServicoCancelamentoDesabilitado createVerificaServicoCancelamentoDesabilitado() {
		return new VerificaServicoCancelamentoDesabilitado();
	}

	/**
	 * Create an instance of
	 * {@link VerificaServicoSincronizacaoDesabilitadoResponse }
	 * 
	 */
	public VerificaServicoSincronizacaoDesabilitadoResponse createVerificaServicoSincronizacaoDesabilitadoResponse() {
		return new VerificaServicoSincronizacaoDesabilitadoResponse();
	}

	/**
	 * Create an instance of {@link GetDadosNatalEnvio }
	 * 
	 */
	public GetDadosNatalEnvio createGetDadosNatalEnvio() {
		return new GetDadosNatalEnvio();
	}

	/**
	 * Create an instance of {@link SincronizarStatusNFSe }
	 * 
	 */
	public SincronizarStatusNFSe createSincronizarStatusNFSe() {
		return new SincronizarStatusNFSe();
	}

	/**
	 * Create an instance of {@link RetornarQuantidadeNotasFiscais }
	 * 
	 */
	public RetornarQuantidadeNotasFiscais createRetornarQuantidadeNotasFiscais() {
		return new RetornarQuantidadeNotasFiscais();
	}

	/**
	 * Create an instance of {@link RetornarMotivoResponse }
	 * 
	 */
	public RetornarMotivoResponse createRetornarMotivoResponse() {
		return new RetornarMotivoResponse();
	}

	/**
	 * Create an instance of
	 * {@link DadosDistribuicao }
	 * 
	 */
	public DadosDistribuicao createDadosDistribuicao() {
		// Unlike the request and response classes, DadosDistribuicao gets no QName and no
		// JAXBElement factory here. This registry alone therefore offers no way to marshal it as a
		// root element.
		return new DadosDistribuicao();
	}

	/**
	 * Create an instance of {@link PodeCancelarNFSeOffLine }
	 * 
	 */
	public PodeCancelarNFSeOffLine createPodeCancelarNFSeOffLine() {
		return new PodeCancelarNFSeOffLine();
	}

	/**
	 * Create an instance of {@link RetornarNotasFiscaisPDF }
	 * 
	 */
	public RetornarNotasFiscaisPDF createRetornarNotasFiscaisPDF() {
		return new RetornarNotasFiscaisPDF();
	}

	/**
	 * Create an instance of {@link GetDadosDocumento }
	 * 
	 */
	public GetDadosDocumento createGetDadosDocumento() {
		return new GetDadosDocumento();
	}

	/**
	 * Create an instance of {@link DesistirLote }
	 * 
	 */
	public DesistirLote createDesistirLote() {
		return new DesistirLote();
	}

	/**
	 * Create an instance of {@link GetDadosEnvioCompactadoResponse
	 * }
	 * 
	 */
	public GetDadosEnvioCompactadoResponse createGetDadosEnvioCompactadoResponse() {
		return new GetDadosEnvioCompactadoResponse();
	}

	/**
	 * Create an instance of {@link RetornarDocumentosERPResponse
	 * }
	 * 
	 */
	public RetornarDocumentosERPResponse createRetornarDocumentosERPResponse() {
		return new RetornarDocumentosERPResponse();
	}

	/**
	 * Create an instance of {@link GetDadosCancelamentoDocumento
	 * }
	 * 
	 */
	public GetDadosCancelamentoDocumento createGetDadosCancelamentoDocumento() {
		return new GetDadosCancelamentoDocumento();
	}

	/**
	 * Create an instance of
	 * {@link VerificaObrigatoriedadeCodigoMotivoCancelamento }
	 * 
	 */
	public VerificaObrigatoriedadeCodigoMotivoCancelamento createVerificaObrigatoriedadeCodigoMotivoCancelamento() {
		return new VerificaObrigatoriedadeCodigoMotivoCancelamento();
	}

	/**
	 * Create an instance of {@link GetDadosDocumentoNFSeResponse
	 * }
	 * 
	 */
	public GetDadosDocumentoNFSeResponse createGetDadosDocumentoNFSeResponse() {
		return new GetDadosDocumentoNFSeResponse();
	}

	/**
	 * Create an instance of {@link PodeCancelarNFSeOffLineResponse
	 * }
	 * 
	 */
	public PodeCancelarNFSeOffLineResponse createPodeCancelarNFSeOffLineResponse() {
		return new PodeCancelarNFSeOffLineResponse();
	}

	/**
	 * Create an instance of {@link RetornaInformacoesIntegracaoResponse
	 * }
	 * 
	 */
	public RetornaInformacoesIntegracaoResponse createRetornaInformacoesIntegracaoResponse() {
		return new RetornaInformacoesIntegracaoResponse();
	}

	/**
	 * Create an instance of {@link RetornarQuantidadeNotasFiscaisPerfilResponse }
	 * 
	 */
	public RetornarQuantidadeNotasFiscaisPerfilResponse createRetornarQuantidadeNotasFiscaisPerfilResponse() {
		return new RetornarQuantidadeNotasFiscaisPerfilResponse();
	}

	/**
	 * Create an instance of {@link GetDadosDocumentoResponse
	 * }
	 * 
	 */
	public GetDadosDocumentoResponse createGetDadosDocumentoResponse() {
		return new GetDadosDocumentoResponse();
	}

	/**
	 * Create an instance of {@link RetornarQuantidadeNotasFiscaisPerfil }
	 * 
	 */
	public RetornarQuantidadeNotasFiscaisPerfil createRetornarQuantidadeNotasFiscaisPerfil() {
		return new RetornarQuantidadeNotasFiscaisPerfil();
	}

	/**
	 * Create an instance of {@link GetDadosEnvioOffLineCompactado
	 * }
	 * 
	 */
	public GetDadosEnvioOffLineCompactado createGetDadosEnvioOffLineCompactado() {
		return new GetDadosEnvioOffLineCompactado();
	}

	/**
	 * Create an instance of {@link GetDadosEnvioCompactado }
	 * 
	 */
	public GetDadosEnvioCompactado createGetDadosEnvioCompactado() {
		return new GetDadosEnvioCompactado();
	}

	/**
	 * Create an instance of
	 * {@link VerificaServicoSincronizacaoDesabilitado }
	 * 
	 */
	public VerificaServicoSincronizacaoDesabilitado createVerificaServicoSincronizacaoDesabilitado() {
		return new VerificaServicoSincronizacaoDesabilitado();
	}

	/**
	 * Create an instance of
	 * {@link VerificaAutorizacaoImpressaoDanfseNFSeResponse }
	 * 
	 */
	public VerificaAutorizacaoImpressaoDanfseNFSeResponse createVerificaAutorizacaoImpressaoDanfseNFSeResponse() {
		return new VerificaAutorizacaoImpressaoDanfseNFSeResponse();
	}

	/**
	 * Create an instance of {@link GetDadosExtendidosDocumento
	 * }
	 * 
	 */
	public GetDadosExtendidosDocumento createGetDadosExtendidosDocumento() {
		return new GetDadosExtendidosDocumento();
	}

	/**
	 * Create an instance of {@link RetornarNotaFiscal }
	 * 
	 */
	public RetornarNotaFiscal createRetornarNotaFiscal() {
		return new RetornarNotaFiscal();
	}

	/**
	 * Create an instance of {@link SincronizarStatusNFSeResponse
	 * }
	 * 
	 */
	public SincronizarStatusNFSeResponse createSincronizarStatusNFSeResponse() {
		return new SincronizarStatusNFSeResponse();
	}

	/**
	 * Create an instance of {@link RetornarNotasFiscaisPDFResponse
	 * }
	 * 
	 */
	public RetornarNotasFiscaisPDFResponse createRetornarNotasFiscaisPDFResponse() {
		return new RetornarNotasFiscaisPDFResponse();
	}

	/**
	 * Create an instance of {@link RetornarNotasFiscaisPerfilResponse }
	 * 
	 */
	public RetornarNotasFiscaisPerfilResponse createRetornarNotasFiscaisPerfilResponse() {
		return new RetornarNotasFiscaisPerfilResponse();
	}

	/**
	 * Create an instance of
	 * {@link VerificaAutorizacaoImpressaoDanfseNFSe }
	 * 
	 */
	public VerificaAutorizacaoImpressaoDanfseNFSe createVerificaAutorizacaoImpressaoDanfseNFSe() {
		return new VerificaAutorizacaoImpressaoDanfseNFSe();
	}

	/**
	 * Create an instance of {@link RetornarNotasFiscaisPDFSimplificado
	 * }
	 * 
	 */
	public RetornarNotasFiscaisPDFSimplificado createRetornarNotasFiscaisPDFSimplificado() {
		return new RetornarNotasFiscaisPDFSimplificado();
	}

	/**
	 * Create an instance of {@link RetornarNotasFiscais }
	 * 
	 */
	public RetornarNotasFiscais createRetornarNotasFiscais() {
		return new RetornarNotasFiscais();
	}

	/**
	 * Create an instance of {@link RetornarNotasFiscaisPDFPerfil
	 * }
	 * 
	 */
	public RetornarNotasFiscaisPDFPerfil createRetornarNotasFiscaisPDFPerfil() {
		return new RetornarNotasFiscaisPDFPerfil();
	}

	/**
	 * Create an instance of
	 * {@link RetornarQuantidadeNotasPorStatus }
	 * 
	 */
	public RetornarQuantidadeNotasPorStatus createRetornarQuantidadeNotasPorStatus() {
		return new RetornarQuantidadeNotasPorStatus();
	}

	/**
	 * Create an instance of
	 * {@link RetornarNotasFiscaisPDFPerfilSimplificado }
	 * 
	 */
	public RetornarNotasFiscaisPDFPerfilSimplificado createRetornarNotasFiscaisPDFPerfilSimplificado() {
		return new RetornarNotasFiscaisPDFPerfilSimplificado();
	}

	/**
	 * Create an instance of {@link GetDadosExtendidosDocumentoResponse
	 * }
	 * 
	 */
	public GetDadosExtendidosDocumentoResponse createGetDadosExtendidosDocumentoResponse() {
		return new GetDadosExtendidosDocumentoResponse();
	}

	/**
	 * Create an instance of {@link RetornarRelatorioInutilizacaoResponse }
	 * 
	 */
	public RetornarRelatorioInutilizacaoResponse createRetornarRelatorioInutilizacaoResponse() {
		return new RetornarRelatorioInutilizacaoResponse();
	}

	/**
	 * Create an instance of {@link RetornarNomePadrao }
	 * 
	 */
	public RetornarNomePadrao createRetornarNomePadrao() {
		return new RetornarNomePadrao();
	}

	/**
	 * Create an instance of
	 * {@link RetornarNotasFiscaisPDFSimplificadoResponse
	 * }
	 * 
	 */
	public RetornarNotasFiscaisPDFSimplificadoResponse createRetornarNotasFiscaisPDFSimplificadoResponse() {
		return new RetornarNotasFiscaisPDFSimplificadoResponse();
	}

	/**
	 * Create an instance of {@link GetDadosEnvioCompactadoPerfil }
	 * 
	 */
	public GetDadosEnvioCompactadoPerfil createGetDadosEnvioCompactadoPerfil() {
		return new GetDadosEnvioCompactadoPerfil();
	}

	/**
	 * Create an instance of {@link RetornarNotaFiscalResponse }
	 * 
	 */
	public RetornarNotaFiscalResponse createRetornarNotaFiscalResponse() {
		return new RetornarNotaFiscalResponse();
	}

	/**
	 * Create an instance of
	 * {@link VerificaObrigatoriedadeCodigoMotivoCancelamentoResponse }
	 * 
	 */
	public VerificaObrigatoriedadeCodigoMotivoCancelamentoResponse createVerificaObrigatoriedadeCodigoMotivoCancelamentoResponse() {
		return new VerificaObrigatoriedadeCodigoMotivoCancelamentoResponse();
	}

	/**
	 * Create an instance of {@link GetDadosCancelamentoDocumentoResponse
	 * }
	 * 
	 */
	public GetDadosCancelamentoDocumentoResponse createGetDadosCancelamentoDocumentoResponse() {
		return new GetDadosCancelamentoDocumentoResponse();
	}

	/**
	 * Create an instance of {@link GetDadosEnvioOffLineCompactadoResponse
	 * }
	 * 
	 */
	public GetDadosEnvioOffLineCompactadoResponse createGetDadosEnvioOffLineCompactadoResponse() {
		return new GetDadosEnvioOffLineCompactadoResponse();
	}

	/**
	 * Create an instance of {@link SincronizarNotasFiltro }
	 * 
	 */
	public SincronizarNotasFiltro createSincronizarNotasFiltro() {
		return new SincronizarNotasFiltro();
	}

	/**
	 * Create an instance of {@link RetornarNomeXSDResponse }
	 * 
	 */
	public RetornarNomeXSDResponse createRetornarNomeXSDResponse() {
		return new RetornarNomeXSDResponse();
	}

	/**
	 * Create an instance of {@link RetornarDocumentosERP }
	 * 
	 */
	public RetornarDocumentosERP createRetornarDocumentosERP() {
		return new RetornarDocumentosERP();
	}

	/**
	 * Create an instance of
	 * {@link VerificaServicoCancelamentoDesabilitadoResponse }
	 * 
	 */
	public VerificaServicoCancelamentoDesabilitadoResponse createVerificaServicoCancelamentoDesabilitadoResponse() {
		return new VerificaServicoCancelamentoDesabilitadoResponse();
	}

	/**
	 * Create an instance of {@link DadosResumidosNFSe }
	 * 
	 */
	public DadosResumidosNFSe createDadosResumidosNFSe() {
		// DadosResumidosNFSe, like DadosDistribuicao, has only this plain creator and no element
		// declaration in this registry.
		return new DadosResumidosNFSe();
	}

	/**
	 * Create an instance of {@link RetornarRelatorioInutilizacao }
	 * 
	 */
	public RetornarRelatorioInutilizacao createRetornarRelatorioInutilizacao() {
		return new RetornarRelatorioInutilizacao();
	}

	/**
	 * Create an instance of
	 * {@link VerificaObrigatoriedadeMotivoCancelamento }
	 * 
	 */
	public VerificaObrigatoriedadeMotivoCancelamento createVerificaObrigatoriedadeMotivoCancelamento() {
		return new VerificaObrigatoriedadeMotivoCancelamento();
	}

	/**
	 * Create an instance of {@link SincronizarNotasFiltroResponse }
	 * 
	 */
	public SincronizarNotasFiltroResponse createSincronizarNotasFiltroResponse() {
		return new SincronizarNotasFiltroResponse();
	}

	/**
	 * Create an instance of {@link RetornarNomeXSD }
	 * 
	 */
	public RetornarNomeXSD createRetornarNomeXSD() {
		return new RetornarNomeXSD();
	}

	/**
	 * Create an instance of {@link RetornarQuantidadeNotasPorStatusResponse
	 * }
	 * 
	 */
	public RetornarQuantidadeNotasPorStatusResponse createRetornarQuantidadeNotasPorStatusResponse() {
		return new RetornarQuantidadeNotasPorStatusResponse();
	}

	/**
	 * Create an instance of {@link RetornarNotasFiscaisResponse }
	 * 
	 */
	public RetornarNotasFiscaisResponse createRetornarNotasFiscaisResponse() {
		return new RetornarNotasFiscaisResponse();
	}

	/**
	 * Create an instance of {@link RetornarNotasFiscaisPDFPerfilResponse
	 * }
	 * 
	 */
	public RetornarNotasFiscaisPDFPerfilResponse createRetornarNotasFiscaisPDFPerfilResponse() {
		return new RetornarNotasFiscaisPDFPerfilResponse();
	}

	/**
	 * Create an instance of {@link RetornarNomePadraoResponse }
	 * 
	 */
	public RetornarNomePadraoResponse createRetornarNomePadraoResponse() {
		return new RetornarNomePadraoResponse();
	}

	/**
	 * Create an instance of
	 * {@link RetornarNotasFiscaisPDFPerfilSimplificadoResponse
	 * }
	 * 
	 */
	public RetornarNotasFiscaisPDFPerfilSimplificadoResponse createRetornarNotasFiscaisPDFPerfilSimplificadoResponse() {
		return new RetornarNotasFiscaisPDFPerfilSimplificadoResponse();
	}

	/**
	 * Create an instance of {@link RetornarMotivo }
	 * 
	 */
	public RetornarMotivo createRetornarMotivo() {
		return new RetornarMotivo();
	}

	/**
	 * Create an instance of {@link RetornaInformacoesIntegracao
	 * }
	 * 
	 */
	public RetornaInformacoesIntegracao createRetornaInformacoesIntegracao() {
		return new RetornaInformacoesIntegracao();
	}

	/**
	 * Create an instance of {@link RetornarNotasFiscaisPerfil }
	 * 
	 */
	public RetornarNotasFiscaisPerfil createRetornarNotasFiscaisPerfil() {
		return new RetornarNotasFiscaisPerfil();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarQuantidadeNotasPorStatus }
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarQuantidadeNotasPorStatus")
	public JAXBElement<RetornarQuantidadeNotasPorStatus> createRetornarQuantidadeNotasPorStatus(
			RetornarQuantidadeNotasPorStatus value) {
		// A null third argument makes this a global element: it is not tied to any enclosing class
		// and can be used as a document root. The annotation registers the name the context
		// recognises, and the QName passed here is the name the returned JAXBElement carries, so
		// the two must stay equal. A null value is accepted, and the resulting element reports
		// isNil() as true. The matching reply element is built by
		// createRetornarQuantidadeNotasPorStatusResponse.
		return new JAXBElement<RetornarQuantidadeNotasPorStatus>(
				_RetornarQuantidadeNotasPorStatus_QNAME,
				RetornarQuantidadeNotasPorStatus.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarNotasFiscaisPDFPerfilSimplificadoResponse
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisPDFPerfilSimplificadoResponse")
	public JAXBElement<RetornarNotasFiscaisPDFPerfilSimplificadoResponse> createRetornarNotasFiscaisPDFPerfilSimplificadoResponse(
			RetornarNotasFiscaisPDFPerfilSimplificadoResponse value) {
		// The value wrapped here has a byte[] "return" child, which is declared with a scope at
		// the end of this class.
		return new JAXBElement<RetornarNotasFiscaisPDFPerfilSimplificadoResponse>(
				_RetornarNotasFiscaisPDFPerfilSimplificadoResponse_QNAME,
				RetornarNotasFiscaisPDFPerfilSimplificadoResponse.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarNotaFiscalResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotaFiscalResponse")
	public JAXBElement<RetornarNotaFiscalResponse> createRetornarNotaFiscalResponse(
			RetornarNotaFiscalResponse value) {
		// This is a global element with null scope. Its request counterpart is retornarNotaFiscal,
		// built by createRetornarNotaFiscal(RetornarNotaFiscal).
		return new JAXBElement<RetornarNotaFiscalResponse>(
				_RetornarNotaFiscalResponse_QNAME,
				RetornarNotaFiscalResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarQuantidadeNotasPorStatusResponse
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarQuantidadeNotasPorStatusResponse")
	public JAXBElement<RetornarQuantidadeNotasPorStatusResponse> createRetornarQuantidadeNotasPorStatusResponse(
			RetornarQuantidadeNotasPorStatusResponse value) {
		return new JAXBElement<RetornarQuantidadeNotasPorStatusResponse>(
				_RetornarQuantidadeNotasPorStatusResponse_QNAME,
				RetornarQuantidadeNotasPorStatusResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornaInformacoesIntegracaoResponse
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornaInformacoesIntegracaoResponse")
	public JAXBElement<RetornaInformacoesIntegracaoResponse> createRetornaInformacoesIntegracaoResponse(
			RetornaInformacoesIntegracaoResponse value) {
		return new JAXBElement<RetornaInformacoesIntegracaoResponse>(
				_RetornaInformacoesIntegracaoResponse_QNAME,
				RetornaInformacoesIntegracaoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link SincronizarStatusNFSe }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "sincronizarStatusNFSe")
	public JAXBElement<SincronizarStatusNFSe> createSincronizarStatusNFSe(
			SincronizarStatusNFSe value) {
		// The request and its reply, sincronizarStatusNFSeResponse, are separate global elements
		// in the same namespace. Both QNames must change together if the namespace ever changes.
		return new JAXBElement<SincronizarStatusNFSe>(
				_SincronizarStatusNFSe_QNAME, SincronizarStatusNFSe.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetDadosDocumento }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosDocumento")
	public JAXBElement<GetDadosDocumento> createGetDadosDocumento(
			GetDadosDocumento value) {
		return new JAXBElement<GetDadosDocumento>(_GetDadosDocumento_QNAME,
				GetDadosDocumento.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link VerificaObrigatoriedadeCodigoMotivoCancelamento
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "verificaObrigatoriedadeCodigoMotivoCancelamento")
	public JAXBElement<VerificaObrigatoriedadeCodigoMotivoCancelamento> createVerificaObrigatoriedadeCodigoMotivoCancelamento(
			VerificaObrigatoriedadeCodigoMotivoCancelamento value) {
		return new JAXBElement<VerificaObrigatoriedadeCodigoMotivoCancelamento>(
				_VerificaObrigatoriedadeCodigoMotivoCancelamento_QNAME,
				VerificaObrigatoriedadeCodigoMotivoCancelamento.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornaInformacoesIntegracao }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornaInformacoesIntegracao")
	public JAXBElement<RetornaInformacoesIntegracao> createRetornaInformacoesIntegracao(
			RetornaInformacoesIntegracao value) {
		return new JAXBElement<RetornaInformacoesIntegracao>(
				_RetornaInformacoesIntegracao_QNAME,
				RetornaInformacoesIntegracao.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarNotasFiscaisPDF }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisPDF")
	public JAXBElement<RetornarNotasFiscaisPDF> createRetornarNotasFiscaisPDF(
			RetornarNotasFiscaisPDF value) {
		return new JAXBElement<RetornarNotasFiscaisPDF>(
				_RetornarNotasFiscaisPDF_QNAME, RetornarNotasFiscaisPDF.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarMotivoResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarMotivoResponse")
	public JAXBElement<RetornarMotivoResponse> createRetornarMotivoResponse(
			RetornarMotivoResponse value) {
		return new JAXBElement<RetornarMotivoResponse>(
				_RetornarMotivoResponse_QNAME, RetornarMotivoResponse.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link PodeCancelarNFSeOffLine }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "podeCancelarNFSeOffLine")
	public JAXBElement<PodeCancelarNFSeOffLine> createPodeCancelarNFSeOffLine(
			PodeCancelarNFSeOffLine value) {
		return new JAXBElement<PodeCancelarNFSeOffLine>(
				_PodeCancelarNFSeOffLine_QNAME, PodeCancelarNFSeOffLine.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link VerificaObrigatoriedadeMotivoCancelamento
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "verificaObrigatoriedadeMotivoCancelamento")
	public JAXBElement<VerificaObrigatoriedadeMotivoCancelamento> createVerificaObrigatoriedadeMotivoCancelamento(
			VerificaObrigatoriedadeMotivoCancelamento value) {
		return new JAXBElement<VerificaObrigatoriedadeMotivoCancelamento>(
				_VerificaObrigatoriedadeMotivoCancelamento_QNAME,
				VerificaObrigatoriedadeMotivoCancelamento.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarQuantidadeNotasFiscaisPerfilResponse
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarQuantidadeNotasFiscaisPerfilResponse")
	public JAXBElement<RetornarQuantidadeNotasFiscaisPerfilResponse> createRetornarQuantidadeNotasFiscaisPerfilResponse(
			RetornarQuantidadeNotasFiscaisPerfilResponse value) {
		return new JAXBElement<RetornarQuantidadeNotasFiscaisPerfilResponse>(
				_RetornarQuantidadeNotasFiscaisPerfilResponse_QNAME,
				RetornarQuantidadeNotasFiscaisPerfilResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link VerificaAutorizacaoImpressaoDanfseNFSe }
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "verificaAutorizacaoImpressaoDanfseNFSe")
	public JAXBElement<VerificaAutorizacaoImpressaoDanfseNFSe> createVerificaAutorizacaoImpressaoDanfseNFSe(
			VerificaAutorizacaoImpressaoDanfseNFSe value) {
		return new JAXBElement<VerificaAutorizacaoImpressaoDanfseNFSe>(
				_VerificaAutorizacaoImpressaoDanfseNFSe_QNAME,
				VerificaAutorizacaoImpressaoDanfseNFSe.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarNotasFiscaisPDFResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisPDFResponse")
	public JAXBElement<RetornarNotasFiscaisPDFResponse> createRetornarNotasFiscaisPDFResponse(
			RetornarNotasFiscaisPDFResponse value) {
		// The wrapped response carries a scoped byte[] "return" child, built by
		// createRetornarNotasFiscaisPDFResponseReturn.
		return new JAXBElement<RetornarNotasFiscaisPDFResponse>(
				_RetornarNotasFiscaisPDFResponse_QNAME,
				RetornarNotasFiscaisPDFResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetDadosEnvioCompactadoPerfil }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosEnvioCompactadoPerfil")
	public JAXBElement<GetDadosEnvioCompactadoPerfil> createGetDadosEnvioCompactadoPerfil(
			GetDadosEnvioCompactadoPerfil value) {
		return new JAXBElement<GetDadosEnvioCompactadoPerfil>(
				_GetDadosEnvioCompactadoPerfil_QNAME,
				GetDadosEnvioCompactadoPerfil.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarNotasFiscaisPDFPerfil }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisPDFPerfil")
	public JAXBElement<RetornarNotasFiscaisPDFPerfil> createRetornarNotasFiscaisPDFPerfil(
			RetornarNotasFiscaisPDFPerfil value) {
		return new JAXBElement<RetornarNotasFiscaisPDFPerfil>(
				_RetornarNotasFiscaisPDFPerfil_QNAME,
				RetornarNotasFiscaisPDFPerfil.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarNotasFiscaisPDFPerfilSimplificado
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisPDFPerfilSimplificado")
	public JAXBElement<RetornarNotasFiscaisPDFPerfilSimplificado> createRetornarNotasFiscaisPDFPerfilSimplificado(
			RetornarNotasFiscaisPDFPerfilSimplificado value) {
		return new JAXBElement<RetornarNotasFiscaisPDFPerfilSimplificado>(
				_RetornarNotasFiscaisPDFPerfilSimplificado_QNAME,
				RetornarNotasFiscaisPDFPerfilSimplificado.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarNotasFiscaisPDFSimplificadoResponse
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisPDFSimplificadoResponse")
	public JAXBElement<RetornarNotasFiscaisPDFSimplificadoResponse> createRetornarNotasFiscaisPDFSimplificadoResponse(
			RetornarNotasFiscaisPDFSimplificadoResponse value) {
		// The wrapped response carries a scoped byte[] "return" child, built by
		// createRetornarNotasFiscaisPDFSimplificadoResponseReturn.
		return new JAXBElement<RetornarNotasFiscaisPDFSimplificadoResponse>(
				_RetornarNotasFiscaisPDFSimplificadoResponse_QNAME,
				RetornarNotasFiscaisPDFSimplificadoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarQuantidadeNotasFiscais }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarQuantidadeNotasFiscais")
	public JAXBElement<RetornarQuantidadeNotasFiscais> createRetornarQuantidadeNotasFiscais(
			RetornarQuantidadeNotasFiscais value) {
		return new JAXBElement<RetornarQuantidadeNotasFiscais>(
				_RetornarQuantidadeNotasFiscais_QNAME,
				RetornarQuantidadeNotasFiscais.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link VerificaServicoSincronizacaoDesabilitadoResponse
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "verificaServicoSincronizacaoDesabilitadoResponse")
	public JAXBElement<VerificaServicoSincronizacaoDesabilitadoResponse> createVerificaServicoSincronizacaoDesabilitadoResponse(
			VerificaServicoSincronizacaoDesabilitadoResponse value) {
		return new JAXBElement<VerificaServicoSincronizacaoDesabilitadoResponse>(
				_VerificaServicoSincronizacaoDesabilitadoResponse_QNAME,
				VerificaServicoSincronizacaoDesabilitadoResponse.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarQuantidadeNotasFiscaisPerfil }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarQuantidadeNotasFiscaisPerfil")
	public JAXBElement<RetornarQuantidadeNotasFiscaisPerfil> createRetornarQuantidadeNotasFiscaisPerfil(
			RetornarQuantidadeNotasFiscaisPerfil value) {
		return new JAXBElement<RetornarQuantidadeNotasFiscaisPerfil>(
				_RetornarQuantidadeNotasFiscaisPerfil_QNAME,
				RetornarQuantidadeNotasFiscaisPerfil.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link SincronizarNotasFiltroResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "sincronizarNotasFiltroResponse")
	public JAXBElement<SincronizarNotasFiltroResponse> createSincronizarNotasFiltroResponse(
			SincronizarNotasFiltroResponse value) {
		return new JAXBElement<SincronizarNotasFiltroResponse>(
				_SincronizarNotasFiltroResponse_QNAME,
				SincronizarNotasFiltroResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarNomeXSD }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNomeXSD")
	public JAXBElement<RetornarNomeXSD> createRetornarNomeXSD(
			RetornarNomeXSD value) {
		// retornarNomeXSD follows the same global pattern as the others: its annotation name and
		// the local part of _RetornarNomeXSD_QNAME must stay identical.
		return new JAXBElement<RetornarNomeXSD>(_RetornarNomeXSD_QNAME,
				RetornarNomeXSD.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarNomePadrao }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNomePadrao")
	public JAXBElement<RetornarNomePadrao> createRetornarNomePadrao(
			RetornarNomePadrao value) {
		return new JAXBElement<RetornarNomePadrao>(_RetornarNomePadrao_QNAME,
				RetornarNomePadrao.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link DesistirLote }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "desistirLote")
	public JAXBElement<DesistirLote> createDesistirLote(DesistirLote value) {
		// This request element is paired with desistirLoteResponse, which is wrapped at the end of
		// the global factories. Both use null scope.
		return new JAXBElement<DesistirLote>(_DesistirLote_QNAME,
				DesistirLote.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link VerificaAutorizacaoImpressaoDanfseNFSeResponse
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "verificaAutorizacaoImpressaoDanfseNFSeResponse")
	public JAXBElement<VerificaAutorizacaoImpressaoDanfseNFSeResponse> createVerificaAutorizacaoImpressaoDanfseNFSeResponse(
			VerificaAutorizacaoImpressaoDanfseNFSeResponse value) {
		return new JAXBElement<VerificaAutorizacaoImpressaoDanfseNFSeResponse>(
				_VerificaAutorizacaoImpressaoDanfseNFSeResponse_QNAME,
				VerificaAutorizacaoImpressaoDanfseNFSeResponse.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetDadosEnvioOffLineCompactadoResponse
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosEnvioOffLineCompactadoResponse")
	public JAXBElement<GetDadosEnvioOffLineCompactadoResponse> createGetDadosEnvioOffLineCompactadoResponse(
			GetDadosEnvioOffLineCompactadoResponse value) {
		// The wrapped response carries a scoped byte[] "return" child, built by
		// createGetDadosEnvioOffLineCompactadoResponseReturn.
		return new JAXBElement<GetDadosEnvioOffLineCompactadoResponse>(
				_GetDadosEnvioOffLineCompactadoResponse_QNAME,
				GetDadosEnvioOffLineCompactadoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetDadosEnvioCompactadoResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosEnvioCompactadoResponse")
	public JAXBElement<GetDadosEnvioCompactadoResponse> createGetDadosEnvioCompactadoResponse(
			GetDadosEnvioCompactadoResponse value) {
		// The wrapped response carries a scoped byte[] "return" child, built by
		// createGetDadosEnvioCompactadoResponseReturn.
		return new JAXBElement<GetDadosEnvioCompactadoResponse>(
				_GetDadosEnvioCompactadoResponse_QNAME,
				GetDadosEnvioCompactadoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetDadosExtendidosDocumento }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosExtendidosDocumento")
	public JAXBElement<GetDadosExtendidosDocumento> createGetDadosExtendidosDocumento(
			GetDadosExtendidosDocumento value) {
		return new JAXBElement<GetDadosExtendidosDocumento>(
				_GetDadosExtendidosDocumento_QNAME,
				GetDadosExtendidosDocumento.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link SincronizarStatusNFSeResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "sincronizarStatusNFSeResponse")
	public JAXBElement<SincronizarStatusNFSeResponse> createSincronizarStatusNFSeResponse(
			SincronizarStatusNFSeResponse value) {
		return new JAXBElement<SincronizarStatusNFSeResponse>(
				_SincronizarStatusNFSeResponse_QNAME,
				SincronizarStatusNFSeResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarNotasFiscaisPerfilResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisPerfilResponse")
	public JAXBElement<RetornarNotasFiscaisPerfilResponse> createRetornarNotasFiscaisPerfilResponse(
			RetornarNotasFiscaisPerfilResponse value) {
		return new JAXBElement<RetornarNotasFiscaisPerfilResponse>(
				_RetornarNotasFiscaisPerfilResponse_QNAME,
				RetornarNotasFiscaisPerfilResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarQuantidadeNotasFiscaisResponse }
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarQuantidadeNotasFiscaisResponse")
	public JAXBElement<RetornarQuantidadeNotasFiscaisResponse> createRetornarQuantidadeNotasFiscaisResponse(
			RetornarQuantidadeNotasFiscaisResponse value) {
		return new JAXBElement<RetornarQuantidadeNotasFiscaisResponse>(
				_RetornarQuantidadeNotasFiscaisResponse_QNAME,
				RetornarQuantidadeNotasFiscaisResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link PodeCancelarNFSeOffLineResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "podeCancelarNFSeOffLineResponse")
	public JAXBElement<PodeCancelarNFSeOffLineResponse> createPodeCancelarNFSeOffLineResponse(
			PodeCancelarNFSeOffLineResponse value) {
		return new JAXBElement<PodeCancelarNFSeOffLineResponse>(
				_PodeCancelarNFSeOffLineResponse_QNAME,
				PodeCancelarNFSeOffLineResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarNomeXSDResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNomeXSDResponse")
	public JAXBElement<RetornarNomeXSDResponse> createRetornarNomeXSDResponse(
			RetornarNomeXSDResponse value) {
		return new JAXBElement<RetornarNomeXSDResponse>(
				_RetornarNomeXSDResponse_QNAME, RetornarNomeXSDResponse.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link VerificaObrigatoriedadeCodigoMotivoCancelamentoResponse
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "verificaObrigatoriedadeCodigoMotivoCancelamentoResponse")
	public JAXBElement<VerificaObrigatoriedadeCodigoMotivoCancelamentoResponse> createVerificaObrigatoriedadeCodigoMotivoCancelamentoResponse(
			VerificaObrigatoriedadeCodigoMotivoCancelamentoResponse value) {
		return new JAXBElement<VerificaObrigatoriedadeCodigoMotivoCancelamentoResponse>(
				_VerificaObrigatoriedadeCodigoMotivoCancelamentoResponse_QNAME,
				VerificaObrigatoriedadeCodigoMotivoCancelamentoResponse.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarMotivo }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarMotivo")
	public JAXBElement<RetornarMotivo> createRetornarMotivo(RetornarMotivo value) {
		// retornarMotivo and retornarMotivoResponse are global elements with matching QName
		// constants. Renaming one side without the other would leave a request or reply the
		// context cannot resolve by that name.
		return new JAXBElement<RetornarMotivo>(_RetornarMotivo_QNAME,
				RetornarMotivo.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarNotaFiscal }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotaFiscal")
	public JAXBElement<RetornarNotaFiscal> createRetornarNotaFiscal(
			RetornarNotaFiscal value) {
		return new JAXBElement<RetornarNotaFiscal>(_RetornarNotaFiscal_QNAME,
				RetornarNotaFiscal.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetDadosEnvioOffLineCompactado }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosEnvioOffLineCompactado")
	public JAXBElement<GetDadosEnvioOffLineCompactado> createGetDadosEnvioOffLineCompactado(
			GetDadosEnvioOffLineCompactado value) {
		return new JAXBElement<GetDadosEnvioOffLineCompactado>(
				_GetDadosEnvioOffLineCompactado_QNAME,
				GetDadosEnvioOffLineCompactado.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetDadosExtendidosDocumentoResponse
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosExtendidosDocumentoResponse")
	public JAXBElement<GetDadosExtendidosDocumentoResponse> createGetDadosExtendidosDocumentoResponse(
			GetDadosExtendidosDocumentoResponse value) {
		// The wrapped response carries a scoped byte[] "return" child, built by
		// createGetDadosExtendidosDocumentoResponseReturn.
		return new JAXBElement<GetDadosExtendidosDocumentoResponse>(
				_GetDadosExtendidosDocumentoResponse_QNAME,
				GetDadosExtendidosDocumentoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetDadosDocumentoNFSe }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosDocumentoNFSe")
	public JAXBElement<GetDadosDocumentoNFSe> createGetDadosDocumentoNFSe(
			GetDadosDocumentoNFSe value) {
		return new JAXBElement<GetDadosDocumentoNFSe>(
				_GetDadosDocumentoNFSe_QNAME, GetDadosDocumentoNFSe.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetDadosEnvioCompactadoPerfilResponse
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosEnvioCompactadoPerfilResponse")
	public JAXBElement<GetDadosEnvioCompactadoPerfilResponse> createGetDadosEnvioCompactadoPerfilResponse(
			GetDadosEnvioCompactadoPerfilResponse value) {
		// The wrapped response carries a scoped byte[] "return" child. The QName constant for that
		// child is named after this response but is shared by all the scoped factories.
		return new JAXBElement<GetDadosEnvioCompactadoPerfilResponse>(
				_GetDadosEnvioCompactadoPerfilResponse_QNAME,
				GetDadosEnvioCompactadoPerfilResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetDadosCancelamentoDocumentoResponse
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosCancelamentoDocumentoResponse")
	public JAXBElement<GetDadosCancelamentoDocumentoResponse> createGetDadosCancelamentoDocumentoResponse(
			GetDadosCancelamentoDocumentoResponse value) {
		// The wrapped response carries a scoped byte[] "return" child, built by
		// createGetDadosCancelamentoDocumentoResponseReturn.
		return new JAXBElement<GetDadosCancelamentoDocumentoResponse>(
				_GetDadosCancelamentoDocumentoResponse_QNAME,
				GetDadosCancelamentoDocumentoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetDadosNatalEnvioResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosNatalEnvioResponse")
	public JAXBElement<GetDadosNatalEnvioResponse> createGetDadosNatalEnvioResponse(
			GetDadosNatalEnvioResponse value) {
		return new JAXBElement<GetDadosNatalEnvioResponse>(
				_GetDadosNatalEnvioResponse_QNAME,
				GetDadosNatalEnvioResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarNotasFiscaisPDFPerfilResponse
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisPDFPerfilResponse")
	public JAXBElement<RetornarNotasFiscaisPDFPerfilResponse> createRetornarNotasFiscaisPDFPerfilResponse(
			RetornarNotasFiscaisPDFPerfilResponse value) {
		// The wrapped response carries a scoped byte[] "return" child, built by
		// createRetornarNotasFiscaisPDFPerfilResponseReturn.
		return new JAXBElement<RetornarNotasFiscaisPDFPerfilResponse>(
				_RetornarNotasFiscaisPDFPerfilResponse_QNAME,
				RetornarNotasFiscaisPDFPerfilResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarNotasFiscais }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscais")
	public JAXBElement<RetornarNotasFiscais> createRetornarNotasFiscais(
			RetornarNotasFiscais value) {
		return new JAXBElement<RetornarNotasFiscais>(
				_RetornarNotasFiscais_QNAME, RetornarNotasFiscais.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetDadosCancelamentoDocumento }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosCancelamentoDocumento")
	public JAXBElement<GetDadosCancelamentoDocumento> createGetDadosCancelamentoDocumento(
			GetDadosCancelamentoDocumento value) {
		return new JAXBElement<GetDadosCancelamentoDocumento>(
				_GetDadosCancelamentoDocumento_QNAME,
				GetDadosCancelamentoDocumento.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetDadosNatalEnvio }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosNatalEnvio")
	public JAXBElement<GetDadosNatalEnvio> createGetDadosNatalEnvio(
			GetDadosNatalEnvio value) {
		// getDadosNatalEnvio and its response are ordinary global elements. The response has no
		// scoped byte[] child declared in this class.
		return new JAXBElement<GetDadosNatalEnvio>(_GetDadosNatalEnvio_QNAME,
				GetDadosNatalEnvio.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link SincronizarNotasFiltro }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "sincronizarNotasFiltro")
	public JAXBElement<SincronizarNotasFiltro> createSincronizarNotasFiltro(
			SincronizarNotasFiltro value) {
		return new JAXBElement<SincronizarNotasFiltro>(
				_SincronizarNotasFiltro_QNAME, SincronizarNotasFiltro.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarRelatorioInutilizacaoResponse
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarRelatorioInutilizacaoResponse")
	public JAXBElement<RetornarRelatorioInutilizacaoResponse> createRetornarRelatorioInutilizacaoResponse(
			RetornarRelatorioInutilizacaoResponse value) {
		// The wrapped response carries a scoped byte[] "return" child, built by
		// createRetornarRelatorioInutilizacaoResponseReturn.
		return new JAXBElement<RetornarRelatorioInutilizacaoResponse>(
				_RetornarRelatorioInutilizacaoResponse_QNAME,
				RetornarRelatorioInutilizacaoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link VerificaServicoSincronizacaoDesabilitado
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "verificaServicoSincronizacaoDesabilitado")
	public JAXBElement<VerificaServicoSincronizacaoDesabilitado> createVerificaServicoSincronizacaoDesabilitado(
			VerificaServicoSincronizacaoDesabilitado value) {
		return new JAXBElement<VerificaServicoSincronizacaoDesabilitado>(
				_VerificaServicoSincronizacaoDesabilitado_QNAME,
				VerificaServicoSincronizacaoDesabilitado.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarNotasFiscaisResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisResponse")
	public JAXBElement<RetornarNotasFiscaisResponse> createRetornarNotasFiscaisResponse(
			RetornarNotasFiscaisResponse value) {
		return new JAXBElement<RetornarNotasFiscaisResponse>(
				_RetornarNotasFiscaisResponse_QNAME,
				RetornarNotasFiscaisResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link VerificaObrigatoriedadeMotivoCancelamentoResponse
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "verificaObrigatoriedadeMotivoCancelamentoResponse")
	public JAXBElement<VerificaObrigatoriedadeMotivoCancelamentoResponse> createVerificaObrigatoriedadeMotivoCancelamentoResponse(
			VerificaObrigatoriedadeMotivoCancelamentoResponse value) {
		return new JAXBElement<VerificaObrigatoriedadeMotivoCancelamentoResponse>(
				_VerificaObrigatoriedadeMotivoCancelamentoResponse_QNAME,
				VerificaObrigatoriedadeMotivoCancelamentoResponse.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetDadosDocumentoNFSeResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosDocumentoNFSeResponse")
	public JAXBElement<GetDadosDocumentoNFSeResponse> createGetDadosDocumentoNFSeResponse(
			GetDadosDocumentoNFSeResponse value) {
		// The wrapped response carries a scoped byte[] "return" child, built by
		// createGetDadosDocumentoNFSeResponseReturn.
		return new JAXBElement<GetDadosDocumentoNFSeResponse>(
				_GetDadosDocumentoNFSeResponse_QNAME,
				GetDadosDocumentoNFSeResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarDocumentosERP }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarDocumentosERP")
	public JAXBElement<RetornarDocumentosERP> createRetornarDocumentosERP(
			RetornarDocumentosERP value) {
		return new JAXBElement<RetornarDocumentosERP>(
				_RetornarDocumentosERP_QNAME, RetornarDocumentosERP.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarNomePadraoResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNomePadraoResponse")
	public JAXBElement<RetornarNomePadraoResponse> createRetornarNomePadraoResponse(
			RetornarNomePadraoResponse value) {
		return new JAXBElement<RetornarNomePadraoResponse>(
				_RetornarNomePadraoResponse_QNAME,
				RetornarNomePadraoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link VerificaServicoCancelamentoDesabilitadoResponse
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "verificaServicoCancelamentoDesabilitadoResponse")
	public JAXBElement<VerificaServicoCancelamentoDesabilitadoResponse> createVerificaServicoCancelamentoDesabilitadoResponse(
			VerificaServicoCancelamentoDesabilitadoResponse value) {
		return new JAXBElement<VerificaServicoCancelamentoDesabilitadoResponse>(
				_VerificaServicoCancelamentoDesabilitadoResponse_QNAME,
				VerificaServicoCancelamentoDesabilitadoResponse.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetDadosEnvioCompactado }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosEnvioCompactado")
	public JAXBElement<GetDadosEnvioCompactado> createGetDadosEnvioCompactado(
			GetDadosEnvioCompactado value) {
		return new JAXBElement<GetDadosEnvioCompactado>(
				_GetDadosEnvioCompactado_QNAME, GetDadosEnvioCompactado.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link VerificaServicoCancelamentoDesabilitado
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "verificaServicoCancelamentoDesabilitado")
	public JAXBElement<VerificaServicoCancelamentoDesabilitado> createVerificaServicoCancelamentoDesabilitado(
			VerificaServicoCancelamentoDesabilitado value) {
		return new JAXBElement<VerificaServicoCancelamentoDesabilitado>(
				_VerificaServicoCancelamentoDesabilitado_QNAME,
				VerificaServicoCancelamentoDesabilitado.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarRelatorioInutilizacao }
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarRelatorioInutilizacao")
	public JAXBElement<RetornarRelatorioInutilizacao> createRetornarRelatorioInutilizacao(
			RetornarRelatorioInutilizacao value) {
		return new JAXBElement<RetornarRelatorioInutilizacao>(
				_RetornarRelatorioInutilizacao_QNAME,
				RetornarRelatorioInutilizacao.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarNotasFiscaisPerfil }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisPerfil")
	public JAXBElement<RetornarNotasFiscaisPerfil> createRetornarNotasFiscaisPerfil(
			RetornarNotasFiscaisPerfil value) {
		return new JAXBElement<RetornarNotasFiscaisPerfil>(
				_RetornarNotasFiscaisPerfil_QNAME,
				RetornarNotasFiscaisPerfil.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarNotasFiscaisPDFSimplificado
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisPDFSimplificado")
	public JAXBElement<RetornarNotasFiscaisPDFSimplificado> createRetornarNotasFiscaisPDFSimplificado(
			RetornarNotasFiscaisPDFSimplificado value) {
		return new JAXBElement<RetornarNotasFiscaisPDFSimplificado>(
				_RetornarNotasFiscaisPDFSimplificado_QNAME,
				RetornarNotasFiscaisPDFSimplificado.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetDadosDocumentoResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosDocumentoResponse")
	public JAXBElement<GetDadosDocumentoResponse> createGetDadosDocumentoResponse(
			GetDadosDocumentoResponse value) {
		// The wrapped response carries a scoped byte[] "return" child, built by
		// createGetDadosDocumentoResponseReturn.
		return new JAXBElement<GetDadosDocumentoResponse>(
				_GetDadosDocumentoResponse_QNAME,
				GetDadosDocumentoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarDocumentosERPResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarDocumentosERPResponse")
	public JAXBElement<RetornarDocumentosERPResponse> createRetornarDocumentosERPResponse(
			RetornarDocumentosERPResponse value) {
		return new JAXBElement<RetornarDocumentosERPResponse>(
				_RetornarDocumentosERPResponse_QNAME,
				RetornarDocumentosERPResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link DesistirLoteResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "desistirLoteResponse")
	public JAXBElement<DesistirLoteResponse> createDesistirLoteResponse(
			DesistirLoteResponse value) {
		// This is the last global element factory. Every global declaration here uses a distinct
		// local name in the one service namespace, and a repeated global name would clash when the
		// context is built.
		return new JAXBElement<DesistirLoteResponse>(_DesistirLoteResponse_QNAME,
				DesistirLoteResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = GetDadosEnvioCompactadoPerfilResponse.class)
	public JAXBElement<byte[]> createGetDadosEnvioCompactadoPerfilResponseReturn(
			byte[] value) {
		// Unlike the global factories above, this one passes the enclosing response class as the
		// third constructor argument. That argument matches the scope attribute on the annotation.
		// The name "return" is declared twelve times in this class, and the declarations differ
		// only in their scope, so each one applies only to "return" children of its own response
		// class. Within one scope a name may be declared once, so a second declaration for the
		// same scope would conflict. JAXB maps byte[] to xs:base64Binary by default, so the bytes
		// travel as base64 text inside the element.
		return new JAXBElement<byte[]>(
				_GetDadosEnvioCompactadoPerfilResponseReturn_QNAME,
				byte[].class, GetDadosEnvioCompactadoPerfilResponse.class,
				((byte[]) value));
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = GetDadosDocumentoNFSeResponse.class)
	public JAXBElement<byte[]> createGetDadosDocumentoNFSeResponseReturn(
			byte[] value) {
		// This uses the same shared unqualified QName as the factory above; only the scope class
		// differs. When copying one of these methods for another response type, change the
		// annotation's scope and the third constructor argument together. Otherwise the element is
		// registered for one class and built for another.
		return new JAXBElement<byte[]>(
				_GetDadosEnvioCompactadoPerfilResponseReturn_QNAME,
				byte[].class, GetDadosDocumentoNFSeResponse.class,
				((byte[]) value));
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = GetDadosExtendidosDocumentoResponse.class)
	public JAXBElement<byte[]> createGetDadosExtendidosDocumentoResponseReturn(
			byte[] value) {
		// A "return" child read from a GetDadosExtendidosDocumentoResponse body is resolved
		// through this scoped declaration and yields a JAXBElement holding byte[]. A null value is
		// accepted, and the resulting element reports isNil() as true.
		return new JAXBElement<byte[]>(
				_GetDadosEnvioCompactadoPerfilResponseReturn_QNAME,
				byte[].class, GetDadosExtendidosDocumentoResponse.class,
				((byte[]) value));
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = RetornarRelatorioInutilizacaoResponse.class)
	public JAXBElement<byte[]> createRetornarRelatorioInutilizacaoResponseReturn(
			byte[] value) {
		// This is the byte[] payload of RetornarRelatorioInutilizacaoResponse. It shares the
		// unqualified "return" name with the other scoped factories, so only the scope tells them
		// apart.
		return new JAXBElement<byte[]>(
				_GetDadosEnvioCompactadoPerfilResponseReturn_QNAME,
				byte[].class, RetornarRelatorioInutilizacaoResponse.class,
				((byte[]) value));
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = RetornarNotasFiscaisPDFSimplificadoResponse.class)
	public JAXBElement<byte[]> createRetornarNotasFiscaisPDFSimplificadoResponseReturn(
			byte[] value) {
		// This is the scoped "return" element for RetornarNotasFiscaisPDFSimplificadoResponse. The
		// type argument and the declared type must both stay byte[]. A different declared type
		// would no longer match the base64Binary binding the other eleven scoped declarations
		// share.
		return new JAXBElement<byte[]>(
				_GetDadosEnvioCompactadoPerfilResponseReturn_QNAME,
				byte[].class,
				RetornarNotasFiscaisPDFSimplificadoResponse.class,
				((byte[]) value));
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = GetDadosDocumentoResponse.class)
	public JAXBElement<byte[]> createGetDadosDocumentoResponseReturn(
			byte[] value) {
		// This is the scoped "return" element for GetDadosDocumentoResponse. Its request
		// counterpart is the global getDadosDocumento element, which has no scoped child declared
		// here.
		return new JAXBElement<byte[]>(
				_GetDadosEnvioCompactadoPerfilResponseReturn_QNAME,
				byte[].class, GetDadosDocumentoResponse.class,
				((byte[]) value));
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = RetornarNotasFiscaisPDFResponse.class)
	public JAXBElement<byte[]> createRetornarNotasFiscaisPDFResponseReturn(
			byte[] value) {
		// This is the scoped "return" element for RetornarNotasFiscaisPDFResponse. The Perfil,
		// Simplificado and PerfilSimplificado variants of this response each get their own factory
		// below or above, because scope is per class.
		return new JAXBElement<byte[]>(
				_GetDadosEnvioCompactadoPerfilResponseReturn_QNAME,
				byte[].class, RetornarNotasFiscaisPDFResponse.class,
				((byte[]) value));
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = GetDadosCancelamentoDocumentoResponse.class)
	public JAXBElement<byte[]> createGetDadosCancelamentoDocumentoResponseReturn(
			byte[] value) {
		// This is the scoped "return" element for GetDadosCancelamentoDocumentoResponse. Of the
		// cancellation-related responses, this is the only one with a byte[] child declared in
		// this registry.
		return new JAXBElement<byte[]>(
				_GetDadosEnvioCompactadoPerfilResponseReturn_QNAME,
				byte[].class, GetDadosCancelamentoDocumentoResponse.class,
				((byte[]) value));
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = GetDadosEnvioCompactadoResponse.class)
	public JAXBElement<byte[]> createGetDadosEnvioCompactadoResponseReturn(
			byte[] value) {
		// This is the scoped "return" element for GetDadosEnvioCompactadoResponse. The OffLine and
		// Perfil variants have separate declarations, because each names a different scope class.
		return new JAXBElement<byte[]>(
				_GetDadosEnvioCompactadoPerfilResponseReturn_QNAME,
				byte[].class, GetDadosEnvioCompactadoResponse.class,
				((byte[]) value));
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = GetDadosEnvioOffLineCompactadoResponse.class)
	public JAXBElement<byte[]> createGetDadosEnvioOffLineCompactadoResponseReturn(
			byte[] value) {
		// This is the scoped "return" element for GetDadosEnvioOffLineCompactadoResponse. It has
		// the same QName and declared type as its neighbours and differs only in scope.
		return new JAXBElement<byte[]>(
				_GetDadosEnvioCompactadoPerfilResponseReturn_QNAME,
				byte[].class, GetDadosEnvioOffLineCompactadoResponse.class,
				((byte[]) value));
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = RetornarNotasFiscaisPDFPerfilResponse.class)
	public JAXBElement<byte[]> createRetornarNotasFiscaisPDFPerfilResponseReturn(
			byte[] value) {
		// This is the scoped "return" element for RetornarNotasFiscaisPDFPerfilResponse.
		return new JAXBElement<byte[]>(
				_GetDadosEnvioCompactadoPerfilResponseReturn_QNAME,
				byte[].class, RetornarNotasFiscaisPDFPerfilResponse.class,
				((byte[]) value));
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = RetornarNotasFiscaisPDFPerfilSimplificadoResponse.class)
	public JAXBElement<byte[]> createRetornarNotasFiscaisPDFPerfilSimplificadoResponseReturn(
			byte[] value) {
		// This is the last of the twelve scoped "return" declarations, for
		// RetornarNotasFiscaisPDFPerfilSimplificadoResponse. A new response class with a byte[]
		// "return" child needs its own method in this form, because none of the existing scopes
		// cover it.
		return new JAXBElement<byte[]>(
				_GetDadosEnvioCompactadoPerfilResponseReturn_QNAME,
				byte[].class,
				RetornarNotasFiscaisPDFPerfilSimplificadoResponse.class,
				((byte[]) value));
	}

}
