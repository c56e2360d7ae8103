/*
 * Runs one XSLT transformation. The stylesheet stream is compiled into a new Transformer, every
 * string property is set on it as a parameter, and then the XML stream is transformed into the
 * output stream.
 */
package com.telnolia.base.xml;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Applies an XSL stylesheet to an XML input; each property becomes a stylesheet parameter.
 */
public class XSLProcessor {

	public void XSL(InputStream xml, InputStream xsl, OutputStream output, Properties parameters) throws TransformerException {
		// Both the factory and the Transformer are created anew on each call, so nothing is cached
		// between calls.
		Transformer transformer = TransformerFactory.newInstance().newTransformer(new StreamSource(xsl));
		// stringPropertyNames includes default properties and skips entries that are not strings.
		// A null parameters object throws a NullPointerException.
		for (String name : parameters.stringPropertyNames()) {
			transformer.setParameter(name, parameters.getProperty(name));
		}
		transformer.transform(new StreamSource(xml), new StreamResult(output));
	}
}
