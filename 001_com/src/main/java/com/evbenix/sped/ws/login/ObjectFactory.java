/*
 * Maps the XML elements of the login web service namespace to Java types so that a JAXB context
 * can marshal and unmarshal its messages. JAXB finds the class through its registry annotation. It
 * uses the no-argument create methods to build bean instances and the annotated one-argument
 * methods to learn which element name wraps which type. Each element-declaring method pairs one of
 * the static QName constants with the matching class and wraps the value it is given in a
 * JAXBElement. The class has no mutable state, and the QName constants are immutable and built
 * once when the class loads.
 */
package com.evbenix.sped.ws.login;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * The registry annotation is what makes a JAXB context built on this package or class read the
 * factory's methods. Without it the element declarations below would not be registered, and
 * elements such as autenticar could not be unmarshalled to their types.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Each constant combines the service namespace with one element's local name. The annotation
     * registers the mapping, while the constant is the name put on the JAXBElements this class
     * creates, so the namespace and local name must stay identical to those in the matching
     * element declaration annotation.
     */
    private static final QName _ExcluirUsuarioResponse_QNAME = new QName("http://login.ws.sped.evbenix.com/",
            "excluirUsuarioResponse");
    private static final QName _AutenticarAdministrador_QNAME = new QName("http://login.ws.sped.evbenix.com/",
            "autenticarAdministrador");
    private static final QName _Autenticar_QNAME = new QName("http://login.ws.sped.evbenix.com/", "autenticar");
    private static final QName _AutenticarAdministradorResponse_QNAME = new QName("http://login.ws.sped.evbenix.com/",
            "autenticarAdministradorResponse");
    private static final QName _RetornarQuantidadeUsuarios_QNAME = new QName("http://login.ws.sped.evbenix.com/",
            "retornarQuantidadeUsuarios");
    private static final QName _Conectou_QNAME = new QName("http://login.ws.sped.evbenix.com/", "conectou");
    /**
     * The local part here starts with an upper-case letter, unlike the operation elements. XML
     * names are case sensitive, so it must be kept exactly as written to match elements of that
     * name.
     */
    private static final QName _EmitenteNotFoundException_QNAME = new QName("http://login.ws.sped.evbenix.com/",
            "EmitenteNotFoundException");
    private static final QName _RetornarUsuarios_QNAME = new QName("http://login.ws.sped.evbenix.com/",
            "retornarUsuarios");
    private static final QName _ExcluirUsuario_QNAME = new QName("http://login.ws.sped.evbenix.com/", "excluirUsuario");
    private static final QName _RetornarQuantidadeUsuariosResponse_QNAME = new QName(
            "http://login.ws.sped.evbenix.com/", "retornarQuantidadeUsuariosResponse");
    private static final QName _AutenticarResponse_QNAME = new QName("http://login.ws.sped.evbenix.com/",
            "autenticarResponse");
    private static final QName _RetornarUsuariosResponse_QNAME = new QName("http://login.ws.sped.evbenix.com/",
            "retornarUsuariosResponse");
    private static final QName _RetornarUsuarioResponse_QNAME = new QName("http://login.ws.sped.evbenix.com/",
            "retornarUsuarioResponse");
    private static final QName _CadastrarUsuarioResponse_QNAME = new QName("http://login.ws.sped.evbenix.com/",
            "cadastrarUsuarioResponse");
    private static final QName _RetornarUsuario_QNAME = new QName("http://login.ws.sped.evbenix.com/", "retornarUsuario");
    private static final QName _AlterarSenhaResponse_QNAME = new QName("http://login.ws.sped.evbenix.com/",
            "alterarSenhaResponse");
    private static final QName _ConectouResponse_QNAME = new QName("http://login.ws.sped.evbenix.com/",
            "conectouResponse");
    private static final QName _DesconectouResponse_QNAME = new QName("http://login.ws.sped.evbenix.com/",
            "desconectouResponse");
    private static final QName _Desconectou_QNAME = new QName("http://login.ws.sped.evbenix.com/", "desconectou");
    private static final QName _AlterarSenha_QNAME = new QName("http://login.ws.sped.evbenix.com/", "alterarSenha");
    private static final QName _CadastrarUsuario_QNAME = new QName("http://login.ws.sped.evbenix.com/",
            "cadastrarUsuario");

    /**
     * The public no-argument constructor lets JAXB and callers create the factory reflectively.
     * Since it holds no state, any number of instances behave the same.
     */
    public ObjectFactory() {
    }

    /**
     * Each no-argument create method returns a new, empty instance. JAXB can call these while
     * unmarshalling, and callers can use them to build request beans before filling in their
     * properties.
     */
    public Perfil createPerfil() {
        return new Perfil();
    }

    public RetornarUsuarios createRetornarUsuarios() {
        return new RetornarUsuarios();
    }

    public AutenticarAdministrador createAutenticarAdministrador() {
        return new AutenticarAdministrador();
    }

    public DesconectouResponse createDesconectouResponse() {
        return new DesconectouResponse();
    }

    public ExcluirUsuarioResponse createExcluirUsuarioResponse() {
        return new ExcluirUsuarioResponse();
    }

    /**
     * Autenticacao, like Perfil, Emitente, Usuario, Fila, Menu and ParametroEmitente, gets only an
     * instance factory here and no element declaration. This factory therefore gives it no
     * top-level element name of its own in the namespace.
     */
    public Autenticacao createAutenticacao() {
        return new Autenticacao();
    }

    public Emitente createEmitente() {
        return new Emitente();
    }

    public Usuario createUsuario() {
        return new Usuario();
    }

    public ExcluirUsuario createExcluirUsuario() {
        return new ExcluirUsuario();
    }

    public RetornarUsuario createRetornarUsuario() {
        return new RetornarUsuario();
    }

    public RetornarQuantidadeUsuarios createRetornarQuantidadeUsuarios() {
        return new RetornarQuantidadeUsuarios();
    }

    public AutenticarAdministradorResponse createAutenticarAdministradorResponse() {
        return new AutenticarAdministradorResponse();
    }

    public AlterarSenha createAlterarSenha() {
        return new AlterarSenha();
    }

    public Desconectou createDesconectou() {
        return new Desconectou();
    }

    public AutenticarResponse createAutenticarResponse() {
        return new AutenticarResponse();
    }

    public Fila createFila() {
        return new Fila();
    }

    public EmitenteNotFoundException createEmitenteNotFoundException() {
        return new EmitenteNotFoundException();
    }

    public RetornarQuantidadeUsuariosResponse createRetornarQuantidadeUsuariosResponse() {
        return new RetornarQuantidadeUsuariosResponse();
    }

    public CadastrarUsuario createCadastrarUsuario() {
        return new CadastrarUsuario();
    }

    public RetornarUsuariosResponse createRetornarUsuariosResponse() {
        return new RetornarUsuariosResponse();
    }

    public Conectou createConectou() {
        return new Conectou();
    }

    public Menu createMenu() {
        return new Menu();
    }

    public ParametroEmitente createParametroEmitente() {
        return new ParametroEmitente();
    }

    public RetornarUsuarioResponse createRetornarUsuarioResponse() {
        return new RetornarUsuarioResponse();
    }

    public ConectouResponse createConectouResponse() {
        return new ConectouResponse();
    }

    public AlterarSenhaResponse createAlterarSenhaResponse() {
        return new AlterarSenhaResponse();
    }

    public Autenticar createAutenticar() {
        return new Autenticar();
    }

    public CadastrarUsuarioResponse createCadastrarUsuarioResponse() {
        return new CadastrarUsuarioResponse();
    }

    /**
     * Every element factory follows one pattern. The annotation tells JAXB that an element with
     * this namespace and local name holds an ExcluirUsuarioResponse, and the method wraps the
     * given value under the constant QName so that marshalling writes that element name. For
     * example, passing a filled ExcluirUsuarioResponse yields a JAXBElement named
     * excluirUsuarioResponse in the login namespace.
     */
    @XmlElementDecl(namespace = "http://login.ws.sped.evbenix.com/", name = "excluirUsuarioResponse")
    public JAXBElement<ExcluirUsuarioResponse> createExcluirUsuarioResponse(ExcluirUsuarioResponse value) {
        // The third argument is the scope. Passing null makes the declaration global, so the
        // element can appear at the top level rather than only inside one enclosing type. If the
        // value passed in is null, JAXBElement reports the element as nil.
        return new JAXBElement<ExcluirUsuarioResponse>(_ExcluirUsuarioResponse_QNAME, ExcluirUsuarioResponse.class,
                null, value);
    }

    /**
     * This overloads the no-argument createAutenticarAdministrador above, and Java picks between
     * them by parameter count. The zero-argument form builds the bean, while this form wraps an
     * existing bean as the autenticarAdministrador element.
     */
    @XmlElementDecl(namespace = "http://login.ws.sped.evbenix.com/", name = "autenticarAdministrador")
    public JAXBElement<AutenticarAdministrador> createAutenticarAdministrador(AutenticarAdministrador value) {
        return new JAXBElement<AutenticarAdministrador>(_AutenticarAdministrador_QNAME,
                AutenticarAdministrador.class, null, value);
    }

    @XmlElementDecl(namespace = "http://login.ws.sped.evbenix.com/", name = "autenticar")
    public JAXBElement<Autenticar> createAutenticar(Autenticar value) {
        return new JAXBElement<Autenticar>(_Autenticar_QNAME, Autenticar.class, null, value);
    }

    /**
     * Requests and responses use distinct element names. A response must be wrapped with this
     * method, not with the request factory, for JAXB to write autenticarAdministradorResponse
     * instead of autenticarAdministrador.
     */
    @XmlElementDecl(namespace = "http://login.ws.sped.evbenix.com/", name = "autenticarAdministradorResponse")
    public JAXBElement<AutenticarAdministradorResponse> createAutenticarAdministradorResponse(
            AutenticarAdministradorResponse value) {
        return new JAXBElement<AutenticarAdministradorResponse>(_AutenticarAdministradorResponse_QNAME,
                AutenticarAdministradorResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://login.ws.sped.evbenix.com/", name = "retornarQuantidadeUsuarios")
    public JAXBElement<RetornarQuantidadeUsuarios> createRetornarQuantidadeUsuarios(
            RetornarQuantidadeUsuarios value) {
        return new JAXBElement<RetornarQuantidadeUsuarios>(_RetornarQuantidadeUsuarios_QNAME,
                RetornarQuantidadeUsuarios.class, null, value);
    }

    @XmlElementDecl(namespace = "http://login.ws.sped.evbenix.com/", name = "conectou")
    public JAXBElement<Conectou> createConectou(Conectou value) {
        return new JAXBElement<Conectou>(_Conectou_QNAME, Conectou.class, null, value);
    }

    /**
     * This wraps a bean as the EmitenteNotFoundException element. The value has the same class
     * that createEmitenteNotFoundException builds, so the declared type and the JAXBElement type
     * parameter match.
     */
    @XmlElementDecl(namespace = "http://login.ws.sped.evbenix.com/", name = "EmitenteNotFoundException")
    public JAXBElement<EmitenteNotFoundException> createEmitenteNotFoundException(EmitenteNotFoundException value) {
        return new JAXBElement<EmitenteNotFoundException>(_EmitenteNotFoundException_QNAME,
                EmitenteNotFoundException.class, null, value);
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
     * The generic type argument, the class literal and the QName constant must all name the same
     * element and type. If they were mixed up, the annotation would declare one mapping while the
     * returned JAXBElement carried another name.
     */
    @XmlElementDecl(namespace = "http://login.ws.sped.evbenix.com/", name = "retornarQuantidadeUsuariosResponse")
    public JAXBElement<RetornarQuantidadeUsuariosResponse> createRetornarQuantidadeUsuariosResponse(
            RetornarQuantidadeUsuariosResponse value) {
        return new JAXBElement<RetornarQuantidadeUsuariosResponse>(_RetornarQuantidadeUsuariosResponse_QNAME,
                RetornarQuantidadeUsuariosResponse.class, null, value);
    }

    /**
     * JAXBElement keeps the declared type separately from the value. An instance passed here is
     * therefore written under the autenticarResponse name, with AutenticarResponse as its declared
     * type.
     */
    @XmlElementDecl(namespace = "http://login.ws.sped.evbenix.com/", name = "autenticarResponse")
    public JAXBElement<AutenticarResponse> createAutenticarResponse(AutenticarResponse value) {
        return new JAXBElement<AutenticarResponse>(_AutenticarResponse_QNAME, AutenticarResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://login.ws.sped.evbenix.com/", name = "retornarUsuariosResponse")
    public JAXBElement<RetornarUsuariosResponse> createRetornarUsuariosResponse(RetornarUsuariosResponse value) {
        return new JAXBElement<RetornarUsuariosResponse>(_RetornarUsuariosResponse_QNAME,
                RetornarUsuariosResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://login.ws.sped.evbenix.com/", name = "retornarUsuarioResponse")
    public JAXBElement<RetornarUsuarioResponse> createRetornarUsuarioResponse(RetornarUsuarioResponse value) {
        return new JAXBElement<RetornarUsuarioResponse>(_RetornarUsuarioResponse_QNAME, RetornarUsuarioResponse.class,
                null, value);
    }

    @XmlElementDecl(namespace = "http://login.ws.sped.evbenix.com/", name = "cadastrarUsuarioResponse")
    public JAXBElement<CadastrarUsuarioResponse> createCadastrarUsuarioResponse(CadastrarUsuarioResponse value) {
        return new JAXBElement<CadastrarUsuarioResponse>(_CadastrarUsuarioResponse_QNAME,
                CadastrarUsuarioResponse.class, null, value);
    }

    /**
     * Unlike retornarUsuarios above, this element holds the singular RetornarUsuario. The two
     * names differ only by a trailing letter, so each must be paired with its own constant and
     * class.
     */
    @XmlElementDecl(namespace = "http://login.ws.sped.evbenix.com/", name = "retornarUsuario")
    public JAXBElement<RetornarUsuario> createRetornarUsuario(RetornarUsuario value) {
        return new JAXBElement<RetornarUsuario>(_RetornarUsuario_QNAME, RetornarUsuario.class, null, value);
    }

    @XmlElementDecl(namespace = "http://login.ws.sped.evbenix.com/", name = "alterarSenhaResponse")
    public JAXBElement<AlterarSenhaResponse> createAlterarSenhaResponse(AlterarSenhaResponse value) {
        return new JAXBElement<AlterarSenhaResponse>(_AlterarSenhaResponse_QNAME, AlterarSenhaResponse.class, null,
                value);
    }

    @XmlElementDecl(namespace = "http://login.ws.sped.evbenix.com/", name = "conectouResponse")
    public JAXBElement<ConectouResponse> createConectouResponse(ConectouResponse value) {
        return new JAXBElement<ConectouResponse>(_ConectouResponse_QNAME, ConectouResponse.class, null, value);
    }

    /**
     * desconectouResponse and desconectou below follow the same wrap-under-constant pattern as
     * conectou and conectouResponse. They have no extra logic, so the factory does not validate
     * the wrapped value.
     */
    @XmlElementDecl(namespace = "http://login.ws.sped.evbenix.com/", name = "desconectouResponse")
    public JAXBElement<DesconectouResponse> createDesconectouResponse(DesconectouResponse value) {
        return new JAXBElement<DesconectouResponse>(_DesconectouResponse_QNAME, DesconectouResponse.class, null,
                value);
    }

    /**
     * This builds the element from the Desconectou constant and class. The method does no checks
     * of its own, so any Desconectou instance, whether empty or filled, is accepted.
     */
    @XmlElementDecl(namespace = "http://login.ws.sped.evbenix.com/", name = "desconectou")
    public JAXBElement<Desconectou> createDesconectou(Desconectou value) {
        return new JAXBElement<Desconectou>(_Desconectou_QNAME, Desconectou.class, null, value);
    }

    @XmlElementDecl(namespace = "http://login.ws.sped.evbenix.com/", name = "alterarSenha")
    public JAXBElement<AlterarSenha> createAlterarSenha(AlterarSenha value) {
        return new JAXBElement<AlterarSenha>(_AlterarSenha_QNAME, AlterarSenha.class, null, value);
    }

    /**
     * The last element factory wraps a CadastrarUsuario request bean under the cadastrarUsuario
     * element name. That bean can first be built with the no-argument createCadastrarUsuario and
     * then filled.
     */
    @XmlElementDecl(namespace = "http://login.ws.sped.evbenix.com/", name = "cadastrarUsuario")
    public JAXBElement<CadastrarUsuario> createCadastrarUsuario(CadastrarUsuario value) {
        return new JAXBElement<CadastrarUsuario>(_CadastrarUsuario_QNAME, CadastrarUsuario.class, null, value);
    }

}
