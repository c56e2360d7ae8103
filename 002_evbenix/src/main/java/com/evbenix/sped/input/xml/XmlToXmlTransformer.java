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
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;

import edu.emory.mathcs.backport.java.util.Arrays;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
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
import javax.xml.transform.stream.StreamSource;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Utilizando layout unico com extensao para xml
 */
public final class XmlToXmlTransformer {

	/**
	 * Responsavel por escrever o log do sistema
	 */
	private static Logger logger = Logger.getLogger(XmlToXmlTransformer.class);

	/**
	 * Shared by every caller. BUILDER is namespace-aware and creates each document in processar.
	 */
	public static final Transformer TRANSFORMER;
	public static final DocumentBuilder BUILDER;
	static {
		// Any configuration failure here surfaces as ExceptionInInitializerError and leaves the
		// class unusable.
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(true);
			BUILDER = dbf.newDocumentBuilder();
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
	 * Realizar a validação do arquivo xml
	 * 
	 * @param documento
	 * @param error
	 * @return boolean true - se verdadeiro false - se contrario
	 */
	@SuppressWarnings("deprecation")
	public synchronized static boolean validate(Document documento, StringBuffer error) {
		// As a synchronized static method it locks the class, so validations run one at a time.
		// Only TransformerException is caught.
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			StreamResult result = new StreamResult(baos);
			TransformerFactory transFactory = TransformerFactory.newInstance();
			Transformer transformer = transFactory.newTransformer();
			DOMSource source = new DOMSource(documento);
			transformer.transform(source, result);
			ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
			String versao = documento.getDocumentElement().getAttribute("versao");
			// versao also selects the schema, e.g. "3.10" is passed as "v3.10". Serialization uses
			// a new Transformer, not the shared TRANSFORMER.
			return XMLParser.parse("G2KA", "v" + versao, "layoutUnicoXml", bais, error);
		} catch (TransformerException e) {
			logger.error("Erro ao converter documento", e);
			return false;
		}
	}

	/**
	 * Devolve o nome do tipo a ser convertido
	 * 
	 * @param node
	 *            Linha do tipo
	 * @return Nome do tipo
	 */
	private static String getTypeName(Node node) {
		if (node != null) {
			return node.getNodeName();
		}
		return "";
	}

	/**
	 * Devolve os valores aos campos de acordo com a posicao definida. Estes valores também
	 * serão necessários apenas para linhas de tamanho fixo
	 * 
	 * @param node
	 *            no a ser analisado
	 * @param properties
	 *            propriedades do layout
	 * @return String[]
	 */
	private static String[] getValues(Node node, Properties properties) {

		String nodeName = node.getNodeName();

		if (node.hasChildNodes()) {
			String[] values = null;
			/*
			 * obtendo as posicoes no arquivo
			 */
			String fields = properties.getProperty(nodeName, "");
			/*
			 * Caso nao exista definicao, apenas um child e a proposta do xml seja a de
			 * laytout fixo
			 */
			if (fields.trim().isEmpty() && node.getChildNodes().getLength() == 1) {
				// With no layout entry and a single child, that child's text is the only value,
				// e.g. <cUF>35</cUF> gives {"35"}.
				return new String[] { node.getFirstChild().getTextContent() };
			}
			/*
			 * separando os campos
			 */
			values = fields.split("[|]");
			/*
			 * extraindo dados
			 */
			for (int i = 0; i < values.length; i++) {
				boolean isVariasTags = false;
				if (values[i].endsWith("[...]")) {
					isVariasTags = true;
					values[i] = values[i].replace("[...]", "");
				}
				// getElementsByTagName matches descendants at any depth, in document order, and
				// only the first match is read below.
				NodeList lista = ((Element) node).getElementsByTagName(values[i]);
				// The first repeated tag found ends the scan. Its slot is removed and the text of
				// every occurrence is appended at the end. The new array is sized before the null
				// is dropped, so its last entry stays null.
				if (lista.getLength() > 0 && isVariasTags) {
					values[i] = null;
					List<String> genericList = Arrays.asList(values);
					ArrayList<String> valuesAl = new ArrayList<String>(genericList);
					for (int j = 0; j < lista.getLength(); j++) {
						valuesAl.add(lista.item(j).getTextContent());
					}
					String[] newValues = new String[valuesAl.size()];
					int idx = 0;
					for (String string : valuesAl) {
						if (string != null) {
							newValues[idx] = string;
							idx++;
						}
					}
					return newValues;
				}
				if (lista != null && lista.getLength() > 0) {
					values[i] = lista.item(0).getTextContent();
				} else {
					values[i] = "";
				}
			}
			return values;
		}
		// A node without children yields its own name as the only value.
		return new String[] { nodeName };
	}

