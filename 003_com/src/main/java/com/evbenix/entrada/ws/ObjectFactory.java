package com.evbenix.entrada.ws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * 
 * element interface generated in the com.evbenix.entrada.ws package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups.  Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _RetornarQuantidadeDocumentosEntradaResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarQuantidadeDocumentosEntradaResponse");
    private final static QName _RetornarNotasFiscaisPDFResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarNotasFiscaisPDFResponse");
    private final static QName _BuscarDadosDocumento_QNAME = new QName("http://ws.entrada.evbenix.com/", "buscarDadosDocumento");
    private final static QName _RetornarParametroEmailAvancado_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarParametroEmailAvancado");
    /**
     * The local part is "isPublish" in lowercase camel case. The Java type IsPublish differs only
     * by its first letter, and XML names must keep the lowercase form.
     */
    private final static QName _IsPublish_QNAME = new QName("http://ws.entrada.evbenix.com/", "isPublish");
    private final static QName _AtivarParametroResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "ativarParametroResponse");
    private final static QName _RetornarParametroEmailAvancadoResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarParametroEmailAvancadoResponse");
    private final static QName _RetornarNotasFiscaisPDF_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarNotasFiscaisPDF");
    private final static QName _RetornarQuantidadeDocumentosEntrada_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarQuantidadeDocumentosEntrada");
    private final static QName _DesativarParametroResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "desativarParametroResponse");
    private final static QName _RetornarDocumentoERPResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarDocumentoERPResponse");
    private final static QName _CadastrarParametroEmailAvancadoResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "cadastrarParametroEmailAvancadoResponse");
    private final static QName _RetornarDocumentosEntradaPerfil_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarDocumentosEntradaPerfil");
    private final static QName _CadastrarParametroEmailAvancado_QNAME = new QName("http://ws.entrada.evbenix.com/", "cadastrarParametroEmailAvancado");
    private final static QName _BuscarDadosDocumentoResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "buscarDadosDocumentoResponse");
    private final static QName _ProcessarAnexo_QNAME = new QName("http://ws.entrada.evbenix.com/", "processarAnexo");
    private final static QName _RetornarDocumentosEntradaPerfilResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarDocumentosEntradaPerfilResponse");
    /**
     * The plural stem retornarDocumentosEntrada is a separate element from the singular
     * retornarDocumentoEntrada. The two differ by one letter, so edits must keep them distinct.
     */
    private final static QName _RetornarDocumentosEntradaResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarDocumentosEntradaResponse");
    private final static QName _ReprocessarFiltroResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "reprocessarFiltroResponse");
    private final static QName _RetornarDocumentoEntradaPorAnexoResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarDocumentoEntradaPorAnexoResponse");
    private final static QName _ConsultarDocumentoResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "consultarDocumentoResponse");
    private final static QName _CadastrarParametroEmail_QNAME = new QName("http://ws.entrada.evbenix.com/", "cadastrarParametroEmail");
    /**
     * The response stem is getDadosEntradaCompactado, which is separate from getDadosEntrada. Both
     * responses still carry a "return" child with the same unqualified name.
     */
    private final static QName _GetDadosEntradaCompactadoResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "getDadosEntradaCompactadoResponse");
    private final static QName _ProcessarAnexoResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "processarAnexoResponse");
    private final static QName _ConsultarDocumento_QNAME = new QName("http://ws.entrada.evbenix.com/", "consultarDocumento");
    private final static QName _ReprocessarDocumentoResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "reprocessarDocumentoResponse");
    /**
     * Singular form, distinct from the plural retornarDocumentosEntrada declared elsewhere.
     */
    private final static QName _RetornarDocumentoEntrada_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarDocumentoEntrada");
    private final static QName _GetDadosEntradaResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "getDadosEntradaResponse");
    private final static QName _ReprocessarFiltro_QNAME = new QName("http://ws.entrada.evbenix.com/", "reprocessarFiltro");
    private final static QName _AtivarParametro_QNAME = new QName("http://ws.entrada.evbenix.com/", "ativarParametro");
    private final static QName _RetornarDocumentoERPFiltroResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarDocumentoERPFiltroResponse");
    private final static QName _ReprocessarDocumento_QNAME = new QName("http://ws.entrada.evbenix.com/", "reprocessarDocumento");
    private final static QName _RetornarDocumentoERP_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarDocumentoERP");
    private final static QName _DesativarParametro_QNAME = new QName("http://ws.entrada.evbenix.com/", "desativarParametro");
    private final static QName _RetornarParametroByCodigoResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarParametroByCodigoResponse");
    private final static QName _TestarConexaoEntradaResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "testarConexaoEntradaResponse");
    /**
     * The response name is the request name plus "Response", like every request and response pair
     * in this namespace.
     */
    private final static QName _IsPublishResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "isPublishResponse");
    private final static QName _ReceberDocumentoEntradaResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "receberDocumentoEntradaResponse");
    private final static QName _GetDadosEntrada_QNAME = new QName("http://ws.entrada.evbenix.com/", "getDadosEntrada");
    private final static QName _CadastrarParametroEmailResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "cadastrarParametroEmailResponse");
    private final static QName _RetornarQuantidadeDocumentosEntradaPerfilResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarQuantidadeDocumentosEntradaPerfilResponse");
    private final static QName _RetornarQuantidadeDocumentosEntradaPerfil_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarQuantidadeDocumentosEntradaPerfil");
    private final static QName _TestarConexaoEntrada_QNAME = new QName("http://ws.entrada.evbenix.com/", "testarConexaoEntrada");
    /**
     * The "ERPFiltro" element is separate from "ERP". The longer name is not a scoped child of the
     * shorter one.
     */
    private final static QName _RetornarDocumentoERPFiltro_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarDocumentoERPFiltro");
    private final static QName _RetornarParametroByCodigo_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarParametroByCodigo");
    /**
     * Fault element names begin with an uppercase letter, unlike the operation elements. QName
     * comparison is case-sensitive, so this spelling must stay exactly as it is.
     */
    private final static QName _EmitenteNotFoundException_QNAME = new QName("http://ws.entrada.evbenix.com/", "EmitenteNotFoundException");
    private final static QName _RetornarDocumentosEntrada_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarDocumentosEntrada");
    /**
     * Same casing rule as the other fault element. It is declared in the service namespace, so it
     * is qualified, unlike the local byte[] children.
     */
    private final static QName _PersistenceException_QNAME = new QName("http://ws.entrada.evbenix.com/", "PersistenceException");
    private final static QName _RetornarDocumentoEntradaPorAnexo_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarDocumentoEntradaPorAnexo");
    private final static QName _GetDadosEntradaCompactado_QNAME = new QName("http://ws.entrada.evbenix.com/", "getDadosEntradaCompactado");
    private final static QName _RetornarDocumentoEntradaResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarDocumentoEntradaResponse");
    private final static QName _ReceberDocumentoEntrada_QNAME = new QName("http://ws.entrada.evbenix.com/", "receberDocumentoEntrada");
    /**
     * The empty namespace makes "return" an unqualified local name, so it is written without the
     * service namespace. Three scoped declarations below reuse this one constant, for
     * GetDadosEntradaResponse, GetDadosEntradaCompactadoResponse and
     * RetornarNotasFiscaisPDFResponse. Editing it renames the child element in all three responses
     * at once.
     */
    private final static QName _GetDadosEntradaResponseReturn_QNAME = new QName("", "return");
    /**
     * This local name is unqualified like "return". It is used only inside
     * ReceberDocumentoEntrada, which matches the scope on its factory method below.
     */
    private final static QName _ReceberDocumentoEntradaConteudo_QNAME = new QName("", "conteudo");
    /**
     * This local name is unqualified and is used only within ProcessarAnexo. Its name differs from
     * the content element of ReceberDocumentoEntrada, so the two byte payloads never share a
     * declaration.
     */
    private final static QName _ProcessarAnexoConteudoAnexo_QNAME = new QName("", "conteudoAnexo");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.evbenix.entrada.ws
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link DadosResumidosDocumentoEntrada }
     * 
     */
    public DadosResumidosDocumentoEntrada createDadosResumidosDocumentoEntrada() {
        // Each no-argument factory only calls the bean's public no-argument constructor. A
        // JAXBContext built from this package name discovers bound classes through this registry.
        // A class left out here is known to such a context only if a listed class reaches it
        // through a property.
        return new DadosResumidosDocumentoEntrada();
    }

    /**
     * Create an instance of {@link RetornarDocumentosEntradaPerfilResponse }
     * 
     */
    public RetornarDocumentosEntradaPerfilResponse createRetornarDocumentosEntradaPerfilResponse() {
        return new RetornarDocumentosEntradaPerfilResponse();
    }

    /**
     * Create an instance of {@link CadastrarParametroEmailAvancado }
     * 
     */
    public CadastrarParametroEmailAvancado createCadastrarParametroEmailAvancado() {
        // This overload takes no argument and returns the bare bean. The element name comes only
        // from the overload that takes a value, which wraps the bean.
        return new CadastrarParametroEmailAvancado();
    }

    /**
     * Create an instance of {@link CadastrarParametroEmail }
     * 
     */
    public CadastrarParametroEmail createCadastrarParametroEmail() {
        return new CadastrarParametroEmail();
    }

    /**
     * Create an instance of {@link RetornarParametroByCodigo }
     * 
     */
    public RetornarParametroByCodigo createRetornarParametroByCodigo() {
        return new RetornarParametroByCodigo();
    }

    /**
     * Create an instance of {@link RetornarParametroEmailAvancadoResponse }
     * 
     */
    public RetornarParametroEmailAvancadoResponse createRetornarParametroEmailAvancadoResponse() {
        return new RetornarParametroEmailAvancadoResponse();
    }

    /**
     * Create an instance of {@link TestarConexaoEntradaResponse }
     * 
     */
    public TestarConexaoEntradaResponse createTestarConexaoEntradaResponse() {
        return new TestarConexaoEntradaResponse();
    }

    /**
     * Create an instance of {@link ConsultarDocumentoResponse }
     * 
     */
    public ConsultarDocumentoResponse createConsultarDocumentoResponse() {
        return new ConsultarDocumentoResponse();
    }

    /**
     * Create an instance of {@link ReprocessarFiltroResponse }
     * 
     */
    public ReprocessarFiltroResponse createReprocessarFiltroResponse() {
        return new ReprocessarFiltroResponse();
    }

    /**
     * Create an instance of {@link GetDadosEntradaResponse }
     * 
     */
    public GetDadosEntradaResponse createGetDadosEntradaResponse() {
        // Its "return" child is declared below as a byte[] element scoped to this class.
        return new GetDadosEntradaResponse();
    }

    /**
     * Create an instance of {@link RetornarDocumentosEntrada }
     * 
     */
    public RetornarDocumentosEntrada createRetornarDocumentosEntrada() {
        return new RetornarDocumentosEntrada();
    }

    /**
     * Create an instance of {@link GetDadosEntradaCompactado }
     * 
     */
    public GetDadosEntradaCompactado createGetDadosEntradaCompactado() {
        return new GetDadosEntradaCompactado();
    }

    /**
     * Create an instance of {@link ReprocessarFiltro }
     * 
     */
    public ReprocessarFiltro createReprocessarFiltro() {
        return new ReprocessarFiltro();
    }

    /**
     * Create an instance of {@link AtivarParametroResponse }
     * 
     */
    public AtivarParametroResponse createAtivarParametroResponse() {
        return new AtivarParametroResponse();
    }

    /**
     * Create an instance of {@link BuscarDadosDocumentoResponse }
     * 
     */
    public BuscarDadosDocumentoResponse createBuscarDadosDocumentoResponse() {
        return new BuscarDadosDocumentoResponse();
    }

    /**
     * Create an instance of {@link ReprocessarDocumentoResponse }
     * 
     */
    public ReprocessarDocumentoResponse createReprocessarDocumentoResponse() {
        return new ReprocessarDocumentoResponse();
    }

    /**
     * Create an instance of {@link RetornarDocumentoEntradaPorAnexo }
     * 
     */
    public RetornarDocumentoEntradaPorAnexo createRetornarDocumentoEntradaPorAnexo() {
        return new RetornarDocumentoEntradaPorAnexo();
    }

    /**
     * Create an instance of {@link AtivarParametro }
     * 
     */
    public AtivarParametro createAtivarParametro() {
        return new AtivarParametro();
    }

    /**
     * Create an instance of {@link RetornarQuantidadeDocumentosEntrada }
     * 
     */
    public RetornarQuantidadeDocumentosEntrada createRetornarQuantidadeDocumentosEntrada() {
        return new RetornarQuantidadeDocumentosEntrada();
    }

    /**
     * Create an instance of {@link ReceberDocumentoEntrada }
     * 
     */
    public ReceberDocumentoEntrada createReceberDocumentoEntrada() {
        // Its "conteudo" child is declared below as a byte[] element scoped to this class.
        return new ReceberDocumentoEntrada();
    }

    /**
     * Create an instance of {@link IsPublishResponse }
     * 
     */
    public IsPublishResponse createIsPublishResponse() {
        return new IsPublishResponse();
    }

    /**
     * Create an instance of {@link ParametroDocumentoEntradaEmail }
     * 
     */
    public ParametroDocumentoEntradaEmail createParametroDocumentoEntradaEmail() {
        return new ParametroDocumentoEntradaEmail();
    }

    /**
     * Create an instance of {@link ReprocessarDocumento }
     * 
     */
    public ReprocessarDocumento createReprocessarDocumento() {
        return new ReprocessarDocumento();
    }

    /**
     * Create an instance of {@link RetornarParametroByCodigoResponse }
     * 
     */
    public RetornarParametroByCodigoResponse createRetornarParametroByCodigoResponse() {
        return new RetornarParametroByCodigoResponse();
    }

    /**
     * Create an instance of {@link RetornarQuantidadeDocumentosEntradaPerfil }
     * 
     */
    public RetornarQuantidadeDocumentosEntradaPerfil createRetornarQuantidadeDocumentosEntradaPerfil() {
        return new RetornarQuantidadeDocumentosEntradaPerfil();
    }

    /**
     * Create an instance of {@link BuscarDadosDocumento }
     * 
     */
    public BuscarDadosDocumento createBuscarDadosDocumento() {
        return new BuscarDadosDocumento();
    }

    /**
     * Create an instance of {@link CadastrarParametroEmailResponse }
     * 
     */
    public CadastrarParametroEmailResponse createCadastrarParametroEmailResponse() {
        return new CadastrarParametroEmailResponse();
    }

    /**
     * Create an instance of {@link RetornarDocumentoEntradaResponse }
     * 
     */
    public RetornarDocumentoEntradaResponse createRetornarDocumentoEntradaResponse() {
        return new RetornarDocumentoEntradaResponse();
    }

    /**
     * Create an instance of {@link DesativarParametro }
     * 
     */
    public DesativarParametro createDesativarParametro() {
        return new DesativarParametro();
    }

    /**
     * Create an instance of {@link CadastrarParametroEmailAvancadoResponse }
     * 
     */
    public CadastrarParametroEmailAvancadoResponse createCadastrarParametroEmailAvancadoResponse() {
        return new CadastrarParametroEmailAvancadoResponse();
    }

    /**
     * Create an instance of {@link ProcessarAnexoResponse }
     * 
     */
    public ProcessarAnexoResponse createProcessarAnexoResponse() {
        return new ProcessarAnexoResponse();
    }

    /**
     * Create an instance of {@link RetornarDocumentoEntradaPorAnexoResponse }
     * 
     */
    public RetornarDocumentoEntradaPorAnexoResponse createRetornarDocumentoEntradaPorAnexoResponse() {
        return new RetornarDocumentoEntradaPorAnexoResponse();
    }

    /**
     * Create an instance of {@link TestarConexaoEntrada }
     * 
     */
    public TestarConexaoEntrada createTestarConexaoEntrada() {
        return new TestarConexaoEntrada();
    }

    /**
     * Create an instance of {@link PersistenceException }
     * 
     */
    public PersistenceException createPersistenceException() {
        // With no import of another PersistenceException, this name resolves to the type in this
        // package. Any same-named library class would need full qualification here.
        return new PersistenceException();
    }

    /**
     * Create an instance of {@link RetornarNotasFiscaisPDF }
     * 
     */
    public RetornarNotasFiscaisPDF createRetornarNotasFiscaisPDF() {
        return new RetornarNotasFiscaisPDF();
    }

    /**
     * Create an instance of {@link ParametroEmailAvancado }
     * 
     */
    public ParametroEmailAvancado createParametroEmailAvancado() {
        return new ParametroEmailAvancado();
    }

    /**
     * Create an instance of {@link ReceberDocumentoEntradaResponse }
     * 
     */
    public ReceberDocumentoEntradaResponse createReceberDocumentoEntradaResponse() {
        return new ReceberDocumentoEntradaResponse();
    }

    /**
     * Create an instance of {@link RetornarParametroEmailAvancado }
     * 
     */
    public RetornarParametroEmailAvancado createRetornarParametroEmailAvancado() {
        return new RetornarParametroEmailAvancado();
    }

    /**
     * Create an instance of {@link RetornarDocumentoERPFiltroResponse }
     * 
     */
    public RetornarDocumentoERPFiltroResponse createRetornarDocumentoERPFiltroResponse() {
        return new RetornarDocumentoERPFiltroResponse();
    }

    /**
     * Create an instance of {@link IsPublish }
     * 
     */
    public IsPublish createIsPublish() {
        return new IsPublish();
    }

    /**
     * Create an instance of {@link RetornarDocumentoERPFiltro }
     * 
     */
    public RetornarDocumentoERPFiltro createRetornarDocumentoERPFiltro() {
        return new RetornarDocumentoERPFiltro();
    }

    /**
     * Create an instance of {@link GetDadosEntrada }
     * 
     */
    public GetDadosEntrada createGetDadosEntrada() {
        return new GetDadosEntrada();
    }

    /**
     * Create an instance of {@link EmitenteNotFoundException }
     * 
     */
    public EmitenteNotFoundException createEmitenteNotFoundException() {
        // This resolves to EmitenteNotFoundException in this package. Like the other no-argument
        // factories, it only calls the public constructor.
        return new EmitenteNotFoundException();
    }

    /**
     * Create an instance of {@link ConsultarDocumento }
     * 
     */
    public ConsultarDocumento createConsultarDocumento() {
        return new ConsultarDocumento();
    }

    /**
     * Create an instance of {@link RetornarQuantidadeDocumentosEntradaResponse }
     * 
     */
    public RetornarQuantidadeDocumentosEntradaResponse createRetornarQuantidadeDocumentosEntradaResponse() {
        return new RetornarQuantidadeDocumentosEntradaResponse();
    }

    /**
     * Create an instance of {@link RetornarDocumentosEntradaPerfil }
     * 
     */
    public RetornarDocumentosEntradaPerfil createRetornarDocumentosEntradaPerfil() {
        return new RetornarDocumentosEntradaPerfil();
    }

    /**
     * Create an instance of {@link GetDadosEntradaCompactadoResponse }
     * 
     */
    public GetDadosEntradaCompactadoResponse createGetDadosEntradaCompactadoResponse() {
        // Its "return" child shares the unqualified name used by GetDadosEntradaResponse and is
        // told apart only by scope.
        return new GetDadosEntradaCompactadoResponse();
    }

    /**
     * Create an instance of {@link RetornarDocumentosEntradaResponse }
     * 
     */
    public RetornarDocumentosEntradaResponse createRetornarDocumentosEntradaResponse() {
        return new RetornarDocumentosEntradaResponse();
    }

    /**
     * Create an instance of {@link RetornarDocumentoERP }
     * 
     */
    public RetornarDocumentoERP createRetornarDocumentoERP() {
        return new RetornarDocumentoERP();
    }

    /**
     * Create an instance of {@link RetornarQuantidadeDocumentosEntradaPerfilResponse }
     * 
     */
    public RetornarQuantidadeDocumentosEntradaPerfilResponse createRetornarQuantidadeDocumentosEntradaPerfilResponse() {
        return new RetornarQuantidadeDocumentosEntradaPerfilResponse();
    }

    /**
     * Create an instance of {@link RetornarDocumentoERPResponse }
     * 
     */
    public RetornarDocumentoERPResponse createRetornarDocumentoERPResponse() {
        return new RetornarDocumentoERPResponse();
    }

    /**
     * Create an instance of {@link ProcessarAnexo }
     * 
     */
    public ProcessarAnexo createProcessarAnexo() {
        // Its "conteudoAnexo" child is declared below as a byte[] element scoped to this class.
        return new ProcessarAnexo();
    }

    /**
     * Create an instance of {@link RetornarDocumentoEntrada }
     * 
     */
    public RetornarDocumentoEntrada createRetornarDocumentoEntrada() {
        return new RetornarDocumentoEntrada();
    }

    /**
     * Create an instance of {@link DadosDocumentoDistribuicao }
     * 
     */
    public DadosDocumentoDistribuicao createDadosDocumentoDistribuicao() {
        return new DadosDocumentoDistribuicao();
    }

    /**
     * Create an instance of {@link DesativarParametroResponse }
     * 
     */
    public DesativarParametroResponse createDesativarParametroResponse() {
        return new DesativarParametroResponse();
    }

    /**
     * Create an instance of {@link RetornarNotasFiscaisPDFResponse }
     * 
     */
    public RetornarNotasFiscaisPDFResponse createRetornarNotasFiscaisPDFResponse() {
        // Its "return" child is declared further down as a scoped byte[] element, not as a plain
        // property type here.
        return new RetornarNotasFiscaisPDFResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarQuantidadeDocumentosEntradaResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarQuantidadeDocumentosEntradaResponse")
    public JAXBElement<RetornarQuantidadeDocumentosEntradaResponse> createRetornarQuantidadeDocumentosEntradaResponse(RetornarQuantidadeDocumentosEntradaResponse value) {
        // The null third argument marks this as a global element with no enclosing scope, which
        // matches the annotation having no scope attribute. The QName constant and the annotation
        // name repeat the same text, so renaming one without the other breaks the round trip.
        return new JAXBElement<RetornarQuantidadeDocumentosEntradaResponse>(_RetornarQuantidadeDocumentosEntradaResponse_QNAME, RetornarQuantidadeDocumentosEntradaResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarNotasFiscaisPDFResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarNotasFiscaisPDFResponse")
    public JAXBElement<RetornarNotasFiscaisPDFResponse> createRetornarNotasFiscaisPDFResponse(RetornarNotasFiscaisPDFResponse value) {
        // The response bean goes under its global element here. Its own byte[] "return" child is
        // wrapped separately by createRetornarNotasFiscaisPDFResponseReturn.
        return new JAXBElement<RetornarNotasFiscaisPDFResponse>(_RetornarNotasFiscaisPDFResponse_QNAME, RetornarNotasFiscaisPDFResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BuscarDadosDocumento }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "buscarDadosDocumento")
    public JAXBElement<BuscarDadosDocumento> createBuscarDadosDocumento(BuscarDadosDocumento value) {
        // A request element is global and uses the lowercase operation name. Its response
        // counterpart is a separate element ending in "Response".
        return new JAXBElement<BuscarDadosDocumento>(_BuscarDadosDocumento_QNAME, BuscarDadosDocumento.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarParametroEmailAvancado }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarParametroEmailAvancado")
    public JAXBElement<RetornarParametroEmailAvancado> createRetornarParametroEmailAvancado(RetornarParametroEmailAvancado value) {
        return new JAXBElement<RetornarParametroEmailAvancado>(_RetornarParametroEmailAvancado_QNAME, RetornarParametroEmailAvancado.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IsPublish }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "isPublish")
    public JAXBElement<IsPublish> createIsPublish(IsPublish value) {
        // Like every global wrapper, this passes the value through without copying or validating
        // it. Later changes to the bean show in the wrapper.
        return new JAXBElement<IsPublish>(_IsPublish_QNAME, IsPublish.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AtivarParametroResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "ativarParametroResponse")
    public JAXBElement<AtivarParametroResponse> createAtivarParametroResponse(AtivarParametroResponse value) {
        return new JAXBElement<AtivarParametroResponse>(_AtivarParametroResponse_QNAME, AtivarParametroResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarParametroEmailAvancadoResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarParametroEmailAvancadoResponse")
    public JAXBElement<RetornarParametroEmailAvancadoResponse> createRetornarParametroEmailAvancadoResponse(RetornarParametroEmailAvancadoResponse value) {
        return new JAXBElement<RetornarParametroEmailAvancadoResponse>(_RetornarParametroEmailAvancadoResponse_QNAME, RetornarParametroEmailAvancadoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarNotasFiscaisPDF }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarNotasFiscaisPDF")
    public JAXBElement<RetornarNotasFiscaisPDF> createRetornarNotasFiscaisPDF(RetornarNotasFiscaisPDF value) {
        return new JAXBElement<RetornarNotasFiscaisPDF>(_RetornarNotasFiscaisPDF_QNAME, RetornarNotasFiscaisPDF.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarQuantidadeDocumentosEntrada }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarQuantidadeDocumentosEntrada")
    public JAXBElement<RetornarQuantidadeDocumentosEntrada> createRetornarQuantidadeDocumentosEntrada(RetornarQuantidadeDocumentosEntrada value) {
        return new JAXBElement<RetornarQuantidadeDocumentosEntrada>(_RetornarQuantidadeDocumentosEntrada_QNAME, RetornarQuantidadeDocumentosEntrada.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DesativarParametroResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "desativarParametroResponse")
    public JAXBElement<DesativarParametroResponse> createDesativarParametroResponse(DesativarParametroResponse value) {
        return new JAXBElement<DesativarParametroResponse>(_DesativarParametroResponse_QNAME, DesativarParametroResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarDocumentoERPResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarDocumentoERPResponse")
    public JAXBElement<RetornarDocumentoERPResponse> createRetornarDocumentoERPResponse(RetornarDocumentoERPResponse value) {
        return new JAXBElement<RetornarDocumentoERPResponse>(_RetornarDocumentoERPResponse_QNAME, RetornarDocumentoERPResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CadastrarParametroEmailAvancadoResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "cadastrarParametroEmailAvancadoResponse")
    public JAXBElement<CadastrarParametroEmailAvancadoResponse> createCadastrarParametroEmailAvancadoResponse(CadastrarParametroEmailAvancadoResponse value) {
        return new JAXBElement<CadastrarParametroEmailAvancadoResponse>(_CadastrarParametroEmailAvancadoResponse_QNAME, CadastrarParametroEmailAvancadoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarDocumentosEntradaPerfil }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarDocumentosEntradaPerfil")
    public JAXBElement<RetornarDocumentosEntradaPerfil> createRetornarDocumentosEntradaPerfil(RetornarDocumentosEntradaPerfil value) {
        return new JAXBElement<RetornarDocumentosEntradaPerfil>(_RetornarDocumentosEntradaPerfil_QNAME, RetornarDocumentosEntradaPerfil.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CadastrarParametroEmailAvancado }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "cadastrarParametroEmailAvancado")
    public JAXBElement<CadastrarParametroEmailAvancado> createCadastrarParametroEmailAvancado(CadastrarParametroEmailAvancado value) {
        // This is the "Avancado" variant of the email parameter request, with its own global
        // element distinct from cadastrarParametroEmail.
        return new JAXBElement<CadastrarParametroEmailAvancado>(_CadastrarParametroEmailAvancado_QNAME, CadastrarParametroEmailAvancado.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BuscarDadosDocumentoResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "buscarDadosDocumentoResponse")
    public JAXBElement<BuscarDadosDocumentoResponse> createBuscarDadosDocumentoResponse(BuscarDadosDocumentoResponse value) {
        return new JAXBElement<BuscarDadosDocumentoResponse>(_BuscarDadosDocumentoResponse_QNAME, BuscarDadosDocumentoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ProcessarAnexo }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "processarAnexo")
    public JAXBElement<ProcessarAnexo> createProcessarAnexo(ProcessarAnexo value) {
        // The "conteudoAnexo" bytes carried by this request are wrapped by
        // createProcessarAnexoConteudoAnexo, not here.
        return new JAXBElement<ProcessarAnexo>(_ProcessarAnexo_QNAME, ProcessarAnexo.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarDocumentosEntradaPerfilResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarDocumentosEntradaPerfilResponse")
    public JAXBElement<RetornarDocumentosEntradaPerfilResponse> createRetornarDocumentosEntradaPerfilResponse(RetornarDocumentosEntradaPerfilResponse value) {
        return new JAXBElement<RetornarDocumentosEntradaPerfilResponse>(_RetornarDocumentosEntradaPerfilResponse_QNAME, RetornarDocumentosEntradaPerfilResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarDocumentosEntradaResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarDocumentosEntradaResponse")
    public JAXBElement<RetornarDocumentosEntradaResponse> createRetornarDocumentosEntradaResponse(RetornarDocumentosEntradaResponse value) {
        return new JAXBElement<RetornarDocumentosEntradaResponse>(_RetornarDocumentosEntradaResponse_QNAME, RetornarDocumentosEntradaResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ReprocessarFiltroResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "reprocessarFiltroResponse")
    public JAXBElement<ReprocessarFiltroResponse> createReprocessarFiltroResponse(ReprocessarFiltroResponse value) {
        return new JAXBElement<ReprocessarFiltroResponse>(_ReprocessarFiltroResponse_QNAME, ReprocessarFiltroResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarDocumentoEntradaPorAnexoResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarDocumentoEntradaPorAnexoResponse")
    public JAXBElement<RetornarDocumentoEntradaPorAnexoResponse> createRetornarDocumentoEntradaPorAnexoResponse(RetornarDocumentoEntradaPorAnexoResponse value) {
        return new JAXBElement<RetornarDocumentoEntradaPorAnexoResponse>(_RetornarDocumentoEntradaPorAnexoResponse_QNAME, RetornarDocumentoEntradaPorAnexoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ConsultarDocumentoResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "consultarDocumentoResponse")
    public JAXBElement<ConsultarDocumentoResponse> createConsultarDocumentoResponse(ConsultarDocumentoResponse value) {
        return new JAXBElement<ConsultarDocumentoResponse>(_ConsultarDocumentoResponse_QNAME, ConsultarDocumentoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CadastrarParametroEmail }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "cadastrarParametroEmail")
    public JAXBElement<CadastrarParametroEmail> createCadastrarParametroEmail(CadastrarParametroEmail value) {
        // The plain email parameter request is a different element from the "Avancado" one. Each
        // has its own bean and QName.
        return new JAXBElement<CadastrarParametroEmail>(_CadastrarParametroEmail_QNAME, CadastrarParametroEmail.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetDadosEntradaCompactadoResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "getDadosEntradaCompactadoResponse")
    public JAXBElement<GetDadosEntradaCompactadoResponse> createGetDadosEntradaCompactadoResponse(GetDadosEntradaCompactadoResponse value) {
        // The inner bytes are wrapped by createGetDadosEntradaCompactadoResponseReturn, which
        // reuses the QName constant of GetDadosEntradaResponse.
        return new JAXBElement<GetDadosEntradaCompactadoResponse>(_GetDadosEntradaCompactadoResponse_QNAME, GetDadosEntradaCompactadoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ProcessarAnexoResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "processarAnexoResponse")
    public JAXBElement<ProcessarAnexoResponse> createProcessarAnexoResponse(ProcessarAnexoResponse value) {
        return new JAXBElement<ProcessarAnexoResponse>(_ProcessarAnexoResponse_QNAME, ProcessarAnexoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ConsultarDocumento }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "consultarDocumento")
    public JAXBElement<ConsultarDocumento> createConsultarDocumento(ConsultarDocumento value) {
        return new JAXBElement<ConsultarDocumento>(_ConsultarDocumento_QNAME, ConsultarDocumento.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ReprocessarDocumentoResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "reprocessarDocumentoResponse")
    public JAXBElement<ReprocessarDocumentoResponse> createReprocessarDocumentoResponse(ReprocessarDocumentoResponse value) {
        return new JAXBElement<ReprocessarDocumentoResponse>(_ReprocessarDocumentoResponse_QNAME, ReprocessarDocumentoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarDocumentoEntrada }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarDocumentoEntrada")
    public JAXBElement<RetornarDocumentoEntrada> createRetornarDocumentoEntrada(RetornarDocumentoEntrada value) {
        return new JAXBElement<RetornarDocumentoEntrada>(_RetornarDocumentoEntrada_QNAME, RetornarDocumentoEntrada.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetDadosEntradaResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "getDadosEntradaResponse")
    public JAXBElement<GetDadosEntradaResponse> createGetDadosEntradaResponse(GetDadosEntradaResponse value) {
        // The "return" bytes inside this response are wrapped separately by
        // createGetDadosEntradaResponseReturn, with the same unqualified name used by two other
        // responses.
        return new JAXBElement<GetDadosEntradaResponse>(_GetDadosEntradaResponse_QNAME, GetDadosEntradaResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ReprocessarFiltro }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "reprocessarFiltro")
    public JAXBElement<ReprocessarFiltro> createReprocessarFiltro(ReprocessarFiltro value) {
        return new JAXBElement<ReprocessarFiltro>(_ReprocessarFiltro_QNAME, ReprocessarFiltro.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AtivarParametro }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "ativarParametro")
    public JAXBElement<AtivarParametro> createAtivarParametro(AtivarParametro value) {
        // ativarParametro and desativarParametro are separate global elements. Neither is a flag
        // on the other.
        return new JAXBElement<AtivarParametro>(_AtivarParametro_QNAME, AtivarParametro.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarDocumentoERPFiltroResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarDocumentoERPFiltroResponse")
    public JAXBElement<RetornarDocumentoERPFiltroResponse> createRetornarDocumentoERPFiltroResponse(RetornarDocumentoERPFiltroResponse value) {
        return new JAXBElement<RetornarDocumentoERPFiltroResponse>(_RetornarDocumentoERPFiltroResponse_QNAME, RetornarDocumentoERPFiltroResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ReprocessarDocumento }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "reprocessarDocumento")
    public JAXBElement<ReprocessarDocumento> createReprocessarDocumento(ReprocessarDocumento value) {
        return new JAXBElement<ReprocessarDocumento>(_ReprocessarDocumento_QNAME, ReprocessarDocumento.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarDocumentoERP }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarDocumentoERP")
    public JAXBElement<RetornarDocumentoERP> createRetornarDocumentoERP(RetornarDocumentoERP value) {
        return new JAXBElement<RetornarDocumentoERP>(_RetornarDocumentoERP_QNAME, RetornarDocumentoERP.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DesativarParametro }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "desativarParametro")
    public JAXBElement<DesativarParametro> createDesativarParametro(DesativarParametro value) {
        // Separate from ativarParametro. Its response is wrapped by
        // createDesativarParametroResponse.
        return new JAXBElement<DesativarParametro>(_DesativarParametro_QNAME, DesativarParametro.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarParametroByCodigoResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarParametroByCodigoResponse")
    public JAXBElement<RetornarParametroByCodigoResponse> createRetornarParametroByCodigoResponse(RetornarParametroByCodigoResponse value) {
        return new JAXBElement<RetornarParametroByCodigoResponse>(_RetornarParametroByCodigoResponse_QNAME, RetornarParametroByCodigoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TestarConexaoEntradaResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "testarConexaoEntradaResponse")
    public JAXBElement<TestarConexaoEntradaResponse> createTestarConexaoEntradaResponse(TestarConexaoEntradaResponse value) {
        return new JAXBElement<TestarConexaoEntradaResponse>(_TestarConexaoEntradaResponse_QNAME, TestarConexaoEntradaResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IsPublishResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "isPublishResponse")
    public JAXBElement<IsPublishResponse> createIsPublishResponse(IsPublishResponse value) {
        return new JAXBElement<IsPublishResponse>(_IsPublishResponse_QNAME, IsPublishResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ReceberDocumentoEntradaResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "receberDocumentoEntradaResponse")
    public JAXBElement<ReceberDocumentoEntradaResponse> createReceberDocumentoEntradaResponse(ReceberDocumentoEntradaResponse value) {
        return new JAXBElement<ReceberDocumentoEntradaResponse>(_ReceberDocumentoEntradaResponse_QNAME, ReceberDocumentoEntradaResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetDadosEntrada }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "getDadosEntrada")
    public JAXBElement<GetDadosEntrada> createGetDadosEntrada(GetDadosEntrada value) {
        return new JAXBElement<GetDadosEntrada>(_GetDadosEntrada_QNAME, GetDadosEntrada.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CadastrarParametroEmailResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "cadastrarParametroEmailResponse")
    public JAXBElement<CadastrarParametroEmailResponse> createCadastrarParametroEmailResponse(CadastrarParametroEmailResponse value) {
        return new JAXBElement<CadastrarParametroEmailResponse>(_CadastrarParametroEmailResponse_QNAME, CadastrarParametroEmailResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarQuantidadeDocumentosEntradaPerfilResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarQuantidadeDocumentosEntradaPerfilResponse")
    public JAXBElement<RetornarQuantidadeDocumentosEntradaPerfilResponse> createRetornarQuantidadeDocumentosEntradaPerfilResponse(RetornarQuantidadeDocumentosEntradaPerfilResponse value) {
        return new JAXBElement<RetornarQuantidadeDocumentosEntradaPerfilResponse>(_RetornarQuantidadeDocumentosEntradaPerfilResponse_QNAME, RetornarQuantidadeDocumentosEntradaPerfilResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarQuantidadeDocumentosEntradaPerfil }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarQuantidadeDocumentosEntradaPerfil")
    public JAXBElement<RetornarQuantidadeDocumentosEntradaPerfil> createRetornarQuantidadeDocumentosEntradaPerfil(RetornarQuantidadeDocumentosEntradaPerfil value) {
        return new JAXBElement<RetornarQuantidadeDocumentosEntradaPerfil>(_RetornarQuantidadeDocumentosEntradaPerfil_QNAME, RetornarQuantidadeDocumentosEntradaPerfil.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TestarConexaoEntrada }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "testarConexaoEntrada")
    public JAXBElement<TestarConexaoEntrada> createTestarConexaoEntrada(TestarConexaoEntrada value) {
        // Like the other operation elements, this wraps the request with a null scope. The
        // connection test element lives in the same namespace as every other operation.
        return new JAXBElement<TestarConexaoEntrada>(_TestarConexaoEntrada_QNAME, TestarConexaoEntrada.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarDocumentoERPFiltro }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarDocumentoERPFiltro")
    public JAXBElement<RetornarDocumentoERPFiltro> createRetornarDocumentoERPFiltro(RetornarDocumentoERPFiltro value) {
        return new JAXBElement<RetornarDocumentoERPFiltro>(_RetornarDocumentoERPFiltro_QNAME, RetornarDocumentoERPFiltro.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarParametroByCodigo }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarParametroByCodigo")
    public JAXBElement<RetornarParametroByCodigo> createRetornarParametroByCodigo(RetornarParametroByCodigo value) {
        // The "ByCodigo" suffix is part of the local name, so the element must be spelled exactly
        // as in the constant.
        return new JAXBElement<RetornarParametroByCodigo>(_RetornarParametroByCodigo_QNAME, RetornarParametroByCodigo.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EmitenteNotFoundException }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "EmitenteNotFoundException")
    public JAXBElement<EmitenteNotFoundException> createEmitenteNotFoundException(EmitenteNotFoundException value) {
        // This wraps the fault bean under its uppercase global element name. The same QName rules
        // apply as for the operation elements.
        return new JAXBElement<EmitenteNotFoundException>(_EmitenteNotFoundException_QNAME, EmitenteNotFoundException.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarDocumentosEntrada }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarDocumentosEntrada")
    public JAXBElement<RetornarDocumentosEntrada> createRetornarDocumentosEntrada(RetornarDocumentosEntrada value) {
        return new JAXBElement<RetornarDocumentosEntrada>(_RetornarDocumentosEntrada_QNAME, RetornarDocumentosEntrada.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PersistenceException }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "PersistenceException")
    public JAXBElement<PersistenceException> createPersistenceException(PersistenceException value) {
        // A fault element like the one above. The name passed comes from the uppercase constant,
        // not from the lowercase operation style.
        return new JAXBElement<PersistenceException>(_PersistenceException_QNAME, PersistenceException.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarDocumentoEntradaPorAnexo }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarDocumentoEntradaPorAnexo")
    public JAXBElement<RetornarDocumentoEntradaPorAnexo> createRetornarDocumentoEntradaPorAnexo(RetornarDocumentoEntradaPorAnexo value) {
        return new JAXBElement<RetornarDocumentoEntradaPorAnexo>(_RetornarDocumentoEntradaPorAnexo_QNAME, RetornarDocumentoEntradaPorAnexo.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetDadosEntradaCompactado }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "getDadosEntradaCompactado")
    public JAXBElement<GetDadosEntradaCompactado> createGetDadosEntradaCompactado(GetDadosEntradaCompactado value) {
        return new JAXBElement<GetDadosEntradaCompactado>(_GetDadosEntradaCompactado_QNAME, GetDadosEntradaCompactado.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarDocumentoEntradaResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarDocumentoEntradaResponse")
    public JAXBElement<RetornarDocumentoEntradaResponse> createRetornarDocumentoEntradaResponse(RetornarDocumentoEntradaResponse value) {
        return new JAXBElement<RetornarDocumentoEntradaResponse>(_RetornarDocumentoEntradaResponse_QNAME, RetornarDocumentoEntradaResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ReceberDocumentoEntrada }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "receberDocumentoEntrada")
    public JAXBElement<ReceberDocumentoEntrada> createReceberDocumentoEntrada(ReceberDocumentoEntrada value) {
        // This wraps the request under its global element. The "conteudo" bytes inside it take the
        // separate scoped factory createReceberDocumentoEntradaConteudo.
        return new JAXBElement<ReceberDocumentoEntrada>(_ReceberDocumentoEntrada_QNAME, ReceberDocumentoEntrada.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "return", scope = GetDadosEntradaResponse.class)
    public JAXBElement<byte[]> createGetDadosEntradaResponseReturn(byte[] value) {
        // The third argument ties this "return" element to GetDadosEntradaResponse alone. It must
        // equal the scope in the annotation above so that marshalling and unmarshalling agree on
        // which declaration applies. A byte array maps to base64Binary by default, so the payload
        // travels as base64 text inside the element.
        return new JAXBElement<byte[]>(_GetDadosEntradaResponseReturn_QNAME, byte[].class, GetDadosEntradaResponse.class, ((byte[]) value));
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "conteudo", scope = ReceberDocumentoEntrada.class)
    public JAXBElement<byte[]> createReceberDocumentoEntradaConteudo(byte[] value) {
        // Scoped to ReceberDocumentoEntrada, so "conteudo" is declared only as a child of that
        // request. Nowhere else in this registry does the name have a declaration.
        return new JAXBElement<byte[]>(_ReceberDocumentoEntradaConteudo_QNAME, byte[].class, ReceberDocumentoEntrada.class, ((byte[]) value));
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "conteudoAnexo", scope = ProcessarAnexo.class)
    public JAXBElement<byte[]> createProcessarAnexoConteudoAnexo(byte[] value) {
        // Scoped to ProcessarAnexo. The annotation scope and this argument must name the same
        // class, as with the other scoped byte[] elements.
        return new JAXBElement<byte[]>(_ProcessarAnexoConteudoAnexo_QNAME, byte[].class, ProcessarAnexo.class, ((byte[]) value));
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "return", scope = GetDadosEntradaCompactadoResponse.class)
    public JAXBElement<byte[]> createGetDadosEntradaCompactadoResponseReturn(byte[] value) {
        // Same QName as the "return" element of GetDadosEntradaResponse. Only the scope class
        // tells the two apart. If both were made global with a null scope, two declarations would
        // share one name with nothing left to choose between them.
        return new JAXBElement<byte[]>(_GetDadosEntradaResponseReturn_QNAME, byte[].class, GetDadosEntradaCompactadoResponse.class, ((byte[]) value));
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "return", scope = RetornarNotasFiscaisPDFResponse.class)
    public JAXBElement<byte[]> createRetornarNotasFiscaisPDFResponseReturn(byte[] value) {
        // This is the third use of the shared unqualified "return" name, here scoped to
        // RetornarNotasFiscaisPDFResponse. The factory does no null check. A null value gives a
        // JAXBElement whose isNil() is true, and the marshaller writes that as an xsi:nil element
        // rather than leaving it out.
        return new JAXBElement<byte[]>(_GetDadosEntradaResponseReturn_QNAME, byte[].class, RetornarNotasFiscaisPDFResponse.class, ((byte[]) value));
    }

}
