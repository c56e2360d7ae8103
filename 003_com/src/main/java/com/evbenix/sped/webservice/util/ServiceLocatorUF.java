/*
 * Resolves web service URLs from a MultiKeyMap keyed by service name, state and environment type,
 * filled from two XML files read through getDocument. loadURLs runs from the base constructor, so
 * the map is filled before any subclass constructor body runs. getURL takes the state and
 * environment from the emitter or from the context, and falls back to a decoded default key when
 * there is no state-specific entry. getURLs returns null.
 */
package com.evbenix.sped.webservice.util;

import com.evbenix.sped.model.Emitente;

import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.commons.collections.map.MultiKeyMap;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import unnamed.StringDecoder;

public class ServiceLocatorUF extends ServiceLocator {
	protected MultiKeyMap urls;
	public void setUrls(MultiKeyMap urls) {
		this.urls = urls;
	}

	private static final Logger logger = Logger.getLogger(ServiceLocatorUF.class);
	@Override
	public Map<String, String> getURLs(Map<String, Object> contexto) {
		return null;
	}
	
	protected void populateMap(MultiKeyMap urls, Document nfeWS, int tpAmb){
		try{
			// Each node the decoded XPath selects is cast to Element, and one of its attributes
			// supplies the service name.
			NodeList servicesList = XPathAPI.selectNodeList(nfeWS.getDocumentElement(), StringDecoder.decode(""));
			
			for(int i=0;i<servicesList.getLength();i++){
				Element serviceElement = ((Element)servicesList.item(i));
				String serviceName = serviceElement.getAttribute(StringDecoder.decode(""));
				
				
				// Every child node is stored, including any text nodes between elements, with
				// getNodeName as the state key and getTextContent as the URL.
				NodeList stateElements = serviceElement.getChildNodes();
				
				for (int j =0; j<stateElements.getLength();j++){
					Node hostnameState = stateElements.item(j);
					String uf = hostnameState.getNodeName();
					
					String url = hostnameState.getTextContent();
					
					logger.debug(StringDecoder.decode("")+serviceName+StringDecoder.decode("")+uf+StringDecoder.decode("")+tpAmb);
					// A later put with the same three keys overwrites the earlier URL.
					urls.put(serviceName, uf, tpAmb, url);
				}
			}
		}catch (TransformerException e) {
			throw new RuntimeException(e);
		}
	}
	
	@Override
	public void loadURLs(){
		try{
			urls = new MultiKeyMap();
			
			Document nfeWS = getDocument(StringDecoder.decode(""));
			// Entries from the first file are stored under environment 2 and those from the second
			// under environment 1.
			populateMap(urls, nfeWS, 2);
			
			Document nfeWSOficial = getDocument(StringDecoder.decode(""));
			populateMap(urls, nfeWSOficial, 1);
			
		}catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	protected synchronized String getURL(MultiKeyMap urls, final String nomeServico,final String uf, int tpAmb){
		String url = (String)urls.get(uf, nomeServico, Integer.valueOf(tpAmb));
		
		if(url == null){
			// The result can still be null when the default key has no entry either.
			url = (String)urls.get(StringDecoder.decode(""), nomeServico, Integer.valueOf(tpAmb));
		}
		
		return url;
	}

	public MultiKeyMap getUrls() {
		return urls;
	}

	@Override
	public String getURL(Map<? extends Object, ? extends Object> contexto) {
		final String nomeServico = (String)contexto.get(StringDecoder.decode(""));
		Emitente emitente = (Emitente)contexto.get(StringDecoder.decode(""));
		
		MultiKeyMap map = (MultiKeyMap)contexto.get(StringDecoder.decode(""));
		
		String uf = null; 
		Integer tpAmb = null;
		// An emitter that has parameters wins, and in that case the state and environment entries
		// in the context are ignored.
		if (emitente != null && emitente.getParametro() != null){
			uf = String.valueOf(emitente.getUf());
			tpAmb = emitente.getParametro().getTipoAmbiente();
		}else{
			uf = (String)contexto.get(StringDecoder.decode(""));
			tpAmb = (Integer)contexto.get(StringDecoder.decode(""));
		}
		
		
		// A map passed in the context replaces the loaded urls for this lookup only.
		if (map == null){
			map = urls;
		}
		
		// If neither the emitter nor the context supplies an environment, unboxing here throws
		// NullPointerException.
		return getURL(map, nomeServico, uf, tpAmb.intValue());
	}
}
