package com.evbenix.sped.webservice.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public abstract class ServiceLocator
{
	private static ServiceLocator instance;
	
	protected ServiceLocator()
	{
		// This runs inside the superclass constructor, before subclass field initializers run, so
		// loadURLs cannot rely on them.
		loadURLs();
	}
	
	public static void setInstance(ServiceLocator intern)
	{
		instance = intern;
	}
	
	public static ServiceLocator getInstance()
	{
		return instance;
	}

	/**
	 * Carrega as urls a partir de algum repositorio. Ele eh chamado no construtor da classe.
	 * 
	 */
    public abstract void loadURLs();

	/**
	 * Retorna a url dependendo do contexto.
	 * 
	 */
	public abstract String getURL(Map<? extends Object,? extends Object> context);

	public abstract Map<String, String> getURLs(Map<String, Object> context);

	/**
	 * Le e faz o parse do documento XML, buscando o arquivo primeiro no classpath e depois
	 * no sistema de arquivos.
	 * 
	 * @param fileName
	 */
	protected synchronized Document getDocument(final String fileName) throws SAXException, IOException, ParserConfigurationException
	{
		InputStream is;
		// The classpath resource is used only when it maps to an existing file. Otherwise fileName
		// is opened as a filesystem path, relative to the working directory.
		URL resource = ServiceLocator.class.getClassLoader().getResource(fileName);
		if (resource == null || !new File(resource.getFile()).exists())
		{
			is = new FileInputStream(fileName);
		}
		else
		{
			is = new FileInputStream(resource.getFile()); 
		}
		// A new builder with default settings is created on every call.
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is);
	}
}
