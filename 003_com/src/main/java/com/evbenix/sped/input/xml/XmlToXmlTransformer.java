/*
 * Rebuilds an input XML document as a pair of DOM documents, a batch tree and a result tree. It
 * walks the source nodes and lets the Type that a TypeFactory registers for each upper-cased node
 * name generate the matching nodes. transform loads per-method Properties that tell
 * resolveNodeValues which child values to gather. processNodes then recurses through the source,
 * carrying both output documents and a cursor node in each tree, and returns that state as a
 * five-element array. validate separately serializes a document and checks it with XMLParser.
 */
package com.evbenix.sped.input.xml;

import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.input.text.types.intf.ExtendedItemType;
import com.evbenix.sped.input.text.types.intf.ExtendedType;
import com.evbenix.sped.input.text.types.intf.FixedLenghtLineType;
import com.evbenix.sped.input.text.types.intf.FixedPositionNode;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.text.types.xml.XMLType;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.parser.xml.XMLParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import unnamed.StringDecoder;

public final class XmlToXmlTransformer {

	private static Logger logger = Logger.getLogger(XmlToXmlTransformer.class);	
	
	/**
	 * Shared namespace-aware builder; processNodes creates every output document with it.
	 */
	public static final DocumentBuilder BUILDER;    
	
	public static final Transformer TRANSFORMER;
    
