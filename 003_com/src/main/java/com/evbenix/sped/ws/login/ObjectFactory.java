/*
 * Gives JAXB the constructors and top-level element bindings for the XML messages of a login
 * service. The no-argument create methods return fresh, empty objects for the binding runtime or a
 * caller to fill in. The one-argument create methods wrap an already built object in a JAXBElement
 * tagged with one of the static QNames. That tag gives the object its outer element name when
 * marshalled, and lets an incoming element be matched back to its Java class when unmarshalled.
 * Operation names appear as a request element and a matching element with a Response suffix, plus
 * one element for the fault type.
 */
package com.evbenix.sped.ws.login;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * The registry annotation is what lets a JAXBContext built on this package or class find both
 * groups of create methods. Without it, the element declarations below are not picked up, and
 * these elements could not be mapped.
 */
@XmlRegistry
public class ObjectFactory {
	
	/**
	 * Every QName here uses the same namespace string as the annotations below, and each one is
	 * used by exactly one wrapper method. Changing the namespace or local part in only one of the
	 * two places makes the annotation and the produced JAXBElement name different elements.
	 */
	private final static QName _ExcluirUsuarioResponse_QNAME = new QName("http://login.ws.sped.evbenix.com/", "excluirUsuarioResponse");
	private final static QName _Autenticar_QNAME = new QName("http://login.ws.sped.evbenix.com/", "autenticar");
	private final static QName _AutenticarAdministrador_QNAME = new QName("http://login.ws.sped.evbenix.com/", "autenticarAdministrador");
	private final static QName _AutenticarAdministradorResponse_QNAME = new QName("http://login.ws.sped.evbenix.com/", "autenticarAdministradorResponse");
	private final static QName _RetornarQuantidadeUsuarios_QNAME = new QName("http://login.ws.sped.evbenix.com/", "retornarQuantidadeUsuarios");
	/**
	 * Unlike its neighbours, this local part starts with an upper-case letter and matches the
	 * class name. Keep it exactly as it is, or the fault element will not match what the other
	 * side sends.
	 */
	private final static QName _EmitenteNotFoundException_QNAME = new QName("http://login.ws.sped.evbenix.com/", "EmitenteNotFoundException");
	private final static QName _RetornarUsuarios_QNAME = new QName("http://login.ws.sped.evbenix.com/", "retornarUsuarios");
	private final static QName _ExcluirUsuario_QNAME = new QName("http://login.ws.sped.evbenix.com/", "excluirUsuario");
	private final static QName _RetornarQuantidadeUsuariosResponse_QNAME = new QName("http://login.ws.sped.evbenix.com/", "retornarQuantidadeUsuariosResponse");
	private final static QName _AutenticarResponse_QNAME = new QName("http://login.ws.sped.evbenix.com/", "autenticarResponse");
	private final static QName _RetornarUsuariosResponse_QNAME = new QName("http://login.ws.sped.evbenix.com/", "retornarUsuariosResponse");
	private final static QName _RetornarUsuarioResponse_QNAME = new QName("http://login.ws.sped.evbenix.com/", "retornarUsuarioResponse");
	private final static QName _CadastrarUsuarioResponse_QNAME = new QName("http://login.ws.sped.evbenix.com/", "cadastrarUsuarioResponse");
	private final static QName _RetornarUsuario_QNAME = new QName("http://login.ws.sped.evbenix.com/", "retornarUsuario");
	private final static QName _AlterarSenhaResponse_QNAME = new QName("http://login.ws.sped.evbenix.com/", "alterarSenhaResponse");
	private final static QName _AlterarSenha_QNAME = new QName("http://login.ws.sped.evbenix.com/", "alterarSenha");
	private final static QName _CadastrarUsuario_QNAME = new QName("http://login.ws.sped.evbenix.com/", "cadastrarUsuario");
	
