package com.evbenix.sped.input.text;

import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.input.text.types.intf.ExtendedItemType;
import com.evbenix.sped.input.text.types.intf.ExtendedType;
import com.evbenix.sped.input.text.types.intf.FileRecord;
import com.evbenix.sped.input.text.types.intf.FixedLenghtLineType;
import com.evbenix.sped.input.text.types.intf.FixedPositionNode;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.text.types.xml.XMLRootType;
import com.evbenix.sped.input.text.types.xml.XMLType;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.input.typefactory.XMLTypeFactory;
import com.evbenix.sped.util.StringUtil;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Classe responsável pela conversão das strings lidas do texto para o XML
 * correspondente.
 */
public final class TextToXmlTransformer {

	private static Logger logger = Logger.getLogger(TextToXmlTransformer.class);
	public static final Transformer TRANSFORMER;
	/**
	 * DocumentBuilder is not guaranteed to be thread-safe, so every use below is inside
	 * synchronized (BUILDER).
	 */
	public static final DocumentBuilder BUILDER;
	static {
		// Any configuration failure makes class initialization fail, leaving the class unusable.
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
	 * Recupera o nome do tipo a partir da primeira string checando se ela tem o
	 * separador de string. O separador é o delimitador dos campos de texto.
	 * 
	 * @param text
	 *            Linha de texto, contendo todos os campos que representam um
	 *            tipo
	 * @param delimiter
	 *            Separador
	 * @return Primeiro item do texto
	 * @throws Exception
	 */
	private static String getTypeName(String text, String delimiter) throws Exception {
		text = StringUtil.convert(text);
		String typeName = split(text, delimiter)[0];
		return typeName;
	}

	private static String[] split(String text, String delimiter) {
		String[] fields = { text };
		if (delimiter != null) {
			// String.split takes the delimiter as a regular expression and drops trailing empty
			// fields. A null delimiter makes the whole line a single field.
			fields = text.split(delimiter);
		}
		return fields;
	}

	/**
	 * Faz a transformação do texto para XML utilizando o leitor de texto
	 * informado.
	 * 
	 * @param reader
	 *            Leitor do texto.
	 * @param typeFactory
	 *            Fábrica dos tipos de registro.
	 * @return Pares de documentos (simples e estendido) gerados
	 * @throws Exception
	 */
	public static List<Document[]> transform(BufferedReader reader, TypeFactory typeFactory) throws Exception {

		String delimiter = typeFactory.getDelimiter();
		// Documentos de NFe/CTe
		Document document = null, extendedDocument = null;
		try {
			// An empty reader gives null here, and split then fails with NullPointerException.
			String line = reader.readLine();
			String[] fields = split(line, delimiter);
			String typeName = getTypeName(line, delimiter);
			Node documentRecordNode = null;
			Type rootType = typeFactory.getTypeFor(typeName);
			// avança as linhas até encontrar o registro raiz
			while (rootType == null) {
				line = reader.readLine();
				typeName = getTypeName(line, delimiter);
				fields = split(line, delimiter);
				rootType = typeFactory.getTypeFor(typeName);
			}
			// In fixed-length layouts the root record's fields come from the layout's positions.
			fields = getFields(line, fields, rootType);
			// efetuar somente para o registro raiz do TXT
			synchronized (rootType) {
				// Only a FileRecord root becomes a header node that is copied into each document.
				// The next line is read first so the header is not processed twice. Any other root
				// line is handled by the loop below.
				if (rootType instanceof FileRecord) {
					List<String> prepareNodeValues = prepareNodeValues(fields);
					FileRecord documentRecord = (FileRecord) rootType;
					synchronized (BUILDER) {
						// toArray reuses fields because it is one slot longer than the list, and
						// it nulls the slot after the last value. For example {"R","a"," "} gives
						// {"a",null,null}.
						documentRecordNode = documentRecord.genNodes(BUILDER.newDocument(), BUILDER.newDocument(), prepareNodeValues.toArray(fields))[0];
					}
					line = reader.readLine();
					line = StringUtil.convert(line);
				}
			}
			logger.debug("Registro raiz: " + rootType.getClass().getSimpleName());
			List<Document[]> documents = new ArrayList<Document[]>();
			// The lock is held for the whole record loop because new documents are created with
			// BUILDER inside it.
			synchronized (BUILDER) {
				Node lastNode = null; // ultimo node criado
				Node extendedLastNode = null;
				do {
					line = StringUtil.convert(line);
					String[] split = split(line, delimiter);
					typeName = split[0];
					Type type = typeFactory.getTypeFor(typeName);
					if (type != null) {
						split = getFields(line, split, type);
						logger.debug(String.format("Registro %1s - Tipo %1s", typeName, type.getClass().getSimpleName()));
						List<String> values = prepareNodeValues(split);
						// nó pai do item atual
						Node parentNode = null; // generico
						Node extendedParentNode = null; // estendido
						// se é um item de NFe ou CTe
						if (type instanceof DocumentRecord) {
							document = BUILDER.newDocument();
							extendedDocument = BUILDER.newDocument();
							documents.add(new Document[] { document, extendedDocument });
							if (documentRecordNode != null) {
								document.appendChild(document.importNode(documentRecordNode, true));
								extendedDocument.appendChild(extendedDocument.importNode(documentRecordNode, true));
							}
							lastNode = document.getFirstChild();
							extendedLastNode = extendedDocument.getFirstChild();
						}

						// percorre a arvore até achar um nó pai do tipo
						// atual
						while (lastNode != null || extendedLastNode != null) {
							// se á filho do lastNode
							if (lastNode != null && type.isChildOf(lastNode)) {
								parentNode = lastNode;
								extendedParentNode = extendedLastNode;
								break;
							} else if (extendedLastNode != null && type.isChildOf(extendedLastNode)) {
								// When only the extended chain matches, parentNode is still the
								// simple chain's current node, which may be null.
								parentNode = lastNode;
								extendedParentNode = extendedLastNode;
								break;
							}
							lastNode = lastNode != null ? lastNode.getParentNode() : null;
							extendedLastNode = extendedLastNode != null ? extendedLastNode.getParentNode() : null;
						}

						Node[] result;

						// cria o XML do item atual
						Node node = null, extendedNode = null;
						// A DependentType attaches its own nodes. node stays null, so the
						// insertion block below is skipped, and the last nodes change only when
						// both results are non-null.
						if (type instanceof DependentType) {
							DependentType dependentType = (DependentType) type;
							result = dependentType.genNodes(parentNode, extendedParentNode, document, extendedDocument, values.toArray(split));
							// nó retornado é diferente de
							// nulo por indicar que é um extendido
							if (result[0] != null && result[1] != null) {
								// a partir do extendido para
								// trás se refere somente ao
								// simples
								lastNode = result[0];
								extendedLastNode = result[1];
							}
						} else if (!(type instanceof XMLType)) {
							// obtém a tag responsável pelo valor gerado
							AbstractType abstractType = (AbstractType) type;
							result = abstractType.genNodes(document, extendedDocument, values.toArray(split));
							node = result[0];
							extendedNode = result[1];
						}

						if (node != null) {
							boolean replaceLastNode = true;

							// se o item atual não é do
							// tipo que
							// possui
							// tag estendida ou o item não
							// possui
							// um no pai
							// ou o item pai não pertencer
							// ao documento raiz.
							if (!(type instanceof ExtendedType) && (parentNode == null || (parentNode.getOwnerDocument() != null && !parentNode.getOwnerDocument().equals(document)))) {
								// se o tipo do item atual
								// pertence ao documento
								// raiz.
								if (type.isChildOf(document)) {
									document.appendChild(node);
									extendedDocument.appendChild(extendedNode);
								} else if (type.isChildOf(extendedDocument)) {
									extendedDocument.appendChild(extendedNode);
								}
							} else {
								//se o item atual é do tipo Fixed
								if (type instanceof FixedPositionNode) {
									// The returned reference node decides the position. A null
									// reference makes DOM insertBefore append at the end.
									Node before = ((FixedPositionNode) type).insertBefore(parentNode);
									parentNode.insertBefore(node, before);
									Node extendedBefore = ((FixedPositionNode) type).insertBefore(extendedParentNode);
									extendedParentNode.insertBefore(extendedNode, extendedBefore);
								} else {
									// ExtendedType nodes go only to the extended tree and leave
									// lastNode unchanged.
									replaceLastNode = !(type instanceof ExtendedType);
									if (replaceLastNode)
										parentNode.appendChild(node);
									if (extendedParentNode != null)
										extendedParentNode.appendChild(extendedNode);
								}
							}
							// atualiza o ultimo noh
							// inserido tanto do simples e
							// extendido
							if (replaceLastNode)
								lastNode = node;
							// ExtendedItemType nodes do not become the extended anchor, so
							// following records still look for parents from the previous extended
							// node.
							if (!(type instanceof ExtendedItemType))
								extendedLastNode = extendedNode;

						}
					} else {
						logger.warn(String.format("Tipo de dado nao identificado: %1s", typeName));
					}
				} while ((line = reader.readLine()) != null);
			}
			if (typeFactory instanceof XMLTypeFactory) {
				document = ((XMLRootType) rootType).getDocument();
			}
			return documents;
		} catch (Exception e) {
			// Logs and rethrows the same exception, so callers still see the original failure.
			logger.error(e.getMessage(), e);
			throw e;
		}
	}

	private static String[] getFields(String line, String[] fields, Type rootType) {
		if (rootType instanceof FixedLenghtLineType) {
			Integer[][] indexes = ((FixedLenghtLineType) rootType).getValuesMatrix();
			fields = getFields(line, indexes);
		}
		return fields;
	}

	private static String[] getFields(String line, Integer[][] indexes) {
		String[] fields = new String[indexes.length];
		for (int i = 0; i < indexes.length; i++) {
			Integer[] index = indexes[i];
			// Each pair is [start, end) for substring, and -1 means end of line. For example,
			// {0,3},{3,-1} on "ABC123" gives "ABC","123". A shorter line throws
			// StringIndexOutOfBoundsException.
			fields[i] = line.substring(index[0], index[1] == -1 ? line.length() : index[1]);
		}
		return fields;
	}

	private static List<String> prepareNodeValues(String[] fields) {
		// Drops field 0 (the record name), trims the rest and turns blank values into null.
		List<String> result = new ArrayList<String>(fields.length - 1);
		for (int i = 1; i < fields.length; i++) {
			String value = fields[i].trim();
			result.add("".equals(value) ? null : value);
		}
		return result;
	}
}