	/**
	 * Devolve as propriedades do arquivo de layout
	 * 
	 * @return Propriedades
	 */
	private static Properties getLayoutProperties(Document documento) {

		Properties properties = new Properties();
		try {
			String versao = documento.getDocumentElement().getAttribute("versao");
			// The resource name follows the root versao, e.g. versao="3.10" loads
			// "layout_unico_xml_v3.10.properties" through this class's loader.
			InputStream is = XmlToXmlTransformer.class.getClassLoader().getResourceAsStream(
					"layout_unico_xml_v" + versao + ".properties");
			properties.load(is);
			is.close();
		} catch (IOException e) {
			// After a read error the properties may be empty, which leaves getValues with only its
			// single-child rule.
			logger.error(e, e.getCause());
		}
		return properties;
	}

	/**
	 * Converte os campos em lista, trocando os campos vazios por null
	 * 
	 * @param fields
	 *            campos
	 * @return lista de nodes
	 */
	private static List<String> prepareNodeValues(String[] fields) {
		if (fields == null || fields.length == 0) {
			return new ArrayList<String>(0);
		}
		// Entre aspas esta vazio, converte para null
		List<String> result = new ArrayList<String>(fields.length);
		for (String field : fields) {
			// An empty field, which getValues writes for a missing tag, becomes null.
			result.add("".equals(field) ? null : field);
		}
		return result;
	}

	/**
	 * Devolve os campos que serão utilizados para o processamento do xml
	 * 
	 * @param node
	 *            no
	 * @param fields
	 *            campos
	 * @param rootType
	 *            Type
	 * @return String[]
	 */
	private static String[] getFields(Node node, String[] fields, Type rootType) {

		/*
		 * Linhas de tamanho fixo nao utilizam os campos extraidos
		 */
		if (rootType instanceof FixedLenghtLineType) {
			// Fixed-length lines get an empty array, so their values list is empty.
			fields = new String[0];
		}
		return fields;
	}

	/**
	 * Cria um DocumentBuilder que nao resolve entidades nem DTDs externos
	 * 
	 * @return DocumentBuilder
	 * @throws ParserConfigurationException
	 */
	private static DocumentBuilder newSafeDocumentBuilder() throws ParserConfigurationException {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		dbf.setXIncludeAware(false);
		return dbf.newDocumentBuilder();
	}

	/**
	 * Realiza a transformacao do XML utilizando o objeto Dom
	 * 
	 * @param doc
	 *            XML Document
	 * @param typeFactory
	 *            Type Factory Devolve o xml parserado
	 * @return Document
	 */
	public static Document[] transform(Document doc, TypeFactory typeFactory) {
		Properties properties = getLayoutProperties(doc);
		Document document = null;
		Document extendedDocument = null;
		Node lastNode = null;
		Node extendedLastNode = null;
		Node documentRecordNode = null;
		/*
		 * O processamento inicia pelo primeiro filho do elemento raiz
		 */
		Node nodeAtual = doc.getDocumentElement().getFirstChild();
		// Both documents start null and exist only once the first DocumentRecord is processed.
		Object[] obj = processar(nodeAtual, document, extendedDocument, lastNode,
				extendedLastNode, documentRecordNode, typeFactory, properties);
		document = (Document) obj[0];
		extendedDocument = (Document) obj[1];

		try {
			// Only the first extendedInfo found below the root's children is deep-copied.
			// importNode is needed because a DOM node cannot be appended to another document
			// directly.
			Node node = XPathAPI.selectSingleNode(doc, "*//extendedInfo");
			if (node != null) {
				extendedDocument.getDocumentElement().appendChild(
						extendedDocument.importNode(node, true));
			}
		} catch (TransformerException e) {
			logger.error("Erro ao adicionar o Documento Auxiliar ! ", e);
		}
		return (new Document[] { document, extendedDocument });
	}

