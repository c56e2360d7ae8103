/*
 * Declares a SOAP email service whose operations each send their arguments inside the request
 * wrapper bean named in RequestWrapper and get their result back inside the named response bean.
 * Several operations share the same filter arguments. retornarEmails, excluirEmailsFiltro and
 * reprocessarEmailsFiltro take the same seventeen filter arguments. retornarQuantidadeEmails takes
 * those filters without size and offset, so it counts what the list operation pages through.
 * retornarAnexos and retornarQuantidadeAnexos pair the same way for attachments. excluirEmails,
 * associarEmails and reprocessarEmails act on an explicit list of email codes instead of a filter.
 */
package com.evbenix.email.ws;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The order of each method's parameters fixes the element order inside its wrapper bean, so it has
 * to match that bean's propOrder, as ExcluirEmailsFiltro's does for excluirEmailsFiltro. Parameter
 * elements use an empty namespace and so travel unqualified. Wire names can differ from Java
 * names: retornarEmail sends its code as arg0, and reprocessarEmails sends codigoEmails as
 * codigos. retornarEmails, retornarQuantidadeEmails, retornarAnexos and retornarQuantidadeAnexos
 * declare no Exception_Exception. Every other operation can raise it as a service fault.
 */
@WebService(name = "EmailWS", targetNamespace = "http://ws.email.evbenix.com/")
public interface EmailWS {


    /**
     * 
     * @param codigos
     * @throws Exception_Exception
     */
    @WebMethod
    @RequestWrapper(localName = "excluirEmails", targetNamespace = "http://ws.email.evbenix.com/", className = "com.evbenix.email.ws.ExcluirEmails")
    @ResponseWrapper(localName = "excluirEmailsResponse", targetNamespace = "http://ws.email.evbenix.com/", className = "com.evbenix.email.ws.ExcluirEmailsResponse")
    public void excluirEmails(
        @WebParam(name = "codigos", targetNamespace = "")
        List<Long> codigos)
        throws Exception_Exception
    ;

    /**
     * 
     * @param cnpjEnvolvido
     * @param codigos
     * @throws Exception_Exception
     */
    @WebMethod
    @RequestWrapper(localName = "associarEmails", targetNamespace = "http://ws.email.evbenix.com/", className = "com.evbenix.email.ws.AssociarEmails")
    @ResponseWrapper(localName = "associarEmailsResponse", targetNamespace = "http://ws.email.evbenix.com/", className = "com.evbenix.email.ws.AssociarEmailsResponse")
    public void associarEmails(
        @WebParam(name = "cnpjEnvolvido", targetNamespace = "")
        Long cnpjEnvolvido,
        @WebParam(name = "codigos", targetNamespace = "")
        List<Long> codigos)
        throws Exception_Exception
    ;

