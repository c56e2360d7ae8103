package com.evbenix.sped.ws.migracaobase;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the com.evbenix.sped.ws.migracaobase package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups.  Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _ImportarBaseResponse_QNAME = new QName("http://migracaobase.ws.sped.evbenix.com/", "importarBaseResponse");
    private final static QName _ConverterEmitente_QNAME = new QName("http://migracaobase.ws.sped.evbenix.com/", "converterEmitente");
    private final static QName _GetStatusResponse_QNAME = new QName("http://migracaobase.ws.sped.evbenix.com/", "getStatusResponse");
    private final static QName _GetStatus_QNAME = new QName("http://migracaobase.ws.sped.evbenix.com/", "getStatus");
    private final static QName _ConverterEmitenteResponse_QNAME = new QName("http://migracaobase.ws.sped.evbenix.com/", "converterEmitenteResponse");
    private final static QName _ImportarBase_QNAME = new QName("http://migracaobase.ws.sped.evbenix.com/", "importarBase");
    private final static QName _CancelarExportacaoBase_QNAME = new QName("http://migracaobase.ws.sped.evbenix.com/", "cancelarExportacaoBase");
    private final static QName _ExportarBaseResponse_QNAME = new QName("http://migracaobase.ws.sped.evbenix.com/", "exportarBaseResponse");
    /**
     * This local name starts with a capital letter, unlike the others, and must stay exactly as
     * written to match the declared element "FileNotFoundException".
     */
    private final static QName _FileNotFoundException_QNAME = new QName("http://migracaobase.ws.sped.evbenix.com/", "FileNotFoundException");
    private final static QName _GetArquivosAntigos_QNAME = new QName("http://migracaobase.ws.sped.evbenix.com/", "getArquivosAntigos");
    private final static QName _ExportarBase_QNAME = new QName("http://migracaobase.ws.sped.evbenix.com/", "exportarBase");
    private final static QName _GetArquivosAntigosResponse_QNAME = new QName("http://migracaobase.ws.sped.evbenix.com/", "getArquivosAntigosResponse");
    private final static QName _CancelarExportacaoBaseResponse_QNAME = new QName("http://migracaobase.ws.sped.evbenix.com/", "cancelarExportacaoBaseResponse");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.evbenix.sped.ws.migracaobase
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link CancelarExportacaoBaseResponse }
     * 
     */
    public CancelarExportacaoBaseResponse createCancelarExportacaoBaseResponse() {
        // The no-argument create methods return bare objects with no element wrapper. JAXB finds
        // this class through @XmlRegistry and can call these methods to create instances while
        // unmarshalling.
        return new CancelarExportacaoBaseResponse();
    }

    /**
     * Create an instance of {@link ImportarBaseResponse }
     * 
     */
    public ImportarBaseResponse createImportarBaseResponse() {
        return new ImportarBaseResponse();
    }

    /**
     * Create an instance of {@link GetArquivosAntigos }
     * 
     */
    public GetArquivosAntigos createGetArquivosAntigos() {
        return new GetArquivosAntigos();
    }

    /**
     * Create an instance of {@link Status }
     * 
     */
    public Status createStatus() {
        return new Status();
    }

    /**
     * Create an instance of {@link CancelarExportacaoBase }
     * 
     */
    public CancelarExportacaoBase createCancelarExportacaoBase() {
        return new CancelarExportacaoBase();
    }

    /**
     * Create an instance of {@link GetStatusResponse }
     * 
     */
    public GetStatusResponse createGetStatusResponse() {
        return new GetStatusResponse();
    }

    /**
     * Create an instance of {@link Status.MapStatus.Entry }
     * 
     */
    public Status.MapStatus.Entry createStatusMapStatusEntry() {
        // Entry is nested two levels inside Status, so the method name joins the enclosing class
        // names in order: Status, MapStatus, Entry.
        return new Status.MapStatus.Entry();
    }

    /**
     * Create an instance of {@link ConverterEmitenteResponse }
     * 
     */
    public ConverterEmitenteResponse createConverterEmitenteResponse() {
        return new ConverterEmitenteResponse();
    }

    /**
     * Create an instance of {@link FileNotFoundException }
     * 
     */
    public FileNotFoundException createFileNotFoundException() {
        // FileNotFoundException here resolves to the class of this package, not java.io, because
        // java.io is not imported. It is created as a plain object, and creating it throws
        // nothing.
        return new FileNotFoundException();
    }

    /**
     * Create an instance of {@link Status.MapStatus }
     * 
     */
    public Status.MapStatus createStatusMapStatus() {
        return new Status.MapStatus();
    }

    /**
     * Create an instance of {@link ParametroExportacaoBase }
     * 
     */
    public ParametroExportacaoBase createParametroExportacaoBase() {
        return new ParametroExportacaoBase();
    }

    /**
     * Create an instance of {@link GetArquivosAntigosResponse }
     * 
     */
    public GetArquivosAntigosResponse createGetArquivosAntigosResponse() {
        return new GetArquivosAntigosResponse();
    }

    /**
     * Create an instance of {@link ImportarBase }
     * 
     */
    public ImportarBase createImportarBase() {
        return new ImportarBase();
    }

    /**
     * Create an instance of {@link ConverterEmitente }
     * 
     */
    public ConverterEmitente createConverterEmitente() {
        return new ConverterEmitente();
    }

    /**
     * Create an instance of {@link ExportarBase }
     * 
     */
    public ExportarBase createExportarBase() {
        return new ExportarBase();
    }

    /**
     * Create an instance of {@link GetStatus }
     * 
     */
    public GetStatus createGetStatus() {
        return new GetStatus();
    }

    /**
     * Create an instance of {@link ExportarBaseResponse }
     * 
     */
    public ExportarBaseResponse createExportarBaseResponse() {
        return new ExportarBaseResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ImportarBaseResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://migracaobase.ws.sped.evbenix.com/", name = "importarBaseResponse")
    public JAXBElement<ImportarBaseResponse> createImportarBaseResponse(ImportarBaseResponse value) {
        // Wrapping the value in a JAXBElement gives it an element name, so it can be marshalled as
        // a root element. The null scope marks the element as global rather than local to an
        // enclosing type. This method does not check value for null.
        return new JAXBElement<ImportarBaseResponse>(_ImportarBaseResponse_QNAME, ImportarBaseResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ConverterEmitente }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://migracaobase.ws.sped.evbenix.com/", name = "converterEmitente")
    public JAXBElement<ConverterEmitente> createConverterEmitente(ConverterEmitente value) {
        // Each of these overloads shares its name with a no-argument method above. Which one runs
        // depends only on whether a value is passed: with a value you get the wrapped element,
        // without one you get the bare object.
        return new JAXBElement<ConverterEmitente>(_ConverterEmitente_QNAME, ConverterEmitente.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetStatusResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://migracaobase.ws.sped.evbenix.com/", name = "getStatusResponse")
    public JAXBElement<GetStatusResponse> createGetStatusResponse(GetStatusResponse value) {
        return new JAXBElement<GetStatusResponse>(_GetStatusResponse_QNAME, GetStatusResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetStatus }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://migracaobase.ws.sped.evbenix.com/", name = "getStatus")
    public JAXBElement<GetStatus> createGetStatus(GetStatus value) {
        return new JAXBElement<GetStatus>(_GetStatus_QNAME, GetStatus.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ConverterEmitenteResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://migracaobase.ws.sped.evbenix.com/", name = "converterEmitenteResponse")
    public JAXBElement<ConverterEmitenteResponse> createConverterEmitenteResponse(ConverterEmitenteResponse value) {
        return new JAXBElement<ConverterEmitenteResponse>(_ConverterEmitenteResponse_QNAME, ConverterEmitenteResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ImportarBase }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://migracaobase.ws.sped.evbenix.com/", name = "importarBase")
    public JAXBElement<ImportarBase> createImportarBase(ImportarBase value) {
        return new JAXBElement<ImportarBase>(_ImportarBase_QNAME, ImportarBase.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CancelarExportacaoBase }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://migracaobase.ws.sped.evbenix.com/", name = "cancelarExportacaoBase")
    public JAXBElement<CancelarExportacaoBase> createCancelarExportacaoBase(CancelarExportacaoBase value) {
        return new JAXBElement<CancelarExportacaoBase>(_CancelarExportacaoBase_QNAME, CancelarExportacaoBase.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ExportarBaseResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://migracaobase.ws.sped.evbenix.com/", name = "exportarBaseResponse")
    public JAXBElement<ExportarBaseResponse> createExportarBaseResponse(ExportarBaseResponse value) {
        return new JAXBElement<ExportarBaseResponse>(_ExportarBaseResponse_QNAME, ExportarBaseResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FileNotFoundException }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://migracaobase.ws.sped.evbenix.com/", name = "FileNotFoundException")
    public JAXBElement<FileNotFoundException> createFileNotFoundException(FileNotFoundException value) {
        // The declared name and _FileNotFoundException_QNAME must stay identical, capital F
        // included, or marshalled and expected element names stop matching.
        return new JAXBElement<FileNotFoundException>(_FileNotFoundException_QNAME, FileNotFoundException.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetArquivosAntigos }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://migracaobase.ws.sped.evbenix.com/", name = "getArquivosAntigos")
    public JAXBElement<GetArquivosAntigos> createGetArquivosAntigos(GetArquivosAntigos value) {
        return new JAXBElement<GetArquivosAntigos>(_GetArquivosAntigos_QNAME, GetArquivosAntigos.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ExportarBase }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://migracaobase.ws.sped.evbenix.com/", name = "exportarBase")
    public JAXBElement<ExportarBase> createExportarBase(ExportarBase value) {
        return new JAXBElement<ExportarBase>(_ExportarBase_QNAME, ExportarBase.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetArquivosAntigosResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://migracaobase.ws.sped.evbenix.com/", name = "getArquivosAntigosResponse")
    public JAXBElement<GetArquivosAntigosResponse> createGetArquivosAntigosResponse(GetArquivosAntigosResponse value) {
        return new JAXBElement<GetArquivosAntigosResponse>(_GetArquivosAntigosResponse_QNAME, GetArquivosAntigosResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CancelarExportacaoBaseResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://migracaobase.ws.sped.evbenix.com/", name = "cancelarExportacaoBaseResponse")
    public JAXBElement<CancelarExportacaoBaseResponse> createCancelarExportacaoBaseResponse(CancelarExportacaoBaseResponse value) {
        return new JAXBElement<CancelarExportacaoBaseResponse>(_CancelarExportacaoBaseResponse_QNAME, CancelarExportacaoBaseResponse.class, null, value);
    }

}
