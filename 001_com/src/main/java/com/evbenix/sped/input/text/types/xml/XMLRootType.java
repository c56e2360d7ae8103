package com.evbenix.sped.input.text.types.xml;

import com.evbenix.commons.xml.XMLUtils;

import java.io.ByteArrayInputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 *========================================================<br>
 *Descrição: TODO Analisar responsabilidades das classes XMLType e suas derivadas<br>
 *<br>
 *========================================================<br>
 */
public class XMLRootType extends XMLType {
	/**
	 * The content is accumulated here. getContent returns all appended text, not only the
	 * constructor argument.
	 */
	private final StringBuilder sb = new StringBuilder();

	public XMLRootType(final String content) {
		super(content);
		sb.append(content);
	}

	public void addContent(final String content) {
		sb.append(content);
	}

	@Override
	public boolean isChildOf(final Node node) {
		return false;
	}
	
	@Override
	public String getContent() {
		return sb.toString();
	}

	public Document getDocument() throws Exception {
		// getBytes uses UTF-8, so non-ASCII content does not depend on the JVM
		// setting.
		final ByteArrayInputStream bais = new ByteArrayInputStream(sb.toString().getBytes("UTF-8"));
		final Document doc = XMLUtils.parse(bais);
		return doc;
	}

}
