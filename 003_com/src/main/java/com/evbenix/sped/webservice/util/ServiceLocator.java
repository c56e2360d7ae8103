package com.evbenix.sped.webservice.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public abstract class ServiceLocator {
	public abstract void loadURLs();
	
	/**
	 * Obtém um mapa com as URLs correspondentes.
	 */
	public abstract Map<String, String> getURLs(Map<String, Object> contexto);
	/**
	 * Localiza a url correspondente ao serviço desejado considerando o contexto.
	 */
	public abstract String getURL(Map<? extends Object, ? extends Object> contexto);
	private static ServiceLocator instance;
	protected ServiceLocator() {
		loadURLs();
	}
	
	/**
	 * Retorna a implementação padrão de ServiceLocator.
	 */
	public static ServiceLocator getInstance() {
		return instance;
	}
	public static void setInstance(ServiceLocator instance) {
		ServiceLocator.instance = instance;
	}
	
	
	
	protected synchronized Document getDocument(String filePath) throws SAXException, IOException, ParserConfigurationException {
		URL clsUrl = ServiceLocator.class.getClassLoader().getResource(filePath);
		
		FileInputStream fis;
		
		if(clsUrl != null && new File(clsUrl.getFile()).exists()){//obtem o arquivo a partir do CLASSPATH da aplicação
			fis = new FileInputStream(clsUrl.getFile());
		}else {//não obteve o arquivo no CLASSPATH então lê o caminho informado
			fis = new FileInputStream(filePath);
		}
		
		DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
		// não resolve entidades externas ao ler os arquivos de configuração
		builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document doc = builderFactory.newDocumentBuilder().parse(fis);
		return doc;
	}
}