	/**
	 * Processa o no informado e seus irmaos, de forma recursiva para os filhos
	 * 
	 * @param nodeAtual
	 * @param document
	 * @param extendedDocument
	 * @param lastNode
	 * @param extendedLastNode
	 * @param documentRecordNode
	 * @param typeFactory
	 * @param properties
	 * @return Object[]
	 */
	private static Object[] processar(Node nodeAtual, Document document,
			Document extendedDocument, Node lastNode, Node extendedLastNode,
			Node documentRecordNode, TypeFactory typeFactory, Properties properties) {
		String[] split;
		String typeName;
		Type type;
		do {
			split = getValues(nodeAtual, properties);
			typeName = getTypeName(nodeAtual);
			type = typeFactory.getTypeFor(typeName);
			if (type == null) {
				logger.warn(String.format("Tipo de dado nao identificado: %1s", typeName));
				nodeAtual = nodeAtual.getNextSibling();
				// A continue in a do-while still tests the condition, so an unknown tag skips
				// itself and its whole subtree, and the loop ends after the last sibling.
				continue;
			}
			/*
			 * atualizando campos baseado no valor encontrado
			 */
			split = getFields(nodeAtual, split, type);
			logger.debug(String.format("Registro %1s - Tipo %1s", typeName, type.getClass()
					.getSimpleName()));
			/*
			 * transformando String[] em List<String> para possibilitar a troca de valores
			 * por null
			 */
			List<String> values = prepareNodeValues(split);

			// Each DocumentRecord starts a new main and extended document, and a later one
			// replaces both references.
			if (type instanceof DocumentRecord) {
				document = BUILDER.newDocument();
				extendedDocument = BUILDER.newDocument();
				if (documentRecordNode != null) {
					document.appendChild(document.importNode(documentRecordNode, true));
					extendedDocument.appendChild(extendedDocument.importNode(
							documentRecordNode, true));
				}
				/*
				 * resetando ultimos nodos
				 */
				lastNode = document.getFirstChild();
				extendedLastNode = extendedDocument.getFirstChild();
			}
			/*
			 * determinando posicao de insercao do nodo
			 */
			Node parentNode = null;
			Node extendedParentNode = null;
			// Climbs from the last inserted nodes until either one accepts this type as a child.
			// Both cursors climb together, so the chosen main and extended parents stay paired; if
			// none accepts, both end null.
			while (lastNode != null || extendedLastNode != null) {
				if (lastNode != null && type.isChildOf(lastNode)) {
					parentNode = lastNode;
					extendedParentNode = extendedLastNode;
					break;
				} else if (extendedLastNode != null && type.isChildOf(extendedLastNode)) {
					parentNode = lastNode;
					extendedParentNode = extendedLastNode;
					break;
				}
				lastNode = lastNode != null ? lastNode.getParentNode() : null;
				extendedLastNode = extendedLastNode != null ? extendedLastNode
						.getParentNode() : null;
			}
			/*
			 * Variaveis utilizadas para controlar o fim do processamento do type
			 */
			Node node = null;
			Node extendedNode = null;
			/*
			 * Verificacoes para processar de acordo com a definicao do objeto
			 */
			if (type instanceof DependentType) {
				DependentType dependentType = (DependentType) type;
				// toArray fills split when it has room and otherwise allocates a new array. The
				// cursors move only when both returned nodes are non-null.
				Node[] result = dependentType.genNodes(parentNode, extendedParentNode,
						document, extendedDocument, values.toArray(split));
				if (result[0] != null && result[1] != null) {
					lastNode = result[0];
					extendedLastNode = result[1];
				}
			} else if (type instanceof XMLType) {
				/*
				 * ignorar
				 */
			} else {
				AbstractType abstractType = (AbstractType) type;
				Node[] result = abstractType
						.genNodes(document, extendedDocument, values.toArray(split));
				node = result[0];
				extendedNode = result[1];
			}
			// DependentType and XMLType never set node, so they arrive here: their children are
			// never visited and nothing is inserted for them.
			if (node == null) {
				/*
				 * Nao é nessesario criar a tag
				 */
				nodeAtual = nodeAtual.getNextSibling();
				continue;
			}
			boolean replaceLastNode = true;
			/*
			 * Regras de Insercao dos Nodes
			 */
			if (!(type instanceof ExtendedType)
					&& (parentNode == null || ((parentNode.getOwnerDocument() != null && !parentNode
							.getOwnerDocument().equals(document))))) {
				if (type.isChildOf(document)) {
					document.appendChild(node);
					extendedDocument.appendChild(extendedNode);
				} else if (type.isChildOf(extendedDocument)) {
					extendedDocument.appendChild(extendedNode);
				}
			} else if (type instanceof FixedPositionNode) {
				// The type picks the sibling to insert before, and DOM insertBefore with a null
				// reference appends. Both parents must be non-null here.
				Node before = ((FixedPositionNode) type).insertBefore(parentNode);
				parentNode.insertBefore(node, before);
				Node extendedBefore = ((FixedPositionNode) type)
						.insertBefore(extendedParentNode);
				extendedParentNode.insertBefore(extendedNode, extendedBefore);
			} else {
				/*
				 * Controle de multiplicidade de itens do mesmo tipo
				 */
				replaceLastNode = !(type instanceof ExtendedType);
				if (replaceLastNode) {
					parentNode.appendChild(node);
				}
				if (extendedParentNode != null) {
					extendedParentNode.appendChild(extendedNode);
				}
			}
			if (replaceLastNode) {
				lastNode = node;
			}
			// ExtendedItemType nodes do not become the extended cursor, so the next node searches
			// from the same extended parent.
			if (!(type instanceof ExtendedItemType)) {
				extendedLastNode = extendedNode;
			}
			// The recursive call returns the documents and cursors it moved, and this sibling loop
			// continues from them.
			if (nodeAtual.hasChildNodes()) {
				Object[] obj = processar(nodeAtual.getFirstChild(), document,
						extendedDocument, lastNode, extendedLastNode, documentRecordNode,
						typeFactory, properties);
				document = (Document) obj[0];
				extendedDocument = (Document) obj[1];
				lastNode = (Node) obj[2];
				extendedLastNode = (Node) obj[3];
				documentRecordNode = (Node) obj[4];
			}
			nodeAtual = nodeAtual.getNextSibling();
		} while (nodeAtual != null);
		/*
		 * Devolvendo documentos construidos
		 */
		return new Object[] { document, extendedDocument, lastNode, extendedLastNode,
				documentRecordNode };
	}

