/*
 * Acts as the JAXB registry for this package: it creates empty wrapper objects and builds the
 * JAXBElement values that the chave, idAtualizacao and instalacao fields hold. Those fields are
 * element references rather than plain values, so setting one means wrapping a string in an
 * element with the matching QName and scope declared here.
 */
package com.evbenix.sped.license.ws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * QNames shared by the element factories below; each must match the namespace and name in the
     * related XmlElementDecl and field annotation.
     */
    private final static QName _ConfirmarAtualizacaoChave_QNAME = new QName("http://ws.license.sped.evbenix.com", "chave");
    private final static QName _ConfirmarAtualizacaoIdAtualizacao_QNAME = new QName("http://ws.license.sped.evbenix.com", "idAtualizacao");
    private final static QName _RetornarLicencasDisponiveisInstalacao_QNAME = new QName("http://ws.license.sped.evbenix.com", "instalacao");

    public ObjectFactory() {
    }

    public RetornarLicencasDisponiveisResponse createRetornarLicencasDisponiveisResponse() {
        return new RetornarLicencasDisponiveisResponse();
    }

    public ConfirmarAtualizacao createConfirmarAtualizacao() {
        return new ConfirmarAtualizacao();
    }

    public RetornarLicencasDisponiveis createRetornarLicencasDisponiveis() {
        return new RetornarLicencasDisponiveis();
    }

    /**
     * The scope ties this declaration to ConfirmarAtualizacao, so JAXB resolves a chave element
     * only inside that wrapper; the two declarations below follow the same rule.
     */
    @XmlElementDecl(namespace = "http://ws.license.sped.evbenix.com", name = "chave", scope = ConfirmarAtualizacao.class)
    public JAXBElement<String> createConfirmarAtualizacaoChave(String value) {
        return new JAXBElement<>(_ConfirmarAtualizacaoChave_QNAME, String.class, ConfirmarAtualizacao.class, value);
    }

    @XmlElementDecl(namespace = "http://ws.license.sped.evbenix.com", name = "idAtualizacao", scope = ConfirmarAtualizacao.class)
    public JAXBElement<String> createConfirmarAtualizacaoIdAtualizacao(String value) {
        return new JAXBElement<>(_ConfirmarAtualizacaoIdAtualizacao_QNAME, String.class, ConfirmarAtualizacao.class, value);
    }

    @XmlElementDecl(namespace = "http://ws.license.sped.evbenix.com", name = "instalacao", scope = RetornarLicencasDisponiveis.class)
    public JAXBElement<String> createRetornarLicencasDisponiveisInstalacao(String value) {
        return new JAXBElement<>(_RetornarLicencasDisponiveisInstalacao_QNAME, String.class, RetornarLicencasDisponiveis.class, value);
    }

}
