package com.evbenix.sped.ws.documento;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.evbenix.sped.ws.documento package. 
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

    private static final QName _EnviarEmailVariosDocsResponse_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "enviarEmailVariosDocsResponse");
    /**
     * Each response element is its request name with "Response" appended, for example
     * autorizarManualmente and autorizarManualmenteResponse. Nothing in this class ties the two
     * together except that spelling, so renaming one side leaves the other unchanged.
     */
    private static final QName _AutorizarManualmenteResponse_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "autorizarManualmenteResponse");
    private static final QName _ReconsultarLote_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "reconsultarLote");
    private static final QName _DescartarLote_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "descartarLote");
    private static final QName _DescartarLoteResponse_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "descartarLoteResponse");
    private static final QName _RetornarQuantidadeLotesPorFiltro_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "retornarQuantidadeLotesPorFiltro");
    private static final QName _ReceberManualmenteResponse_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "receberManualmenteResponse");
    private static final QName _EnviarEmailComDetalhes_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "enviarEmailComDetalhes");
    /**
     * Some operations use retorna and others retornar, for example retornaListaEmail and
     * retornarHistorico. They are different literal names, and each QName has to keep its own
     * form.
     */
    private static final QName _RetornaListaEmail_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "retornaListaEmail");
    private static final QName _RetornarImpressoesDoDocumento_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "retornarImpressoesDoDocumento");
    private static final QName _PossuiDocumentosAuxiliaresResponse_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "possuiDocumentosAuxiliaresResponse");
    private static final QName _PossuiDocumentosAuxiliares_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "possuiDocumentosAuxiliares");
    private static final QName _ReceberManualmente_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "receberManualmente");
    private static final QName _RetornarHistorico_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "retornarHistorico");
    private static final QName _RetornaComboTipoAnexoResponse_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "retornaComboTipoAnexoResponse");
    private static final QName _ReconsultarLoteResponse_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "reconsultarLoteResponse");
    private static final QName _EnviarEmail_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "enviarEmail");
    private static final QName _AutorizarManualmente_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "autorizarManualmente");
    private static final QName _ObterLotePeloNumeroResponse_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "obterLotePeloNumeroResponse");
    private static final QName _RetornarQuantidadeLotesPorFiltroResponse_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "retornarQuantidadeLotesPorFiltroResponse");
    private static final QName _RetornaListaEmailResponse_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "retornaListaEmailResponse");
    private static final QName _RetornarHistoricoDoDocumentoResponse_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "retornarHistoricoDoDocumentoResponse");
    private static final QName _RetornaListaApelidoEmail_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "retornaListaApelidoEmail");
    private static final QName _EnviarEmailVariosDocs_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "enviarEmailVariosDocs");
    private static final QName _RetornaComboTipoAnexo_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "retornaComboTipoAnexo");
    private static final QName _ReenviarLote_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "reenviarLote");
    private static final QName _RetornarDocumento_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "retornarDocumento");
    private static final QName _EnviarEmailComDetalhesResponse_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "enviarEmailComDetalhesResponse");
    private static final QName _AtualizarProtocoloDoLoteResponse_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "atualizarProtocoloDoLoteResponse");
    private static final QName _EnviarEmailResponse_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "enviarEmailResponse");
    private static final QName _RetornaListaEmailVariosDocResponse_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "retornaListaEmailVariosDocResponse");
    private static final QName _RetornarDocumentoResponse_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "retornarDocumentoResponse");
    private static final QName _RetornarHistoricoDoDocumento_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "retornarHistoricoDoDocumento");
    /**
     * Local names are case-sensitive. This one, like EmitenteNotFoundException, starts with a
     * capital letter, unlike the operation elements, and has to keep that exact spelling to match
     * its declaration.
     */
    private static final QName _Exception_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "Exception");
    private static final QName _RetornarHistoricoResponse_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "retornarHistoricoResponse");
    private static final QName _ObterLotePeloNumero_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "obterLotePeloNumero");
    private static final QName _RetornarImpressoesDoDocumentoResponse_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "retornarImpressoesDoDocumentoResponse");
    private static final QName _RemoverLotesResponse_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "removerLotesResponse");
    private static final QName _RemoverLotes_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "removerLotes");
    /**
     * This name is also capitalized and also matches its class name. The element name still comes
     * from this literal, not from the class, so renaming the class alone leaves the name on the
     * wire unchanged.
     */
    private static final QName _EmitenteNotFoundException_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "EmitenteNotFoundException");
    private static final QName _ObterLotesPorFiltroResponse_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "obterLotesPorFiltroResponse");
    private static final QName _AtualizarProtocoloDoLote_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "atualizarProtocoloDoLote");
    private static final QName _RetornaListaApelidoEmailResponse_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "retornaListaApelidoEmailResponse");
    /**
     * VariosDoc is singular here, and in retornaListaEmailVariosDocResponse, while
     * enviarEmailVariosDocs is plural. Each must stay exactly as declared, because element
     * matching does no normalization.
     */
    private static final QName _RetornaListaEmailVariosDoc_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "retornaListaEmailVariosDoc");
    private static final QName _ReenviarLoteResponse_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "reenviarLoteResponse");
    /**
     * Static final QNames are built once when the class initializes. QName is immutable, so every
     * call to the matching factory reuses the same instance.
     */
    private static final QName _ObterLotesPorFiltro_QNAME = new QName("http://documento.ws.sped.evbenix.com/", "obterLotesPorFiltro");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.evbenix.sped.ws.documento
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link RetornaListaEmailVariosDoc }
     * 
     */
    public RetornaListaEmailVariosDoc createRetornaListaEmailVariosDoc() {
        // Each no-argument factory returns a new instance on every call. The factory itself holds
        // no state, so one ObjectFactory can serve any number of callers, and two calls never
        // share an object.
        return new RetornaListaEmailVariosDoc();
    }

    /**
     * Create an instance of {@link RetornarImpressoesDoDocumento }
     * 
     */
    public RetornarImpressoesDoDocumento createRetornarImpressoesDoDocumento() {
        return new RetornarImpressoesDoDocumento();
    }

    /**
     * Create an instance of {@link DocumentoImpressao }
     * 
     */
    public DocumentoImpressao createDocumentoImpressao() {
        // No QName and no @XmlElementDecl in this class refer to DocumentoImpressao. This factory
        // therefore gives no way to wrap it as a top-level element. It appears here only so JAXB
        // can instantiate it as content inside other elements.
        return new DocumentoImpressao();
    }

    /**
     * Create an instance of {@link RetornarHistoricoResponse }
     * 
     */
    public RetornarHistoricoResponse createRetornarHistoricoResponse() {
        return new RetornarHistoricoResponse();
    }

    /**
     * Create an instance of {@link ReenviarLote }
     * 
     */
    public ReenviarLote createReenviarLote() {
        return new ReenviarLote();
    }

    /**
     * Create an instance of {@link RemoverLotesResponse }
     * 
     */
    public RemoverLotesResponse createRemoverLotesResponse() {
        return new RemoverLotesResponse();
    }

    /**
     * Create an instance of {@link ReceberManualmente }
     * 
     */
    public ReceberManualmente createReceberManualmente() {
        return new ReceberManualmente();
    }

    /**
     * Create an instance of {@link RetornaListaApelidoEmail }
     * 
     */
    public RetornaListaApelidoEmail createRetornaListaApelidoEmail() {
        return new RetornaListaApelidoEmail();
    }

    /**
     * Create an instance of {@link ObterLotePeloNumero }
     * 
     */
    public ObterLotePeloNumero createObterLotePeloNumero() {
        return new ObterLotePeloNumero();
    }

    /**
     * Create an instance of {@link DescartarLoteResponse }
     * 
     */
    public DescartarLoteResponse createDescartarLoteResponse() {
        return new DescartarLoteResponse();
    }

    /**
     * Create an instance of {@link DescartarLote }
     * 
     */
    public DescartarLote createDescartarLote() {
        return new DescartarLote();
    }

    /**
     * Create an instance of {@link EnviarEmailResponse }
     * 
     */
    public EnviarEmailResponse createEnviarEmailResponse() {
        return new EnviarEmailResponse();
    }

    /**
     * Create an instance of {@link RetornarHistoricoDoDocumentoResponse }
     * 
     */
    public RetornarHistoricoDoDocumentoResponse createRetornarHistoricoDoDocumentoResponse() {
        return new RetornarHistoricoDoDocumentoResponse();
    }

    /**
     * Create an instance of {@link PossuiDocumentosAuxiliaresResponse }
     * 
     */
    public PossuiDocumentosAuxiliaresResponse createPossuiDocumentosAuxiliaresResponse() {
        return new PossuiDocumentosAuxiliaresResponse();
    }

    /**
     * Create an instance of {@link ObterLotePeloNumeroResponse }
     * 
     */
    public ObterLotePeloNumeroResponse createObterLotePeloNumeroResponse() {
        return new ObterLotePeloNumeroResponse();
    }

    /**
     * Create an instance of {@link Emitente }
     * 
     */
    public Emitente createEmitente() {
        // Emitente has no element declaration in this class, like DocumentoImpressao, so it is
        // only created here, never wrapped.
        return new Emitente();
    }

    /**
     * Create an instance of {@link AtualizarProtocoloDoLote }
     * 
     */
    public AtualizarProtocoloDoLote createAtualizarProtocoloDoLote() {
        return new AtualizarProtocoloDoLote();
    }

    /**
     * Create an instance of {@link EnviarEmailVariosDocsResponse }
     * 
     */
    public EnviarEmailVariosDocsResponse createEnviarEmailVariosDocsResponse() {
        return new EnviarEmailVariosDocsResponse();
    }

    /**
     * Create an instance of {@link ReconsultarLoteResponse }
     * 
     */
    public ReconsultarLoteResponse createReconsultarLoteResponse() {
        return new ReconsultarLoteResponse();
    }

    /**
     * Create an instance of {@link ReconsultarLote }
     * 
     */
    public ReconsultarLote createReconsultarLote() {
        return new ReconsultarLote();
    }

    /**
     * Create an instance of {@link RetornaListaEmailResponse }
     * 
     */
    public RetornaListaEmailResponse createRetornaListaEmailResponse() {
        return new RetornaListaEmailResponse();
    }

    /**
     * Create an instance of {@link ParametroEmitente }
     * 
     */
    public ParametroEmitente createParametroEmitente() {
        // ParametroEmitente has no QName here, so this factory offers only its bare construction.
        return new ParametroEmitente();
    }

    /**
     * Create an instance of {@link RetornaListaEmail }
     * 
     */
    public RetornaListaEmail createRetornaListaEmail() {
        return new RetornaListaEmail();
    }

    /**
     * Create an instance of {@link ObterLotesPorFiltro }
     * 
     */
    public ObterLotesPorFiltro createObterLotesPorFiltro() {
        return new ObterLotesPorFiltro();
    }

    /**
     * Create an instance of {@link AutorizarManualmenteResponse }
     * 
     */
    public AutorizarManualmenteResponse createAutorizarManualmenteResponse() {
        return new AutorizarManualmenteResponse();
    }

    /**
     * Create an instance of {@link NfSeVO }
     * 
     */
    public NfSeVO createNfSeVO() {
        // NfSeVO gets no JAXBElement factory in this class, only a plain instance.
        return new NfSeVO();
    }

    /**
     * Create an instance of {@link PossuiDocumentosAuxiliares }
     * 
     */
    public PossuiDocumentosAuxiliares createPossuiDocumentosAuxiliares() {
        return new PossuiDocumentosAuxiliares();
    }

    /**
     * Create an instance of {@link AtualizarProtocoloDoLoteResponse }
     * 
     */
    public AtualizarProtocoloDoLoteResponse createAtualizarProtocoloDoLoteResponse() {
        return new AtualizarProtocoloDoLoteResponse();
    }

    /**
     * Create an instance of {@link RetornarHistoricoDoDocumento }
     * 
     */
    public RetornarHistoricoDoDocumento createRetornarHistoricoDoDocumento() {
        return new RetornarHistoricoDoDocumento();
    }

    /**
     * Create an instance of {@link RetornarQuantidadeLotesPorFiltro }
     * 
     */
    public RetornarQuantidadeLotesPorFiltro createRetornarQuantidadeLotesPorFiltro() {
        return new RetornarQuantidadeLotesPorFiltro();
    }

    /**
     * Create an instance of {@link EmitenteNotFoundException }
     * 
     */
    public EmitenteNotFoundException createEmitenteNotFoundException() {
        // This is built with its no-argument constructor, like every other bound type here, and
        // JAXB relies on that constructor to create it during unmarshalling.
        return new EmitenteNotFoundException();
    }

    /**
     * Create an instance of {@link RetornarDocumento }
     * 
     */
    public RetornarDocumento createRetornarDocumento() {
        return new RetornarDocumento();
    }

    /**
     * Create an instance of {@link RetornarHistorico }
     * 
     */
    public RetornarHistorico createRetornarHistorico() {
        return new RetornarHistorico();
    }

    /**
     * Create an instance of {@link RetornarDocumentoResponse }
     * 
     */
    public RetornarDocumentoResponse createRetornarDocumentoResponse() {
        return new RetornarDocumentoResponse();
    }

    /**
     * Create an instance of {@link EnviarEmailComDetalhes }
     * 
     */
    public EnviarEmailComDetalhes createEnviarEmailComDetalhes() {
        return new EnviarEmailComDetalhes();
    }

    /**
     * Create an instance of {@link RetornarImpressoesDoDocumentoResponse }
     * 
     */
    public RetornarImpressoesDoDocumentoResponse createRetornarImpressoesDoDocumentoResponse() {
        return new RetornarImpressoesDoDocumentoResponse();
    }

    /**
     * Create an instance of {@link ReenviarLoteResponse }
     * 
     */
    public ReenviarLoteResponse createReenviarLoteResponse() {
        return new ReenviarLoteResponse();
    }

    /**
     * Create an instance of {@link EnviarEmail }
     * 
     */
    public EnviarEmail createEnviarEmail() {
        // createEnviarEmail() and createEnviarEmail(EnviarEmail) share a name. The no-argument
        // form builds the bare content object, and the one-argument form wraps an existing object
        // in its named element. Code that needs the enviarEmail element name on output must go
        // through the one-argument form.
        return new EnviarEmail();
    }

    /**
     * Create an instance of {@link RetornaListaApelidoEmailResponse }
     * 
     */
    public RetornaListaApelidoEmailResponse createRetornaListaApelidoEmailResponse() {
        return new RetornaListaApelidoEmailResponse();
    }

    /**
     * Create an instance of {@link AutorizarManualmente }
     * 
     */
    public AutorizarManualmente createAutorizarManualmente() {
        return new AutorizarManualmente();
    }

    /**
     * Create an instance of {@link EnviarEmailVariosDocs }
     * 
     */
    public EnviarEmailVariosDocs createEnviarEmailVariosDocs() {
        return new EnviarEmailVariosDocs();
    }

    /**
     * Create an instance of {@link ObterLotesPorFiltroResponse }
     * 
     */
    public ObterLotesPorFiltroResponse createObterLotesPorFiltroResponse() {
        return new ObterLotesPorFiltroResponse();
    }

    /**
     * Create an instance of {@link RetornarQuantidadeLotesPorFiltroResponse }
     * 
     */
    public RetornarQuantidadeLotesPorFiltroResponse createRetornarQuantidadeLotesPorFiltroResponse() {
        return new RetornarQuantidadeLotesPorFiltroResponse();
    }

    /**
     * Create an instance of {@link RemoverLotes }
     * 
     */
    public RemoverLotes createRemoverLotes() {
        return new RemoverLotes();
    }

    /**
     * Create an instance of {@link RetornaComboTipoAnexoResponse }
     * 
     */
    public RetornaComboTipoAnexoResponse createRetornaComboTipoAnexoResponse() {
        return new RetornaComboTipoAnexoResponse();
    }

    /**
     * Create an instance of {@link LoteVO }
     * 
     */
    public LoteVO createLoteVO() {
        // LoteVO has no element declaration in this class, so it is instantiated only as nested
        // content.
        return new LoteVO();
    }

    /**
     * Create an instance of {@link EnviarEmailComDetalhesResponse }
     * 
     */
    public EnviarEmailComDetalhesResponse createEnviarEmailComDetalhesResponse() {
        return new EnviarEmailComDetalhesResponse();
    }

    /**
     * Create an instance of {@link RetornaComboTipoAnexo }
     * 
     */
    public RetornaComboTipoAnexo createRetornaComboTipoAnexo() {
        return new RetornaComboTipoAnexo();
    }

    /**
     * Create an instance of {@link Exception }
     * 
     */
    public Exception createException() {
        // The same name resolution applies here. This returns the package's own Exception type if
        // the package has one, not java.lang.Exception, and JAXB needs this no-argument
        // construction to build it while unmarshalling.
        return new Exception();
    }

    /**
     * Create an instance of {@link ReceberManualmenteResponse }
     * 
     */
    public ReceberManualmenteResponse createReceberManualmenteResponse() {
        return new ReceberManualmenteResponse();
    }

    /**
     * Create an instance of {@link RetornaListaEmailVariosDocResponse }
     * 
     */
    public RetornaListaEmailVariosDocResponse createRetornaListaEmailVariosDocResponse() {
        return new RetornaListaEmailVariosDocResponse();
    }

    /**
     * Create an instance of {@link NfseLoteFilter }
     * 
     */
    public NfseLoteFilter createNfseLoteFilter() {
        // NfseLoteFilter has no QName here, so this factory offers no top-level element for it.
        return new NfseLoteFilter();
    }

    /**
     * Create an instance of {@link Historico }
     * 
     */
    public Historico createHistorico() {
        // Historico has no element declaration in this class and is only constructed.
        return new Historico();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnviarEmailVariosDocsResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "enviarEmailVariosDocsResponse")
    public JAXBElement<EnviarEmailVariosDocsResponse> createEnviarEmailVariosDocsResponse(EnviarEmailVariosDocsResponse value) {
        // The third argument is the scope. Passing null makes the element global, because
        // JAXBElement substitutes its GlobalScope marker, and that matches the top-level
        // @XmlElementDecl above. The declared type is what the marshaller compares the value
        // against: a subclass instance gets an xsi:type attribute, and an exact instance does not.
        // A null value still produces an element whose isNil() is true, so it is written as a nil
        // element rather than left out.
        return new JAXBElement<EnviarEmailVariosDocsResponse>(_EnviarEmailVariosDocsResponse_QNAME, EnviarEmailVariosDocsResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AutorizarManualmenteResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "autorizarManualmenteResponse")
    public JAXBElement<AutorizarManualmenteResponse> createAutorizarManualmenteResponse(AutorizarManualmenteResponse value) {
        return new JAXBElement<AutorizarManualmenteResponse>(_AutorizarManualmenteResponse_QNAME, AutorizarManualmenteResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ReconsultarLote }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "reconsultarLote")
    public JAXBElement<ReconsultarLote> createReconsultarLote(ReconsultarLote value) {
        return new JAXBElement<ReconsultarLote>(_ReconsultarLote_QNAME, ReconsultarLote.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DescartarLote }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "descartarLote")
    public JAXBElement<DescartarLote> createDescartarLote(DescartarLote value) {
        // descartarLote is singular and removerLotes is plural. Those spellings come straight from
        // the literals, and neither is derived from the class name.
        return new JAXBElement<DescartarLote>(_DescartarLote_QNAME, DescartarLote.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DescartarLoteResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "descartarLoteResponse")
    public JAXBElement<DescartarLoteResponse> createDescartarLoteResponse(DescartarLoteResponse value) {
        return new JAXBElement<DescartarLoteResponse>(_DescartarLoteResponse_QNAME, DescartarLoteResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarQuantidadeLotesPorFiltro }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornarQuantidadeLotesPorFiltro")
    public JAXBElement<RetornarQuantidadeLotesPorFiltro> createRetornarQuantidadeLotesPorFiltro(RetornarQuantidadeLotesPorFiltro value) {
        // retornarQuantidadeLotesPorFiltro and obterLotesPorFiltro are separate elements with
        // separate QNames and wrapper classes, even though their names share the PorFiltro suffix.
        return new JAXBElement<RetornarQuantidadeLotesPorFiltro>(_RetornarQuantidadeLotesPorFiltro_QNAME, RetornarQuantidadeLotesPorFiltro.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ReceberManualmenteResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "receberManualmenteResponse")
    public JAXBElement<ReceberManualmenteResponse> createReceberManualmenteResponse(ReceberManualmenteResponse value) {
        return new JAXBElement<ReceberManualmenteResponse>(_ReceberManualmenteResponse_QNAME, ReceberManualmenteResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnviarEmailComDetalhes }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "enviarEmailComDetalhes")
    public JAXBElement<EnviarEmailComDetalhes> createEnviarEmailComDetalhes(EnviarEmailComDetalhes value) {
        return new JAXBElement<EnviarEmailComDetalhes>(_EnviarEmailComDetalhes_QNAME, EnviarEmailComDetalhes.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornaListaEmail }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornaListaEmail")
    public JAXBElement<RetornaListaEmail> createRetornaListaEmail(RetornaListaEmail value) {
        return new JAXBElement<RetornaListaEmail>(_RetornaListaEmail_QNAME, RetornaListaEmail.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarImpressoesDoDocumento }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornarImpressoesDoDocumento")
    public JAXBElement<RetornarImpressoesDoDocumento> createRetornarImpressoesDoDocumento(RetornarImpressoesDoDocumento value) {
        return new JAXBElement<RetornarImpressoesDoDocumento>(_RetornarImpressoesDoDocumento_QNAME, RetornarImpressoesDoDocumento.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PossuiDocumentosAuxiliaresResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "possuiDocumentosAuxiliaresResponse")
    public JAXBElement<PossuiDocumentosAuxiliaresResponse> createPossuiDocumentosAuxiliaresResponse(PossuiDocumentosAuxiliaresResponse value) {
        // possuiDocumentosAuxiliares and its response are a pair, declared separately. Each has
        // its own QName and its own class.
        return new JAXBElement<PossuiDocumentosAuxiliaresResponse>(_PossuiDocumentosAuxiliaresResponse_QNAME, PossuiDocumentosAuxiliaresResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PossuiDocumentosAuxiliares }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "possuiDocumentosAuxiliares")
    public JAXBElement<PossuiDocumentosAuxiliares> createPossuiDocumentosAuxiliares(PossuiDocumentosAuxiliares value) {
        return new JAXBElement<PossuiDocumentosAuxiliares>(_PossuiDocumentosAuxiliares_QNAME, PossuiDocumentosAuxiliares.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ReceberManualmente }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "receberManualmente")
    public JAXBElement<ReceberManualmente> createReceberManualmente(ReceberManualmente value) {
        return new JAXBElement<ReceberManualmente>(_ReceberManualmente_QNAME, ReceberManualmente.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarHistorico }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornarHistorico")
    public JAXBElement<RetornarHistorico> createRetornarHistorico(RetornarHistorico value) {
        return new JAXBElement<RetornarHistorico>(_RetornarHistorico_QNAME, RetornarHistorico.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornaComboTipoAnexoResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornaComboTipoAnexoResponse")
    public JAXBElement<RetornaComboTipoAnexoResponse> createRetornaComboTipoAnexoResponse(RetornaComboTipoAnexoResponse value) {
        return new JAXBElement<RetornaComboTipoAnexoResponse>(_RetornaComboTipoAnexoResponse_QNAME, RetornaComboTipoAnexoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ReconsultarLoteResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "reconsultarLoteResponse")
    public JAXBElement<ReconsultarLoteResponse> createReconsultarLoteResponse(ReconsultarLoteResponse value) {
        return new JAXBElement<ReconsultarLoteResponse>(_ReconsultarLoteResponse_QNAME, ReconsultarLoteResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnviarEmail }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "enviarEmail")
    public JAXBElement<EnviarEmail> createEnviarEmail(EnviarEmail value) {
        // The value is wrapped as it is: the same object, not a copy. Changes made to it after
        // this call show up when the element is marshalled.
        return new JAXBElement<EnviarEmail>(_EnviarEmail_QNAME, EnviarEmail.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AutorizarManualmente }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "autorizarManualmente")
    public JAXBElement<AutorizarManualmente> createAutorizarManualmente(AutorizarManualmente value) {
        return new JAXBElement<AutorizarManualmente>(_AutorizarManualmente_QNAME, AutorizarManualmente.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObterLotePeloNumeroResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "obterLotePeloNumeroResponse")
    public JAXBElement<ObterLotePeloNumeroResponse> createObterLotePeloNumeroResponse(ObterLotePeloNumeroResponse value) {
        return new JAXBElement<ObterLotePeloNumeroResponse>(_ObterLotePeloNumeroResponse_QNAME, ObterLotePeloNumeroResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarQuantidadeLotesPorFiltroResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornarQuantidadeLotesPorFiltroResponse")
    public JAXBElement<RetornarQuantidadeLotesPorFiltroResponse> createRetornarQuantidadeLotesPorFiltroResponse(RetornarQuantidadeLotesPorFiltroResponse value) {
        return new JAXBElement<RetornarQuantidadeLotesPorFiltroResponse>(_RetornarQuantidadeLotesPorFiltroResponse_QNAME, RetornarQuantidadeLotesPorFiltroResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornaListaEmailResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornaListaEmailResponse")
    public JAXBElement<RetornaListaEmailResponse> createRetornaListaEmailResponse(RetornaListaEmailResponse value) {
        return new JAXBElement<RetornaListaEmailResponse>(_RetornaListaEmailResponse_QNAME, RetornaListaEmailResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarHistoricoDoDocumentoResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornarHistoricoDoDocumentoResponse")
    public JAXBElement<RetornarHistoricoDoDocumentoResponse> createRetornarHistoricoDoDocumentoResponse(RetornarHistoricoDoDocumentoResponse value) {
        return new JAXBElement<RetornarHistoricoDoDocumentoResponse>(_RetornarHistoricoDoDocumentoResponse_QNAME, RetornarHistoricoDoDocumentoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornaListaApelidoEmail }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornaListaApelidoEmail")
    public JAXBElement<RetornaListaApelidoEmail> createRetornaListaApelidoEmail(RetornaListaApelidoEmail value) {
        return new JAXBElement<RetornaListaApelidoEmail>(_RetornaListaApelidoEmail_QNAME, RetornaListaApelidoEmail.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnviarEmailVariosDocs }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "enviarEmailVariosDocs")
    public JAXBElement<EnviarEmailVariosDocs> createEnviarEmailVariosDocs(EnviarEmailVariosDocs value) {
        return new JAXBElement<EnviarEmailVariosDocs>(_EnviarEmailVariosDocs_QNAME, EnviarEmailVariosDocs.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornaComboTipoAnexo }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornaComboTipoAnexo")
    public JAXBElement<RetornaComboTipoAnexo> createRetornaComboTipoAnexo(RetornaComboTipoAnexo value) {
        return new JAXBElement<RetornaComboTipoAnexo>(_RetornaComboTipoAnexo_QNAME, RetornaComboTipoAnexo.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ReenviarLote }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "reenviarLote")
    public JAXBElement<ReenviarLote> createReenviarLote(ReenviarLote value) {
        return new JAXBElement<ReenviarLote>(_ReenviarLote_QNAME, ReenviarLote.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarDocumento }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornarDocumento")
    public JAXBElement<RetornarDocumento> createRetornarDocumento(RetornarDocumento value) {
        return new JAXBElement<RetornarDocumento>(_RetornarDocumento_QNAME, RetornarDocumento.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnviarEmailComDetalhesResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "enviarEmailComDetalhesResponse")
    public JAXBElement<EnviarEmailComDetalhesResponse> createEnviarEmailComDetalhesResponse(EnviarEmailComDetalhesResponse value) {
        return new JAXBElement<EnviarEmailComDetalhesResponse>(_EnviarEmailComDetalhesResponse_QNAME, EnviarEmailComDetalhesResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AtualizarProtocoloDoLoteResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "atualizarProtocoloDoLoteResponse")
    public JAXBElement<AtualizarProtocoloDoLoteResponse> createAtualizarProtocoloDoLoteResponse(AtualizarProtocoloDoLoteResponse value) {
        // The response name repeats atualizarProtocoloDoLote exactly, including the DoLote part,
        // with Response appended.
        return new JAXBElement<AtualizarProtocoloDoLoteResponse>(_AtualizarProtocoloDoLoteResponse_QNAME, AtualizarProtocoloDoLoteResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnviarEmailResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "enviarEmailResponse")
    public JAXBElement<EnviarEmailResponse> createEnviarEmailResponse(EnviarEmailResponse value) {
        return new JAXBElement<EnviarEmailResponse>(_EnviarEmailResponse_QNAME, EnviarEmailResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornaListaEmailVariosDocResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornaListaEmailVariosDocResponse")
    public JAXBElement<RetornaListaEmailVariosDocResponse> createRetornaListaEmailVariosDocResponse(RetornaListaEmailVariosDocResponse value) {
        return new JAXBElement<RetornaListaEmailVariosDocResponse>(_RetornaListaEmailVariosDocResponse_QNAME, RetornaListaEmailVariosDocResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarDocumentoResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornarDocumentoResponse")
    public JAXBElement<RetornarDocumentoResponse> createRetornarDocumentoResponse(RetornarDocumentoResponse value) {
        return new JAXBElement<RetornarDocumentoResponse>(_RetornarDocumentoResponse_QNAME, RetornarDocumentoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarHistoricoDoDocumento }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornarHistoricoDoDocumento")
    public JAXBElement<RetornarHistoricoDoDocumento> createRetornarHistoricoDoDocumento(RetornarHistoricoDoDocumento value) {
        return new JAXBElement<RetornarHistoricoDoDocumento>(_RetornarHistoricoDoDocumento_QNAME, RetornarHistoricoDoDocumento.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Exception }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "Exception")
    public JAXBElement<Exception> createException(Exception value) {
        // Exception is neither qualified nor imported, so Java resolves it to a type in this
        // package when one exists, ahead of java.lang.Exception. The element named "Exception" and
        // its declared class both follow that resolution. A single-type import of
        // java.lang.Exception would take precedence over the package type and change what this
        // element binds to.
        return new JAXBElement<Exception>(_Exception_QNAME, Exception.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarHistoricoResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornarHistoricoResponse")
    public JAXBElement<RetornarHistoricoResponse> createRetornarHistoricoResponse(RetornarHistoricoResponse value) {
        return new JAXBElement<RetornarHistoricoResponse>(_RetornarHistoricoResponse_QNAME, RetornarHistoricoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObterLotePeloNumero }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "obterLotePeloNumero")
    public JAXBElement<ObterLotePeloNumero> createObterLotePeloNumero(ObterLotePeloNumero value) {
        // obterLotePeloNumero uses the singular Lote. Its response element,
        // obterLotePeloNumeroResponse, keeps the same spelling plus the Response suffix.
        return new JAXBElement<ObterLotePeloNumero>(_ObterLotePeloNumero_QNAME, ObterLotePeloNumero.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarImpressoesDoDocumentoResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornarImpressoesDoDocumentoResponse")
    public JAXBElement<RetornarImpressoesDoDocumentoResponse> createRetornarImpressoesDoDocumentoResponse(RetornarImpressoesDoDocumentoResponse value) {
        return new JAXBElement<RetornarImpressoesDoDocumentoResponse>(_RetornarImpressoesDoDocumentoResponse_QNAME, RetornarImpressoesDoDocumentoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RemoverLotesResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "removerLotesResponse")
    public JAXBElement<RemoverLotesResponse> createRemoverLotesResponse(RemoverLotesResponse value) {
        return new JAXBElement<RemoverLotesResponse>(_RemoverLotesResponse_QNAME, RemoverLotesResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RemoverLotes }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "removerLotes")
    public JAXBElement<RemoverLotes> createRemoverLotes(RemoverLotes value) {
        // removerLotes is plural, unlike descartarLote and reconsultarLote. Keep it as declared.
        return new JAXBElement<RemoverLotes>(_RemoverLotes_QNAME, RemoverLotes.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EmitenteNotFoundException }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "EmitenteNotFoundException")
    public JAXBElement<EmitenteNotFoundException> createEmitenteNotFoundException(EmitenteNotFoundException value) {
        // The element and the class share the name EmitenteNotFoundException. This wrapper is what
        // gives it the element name when it is written as a top-level element.
        return new JAXBElement<EmitenteNotFoundException>(_EmitenteNotFoundException_QNAME, EmitenteNotFoundException.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObterLotesPorFiltroResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "obterLotesPorFiltroResponse")
    public JAXBElement<ObterLotesPorFiltroResponse> createObterLotesPorFiltroResponse(ObterLotesPorFiltroResponse value) {
        return new JAXBElement<ObterLotesPorFiltroResponse>(_ObterLotesPorFiltroResponse_QNAME, ObterLotesPorFiltroResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AtualizarProtocoloDoLote }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "atualizarProtocoloDoLote")
    public JAXBElement<AtualizarProtocoloDoLote> createAtualizarProtocoloDoLote(AtualizarProtocoloDoLote value) {
        return new JAXBElement<AtualizarProtocoloDoLote>(_AtualizarProtocoloDoLote_QNAME, AtualizarProtocoloDoLote.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornaListaApelidoEmailResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornaListaApelidoEmailResponse")
    public JAXBElement<RetornaListaApelidoEmailResponse> createRetornaListaApelidoEmailResponse(RetornaListaApelidoEmailResponse value) {
        return new JAXBElement<RetornaListaApelidoEmailResponse>(_RetornaListaApelidoEmailResponse_QNAME, RetornaListaApelidoEmailResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornaListaEmailVariosDoc }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornaListaEmailVariosDoc")
    public JAXBElement<RetornaListaEmailVariosDoc> createRetornaListaEmailVariosDoc(RetornaListaEmailVariosDoc value) {
        return new JAXBElement<RetornaListaEmailVariosDoc>(_RetornaListaEmailVariosDoc_QNAME, RetornaListaEmailVariosDoc.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ReenviarLoteResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "reenviarLoteResponse")
    public JAXBElement<ReenviarLoteResponse> createReenviarLoteResponse(ReenviarLoteResponse value) {
        return new JAXBElement<ReenviarLoteResponse>(_ReenviarLoteResponse_QNAME, ReenviarLoteResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObterLotesPorFiltro }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "obterLotesPorFiltro")
    public JAXBElement<ObterLotesPorFiltro> createObterLotesPorFiltro(ObterLotesPorFiltro value) {
        // obterLotesPorFiltro and obterLotePeloNumero differ in both the plural and the suffix.
        // Each maps to its own QName and wrapper class.
        return new JAXBElement<ObterLotesPorFiltro>(_ObterLotesPorFiltro_QNAME, ObterLotesPorFiltro.class, null, value);
    }

}
