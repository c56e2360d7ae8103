/*
 * Resolves web-service URLs per municipality from two XML locator files, loaded into a map with
 * three keys: municipality, endpoint name and environment type. loadURLs must run first to fill
 * urlMap. getURL(Map) then works out the municipality and environment from the caller's values or
 * the emitter and looks up the URL. resolveMunicipalUrl can then rewrite that URL for emitters
 * whose CNPJ is listed in the municipality's configuration.
 */
package com.evbenix.nfse.webservice.util;

import com.evbenix.nfse.ConfiguracaoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.commons.collections.map.MultiKeyMap;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import unnamed.StringDecoder;

public class ServiceLocatorCodMun extends ServiceLocator {

	private static Logger logger = Logger.getLogger(ServiceLocatorCodMun.class);

	/**
	 * Null until loadURLs runs; each URL text is stored under municipality, endpoint node name and
	 * environment type.
	 */
	private MultiKeyMap urlMap;
	
	// Rewrites the URL when the emitter's CNPJ is listed in the municipality configuration
	private String resolveMunicipalUrl(final String url, final Emitente emitente) {
		// Configuration properties are looked up under the municipality code written as a decimal
		// string.
		String codMun = Integer.toString( emitente.getCodigoMunicipio().intValue()  );
		String flagFile = ConfiguracaoNFSe.retornarPropriedade(codMun, StringDecoder.decode("") );
		String url2 = url;
		if ( flagFile != null && StringDecoder.decode("").equals( flagFile.trim() ) ) {
			String listCNPJ = ConfiguracaoNFSe.retornarPropriedade( codMun, StringDecoder.decode("") );
			if ( listCNPJ != null && !listCNPJ.isEmpty() ) {
				String[] arrayCNPJ = listCNPJ.split(StringDecoder.decode(""));
				// Each listed entry must parse as a long, or NumberFormatException propagates. The
				// first entry equal to the emitter's CNPJ triggers the rewrite and ends the loop.
				for ( int i = 0; i < arrayCNPJ.length; i++ ) {
					Long cnpj = Long.valueOf( arrayCNPJ[i] );
					if ( cnpj != null ) {
						if ( emitente.getCnpj().longValue() == cnpj.longValue() ) {
							url2 = url.replace(StringDecoder.decode(""), StringDecoder.decode(""));
							if ( logger.isDebugEnabled() ) {
								final StringBuilder buff = new StringBuilder(StringDecoder.decode(""));
								buff.append( emitente.getCodigo() ).append(StringDecoder.decode(""));
								buff.append( emitente.getRazaoSocial() );
								logger.debug( buff.toString() );
								logger.debug( new StringBuilder(StringDecoder.decode("")).append( url ).append(StringDecoder.decode("")).append( url2 ).toString() );
							}
							break;
						}
					}
				}
			}
		}
		return url2;
	}

	public String getDirWebServices() { return StringDecoder.decode(""); }

	protected synchronized String getURL(final String host, final String municipio, final int tipoAmbiente) {
		String url = (String) urlMap.get(municipio, host, tipoAmbiente);
		if (url == null) {
			url = (String) urlMap.get(municipio, host, tipoAmbiente);
		}
		return url;
	}

	public MultiKeyMap getUrls() {
		return urlMap;
	}

	public Map<String, String> getURLs(final Map<String, Object> mapValues) {
		return null;
	}

	public void loadURLs() {
		try {

			// A fresh map replaces any earlier one, so calling loadURLs again drops old entries.
			// The first file is stored under environment 2 and the second under 1.
			urlMap = new MultiKeyMap();

			Document documentLocator = getDocument(getDirWebServices() + StringDecoder.decode(""));
			this.populateMap(urlMap, documentLocator, 2);
			documentLocator = getDocument(getDirWebServices() + StringDecoder.decode(""));
			this.populateMap(urlMap, documentLocator, 1);

		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	protected void populateMap(final MultiKeyMap map, final Document documentLocator, final int tipoAmbiente) {

		try {

			Element elementoRoot = documentLocator.getDocumentElement();
			NodeList nodeListServidor = XPathAPI.selectNodeList(elementoRoot, StringDecoder.decode(""));

			for (int i = 0; i < nodeListServidor.getLength(); i++) {

				final Element escolhaEstado = (Element) nodeListServidor.item(i);
				// This attribute value becomes the first map key, later matched against the
				// municipality string.
				final String estado = escolhaEstado.getAttribute(StringDecoder.decode(""));
				final NodeList nodeListTSS = escolhaEstado.getChildNodes();

				// Every child node becomes an entry under its node name, not only element
				// children. A later put with the same three keys overwrites the earlier URL.
				for (int j = 0; j < nodeListTSS.getLength(); j++) {
					final org.w3c.dom.Node servicoURL = nodeListTSS.item(j);
					final String endpoint = servicoURL.getNodeName();
					final String urlEndpoint = servicoURL.getTextContent();
					map.put(estado, endpoint, tipoAmbiente, urlEndpoint);
				}

			}

		} catch (TransformerException e) {
			throw new RuntimeException(e);
		}

	}

	@Override
	public String getURL(final Map<? extends Object, ? extends Object> mapValues) {

		String host = (String) mapValues.get(StringDecoder.decode(""));
		Emitente e = (Emitente) mapValues.get(StringDecoder.decode(""));
		String municipio = null;
		Integer tipoAmbiente = null;

		// When there is no emitter parameter, municipality and environment come from the map. The
		// key checked next overrides both when present, even setting the environment to null.
		if ((e == null) || (e.getParametro() == null)) {
			municipio = (mapValues.get(StringDecoder.decode("")) != null) ? (String) mapValues.get(StringDecoder.decode("")) : null;
			tipoAmbiente = (Integer) mapValues.get(StringDecoder.decode(""));
		}

		if (mapValues.get(StringDecoder.decode("")) != null) {
			municipio = String.valueOf(mapValues.get(StringDecoder.decode("")));
			tipoAmbiente = (Integer) mapValues.get(StringDecoder.decode(""));
		}

		// Both fallbacks read the emitter, so a caller passing no emitter must supply municipality
		// and environment. Example: emitter municipality 3550308 with no map values gives the key
		// "3550308" and the environment code from the emitter's parameter.
		if ((municipio == null) || municipio.trim().isEmpty()) {
			municipio = String.valueOf(e.getCodigoMunicipio());
		}

		if (tipoAmbiente == null) {
			tipoAmbiente = e.getParametro().getTipoAmbiente().getCode();
		}

		String url = getURL(host, municipio, tipoAmbiente.intValue());

		return e != null ? resolveMunicipalUrl( url, e) : url;

	}

}
