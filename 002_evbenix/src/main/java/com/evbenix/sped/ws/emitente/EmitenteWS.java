/*
 * Declares the client-side contract for a SOAP service that keeps emitente records, their digital
 * certificates, municipality and UF lookups, base-cleanup jobs and lot numbers, using only JAX-WS
 * annotations and no logic of its own. A JAX-WS runtime builds a proxy from this interface. On
 * each call it copies the arguments into the request wrapper class named on the method, sends that
 * wrapper as one element in the SOAP body, and unpacks the response wrapper into the Java return
 * value. The interface keeps no state, so any rule about which operation must come first is
 * enforced only by the service. A checked exception declared on a method is how a service fault of
 * that type reaches the caller.
 */
package com.evbenix.sped.ws.emitente;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * Binds the proxy to this target namespace and port name. Every RequestWrapper and ResponseWrapper
 * below repeats the same namespace for its wrapper element, while each WebParam and WebResult uses
 * an empty namespace, so the child elements inside the wrappers are unqualified. Because the
 * server picks the operation by the qualified name of the wrapper element, changing the namespace
 * here without the same change on the server makes every request fail to match an operation.
 */
@WebService(targetNamespace = "http://emitente.ws.sped.evbenix.com/", name = "EmitenteWS")
public interface EmitenteWS
{
    /**
     * Sends the whole Emitente as the emitente element and reads a primitive boolean from the
     * return element. No checked fault is declared, so a service error reaches the caller only as
     * a runtime web-service exception and never as a false result. The same shape is repeated by
     * the other Emitente-to-boolean predicates further down.
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "utilizaDiretorioExportacaoOffLine", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.UtilizaDiretorioExportacaoOffLine")
    @ResponseWrapper(localName = "utilizaDiretorioExportacaoOffLineResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.UtilizaDiretorioExportacaoOffLineResponse")
    public boolean utilizaDiretorioExportacaoOffLine(
        @WebParam(name = "emitente", targetNamespace = "")
        Emitente emitente);

    /**
     * Takes the UF code as a boxed Integer, so Java allows null here. What a null or unknown code
     * means is decided by the service. Each Municipio in the result arrives as its own repeated
     * return element, and the elements are unmarshalled in document order.
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarMunicipios", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarMunicipios")
    @ResponseWrapper(localName = "retornarMunicipiosResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarMunicipiosResponse")
    public List<Municipio> retornarMunicipios(
        @WebParam(name = "codigoUF", targetNamespace = "")
        Integer codigoUF);

    /**
     * Sends senha and configuracao as two adjacent String parameters. Both have the same type, so
     * swapping the arguments still compiles but sends each value under the other element name. The
     * result holds one CertificadoA3 per repeated return element. Exception_Exception is the only
     * checked fault, and the compiler forces callers to handle it.
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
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
     * Unlike the neighbouring operations that take an Emitente, this parameter's element name is
     * arg0. Any request built by hand or by another client must use arg0, not emitente, or the
     * server will not bind the value.
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "isValidarCertificado", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.IsValidarCertificado")
    @ResponseWrapper(localName = "isValidarCertificadoResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.IsValidarCertificadoResponse")
    public boolean isValidarCertificado(
        @WebParam(name = "arg0", targetNamespace = "")
        Emitente arg0);

    /**
     * The CNPJ travels as a Long, which cannot keep leading zeros. A CNPJ held as formatted text
     * must therefore be parsed to a number before the call, so "00123" is sent as 123.
     * PersistenceException_Exception is the declared fault for this operation.
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "verificaCertificadoDigital", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.VerificaCertificadoDigital")
    @ResponseWrapper(localName = "verificaCertificadoDigitalResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.VerificaCertificadoDigitalResponse")
    public boolean verificaCertificadoDigital(
        @WebParam(name = "CNPJ", targetNamespace = "")
        Long cnpj)
        throws PersistenceException_Exception
    ;

    /**
     * Takes a whole Emitente and returns a primitive boolean. No checked exception is declared, so
     * any failure on the service side shows up as a runtime web-service exception.
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "validarCnpjIguaisImDiferenteEmitentesIdDiferentes", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.ValidarCnpjIguaisImDiferenteEmitentesIdDiferentes")
    @ResponseWrapper(localName = "validarCnpjIguaisImDiferenteEmitentesIdDiferentesResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.ValidarCnpjIguaisImDiferenteEmitentesIdDiferentesResponse")
    public boolean validarCnpjIguaisImDiferenteEmitentesIdDiferentes(
        @WebParam(name = "emitente", targetNamespace = "")
        Emitente emitente);

    /**
     * Returns nothing and has no WebResult. The response wrapper is still exchanged, so the call
     * blocks until the service replies. The only outcomes a caller can see are a normal return, a
     * PersistenceException_Exception, or a runtime web-service exception.
     */
    @WebMethod
    @RequestWrapper(localName = "validateCadastroEmitente", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.ValidateCadastroEmitente")
    @ResponseWrapper(localName = "validateCadastroEmitenteResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.ValidateCadastroEmitenteResponse")
    public void validateCadastroEmitente(
        @WebParam(name = "emitente", targetNamespace = "")
        Emitente emitente)
        throws PersistenceException_Exception
    ;

    /**
     * Sends an Emitente and an AnexoEmitente together in one request wrapper. It declares two
     * checked faults, LicencaException_Exception and PersistenceException_Exception, and callers
     * must handle or declare both. The Integer result is boxed, so if the response has no return
     * element the caller gets null.
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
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
     * arg1 is sent as a run of repeated arg1 elements, one per Integer. A null list and an empty
     * list both produce no arg1 elements, so the service cannot tell them apart. The positional
     * names arg0 and arg1 are the element names on the wire.
     */
    @WebMethod
    @RequestWrapper(localName = "replicarCertificado", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.ReplicarCertificado")
    @ResponseWrapper(localName = "replicarCertificadoResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.ReplicarCertificadoResponse")
    public void replicarCertificado(
        @WebParam(name = "arg0", targetNamespace = "")
        Integer arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        List<Integer> arg1)
        throws PersistenceException_Exception
    ;

    /**
     * Both parameters are Integer and are named only arg0 and arg1. Swapping the two arguments
     * compiles without complaint but sends each value in the other slot, so argument order must
     * match the server's expectation exactly.
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarEmitentesCNPJBase", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarEmitentesCNPJBase")
    @ResponseWrapper(localName = "retornarEmitentesCNPJBaseResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarEmitentesCNPJBaseResponse")
    public List<Emitente> retornarEmitentesCNPJBase(
        @WebParam(name = "arg0", targetNamespace = "")
        Integer arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        Integer arg1)
        throws PersistenceException_Exception
    ;

    /**
     * Identifies the target by CNPJ and sends senha and alias as two adjacent Strings, which can
     * be swapped without any compile error. The operation is void and declares no checked fault,
     * so the caller sees failures only as runtime web-service exceptions.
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
     * Same payload as definirCertificadoMSCAPI except that the target is identified by the Integer
     * codigo instead of the Long CNPJ. The operation name on the wire decides which lookup the
     * service uses, even though the remaining parameters are identical.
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
     * Takes an Integer followed by six String parameters, from servidor through chavePrivada.
     * Because they share a type, any reordering of the arguments still compiles and sends values
     * under the wrong element names. porta is a String, so a numeric port such as 1792 must be
     * formatted as "1792" before the call. No checked fault is declared.
     */
    @WebMethod
    @RequestWrapper(localName = "definirCertificadoHSMByCodigo", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.DefinirCertificadoHSMByCodigo")
    @ResponseWrapper(localName = "definirCertificadoHSMByCodigoResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.DefinirCertificadoHSMByCodigoResponse")
    public void definirCertificadoHSMByCodigo(
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente,
        @WebParam(name = "servidor", targetNamespace = "")
        String servidor,
        @WebParam(name = "porta", targetNamespace = "")
        String porta,
        @WebParam(name = "usuario", targetNamespace = "")
        String usuario,
        @WebParam(name = "senha", targetNamespace = "")
        String senha,
        @WebParam(name = "chavePublica", targetNamespace = "")
        String chavePublica,
        @WebParam(name = "chavePrivada", targetNamespace = "")
        String chavePrivada);

    /**
     * Carries only codigoEmitente. The operation is void and declares no checked fault, so the
     * caller learns nothing about the outcome unless a runtime web-service exception is raised.
     */
    @WebMethod
    @RequestWrapper(localName = "refreshCertificadoHSM", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RefreshCertificadoHSM")
    @ResponseWrapper(localName = "refreshCertificadoHSMResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RefreshCertificadoHSMResponse")
    public void refreshCertificadoHSM(
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente);

    /**
     * Takes a Long CNPJ followed by five String parameters: PIN, providerConfig,
     * providerConfigAdicional, alias and modeloDispositivo. The two provider configuration strings
     * are adjacent and easy to swap by mistake. The element names PIN and CNPJ are upper case and
     * must match exactly, because XML element names are case-sensitive.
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
     * Mirrors definirCertificadoA3 but identifies the target by the Integer codigo instead of the
     * CNPJ. The same five String parameters follow in the same order, so whatever builds the
     * arguments for the CNPJ form can be reused here if only the first argument is changed.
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
     * ksBytes is a List of boxed Byte, so JAXB sends it as one ksBytes element per byte. A byte
     * array must be boxed element by element first, and a 2,000-byte keystore becomes 2,000
     * elements in the request. Byte is signed, so a raw byte 0xFF is sent as -1 and must be read
     * back as a two's-complement value.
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
     * Uses the same byte-per-element ksBytes encoding as definirCertificadoA1, with the target
     * chosen by the Integer codigo instead of the CNPJ. Neither variant declares a checked fault.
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
     * Deactivates by the Integer codigo. PersistenceException_Exception is the only checked fault
     * declared for this operation.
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
     * CNPJ variant of desativaEmitenteByCodigo, taking a Long. As with the other CNPJ operations,
     * the value must be numeric and carries no leading zeros.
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
     * Takes codigoEmitente and returns nothing. A fault of type PersistenceException_Exception is
     * the only declared signal that the operation did not complete.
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
     * Unlike the matching deactivation operation, activation also declares
     * LicencaException_Exception. Code that toggles an emitente in both directions must therefore
     * handle an extra checked fault on this path.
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
     * CNPJ counterpart of ativaEmitenteByCodigo. It has the same two checked faults,
     * LicencaException_Exception and PersistenceException_Exception.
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
     * Returns a single Emitente from the return element. If the response carries no return
     * element, the caller receives null rather than an exception, so the result must be
     * null-checked.
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarEmitentePeloCNPJ", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarEmitentePeloCNPJ")
    @ResponseWrapper(localName = "retornarEmitentePeloCNPJResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarEmitentePeloCNPJResponse")
    public Emitente retornarEmitentePeloCNPJ(
        @WebParam(name = "CNPJ", targetNamespace = "")
        Long cnpj)
        throws PersistenceException_Exception
    ;

    /**
     * Same lookup shape as retornarEmitentePeloCNPJ, but keyed by the Integer codigo. A response
     * without a return element likewise yields null.
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarEmitentePeloCodigo", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarEmitentePeloCodigo")
    @ResponseWrapper(localName = "retornarEmitentePeloCodigoResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarEmitentePeloCodigoResponse")
    public Emitente retornarEmitentePeloCodigo(
        @WebParam(name = "codigo", targetNamespace = "")
        Integer codigo)
        throws PersistenceException_Exception
    ;

    /**
     * Has exactly the same Java signature as retornarAnexoEmitentePeloCodigo. Only the operation
     * name sent on the wire distinguishes the two calls, so choosing one over the other selects
     * whichever server behaviour is bound to that name.
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarAnexoEmitente", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarAnexoEmitente")
    @ResponseWrapper(localName = "retornarAnexoEmitenteResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarAnexoEmitenteResponse")
    public AnexoEmitente retornarAnexoEmitente(
        @WebParam(name = "codigo", targetNamespace = "")
        Integer codigo)
        throws PersistenceException_Exception
    ;

    /**
     * Takes the same Integer codigo parameter and returns the same AnexoEmitente type as
     * retornarAnexoEmitente. Its request wrapper element has a different local name, so the server
     * treats it as a separate operation.
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarAnexoEmitentePeloCodigo", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarAnexoEmitentePeloCodigo")
    @ResponseWrapper(localName = "retornarAnexoEmitentePeloCodigoResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarAnexoEmitentePeloCodigoResponse")
    public AnexoEmitente retornarAnexoEmitentePeloCodigo(
        @WebParam(name = "codigo", targetNamespace = "")
        Integer codigo)
        throws PersistenceException_Exception
    ;

    /**
     * The parameter element here is lower-case cnpj, while the other CNPJ operations use
     * upper-case CNPJ. XML element names are case-sensitive, so each operation must be sent with
     * its own spelling.
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarAnexoEmitentePeloCnpj", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarAnexoEmitentePeloCnpj")
    @ResponseWrapper(localName = "retornarAnexoEmitentePeloCnpjResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarAnexoEmitentePeloCnpjResponse")
    public AnexoEmitente retornarAnexoEmitentePeloCnpj(
        @WebParam(name = "cnpj", targetNamespace = "")
        Long cnpj)
        throws PersistenceException_Exception
    ;

    /**
     * Takes only the perfil Integer. Each Emitente in the result arrives as one repeated return
     * element.
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarEmitentesDisponiveis", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarEmitentesDisponiveis")
    @ResponseWrapper(localName = "retornarEmitentesDisponiveisResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarEmitentesDisponiveisResponse")
    public List<Emitente> retornarEmitentesDisponiveis(
        @WebParam(name = "perfil", targetNamespace = "")
        Integer perfil)
        throws PersistenceException_Exception
    ;

    /**
     * Five positional parameters, in the type order Integer, String, String, Integer, Integer.
     * That order matches the first five parameters of retornarEmitentesPorTipoIntegracao, but here
     * they are named only arg0 through arg4. Swapping two values of the same type, such as arg3
     * and arg4, compiles fine but changes the request.
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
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
     * Takes codigoPerfil, a Long cnpj, primeiroRegistro and limite. The last two are adjacent
     * Integers that can be swapped without any compile error, so their order must be kept exactly.
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarEmitentesCNPJ", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarEmitentesCNPJ")
    @ResponseWrapper(localName = "retornarEmitentesCNPJResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarEmitentesCNPJResponse")
    public List<Emitente> retornarEmitentesCNPJ(
        @WebParam(name = "codigoPerfil", targetNamespace = "")
        Integer codigoPerfil,
        @WebParam(name = "cnpj", targetNamespace = "")
        Long cnpj,
        @WebParam(name = "primeiroRegistro", targetNamespace = "")
        Integer primeiroRegistro,
        @WebParam(name = "limite", targetNamespace = "")
        Integer limite)
        throws PersistenceException_Exception
    ;

    /**
     * Takes the same first two parameters, codigoPerfil and cnpj, as retornarEmitentesCNPJ but
     * none of its other parameters, and returns a boxed Long. That Long is null if the response
     * has no return element.
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarEmitentesCountCNPJ", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarEmitentesCountCNPJ")
    @ResponseWrapper(localName = "retornarEmitentesCountCNPJResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarEmitentesCountCNPJResponse")
    public Long retornarEmitentesCountCNPJ(
        @WebParam(name = "codigoPerfil", targetNamespace = "")
        Integer codigoPerfil,
        @WebParam(name = "cnpj", targetNamespace = "")
        Long cnpj)
        throws PersistenceException_Exception
    ;

    /**
     * A single Integer named arg0 on the wire. The result is a list built from repeated return
     * elements.
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarEmitentesRazaoSocial", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarEmitentesRazaoSocial")
    @ResponseWrapper(localName = "retornarEmitentesRazaoSocialResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarEmitentesRazaoSocialResponse")
    public List<Emitente> retornarEmitentesRazaoSocial(
        @WebParam(name = "arg0", targetNamespace = "")
        Integer arg0)
        throws PersistenceException_Exception
    ;

    /**
     * Six parameters whose first five have the same types and order as retornarEmitentes, followed
     * by tipoIntegracao. Every Integer and String here is boxed or nullable, so the caller can
     * pass null for any of them, and how null is treated is decided by the service.
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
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
     * Its three parameters have the same types and order as the first three of retornarEmitentes,
     * namely Integer, String and String, named arg0 to arg2. It returns a boxed Long count, which
     * may be null.
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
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
     * Takes no arguments, but an empty request wrapper element is still sent. The returned strings
     * come from repeated return elements.
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "getAvailableSchemaPackages", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.GetAvailableSchemaPackages")
    @ResponseWrapper(localName = "getAvailableSchemaPackagesResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.GetAvailableSchemaPackagesResponse")
    public List<String> getAvailableSchemaPackages();

    /**
     * Integer-keyed counterpart of verificaCertificadoDigital. Because the result is a primitive
     * boolean, a failure on the service side surfaces only as PersistenceException_Exception or a
     * runtime exception, never as false.
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "verificaCertificadoDigitalByCodigo", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.VerificaCertificadoDigitalByCodigo")
    @ResponseWrapper(localName = "verificaCertificadoDigitalByCodigoResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.VerificaCertificadoDigitalByCodigoResponse")
    public boolean verificaCertificadoDigitalByCodigo(
        @WebParam(name = "codigo", targetNamespace = "")
        Integer codigo)
        throws PersistenceException_Exception
    ;

    /**
     * Passes a ParametroLimpezaBase as arg0 and returns nothing. No checked fault is declared, so
     * only runtime web-service exceptions report problems with the request.
     */
    @WebMethod
    @RequestWrapper(localName = "iniciarLimpezaBase", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.IniciarLimpezaBase")
    @ResponseWrapper(localName = "iniciarLimpezaBaseResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.IniciarLimpezaBaseResponse")
    public void iniciarLimpezaBase(
        @WebParam(name = "arg0", targetNamespace = "")
        ParametroLimpezaBase arg0);

    /**
     * Takes one Integer named arg0 and answers with a primitive boolean. No checked fault is
     * declared.
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "verificaProcessoLimpezaBase", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.VerificaProcessoLimpezaBase")
    @ResponseWrapper(localName = "verificaProcessoLimpezaBaseResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.VerificaProcessoLimpezaBaseResponse")
    public boolean verificaProcessoLimpezaBase(
        @WebParam(name = "arg0", targetNamespace = "")
        Integer arg0);

    /**
     * Sends an Emitente as arg0 and returns nothing. Here the target is identified by the whole
     * Emitente, not by the Integer that verificaProcessoLimpezaBase takes.
     */
    @WebMethod
    @RequestWrapper(localName = "cancelarLimpezaBase", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.CancelarLimpezaBase")
    @ResponseWrapper(localName = "cancelarLimpezaBaseResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.CancelarLimpezaBaseResponse")
    public void cancelarLimpezaBase(
        @WebParam(name = "arg0", targetNamespace = "")
        Emitente arg0);

    /**
     * Sends an Emitente, a Periodo and an Ambiente as arg0, arg1 and arg2, and returns a single
     * PrevisaoLimpezaBase. The three parameters have distinct types, so swapping them is caught by
     * the compiler.
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarPrevisaoLimpezaBase", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarPrevisaoLimpezaBase")
    @ResponseWrapper(localName = "retornarPrevisaoLimpezaBaseResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarPrevisaoLimpezaBaseResponse")
    public PrevisaoLimpezaBase retornarPrevisaoLimpezaBase(
        @WebParam(name = "arg0", targetNamespace = "")
        Emitente arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        Periodo arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        Ambiente arg2);

    /**
     * Takes no arguments and returns a list of strings, one per repeated return element.
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarModelosA3", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarModelosA3")
    @ResponseWrapper(localName = "retornarModelosA3Response", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarModelosA3Response")
    public List<String> retornarModelosA3();

    /**
     * Sends modelo, slotListIndex and codigoEmitente and returns a single String, which is null if
     * the response has no return element. Exception_Exception is the declared checked fault.
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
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
     * Predicate over a whole Emitente, returning a primitive boolean with no checked fault. It has
     * the same shape as isUtilizaIntegracaoOffLine, isUtilizaChaveVerificacaoOffLine and
     * exibeCampoChavePrivada, which differ only in the operation name sent.
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "isUtilizaIntegracaoWs", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.IsUtilizaIntegracaoWs")
    @ResponseWrapper(localName = "isUtilizaIntegracaoWsResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.IsUtilizaIntegracaoWsResponse")
    public boolean isUtilizaIntegracaoWs(
        @WebParam(name = "emitente", targetNamespace = "")
        Emitente emitente);

    /**
     * Same Emitente-to-boolean shape as isUtilizaIntegracaoWs. The two are separate operations,
     * and nothing in this contract says their answers are exclusive or related.
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "isUtilizaIntegracaoOffLine", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.IsUtilizaIntegracaoOffLine")
    @ResponseWrapper(localName = "isUtilizaIntegracaoOffLineResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.IsUtilizaIntegracaoOffLineResponse")
    public boolean isUtilizaIntegracaoOffLine(
        @WebParam(name = "emitente", targetNamespace = "")
        Emitente emitente);

    /**
     * Another Emitente-to-boolean predicate without a checked fault. Service errors reach the
     * caller only as runtime web-service exceptions.
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "isUtilizaChaveVerificacaoOffLine", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.IsUtilizaChaveVerificacaoOffLine")
    @ResponseWrapper(localName = "isUtilizaChaveVerificacaoOffLineResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.IsUtilizaChaveVerificacaoOffLineResponse")
    public boolean isUtilizaChaveVerificacaoOffLine(
        @WebParam(name = "emitente", targetNamespace = "")
        Emitente emitente);

    /**
     * Emitente-to-boolean operation with the same wire shape as the predicates above it. Only the
     * wrapper local name selects it.
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "exibeCampoChavePrivada", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.ExibeCampoChavePrivada")
    @ResponseWrapper(localName = "exibeCampoChavePrivadaResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.ExibeCampoChavePrivadaResponse")
    public boolean exibeCampoChavePrivada(
        @WebParam(name = "emitente", targetNamespace = "")
        Emitente emitente);

    /**
     * Three positional parameters, one Integer followed by two Strings named arg1 and arg2. Those
     * two Strings can be swapped without any compile error. The result is a single String, and
     * PersistenceException_Exception is the declared fault.
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "exportarArquivoEFD", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.ExportarArquivoEFD")
    @ResponseWrapper(localName = "exportarArquivoEFDResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.ExportarArquivoEFDResponse")
    public String exportarArquivoEFD(
        @WebParam(name = "arg0", targetNamespace = "")
        Integer arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        String arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        String arg2)
        throws PersistenceException_Exception
    ;

    /**
     * Takes codigoEmitente and returns a boxed Long, which is null if the response has no return
     * element. No checked fault is declared.
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornaNumeroLote", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornaNumeroLote")
    @ResponseWrapper(localName = "retornaNumeroLoteResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornaNumeroLoteResponse")
    public Long retornaNumeroLote(
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente);

    /**
     * Sends codigoEmitente and a Long numeroLote. The only return is the completed response, so
     * Exception_Exception or a runtime exception is the sole sign that the value was not accepted.
     */
    @WebMethod
    @RequestWrapper(localName = "gravarNumeroLote", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.GravarNumeroLote")
    @ResponseWrapper(localName = "gravarNumeroLoteResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.GravarNumeroLoteResponse")
    public void gravarNumeroLote(
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente,
        @WebParam(name = "numeroLote", targetNamespace = "")
        Long numeroLote)
        throws Exception_Exception
    ;

    /**
     * Takes no arguments. Each Uf in the result arrives as one repeated return element.
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornaUfs", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornaUfs")
    @ResponseWrapper(localName = "retornaUfsResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornaUfsResponse")
    public List<Uf> retornaUfs();

    /**
     * Returns a single String for the given codigoEmitente. It is null if the response has no
     * return element. PersistenceException_Exception is the declared fault.
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornaMunicipioEstadoEmitente", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornaMunicipioEstadoEmitente")
    @ResponseWrapper(localName = "retornaMunicipioEstadoEmitenteResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornaMunicipioEstadoEmitenteResponse")
    public String retornaMunicipioEstadoEmitente(
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente)
        throws PersistenceException_Exception
    ;

    /**
     * Takes no arguments and returns a boxed Integer, which may be null. No checked fault is
     * declared.
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "getNextIdNumberFromEmitente", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.GetNextIdNumberFromEmitente")
    @ResponseWrapper(localName = "getNextIdNumberFromEmitenteResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.GetNextIdNumberFromEmitenteResponse")
    public Integer getNextIdNumberFromEmitente();

}
