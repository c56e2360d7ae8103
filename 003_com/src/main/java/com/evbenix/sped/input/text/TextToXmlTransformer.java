/*
 * Converts a line-oriented text file into XML by looking up, for each line, a Type from the
 * TypeFactory keyed by the line's first field. An optional leading FileRecord line builds a root
 * node that is copied into every document. Each DocumentRecord line starts a new pair of parallel
 * documents, and later lines are attached under the nearest node that their type accepts as a
 * parent, in both trees. All tree building runs under the shared BUILDER lock. Any exception is
 * logged and yields null instead of a list.
 */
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
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;

import org.apache.log4j.Logger;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

import unnamed.StringDecoder;

public final class TextToXmlTransformer {

	private static Logger log = Logger.getLogger(TextToXmlTransformer.class);

	/**
	 * Namespace-aware and shared by every call; transform locks on it before using it.
	 */
	public static final DocumentBuilder BUILDER;
    public static final Transformer TRANSFORMER;

    static {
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
	 * Only FixedLenghtLineType lines are re-split by character positions; for every other type the
	 * delimiter split passed in is returned unchanged.
	 */
	private static String[] splitFixedLine(String line, String[] fieldValues, Type type) {
		if (type instanceof FixedLenghtLineType) {
			FixedLenghtLineType documentType = (FixedLenghtLineType) type;
			Integer[][] matrix = documentType.getValuesMatrix();
			fieldValues = sliceByPositions(line, matrix);
		}
		return fieldValues;
	}

	/**
	 * Drops element 0 (the record name) and trims the rest; values equal to the decoded constant
	 * become null. Three input fields give a two-element list.
	 */
	private static List<String> trimmedValues(String[] fieldValues) {
		List<String> values = new ArrayList<String>(fieldValues.length - 1);
		for (int k = 1; k < fieldValues.length; k++) {
			String value = fieldValues[k].trim();
			values.add(StringDecoder.decode("").equals(value) ? null : value);
		}
		return values;
	}

	/**
	 * Each matrix row is {start, endExclusive}: on "ABCDEF", rows {0,2},{2,5} give "AB","CDE". A
	 * row past the line's end throws StringIndexOutOfBoundsException.
	 */
	private static String[] sliceByPositions(String line, Integer[][] matrix) {
		String[] slice = new String[matrix.length];
		for (int k = 0; k < matrix.length; k++) {
			Integer[] positions = matrix[k];
			slice[k] = line.substring(positions[0], positions[1]);
		}
		return slice;
	}

	/**
	 * A null delimiter keeps the whole line as one field. String.split treats the delimiter as a
	 * regular expression and drops trailing empty strings, so "A|b||" split on "\\|" gives only
	 * "A","b".
	 */
	private static String[] splitLine(String line, String delimiter) {
		String[] fieldValues = new String[] { line };
		if (delimiter != null) {
			fieldValues = line.split(delimiter);
		}
		return fieldValues;
	}

	/**
	 * Converts the line with StringUtil.convert before splitting; the reassignment only changes
	 * this local copy, so callers keep their unconverted line.
	 */
	private static String firstFieldOf(String line, String delimiter) throws Exception {
		return splitLine(line = StringUtil.convert(line), delimiter)[0];
	}

    /**
     * Returns one Document[2] per DocumentRecord line, in file order, or null if any step throws.
     */
    public static List<Document[]> transform(BufferedReader reader, TypeFactory factory) throws IOException, ParserConfigurationException,
			TransformerException {

		String delimiter = factory.getDelimiter();
		try {
			String line = reader.readLine();
			String[] fieldValues = splitLine(line, delimiter);
			String fieldName = firstFieldOf(line, delimiter);

			Type type = factory.getTypeFor(fieldName);

			Node root = null;
			Type fixedType = type;
            // Lines whose first field has no type are skipped until one is recognized; fixedType
            // keeps that first recognized type.
            while (type == null) {
				line = reader.readLine();

				fieldName = firstFieldOf(line, delimiter);
				fieldValues = splitLine(line, delimiter);
				type = factory.getTypeFor(fieldName);
				fixedType = type;
			}
			fieldValues = splitFixedLine(line, fieldValues, fixedType);

			// Locks the type object so concurrent transforms that share it do not generate its
			// header nodes at the same time.
			synchronized (fixedType) {
			    if (fixedType instanceof FileRecord) {
			        List<String> values = trimmedValues(fieldValues);
			        FileRecord fileRecord = (FileRecord) fixedType;

			        synchronized (BUILDER) {
                        // The header nodes are built in two throwaway documents; only the first
                        // result is kept as root and is deep-imported later.
                        root = fileRecord
                                .genNodes(BUILDER.newDocument(), BUILDER.newDocument(), values.toArray(fieldValues))[0];
                    }
			        // Advances past the header so the loop below does not process it again. If the
			        // first recognized type is not a FileRecord, line is left as is and that line
			        // is processed again by the loop.
			        line = StringUtil.convert(reader.readLine());
			    }
		    }

			log.debug(new StringBuilder(StringDecoder.decode("")).append(fixedType.getClass().getSimpleName()).toString());

			// Armazena os documentos gerados
			List<Document[]> documents = new ArrayList<Document[]>();
			// Duplicar fiscal e eletronico gerados a partir da estrutura do arquivo
			Document doc1 = null;
			Document doc2 = null;

			synchronized (BUILDER) {
				Node input = null;
				Node top = null;
				// Processes the current line, then reads the next one; the loop ends when readLine
				// returns null.
				do {
					line = StringUtil.convert(line);
					fieldValues = splitLine(line, delimiter);
					// Here the record name is taken from the converted line, not through
					// firstFieldOf.
					fieldName = fieldValues[0];
					if ((type = factory.getTypeFor(fieldName)) != null) {

						fieldValues = splitFixedLine(line, fieldValues, type);

						log.debug(String.format(StringDecoder.decode(""), fieldName,
																	 type.getClass().getSimpleName()));

						List<String> values = trimmedValues(fieldValues);

						if (type instanceof DocumentRecord) {

							// A new pair of documents is created, and both cursors restart at the
							// copied root; with no root, both cursors become null.
							doc1 = BUILDER.newDocument();
							doc2 = BUILDER.newDocument();

							documents.add(new Document[] { doc1, doc2 });

							if (root != null) {
								doc1.appendChild(doc1.importNode(root, true));
								doc2.appendChild(doc2.importNode(root, true));
							}

							input = doc1.getFirstChild();
							top = doc2.getFirstChild();
						}

						// Nodes identificados subindo a partir do input atual
						Node previous = null;
						Node pDuplicated = null;
						while (input != null || top != null) {
						    if (input != null && type.isChildOf(input)) {
						        previous = input;
                                pDuplicated = top;
						        break;
                            } else if (top != null && type.isChildOf(top)) {
						        previous = input;
                                pDuplicated = top;
						        break;
                            } else {
						        input = (input != null) ? input.getParentNode() : null;
						        top = (top != null) ? top.getParentNode() : null;
						    }
                        }

						Node fiscalTemp = null;
						Node eletronicoTemp = null;

						if (type instanceof DependentType) {
							DependentType dependent = (DependentType) type;
							// A dependent type builds its own nodes under the found parents; the
							// cursors move only when both trees produced a node.
							Node[] deps = dependent.genNodes(previous, pDuplicated, doc1, doc2, values.toArray(fieldValues));

							if (deps[0] != null && deps[1] != null) {
								input = deps[0];
								top = deps[1];
							}

						} else if (!(type instanceof XMLType)) {
							AbstractType abstractType = (AbstractType) type;
							Node[] temp = abstractType.genNodes(doc1, doc2, values.toArray(fieldValues));
							fiscalTemp = temp[0];
							eletronicoTemp = temp[1];
						}

						if (fiscalTemp != null) {
						    boolean nonTransient = true;
						    // previous with a null owner document is the Document itself.
						    // Otherwise the new nodes go under the parent found in doc1;
						    // ExtendedType always takes this branch.
						    if (type instanceof ExtendedType || (previous != null && (previous.getOwnerDocument() == null || previous.getOwnerDocument().equals(doc1)))) {
							    if (type instanceof FixedPositionNode) {
                                    // The type picks the reference child; a null reference makes
                                    // DOM insertBefore append at the end.
                                    previous.insertBefore(fiscalTemp, ((FixedPositionNode) type).insertBefore(previous));

                                    pDuplicated.insertBefore(eletronicoTemp, ((FixedPositionNode) type).insertBefore(pDuplicated));
                                } else {
                                    // Nodes do tipo ExtendedType nao sao anexados ao node pai
                                    nonTransient = !(type instanceof ExtendedType);
                                    if (nonTransient) {
                                        previous.appendChild(fiscalTemp);
                                    }
                                    if (pDuplicated != null) {
                                        pDuplicated.appendChild(eletronicoTemp);
                                    }
                                }
                            } else {
                                // With no parent in doc1, the nodes become document-level
                                // children; a type that only fits doc2 is added to doc2 alone.
                                if (type.isChildOf(doc1)) {
                                    doc1.appendChild(fiscalTemp);
                                    doc2.appendChild(eletronicoTemp);
                                } else if (type.isChildOf(doc2)) {
                                    doc2.appendChild(eletronicoTemp);
                                }
                            }
						    
						    // Moving the cursor to the new node lets the next line nest under it;
						    // an ExtendedType node was not attached, so the cursor stays where it
						    // was.
						    if (nonTransient) {
							    input = fiscalTemp;
							}
							// ExtendedItemType nao deve referenciar documento duplicado
							if (!(type instanceof ExtendedItemType)) {
								top = eletronicoTemp;
							}
						}

					} else {
						log.warn(String.format(StringDecoder.decode(""), fieldName));
					}
				} while ((line = reader.readLine()) != null);
			}

			if (factory instanceof XMLTypeFactory) {
			    ((XMLRootType) fixedType).getDocument();
			}
			
			return documents;
		} catch (DOMException e) {
		    log.error(e.getMessage(), e);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
		return null;
	}
}
