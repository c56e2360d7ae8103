/*
 * Registers with JAXB how XML element names in the service namespace map to the Java bean classes
 * of an NFSe web service, so a JAXBContext built for this package can read and write its messages.
 * The no-argument create methods return a new instance of each bean. The one-argument overloads
 * wrap a bean in a JAXBElement that carries the element's QName, so the bean can be marshalled
 * under the name the service expects. Each wrapper method pairs an @XmlElementDecl annotation with
 * one of the static QName constants, and the two must name the same namespace and local name. A
 * final group declares byte[] children named return or arquivo, each limited by scope to one
 * enclosing class; the class keeps no state beyond its immutable QName constants.
 */
package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Each constant is qualified by the service URI, and QName equality compares the URI and the
     * local part exactly, including case. A trailing slash added to or dropped from the URI would
     * make every name stop matching. Among the constants in this namespace, all except
     * EmitenteNotFoundException come in pairs: a plain local name and the same name with Response
     * appended. Each constant is immutable, so one instance serves every JAXBElement built with
     * it.
     */
    private static final QName _RetornarNotaFiscalResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarNotaFiscalResponse");
    private static final QName _SincronizarStatusNFSe_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "sincronizarStatusNFSe");
    private static final QName _GetDadosDocumento_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "getDadosDocumento");
    private static final QName _VerificaObrigatoriedadeCodigoMotivoCancelamento_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "verificaObrigatoriedadeCodigoMotivoCancelamento");
    /**
     * The PDF and XLS listing names below, with their Perfil and Simplificado variants, are
     * separate elements with separate classes. The responses of several of them also appear in the
     * scoped byte[] return declarations at the end of the class.
     */
    private static final QName _RetornarNotasFiscaisPDF_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarNotasFiscaisPDF");
    private static final QName _RetornarMotivoResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarMotivoResponse");
    private static final QName _EnviarEmailVariosDocsFiltro_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "enviarEmailVariosDocsFiltro");
    private static final QName _RetornarQuantidadeNotasFiscaisPerfilResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarQuantidadeNotasFiscaisPerfilResponse");
    private static final QName _VerificaAutorizacaoImpressaoDanfseNFSe_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "verificaAutorizacaoImpressaoDanfseNFSe");
    private static final QName _RetornarNotasFiscaisPDFResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarNotasFiscaisPDFResponse");
    private static final QName _GetDadosEnvioCompactadoPerfil_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "getDadosEnvioCompactadoPerfil");
    private static final QName _RetornarNotasFiscaisXLSPerfil_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarNotasFiscaisXLSPerfil");
    private static final QName _RetornarNotasFiscaisPDFPerfilSimplificado_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarNotasFiscaisPDFPerfilSimplificado");
    private static final QName _RetornarNotasFiscaisPDFSimplificadoResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarNotasFiscaisPDFSimplificadoResponse");
    /**
     * Keep the local name exactly as the schema spells it; JAXB does no case folding or trimming
     * when it matches an incoming element against these constants.
     */
    private static final QName _IsIntegracaoEspecialIndaiatubaResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "isIntegracaoEspecialIndaiatubaResponse");
    private static final QName _RetornarPropriedadePorMunicipioResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarPropriedadePorMunicipioResponse");
    private static final QName _RetornarNotasFiscaisCNPJ_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarNotasFiscaisCNPJ");
    private static final QName _VerificaServicoSincronizacaoDesabilitadoResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "verificaServicoSincronizacaoDesabilitadoResponse");
    private static final QName _SincronizarNotasFiltroResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "sincronizarNotasFiltroResponse");
    private static final QName _ExisteConfiguracaoIndaiatuba_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "existeConfiguracaoIndaiatuba");
    private static final QName _GetDadosOffLineEnvioResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "getDadosOffLineEnvioResponse");
    private static final QName _VerificaAutorizacaoImpressaoDanfseNFSeResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "verificaAutorizacaoImpressaoDanfseNFSeResponse");
    private static final QName _GetDadosEnvioCompactadoResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "getDadosEnvioCompactadoResponse");
    private static final QName _SincronizarStatusNFSeResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "sincronizarStatusNFSeResponse");
    private static final QName _EnviarEmailFiltroResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "enviarEmailFiltroResponse");
    /**
     * verificaObrigatoriedadeCodigoMotivoCancelamento and
     * verificaObrigatoriedadeMotivoCancelamento differ only by the Codigo segment and are fully
     * independent elements. Each has its own request class, response class and pair of constants,
     * so changing one pair does not affect the other.
     */
    private static final QName _VerificaObrigatoriedadeCodigoMotivoCancelamentoResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "verificaObrigatoriedadeCodigoMotivoCancelamentoResponse");
    private static final QName _RetornarMotivo_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarMotivo");
    private static final QName _RetornarNotaFiscal_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarNotaFiscal");
    private static final QName _RetornarNotasFiscaisXLSResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarNotasFiscaisXLSResponse");
    private static final QName _EnviarEmailVariosDocsFiltroResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "enviarEmailVariosDocsFiltroResponse");
    private static final QName _ExisteConfiguracaoIndaiatubaResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "existeConfiguracaoIndaiatubaResponse");
    private static final QName _RetornarQuantidadeNotasFiscaisCNPJ_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarQuantidadeNotasFiscaisCNPJ");
    private static final QName _RetornarNotasFiscaisPDFPerfilResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarNotasFiscaisPDFPerfilResponse");
    private static final QName _GetDadosCancelamentoDocumento_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "getDadosCancelamentoDocumento");
    /**
     * The Offline variant of the cancelamento-desabilitado check is a distinct element pair from
     * the one without the suffix. A response bean of either pair cannot be wrapped under the
     * other's name without changing the generic types.
     */
    private static final QName _VerificaServicoCancelamentoDesabilitadoOfflineResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "verificaServicoCancelamentoDesabilitadoOfflineResponse");
    private static final QName _RetornarQuantidadeNotasFiscaisFiltroResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarQuantidadeNotasFiscaisFiltroResponse");
    private static final QName _SincronizarNotasFiltro_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "sincronizarNotasFiltro");
    private static final QName _VerificaObrigatoriedadeMotivoCancelamentoResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "verificaObrigatoriedadeMotivoCancelamentoResponse");
    private static final QName _RetornarQuantidadeNotasFiscaisFiltro_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarQuantidadeNotasFiscaisFiltro");
    private static final QName _GetDadosEnvioCompactado_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "getDadosEnvioCompactado");
    private static final QName _RetornarNotasFiscaisXLS_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarNotasFiscaisXLS");
    private static final QName _VerificaServicoCancelamentoDesabilitado_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "verificaServicoCancelamentoDesabilitado");
    private static final QName _RetornarNotasFiscaisPDFSimplificado_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarNotasFiscaisPDFSimplificado");
    /**
     * This is the only constant in the service namespace with no Response twin, and the only local
     * name that starts with an upper-case letter. Because matching is case-sensitive, an incoming
     * element must be spelled exactly EmitenteNotFoundException to bind to that class.
     */
    private static final QName _EmitenteNotFoundException_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "EmitenteNotFoundException");
    private static final QName _RetornarDetalhesNotasResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarDetalhesNotasResponse");
    private static final QName _GetDadosXmlLayoutUnicoDocumentoResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "getDadosXmlLayoutUnicoDocumentoResponse");
    private static final QName _RetornarNotasFiscaisPDFPerfilSimplificadoResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarNotasFiscaisPDFPerfilSimplificadoResponse");
    private static final QName _RetornarQuantidadeNotasPorStatus_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarQuantidadeNotasPorStatus");
    private static final QName _RetornarQuantidadeNotasPorStatusResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarQuantidadeNotasPorStatusResponse");
    private static final QName _RetornaInformacoesIntegracaoResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornaInformacoesIntegracaoResponse");
    private static final QName _RetornaInformacoesIntegracao_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornaInformacoesIntegracao");
    private static final QName _UploadDocumentosOfflineResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "uploadDocumentosOfflineResponse");
    private static final QName _RetornarNotasFiscaisFiltro_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarNotasFiscaisFiltro");
    private static final QName _PodeCancelarNFSeOffLine_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "podeCancelarNFSeOffLine");
    private static final QName _VerificaObrigatoriedadeMotivoCancelamento_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "verificaObrigatoriedadeMotivoCancelamento");
    private static final QName _GetDadosXmlLayoutUnicoDocumento_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "getDadosXmlLayoutUnicoDocumento");
    private static final QName _RetornarNotasFiscaisPDFPerfil_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarNotasFiscaisPDFPerfil");
    private static final QName _RetornarQuantidadeNotasFiscais_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarQuantidadeNotasFiscais");
    private static final QName _RetornarQuantidadeNotasFiscaisPerfil_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarQuantidadeNotasFiscaisPerfil");
    private static final QName _RetornarNomeXSD_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarNomeXSD");
    private static final QName _DesistirLote_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "desistirLote");
    private static final QName _GetDadosEnvioOffLineCompactadoResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "getDadosEnvioOffLineCompactadoResponse");
    private static final QName _GetDadosExtendidosDocumento_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "getDadosExtendidosDocumento");
    private static final QName _EnviarEmailFiltro_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "enviarEmailFiltro");
    private static final QName _VerificaServicoCancelamentoDesabilitadoOffline_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "verificaServicoCancelamentoDesabilitadoOffline");
    private static final QName _RetornarNotasFiscaisPerfilResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarNotasFiscaisPerfilResponse");
    private static final QName _IsIntegracaoEspecialIndaiatuba_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "isIntegracaoEspecialIndaiatuba");
    private static final QName _RetornarQuantidadeNotasFiscaisResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarQuantidadeNotasFiscaisResponse");
    private static final QName _RetornarDetalhesNotas_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarDetalhesNotas");
    private static final QName _PodeCancelarNFSeOffLineResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "podeCancelarNFSeOffLineResponse");
    /**
     * retornarDocumentosErpFiltro and retornarDocumentosERP differ in the case of Erp, so they are
     * two separate elements bound to two separate classes. Aligning their casing would turn one
     * into a name that no longer matches its own declaration elsewhere.
     */
    private static final QName _RetornarDocumentosErpFiltro_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarDocumentosErpFiltro");
    private static final QName _RetornarNomeXSDResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarNomeXSDResponse");
    private static final QName _RetornarNotasFiscaisFiltroResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarNotasFiscaisFiltroResponse");
    private static final QName _GetDadosEnvioOffLineCompactado_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "getDadosEnvioOffLineCompactado");
    private static final QName _GetDadosExtendidosDocumentoResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "getDadosExtendidosDocumentoResponse");
    private static final QName _RetornarDocumentosErpFiltroResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarDocumentosErpFiltroResponse");
    private static final QName _GetDadosDocumentoNFSe_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "getDadosDocumentoNFSe");
    private static final QName _GetDadosCancelamentoDocumentoResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "getDadosCancelamentoDocumentoResponse");
    private static final QName _GetDadosEnvioCompactadoPerfilResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "getDadosEnvioCompactadoPerfilResponse");
    private static final QName _RetornarNotasFiscais_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarNotasFiscais");
    private static final QName _RetornarRelatorioInutilizacaoResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarRelatorioInutilizacaoResponse");
    private static final QName _VerificaServicoSincronizacaoDesabilitado_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "verificaServicoSincronizacaoDesabilitado");
    private static final QName _RetornarNotasFiscaisResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarNotasFiscaisResponse");
    private static final QName _UploadDocumentosOffline_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "uploadDocumentosOffline");
    private static final QName _RetornarNotasFiscaisCNPJResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarNotasFiscaisCNPJResponse");
    private static final QName _GetDadosDocumentoNFSeResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "getDadosDocumentoNFSeResponse");
    private static final QName _RetornarDocumentosERP_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarDocumentosERP");
    private static final QName _VerificaServicoCancelamentoDesabilitadoResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "verificaServicoCancelamentoDesabilitadoResponse");
    private static final QName _RetornarRelatorioInutilizacao_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarRelatorioInutilizacao");
    private static final QName _RetornarNotasFiscaisPerfil_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarNotasFiscaisPerfil");
    private static final QName _RetornarDocumentosERPResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarDocumentosERPResponse");
    private static final QName _GetDadosDocumentoResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "getDadosDocumentoResponse");
    private static final QName _DesistirLoteResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "desistirLoteResponse");
    private static final QName _GetDadosOffLineEnvio_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "getDadosOffLineEnvio");
    private static final QName _RetornarNotasFiscaisXLSPerfilResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarNotasFiscaisXLSPerfilResponse");
    private static final QName _RetornarQuantidadeNotasFiscaisCNPJResponse_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarQuantidadeNotasFiscaisCNPJResponse");
    private static final QName _RetornarPropriedadePorMunicipio_QNAME = new QName("http://nfse.services.ws.nfse.evbenix.com/", "retornarPropriedadePorMunicipio");
    /**
     * The empty URI makes the return children unqualified, so they carry no namespace prefix when
     * written. Every scoped return declaration below reuses this one constant, not only the PDF
     * Perfil one its name mentions, so editing it renames all of them at once.
     */
    private static final QName _RetornarNotasFiscaisPDFPerfilResponseReturn_QNAME = new QName("", "return");
    /**
     * This is the unqualified name of the byte[] child declared inside UploadDocumentosOffline. It
     * is the only scoped child in this class not named return.
     */
    private static final QName _UploadDocumentosOfflineArquivo_QNAME = new QName("", "arquivo");

    /**
     * Every no-argument factory only calls its bean's constructor and adds no defaults. JAXB
     * locates these methods by return type, so the order of the methods has no effect. A context
     * built from this registry learns its classes from the types these methods return and the
     * types those classes reference.
     */
    public RetornarDetalhesNotas createRetornarDetalhesNotas() {
        return new RetornarDetalhesNotas();
    }

    /**
     * The no-argument and one-argument methods share a name and differ only in parameters. Calling
     * createRetornarNotasFiscaisPDFPerfilResponse() gives a bare bean, while
     * createRetornarNotasFiscaisPDFPerfilResponse(bean) gives the same kind of bean wrapped as the
     * top-level response element.
     */
    public RetornarNotasFiscaisPDFPerfilResponse createRetornarNotasFiscaisPDFPerfilResponse() {
        return new RetornarNotasFiscaisPDFPerfilResponse();
    }

    public RetornarMotivo createRetornarMotivo() {
        return new RetornarMotivo();
    }

    public VerificaServicoCancelamentoDesabilitadoOffline createVerificaServicoCancelamentoDesabilitadoOffline() {
        return new VerificaServicoCancelamentoDesabilitadoOffline();
    }

    public RetornarNotasFiscaisPDFResponse createRetornarNotasFiscaisPDFResponse() {
        return new RetornarNotasFiscaisPDFResponse();
    }

    public RetornarNotasFiscaisXLSResponse createRetornarNotasFiscaisXLSResponse() {
        return new RetornarNotasFiscaisXLSResponse();
    }

    public PodeCancelarNFSeOffLine createPodeCancelarNFSeOffLine() {
        return new PodeCancelarNFSeOffLine();
    }

    public RetornarNotasFiscaisResponse createRetornarNotasFiscaisResponse() {
        return new RetornarNotasFiscaisResponse();
    }

    public RetornarDetalhesNotasResponse createRetornarDetalhesNotasResponse() {
        return new RetornarDetalhesNotasResponse();
    }

    public GetDadosEnvioOffLineCompactado createGetDadosEnvioOffLineCompactado() {
        return new GetDadosEnvioOffLineCompactado();
    }

    public RetornarNotasFiscaisPDFSimplificadoResponse createRetornarNotasFiscaisPDFSimplificadoResponse() {
        return new RetornarNotasFiscaisPDFSimplificadoResponse();
    }

    public RetornarNotasFiscaisFiltro createRetornarNotasFiscaisFiltro() {
        return new RetornarNotasFiscaisFiltro();
    }

    public RetornarNotaFiscalResponse createRetornarNotaFiscalResponse() {
        return new RetornarNotaFiscalResponse();
    }

    public UploadDocumentosOfflineResponse createUploadDocumentosOfflineResponse() {
        return new UploadDocumentosOfflineResponse();
    }

    public RetornarNotasFiscaisPDFSimplificado createRetornarNotasFiscaisPDFSimplificado() {
        return new RetornarNotasFiscaisPDFSimplificado();
    }

    public GetDadosOffLineEnvioResponse createGetDadosOffLineEnvioResponse() {
        return new GetDadosOffLineEnvioResponse();
    }

    public RetornarQuantidadeNotasFiscaisFiltro createRetornarQuantidadeNotasFiscaisFiltro() {
        return new RetornarQuantidadeNotasFiscaisFiltro();
    }

    public IsIntegracaoEspecialIndaiatuba createIsIntegracaoEspecialIndaiatuba() {
        return new IsIntegracaoEspecialIndaiatuba();
    }

    public GetDadosDocumentoResponse createGetDadosDocumentoResponse() {
        return new GetDadosDocumentoResponse();
    }

    public RetornarNotasFiscaisPDFPerfilSimplificadoResponse createRetornarNotasFiscaisPDFPerfilSimplificadoResponse() {
        return new RetornarNotasFiscaisPDFPerfilSimplificadoResponse();
    }

    public GetDadosExtendidosDocumento createGetDadosExtendidosDocumento() {
        return new GetDadosExtendidosDocumento();
    }

    public RetornarQuantidadeNotasFiscaisCNPJ createRetornarQuantidadeNotasFiscaisCNPJ() {
        return new RetornarQuantidadeNotasFiscaisCNPJ();
    }

    public RetornarNomeXSD createRetornarNomeXSD() {
        return new RetornarNomeXSD();
    }

    public GetDadosEnvioCompactado createGetDadosEnvioCompactado() {
        return new GetDadosEnvioCompactado();
    }

    public IsIntegracaoEspecialIndaiatubaResponse createIsIntegracaoEspecialIndaiatubaResponse() {
        return new IsIntegracaoEspecialIndaiatubaResponse();
    }

    public GetDadosEnvioCompactadoResponse createGetDadosEnvioCompactadoResponse() {
        return new GetDadosEnvioCompactadoResponse();
    }

    public EnviarEmailVariosDocsFiltro createEnviarEmailVariosDocsFiltro() {
        return new EnviarEmailVariosDocsFiltro();
    }

    public RetornarNotasFiscaisXLS createRetornarNotasFiscaisXLS() {
        return new RetornarNotasFiscaisXLS();
    }

    /**
     * This creates the bean bound to the EmitenteNotFoundException element declared further down.
     * Like the others, it comes from the no-argument constructor and goes through the registry as
     * an ordinary bound class.
     */
    public EmitenteNotFoundException createEmitenteNotFoundException() {
        return new EmitenteNotFoundException();
    }

    public EnviarEmailFiltro createEnviarEmailFiltro() {
        return new EnviarEmailFiltro();
    }

    public ExisteConfiguracaoIndaiatubaResponse createExisteConfiguracaoIndaiatubaResponse() {
        return new ExisteConfiguracaoIndaiatubaResponse();
    }

    public RetornarDocumentosErpFiltro createRetornarDocumentosErpFiltro() {
        return new RetornarDocumentosErpFiltro();
    }

    public RetornarPropriedadePorMunicipio createRetornarPropriedadePorMunicipio() {
        return new RetornarPropriedadePorMunicipio();
    }

    public RetornarNotasFiscais createRetornarNotasFiscais() {
        return new RetornarNotasFiscais();
    }

    public GetDadosCancelamentoDocumento createGetDadosCancelamentoDocumento() {
        return new GetDadosCancelamentoDocumento();
    }

    public RetornarQuantidadeNotasFiscaisCNPJResponse createRetornarQuantidadeNotasFiscaisCNPJResponse() {
        return new RetornarQuantidadeNotasFiscaisCNPJResponse();
    }

    public FiltroNFSe createFiltroNFSe() {
        return new FiltroNFSe();
    }

    public VerificaAutorizacaoImpressaoDanfseNFSeResponse createVerificaAutorizacaoImpressaoDanfseNFSeResponse() {
        return new VerificaAutorizacaoImpressaoDanfseNFSeResponse();
    }

    public GetDadosEnvioCompactadoPerfil createGetDadosEnvioCompactadoPerfil() {
        return new GetDadosEnvioCompactadoPerfil();
    }

    public SincronizarStatusNFSe createSincronizarStatusNFSe() {
        return new SincronizarStatusNFSe();
    }

    public RetornarDocumentosERP createRetornarDocumentosERP() {
        return new RetornarDocumentosERP();
    }

    public PodeCancelarNFSeOffLineResponse createPodeCancelarNFSeOffLineResponse() {
        return new PodeCancelarNFSeOffLineResponse();
    }

    public RetornarQuantidadeNotasPorStatusResponse createRetornarQuantidadeNotasPorStatusResponse() {
        return new RetornarQuantidadeNotasPorStatusResponse();
    }

    public DesistirLote createDesistirLote() {
        return new DesistirLote();
    }

    public EnviarEmailFiltroResponse createEnviarEmailFiltroResponse() {
        return new EnviarEmailFiltroResponse();
    }

    public RetornarQuantidadeNotasFiscais createRetornarQuantidadeNotasFiscais() {
        return new RetornarQuantidadeNotasFiscais();
    }

    public RetornarPropriedadePorMunicipioResponse createRetornarPropriedadePorMunicipioResponse() {
        return new RetornarPropriedadePorMunicipioResponse();
    }

    public VerificaServicoSincronizacaoDesabilitado createVerificaServicoSincronizacaoDesabilitado() {
        return new VerificaServicoSincronizacaoDesabilitado();
    }

    public GetDadosEnvioOffLineCompactadoResponse createGetDadosEnvioOffLineCompactadoResponse() {
        return new GetDadosEnvioOffLineCompactadoResponse();
    }

    public RetornarDocumentosErpFiltroResponse createRetornarDocumentosErpFiltroResponse() {
        return new RetornarDocumentosErpFiltroResponse();
    }

    public VerificaAutorizacaoImpressaoDanfseNFSe createVerificaAutorizacaoImpressaoDanfseNFSe() {
        return new VerificaAutorizacaoImpressaoDanfseNFSe();
    }

    public DesistirLoteResponse createDesistirLoteResponse() {
        return new DesistirLoteResponse();
    }

    public RetornarDocumentosERPResponse createRetornarDocumentosERPResponse() {
        return new RetornarDocumentosERPResponse();
    }

    public RetornarNotasFiscaisXLSPerfil createRetornarNotasFiscaisXLSPerfil() {
        return new RetornarNotasFiscaisXLSPerfil();
    }

    public RetornarNotasFiscaisCNPJ createRetornarNotasFiscaisCNPJ() {
        return new RetornarNotasFiscaisCNPJ();
    }

    public ExisteConfiguracaoIndaiatuba createExisteConfiguracaoIndaiatuba() {
        return new ExisteConfiguracaoIndaiatuba();
    }

    public VerificaServicoSincronizacaoDesabilitadoResponse createVerificaServicoSincronizacaoDesabilitadoResponse() {
        return new VerificaServicoSincronizacaoDesabilitadoResponse();
    }

    public GetDadosDocumentoNFSeResponse createGetDadosDocumentoNFSeResponse() {
        return new GetDadosDocumentoNFSeResponse();
    }

    public RetornarNotasFiscaisCNPJResponse createRetornarNotasFiscaisCNPJResponse() {
        return new RetornarNotasFiscaisCNPJResponse();
    }

    public RetornarNotasFiscaisPerfil createRetornarNotasFiscaisPerfil() {
        return new RetornarNotasFiscaisPerfil();
    }

    public RetornaInformacoesIntegracao createRetornaInformacoesIntegracao() {
        return new RetornaInformacoesIntegracao();
    }

    public RetornarRelatorioInutilizacaoResponse createRetornarRelatorioInutilizacaoResponse() {
        return new RetornarRelatorioInutilizacaoResponse();
    }

    public VerificaServicoCancelamentoDesabilitadoOfflineResponse createVerificaServicoCancelamentoDesabilitadoOfflineResponse() {
        return new VerificaServicoCancelamentoDesabilitadoOfflineResponse();
    }

    /**
     * DadosDistribuicao, like FiltroNFSe, has no element declaration in this class. The factory
     * only lets JAXB and callers instantiate it for use inside other beans.
     */
    public DadosDistribuicao createDadosDistribuicao() {
        return new DadosDistribuicao();
    }

    public RetornarNotasFiscaisFiltroResponse createRetornarNotasFiscaisFiltroResponse() {
        return new RetornarNotasFiscaisFiltroResponse();
    }

    public RetornarNotasFiscaisPDFPerfilSimplificado createRetornarNotasFiscaisPDFPerfilSimplificado() {
        return new RetornarNotasFiscaisPDFPerfilSimplificado();
    }

    public GetDadosOffLineEnvio createGetDadosOffLineEnvio() {
        return new GetDadosOffLineEnvio();
    }

    public SincronizarNotasFiltroResponse createSincronizarNotasFiltroResponse() {
        return new SincronizarNotasFiltroResponse();
    }

    public RetornarNotasFiscaisPDFPerfil createRetornarNotasFiscaisPDFPerfil() {
        return new RetornarNotasFiscaisPDFPerfil();
    }

    public VerificaServicoCancelamentoDesabilitadoResponse createVerificaServicoCancelamentoDesabilitadoResponse() {
        return new VerificaServicoCancelamentoDesabilitadoResponse();
    }

    public RetornarQuantidadeNotasFiscaisFiltroResponse createRetornarQuantidadeNotasFiscaisFiltroResponse() {
        return new RetornarQuantidadeNotasFiscaisFiltroResponse();
    }

    public SincronizarStatusNFSeResponse createSincronizarStatusNFSeResponse() {
        return new SincronizarStatusNFSeResponse();
    }

    public RetornarMotivoResponse createRetornarMotivoResponse() {
        return new RetornarMotivoResponse();
    }

    public GetDadosCancelamentoDocumentoResponse createGetDadosCancelamentoDocumentoResponse() {
        return new GetDadosCancelamentoDocumentoResponse();
    }

    public UploadDocumentosOffline createUploadDocumentosOffline() {
        return new UploadDocumentosOffline();
    }

    public VerificaObrigatoriedadeMotivoCancelamentoResponse createVerificaObrigatoriedadeMotivoCancelamentoResponse() {
        return new VerificaObrigatoriedadeMotivoCancelamentoResponse();
    }

    public RetornaInformacoesIntegracaoResponse createRetornaInformacoesIntegracaoResponse() {
        return new RetornaInformacoesIntegracaoResponse();
    }

    public RetornarRelatorioInutilizacao createRetornarRelatorioInutilizacao() {
        return new RetornarRelatorioInutilizacao();
    }

    public RetornarNotasFiscaisPerfilResponse createRetornarNotasFiscaisPerfilResponse() {
        return new RetornarNotasFiscaisPerfilResponse();
    }

    public VerificaObrigatoriedadeCodigoMotivoCancelamento createVerificaObrigatoriedadeCodigoMotivoCancelamento() {
        return new VerificaObrigatoriedadeCodigoMotivoCancelamento();
    }

    public EnviarEmailVariosDocsFiltroResponse createEnviarEmailVariosDocsFiltroResponse() {
        return new EnviarEmailVariosDocsFiltroResponse();
    }

    public VerificaObrigatoriedadeCodigoMotivoCancelamentoResponse createVerificaObrigatoriedadeCodigoMotivoCancelamentoResponse() {
        return new VerificaObrigatoriedadeCodigoMotivoCancelamentoResponse();
    }

    public GetDadosExtendidosDocumentoResponse createGetDadosExtendidosDocumentoResponse() {
        return new GetDadosExtendidosDocumentoResponse();
    }

    public RetornarNotaFiscal createRetornarNotaFiscal() {
        return new RetornarNotaFiscal();
    }

    public RetornarQuantidadeNotasFiscaisPerfilResponse createRetornarQuantidadeNotasFiscaisPerfilResponse() {
        return new RetornarQuantidadeNotasFiscaisPerfilResponse();
    }

    public RetornarQuantidadeNotasFiscaisResponse createRetornarQuantidadeNotasFiscaisResponse() {
        return new RetornarQuantidadeNotasFiscaisResponse();
    }

    public RetornarNotasFiscaisXLSPerfilResponse createRetornarNotasFiscaisXLSPerfilResponse() {
        return new RetornarNotasFiscaisXLSPerfilResponse();
    }

    public RetornarNotasFiscaisPDF createRetornarNotasFiscaisPDF() {
        return new RetornarNotasFiscaisPDF();
    }

    public SincronizarNotasFiltro createSincronizarNotasFiltro() {
        return new SincronizarNotasFiltro();
    }

    public VerificaObrigatoriedadeMotivoCancelamento createVerificaObrigatoriedadeMotivoCancelamento() {
        return new VerificaObrigatoriedadeMotivoCancelamento();
    }

    public RetornarQuantidadeNotasPorStatus createRetornarQuantidadeNotasPorStatus() {
        return new RetornarQuantidadeNotasPorStatus();
    }

    public RetornarQuantidadeNotasFiscaisPerfil createRetornarQuantidadeNotasFiscaisPerfil() {
        return new RetornarQuantidadeNotasFiscaisPerfil();
    }

    public RetornarNomeXSDResponse createRetornarNomeXSDResponse() {
        return new RetornarNomeXSDResponse();
    }

    public GetDadosDocumento createGetDadosDocumento() {
        return new GetDadosDocumento();
    }

    public GetDadosXmlLayoutUnicoDocumento createGetDadosXmlLayoutUnicoDocumento() {
        return new GetDadosXmlLayoutUnicoDocumento();
    }

    /**
     * DadosResumidosNFSe is the third bean here with a factory but no element declaration. It is
     * reached only as a nested type, never as a top-level element built by this registry.
     */
    public DadosResumidosNFSe createDadosResumidosNFSe() {
        return new DadosResumidosNFSe();
    }

    public GetDadosXmlLayoutUnicoDocumentoResponse createGetDadosXmlLayoutUnicoDocumentoResponse() {
        return new GetDadosXmlLayoutUnicoDocumentoResponse();
    }

    public VerificaServicoCancelamentoDesabilitado createVerificaServicoCancelamentoDesabilitado() {
        return new VerificaServicoCancelamentoDesabilitado();
    }

    public GetDadosDocumentoNFSe createGetDadosDocumentoNFSe() {
        return new GetDadosDocumentoNFSe();
    }

    public GetDadosEnvioCompactadoPerfilResponse createGetDadosEnvioCompactadoPerfilResponse() {
        return new GetDadosEnvioCompactadoPerfilResponse();
    }

    /**
     * Wraps a bean as the global element retornarNotaFiscalResponse, the twin of the request built
     * by createRetornarNotaFiscal. JAXB writes the QName passed to the constructor when
     * marshalling. When reading, it uses the annotation to map that name back to
     * RetornarNotaFiscalResponse. A mismatch between the two would break the round trip.
     */
    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotaFiscalResponse")
    public JAXBElement<RetornarNotaFiscalResponse> createRetornarNotaFiscalResponse(RetornarNotaFiscalResponse value) {
        // The null scope argument makes this a global declaration, which the JAXBElement
        // constructor records as GlobalScope. A null value is also accepted, in which case the
        // wrapper reports isNil() as true. A new wrapper is built on each call because JAXBElement
        // is mutable through setValue and setNil, and sharing one would let callers change each
        // other's elements.
        return new JAXBElement<RetornarNotaFiscalResponse>(_RetornarNotaFiscalResponse_QNAME, RetornarNotaFiscalResponse.class, null, value);
    }

    /**
     * This is the request half of the sincronizarStatusNFSe pair; the reply is wrapped by
     * createSincronizarStatusNFSeResponse. The generic type keeps a response bean from being
     * passed here by mistake, because SincronizarStatusNFSeResponse is a different class.
     */
    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "sincronizarStatusNFSe")
    public JAXBElement<SincronizarStatusNFSe> createSincronizarStatusNFSe(SincronizarStatusNFSe value) {
        return new JAXBElement<SincronizarStatusNFSe>(_SincronizarStatusNFSe_QNAME, SincronizarStatusNFSe.class, null, value);
    }

    /**
     * This wraps the request for getDadosDocumento. The matching reply element is built by
     * createGetDadosDocumentoResponse, and its byte[] return child is declared separately by
     * createGetDadosDocumentoResponseReturn.
     */
    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosDocumento")
    public JAXBElement<GetDadosDocumento> createGetDadosDocumento(GetDadosDocumento value) {
        // GetDadosDocumento.class is the declared type. If a subclass instance were passed, JAXB
        // would add an xsi:type attribute when marshalling, because the runtime class would differ
        // from the declared one.
        return new JAXBElement<GetDadosDocumento>(_GetDadosDocumento_QNAME, GetDadosDocumento.class, null, value);
    }

    /**
     * This is the request half of the Codigo variant of the cancelation-reason check; its reply is
     * createVerificaObrigatoriedadeCodigoMotivoCancelamentoResponse. It is not interchangeable
     * with createVerificaObrigatoriedadeMotivoCancelamento, which has its own element name and
     * class.
     */
    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "verificaObrigatoriedadeCodigoMotivoCancelamento")
    public JAXBElement<VerificaObrigatoriedadeCodigoMotivoCancelamento> createVerificaObrigatoriedadeCodigoMotivoCancelamento(VerificaObrigatoriedadeCodigoMotivoCancelamento value) {
        return new JAXBElement<VerificaObrigatoriedadeCodigoMotivoCancelamento>(_VerificaObrigatoriedadeCodigoMotivoCancelamento_QNAME, VerificaObrigatoriedadeCodigoMotivoCancelamento.class, null, value);
    }

    /**
     * This wraps the request for retornarNotasFiscaisPDF. Its response element comes from
     * createRetornarNotasFiscaisPDFResponse, and the bytes inside that response are declared by
     * createRetornarNotasFiscaisPDFResponseReturn.
     */
    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisPDF")
    public JAXBElement<RetornarNotasFiscaisPDF> createRetornarNotasFiscaisPDF(RetornarNotasFiscaisPDF value) {
        return new JAXBElement<RetornarNotasFiscaisPDF>(_RetornarNotasFiscaisPDF_QNAME, RetornarNotasFiscaisPDF.class, null, value);
    }

    /**
     * This is the reply half of the retornarMotivo pair; the request side is createRetornarMotivo.
     * The registry declares no scoped return child for this response, so its content is mapped
     * entirely by the RetornarMotivoResponse class.
     */
    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarMotivoResponse")
    public JAXBElement<RetornarMotivoResponse> createRetornarMotivoResponse(RetornarMotivoResponse value) {
        return new JAXBElement<RetornarMotivoResponse>(_RetornarMotivoResponse_QNAME, RetornarMotivoResponse.class, null, value);
    }

    /**
     * This wraps the request for enviarEmailVariosDocsFiltro; the reply is wrapped by
     * createEnviarEmailVariosDocsFiltroResponse. It is a separate element from enviarEmailFiltro,
     * which has its own pair of methods.
     */
    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "enviarEmailVariosDocsFiltro")
    public JAXBElement<EnviarEmailVariosDocsFiltro> createEnviarEmailVariosDocsFiltro(EnviarEmailVariosDocsFiltro value) {
        return new JAXBElement<EnviarEmailVariosDocsFiltro>(_EnviarEmailVariosDocsFiltro_QNAME, EnviarEmailVariosDocsFiltro.class, null, value);
    }

    /**
     * This is the reply for the Perfil count request built by
     * createRetornarQuantidadeNotasFiscaisPerfil. The count variants (plain, CNPJ, Filtro, Perfil
     * and PorStatus) each use a separate pair of element names.
     */
    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarQuantidadeNotasFiscaisPerfilResponse")
    public JAXBElement<RetornarQuantidadeNotasFiscaisPerfilResponse> createRetornarQuantidadeNotasFiscaisPerfilResponse(RetornarQuantidadeNotasFiscaisPerfilResponse value) {
        return new JAXBElement<RetornarQuantidadeNotasFiscaisPerfilResponse>(_RetornarQuantidadeNotasFiscaisPerfilResponse_QNAME, RetornarQuantidadeNotasFiscaisPerfilResponse.class, null, value);
    }

    /**
     * This is the request half of the verificaAutorizacaoImpressaoDanfseNFSe pair. The reply is
     * wrapped by createVerificaAutorizacaoImpressaoDanfseNFSeResponse further down.
     */
    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "verificaAutorizacaoImpressaoDanfseNFSe")
    public JAXBElement<VerificaAutorizacaoImpressaoDanfseNFSe> createVerificaAutorizacaoImpressaoDanfseNFSe(VerificaAutorizacaoImpressaoDanfseNFSe value) {
        return new JAXBElement<VerificaAutorizacaoImpressaoDanfseNFSe>(_VerificaAutorizacaoImpressaoDanfseNFSe_QNAME, VerificaAutorizacaoImpressaoDanfseNFSe.class, null, value);
    }

    /**
     * This is the reply element for retornarNotasFiscaisPDF. To set the payload inside the
     * RetornarNotasFiscaisPDFResponse bean as an element, build it with
     * createRetornarNotasFiscaisPDFResponseReturn, which scopes the unqualified return name to
     * this class.
     */
    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisPDFResponse")
    public JAXBElement<RetornarNotasFiscaisPDFResponse> createRetornarNotasFiscaisPDFResponse(RetornarNotasFiscaisPDFResponse value) {
        return new JAXBElement<RetornarNotasFiscaisPDFResponse>(_RetornarNotasFiscaisPDFResponse_QNAME, RetornarNotasFiscaisPDFResponse.class, null, value);
    }

    /**
     * This wraps the request for getDadosEnvioCompactadoPerfil. Its reply element is built by
     * createGetDadosEnvioCompactadoPerfilResponse, and the byte[] inside that reply by
     * createGetDadosEnvioCompactadoPerfilResponseReturn.
     */
    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosEnvioCompactadoPerfil")
    public JAXBElement<GetDadosEnvioCompactadoPerfil> createGetDadosEnvioCompactadoPerfil(GetDadosEnvioCompactadoPerfil value) {
        return new JAXBElement<GetDadosEnvioCompactadoPerfil>(_GetDadosEnvioCompactadoPerfil_QNAME, GetDadosEnvioCompactadoPerfil.class, null, value);
    }

    /**
     * This wraps the XLS Perfil listing request. The reply comes from
     * createRetornarNotasFiscaisXLSPerfilResponse, whose return child is declared as byte[] by
     * createRetornarNotasFiscaisXLSPerfilResponseReturn.
     */
    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisXLSPerfil")
    public JAXBElement<RetornarNotasFiscaisXLSPerfil> createRetornarNotasFiscaisXLSPerfil(RetornarNotasFiscaisXLSPerfil value) {
        return new JAXBElement<RetornarNotasFiscaisXLSPerfil>(_RetornarNotasFiscaisXLSPerfil_QNAME, RetornarNotasFiscaisXLSPerfil.class, null, value);
    }

    /**
     * This wraps the request that combines Perfil and Simplificado for PDF output. Its reply
     * element and the scoped byte[] return inside it are built by the two methods whose names add
     * Response and ResponseReturn to this one.
     */
    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisPDFPerfilSimplificado")
    public JAXBElement<RetornarNotasFiscaisPDFPerfilSimplificado> createRetornarNotasFiscaisPDFPerfilSimplificado(RetornarNotasFiscaisPDFPerfilSimplificado value) {
        return new JAXBElement<RetornarNotasFiscaisPDFPerfilSimplificado>(_RetornarNotasFiscaisPDFPerfilSimplificado_QNAME, RetornarNotasFiscaisPDFPerfilSimplificado.class, null, value);
    }

    /**
     * This is the reply for the PDF Simplificado request built by
     * createRetornarNotasFiscaisPDFSimplificado. The byte[] it carries is declared by
     * createRetornarNotasFiscaisPDFSimplificadoResponseReturn.
     */
    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisPDFSimplificadoResponse")
    public JAXBElement<RetornarNotasFiscaisPDFSimplificadoResponse> createRetornarNotasFiscaisPDFSimplificadoResponse(RetornarNotasFiscaisPDFSimplificadoResponse value) {
        return new JAXBElement<RetornarNotasFiscaisPDFSimplificadoResponse>(_RetornarNotasFiscaisPDFSimplificadoResponse_QNAME, RetornarNotasFiscaisPDFSimplificadoResponse.class, null, value);
    }

    /**
     * This is the reply half of the isIntegracaoEspecialIndaiatuba pair. It is separate from
     * existeConfiguracaoIndaiatuba, which has its own request and response elements despite the
     * shared suffix.
     */
    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "isIntegracaoEspecialIndaiatubaResponse")
    public JAXBElement<IsIntegracaoEspecialIndaiatubaResponse> createIsIntegracaoEspecialIndaiatubaResponse(IsIntegracaoEspecialIndaiatubaResponse value) {
        return new JAXBElement<IsIntegracaoEspecialIndaiatubaResponse>(_IsIntegracaoEspecialIndaiatubaResponse_QNAME, IsIntegracaoEspecialIndaiatubaResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarPropriedadePorMunicipioResponse")
    public JAXBElement<RetornarPropriedadePorMunicipioResponse> createRetornarPropriedadePorMunicipioResponse(RetornarPropriedadePorMunicipioResponse value) {
        return new JAXBElement<RetornarPropriedadePorMunicipioResponse>(_RetornarPropriedadePorMunicipioResponse_QNAME, RetornarPropriedadePorMunicipioResponse.class, null, value);
    }

    /**
     * This wraps the request for retornarNotasFiscaisCNPJ; the reply is wrapped by
     * createRetornarNotasFiscaisCNPJResponse. The count form of the same query is a different
     * pair, retornarQuantidadeNotasFiscaisCNPJ.
     */
    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisCNPJ")
    public JAXBElement<RetornarNotasFiscaisCNPJ> createRetornarNotasFiscaisCNPJ(RetornarNotasFiscaisCNPJ value) {
        return new JAXBElement<RetornarNotasFiscaisCNPJ>(_RetornarNotasFiscaisCNPJ_QNAME, RetornarNotasFiscaisCNPJ.class, null, value);
    }

    /**
     * This is the reply of the sincronizacao-desabilitado check. The request side is
     * createVerificaServicoSincronizacaoDesabilitado, and it is unrelated to the two
     * cancelamento-desabilitado checks.
     */
    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "verificaServicoSincronizacaoDesabilitadoResponse")
    public JAXBElement<VerificaServicoSincronizacaoDesabilitadoResponse> createVerificaServicoSincronizacaoDesabilitadoResponse(VerificaServicoSincronizacaoDesabilitadoResponse value) {
        return new JAXBElement<VerificaServicoSincronizacaoDesabilitadoResponse>(_VerificaServicoSincronizacaoDesabilitadoResponse_QNAME, VerificaServicoSincronizacaoDesabilitadoResponse.class, null, value);
    }

    /**
     * This is the reply for sincronizarNotasFiltro. It is a different element from
     * sincronizarStatusNFSeResponse, even though both replies deal with synchronization-style
     * names.
     */
    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "sincronizarNotasFiltroResponse")
    public JAXBElement<SincronizarNotasFiltroResponse> createSincronizarNotasFiltroResponse(SincronizarNotasFiltroResponse value) {
        return new JAXBElement<SincronizarNotasFiltroResponse>(_SincronizarNotasFiltroResponse_QNAME, SincronizarNotasFiltroResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "existeConfiguracaoIndaiatuba")
    public JAXBElement<ExisteConfiguracaoIndaiatuba> createExisteConfiguracaoIndaiatuba(ExisteConfiguracaoIndaiatuba value) {
        return new JAXBElement<ExisteConfiguracaoIndaiatuba>(_ExisteConfiguracaoIndaiatuba_QNAME, ExisteConfiguracaoIndaiatuba.class, null, value);
    }

    /**
     * This is the reply for getDadosOffLineEnvio. The registry has no scoped return declaration
     * for it, unlike the reply of getDadosEnvioOffLineCompactado, whose name differs only in word
     * order.
     */
    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosOffLineEnvioResponse")
    public JAXBElement<GetDadosOffLineEnvioResponse> createGetDadosOffLineEnvioResponse(GetDadosOffLineEnvioResponse value) {
        return new JAXBElement<GetDadosOffLineEnvioResponse>(_GetDadosOffLineEnvioResponse_QNAME, GetDadosOffLineEnvioResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "verificaAutorizacaoImpressaoDanfseNFSeResponse")
    public JAXBElement<VerificaAutorizacaoImpressaoDanfseNFSeResponse> createVerificaAutorizacaoImpressaoDanfseNFSeResponse(VerificaAutorizacaoImpressaoDanfseNFSeResponse value) {
        return new JAXBElement<VerificaAutorizacaoImpressaoDanfseNFSeResponse>(_VerificaAutorizacaoImpressaoDanfseNFSeResponse_QNAME, VerificaAutorizacaoImpressaoDanfseNFSeResponse.class, null, value);
    }

    /**
     * This is the reply for getDadosEnvioCompactado. Its byte[] payload child is declared by
     * createGetDadosEnvioCompactadoResponseReturn, and the Perfil and OffLine variants have their
     * own reply elements and return declarations.
     */
    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosEnvioCompactadoResponse")
    public JAXBElement<GetDadosEnvioCompactadoResponse> createGetDadosEnvioCompactadoResponse(GetDadosEnvioCompactadoResponse value) {
        return new JAXBElement<GetDadosEnvioCompactadoResponse>(_GetDadosEnvioCompactadoResponse_QNAME, GetDadosEnvioCompactadoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "sincronizarStatusNFSeResponse")
    public JAXBElement<SincronizarStatusNFSeResponse> createSincronizarStatusNFSeResponse(SincronizarStatusNFSeResponse value) {
        return new JAXBElement<SincronizarStatusNFSeResponse>(_SincronizarStatusNFSeResponse_QNAME, SincronizarStatusNFSeResponse.class, null, value);
    }

    /**
     * This is the reply half of enviarEmailFiltro, whose request is built by
     * createEnviarEmailFiltro. It is distinct from the reply of the VariosDocs variant.
     */
    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "enviarEmailFiltroResponse")
    public JAXBElement<EnviarEmailFiltroResponse> createEnviarEmailFiltroResponse(EnviarEmailFiltroResponse value) {
        return new JAXBElement<EnviarEmailFiltroResponse>(_EnviarEmailFiltroResponse_QNAME, EnviarEmailFiltroResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "verificaObrigatoriedadeCodigoMotivoCancelamentoResponse")
    public JAXBElement<VerificaObrigatoriedadeCodigoMotivoCancelamentoResponse> createVerificaObrigatoriedadeCodigoMotivoCancelamentoResponse(VerificaObrigatoriedadeCodigoMotivoCancelamentoResponse value) {
        return new JAXBElement<VerificaObrigatoriedadeCodigoMotivoCancelamentoResponse>(_VerificaObrigatoriedadeCodigoMotivoCancelamentoResponse_QNAME, VerificaObrigatoriedadeCodigoMotivoCancelamentoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarMotivo")
    public JAXBElement<RetornarMotivo> createRetornarMotivo(RetornarMotivo value) {
        return new JAXBElement<RetornarMotivo>(_RetornarMotivo_QNAME, RetornarMotivo.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotaFiscal")
    public JAXBElement<RetornarNotaFiscal> createRetornarNotaFiscal(RetornarNotaFiscal value) {
        return new JAXBElement<RetornarNotaFiscal>(_RetornarNotaFiscal_QNAME, RetornarNotaFiscal.class, null, value);
    }

    /**
     * This is the reply for the XLS listing request built by createRetornarNotasFiscaisXLS. Its
     * return bytes are declared by createRetornarNotasFiscaisXLSResponseReturn.
     */
    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisXLSResponse")
    public JAXBElement<RetornarNotasFiscaisXLSResponse> createRetornarNotasFiscaisXLSResponse(RetornarNotasFiscaisXLSResponse value) {
        return new JAXBElement<RetornarNotasFiscaisXLSResponse>(_RetornarNotasFiscaisXLSResponse_QNAME, RetornarNotasFiscaisXLSResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "enviarEmailVariosDocsFiltroResponse")
    public JAXBElement<EnviarEmailVariosDocsFiltroResponse> createEnviarEmailVariosDocsFiltroResponse(EnviarEmailVariosDocsFiltroResponse value) {
        return new JAXBElement<EnviarEmailVariosDocsFiltroResponse>(_EnviarEmailVariosDocsFiltroResponse_QNAME, EnviarEmailVariosDocsFiltroResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "existeConfiguracaoIndaiatubaResponse")
    public JAXBElement<ExisteConfiguracaoIndaiatubaResponse> createExisteConfiguracaoIndaiatubaResponse(ExisteConfiguracaoIndaiatubaResponse value) {
        return new JAXBElement<ExisteConfiguracaoIndaiatubaResponse>(_ExisteConfiguracaoIndaiatubaResponse_QNAME, ExisteConfiguracaoIndaiatubaResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarQuantidadeNotasFiscaisCNPJ")
    public JAXBElement<RetornarQuantidadeNotasFiscaisCNPJ> createRetornarQuantidadeNotasFiscaisCNPJ(RetornarQuantidadeNotasFiscaisCNPJ value) {
        return new JAXBElement<RetornarQuantidadeNotasFiscaisCNPJ>(_RetornarQuantidadeNotasFiscaisCNPJ_QNAME, RetornarQuantidadeNotasFiscaisCNPJ.class, null, value);
    }

    /**
     * This is the reply for the PDF Perfil request built by createRetornarNotasFiscaisPDFPerfil.
     * Its return child is the one whose QName constant is shared by every other scoped return
     * declaration in this class.
     */
    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisPDFPerfilResponse")
    public JAXBElement<RetornarNotasFiscaisPDFPerfilResponse> createRetornarNotasFiscaisPDFPerfilResponse(RetornarNotasFiscaisPDFPerfilResponse value) {
        return new JAXBElement<RetornarNotasFiscaisPDFPerfilResponse>(_RetornarNotasFiscaisPDFPerfilResponse_QNAME, RetornarNotasFiscaisPDFPerfilResponse.class, null, value);
    }

    /**
     * This wraps the request for getDadosCancelamentoDocumento. The reply is built by
     * createGetDadosCancelamentoDocumentoResponse, and the bytes inside it by
     * createGetDadosCancelamentoDocumentoResponseReturn.
     */
    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosCancelamentoDocumento")
    public JAXBElement<GetDadosCancelamentoDocumento> createGetDadosCancelamentoDocumento(GetDadosCancelamentoDocumento value) {
        return new JAXBElement<GetDadosCancelamentoDocumento>(_GetDadosCancelamentoDocumento_QNAME, GetDadosCancelamentoDocumento.class, null, value);
    }

    /**
     * This is the reply for the Offline cancelamento-desabilitado check, whose request is built by
     * createVerificaServicoCancelamentoDesabilitadoOffline. It does not share a QName with the
     * reply of the check without the suffix.
     */
    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "verificaServicoCancelamentoDesabilitadoOfflineResponse")
    public JAXBElement<VerificaServicoCancelamentoDesabilitadoOfflineResponse> createVerificaServicoCancelamentoDesabilitadoOfflineResponse(VerificaServicoCancelamentoDesabilitadoOfflineResponse value) {
        return new JAXBElement<VerificaServicoCancelamentoDesabilitadoOfflineResponse>(_VerificaServicoCancelamentoDesabilitadoOfflineResponse_QNAME, VerificaServicoCancelamentoDesabilitadoOfflineResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarQuantidadeNotasFiscaisFiltroResponse")
    public JAXBElement<RetornarQuantidadeNotasFiscaisFiltroResponse> createRetornarQuantidadeNotasFiscaisFiltroResponse(RetornarQuantidadeNotasFiscaisFiltroResponse value) {
        return new JAXBElement<RetornarQuantidadeNotasFiscaisFiltroResponse>(_RetornarQuantidadeNotasFiscaisFiltroResponse_QNAME, RetornarQuantidadeNotasFiscaisFiltroResponse.class, null, value);
    }

    /**
     * This wraps the request for sincronizarNotasFiltro. The matching reply is created by
     * createSincronizarNotasFiltroResponse, declared earlier in the class.
     */
    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "sincronizarNotasFiltro")
    public JAXBElement<SincronizarNotasFiltro> createSincronizarNotasFiltro(SincronizarNotasFiltro value) {
        return new JAXBElement<SincronizarNotasFiltro>(_SincronizarNotasFiltro_QNAME, SincronizarNotasFiltro.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "verificaObrigatoriedadeMotivoCancelamentoResponse")
    public JAXBElement<VerificaObrigatoriedadeMotivoCancelamentoResponse> createVerificaObrigatoriedadeMotivoCancelamentoResponse(VerificaObrigatoriedadeMotivoCancelamentoResponse value) {
        return new JAXBElement<VerificaObrigatoriedadeMotivoCancelamentoResponse>(_VerificaObrigatoriedadeMotivoCancelamentoResponse_QNAME, VerificaObrigatoriedadeMotivoCancelamentoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarQuantidadeNotasFiscaisFiltro")
    public JAXBElement<RetornarQuantidadeNotasFiscaisFiltro> createRetornarQuantidadeNotasFiscaisFiltro(RetornarQuantidadeNotasFiscaisFiltro value) {
        return new JAXBElement<RetornarQuantidadeNotasFiscaisFiltro>(_RetornarQuantidadeNotasFiscaisFiltro_QNAME, RetornarQuantidadeNotasFiscaisFiltro.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosEnvioCompactado")
    public JAXBElement<GetDadosEnvioCompactado> createGetDadosEnvioCompactado(GetDadosEnvioCompactado value) {
        return new JAXBElement<GetDadosEnvioCompactado>(_GetDadosEnvioCompactado_QNAME, GetDadosEnvioCompactado.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisXLS")
    public JAXBElement<RetornarNotasFiscaisXLS> createRetornarNotasFiscaisXLS(RetornarNotasFiscaisXLS value) {
        return new JAXBElement<RetornarNotasFiscaisXLS>(_RetornarNotasFiscaisXLS_QNAME, RetornarNotasFiscaisXLS.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "verificaServicoCancelamentoDesabilitado")
    public JAXBElement<VerificaServicoCancelamentoDesabilitado> createVerificaServicoCancelamentoDesabilitado(VerificaServicoCancelamentoDesabilitado value) {
        return new JAXBElement<VerificaServicoCancelamentoDesabilitado>(_VerificaServicoCancelamentoDesabilitado_QNAME, VerificaServicoCancelamentoDesabilitado.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisPDFSimplificado")
    public JAXBElement<RetornarNotasFiscaisPDFSimplificado> createRetornarNotasFiscaisPDFSimplificado(RetornarNotasFiscaisPDFSimplificado value) {
        return new JAXBElement<RetornarNotasFiscaisPDFSimplificado>(_RetornarNotasFiscaisPDFSimplificado_QNAME, RetornarNotasFiscaisPDFSimplificado.class, null, value);
    }

    /**
     * Declares EmitenteNotFoundException as a global element in the service namespace with a
     * capitalised local name. This lets JAXB map an element of that exact name to the bean of the
     * same class when it appears in a message.
     */
    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "EmitenteNotFoundException")
    public JAXBElement<EmitenteNotFoundException> createEmitenteNotFoundException(EmitenteNotFoundException value) {
        return new JAXBElement<EmitenteNotFoundException>(_EmitenteNotFoundException_QNAME, EmitenteNotFoundException.class, null, value);
    }

    /**
     * This is the reply for retornarDetalhesNotas, whose request is built by
     * createRetornarDetalhesNotas. Its byte[] return child is declared by
     * createRetornarDetalhesNotasResponseReturn.
     */
    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarDetalhesNotasResponse")
    public JAXBElement<RetornarDetalhesNotasResponse> createRetornarDetalhesNotasResponse(RetornarDetalhesNotasResponse value) {
        return new JAXBElement<RetornarDetalhesNotasResponse>(_RetornarDetalhesNotasResponse_QNAME, RetornarDetalhesNotasResponse.class, null, value);
    }

    /**
     * This is the reply for getDadosXmlLayoutUnicoDocumento. The bytes it carries are declared by
     * the scoped factory createGetDadosXmlLayoutUnicoDocumentoResponseReturn.
     */
    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosXmlLayoutUnicoDocumentoResponse")
    public JAXBElement<GetDadosXmlLayoutUnicoDocumentoResponse> createGetDadosXmlLayoutUnicoDocumentoResponse(GetDadosXmlLayoutUnicoDocumentoResponse value) {
        return new JAXBElement<GetDadosXmlLayoutUnicoDocumentoResponse>(_GetDadosXmlLayoutUnicoDocumentoResponse_QNAME, GetDadosXmlLayoutUnicoDocumentoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisPDFPerfilSimplificadoResponse")
    public JAXBElement<RetornarNotasFiscaisPDFPerfilSimplificadoResponse> createRetornarNotasFiscaisPDFPerfilSimplificadoResponse(RetornarNotasFiscaisPDFPerfilSimplificadoResponse value) {
        return new JAXBElement<RetornarNotasFiscaisPDFPerfilSimplificadoResponse>(_RetornarNotasFiscaisPDFPerfilSimplificadoResponse_QNAME, RetornarNotasFiscaisPDFPerfilSimplificadoResponse.class, null, value);
    }

    /**
     * This wraps the per-status count request; its reply is built by
     * createRetornarQuantidadeNotasPorStatusResponse. No scoped return declaration exists here for
     * that reply.
     */
    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarQuantidadeNotasPorStatus")
    public JAXBElement<RetornarQuantidadeNotasPorStatus> createRetornarQuantidadeNotasPorStatus(RetornarQuantidadeNotasPorStatus value) {
        return new JAXBElement<RetornarQuantidadeNotasPorStatus>(_RetornarQuantidadeNotasPorStatus_QNAME, RetornarQuantidadeNotasPorStatus.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarQuantidadeNotasPorStatusResponse")
    public JAXBElement<RetornarQuantidadeNotasPorStatusResponse> createRetornarQuantidadeNotasPorStatusResponse(RetornarQuantidadeNotasPorStatusResponse value) {
        return new JAXBElement<RetornarQuantidadeNotasPorStatusResponse>(_RetornarQuantidadeNotasPorStatusResponse_QNAME, RetornarQuantidadeNotasPorStatusResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornaInformacoesIntegracaoResponse")
    public JAXBElement<RetornaInformacoesIntegracaoResponse> createRetornaInformacoesIntegracaoResponse(RetornaInformacoesIntegracaoResponse value) {
        return new JAXBElement<RetornaInformacoesIntegracaoResponse>(_RetornaInformacoesIntegracaoResponse_QNAME, RetornaInformacoesIntegracaoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornaInformacoesIntegracao")
    public JAXBElement<RetornaInformacoesIntegracao> createRetornaInformacoesIntegracao(RetornaInformacoesIntegracao value) {
        return new JAXBElement<RetornaInformacoesIntegracao>(_RetornaInformacoesIntegracao_QNAME, RetornaInformacoesIntegracao.class, null, value);
    }

    /**
     * This is the reply to uploadDocumentosOffline. The request side carries its payload in the
     * arquivo child declared by createUploadDocumentosOfflineArquivo, rather than in a return
     * child.
     */
    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "uploadDocumentosOfflineResponse")
    public JAXBElement<UploadDocumentosOfflineResponse> createUploadDocumentosOfflineResponse(UploadDocumentosOfflineResponse value) {
        return new JAXBElement<UploadDocumentosOfflineResponse>(_UploadDocumentosOfflineResponse_QNAME, UploadDocumentosOfflineResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisFiltro")
    public JAXBElement<RetornarNotasFiscaisFiltro> createRetornarNotasFiscaisFiltro(RetornarNotasFiscaisFiltro value) {
        return new JAXBElement<RetornarNotasFiscaisFiltro>(_RetornarNotasFiscaisFiltro_QNAME, RetornarNotasFiscaisFiltro.class, null, value);
    }

    /**
     * This wraps the request for podeCancelarNFSeOffLine; the reply comes from
     * createPodeCancelarNFSeOffLineResponse. Note the capital L in OffLine, which must match the
     * element name exactly.
     */
    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "podeCancelarNFSeOffLine")
    public JAXBElement<PodeCancelarNFSeOffLine> createPodeCancelarNFSeOffLine(PodeCancelarNFSeOffLine value) {
        return new JAXBElement<PodeCancelarNFSeOffLine>(_PodeCancelarNFSeOffLine_QNAME, PodeCancelarNFSeOffLine.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "verificaObrigatoriedadeMotivoCancelamento")
    public JAXBElement<VerificaObrigatoriedadeMotivoCancelamento> createVerificaObrigatoriedadeMotivoCancelamento(VerificaObrigatoriedadeMotivoCancelamento value) {
        return new JAXBElement<VerificaObrigatoriedadeMotivoCancelamento>(_VerificaObrigatoriedadeMotivoCancelamento_QNAME, VerificaObrigatoriedadeMotivoCancelamento.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosXmlLayoutUnicoDocumento")
    public JAXBElement<GetDadosXmlLayoutUnicoDocumento> createGetDadosXmlLayoutUnicoDocumento(GetDadosXmlLayoutUnicoDocumento value) {
        return new JAXBElement<GetDadosXmlLayoutUnicoDocumento>(_GetDadosXmlLayoutUnicoDocumento_QNAME, GetDadosXmlLayoutUnicoDocumento.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisPDFPerfil")
    public JAXBElement<RetornarNotasFiscaisPDFPerfil> createRetornarNotasFiscaisPDFPerfil(RetornarNotasFiscaisPDFPerfil value) {
        return new JAXBElement<RetornarNotasFiscaisPDFPerfil>(_RetornarNotasFiscaisPDFPerfil_QNAME, RetornarNotasFiscaisPDFPerfil.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarQuantidadeNotasFiscais")
    public JAXBElement<RetornarQuantidadeNotasFiscais> createRetornarQuantidadeNotasFiscais(RetornarQuantidadeNotasFiscais value) {
        return new JAXBElement<RetornarQuantidadeNotasFiscais>(_RetornarQuantidadeNotasFiscais_QNAME, RetornarQuantidadeNotasFiscais.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarQuantidadeNotasFiscaisPerfil")
    public JAXBElement<RetornarQuantidadeNotasFiscaisPerfil> createRetornarQuantidadeNotasFiscaisPerfil(RetornarQuantidadeNotasFiscaisPerfil value) {
        return new JAXBElement<RetornarQuantidadeNotasFiscaisPerfil>(_RetornarQuantidadeNotasFiscaisPerfil_QNAME, RetornarQuantidadeNotasFiscaisPerfil.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNomeXSD")
    public JAXBElement<RetornarNomeXSD> createRetornarNomeXSD(RetornarNomeXSD value) {
        return new JAXBElement<RetornarNomeXSD>(_RetornarNomeXSD_QNAME, RetornarNomeXSD.class, null, value);
    }

    /**
     * This wraps the request for desistirLote. Its reply is wrapped by createDesistirLoteResponse,
     * declared among the later element factories.
     */
    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "desistirLote")
    public JAXBElement<DesistirLote> createDesistirLote(DesistirLote value) {
        return new JAXBElement<DesistirLote>(_DesistirLote_QNAME, DesistirLote.class, null, value);
    }

    /**
     * This is the reply for getDadosEnvioOffLineCompactado, whose request is built by
     * createGetDadosEnvioOffLineCompactado. Its return child is declared as byte[] by
     * createGetDadosEnvioOffLineCompactadoResponseReturn.
     */
    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosEnvioOffLineCompactadoResponse")
    public JAXBElement<GetDadosEnvioOffLineCompactadoResponse> createGetDadosEnvioOffLineCompactadoResponse(GetDadosEnvioOffLineCompactadoResponse value) {
        return new JAXBElement<GetDadosEnvioOffLineCompactadoResponse>(_GetDadosEnvioOffLineCompactadoResponse_QNAME, GetDadosEnvioOffLineCompactadoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosExtendidosDocumento")
    public JAXBElement<GetDadosExtendidosDocumento> createGetDadosExtendidosDocumento(GetDadosExtendidosDocumento value) {
        return new JAXBElement<GetDadosExtendidosDocumento>(_GetDadosExtendidosDocumento_QNAME, GetDadosExtendidosDocumento.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "enviarEmailFiltro")
    public JAXBElement<EnviarEmailFiltro> createEnviarEmailFiltro(EnviarEmailFiltro value) {
        return new JAXBElement<EnviarEmailFiltro>(_EnviarEmailFiltro_QNAME, EnviarEmailFiltro.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "verificaServicoCancelamentoDesabilitadoOffline")
    public JAXBElement<VerificaServicoCancelamentoDesabilitadoOffline> createVerificaServicoCancelamentoDesabilitadoOffline(VerificaServicoCancelamentoDesabilitadoOffline value) {
        return new JAXBElement<VerificaServicoCancelamentoDesabilitadoOffline>(_VerificaServicoCancelamentoDesabilitadoOffline_QNAME, VerificaServicoCancelamentoDesabilitadoOffline.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisPerfilResponse")
    public JAXBElement<RetornarNotasFiscaisPerfilResponse> createRetornarNotasFiscaisPerfilResponse(RetornarNotasFiscaisPerfilResponse value) {
        return new JAXBElement<RetornarNotasFiscaisPerfilResponse>(_RetornarNotasFiscaisPerfilResponse_QNAME, RetornarNotasFiscaisPerfilResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "isIntegracaoEspecialIndaiatuba")
    public JAXBElement<IsIntegracaoEspecialIndaiatuba> createIsIntegracaoEspecialIndaiatuba(IsIntegracaoEspecialIndaiatuba value) {
        return new JAXBElement<IsIntegracaoEspecialIndaiatuba>(_IsIntegracaoEspecialIndaiatuba_QNAME, IsIntegracaoEspecialIndaiatuba.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarQuantidadeNotasFiscaisResponse")
    public JAXBElement<RetornarQuantidadeNotasFiscaisResponse> createRetornarQuantidadeNotasFiscaisResponse(RetornarQuantidadeNotasFiscaisResponse value) {
        return new JAXBElement<RetornarQuantidadeNotasFiscaisResponse>(_RetornarQuantidadeNotasFiscaisResponse_QNAME, RetornarQuantidadeNotasFiscaisResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarDetalhesNotas")
    public JAXBElement<RetornarDetalhesNotas> createRetornarDetalhesNotas(RetornarDetalhesNotas value) {
        return new JAXBElement<RetornarDetalhesNotas>(_RetornarDetalhesNotas_QNAME, RetornarDetalhesNotas.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "podeCancelarNFSeOffLineResponse")
    public JAXBElement<PodeCancelarNFSeOffLineResponse> createPodeCancelarNFSeOffLineResponse(PodeCancelarNFSeOffLineResponse value) {
        return new JAXBElement<PodeCancelarNFSeOffLineResponse>(_PodeCancelarNFSeOffLineResponse_QNAME, PodeCancelarNFSeOffLineResponse.class, null, value);
    }

    /**
     * This wraps the Filtro request for ERP documents. The element name uses Erp, so it does not
     * match retornarDocumentosERP, which createRetornarDocumentosERP wraps under its own name.
     */
    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarDocumentosErpFiltro")
    public JAXBElement<RetornarDocumentosErpFiltro> createRetornarDocumentosErpFiltro(RetornarDocumentosErpFiltro value) {
        return new JAXBElement<RetornarDocumentosErpFiltro>(_RetornarDocumentosErpFiltro_QNAME, RetornarDocumentosErpFiltro.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNomeXSDResponse")
    public JAXBElement<RetornarNomeXSDResponse> createRetornarNomeXSDResponse(RetornarNomeXSDResponse value) {
        return new JAXBElement<RetornarNomeXSDResponse>(_RetornarNomeXSDResponse_QNAME, RetornarNomeXSDResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisFiltroResponse")
    public JAXBElement<RetornarNotasFiscaisFiltroResponse> createRetornarNotasFiscaisFiltroResponse(RetornarNotasFiscaisFiltroResponse value) {
        return new JAXBElement<RetornarNotasFiscaisFiltroResponse>(_RetornarNotasFiscaisFiltroResponse_QNAME, RetornarNotasFiscaisFiltroResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosEnvioOffLineCompactado")
    public JAXBElement<GetDadosEnvioOffLineCompactado> createGetDadosEnvioOffLineCompactado(GetDadosEnvioOffLineCompactado value) {
        return new JAXBElement<GetDadosEnvioOffLineCompactado>(_GetDadosEnvioOffLineCompactado_QNAME, GetDadosEnvioOffLineCompactado.class, null, value);
    }

    /**
     * This is the reply for getDadosExtendidosDocumento. The bytes it carries are declared by
     * createGetDadosExtendidosDocumentoResponseReturn, scoped to this reply class.
     */
    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosExtendidosDocumentoResponse")
    public JAXBElement<GetDadosExtendidosDocumentoResponse> createGetDadosExtendidosDocumentoResponse(GetDadosExtendidosDocumentoResponse value) {
        return new JAXBElement<GetDadosExtendidosDocumentoResponse>(_GetDadosExtendidosDocumentoResponse_QNAME, GetDadosExtendidosDocumentoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarDocumentosErpFiltroResponse")
    public JAXBElement<RetornarDocumentosErpFiltroResponse> createRetornarDocumentosErpFiltroResponse(RetornarDocumentosErpFiltroResponse value) {
        return new JAXBElement<RetornarDocumentosErpFiltroResponse>(_RetornarDocumentosErpFiltroResponse_QNAME, RetornarDocumentosErpFiltroResponse.class, null, value);
    }

    /**
     * This wraps the request for getDadosDocumentoNFSe. It is a different element from
     * getDadosDocumento, and each has its own reply and scoped return declaration.
     */
    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosDocumentoNFSe")
    public JAXBElement<GetDadosDocumentoNFSe> createGetDadosDocumentoNFSe(GetDadosDocumentoNFSe value) {
        return new JAXBElement<GetDadosDocumentoNFSe>(_GetDadosDocumentoNFSe_QNAME, GetDadosDocumentoNFSe.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosCancelamentoDocumentoResponse")
    public JAXBElement<GetDadosCancelamentoDocumentoResponse> createGetDadosCancelamentoDocumentoResponse(GetDadosCancelamentoDocumentoResponse value) {
        return new JAXBElement<GetDadosCancelamentoDocumentoResponse>(_GetDadosCancelamentoDocumentoResponse_QNAME, GetDadosCancelamentoDocumentoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosEnvioCompactadoPerfilResponse")
    public JAXBElement<GetDadosEnvioCompactadoPerfilResponse> createGetDadosEnvioCompactadoPerfilResponse(GetDadosEnvioCompactadoPerfilResponse value) {
        return new JAXBElement<GetDadosEnvioCompactadoPerfilResponse>(_GetDadosEnvioCompactadoPerfilResponse_QNAME, GetDadosEnvioCompactadoPerfilResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscais")
    public JAXBElement<RetornarNotasFiscais> createRetornarNotasFiscais(RetornarNotasFiscais value) {
        return new JAXBElement<RetornarNotasFiscais>(_RetornarNotasFiscais_QNAME, RetornarNotasFiscais.class, null, value);
    }

    /**
     * This is the reply for retornarRelatorioInutilizacao. Its byte[] content is declared by
     * createRetornarRelatorioInutilizacaoResponseReturn.
     */
    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarRelatorioInutilizacaoResponse")
    public JAXBElement<RetornarRelatorioInutilizacaoResponse> createRetornarRelatorioInutilizacaoResponse(RetornarRelatorioInutilizacaoResponse value) {
        return new JAXBElement<RetornarRelatorioInutilizacaoResponse>(_RetornarRelatorioInutilizacaoResponse_QNAME, RetornarRelatorioInutilizacaoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "verificaServicoSincronizacaoDesabilitado")
    public JAXBElement<VerificaServicoSincronizacaoDesabilitado> createVerificaServicoSincronizacaoDesabilitado(VerificaServicoSincronizacaoDesabilitado value) {
        return new JAXBElement<VerificaServicoSincronizacaoDesabilitado>(_VerificaServicoSincronizacaoDesabilitado_QNAME, VerificaServicoSincronizacaoDesabilitado.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisResponse")
    public JAXBElement<RetornarNotasFiscaisResponse> createRetornarNotasFiscaisResponse(RetornarNotasFiscaisResponse value) {
        return new JAXBElement<RetornarNotasFiscaisResponse>(_RetornarNotasFiscaisResponse_QNAME, RetornarNotasFiscaisResponse.class, null, value);
    }

    /**
     * This wraps the upload request whose UploadDocumentosOffline bean holds the arquivo bytes.
     * That child element is built by createUploadDocumentosOfflineArquivo, and the reply by
     * createUploadDocumentosOfflineResponse.
     */
    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "uploadDocumentosOffline")
    public JAXBElement<UploadDocumentosOffline> createUploadDocumentosOffline(UploadDocumentosOffline value) {
        return new JAXBElement<UploadDocumentosOffline>(_UploadDocumentosOffline_QNAME, UploadDocumentosOffline.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisCNPJResponse")
    public JAXBElement<RetornarNotasFiscaisCNPJResponse> createRetornarNotasFiscaisCNPJResponse(RetornarNotasFiscaisCNPJResponse value) {
        return new JAXBElement<RetornarNotasFiscaisCNPJResponse>(_RetornarNotasFiscaisCNPJResponse_QNAME, RetornarNotasFiscaisCNPJResponse.class, null, value);
    }

    /**
     * This is the reply for getDadosDocumentoNFSe. Its return child is declared by
     * createGetDadosDocumentoNFSeResponseReturn.
     */
    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosDocumentoNFSeResponse")
    public JAXBElement<GetDadosDocumentoNFSeResponse> createGetDadosDocumentoNFSeResponse(GetDadosDocumentoNFSeResponse value) {
        return new JAXBElement<GetDadosDocumentoNFSeResponse>(_GetDadosDocumentoNFSeResponse_QNAME, GetDadosDocumentoNFSeResponse.class, null, value);
    }

    /**
     * This wraps the request for retornarDocumentosERP, with the upper-case ERP spelling. Its
     * reply is built by createRetornarDocumentosERPResponse.
     */
    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarDocumentosERP")
    public JAXBElement<RetornarDocumentosERP> createRetornarDocumentosERP(RetornarDocumentosERP value) {
        return new JAXBElement<RetornarDocumentosERP>(_RetornarDocumentosERP_QNAME, RetornarDocumentosERP.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "verificaServicoCancelamentoDesabilitadoResponse")
    public JAXBElement<VerificaServicoCancelamentoDesabilitadoResponse> createVerificaServicoCancelamentoDesabilitadoResponse(VerificaServicoCancelamentoDesabilitadoResponse value) {
        return new JAXBElement<VerificaServicoCancelamentoDesabilitadoResponse>(_VerificaServicoCancelamentoDesabilitadoResponse_QNAME, VerificaServicoCancelamentoDesabilitadoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarRelatorioInutilizacao")
    public JAXBElement<RetornarRelatorioInutilizacao> createRetornarRelatorioInutilizacao(RetornarRelatorioInutilizacao value) {
        return new JAXBElement<RetornarRelatorioInutilizacao>(_RetornarRelatorioInutilizacao_QNAME, RetornarRelatorioInutilizacao.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisPerfil")
    public JAXBElement<RetornarNotasFiscaisPerfil> createRetornarNotasFiscaisPerfil(RetornarNotasFiscaisPerfil value) {
        return new JAXBElement<RetornarNotasFiscaisPerfil>(_RetornarNotasFiscaisPerfil_QNAME, RetornarNotasFiscaisPerfil.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarDocumentosERPResponse")
    public JAXBElement<RetornarDocumentosERPResponse> createRetornarDocumentosERPResponse(RetornarDocumentosERPResponse value) {
        return new JAXBElement<RetornarDocumentosERPResponse>(_RetornarDocumentosERPResponse_QNAME, RetornarDocumentosERPResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosDocumentoResponse")
    public JAXBElement<GetDadosDocumentoResponse> createGetDadosDocumentoResponse(GetDadosDocumentoResponse value) {
        return new JAXBElement<GetDadosDocumentoResponse>(_GetDadosDocumentoResponse_QNAME, GetDadosDocumentoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "desistirLoteResponse")
    public JAXBElement<DesistirLoteResponse> createDesistirLoteResponse(DesistirLoteResponse value) {
        return new JAXBElement<DesistirLoteResponse>(_DesistirLoteResponse_QNAME, DesistirLoteResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "getDadosOffLineEnvio")
    public JAXBElement<GetDadosOffLineEnvio> createGetDadosOffLineEnvio(GetDadosOffLineEnvio value) {
        return new JAXBElement<GetDadosOffLineEnvio>(_GetDadosOffLineEnvio_QNAME, GetDadosOffLineEnvio.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarNotasFiscaisXLSPerfilResponse")
    public JAXBElement<RetornarNotasFiscaisXLSPerfilResponse> createRetornarNotasFiscaisXLSPerfilResponse(RetornarNotasFiscaisXLSPerfilResponse value) {
        return new JAXBElement<RetornarNotasFiscaisXLSPerfilResponse>(_RetornarNotasFiscaisXLSPerfilResponse_QNAME, RetornarNotasFiscaisXLSPerfilResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarQuantidadeNotasFiscaisCNPJResponse")
    public JAXBElement<RetornarQuantidadeNotasFiscaisCNPJResponse> createRetornarQuantidadeNotasFiscaisCNPJResponse(RetornarQuantidadeNotasFiscaisCNPJResponse value) {
        return new JAXBElement<RetornarQuantidadeNotasFiscaisCNPJResponse>(_RetornarQuantidadeNotasFiscaisCNPJResponse_QNAME, RetornarQuantidadeNotasFiscaisCNPJResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://nfse.services.ws.nfse.evbenix.com/", name = "retornarPropriedadePorMunicipio")
    public JAXBElement<RetornarPropriedadePorMunicipio> createRetornarPropriedadePorMunicipio(RetornarPropriedadePorMunicipio value) {
        return new JAXBElement<RetornarPropriedadePorMunicipio>(_RetornarPropriedadePorMunicipio_QNAME, RetornarPropriedadePorMunicipio.class, null, value);
    }

    /**
     * Declares an unqualified return element holding byte[] that applies only inside
     * RetornarNotasFiscaisPDFPerfilResponse. Because each declaration here names a different
     * scope, several return elements with the same QName can coexist. When JAXB unmarshals a
     * return element, it picks the declaration whose scope is the enclosing class. Outside these
     * scopes, this registry declares no element for that name.
     */
    @XmlElementDecl(namespace = "", name = "return", scope = RetornarNotasFiscaisPDFPerfilResponse.class)
    public JAXBElement<byte[]> createRetornarNotasFiscaisPDFPerfilResponseReturn(byte[] value) {
        // JAXB encodes a byte[] value as base64 text by default, so an array of 3 bytes becomes 4
        // characters. An empty array yields an element with empty content, and a null value makes
        // the wrapper report isNil() as true. The array is passed to the wrapper as given.
        return new JAXBElement<byte[]>(_RetornarNotasFiscaisPDFPerfilResponseReturn_QNAME, byte[].class, RetornarNotasFiscaisPDFPerfilResponse.class, ((byte[]) value));
    }

    /**
     * This scopes return to GetDadosCancelamentoDocumentoResponse, the reply element built by
     * createGetDadosCancelamentoDocumentoResponse. The scope class passed to the constructor must
     * match the annotation's scope, or the element would be written for one class and read for
     * another.
     */
    @XmlElementDecl(namespace = "", name = "return", scope = GetDadosCancelamentoDocumentoResponse.class)
    public JAXBElement<byte[]> createGetDadosCancelamentoDocumentoResponseReturn(byte[] value) {
        return new JAXBElement<byte[]>(_RetornarNotasFiscaisPDFPerfilResponseReturn_QNAME, byte[].class, GetDadosCancelamentoDocumentoResponse.class, ((byte[]) value));
    }

    /**
     * This return child belongs to GetDadosDocumentoNFSeResponse and is separate from the return
     * child of GetDadosDocumentoResponse, even though both share the same QName constant.
     */
    @XmlElementDecl(namespace = "", name = "return", scope = GetDadosDocumentoNFSeResponse.class)
    public JAXBElement<byte[]> createGetDadosDocumentoNFSeResponseReturn(byte[] value) {
        return new JAXBElement<byte[]>(_RetornarNotasFiscaisPDFPerfilResponseReturn_QNAME, byte[].class, GetDadosDocumentoNFSeResponse.class, ((byte[]) value));
    }

    /**
     * This declares the byte[] return for the XLS Perfil reply, produced by
     * createRetornarNotasFiscaisXLSPerfilResponse.
     */
    @XmlElementDecl(namespace = "", name = "return", scope = RetornarNotasFiscaisXLSPerfilResponse.class)
    public JAXBElement<byte[]> createRetornarNotasFiscaisXLSPerfilResponseReturn(byte[] value) {
        return new JAXBElement<byte[]>(_RetornarNotasFiscaisPDFPerfilResponseReturn_QNAME, byte[].class, RetornarNotasFiscaisXLSPerfilResponse.class, ((byte[]) value));
    }

    /**
     * This is the only scoped declaration that belongs to a request class rather than a reply. It
     * lets UploadDocumentosOffline carry its bytes in an unqualified arquivo child.
     */
    @XmlElementDecl(namespace = "", name = "arquivo", scope = UploadDocumentosOffline.class)
    public JAXBElement<byte[]> createUploadDocumentosOfflineArquivo(byte[] value) {
        // The wrapper uses the arquivo constant, not the shared return constant. Swapping them
        // would produce a return element that the annotation above, and the service, do not expect
        // inside this request.
        return new JAXBElement<byte[]>(_UploadDocumentosOfflineArquivo_QNAME, byte[].class, UploadDocumentosOffline.class, ((byte[]) value));
    }

    /**
     * This declares the return child of RetornarNotasFiscaisPDFResponse, the reply wrapped by
     * createRetornarNotasFiscaisPDFResponse.
     */
    @XmlElementDecl(namespace = "", name = "return", scope = RetornarNotasFiscaisPDFResponse.class)
    public JAXBElement<byte[]> createRetornarNotasFiscaisPDFResponseReturn(byte[] value) {
        return new JAXBElement<byte[]>(_RetornarNotasFiscaisPDFPerfilResponseReturn_QNAME, byte[].class, RetornarNotasFiscaisPDFResponse.class, ((byte[]) value));
    }

    /**
     * This declares the return child of GetDadosDocumentoResponse, the reply to the request
     * wrapped by createGetDadosDocumento.
     */
    @XmlElementDecl(namespace = "", name = "return", scope = GetDadosDocumentoResponse.class)
    public JAXBElement<byte[]> createGetDadosDocumentoResponseReturn(byte[] value) {
        return new JAXBElement<byte[]>(_RetornarNotasFiscaisPDFPerfilResponseReturn_QNAME, byte[].class, GetDadosDocumentoResponse.class, ((byte[]) value));
    }

    /**
     * This scopes return to RetornarNotasFiscaisXLSResponse, the reply wrapped by
     * createRetornarNotasFiscaisXLSResponse.
     */
    @XmlElementDecl(namespace = "", name = "return", scope = RetornarNotasFiscaisXLSResponse.class)
    public JAXBElement<byte[]> createRetornarNotasFiscaisXLSResponseReturn(byte[] value) {
        return new JAXBElement<byte[]>(_RetornarNotasFiscaisPDFPerfilResponseReturn_QNAME, byte[].class, RetornarNotasFiscaisXLSResponse.class, ((byte[]) value));
    }

    /**
     * This declares the byte[] return child of RetornarNotasFiscaisXLSSimplificadoResponse, using
     * the same QName constant and base64 handling as the other return children.
     */
    @XmlElementDecl(namespace = "", name = "return", scope = RetornarNotasFiscaisXLSSimplificadoResponse.class)
    public JAXBElement<byte[]> createRetornarNotasFiscaisXLSSimplificadoResponseReturn(byte[] value) {
        return new JAXBElement<byte[]>(_RetornarNotasFiscaisPDFPerfilResponseReturn_QNAME, byte[].class, RetornarNotasFiscaisXLSSimplificadoResponse.class, ((byte[]) value));
    }

    /**
     * This declares the return child of RetornarNotasFiscaisXLSPerfilSimplificadoResponse. It is
     * one of several scoped return declarations told apart only by their scope class.
     */
    @XmlElementDecl(namespace = "", name = "return", scope = RetornarNotasFiscaisXLSPerfilSimplificadoResponse.class)
    public JAXBElement<byte[]> createRetornarNotasFiscaisXLSPerfilSimplificadoResponseReturn(byte[] value) {
        return new JAXBElement<byte[]>(_RetornarNotasFiscaisPDFPerfilResponseReturn_QNAME, byte[].class, RetornarNotasFiscaisXLSPerfilSimplificadoResponse.class, ((byte[]) value));
    }

    /**
     * This declares the return child of the PDF Perfil Simplificado reply, which is wrapped by
     * createRetornarNotasFiscaisPDFPerfilSimplificadoResponse.
     */
    @XmlElementDecl(namespace = "", name = "return", scope = RetornarNotasFiscaisPDFPerfilSimplificadoResponse.class)
    public JAXBElement<byte[]> createRetornarNotasFiscaisPDFPerfilSimplificadoResponseReturn(byte[] value) {
        return new JAXBElement<byte[]>(_RetornarNotasFiscaisPDFPerfilResponseReturn_QNAME, byte[].class, RetornarNotasFiscaisPDFPerfilSimplificadoResponse.class, ((byte[]) value));
    }

    /**
     * This declares the return bytes of RetornarRelatorioInutilizacaoResponse, the reply wrapped
     * by createRetornarRelatorioInutilizacaoResponse.
     */
    @XmlElementDecl(namespace = "", name = "return", scope = RetornarRelatorioInutilizacaoResponse.class)
    public JAXBElement<byte[]> createRetornarRelatorioInutilizacaoResponseReturn(byte[] value) {
        return new JAXBElement<byte[]>(_RetornarNotasFiscaisPDFPerfilResponseReturn_QNAME, byte[].class, RetornarRelatorioInutilizacaoResponse.class, ((byte[]) value));
    }

    /**
     * This declares the return child of GetDadosExtendidosDocumentoResponse, the reply to the
     * request built by createGetDadosExtendidosDocumento.
     */
    @XmlElementDecl(namespace = "", name = "return", scope = GetDadosExtendidosDocumentoResponse.class)
    public JAXBElement<byte[]> createGetDadosExtendidosDocumentoResponseReturn(byte[] value) {
        return new JAXBElement<byte[]>(_RetornarNotasFiscaisPDFPerfilResponseReturn_QNAME, byte[].class, GetDadosExtendidosDocumentoResponse.class, ((byte[]) value));
    }

    /**
     * This declares the return child of RetornarDetalhesNotasResponse, the reply wrapped by
     * createRetornarDetalhesNotasResponse.
     */
    @XmlElementDecl(namespace = "", name = "return", scope = RetornarDetalhesNotasResponse.class)
    public JAXBElement<byte[]> createRetornarDetalhesNotasResponseReturn(byte[] value) {
        return new JAXBElement<byte[]>(_RetornarNotasFiscaisPDFPerfilResponseReturn_QNAME, byte[].class, RetornarDetalhesNotasResponse.class, ((byte[]) value));
    }

    /**
     * This declares the return child of the PDF Simplificado reply wrapped by
     * createRetornarNotasFiscaisPDFSimplificadoResponse.
     */
    @XmlElementDecl(namespace = "", name = "return", scope = RetornarNotasFiscaisPDFSimplificadoResponse.class)
    public JAXBElement<byte[]> createRetornarNotasFiscaisPDFSimplificadoResponseReturn(byte[] value) {
        return new JAXBElement<byte[]>(_RetornarNotasFiscaisPDFPerfilResponseReturn_QNAME, byte[].class, RetornarNotasFiscaisPDFSimplificadoResponse.class, ((byte[]) value));
    }

    /**
     * This declares the return child of GetDadosXmlLayoutUnicoDocumentoResponse, the reply to
     * createGetDadosXmlLayoutUnicoDocumento.
     */
    @XmlElementDecl(namespace = "", name = "return", scope = GetDadosXmlLayoutUnicoDocumentoResponse.class)
    public JAXBElement<byte[]> createGetDadosXmlLayoutUnicoDocumentoResponseReturn(byte[] value) {
        return new JAXBElement<byte[]>(_RetornarNotasFiscaisPDFPerfilResponseReturn_QNAME, byte[].class, GetDadosXmlLayoutUnicoDocumentoResponse.class, ((byte[]) value));
    }

    /**
     * This declares the return bytes of GetDadosEnvioCompactadoResponse. The Perfil and OffLine
     * replies have their own declarations, one for each scope class.
     */
    @XmlElementDecl(namespace = "", name = "return", scope = GetDadosEnvioCompactadoResponse.class)
    public JAXBElement<byte[]> createGetDadosEnvioCompactadoResponseReturn(byte[] value) {
        return new JAXBElement<byte[]>(_RetornarNotasFiscaisPDFPerfilResponseReturn_QNAME, byte[].class, GetDadosEnvioCompactadoResponse.class, ((byte[]) value));
    }

    /**
     * This declares the return child of GetDadosEnvioOffLineCompactadoResponse. It is unrelated to
     * GetDadosOffLineEnvioResponse, for which no scoped return is declared.
     */
    @XmlElementDecl(namespace = "", name = "return", scope = GetDadosEnvioOffLineCompactadoResponse.class)
    public JAXBElement<byte[]> createGetDadosEnvioOffLineCompactadoResponseReturn(byte[] value) {
        return new JAXBElement<byte[]>(_RetornarNotasFiscaisPDFPerfilResponseReturn_QNAME, byte[].class, GetDadosEnvioOffLineCompactadoResponse.class, ((byte[]) value));
    }

    /**
     * This declares the return child of GetDadosEnvioCompactadoPerfilResponse, the reply wrapped
     * by createGetDadosEnvioCompactadoPerfilResponse.
     */
    @XmlElementDecl(namespace = "", name = "return", scope = GetDadosEnvioCompactadoPerfilResponse.class)
    public JAXBElement<byte[]> createGetDadosEnvioCompactadoPerfilResponseReturn(byte[] value) {
        return new JAXBElement<byte[]>(_RetornarNotasFiscaisPDFPerfilResponseReturn_QNAME, byte[].class, GetDadosEnvioCompactadoPerfilResponse.class, ((byte[]) value));
    }

}
