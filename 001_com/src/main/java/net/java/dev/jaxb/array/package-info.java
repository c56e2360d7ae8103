/**
 * Places this package's schema types and elements in the array namespace shown.
 */
@javax.xml.bind.annotation.XmlSchema(namespace = "http://jaxb.dev.java.net/array")
package net.java.dev.jaxb.array;
