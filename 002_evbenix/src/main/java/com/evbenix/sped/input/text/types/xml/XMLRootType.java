/*
 * Accumulates XML text across addContent calls and parses the joined text into a DOM document on
 * demand. Unlike its parent, it never claims to be a child of any node.
 */
package com.evbenix.sped.input.text.types.xml;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class XMLRootType extends XMLType {
	
	private final StringBuilder sb;
	
	public XMLRootType(String content) {
		super(content);
		this.sb = new StringBuilder();
		// The constructor content also goes to the parent, but getContent here reads the buffer,
		// so later additions are included.
		this.sb.append(content);
	}
	
	public void addContent(String content) {
		this.sb.append(content);
	}
	
	@Override
	public boolean isChildOf(Node node) {
		return false;
	}
	
	@Override
	public String getContent() {
		return this.sb.toString();
	}
	
	public Document getDocument() throws Exception {
		// Encodes as UTF-8 before parsing the accumulated text.
		ByteArrayInputStream bais = new ByteArrayInputStream(this.sb.toString().getBytes("UTF-8"));
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// external entities and DTDs are not resolved
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		factory.setXIncludeAware(false);
		// Each call parses the whole buffer again and returns a new document.
		return factory.newDocumentBuilder().parse(bais);
	}

}
