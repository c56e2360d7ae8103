/*
 * Registers JAXB factories for the sistema namespace, so a JAXBContext built on this package can
 * create and marshal every request and response wrapper. The no-argument methods return fresh
 * beans. The one-argument overloads wrap an existing bean in a JAXBElement that carries its root
 * element name. Each QName constant feeds exactly one wrapping method, and its local part must
 * equal the name in that method's @XmlElementDecl; otherwise the marshalled tag and the declared
 * element disagree.
 */
package com.evbenix.sped.ws.sistema;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * All sixteen names share one namespace URI. They are static and immutable, built once when
     * the class loads and reused by every element wrapped below.
     */
    private final static QName _AtualizarArquivoResponse_QNAME = new QName("http://sistema.ws.sped.evbenix.com/", "atualizarArquivoResponse");
    private final static QName _RetornarUltimaVersao_QNAME = new QName("http://sistema.ws.sped.evbenix.com/", "retornarUltimaVersao");
    private final static QName _RetornarModulo_QNAME = new QName("http://sistema.ws.sped.evbenix.com/", "retornarModulo");
    private final static QName _RetornarLogSistema_QNAME = new QName("http://sistema.ws.sped.evbenix.com/", "retornarLogSistema");
    private final static QName _ReiniciarResponse_QNAME = new QName("http://sistema.ws.sped.evbenix.com/", "reiniciarResponse");
    private final static QName _RetornarVersoesDisponveisResponse_QNAME = new QName("http://sistema.ws.sped.evbenix.com/", "retornarVersoesDisponveisResponse");
    private final static QName _RetornarArquivosResponse_QNAME = new QName("http://sistema.ws.sped.evbenix.com/", "retornarArquivosResponse");
    private final static QName _RetornarLogSistemaResponse_QNAME = new QName("http://sistema.ws.sped.evbenix.com/", "retornarLogSistemaResponse");
    private final static QName _RetornarArquivos_QNAME = new QName("http://sistema.ws.sped.evbenix.com/", "retornarArquivos");
    private final static QName _RetornarModuloResponse_QNAME = new QName("http://sistema.ws.sped.evbenix.com/", "retornarModuloResponse");
    private final static QName _LimparLogSistema_QNAME = new QName("http://sistema.ws.sped.evbenix.com/", "limparLogSistema");
    private final static QName _AtualizarArquivo_QNAME = new QName("http://sistema.ws.sped.evbenix.com/", "atualizarArquivo");
    private final static QName _Reiniciar_QNAME = new QName("http://sistema.ws.sped.evbenix.com/", "reiniciar");
    private final static QName _RetornarVersoesDisponveis_QNAME = new QName("http://sistema.ws.sped.evbenix.com/", "retornarVersoesDisponveis");
    private final static QName _LimparLogSistemaResponse_QNAME = new QName("http://sistema.ws.sped.evbenix.com/", "limparLogSistemaResponse");
    private final static QName _RetornarUltimaVersaoResponse_QNAME = new QName("http://sistema.ws.sped.evbenix.com/", "retornarUltimaVersaoResponse");

    /**
     * Plain bean factory, which JAXB may call to instantiate the type while unmarshalling. Each
     * call returns a new, unshared instance; the same holds for every no-argument method below.
     */
    public ReiniciarResponse createReiniciarResponse() {
        return new ReiniciarResponse();
    }

    public RetornarModuloResponse createRetornarModuloResponse() {
        return new RetornarModuloResponse();
    }

    public RetornarVersoesDisponveisResponse createRetornarVersoesDisponveisResponse() {
        return new RetornarVersoesDisponveisResponse();
    }

    public RetornarLogSistemaResponse createRetornarLogSistemaResponse() {
        return new RetornarLogSistemaResponse();
    }

    public LimparLogSistema createLimparLogSistema() {
        return new LimparLogSistema();
    }

    public Reiniciar createReiniciar() {
        return new Reiniciar();
    }

    public RetornarVersoesDisponveis createRetornarVersoesDisponveis() {
        return new RetornarVersoesDisponveis();
    }

    public RetornarLogSistema createRetornarLogSistema() {
        return new RetornarLogSistema();
    }

    public RetornarArquivos createRetornarArquivos() {
        return new RetornarArquivos();
    }

    public AtualizarArquivoResponse createAtualizarArquivoResponse() {
        return new AtualizarArquivoResponse();
    }

    public RetornarArquivosResponse createRetornarArquivosResponse() {
        return new RetornarArquivosResponse();
    }

    public Arquivo createArquivo() {
        return new Arquivo();
    }

    public AtualizarArquivo createAtualizarArquivo() {
        return new AtualizarArquivo();
    }

    public RetornarUltimaVersaoResponse createRetornarUltimaVersaoResponse() {
        return new RetornarUltimaVersaoResponse();
    }

    public RetornarModulo createRetornarModulo() {
        return new RetornarModulo();
    }

    public RetornarUltimaVersao createRetornarUltimaVersao() {
        return new RetornarUltimaVersao();
    }

    public LimparLogSistemaResponse createLimparLogSistemaResponse() {
        return new LimparLogSistemaResponse();
    }

    /**
     * The overload that takes a value wraps it under the global element atualizarArquivoResponse;
     * the null scope argument marks the declaration as global. JAXBElement rejects a null name or
     * type but accepts a null value, and isNil() then reports true.
     */
    @XmlElementDecl(namespace = "http://sistema.ws.sped.evbenix.com/", name = "atualizarArquivoResponse")
    public JAXBElement<AtualizarArquivoResponse> createAtualizarArquivoResponse(AtualizarArquivoResponse value) {
        return new JAXBElement<AtualizarArquivoResponse>(_AtualizarArquivoResponse_QNAME, AtualizarArquivoResponse.class, null, value);
    }

    /**
     * Example: createRetornarUltimaVersao(createRetornarUltimaVersao()) yields an element named
     * retornarUltimaVersao in the sistema namespace, holding a new request bean that is ready for
     * a Marshaller.
     */
    @XmlElementDecl(namespace = "http://sistema.ws.sped.evbenix.com/", name = "retornarUltimaVersao")
    public JAXBElement<RetornarUltimaVersao> createRetornarUltimaVersao(RetornarUltimaVersao value) {
        return new JAXBElement<RetornarUltimaVersao>(_RetornarUltimaVersao_QNAME, RetornarUltimaVersao.class, null, value);
    }

    @XmlElementDecl(namespace = "http://sistema.ws.sped.evbenix.com/", name = "retornarModulo")
    public JAXBElement<RetornarModulo> createRetornarModulo(RetornarModulo value) {
        return new JAXBElement<RetornarModulo>(_RetornarModulo_QNAME, RetornarModulo.class, null, value);
    }

    @XmlElementDecl(namespace = "http://sistema.ws.sped.evbenix.com/", name = "retornarLogSistema")
    public JAXBElement<RetornarLogSistema> createRetornarLogSistema(RetornarLogSistema value) {
        return new JAXBElement<RetornarLogSistema>(_RetornarLogSistema_QNAME, RetornarLogSistema.class, null, value);
    }

    @XmlElementDecl(namespace = "http://sistema.ws.sped.evbenix.com/", name = "reiniciarResponse")
    public JAXBElement<ReiniciarResponse> createReiniciarResponse(ReiniciarResponse value) {
        return new JAXBElement<ReiniciarResponse>(_ReiniciarResponse_QNAME, ReiniciarResponse.class, null, value);
    }

    /**
     * The declared type passed here must be the class of the wrapped value, because JAXB uses it
     * to choose the mapping when it writes the element.
     */
    @XmlElementDecl(namespace = "http://sistema.ws.sped.evbenix.com/", name = "retornarVersoesDisponveisResponse")
    public JAXBElement<RetornarVersoesDisponveisResponse> createRetornarVersoesDisponveisResponse(RetornarVersoesDisponveisResponse value) {
        return new JAXBElement<RetornarVersoesDisponveisResponse>(_RetornarVersoesDisponveisResponse_QNAME, RetornarVersoesDisponveisResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://sistema.ws.sped.evbenix.com/", name = "retornarArquivosResponse")
    public JAXBElement<RetornarArquivosResponse> createRetornarArquivosResponse(RetornarArquivosResponse value) {
        return new JAXBElement<RetornarArquivosResponse>(_RetornarArquivosResponse_QNAME, RetornarArquivosResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://sistema.ws.sped.evbenix.com/", name = "retornarLogSistemaResponse")
    public JAXBElement<RetornarLogSistemaResponse> createRetornarLogSistemaResponse(RetornarLogSistemaResponse value) {
        return new JAXBElement<RetornarLogSistemaResponse>(_RetornarLogSistemaResponse_QNAME, RetornarLogSistemaResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://sistema.ws.sped.evbenix.com/", name = "retornarArquivos")
    public JAXBElement<RetornarArquivos> createRetornarArquivos(RetornarArquivos value) {
        return new JAXBElement<RetornarArquivos>(_RetornarArquivos_QNAME, RetornarArquivos.class, null, value);
    }

    @XmlElementDecl(namespace = "http://sistema.ws.sped.evbenix.com/", name = "retornarModuloResponse")
    public JAXBElement<RetornarModuloResponse> createRetornarModuloResponse(RetornarModuloResponse value) {
        return new JAXBElement<RetornarModuloResponse>(_RetornarModuloResponse_QNAME, RetornarModuloResponse.class, null, value);
    }

    /**
     * Operations come in pairs: the request name has no suffix and the response name ends in
     * Response, and each has its own constant and wrapping method.
     */
    @XmlElementDecl(namespace = "http://sistema.ws.sped.evbenix.com/", name = "limparLogSistema")
    public JAXBElement<LimparLogSistema> createLimparLogSistema(LimparLogSistema value) {
        return new JAXBElement<LimparLogSistema>(_LimparLogSistema_QNAME, LimparLogSistema.class, null, value);
    }

    @XmlElementDecl(namespace = "http://sistema.ws.sped.evbenix.com/", name = "atualizarArquivo")
    public JAXBElement<AtualizarArquivo> createAtualizarArquivo(AtualizarArquivo value) {
        return new JAXBElement<AtualizarArquivo>(_AtualizarArquivo_QNAME, AtualizarArquivo.class, null, value);
    }

    @XmlElementDecl(namespace = "http://sistema.ws.sped.evbenix.com/", name = "reiniciar")
    public JAXBElement<Reiniciar> createReiniciar(Reiniciar value) {
        return new JAXBElement<Reiniciar>(_Reiniciar_QNAME, Reiniciar.class, null, value);
    }

    @XmlElementDecl(namespace = "http://sistema.ws.sped.evbenix.com/", name = "retornarVersoesDisponveis")
    public JAXBElement<RetornarVersoesDisponveis> createRetornarVersoesDisponveis(RetornarVersoesDisponveis value) {
        return new JAXBElement<RetornarVersoesDisponveis>(_RetornarVersoesDisponveis_QNAME, RetornarVersoesDisponveis.class, null, value);
    }

    @XmlElementDecl(namespace = "http://sistema.ws.sped.evbenix.com/", name = "limparLogSistemaResponse")
    public JAXBElement<LimparLogSistemaResponse> createLimparLogSistemaResponse(LimparLogSistemaResponse value) {
        return new JAXBElement<LimparLogSistemaResponse>(_LimparLogSistemaResponse_QNAME, LimparLogSistemaResponse.class, null, value);
    }

    /**
     * Last of the sixteen wrappers. Adding an operation means adding a constant, a bare factory
     * and a wrapper shaped like this one.
     */
    @XmlElementDecl(namespace = "http://sistema.ws.sped.evbenix.com/", name = "retornarUltimaVersaoResponse")
    public JAXBElement<RetornarUltimaVersaoResponse> createRetornarUltimaVersaoResponse(RetornarUltimaVersaoResponse value) {
        return new JAXBElement<RetornarUltimaVersaoResponse>(_RetornarUltimaVersaoResponse_QNAME, RetornarUltimaVersaoResponse.class, null, value);
    }
}