    /**
     * 
     * @param offset
     * @param emailComAnexoOption
     * @param filterFlags
     * @param size
     * @param codigoEmail
     * @param nomeDoAnexo
     * @param statusDoAnexo
     * @return
     *     returns java.util.List<com.evbenix.email.ws.AnexoEmail>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarAnexos", targetNamespace = "http://ws.email.evbenix.com/", className = "com.evbenix.email.ws.RetornarAnexos")
    @ResponseWrapper(localName = "retornarAnexosResponse", targetNamespace = "http://ws.email.evbenix.com/", className = "com.evbenix.email.ws.RetornarAnexosResponse")
    public List<AnexoEmail> retornarAnexos(
        @WebParam(name = "codigoEmail", targetNamespace = "")
        Long codigoEmail,
        @WebParam(name = "nomeDoAnexo", targetNamespace = "")
        String nomeDoAnexo,
        @WebParam(name = "statusDoAnexo", targetNamespace = "")
        Integer statusDoAnexo,
        @WebParam(name = "offset", targetNamespace = "")
        Integer offset,
        @WebParam(name = "size", targetNamespace = "")
        Integer size,
        @WebParam(name = "emailComAnexoOption", targetNamespace = "")
        Boolean emailComAnexoOption,
        @WebParam(name = "filterFlags", targetNamespace = "")
        FilterFlagsEmail filterFlags);

    /**
     * 
     * @param emailComAnexoOption
     * @param filterFlags
     * @param codigoEmail
     * @param nomeDoAnexo
     * @param statusDoAnexo
     * @return
     *     returns java.lang.Integer
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarQuantidadeAnexos", targetNamespace = "http://ws.email.evbenix.com/", className = "com.evbenix.email.ws.RetornarQuantidadeAnexos")
    @ResponseWrapper(localName = "retornarQuantidadeAnexosResponse", targetNamespace = "http://ws.email.evbenix.com/", className = "com.evbenix.email.ws.RetornarQuantidadeAnexosResponse")
    public Integer retornarQuantidadeAnexos(
        @WebParam(name = "codigoEmail", targetNamespace = "")
        Long codigoEmail,
        @WebParam(name = "nomeDoAnexo", targetNamespace = "")
        String nomeDoAnexo,
        @WebParam(name = "statusDoAnexo", targetNamespace = "")
        Integer statusDoAnexo,
        @WebParam(name = "emailComAnexoOption", targetNamespace = "")
        Boolean emailComAnexoOption,
        @WebParam(name = "filterFlags", targetNamespace = "")
        FilterFlagsEmail filterFlags);

    /**
     * 
     * @param nome
     * @param codigoEmail
     * @return
     *     returns boolean
     * @throws Exception_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "excluirAnexo", targetNamespace = "http://ws.email.evbenix.com/", className = "com.evbenix.email.ws.ExcluirAnexo")
    @ResponseWrapper(localName = "excluirAnexoResponse", targetNamespace = "http://ws.email.evbenix.com/", className = "com.evbenix.email.ws.ExcluirAnexoResponse")
    public boolean excluirAnexo(
        @WebParam(name = "nome", targetNamespace = "")
        String nome,
        @WebParam(name = "codigoEmail", targetNamespace = "")
        Long codigoEmail)
        throws Exception_Exception
    ;

    /**
     * 
     * @param codigoEmail
     * @return
     *     returns com.evbenix.email.ws.Email
     * @throws Exception_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarEmail", targetNamespace = "http://ws.email.evbenix.com/", className = "com.evbenix.email.ws.RetornarEmail")
    @ResponseWrapper(localName = "retornarEmailResponse", targetNamespace = "http://ws.email.evbenix.com/", className = "com.evbenix.email.ws.RetornarEmailResponse")
    public Email retornarEmail(
        @WebParam(name = "arg0", targetNamespace = "")
        Long codigoEmail)
        throws Exception_Exception
    ;

    /**
     * 
     * @param filterFlags
     * @param codigoPerfil
     * @param remetente
     * @param destinatario
     * @param nomeDoAnexo
     * @param statusDoAnexo
     * @param emailComAnexoOption
     * @param cc
     * @param assunto
     * @param conteudo
     * @param dataHoraEnvioInicial
     * @param dataHoraEnvioFinal
     * @param chkEmailNaoAssociado
     * @param dataHoraRecebimentoInicial
     * @param dataHoraRecebimentoFinal
     * @return
     *     returns java.lang.Integer
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarQuantidadeEmails", targetNamespace = "http://ws.email.evbenix.com/", className = "com.evbenix.email.ws.RetornarQuantidadeEmails")
    @ResponseWrapper(localName = "retornarQuantidadeEmailsResponse", targetNamespace = "http://ws.email.evbenix.com/", className = "com.evbenix.email.ws.RetornarQuantidadeEmailsResponse")
    public Integer retornarQuantidadeEmails(
        @WebParam(name = "codigoPerfil", targetNamespace = "")
        Integer codigoPerfil,
        @WebParam(name = "remetente", targetNamespace = "")
        String remetente,
        @WebParam(name = "destinatario", targetNamespace = "")
        String destinatario,
        @WebParam(name = "cc", targetNamespace = "")
        String cc,
        @WebParam(name = "assunto", targetNamespace = "")
        String assunto,
        @WebParam(name = "dataHoraEnvioInicial", targetNamespace = "")
        XMLGregorianCalendar dataHoraEnvioInicial,
        @WebParam(name = "dataHoraEnvioFinal", targetNamespace = "")
        XMLGregorianCalendar dataHoraEnvioFinal,
        @WebParam(name = "dataHoraRecebimentoInicial", targetNamespace = "")
        XMLGregorianCalendar dataHoraRecebimentoInicial,
        @WebParam(name = "dataHoraRecebimentoFinal", targetNamespace = "")
        XMLGregorianCalendar dataHoraRecebimentoFinal,
        @WebParam(name = "nomeDoAnexo", targetNamespace = "")
        String nomeDoAnexo,
        @WebParam(name = "statusDoAnexo", targetNamespace = "")
        Integer statusDoAnexo,
        @WebParam(name = "conteudo", targetNamespace = "")
        String conteudo,
        @WebParam(name = "emailComAnexoOption", targetNamespace = "")
        Boolean emailComAnexoOption,
        @WebParam(name = "chkEmailNaoAssociado", targetNamespace = "")
        Boolean chkEmailNaoAssociado,
        @WebParam(name = "filterFlags", targetNamespace = "")
        FilterFlagsEmail filterFlags);

    /**
     * 
     * @param nome
     * @param codigoEmail
     * @return
     *     returns byte[]
     * @throws Exception_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarDadosAnexo", targetNamespace = "http://ws.email.evbenix.com/", className = "com.evbenix.email.ws.RetornarDadosAnexo")
    @ResponseWrapper(localName = "retornarDadosAnexoResponse", targetNamespace = "http://ws.email.evbenix.com/", className = "com.evbenix.email.ws.RetornarDadosAnexoResponse")
    public byte[] retornarDadosAnexo(
        @WebParam(name = "nome", targetNamespace = "")
        String nome,
        @WebParam(name = "codigoEmail", targetNamespace = "")
        Long codigoEmail)
        throws Exception_Exception
    ;

    /**
     * 
     * @param codigoPerfil
     * @param assunto
     * @param remetente
     * @param destinatario
     * @param conteudo
     * @param emailComAnexoOption
     * @param filterFlags
     * @param cc
     * @param chkEmailNaoAssociado
     * @param size
     * @param dataHoraEnvioFinal
     * @param dataHoraEnvioInicial
     * @param nomeDoAnexo
     * @param statusDoAnexo
     * @param dataHoraRecebimentoInicial
     * @param dataHoraRecebimentoFinal
     * @param offset
     * @return
     *     returns java.util.List<com.evbenix.email.ws.Email>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarEmails", targetNamespace = "http://ws.email.evbenix.com/", className = "com.evbenix.email.ws.RetornarEmails")
    @ResponseWrapper(localName = "retornarEmailsResponse", targetNamespace = "http://ws.email.evbenix.com/", className = "com.evbenix.email.ws.RetornarEmailsResponse")
    public List<Email> retornarEmails(
        @WebParam(name = "codigoPerfil", targetNamespace = "")
        Integer codigoPerfil,
        @WebParam(name = "remetente", targetNamespace = "")
        String remetente,
        @WebParam(name = "destinatario", targetNamespace = "")
        String destinatario,
        @WebParam(name = "cc", targetNamespace = "")
        String cc,
        @WebParam(name = "assunto", targetNamespace = "")
        String assunto,
        @WebParam(name = "dataHoraEnvioInicial", targetNamespace = "")
        XMLGregorianCalendar dataHoraEnvioInicial,
        @WebParam(name = "dataHoraEnvioFinal", targetNamespace = "")
        XMLGregorianCalendar dataHoraEnvioFinal,
        @WebParam(name = "dataHoraRecebimentoInicial", targetNamespace = "")
        XMLGregorianCalendar dataHoraRecebimentoInicial,
        @WebParam(name = "dataHoraRecebimentoFinal", targetNamespace = "")
        XMLGregorianCalendar dataHoraRecebimentoFinal,
        @WebParam(name = "nomeDoAnexo", targetNamespace = "")
        String nomeDoAnexo,
        @WebParam(name = "statusDoAnexo", targetNamespace = "")
        Integer statusDoAnexo,
        @WebParam(name = "conteudo", targetNamespace = "")
        String conteudo,
        @WebParam(name = "size", targetNamespace = "")
        Integer size,
        @WebParam(name = "offset", targetNamespace = "")
        Integer offset,
        @WebParam(name = "emailComAnexoOption", targetNamespace = "")
        Boolean emailComAnexoOption,
        @WebParam(name = "chkEmailNaoAssociado", targetNamespace = "")
        Boolean chkEmailNaoAssociado,
        @WebParam(name = "filterFlags", targetNamespace = "")
        FilterFlagsEmail filterFlags);

    /**
     * 
     * @param codigoPerfil
     * @param assunto
     * @param remetente
     * @param destinatario
     * @param conteudo
     * @param emailComAnexoOption
     * @param filterFlags
     * @param cc
     * @param chkEmailNaoAssociado
     * @param size
     * @param dataHoraEnvioFinal
     * @param dataHoraEnvioInicial
     * @param nomeDoAnexo
     * @param statusDoAnexo
     * @param dataHoraRecebimentoInicial
     * @param dataHoraRecebimentoFinal
     * @param offset
     * @throws Exception_Exception
     */
    @WebMethod
    @RequestWrapper(localName = "excluirEmailsFiltro", targetNamespace = "http://ws.email.evbenix.com/", className = "com.evbenix.email.ws.ExcluirEmailsFiltro")
    @ResponseWrapper(localName = "excluirEmailsFiltroResponse", targetNamespace = "http://ws.email.evbenix.com/", className = "com.evbenix.email.ws.ExcluirEmailsFiltroResponse")
    public void excluirEmailsFiltro(
        @WebParam(name = "codigoPerfil", targetNamespace = "")
        Integer codigoPerfil,
        @WebParam(name = "remetente", targetNamespace = "")
        String remetente,
        @WebParam(name = "destinatario", targetNamespace = "")
        String destinatario,
        @WebParam(name = "cc", targetNamespace = "")
        String cc,
        @WebParam(name = "assunto", targetNamespace = "")
        String assunto,
        @WebParam(name = "dataHoraEnvioInicial", targetNamespace = "")
        XMLGregorianCalendar dataHoraEnvioInicial,
        @WebParam(name = "dataHoraEnvioFinal", targetNamespace = "")
        XMLGregorianCalendar dataHoraEnvioFinal,
        @WebParam(name = "dataHoraRecebimentoInicial", targetNamespace = "")
        XMLGregorianCalendar dataHoraRecebimentoInicial,
        @WebParam(name = "dataHoraRecebimentoFinal", targetNamespace = "")
        XMLGregorianCalendar dataHoraRecebimentoFinal,
        @WebParam(name = "nomeDoAnexo", targetNamespace = "")
        String nomeDoAnexo,
        @WebParam(name = "statusDoAnexo", targetNamespace = "")
        Integer statusDoAnexo,
        @WebParam(name = "conteudo", targetNamespace = "")
        String conteudo,
        @WebParam(name = "size", targetNamespace = "")
        Integer size,
        @WebParam(name = "offset", targetNamespace = "")
        Integer offset,
        @WebParam(name = "emailComAnexoOption", targetNamespace = "")
        Boolean emailComAnexoOption,
        @WebParam(name = "chkEmailNaoAssociado", targetNamespace = "")
        Boolean chkEmailNaoAssociado,
        @WebParam(name = "filterFlags", targetNamespace = "")
        FilterFlagsEmail filterFlags)
        throws Exception_Exception
    ;

