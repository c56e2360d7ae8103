/*
 * Adds to persistence.xml a mapping-file entry for each XML file found directly under META-INF on
 * file-system classpath roots, skipping persistence.xml, and registers an entity class. Its
 * convert first runs the whole 1.53.0 conversion, which stores its own changes. It then reloads
 * the document, inserts any mapping files not yet listed ahead of the class entries, and stores it
 * again. verifyHbmReferences is protected so later converters can repeat the scan.
 */
package com.evbenix.sped.converter.nfse;

import com.evbenix.sped.Main;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.util.VersionManager;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Inclusão de referência dos .HBM's
 * 
 */
public class Converter1_54_0 extends Converter1_53_0 {

    private static Logger LOGGER = Logger.getLogger(Converter1_54_0.class);
    private static final String VERSAO = "1.54.0";
    private static final String META_INF = "META-INF";
    private static final String MAP_TAG_NAME = "mapping-file";
    /**
     * Becomes META-INF/<name>. The %1s only sets a minimum width of one, so the name passes
     * through unchanged, e.g. orm.xml gives META-INF/orm.xml.
     */
    private static final String MAP_TAG_VALUE = META_INF.concat("/").concat("%1s");
    private static final String PERSISTENCE_UNIT_XPATH = "persistence/persistence-unit";
    private static final String FIRST_CLASS_XPATH = PERSISTENCE_UNIT_XPATH.concat("/").concat("class");
    /**
     * Matches the persistence unit that already has a mapping-file child with the given text, e.g.
     * persistence/persistence-unit[mapping-file='META-INF/orm.xml'].
     */
    private static final String MAP_TAG_XPATH = PERSISTENCE_UNIT_XPATH.concat("[").concat(MAP_TAG_NAME).concat("='%1s']");
    /**
     * The classpath*: prefix searches every classpath root, not only the first one that matches.
     */
    private static final String XML_CLASSPATH_SEARCH = "classpath*:/META-INF/*.xml";
    private static final String PERSISTENCE_XML = "persistence.xml";
	
    
    
	@Override
	protected String getVersao() {
		LOGGER.debug("Versão do NFS-e: " + VERSAO);
		return VERSAO;
	}
    
	@Override
	public void convert(String baseVersion) throws Exception {
		super.convert(baseVersion);

		updatePersistence();
		Main.reloadProperties();
	}
	
	/**
	 * Private, so it does not override the parent's method of the same name, and each class's
	 * convert calls its own.
	 */
	private void updatePersistence() throws SAXException, IOException,
			ParserConfigurationException, URISyntaxException, TransformerException {
		Document persistence = VersionManager.getPersistenceDocument();

		verifyHbmReferences(persistence);
		VersionManager.setEntityClass(persistence, "com.telnolia.sped.model.to.WorkflowTO");
		
		try {
			VersionManager.storePersistenceDocument(persistence);
		} catch (Exception e) {
			LOGGER.error("Erro ao atualizar o documento persistence", e);
			throw new IOException("Erro ao atualizar o documento persistence", e);
		}
	}
	
	
	protected void verifyHbmReferences(Document persistence) throws IOException, URISyntaxException{
		List<String> hbms = getMetaInfHbms();
		
		// Both nodes are looked up once and shared across the loop, and new entries go before the
		// class node so they precede the entity classes.
		Node persistenceUnit = TypeUtils.xpathNode(persistence, PERSISTENCE_UNIT_XPATH);
		Node firsClass = TypeUtils.xpathNode(persistence, FIRST_CLASS_XPATH);
		
		for (String hbm : hbms) {
			includeIfNotExists(persistence, persistenceUnit, firsClass, hbm);
		}
	}
	
	private void includeIfNotExists(Document persistence,
			Node persistenceUnit, Node firsClass, String hbm) {
		String xpathSearch = String.format(MAP_TAG_XPATH, hbm);
		
		// The check runs against the live document, so a name found on two classpath roots is
		// inserted only once.
		if(TypeUtils.xpathNode(persistence, xpathSearch) == null){
		    Element mapping = persistence.createElement(MAP_TAG_NAME);
		    mapping.setTextContent(hbm);
		    persistenceUnit.insertBefore(mapping, firsClass);
		}
	}
	
	private List<String> getMetaInfHbms() throws IOException,
											URISyntaxException {

		List<String> hbms = new ArrayList<String>();
		
		List<String> xmls = getMetaInfFileNames();
		
		for (String xml : xmls) {
			hbms.add(String.format(MAP_TAG_VALUE, xml));
		}
		
		return hbms;
	}

	private List<String> getMetaInfFileNames() throws IOException,
			URISyntaxException {

		List<String> fileNames = new ArrayList<String>();
		
		PathMatchingResourcePatternResolver resolver = new PathMatchingResourcePatternResolver();
		Resource[] resources = resolver.getResources(XML_CLASSPATH_SEARCH);
		
		for (Resource resource : resources) {
			// Only file-system resources are kept, and entries served from archives resolve to
			// other Resource types and are skipped.
			if(resource instanceof FileSystemResource){
				String name = resource.getFilename();
				// The comparison ignores case, so PERSISTENCE.XML is excluded too.
				if(!PERSISTENCE_XML.equalsIgnoreCase(name)){
					fileNames.add(name);
				}
			}
		}
		
		return fileNames;
	}
}