	/**
	 * Each no-argument method just calls the public constructor, so the object comes back with
	 * whatever defaults that class sets itself. JAXB may call these methods while unmarshalling,
	 * so they must not need arguments or throw.
	 */
	public ParametroEmitente createParametroEmitente() {
        return new ParametroEmitente();
    }
	public AlterarSenhaResponse createAlterarSenhaResponse() {
        return new AlterarSenhaResponse();
    }
	public AutenticarAdministrador createAutenticarAdministrador() {
        return new AutenticarAdministrador();
    }
	/**
	 * This factory only builds the exception object; it does not throw it. Throwing and mapping it
	 * to a fault is left to whatever code uses the instance.
	 */
	public EmitenteNotFoundException createEmitenteNotFoundException() {
        return new EmitenteNotFoundException();
    }
	public RetornarUsuariosResponse createRetornarUsuariosResponse() {
        return new RetornarUsuariosResponse();
    }
	public RetornarUsuarioResponse createRetornarUsuarioResponse() {
        return new RetornarUsuarioResponse();
    }
	public Autenticar createAutenticar() {
        return new Autenticar();
    }
	public RetornarUsuarios createRetornarUsuarios() {
        return new RetornarUsuarios();
    }
	/**
	 * ParametroEmitente, Perfil, Autenticacao, Usuario, Menu, Emitente and Fila have only a
	 * no-argument creator here and no element declaration. So they can be built, but this registry
	 * gives them no top-level tag of their own.
	 */
	public Perfil createPerfil() {
        return new Perfil();
    }
	public ExcluirUsuarioResponse createExcluirUsuarioResponse() {
        return new ExcluirUsuarioResponse();
    }
	public Autenticacao createAutenticacao() {
        return new Autenticacao();
    }
	public Usuario createUsuario() {
        return new Usuario();
    }
	public AlterarSenha createAlterarSenha() {
        return new AlterarSenha();
    }
	public ExcluirUsuario createExcluirUsuario() {
        return new ExcluirUsuario();
    }
	public Menu createMenu() {
        return new Menu();
    }
	public RetornarQuantidadeUsuariosResponse createRetornarQuantidadeUsuariosResponse() {
        return new RetornarQuantidadeUsuariosResponse();
    }
	public Emitente createEmitente() {
        return new Emitente();
    }
	public RetornarUsuario createRetornarUsuario() {
        return new RetornarUsuario();
    }
	public CadastrarUsuario createCadastrarUsuario() {
        return new CadastrarUsuario();
    }
	public AutenticarResponse createAutenticarResponse() {
        return new AutenticarResponse();
    }
	public AutenticarAdministradorResponse createAutenticarAdministradorResponse() {
        return new AutenticarAdministradorResponse();
    }
	/**
	 * The name-only creators end here. The methods below overload these same names with a single
	 * parameter, so a caller picks the plain instance or the wrapped element by whether it passes
	 * an argument.
	 */
	public Fila createFila() {
        return new Fila();
    }
	public CadastrarUsuarioResponse createCadastrarUsuarioResponse() {
        return new CadastrarUsuarioResponse();
    }
	public RetornarQuantidadeUsuarios createRetornarQuantidadeUsuarios() {
        return new RetornarQuantidadeUsuarios();
    }
	
	
	/**
	 * Each wrapper passes null as the scope, which makes the element global rather than local to
	 * an enclosing class. The wrapped value is stored as given, so later changes to the object
	 * show up in the element.
	 */
	@XmlElementDecl(namespace = "http://login.ws.sped.evbenix.com/", name = "excluirUsuarioResponse")
    public JAXBElement<ExcluirUsuarioResponse> createExcluirUsuarioResponse(ExcluirUsuarioResponse value) {
        return new JAXBElement<ExcluirUsuarioResponse>(_ExcluirUsuarioResponse_QNAME, ExcluirUsuarioResponse.class, null, value);
    }
	
	/**
	 * For example, marshalling createAutenticar(a) writes a as an element named autenticar in the
	 * shared namespace. When the same element is read back, JAXB routes it through this
	 * declaration to an Autenticar.
	 */
	@XmlElementDecl(namespace = "http://login.ws.sped.evbenix.com/", name = "autenticar")
    public JAXBElement<Autenticar> createAutenticar(Autenticar value) {
        return new JAXBElement<Autenticar>(_Autenticar_QNAME, Autenticar.class, null, value);
    }
	
	@XmlElementDecl(namespace = "http://login.ws.sped.evbenix.com/", name = "autenticarAdministrador")
    public JAXBElement<AutenticarAdministrador> createAutenticarAdministrador(AutenticarAdministrador value) {
        return new JAXBElement<AutenticarAdministrador>(_AutenticarAdministrador_QNAME, AutenticarAdministrador.class, null, value);
    }
	
	/**
	 * The Response counterpart has its own declaration. A reply is therefore told apart from its
	 * request by element name alone, even though both travel as separate classes.
	 */
	@XmlElementDecl(namespace = "http://login.ws.sped.evbenix.com/", name = "autenticarAdministradorResponse")
    public JAXBElement<AutenticarAdministradorResponse> createAutenticarAdministradorResponse(AutenticarAdministradorResponse value) {
        return new JAXBElement<AutenticarAdministradorResponse>(_AutenticarAdministradorResponse_QNAME, AutenticarAdministradorResponse.class, null, value);
    }
	
	@XmlElementDecl(namespace = "http://login.ws.sped.evbenix.com/", name = "retornarQuantidadeUsuarios")
    public JAXBElement<RetornarQuantidadeUsuarios> createRetornarQuantidadeUsuarios(RetornarQuantidadeUsuarios value) {
        return new JAXBElement<RetornarQuantidadeUsuarios>(_RetornarQuantidadeUsuarios_QNAME, RetornarQuantidadeUsuarios.class, null, value);
    }
	
	/**
	 * This wraps the fault type like any other message. It lets a fault body be read or written
	 * through the same context, instead of only through Java exception handling.
	 */
	@XmlElementDecl(namespace = "http://login.ws.sped.evbenix.com/", name = "EmitenteNotFoundException")
    public JAXBElement<EmitenteNotFoundException> createEmitenteNotFoundException(EmitenteNotFoundException value) {
        return new JAXBElement<EmitenteNotFoundException>(_EmitenteNotFoundException_QNAME, EmitenteNotFoundException.class, null, value);
    }
	