    static{
		// Any configuration failure is rethrown unchecked, so loading the class fails rather than
		// leaving BUILDER or TRANSFORMER unset.
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	        factory.setNamespaceAware(true);
			BUILDER = factory.newDocumentBuilder();
	        TRANSFORMER = TransformerFactory.newInstance().newTransformer();
		} catch (TransformerConfigurationException e) {
			throw new RuntimeException(e);
		} catch (TransformerFactoryConfigurationError e) {
			throw new RuntimeException(e);
		} catch (ParserConfigurationException e) {
			throw new RuntimeException(e);
		}
    }
	
	/**
	 * Gives the decoded marker for a null node, otherwise the upper-cased node name, which is the
	 * key used to look up Types.
	 */
	private static String getUpperNodeName(Node node){
        String result = StringDecoder.decode("");
        if(node != null){
            result = node.getNodeName().toUpperCase();
        }
        return result;
    }
	
	/**
	 * Converte String[] para List, alterando valores vazios para null
	 */
	private static List<String> toNullableList(String[] values) {
        List<String> result = null;
        if(values != null && values.length != 0){
            result = new ArrayList<String>(values.length);
	        for (String s:values) {
	        	result.add(StringDecoder.decode("").equals(s)?null:s);
	        }
        }else{
            result = new ArrayList<String>(0);
        }
        return result;
    }
	
	/**
	 * Builds the value array handed to a Type. A node without children yields its own name. A node
	 * with exactly one child and no configured entry yields that child's text. Otherwise the
	 * configured entry for the node name is split, and each part is replaced by the text of the
	 * first descendant element with that tag, or by the decoded marker when none exists. Example:
	 * an entry naming two tags where only the first is present, with text 10, gives {10, marker}.
	 */
	private static String[] resolveNodeValues(Node node, Properties config){
		String result[] = null;
        String key = node.getNodeName();
        String value;
        if(node.hasChildNodes()){
            value = config.getProperty(key, StringDecoder.decode(""));
            // A blank entry still takes the split path when the node has more than one child.
            if(!value.trim().isEmpty() || node.getChildNodes().getLength()!= 1){
                String[] keys = value.split(StringDecoder.decode(""));
                for(int i=0;i<keys.length;i++){
                    NodeList list = ((Element)node).getElementsByTagName(keys[i]);
                    if(list != null && list.getLength() > 0){
                        String value2 = list.item(0).getTextContent();
                        keys[i] = value2;
                    }else{
                        keys[i] = StringDecoder.decode("");
                    }
                }
                result = keys;		
            }else{
            	result = new String[]{node.getFirstChild().getTextContent()};
			}
		}else{
			result = new String[]{key};
		}
		return result;
    }
	
	/**
	 * Synchronized, so only one validation runs at a time. The document is serialized with a fresh
	 * Transformer and reread as bytes, and a root attribute appended to a decoded prefix forms the
	 * second argument of XMLParser.parse, with buffer passed through. A serialization failure is
	 * logged and reported as false.
	 */
	public static synchronized boolean validate(Document document, StringBuffer buffer){
		try {
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			StreamResult result = new StreamResult(outputStream);
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), result);
			ByteArrayInputStream inputStream = new ByteArrayInputStream(outputStream.toByteArray());
			String method = document.getDocumentElement().getAttribute(StringDecoder.decode(""));
			return XMLParser.parse(StringDecoder.decode(""), new StringBuilder(StringDecoder.decode("")).append(method).toString(), StringDecoder.decode(""), inputStream, buffer);
		} catch (TransformerException e) {
			logger.error(StringDecoder.decode(""), e);
			return false;
		}
	}
	
	/**
	 * Processes node and each following sibling, recursing into the children of nodes whose Type
	 * generated output. node must not be null on entry, since the loop body runs before the null
	 * test. newdoc and xmlDocument are the current batch and result documents, nDocument and
	 * nXmlDocument are the cursors in each, and element is a node copied as the root of new
	 * documents. The updated state returns as {newdoc, xmlDocument, nDocument, nXmlDocument,
	 * element}, so the caller continues with documents started deeper down.
	 */
	private static Object[] processNodes(Node node, Document newdoc, Document xmlDocument,
			Node nDocument, Node nXmlDocument, Node element, TypeFactory typeFactory,
			Properties config ){
		
		do{
			String[] keys = resolveNodeValues(node, config);
			String key = getUpperNodeName(node);
			Type type = typeFactory.getTypeFor(key);
			if(type == null)
				type = typeFactory.getTypeFor(key.toUpperCase());
			if(type != null){
				keys = adjustValues(node, keys, type);
				logger.debug(String.format(StringDecoder.decode(""), key, type.getClass().getSimpleName()));
				// l has the same size as keys, so l.toArray(keys) below writes the nulled values
				// back into keys and returns that same array.
				List<String> l = toNullableList(keys);

				// A DocumentRecord starts a fresh pair of output documents; both cursors move to
				// their roots, which are null when element is null.
				if(type instanceof DocumentRecord){
					newdoc = BUILDER.newDocument();
					xmlDocument = BUILDER.newDocument();
					if(element != null){
						newdoc.appendChild(newdoc.importNode(element, true));
						xmlDocument.appendChild(xmlDocument.importNode(element, true));						
					}
					nDocument = newdoc.getFirstChild();
					nXmlDocument = xmlDocument.getFirstChild();
				}
				// If neither tree holds a parent of this type, both cursors end null and
				// currentnDocument stays null, which later sends the new nodes to the document
				// roots.
				Node currentnDocument = null;
				Node currentnXmlDocument = null;
				
				// Sobe na arvore ate encontrar o pai do tipo atual
				while(nDocument != null || nXmlDocument != null){
					if(nDocument != null && type.isChildOf(nDocument)){
						currentnDocument = nDocument;
						currentnXmlDocument = nXmlDocument;
						break;
					}
					if(nXmlDocument != null && type.isChildOf(nXmlDocument)){
						currentnDocument = nDocument;
						currentnXmlDocument = nXmlDocument;
						break;
					}
					nDocument = nDocument != null ? nDocument.getParentNode() : null;
					nXmlDocument = nXmlDocument != null ? nXmlDocument.getParentNode() : null;
				}
				Node currnXmlDocument = null; 
				Node currNXmlDocument = null;
				// A DependentType yields no node to attach here; when it returns two nodes they
				// become the cursors. Because currnXmlDocument stays null, its source children are
				// skipped, as are those of an XMLType, which generates nothing.
				if(type instanceof DependentType){
					DependentType currType = (DependentType) type;
					Node[] genNodes = currType.genNodes(currentnDocument, currentnXmlDocument, newdoc, xmlDocument, l.toArray(keys));
					if(genNodes[0] != null && genNodes[1] != null){
						nDocument = genNodes[0];
						nXmlDocument = genNodes[1];
					}
				}else if(type instanceof XMLType){
					
				}else{
					// Any other Type is cast to AbstractType; genNodes returns the batch node at
					// index 0 and the result node at index 1.
					AbstractType currType = (AbstractType) type;
					Node[] genNodes = currType.genNodes(newdoc, xmlDocument, l.toArray(keys));
					currnXmlDocument = genNodes[0]; 
					currNXmlDocument = genNodes[1];
				}

				// No batch node was generated, so this node and its children are skipped.
				if(currnXmlDocument == null){
					node = node.getNextSibling();
				}else{
					boolean addChilds = true;
					// Without a parent in the current batch document, and unless the type is an
					// ExtendedType, the nodes go to a document root. Both roots get them when the
					// type is a child of newdoc, only the result root when it is a child of
					// xmlDocument, and neither otherwise.
					if(!(type instanceof ExtendedType) && (currentnDocument == null || currentnDocument.getOwnerDocument() != null && !currentnDocument.getOwnerDocument().equals(newdoc))){
						if(type.isChildOf(newdoc)){
							newdoc.appendChild(currnXmlDocument);
							xmlDocument.appendChild(currNXmlDocument);
						}else if(type.isChildOf(xmlDocument)){
							xmlDocument.appendChild(currNXmlDocument);
						}
					}else{
						// A FixedPositionNode picks the sibling to insert before in each tree.
						if(type instanceof FixedPositionNode){
							currentnDocument.insertBefore(currnXmlDocument, ((FixedPositionNode)type).insertBefore(currentnDocument));
							currentnXmlDocument.insertBefore(currNXmlDocument, ((FixedPositionNode)type).insertBefore(currentnXmlDocument));
						}else{
							// An ExtendedType is attached only to the result tree.
							addChilds = !(type instanceof ExtendedType);
							if(addChilds){
								currentnDocument.appendChild(currnXmlDocument);
							}
							if(currentnXmlDocument != null)
								currentnXmlDocument.appendChild(currNXmlDocument);
						}
					}
					// Cursors advance to the new nodes so that children attach beneath them,
					// except the batch cursor for ExtendedType and the result cursor for
					// ExtendedItemType.
					if(addChilds){
						nDocument = currnXmlDocument;
					}
					if(!(type instanceof ExtendedItemType)){
						nXmlDocument = currNXmlDocument;
					}
					if(node.hasChildNodes()){
						// The recursive call may start new documents, so the whole returned state
						// replaces the local one.
						Object[] doc = processNodes(node.getFirstChild(), newdoc, xmlDocument, nDocument, nXmlDocument, element, typeFactory, config);
						newdoc = (Document) doc[0];
						xmlDocument = (Document) doc[1];
						nDocument = (Node) doc[2];
						nXmlDocument = (Node) doc[3];
						element = (Node) doc[4];
					}
					node = node.getNextSibling();
				}
			}else{
				// Unregistered names are logged and skipped along with their children.
				logger.warn(String.format(StringDecoder.decode(""),key));
				node = node.getNextSibling();
			}
		}while(node != null);
		return new Object[]{newdoc,xmlDocument,nDocument,nXmlDocument,element};
	}

	/**
	 * A FixedLenghtLineType gets no values: the empty array becomes an empty list in
	 * toNullableList.
	 */
	private static String[] adjustValues(Node node, String[] keys, Type type) {
		if(type instanceof FixedLenghtLineType) {
			keys = new String[]{};
		}
		return keys;
	}
	
	/**
	 * The configuration path is a decoded prefix, the root element's attribute and a decoded
	 * suffix, and base is the parent directory of prefix plus suffix. A path resolving outside
	 * base, a missing file or a read error is logged, and an empty Properties is returned, so
	 * resolveNodeValues then finds no entries.
	 */
	private static Properties loadProperties(Document doc){
		
		Properties config = new Properties();
		try{
			String method = doc.getDocumentElement().getAttribute(StringDecoder.decode(""));
			String prefixo = StringDecoder.decode("");
			String sufixo = StringDecoder.decode("");
			File arquivo = new File(new StringBuilder(prefixo).append(method).append(sufixo).toString());
			File base = new File(new StringBuilder(prefixo).append(sufixo).toString()).getAbsoluteFile().getParentFile();
			if(!isDentroDe(base, arquivo)){
				throw new IOException("Arquivo de configuracao fora do diretorio esperado: " + method);
			}
			InputStream fin = new FileInputStream(arquivo);
			config.load(fin);
			fin.close();
		}catch (IOException e) {
			logger.error(e,e.getCause());
		}
		
		return config;
	}
	
	/**
	 * Compares canonical paths, so .. segments and symbolic links are resolved first. A trailing
	 * separator is forced onto the base, so base /a/b accepts /a/b/x but rejects /a/bc/x. A null
	 * base, as when prefix plus suffix has no parent, accepts any file.
	 */
	private static boolean isDentroDe(File base, File arquivo) throws IOException {
		if(base == null){
			return true;
		}
		String basePath = base.getCanonicalPath();
		if(!basePath.endsWith(File.separator)){
			basePath = basePath + File.separator;
		}
		return arquivo.getCanonicalPath().startsWith(basePath);
	}
	
	/**
	 * Processing starts at the root's first child, so the root itself is never typed. The source
	 * must contain a node whose Type is a DocumentRecord, since only that branch creates the two
	 * documents used below.
	 */
	public static Document[] transform(Document doc, TypeFactory typeFactory) {
		
		Properties config = loadProperties(doc);
		
		Object[] processNodes = processNodes(doc.getDocumentElement().getFirstChild(), null, null, null, null, null, typeFactory, config);
		Document loteDocument = (Document) processNodes[0];
		Document resultadoDocument = (Document) processNodes[1];
		
		try {
			
			// When present, the XPath-selected source node is deep-copied under the result root.
			// An XPath error is logged, and the pair is still returned.
			Node nodoRetornoParametros = XPathAPI.selectSingleNode(doc, StringDecoder.decode(""));
			
			if(nodoRetornoParametros != null)
				resultadoDocument.getDocumentElement().appendChild(resultadoDocument.importNode(nodoRetornoParametros, true));
		} catch (TransformerException e) {
			logger.error(StringDecoder.decode(""),e);
		}
		
		return new Document[]{loteDocument, resultadoDocument};
	}
}
