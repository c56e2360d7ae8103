package com.evbenix.sped.ws.emitente;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Factory of the JAXB types of this package and of the elements of its service's messages.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _AtivaEmitente_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "ativaEmitente");
    private final static QName _AtivaEmitenteByCodigo_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "ativaEmitenteByCodigo");
    private final static QName _AtivaEmitenteByCodigoResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "ativaEmitenteByCodigoResponse");
    private final static QName _AtivaEmitenteResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "ativaEmitenteResponse");
    private final static QName _CadastrarEmitente_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "cadastrarEmitente");
    private final static QName _CadastrarEmitenteResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "cadastrarEmitenteResponse");
    private final static QName _CancelarLimpezaBase_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "cancelarLimpezaBase");
    private final static QName _CancelarLimpezaBaseResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "cancelarLimpezaBaseResponse");
    private final static QName _DefinirCertificadoA1_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "definirCertificadoA1");
    private final static QName _DefinirCertificadoA1ByCodigo_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "definirCertificadoA1ByCodigo");
    private final static QName _DefinirCertificadoA1ByCodigoResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "definirCertificadoA1ByCodigoResponse");
    private final static QName _DefinirCertificadoA1Response_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "definirCertificadoA1Response");
    private final static QName _DefinirCertificadoA3_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "definirCertificadoA3");
    private final static QName _DefinirCertificadoA3ByCodigo_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "definirCertificadoA3ByCodigo");
    private final static QName _DefinirCertificadoA3ByCodigoResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "definirCertificadoA3ByCodigoResponse");
    private final static QName _DefinirCertificadoA3Response_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "definirCertificadoA3Response");
    private final static QName _DefinirCertificadoHSMByCodigo_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "definirCertificadoHSMByCodigo");
    private final static QName _DefinirCertificadoHSMByCodigoResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "definirCertificadoHSMByCodigoResponse");
    private final static QName _DefinirCertificadoMSCAPI_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "definirCertificadoMSCAPI");
    private final static QName _DefinirCertificadoMSCAPIByCodigo_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "definirCertificadoMSCAPIByCodigo");
    private final static QName _DefinirCertificadoMSCAPIByCodigoResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "definirCertificadoMSCAPIByCodigoResponse");
    private final static QName _DefinirCertificadoMSCAPIResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "definirCertificadoMSCAPIResponse");
    private final static QName _DesativaEmitente_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "desativaEmitente");
    private final static QName _DesativaEmitenteByCodigo_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "desativaEmitenteByCodigo");
    private final static QName _DesativaEmitenteByCodigoResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "desativaEmitenteByCodigoResponse");
    private final static QName _DesativaEmitenteResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "desativaEmitenteResponse");
    private final static QName _Exception_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "Exception");
    private final static QName _ExcluirEmitente_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "excluirEmitente");
    private final static QName _ExcluirEmitenteResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "excluirEmitenteResponse");
    private final static QName _ExibeCampoChavePrivada_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "exibeCampoChavePrivada");
    private final static QName _ExibeCampoChavePrivadaResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "exibeCampoChavePrivadaResponse");
    private final static QName _GetAvailableSchemaPackages_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "getAvailableSchemaPackages");
    private final static QName _GetAvailableSchemaPackagesResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "getAvailableSchemaPackagesResponse");
    private final static QName _GetNextIdNumberFromEmitente_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "getNextIdNumberFromEmitente");
    private final static QName _GetNextIdNumberFromEmitenteResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "getNextIdNumberFromEmitenteResponse");
    private final static QName _GetStatus_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "getStatus");
    private final static QName _GetStatusResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "getStatusResponse");
    private final static QName _GetStatusScanHomologacao_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "getStatusScanHomologacao");
    private final static QName _GetStatusScanHomologacaoResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "getStatusScanHomologacaoResponse");
    private final static QName _GetStatusScanProducao_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "getStatusScanProducao");
    private final static QName _GetStatusScanProducaoResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "getStatusScanProducaoResponse");
    private final static QName _GravarNumeroLote_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "gravarNumeroLote");
    private final static QName _GravarNumeroLoteResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "gravarNumeroLoteResponse");
    private final static QName _IniciarLimpezaBase_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "iniciarLimpezaBase");
    private final static QName _IniciarLimpezaBaseResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "iniciarLimpezaBaseResponse");
    private final static QName _IsUtilizaChaveVerificacaoOffLine_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "isUtilizaChaveVerificacaoOffLine");
    private final static QName _IsUtilizaChaveVerificacaoOffLineResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "isUtilizaChaveVerificacaoOffLineResponse");
    private final static QName _IsUtilizaIntegracaoOffLine_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "isUtilizaIntegracaoOffLine");
    private final static QName _IsUtilizaIntegracaoOffLineResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "isUtilizaIntegracaoOffLineResponse");
    private final static QName _IsUtilizaIntegracaoWs_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "isUtilizaIntegracaoWs");
    private final static QName _IsUtilizaIntegracaoWsResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "isUtilizaIntegracaoWsResponse");
    private final static QName _IsValidarCertificado_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "isValidarCertificado");
    private final static QName _IsValidarCertificadoResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "isValidarCertificadoResponse");
    private final static QName _LicencaException_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "LicencaException");
    private final static QName _PersistenceException_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "PersistenceException");
    private final static QName _RefreshCertificadoHSM_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "refreshCertificadoHSM");
    private final static QName _RefreshCertificadoHSMResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "refreshCertificadoHSMResponse");
    private final static QName _ReplicarCertificado_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "replicarCertificado");
    private final static QName _ReplicarCertificadoResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "replicarCertificadoResponse");
    private final static QName _RetornaMunicipioEstadoEmitente_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornaMunicipioEstadoEmitente");
    private final static QName _RetornaMunicipioEstadoEmitenteResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornaMunicipioEstadoEmitenteResponse");
    private final static QName _RetornaNumeroLote_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornaNumeroLote");
    private final static QName _RetornaNumeroLoteResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornaNumeroLoteResponse");
    private final static QName _RetornaUfs_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornaUfs");
    private final static QName _RetornaUfsResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornaUfsResponse");
    private final static QName _RetornarAliases_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornarAliases");
    private final static QName _RetornarAliasesResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornarAliasesResponse");
    private final static QName _RetornarAnexoEmitente_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornarAnexoEmitente");
    private final static QName _RetornarAnexoEmitentePeloCnpj_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornarAnexoEmitentePeloCnpj");
    private final static QName _RetornarAnexoEmitentePeloCnpjResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornarAnexoEmitentePeloCnpjResponse");
    private final static QName _RetornarAnexoEmitentePeloCodigo_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornarAnexoEmitentePeloCodigo");
    private final static QName _RetornarAnexoEmitentePeloCodigoResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornarAnexoEmitentePeloCodigoResponse");
    private final static QName _RetornarAnexoEmitenteResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornarAnexoEmitenteResponse");
    private final static QName _RetornarConfiguracaoDefault_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornarConfiguracaoDefault");
    private final static QName _RetornarConfiguracaoDefaultResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornarConfiguracaoDefaultResponse");
    private final static QName _RetornarEmitentePeloCNPJ_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornarEmitentePeloCNPJ");
    private final static QName _RetornarEmitentePeloCNPJResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornarEmitentePeloCNPJResponse");
    private final static QName _RetornarEmitentePeloCodigo_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornarEmitentePeloCodigo");
    private final static QName _RetornarEmitentePeloCodigoResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornarEmitentePeloCodigoResponse");
    private final static QName _RetornarEmitentes_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornarEmitentes");
    private final static QName _RetornarEmitentesCNPJ_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornarEmitentesCNPJ");
    private final static QName _RetornarEmitentesCNPJBase_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornarEmitentesCNPJBase");
    private final static QName _RetornarEmitentesCNPJBaseResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornarEmitentesCNPJBaseResponse");
    private final static QName _RetornarEmitentesCNPJResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornarEmitentesCNPJResponse");
    private final static QName _RetornarEmitentesCountCNPJ_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornarEmitentesCountCNPJ");
    private final static QName _RetornarEmitentesCountCNPJResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornarEmitentesCountCNPJResponse");
    private final static QName _RetornarEmitentesDisponiveis_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornarEmitentesDisponiveis");
    private final static QName _RetornarEmitentesDisponiveisResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornarEmitentesDisponiveisResponse");
    private final static QName _RetornarEmitentesGerandoDetalhesRps_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornarEmitentesGerandoDetalhesRps");
    private final static QName _RetornarEmitentesGerandoDetalhesRpsResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornarEmitentesGerandoDetalhesRpsResponse");
    private final static QName _RetornarEmitentesPorTipoIntegracao_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornarEmitentesPorTipoIntegracao");
    private final static QName _RetornarEmitentesPorTipoIntegracaoResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornarEmitentesPorTipoIntegracaoResponse");
    private final static QName _RetornarEmitentesRazaoSocial_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornarEmitentesRazaoSocial");
    private final static QName _RetornarEmitentesRazaoSocialResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornarEmitentesRazaoSocialResponse");
    private final static QName _RetornarEmitentesResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornarEmitentesResponse");
    private final static QName _RetornarModelosA3_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornarModelosA3");
    private final static QName _RetornarModelosA3Response_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornarModelosA3Response");
    private final static QName _RetornarMunicipios_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornarMunicipios");
    private final static QName _RetornarMunicipiosResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornarMunicipiosResponse");
    private final static QName _RetornarPrevisaoLimpezaBase_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornarPrevisaoLimpezaBase");
    private final static QName _RetornarPrevisaoLimpezaBaseResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornarPrevisaoLimpezaBaseResponse");
    private final static QName _RetornarQuantidadeEmitentes_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornarQuantidadeEmitentes");
    private final static QName _RetornarQuantidadeEmitentesResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornarQuantidadeEmitentesResponse");
    private final static QName _RetornarQuantidadeEmitentesStatus_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornarQuantidadeEmitentesStatus");
    private final static QName _RetornarQuantidadeEmitentesStatusResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornarQuantidadeEmitentesStatusResponse");
    private final static QName _RetornarStatusEmitentes_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornarStatusEmitentes");
    private final static QName _RetornarStatusEmitentesResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "retornarStatusEmitentesResponse");
    private final static QName _UtilizaDiretorioExportacaoOffLine_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "utilizaDiretorioExportacaoOffLine");
    private final static QName _UtilizaDiretorioExportacaoOffLineResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "utilizaDiretorioExportacaoOffLineResponse");
    private final static QName _ValidarCnpjIguaisImDiferenteEmitentesIdDiferentes_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "validarCnpjIguaisImDiferenteEmitentesIdDiferentes");
    private final static QName _ValidarCnpjIguaisImDiferenteEmitentesIdDiferentesResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "validarCnpjIguaisImDiferenteEmitentesIdDiferentesResponse");
    private final static QName _ValidateCadastroEmitente_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "validateCadastroEmitente");
    private final static QName _ValidateCadastroEmitenteResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "validateCadastroEmitenteResponse");
    private final static QName _VerificaCertificadoDigital_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "verificaCertificadoDigital");
    private final static QName _VerificaCertificadoDigitalByCodigo_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "verificaCertificadoDigitalByCodigo");
    private final static QName _VerificaCertificadoDigitalByCodigoResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "verificaCertificadoDigitalByCodigoResponse");
    private final static QName _VerificaCertificadoDigitalResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "verificaCertificadoDigitalResponse");
    private final static QName _VerificaProcessoLimpezaBase_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "verificaProcessoLimpezaBase");
    private final static QName _VerificaProcessoLimpezaBaseResponse_QNAME = new QName("http://emitente.ws.sped.evbenix.com/", "verificaProcessoLimpezaBaseResponse");

    public ObjectFactory() {
    }

    public AnexoEmitente createAnexoEmitente() {
        return new AnexoEmitente();
    }

    public AtivaEmitente createAtivaEmitente() {
        return new AtivaEmitente();
    }

    public AtivaEmitenteByCodigo createAtivaEmitenteByCodigo() {
        return new AtivaEmitenteByCodigo();
    }

    public AtivaEmitenteByCodigoResponse createAtivaEmitenteByCodigoResponse() {
        return new AtivaEmitenteByCodigoResponse();
    }

    public AtivaEmitenteResponse createAtivaEmitenteResponse() {
        return new AtivaEmitenteResponse();
    }

    public CadastrarEmitente createCadastrarEmitente() {
        return new CadastrarEmitente();
    }

    public CadastrarEmitenteResponse createCadastrarEmitenteResponse() {
        return new CadastrarEmitenteResponse();
    }

    public CancelarLimpezaBase createCancelarLimpezaBase() {
        return new CancelarLimpezaBase();
    }

    public CancelarLimpezaBaseResponse createCancelarLimpezaBaseResponse() {
        return new CancelarLimpezaBaseResponse();
    }

    public CertificadoA3 createCertificadoA3() {
        return new CertificadoA3();
    }

    public DefinirCertificadoA1 createDefinirCertificadoA1() {
        return new DefinirCertificadoA1();
    }

    public DefinirCertificadoA1ByCodigo createDefinirCertificadoA1ByCodigo() {
        return new DefinirCertificadoA1ByCodigo();
    }

    public DefinirCertificadoA1ByCodigoResponse createDefinirCertificadoA1ByCodigoResponse() {
        return new DefinirCertificadoA1ByCodigoResponse();
    }

    public DefinirCertificadoA1Response createDefinirCertificadoA1Response() {
        return new DefinirCertificadoA1Response();
    }

    public DefinirCertificadoA3 createDefinirCertificadoA3() {
        return new DefinirCertificadoA3();
    }

    public DefinirCertificadoA3ByCodigo createDefinirCertificadoA3ByCodigo() {
        return new DefinirCertificadoA3ByCodigo();
    }

    public DefinirCertificadoA3ByCodigoResponse createDefinirCertificadoA3ByCodigoResponse() {
        return new DefinirCertificadoA3ByCodigoResponse();
    }

    public DefinirCertificadoA3Response createDefinirCertificadoA3Response() {
        return new DefinirCertificadoA3Response();
    }

    public DefinirCertificadoHSMByCodigo createDefinirCertificadoHSMByCodigo() {
        return new DefinirCertificadoHSMByCodigo();
    }

    public DefinirCertificadoHSMByCodigoResponse createDefinirCertificadoHSMByCodigoResponse() {
        return new DefinirCertificadoHSMByCodigoResponse();
    }

    public DefinirCertificadoMSCAPI createDefinirCertificadoMSCAPI() {
        return new DefinirCertificadoMSCAPI();
    }

    public DefinirCertificadoMSCAPIByCodigo createDefinirCertificadoMSCAPIByCodigo() {
        return new DefinirCertificadoMSCAPIByCodigo();
    }

    public DefinirCertificadoMSCAPIByCodigoResponse createDefinirCertificadoMSCAPIByCodigoResponse() {
        return new DefinirCertificadoMSCAPIByCodigoResponse();
    }

    public DefinirCertificadoMSCAPIResponse createDefinirCertificadoMSCAPIResponse() {
        return new DefinirCertificadoMSCAPIResponse();
    }

    public DesativaEmitente createDesativaEmitente() {
        return new DesativaEmitente();
    }

    public DesativaEmitenteByCodigo createDesativaEmitenteByCodigo() {
        return new DesativaEmitenteByCodigo();
    }

    public DesativaEmitenteByCodigoResponse createDesativaEmitenteByCodigoResponse() {
        return new DesativaEmitenteByCodigoResponse();
    }

    public DesativaEmitenteResponse createDesativaEmitenteResponse() {
        return new DesativaEmitenteResponse();
    }

    public Emitente createEmitente() {
        return new Emitente();
    }

    public EmitenteStatusVO createEmitenteStatusVO() {
        return new EmitenteStatusVO();
    }

    public Exception createException() {
        return new Exception();
    }

    public ExcluirEmitente createExcluirEmitente() {
        return new ExcluirEmitente();
    }

    public ExcluirEmitenteResponse createExcluirEmitenteResponse() {
        return new ExcluirEmitenteResponse();
    }

    public ExibeCampoChavePrivada createExibeCampoChavePrivada() {
        return new ExibeCampoChavePrivada();
    }

    public ExibeCampoChavePrivadaResponse createExibeCampoChavePrivadaResponse() {
        return new ExibeCampoChavePrivadaResponse();
    }

    public ExportarArquivoEFDResponse createExportarArquivoEFDResponse() {
        return new ExportarArquivoEFDResponse();
    }

    public FornecedorXsd createFornecedorXsd() {
        return new FornecedorXsd();
    }

    public GetAvailableSchemaPackages createGetAvailableSchemaPackages() {
        return new GetAvailableSchemaPackages();
    }

    public GetAvailableSchemaPackagesResponse createGetAvailableSchemaPackagesResponse() {
        return new GetAvailableSchemaPackagesResponse();
    }

    public GetNextIdNumberFromEmitente createGetNextIdNumberFromEmitente() {
        return new GetNextIdNumberFromEmitente();
    }

    public GetNextIdNumberFromEmitenteResponse createGetNextIdNumberFromEmitenteResponse() {
        return new GetNextIdNumberFromEmitenteResponse();
    }

    public GetStatus createGetStatus() {
        return new GetStatus();
    }

    public GetStatusResponse createGetStatusResponse() {
        return new GetStatusResponse();
    }

    public GetStatusScanHomologacao createGetStatusScanHomologacao() {
        return new GetStatusScanHomologacao();
    }

    public GetStatusScanHomologacaoResponse createGetStatusScanHomologacaoResponse() {
        return new GetStatusScanHomologacaoResponse();
    }

    public GetStatusScanProducao createGetStatusScanProducao() {
        return new GetStatusScanProducao();
    }

    public GetStatusScanProducaoResponse createGetStatusScanProducaoResponse() {
        return new GetStatusScanProducaoResponse();
    }

    public GravarNumeroLote createGravarNumeroLote() {
        return new GravarNumeroLote();
    }

    public GravarNumeroLoteResponse createGravarNumeroLoteResponse() {
        return new GravarNumeroLoteResponse();
    }

    public IniciarLimpezaBase createIniciarLimpezaBase() {
        return new IniciarLimpezaBase();
    }

    public IniciarLimpezaBaseResponse createIniciarLimpezaBaseResponse() {
        return new IniciarLimpezaBaseResponse();
    }

    public IsUtilizaChaveVerificacaoOffLine createIsUtilizaChaveVerificacaoOffLine() {
        return new IsUtilizaChaveVerificacaoOffLine();
    }

    public IsUtilizaChaveVerificacaoOffLineResponse createIsUtilizaChaveVerificacaoOffLineResponse() {
        return new IsUtilizaChaveVerificacaoOffLineResponse();
    }

    public IsUtilizaIntegracaoOffLine createIsUtilizaIntegracaoOffLine() {
        return new IsUtilizaIntegracaoOffLine();
    }

    public IsUtilizaIntegracaoOffLineResponse createIsUtilizaIntegracaoOffLineResponse() {
        return new IsUtilizaIntegracaoOffLineResponse();
    }

    public IsUtilizaIntegracaoWs createIsUtilizaIntegracaoWs() {
        return new IsUtilizaIntegracaoWs();
    }

    public IsUtilizaIntegracaoWsResponse createIsUtilizaIntegracaoWsResponse() {
        return new IsUtilizaIntegracaoWsResponse();
    }

    public IsValidarCertificado createIsValidarCertificado() {
        return new IsValidarCertificado();
    }

    public IsValidarCertificadoResponse createIsValidarCertificadoResponse() {
        return new IsValidarCertificadoResponse();
    }

    public LicencaException createLicencaException() {
        return new LicencaException();
    }

    public LicencaStatusVO createLicencaStatusVO() {
        return new LicencaStatusVO();
    }

    public Municipio createMunicipio() {
        return new Municipio();
    }

    public ParametroEmitente createParametroEmitente() {
        return new ParametroEmitente();
    }

    public ParametroLimpezaBase createParametroLimpezaBase() {
        return new ParametroLimpezaBase();
    }

    public PersistenceException createPersistenceException() {
        return new PersistenceException();
    }

    public Prefeitura createPrefeitura() {
        return new Prefeitura();
    }

    public PrevisaoLimpezaBase createPrevisaoLimpezaBase() {
        return new PrevisaoLimpezaBase();
    }

    public RefreshCertificadoHSM createRefreshCertificadoHSM() {
        return new RefreshCertificadoHSM();
    }

    public RefreshCertificadoHSMResponse createRefreshCertificadoHSMResponse() {
        return new RefreshCertificadoHSMResponse();
    }

    public ReplicarCertificado createReplicarCertificado() {
        return new ReplicarCertificado();
    }

    public ReplicarCertificadoResponse createReplicarCertificadoResponse() {
        return new ReplicarCertificadoResponse();
    }

    public RetornaMunicipioEstadoEmitente createRetornaMunicipioEstadoEmitente() {
        return new RetornaMunicipioEstadoEmitente();
    }

    public RetornaMunicipioEstadoEmitenteResponse createRetornaMunicipioEstadoEmitenteResponse() {
        return new RetornaMunicipioEstadoEmitenteResponse();
    }

    public RetornaNumeroLote createRetornaNumeroLote() {
        return new RetornaNumeroLote();
    }

    public RetornaNumeroLoteResponse createRetornaNumeroLoteResponse() {
        return new RetornaNumeroLoteResponse();
    }

    public RetornaUfs createRetornaUfs() {
        return new RetornaUfs();
    }

    public RetornaUfsResponse createRetornaUfsResponse() {
        return new RetornaUfsResponse();
    }

    public RetornarAliases createRetornarAliases() {
        return new RetornarAliases();
    }

    public RetornarAliasesResponse createRetornarAliasesResponse() {
        return new RetornarAliasesResponse();
    }

    public RetornarAnexoEmitente createRetornarAnexoEmitente() {
        return new RetornarAnexoEmitente();
    }

    public RetornarAnexoEmitentePeloCnpj createRetornarAnexoEmitentePeloCnpj() {
        return new RetornarAnexoEmitentePeloCnpj();
    }

    public RetornarAnexoEmitentePeloCnpjResponse createRetornarAnexoEmitentePeloCnpjResponse() {
        return new RetornarAnexoEmitentePeloCnpjResponse();
    }

    public RetornarAnexoEmitentePeloCodigo createRetornarAnexoEmitentePeloCodigo() {
        return new RetornarAnexoEmitentePeloCodigo();
    }

    public RetornarAnexoEmitentePeloCodigoResponse createRetornarAnexoEmitentePeloCodigoResponse() {
        return new RetornarAnexoEmitentePeloCodigoResponse();
    }

    public RetornarAnexoEmitenteResponse createRetornarAnexoEmitenteResponse() {
        return new RetornarAnexoEmitenteResponse();
    }

    public RetornarConfiguracaoDefault createRetornarConfiguracaoDefault() {
        return new RetornarConfiguracaoDefault();
    }

    public RetornarConfiguracaoDefaultResponse createRetornarConfiguracaoDefaultResponse() {
        return new RetornarConfiguracaoDefaultResponse();
    }

    public RetornarEmitentePeloCNPJ createRetornarEmitentePeloCNPJ() {
        return new RetornarEmitentePeloCNPJ();
    }

    public RetornarEmitentePeloCNPJResponse createRetornarEmitentePeloCNPJResponse() {
        return new RetornarEmitentePeloCNPJResponse();
    }

    public RetornarEmitentePeloCodigo createRetornarEmitentePeloCodigo() {
        return new RetornarEmitentePeloCodigo();
    }

    public RetornarEmitentePeloCodigoResponse createRetornarEmitentePeloCodigoResponse() {
        return new RetornarEmitentePeloCodigoResponse();
    }

    public RetornarEmitentes createRetornarEmitentes() {
        return new RetornarEmitentes();
    }

    public RetornarEmitentesCNPJ createRetornarEmitentesCNPJ() {
        return new RetornarEmitentesCNPJ();
    }

    public RetornarEmitentesCNPJBase createRetornarEmitentesCNPJBase() {
        return new RetornarEmitentesCNPJBase();
    }

    public RetornarEmitentesCNPJBaseResponse createRetornarEmitentesCNPJBaseResponse() {
        return new RetornarEmitentesCNPJBaseResponse();
    }

    public RetornarEmitentesCNPJResponse createRetornarEmitentesCNPJResponse() {
        return new RetornarEmitentesCNPJResponse();
    }

    public RetornarEmitentesCountCNPJ createRetornarEmitentesCountCNPJ() {
        return new RetornarEmitentesCountCNPJ();
    }

    public RetornarEmitentesCountCNPJResponse createRetornarEmitentesCountCNPJResponse() {
        return new RetornarEmitentesCountCNPJResponse();
    }

    public RetornarEmitentesDisponiveis createRetornarEmitentesDisponiveis() {
        return new RetornarEmitentesDisponiveis();
    }

    public RetornarEmitentesDisponiveisResponse createRetornarEmitentesDisponiveisResponse() {
        return new RetornarEmitentesDisponiveisResponse();
    }

    public RetornarEmitentesGerandoDetalhesRps createRetornarEmitentesGerandoDetalhesRps() {
        return new RetornarEmitentesGerandoDetalhesRps();
    }

    public RetornarEmitentesGerandoDetalhesRpsResponse createRetornarEmitentesGerandoDetalhesRpsResponse() {
        return new RetornarEmitentesGerandoDetalhesRpsResponse();
    }

    public RetornarEmitentesPorTipoIntegracao createRetornarEmitentesPorTipoIntegracao() {
        return new RetornarEmitentesPorTipoIntegracao();
    }

    public RetornarEmitentesPorTipoIntegracaoResponse createRetornarEmitentesPorTipoIntegracaoResponse() {
        return new RetornarEmitentesPorTipoIntegracaoResponse();
    }

    public RetornarEmitentesRazaoSocial createRetornarEmitentesRazaoSocial() {
        return new RetornarEmitentesRazaoSocial();
    }

    public RetornarEmitentesRazaoSocialResponse createRetornarEmitentesRazaoSocialResponse() {
        return new RetornarEmitentesRazaoSocialResponse();
    }

    public RetornarEmitentesResponse createRetornarEmitentesResponse() {
        return new RetornarEmitentesResponse();
    }

    public RetornarModelosA3 createRetornarModelosA3() {
        return new RetornarModelosA3();
    }

    public RetornarModelosA3Response createRetornarModelosA3Response() {
        return new RetornarModelosA3Response();
    }

    public RetornarMunicipios createRetornarMunicipios() {
        return new RetornarMunicipios();
    }

    public RetornarMunicipiosResponse createRetornarMunicipiosResponse() {
        return new RetornarMunicipiosResponse();
    }

    public RetornarPrevisaoLimpezaBase createRetornarPrevisaoLimpezaBase() {
        return new RetornarPrevisaoLimpezaBase();
    }

    public RetornarPrevisaoLimpezaBaseResponse createRetornarPrevisaoLimpezaBaseResponse() {
        return new RetornarPrevisaoLimpezaBaseResponse();
    }

    public RetornarQuantidadeEmitentes createRetornarQuantidadeEmitentes() {
        return new RetornarQuantidadeEmitentes();
    }

    public RetornarQuantidadeEmitentesResponse createRetornarQuantidadeEmitentesResponse() {
        return new RetornarQuantidadeEmitentesResponse();
    }

    public RetornarQuantidadeEmitentesStatus createRetornarQuantidadeEmitentesStatus() {
        return new RetornarQuantidadeEmitentesStatus();
    }

    public RetornarQuantidadeEmitentesStatusResponse createRetornarQuantidadeEmitentesStatusResponse() {
        return new RetornarQuantidadeEmitentesStatusResponse();
    }

    public RetornarStatusEmitentes createRetornarStatusEmitentes() {
        return new RetornarStatusEmitentes();
    }

    public RetornarStatusEmitentesResponse createRetornarStatusEmitentesResponse() {
        return new RetornarStatusEmitentesResponse();
    }

    public Uf createUf() {
        return new Uf();
    }

    public UtilizaDiretorioExportacaoOffLine createUtilizaDiretorioExportacaoOffLine() {
        return new UtilizaDiretorioExportacaoOffLine();
    }

    public UtilizaDiretorioExportacaoOffLineResponse createUtilizaDiretorioExportacaoOffLineResponse() {
        return new UtilizaDiretorioExportacaoOffLineResponse();
    }

    public ValidarCnpjIguaisImDiferenteEmitentesIdDiferentes createValidarCnpjIguaisImDiferenteEmitentesIdDiferentes() {
        return new ValidarCnpjIguaisImDiferenteEmitentesIdDiferentes();
    }

    public ValidarCnpjIguaisImDiferenteEmitentesIdDiferentesResponse createValidarCnpjIguaisImDiferenteEmitentesIdDiferentesResponse() {
        return new ValidarCnpjIguaisImDiferenteEmitentesIdDiferentesResponse();
    }

    public ValidateCadastroEmitente createValidateCadastroEmitente() {
        return new ValidateCadastroEmitente();
    }

    public ValidateCadastroEmitenteResponse createValidateCadastroEmitenteResponse() {
        return new ValidateCadastroEmitenteResponse();
    }

    public VerificaCertificadoDigital createVerificaCertificadoDigital() {
        return new VerificaCertificadoDigital();
    }

    public VerificaCertificadoDigitalByCodigo createVerificaCertificadoDigitalByCodigo() {
        return new VerificaCertificadoDigitalByCodigo();
    }

    public VerificaCertificadoDigitalByCodigoResponse createVerificaCertificadoDigitalByCodigoResponse() {
        return new VerificaCertificadoDigitalByCodigoResponse();
    }

    public VerificaCertificadoDigitalResponse createVerificaCertificadoDigitalResponse() {
        return new VerificaCertificadoDigitalResponse();
    }

    public VerificaProcessoLimpezaBase createVerificaProcessoLimpezaBase() {
        return new VerificaProcessoLimpezaBase();
    }

    public VerificaProcessoLimpezaBaseResponse createVerificaProcessoLimpezaBaseResponse() {
        return new VerificaProcessoLimpezaBaseResponse();
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "ativaEmitente")
    public JAXBElement<AtivaEmitente> createAtivaEmitente(AtivaEmitente value) {
        return new JAXBElement<AtivaEmitente>(_AtivaEmitente_QNAME, AtivaEmitente.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "ativaEmitenteByCodigo")
    public JAXBElement<AtivaEmitenteByCodigo> createAtivaEmitenteByCodigo(AtivaEmitenteByCodigo value) {
        return new JAXBElement<AtivaEmitenteByCodigo>(_AtivaEmitenteByCodigo_QNAME, AtivaEmitenteByCodigo.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "ativaEmitenteByCodigoResponse")
    public JAXBElement<AtivaEmitenteByCodigoResponse> createAtivaEmitenteByCodigoResponse(AtivaEmitenteByCodigoResponse value) {
        return new JAXBElement<AtivaEmitenteByCodigoResponse>(_AtivaEmitenteByCodigoResponse_QNAME, AtivaEmitenteByCodigoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "ativaEmitenteResponse")
    public JAXBElement<AtivaEmitenteResponse> createAtivaEmitenteResponse(AtivaEmitenteResponse value) {
        return new JAXBElement<AtivaEmitenteResponse>(_AtivaEmitenteResponse_QNAME, AtivaEmitenteResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "cadastrarEmitente")
    public JAXBElement<CadastrarEmitente> createCadastrarEmitente(CadastrarEmitente value) {
        return new JAXBElement<CadastrarEmitente>(_CadastrarEmitente_QNAME, CadastrarEmitente.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "cadastrarEmitenteResponse")
    public JAXBElement<CadastrarEmitenteResponse> createCadastrarEmitenteResponse(CadastrarEmitenteResponse value) {
        return new JAXBElement<CadastrarEmitenteResponse>(_CadastrarEmitenteResponse_QNAME, CadastrarEmitenteResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "cancelarLimpezaBase")
    public JAXBElement<CancelarLimpezaBase> createCancelarLimpezaBase(CancelarLimpezaBase value) {
        return new JAXBElement<CancelarLimpezaBase>(_CancelarLimpezaBase_QNAME, CancelarLimpezaBase.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "cancelarLimpezaBaseResponse")
    public JAXBElement<CancelarLimpezaBaseResponse> createCancelarLimpezaBaseResponse(CancelarLimpezaBaseResponse value) {
        return new JAXBElement<CancelarLimpezaBaseResponse>(_CancelarLimpezaBaseResponse_QNAME, CancelarLimpezaBaseResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "definirCertificadoA1")
    public JAXBElement<DefinirCertificadoA1> createDefinirCertificadoA1(DefinirCertificadoA1 value) {
        return new JAXBElement<DefinirCertificadoA1>(_DefinirCertificadoA1_QNAME, DefinirCertificadoA1.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "definirCertificadoA1ByCodigo")
    public JAXBElement<DefinirCertificadoA1ByCodigo> createDefinirCertificadoA1ByCodigo(DefinirCertificadoA1ByCodigo value) {
        return new JAXBElement<DefinirCertificadoA1ByCodigo>(_DefinirCertificadoA1ByCodigo_QNAME, DefinirCertificadoA1ByCodigo.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "definirCertificadoA1ByCodigoResponse")
    public JAXBElement<DefinirCertificadoA1ByCodigoResponse> createDefinirCertificadoA1ByCodigoResponse(DefinirCertificadoA1ByCodigoResponse value) {
        return new JAXBElement<DefinirCertificadoA1ByCodigoResponse>(_DefinirCertificadoA1ByCodigoResponse_QNAME, DefinirCertificadoA1ByCodigoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "definirCertificadoA1Response")
    public JAXBElement<DefinirCertificadoA1Response> createDefinirCertificadoA1Response(DefinirCertificadoA1Response value) {
        return new JAXBElement<DefinirCertificadoA1Response>(_DefinirCertificadoA1Response_QNAME, DefinirCertificadoA1Response.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "definirCertificadoA3")
    public JAXBElement<DefinirCertificadoA3> createDefinirCertificadoA3(DefinirCertificadoA3 value) {
        return new JAXBElement<DefinirCertificadoA3>(_DefinirCertificadoA3_QNAME, DefinirCertificadoA3.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "definirCertificadoA3ByCodigo")
    public JAXBElement<DefinirCertificadoA3ByCodigo> createDefinirCertificadoA3ByCodigo(DefinirCertificadoA3ByCodigo value) {
        return new JAXBElement<DefinirCertificadoA3ByCodigo>(_DefinirCertificadoA3ByCodigo_QNAME, DefinirCertificadoA3ByCodigo.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "definirCertificadoA3ByCodigoResponse")
    public JAXBElement<DefinirCertificadoA3ByCodigoResponse> createDefinirCertificadoA3ByCodigoResponse(DefinirCertificadoA3ByCodigoResponse value) {
        return new JAXBElement<DefinirCertificadoA3ByCodigoResponse>(_DefinirCertificadoA3ByCodigoResponse_QNAME, DefinirCertificadoA3ByCodigoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "definirCertificadoA3Response")
    public JAXBElement<DefinirCertificadoA3Response> createDefinirCertificadoA3Response(DefinirCertificadoA3Response value) {
        return new JAXBElement<DefinirCertificadoA3Response>(_DefinirCertificadoA3Response_QNAME, DefinirCertificadoA3Response.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "definirCertificadoHSMByCodigo")
    public JAXBElement<DefinirCertificadoHSMByCodigo> createDefinirCertificadoHSMByCodigo(DefinirCertificadoHSMByCodigo value) {
        return new JAXBElement<DefinirCertificadoHSMByCodigo>(_DefinirCertificadoHSMByCodigo_QNAME, DefinirCertificadoHSMByCodigo.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "definirCertificadoHSMByCodigoResponse")
    public JAXBElement<DefinirCertificadoHSMByCodigoResponse> createDefinirCertificadoHSMByCodigoResponse(DefinirCertificadoHSMByCodigoResponse value) {
        return new JAXBElement<DefinirCertificadoHSMByCodigoResponse>(_DefinirCertificadoHSMByCodigoResponse_QNAME, DefinirCertificadoHSMByCodigoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "definirCertificadoMSCAPI")
    public JAXBElement<DefinirCertificadoMSCAPI> createDefinirCertificadoMSCAPI(DefinirCertificadoMSCAPI value) {
        return new JAXBElement<DefinirCertificadoMSCAPI>(_DefinirCertificadoMSCAPI_QNAME, DefinirCertificadoMSCAPI.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "definirCertificadoMSCAPIByCodigo")
    public JAXBElement<DefinirCertificadoMSCAPIByCodigo> createDefinirCertificadoMSCAPIByCodigo(DefinirCertificadoMSCAPIByCodigo value) {
        return new JAXBElement<DefinirCertificadoMSCAPIByCodigo>(_DefinirCertificadoMSCAPIByCodigo_QNAME, DefinirCertificadoMSCAPIByCodigo.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "definirCertificadoMSCAPIByCodigoResponse")
    public JAXBElement<DefinirCertificadoMSCAPIByCodigoResponse> createDefinirCertificadoMSCAPIByCodigoResponse(DefinirCertificadoMSCAPIByCodigoResponse value) {
        return new JAXBElement<DefinirCertificadoMSCAPIByCodigoResponse>(_DefinirCertificadoMSCAPIByCodigoResponse_QNAME, DefinirCertificadoMSCAPIByCodigoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "definirCertificadoMSCAPIResponse")
    public JAXBElement<DefinirCertificadoMSCAPIResponse> createDefinirCertificadoMSCAPIResponse(DefinirCertificadoMSCAPIResponse value) {
        return new JAXBElement<DefinirCertificadoMSCAPIResponse>(_DefinirCertificadoMSCAPIResponse_QNAME, DefinirCertificadoMSCAPIResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "desativaEmitente")
    public JAXBElement<DesativaEmitente> createDesativaEmitente(DesativaEmitente value) {
        return new JAXBElement<DesativaEmitente>(_DesativaEmitente_QNAME, DesativaEmitente.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "desativaEmitenteByCodigo")
    public JAXBElement<DesativaEmitenteByCodigo> createDesativaEmitenteByCodigo(DesativaEmitenteByCodigo value) {
        return new JAXBElement<DesativaEmitenteByCodigo>(_DesativaEmitenteByCodigo_QNAME, DesativaEmitenteByCodigo.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "desativaEmitenteByCodigoResponse")
    public JAXBElement<DesativaEmitenteByCodigoResponse> createDesativaEmitenteByCodigoResponse(DesativaEmitenteByCodigoResponse value) {
        return new JAXBElement<DesativaEmitenteByCodigoResponse>(_DesativaEmitenteByCodigoResponse_QNAME, DesativaEmitenteByCodigoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "desativaEmitenteResponse")
    public JAXBElement<DesativaEmitenteResponse> createDesativaEmitenteResponse(DesativaEmitenteResponse value) {
        return new JAXBElement<DesativaEmitenteResponse>(_DesativaEmitenteResponse_QNAME, DesativaEmitenteResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "Exception")
    public JAXBElement<Exception> createException(Exception value) {
        return new JAXBElement<Exception>(_Exception_QNAME, Exception.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "excluirEmitente")
    public JAXBElement<ExcluirEmitente> createExcluirEmitente(ExcluirEmitente value) {
        return new JAXBElement<ExcluirEmitente>(_ExcluirEmitente_QNAME, ExcluirEmitente.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "excluirEmitenteResponse")
    public JAXBElement<ExcluirEmitenteResponse> createExcluirEmitenteResponse(ExcluirEmitenteResponse value) {
        return new JAXBElement<ExcluirEmitenteResponse>(_ExcluirEmitenteResponse_QNAME, ExcluirEmitenteResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "exibeCampoChavePrivada")
    public JAXBElement<ExibeCampoChavePrivada> createExibeCampoChavePrivada(ExibeCampoChavePrivada value) {
        return new JAXBElement<ExibeCampoChavePrivada>(_ExibeCampoChavePrivada_QNAME, ExibeCampoChavePrivada.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "exibeCampoChavePrivadaResponse")
    public JAXBElement<ExibeCampoChavePrivadaResponse> createExibeCampoChavePrivadaResponse(ExibeCampoChavePrivadaResponse value) {
        return new JAXBElement<ExibeCampoChavePrivadaResponse>(_ExibeCampoChavePrivadaResponse_QNAME, ExibeCampoChavePrivadaResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "getAvailableSchemaPackages")
    public JAXBElement<GetAvailableSchemaPackages> createGetAvailableSchemaPackages(GetAvailableSchemaPackages value) {
        return new JAXBElement<GetAvailableSchemaPackages>(_GetAvailableSchemaPackages_QNAME, GetAvailableSchemaPackages.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "getAvailableSchemaPackagesResponse")
    public JAXBElement<GetAvailableSchemaPackagesResponse> createGetAvailableSchemaPackagesResponse(GetAvailableSchemaPackagesResponse value) {
        return new JAXBElement<GetAvailableSchemaPackagesResponse>(_GetAvailableSchemaPackagesResponse_QNAME, GetAvailableSchemaPackagesResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "getNextIdNumberFromEmitente")
    public JAXBElement<GetNextIdNumberFromEmitente> createGetNextIdNumberFromEmitente(GetNextIdNumberFromEmitente value) {
        return new JAXBElement<GetNextIdNumberFromEmitente>(_GetNextIdNumberFromEmitente_QNAME, GetNextIdNumberFromEmitente.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "getNextIdNumberFromEmitenteResponse")
    public JAXBElement<GetNextIdNumberFromEmitenteResponse> createGetNextIdNumberFromEmitenteResponse(GetNextIdNumberFromEmitenteResponse value) {
        return new JAXBElement<GetNextIdNumberFromEmitenteResponse>(_GetNextIdNumberFromEmitenteResponse_QNAME, GetNextIdNumberFromEmitenteResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "getStatus")
    public JAXBElement<GetStatus> createGetStatus(GetStatus value) {
        return new JAXBElement<GetStatus>(_GetStatus_QNAME, GetStatus.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "getStatusResponse")
    public JAXBElement<GetStatusResponse> createGetStatusResponse(GetStatusResponse value) {
        return new JAXBElement<GetStatusResponse>(_GetStatusResponse_QNAME, GetStatusResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "getStatusScanHomologacao")
    public JAXBElement<GetStatusScanHomologacao> createGetStatusScanHomologacao(GetStatusScanHomologacao value) {
        return new JAXBElement<GetStatusScanHomologacao>(_GetStatusScanHomologacao_QNAME, GetStatusScanHomologacao.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "getStatusScanHomologacaoResponse")
    public JAXBElement<GetStatusScanHomologacaoResponse> createGetStatusScanHomologacaoResponse(GetStatusScanHomologacaoResponse value) {
        return new JAXBElement<GetStatusScanHomologacaoResponse>(_GetStatusScanHomologacaoResponse_QNAME, GetStatusScanHomologacaoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "getStatusScanProducao")
    public JAXBElement<GetStatusScanProducao> createGetStatusScanProducao(GetStatusScanProducao value) {
        return new JAXBElement<GetStatusScanProducao>(_GetStatusScanProducao_QNAME, GetStatusScanProducao.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "getStatusScanProducaoResponse")
    public JAXBElement<GetStatusScanProducaoResponse> createGetStatusScanProducaoResponse(GetStatusScanProducaoResponse value) {
        return new JAXBElement<GetStatusScanProducaoResponse>(_GetStatusScanProducaoResponse_QNAME, GetStatusScanProducaoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "gravarNumeroLote")
    public JAXBElement<GravarNumeroLote> createGravarNumeroLote(GravarNumeroLote value) {
        return new JAXBElement<GravarNumeroLote>(_GravarNumeroLote_QNAME, GravarNumeroLote.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "gravarNumeroLoteResponse")
    public JAXBElement<GravarNumeroLoteResponse> createGravarNumeroLoteResponse(GravarNumeroLoteResponse value) {
        return new JAXBElement<GravarNumeroLoteResponse>(_GravarNumeroLoteResponse_QNAME, GravarNumeroLoteResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "iniciarLimpezaBase")
    public JAXBElement<IniciarLimpezaBase> createIniciarLimpezaBase(IniciarLimpezaBase value) {
        return new JAXBElement<IniciarLimpezaBase>(_IniciarLimpezaBase_QNAME, IniciarLimpezaBase.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "iniciarLimpezaBaseResponse")
    public JAXBElement<IniciarLimpezaBaseResponse> createIniciarLimpezaBaseResponse(IniciarLimpezaBaseResponse value) {
        return new JAXBElement<IniciarLimpezaBaseResponse>(_IniciarLimpezaBaseResponse_QNAME, IniciarLimpezaBaseResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "isUtilizaChaveVerificacaoOffLine")
    public JAXBElement<IsUtilizaChaveVerificacaoOffLine> createIsUtilizaChaveVerificacaoOffLine(IsUtilizaChaveVerificacaoOffLine value) {
        return new JAXBElement<IsUtilizaChaveVerificacaoOffLine>(_IsUtilizaChaveVerificacaoOffLine_QNAME, IsUtilizaChaveVerificacaoOffLine.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "isUtilizaChaveVerificacaoOffLineResponse")
    public JAXBElement<IsUtilizaChaveVerificacaoOffLineResponse> createIsUtilizaChaveVerificacaoOffLineResponse(IsUtilizaChaveVerificacaoOffLineResponse value) {
        return new JAXBElement<IsUtilizaChaveVerificacaoOffLineResponse>(_IsUtilizaChaveVerificacaoOffLineResponse_QNAME, IsUtilizaChaveVerificacaoOffLineResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "isUtilizaIntegracaoOffLine")
    public JAXBElement<IsUtilizaIntegracaoOffLine> createIsUtilizaIntegracaoOffLine(IsUtilizaIntegracaoOffLine value) {
        return new JAXBElement<IsUtilizaIntegracaoOffLine>(_IsUtilizaIntegracaoOffLine_QNAME, IsUtilizaIntegracaoOffLine.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "isUtilizaIntegracaoOffLineResponse")
    public JAXBElement<IsUtilizaIntegracaoOffLineResponse> createIsUtilizaIntegracaoOffLineResponse(IsUtilizaIntegracaoOffLineResponse value) {
        return new JAXBElement<IsUtilizaIntegracaoOffLineResponse>(_IsUtilizaIntegracaoOffLineResponse_QNAME, IsUtilizaIntegracaoOffLineResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "isUtilizaIntegracaoWs")
    public JAXBElement<IsUtilizaIntegracaoWs> createIsUtilizaIntegracaoWs(IsUtilizaIntegracaoWs value) {
        return new JAXBElement<IsUtilizaIntegracaoWs>(_IsUtilizaIntegracaoWs_QNAME, IsUtilizaIntegracaoWs.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "isUtilizaIntegracaoWsResponse")
    public JAXBElement<IsUtilizaIntegracaoWsResponse> createIsUtilizaIntegracaoWsResponse(IsUtilizaIntegracaoWsResponse value) {
        return new JAXBElement<IsUtilizaIntegracaoWsResponse>(_IsUtilizaIntegracaoWsResponse_QNAME, IsUtilizaIntegracaoWsResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "isValidarCertificado")
    public JAXBElement<IsValidarCertificado> createIsValidarCertificado(IsValidarCertificado value) {
        return new JAXBElement<IsValidarCertificado>(_IsValidarCertificado_QNAME, IsValidarCertificado.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "isValidarCertificadoResponse")
    public JAXBElement<IsValidarCertificadoResponse> createIsValidarCertificadoResponse(IsValidarCertificadoResponse value) {
        return new JAXBElement<IsValidarCertificadoResponse>(_IsValidarCertificadoResponse_QNAME, IsValidarCertificadoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "LicencaException")
    public JAXBElement<LicencaException> createLicencaException(LicencaException value) {
        return new JAXBElement<LicencaException>(_LicencaException_QNAME, LicencaException.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "PersistenceException")
    public JAXBElement<PersistenceException> createPersistenceException(PersistenceException value) {
        return new JAXBElement<PersistenceException>(_PersistenceException_QNAME, PersistenceException.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "refreshCertificadoHSM")
    public JAXBElement<RefreshCertificadoHSM> createRefreshCertificadoHSM(RefreshCertificadoHSM value) {
        return new JAXBElement<RefreshCertificadoHSM>(_RefreshCertificadoHSM_QNAME, RefreshCertificadoHSM.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "refreshCertificadoHSMResponse")
    public JAXBElement<RefreshCertificadoHSMResponse> createRefreshCertificadoHSMResponse(RefreshCertificadoHSMResponse value) {
        return new JAXBElement<RefreshCertificadoHSMResponse>(_RefreshCertificadoHSMResponse_QNAME, RefreshCertificadoHSMResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "replicarCertificado")
    public JAXBElement<ReplicarCertificado> createReplicarCertificado(ReplicarCertificado value) {
        return new JAXBElement<ReplicarCertificado>(_ReplicarCertificado_QNAME, ReplicarCertificado.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "replicarCertificadoResponse")
    public JAXBElement<ReplicarCertificadoResponse> createReplicarCertificadoResponse(ReplicarCertificadoResponse value) {
        return new JAXBElement<ReplicarCertificadoResponse>(_ReplicarCertificadoResponse_QNAME, ReplicarCertificadoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornaMunicipioEstadoEmitente")
    public JAXBElement<RetornaMunicipioEstadoEmitente> createRetornaMunicipioEstadoEmitente(RetornaMunicipioEstadoEmitente value) {
        return new JAXBElement<RetornaMunicipioEstadoEmitente>(_RetornaMunicipioEstadoEmitente_QNAME, RetornaMunicipioEstadoEmitente.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornaMunicipioEstadoEmitenteResponse")
    public JAXBElement<RetornaMunicipioEstadoEmitenteResponse> createRetornaMunicipioEstadoEmitenteResponse(RetornaMunicipioEstadoEmitenteResponse value) {
        return new JAXBElement<RetornaMunicipioEstadoEmitenteResponse>(_RetornaMunicipioEstadoEmitenteResponse_QNAME, RetornaMunicipioEstadoEmitenteResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornaNumeroLote")
    public JAXBElement<RetornaNumeroLote> createRetornaNumeroLote(RetornaNumeroLote value) {
        return new JAXBElement<RetornaNumeroLote>(_RetornaNumeroLote_QNAME, RetornaNumeroLote.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornaNumeroLoteResponse")
    public JAXBElement<RetornaNumeroLoteResponse> createRetornaNumeroLoteResponse(RetornaNumeroLoteResponse value) {
        return new JAXBElement<RetornaNumeroLoteResponse>(_RetornaNumeroLoteResponse_QNAME, RetornaNumeroLoteResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornaUfs")
    public JAXBElement<RetornaUfs> createRetornaUfs(RetornaUfs value) {
        return new JAXBElement<RetornaUfs>(_RetornaUfs_QNAME, RetornaUfs.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornaUfsResponse")
    public JAXBElement<RetornaUfsResponse> createRetornaUfsResponse(RetornaUfsResponse value) {
        return new JAXBElement<RetornaUfsResponse>(_RetornaUfsResponse_QNAME, RetornaUfsResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornarAliases")
    public JAXBElement<RetornarAliases> createRetornarAliases(RetornarAliases value) {
        return new JAXBElement<RetornarAliases>(_RetornarAliases_QNAME, RetornarAliases.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornarAliasesResponse")
    public JAXBElement<RetornarAliasesResponse> createRetornarAliasesResponse(RetornarAliasesResponse value) {
        return new JAXBElement<RetornarAliasesResponse>(_RetornarAliasesResponse_QNAME, RetornarAliasesResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornarAnexoEmitente")
    public JAXBElement<RetornarAnexoEmitente> createRetornarAnexoEmitente(RetornarAnexoEmitente value) {
        return new JAXBElement<RetornarAnexoEmitente>(_RetornarAnexoEmitente_QNAME, RetornarAnexoEmitente.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornarAnexoEmitentePeloCnpj")
    public JAXBElement<RetornarAnexoEmitentePeloCnpj> createRetornarAnexoEmitentePeloCnpj(RetornarAnexoEmitentePeloCnpj value) {
        return new JAXBElement<RetornarAnexoEmitentePeloCnpj>(_RetornarAnexoEmitentePeloCnpj_QNAME, RetornarAnexoEmitentePeloCnpj.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornarAnexoEmitentePeloCnpjResponse")
    public JAXBElement<RetornarAnexoEmitentePeloCnpjResponse> createRetornarAnexoEmitentePeloCnpjResponse(RetornarAnexoEmitentePeloCnpjResponse value) {
        return new JAXBElement<RetornarAnexoEmitentePeloCnpjResponse>(_RetornarAnexoEmitentePeloCnpjResponse_QNAME, RetornarAnexoEmitentePeloCnpjResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornarAnexoEmitentePeloCodigo")
    public JAXBElement<RetornarAnexoEmitentePeloCodigo> createRetornarAnexoEmitentePeloCodigo(RetornarAnexoEmitentePeloCodigo value) {
        return new JAXBElement<RetornarAnexoEmitentePeloCodigo>(_RetornarAnexoEmitentePeloCodigo_QNAME, RetornarAnexoEmitentePeloCodigo.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornarAnexoEmitentePeloCodigoResponse")
    public JAXBElement<RetornarAnexoEmitentePeloCodigoResponse> createRetornarAnexoEmitentePeloCodigoResponse(RetornarAnexoEmitentePeloCodigoResponse value) {
        return new JAXBElement<RetornarAnexoEmitentePeloCodigoResponse>(_RetornarAnexoEmitentePeloCodigoResponse_QNAME, RetornarAnexoEmitentePeloCodigoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornarAnexoEmitenteResponse")
    public JAXBElement<RetornarAnexoEmitenteResponse> createRetornarAnexoEmitenteResponse(RetornarAnexoEmitenteResponse value) {
        return new JAXBElement<RetornarAnexoEmitenteResponse>(_RetornarAnexoEmitenteResponse_QNAME, RetornarAnexoEmitenteResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornarConfiguracaoDefault")
    public JAXBElement<RetornarConfiguracaoDefault> createRetornarConfiguracaoDefault(RetornarConfiguracaoDefault value) {
        return new JAXBElement<RetornarConfiguracaoDefault>(_RetornarConfiguracaoDefault_QNAME, RetornarConfiguracaoDefault.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornarConfiguracaoDefaultResponse")
    public JAXBElement<RetornarConfiguracaoDefaultResponse> createRetornarConfiguracaoDefaultResponse(RetornarConfiguracaoDefaultResponse value) {
        return new JAXBElement<RetornarConfiguracaoDefaultResponse>(_RetornarConfiguracaoDefaultResponse_QNAME, RetornarConfiguracaoDefaultResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornarEmitentePeloCNPJ")
    public JAXBElement<RetornarEmitentePeloCNPJ> createRetornarEmitentePeloCNPJ(RetornarEmitentePeloCNPJ value) {
        return new JAXBElement<RetornarEmitentePeloCNPJ>(_RetornarEmitentePeloCNPJ_QNAME, RetornarEmitentePeloCNPJ.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornarEmitentePeloCNPJResponse")
    public JAXBElement<RetornarEmitentePeloCNPJResponse> createRetornarEmitentePeloCNPJResponse(RetornarEmitentePeloCNPJResponse value) {
        return new JAXBElement<RetornarEmitentePeloCNPJResponse>(_RetornarEmitentePeloCNPJResponse_QNAME, RetornarEmitentePeloCNPJResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornarEmitentePeloCodigo")
    public JAXBElement<RetornarEmitentePeloCodigo> createRetornarEmitentePeloCodigo(RetornarEmitentePeloCodigo value) {
        return new JAXBElement<RetornarEmitentePeloCodigo>(_RetornarEmitentePeloCodigo_QNAME, RetornarEmitentePeloCodigo.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornarEmitentePeloCodigoResponse")
    public JAXBElement<RetornarEmitentePeloCodigoResponse> createRetornarEmitentePeloCodigoResponse(RetornarEmitentePeloCodigoResponse value) {
        return new JAXBElement<RetornarEmitentePeloCodigoResponse>(_RetornarEmitentePeloCodigoResponse_QNAME, RetornarEmitentePeloCodigoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornarEmitentes")
    public JAXBElement<RetornarEmitentes> createRetornarEmitentes(RetornarEmitentes value) {
        return new JAXBElement<RetornarEmitentes>(_RetornarEmitentes_QNAME, RetornarEmitentes.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornarEmitentesCNPJ")
    public JAXBElement<RetornarEmitentesCNPJ> createRetornarEmitentesCNPJ(RetornarEmitentesCNPJ value) {
        return new JAXBElement<RetornarEmitentesCNPJ>(_RetornarEmitentesCNPJ_QNAME, RetornarEmitentesCNPJ.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornarEmitentesCNPJBase")
    public JAXBElement<RetornarEmitentesCNPJBase> createRetornarEmitentesCNPJBase(RetornarEmitentesCNPJBase value) {
        return new JAXBElement<RetornarEmitentesCNPJBase>(_RetornarEmitentesCNPJBase_QNAME, RetornarEmitentesCNPJBase.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornarEmitentesCNPJBaseResponse")
    public JAXBElement<RetornarEmitentesCNPJBaseResponse> createRetornarEmitentesCNPJBaseResponse(RetornarEmitentesCNPJBaseResponse value) {
        return new JAXBElement<RetornarEmitentesCNPJBaseResponse>(_RetornarEmitentesCNPJBaseResponse_QNAME, RetornarEmitentesCNPJBaseResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornarEmitentesCNPJResponse")
    public JAXBElement<RetornarEmitentesCNPJResponse> createRetornarEmitentesCNPJResponse(RetornarEmitentesCNPJResponse value) {
        return new JAXBElement<RetornarEmitentesCNPJResponse>(_RetornarEmitentesCNPJResponse_QNAME, RetornarEmitentesCNPJResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornarEmitentesCountCNPJ")
    public JAXBElement<RetornarEmitentesCountCNPJ> createRetornarEmitentesCountCNPJ(RetornarEmitentesCountCNPJ value) {
        return new JAXBElement<RetornarEmitentesCountCNPJ>(_RetornarEmitentesCountCNPJ_QNAME, RetornarEmitentesCountCNPJ.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornarEmitentesCountCNPJResponse")
    public JAXBElement<RetornarEmitentesCountCNPJResponse> createRetornarEmitentesCountCNPJResponse(RetornarEmitentesCountCNPJResponse value) {
        return new JAXBElement<RetornarEmitentesCountCNPJResponse>(_RetornarEmitentesCountCNPJResponse_QNAME, RetornarEmitentesCountCNPJResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornarEmitentesDisponiveis")
    public JAXBElement<RetornarEmitentesDisponiveis> createRetornarEmitentesDisponiveis(RetornarEmitentesDisponiveis value) {
        return new JAXBElement<RetornarEmitentesDisponiveis>(_RetornarEmitentesDisponiveis_QNAME, RetornarEmitentesDisponiveis.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornarEmitentesDisponiveisResponse")
    public JAXBElement<RetornarEmitentesDisponiveisResponse> createRetornarEmitentesDisponiveisResponse(RetornarEmitentesDisponiveisResponse value) {
        return new JAXBElement<RetornarEmitentesDisponiveisResponse>(_RetornarEmitentesDisponiveisResponse_QNAME, RetornarEmitentesDisponiveisResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornarEmitentesGerandoDetalhesRps")
    public JAXBElement<RetornarEmitentesGerandoDetalhesRps> createRetornarEmitentesGerandoDetalhesRps(RetornarEmitentesGerandoDetalhesRps value) {
        return new JAXBElement<RetornarEmitentesGerandoDetalhesRps>(_RetornarEmitentesGerandoDetalhesRps_QNAME, RetornarEmitentesGerandoDetalhesRps.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornarEmitentesGerandoDetalhesRpsResponse")
    public JAXBElement<RetornarEmitentesGerandoDetalhesRpsResponse> createRetornarEmitentesGerandoDetalhesRpsResponse(RetornarEmitentesGerandoDetalhesRpsResponse value) {
        return new JAXBElement<RetornarEmitentesGerandoDetalhesRpsResponse>(_RetornarEmitentesGerandoDetalhesRpsResponse_QNAME, RetornarEmitentesGerandoDetalhesRpsResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornarEmitentesPorTipoIntegracao")
    public JAXBElement<RetornarEmitentesPorTipoIntegracao> createRetornarEmitentesPorTipoIntegracao(RetornarEmitentesPorTipoIntegracao value) {
        return new JAXBElement<RetornarEmitentesPorTipoIntegracao>(_RetornarEmitentesPorTipoIntegracao_QNAME, RetornarEmitentesPorTipoIntegracao.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornarEmitentesPorTipoIntegracaoResponse")
    public JAXBElement<RetornarEmitentesPorTipoIntegracaoResponse> createRetornarEmitentesPorTipoIntegracaoResponse(RetornarEmitentesPorTipoIntegracaoResponse value) {
        return new JAXBElement<RetornarEmitentesPorTipoIntegracaoResponse>(_RetornarEmitentesPorTipoIntegracaoResponse_QNAME, RetornarEmitentesPorTipoIntegracaoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornarEmitentesRazaoSocial")
    public JAXBElement<RetornarEmitentesRazaoSocial> createRetornarEmitentesRazaoSocial(RetornarEmitentesRazaoSocial value) {
        return new JAXBElement<RetornarEmitentesRazaoSocial>(_RetornarEmitentesRazaoSocial_QNAME, RetornarEmitentesRazaoSocial.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornarEmitentesRazaoSocialResponse")
    public JAXBElement<RetornarEmitentesRazaoSocialResponse> createRetornarEmitentesRazaoSocialResponse(RetornarEmitentesRazaoSocialResponse value) {
        return new JAXBElement<RetornarEmitentesRazaoSocialResponse>(_RetornarEmitentesRazaoSocialResponse_QNAME, RetornarEmitentesRazaoSocialResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornarEmitentesResponse")
    public JAXBElement<RetornarEmitentesResponse> createRetornarEmitentesResponse(RetornarEmitentesResponse value) {
        return new JAXBElement<RetornarEmitentesResponse>(_RetornarEmitentesResponse_QNAME, RetornarEmitentesResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornarModelosA3")
    public JAXBElement<RetornarModelosA3> createRetornarModelosA3(RetornarModelosA3 value) {
        return new JAXBElement<RetornarModelosA3>(_RetornarModelosA3_QNAME, RetornarModelosA3.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornarModelosA3Response")
    public JAXBElement<RetornarModelosA3Response> createRetornarModelosA3Response(RetornarModelosA3Response value) {
        return new JAXBElement<RetornarModelosA3Response>(_RetornarModelosA3Response_QNAME, RetornarModelosA3Response.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornarMunicipios")
    public JAXBElement<RetornarMunicipios> createRetornarMunicipios(RetornarMunicipios value) {
        return new JAXBElement<RetornarMunicipios>(_RetornarMunicipios_QNAME, RetornarMunicipios.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornarMunicipiosResponse")
    public JAXBElement<RetornarMunicipiosResponse> createRetornarMunicipiosResponse(RetornarMunicipiosResponse value) {
        return new JAXBElement<RetornarMunicipiosResponse>(_RetornarMunicipiosResponse_QNAME, RetornarMunicipiosResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornarPrevisaoLimpezaBase")
    public JAXBElement<RetornarPrevisaoLimpezaBase> createRetornarPrevisaoLimpezaBase(RetornarPrevisaoLimpezaBase value) {
        return new JAXBElement<RetornarPrevisaoLimpezaBase>(_RetornarPrevisaoLimpezaBase_QNAME, RetornarPrevisaoLimpezaBase.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornarPrevisaoLimpezaBaseResponse")
    public JAXBElement<RetornarPrevisaoLimpezaBaseResponse> createRetornarPrevisaoLimpezaBaseResponse(RetornarPrevisaoLimpezaBaseResponse value) {
        return new JAXBElement<RetornarPrevisaoLimpezaBaseResponse>(_RetornarPrevisaoLimpezaBaseResponse_QNAME, RetornarPrevisaoLimpezaBaseResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornarQuantidadeEmitentes")
    public JAXBElement<RetornarQuantidadeEmitentes> createRetornarQuantidadeEmitentes(RetornarQuantidadeEmitentes value) {
        return new JAXBElement<RetornarQuantidadeEmitentes>(_RetornarQuantidadeEmitentes_QNAME, RetornarQuantidadeEmitentes.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornarQuantidadeEmitentesResponse")
    public JAXBElement<RetornarQuantidadeEmitentesResponse> createRetornarQuantidadeEmitentesResponse(RetornarQuantidadeEmitentesResponse value) {
        return new JAXBElement<RetornarQuantidadeEmitentesResponse>(_RetornarQuantidadeEmitentesResponse_QNAME, RetornarQuantidadeEmitentesResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornarQuantidadeEmitentesStatus")
    public JAXBElement<RetornarQuantidadeEmitentesStatus> createRetornarQuantidadeEmitentesStatus(RetornarQuantidadeEmitentesStatus value) {
        return new JAXBElement<RetornarQuantidadeEmitentesStatus>(_RetornarQuantidadeEmitentesStatus_QNAME, RetornarQuantidadeEmitentesStatus.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornarQuantidadeEmitentesStatusResponse")
    public JAXBElement<RetornarQuantidadeEmitentesStatusResponse> createRetornarQuantidadeEmitentesStatusResponse(RetornarQuantidadeEmitentesStatusResponse value) {
        return new JAXBElement<RetornarQuantidadeEmitentesStatusResponse>(_RetornarQuantidadeEmitentesStatusResponse_QNAME, RetornarQuantidadeEmitentesStatusResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornarStatusEmitentes")
    public JAXBElement<RetornarStatusEmitentes> createRetornarStatusEmitentes(RetornarStatusEmitentes value) {
        return new JAXBElement<RetornarStatusEmitentes>(_RetornarStatusEmitentes_QNAME, RetornarStatusEmitentes.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "retornarStatusEmitentesResponse")
    public JAXBElement<RetornarStatusEmitentesResponse> createRetornarStatusEmitentesResponse(RetornarStatusEmitentesResponse value) {
        return new JAXBElement<RetornarStatusEmitentesResponse>(_RetornarStatusEmitentesResponse_QNAME, RetornarStatusEmitentesResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "utilizaDiretorioExportacaoOffLine")
    public JAXBElement<UtilizaDiretorioExportacaoOffLine> createUtilizaDiretorioExportacaoOffLine(UtilizaDiretorioExportacaoOffLine value) {
        return new JAXBElement<UtilizaDiretorioExportacaoOffLine>(_UtilizaDiretorioExportacaoOffLine_QNAME, UtilizaDiretorioExportacaoOffLine.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "utilizaDiretorioExportacaoOffLineResponse")
    public JAXBElement<UtilizaDiretorioExportacaoOffLineResponse> createUtilizaDiretorioExportacaoOffLineResponse(UtilizaDiretorioExportacaoOffLineResponse value) {
        return new JAXBElement<UtilizaDiretorioExportacaoOffLineResponse>(_UtilizaDiretorioExportacaoOffLineResponse_QNAME, UtilizaDiretorioExportacaoOffLineResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "validarCnpjIguaisImDiferenteEmitentesIdDiferentes")
    public JAXBElement<ValidarCnpjIguaisImDiferenteEmitentesIdDiferentes> createValidarCnpjIguaisImDiferenteEmitentesIdDiferentes(ValidarCnpjIguaisImDiferenteEmitentesIdDiferentes value) {
        return new JAXBElement<ValidarCnpjIguaisImDiferenteEmitentesIdDiferentes>(_ValidarCnpjIguaisImDiferenteEmitentesIdDiferentes_QNAME, ValidarCnpjIguaisImDiferenteEmitentesIdDiferentes.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "validarCnpjIguaisImDiferenteEmitentesIdDiferentesResponse")
    public JAXBElement<ValidarCnpjIguaisImDiferenteEmitentesIdDiferentesResponse> createValidarCnpjIguaisImDiferenteEmitentesIdDiferentesResponse(ValidarCnpjIguaisImDiferenteEmitentesIdDiferentesResponse value) {
        return new JAXBElement<ValidarCnpjIguaisImDiferenteEmitentesIdDiferentesResponse>(_ValidarCnpjIguaisImDiferenteEmitentesIdDiferentesResponse_QNAME, ValidarCnpjIguaisImDiferenteEmitentesIdDiferentesResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "validateCadastroEmitente")
    public JAXBElement<ValidateCadastroEmitente> createValidateCadastroEmitente(ValidateCadastroEmitente value) {
        return new JAXBElement<ValidateCadastroEmitente>(_ValidateCadastroEmitente_QNAME, ValidateCadastroEmitente.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "validateCadastroEmitenteResponse")
    public JAXBElement<ValidateCadastroEmitenteResponse> createValidateCadastroEmitenteResponse(ValidateCadastroEmitenteResponse value) {
        return new JAXBElement<ValidateCadastroEmitenteResponse>(_ValidateCadastroEmitenteResponse_QNAME, ValidateCadastroEmitenteResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "verificaCertificadoDigital")
    public JAXBElement<VerificaCertificadoDigital> createVerificaCertificadoDigital(VerificaCertificadoDigital value) {
        return new JAXBElement<VerificaCertificadoDigital>(_VerificaCertificadoDigital_QNAME, VerificaCertificadoDigital.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "verificaCertificadoDigitalByCodigo")
    public JAXBElement<VerificaCertificadoDigitalByCodigo> createVerificaCertificadoDigitalByCodigo(VerificaCertificadoDigitalByCodigo value) {
        return new JAXBElement<VerificaCertificadoDigitalByCodigo>(_VerificaCertificadoDigitalByCodigo_QNAME, VerificaCertificadoDigitalByCodigo.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "verificaCertificadoDigitalByCodigoResponse")
    public JAXBElement<VerificaCertificadoDigitalByCodigoResponse> createVerificaCertificadoDigitalByCodigoResponse(VerificaCertificadoDigitalByCodigoResponse value) {
        return new JAXBElement<VerificaCertificadoDigitalByCodigoResponse>(_VerificaCertificadoDigitalByCodigoResponse_QNAME, VerificaCertificadoDigitalByCodigoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "verificaCertificadoDigitalResponse")
    public JAXBElement<VerificaCertificadoDigitalResponse> createVerificaCertificadoDigitalResponse(VerificaCertificadoDigitalResponse value) {
        return new JAXBElement<VerificaCertificadoDigitalResponse>(_VerificaCertificadoDigitalResponse_QNAME, VerificaCertificadoDigitalResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "verificaProcessoLimpezaBase")
    public JAXBElement<VerificaProcessoLimpezaBase> createVerificaProcessoLimpezaBase(VerificaProcessoLimpezaBase value) {
        return new JAXBElement<VerificaProcessoLimpezaBase>(_VerificaProcessoLimpezaBase_QNAME, VerificaProcessoLimpezaBase.class, null, value);
    }

    @XmlElementDecl(namespace = "http://emitente.ws.sped.evbenix.com/", name = "verificaProcessoLimpezaBaseResponse")
    public JAXBElement<VerificaProcessoLimpezaBaseResponse> createVerificaProcessoLimpezaBaseResponse(VerificaProcessoLimpezaBaseResponse value) {
        return new JAXBElement<VerificaProcessoLimpezaBaseResponse>(_VerificaProcessoLimpezaBaseResponse_QNAME, VerificaProcessoLimpezaBaseResponse.class, null, value);
    }

}
