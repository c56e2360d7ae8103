/*
 * Collects raw XML text in a builder, through the constructor and later addContent calls, and
 * parses the whole accumulated text into a DOM on demand. Because isChildOf always returns false,
 * it never claims a node.
 */
package com.evbenix.sped.input.text.types.xml;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class XMLRootType extends XMLType {

	private final StringBuilder content = new StringBuilder();
	
	public void addContent(String ccontent){
		this.content.append(ccontent);
	}
	
	@Override
	public boolean isChildOf(Node node) {
		return false;
	}

	public XMLRootType(String content) {
		super(content);
		// The superclass keeps only this first chunk, while getContent here returns everything
		// appended since.
		this.content.append(content);
	}

	@Override
	public String getContent() {
		return this.content.toString();
	}
	
	public Document getDocument() throws Exception{
		// getBytes uses the platform default charset, so the XML declaration's encoding must match
		// it.
		ByteArrayInputStream bytes = new ByteArrayInputStream(content.toString().getBytes());
		// Nao resolve entidades nem DTDs externos
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		factory.setXIncludeAware(false);
		factory.setExpandEntityReferences(false);
		return factory.newDocumentBuilder().parse(bytes);
	}
}
