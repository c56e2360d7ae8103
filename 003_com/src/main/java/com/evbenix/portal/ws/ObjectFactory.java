package com.evbenix.portal.ws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.evbenix.portal.ws package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _RetornarXMLDocumentosPorEmpresa_QNAME = new QName("http://ws.portal.evbenix.com/", "retornarXMLDocumentosPorEmpresa");
    private final static QName _RetornarUsuarios_QNAME = new QName("http://ws.portal.evbenix.com/", "retornarUsuarios");
    private final static QName _RetornarEmpresas_QNAME = new QName("http://ws.portal.evbenix.com/", "retornarEmpresas");
    private final static QName _CadastrarEmpresa_QNAME = new QName("http://ws.portal.evbenix.com/", "cadastrarEmpresa");
    private final static QName _CadastrarEmpresaResponse_QNAME = new QName("http://ws.portal.evbenix.com/", "cadastrarEmpresaResponse");
    private final static QName _ExcluirUsuario_QNAME = new QName("http://ws.portal.evbenix.com/", "excluirUsuario");
    private final static QName _ExcluirEmpresaResponse_QNAME = new QName("http://ws.portal.evbenix.com/", "excluirEmpresaResponse");
    private final static QName _IsPublish_QNAME = new QName("http://ws.portal.evbenix.com/", "isPublish");
    private final static QName _ExcluirUsuarioResponse_QNAME = new QName("http://ws.portal.evbenix.com/", "excluirUsuarioResponse");
    private final static QName _Autenticar_QNAME = new QName("http://ws.portal.evbenix.com/", "autenticar");
    private final static QName _ExcluirEmpresa_QNAME = new QName("http://ws.portal.evbenix.com/", "excluirEmpresa");
    private final static QName _IsPublishResponse_QNAME = new QName("http://ws.portal.evbenix.com/", "isPublishResponse");
    private final static QName _RetornarDocumentosPorEmpresas_QNAME = new QName("http://ws.portal.evbenix.com/", "retornarDocumentosPorEmpresas");
    private final static QName _CadastrarUsuarioResponse_QNAME = new QName("http://ws.portal.evbenix.com/", "cadastrarUsuarioResponse");
    private final static QName _RetornarUsuario_QNAME = new QName("http://ws.portal.evbenix.com/", "retornarUsuario");
    private final static QName _RetornarEmpresasResponse_QNAME = new QName("http://ws.portal.evbenix.com/", "retornarEmpresasResponse");
    private final static QName _RetornarQuantidadeEmpresas_QNAME = new QName("http://ws.portal.evbenix.com/", "retornarQuantidadeEmpresas");
    private final static QName _RetornarUsuariosResponse_QNAME = new QName("http://ws.portal.evbenix.com/", "retornarUsuariosResponse");
    private final static QName _RetornarXMLDocumentosPorEmpresaResponse_QNAME = new QName("http://ws.portal.evbenix.com/", "retornarXMLDocumentosPorEmpresaResponse");
    private final static QName _RetornarUsuarioResponse_QNAME = new QName("http://ws.portal.evbenix.com/", "retornarUsuarioResponse");
    private final static QName _RetornarQuantidadeEmpresasResponse_QNAME = new QName("http://ws.portal.evbenix.com/", "retornarQuantidadeEmpresasResponse");
    private final static QName _AutenticarResponse_QNAME = new QName("http://ws.portal.evbenix.com/", "autenticarResponse");
    private final static QName _RetornarQuantidadeDocumentosPorEmpresasResponse_QNAME = new QName("http://ws.portal.evbenix.com/", "retornarQuantidadeDocumentosPorEmpresasResponse");
    private final static QName _RetornarQuantidadeUsuariosResponse_QNAME = new QName("http://ws.portal.evbenix.com/", "retornarQuantidadeUsuariosResponse");
    private final static QName _RetornarEmpresa_QNAME = new QName("http://ws.portal.evbenix.com/", "retornarEmpresa");
    private final static QName _RetornarQuantidadeUsuarios_QNAME = new QName("http://ws.portal.evbenix.com/", "retornarQuantidadeUsuarios");
    private final static QName _RetornarEmpresaResponse_QNAME = new QName("http://ws.portal.evbenix.com/", "retornarEmpresaResponse");
    private final static QName _AlterarSenha_QNAME = new QName("http://ws.portal.evbenix.com/", "alterarSenha");
    private final static QName _CadastrarUsuario_QNAME = new QName("http://ws.portal.evbenix.com/", "cadastrarUsuario");
    private final static QName _RetornarQuantidadeDocumentosPorEmpresas_QNAME = new QName("http://ws.portal.evbenix.com/", "retornarQuantidadeDocumentosPorEmpresas");
    private final static QName _RetornarDocumentosPorEmpresasResponse_QNAME = new QName("http://ws.portal.evbenix.com/", "retornarDocumentosPorEmpresasResponse");
    private final static QName _AlterarSenhaResponse_QNAME = new QName("http://ws.portal.evbenix.com/", "alterarSenhaResponse");
    private final static QName _RetornarXMLDocumentosPorEmpresaResponseReturn_QNAME = new QName("", "return");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.evbenix.portal.ws
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link CadastrarEmpresa }
     * 
     */
    public CadastrarEmpresa createCadastrarEmpresa() {
        // These no-argument factories each return a fresh, empty bean and keep no reference to it,
        // so two calls never share state. They sit beside same-named overloads that take a value.
        // Only the annotated overloads declare an XML element name, and that wrapper is what gives
        // a bean its tag when it is marshalled as a whole element.
        return new CadastrarEmpresa();
    }

    /**
     * Create an instance of {@link RetornarXMLDocumentosPorEmpresaResponse }
     * 
     */
    public RetornarXMLDocumentosPorEmpresaResponse createRetornarXMLDocumentosPorEmpresaResponse() {
        return new RetornarXMLDocumentosPorEmpresaResponse();
    }

    /**
     * Create an instance of {@link CadastrarEmpresaResponse }
     * 
     */
    public CadastrarEmpresaResponse createCadastrarEmpresaResponse() {
        return new CadastrarEmpresaResponse();
    }

    /**
     * Create an instance of {@link RetornarUsuarioResponse }
     * 
     */
    public RetornarUsuarioResponse createRetornarUsuarioResponse() {
        return new RetornarUsuarioResponse();
    }

    /**
     * Create an instance of {@link DadosResumidosDocumento }
     * 
     */
    public DadosResumidosDocumento createDadosResumidosDocumento() {
        return new DadosResumidosDocumento();
    }

    /**
     * Create an instance of {@link ExcluirUsuario }
     * 
     */
    public ExcluirUsuario createExcluirUsuario() {
        return new ExcluirUsuario();
    }

    /**
     * Create an instance of {@link RetornarQuantidadeDocumentosPorEmpresas }
     * 
     */
    public RetornarQuantidadeDocumentosPorEmpresas createRetornarQuantidadeDocumentosPorEmpresas() {
        return new RetornarQuantidadeDocumentosPorEmpresas();
    }

    /**
     * Create an instance of {@link Empresa }
     * 
     */
    public Empresa createEmpresa() {
        return new Empresa();
    }

    /**
     * Create an instance of {@link AlterarSenhaResponse }
     * 
     */
    public AlterarSenhaResponse createAlterarSenhaResponse() {
        return new AlterarSenhaResponse();
    }

    /**
     * Create an instance of {@link RetornarQuantidadeUsuarios }
     * 
     */
    public RetornarQuantidadeUsuarios createRetornarQuantidadeUsuarios() {
        return new RetornarQuantidadeUsuarios();
    }

    /**
     * Create an instance of {@link RetornarUsuario }
     * 
     */
    public RetornarUsuario createRetornarUsuario() {
        return new RetornarUsuario();
    }

    /**
     * Create an instance of {@link IsPublish }
     * 
     */
    public IsPublish createIsPublish() {
        return new IsPublish();
    }

    /**
     * Create an instance of {@link RetornarQuantidadeDocumentosPorEmpresasResponse }
     * 
     */
    public RetornarQuantidadeDocumentosPorEmpresasResponse createRetornarQuantidadeDocumentosPorEmpresasResponse() {
        return new RetornarQuantidadeDocumentosPorEmpresasResponse();
    }

    /**
     * Create an instance of {@link DadosResumidosUsuario }
     * 
     */
    public DadosResumidosUsuario createDadosResumidosUsuario() {
        return new DadosResumidosUsuario();
    }

    /**
     * Create an instance of {@link RetornarEmpresa }
     * 
     */
    public RetornarEmpresa createRetornarEmpresa() {
        return new RetornarEmpresa();
    }

    /**
     * Create an instance of {@link RetornarQuantidadeEmpresas }
     * 
     */
    public RetornarQuantidadeEmpresas createRetornarQuantidadeEmpresas() {
        return new RetornarQuantidadeEmpresas();
    }

    /**
     * Create an instance of {@link ExcluirEmpresa }
     * 
     */
    public ExcluirEmpresa createExcluirEmpresa() {
        return new ExcluirEmpresa();
    }

    /**
     * Create an instance of {@link RetornarUsuarios }
     * 
     */
    public RetornarUsuarios createRetornarUsuarios() {
        return new RetornarUsuarios();
    }

    /**
     * Create an instance of {@link RetornarUsuariosResponse }
     * 
     */
    public RetornarUsuariosResponse createRetornarUsuariosResponse() {
        return new RetornarUsuariosResponse();
    }

    /**
     * Create an instance of {@link CadastrarUsuarioResponse }
     * 
     */
    public CadastrarUsuarioResponse createCadastrarUsuarioResponse() {
        return new CadastrarUsuarioResponse();
    }

    /**
     * Create an instance of {@link RetornarDocumentosPorEmpresasResponse }
     * 
     */
    public RetornarDocumentosPorEmpresasResponse createRetornarDocumentosPorEmpresasResponse() {
        return new RetornarDocumentosPorEmpresasResponse();
    }

    /**
     * Create an instance of {@link ExcluirUsuarioResponse }
     * 
     */
    public ExcluirUsuarioResponse createExcluirUsuarioResponse() {
        return new ExcluirUsuarioResponse();
    }

    /**
     * Create an instance of {@link AutenticarResponse }
     * 
     */
    public AutenticarResponse createAutenticarResponse() {
        return new AutenticarResponse();
    }

    /**
     * Create an instance of {@link RetornarEmpresasResponse }
     * 
     */
    public RetornarEmpresasResponse createRetornarEmpresasResponse() {
        return new RetornarEmpresasResponse();
    }

    /**
     * Create an instance of {@link RetornarQuantidadeEmpresasResponse }
     * 
     */
    public RetornarQuantidadeEmpresasResponse createRetornarQuantidadeEmpresasResponse() {
        return new RetornarQuantidadeEmpresasResponse();
    }

    /**
     * Create an instance of {@link AlterarSenha }
     * 
     */
    public AlterarSenha createAlterarSenha() {
        return new AlterarSenha();
    }

    /**
     * Create an instance of {@link RetornarEmpresaResponse }
     * 
     */
    public RetornarEmpresaResponse createRetornarEmpresaResponse() {
        return new RetornarEmpresaResponse();
    }

    /**
     * Create an instance of {@link IsPublishResponse }
     * 
     */
    public IsPublishResponse createIsPublishResponse() {
        return new IsPublishResponse();
    }

    /**
     * Create an instance of {@link ExcluirEmpresaResponse }
     * 
     */
    public ExcluirEmpresaResponse createExcluirEmpresaResponse() {
        return new ExcluirEmpresaResponse();
    }

    /**
     * Create an instance of {@link Autenticar }
     * 
     */
    public Autenticar createAutenticar() {
        return new Autenticar();
    }

    /**
     * Create an instance of {@link RetornarEmpresas }
     * 
     */
    public RetornarEmpresas createRetornarEmpresas() {
        return new RetornarEmpresas();
    }

    /**
     * Create an instance of {@link RetornarDocumentosPorEmpresas }
     * 
     */
    public RetornarDocumentosPorEmpresas createRetornarDocumentosPorEmpresas() {
        return new RetornarDocumentosPorEmpresas();
    }

    /**
     * Create an instance of {@link CadastrarUsuario }
     * 
     */
    public CadastrarUsuario createCadastrarUsuario() {
        return new CadastrarUsuario();
    }

    /**
     * Create an instance of {@link RetornarQuantidadeUsuariosResponse }
     * 
     */
    public RetornarQuantidadeUsuariosResponse createRetornarQuantidadeUsuariosResponse() {
        return new RetornarQuantidadeUsuariosResponse();
    }

    /**
     * Create an instance of {@link RetornarXMLDocumentosPorEmpresa }
     * 
     */
    public RetornarXMLDocumentosPorEmpresa createRetornarXMLDocumentosPorEmpresa() {
        return new RetornarXMLDocumentosPorEmpresa();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarXMLDocumentosPorEmpresa }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.portal.evbenix.com/", name = "retornarXMLDocumentosPorEmpresa")
    public JAXBElement<RetornarXMLDocumentosPorEmpresa> createRetornarXMLDocumentosPorEmpresa(RetornarXMLDocumentosPorEmpresa value) {
        // A null scope declares the element globally, so it may appear as a document root or
        // wherever the schema refers to it by name. The QName passed here supplies the tag that
        // marshalling writes, and it has to agree with the annotation above. A null value is
        // accepted and yields an element whose isNil() is true.
        return new JAXBElement<RetornarXMLDocumentosPorEmpresa>(_RetornarXMLDocumentosPorEmpresa_QNAME, RetornarXMLDocumentosPorEmpresa.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarUsuarios }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.portal.evbenix.com/", name = "retornarUsuarios")
    public JAXBElement<RetornarUsuarios> createRetornarUsuarios(RetornarUsuarios value) {
        return new JAXBElement<RetornarUsuarios>(_RetornarUsuarios_QNAME, RetornarUsuarios.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarEmpresas }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.portal.evbenix.com/", name = "retornarEmpresas")
    public JAXBElement<RetornarEmpresas> createRetornarEmpresas(RetornarEmpresas value) {
        return new JAXBElement<RetornarEmpresas>(_RetornarEmpresas_QNAME, RetornarEmpresas.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CadastrarEmpresa }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.portal.evbenix.com/", name = "cadastrarEmpresa")
    public JAXBElement<CadastrarEmpresa> createCadastrarEmpresa(CadastrarEmpresa value) {
        // Request and response wrappers are declared as separate global elements, each with its
        // own name ending in Response for the reply. Changing a request class does not affect the
        // matching response declaration, and the reverse is also true.
        return new JAXBElement<CadastrarEmpresa>(_CadastrarEmpresa_QNAME, CadastrarEmpresa.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CadastrarEmpresaResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.portal.evbenix.com/", name = "cadastrarEmpresaResponse")
    public JAXBElement<CadastrarEmpresaResponse> createCadastrarEmpresaResponse(CadastrarEmpresaResponse value) {
        return new JAXBElement<CadastrarEmpresaResponse>(_CadastrarEmpresaResponse_QNAME, CadastrarEmpresaResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ExcluirUsuario }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.portal.evbenix.com/", name = "excluirUsuario")
    public JAXBElement<ExcluirUsuario> createExcluirUsuario(ExcluirUsuario value) {
        return new JAXBElement<ExcluirUsuario>(_ExcluirUsuario_QNAME, ExcluirUsuario.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ExcluirEmpresaResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.portal.evbenix.com/", name = "excluirEmpresaResponse")
    public JAXBElement<ExcluirEmpresaResponse> createExcluirEmpresaResponse(ExcluirEmpresaResponse value) {
        return new JAXBElement<ExcluirEmpresaResponse>(_ExcluirEmpresaResponse_QNAME, ExcluirEmpresaResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IsPublish }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.portal.evbenix.com/", name = "isPublish")
    public JAXBElement<IsPublish> createIsPublish(IsPublish value) {
        // Like every wrapper here, this builds a new JAXBElement on each call and does not
        // validate the value. Any structural problem with it surfaces only when the element is
        // marshalled.
        return new JAXBElement<IsPublish>(_IsPublish_QNAME, IsPublish.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ExcluirUsuarioResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.portal.evbenix.com/", name = "excluirUsuarioResponse")
    public JAXBElement<ExcluirUsuarioResponse> createExcluirUsuarioResponse(ExcluirUsuarioResponse value) {
        return new JAXBElement<ExcluirUsuarioResponse>(_ExcluirUsuarioResponse_QNAME, ExcluirUsuarioResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Autenticar }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.portal.evbenix.com/", name = "autenticar")
    public JAXBElement<Autenticar> createAutenticar(Autenticar value) {
        return new JAXBElement<Autenticar>(_Autenticar_QNAME, Autenticar.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ExcluirEmpresa }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.portal.evbenix.com/", name = "excluirEmpresa")
    public JAXBElement<ExcluirEmpresa> createExcluirEmpresa(ExcluirEmpresa value) {
        return new JAXBElement<ExcluirEmpresa>(_ExcluirEmpresa_QNAME, ExcluirEmpresa.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IsPublishResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.portal.evbenix.com/", name = "isPublishResponse")
    public JAXBElement<IsPublishResponse> createIsPublishResponse(IsPublishResponse value) {
        return new JAXBElement<IsPublishResponse>(_IsPublishResponse_QNAME, IsPublishResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarDocumentosPorEmpresas }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.portal.evbenix.com/", name = "retornarDocumentosPorEmpresas")
    public JAXBElement<RetornarDocumentosPorEmpresas> createRetornarDocumentosPorEmpresas(RetornarDocumentosPorEmpresas value) {
        return new JAXBElement<RetornarDocumentosPorEmpresas>(_RetornarDocumentosPorEmpresas_QNAME, RetornarDocumentosPorEmpresas.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CadastrarUsuarioResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.portal.evbenix.com/", name = "cadastrarUsuarioResponse")
    public JAXBElement<CadastrarUsuarioResponse> createCadastrarUsuarioResponse(CadastrarUsuarioResponse value) {
        return new JAXBElement<CadastrarUsuarioResponse>(_CadastrarUsuarioResponse_QNAME, CadastrarUsuarioResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarUsuario }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.portal.evbenix.com/", name = "retornarUsuario")
    public JAXBElement<RetornarUsuario> createRetornarUsuario(RetornarUsuario value) {
        return new JAXBElement<RetornarUsuario>(_RetornarUsuario_QNAME, RetornarUsuario.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarEmpresasResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.portal.evbenix.com/", name = "retornarEmpresasResponse")
    public JAXBElement<RetornarEmpresasResponse> createRetornarEmpresasResponse(RetornarEmpresasResponse value) {
        return new JAXBElement<RetornarEmpresasResponse>(_RetornarEmpresasResponse_QNAME, RetornarEmpresasResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarQuantidadeEmpresas }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.portal.evbenix.com/", name = "retornarQuantidadeEmpresas")
    public JAXBElement<RetornarQuantidadeEmpresas> createRetornarQuantidadeEmpresas(RetornarQuantidadeEmpresas value) {
        return new JAXBElement<RetornarQuantidadeEmpresas>(_RetornarQuantidadeEmpresas_QNAME, RetornarQuantidadeEmpresas.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarUsuariosResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.portal.evbenix.com/", name = "retornarUsuariosResponse")
    public JAXBElement<RetornarUsuariosResponse> createRetornarUsuariosResponse(RetornarUsuariosResponse value) {
        return new JAXBElement<RetornarUsuariosResponse>(_RetornarUsuariosResponse_QNAME, RetornarUsuariosResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarXMLDocumentosPorEmpresaResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.portal.evbenix.com/", name = "retornarXMLDocumentosPorEmpresaResponse")
    public JAXBElement<RetornarXMLDocumentosPorEmpresaResponse> createRetornarXMLDocumentosPorEmpresaResponse(RetornarXMLDocumentosPorEmpresaResponse value) {
        return new JAXBElement<RetornarXMLDocumentosPorEmpresaResponse>(_RetornarXMLDocumentosPorEmpresaResponse_QNAME, RetornarXMLDocumentosPorEmpresaResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarUsuarioResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.portal.evbenix.com/", name = "retornarUsuarioResponse")
    public JAXBElement<RetornarUsuarioResponse> createRetornarUsuarioResponse(RetornarUsuarioResponse value) {
        return new JAXBElement<RetornarUsuarioResponse>(_RetornarUsuarioResponse_QNAME, RetornarUsuarioResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarQuantidadeEmpresasResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.portal.evbenix.com/", name = "retornarQuantidadeEmpresasResponse")
    public JAXBElement<RetornarQuantidadeEmpresasResponse> createRetornarQuantidadeEmpresasResponse(RetornarQuantidadeEmpresasResponse value) {
        return new JAXBElement<RetornarQuantidadeEmpresasResponse>(_RetornarQuantidadeEmpresasResponse_QNAME, RetornarQuantidadeEmpresasResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AutenticarResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.portal.evbenix.com/", name = "autenticarResponse")
    public JAXBElement<AutenticarResponse> createAutenticarResponse(AutenticarResponse value) {
        return new JAXBElement<AutenticarResponse>(_AutenticarResponse_QNAME, AutenticarResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarQuantidadeDocumentosPorEmpresasResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.portal.evbenix.com/", name = "retornarQuantidadeDocumentosPorEmpresasResponse")
    public JAXBElement<RetornarQuantidadeDocumentosPorEmpresasResponse> createRetornarQuantidadeDocumentosPorEmpresasResponse(RetornarQuantidadeDocumentosPorEmpresasResponse value) {
        return new JAXBElement<RetornarQuantidadeDocumentosPorEmpresasResponse>(_RetornarQuantidadeDocumentosPorEmpresasResponse_QNAME, RetornarQuantidadeDocumentosPorEmpresasResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarQuantidadeUsuariosResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.portal.evbenix.com/", name = "retornarQuantidadeUsuariosResponse")
    public JAXBElement<RetornarQuantidadeUsuariosResponse> createRetornarQuantidadeUsuariosResponse(RetornarQuantidadeUsuariosResponse value) {
        return new JAXBElement<RetornarQuantidadeUsuariosResponse>(_RetornarQuantidadeUsuariosResponse_QNAME, RetornarQuantidadeUsuariosResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarEmpresa }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.portal.evbenix.com/", name = "retornarEmpresa")
    public JAXBElement<RetornarEmpresa> createRetornarEmpresa(RetornarEmpresa value) {
        return new JAXBElement<RetornarEmpresa>(_RetornarEmpresa_QNAME, RetornarEmpresa.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarQuantidadeUsuarios }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.portal.evbenix.com/", name = "retornarQuantidadeUsuarios")
    public JAXBElement<RetornarQuantidadeUsuarios> createRetornarQuantidadeUsuarios(RetornarQuantidadeUsuarios value) {
        return new JAXBElement<RetornarQuantidadeUsuarios>(_RetornarQuantidadeUsuarios_QNAME, RetornarQuantidadeUsuarios.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarEmpresaResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.portal.evbenix.com/", name = "retornarEmpresaResponse")
    public JAXBElement<RetornarEmpresaResponse> createRetornarEmpresaResponse(RetornarEmpresaResponse value) {
        return new JAXBElement<RetornarEmpresaResponse>(_RetornarEmpresaResponse_QNAME, RetornarEmpresaResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AlterarSenha }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.portal.evbenix.com/", name = "alterarSenha")
    public JAXBElement<AlterarSenha> createAlterarSenha(AlterarSenha value) {
        return new JAXBElement<AlterarSenha>(_AlterarSenha_QNAME, AlterarSenha.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CadastrarUsuario }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.portal.evbenix.com/", name = "cadastrarUsuario")
    public JAXBElement<CadastrarUsuario> createCadastrarUsuario(CadastrarUsuario value) {
        return new JAXBElement<CadastrarUsuario>(_CadastrarUsuario_QNAME, CadastrarUsuario.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarQuantidadeDocumentosPorEmpresas }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.portal.evbenix.com/", name = "retornarQuantidadeDocumentosPorEmpresas")
    public JAXBElement<RetornarQuantidadeDocumentosPorEmpresas> createRetornarQuantidadeDocumentosPorEmpresas(RetornarQuantidadeDocumentosPorEmpresas value) {
        return new JAXBElement<RetornarQuantidadeDocumentosPorEmpresas>(_RetornarQuantidadeDocumentosPorEmpresas_QNAME, RetornarQuantidadeDocumentosPorEmpresas.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarDocumentosPorEmpresasResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.portal.evbenix.com/", name = "retornarDocumentosPorEmpresasResponse")
    public JAXBElement<RetornarDocumentosPorEmpresasResponse> createRetornarDocumentosPorEmpresasResponse(RetornarDocumentosPorEmpresasResponse value) {
        return new JAXBElement<RetornarDocumentosPorEmpresasResponse>(_RetornarDocumentosPorEmpresasResponse_QNAME, RetornarDocumentosPorEmpresasResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AlterarSenhaResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.portal.evbenix.com/", name = "alterarSenhaResponse")
    public JAXBElement<AlterarSenhaResponse> createAlterarSenhaResponse(AlterarSenhaResponse value) {
        return new JAXBElement<AlterarSenhaResponse>(_AlterarSenhaResponse_QNAME, AlterarSenhaResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "return", scope = RetornarXMLDocumentosPorEmpresaResponse.class)
    public JAXBElement<byte[]> createRetornarXMLDocumentosPorEmpresaResponseReturn(byte[] value) {
        // The third argument is the declared scope. It makes this "return" declaration apply only
        // inside RetornarXMLDocumentosPorEmpresaResponse, which is why an unqualified, generic
        // name can coexist with the global declarations above. JAXB maps byte[] to xs:base64Binary
        // by default, so the bytes travel base64-encoded in the XML and arrive as raw bytes again
        // after unmarshalling. A null value makes the element's isNil() report true.
        return new JAXBElement<byte[]>(_RetornarXMLDocumentosPorEmpresaResponseReturn_QNAME, byte[].class, RetornarXMLDocumentosPorEmpresaResponse.class, ((byte[]) value));
    }

}
