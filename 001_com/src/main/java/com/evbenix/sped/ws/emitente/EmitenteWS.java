/*
 * Declares the SOAP contract for operations on Emitente records and on related data: certificates,
 * municipalities, base cleanup and batch numbers. JAX-WS can turn it into a client proxy or bind
 * it to an endpoint implementation. Every operation uses the document/literal wrapped style. A
 * call's arguments travel as child elements of a request wrapper bean named after the operation,
 * and the result comes back inside the matching Response bean, all in one target namespace.
 * Element names on the wire come from the @WebParam names, not from the Java parameter names.
 * Checked types ending in _Exception stand for declared SOAP faults, and operations with no throws
 * clause can report server failures only as runtime exceptions.
 */
package com.evbenix.sped.ws.emitente;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://emitente.ws.sped.evbenix.com/", name = "EmitenteWS")
@XmlSeeAlso({ ObjectFactory.class })
public interface EmitenteWS {


    // The result is a boxed Long, so an absent or nil result element yields null rather than zero.
    // The three arguments go out as elements arg0, arg1 and arg2, with the same names and types as
    // the first three arguments of retornarEmitentes. Because they are Integer and String, each
    // may be sent as null. A persistence failure on the server reaches the caller as a
    // PersistenceException_Exception fault.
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

    // This takes the same arg0 to arg2 elements as retornarQuantidadeEmitentes, followed by two
    // Integer elements, arg3 and arg4. The names arg0 to arg4 carry no meaning, so callers must
    // pass the values in the order declared here. Swapping two Integer arguments still compiles,
    // but it silently swaps what the server receives.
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

    // The primitive boolean result cannot represent a missing value, so an absent result element
    // reads as false. No checked fault is declared. Any server error therefore surfaces on the
    // client as a runtime WebServiceException or SOAPFaultException rather than a catchable
    // checked type.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "utilizaDiretorioExportacaoOffLine", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.UtilizaDiretorioExportacaoOffLine")
    @ResponseWrapper(localName = "utilizaDiretorioExportacaoOffLineResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.UtilizaDiretorioExportacaoOffLineResponse")
    public boolean utilizaDiretorioExportacaoOffLine(
        @WebParam(name = "emitente", targetNamespace = "")
        Emitente emitente);

    // codigoUF is boxed and may be sent as null. The result is a list of Municipio beans built
    // from repeated result elements. No checked fault is declared, so a server error arrives as a
    // runtime exception.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarMunicipios", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarMunicipios")
    @ResponseWrapper(localName = "retornarMunicipiosResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarMunicipiosResponse")
    public List<Municipio> retornarMunicipios(
        @WebParam(name = "codigoUF", targetNamespace = "")
        Integer codigoUF);

    // senha and configuracao travel as string elements inside the request body. The fault declared
    // here is the generic Exception_Exception rather than the persistence fault used by most
    // lookups, so a caller that catches only PersistenceException_Exception will not compile
    // against this method without handling it.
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

    // The single boxed Integer goes out as the element perfil, the same element name used by
    // retornarEmitentesGerandoDetalhesRps. Failures arrive as PersistenceException_Exception.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarEmitentesDisponiveis", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarEmitentesDisponiveis")
    @ResponseWrapper(localName = "retornarEmitentesDisponiveisResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarEmitentesDisponiveisResponse")
    public List<Emitente> retornarEmitentesDisponiveis(
        @WebParam(name = "perfil", targetNamespace = "")
        Integer perfil)
    throws PersistenceException_Exception
    ;

    // Three beans, Emitente, Periodo and Ambiente, are marshalled as full nested elements named
    // arg0 to arg2, so every populated field of each bean is sent. The result is a
    // PrevisaoLimpezaBase bean. No checked fault is declared.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarPrevisaoLimpezaBase", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarPrevisaoLimpezaBase")
    @ResponseWrapper(localName = "retornarPrevisaoLimpezaBaseResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarPrevisaoLimpezaBaseResponse")
    public PrevisaoLimpezaBase retornarPrevisaoLimpezaBase(
        @WebParam(name = "arg0", targetNamespace = "")
        Emitente arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        Periodo arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        Ambiente arg2);

