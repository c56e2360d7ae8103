/*
 * Maps the print service's XML vocabulary to Java for JAXB. It hands out empty instances of the
 * request, response, exception and helper beans in the package, and it binds qualified element
 * names to those bean types through annotated factory methods. The QName constants are built once
 * when the class loads and are read by the element factories further down. Request and response
 * wrappers become global elements in the service namespace, while the byte-array children named
 * return and pdfAuxiliar use an empty namespace and are each tied to one enclosing type. Each
 * method stands alone and keeps no state, so calls need no particular order.
 */
package com.evbenix.sped.ws.print;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _GetDadosDocumentoResponse_QNAME = new QName("http://print.ws.sped.evbenix.com/", "getDadosDocumentoResponse");
    /**
     * QName equality compares the namespace URI and the local part. A name here and an unqualified
     * element with the same local part would therefore count as different, so the namespace string
     * has to be spelled identically in every constant and in every annotation.
     */
    private final static QName _GetPDFDocumentosResponse_QNAME = new QName("http://print.ws.sped.evbenix.com/", "getPDFDocumentosResponse");
    private final static QName _GetDadosEnvioCancelamentoResponse_QNAME = new QName("http://print.ws.sped.evbenix.com/", "getDadosEnvioCancelamentoResponse");
    private final static QName _GetDiretoriosRelatorioResponse_QNAME = new QName("http://print.ws.sped.evbenix.com/", "getDiretoriosRelatorioResponse");
    /**
     * Request elements keep the operation's name, here getPDFDocumentos3, and the reply adds a
     * Response suffix. The variants getPDFDocumentos, getPDFDocumentos2 and getPDFDocumentos3 each
     * get their own request and response pair. They are never interchangeable, because each name
     * maps to a distinct class.
     */
    private final static QName _GetPDFDocumentos3_QNAME = new QName("http://print.ws.sped.evbenix.com/", "getPDFDocumentos3");
    private final static QName _GetModelosImpressorasDisponiveisResponse_QNAME = new QName("http://print.ws.sped.evbenix.com/", "getModelosImpressorasDisponiveisResponse");
    private final static QName _GetDadosExtendidosEnvioResponse_QNAME = new QName("http://print.ws.sped.evbenix.com/", "getDadosExtendidosEnvioResponse");
    private final static QName _GetPDFDocumentos2_QNAME = new QName("http://print.ws.sped.evbenix.com/", "getPDFDocumentos2");
    /**
     * Apart from the shared return name near the end of the list, exactly one element factory
     * reads each constant. Field order therefore has no effect, and a constant can be moved
     * without touching any other method.
     */
    private final static QName _VisualizarDocumentoEntrada_QNAME = new QName("http://print.ws.sped.evbenix.com/", "visualizarDocumentoEntrada");
    private final static QName _GetNumeroUltimoLoteResponse_QNAME = new QName("http://print.ws.sped.evbenix.com/", "getNumeroUltimoLoteResponse");
    private final static QName _GetDadosEnvioCompactadoPortalResponse_QNAME = new QName("http://print.ws.sped.evbenix.com/", "getDadosEnvioCompactadoPortalResponse");
    private final static QName _VisualizarDocumentoPerfil_QNAME = new QName("http://print.ws.sped.evbenix.com/", "visualizarDocumentoPerfil");
    private final static QName _GetDadosEnvioCompactado_QNAME = new QName("http://print.ws.sped.evbenix.com/", "getDadosEnvioCompactado");
    private final static QName _VisualizarDocumentoResponse_QNAME = new QName("http://print.ws.sped.evbenix.com/", "visualizarDocumentoResponse");
    private final static QName _RetornarZIPModeloRelatorioResponse_QNAME = new QName("http://print.ws.sped.evbenix.com/", "retornarZIPModeloRelatorioResponse");
    private final static QName _ImprimirDocumentoPerfilResponse_QNAME = new QName("http://print.ws.sped.evbenix.com/", "imprimirDocumentoPerfilResponse");
    private final static QName _GetModelosImpressorasDisponiveis_QNAME = new QName("http://print.ws.sped.evbenix.com/", "getModelosImpressorasDisponiveis");
    private final static QName _ImprimirDocumentoResponse_QNAME = new QName("http://print.ws.sped.evbenix.com/", "imprimirDocumentoResponse");
    private final static QName _GetImpressorasDisponiveis_QNAME = new QName("http://print.ws.sped.evbenix.com/", "getImpressorasDisponiveis");
    private final static QName _ImprimirListaDocumentosResponse_QNAME = new QName("http://print.ws.sped.evbenix.com/", "imprimirListaDocumentosResponse");
    private final static QName _GetImpressorasDisponiveisResponse_QNAME = new QName("http://print.ws.sped.evbenix.com/", "getImpressorasDisponiveisResponse");
    private final static QName _GetDadosEnvioCancelamento_QNAME = new QName("http://print.ws.sped.evbenix.com/", "getDadosEnvioCancelamento");
    private final static QName _GetDadosEnvioCompactadoPortal_QNAME = new QName("http://print.ws.sped.evbenix.com/", "getDadosEnvioCompactadoPortal");
    private final static QName _RetornarDocumentosNaoImpressos_QNAME = new QName("http://print.ws.sped.evbenix.com/", "retornarDocumentosNaoImpressos");
    private final static QName _VisualizarDocumento_QNAME = new QName("http://print.ws.sped.evbenix.com/", "visualizarDocumento");
    private final static QName _GetDadosEnvioCompactadoResponse_QNAME = new QName("http://print.ws.sped.evbenix.com/", "getDadosEnvioCompactadoResponse");
    private final static QName _GetDadosLoteEnvioResponse_QNAME = new QName("http://print.ws.sped.evbenix.com/", "getDadosLoteEnvioResponse");
    private final static QName _GetPDFCompactadoResponse_QNAME = new QName("http://print.ws.sped.evbenix.com/", "getPDFCompactadoResponse");
    private final static QName _GetPDFDocumentos3Response_QNAME = new QName("http://print.ws.sped.evbenix.com/", "getPDFDocumentos3Response");
    private final static QName _GetPDFDocumentos2Response_QNAME = new QName("http://print.ws.sped.evbenix.com/", "getPDFDocumentos2Response");
    private final static QName _ImprimirListaDocumentos_QNAME = new QName("http://print.ws.sped.evbenix.com/", "imprimirListaDocumentos");
    private final static QName _RetornarLogo_QNAME = new QName("http://print.ws.sped.evbenix.com/", "retornarLogo");
    private final static QName _GetDadosEnvio_QNAME = new QName("http://print.ws.sped.evbenix.com/", "getDadosEnvio");
    private final static QName _RetornarDocumentosNaoImpressosResponse_QNAME = new QName("http://print.ws.sped.evbenix.com/", "retornarDocumentosNaoImpressosResponse");
    private final static QName _GetPDFCompactado_QNAME = new QName("http://print.ws.sped.evbenix.com/", "getPDFCompactado");
    private final static QName _GetDadosExtendidosEnvio_QNAME = new QName("http://print.ws.sped.evbenix.com/", "getDadosExtendidosEnvio");
    private final static QName _GetDadosLoteEnvio_QNAME = new QName("http://print.ws.sped.evbenix.com/", "getDadosLoteEnvio");
    private final static QName _GetPDFDocumentos_QNAME = new QName("http://print.ws.sped.evbenix.com/", "getPDFDocumentos");
    private final static QName _ImprimirDocumento_QNAME = new QName("http://print.ws.sped.evbenix.com/", "imprimirDocumento");
    private final static QName _GetNumeroUltimoLote_QNAME = new QName("http://print.ws.sped.evbenix.com/", "getNumeroUltimoLote");
    private final static QName _ImprimirDocumentoEmContingencia_QNAME = new QName("http://print.ws.sped.evbenix.com/", "imprimirDocumentoEmContingencia");
    private final static QName _RetornarLogoResponse_QNAME = new QName("http://print.ws.sped.evbenix.com/", "retornarLogoResponse");
    private final static QName _ImprimirDocumentoPerfil_QNAME = new QName("http://print.ws.sped.evbenix.com/", "imprimirDocumentoPerfil");
    private final static QName _ImprimirDocumentoEmContingenciaResponse_QNAME = new QName("http://print.ws.sped.evbenix.com/", "imprimirDocumentoEmContingenciaResponse");
    private final static QName _GetDadosEnvioResponse_QNAME = new QName("http://print.ws.sped.evbenix.com/", "getDadosEnvioResponse");
    private final static QName _GetDadosDocumento_QNAME = new QName("http://print.ws.sped.evbenix.com/", "getDadosDocumento");
    /**
     * Exception beans get global names in the service namespace, just like the operation wrappers.
     * Their local parts start with a capital letter, matching the class names LicencaException and
     * EmContingenciaException, whereas operation element names begin in lower case.
     */
    private final static QName _LicencaException_QNAME = new QName("http://print.ws.sped.evbenix.com/", "LicencaException");
    private final static QName _GetDiretoriosRelatorio_QNAME = new QName("http://print.ws.sped.evbenix.com/", "getDiretoriosRelatorio");
    private final static QName _VisualizarDocumentoPerfilResponse_QNAME = new QName("http://print.ws.sped.evbenix.com/", "visualizarDocumentoPerfilResponse");
    private final static QName _VisualizarDocumentoEntradaResponse_QNAME = new QName("http://print.ws.sped.evbenix.com/", "visualizarDocumentoEntradaResponse");
    private final static QName _EmContingenciaException_QNAME = new QName("http://print.ws.sped.evbenix.com/", "EmContingenciaException");
    private final static QName _RetornarZIPModeloRelatorio_QNAME = new QName("http://print.ws.sped.evbenix.com/", "retornarZIPModeloRelatorio");
    /**
     * An empty namespace URI means the child element is unqualified. Every scoped return
     * declaration further down shares this one constant, whichever response type encloses it. The
     * QName is the same pair of empty namespace and return each time, and the scope class passed
     * alongside it is what tells the mappings apart.
     */
    private final static QName _VisualizarDocumentoPerfilResponseReturn_QNAME = new QName("", "return");
    /**
     * Also unqualified, but only one declaration reads it: the pdfAuxiliar child scoped to
     * GetPDFDocumentos3. That is the only request type in this class that receives a scoped byte[]
     * element.
     */
    private final static QName _GetPDFDocumentos3PdfAuxiliar_QNAME = new QName("", "pdfAuxiliar");

    /**
     * JAXB creates the registry reflectively, so the public no-argument constructor has to stay.
     * The class holds only static constants and no instance fields, so every instance behaves the
     * same and none needs setting up.
     */
    public ObjectFactory() {
    }

    /**
     * Each no-argument factory returns a brand-new, unpopulated bean on every call, so two callers
     * never share an object. Properties are filled through the bean's own accessors before the
     * bean is marshalled or wrapped by the one-argument overload of the same name further down.
     */
    public GetPDFDocumentos3Response createGetPDFDocumentos3Response() {
        return new GetPDFDocumentos3Response();
    }

    /**
     * Overloading pairs this method with createImprimirListaDocumentos(ImprimirListaDocumentos)
     * below. The empty-argument form builds the object, and the other wraps an existing one under
     * the imprimirListaDocumentos element name. Picking the wrong overload gives a bean where a
     * JAXBElement was expected, or the reverse, and the compiler catches that through the
     * differing return types.
     */
    public ImprimirListaDocumentos createImprimirListaDocumentos() {
        return new ImprimirListaDocumentos();
    }

    /**
     * Response beans get factories just like requests. Code that must produce a reply rather than
     * read one can start from an empty GetPDFDocumentos2Response here.
     */
    public GetPDFDocumentos2Response createGetPDFDocumentos2Response() {
        return new GetPDFDocumentos2Response();
    }

    public GetDadosDocumentoResponse createGetDadosDocumentoResponse() {
        return new GetDadosDocumentoResponse();
    }

    public VisualizarDocumentoPerfil createVisualizarDocumentoPerfil() {
        return new VisualizarDocumentoPerfil();
    }

    public GetDadosEnvioCancelamentoResponse createGetDadosEnvioCancelamentoResponse() {
        return new GetDadosEnvioCancelamentoResponse();
    }

    public GetModelosImpressorasDisponiveisResponse createGetModelosImpressorasDisponiveisResponse() {
        return new GetModelosImpressorasDisponiveisResponse();
    }

    public ImprimirDocumentoResponse createImprimirDocumentoResponse() {
        return new ImprimirDocumentoResponse();
    }

    /**
     * Nested bound classes get factories named by joining each enclosing class name, here
     * Impressao, ParametrosAdicionais and Entry. The result is a single entry object, not the
     * container, which has its own factory further down.
     */
    public Impressao.ParametrosAdicionais.Entry createImpressaoParametrosAdicionaisEntry() {
        return new Impressao.ParametrosAdicionais.Entry();
    }

    public GetImpressorasDisponiveis createGetImpressorasDisponiveis() {
        return new GetImpressorasDisponiveis();
    }

    public GetPDFCompactadoResponse createGetPDFCompactadoResponse() {
        return new GetPDFCompactadoResponse();
    }

    public RetornarZIPModeloRelatorioResponse createRetornarZIPModeloRelatorioResponse() {
        return new RetornarZIPModeloRelatorioResponse();
    }

    public GetNumeroUltimoLoteResponse createGetNumeroUltimoLoteResponse() {
        return new GetNumeroUltimoLoteResponse();
    }

    public GetDadosEnvioResponse createGetDadosEnvioResponse() {
        return new GetDadosEnvioResponse();
    }

    public VisualizarDocumentoPerfilResponse createVisualizarDocumentoPerfilResponse() {
        return new VisualizarDocumentoPerfilResponse();
    }

    /**
     * The contingency variant is a separate request type from ImprimirDocumento. Its element
     * factory writes it under imprimirDocumentoEmContingencia, so the two requests carry different
     * element names on output.
     */
    public ImprimirDocumentoEmContingencia createImprimirDocumentoEmContingencia() {
        return new ImprimirDocumentoEmContingencia();
    }

    public GetDadosEnvioCompactadoResponse createGetDadosEnvioCompactadoResponse() {
        return new GetDadosEnvioCompactadoResponse();
    }

    public VisualizarDocumentoEntradaResponse createVisualizarDocumentoEntradaResponse() {
        return new VisualizarDocumentoEntradaResponse();
    }

    public RetornarDocumentosNaoImpressos createRetornarDocumentosNaoImpressos() {
        return new RetornarDocumentosNaoImpressos();
    }

    public VisualizarDocumentoEntrada createVisualizarDocumentoEntrada() {
        return new VisualizarDocumentoEntrada();
    }

    /**
     * Creating an exception bean here only constructs the object; nothing is thrown.
     * EmContingenciaException and LicencaException are built through the same path as the message
     * beans, so JAXB can populate them when such an element is read.
     */
    public EmContingenciaException createEmContingenciaException() {
        return new EmContingenciaException();
    }

    public GetPDFDocumentos createGetPDFDocumentos() {
        return new GetPDFDocumentos();
    }

    public RetornarLogo createRetornarLogo() {
        return new RetornarLogo();
    }

    public VisualizarDocumentoResponse createVisualizarDocumentoResponse() {
        return new VisualizarDocumentoResponse();
    }

    public RetornarLogoResponse createRetornarLogoResponse() {
        return new RetornarLogoResponse();
    }

    public ImprimirDocumentoPerfil createImprimirDocumentoPerfil() {
        return new ImprimirDocumentoPerfil();
    }

    public ImprimirDocumentoEmContingenciaResponse createImprimirDocumentoEmContingenciaResponse() {
        return new ImprimirDocumentoEmContingenciaResponse();
    }

    public GetDadosEnvioCompactadoPortal createGetDadosEnvioCompactadoPortal() {
        return new GetDadosEnvioCompactadoPortal();
    }

    public GetModelosImpressorasDisponiveis createGetModelosImpressorasDisponiveis() {
        return new GetModelosImpressorasDisponiveis();
    }

    public RetornarZIPModeloRelatorio createRetornarZIPModeloRelatorio() {
        return new RetornarZIPModeloRelatorio();
    }

    public GetDadosExtendidosEnvioResponse createGetDadosExtendidosEnvioResponse() {
        return new GetDadosExtendidosEnvioResponse();
    }

    public GetImpressorasDisponiveisResponse createGetImpressorasDisponiveisResponse() {
        return new GetImpressorasDisponiveisResponse();
    }

    public GetDadosEnvio createGetDadosEnvio() {
        return new GetDadosEnvio();
    }

    public ImprimirDocumento createImprimirDocumento() {
        return new ImprimirDocumento();
    }

    public GetDiretoriosRelatorio createGetDiretoriosRelatorio() {
        return new GetDiretoriosRelatorio();
    }

    public GetPDFCompactado createGetPDFCompactado() {
        return new GetPDFCompactado();
    }

    public GetDiretoriosRelatorioResponse createGetDiretoriosRelatorioResponse() {
        return new GetDiretoriosRelatorioResponse();
    }

    public ImprimirListaDocumentosResponse createImprimirListaDocumentosResponse() {
        return new ImprimirListaDocumentosResponse();
    }

    public GetPDFDocumentos3 createGetPDFDocumentos3() {
        return new GetPDFDocumentos3();
    }

    public ImprimirDocumentoPerfilResponse createImprimirDocumentoPerfilResponse() {
        return new ImprimirDocumentoPerfilResponse();
    }

    public GetNumeroUltimoLote createGetNumeroUltimoLote() {
        return new GetNumeroUltimoLote();
    }

    public GetPDFDocumentosResponse createGetPDFDocumentosResponse() {
        return new GetPDFDocumentosResponse();
    }

    /**
     * This registry declares no element name for DocumentoAuxiliarConfig, so this factory only
     * constructs it, and no element name is attached to it by this class.
     */
    public DocumentoAuxiliarConfig createDocumentoAuxiliarConfig() {
        return new DocumentoAuxiliarConfig();
    }

    public GetDadosExtendidosEnvio createGetDadosExtendidosEnvio() {
        return new GetDadosExtendidosEnvio();
    }

    public GetDadosEnvioCompactado createGetDadosEnvioCompactado() {
        return new GetDadosEnvioCompactado();
    }

    /**
     * Builds the ParametrosAdicionais container nested in Impressao. The Entry objects from the
     * factory above are created independently of this container.
     */
    public Impressao.ParametrosAdicionais createImpressaoParametrosAdicionais() {
        return new Impressao.ParametrosAdicionais();
    }

    /**
     * The createLicencaException name is overloaded further down to wrap a bean under the
     * LicencaException element. This form takes no argument and returns an empty exception bean.
     */
    public LicencaException createLicencaException() {
        return new LicencaException();
    }

    public GetDadosEnvioCompactadoPortalResponse createGetDadosEnvioCompactadoPortalResponse() {
        return new GetDadosEnvioCompactadoPortalResponse();
    }

    public VisualizarDocumento createVisualizarDocumento() {
        return new VisualizarDocumento();
    }

    public GetPDFDocumentos2 createGetPDFDocumentos2() {
        return new GetPDFDocumentos2();
    }

    public RetornarDocumentosNaoImpressosResponse createRetornarDocumentosNaoImpressosResponse() {
        return new RetornarDocumentosNaoImpressosResponse();
    }

    /**
     * Impressao, like DocumentoAuxiliarConfig and DadosDistribuicao, has only a construction
     * factory in this registry and no element declaration here.
     */
    public Impressao createImpressao() {
        return new Impressao();
    }

    public GetDadosEnvioCancelamento createGetDadosEnvioCancelamento() {
        return new GetDadosEnvioCancelamento();
    }

    public GetDadosLoteEnvioResponse createGetDadosLoteEnvioResponse() {
        return new GetDadosLoteEnvioResponse();
    }

    public GetDadosLoteEnvio createGetDadosLoteEnvio() {
        return new GetDadosLoteEnvio();
    }

    public GetDadosDocumento createGetDadosDocumento() {
        return new GetDadosDocumento();
    }

    public DadosDistribuicao createDadosDistribuicao() {
        return new DadosDistribuicao();
    }

    /**
     * Element factories begin here. Each wraps its argument in a JAXBElement that carries the
     * matching QName constant, the bean's class as the declared type, and a null scope, which
     * marks a global element. For example, createGetDadosDocumentoResponse(bean) gives an element
     * named getDadosDocumentoResponse in the service namespace, which a Marshaller can write as a
     * document root.
     */
    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getDadosDocumentoResponse")
    public JAXBElement<GetDadosDocumentoResponse> createGetDadosDocumentoResponse(GetDadosDocumentoResponse value) {
        // The declared type passed here must equal the generic type of the result. JAXB uses it,
        // not the run-time class of value, to choose the mapping when the element is marshalled,
        // adding a type attribute if the two differ.
        return new JAXBElement<>(_GetDadosDocumentoResponse_QNAME, GetDadosDocumentoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getPDFDocumentosResponse")
    public JAXBElement<GetPDFDocumentosResponse> createGetPDFDocumentosResponse(GetPDFDocumentosResponse value) {
        return new JAXBElement<>(_GetPDFDocumentosResponse_QNAME, GetPDFDocumentosResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getDadosEnvioCancelamentoResponse")
    public JAXBElement<GetDadosEnvioCancelamentoResponse> createGetDadosEnvioCancelamentoResponse(GetDadosEnvioCancelamentoResponse value) {
        return new JAXBElement<>(_GetDadosEnvioCancelamentoResponse_QNAME, GetDadosEnvioCancelamentoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getDiretoriosRelatorioResponse")
    public JAXBElement<GetDiretoriosRelatorioResponse> createGetDiretoriosRelatorioResponse(GetDiretoriosRelatorioResponse value) {
        return new JAXBElement<>(_GetDiretoriosRelatorioResponse_QNAME, GetDiretoriosRelatorioResponse.class, null, value);
    }

    /**
     * This bean is also the scope of the pdfAuxiliar declaration near the end, making it the one
     * request type here with a scoped byte[] child.
     */
    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getPDFDocumentos3")
    public JAXBElement<GetPDFDocumentos3> createGetPDFDocumentos3(GetPDFDocumentos3 value) {
        return new JAXBElement<>(_GetPDFDocumentos3_QNAME, GetPDFDocumentos3.class, null, value);
    }

    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getModelosImpressorasDisponiveisResponse")
    public JAXBElement<GetModelosImpressorasDisponiveisResponse> createGetModelosImpressorasDisponiveisResponse(GetModelosImpressorasDisponiveisResponse value) {
        return new JAXBElement<>(_GetModelosImpressorasDisponiveisResponse_QNAME, GetModelosImpressorasDisponiveisResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getDadosExtendidosEnvioResponse")
    public JAXBElement<GetDadosExtendidosEnvioResponse> createGetDadosExtendidosEnvioResponse(GetDadosExtendidosEnvioResponse value) {
        return new JAXBElement<>(_GetDadosExtendidosEnvioResponse_QNAME, GetDadosExtendidosEnvioResponse.class, null, value);
    }

    /**
     * getPDFDocumentos2 and getPDFDocumentos3 are distinct global names, each with its own bean
     * class. Wrapping a GetPDFDocumentos2 bean always produces the getPDFDocumentos2 element,
     * regardless of what fields the bean holds.
     */
    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getPDFDocumentos2")
    public JAXBElement<GetPDFDocumentos2> createGetPDFDocumentos2(GetPDFDocumentos2 value) {
        return new JAXBElement<>(_GetPDFDocumentos2_QNAME, GetPDFDocumentos2.class, null, value);
    }

    /**
     * Like every global factory here, this one does not inspect or validate value; whatever bean
     * is passed is placed in the element as it is.
     */
    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "visualizarDocumentoEntrada")
    public JAXBElement<VisualizarDocumentoEntrada> createVisualizarDocumentoEntrada(VisualizarDocumentoEntrada value) {
        return new JAXBElement<>(_VisualizarDocumentoEntrada_QNAME, VisualizarDocumentoEntrada.class, null, value);
    }

    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getNumeroUltimoLoteResponse")
    public JAXBElement<GetNumeroUltimoLoteResponse> createGetNumeroUltimoLoteResponse(GetNumeroUltimoLoteResponse value) {
        return new JAXBElement<>(_GetNumeroUltimoLoteResponse_QNAME, GetNumeroUltimoLoteResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getDadosEnvioCompactadoPortalResponse")
    public JAXBElement<GetDadosEnvioCompactadoPortalResponse> createGetDadosEnvioCompactadoPortalResponse(GetDadosEnvioCompactadoPortalResponse value) {
        return new JAXBElement<>(_GetDadosEnvioCompactadoPortalResponse_QNAME, GetDadosEnvioCompactadoPortalResponse.class, null, value);
    }

    /**
     * The Perfil and plain forms of visualizarDocumento and imprimirDocumento are separate
     * elements with separate beans. This one maps visualizarDocumentoPerfil, and the return child
     * of its reply is declared with a scope further down.
     */
    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "visualizarDocumentoPerfil")
    public JAXBElement<VisualizarDocumentoPerfil> createVisualizarDocumentoPerfil(VisualizarDocumentoPerfil value) {
        return new JAXBElement<>(_VisualizarDocumentoPerfil_QNAME, VisualizarDocumentoPerfil.class, null, value);
    }

    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getDadosEnvioCompactado")
    public JAXBElement<GetDadosEnvioCompactado> createGetDadosEnvioCompactado(GetDadosEnvioCompactado value) {
        return new JAXBElement<>(_GetDadosEnvioCompactado_QNAME, GetDadosEnvioCompactado.class, null, value);
    }

    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "visualizarDocumentoResponse")
    public JAXBElement<VisualizarDocumentoResponse> createVisualizarDocumentoResponse(VisualizarDocumentoResponse value) {
        return new JAXBElement<>(_VisualizarDocumentoResponse_QNAME, VisualizarDocumentoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "retornarZIPModeloRelatorioResponse")
    public JAXBElement<RetornarZIPModeloRelatorioResponse> createRetornarZIPModeloRelatorioResponse(RetornarZIPModeloRelatorioResponse value) {
        return new JAXBElement<>(_RetornarZIPModeloRelatorioResponse_QNAME, RetornarZIPModeloRelatorioResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "imprimirDocumentoPerfilResponse")
    public JAXBElement<ImprimirDocumentoPerfilResponse> createImprimirDocumentoPerfilResponse(ImprimirDocumentoPerfilResponse value) {
        return new JAXBElement<>(_ImprimirDocumentoPerfilResponse_QNAME, ImprimirDocumentoPerfilResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getModelosImpressorasDisponiveis")
    public JAXBElement<GetModelosImpressorasDisponiveis> createGetModelosImpressorasDisponiveis(GetModelosImpressorasDisponiveis value) {
        return new JAXBElement<>(_GetModelosImpressorasDisponiveis_QNAME, GetModelosImpressorasDisponiveis.class, null, value);
    }

    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "imprimirDocumentoResponse")
    public JAXBElement<ImprimirDocumentoResponse> createImprimirDocumentoResponse(ImprimirDocumentoResponse value) {
        return new JAXBElement<>(_ImprimirDocumentoResponse_QNAME, ImprimirDocumentoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getImpressorasDisponiveis")
    public JAXBElement<GetImpressorasDisponiveis> createGetImpressorasDisponiveis(GetImpressorasDisponiveis value) {
        return new JAXBElement<>(_GetImpressorasDisponiveis_QNAME, GetImpressorasDisponiveis.class, null, value);
    }

    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "imprimirListaDocumentosResponse")
    public JAXBElement<ImprimirListaDocumentosResponse> createImprimirListaDocumentosResponse(ImprimirListaDocumentosResponse value) {
        return new JAXBElement<>(_ImprimirListaDocumentosResponse_QNAME, ImprimirListaDocumentosResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getImpressorasDisponiveisResponse")
    public JAXBElement<GetImpressorasDisponiveisResponse> createGetImpressorasDisponiveisResponse(GetImpressorasDisponiveisResponse value) {
        return new JAXBElement<>(_GetImpressorasDisponiveisResponse_QNAME, GetImpressorasDisponiveisResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getDadosEnvioCancelamento")
    public JAXBElement<GetDadosEnvioCancelamento> createGetDadosEnvioCancelamento(GetDadosEnvioCancelamento value) {
        return new JAXBElement<>(_GetDadosEnvioCancelamento_QNAME, GetDadosEnvioCancelamento.class, null, value);
    }

    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getDadosEnvioCompactadoPortal")
    public JAXBElement<GetDadosEnvioCompactadoPortal> createGetDadosEnvioCompactadoPortal(GetDadosEnvioCompactadoPortal value) {
        return new JAXBElement<>(_GetDadosEnvioCompactadoPortal_QNAME, GetDadosEnvioCompactadoPortal.class, null, value);
    }

    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "retornarDocumentosNaoImpressos")
    public JAXBElement<RetornarDocumentosNaoImpressos> createRetornarDocumentosNaoImpressos(RetornarDocumentosNaoImpressos value) {
        return new JAXBElement<>(_RetornarDocumentosNaoImpressos_QNAME, RetornarDocumentosNaoImpressos.class, null, value);
    }

    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "visualizarDocumento")
    public JAXBElement<VisualizarDocumento> createVisualizarDocumento(VisualizarDocumento value) {
        return new JAXBElement<>(_VisualizarDocumento_QNAME, VisualizarDocumento.class, null, value);
    }

    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getDadosEnvioCompactadoResponse")
    public JAXBElement<GetDadosEnvioCompactadoResponse> createGetDadosEnvioCompactadoResponse(GetDadosEnvioCompactadoResponse value) {
        return new JAXBElement<>(_GetDadosEnvioCompactadoResponse_QNAME, GetDadosEnvioCompactadoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getDadosLoteEnvioResponse")
    public JAXBElement<GetDadosLoteEnvioResponse> createGetDadosLoteEnvioResponse(GetDadosLoteEnvioResponse value) {
        return new JAXBElement<>(_GetDadosLoteEnvioResponse_QNAME, GetDadosLoteEnvioResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getPDFCompactadoResponse")
    public JAXBElement<GetPDFCompactadoResponse> createGetPDFCompactadoResponse(GetPDFCompactadoResponse value) {
        return new JAXBElement<>(_GetPDFCompactadoResponse_QNAME, GetPDFCompactadoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getPDFDocumentos3Response")
    public JAXBElement<GetPDFDocumentos3Response> createGetPDFDocumentos3Response(GetPDFDocumentos3Response value) {
        return new JAXBElement<>(_GetPDFDocumentos3Response_QNAME, GetPDFDocumentos3Response.class, null, value);
    }

    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getPDFDocumentos2Response")
    public JAXBElement<GetPDFDocumentos2Response> createGetPDFDocumentos2Response(GetPDFDocumentos2Response value) {
        return new JAXBElement<>(_GetPDFDocumentos2Response_QNAME, GetPDFDocumentos2Response.class, null, value);
    }

    /**
     * Wrapping a bean built by the no-argument createImprimirListaDocumentos above produces the
     * imprimirListaDocumentos root element. When a request is prepared by hand, the two overloads
     * are called in that order: build, fill, then wrap.
     */
    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "imprimirListaDocumentos")
    public JAXBElement<ImprimirListaDocumentos> createImprimirListaDocumentos(ImprimirListaDocumentos value) {
        return new JAXBElement<>(_ImprimirListaDocumentos_QNAME, ImprimirListaDocumentos.class, null, value);
    }

    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "retornarLogo")
    public JAXBElement<RetornarLogo> createRetornarLogo(RetornarLogo value) {
        return new JAXBElement<>(_RetornarLogo_QNAME, RetornarLogo.class, null, value);
    }

    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getDadosEnvio")
    public JAXBElement<GetDadosEnvio> createGetDadosEnvio(GetDadosEnvio value) {
        return new JAXBElement<>(_GetDadosEnvio_QNAME, GetDadosEnvio.class, null, value);
    }

    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "retornarDocumentosNaoImpressosResponse")
    public JAXBElement<RetornarDocumentosNaoImpressosResponse> createRetornarDocumentosNaoImpressosResponse(RetornarDocumentosNaoImpressosResponse value) {
        return new JAXBElement<>(_RetornarDocumentosNaoImpressosResponse_QNAME, RetornarDocumentosNaoImpressosResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getPDFCompactado")
    public JAXBElement<GetPDFCompactado> createGetPDFCompactado(GetPDFCompactado value) {
        return new JAXBElement<>(_GetPDFCompactado_QNAME, GetPDFCompactado.class, null, value);
    }

    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getDadosExtendidosEnvio")
    public JAXBElement<GetDadosExtendidosEnvio> createGetDadosExtendidosEnvio(GetDadosExtendidosEnvio value) {
        return new JAXBElement<>(_GetDadosExtendidosEnvio_QNAME, GetDadosExtendidosEnvio.class, null, value);
    }

    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getDadosLoteEnvio")
    public JAXBElement<GetDadosLoteEnvio> createGetDadosLoteEnvio(GetDadosLoteEnvio value) {
        return new JAXBElement<>(_GetDadosLoteEnvio_QNAME, GetDadosLoteEnvio.class, null, value);
    }

    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getPDFDocumentos")
    public JAXBElement<GetPDFDocumentos> createGetPDFDocumentos(GetPDFDocumentos value) {
        return new JAXBElement<>(_GetPDFDocumentos_QNAME, GetPDFDocumentos.class, null, value);
    }

    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "imprimirDocumento")
    public JAXBElement<ImprimirDocumento> createImprimirDocumento(ImprimirDocumento value) {
        return new JAXBElement<>(_ImprimirDocumento_QNAME, ImprimirDocumento.class, null, value);
    }

    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getNumeroUltimoLote")
    public JAXBElement<GetNumeroUltimoLote> createGetNumeroUltimoLote(GetNumeroUltimoLote value) {
        return new JAXBElement<>(_GetNumeroUltimoLote_QNAME, GetNumeroUltimoLote.class, null, value);
    }

    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "imprimirDocumentoEmContingencia")
    public JAXBElement<ImprimirDocumentoEmContingencia> createImprimirDocumentoEmContingencia(ImprimirDocumentoEmContingencia value) {
        return new JAXBElement<>(_ImprimirDocumentoEmContingencia_QNAME, ImprimirDocumentoEmContingencia.class, null, value);
    }

    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "retornarLogoResponse")
    public JAXBElement<RetornarLogoResponse> createRetornarLogoResponse(RetornarLogoResponse value) {
        return new JAXBElement<>(_RetornarLogoResponse_QNAME, RetornarLogoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "imprimirDocumentoPerfil")
    public JAXBElement<ImprimirDocumentoPerfil> createImprimirDocumentoPerfil(ImprimirDocumentoPerfil value) {
        return new JAXBElement<>(_ImprimirDocumentoPerfil_QNAME, ImprimirDocumentoPerfil.class, null, value);
    }

    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "imprimirDocumentoEmContingenciaResponse")
    public JAXBElement<ImprimirDocumentoEmContingenciaResponse> createImprimirDocumentoEmContingenciaResponse(ImprimirDocumentoEmContingenciaResponse value) {
        return new JAXBElement<>(_ImprimirDocumentoEmContingenciaResponse_QNAME, ImprimirDocumentoEmContingenciaResponse.class, null, value);
    }

    /**
     * getDadosEnvio, getDadosEnvioCompactado, getDadosEnvioCompactadoPortal,
     * getDadosExtendidosEnvio, getDadosLoteEnvio and getDadosEnvioCancelamento are all separate
     * names. Each has its own request bean and response bean, so choosing one operation fixes both
     * element names.
     */
    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getDadosEnvioResponse")
    public JAXBElement<GetDadosEnvioResponse> createGetDadosEnvioResponse(GetDadosEnvioResponse value) {
        return new JAXBElement<>(_GetDadosEnvioResponse_QNAME, GetDadosEnvioResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getDadosDocumento")
    public JAXBElement<GetDadosDocumento> createGetDadosDocumento(GetDadosDocumento value) {
        return new JAXBElement<>(_GetDadosDocumento_QNAME, GetDadosDocumento.class, null, value);
    }

    /**
     * Wraps an exception bean under the capitalised LicencaException name in the service
     * namespace. It only builds the element and, like createLicencaException(), never throws.
     */
    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "LicencaException")
    public JAXBElement<LicencaException> createLicencaException(LicencaException value) {
        return new JAXBElement<>(_LicencaException_QNAME, LicencaException.class, null, value);
    }

    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getDiretoriosRelatorio")
    public JAXBElement<GetDiretoriosRelatorio> createGetDiretoriosRelatorio(GetDiretoriosRelatorio value) {
        return new JAXBElement<>(_GetDiretoriosRelatorio_QNAME, GetDiretoriosRelatorio.class, null, value);
    }

    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "visualizarDocumentoPerfilResponse")
    public JAXBElement<VisualizarDocumentoPerfilResponse> createVisualizarDocumentoPerfilResponse(VisualizarDocumentoPerfilResponse value) {
        return new JAXBElement<>(_VisualizarDocumentoPerfilResponse_QNAME, VisualizarDocumentoPerfilResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "visualizarDocumentoEntradaResponse")
    public JAXBElement<VisualizarDocumentoEntradaResponse> createVisualizarDocumentoEntradaResponse(VisualizarDocumentoEntradaResponse value) {
        return new JAXBElement<>(_VisualizarDocumentoEntradaResponse_QNAME, VisualizarDocumentoEntradaResponse.class, null, value);
    }

    /**
     * Same treatment as LicencaException: the bean is wrapped under EmContingenciaException with a
     * null scope, which makes it a global element.
     */
    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "EmContingenciaException")
    public JAXBElement<EmContingenciaException> createEmContingenciaException(EmContingenciaException value) {
        return new JAXBElement<>(_EmContingenciaException_QNAME, EmContingenciaException.class, null, value);
    }

    @XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "retornarZIPModeloRelatorio")
    public JAXBElement<RetornarZIPModeloRelatorio> createRetornarZIPModeloRelatorio(RetornarZIPModeloRelatorio value) {
        // This is the last global declaration; after it, every @XmlElementDecl uses the empty
        // namespace and a scope class. A new service-level element would need its own QName
        // constant and a method in this same style with a null scope.
        return new JAXBElement<>(_RetornarZIPModeloRelatorio_QNAME, RetornarZIPModeloRelatorio.class, null, value);
    }

    /**
     * Scoped declarations begin here. The scope attribute limits this return mapping to elements
     * nested inside VisualizarDocumentoPerfilResponse. That is how the single unqualified name
     * return can map to byte[] under many different response types without conflicting. The third
     * JAXBElement argument repeats the same class at run time and must agree with the annotation.
     */
    @XmlElementDecl(namespace = "", name = "return", scope = VisualizarDocumentoPerfilResponse.class)
    public JAXBElement<byte[]> createVisualizarDocumentoPerfilResponseReturn(byte[] value) {
        // Example: wrapping a 3-byte array gives an element named return, with an empty namespace,
        // declared type byte[] and scope VisualizarDocumentoPerfilResponse. JAXB writes byte[] as
        // base64Binary by default, so those 3 bytes become 4 characters of text, and 10 bytes
        // would become 16 with padding.
        return new JAXBElement<>(_VisualizarDocumentoPerfilResponseReturn_QNAME, byte[].class, VisualizarDocumentoPerfilResponse.class, (byte[]) value);
    }

    @XmlElementDecl(namespace = "", name = "return", scope = GetDadosEnvioCompactadoPortalResponse.class)
    public JAXBElement<byte[]> createGetDadosEnvioCompactadoPortalResponseReturn(byte[] value) {
        // The constant named after VisualizarDocumentoPerfilResponse fits here as well, because
        // its QName is only the empty namespace plus return. The scope argument,
        // GetDadosEnvioCompactadoPortalResponse, is the sole difference from the declaration
        // above.
        return new JAXBElement<>(_VisualizarDocumentoPerfilResponseReturn_QNAME, byte[].class, GetDadosEnvioCompactadoPortalResponse.class, (byte[]) value);
    }

    @XmlElementDecl(namespace = "", name = "return", scope = GetDadosEnvioCompactadoResponse.class)
    public JAXBElement<byte[]> createGetDadosEnvioCompactadoResponseReturn(byte[] value) {
        return new JAXBElement<>(_VisualizarDocumentoPerfilResponseReturn_QNAME, byte[].class, GetDadosEnvioCompactadoResponse.class, (byte[]) value);
    }

    /**
     * Every scoped return factory has the same shape: only the method name, the scope attribute
     * and the scope class argument change. Those two class references must name the same response
     * type, or the run-time element would claim a scope that the context never declared.
     */
    @XmlElementDecl(namespace = "", name = "return", scope = GetPDFDocumentos3Response.class)
    public JAXBElement<byte[]> createGetPDFDocumentos3ResponseReturn(byte[] value) {
        return new JAXBElement<>(_VisualizarDocumentoPerfilResponseReturn_QNAME, byte[].class, GetPDFDocumentos3Response.class, (byte[]) value);
    }

    @XmlElementDecl(namespace = "", name = "return", scope = GetPDFDocumentos2Response.class)
    public JAXBElement<byte[]> createGetPDFDocumentos2ResponseReturn(byte[] value) {
        return new JAXBElement<>(_VisualizarDocumentoPerfilResponseReturn_QNAME, byte[].class, GetPDFDocumentos2Response.class, (byte[]) value);
    }

    @XmlElementDecl(namespace = "", name = "return", scope = VisualizarDocumentoEntradaResponse.class)
    public JAXBElement<byte[]> createVisualizarDocumentoEntradaResponseReturn(byte[] value) {
        return new JAXBElement<>(_VisualizarDocumentoPerfilResponseReturn_QNAME, byte[].class, VisualizarDocumentoEntradaResponse.class, (byte[]) value);
    }

    @XmlElementDecl(namespace = "", name = "return", scope = GetDadosExtendidosEnvioResponse.class)
    public JAXBElement<byte[]> createGetDadosExtendidosEnvioResponseReturn(byte[] value) {
        return new JAXBElement<>(_VisualizarDocumentoPerfilResponseReturn_QNAME, byte[].class, GetDadosExtendidosEnvioResponse.class, (byte[]) value);
    }

    /**
     * GetDadosDocumentoResponse also has a global wrapper above, and the two layers nest. This
     * return element sits as a child inside the getDadosDocumentoResponse element produced by the
     * earlier factory.
     */
    @XmlElementDecl(namespace = "", name = "return", scope = GetDadosDocumentoResponse.class)
    public JAXBElement<byte[]> createGetDadosDocumentoResponseReturn(byte[] value) {
        return new JAXBElement<>(_VisualizarDocumentoPerfilResponseReturn_QNAME, byte[].class, GetDadosDocumentoResponse.class, (byte[]) value);
    }

    @XmlElementDecl(namespace = "", name = "return", scope = GetDadosEnvioCancelamentoResponse.class)
    public JAXBElement<byte[]> createGetDadosEnvioCancelamentoResponseReturn(byte[] value) {
        return new JAXBElement<>(_VisualizarDocumentoPerfilResponseReturn_QNAME, byte[].class, GetDadosEnvioCancelamentoResponse.class, (byte[]) value);
    }

    /**
     * This is the one scoped declaration that is not named return and whose scope is a request,
     * GetPDFDocumentos3. It uses the pdfAuxiliar constant, so the child is an unqualified
     * pdfAuxiliar element carrying bytes inside the getPDFDocumentos3 request.
     */
    @XmlElementDecl(namespace = "", name = "pdfAuxiliar", scope = GetPDFDocumentos3.class)
    public JAXBElement<byte[]> createGetPDFDocumentos3PdfAuxiliar(byte[] value) {
        // Unlike the return factories, this one passes the pdfAuxiliar QName. Passing the shared
        // return constant here instead would produce a return element under GetPDFDocumentos3, a
        // name-and-scope pair that has no declaration.
        return new JAXBElement<>(_GetPDFDocumentos3PdfAuxiliar_QNAME, byte[].class, GetPDFDocumentos3.class, (byte[]) value);
    }

    @XmlElementDecl(namespace = "", name = "return", scope = GetDadosLoteEnvioResponse.class)
    public JAXBElement<byte[]> createGetDadosLoteEnvioResponseReturn(byte[] value) {
        return new JAXBElement<>(_VisualizarDocumentoPerfilResponseReturn_QNAME, byte[].class, GetDadosLoteEnvioResponse.class, (byte[]) value);
    }

    @XmlElementDecl(namespace = "", name = "return", scope = GetPDFCompactadoResponse.class)
    public JAXBElement<byte[]> createGetPDFCompactadoResponseReturn(byte[] value) {
        return new JAXBElement<>(_VisualizarDocumentoPerfilResponseReturn_QNAME, byte[].class, GetPDFCompactadoResponse.class, (byte[]) value);
    }

    /**
     * Same return pattern for RetornarZIPModeloRelatorioResponse. The byte array is placed in the
     * element as given, with no decompression or inspection in this class.
     */
    @XmlElementDecl(namespace = "", name = "return", scope = RetornarZIPModeloRelatorioResponse.class)
    public JAXBElement<byte[]> createRetornarZIPModeloRelatorioResponseReturn(byte[] value) {
        return new JAXBElement<>(_VisualizarDocumentoPerfilResponseReturn_QNAME, byte[].class, RetornarZIPModeloRelatorioResponse.class, (byte[]) value);
    }

    @XmlElementDecl(namespace = "", name = "return", scope = GetPDFDocumentosResponse.class)
    public JAXBElement<byte[]> createGetPDFDocumentosResponseReturn(byte[] value) {
        return new JAXBElement<>(_VisualizarDocumentoPerfilResponseReturn_QNAME, byte[].class, GetPDFDocumentosResponse.class, (byte[]) value);
    }

    @XmlElementDecl(namespace = "", name = "return", scope = VisualizarDocumentoResponse.class)
    public JAXBElement<byte[]> createVisualizarDocumentoResponseReturn(byte[] value) {
        return new JAXBElement<>(_VisualizarDocumentoPerfilResponseReturn_QNAME, byte[].class, VisualizarDocumentoResponse.class, (byte[]) value);
    }

    /**
     * This is the final scoped return factory, for RetornarLogoResponse. Another response type
     * with a byte[] return child would follow this exact pattern, with its own method name and
     * scope class, and would reuse the shared return constant.
     */
    @XmlElementDecl(namespace = "", name = "return", scope = RetornarLogoResponse.class)
    public JAXBElement<byte[]> createRetornarLogoResponseReturn(byte[] value) {
        return new JAXBElement<>(_VisualizarDocumentoPerfilResponseReturn_QNAME, byte[].class, RetornarLogoResponse.class, (byte[]) value);
    }

}
