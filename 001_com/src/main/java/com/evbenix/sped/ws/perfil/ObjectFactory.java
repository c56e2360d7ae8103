package com.evbenix.sped.ws.perfil;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.evbenix.sped.ws.perfil package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups.  Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * All thirteen QNames share one namespace, which must equal the namespace in every
     * XmlElementDecl below. A mismatch yields elements that do not unmarshal back into the
     * matching class.
     */
    private final static QName _RetornarPerfis_QNAME = new QName("http://perfil.ws.sped.evbenix.com/", "retornarPerfis");
    /**
     * The local name starts with an upper-case letter, unlike the others. QName matching is exact,
     * so case matters.
     */
    private final static QName _PersistenceException_QNAME = new QName("http://perfil.ws.sped.evbenix.com/", "PersistenceException");
    private final static QName _CadastrarPerflResponse_QNAME = new QName("http://perfil.ws.sped.evbenix.com/", "cadastrarPerflResponse");
    /**
     * The element name is spelled "cadastrarPerfl" and must be kept as spelled. Changing it here
     * alone breaks matching with the documents exchanged.
     */
    private final static QName _CadastrarPerfl_QNAME = new QName("http://perfil.ws.sped.evbenix.com/", "cadastrarPerfl");
    private final static QName _RemoverPerfil_QNAME = new QName("http://perfil.ws.sped.evbenix.com/", "removerPerfil");
    private final static QName _RetornarPerfil_QNAME = new QName("http://perfil.ws.sped.evbenix.com/", "retornarPerfil");
    private final static QName _RetornarPerfisResponse_QNAME = new QName("http://perfil.ws.sped.evbenix.com/", "retornarPerfisResponse");
    private final static QName _RemoverPerfilResponse_QNAME = new QName("http://perfil.ws.sped.evbenix.com/", "removerPerfilResponse");
    /**
     * Request and response are separate elements, and the "Response" suffix is part of the local
     * name.
     */
    private final static QName _RetornarQuantidadePerfisResponse_QNAME = new QName("http://perfil.ws.sped.evbenix.com/", "retornarQuantidadePerfisResponse");
    private final static QName _RetornarListaMenus_QNAME = new QName("http://perfil.ws.sped.evbenix.com/", "retornarListaMenus");
    private final static QName _RetornarPerfilResponse_QNAME = new QName("http://perfil.ws.sped.evbenix.com/", "retornarPerfilResponse");
    private final static QName _RetornarQuantidadePerfis_QNAME = new QName("http://perfil.ws.sped.evbenix.com/", "retornarQuantidadePerfis");
    private final static QName _RetornarListaMenusResponse_QNAME = new QName("http://perfil.ws.sped.evbenix.com/", "retornarListaMenusResponse");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.evbenix.sped.ws.perfil
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link RemoverPerfilResponse }
     * 
     */
    public RemoverPerfilResponse createRemoverPerfilResponse() {
        // Returns a bare instance with every field at its default. It carries no element name
        // until wrapped by the matching overload below.
        return new RemoverPerfilResponse();
    }

    /**
     * Create an instance of {@link RetornarQuantidadePerfis }
     * 
     */
    public RetornarQuantidadePerfis createRetornarQuantidadePerfis() {
        return new RetornarQuantidadePerfis();
    }

    /**
     * Create an instance of {@link RetornarPerfil }
     * 
     */
    public RetornarPerfil createRetornarPerfil() {
        return new RetornarPerfil();
    }

    /**
     * Create an instance of {@link CadastrarPerflResponse }
     * 
     */
    public CadastrarPerflResponse createCadastrarPerflResponse() {
        return new CadastrarPerflResponse();
    }

    /**
     * Create an instance of {@link RemoverPerfil }
     * 
     */
    public RemoverPerfil createRemoverPerfil() {
        return new RemoverPerfil();
    }

    /**
     * Create an instance of {@link RetornarPerfis }
     * 
     */
    public RetornarPerfis createRetornarPerfis() {
        return new RetornarPerfis();
    }

    /**
     * Create an instance of {@link CadastrarPerfl }
     * 
     */
    public CadastrarPerfl createCadastrarPerfl() {
        return new CadastrarPerfl();
    }

    /**
     * Create an instance of {@link Fila }
     * 
     */
    public Fila createFila() {
        // Fila has no QName or JAXBElement overload in this factory. The same holds for NamedMenu,
        // ParametroEmitente, Emitente, Perfil and Menu, so this factory offers no element wrapper
        // for any of them.
        return new Fila();
    }

    /**
     * Create an instance of {@link RetornarPerfilResponse }
     * 
     */
    public RetornarPerfilResponse createRetornarPerfilResponse() {
        return new RetornarPerfilResponse();
    }

    /**
     * Create an instance of {@link NamedMenu }
     * 
     */
    public NamedMenu createNamedMenu() {
        return new NamedMenu();
    }

    /**
     * Create an instance of {@link RetornarListaMenusResponse }
     * 
     */
    public RetornarListaMenusResponse createRetornarListaMenusResponse() {
        return new RetornarListaMenusResponse();
    }

    /**
     * Create an instance of {@link RetornarPerfisResponse }
     * 
     */
    public RetornarPerfisResponse createRetornarPerfisResponse() {
        return new RetornarPerfisResponse();
    }

    /**
     * Create an instance of {@link RetornarQuantidadePerfisResponse }
     * 
     */
    public RetornarQuantidadePerfisResponse createRetornarQuantidadePerfisResponse() {
        return new RetornarQuantidadePerfisResponse();
    }

    /**
     * Create an instance of {@link ParametroEmitente }
     * 
     */
    public ParametroEmitente createParametroEmitente() {
        return new ParametroEmitente();
    }

    /**
     * Create an instance of {@link Emitente }
     * 
     */
    public Emitente createEmitente() {
        return new Emitente();
    }

    /**
     * Create an instance of {@link Perfil }
     * 
     */
    public Perfil createPerfil() {
        // Perfil is created here but has no element declaration of its own in this registry.
        return new Perfil();
    }

    /**
     * Create an instance of {@link PersistenceException }
     * 
     */
    public PersistenceException createPersistenceException() {
        return new PersistenceException();
    }

    /**
     * Create an instance of {@link Menu }
     * 
     */
    public Menu createMenu() {
        return new Menu();
    }

    /**
     * Create an instance of {@link RetornarListaMenus }
     * 
     */
    public RetornarListaMenus createRetornarListaMenus() {
        return new RetornarListaMenus();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarPerfis }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link RetornarPerfis }{@code >}}
     */
    @XmlElementDecl(namespace = "http://perfil.ws.sped.evbenix.com/", name = "retornarPerfis")
    public JAXBElement<RetornarPerfis> createRetornarPerfis(RetornarPerfis value) {
        // A null scope declares a global element. JAXB takes the element name from the annotation
        // when unmarshalling and from this QName constant when marshalling, so the two must name
        // the same element.
        return new JAXBElement<RetornarPerfis>(_RetornarPerfis_QNAME, RetornarPerfis.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PersistenceException }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link PersistenceException }{@code >}}
     */
    @XmlElementDecl(namespace = "http://perfil.ws.sped.evbenix.com/", name = "PersistenceException")
    public JAXBElement<PersistenceException> createPersistenceException(PersistenceException value) {
        // Wrapping lets a PersistenceException value be written as a top-level
        // PersistenceException element in the service namespace.
        return new JAXBElement<PersistenceException>(_PersistenceException_QNAME, PersistenceException.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CadastrarPerflResponse }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link CadastrarPerflResponse }{@code >}}
     */
    @XmlElementDecl(namespace = "http://perfil.ws.sped.evbenix.com/", name = "cadastrarPerflResponse")
    public JAXBElement<CadastrarPerflResponse> createCadastrarPerflResponse(CadastrarPerflResponse value) {
        return new JAXBElement<CadastrarPerflResponse>(_CadastrarPerflResponse_QNAME, CadastrarPerflResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CadastrarPerfl }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link CadastrarPerfl }{@code >}}
     */
    @XmlElementDecl(namespace = "http://perfil.ws.sped.evbenix.com/", name = "cadastrarPerfl")
    public JAXBElement<CadastrarPerfl> createCadastrarPerfl(CadastrarPerfl value) {
        // Pairs with _CadastrarPerfl_QNAME. Both the annotation name and the constant use the same
        // spelling, and a change to one without the other breaks round trips.
        return new JAXBElement<CadastrarPerfl>(_CadastrarPerfl_QNAME, CadastrarPerfl.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RemoverPerfil }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link RemoverPerfil }{@code >}}
     */
    @XmlElementDecl(namespace = "http://perfil.ws.sped.evbenix.com/", name = "removerPerfil")
    public JAXBElement<RemoverPerfil> createRemoverPerfil(RemoverPerfil value) {
        return new JAXBElement<RemoverPerfil>(_RemoverPerfil_QNAME, RemoverPerfil.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarPerfil }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link RetornarPerfil }{@code >}}
     */
    @XmlElementDecl(namespace = "http://perfil.ws.sped.evbenix.com/", name = "retornarPerfil")
    public JAXBElement<RetornarPerfil> createRetornarPerfil(RetornarPerfil value) {
        return new JAXBElement<RetornarPerfil>(_RetornarPerfil_QNAME, RetornarPerfil.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarPerfisResponse }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link RetornarPerfisResponse }{@code >}}
     */
    @XmlElementDecl(namespace = "http://perfil.ws.sped.evbenix.com/", name = "retornarPerfisResponse")
    public JAXBElement<RetornarPerfisResponse> createRetornarPerfisResponse(RetornarPerfisResponse value) {
        return new JAXBElement<RetornarPerfisResponse>(_RetornarPerfisResponse_QNAME, RetornarPerfisResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RemoverPerfilResponse }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link RemoverPerfilResponse }{@code >}}
     */
    @XmlElementDecl(namespace = "http://perfil.ws.sped.evbenix.com/", name = "removerPerfilResponse")
    public JAXBElement<RemoverPerfilResponse> createRemoverPerfilResponse(RemoverPerfilResponse value) {
        return new JAXBElement<RemoverPerfilResponse>(_RemoverPerfilResponse_QNAME, RemoverPerfilResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarQuantidadePerfisResponse }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link RetornarQuantidadePerfisResponse }{@code >}}
     */
    @XmlElementDecl(namespace = "http://perfil.ws.sped.evbenix.com/", name = "retornarQuantidadePerfisResponse")
    public JAXBElement<RetornarQuantidadePerfisResponse> createRetornarQuantidadePerfisResponse(RetornarQuantidadePerfisResponse value) {
        // The declared type is fixed to RetornarQuantidadePerfisResponse.class regardless of the
        // runtime class of the value passed in.
        return new JAXBElement<RetornarQuantidadePerfisResponse>(_RetornarQuantidadePerfisResponse_QNAME, RetornarQuantidadePerfisResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarListaMenus }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link RetornarListaMenus }{@code >}}
     */
    @XmlElementDecl(namespace = "http://perfil.ws.sped.evbenix.com/", name = "retornarListaMenus")
    public JAXBElement<RetornarListaMenus> createRetornarListaMenus(RetornarListaMenus value) {
        return new JAXBElement<RetornarListaMenus>(_RetornarListaMenus_QNAME, RetornarListaMenus.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarPerfilResponse }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link RetornarPerfilResponse }{@code >}}
     */
    @XmlElementDecl(namespace = "http://perfil.ws.sped.evbenix.com/", name = "retornarPerfilResponse")
    public JAXBElement<RetornarPerfilResponse> createRetornarPerfilResponse(RetornarPerfilResponse value) {
        return new JAXBElement<RetornarPerfilResponse>(_RetornarPerfilResponse_QNAME, RetornarPerfilResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarQuantidadePerfis }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link RetornarQuantidadePerfis }{@code >}}
     */
    @XmlElementDecl(namespace = "http://perfil.ws.sped.evbenix.com/", name = "retornarQuantidadePerfis")
    public JAXBElement<RetornarQuantidadePerfis> createRetornarQuantidadePerfis(RetornarQuantidadePerfis value) {
        return new JAXBElement<RetornarQuantidadePerfis>(_RetornarQuantidadePerfis_QNAME, RetornarQuantidadePerfis.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarListaMenusResponse }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link RetornarListaMenusResponse }{@code >}}
     */
    @XmlElementDecl(namespace = "http://perfil.ws.sped.evbenix.com/", name = "retornarListaMenusResponse")
    public JAXBElement<RetornarListaMenusResponse> createRetornarListaMenusResponse(RetornarListaMenusResponse value) {
        // Same pattern as every overload here: each of the thirteen QNames has exactly one create
        // method, and adding an element means adding both the constant and its annotated method.
        return new JAXBElement<RetornarListaMenusResponse>(_RetornarListaMenusResponse_QNAME, RetornarListaMenusResponse.class, null, value);
    }

}
