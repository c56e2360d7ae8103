/*
 * Holds one process-wide ServiceLocator that subclasses fill with web-service URLs and query by
 * parameters, and gives them an XML loader for their configuration files.
 */
package com.evbenix.sped.webservice.util;

import com.evbenix.commons.xml.XMLUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public abstract class ServiceLocator {

	private static ServiceLocator instance;
	
	public static void setInstance(ServiceLocator sl) {
		ServiceLocator.instance = sl;
	}
	
	public static ServiceLocator getInstance() {
		return ServiceLocator.instance;
	}
	
	protected ServiceLocator() {
		// Runs the subclass's loadURLs before the subclass's own field initialisers and
		// constructor body, so that override must not rely on them.
		loadURLs();
	}
	
	public abstract void loadURLs();
	
	public abstract String getURL(Map<? extends Object, ? extends Object> params);
	
	public abstract Map<String, String> getURLs(Map<String, Object> params);
	
	protected synchronized Document getDocument(final String fileName) throws SAXException, IOException, ParserConfigurationException {
		InputStream inputStream;
		URL url = ServiceLocator.class.getClassLoader().getResource(fileName);
		// The classpath copy is used only when it exists as a plain file on disk; otherwise
		// fileName is opened relative to the working directory.
		if (null != url && new File(url.getFile()).exists()) {
			inputStream = new FileInputStream(url.getFile());
		} else {
			inputStream = new FileInputStream(fileName);
		}
		
		Document document = XMLUtils.parse(inputStream);
		return document;
	}
	
}
