/*
 * Migrates persistence.xml to version 1.53.0 after the base conversion. It loads the document,
 * strips every property whose name contains c3p0, inserts Hikari pool properties where the last
 * removed one stood, and patches a jTDS SQL Server URL. It then writes the document back and
 * reloads properties. The removal step returns the anchor node that the insertion step needs, so
 * the two must run in that order on the same document. Later converters reach this class's convert
 * through super, so these steps run for every later version too.
 */
package com.evbenix.sped.converter.nfse;

import com.evbenix.sped.Main;
import com.evbenix.sped.converter.Converter;
import com.evbenix.sped.util.VersionManager;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

/**
 * Converter da versão 1.53.0. Troca as propriedades do c3p0 pelas do Hikari
 * e ajusta a URL do SQL Server na persistence.xml.
 * 
 */
public class Converter1_53_0 extends Converter {

	private static Logger LOGGER = Logger.getLogger(Converter1_53_0.class);
	private static final String VERSAO = "1.53.0";

	protected String getVersao() {
		LOGGER.debug("Versão do NFS-e: " + VERSAO);
		return VERSAO;
	}
	
	@Override
	public void convert(String baseVersion) throws Exception {
		// The base conversion runs to completion before any persistence edit or properties reload.
		super.convert(baseVersion);
		
		updatePersistence();
		Main.reloadProperties();
	}

	private void updatePersistence() throws SAXException, IOException,
			ParserConfigurationException, TransformerException {
		Document persistence = VersionManager.getPersistenceDocument();
		Node nextC3p0Prop = removeProps(persistence);
		insertHikariProps(persistence, nextC3p0Prop);
		updateSqlServerUrl(persistence);
		
		try {
			VersionManager.storePersistenceDocument(persistence);
		} catch (Exception e) {
			LOGGER.error("Erro ao atualizar o documento persistence", e);
			throw new IOException("Erro ao atualizar o documento persistence", e);
		}
	}

	/**
	 * Removes each c3p0 property together with the text node right after it. It returns the node
	 * that followed the last removed property, or null when none matched, and insertHikariProps
	 * uses that value as its insertion point.
	 */
	private Node removeProps(Document persistence) throws TransformerException {
		Node lastNode = null;
		NodeList c3p0Props = XPathAPI.selectNodeList(persistence,
				"persistence/persistence-unit/properties/property[contains(@name, 'c3p0')]");
		for (int i = 0; i < c3p0Props.getLength(); i++) {
			Node child = c3p0Props.item(i);

			// Dropping the trailing indentation first keeps blank lines from piling up where
			// properties were removed, and lets the sibling read below be a real neighbour.
			if (child.getNextSibling().getNodeType() == Node.TEXT_NODE) {
				child.getNextSibling().getParentNode()
						.removeChild(child.getNextSibling());
			}

			// Read after the whitespace is gone, so for a c3p0 property, a text node and then
			// another property, the anchor becomes that other property.
			lastNode = child.getNextSibling();
			child.getParentNode().removeChild(child);
		}
		return lastNode;
	}

	private void insertHikariProps(Document persistence, Node lastNode)
			throws TransformerException {

		// Matching on both provider class and value stops the properties from being inserted twice
		// when the conversion runs again on an already migrated file.
		Node hikari = XPathAPI
				.selectSingleNode(persistence,
						"persistence/persistence-unit/properties/property[@name='hibernate.connection.provider_class' and @value='com.zaxxer.hikari.hibernate.HikariH3ConnectionProvider']");

		if (hikari == null) {
			Node properties = XPathAPI
					.selectSingleNode(persistence, "persistence/persistence-unit/properties");
			Element providerClass = persistence.createElement("property");
			providerClass.setAttribute("name",
					"hibernate.connection.provider_class");
			providerClass.setAttribute("value",
					"com.zaxxer.hikari.hibernate.HikariH3ConnectionProvider");
			// With a null anchor, because no c3p0 properties were found, DOM insertBefore appends
			// at the end of the properties element instead.
			properties.insertBefore(providerClass, lastNode);
			// Each new property is followed by a newline and three tabs to match the surrounding
			// indentation, and the last one gets an extra blank line.
			Text blank = persistence.createTextNode("\n\t\t\t");
			properties.insertBefore(blank, lastNode);

			Element idleTimeout = persistence.createElement("property");
			idleTimeout.setAttribute("name", "hibernate.hikari.idleTimeout");
			idleTimeout.setAttribute("value", "300000");
			properties.insertBefore(idleTimeout, lastNode);
			blank = persistence.createTextNode("\n\t\t\t");
			properties.insertBefore(blank, lastNode);

			Element maximumPoolSize = persistence.createElement("property");
			maximumPoolSize.setAttribute("name",
					"hibernate.hikari.maximumPoolSize");
			maximumPoolSize.setAttribute("value", "10");
			properties.insertBefore(maximumPoolSize, lastNode);
			blank = persistence.createTextNode("\n\t\t\t");
			properties.insertBefore(blank, lastNode);

			Element registerMbeans = persistence.createElement("property");
			registerMbeans.setAttribute("name",
					"hibernate.hikari.registerMbeans");
			registerMbeans.setAttribute("value", "true");
			properties.insertBefore(registerMbeans, lastNode);
			blank = persistence.createTextNode("\n\n\t\t\t");
			properties.insertBefore(blank, lastNode);
		}
	}

	private void updateSqlServerUrl(Document persistence) throws TransformerException {
		Element urlElement = (Element) XPathAPI.selectSingleNode(persistence,
						"persistence/persistence-unit/properties/property[@name = 'hibernate.connection.url' and contains(@value, ':jtds:')]");
		
		if(urlElement != null) {
			String value = urlElement.getAttribute("value");
			boolean unicode = value.contains(";sendStringParametersAsUnicode=");
			if(!unicode){
				value += ";sendStringParametersAsUnicode=false";
			}
			boolean tds = value.contains(";tds=");
			if(!tds){
				value += ";tds=8.0";
			}
			urlElement.setAttribute("value", value);
		}
	}

	/**
	 * Runs only the document update, without the base conversion or the properties reload.
	 */
	public static void main(String[] args) throws Exception {
		Converter1_53_0 convert = new Converter1_53_0();
		convert.updatePersistence();
	}
}
