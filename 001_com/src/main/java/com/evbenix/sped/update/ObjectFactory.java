package com.evbenix.sped.update;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.evbenix.sped.update package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Qualified names are shared by every scope that uses the same element name. The scope class
     * passed to JAXBElement, not a separate QName, tells the "versao" of RetornarArquivos apart
     * from that of RetornarTamanhoArquivo. Editing one constant changes the wire name for every
     * scope that reuses it.
     */
    private final static QName _RetornarArquivosVersao_QNAME = new QName("http://update.sped.evbenix.com", "versao");
    /**
     * Reused for "sistema" in RetornarArquivos, RetornarTamanhoArquivo, RetornarArquivo,
     * RetornarUltimaVersao and RetornarVersoesDispoveis.
     */
    private final static QName _RetornarArquivosSistema_QNAME = new QName("http://update.sped.evbenix.com", "sistema");
    private final static QName _RetornarTamanhoArquivoArquivo_QNAME = new QName("http://update.sped.evbenix.com", "arquivo");
    /**
     * Reused for the "return" element of three responses. Two of them carry a String and
     * RetornarArquivoResponse carries a byte[].
     */
    private final static QName _RetornarUltimaVersaoResponseReturn_QNAME = new QName("http://update.sped.evbenix.com", "return");
    private final static QName _RetornarArquivoVersaoBase_QNAME = new QName("http://update.sped.evbenix.com", "versaoBase");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.evbenix.sped.update
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link RetornarArquivos }
     * 
     */
    public RetornarArquivos createRetornarArquivos() {
        return new RetornarArquivos();
    }

    /**
     * Create an instance of {@link RetornarTamanhoArquivoResponse }
     * 
     */
    public RetornarTamanhoArquivoResponse createRetornarTamanhoArquivoResponse() {
        return new RetornarTamanhoArquivoResponse();
    }

    /**
     * Create an instance of {@link RetornarTamanhoArquivo }
     * 
     */
    public RetornarTamanhoArquivo createRetornarTamanhoArquivo() {
        return new RetornarTamanhoArquivo();
    }

    /**
     * Create an instance of {@link RetornarUltimaVersaoResponse }
     * 
     */
    public RetornarUltimaVersaoResponse createRetornarUltimaVersaoResponse() {
        return new RetornarUltimaVersaoResponse();
    }

    /**
     * Create an instance of {@link RetornarVersoesDispoveisResponse }
     * 
     */
    public RetornarVersoesDispoveisResponse createRetornarVersoesDispoveisResponse() {
        return new RetornarVersoesDispoveisResponse();
    }

    /**
     * Create an instance of {@link RetornarArquivo }
     * 
     */
    public RetornarArquivo createRetornarArquivo() {
        return new RetornarArquivo();
    }

    /**
     * Create an instance of {@link RetornarUltimaVersao }
     * 
     */
    public RetornarUltimaVersao createRetornarUltimaVersao() {
        return new RetornarUltimaVersao();
    }

    /**
     * Create an instance of {@link RetornarArquivosResponse }
     * 
     */
    public RetornarArquivosResponse createRetornarArquivosResponse() {
        return new RetornarArquivosResponse();
    }

    /**
     * Create an instance of {@link RetornarArquivoResponse }
     * 
     */
    public RetornarArquivoResponse createRetornarArquivoResponse() {
        return new RetornarArquivoResponse();
    }

    /**
     * Create an instance of {@link RetornarVersoesDispoveis }
     * 
     */
    public RetornarVersoesDispoveis createRetornarVersoesDispoveis() {
        return new RetornarVersoesDispoveis();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://update.sped.evbenix.com", name = "versao", scope = RetornarArquivos.class)
    public JAXBElement<String> createRetornarArquivosVersao(String value) {
        // The name, namespace and scope in the annotation above must equal the @XmlElementRef on
        // the matching field. Otherwise JAXB cannot tie that field to this declaration when the
        // context is built. A null value still produces an element, written as nil. Leave the
        // field itself null to omit the element.
        return new JAXBElement<String>(_RetornarArquivosVersao_QNAME, String.class, RetornarArquivos.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://update.sped.evbenix.com", name = "sistema", scope = RetornarArquivos.class)
    public JAXBElement<String> createRetornarArquivosSistema(String value) {
        return new JAXBElement<String>(_RetornarArquivosSistema_QNAME, String.class, RetornarArquivos.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://update.sped.evbenix.com", name = "arquivo", scope = RetornarTamanhoArquivo.class)
    public JAXBElement<String> createRetornarTamanhoArquivoArquivo(String value) {
        return new JAXBElement<String>(_RetornarTamanhoArquivoArquivo_QNAME, String.class, RetornarTamanhoArquivo.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://update.sped.evbenix.com", name = "versao", scope = RetornarTamanhoArquivo.class)
    public JAXBElement<String> createRetornarTamanhoArquivoVersao(String value) {
        // The scope here is RetornarTamanhoArquivo, so this declaration stays distinct from
        // createRetornarArquivosVersao even though both use the same QName.
        return new JAXBElement<String>(_RetornarArquivosVersao_QNAME, String.class, RetornarTamanhoArquivo.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://update.sped.evbenix.com", name = "sistema", scope = RetornarTamanhoArquivo.class)
    public JAXBElement<String> createRetornarTamanhoArquivoSistema(String value) {
        return new JAXBElement<String>(_RetornarArquivosSistema_QNAME, String.class, RetornarTamanhoArquivo.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://update.sped.evbenix.com", name = "return", scope = RetornarUltimaVersaoResponse.class)
    public JAXBElement<String> createRetornarUltimaVersaoResponseReturn(String value) {
        return new JAXBElement<String>(_RetornarUltimaVersaoResponseReturn_QNAME, String.class, RetornarUltimaVersaoResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://update.sped.evbenix.com", name = "versaoBase", scope = RetornarArquivo.class)
    public JAXBElement<String> createRetornarArquivoVersaoBase(String value) {
        // Only RetornarArquivo uses versaoBase, so this QName has a single scope.
        return new JAXBElement<String>(_RetornarArquivoVersaoBase_QNAME, String.class, RetornarArquivo.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://update.sped.evbenix.com", name = "sistema", scope = RetornarArquivo.class)
    public JAXBElement<String> createRetornarArquivoSistema(String value) {
        return new JAXBElement<String>(_RetornarArquivosSistema_QNAME, String.class, RetornarArquivo.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://update.sped.evbenix.com", name = "sistema", scope = RetornarUltimaVersao.class)
    public JAXBElement<String> createRetornarUltimaVersaoSistema(String value) {
        return new JAXBElement<String>(_RetornarArquivosSistema_QNAME, String.class, RetornarUltimaVersao.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://update.sped.evbenix.com", name = "return", scope = RetornarArquivosResponse.class)
    public JAXBElement<String> createRetornarArquivosResponseReturn(String value) {
        // Uses the same QName as the "return" declarations of the other responses. Only the scope
        // class keeps them apart.
        return new JAXBElement<String>(_RetornarUltimaVersaoResponseReturn_QNAME, String.class, RetornarArquivosResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://update.sped.evbenix.com", name = "return", scope = RetornarArquivoResponse.class)
    public JAXBElement<byte[]> createRetornarArquivoResponseReturn(byte[] value) {
        // JAXB writes byte[] as base64 text by default, so the payload grows by about a third.
        // Every 3 bytes become 4 characters, e.g. 300 bytes become 400 characters.
        return new JAXBElement<byte[]>(_RetornarUltimaVersaoResponseReturn_QNAME, byte[].class, RetornarArquivoResponse.class, ((byte[]) value));
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://update.sped.evbenix.com", name = "sistema", scope = RetornarVersoesDispoveis.class)
    public JAXBElement<String> createRetornarVersoesDispoveisSistema(String value) {
        return new JAXBElement<String>(_RetornarArquivosSistema_QNAME, String.class, RetornarVersoesDispoveis.class, value);
    }

}
