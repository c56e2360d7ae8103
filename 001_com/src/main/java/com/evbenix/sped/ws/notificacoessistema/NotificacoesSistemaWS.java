/*
 * Declares the client-side contract of a SOAP service in the notificacoessistema namespace,
 * covering notification records (NotificacoesSistema) and one e-mail notification parameter object
 * (ParametroEmailNotificacao). JAX-WS builds a dynamic proxy for this interface through
 * NotificacoesSistemaWSService. JAXB marshals each call into the request wrapper class named in
 * its annotations and unmarshals the result from the matching response wrapper. The annotation
 * strings, not the Java names, define the wire format, so they must stay equal to what the server
 * publishes.
 */
package com.evbenix.sped.ws.notificacoessistema;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://notificacoessistema.ws.sped.evbenix.com/", name = "NotificacoesSistemaWS")
@XmlSeeAlso({com.evbenix.sped.ws.notificacoessistema.ObjectFactory.class})
public interface NotificacoesSistemaWS {

    // Parameters travel as unqualified child elements of the retornarNotificacoes wrapper, and the
    // list comes back in unqualified return elements. The boxed Integer types let a caller pass
    // null, which JAXB marshals as an absent element rather than a value.
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarNotificacoes", targetNamespace = "http://notificacoessistema.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.notificacoessistema.RetornarNotificacoes")
    @WebMethod
    @ResponseWrapper(localName = "retornarNotificacoesResponse", targetNamespace = "http://notificacoessistema.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.notificacoessistema.RetornarNotificacoesResponse")
    public List<NotificacoesSistema> retornarNotificacoes(
        @WebParam(name = "codigoPerfil", targetNamespace = "")
        Integer codigoPerfil,
        @WebParam(name = "descricao", targetNamespace = "")
        String descricao,
        @WebParam(name = "registro", targetNamespace = "")
        Integer registro,
        @WebParam(name = "quantidade", targetNamespace = "")
        Integer quantidade
    );

    // Declares PersistenceException_Exception, so a PersistenceException fault from the server
    // reaches the caller as that checked exception, carrying its fault bean. There is no @Oneway,
    // so this void call still waits for the empty response wrapper.
    @WebMethod
    @RequestWrapper(localName = "persistirParametroEmailNotificacao", targetNamespace = "http://notificacoessistema.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.notificacoessistema.PersistirParametroEmailNotificacao")
    @ResponseWrapper(localName = "persistirParametroEmailNotificacaoResponse", targetNamespace = "http://notificacoessistema.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.notificacoessistema.PersistirParametroEmailNotificacaoResponse")
    public void persistirParametroEmailNotificacao(
        @WebParam(name = "arg0", targetNamespace = "")
        ParametroEmailNotificacao arg0
    )
        throws PersistenceException_Exception
    ;

    // Takes no arguments, so the request carries no parameter elements from this signature, and
    // the single parameter object is read back from the return element.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarParametroEmailNotificacao", targetNamespace = "http://notificacoessistema.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.notificacoessistema.RetornarParametroEmailNotificacao")
    @ResponseWrapper(localName = "retornarParametroEmailNotificacaoResponse", targetNamespace = "http://notificacoessistema.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.notificacoessistema.RetornarParametroEmailNotificacaoResponse")
    public ParametroEmailNotificacao retornarParametroEmailNotificacao();

    // The element names arg0 and arg1 are part of the contract. Renaming the Java parameters is
    // harmless, but changing the @WebParam names would stop the server from matching them. The
    // count is a boxed Long, so check it for null before unboxing.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarQuantidadeNotificacoes", targetNamespace = "http://notificacoessistema.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.notificacoessistema.RetornarQuantidadeNotificacoes")
    @ResponseWrapper(localName = "retornarQuantidadeNotificacoesResponse", targetNamespace = "http://notificacoessistema.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.notificacoessistema.RetornarQuantidadeNotificacoesResponse")
    public Long retornarQuantidadeNotificacoes(
        @WebParam(name = "arg0", targetNamespace = "")
        Integer arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        String arg1
    )
        throws PersistenceException_Exception
    ;

    // Returns a Boolean wrapper, so callers must handle null before unboxing. No fault is
    // declared, so any server error reaches the caller as an unchecked exception from the proxy.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "ativarDesativarNotificacaoSistema", targetNamespace = "http://notificacoessistema.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.notificacoessistema.AtivarDesativarNotificacaoSistema")
    @ResponseWrapper(localName = "ativarDesativarNotificacaoSistemaResponse", targetNamespace = "http://notificacoessistema.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.notificacoessistema.AtivarDesativarNotificacaoSistemaResponse")
    public Boolean ativarDesativarNotificacaoSistema(
        @WebParam(name = "arg0", targetNamespace = "")
        Integer arg0
    );

    // Sends the whole NotificacoesSistema bean as arg0. No checked fault is declared, so failures
    // surface only as unchecked proxy exceptions.
    @WebMethod
    @RequestWrapper(localName = "gravarNotificacaoSistema", targetNamespace = "http://notificacoessistema.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.notificacoessistema.GravarNotificacaoSistema")
    @ResponseWrapper(localName = "gravarNotificacaoSistemaResponse", targetNamespace = "http://notificacoessistema.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.notificacoessistema.GravarNotificacaoSistemaResponse")
    public void gravarNotificacaoSistema(
        @WebParam(name = "arg0", targetNamespace = "")
        NotificacoesSistema arg0
    );

    // Returns the single record from the return element for the Integer given as arg0, or null
    // when the response carries none.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornaNotificacoesSistema", targetNamespace = "http://notificacoessistema.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.notificacoessistema.RetornaNotificacoesSistema")
    @ResponseWrapper(localName = "retornaNotificacoesSistemaResponse", targetNamespace = "http://notificacoessistema.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.notificacoessistema.RetornaNotificacoesSistemaResponse")
    public NotificacoesSistema retornaNotificacoesSistema(
        @WebParam(name = "arg0", targetNamespace = "")
        Integer arg0
    );

    // Takes only an Integer as arg0 and returns nothing, so success is known only from the call
    // completing without an exception.
    @WebMethod
    @RequestWrapper(localName = "excluirNotificacaoSistema", targetNamespace = "http://notificacoessistema.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.notificacoessistema.ExcluirNotificacaoSistema")
    @ResponseWrapper(localName = "excluirNotificacaoSistemaResponse", targetNamespace = "http://notificacoessistema.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.notificacoessistema.ExcluirNotificacaoSistemaResponse")
    public void excluirNotificacaoSistema(
        @WebParam(name = "arg0", targetNamespace = "")
        Integer arg0
    );

}
