/*
 * Declares the SOAP operations that a client calls through the proxy returned by
 * EmailWSService.getEmailWSPort. Each method names a request wrapper class and a response wrapper
 * class. JAX-WS copies the arguments into the request wrapper's fields by element name and
 * marshals it with JAXB. It then unwraps the single response field as the return value, or returns
 * nothing for void operations. Operations that declare Exception_Exception raise a matching server
 * fault as that checked exception, and the others raise any SOAP fault as an unchecked
 * WebServiceException subclass. Arguments are positional, so two parameters of the same type can
 * be swapped without a compile error.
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

@WebService(name = "EmailWS", targetNamespace = "http://ws.email.evbenix.com/")
public interface EmailWS {

    /**
     * Each id in codigos becomes its own codigos element in an ExcluirEmails request. The
     * operation returns nothing, so a caller sees success only as the absence of an
     * Exception_Exception or a runtime fault.
     */
    @WebMethod
    @RequestWrapper(localName = "excluirEmails", targetNamespace = "http://ws.email.evbenix.com/", className = "com.evbenix.email.ws.ExcluirEmails")
    @ResponseWrapper(localName = "excluirEmailsResponse", targetNamespace = "http://ws.email.evbenix.com/", className = "com.evbenix.email.ws.ExcluirEmailsResponse")
    public void excluirEmails(
            @WebParam(name = "codigos", targetNamespace = "")
            List<Long> codigos)
            throws Exception_Exception;

    /**
     * Paging comes as offset then size, the reverse of retornarEmails and the filter operations.
     * For example, retornarAnexos(7L, null, null, null, 0, 20) sends offset 0 and size 20, but
     * writing the last two as 20, 0 compiles as well and sends offset 20 and size 0.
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
            @WebParam(name = "extensaoDoAnexo", targetNamespace = "")
            String extensaoDoAnexo,
            @WebParam(name = "statusDoAnexo", targetNamespace = "")
            Integer statusDoAnexo,
            @WebParam(name = "offset", targetNamespace = "")
            Integer offset,
            @WebParam(name = "size", targetNamespace = "")
            Integer size);

    /**
     * Takes the same first four arguments as retornarAnexos, in the same order, without offset and
     * size. The result is a boxed Integer, so unboxing it needs a null check.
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
            @WebParam(name = "extensaoDoAnexo", targetNamespace = "")
            String extensaoDoAnexo,
            @WebParam(name = "statusDoAnexo", targetNamespace = "")
            Integer statusDoAnexo);

    /**
     * Its single argument travels as an element named arg0, not codigoEmail as in the other
     * operations. The name has to stay arg0 to match the RetornarEmail wrapper.
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarEmail", targetNamespace = "http://ws.email.evbenix.com/", className = "com.evbenix.email.ws.RetornarEmail")
    @ResponseWrapper(localName = "retornarEmailResponse", targetNamespace = "http://ws.email.evbenix.com/", className = "com.evbenix.email.ws.RetornarEmailResponse")
    public Email retornarEmail(
            @WebParam(name = "arg0", targetNamespace = "")
            Long arg0)
            throws Exception_Exception;

    /**
     * Takes the first twelve arguments of retornarEmails in the same order and then
     * chkEmailSemAnexo, with no size or offset. chkEmailSemAnexo is a primitive boolean, so a
     * caller cannot leave it unset the way it can pass null for the other filters.
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarQuantidadeEmails", targetNamespace = "http://ws.email.evbenix.com/", className = "com.evbenix.email.ws.RetornarQuantidadeEmails")
    @ResponseWrapper(localName = "retornarQuantidadeEmailsResponse", targetNamespace = "http://ws.email.evbenix.com/", className = "com.evbenix.email.ws.RetornarQuantidadeEmailsResponse")
    public Integer retornarQuantidadeEmails(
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
            @WebParam(name = "extensaoDoAnexo", targetNamespace = "")
            String extensaoDoAnexo,
            @WebParam(name = "statusDoAnexo", targetNamespace = "")
            Integer statusDoAnexo,
            @WebParam(name = "conteudo", targetNamespace = "")
            String conteudo,
            @WebParam(name = "chkEmailSemAnexo", targetNamespace = "")
            boolean chkEmailSemAnexo);

    /**
     * The byte array travels as base64 text inside the response, so the whole content is decoded
     * into memory at once and takes about four thirds of its size on the wire. The arguments come
     * in the same nome, codigoEmail order as excluirAnexo.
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
            throws Exception_Exception;

    /**
     * Arguments go in as nome then codigoEmail, the order in which ExcluirAnexo lists them. The
     * boolean result is ExcluirAnexoResponse's return field.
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
            throws Exception_Exception;

    /**
     * Paging comes as size then offset here and in the two filter operations below, unlike
     * retornarAnexos. For example, passing 50, 100 as the last two boxed arguments asks for size
     * 50 at offset 100. The fifteen parameters match reprocessarEmailsFiltro and
     * excluirEmailsFiltro one for one, so one set of filter values can be passed unchanged to all
     * three.
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarEmails", targetNamespace = "http://ws.email.evbenix.com/", className = "com.evbenix.email.ws.RetornarEmails")
    @ResponseWrapper(localName = "retornarEmailsResponse", targetNamespace = "http://ws.email.evbenix.com/", className = "com.evbenix.email.ws.RetornarEmailsResponse")
    public List<Email> retornarEmails(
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
            @WebParam(name = "extensaoDoAnexo", targetNamespace = "")
            String extensaoDoAnexo,
            @WebParam(name = "statusDoAnexo", targetNamespace = "")
            Integer statusDoAnexo,
            @WebParam(name = "conteudo", targetNamespace = "")
            String conteudo,
            @WebParam(name = "size", targetNamespace = "")
            Integer size,
            @WebParam(name = "offset", targetNamespace = "")
            Integer offset,
            @WebParam(name = "chkEmailSemAnexo", targetNamespace = "")
            boolean chkEmailSemAnexo);

    /**
     * Has the same single list argument and wrapper shape as excluirEmails, under the
     * ReprocessarEmails wrapper, and returns nothing.
     */
    @WebMethod
    @RequestWrapper(localName = "reprocessarEmails", targetNamespace = "http://ws.email.evbenix.com/", className = "com.evbenix.email.ws.ReprocessarEmails")
    @ResponseWrapper(localName = "reprocessarEmailsResponse", targetNamespace = "http://ws.email.evbenix.com/", className = "com.evbenix.email.ws.ReprocessarEmailsResponse")
    public void reprocessarEmails(
            @WebParam(name = "codigos", targetNamespace = "")
            List<Long> codigos)
            throws Exception_Exception;

    /**
     * Takes exactly the parameters of retornarEmails in the same order, including size then
     * offset. It returns nothing, and a declared server fault arrives as Exception_Exception.
     */
    @WebMethod
    @RequestWrapper(localName = "reprocessarEmailsFiltro", targetNamespace = "http://ws.email.evbenix.com/", className = "com.evbenix.email.ws.ReprocessarEmailsFiltro")
    @ResponseWrapper(localName = "reprocessarEmailsFiltroResponse", targetNamespace = "http://ws.email.evbenix.com/", className = "com.evbenix.email.ws.ReprocessarEmailsFiltroResponse")
    public void reprocessarEmailsFiltro(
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
            @WebParam(name = "extensaoDoAnexo", targetNamespace = "")
            String extensaoDoAnexo,
            @WebParam(name = "statusDoAnexo", targetNamespace = "")
            Integer statusDoAnexo,
            @WebParam(name = "conteudo", targetNamespace = "")
            String conteudo,
            @WebParam(name = "size", targetNamespace = "")
            Integer size,
            @WebParam(name = "offset", targetNamespace = "")
            Integer offset,
            @WebParam(name = "chkEmailSemAnexo", targetNamespace = "")
            boolean chkEmailSemAnexo)
            throws Exception_Exception;

    /**
     * The fifteen arguments are copied field by field into ExcluirEmailsFiltro, whose propOrder
     * lists them in this same order. The empty ExcluirEmailsFiltroResponse carries nothing back.
     */
    @WebMethod
    @RequestWrapper(localName = "excluirEmailsFiltro", targetNamespace = "http://ws.email.evbenix.com/", className = "com.evbenix.email.ws.ExcluirEmailsFiltro")
    @ResponseWrapper(localName = "excluirEmailsFiltroResponse", targetNamespace = "http://ws.email.evbenix.com/", className = "com.evbenix.email.ws.ExcluirEmailsFiltroResponse")
    public void excluirEmailsFiltro(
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
            @WebParam(name = "extensaoDoAnexo", targetNamespace = "")
            String extensaoDoAnexo,
            @WebParam(name = "statusDoAnexo", targetNamespace = "")
            Integer statusDoAnexo,
            @WebParam(name = "conteudo", targetNamespace = "")
            String conteudo,
            @WebParam(name = "size", targetNamespace = "")
            Integer size,
            @WebParam(name = "offset", targetNamespace = "")
            Integer offset,
            @WebParam(name = "chkEmailSemAnexo", targetNamespace = "")
            boolean chkEmailSemAnexo)
            throws Exception_Exception;

}
