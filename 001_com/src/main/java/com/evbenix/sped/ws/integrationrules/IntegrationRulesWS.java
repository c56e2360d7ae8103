/*
 * JAX-WS service endpoint interface for managing integration rules remotely: each method becomes a
 * SOAP operation whose arguments are packed into the class named in @RequestWrapper and whose
 * result is unpacked from the @ResponseWrapper class. Parameters and results use an empty
 * namespace, so arg0, arg1, arg2 and return appear unqualified inside the wrappers. Callers obtain
 * an implementation from IntegrationRulesWSService.getIntegrationRulesWSPort instead of
 * implementing it. Methods declaring Exception_Exception or PersistenceException_Exception surface
 * a declared SOAP fault as that checked exception; other faults reach the caller as runtime
 * exceptions.
 */
package com.evbenix.sped.ws.integrationrules;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://integrationrules.ws.sped.evbenix.com/", name = "IntegrationRulesWS")
@XmlSeeAlso({
    // Adds ObjectFactory to the JAXB context, so the types it references are known when the
    // wrappers are marshalled and unmarshalled.
    ObjectFactory.class
})
public interface IntegrationRulesWS {


    // Sends arg0 inside AtivarDesativarIntegrationRules and returns the Boolean read from the
    // response's return element; no checked exception is declared, so failures arrive unchecked.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "ativarDesativarIntegrationRules", targetNamespace = "http://integrationrules.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integrationrules.AtivarDesativarIntegrationRules")
    @ResponseWrapper(localName = "ativarDesativarIntegrationRulesResponse", targetNamespace = "http://integrationrules.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integrationrules.AtivarDesativarIntegrationRulesResponse")
    public Boolean ativarDesativarIntegrationRules(
        @WebParam(name = "arg0", targetNamespace = "")
        Integer arg0);

    // Sends three strings as arg0, arg1 and arg2 and returns the OpcaoDefinidaDoCampo list carried
    // by GetListaOpcoesDefinidasDoCampoResponse; a declared server fault arrives as
    // Exception_Exception.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getListaOpcoesDefinidasDoCampo", targetNamespace = "http://integrationrules.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integrationrules.GetListaOpcoesDefinidasDoCampo")
    @ResponseWrapper(localName = "getListaOpcoesDefinidasDoCampoResponse", targetNamespace = "http://integrationrules.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integrationrules.GetListaOpcoesDefinidasDoCampoResponse")
    public List<OpcaoDefinidaDoCampo> getListaOpcoesDefinidasDoCampo(
        @WebParam(name = "arg0", targetNamespace = "")
        String arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        String arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        String arg2)
        throws Exception_Exception
    ;

    // Wraps the rule in CadastrarIntegrationRules as integrationRulesWS and returns a Long from
    // the response; a declared persistence fault on the server arrives as
    // PersistenceException_Exception.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "cadastrarIntegrationRules", targetNamespace = "http://integrationrules.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integrationrules.CadastrarIntegrationRules")
    @ResponseWrapper(localName = "cadastrarIntegrationRulesResponse", targetNamespace = "http://integrationrules.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integrationrules.CadastrarIntegrationRulesResponse")
    public Long cadastrarIntegrationRules(
        @WebParam(name = "integrationRulesWS", targetNamespace = "")
        IntegrationRules integrationRulesWS)
        throws PersistenceException_Exception;

    // Takes an Integer, a String and a Boolean as arg0 to arg2, any of which may be null, and
    // returns a list of IntegrationRules beans; no checked exception is declared.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarIntegrationRules", targetNamespace = "http://integrationrules.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integrationrules.RetornarIntegrationRules")
    @ResponseWrapper(localName = "retornarIntegrationRulesResponse", targetNamespace = "http://integrationrules.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integrationrules.RetornarIntegrationRulesResponse")
    public List<IntegrationRules> retornarIntegrationRules(
        @WebParam(name = "arg0", targetNamespace = "")
        Integer arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        String arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        Boolean arg2);

    // Sends two strings as arg0 and arg1 and returns a list of strings; a declared server fault
    // arrives as Exception_Exception.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getListaCamposDoGrupo", targetNamespace = "http://integrationrules.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integrationrules.GetListaCamposDoGrupo")
    @ResponseWrapper(localName = "getListaCamposDoGrupoResponse", targetNamespace = "http://integrationrules.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integrationrules.GetListaCamposDoGrupoResponse")
    public List<String> getListaCamposDoGrupo(
        @WebParam(name = "arg0", targetNamespace = "")
        String arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        String arg1)
        throws Exception_Exception
    ;

    // Sends one Integer as arg0 inside ExcluirIntegrationRules and returns the Boolean from
    // ExcluirIntegrationRulesResponse; failures arrive unchecked.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "excluirIntegrationRules", targetNamespace = "http://integrationrules.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integrationrules.ExcluirIntegrationRules")
    @ResponseWrapper(localName = "excluirIntegrationRulesResponse", targetNamespace = "http://integrationrules.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integrationrules.ExcluirIntegrationRulesResponse")
    public Boolean excluirIntegrationRules(
        @WebParam(name = "arg0", targetNamespace = "")
        Integer arg0);

    // Takes one Integer as arg0 and returns a single IntegrationRules bean rather than a list,
    // unpacked from the retornarRegraDeIntegracaoResponse wrapper.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarRegraDeIntegracao", targetNamespace = "http://integrationrules.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integrationrules.RetornarRegraDeIntegracao")
    @ResponseWrapper(localName = "retornarRegraDeIntegracaoResponse", targetNamespace = "http://integrationrules.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integrationrules.RetornarRegraDeIntegracaoResponse")
    public IntegrationRules retornarRegraDeIntegracao(
        @WebParam(name = "arg0", targetNamespace = "")
        Integer arg0);

    // Sends one string as arg0 and returns a list of strings; a declared server fault arrives as
    // Exception_Exception.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getListaGrupos", targetNamespace = "http://integrationrules.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integrationrules.GetListaGrupos")
    @ResponseWrapper(localName = "getListaGruposResponse", targetNamespace = "http://integrationrules.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integrationrules.GetListaGruposResponse")
    public List<String> getListaGrupos(
        @WebParam(name = "arg0", targetNamespace = "")
        String arg0)
        throws Exception_Exception
    ;
}