	@XmlElementDecl(namespace = "http://login.ws.sped.evbenix.com/", name = "retornarUsuarios")
    public JAXBElement<RetornarUsuarios> createRetornarUsuarios(RetornarUsuarios value) {
        return new JAXBElement<RetornarUsuarios>(_RetornarUsuarios_QNAME, RetornarUsuarios.class, null, value);
    }
	
	@XmlElementDecl(namespace = "http://login.ws.sped.evbenix.com/", name = "excluirUsuario")
    public JAXBElement<ExcluirUsuario> createExcluirUsuario(ExcluirUsuario value) {
        return new JAXBElement<ExcluirUsuario>(_ExcluirUsuario_QNAME, ExcluirUsuario.class, null, value);
    }
	
	/**
	 * The declared type argument must be the same class as the generic parameter. A wrong class
	 * literal here would compile, but would break type checking inside the JAXBElement at runtime.
	 */
	@XmlElementDecl(namespace = "http://login.ws.sped.evbenix.com/", name = "retornarQuantidadeUsuariosResponse")
    public JAXBElement<RetornarQuantidadeUsuariosResponse> createRetornarQuantidadeUsuariosResponse(RetornarQuantidadeUsuariosResponse value) {
        return new JAXBElement<RetornarQuantidadeUsuariosResponse>(_RetornarQuantidadeUsuariosResponse_QNAME, RetornarQuantidadeUsuariosResponse.class, null, value);
    }
	
	@XmlElementDecl(namespace = "http://login.ws.sped.evbenix.com/", name = "autenticarResponse")
    public JAXBElement<AutenticarResponse> createAutenticarResponse(AutenticarResponse value) {
        return new JAXBElement<AutenticarResponse>(_AutenticarResponse_QNAME, AutenticarResponse.class, null, value);
    }
	
	@XmlElementDecl(namespace = "http://login.ws.sped.evbenix.com/", name = "retornarUsuariosResponse")
    public JAXBElement<RetornarUsuariosResponse> createRetornarUsuariosResponse(RetornarUsuariosResponse value) {
        return new JAXBElement<RetornarUsuariosResponse>(_RetornarUsuariosResponse_QNAME, RetornarUsuariosResponse.class, null, value);
    }
	
	@XmlElementDecl(namespace = "http://login.ws.sped.evbenix.com/", name = "retornarUsuarioResponse")
    public JAXBElement<RetornarUsuarioResponse> createRetornarUsuarioResponse(RetornarUsuarioResponse value) {
        return new JAXBElement<RetornarUsuarioResponse>(_RetornarUsuarioResponse_QNAME, RetornarUsuarioResponse.class, null, value);
    }
	
	@XmlElementDecl(namespace = "http://login.ws.sped.evbenix.com/", name = "cadastrarUsuarioResponse")
    public JAXBElement<CadastrarUsuarioResponse> createCadastrarUsuarioResponse(CadastrarUsuarioResponse value) {
        return new JAXBElement<CadastrarUsuarioResponse>(_CadastrarUsuarioResponse_QNAME, CadastrarUsuarioResponse.class, null, value);
    }
	
	/**
	 * The singular and plural user lookups (retornarUsuario and retornarUsuarios) are separate
	 * elements with separate QNames. Take care not to cross-wire the two constants when editing.
	 */
	@XmlElementDecl(namespace = "http://login.ws.sped.evbenix.com/", name = "retornarUsuario")
    public JAXBElement<RetornarUsuario> createRetornarUsuario(RetornarUsuario value) {
        return new JAXBElement<RetornarUsuario>(_RetornarUsuario_QNAME, RetornarUsuario.class, null, value);
    }
	
	@XmlElementDecl(namespace = "http://login.ws.sped.evbenix.com/", name = "alterarSenhaResponse")
    public JAXBElement<AlterarSenhaResponse> createAlterarSenhaResponse(AlterarSenhaResponse value) {
        return new JAXBElement<AlterarSenhaResponse>(_AlterarSenhaResponse_QNAME, AlterarSenhaResponse.class, null, value);
    }
	
	@XmlElementDecl(namespace = "http://login.ws.sped.evbenix.com/", name = "alterarSenha")
    public JAXBElement<AlterarSenha> createAlterarSenha(AlterarSenha value) {
        return new JAXBElement<AlterarSenha>(_AlterarSenha_QNAME, AlterarSenha.class, null, value);
    }
	
	/**
	 * This is the last wrapper. Adding an operation means adding a QName constant, a no-argument
	 * creator and an annotated wrapper together, all with the same namespace and local part.
	 */
	@XmlElementDecl(namespace = "http://login.ws.sped.evbenix.com/", name = "cadastrarUsuario")
    public JAXBElement<CadastrarUsuario> createCadastrarUsuario(CadastrarUsuario value) {
        return new JAXBElement<CadastrarUsuario>(_CadastrarUsuario_QNAME, CadastrarUsuario.class, null, value);
    }
	
	
}
