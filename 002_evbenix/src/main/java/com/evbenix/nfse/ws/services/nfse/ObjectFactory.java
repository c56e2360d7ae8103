package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.evbenix.nfse.ws.services.nfse package.
 * <p>
 * An ObjectFactory allows you to programmatically construct new instances of
 * the Java representation for XML content. The Java representation of XML
 * content can consist of schema derived interfaces and classes representing the
 * binding of schema type definitions, element declarations and model groups.
 * Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	private final static QName _RetornarNotasFiscaisPDFPerfilSimplificadoResponse_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"retornarNotasFiscaisPDFPerfilSimplificadoResponse");
	/**
	 * Each request constant here has a partner with the Response suffix, declared elsewhere in
	 * this block rather than next to it.
	 */
	private final static QName _RetornarQuantidadeNotasPorStatus_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"retornarQuantidadeNotasPorStatus");
	private final static QName _RetornarQuantidadeNotasPorStatusResponse_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"retornarQuantidadeNotasPorStatusResponse");
	private final static QName _RetornarNotaFiscalResponse_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"retornarNotaFiscalResponse");
	private final static QName _RetornaInformacoesIntegracaoResponse_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"retornaInformacoesIntegracaoResponse");
	private final static QName _SincronizarStatusNFSe_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/", "sincronizarStatusNFSe");
	private final static QName _GetDadosDocumento_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/", "getDadosDocumento");
	/**
	 * Differs from _VerificaObrigatoriedadeMotivoCancelamento_QNAME only by "Codigo". The two
	 * elements are separate and must not be merged.
	 */
	private final static QName _VerificaObrigatoriedadeCodigoMotivoCancelamento_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"verificaObrigatoriedadeCodigoMotivoCancelamento");
	private final static QName _RetornaInformacoesIntegracao_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"retornaInformacoesIntegracao");
	private final static QName _UploadDocumentosOfflineResponse_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"uploadDocumentosOfflineResponse");
	private final static QName _RetornarNotasFiscaisPDF_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"retornarNotasFiscaisPDF");
	private final static QName _RetornarMotivoResponse_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"retornarMotivoResponse");
	private final static QName _EnviarEmailVariosDocsFiltro_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"enviarEmailVariosDocsFiltro");
	private final static QName _PodeCancelarNFSeOffLine_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"podeCancelarNFSeOffLine");
	private final static QName _VerificaObrigatoriedadeMotivoCancelamento_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"verificaObrigatoriedadeMotivoCancelamento");
	private final static QName _RetornarQuantidadeNotasFiscaisPerfilResponse_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"retornarQuantidadeNotasFiscaisPerfilResponse");
	private final static QName _VerificaAutorizacaoImpressaoDanfseNFSe_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"verificaAutorizacaoImpressaoDanfseNFSe");
	private final static QName _RetornarNotasFiscaisPDFResponse_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"retornarNotasFiscaisPDFResponse");
	private final static QName _GetDadosEnvioCompactadoPerfil_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"getDadosEnvioCompactadoPerfil");
	private final static QName _RetornarNotasFiscaisXLSPerfilSimplificadoResponse_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"retornarNotasFiscaisXLSPerfilSimplificadoResponse");
	private final static QName _RetornarNotasFiscaisXLSPerfil_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"retornarNotasFiscaisXLSPerfil");
	private final static QName _GetDadosXmlLayoutUnicoDocumento_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"getDadosXmlLayoutUnicoDocumento");
	private final static QName _RetornarNotasFiscaisPDFPerfil_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"retornarNotasFiscaisPDFPerfil");
	private final static QName _RetornarNotasFiscaisPDFPerfilSimplificado_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"retornarNotasFiscaisPDFPerfilSimplificado");
	private final static QName _RetornarNotasFiscaisPDFSimplificadoResponse_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"retornarNotasFiscaisPDFSimplificadoResponse");
	/**
	 * The local names keep the mixed case of the wire names, as in
	 * "isIntegracaoEspecialIndaiatuba" here. Changing the case makes a different element.
	 */
	private final static QName _IsIntegracaoEspecialIndaiatubaResponse_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"isIntegracaoEspecialIndaiatubaResponse");
	private final static QName _RetornarQuantidadeNotasFiscais_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"retornarQuantidadeNotasFiscais");
	private final static QName _RetornarNotasFiscaisCNPJ_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"retornarNotasFiscaisCNPJ");
	private final static QName _VerificaServicoSincronizacaoDesabilitadoResponse_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"verificaServicoSincronizacaoDesabilitadoResponse");
	private final static QName _RetornarQuantidadeNotasFiscaisPerfil_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"retornarQuantidadeNotasFiscaisPerfil");
	private final static QName _SincronizarNotasFiltroResponse_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"sincronizarNotasFiltroResponse");
	private final static QName _RetornarNomeXSD_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/", "retornarNomeXSD");
	private final static QName _ExisteConfiguracaoIndaiatuba_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"existeConfiguracaoIndaiatuba");
	private final static QName _RetornarNotasFiscaisXLSSimplificadoResponse_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"retornarNotasFiscaisXLSSimplificadoResponse");
	private final static QName _DesistirLote_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/", "desistirLote");
	private final static QName _GetDadosEnvioOffLineCompactadoResponse_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"getDadosEnvioOffLineCompactadoResponse");
	private final static QName _VerificaAutorizacaoImpressaoDanfseNFSeResponse_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"verificaAutorizacaoImpressaoDanfseNFSeResponse");
	private final static QName _GetDadosEnvioCompactadoResponse_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"getDadosEnvioCompactadoResponse");
	private final static QName _GetDadosExtendidosDocumento_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"getDadosExtendidosDocumento");
	/**
	 * The Offline element is separate from verificaServicoCancelamentoDesabilitado. Both pairs of
	 * request and response constants are needed.
	 */
	private final static QName _VerificaServicoCancelamentoDesabilitadoOffline_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"verificaServicoCancelamentoDesabilitadoOffline");
	private final static QName _SincronizarStatusNFSeResponse_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"sincronizarStatusNFSeResponse");
	private final static QName _RetornarNotasFiscaisPerfilResponse_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"retornarNotasFiscaisPerfilResponse");
	private final static QName _IsIntegracaoEspecialIndaiatuba_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"isIntegracaoEspecialIndaiatuba");
	private final static QName _RetornarQuantidadeNotasFiscaisResponse_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"retornarQuantidadeNotasFiscaisResponse");
	private final static QName _PodeCancelarNFSeOffLineResponse_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"podeCancelarNFSeOffLineResponse");
	private final static QName _RetornarNomeXSDResponse_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/", "retornarNomeXSDResponse");
	private final static QName _RetornarNotasFiscaisXLSSimplificado_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"retornarNotasFiscaisXLSSimplificado");
	private final static QName _VerificaObrigatoriedadeCodigoMotivoCancelamentoResponse_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"verificaObrigatoriedadeCodigoMotivoCancelamentoResponse");
	private final static QName _RetornarMotivo_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/", "retornarMotivo");
	private final static QName _RetornarNotaFiscal_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/", "retornarNotaFiscal");
	private final static QName _GetDadosEnvioOffLineCompactado_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"getDadosEnvioOffLineCompactado");
	private final static QName _GetDadosExtendidosDocumentoResponse_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"getDadosExtendidosDocumentoResponse");
	private final static QName _GetDadosDocumentoNFSe_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/", "getDadosDocumentoNFSe");
	private final static QName _GetDadosCancelamentoDocumentoResponse_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"getDadosCancelamentoDocumentoResponse");
	private final static QName _ExisteConfiguracaoIndaiatubaResponse_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"existeConfiguracaoIndaiatubaResponse");
	private final static QName _EnviarEmailVariosDocsFiltroResponse_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"enviarEmailVariosDocsFiltroResponse");
	private final static QName _GetDadosEnvioCompactadoPerfilResponse_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"getDadosEnvioCompactadoPerfilResponse");
	private final static QName _RetornarNotasFiscaisXLSResponse_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"retornarNotasFiscaisXLSResponse");
	private final static QName _RetornarNotasFiscaisPDFPerfilResponse_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/",
			"retornarNotasFiscaisPDFPerfilResponse");
	private final static QName _RetornarNotasFiscais_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/", "retornarNotasFiscais");
	private final static QName _GetDadosCancelamentoDocumento_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/", "getDadosCancelamentoDocumento");
	private final static QName _RetornarQuantidadeNotasFiscaisCNPJ_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/", "retornarQuantidadeNotasFiscaisCNPJ");
	private final static QName _VerificaServicoCancelamentoDesabilitadoOfflineResponse_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/", "verificaServicoCancelamentoDesabilitadoOfflineResponse");
	private final static QName _SincronizarNotasFiltro_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/", "sincronizarNotasFiltro");
	private final static QName _RetornarRelatorioInutilizacaoResponse_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/", "retornarRelatorioInutilizacaoResponse");
	private final static QName _VerificaServicoSincronizacaoDesabilitado_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/", "verificaServicoSincronizacaoDesabilitado");
	private final static QName _RetornarNotasFiscaisResponse_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/", "retornarNotasFiscaisResponse");
	private final static QName _RetornarNotasFiscaisXLSPerfilSimplificado_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/", "retornarNotasFiscaisXLSPerfilSimplificado");
	private final static QName _UploadDocumentosOffline_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/", "uploadDocumentosOffline");
	private final static QName _VerificaObrigatoriedadeMotivoCancelamentoResponse_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/", "verificaObrigatoriedadeMotivoCancelamentoResponse");
	private final static QName _GetDadosDocumentoNFSeResponse_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/", "getDadosDocumentoNFSeResponse");
	private final static QName _RetornarNotasFiscaisCNPJResponse_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/", "retornarNotasFiscaisCNPJResponse");
	private final static QName _RetornarDocumentosERP_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/", "retornarDocumentosERP");
	private final static QName _VerificaServicoCancelamentoDesabilitadoResponse_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/", "verificaServicoCancelamentoDesabilitadoResponse");
	private final static QName _GetDadosEnvioCompactado_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/", "getDadosEnvioCompactado");
	private final static QName _RetornarNotasFiscaisXLS_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/", "retornarNotasFiscaisXLS");
	private final static QName _RetornarRelatorioInutilizacao_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/", "retornarRelatorioInutilizacao");
	private final static QName _VerificaServicoCancelamentoDesabilitado_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/", "verificaServicoCancelamentoDesabilitado");
	private final static QName _RetornarNotasFiscaisPerfil_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/", "retornarNotasFiscaisPerfil");
	private final static QName _RetornarNotasFiscaisPDFSimplificado_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/", "retornarNotasFiscaisPDFSimplificado");
	private final static QName _RetornarDocumentosERPResponse_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/", "retornarDocumentosERPResponse");
	private final static QName _GetDadosDocumentoResponse_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/", "getDadosDocumentoResponse");
	/**
	 * Capitalized local name. It must stay spelled exactly as in the annotation on the JAXBElement
	 * factory for EmitenteNotFoundException.
	 */
	private final static QName _EmitenteNotFoundException_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/", "EmitenteNotFoundException");
	private final static QName _DesistirLoteResponse_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/", "desistirLoteResponse");
	private final static QName _RetornarNotasFiscaisXLSPerfilResponse_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/", "retornarNotasFiscaisXLSPerfilResponse");
	private final static QName _RetornarQuantidadeNotasFiscaisCNPJResponse_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/", "retornarQuantidadeNotasFiscaisCNPJResponse");
	private final static QName _GetDadosXmlLayoutUnicoDocumentoResponse_QNAME = new QName(
			"http://nfse.services.ws.nfse.evbenix.com/", "getDadosXmlLayoutUnicoDocumentoResponse");
	/**
	 * The empty namespace makes "return" an unqualified element, written without a prefix inside
	 * the namespace-qualified response wrappers. This one constant serves all seventeen scoped
	 * "return" declarations below, so changing its local name or namespace renames the payload
	 * element in every one of those responses at once. The constant is named only after the first
	 * scope that uses it.
	 */
	private final static QName _GetDadosEnvioOffLineCompactadoResponseReturn_QNAME = new QName(
			"", "return");
	/**
	 * Unqualified, like "return", but declared only for the UploadDocumentosOffline scope. It is
	 * the only scoped element in this factory that has its own QName constant.
	 */
	private final static QName _UploadDocumentosOfflineArquivo_QNAME = new QName(
			"", "arquivo");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: com.evbenix.nfse.ws.services.nfse
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link RetornarNotasFiscaisPerfil }
	 * 
	 */
	public RetornarNotasFiscaisPerfil createRetornarNotasFiscaisPerfil() {
		// Each no-arg factory returns a new, unshared instance. The factory holds no fields of its
		// own, so one ObjectFactory can be used by any number of callers.
		return new RetornarNotasFiscaisPerfil();
	}

	/**
	 * Create an instance of {@link SincronizarNotasFiltro }
	 * 
	 */
	public SincronizarNotasFiltro createSincronizarNotasFiltro() {
		return new SincronizarNotasFiltro();
	}

	/**
	 * Create an instance of {@link GetDadosEnvioOffLineCompactadoResponse }
	 * 
	 */
	public GetDadosEnvioOffLineCompactadoResponse createGetDadosEnvioOffLineCompactadoResponse() {
		return new GetDadosEnvioOffLineCompactadoResponse();
	}

	/**
	 * Create an instance of {@link GetDadosEnvioCompactadoResponse }
	 * 
	 */
	public GetDadosEnvioCompactadoResponse createGetDadosEnvioCompactadoResponse() {
		return new GetDadosEnvioCompactadoResponse();
	}

	/**
	 * Create an instance of {@link RetornarNotasFiscaisCNPJResponse }
	 * 
	 */
	public RetornarNotasFiscaisCNPJResponse createRetornarNotasFiscaisCNPJResponse() {
		return new RetornarNotasFiscaisCNPJResponse();
	}

	/**
	 * Create an instance of {@link RetornarNomeXSDResponse }
	 * 
	 */
	public RetornarNomeXSDResponse createRetornarNomeXSDResponse() {
		return new RetornarNomeXSDResponse();
	}

	/**
	 * Create an instance of {@link VerificaObrigatoriedadeCodigoMotivoCancelamento }
	 * 
	 */
	public VerificaObrigatoriedadeCodigoMotivoCancelamento createVerificaObrigatoriedadeCodigoMotivoCancelamento() {
		return new VerificaObrigatoriedadeCodigoMotivoCancelamento();
	}

	/**
	 * Create an instance of {@link GetDadosExtendidosDocumento }
	 * 
	 */
	public GetDadosExtendidosDocumento createGetDadosExtendidosDocumento() {
		return new GetDadosExtendidosDocumento();
	}

	/**
	 * Create an instance of {@link RetornaInformacoesIntegracaoResponse }
	 * 
	 */
	public RetornaInformacoesIntegracaoResponse createRetornaInformacoesIntegracaoResponse() {
		return new RetornaInformacoesIntegracaoResponse();
	}

	/**
	 * Create an instance of {@link GetDadosCancelamentoDocumento }
	 * 
	 */
	public GetDadosCancelamentoDocumento createGetDadosCancelamentoDocumento() {
		return new GetDadosCancelamentoDocumento();
	}

	/**
	 * Create an instance of {@link RetornarNotasFiscaisXLSPerfilSimplificado }
	 * 
	 */
	public RetornarNotasFiscaisXLSPerfilSimplificado createRetornarNotasFiscaisXLSPerfilSimplificado() {
		return new RetornarNotasFiscaisXLSPerfilSimplificado();
	}

	/**
	 * Create an instance of {@link GetDadosEnvioCompactado }
	 * 
	 */
	public GetDadosEnvioCompactado createGetDadosEnvioCompactado() {
		return new GetDadosEnvioCompactado();
	}

	/**
	 * Create an instance of {@link GetDadosXmlLayoutUnicoDocumento }
	 * 
	 */
	public GetDadosXmlLayoutUnicoDocumento createGetDadosXmlLayoutUnicoDocumento() {
		return new GetDadosXmlLayoutUnicoDocumento();
	}

	/**
	 * Create an instance of {@link GetDadosXmlLayoutUnicoDocumentoResponse }
	 * 
	 */
	public GetDadosXmlLayoutUnicoDocumentoResponse createGetDadosXmlLayoutUnicoDocumentoResponse() {
		return new GetDadosXmlLayoutUnicoDocumentoResponse();
	}

	/**
	 * Create an instance of {@link RetornarNotaFiscalResponse }
	 * 
	 */
	public RetornarNotaFiscalResponse createRetornarNotaFiscalResponse() {
		return new RetornarNotaFiscalResponse();
	}

	/**
	 * Create an instance of {@link RetornarQuantidadeNotasFiscaisPerfil }
	 * 
	 */
	public RetornarQuantidadeNotasFiscaisPerfil createRetornarQuantidadeNotasFiscaisPerfil() {
		return new RetornarQuantidadeNotasFiscaisPerfil();
	}

	/**
	 * Create an instance of {@link GetDadosDocumentoResponse }
	 * 
	 */
	public GetDadosDocumentoResponse createGetDadosDocumentoResponse() {
		return new GetDadosDocumentoResponse();
	}

	/**
	 * Create an instance of {@link VerificaObrigatoriedadeMotivoCancelamentoResponse }
	 * 
	 */
	public VerificaObrigatoriedadeMotivoCancelamentoResponse createVerificaObrigatoriedadeMotivoCancelamentoResponse() {
		return new VerificaObrigatoriedadeMotivoCancelamentoResponse();
	}

	/**
	 * Create an instance of {@link RetornarNotasFiscaisPerfilResponse }
	 * 
	 */
	public RetornarNotasFiscaisPerfilResponse createRetornarNotasFiscaisPerfilResponse() {
		return new RetornarNotasFiscaisPerfilResponse();
	}

	/**
	 * Create an instance of {@link RetornarNotasFiscaisPDF }
	 * 
	 */
	public RetornarNotasFiscaisPDF createRetornarNotasFiscaisPDF() {
		return new RetornarNotasFiscaisPDF();
	}

	/**
	 * Create an instance of {@link UploadDocumentosOffline }
	 * 
	 */
	public UploadDocumentosOffline createUploadDocumentosOffline() {
		return new UploadDocumentosOffline();
	}

	/**
	 * Create an instance of {@link RetornarNotasFiscaisPDFSimplificadoResponse }
	 * 
	 */
	public RetornarNotasFiscaisPDFSimplificadoResponse createRetornarNotasFiscaisPDFSimplificadoResponse() {
		return new RetornarNotasFiscaisPDFSimplificadoResponse();
	}

	/**
	 * Create an instance of {@link RetornarQuantidadeNotasFiscaisPerfilResponse }
	 * 
	 */
	public RetornarQuantidadeNotasFiscaisPerfilResponse createRetornarQuantidadeNotasFiscaisPerfilResponse() {
		return new RetornarQuantidadeNotasFiscaisPerfilResponse();
	}

	/**
	 * Create an instance of {@link RetornarNomeXSD }
	 * 
	 */
	public RetornarNomeXSD createRetornarNomeXSD() {
		return new RetornarNomeXSD();
	}

	/**
	 * Create an instance of {@link EnviarEmailVariosDocsFiltroResponse }
	 * 
	 */
	public EnviarEmailVariosDocsFiltroResponse createEnviarEmailVariosDocsFiltroResponse() {
		return new EnviarEmailVariosDocsFiltroResponse();
	}

	/**
	 * Create an instance of {@link PodeCancelarNFSeOffLine }
	 * 
	 */
	public PodeCancelarNFSeOffLine createPodeCancelarNFSeOffLine() {
		return new PodeCancelarNFSeOffLine();
	}

	/**
	 * Create an instance of {@link RetornarNotasFiscaisPDFPerfilSimplificadoResponse }
	 * 
	 */
	public RetornarNotasFiscaisPDFPerfilSimplificadoResponse createRetornarNotasFiscaisPDFPerfilSimplificadoResponse() {
		return new RetornarNotasFiscaisPDFPerfilSimplificadoResponse();
	}

	/**
	 * Create an instance of {@link RetornarNotasFiscaisXLSPerfil }
	 * 
	 */
	public RetornarNotasFiscaisXLSPerfil createRetornarNotasFiscaisXLSPerfil() {
		return new RetornarNotasFiscaisXLSPerfil();
	}

	/**
	 * Create an instance of {@link RetornarQuantidadeNotasPorStatus }
	 * 
	 */
	public RetornarQuantidadeNotasPorStatus createRetornarQuantidadeNotasPorStatus() {
		return new RetornarQuantidadeNotasPorStatus();
	}

	/**
	 * Create an instance of {@link DesistirLote }
	 * 
	 */
	public DesistirLote createDesistirLote() {
		return new DesistirLote();
	}

	/**
	 * Create an instance of {@link GetDadosDocumentoNFSeResponse }
	 * 
	 */
	public GetDadosDocumentoNFSeResponse createGetDadosDocumentoNFSeResponse() {
		return new GetDadosDocumentoNFSeResponse();
	}

	/**
	 * Create an instance of {@link RetornarQuantidadeNotasFiscaisCNPJResponse }
	 * 
	 */
	public RetornarQuantidadeNotasFiscaisCNPJResponse createRetornarQuantidadeNotasFiscaisCNPJResponse() {
		return new RetornarQuantidadeNotasFiscaisCNPJResponse();
	}

	/**
	 * Create an instance of {@link RetornarNotasFiscaisXLSResponse }
	 * 
	 */
	public RetornarNotasFiscaisXLSResponse createRetornarNotasFiscaisXLSResponse() {
		return new RetornarNotasFiscaisXLSResponse();
	}

	/**
	 * Create an instance of {@link GetDadosDocumento }
	 * 
	 */
	public GetDadosDocumento createGetDadosDocumento() {
		return new GetDadosDocumento();
	}

	/**
	 * Create an instance of {@link RetornarNotasFiscaisPDFPerfil }
	 * 
	 */
	public RetornarNotasFiscaisPDFPerfil createRetornarNotasFiscaisPDFPerfil() {
		return new RetornarNotasFiscaisPDFPerfil();
	}

	/**
	 * Create an instance of {@link RetornarNotasFiscaisXLSPerfilResponse }
	 * 
	 */
	public RetornarNotasFiscaisXLSPerfilResponse createRetornarNotasFiscaisXLSPerfilResponse() {
		return new RetornarNotasFiscaisXLSPerfilResponse();
	}

	/**
	 * Create an instance of {@link IsIntegracaoEspecialIndaiatubaResponse }
	 * 
	 */
	public IsIntegracaoEspecialIndaiatubaResponse createIsIntegracaoEspecialIndaiatubaResponse() {
		return new IsIntegracaoEspecialIndaiatubaResponse();
	}

	/**
	 * Create an instance of {@link VerificaObrigatoriedadeMotivoCancelamento }
	 * 
	 */
	public VerificaObrigatoriedadeMotivoCancelamento createVerificaObrigatoriedadeMotivoCancelamento() {
		return new VerificaObrigatoriedadeMotivoCancelamento();
	}

	/**
	 * Create an instance of {@link RetornarMotivo }
	 * 
	 */
	public RetornarMotivo createRetornarMotivo() {
		return new RetornarMotivo();
	}

	/**
	 * Create an instance of {@link SincronizarStatusNFSeResponse }
	 * 
	 */
	public SincronizarStatusNFSeResponse createSincronizarStatusNFSeResponse() {
		return new SincronizarStatusNFSeResponse();
	}

	/**
	 * Create an instance of {@link EnviarEmailVariosDocsFiltro }
	 * 
	 */
	public EnviarEmailVariosDocsFiltro createEnviarEmailVariosDocsFiltro() {
		return new EnviarEmailVariosDocsFiltro();
	}

	/**
	 * Create an instance of {@link VerificaObrigatoriedadeCodigoMotivoCancelamentoResponse }
	 * 
	 */
	public VerificaObrigatoriedadeCodigoMotivoCancelamentoResponse createVerificaObrigatoriedadeCodigoMotivoCancelamentoResponse() {
		return new VerificaObrigatoriedadeCodigoMotivoCancelamentoResponse();
	}

	/**
	 * Create an instance of {@link RetornaInformacoesIntegracao }
	 * 
	 */
	public RetornaInformacoesIntegracao createRetornaInformacoesIntegracao() {
		return new RetornaInformacoesIntegracao();
	}

	/**
	 * Create an instance of {@link DadosResumidosNFSe }
	 * 
	 */
	public DadosResumidosNFSe createDadosResumidosNFSe() {
		// DadosResumidosNFSe has a no-arg factory but no element declaration anywhere in this
		// class, so this registry gives it no element name of its own.
		return new DadosResumidosNFSe();
	}

	/**
	 * Create an instance of {@link GetDadosEnvioCompactadoPerfilResponse }
	 * 
	 */
	public GetDadosEnvioCompactadoPerfilResponse createGetDadosEnvioCompactadoPerfilResponse() {
		return new GetDadosEnvioCompactadoPerfilResponse();
	}

	/**
	 * Create an instance of {@link RetornarNotasFiscaisXLS }
	 * 
	 */
	public RetornarNotasFiscaisXLS createRetornarNotasFiscaisXLS() {
		return new RetornarNotasFiscaisXLS();
	}

	/**
	 * Create an instance of {@link RetornarNotasFiscaisPDFPerfilSimplificado }
	 * 
	 */
	public RetornarNotasFiscaisPDFPerfilSimplificado createRetornarNotasFiscaisPDFPerfilSimplificado() {
		return new RetornarNotasFiscaisPDFPerfilSimplificado();
	}

	/**
	 * Create an instance of {@link IsIntegracaoEspecialIndaiatuba }
	 * 
	 */
	public IsIntegracaoEspecialIndaiatuba createIsIntegracaoEspecialIndaiatuba() {
		return new IsIntegracaoEspecialIndaiatuba();
	}

	/**
	 * Create an instance of {@link RetornarQuantidadeNotasFiscaisResponse }
	 * 
	 */
	public RetornarQuantidadeNotasFiscaisResponse createRetornarQuantidadeNotasFiscaisResponse() {
		return new RetornarQuantidadeNotasFiscaisResponse();
	}

	/**
	 * Create an instance of {@link RetornarNotasFiscaisPDFResponse }
	 * 
	 */
	public RetornarNotasFiscaisPDFResponse createRetornarNotasFiscaisPDFResponse() {
		return new RetornarNotasFiscaisPDFResponse();
	}

	/**
	 * Create an instance of {@link GetDadosDocumentoNFSe }
	 * 
	 */
	public GetDadosDocumentoNFSe createGetDadosDocumentoNFSe() {
		return new GetDadosDocumentoNFSe();
	}

	/**
	 * Create an instance of {@link RetornarDocumentosERPResponse }
	 * 
	 */
	public RetornarDocumentosERPResponse createRetornarDocumentosERPResponse() {
		return new RetornarDocumentosERPResponse();
	}

	/**
	 * Create an instance of {@link PodeCancelarNFSeOffLineResponse }
	 * 
	 */
	public PodeCancelarNFSeOffLineResponse createPodeCancelarNFSeOffLineResponse() {
		return new PodeCancelarNFSeOffLineResponse();
	}

	/**
	 * Create an instance of {@link EmitenteNotFoundException }
	 * 
	 */
	public EmitenteNotFoundException createEmitenteNotFoundException() {
		// EmitenteNotFoundException is built with its no-arg constructor, like every other bound
		// type here. Its element is declared separately, under a capitalized name.
		return new EmitenteNotFoundException();
	}

	/**
	 * Create an instance of {@link RetornarDocumentosERP }
	 * 
	 */
	public RetornarDocumentosERP createRetornarDocumentosERP() {
		return new RetornarDocumentosERP();
	}

	/**
	 * Create an instance of {@link RetornarNotasFiscaisCNPJ }
	 * 
	 */
	public RetornarNotasFiscaisCNPJ createRetornarNotasFiscaisCNPJ() {
		return new RetornarNotasFiscaisCNPJ();
	}

	/**
	 * Create an instance of {@link RetornarNotasFiscais }
	 * 
	 */
	public RetornarNotasFiscais createRetornarNotasFiscais() {
		return new RetornarNotasFiscais();
	}

	/**
	 * Create an instance of {@link SincronizarStatusNFSe }
	 * 
	 */
	public SincronizarStatusNFSe createSincronizarStatusNFSe() {
		return new SincronizarStatusNFSe();
	}

	/**
	 * Create an instance of {@link RetornarNotasFiscaisPDFSimplificado }
	 * 
	 */
	public RetornarNotasFiscaisPDFSimplificado createRetornarNotasFiscaisPDFSimplificado() {
		return new RetornarNotasFiscaisPDFSimplificado();
	}

	/**
	 * Create an instance of {@link VerificaServicoCancelamentoDesabilitado }
	 * 
	 */
	public VerificaServicoCancelamentoDesabilitado createVerificaServicoCancelamentoDesabilitado() {
		return new VerificaServicoCancelamentoDesabilitado();
	}

	/**
	 * Create an instance of {@link VerificaServicoSincronizacaoDesabilitado }
	 * 
	 */
	public VerificaServicoSincronizacaoDesabilitado createVerificaServicoSincronizacaoDesabilitado() {
		return new VerificaServicoSincronizacaoDesabilitado();
	}

	/**
	 * Create an instance of {@link VerificaAutorizacaoImpressaoDanfseNFSeResponse }
	 * 
	 */
	public VerificaAutorizacaoImpressaoDanfseNFSeResponse createVerificaAutorizacaoImpressaoDanfseNFSeResponse() {
		return new VerificaAutorizacaoImpressaoDanfseNFSeResponse();
	}

	/**
	 * Create an instance of {@link VerificaServicoSincronizacaoDesabilitadoResponse }
	 * 
	 */
	public VerificaServicoSincronizacaoDesabilitadoResponse createVerificaServicoSincronizacaoDesabilitadoResponse() {
		return new VerificaServicoSincronizacaoDesabilitadoResponse();
	}

	/**
	 * Create an instance of {@link RetornarNotasFiscaisXLSSimplificadoResponse }
	 * 
	 */
	public RetornarNotasFiscaisXLSSimplificadoResponse createRetornarNotasFiscaisXLSSimplificadoResponse() {
		return new RetornarNotasFiscaisXLSSimplificadoResponse();
	}

	/**
	 * Create an instance of {@link GetDadosEnvioOffLineCompactado }
	 * 
	 */
	public GetDadosEnvioOffLineCompactado createGetDadosEnvioOffLineCompactado() {
		return new GetDadosEnvioOffLineCompactado();
	}

	/**
	 * Create an instance of {@link VerificaAutorizacaoImpressaoDanfseNFSe }
	 * 
	 */
	public VerificaAutorizacaoImpressaoDanfseNFSe createVerificaAutorizacaoImpressaoDanfseNFSe() {
		return new VerificaAutorizacaoImpressaoDanfseNFSe();
	}

	/**
	 * Create an instance of {@link VerificaServicoCancelamentoDesabilitadoResponse }
	 * 
	 */
	public VerificaServicoCancelamentoDesabilitadoResponse createVerificaServicoCancelamentoDesabilitadoResponse() {
		return new VerificaServicoCancelamentoDesabilitadoResponse();
	}

	/**
	 * Create an instance of {@link RetornarNotaFiscal }
	 * 
	 */
	public RetornarNotaFiscal createRetornarNotaFiscal() {
		return new RetornarNotaFiscal();
	}

	/**
	 * Create an instance of {@link RetornarNotasFiscaisResponse }
	 * 
	 */
	public RetornarNotasFiscaisResponse createRetornarNotasFiscaisResponse() {
		return new RetornarNotasFiscaisResponse();
	}

	/**
	 * Create an instance of {@link SincronizarNotasFiltroResponse }
	 * 
	 */
	public SincronizarNotasFiltroResponse createSincronizarNotasFiltroResponse() {
		return new SincronizarNotasFiltroResponse();
	}

	/**
	 * Create an instance of {@link DesistirLoteResponse }
	 * 
	 */
	public DesistirLoteResponse createDesistirLoteResponse() {
		return new DesistirLoteResponse();
	}

	/**
	 * Create an instance of {@link RetornarNotasFiscaisXLSPerfilSimplificadoResponse }
	 * 
	 */
	public RetornarNotasFiscaisXLSPerfilSimplificadoResponse createRetornarNotasFiscaisXLSPerfilSimplificadoResponse() {
		return new RetornarNotasFiscaisXLSPerfilSimplificadoResponse();
	}

	/**
	 * Create an instance of {@link GetDadosExtendidosDocumentoResponse }
	 * 
	 */
	public GetDadosExtendidosDocumentoResponse createGetDadosExtendidosDocumentoResponse() {
		return new GetDadosExtendidosDocumentoResponse();
	}

	/**
	 * Create an instance of {@link RetornarRelatorioInutilizacao }
	 * 
	 */
	public RetornarRelatorioInutilizacao createRetornarRelatorioInutilizacao() {
		return new RetornarRelatorioInutilizacao();
	}

	/**
	 * Create an instance of {@link RetornarQuantidadeNotasPorStatusResponse }
	 * 
	 */
	public RetornarQuantidadeNotasPorStatusResponse createRetornarQuantidadeNotasPorStatusResponse() {
		return new RetornarQuantidadeNotasPorStatusResponse();
	}

	/**
	 * Create an instance of {@link UploadDocumentosOfflineResponse }
	 * 
	 */
	public UploadDocumentosOfflineResponse createUploadDocumentosOfflineResponse() {
		return new UploadDocumentosOfflineResponse();
	}

	/**
	 * Create an instance of {@link GetDadosEnvioCompactadoPerfil }
	 * 
	 */
	public GetDadosEnvioCompactadoPerfil createGetDadosEnvioCompactadoPerfil() {
		return new GetDadosEnvioCompactadoPerfil();
	}

	/**
	 * Create an instance of {@link RetornarMotivoResponse }
	 * 
	 */
	public RetornarMotivoResponse createRetornarMotivoResponse() {
		return new RetornarMotivoResponse();
	}

	/**
	 * Create an instance of {@link VerificaServicoCancelamentoDesabilitadoOfflineResponse }
	 * 
	 */
	public VerificaServicoCancelamentoDesabilitadoOfflineResponse createVerificaServicoCancelamentoDesabilitadoOfflineResponse() {
		return new VerificaServicoCancelamentoDesabilitadoOfflineResponse();
	}

	/**
	 * Create an instance of {@link RetornarNotasFiscaisPDFPerfilResponse }
	 * 
	 */
	public RetornarNotasFiscaisPDFPerfilResponse createRetornarNotasFiscaisPDFPerfilResponse() {
		return new RetornarNotasFiscaisPDFPerfilResponse();
	}

	/**
	 * Create an instance of {@link ExisteConfiguracaoIndaiatubaResponse }
	 * 
	 */
	public ExisteConfiguracaoIndaiatubaResponse createExisteConfiguracaoIndaiatubaResponse() {
		return new ExisteConfiguracaoIndaiatubaResponse();
	}

	/**
	 * Create an instance of {@link VerificaServicoCancelamentoDesabilitadoOffline }
	 * 
	 */
	public VerificaServicoCancelamentoDesabilitadoOffline createVerificaServicoCancelamentoDesabilitadoOffline() {
		return new VerificaServicoCancelamentoDesabilitadoOffline();
	}

	/**
	 * Create an instance of {@link GetDadosCancelamentoDocumentoResponse }
	 * 
	 */
	public GetDadosCancelamentoDocumentoResponse createGetDadosCancelamentoDocumentoResponse() {
		return new GetDadosCancelamentoDocumentoResponse();
	}

	/**
	 * Create an instance of {@link RetornarQuantidadeNotasFiscaisCNPJ }
	 * 
	 */
	public RetornarQuantidadeNotasFiscaisCNPJ createRetornarQuantidadeNotasFiscaisCNPJ() {
		return new RetornarQuantidadeNotasFiscaisCNPJ();
	}

	/**
	 * Create an instance of {@link RetornarQuantidadeNotasFiscais }
	 * 
	 */
	public RetornarQuantidadeNotasFiscais createRetornarQuantidadeNotasFiscais() {
		return new RetornarQuantidadeNotasFiscais();
	}

	/**
	 * Create an instance of {@link RetornarNotasFiscaisXLSSimplificado }
	 * 
	 */
	public RetornarNotasFiscaisXLSSimplificado createRetornarNotasFiscaisXLSSimplificado() {
		return new RetornarNotasFiscaisXLSSimplificado();
	}

	/**
	 * Create an instance of {@link RetornarRelatorioInutilizacaoResponse }
	 * 
	 */
	public RetornarRelatorioInutilizacaoResponse createRetornarRelatorioInutilizacaoResponse() {
		return new RetornarRelatorioInutilizacaoResponse();
	}

	/**
	 * Create an instance of {@link ExisteConfiguracaoIndaiatuba }
	 * 
	 */
	public ExisteConfiguracaoIndaiatuba createExisteConfiguracaoIndaiatuba() {
		return new ExisteConfiguracaoIndaiatuba();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarNotasFiscaisPDFPerfilSimplificadoResponse }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisPDFPerfilSimplificadoResponse")
	public JAXBElement<RetornarNotasFiscaisPDFPerfilSimplificadoResponse> createRetornarNotasFiscaisPDFPerfilSimplificadoResponse(RetornarNotasFiscaisPDFPerfilSimplificadoResponse value) {
		// A null scope makes this a global declaration: JAXBElement substitutes GlobalScope, so
		// the element may appear at top level and not only inside another type. The QName passed
		// here and the name in the annotation must stay identical. JAXB builds its mapping from
		// the annotation but marshals whatever QName the element carries, so a mismatch gives
		// output that does not read back as this type.
		return new JAXBElement<RetornarNotasFiscaisPDFPerfilSimplificadoResponse>(_RetornarNotasFiscaisPDFPerfilSimplificadoResponse_QNAME, RetornarNotasFiscaisPDFPerfilSimplificadoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarQuantidadeNotasPorStatus }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarQuantidadeNotasPorStatus")
	public JAXBElement<RetornarQuantidadeNotasPorStatus> createRetornarQuantidadeNotasPorStatus(RetornarQuantidadeNotasPorStatus value) {
		// Global request element retornarQuantidadeNotasPorStatus. Its reply is declared in the
		// next factory with the Response suffix.
		return new JAXBElement<RetornarQuantidadeNotasPorStatus>(_RetornarQuantidadeNotasPorStatus_QNAME, RetornarQuantidadeNotasPorStatus.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarQuantidadeNotasPorStatusResponse }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarQuantidadeNotasPorStatusResponse")
	public JAXBElement<RetornarQuantidadeNotasPorStatusResponse> createRetornarQuantidadeNotasPorStatusResponse(RetornarQuantidadeNotasPorStatusResponse value) {
		// Global reply element for retornarQuantidadeNotasPorStatus. The name must match
		// _RetornarQuantidadeNotasPorStatusResponse_QNAME.
		return new JAXBElement<RetornarQuantidadeNotasPorStatusResponse>(_RetornarQuantidadeNotasPorStatusResponse_QNAME, RetornarQuantidadeNotasPorStatusResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarNotaFiscalResponse }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotaFiscalResponse")
	public JAXBElement<RetornarNotaFiscalResponse> createRetornarNotaFiscalResponse(RetornarNotaFiscalResponse value) {
		// Reply to retornarNotaFiscal. The request element is declared further down, not next to
		// it.
		return new JAXBElement<RetornarNotaFiscalResponse>(_RetornarNotaFiscalResponse_QNAME, RetornarNotaFiscalResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornaInformacoesIntegracaoResponse }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornaInformacoesIntegracaoResponse")
	public JAXBElement<RetornaInformacoesIntegracaoResponse> createRetornaInformacoesIntegracaoResponse(RetornaInformacoesIntegracaoResponse value) {
		// Reply to retornaInformacoesIntegracao. Note the "Retorna" spelling, without the trailing
		// "r" used by the Retornar elements; names must match the constants exactly.
		return new JAXBElement<RetornaInformacoesIntegracaoResponse>(_RetornaInformacoesIntegracaoResponse_QNAME, RetornaInformacoesIntegracaoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link SincronizarStatusNFSe }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "sincronizarStatusNFSe")
	public JAXBElement<SincronizarStatusNFSe> createSincronizarStatusNFSe(SincronizarStatusNFSe value) {
		// Global request sincronizarStatusNFSe. Its reply uses
		// _SincronizarStatusNFSeResponse_QNAME.
		return new JAXBElement<SincronizarStatusNFSe>(_SincronizarStatusNFSe_QNAME, SincronizarStatusNFSe.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetDadosDocumento }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosDocumento")
	public JAXBElement<GetDadosDocumento> createGetDadosDocumento(GetDadosDocumento value) {
		// Global request getDadosDocumento. Its reply is declared with the byte[] "return" child
		// further down.
		return new JAXBElement<GetDadosDocumento>(_GetDadosDocumento_QNAME, GetDadosDocumento.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link VerificaObrigatoriedadeCodigoMotivoCancelamento }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "verificaObrigatoriedadeCodigoMotivoCancelamento")
	public JAXBElement<VerificaObrigatoriedadeCodigoMotivoCancelamento> createVerificaObrigatoriedadeCodigoMotivoCancelamento(VerificaObrigatoriedadeCodigoMotivoCancelamento value) {
		// Global request verificaObrigatoriedadeCodigoMotivoCancelamento. It is distinct from
		// verificaObrigatoriedadeMotivoCancelamento, which has no "Codigo" in its name.
		return new JAXBElement<VerificaObrigatoriedadeCodigoMotivoCancelamento>(_VerificaObrigatoriedadeCodigoMotivoCancelamento_QNAME, VerificaObrigatoriedadeCodigoMotivoCancelamento.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornaInformacoesIntegracao }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornaInformacoesIntegracao")
	public JAXBElement<RetornaInformacoesIntegracao> createRetornaInformacoesIntegracao(RetornaInformacoesIntegracao value) {
		// Global request retornaInformacoesIntegracao. Its reply was built a few factories above.
		return new JAXBElement<RetornaInformacoesIntegracao>(_RetornaInformacoesIntegracao_QNAME, RetornaInformacoesIntegracao.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link UploadDocumentosOfflineResponse }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "uploadDocumentosOfflineResponse")
	public JAXBElement<UploadDocumentosOfflineResponse> createUploadDocumentosOfflineResponse(UploadDocumentosOfflineResponse value) {
		// Reply to uploadDocumentosOffline, whose request carries the scoped "arquivo" bytes.
		return new JAXBElement<UploadDocumentosOfflineResponse>(_UploadDocumentosOfflineResponse_QNAME, UploadDocumentosOfflineResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarNotasFiscaisPDF }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisPDF")
	public JAXBElement<RetornarNotasFiscaisPDF> createRetornarNotasFiscaisPDF(RetornarNotasFiscaisPDF value) {
		// Global request retornarNotasFiscaisPDF. Its reply holds a scoped byte[] "return".
		return new JAXBElement<RetornarNotasFiscaisPDF>(_RetornarNotasFiscaisPDF_QNAME, RetornarNotasFiscaisPDF.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarMotivoResponse }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarMotivoResponse")
	public JAXBElement<RetornarMotivoResponse> createRetornarMotivoResponse(RetornarMotivoResponse value) {
		// Reply to retornarMotivo.
		return new JAXBElement<RetornarMotivoResponse>(_RetornarMotivoResponse_QNAME, RetornarMotivoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link EnviarEmailVariosDocsFiltro }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "enviarEmailVariosDocsFiltro")
	public JAXBElement<EnviarEmailVariosDocsFiltro> createEnviarEmailVariosDocsFiltro(EnviarEmailVariosDocsFiltro value) {
		// Global request enviarEmailVariosDocsFiltro. The reply element adds the Response suffix.
		return new JAXBElement<EnviarEmailVariosDocsFiltro>(_EnviarEmailVariosDocsFiltro_QNAME, EnviarEmailVariosDocsFiltro.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link PodeCancelarNFSeOffLine }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "podeCancelarNFSeOffLine")
	public JAXBElement<PodeCancelarNFSeOffLine> createPodeCancelarNFSeOffLine(PodeCancelarNFSeOffLine value) {
		// Global request podeCancelarNFSeOffLine. The mixed case "OffLine" must be kept as written
		// in the constant.
		return new JAXBElement<PodeCancelarNFSeOffLine>(_PodeCancelarNFSeOffLine_QNAME, PodeCancelarNFSeOffLine.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link VerificaObrigatoriedadeMotivoCancelamento }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "verificaObrigatoriedadeMotivoCancelamento")
	public JAXBElement<VerificaObrigatoriedadeMotivoCancelamento> createVerificaObrigatoriedadeMotivoCancelamento(VerificaObrigatoriedadeMotivoCancelamento value) {
		// Global request verificaObrigatoriedadeMotivoCancelamento. It is not the Codigo variant
		// declared earlier.
		return new JAXBElement<VerificaObrigatoriedadeMotivoCancelamento>(_VerificaObrigatoriedadeMotivoCancelamento_QNAME, VerificaObrigatoriedadeMotivoCancelamento.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarQuantidadeNotasFiscaisPerfilResponse }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarQuantidadeNotasFiscaisPerfilResponse")
	public JAXBElement<RetornarQuantidadeNotasFiscaisPerfilResponse> createRetornarQuantidadeNotasFiscaisPerfilResponse(RetornarQuantidadeNotasFiscaisPerfilResponse value) {
		// Reply to retornarQuantidadeNotasFiscaisPerfil.
		return new JAXBElement<RetornarQuantidadeNotasFiscaisPerfilResponse>(_RetornarQuantidadeNotasFiscaisPerfilResponse_QNAME, RetornarQuantidadeNotasFiscaisPerfilResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link VerificaAutorizacaoImpressaoDanfseNFSe }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "verificaAutorizacaoImpressaoDanfseNFSe")
	public JAXBElement<VerificaAutorizacaoImpressaoDanfseNFSe> createVerificaAutorizacaoImpressaoDanfseNFSe(VerificaAutorizacaoImpressaoDanfseNFSe value) {
		// Global request verificaAutorizacaoImpressaoDanfseNFSe.
		return new JAXBElement<VerificaAutorizacaoImpressaoDanfseNFSe>(_VerificaAutorizacaoImpressaoDanfseNFSe_QNAME, VerificaAutorizacaoImpressaoDanfseNFSe.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarNotasFiscaisPDFResponse }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisPDFResponse")
	public JAXBElement<RetornarNotasFiscaisPDFResponse> createRetornarNotasFiscaisPDFResponse(RetornarNotasFiscaisPDFResponse value) {
		// Reply to retornarNotasFiscaisPDF. Its byte[] child is declared through the scoped
		// "return" factory.
		return new JAXBElement<RetornarNotasFiscaisPDFResponse>(_RetornarNotasFiscaisPDFResponse_QNAME, RetornarNotasFiscaisPDFResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetDadosEnvioCompactadoPerfil }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosEnvioCompactadoPerfil")
	public JAXBElement<GetDadosEnvioCompactadoPerfil> createGetDadosEnvioCompactadoPerfil(GetDadosEnvioCompactadoPerfil value) {
		// Global request getDadosEnvioCompactadoPerfil. Its reply has its own scoped "return".
		return new JAXBElement<GetDadosEnvioCompactadoPerfil>(_GetDadosEnvioCompactadoPerfil_QNAME, GetDadosEnvioCompactadoPerfil.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarNotasFiscaisXLSPerfilSimplificadoResponse }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisXLSPerfilSimplificadoResponse")
	public JAXBElement<RetornarNotasFiscaisXLSPerfilSimplificadoResponse> createRetornarNotasFiscaisXLSPerfilSimplificadoResponse(RetornarNotasFiscaisXLSPerfilSimplificadoResponse value) {
		// Reply to retornarNotasFiscaisXLSPerfilSimplificado, with a scoped byte[] child.
		return new JAXBElement<RetornarNotasFiscaisXLSPerfilSimplificadoResponse>(_RetornarNotasFiscaisXLSPerfilSimplificadoResponse_QNAME, RetornarNotasFiscaisXLSPerfilSimplificadoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarNotasFiscaisXLSPerfil }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisXLSPerfil")
	public JAXBElement<RetornarNotasFiscaisXLSPerfil> createRetornarNotasFiscaisXLSPerfil(RetornarNotasFiscaisXLSPerfil value) {
		// Global request retornarNotasFiscaisXLSPerfil.
		return new JAXBElement<RetornarNotasFiscaisXLSPerfil>(_RetornarNotasFiscaisXLSPerfil_QNAME, RetornarNotasFiscaisXLSPerfil.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetDadosXmlLayoutUnicoDocumento }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosXmlLayoutUnicoDocumento")
	public JAXBElement<GetDadosXmlLayoutUnicoDocumento> createGetDadosXmlLayoutUnicoDocumento(GetDadosXmlLayoutUnicoDocumento value) {
		// Global request getDadosXmlLayoutUnicoDocumento.
		return new JAXBElement<GetDadosXmlLayoutUnicoDocumento>(_GetDadosXmlLayoutUnicoDocumento_QNAME, GetDadosXmlLayoutUnicoDocumento.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarNotasFiscaisPDFPerfil }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisPDFPerfil")
	public JAXBElement<RetornarNotasFiscaisPDFPerfil> createRetornarNotasFiscaisPDFPerfil(RetornarNotasFiscaisPDFPerfil value) {
		// Global request retornarNotasFiscaisPDFPerfil.
		return new JAXBElement<RetornarNotasFiscaisPDFPerfil>(_RetornarNotasFiscaisPDFPerfil_QNAME, RetornarNotasFiscaisPDFPerfil.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarNotasFiscaisPDFPerfilSimplificado }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisPDFPerfilSimplificado")
	public JAXBElement<RetornarNotasFiscaisPDFPerfilSimplificado> createRetornarNotasFiscaisPDFPerfilSimplificado(RetornarNotasFiscaisPDFPerfilSimplificado value) {
		// Global request retornarNotasFiscaisPDFPerfilSimplificado. Its reply was the first
		// declaration in this section.
		return new JAXBElement<RetornarNotasFiscaisPDFPerfilSimplificado>(_RetornarNotasFiscaisPDFPerfilSimplificado_QNAME, RetornarNotasFiscaisPDFPerfilSimplificado.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarNotasFiscaisPDFSimplificadoResponse }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisPDFSimplificadoResponse")
	public JAXBElement<RetornarNotasFiscaisPDFSimplificadoResponse> createRetornarNotasFiscaisPDFSimplificadoResponse(RetornarNotasFiscaisPDFSimplificadoResponse value) {
		// Reply to retornarNotasFiscaisPDFSimplificado, with a scoped byte[] child.
		return new JAXBElement<RetornarNotasFiscaisPDFSimplificadoResponse>(_RetornarNotasFiscaisPDFSimplificadoResponse_QNAME, RetornarNotasFiscaisPDFSimplificadoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link IsIntegracaoEspecialIndaiatubaResponse }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "isIntegracaoEspecialIndaiatubaResponse")
	public JAXBElement<IsIntegracaoEspecialIndaiatubaResponse> createIsIntegracaoEspecialIndaiatubaResponse(IsIntegracaoEspecialIndaiatubaResponse value) {
		// Reply to isIntegracaoEspecialIndaiatuba.
		return new JAXBElement<IsIntegracaoEspecialIndaiatubaResponse>(_IsIntegracaoEspecialIndaiatubaResponse_QNAME, IsIntegracaoEspecialIndaiatubaResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarQuantidadeNotasFiscais }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarQuantidadeNotasFiscais")
	public JAXBElement<RetornarQuantidadeNotasFiscais> createRetornarQuantidadeNotasFiscais(RetornarQuantidadeNotasFiscais value) {
		// Global request retornarQuantidadeNotasFiscais. The CNPJ and Perfil variants are separate
		// elements.
		return new JAXBElement<RetornarQuantidadeNotasFiscais>(_RetornarQuantidadeNotasFiscais_QNAME, RetornarQuantidadeNotasFiscais.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarNotasFiscaisCNPJ }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisCNPJ")
	public JAXBElement<RetornarNotasFiscaisCNPJ> createRetornarNotasFiscaisCNPJ(RetornarNotasFiscaisCNPJ value) {
		// Global request retornarNotasFiscaisCNPJ.
		return new JAXBElement<RetornarNotasFiscaisCNPJ>(_RetornarNotasFiscaisCNPJ_QNAME, RetornarNotasFiscaisCNPJ.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link VerificaServicoSincronizacaoDesabilitadoResponse }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "verificaServicoSincronizacaoDesabilitadoResponse")
	public JAXBElement<VerificaServicoSincronizacaoDesabilitadoResponse> createVerificaServicoSincronizacaoDesabilitadoResponse(VerificaServicoSincronizacaoDesabilitadoResponse value) {
		// Reply to verificaServicoSincronizacaoDesabilitado.
		return new JAXBElement<VerificaServicoSincronizacaoDesabilitadoResponse>(_VerificaServicoSincronizacaoDesabilitadoResponse_QNAME, VerificaServicoSincronizacaoDesabilitadoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarQuantidadeNotasFiscaisPerfil }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarQuantidadeNotasFiscaisPerfil")
	public JAXBElement<RetornarQuantidadeNotasFiscaisPerfil> createRetornarQuantidadeNotasFiscaisPerfil(RetornarQuantidadeNotasFiscaisPerfil value) {
		// Global request retornarQuantidadeNotasFiscaisPerfil.
		return new JAXBElement<RetornarQuantidadeNotasFiscaisPerfil>(_RetornarQuantidadeNotasFiscaisPerfil_QNAME, RetornarQuantidadeNotasFiscaisPerfil.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link SincronizarNotasFiltroResponse }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "sincronizarNotasFiltroResponse")
	public JAXBElement<SincronizarNotasFiltroResponse> createSincronizarNotasFiltroResponse(SincronizarNotasFiltroResponse value) {
		// Reply to sincronizarNotasFiltro.
		return new JAXBElement<SincronizarNotasFiltroResponse>(_SincronizarNotasFiltroResponse_QNAME, SincronizarNotasFiltroResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarNomeXSD }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNomeXSD")
	public JAXBElement<RetornarNomeXSD> createRetornarNomeXSD(RetornarNomeXSD value) {
		// Global request retornarNomeXSD. The upper-case "XSD" in the local name is significant.
		return new JAXBElement<RetornarNomeXSD>(_RetornarNomeXSD_QNAME, RetornarNomeXSD.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ExisteConfiguracaoIndaiatuba }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "existeConfiguracaoIndaiatuba")
	public JAXBElement<ExisteConfiguracaoIndaiatuba> createExisteConfiguracaoIndaiatuba(ExisteConfiguracaoIndaiatuba value) {
		// Global request existeConfiguracaoIndaiatuba.
		return new JAXBElement<ExisteConfiguracaoIndaiatuba>(_ExisteConfiguracaoIndaiatuba_QNAME, ExisteConfiguracaoIndaiatuba.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarNotasFiscaisXLSSimplificadoResponse }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisXLSSimplificadoResponse")
	public JAXBElement<RetornarNotasFiscaisXLSSimplificadoResponse> createRetornarNotasFiscaisXLSSimplificadoResponse(RetornarNotasFiscaisXLSSimplificadoResponse value) {
		// Reply to retornarNotasFiscaisXLSSimplificado, with a scoped byte[] child.
		return new JAXBElement<RetornarNotasFiscaisXLSSimplificadoResponse>(_RetornarNotasFiscaisXLSSimplificadoResponse_QNAME, RetornarNotasFiscaisXLSSimplificadoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link DesistirLote }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "desistirLote")
	public JAXBElement<DesistirLote> createDesistirLote(DesistirLote value) {
		// Global request desistirLote.
		return new JAXBElement<DesistirLote>(_DesistirLote_QNAME, DesistirLote.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetDadosEnvioOffLineCompactadoResponse }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosEnvioOffLineCompactadoResponse")
	public JAXBElement<GetDadosEnvioOffLineCompactadoResponse> createGetDadosEnvioOffLineCompactadoResponse(GetDadosEnvioOffLineCompactadoResponse value) {
		// Reply to getDadosEnvioOffLineCompactado. The shared "return" constant is named after
		// this type.
		return new JAXBElement<GetDadosEnvioOffLineCompactadoResponse>(_GetDadosEnvioOffLineCompactadoResponse_QNAME, GetDadosEnvioOffLineCompactadoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link VerificaAutorizacaoImpressaoDanfseNFSeResponse }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "verificaAutorizacaoImpressaoDanfseNFSeResponse")
	public JAXBElement<VerificaAutorizacaoImpressaoDanfseNFSeResponse> createVerificaAutorizacaoImpressaoDanfseNFSeResponse(VerificaAutorizacaoImpressaoDanfseNFSeResponse value) {
		// Reply to verificaAutorizacaoImpressaoDanfseNFSe.
		return new JAXBElement<VerificaAutorizacaoImpressaoDanfseNFSeResponse>(_VerificaAutorizacaoImpressaoDanfseNFSeResponse_QNAME, VerificaAutorizacaoImpressaoDanfseNFSeResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetDadosEnvioCompactadoResponse }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosEnvioCompactadoResponse")
	public JAXBElement<GetDadosEnvioCompactadoResponse> createGetDadosEnvioCompactadoResponse(GetDadosEnvioCompactadoResponse value) {
		// Reply to getDadosEnvioCompactado, with a scoped byte[] child.
		return new JAXBElement<GetDadosEnvioCompactadoResponse>(_GetDadosEnvioCompactadoResponse_QNAME, GetDadosEnvioCompactadoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetDadosExtendidosDocumento }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosExtendidosDocumento")
	public JAXBElement<GetDadosExtendidosDocumento> createGetDadosExtendidosDocumento(GetDadosExtendidosDocumento value) {
		// Global request getDadosExtendidosDocumento.
		return new JAXBElement<GetDadosExtendidosDocumento>(_GetDadosExtendidosDocumento_QNAME, GetDadosExtendidosDocumento.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link VerificaServicoCancelamentoDesabilitadoOffline }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "verificaServicoCancelamentoDesabilitadoOffline")
	public JAXBElement<VerificaServicoCancelamentoDesabilitadoOffline> createVerificaServicoCancelamentoDesabilitadoOffline(VerificaServicoCancelamentoDesabilitadoOffline value) {
		// Global request verificaServicoCancelamentoDesabilitadoOffline. It is separate from the
		// element without the Offline suffix.
		return new JAXBElement<VerificaServicoCancelamentoDesabilitadoOffline>(_VerificaServicoCancelamentoDesabilitadoOffline_QNAME, VerificaServicoCancelamentoDesabilitadoOffline.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link SincronizarStatusNFSeResponse }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "sincronizarStatusNFSeResponse")
	public JAXBElement<SincronizarStatusNFSeResponse> createSincronizarStatusNFSeResponse(SincronizarStatusNFSeResponse value) {
		// Reply to sincronizarStatusNFSe.
		return new JAXBElement<SincronizarStatusNFSeResponse>(_SincronizarStatusNFSeResponse_QNAME, SincronizarStatusNFSeResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarNotasFiscaisPerfilResponse }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisPerfilResponse")
	public JAXBElement<RetornarNotasFiscaisPerfilResponse> createRetornarNotasFiscaisPerfilResponse(RetornarNotasFiscaisPerfilResponse value) {
		// Reply to retornarNotasFiscaisPerfil.
		return new JAXBElement<RetornarNotasFiscaisPerfilResponse>(_RetornarNotasFiscaisPerfilResponse_QNAME, RetornarNotasFiscaisPerfilResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link IsIntegracaoEspecialIndaiatuba }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "isIntegracaoEspecialIndaiatuba")
	public JAXBElement<IsIntegracaoEspecialIndaiatuba> createIsIntegracaoEspecialIndaiatuba(IsIntegracaoEspecialIndaiatuba value) {
		// Global request isIntegracaoEspecialIndaiatuba.
		return new JAXBElement<IsIntegracaoEspecialIndaiatuba>(_IsIntegracaoEspecialIndaiatuba_QNAME, IsIntegracaoEspecialIndaiatuba.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarQuantidadeNotasFiscaisResponse }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarQuantidadeNotasFiscaisResponse")
	public JAXBElement<RetornarQuantidadeNotasFiscaisResponse> createRetornarQuantidadeNotasFiscaisResponse(RetornarQuantidadeNotasFiscaisResponse value) {
		// Reply to retornarQuantidadeNotasFiscais.
		return new JAXBElement<RetornarQuantidadeNotasFiscaisResponse>(_RetornarQuantidadeNotasFiscaisResponse_QNAME, RetornarQuantidadeNotasFiscaisResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link PodeCancelarNFSeOffLineResponse }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "podeCancelarNFSeOffLineResponse")
	public JAXBElement<PodeCancelarNFSeOffLineResponse> createPodeCancelarNFSeOffLineResponse(PodeCancelarNFSeOffLineResponse value) {
		// Reply to podeCancelarNFSeOffLine.
		return new JAXBElement<PodeCancelarNFSeOffLineResponse>(_PodeCancelarNFSeOffLineResponse_QNAME, PodeCancelarNFSeOffLineResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarNomeXSDResponse }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNomeXSDResponse")
	public JAXBElement<RetornarNomeXSDResponse> createRetornarNomeXSDResponse(RetornarNomeXSDResponse value) {
		// Reply to retornarNomeXSD.
		return new JAXBElement<RetornarNomeXSDResponse>(_RetornarNomeXSDResponse_QNAME, RetornarNomeXSDResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarNotasFiscaisXLSSimplificado }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisXLSSimplificado")
	public JAXBElement<RetornarNotasFiscaisXLSSimplificado> createRetornarNotasFiscaisXLSSimplificado(RetornarNotasFiscaisXLSSimplificado value) {
		// Global request retornarNotasFiscaisXLSSimplificado.
		return new JAXBElement<RetornarNotasFiscaisXLSSimplificado>(_RetornarNotasFiscaisXLSSimplificado_QNAME, RetornarNotasFiscaisXLSSimplificado.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link VerificaObrigatoriedadeCodigoMotivoCancelamentoResponse }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "verificaObrigatoriedadeCodigoMotivoCancelamentoResponse")
	public JAXBElement<VerificaObrigatoriedadeCodigoMotivoCancelamentoResponse> createVerificaObrigatoriedadeCodigoMotivoCancelamentoResponse(VerificaObrigatoriedadeCodigoMotivoCancelamentoResponse value) {
		// Reply to verificaObrigatoriedadeCodigoMotivoCancelamento.
		return new JAXBElement<VerificaObrigatoriedadeCodigoMotivoCancelamentoResponse>(_VerificaObrigatoriedadeCodigoMotivoCancelamentoResponse_QNAME, VerificaObrigatoriedadeCodigoMotivoCancelamentoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarMotivo }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarMotivo")
	public JAXBElement<RetornarMotivo> createRetornarMotivo(RetornarMotivo value) {
		// Global request retornarMotivo.
		return new JAXBElement<RetornarMotivo>(_RetornarMotivo_QNAME, RetornarMotivo.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarNotaFiscal }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotaFiscal")
	public JAXBElement<RetornarNotaFiscal> createRetornarNotaFiscal(RetornarNotaFiscal value) {
		// Global request retornarNotaFiscal. Its reply element is the singular Nota form, separate
		// from the plural RetornarNotasFiscais elements.
		return new JAXBElement<RetornarNotaFiscal>(_RetornarNotaFiscal_QNAME, RetornarNotaFiscal.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetDadosEnvioOffLineCompactado }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosEnvioOffLineCompactado")
	public JAXBElement<GetDadosEnvioOffLineCompactado> createGetDadosEnvioOffLineCompactado(GetDadosEnvioOffLineCompactado value) {
		// Global request getDadosEnvioOffLineCompactado.
		return new JAXBElement<GetDadosEnvioOffLineCompactado>(_GetDadosEnvioOffLineCompactado_QNAME, GetDadosEnvioOffLineCompactado.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetDadosExtendidosDocumentoResponse }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosExtendidosDocumentoResponse")
	public JAXBElement<GetDadosExtendidosDocumentoResponse> createGetDadosExtendidosDocumentoResponse(GetDadosExtendidosDocumentoResponse value) {
		// Reply to getDadosExtendidosDocumento, with a scoped byte[] child.
		return new JAXBElement<GetDadosExtendidosDocumentoResponse>(_GetDadosExtendidosDocumentoResponse_QNAME, GetDadosExtendidosDocumentoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetDadosDocumentoNFSe }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosDocumentoNFSe")
	public JAXBElement<GetDadosDocumentoNFSe> createGetDadosDocumentoNFSe(GetDadosDocumentoNFSe value) {
		// Global request getDadosDocumentoNFSe.
		return new JAXBElement<GetDadosDocumentoNFSe>(_GetDadosDocumentoNFSe_QNAME, GetDadosDocumentoNFSe.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetDadosCancelamentoDocumentoResponse }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosCancelamentoDocumentoResponse")
	public JAXBElement<GetDadosCancelamentoDocumentoResponse> createGetDadosCancelamentoDocumentoResponse(GetDadosCancelamentoDocumentoResponse value) {
		// Reply to getDadosCancelamentoDocumento, with a scoped byte[] child.
		return new JAXBElement<GetDadosCancelamentoDocumentoResponse>(_GetDadosCancelamentoDocumentoResponse_QNAME, GetDadosCancelamentoDocumentoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ExisteConfiguracaoIndaiatubaResponse }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "existeConfiguracaoIndaiatubaResponse")
	public JAXBElement<ExisteConfiguracaoIndaiatubaResponse> createExisteConfiguracaoIndaiatubaResponse(ExisteConfiguracaoIndaiatubaResponse value) {
		// Reply to existeConfiguracaoIndaiatuba.
		return new JAXBElement<ExisteConfiguracaoIndaiatubaResponse>(_ExisteConfiguracaoIndaiatubaResponse_QNAME, ExisteConfiguracaoIndaiatubaResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link EnviarEmailVariosDocsFiltroResponse }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "enviarEmailVariosDocsFiltroResponse")
	public JAXBElement<EnviarEmailVariosDocsFiltroResponse> createEnviarEmailVariosDocsFiltroResponse(EnviarEmailVariosDocsFiltroResponse value) {
		// Reply to enviarEmailVariosDocsFiltro.
		return new JAXBElement<EnviarEmailVariosDocsFiltroResponse>(_EnviarEmailVariosDocsFiltroResponse_QNAME, EnviarEmailVariosDocsFiltroResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetDadosEnvioCompactadoPerfilResponse }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosEnvioCompactadoPerfilResponse")
	public JAXBElement<GetDadosEnvioCompactadoPerfilResponse> createGetDadosEnvioCompactadoPerfilResponse(GetDadosEnvioCompactadoPerfilResponse value) {
		// Reply to getDadosEnvioCompactadoPerfil.
		return new JAXBElement<GetDadosEnvioCompactadoPerfilResponse>(_GetDadosEnvioCompactadoPerfilResponse_QNAME, GetDadosEnvioCompactadoPerfilResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarNotasFiscaisXLSResponse }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisXLSResponse")
	public JAXBElement<RetornarNotasFiscaisXLSResponse> createRetornarNotasFiscaisXLSResponse(RetornarNotasFiscaisXLSResponse value) {
		// Reply to retornarNotasFiscaisXLS.
		return new JAXBElement<RetornarNotasFiscaisXLSResponse>(_RetornarNotasFiscaisXLSResponse_QNAME, RetornarNotasFiscaisXLSResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarNotasFiscaisPDFPerfilResponse }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisPDFPerfilResponse")
	public JAXBElement<RetornarNotasFiscaisPDFPerfilResponse> createRetornarNotasFiscaisPDFPerfilResponse(RetornarNotasFiscaisPDFPerfilResponse value) {
		// Reply to retornarNotasFiscaisPDFPerfil.
		return new JAXBElement<RetornarNotasFiscaisPDFPerfilResponse>(_RetornarNotasFiscaisPDFPerfilResponse_QNAME, RetornarNotasFiscaisPDFPerfilResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarNotasFiscais }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscais")
	public JAXBElement<RetornarNotasFiscais> createRetornarNotasFiscais(RetornarNotasFiscais value) {
		// Global request retornarNotasFiscais, the plural form.
		return new JAXBElement<RetornarNotasFiscais>(_RetornarNotasFiscais_QNAME, RetornarNotasFiscais.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetDadosCancelamentoDocumento }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosCancelamentoDocumento")
	public JAXBElement<GetDadosCancelamentoDocumento> createGetDadosCancelamentoDocumento(GetDadosCancelamentoDocumento value) {
		// Global request getDadosCancelamentoDocumento.
		return new JAXBElement<GetDadosCancelamentoDocumento>(_GetDadosCancelamentoDocumento_QNAME, GetDadosCancelamentoDocumento.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarQuantidadeNotasFiscaisCNPJ }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarQuantidadeNotasFiscaisCNPJ")
	public JAXBElement<RetornarQuantidadeNotasFiscaisCNPJ> createRetornarQuantidadeNotasFiscaisCNPJ(RetornarQuantidadeNotasFiscaisCNPJ value) {
		// Global request retornarQuantidadeNotasFiscaisCNPJ.
		return new JAXBElement<RetornarQuantidadeNotasFiscaisCNPJ>(_RetornarQuantidadeNotasFiscaisCNPJ_QNAME, RetornarQuantidadeNotasFiscaisCNPJ.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link VerificaServicoCancelamentoDesabilitadoOfflineResponse }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "verificaServicoCancelamentoDesabilitadoOfflineResponse")
	public JAXBElement<VerificaServicoCancelamentoDesabilitadoOfflineResponse> createVerificaServicoCancelamentoDesabilitadoOfflineResponse(VerificaServicoCancelamentoDesabilitadoOfflineResponse value) {
		// Reply to verificaServicoCancelamentoDesabilitadoOffline.
		return new JAXBElement<VerificaServicoCancelamentoDesabilitadoOfflineResponse>(_VerificaServicoCancelamentoDesabilitadoOfflineResponse_QNAME, VerificaServicoCancelamentoDesabilitadoOfflineResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link SincronizarNotasFiltro }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "sincronizarNotasFiltro")
	public JAXBElement<SincronizarNotasFiltro> createSincronizarNotasFiltro(SincronizarNotasFiltro value) {
		// Global request sincronizarNotasFiltro.
		return new JAXBElement<SincronizarNotasFiltro>(_SincronizarNotasFiltro_QNAME, SincronizarNotasFiltro.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarRelatorioInutilizacaoResponse }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarRelatorioInutilizacaoResponse")
	public JAXBElement<RetornarRelatorioInutilizacaoResponse> createRetornarRelatorioInutilizacaoResponse(RetornarRelatorioInutilizacaoResponse value) {
		// Reply to retornarRelatorioInutilizacao, with a scoped byte[] child.
		return new JAXBElement<RetornarRelatorioInutilizacaoResponse>(_RetornarRelatorioInutilizacaoResponse_QNAME, RetornarRelatorioInutilizacaoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link VerificaServicoSincronizacaoDesabilitado }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "verificaServicoSincronizacaoDesabilitado")
	public JAXBElement<VerificaServicoSincronizacaoDesabilitado> createVerificaServicoSincronizacaoDesabilitado(VerificaServicoSincronizacaoDesabilitado value) {
		// Global request verificaServicoSincronizacaoDesabilitado.
		return new JAXBElement<VerificaServicoSincronizacaoDesabilitado>(_VerificaServicoSincronizacaoDesabilitado_QNAME, VerificaServicoSincronizacaoDesabilitado.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarNotasFiscaisResponse }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisResponse")
	public JAXBElement<RetornarNotasFiscaisResponse> createRetornarNotasFiscaisResponse(RetornarNotasFiscaisResponse value) {
		// Reply to retornarNotasFiscais.
		return new JAXBElement<RetornarNotasFiscaisResponse>(_RetornarNotasFiscaisResponse_QNAME, RetornarNotasFiscaisResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarNotasFiscaisXLSPerfilSimplificado }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisXLSPerfilSimplificado")
	public JAXBElement<RetornarNotasFiscaisXLSPerfilSimplificado> createRetornarNotasFiscaisXLSPerfilSimplificado(RetornarNotasFiscaisXLSPerfilSimplificado value) {
		// Global request retornarNotasFiscaisXLSPerfilSimplificado.
		return new JAXBElement<RetornarNotasFiscaisXLSPerfilSimplificado>(_RetornarNotasFiscaisXLSPerfilSimplificado_QNAME, RetornarNotasFiscaisXLSPerfilSimplificado.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link UploadDocumentosOffline }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "uploadDocumentosOffline")
	public JAXBElement<UploadDocumentosOffline> createUploadDocumentosOffline(UploadDocumentosOffline value) {
		// Global request uploadDocumentosOffline. Its byte content goes in the scoped "arquivo"
		// element, not in "return".
		return new JAXBElement<UploadDocumentosOffline>(_UploadDocumentosOffline_QNAME, UploadDocumentosOffline.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link VerificaObrigatoriedadeMotivoCancelamentoResponse }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "verificaObrigatoriedadeMotivoCancelamentoResponse")
	public JAXBElement<VerificaObrigatoriedadeMotivoCancelamentoResponse> createVerificaObrigatoriedadeMotivoCancelamentoResponse(VerificaObrigatoriedadeMotivoCancelamentoResponse value) {
		// Reply to verificaObrigatoriedadeMotivoCancelamento.
		return new JAXBElement<VerificaObrigatoriedadeMotivoCancelamentoResponse>(_VerificaObrigatoriedadeMotivoCancelamentoResponse_QNAME, VerificaObrigatoriedadeMotivoCancelamentoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetDadosDocumentoNFSeResponse }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosDocumentoNFSeResponse")
	public JAXBElement<GetDadosDocumentoNFSeResponse> createGetDadosDocumentoNFSeResponse(GetDadosDocumentoNFSeResponse value) {
		// Reply to getDadosDocumentoNFSe, with a scoped byte[] child.
		return new JAXBElement<GetDadosDocumentoNFSeResponse>(_GetDadosDocumentoNFSeResponse_QNAME, GetDadosDocumentoNFSeResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarNotasFiscaisCNPJResponse }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisCNPJResponse")
	public JAXBElement<RetornarNotasFiscaisCNPJResponse> createRetornarNotasFiscaisCNPJResponse(RetornarNotasFiscaisCNPJResponse value) {
		// Reply to retornarNotasFiscaisCNPJ.
		return new JAXBElement<RetornarNotasFiscaisCNPJResponse>(_RetornarNotasFiscaisCNPJResponse_QNAME, RetornarNotasFiscaisCNPJResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarDocumentosERP }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarDocumentosERP")
	public JAXBElement<RetornarDocumentosERP> createRetornarDocumentosERP(RetornarDocumentosERP value) {
		// Global request retornarDocumentosERP.
		return new JAXBElement<RetornarDocumentosERP>(_RetornarDocumentosERP_QNAME, RetornarDocumentosERP.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link VerificaServicoCancelamentoDesabilitadoResponse }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "verificaServicoCancelamentoDesabilitadoResponse")
	public JAXBElement<VerificaServicoCancelamentoDesabilitadoResponse> createVerificaServicoCancelamentoDesabilitadoResponse(VerificaServicoCancelamentoDesabilitadoResponse value) {
		// Reply to verificaServicoCancelamentoDesabilitado.
		return new JAXBElement<VerificaServicoCancelamentoDesabilitadoResponse>(_VerificaServicoCancelamentoDesabilitadoResponse_QNAME, VerificaServicoCancelamentoDesabilitadoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetDadosEnvioCompactado }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosEnvioCompactado")
	public JAXBElement<GetDadosEnvioCompactado> createGetDadosEnvioCompactado(GetDadosEnvioCompactado value) {
		// Global request getDadosEnvioCompactado.
		return new JAXBElement<GetDadosEnvioCompactado>(_GetDadosEnvioCompactado_QNAME, GetDadosEnvioCompactado.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarNotasFiscaisXLS }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisXLS")
	public JAXBElement<RetornarNotasFiscaisXLS> createRetornarNotasFiscaisXLS(RetornarNotasFiscaisXLS value) {
		// Global request retornarNotasFiscaisXLS.
		return new JAXBElement<RetornarNotasFiscaisXLS>(_RetornarNotasFiscaisXLS_QNAME, RetornarNotasFiscaisXLS.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarRelatorioInutilizacao }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarRelatorioInutilizacao")
	public JAXBElement<RetornarRelatorioInutilizacao> createRetornarRelatorioInutilizacao(RetornarRelatorioInutilizacao value) {
		// Global request retornarRelatorioInutilizacao.
		return new JAXBElement<RetornarRelatorioInutilizacao>(_RetornarRelatorioInutilizacao_QNAME, RetornarRelatorioInutilizacao.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link VerificaServicoCancelamentoDesabilitado }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "verificaServicoCancelamentoDesabilitado")
	public JAXBElement<VerificaServicoCancelamentoDesabilitado> createVerificaServicoCancelamentoDesabilitado(VerificaServicoCancelamentoDesabilitado value) {
		// Global request verificaServicoCancelamentoDesabilitado.
		return new JAXBElement<VerificaServicoCancelamentoDesabilitado>(_VerificaServicoCancelamentoDesabilitado_QNAME, VerificaServicoCancelamentoDesabilitado.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarNotasFiscaisPerfil }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisPerfil")
	public JAXBElement<RetornarNotasFiscaisPerfil> createRetornarNotasFiscaisPerfil(RetornarNotasFiscaisPerfil value) {
		// Global request retornarNotasFiscaisPerfil.
		return new JAXBElement<RetornarNotasFiscaisPerfil>(_RetornarNotasFiscaisPerfil_QNAME, RetornarNotasFiscaisPerfil.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarNotasFiscaisPDFSimplificado }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisPDFSimplificado")
	public JAXBElement<RetornarNotasFiscaisPDFSimplificado> createRetornarNotasFiscaisPDFSimplificado(RetornarNotasFiscaisPDFSimplificado value) {
		// Global request retornarNotasFiscaisPDFSimplificado.
		return new JAXBElement<RetornarNotasFiscaisPDFSimplificado>(_RetornarNotasFiscaisPDFSimplificado_QNAME, RetornarNotasFiscaisPDFSimplificado.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarDocumentosERPResponse }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarDocumentosERPResponse")
	public JAXBElement<RetornarDocumentosERPResponse> createRetornarDocumentosERPResponse(RetornarDocumentosERPResponse value) {
		// Reply to retornarDocumentosERP.
		return new JAXBElement<RetornarDocumentosERPResponse>(_RetornarDocumentosERPResponse_QNAME, RetornarDocumentosERPResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetDadosDocumentoResponse }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosDocumentoResponse")
	public JAXBElement<GetDadosDocumentoResponse> createGetDadosDocumentoResponse(GetDadosDocumentoResponse value) {
		// Reply to getDadosDocumento.
		return new JAXBElement<GetDadosDocumentoResponse>(_GetDadosDocumentoResponse_QNAME, GetDadosDocumentoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link EmitenteNotFoundException }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "EmitenteNotFoundException")
	public JAXBElement<EmitenteNotFoundException> createEmitenteNotFoundException(EmitenteNotFoundException value) {
		// This element name starts with a capital letter, unlike every other declaration here. XML
		// names are case-sensitive, so the annotation name and the local part of
		// _EmitenteNotFoundException_QNAME must both keep exactly this spelling. It is also the
		// only global element with no request or response counterpart.
		return new JAXBElement<EmitenteNotFoundException>(_EmitenteNotFoundException_QNAME, EmitenteNotFoundException.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link DesistirLoteResponse }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "desistirLoteResponse")
	public JAXBElement<DesistirLoteResponse> createDesistirLoteResponse(DesistirLoteResponse value) {
		// Reply to desistirLote.
		return new JAXBElement<DesistirLoteResponse>(_DesistirLoteResponse_QNAME, DesistirLoteResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarNotasFiscaisXLSPerfilResponse }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisXLSPerfilResponse")
	public JAXBElement<RetornarNotasFiscaisXLSPerfilResponse> createRetornarNotasFiscaisXLSPerfilResponse(RetornarNotasFiscaisXLSPerfilResponse value) {
		// Reply to retornarNotasFiscaisXLSPerfil.
		return new JAXBElement<RetornarNotasFiscaisXLSPerfilResponse>(_RetornarNotasFiscaisXLSPerfilResponse_QNAME, RetornarNotasFiscaisXLSPerfilResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarQuantidadeNotasFiscaisCNPJResponse }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarQuantidadeNotasFiscaisCNPJResponse")
	public JAXBElement<RetornarQuantidadeNotasFiscaisCNPJResponse> createRetornarQuantidadeNotasFiscaisCNPJResponse(RetornarQuantidadeNotasFiscaisCNPJResponse value) {
		// Reply to retornarQuantidadeNotasFiscaisCNPJ.
		return new JAXBElement<RetornarQuantidadeNotasFiscaisCNPJResponse>(_RetornarQuantidadeNotasFiscaisCNPJResponse_QNAME, RetornarQuantidadeNotasFiscaisCNPJResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetDadosXmlLayoutUnicoDocumentoResponse }{@code >}
	 *     
	 */
	@XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosXmlLayoutUnicoDocumentoResponse")
	public JAXBElement<GetDadosXmlLayoutUnicoDocumentoResponse> createGetDadosXmlLayoutUnicoDocumentoResponse(GetDadosXmlLayoutUnicoDocumentoResponse value) {
		// Reply to getDadosXmlLayoutUnicoDocumento, the last global declaration. The scoped byte[]
		// factories follow.
		return new JAXBElement<GetDadosXmlLayoutUnicoDocumentoResponse>(_GetDadosXmlLayoutUnicoDocumentoResponse_QNAME, GetDadosXmlLayoutUnicoDocumentoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
	 *     
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = GetDadosEnvioOffLineCompactadoResponse.class)
	public JAXBElement<byte[]> createGetDadosEnvioOffLineCompactadoResponseReturn(byte[] value) {
		// The third argument is the scope. It ties this "return" declaration to
		// GetDadosEnvioOffLineCompactadoResponse, so the same unqualified name can appear in many
		// response types without the declarations clashing. This argument must name the same class
		// as the annotation's scope attribute, or the element built here will not match the
		// declaration JAXB registered. JAXB writes a byte[] value as base64 text inline in the
		// message.
		return new JAXBElement<byte[]>(_GetDadosEnvioOffLineCompactadoResponseReturn_QNAME, byte[].class, GetDadosEnvioOffLineCompactadoResponse.class, ((byte[]) value));
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
	 *     
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = RetornarNotasFiscaisPDFResponse.class)
	public JAXBElement<byte[]> createRetornarNotasFiscaisPDFResponseReturn(byte[] value) {
		// Same shared "return" QName as the other scoped factories. Only the scope class,
		// RetornarNotasFiscaisPDFResponse, tells this declaration apart. A copy made for a new
		// response type needs both the annotation scope and this argument changed together.
		return new JAXBElement<byte[]>(_GetDadosEnvioOffLineCompactadoResponseReturn_QNAME, byte[].class, RetornarNotasFiscaisPDFResponse.class, ((byte[]) value));
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
	 *     
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = RetornarNotasFiscaisPDFPerfilSimplificadoResponse.class)
	public JAXBElement<byte[]> createRetornarNotasFiscaisPDFPerfilSimplificadoResponseReturn(byte[] value) {
		// Scoped to RetornarNotasFiscaisPDFPerfilSimplificadoResponse. Keep this argument and the
		// annotation's scope attribute identical, because the shared QName alone cannot identify
		// the declaration.
		return new JAXBElement<byte[]>(_GetDadosEnvioOffLineCompactadoResponseReturn_QNAME, byte[].class, RetornarNotasFiscaisPDFPerfilSimplificadoResponse.class, ((byte[]) value));
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
	 *     
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = GetDadosEnvioCompactadoResponse.class)
	public JAXBElement<byte[]> createGetDadosEnvioCompactadoResponseReturn(byte[] value) {
		// Scoped "return" for GetDadosEnvioCompactadoResponse. The Perfil and OffLine variants
		// each have their own declaration with their own scope, even though all three produce the
		// same element name.
		return new JAXBElement<byte[]>(_GetDadosEnvioOffLineCompactadoResponseReturn_QNAME, byte[].class, GetDadosEnvioCompactadoResponse.class, ((byte[]) value));
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
	 *     
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = GetDadosDocumentoNFSeResponse.class)
	public JAXBElement<byte[]> createGetDadosDocumentoNFSeResponseReturn(byte[] value) {
		// Scoped "return" for GetDadosDocumentoNFSeResponse. This is separate from the
		// GetDadosDocumentoResponse declaration further down, which uses the same QName under a
		// different scope.
		return new JAXBElement<byte[]>(_GetDadosEnvioOffLineCompactadoResponseReturn_QNAME, byte[].class, GetDadosDocumentoNFSeResponse.class, ((byte[]) value));
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
	 *     
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = RetornarNotasFiscaisXLSPerfilSimplificadoResponse.class)
	public JAXBElement<byte[]> createRetornarNotasFiscaisXLSPerfilSimplificadoResponseReturn(byte[] value) {
		// Scoped "return" for RetornarNotasFiscaisXLSPerfilSimplificadoResponse, bound as byte[]
		// and carried as base64 text.
		return new JAXBElement<byte[]>(_GetDadosEnvioOffLineCompactadoResponseReturn_QNAME, byte[].class, RetornarNotasFiscaisXLSPerfilSimplificadoResponse.class, ((byte[]) value));
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
	 *     
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = GetDadosExtendidosDocumentoResponse.class)
	public JAXBElement<byte[]> createGetDadosExtendidosDocumentoResponseReturn(byte[] value) {
		// Scoped "return" for GetDadosExtendidosDocumentoResponse. The scope class keeps it from
		// colliding with the other "return" elements in this factory.
		return new JAXBElement<byte[]>(_GetDadosEnvioOffLineCompactadoResponseReturn_QNAME, byte[].class, GetDadosExtendidosDocumentoResponse.class, ((byte[]) value));
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
	 *     
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = RetornarNotasFiscaisXLSResponse.class)
	public JAXBElement<byte[]> createRetornarNotasFiscaisXLSResponseReturn(byte[] value) {
		// Scoped "return" for RetornarNotasFiscaisXLSResponse. The XLS Perfil, Simplificado and
		// PerfilSimplificado responses each declare their own copy.
		return new JAXBElement<byte[]>(_GetDadosEnvioOffLineCompactadoResponseReturn_QNAME, byte[].class, RetornarNotasFiscaisXLSResponse.class, ((byte[]) value));
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
	 *     
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = RetornarNotasFiscaisXLSPerfilResponse.class)
	public JAXBElement<byte[]> createRetornarNotasFiscaisXLSPerfilResponseReturn(byte[] value) {
		// Scoped "return" for RetornarNotasFiscaisXLSPerfilResponse. The scope must match the
		// annotation above.
		return new JAXBElement<byte[]>(_GetDadosEnvioOffLineCompactadoResponseReturn_QNAME, byte[].class, RetornarNotasFiscaisXLSPerfilResponse.class, ((byte[]) value));
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
	 *     
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = GetDadosXmlLayoutUnicoDocumentoResponse.class)
	public JAXBElement<byte[]> createGetDadosXmlLayoutUnicoDocumentoResponseReturn(byte[] value) {
		// Scoped "return" for GetDadosXmlLayoutUnicoDocumentoResponse. The value is still byte[]
		// here, so it travels as base64 text rather than as nested XML.
		return new JAXBElement<byte[]>(_GetDadosEnvioOffLineCompactadoResponseReturn_QNAME, byte[].class, GetDadosXmlLayoutUnicoDocumentoResponse.class, ((byte[]) value));
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
	 *     
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = RetornarNotasFiscaisPDFPerfilResponse.class)
	public JAXBElement<byte[]> createRetornarNotasFiscaisPDFPerfilResponseReturn(byte[] value) {
		// Scoped "return" for RetornarNotasFiscaisPDFPerfilResponse. It shares its QName with the
		// other scoped "return" factories, as all of them do.
		return new JAXBElement<byte[]>(_GetDadosEnvioOffLineCompactadoResponseReturn_QNAME, byte[].class, RetornarNotasFiscaisPDFPerfilResponse.class, ((byte[]) value));
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
	 *     
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = GetDadosDocumentoResponse.class)
	public JAXBElement<byte[]> createGetDadosDocumentoResponseReturn(byte[] value) {
		// Scoped "return" for GetDadosDocumentoResponse. It is distinct from the
		// GetDadosDocumentoNFSeResponse declaration, which uses the same QName.
		return new JAXBElement<byte[]>(_GetDadosEnvioOffLineCompactadoResponseReturn_QNAME, byte[].class, GetDadosDocumentoResponse.class, ((byte[]) value));
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
	 *     
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = GetDadosCancelamentoDocumentoResponse.class)
	public JAXBElement<byte[]> createGetDadosCancelamentoDocumentoResponseReturn(byte[] value) {
		// Scoped "return" for GetDadosCancelamentoDocumentoResponse, bound as byte[].
		return new JAXBElement<byte[]>(_GetDadosEnvioOffLineCompactadoResponseReturn_QNAME, byte[].class, GetDadosCancelamentoDocumentoResponse.class, ((byte[]) value));
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
	 *     
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = RetornarNotasFiscaisPDFSimplificadoResponse.class)
	public JAXBElement<byte[]> createRetornarNotasFiscaisPDFSimplificadoResponseReturn(byte[] value) {
		// Scoped "return" for RetornarNotasFiscaisPDFSimplificadoResponse. The scope argument and
		// the annotation must change together.
		return new JAXBElement<byte[]>(_GetDadosEnvioOffLineCompactadoResponseReturn_QNAME, byte[].class, RetornarNotasFiscaisPDFSimplificadoResponse.class, ((byte[]) value));
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
	 *     
	 */
	@XmlElementDecl(namespace = "", name = "arquivo", scope = UploadDocumentosOffline.class)
	public JAXBElement<byte[]> createUploadDocumentosOfflineArquivo(byte[] value) {
		// This is the only byte[] element carried by a request type rather than a response. JAXB
		// sends byte[] as base64, four characters for every three bytes, so a 1,500,000-byte file
		// goes out as 2,000,000 characters of element text. The scope must stay
		// UploadDocumentosOffline.class to match the annotation.
		return new JAXBElement<byte[]>(_UploadDocumentosOfflineArquivo_QNAME, byte[].class, UploadDocumentosOffline.class, ((byte[]) value));
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
	 *     
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = GetDadosEnvioCompactadoPerfilResponse.class)
	public JAXBElement<byte[]> createGetDadosEnvioCompactadoPerfilResponseReturn(byte[] value) {
		// Scoped "return" for GetDadosEnvioCompactadoPerfilResponse, the third of the
		// GetDadosEnvio declarations that share this element name.
		return new JAXBElement<byte[]>(_GetDadosEnvioOffLineCompactadoResponseReturn_QNAME, byte[].class, GetDadosEnvioCompactadoPerfilResponse.class, ((byte[]) value));
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
	 *     
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = RetornarRelatorioInutilizacaoResponse.class)
	public JAXBElement<byte[]> createRetornarRelatorioInutilizacaoResponseReturn(byte[] value) {
		// Scoped "return" for RetornarRelatorioInutilizacaoResponse. It is bound as byte[], like
		// every other scoped element in this factory.
		return new JAXBElement<byte[]>(_GetDadosEnvioOffLineCompactadoResponseReturn_QNAME, byte[].class, RetornarRelatorioInutilizacaoResponse.class, ((byte[]) value));
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
	 *     
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = RetornarNotasFiscaisXLSSimplificadoResponse.class)
	public JAXBElement<byte[]> createRetornarNotasFiscaisXLSSimplificadoResponseReturn(byte[] value) {
		// Scoped "return" for RetornarNotasFiscaisXLSSimplificadoResponse, the last of the
		// seventeen declarations that share _GetDadosEnvioOffLineCompactadoResponseReturn_QNAME.
		return new JAXBElement<byte[]>(_GetDadosEnvioOffLineCompactadoResponseReturn_QNAME, byte[].class, RetornarNotasFiscaisXLSSimplificadoResponse.class, ((byte[]) value));
	}

}