    // Here the elements are codigoPerfil and lowercase cnpj, while the single-record lookups and
    // the activation calls use uppercase CNPJ. XML names are case-sensitive, so the two spellings
    // are not interchangeable in hand-built requests. The count comes back as a boxed Long.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarEmitentesCountCNPJ", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarEmitentesCountCNPJ")
    @ResponseWrapper(localName = "retornarEmitentesCountCNPJResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarEmitentesCountCNPJResponse")
    public Long retornarEmitentesCountCNPJ(
        @WebParam(name = "codigoPerfil", targetNamespace = "")
        Integer codigoPerfil,
        @WebParam(name = "cnpj", targetNamespace = "")
        Long cnpj)
        throws PersistenceException_Exception
    ;

    // There are no parameters, so the request wrapper is an empty element. The reply is a list of
    // strings taken from repeated result elements.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getAvailableSchemaPackages", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.GetAvailableSchemaPackages")
    @ResponseWrapper(localName = "getAvailableSchemaPackagesResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.GetAvailableSchemaPackagesResponse")
    public List<String> getAvailableSchemaPackages();

    // This takes no arguments and returns a list of strings, like getAvailableSchemaPackages. No
    // fault is declared.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarModelosA3", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarModelosA3")
    @ResponseWrapper(localName = "retornarModelosA3Response", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarModelosA3Response")
    public List<String> retornarModelosA3();

    // The three elements are modelo, slotListIndex and codigoEmitente, in that order. A single
    // String comes back. Failures use the generic Exception_Exception fault, not the persistence
    // fault.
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

    // There is no @WebResult because the method is void. It still has a response wrapper, so the
    // call is request-response and the client blocks until the empty reply arrives, which is how a
    // PersistenceException_Exception can come back. The Java parameter cnpj is sent as the element
    // CNPJ.
    @WebMethod
    @RequestWrapper(localName = "desativaEmitente", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.DesativaEmitente")
    @ResponseWrapper(localName = "desativaEmitenteResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.DesativaEmitenteResponse")
    public void desativaEmitente(
        @WebParam(name = "CNPJ", targetNamespace = "")
        Long cnpj)
        throws PersistenceException_Exception
    ;

    // This is void but request-response: the caller waits for an empty response wrapper or a
    // PersistenceException_Exception fault. The key is the Integer element codigoEmitente.
    @WebMethod
    @RequestWrapper(localName = "excluirEmitente", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.ExcluirEmitente")
    @ResponseWrapper(localName = "excluirEmitenteResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.ExcluirEmitenteResponse")
    public void excluirEmitente(
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente)
        throws PersistenceException_Exception
    ;

    // arg0 is a boxed Integer, and the primitive boolean result cannot distinguish a missing value
    // from false. No checked fault is declared.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "verificaProcessoLimpezaBase", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.VerificaProcessoLimpezaBase")
    @ResponseWrapper(localName = "verificaProcessoLimpezaBaseResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.VerificaProcessoLimpezaBaseResponse")
    public boolean verificaProcessoLimpezaBase(
        @WebParam(name = "arg0", targetNamespace = "")
        Integer arg0);

    // The record is looked up by the Integer element codigo. The same element name and type are
    // used by desativaEmitenteByCodigo, ativaEmitenteByCodigo, retornarAnexoEmitente,
    // retornarAnexoEmitentePeloCodigo and the ByCodigo certificate operations. A single Emitente
    // bean comes back.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarEmitentePeloCodigo", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarEmitentePeloCodigo")
    @ResponseWrapper(localName = "retornarEmitentePeloCodigoResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarEmitentePeloCodigoResponse")
    public Emitente retornarEmitentePeloCodigo(
        @WebParam(name = "codigo", targetNamespace = "")
        Integer codigo)
        throws PersistenceException_Exception
    ;

    // This matches desativaEmitente but keys by the Integer codigo instead of the Long CNPJ.
    // Unlike ativaEmitenteByCodigo, it declares only the persistence fault and not
    // LicencaException_Exception.
    @WebMethod
    @RequestWrapper(localName = "desativaEmitenteByCodigo", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.DesativaEmitenteByCodigo")
    @ResponseWrapper(localName = "desativaEmitenteByCodigoResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.DesativaEmitenteByCodigoResponse")
    public void desativaEmitenteByCodigo(
        @WebParam(name = "codigo", targetNamespace = "")
        Integer codigo)
        throws PersistenceException_Exception
    ;

    // The whole Emitente bean is sent as the element emitente and the method returns nothing. The
    // only outcome a caller can observe is whether the reply is empty or carries a
    // PersistenceException_Exception fault.
    @WebMethod
    @RequestWrapper(localName = "validateCadastroEmitente", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.ValidateCadastroEmitente")
    @ResponseWrapper(localName = "validateCadastroEmitenteResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.ValidateCadastroEmitenteResponse")
    public void validateCadastroEmitente(
        @WebParam(name = "emitente", targetNamespace = "")
        Emitente emitente)
        throws PersistenceException_Exception
    ;

    // Two boxed Integers are sent as arg0 and arg1, and a list of Emitente beans comes back.
    // Failures arrive as PersistenceException_Exception.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarEmitentesCNPJBase", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarEmitentesCNPJBase")
    @ResponseWrapper(localName = "retornarEmitentesCNPJBaseResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarEmitentesCNPJBaseResponse")
    public List<Emitente> retornarEmitentesCNPJBase(
        @WebParam(name = "arg0", targetNamespace = "")
        Integer arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        Integer arg1)
        throws PersistenceException_Exception
    ;

    // This is void with no declared fault, yet it still waits for a response wrapper. A server
    // error can only surface as a runtime exception on the client.
    @WebMethod
    @RequestWrapper(localName = "refreshCertificadoHSM", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RefreshCertificadoHSM")
    @ResponseWrapper(localName = "refreshCertificadoHSMResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RefreshCertificadoHSMResponse")
    public void refreshCertificadoHSM(
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente);

    // The Java parameter cnpj is sent as the uppercase element CNPJ, which matches
    // desativaEmitente, ativaEmitente and the CNPJ-keyed certificate calls but not the lowercase
    // cnpj used by retornarAnexoEmitentePeloCnpj.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarEmitentePeloCNPJ", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarEmitentePeloCNPJ")
    @ResponseWrapper(localName = "retornarEmitentePeloCNPJResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarEmitentePeloCNPJResponse")
    public Emitente retornarEmitentePeloCNPJ(
        @WebParam(name = "CNPJ", targetNamespace = "")
        Long cnpj)
        throws PersistenceException_Exception
    ;

    // This is one of three ways to fetch an AnexoEmitente; the other two, retornarAnexoEmitente
    // and retornarAnexoEmitentePeloCodigo, both take an Integer codigo. This one keys by the
    // lowercase cnpj element as a Long.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarAnexoEmitentePeloCnpj", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarAnexoEmitentePeloCnpj")
    @ResponseWrapper(localName = "retornarAnexoEmitentePeloCnpjResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarAnexoEmitentePeloCnpjResponse")
    public AnexoEmitente retornarAnexoEmitentePeloCnpj(
        @WebParam(name = "cnpj", targetNamespace = "")
        Long cnpj)
        throws PersistenceException_Exception
    ;

    // The only argument is a boxed Integer sent as arg0, and a list of Emitente beans comes back.
    // Failures arrive as PersistenceException_Exception.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarEmitentesRazaoSocial", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarEmitentesRazaoSocial")
    @ResponseWrapper(localName = "retornarEmitentesRazaoSocialResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarEmitentesRazaoSocialResponse")
    public List<Emitente> retornarEmitentesRazaoSocial(
        @WebParam(name = "arg0", targetNamespace = "")
        Integer arg0)
        throws PersistenceException_Exception
    ;

    // Two checked faults are declared, LicencaException_Exception and
    // PersistenceException_Exception. The proxy throws whichever fault the server returned, and
    // callers must handle both because both are checked. The key is the Integer element codigo.
    @WebMethod
    @RequestWrapper(localName = "ativaEmitenteByCodigo", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.AtivaEmitenteByCodigo")
    @ResponseWrapper(localName = "ativaEmitenteByCodigoResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.AtivaEmitenteByCodigoResponse")
    public void ativaEmitenteByCodigo(
        @WebParam(name = "codigo", targetNamespace = "")
        Integer codigo)
        throws LicencaException_Exception, PersistenceException_Exception
    ;

    // Seven elements are sent in the order shown. asc is a primitive boolean, so it is always
    // present and defaults to false, while every other argument is boxed or a String and may be
    // null. For example, the call (1, "a", "b", "c", true, 0, 20) sends codigoPerfil 1,
    // campoFiltro a, valorFiltro b, campoOrdenacao c, asc true, primeiroRegistro 0 and limite 20.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarStatusEmitentes", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarStatusEmitentes")
    @ResponseWrapper(localName = "retornarStatusEmitentesResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarStatusEmitentesResponse")
    public List<EmitenteStatusVO> retornarStatusEmitentes(
        @WebParam(name = "codigoPerfil", targetNamespace = "")
        Integer codigoPerfil,
        @WebParam(name = "campoFiltro", targetNamespace = "")
        String campoFiltro,
        @WebParam(name = "valorFiltro", targetNamespace = "")
        String valorFiltro,
        @WebParam(name = "campoOrdenacao", targetNamespace = "")
        String campoOrdenacao,
        @WebParam(name = "asc", targetNamespace = "")
        boolean asc,
        @WebParam(name = "primeiroRegistro", targetNamespace = "")
        Integer primeiroRegistro,
        @WebParam(name = "limite", targetNamespace = "")
        Integer limite)
        throws PersistenceException_Exception
    ;

    // A single ParametroLimpezaBase bean is sent as arg0. The method is void and declares no
    // checked fault, so a server error appears only as a runtime exception after the reply is
    // awaited.
    @WebMethod
    @RequestWrapper(localName = "iniciarLimpezaBase", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.IniciarLimpezaBase")
    @ResponseWrapper(localName = "iniciarLimpezaBaseResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.IniciarLimpezaBaseResponse")
    public void iniciarLimpezaBase(
        @WebParam(name = "arg0", targetNamespace = "")
        ParametroLimpezaBase arg0);

    // The Emitente and its AnexoEmitente travel together in one request, as the elements emitente
    // and anexo. The boxed Integer result may be null if the result element is absent. Both
    // LicencaException_Exception and PersistenceException_Exception are declared.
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

    // This shares the codigoPerfil and cnpj element names with retornarEmitentesCountCNPJ and adds
    // the Integer elements primeiroRegistro and limite, the same pair used by
    // retornarStatusEmitentes and retornarEmitentesPorTipoIntegracao.
    @WebMethod
    @WebResult(targetNamespace = "")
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

    // arg1 is a List of Integer, which JAXB writes as one repeated arg1 element per entry. A list
    // of three values sends three arg1 elements, and an empty list sends none. arg0 is a single
    // Integer.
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

    // A full Emitente bean is sent as arg0. The method is void with no checked fault, so only
    // runtime exceptions report failure.
    @WebMethod
    @RequestWrapper(localName = "cancelarLimpezaBase", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.CancelarLimpezaBase")
    @ResponseWrapper(localName = "cancelarLimpezaBaseResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.CancelarLimpezaBaseResponse")
    public void cancelarLimpezaBase(
        @WebParam(name = "arg0", targetNamespace = "")
        Emitente arg0);

    // The key is the Integer element codigo and the reply is an AnexoEmitente. It has the same
    // wire signature shape as retornarAnexoEmitentePeloCodigo but is a distinct operation with its
    // own wrapper beans.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarAnexoEmitente", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarAnexoEmitente")
    @ResponseWrapper(localName = "retornarAnexoEmitenteResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarAnexoEmitenteResponse")
    public AnexoEmitente retornarAnexoEmitente(
        @WebParam(name = "codigo", targetNamespace = "")
        Integer codigo)
        throws PersistenceException_Exception
    ;

    // Seven string-typed or Integer elements are sent. porta travels as a String, not a number. No
    // result is returned and no checked fault is declared, so errors surface only as runtime
    // exceptions.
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

    // The whole Emitente is sent to obtain a single primitive boolean, which reads as false when
    // the result element is missing. No fault is declared.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "exibeCampoChavePrivada", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.ExibeCampoChavePrivada")
    @ResponseWrapper(localName = "exibeCampoChavePrivadaResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.ExibeCampoChavePrivadaResponse")
    public boolean exibeCampoChavePrivada(
        @WebParam(name = "emitente", targetNamespace = "")
        Emitente emitente);

    // The Java parameter pin is sent as the uppercase element PIN. The five trailing elements
    // match definirCertificadoA3, which differs only in keying by the Long CNPJ instead of the
    // Integer codigo.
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

    // A Long numeroLote is stored against codigoEmitente. retornaNumeroLote reads by the same
    // element name. Failures use the generic Exception_Exception fault.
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

    // ksBytes is a List of Byte, so JAXB writes one ksBytes element per byte rather than a single
    // base64 block. A 2000-byte keystore becomes 2000 elements. Callers holding a byte array must
    // box it into a list before calling.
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

    // This has the same element layout as definirCertificadoA1, including the per-byte ksBytes
    // list, but keys by the Integer codigo instead of the Long CNPJ.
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

    // The full Emitente is sent for a primitive boolean answer. No fault is declared.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "isUtilizaIntegracaoOffLine", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.IsUtilizaIntegracaoOffLine")
    @ResponseWrapper(localName = "isUtilizaIntegracaoOffLineResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.IsUtilizaIntegracaoOffLineResponse")
    public boolean isUtilizaIntegracaoOffLine(
        @WebParam(name = "emitente", targetNamespace = "")
        Emitente emitente);

    // There are no parameters, so the request wrapper is empty. The boxed Integer result may be
    // null if the server omits the element.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getNextIdNumberFromEmitente", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.GetNextIdNumberFromEmitente")
    @ResponseWrapper(localName = "getNextIdNumberFromEmitenteResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.GetNextIdNumberFromEmitenteResponse")
    public Integer getNextIdNumberFromEmitente();

    // The elements are CNPJ, senha and alias. The method is void with no declared fault.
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

    // Unlike gravarNumeroLote, no checked fault is declared here. The boxed Long result may be
    // null when the result element is absent.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornaNumeroLote", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornaNumeroLote")
    @ResponseWrapper(localName = "retornaNumeroLoteResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornaNumeroLoteResponse")
    public Long retornaNumeroLote(
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente);

    // The full Emitente is sent and a primitive boolean comes back, reading false when the result
    // element is missing.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "isUtilizaIntegracaoWs", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.IsUtilizaIntegracaoWs")
    @ResponseWrapper(localName = "isUtilizaIntegracaoWsResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.IsUtilizaIntegracaoWsResponse")
    public boolean isUtilizaIntegracaoWs(
        @WebParam(name = "emitente", targetNamespace = "")
        Emitente emitente);

    // The elements are CNPJ and PIN in uppercase, followed by providerConfig,
    // providerConfigAdicional, alias and modeloDispositivo. No result is returned and no fault is
    // declared.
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

    // This declares the same two checked faults as ativaEmitenteByCodigo but keys by the Long
    // element CNPJ.
    @WebMethod
    @RequestWrapper(localName = "ativaEmitente", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.AtivaEmitente")
    @ResponseWrapper(localName = "ativaEmitenteResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.AtivaEmitenteResponse")
    public void ativaEmitente(
        @WebParam(name = "CNPJ", targetNamespace = "")
        Long cnpj)
        throws LicencaException_Exception, PersistenceException_Exception
    ;

    // There are no arguments. The reply is a list of Uf beans.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornaUfs", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornaUfs")
    @ResponseWrapper(localName = "retornaUfsResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornaUfsResponse")
    public List<Uf> retornaUfs();

    // The key is the Integer element codigo and the reply is an AnexoEmitente. Failures arrive as
    // PersistenceException_Exception.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarAnexoEmitentePeloCodigo", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarAnexoEmitentePeloCodigo")
    @ResponseWrapper(localName = "retornarAnexoEmitentePeloCodigoResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarAnexoEmitentePeloCodigoResponse")
    public AnexoEmitente retornarAnexoEmitentePeloCodigo(
        @WebParam(name = "codigo", targetNamespace = "")
        Integer codigo)
        throws PersistenceException_Exception
    ;

    // The single element is perfil, a boxed Integer. A list of Emitente beans comes back.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarEmitentesGerandoDetalhesRps", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarEmitentesGerandoDetalhesRps")
    @ResponseWrapper(localName = "retornarEmitentesGerandoDetalhesRpsResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarEmitentesGerandoDetalhesRpsResponse")
    public List<Emitente> retornarEmitentesGerandoDetalhesRps(
        @WebParam(name = "perfil", targetNamespace = "")
        Integer perfil)
    throws PersistenceException_Exception
    ;

    // This takes the same arg0 to arg2 element names and types as retornarQuantidadeEmitentes.
    // Unlike that method, it declares no checked fault, so server errors reach the caller as
    // runtime exceptions.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarQuantidadeEmitentesStatus", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarQuantidadeEmitentesStatus")
    @ResponseWrapper(localName = "retornarQuantidadeEmitentesStatusResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornarQuantidadeEmitentesStatusResponse")
    public Long retornarQuantidadeEmitentesStatus(
        @WebParam(name = "arg0", targetNamespace = "")
        Integer arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        String arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        String arg2);

    // Six elements are sent. tipoIntegracao comes last, after the primeiroRegistro and limite
    // pair, so a positional mix-up between the three trailing Integers still compiles but changes
    // what the server receives.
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

    // The full Emitente is sent for a primitive boolean result. No fault is declared.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "isUtilizaChaveVerificacaoOffLine", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.IsUtilizaChaveVerificacaoOffLine")
    @ResponseWrapper(localName = "isUtilizaChaveVerificacaoOffLineResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.IsUtilizaChaveVerificacaoOffLineResponse")
    public boolean isUtilizaChaveVerificacaoOffLine(
        @WebParam(name = "emitente", targetNamespace = "")
        Emitente emitente);

    // This mirrors definirCertificadoMSCAPI with the Integer codigo in place of the Long CNPJ. The
    // method is void with no declared fault.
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

    // The key is the Integer element codigo and the result is a primitive boolean. Persistence
    // failures arrive as a checked fault rather than as false.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "verificaCertificadoDigitalByCodigo", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.VerificaCertificadoDigitalByCodigo")
    @ResponseWrapper(localName = "verificaCertificadoDigitalByCodigoResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.VerificaCertificadoDigitalByCodigoResponse")
    public boolean verificaCertificadoDigitalByCodigo(
        @WebParam(name = "codigo", targetNamespace = "")
        Integer codigo)
        throws PersistenceException_Exception
    ;

    // The key is codigoEmitente and the reply is a single String. Persistence failures arrive as
    // PersistenceException_Exception.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornaMunicipioEstadoEmitente", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornaMunicipioEstadoEmitente")
    @ResponseWrapper(localName = "retornaMunicipioEstadoEmitenteResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.RetornaMunicipioEstadoEmitenteResponse")
    public String retornaMunicipioEstadoEmitente(
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente)
    throws PersistenceException_Exception
    ;

    // This is the CNPJ-keyed counterpart of verificaCertificadoDigitalByCodigo, with the same
    // primitive boolean result and persistence fault.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "verificaCertificadoDigital", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.VerificaCertificadoDigital")
    @ResponseWrapper(localName = "verificaCertificadoDigitalResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.VerificaCertificadoDigitalResponse")
    public boolean verificaCertificadoDigital(
        @WebParam(name = "CNPJ", targetNamespace = "")
        Long cnpj)
        throws PersistenceException_Exception
    ;

    // The Emitente is sent as arg0 rather than emitente, unlike the other boolean checks that take
    // an Emitente. A hand-built request must use arg0 here.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "isValidarCertificado", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.IsValidarCertificado")
    @ResponseWrapper(localName = "isValidarCertificadoResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.IsValidarCertificadoResponse")
    public boolean isValidarCertificado(
        @WebParam(name = "arg0", targetNamespace = "")
        Emitente arg0);

    // The whole Emitente is sent as the element emitente and a primitive boolean comes back. No
    // fault is declared, so failures surface only as runtime exceptions.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "validarCnpjIguaisImDiferenteEmitentesIdDiferentes", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.ValidarCnpjIguaisImDiferenteEmitentesIdDiferentes")
    @ResponseWrapper(localName = "validarCnpjIguaisImDiferenteEmitentesIdDiferentesResponse", targetNamespace = "http://emitente.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.emitente.ValidarCnpjIguaisImDiferenteEmitentesIdDiferentesResponse")
    public boolean validarCnpjIguaisImDiferenteEmitentesIdDiferentes(
        @WebParam(name = "emitente", targetNamespace = "")
        Emitente emitente);

}