	/**
	 * Realiza o processo de conversão do bytes passados como parâmetros com base no arquivo
	 * de layout definido em nomeArquivoLayout
	 * 
	 * @param bytes
	 * @param nomeArquivoLayout
	 * @return byte[]
	 */
	public static byte[] convertUsingXSL(byte[] bytes, String nomeArquivoLayout) {
		Document xmlExtendido = null;
		/*
		 * Iniciando a transformação
		 */
		String xmlTransformado = new String(bytes);
		try {
			xmlExtendido = newSafeDocumentBuilder()
					.parse(new ByteArrayInputStream(bytes));
			/*
			 * iniciando metódos de tansformação de XML
			 */
			TransformerFactory tFactory = TransformerFactory.newInstance();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			StreamResult result = new StreamResult(baos);
			/*
			 * Procurando arquivo
			 */
			Enumeration<URL> listUrls = ClassLoader.getSystemResources(nomeArquivoLayout);
			while (listUrls.hasMoreElements()) {
				/*
				 * criando stream com o arquivo em questão
				 */
				URL url = listUrls.nextElement();
				InputStream stream = url.openStream();
				/*
				 * criando o transformador a partir do XSL
				 */
				Transformer transformer = tFactory.newTransformer(new StreamSource(stream));
				StringReader reader = new StringReader(FilaScanner
						.extractDocument(xmlExtendido));
				/*
				 * processando
				 */
				transformer.transform(new StreamSource(reader), result);
				xmlTransformado = new String(baos.toByteArray());
				stream.close();
				return xmlTransformado.getBytes();
			}
			/*
			 * Devolvendo xml convertido para Byte Array
			 */
			return xmlTransformado.getBytes();
		} catch (Exception e) {
			// Any failure, including a parse error, reaches the caller as a RuntimeException.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Realiza o processo de conversão do bytes passados como parâmetros com base no arquivo
	 * de layout definido em nomeArquivoLayout informando uma string encoding para o
	 * processo de conversão de caracteres da string
	 * 
	 * @param bytes
	 * @param nomeArquivoLayout
	 * @param encoding
	 * @return byte[]
	 * @throws UnsupportedEncodingException
	 */
	public static byte[] convertUsingXSL(byte[] bytes, String nomeArquivoLayout,
			String encoding) throws UnsupportedEncodingException {
		Document xmlExtendido = null;
		/*
		 * Iniciando a transformação
		 */
		String xmlTransformado = new String(bytes, encoding);
		try {
			xmlExtendido = newSafeDocumentBuilder()
					.parse(new ByteArrayInputStream(bytes));
			/*
			 * iniciando metódos de tansformação de XML
			 */
			TransformerFactory tFactory = TransformerFactory.newInstance();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			StreamResult result = new StreamResult(baos);
			/*
			 * Procurando arquivo
			 */
			Enumeration<URL> listUrls = ClassLoader.getSystemResources(nomeArquivoLayout);
			while (listUrls.hasMoreElements()) {
				/*
				 * criando stream com o arquivo em questão
				 */
				URL url = listUrls.nextElement();
				InputStream stream = url.openStream();
				/*
				 * criando o transformador a partir do XSL
				 */
				Transformer transformer = tFactory.newTransformer(new StreamSource(stream));
				StringReader reader = new StringReader(FilaScanner.extractDocument(
						xmlExtendido, encoding));
				/*
				 * processando
				 */
				transformer.transform(new StreamSource(reader), result);
				xmlTransformado = new String(baos.toByteArray(), encoding);
				stream.close();
				return xmlTransformado.getBytes(encoding);
			}
			/*
			 * Devolvendo xml convertido para Byte Array
			 */
			return xmlTransformado.getBytes(encoding);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

}
