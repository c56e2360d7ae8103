/*
 * Client contract for the login web service. Each method is a SOAP operation in document/literal
 * wrapped style. A call on the proxy from UsuarioWSService.getUsuarioWSPort is marshalled into the
 * request wrapper class its annotations name, and the reply is unmarshalled from the matching
 * response wrapper. The operations cover connect and disconnect notices, single and filtered user
 * lookup, counting, registration, deletion, password change and two kinds of authentication. Wire
 * element names come from the annotation strings, not the Java parameter names. Renaming a Java
 * parameter is harmless, but editing a name or namespace string breaks the match with the server.
 */
package com.evbenix.sped.ws.login;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://login.ws.sped.evbenix.com/", name = "UsuarioWS")
@XmlSeeAlso({ com.evbenix.sped.ws.login.ObjectFactory.class })
public interface UsuarioWS {

    // There is no @WebResult, so the response wrapper carries no value. Returning normally only
    // means the server answered without a fault.
    @WebMethod
    @RequestWrapper(localName = "desconectou", targetNamespace = "http://login.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.login.Desconectou")
    @ResponseWrapper(localName = "desconectouResponse", targetNamespace = "http://login.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.login.DesconectouResponse")
    public void desconectou(
            @WebParam(name = "identificadorUsuario", targetNamespace = "")
                    String identificadorUsuario);

    // The value travels in an element literally named arg0, and the server matches that string, so
    // it must stay arg0 whatever the Java parameter is called.
    @WebMethod
    @RequestWrapper(localName = "excluirUsuario", targetNamespace = "http://login.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.login.ExcluirUsuario")
    @ResponseWrapper(localName = "excluirUsuarioResponse", targetNamespace = "http://login.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.login.ExcluirUsuarioResponse")
    public void excluirUsuario(
            @WebParam(name = "arg0", targetNamespace = "")
                    String arg0);

    // All four arguments are boxed types, so each may be passed as null. The returned list is
    // built from the repeated return elements of RetornarUsuariosResponse.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarUsuarios", targetNamespace = "http://login.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.login.RetornarUsuarios")
    @ResponseWrapper(localName = "retornarUsuariosResponse", targetNamespace = "http://login.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.login.RetornarUsuariosResponse")
    public java.util.List<com.evbenix.sped.ws.login.Usuario> retornarUsuarios(
            @WebParam(name = "nome", targetNamespace = "")
                    java.lang.String nome,
            @WebParam(name = "login", targetNamespace = "")
                    java.lang.String login,
            @WebParam(name = "registro", targetNamespace = "")
                    java.lang.Integer registro,
            @WebParam(name = "quantidade", targetNamespace = "")
                    java.lang.Integer quantidade);

    // A server fault declared as EmitenteNotFoundException reaches the caller as the checked
    // EmitenteNotFoundException_Exception. No other operation in this interface declares a fault,
    // so their server errors surface only as unchecked exceptions.
    @WebMethod
    @RequestWrapper(localName = "cadastrarUsuario", targetNamespace = "http://login.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.login.CadastrarUsuario")
    @ResponseWrapper(localName = "cadastrarUsuarioResponse", targetNamespace = "http://login.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.login.CadastrarUsuarioResponse")
    public void cadastrarUsuario(
            @WebParam(name = "usuario", targetNamespace = "")
                    com.evbenix.sped.ws.login.Usuario usuario)
            throws EmitenteNotFoundException_Exception
    ;

    // The user is read from the single return element, and it is null if the response omits that
    // element.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarUsuario", targetNamespace = "http://login.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.login.RetornarUsuario")
    @ResponseWrapper(localName = "retornarUsuarioResponse", targetNamespace = "http://login.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.login.RetornarUsuarioResponse")
    public com.evbenix.sped.ws.login.Usuario retornarUsuario(
            @WebParam(name = "identificador", targetNamespace = "")
                    java.lang.String identificador);

    // The result is a primitive boolean, unlike the boxed count below. It is a separate server
    // operation from autenticar even though the parameters are the same.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "autenticarAdministrador", targetNamespace = "http://login.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.login.AutenticarAdministrador")
    @ResponseWrapper(localName = "autenticarAdministradorResponse", targetNamespace = "http://login.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.login.AutenticarAdministradorResponse")
    public boolean autenticarAdministrador(
            @WebParam(name = "identificador", targetNamespace = "")
                    java.lang.String identificador,
            @WebParam(name = "senha", targetNamespace = "")
                    java.lang.String senha);

    // This is the counterpart of desconectou. Both send the identifier under the element name
    // identificadorUsuario, while the lookups use identificador.
    @WebMethod
    @RequestWrapper(localName = "conectou", targetNamespace = "http://login.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.login.Conectou")
    @ResponseWrapper(localName = "conectouResponse", targetNamespace = "http://login.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.login.ConectouResponse")
    public void conectou(
            @WebParam(name = "identificadorUsuario", targetNamespace = "")
                    java.lang.String identificadorUsuario);

    // Both passwords are Strings in a fixed wrapper order, so swapping senhaAntiga and senhaNova
    // at a call site compiles without complaint.
    @WebMethod
    @RequestWrapper(localName = "alterarSenha", targetNamespace = "http://login.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.login.AlterarSenha")
    @ResponseWrapper(localName = "alterarSenhaResponse", targetNamespace = "http://login.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.login.AlterarSenhaResponse")
    public void alterarSenha(
            @WebParam(name = "identificador", targetNamespace = "")
                    java.lang.String identificador,
            @WebParam(name = "senhaAntiga", targetNamespace = "")
                    java.lang.String senhaAntiga,
            @WebParam(name = "senhaNova", targetNamespace = "")
                    java.lang.String senhaNova);

    // The element names identificador and senha must match the server's wrapper exactly, because a
    // mismatch leaves the server-side fields unset.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "autenticar", targetNamespace = "http://login.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.login.Autenticar")
    @ResponseWrapper(localName = "autenticarResponse", targetNamespace = "http://login.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.login.AutenticarResponse")
    public boolean autenticar(
            @WebParam(name = "identificador", targetNamespace = "")
                    java.lang.String identificador,
            @WebParam(name = "senha", targetNamespace = "")
                    java.lang.String senha);

    // Takes the nome and login filters of retornarUsuarios without registro and quantidade. The
    // result is a boxed Long, so a missing return element yields null rather than 0.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarQuantidadeUsuarios", targetNamespace = "http://login.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.login.RetornarQuantidadeUsuarios")
    @ResponseWrapper(localName = "retornarQuantidadeUsuariosResponse", targetNamespace = "http://login.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.login.RetornarQuantidadeUsuariosResponse")
    public java.lang.Long retornarQuantidadeUsuarios(
            @WebParam(name = "nome", targetNamespace = "")
                    java.lang.String nome,
            @WebParam(name = "login", targetNamespace = "")
                    java.lang.String login);

}
