/*
 * Declares the client-side SOAP contract for an issuer ("emitente") service, which a JAX-WS
 * runtime turns into a callable proxy. Each operation maps to a wrapper element named in
 * @RequestWrapper/@ResponseWrapper; the request and response bean classes those annotations name
 * carry the parameters and result over the wire. The operations register, activate, deactivate,
 * delete and look up issuers by CNPJ or by codigo, and attach certificates as a keystore byte list
 * or by alias. Others run, check and cancel a base-cleanup process, read and store lot numbers,
 * and list states and municipalities. Server faults reach the caller as the checked *_Exception
 * types in each throws clause.
 */
package com.evbenix.sped.ws.emitente;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(name = "EmitenteWS", targetNamespace = "http://emitente.ws.sped.evbenix.com/")
public interface EmitenteWS {


    /**
     * 
     * @param codigoUF
     * @return
     *     returns java.util.List<com.evbenix.sped.ws.emitente.Municipio>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarMunicipios", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarMunicipios")
    @ResponseWrapper(localName = "retornarMunicipiosResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarMunicipiosResponse")
    public List<Municipio> retornarMunicipios(
        @WebParam(name = "codigoUF", targetNamespace = "")
        Integer codigoUF);

    /**
     * 
     * @param arg0
     * @return
     *     returns boolean
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "isValidarCertificado", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.IsValidarCertificado")
    @ResponseWrapper(localName = "isValidarCertificadoResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.IsValidarCertificadoResponse")
    public boolean isValidarCertificado(
        @WebParam(name = "arg0", targetNamespace = "")
        Emitente arg0);

    /**
     * 
     * @param cnpj
     * @return
     *     returns boolean
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "verificaCertificadoDigital", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.VerificaCertificadoDigital")
    @ResponseWrapper(localName = "verificaCertificadoDigitalResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.VerificaCertificadoDigitalResponse")
    public boolean verificaCertificadoDigital(
        @WebParam(name = "CNPJ", targetNamespace = "")
        Long cnpj);

    /**
     * 
     * @param emitente
     * @param anexo
     * @return
     *     returns java.lang.Integer
     * @throws LicencaException_Exception
     * @throws PersistenceException_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "cadastrarEmitente", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.CadastrarEmitente")
    @ResponseWrapper(localName = "cadastrarEmitenteResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.CadastrarEmitenteResponse")
    public Integer cadastrarEmitente(
        @WebParam(name = "emitente", targetNamespace = "")
        Emitente emitente,
        @WebParam(name = "anexo", targetNamespace = "")
        AnexoEmitente anexo)
        throws LicencaException_Exception, PersistenceException_Exception
    ;

    /**
     * 
     * @param arg0
     * @param arg1
     */
    @WebMethod
    @RequestWrapper(localName = "replicarCertificado", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.ReplicarCertificado")
    @ResponseWrapper(localName = "replicarCertificadoResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.ReplicarCertificadoResponse")
    public void replicarCertificado(
        @WebParam(name = "arg0", targetNamespace = "")
        Integer arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        List<Integer> arg1);

    /**
     * 
     * @param arg0
     * @param arg1
     * @return
     *     returns java.util.List<com.evbenix.sped.ws.emitente.Emitente>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarEmitentesCNPJBase", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarEmitentesCNPJBase")
    @ResponseWrapper(localName = "retornarEmitentesCNPJBaseResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarEmitentesCNPJBaseResponse")
    public List<Emitente> retornarEmitentesCNPJBase(
        @WebParam(name = "arg0", targetNamespace = "")
        Integer arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        Integer arg1);

    /**
     * 
     * @param cnpj
     * @param senha
     * @param alias
     */
    @WebMethod
    @RequestWrapper(localName = "definirCertificadoMSCAPI", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.DefinirCertificadoMSCAPI")
    @ResponseWrapper(localName = "definirCertificadoMSCAPIResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.DefinirCertificadoMSCAPIResponse")
    public void definirCertificadoMSCAPI(
        @WebParam(name = "CNPJ", targetNamespace = "")
        Long cnpj,
        @WebParam(name = "senha", targetNamespace = "")
        String senha,
        @WebParam(name = "alias", targetNamespace = "")
        String alias);

    /**
     * 
     * @param senha
     * @param codigo
     * @param alias
     */
    @WebMethod
    @RequestWrapper(localName = "definirCertificadoMSCAPIByCodigo", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.DefinirCertificadoMSCAPIByCodigo")
    @ResponseWrapper(localName = "definirCertificadoMSCAPIByCodigoResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.DefinirCertificadoMSCAPIByCodigoResponse")
    public void definirCertificadoMSCAPIByCodigo(
        @WebParam(name = "codigo", targetNamespace = "")
        Integer codigo,
        @WebParam(name = "senha", targetNamespace = "")
        String senha,
        @WebParam(name = "alias", targetNamespace = "")
        String alias);

    /**
     * 
     * @param cnpj
     * @param pin
     * @param providerConfig
     * @param providerConfigAdicional
     * @param alias
     * @param modeloDispositivo
     */
    @WebMethod
    @RequestWrapper(localName = "definirCertificadoA3", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.DefinirCertificadoA3")
    @ResponseWrapper(localName = "definirCertificadoA3Response", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.DefinirCertificadoA3Response")
    public void definirCertificadoA3(
        @WebParam(name = "CNPJ", targetNamespace = "")
        Long cnpj,
        @WebParam(name = "PIN", targetNamespace = "")
        String pin,
        @WebParam(name = "providerConfig", targetNamespace = "")
        String providerConfig,
        @WebParam(name = "providerConfigAdicional", targetNamespace = "")
        String providerConfigAdicional,
        @WebParam(name = "alias", targetNamespace = "")
        String alias,
        @WebParam(name = "modeloDispositivo", targetNamespace = "")
        String modeloDispositivo);

    /**
     * 
     * @param codigo
     * @param pin
     * @param providerConfig
     * @param providerConfigAdicional
     * @param alias
     * @param modeloDispositivo
     */
    @WebMethod
    @RequestWrapper(localName = "definirCertificadoA3ByCodigo", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.DefinirCertificadoA3ByCodigo")
    @ResponseWrapper(localName = "definirCertificadoA3ByCodigoResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.DefinirCertificadoA3ByCodigoResponse")
    public void definirCertificadoA3ByCodigo(
        @WebParam(name = "codigo", targetNamespace = "")
        Integer codigo,
        @WebParam(name = "PIN", targetNamespace = "")
        String pin,
        @WebParam(name = "providerConfig", targetNamespace = "")
        String providerConfig,
        @WebParam(name = "providerConfigAdicional", targetNamespace = "")
        String providerConfigAdicional,
        @WebParam(name = "alias", targetNamespace = "")
        String alias,
        @WebParam(name = "modeloDispositivo", targetNamespace = "")
        String modeloDispositivo);

    /**
     * 
     * @param cnpj
     * @param senha
     * @param ksBytes
     */
    @WebMethod
    @RequestWrapper(localName = "definirCertificadoA1", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.DefinirCertificadoA1")
    @ResponseWrapper(localName = "definirCertificadoA1Response", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.DefinirCertificadoA1Response")
    public void definirCertificadoA1(
        @WebParam(name = "CNPJ", targetNamespace = "")
        Long cnpj,
        @WebParam(name = "senha", targetNamespace = "")
        String senha,
        @WebParam(name = "ksBytes", targetNamespace = "")
        List<Byte> ksBytes);

    /**
     * 
     * @param senha
     * @param codigo
     * @param ksBytes
     */
    @WebMethod
    @RequestWrapper(localName = "definirCertificadoA1ByCodigo", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.DefinirCertificadoA1ByCodigo")
    @ResponseWrapper(localName = "definirCertificadoA1ByCodigoResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.DefinirCertificadoA1ByCodigoResponse")
    public void definirCertificadoA1ByCodigo(
        @WebParam(name = "codigo", targetNamespace = "")
        Integer codigo,
        @WebParam(name = "senha", targetNamespace = "")
        String senha,
        @WebParam(name = "ksBytes", targetNamespace = "")
        List<Byte> ksBytes);

    /**
     * 
     * @param codigo
     * @throws PersistenceException_Exception
     */
    @WebMethod
    @RequestWrapper(localName = "desativaEmitenteByCodigo", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.DesativaEmitenteByCodigo")
    @ResponseWrapper(localName = "desativaEmitenteByCodigoResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.DesativaEmitenteByCodigoResponse")
    public void desativaEmitenteByCodigo(
        @WebParam(name = "codigo", targetNamespace = "")
        Integer codigo)
        throws PersistenceException_Exception
    ;

    /**
     * 
     * @param cnpj
     * @throws PersistenceException_Exception
     */
    @WebMethod
    @RequestWrapper(localName = "desativaEmitente", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.DesativaEmitente")
    @ResponseWrapper(localName = "desativaEmitenteResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.DesativaEmitenteResponse")
    public void desativaEmitente(
        @WebParam(name = "CNPJ", targetNamespace = "")
        Long cnpj)
        throws PersistenceException_Exception
    ;

    /**
     * 
     * @param codigoEmitente
     * @throws PersistenceException_Exception
     */
    @WebMethod
    @RequestWrapper(localName = "excluirEmitente", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.ExcluirEmitente")
    @ResponseWrapper(localName = "excluirEmitenteResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.ExcluirEmitenteResponse")
    public void excluirEmitente(
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente)
        throws PersistenceException_Exception
    ;

    /**
     * 
     * @param codigo
     * @throws LicencaException_Exception
     * @throws PersistenceException_Exception
     */
    @WebMethod
    @RequestWrapper(localName = "ativaEmitenteByCodigo", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.AtivaEmitenteByCodigo")
    @ResponseWrapper(localName = "ativaEmitenteByCodigoResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.AtivaEmitenteByCodigoResponse")
    public void ativaEmitenteByCodigo(
        @WebParam(name = "codigo", targetNamespace = "")
        Integer codigo)
        throws LicencaException_Exception, PersistenceException_Exception
    ;

    /**
     * 
     * @param cnpj
     * @throws LicencaException_Exception
     * @throws PersistenceException_Exception
     */
    @WebMethod
    @RequestWrapper(localName = "ativaEmitente", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.AtivaEmitente")
    @ResponseWrapper(localName = "ativaEmitenteResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.AtivaEmitenteResponse")
    public void ativaEmitente(
        @WebParam(name = "CNPJ", targetNamespace = "")
        Long cnpj)
        throws LicencaException_Exception, PersistenceException_Exception
    ;

    /**
     * 
     * @param cnpj
     * @return
     *     returns com.evbenix.sped.ws.emitente.Emitente
     * @throws PersistenceException_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarEmitentePeloCNPJ", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarEmitentePeloCNPJ")
    @ResponseWrapper(localName = "retornarEmitentePeloCNPJResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarEmitentePeloCNPJResponse")
    public Emitente retornarEmitentePeloCNPJ(
        @WebParam(name = "CNPJ", targetNamespace = "")
        Long cnpj)
        throws PersistenceException_Exception
    ;

    /**
     * 
     * @param codigo
     * @return
     *     returns com.evbenix.sped.ws.emitente.Emitente
     * @throws PersistenceException_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarEmitentePeloCodigo", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarEmitentePeloCodigo")
    @ResponseWrapper(localName = "retornarEmitentePeloCodigoResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarEmitentePeloCodigoResponse")
    public Emitente retornarEmitentePeloCodigo(
        @WebParam(name = "codigo", targetNamespace = "")
        Integer codigo)
        throws PersistenceException_Exception
    ;

    /**
     * 
     * @param codigo
     * @return
     *     returns com.evbenix.sped.ws.emitente.AnexoEmitente
     * @throws PersistenceException_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarAnexoEmitente", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarAnexoEmitente")
    @ResponseWrapper(localName = "retornarAnexoEmitenteResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarAnexoEmitenteResponse")
    public AnexoEmitente retornarAnexoEmitente(
        @WebParam(name = "codigo", targetNamespace = "")
        Integer codigo)
        throws PersistenceException_Exception
    ;

    /**
     * 
     * @param codigo
     * @return
     *     returns com.evbenix.sped.ws.emitente.AnexoEmitente
     * @throws PersistenceException_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarAnexoEmitentePeloCodigo", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarAnexoEmitentePeloCodigo")
    @ResponseWrapper(localName = "retornarAnexoEmitentePeloCodigoResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarAnexoEmitentePeloCodigoResponse")
    public AnexoEmitente retornarAnexoEmitentePeloCodigo(
        @WebParam(name = "codigo", targetNamespace = "")
        Integer codigo)
        throws PersistenceException_Exception
    ;

    /**
     * 
     * @param cnpj
     * @return
     *     returns com.evbenix.sped.ws.emitente.AnexoEmitente
     * @throws PersistenceException_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarAnexoEmitentePeloCnpj", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarAnexoEmitentePeloCnpj")
    @ResponseWrapper(localName = "retornarAnexoEmitentePeloCnpjResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarAnexoEmitentePeloCnpjResponse")
    public AnexoEmitente retornarAnexoEmitentePeloCnpj(
        @WebParam(name = "cnpj", targetNamespace = "")
        Long cnpj)
        throws PersistenceException_Exception
    ;

    /**
     * 
     * @param perfil
     * @return
     *     returns java.util.List<com.evbenix.sped.ws.emitente.Emitente>
     * @throws PersistenceException_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarEmitentesDisponiveis", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarEmitentesDisponiveis")
    @ResponseWrapper(localName = "retornarEmitentesDisponiveisResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarEmitentesDisponiveisResponse")
    public List<Emitente> retornarEmitentesDisponiveis(
        @WebParam(name = "perfil", targetNamespace = "")
        Integer perfil)
        throws PersistenceException_Exception
    ;

    /**
     * 
     * @param arg4
     * @param arg3
     * @param arg0
     * @param arg2
     * @param arg1
     * @return
     *     returns java.util.List<com.evbenix.sped.ws.emitente.Emitente>
     * @throws PersistenceException_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarEmitentes", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarEmitentes")
    @ResponseWrapper(localName = "retornarEmitentesResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarEmitentesResponse")
    public List<Emitente> retornarEmitentes(
        @WebParam(name = "arg0", targetNamespace = "")
        Integer arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        String arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        String arg2,
        @WebParam(name = "arg3", targetNamespace = "")
        Integer arg3,
        @WebParam(name = "arg4", targetNamespace = "")
        Integer arg4)
        throws PersistenceException_Exception
    ;

    /**
     * 
     * @param tipoIntegracao
     * @param primeiroRegistro
     * @param codigoPerfil
     * @param limite
     * @param razaoSocial
     * @param fantasia
     * @return
     *     returns java.util.List<com.evbenix.sped.ws.emitente.Emitente>
     * @throws PersistenceException_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarEmitentesPorTipoIntegracao", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarEmitentesPorTipoIntegracao")
    @ResponseWrapper(localName = "retornarEmitentesPorTipoIntegracaoResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarEmitentesPorTipoIntegracaoResponse")
    public List<Emitente> retornarEmitentesPorTipoIntegracao(
        @WebParam(name = "codigoPerfil", targetNamespace = "")
        Integer codigoPerfil,
        @WebParam(name = "razaoSocial", targetNamespace = "")
        String razaoSocial,
        @WebParam(name = "fantasia", targetNamespace = "")
        String fantasia,
        @WebParam(name = "primeiroRegistro", targetNamespace = "")
        Integer primeiroRegistro,
        @WebParam(name = "limite", targetNamespace = "")
        Integer limite,
        @WebParam(name = "tipoIntegracao", targetNamespace = "")
        Integer tipoIntegracao)
        throws PersistenceException_Exception
    ;

    /**
     * 
     * @param arg0
     * @param arg1
     * @param arg2
     * @return
     *     returns java.lang.Long
     * @throws PersistenceException_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarQuantidadeEmitentes", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarQuantidadeEmitentes")
    @ResponseWrapper(localName = "retornarQuantidadeEmitentesResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarQuantidadeEmitentesResponse")
    public Long retornarQuantidadeEmitentes(
        @WebParam(name = "arg0", targetNamespace = "")
        Integer arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        String arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        String arg2)
        throws PersistenceException_Exception
    ;

    /**
     * 
     * @return
     *     returns java.util.List<java.lang.String>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getAvailableSchemaPackages", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.GetAvailableSchemaPackages")
    @ResponseWrapper(localName = "getAvailableSchemaPackagesResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.GetAvailableSchemaPackagesResponse")
    public List<String> getAvailableSchemaPackages();

    /**
     * 
     * @param codigo
     * @return
     *     returns boolean
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "verificaCertificadoDigitalByCodigo", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.VerificaCertificadoDigitalByCodigo")
    @ResponseWrapper(localName = "verificaCertificadoDigitalByCodigoResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.VerificaCertificadoDigitalByCodigoResponse")
    public boolean verificaCertificadoDigitalByCodigo(
        @WebParam(name = "codigo", targetNamespace = "")
        Integer codigo);

    /**
     * 
     * @param arg0
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "iniciarLimpezaBase", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.IniciarLimpezaBase")
    @ResponseWrapper(localName = "iniciarLimpezaBaseResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.IniciarLimpezaBaseResponse")
    public void iniciarLimpezaBase(
        @WebParam(name = "arg0", targetNamespace = "")
        ParametroLimpezaBase arg0);

    /**
     * 
     * @param arg0
     * @return
     *     returns boolean
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "verificaProcessoLimpezaBase", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.VerificaProcessoLimpezaBase")
    @ResponseWrapper(localName = "verificaProcessoLimpezaBaseResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.VerificaProcessoLimpezaBaseResponse")
    public boolean verificaProcessoLimpezaBase(
        @WebParam(name = "arg0", targetNamespace = "")
        Integer arg0);

    /**
     * 
     * @param arg0
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "cancelarLimpezaBase", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.CancelarLimpezaBase")
    @ResponseWrapper(localName = "cancelarLimpezaBaseResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.CancelarLimpezaBaseResponse")
    public void cancelarLimpezaBase(
        @WebParam(name = "arg0", targetNamespace = "")
        Emitente arg0);

    /**
     * 
     * @param arg0
     * @param arg1
     * @return
     *     returns com.evbenix.sped.ws.emitente.PrevisaoLimpezaBase
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarPrevisaoLimpezaBase", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarPrevisaoLimpezaBase")
    @ResponseWrapper(localName = "retornarPrevisaoLimpezaBaseResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarPrevisaoLimpezaBaseResponse")
    public PrevisaoLimpezaBase retornarPrevisaoLimpezaBase(
        @WebParam(name = "arg0", targetNamespace = "")
        Emitente arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        Periodo arg1);

    /**
     * 
     * @return
     *     returns java.util.List<java.lang.String>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarModelosA3", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarModelosA3")
    @ResponseWrapper(localName = "retornarModelosA3Response", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarModelosA3Response")
    public List<String> retornarModelosA3();

    /**
     * 
     * @param modelo
     * @param slotListIndex
     * @param codigoEmitente
     * @return
     *     returns java.lang.String
     * @throws Exception_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarConfiguracaoDefault", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarConfiguracaoDefault")
    @ResponseWrapper(localName = "retornarConfiguracaoDefaultResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarConfiguracaoDefaultResponse")
    public String retornarConfiguracaoDefault(
        @WebParam(name = "modelo", targetNamespace = "")
        String modelo,
        @WebParam(name = "slotListIndex", targetNamespace = "")
        Integer slotListIndex,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente)
        throws Exception_Exception
    ;

    /**
     * 
     * @param senha
     * @param configuracao
     * @return
     *     returns java.util.List<com.evbenix.sped.ws.emitente.CertificadoA3>
     * @throws Exception_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarAliases", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarAliases")
    @ResponseWrapper(localName = "retornarAliasesResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarAliasesResponse")
    public List<CertificadoA3> retornarAliases(
        @WebParam(name = "senha", targetNamespace = "")
        String senha,
        @WebParam(name = "configuracao", targetNamespace = "")
        String configuracao)
        throws Exception_Exception
    ;

    /**
     * 
     * @param emitente
     * @return
     *     returns boolean
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "isUtilizaIntegracaoWs", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.IsUtilizaIntegracaoWs")
    @ResponseWrapper(localName = "isUtilizaIntegracaoWsResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.IsUtilizaIntegracaoWsResponse")
    public boolean isUtilizaIntegracaoWs(
        @WebParam(name = "emitente", targetNamespace = "")
        Emitente emitente);

    /**
     * 
     * @param emitente
     * @return
     *     returns boolean
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "isUtilizaIntegracaoOffLine", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.IsUtilizaIntegracaoOffLine")
    @ResponseWrapper(localName = "isUtilizaIntegracaoOffLineResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.IsUtilizaIntegracaoOffLineResponse")
    public boolean isUtilizaIntegracaoOffLine(
        @WebParam(name = "emitente", targetNamespace = "")
        Emitente emitente);

    /**
     * 
     * @param emitente
     * @return
     *     returns boolean
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "isUtilizaChaveVerificacaoOffLine", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.IsUtilizaChaveVerificacaoOffLine")
    @ResponseWrapper(localName = "isUtilizaChaveVerificacaoOffLineResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.IsUtilizaChaveVerificacaoOffLineResponse")
    public boolean isUtilizaChaveVerificacaoOffLine(
        @WebParam(name = "emitente", targetNamespace = "")
        Emitente emitente);

    /**
     * 
     * @param arg2
     * @param arg1
     * @param arg0
     * @return
     *     returns java.lang.String
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "exportarArquivoEFD", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.ExportarArquivoEFD")
    @ResponseWrapper(localName = "exportarArquivoEFDResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.ExportarArquivoEFDResponse")
    public String exportarArquivoEFD(
        @WebParam(name = "arg0", targetNamespace = "")
        Integer arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        String arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        String arg2);

    /**
     * 
     * @param codigoEmitente
     * @return
     *     returns java.lang.Long
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornaNumeroLote", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornaNumeroLote")
    @ResponseWrapper(localName = "retornaNumeroLoteResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornaNumeroLoteResponse")
    public Long retornaNumeroLote(
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente);

    /**
     * 
     * @param codigoEmitente
     * @param numeroLote
     */
    @WebMethod
    @RequestWrapper(localName = "gravarNumeroLote", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.GravarNumeroLote")
    @ResponseWrapper(localName = "gravarNumeroLoteResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.GravarNumeroLoteResponse")
    public void gravarNumeroLote(
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente,
        @WebParam(name = "numeroLote", targetNamespace = "")
        Long numeroLote);

    /**
     * 
     * @return
     *     returns java.util.List<com.evbenix.sped.ws.emitente.Uf>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornaUfs", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornaUfs")
    @ResponseWrapper(localName = "retornaUfsResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornaUfsResponse")
    public List<Uf> retornaUfs();

    /**
     * 
     * @param codigoEmitente
     * @return
     *     returns java.lang.String
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornaMunicipioEstadoEmitente", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornaMunicipioEstadoEmitente")
    @ResponseWrapper(localName = "retornaMunicipioEstadoEmitenteResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornaMunicipioEstadoEmitenteResponse")
    public String retornaMunicipioEstadoEmitente(
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente);

}
