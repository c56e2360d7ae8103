package com.evbenix.sped.ws.cancelamento;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Each QName must equal the localName and namespace of the matching wrapper in CancelamentoWS;
     * if they differ, that element cannot be resolved to a class.
     */
    private final static QName _EnviarEmail_QNAME = new QName("http://cancelamento.ws.sped.evbenix.com/", "enviarEmail");
    private final static QName _EnviarEmailResponse_QNAME = new QName("http://cancelamento.ws.sped.evbenix.com/", "enviarEmailResponse");
    private final static QName _EnviarEmailComDetalhes_QNAME = new QName("http://cancelamento.ws.sped.evbenix.com/", "enviarEmailComDetalhes");
    private final static QName _EnviarEmailComDetalhesResponse_QNAME = new QName("http://cancelamento.ws.sped.evbenix.com/", "enviarEmailComDetalhesResponse");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.evbenix.sped.ws.cancelamento
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link EnviarEmailComDetalhes }
     * 
     */
    public EnviarEmailComDetalhes createEnviarEmailComDetalhes() {
        // Returns an empty wrapper whose lists stay null until their getters first create them.
        return new EnviarEmailComDetalhes();
    }

    /**
     * Create an instance of {@link EnviarEmailComDetalhesResponse }
     * 
     */
    public EnviarEmailComDetalhesResponse createEnviarEmailComDetalhesResponse() {
        return new EnviarEmailComDetalhesResponse();
    }

    /**
     * Create an instance of {@link EnviarEmail }
     * 
     */
    public EnviarEmail createEnviarEmail() {
        return new EnviarEmail();
    }

    /**
     * Create an instance of {@link EnviarEmailResponse }
     * 
     */
    public EnviarEmailResponse createEnviarEmailResponse() {
        return new EnviarEmailResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnviarEmail }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://cancelamento.ws.sped.evbenix.com/", name = "enviarEmail")
    public JAXBElement<EnviarEmail> createEnviarEmail(EnviarEmail value) {
        // A null scope makes this a global element; the value is wrapped as given, even when it is
        // null.
        return new JAXBElement<EnviarEmail>(_EnviarEmail_QNAME, EnviarEmail.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnviarEmailResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://cancelamento.ws.sped.evbenix.com/", name = "enviarEmailResponse")
    public JAXBElement<EnviarEmailResponse> createEnviarEmailResponse(EnviarEmailResponse value) {
        return new JAXBElement<EnviarEmailResponse>(_EnviarEmailResponse_QNAME, EnviarEmailResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnviarEmailComDetalhes }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://cancelamento.ws.sped.evbenix.com/", name = "enviarEmailComDetalhes")
    public JAXBElement<EnviarEmailComDetalhes> createEnviarEmailComDetalhes(EnviarEmailComDetalhes value) {
        return new JAXBElement<EnviarEmailComDetalhes>(_EnviarEmailComDetalhes_QNAME, EnviarEmailComDetalhes.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnviarEmailComDetalhesResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://cancelamento.ws.sped.evbenix.com/", name = "enviarEmailComDetalhesResponse")
    public JAXBElement<EnviarEmailComDetalhesResponse> createEnviarEmailComDetalhesResponse(EnviarEmailComDetalhesResponse value) {
        return new JAXBElement<EnviarEmailComDetalhesResponse>(_EnviarEmailComDetalhesResponse_QNAME, EnviarEmailComDetalhesResponse.class, null, value);
    }

}
