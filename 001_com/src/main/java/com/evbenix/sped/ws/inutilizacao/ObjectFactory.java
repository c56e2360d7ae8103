/*
 * Registers every request, response and fault type of the inutilizacao namespace with JAXB. The
 * no-argument create methods return empty beans, and the @XmlElementDecl methods wrap a bean in a
 * JAXBElement under its root element QName. The QName constants are shared with those wrap
 * methods, one per declared element, so JAXB can map each top-level element to its class in both
 * directions. Requests are named after the operation and replies add a Response suffix; the
 * capitalised EmitenteNotFoundException element is the fault detail.
 */
package com.evbenix.sped.ws.inutilizacao;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _RetornarInutilizacoes_QNAME = new QName("http://inutilizacao.ws.sped.evbenix.com/", "retornarInutilizacoes");
    private final static QName _RetornarInutilizacoesResponse_QNAME = new QName("http://inutilizacao.ws.sped.evbenix.com/", "retornarInutilizacoesResponse");
    private final static QName _RetornarInutilizacaoResponse_QNAME = new QName("http://inutilizacao.ws.sped.evbenix.com/", "retornarInutilizacaoResponse");
    /**
     * Unlike the operation elements this name starts with a capital letter; it is the
     * soapenv:Fault detail that EmitenteNotFoundException_Exception holds as faultInfo.
     */
    private final static QName _EmitenteNotFoundException_QNAME = new QName("http://inutilizacao.ws.sped.evbenix.com/", "EmitenteNotFoundException");
    private final static QName _RetornarQuantidadeInutilizacoes_QNAME = new QName("http://inutilizacao.ws.sped.evbenix.com/", "retornarQuantidadeInutilizacoes");
    private final static QName _RetornarInutilizacaoERP_QNAME = new QName("http://inutilizacao.ws.sped.evbenix.com/", "retornarInutilizacaoERP");
    private final static QName _RetornarQuantidadeInutilizacoesResponse_QNAME = new QName("http://inutilizacao.ws.sped.evbenix.com/", "retornarQuantidadeInutilizacoesResponse");
    private final static QName _RetornarInutilizacoesPerfilResponse_QNAME = new QName("http://inutilizacao.ws.sped.evbenix.com/", "retornarInutilizacoesPerfilResponse");
    private final static QName _RetornarQuantidadeInutilizacoesPerfilResponse_QNAME = new QName("http://inutilizacao.ws.sped.evbenix.com/", "retornarQuantidadeInutilizacoesPerfilResponse");
    /**
     * Request element for the single-lookup operation; its bean holds codigoEmitente and id, in
     * that order.
     */
    private final static QName _RetornarInutilizacao_QNAME = new QName("http://inutilizacao.ws.sped.evbenix.com/", "retornarInutilizacao");
    private final static QName _RetornarInutilizacaoERPResponse_QNAME = new QName("http://inutilizacao.ws.sped.evbenix.com/", "retornarInutilizacaoERPResponse");
    private final static QName _RetornarInutilizacoesPerfil_QNAME = new QName("http://inutilizacao.ws.sped.evbenix.com/", "retornarInutilizacoesPerfil");
    private final static QName _RetornarQuantidadeInutilizacoesPerfil_QNAME = new QName("http://inutilizacao.ws.sped.evbenix.com/", "retornarQuantidadeInutilizacoesPerfil");

    /**
     * JAXB instantiates the registry reflectively, so a public no-argument constructor must stay.
     */
    public ObjectFactory() {
    }

    /**
     * Each no-argument factory returns a fresh bean with all fields null. For example,
     * createRetornarInutilizacao yields codigoEmitente and id as null until their setters are
     * called.
     */
    public RetornarQuantidadeInutilizacoesPerfilResponse createRetornarQuantidadeInutilizacoesPerfilResponse() {
        return new RetornarQuantidadeInutilizacoesPerfilResponse();
    }

    public RetornarInutilizacaoERPResponse createRetornarInutilizacaoERPResponse() {
        return new RetornarInutilizacaoERPResponse();
    }

    public RetornarInutilizacoesPerfilResponse createRetornarInutilizacoesPerfilResponse() {
        return new RetornarInutilizacoesPerfilResponse();
    }

    public RetornarInutilizacao createRetornarInutilizacao() {
        return new RetornarInutilizacao();
    }

    public RetornarInutilizacaoERP createRetornarInutilizacaoERP() {
        return new RetornarInutilizacaoERP();
    }

    public RetornarInutilizacoesPerfil createRetornarInutilizacoesPerfil() {
        return new RetornarInutilizacoesPerfil();
    }

    public RetornarInutilizacoesResponse createRetornarInutilizacoesResponse() {
        return new RetornarInutilizacoesResponse();
    }

    public RetornarQuantidadeInutilizacoesResponse createRetornarQuantidadeInutilizacoesResponse() {
        return new RetornarQuantidadeInutilizacoesResponse();
    }

    public RetornarQuantidadeInutilizacoes createRetornarQuantidadeInutilizacoes() {
        return new RetornarQuantidadeInutilizacoes();
    }

    /**
     * DadosResumidosInutilizacao gets only a bean factory and no element declaration. It never
     * appears as a root element, only nested as the return field of RetornarInutilizacaoResponse.
     */
    public DadosResumidosInutilizacao createDadosResumidosInutilizacao() {
        return new DadosResumidosInutilizacao();
    }

    public RetornarQuantidadeInutilizacoesPerfil createRetornarQuantidadeInutilizacoesPerfil() {
        return new RetornarQuantidadeInutilizacoesPerfil();
    }

    public RetornarInutilizacaoResponse createRetornarInutilizacaoResponse() {
        return new RetornarInutilizacaoResponse();
    }

    /**
     * Bean for the fault detail element, used when a fault is read from or written to the SOAP
     * body.
     */
    public EmitenteNotFoundException createEmitenteNotFoundException() {
        return new EmitenteNotFoundException();
    }

    public RetornarInutilizacoes createRetornarInutilizacoes() {
        return new RetornarInutilizacoes();
    }

    /**
     * The wrap methods pass null as the scope, which declares a global element rather than one
     * local to a type. The declared class fixes which bean JAXB builds when it meets this name.
     */
    @XmlElementDecl(namespace = "http://inutilizacao.ws.sped.evbenix.com/", name = "retornarInutilizacoes")
    public JAXBElement<RetornarInutilizacoes> createRetornarInutilizacoes(RetornarInutilizacoes value) {
        return new JAXBElement<RetornarInutilizacoes>(_RetornarInutilizacoes_QNAME, RetornarInutilizacoes.class, null, value);
    }

    @XmlElementDecl(namespace = "http://inutilizacao.ws.sped.evbenix.com/", name = "retornarInutilizacoesResponse")
    public JAXBElement<RetornarInutilizacoesResponse> createRetornarInutilizacoesResponse(RetornarInutilizacoesResponse value) {
        return new JAXBElement<RetornarInutilizacoesResponse>(_RetornarInutilizacoesResponse_QNAME, RetornarInutilizacoesResponse.class, null, value);
    }

    /**
     * For example, wrapping a RetornarInutilizacaoResponse whose return field is set marshals as a
     * retornarInutilizacaoResponse element in this namespace with one child named return.
     */
    @XmlElementDecl(namespace = "http://inutilizacao.ws.sped.evbenix.com/", name = "retornarInutilizacaoResponse")
    public JAXBElement<RetornarInutilizacaoResponse> createRetornarInutilizacaoResponse(RetornarInutilizacaoResponse value) {
        return new JAXBElement<RetornarInutilizacaoResponse>(_RetornarInutilizacaoResponse_QNAME, RetornarInutilizacaoResponse.class, null, value);
    }

    /**
     * The fault wrapper lets the detail bean be written as a standalone EmitenteNotFoundException
     * element inside a fault.
     */
    @XmlElementDecl(namespace = "http://inutilizacao.ws.sped.evbenix.com/", name = "EmitenteNotFoundException")
    public JAXBElement<EmitenteNotFoundException> createEmitenteNotFoundException(EmitenteNotFoundException value) {
        return new JAXBElement<EmitenteNotFoundException>(_EmitenteNotFoundException_QNAME, EmitenteNotFoundException.class, null, value);
    }

    @XmlElementDecl(namespace = "http://inutilizacao.ws.sped.evbenix.com/", name = "retornarQuantidadeInutilizacoes")
    public JAXBElement<RetornarQuantidadeInutilizacoes> createRetornarQuantidadeInutilizacoes(RetornarQuantidadeInutilizacoes value) {
        return new JAXBElement<RetornarQuantidadeInutilizacoes>(_RetornarQuantidadeInutilizacoes_QNAME, RetornarQuantidadeInutilizacoes.class, null, value);
    }

    @XmlElementDecl(namespace = "http://inutilizacao.ws.sped.evbenix.com/", name = "retornarInutilizacaoERP")
    public JAXBElement<RetornarInutilizacaoERP> createRetornarInutilizacaoERP(RetornarInutilizacaoERP value) {
        return new JAXBElement<RetornarInutilizacaoERP>(_RetornarInutilizacaoERP_QNAME, RetornarInutilizacaoERP.class, null, value);
    }

    @XmlElementDecl(namespace = "http://inutilizacao.ws.sped.evbenix.com/", name = "retornarQuantidadeInutilizacoesResponse")
    public JAXBElement<RetornarQuantidadeInutilizacoesResponse> createRetornarQuantidadeInutilizacoesResponse(RetornarQuantidadeInutilizacoesResponse value) {
        return new JAXBElement<RetornarQuantidadeInutilizacoesResponse>(_RetornarQuantidadeInutilizacoesResponse_QNAME, RetornarQuantidadeInutilizacoesResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://inutilizacao.ws.sped.evbenix.com/", name = "retornarInutilizacoesPerfilResponse")
    public JAXBElement<RetornarInutilizacoesPerfilResponse> createRetornarInutilizacoesPerfilResponse(RetornarInutilizacoesPerfilResponse value) {
        return new JAXBElement<RetornarInutilizacoesPerfilResponse>(_RetornarInutilizacoesPerfilResponse_QNAME, RetornarInutilizacoesPerfilResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://inutilizacao.ws.sped.evbenix.com/", name = "retornarQuantidadeInutilizacoesPerfilResponse")
    public JAXBElement<RetornarQuantidadeInutilizacoesPerfilResponse> createRetornarQuantidadeInutilizacoesPerfilResponse(RetornarQuantidadeInutilizacoesPerfilResponse value) {
        return new JAXBElement<RetornarQuantidadeInutilizacoesPerfilResponse>(_RetornarQuantidadeInutilizacoesPerfilResponse_QNAME, RetornarQuantidadeInutilizacoesPerfilResponse.class, null, value);
    }

    /**
     * Wrapping a RetornarInutilizacao with codigoEmitente 5 and id "x" gives a
     * retornarInutilizacao element whose children appear in propOrder: codigoEmitente, then id.
     */
    @XmlElementDecl(namespace = "http://inutilizacao.ws.sped.evbenix.com/", name = "retornarInutilizacao")
    public JAXBElement<RetornarInutilizacao> createRetornarInutilizacao(RetornarInutilizacao value) {
        return new JAXBElement<RetornarInutilizacao>(_RetornarInutilizacao_QNAME, RetornarInutilizacao.class, null, value);
    }

    @XmlElementDecl(namespace = "http://inutilizacao.ws.sped.evbenix.com/", name = "retornarInutilizacaoERPResponse")
    public JAXBElement<RetornarInutilizacaoERPResponse> createRetornarInutilizacaoERPResponse(RetornarInutilizacaoERPResponse value) {
        return new JAXBElement<RetornarInutilizacaoERPResponse>(_RetornarInutilizacaoERPResponse_QNAME, RetornarInutilizacaoERPResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://inutilizacao.ws.sped.evbenix.com/", name = "retornarInutilizacoesPerfil")
    public JAXBElement<RetornarInutilizacoesPerfil> createRetornarInutilizacoesPerfil(RetornarInutilizacoesPerfil value) {
        return new JAXBElement<RetornarInutilizacoesPerfil>(_RetornarInutilizacoesPerfil_QNAME, RetornarInutilizacoesPerfil.class, null, value);
    }

    @XmlElementDecl(namespace = "http://inutilizacao.ws.sped.evbenix.com/", name = "retornarQuantidadeInutilizacoesPerfil")
    public JAXBElement<RetornarQuantidadeInutilizacoesPerfil> createRetornarQuantidadeInutilizacoesPerfil(RetornarQuantidadeInutilizacoesPerfil value) {
        // The perfil and quantidade variants follow the same pattern, each request paired with a
        // Response element of matching name.
        return new JAXBElement<RetornarQuantidadeInutilizacoesPerfil>(_RetornarQuantidadeInutilizacoesPerfil_QNAME, RetornarQuantidadeInutilizacoesPerfil.class, null, value);
    }

}