    /**
     * 
     * @param codigoPerfil
     * @param assunto
     * @param remetente
     * @param destinatario
     * @param conteudo
     * @param emailComAnexoOption
     * @param filterFlags
     * @param cc
     * @param chkEmailNaoAssociado
     * @param size
     * @param dataHoraEnvioFinal
     * @param dataHoraEnvioInicial
     * @param nomeDoAnexo
     * @param statusDoAnexo
     * @param dataHoraRecebimentoInicial
     * @param dataHoraRecebimentoFinal
     * @param offset
     * @throws Exception_Exception
     */
    @WebMethod
    @RequestWrapper(localName = "reprocessarEmailsFiltro", targetNamespace = "http://ws.email.evbenix.com/", className = "com.evbenix.email.ws.ReprocessarEmailsFiltro")
    @ResponseWrapper(localName = "reprocessarEmailsFiltroResponse", targetNamespace = "http://ws.email.evbenix.com/", className = "com.evbenix.email.ws.ReprocessarEmailsFiltroResponse")
    public void reprocessarEmailsFiltro(
        @WebParam(name = "codigoPerfil", targetNamespace = "")
        Integer codigoPerfil,
        @WebParam(name = "remetente", targetNamespace = "")
        String remetente,
        @WebParam(name = "destinatario", targetNamespace = "")
        String destinatario,
        @WebParam(name = "cc", targetNamespace = "")
        String cc,
        @WebParam(name = "assunto", targetNamespace = "")
        String assunto,
        @WebParam(name = "dataHoraEnvioInicial", targetNamespace = "")
        XMLGregorianCalendar dataHoraEnvioInicial,
        @WebParam(name = "dataHoraEnvioFinal", targetNamespace = "")
        XMLGregorianCalendar dataHoraEnvioFinal,
        @WebParam(name = "dataHoraRecebimentoInicial", targetNamespace = "")
        XMLGregorianCalendar dataHoraRecebimentoInicial,
        @WebParam(name = "dataHoraRecebimentoFinal", targetNamespace = "")
        XMLGregorianCalendar dataHoraRecebimentoFinal,
        @WebParam(name = "nomeDoAnexo", targetNamespace = "")
        String nomeDoAnexo,
        @WebParam(name = "statusDoAnexo", targetNamespace = "")
        Integer statusDoAnexo,
        @WebParam(name = "conteudo", targetNamespace = "")
        String conteudo,
        @WebParam(name = "size", targetNamespace = "")
        Integer size,
        @WebParam(name = "offset", targetNamespace = "")
        Integer offset,
        @WebParam(name = "emailComAnexoOption", targetNamespace = "")
        Boolean emailComAnexoOption,
        @WebParam(name = "chkEmailNaoAssociado", targetNamespace = "")
        Boolean chkEmailNaoAssociado,
        @WebParam(name = "filterFlags", targetNamespace = "")
        FilterFlagsEmail filterFlags)
        throws Exception_Exception
    ;

    /**
     * 
     * @param codigoEmails
     * @throws Exception_Exception
     */
    @WebMethod
    @RequestWrapper(localName = "reprocessarEmails", targetNamespace = "http://ws.email.evbenix.com/", className = "com.evbenix.email.ws.ReprocessarEmails")
    @ResponseWrapper(localName = "reprocessarEmailsResponse", targetNamespace = "http://ws.email.evbenix.com/", className = "com.evbenix.email.ws.ReprocessarEmailsResponse")
    public void reprocessarEmails(
        @WebParam(name = "codigos", targetNamespace = "")
        List<Long> codigoEmails)
        throws Exception_Exception
    ;

}
