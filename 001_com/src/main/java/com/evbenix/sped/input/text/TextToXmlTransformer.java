package com.evbenix.sped.input.text;

import com.evbenix.commons.xml.XMLUtils;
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
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Transforma um arquivo-texto em documentos XML a partir de um arquivo de configurações.
 */
public final class TextToXmlTransformer {

  private static Logger logger = Logger.getLogger(TextToXmlTransformer.class);
  public static final Transformer TRANSFORMER;
  /**
   * Public so other code can take the same lock; a Transformer instance is not safe for concurrent
   * use.
   */
  public static final Lock TRANSFORMER_LOCK = new ReentrantLock();

  static {
    // A failure here fails class initialisation, and the class cannot be used at all.
    try {
      TRANSFORMER = TransformerFactory.newInstance().newTransformer();
    } catch (TransformerConfigurationException e) {
      throw new RuntimeException(e);
    } catch (TransformerFactoryConfigurationError e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Obtém o nome do tipo de dado a partir da primeira coluna do arquivo.
   *
   * @param line      A linha corrente do arquivo
   * @param delimiter O delimitador do sistema
   * @return O nome do tipo do dado
   * @throws Exception Caso ocorra um problema na conversão da linha para
   *                   elementos XML
   */
  private static String getTypeName(String line, String delimiter) throws Exception {
    line = StringUtil.convert(line);
    String[] splitedLine = split(line, delimiter);
    return splitedLine[0];
  }

  /**
   * A null delimiter yields the whole line as one field, as fixed-length layouts need. Otherwise
   * the delimiter is a regular expression and trailing empty fields are dropped: "C100;1;;" split
   * on ";" gives ["C100","1"].
   */
  private static String[] split(String text, String delimiter) {
    String[] fields = new String[]{text};

    if (delimiter != null) {
      fields = text.split(delimiter);
    }
    return fields;
  }

  /**
   * Realiza a Transformação do arquivo no formato Texto para
   * Documentos XML (W3C DOM).
   *
   * @param reader      O conteúdo do arquivo a ser processado
   * @param typeFactory A fábrica de tipos contendo as regras de geração para o arquivo
   * @return Os pares de documentos (principal e estendido) gerados
   * @throws Exception Caso ocorra um problema na conversão da linha para
   *                   elementos XML
   */
  public static List<Document[]> transform(BufferedReader reader, TypeFactory typeFactory) throws Exception {
    // Objetos auxiliares
    String delimiter = typeFactory.getDelimiter(); // O delimitador do sistema
    String line, typeName;
    Document document, extendedDocument;
    String[] fields;

    try {
      Node documentRecordNode = null;
      // A leitura inicial do objeto que determina o tipo de leitura do arquivo (FileRecord)
      line = reader.readLine();
      fields = split(line, delimiter);
      typeName = getTypeName(line, delimiter);

      // Obtendo o tipo do arquivo
      Type rootType = typeFactory.getTypeFor(typeName);
      // Delimitando a linha inicial do arquivo onde o registro será identificado.
      while (rootType == null) {
        line = reader.readLine();
        typeName = getTypeName(line, delimiter);
        fields = split(line, delimiter);

        rootType = typeFactory.getTypeFor(typeName);
      }
      // Em layouts de tamanho fixo, os campos são obtidos pelas posições
      // descritas no layout e não pelo resultado do split().
      fields = getFields(line, fields, rootType);

      // Locks on the type instance, so calls that get the same root type object run its genNodes
      // one at a time.
      synchronized (rootType) {
        // Teoricamente, apenas registros "raiz" do tipo FileRecord obtém essas configurações
        if (rootType instanceof FileRecord) {
          // Convertendo os valores em branco em null
          List<String> prepareNodeValues = prepareNodeValues(fields);

          FileRecord documentRecord = (FileRecord) rootType;
          // Gera o nó do registro de arquivo
          documentRecordNode = documentRecord.genNodes(XMLUtils.newDocument(true), XMLUtils.newDocument(true),
                  prepareNodeValues.toArray(fields))[0];

          // Efetuando a leitura da próxima linha
          line = reader.readLine();
          line = StringUtil.convert(line);
        }
      }

      logger.debug("Registro raiz: " + rootType.getClass().getSimpleName());

      // Documentos gerados.
      List<Document[]> documents = new ArrayList<Document[]>();

      document = null;
      extendedDocument = null;

      // Held for the whole record loop, so concurrent transform calls process their records one at
      // a time.
      try {
        // Lock obtido para uso durante o processamento.
        TRANSFORMER_LOCK.lock();

        Node lastNode = null, extendedLastNode;
        Type type;
        String[] split;
        Node parentNode, extendParentNode, node, extendedNode;
        lastNode = extendedLastNode = null;
        do {
          line = StringUtil.convert(line);
          split = split(line, delimiter);
          typeName = split[0];

          type = typeFactory.getTypeFor(typeName);
          if (type != null) {
            // Em layouts de tamanho fixo, os campos são obtidos pelas posições do layout
            split = getFields(line, split, type);

            logger.debug(String.format("Registro %1s - Tipo %1s", typeName, type.getClass().getSimpleName()));
            // Convertendo os valores em branco em null
            List<String> values = prepareNodeValues(split);

            // Início de um novo documento.
            if (type instanceof DocumentRecord) {
              // Documento principal gerado para cada registro DocumentRecord.
              document = XMLUtils.newDocument(true);
              extendedDocument = XMLUtils.newDocument(true);

              documents.add(new Document[]{document, extendedDocument});

              if (documentRecordNode != null) {
                Node nodeX;
                nodeX = document.importNode(documentRecordNode, true);
                document.appendChild(nodeX);
                nodeX = extendedDocument.importNode(documentRecordNode, true);
                extendedDocument.appendChild(nodeX);
              }

              lastNode = document.getFirstChild();
              extendedLastNode = extendedDocument.getFirstChild();
            }

            // Recuperando o nó pai subindo na hierarquia a partir do último nó.
            parentNode = extendParentNode = null;
            // Climbs the main and extended chains in lockstep until the type accepts one of them
            // as its parent. Both parents are taken from the same step so they stay paired. When
            // nothing matches, both stay null.
            while (lastNode != null || extendedLastNode != null) {
              // É possível que o nó pai esteja em um dos documentos.
              if (lastNode != null && type.isChildOf(lastNode)) {
                parentNode = lastNode;
                extendParentNode = extendedLastNode;
                break;
              }
              if (extendedLastNode != null && type.isChildOf(extendedLastNode)) {
                parentNode = lastNode;
                extendParentNode = extendedLastNode;
                break;
              }

              lastNode = lastNode != null ? lastNode.getParentNode() : null;
              extendedLastNode = extendedLastNode != null ? extendedLastNode.getParentNode() : null;
            }

            // Nó a ser inserido
            node = extendedNode = null;

            if (type instanceof DependentType) {
              // Cria uma nó de um tipo descrito em algum outro registro declarado.
              DependentType dependentType = (DependentType) type;
              // values.toArray(split) passes the values shifted left by one, as for the file
              // record. The node attaches itself, so node stays null. Only the last-node pointers
              // move, and only when both results are non-null.
              Node[] result = dependentType.genNodes(parentNode, extendParentNode, document, extendedDocument, values.toArray(split));

              if (result[0] != null && result[1] != null) {
                lastNode = result[0];
                extendedLastNode = result[1];
              }

            } else if (type instanceof XMLType) {
              // Ignorando esse tipo de dado pois são referentes a XMLs
            } else {
              AbstractType abstractType = (AbstractType) type;
              // Gera os nós do registro nos documentos principal e estendido
              Node[] result = abstractType.genNodes(document, extendedDocument, values.toArray(split));
              node = result[0];
              extendedNode = result[1];
            }

            if (node != null) {
              boolean replaceLastNode = true;
              // Nó sem pai no documento principal: inserido na raiz dos documentos.
              if (!(type instanceof ExtendedType) && (parentNode == null || parentNode.getOwnerDocument() != null && !parentNode.getOwnerDocument().equals(document))) {
                if (type.isChildOf(document)) {
                  document.appendChild(node);
                  extendedDocument.appendChild(extendedNode);
                } else if (type.isChildOf(extendedDocument)) {
                  extendedDocument.appendChild(extendedNode);
                }
              } else if (type instanceof FixedPositionNode) {
                Node before = ((FixedPositionNode) type).insertBefore(parentNode);
                Node parent = parentNode;
                parent.insertBefore(node, before);
                before = ((FixedPositionNode) type).insertBefore(extendParentNode);
                parent = extendParentNode;
                parent.insertBefore(extendedNode, before);
              } else {
                // Extended records go only into the extended document and leave lastNode in place,
                // so the next record still searches from the main-document node.
                replaceLastNode = !(type instanceof ExtendedType);
                if (replaceLastNode) {
                  parentNode.appendChild(node);
                }
                if (extendParentNode != null) {
                  extendParentNode.appendChild(extendedNode);
                }
              }

              if (replaceLastNode) {
                lastNode = node;
              }

              // Item records leave extendedLastNode unchanged, so repeated items find the same
              // extended parent.
              if (!(type instanceof ExtendedItemType)) {
                extendedLastNode = extendedNode;
              }
            }

          } else {
            // Unknown records are skipped and leave the last-node pointers untouched.
            logger.warn(String.format("Tipo de dado nao identificado: %1s", typeName));
          }
          // Lendo a próxima linha.
        } while ((line = reader.readLine()) != null);
      } finally {
        TRANSFORMER_LOCK.unlock();
      }

      if (typeFactory instanceof XMLTypeFactory) {
        document = ((XMLRootType) rootType).getDocument();
      }

      // Retornando o documento com os dados.
      return documents;

    } catch (Exception e) {
      // Logged and rethrown, so callers still receive the original exception.
      logger.error(e.getMessage(), e);
      throw e;
    }
  }

  private static String[] getFields(String line, String[] fields, Type rootType) {
    String[] literal;
    // Extraindo somente os campos identificados no layout.
    if (rootType instanceof FixedLenghtLineType) {
      Integer[][] indexes = ((FixedLenghtLineType) rootType).getValuesMatrix();
      literal = getFields(line, indexes);
      return literal;
    }
    return fields;
  }

  /**
   * With {{0,4},{4,-1}}, "C100ABC" gives ["C100","ABC"]. Index 0 keeps the type name, which
   * prepareNodeValues skips. A line shorter than an index throws StringIndexOutOfBoundsException.
   */
  private static String[] getFields(String line, Integer[][] indexes) {
    // Cada par de índices delimita um campo; o fim -1 indica até o final da linha.
    String[] literal = new String[indexes.length];

    Integer[] index2;
    for (int i = 0; i < indexes.length; i++) {
      index2 = indexes[i];
      literal[i] = line.substring(index2[0], index2[1] == -1 ? line.length() : index2[1]);
    }
    return literal;
  }

  /**
   * Prepara os valores contidos nos campos separados por algum delimitador ou posições numeradas,
   * ignorando o primeiro campo (nome do tipo). Os campos em branco são convertidos em null.
   *
   * @param fields Os campos contidos em uma linha do arquivo texto
   * @return Uma lista de {@link String}
   */
  private static List<String> prepareNodeValues(String[] fields) {
    List<String> result = new ArrayList<String>(fields.length - 1);

    String value;
    for (int i = 1; i < fields.length; i++) {
      // Whitespace-only values also become null after trimming.
      value = fields[i].trim();
      // Diferenciando os valores em branco do que realmente tem valor.
      result.add("".equals(value) ? null : value);
    }
    return result;
  }

}
