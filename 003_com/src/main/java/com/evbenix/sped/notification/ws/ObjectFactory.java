package com.evbenix.sped.notification.ws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.evbenix.sped.notification.ws package.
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
     * This must match the namespace and name in Post's XmlElementRef, or the json element built
     * here will not bind to that field.
     */
    private final static QName _PostJson_QNAME = new QName("http://ws.notification.sped.evbenix.com", "json");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.evbenix.sped.notification.ws
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Post }
     * 
     */
    public Post createPost() {
        return new Post();
    }

    /**
     * Create an instance of {@link DisponivelResponse }
     * 
     */
    public DisponivelResponse createDisponivelResponse() {
        return new DisponivelResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.notification.sped.evbenix.com", name = "json", scope = Post.class)
    public JAXBElement<String> createPostJson(String value) {
        // Scope Post.class limits this declaration to json inside post. A JAXBElement holding a
        // null value differs from leaving Post.json null, which omits the element entirely.
        return new JAXBElement<String>(_PostJson_QNAME, String.class, Post.class, value);
    }

}
