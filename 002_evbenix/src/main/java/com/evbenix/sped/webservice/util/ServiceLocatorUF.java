/*
 * Resolves web service URLs from a table keyed by state code, service name and environment code.
 * loadURLs fills the urls field from a homologation XML config and a production XML config, each
 * parsed by populateMap. getURL takes the state and environment either from the emitente's
 * parameters or from the context, then looks them up in the table, falling back to the "VIRTUAL"
 * entry. A table passed in the context under "urls" overrides the loaded one for that call.
 */
package com.evbenix.sped.webservice.util;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.TipoAmbiente;

import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.commons.collections.map.MultiKeyMap;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ServiceLocatorUF extends ServiceLocator {

	private static final Logger LOGGER = Logger
			.getLogger(ServiceLocatorUF.class);

	/**
	 * Keys are (state, service name, environment code) and each value is a URL string; loadURLs
	 * replaces the whole map.
	 */
	protected MultiKeyMap urls;
	
	@Override
	public String getURL(Map<? extends Object, ? extends Object> contexto) {
		String serviceName = (String) contexto.get("serviceName");
		Emitente emitente = (Emitente) contexto.get("emitente");
		MultiKeyMap urls = (MultiKeyMap) contexto.get("urls");
		String uf = null;
		Integer tipoAmbiente;
		// The emitente's parameters win except when the active product is EDOC; on that path both
		// state and environment come from the context.
		if (emitente != null && emitente.getParametro() != null && Produto.getActiveProduct() != Produto.EDOC) {
			uf = String.valueOf(emitente.getUf()); //Se este emitente tem Parametro cadastrado, usar como base para chamada WS.
			tipoAmbiente = emitente.getParametro().getTipoAmbiente().getCode();
		} else { //Se não, utilizar os valores passados no contexto.
			uf = (String) contexto.get("modoContingencia");
			// This value must be present in the context on this path: it is unboxed to int in the
			// call below, so null throws NullPointerException.
			tipoAmbiente = (Integer) contexto.get("tipoAmbiente");
		}
		if (urls == null) {
			urls = this.urls;
		}
		return getURL(urls, serviceName, uf, tipoAmbiente);
	}

	protected synchronized String getURL(MultiKeyMap urls,
			String serviceName, String uf, int tipoAmbiente) {
		// Example: with uf "SP" and no SP entry for the service, the second lookup uses "VIRTUAL"
		// with the same service and environment; null is returned if that entry is absent too.
		String url = (String) urls.get(uf, serviceName, tipoAmbiente);
		if (url == null) {
			url = (String) urls.get("VIRTUAL", serviceName,
								tipoAmbiente);
		}
		return url;
	}

	@Override
	public void loadURLs() {
		try {
			urls = new MultiKeyMap();
			Document document = getDocument("config/webservices_sefaz_homologacao.xml");
			populateMap(urls, document, TipoAmbiente.HOMOLOGACAO.getCode());
			document = getDocument("config/webservices_sefaz_producao.xml");
			populateMap(urls, document, TipoAmbiente.PRODUCAO.getCode());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	protected void populateMap(MultiKeyMap urls, Document document,
			int tipoAmbiente) {
		try {
			// The path starts from the root element's parent, the document node, so it matches uf
			// elements under a top-level url element.
			NodeList ufs = XPathAPI.selectNodeList(
					document.getDocumentElement(), "../url/uf");
			for (int i = 0; i < ufs.getLength(); i++) {
				Element ufNode = (Element) ufs.item(i);
				String uf = ufNode.getAttribute("id");
				// Each child node's name becomes the service name and its text content the URL,
				// stored under the uf element's id attribute.
				NodeList urlsNodeList = ufNode.getChildNodes();
				for (int j = 0; j < urlsNodeList.getLength(); j++) {
					Node urlNode = urlsNodeList.item(j);
					String serviceName = urlNode.getNodeName();
					String url = urlNode.getTextContent();
					LOGGER.debug("Adicionada url no mapa com os dados:\r\n"
							+ "UF: " + uf + "\r\n" + "ServiceName: " + serviceName + "\r\n"
							+ "Tipo Ambiente: " + tipoAmbiente);					
					urls.put(uf, serviceName, tipoAmbiente, url);
				}
			}
		} catch (TransformerException e) {
			throw new RuntimeException(e);
		}
	}

	public MultiKeyMap getUrls() {
		return urls;
	}

	public void setUrls(MultiKeyMap urls) {
		this.urls = urls;
	}

	@Override
	public Map<String, String> getURLs(Map<String, Object> contexto) {
		return null;
	}
	
}
