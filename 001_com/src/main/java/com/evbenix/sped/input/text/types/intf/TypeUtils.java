/*
 * Builds and reads W3C DOM trees for the text-to-XML conversion. The create methods make an
 * element only when it is required or its value is non-blank (or, for bytes, non-null), and return
 * null otherwise. The add methods then attach any non-null result to a parent or to the document
 * root. Some add methods also copy the node into a second "extended" document. The lookup methods
 * (XPath, tag name, CDATA) return null or "" instead of throwing, so callers test for emptiness
 * rather than catch errors.
 */
package com.evbenix.sped.input.text.types.intf;

import com.evbenix.sped.util.XMLUtil;

import java.nio.charset.Charset;
import java.util.List;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.CDATASection;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *========================================================<br>
 *Descrição: Utilitários para Type.<br>
 *<br>
 *========================================================<br>
 */
public final class TypeUtils {

  private static final Logger LOGGER = Logger.getLogger(TypeUtils.class);
  /**
   * Template with one %s placeholder, filled with the 1-based field position, so index 4 is
   * reported as position 5.
   */
  private static final String REQUIRED_NOT_FOUND = "O campo da posição %s não foi encontrado e é obrigatório, consulte o manual de integrações.";
  private static final String DOCUMENT_NOT_FOUND = "O documento nao pode ser nulo.";
  private static final String TAG_NOT_FOUND = "O documento nao pode ser nulo.";
  /**
   * Shared marker: passed as an index to mean "no input position", and returned by getNodeIndex
   * for a null node, matching what List.indexOf gives for an absent name.
   */
  private static final int NOT_FOUND_INDEX = -1;

  /**
   * Holds static helpers only, so it is never instantiated.
   */
  private TypeUtils() {
  }

  public static Element createElement(final String name, final Document document,
    final String[] values, final int index) {

    return TypeUtils.createElement(name, document, values, index, false);
  }

  /**
   * A non-blank value always yields an element with that text. A blank or missing value yields an
   * element only when required, left empty, and logs the missing position unless index is
   * negative. For example, required with index 2 over {"a","b"} creates an empty element and logs
   * position 3.
   */
  public static Element createElement(final String name, final Document document,
    final String[] values, final int index, final boolean required) {
    Element element = null;
    final String value = TypeUtils.getValue(values, index);
    if (required || StringUtils.isNotBlank(value)) {
      element = document.createElement(name);
      if (StringUtils.isNotBlank(value)) {
        element.setTextContent(value);
      } else if (index >= 0) {
        final int manualIndex = index + 1;
        LOGGER.error(String.format(TypeUtils.REQUIRED_NOT_FOUND, String
          .valueOf(manualIndex)));
      }
    }
    return element;
  }

  /**
   * Same as the three-argument overload with required set to false, so a blank value yields null.
   */
  public static Element createElement(final String name, final Document document,
    final String value) {
    return TypeUtils.createElement(name, document, value, false);
  }

  /**
   * Creation is decided by the private createElement, which returns null when document is null or
   * creation fails. When required, the element is created even for a blank value and still
   * receives that value as text.
   */
  public static Element createElement(final String name, final Document document,
    final String value, final boolean required) {

    final Element element = TypeUtils.createElement(document, name, required, value);

    if (element != null) {
      element.setTextContent(value);
    }

    return element;
  }

  public static Element createElementCData(final String name, final Document document,
    final byte[] value) {
    return TypeUtils.createElementCData(name, document, value, false);
  }

  /**
   * For byte input any non-null array, even an empty one, allows creation. The bytes are decoded
   * with the charset name returned by XMLUtil.guessEncoding and wrapped in a CDATA section. A
   * required element with null bytes is returned empty.
   */
  public static Element createElementCData(final String name, final Document document,
    final byte[] value, final boolean required) {

    final Element element = TypeUtils.createElement(document, name, required, value);

    if (element != null && value != null) {
      final String encoding = XMLUtil.guessEncoding(value);
      element.appendChild(document.createCDATASection(new String(value, Charset
        .forName(encoding))));
    }

    return element;
  }

  public static void createElementAndAdd(final String name, final String value,
    final Document document, final Element parent) {
    TypeUtils.createElementAndAdd(name, value, document, parent, false);
  }

  public static void createElementAndAdd(final String name, final String value,
    final Document document, final Element parent, final boolean required) {

    TypeUtils.addElementToParent(document, parent, TypeUtils.createElement(name, document,
      value, required));
  }

  public static void createElementCDataAndAdd(final String name, final byte[] value,
    final Document document, final Element parent) {
    TypeUtils.createElementCDataAndAdd(name, value, document, parent, false);
  }

  public static void createElementCDataAndAdd(final String name, final byte[] value,
    final Document document, final Element parent, final boolean required) {

    TypeUtils.addElementToParent(document, parent, TypeUtils.createElementCData(name,
      document, value, required));
  }

  /**
   * A null element, meaning nothing was created, is silently ignored. With no parent the element
   * becomes the document's root, which a DOM document accepts only while it has no document
   * element.
   */
  private static void addElementToParent(final Document document, final Element parent,
    final Element element) {
    if (element != null) {
      if (parent == null) {
        document.appendChild(element);
      } else {
        parent.appendChild(element);
      }
    }
  }

  /**
   * Returns "" for a null array, an index at or past the end, or a blank entry, so "  " also
   * becomes "".
   */
  public static String getValue(final String[] values, final int index) {
    String value = "";
    if (values != null && values.length > index) {
      value = StringUtils.defaultIfBlank(values[index], "");
    }

    return value;
  }

  /**
   * A DOM node has a single parent and owner document. When both parents are given, the extended
   * tree therefore gets a deep copy imported into extendedDocument, and the original stays under
   * parent. extendedDocument is only used in that case.
   */
  public static void addElementToParent(final Node element, final Node parent,
    final Node extendedParent, final Document extendedDocument) {

    if (parent != null) {
      parent.appendChild(element);
    }

    if (extendedParent != null) {
      if (parent == null) {
        extendedParent.appendChild(element);
      } else {
        extendedParent.appendChild(extendedDocument.importNode(element, true));
      }
    }
  }

  /**
   * Null elements are skipped, and a null parent makes the call a no-op.
   */
  public static void addElementsToParent(final Node parent, final Element... elements) {
    if (parent != null) {
      for (final Element element : elements) {
        if (element != null) {
          parent.appendChild(element);
        }
      }
    }
  }

  public static void addElementsToParent(final Node parent, final Node extendedParent,
    final Document extendedDocument, final Element... elements) {

    for (final Element element : elements) {
      if (element != null) {
        TypeUtils
          .addElementToParent(element, parent, extendedParent, extendedDocument);
      }
    }
  }

  /**
   * A null root, no match and an XPath error all return null, so callers cannot tell an error from
   * a miss. The error is only logged.
   */
  public static Node xpathNode(final Node root, final String expression) {
    Node node = null;
    if (root != null) {
      try {
        node = XPathAPI.selectSingleNode(root, expression);
      } catch (final DOMException e) {
        LOGGER.error(e.getMessage(), e);
      } catch (final TransformerException e) {
        LOGGER.error(e.getMessage(), e);
      }
    }
    return node;
  }

  public static NodeList xpathNodeList(final Node root, final String expression) {
    NodeList nodelist = null;
    if (root != null) {
      try {
        nodelist = XPathAPI.selectNodeList(root, expression);
      } catch (final DOMException e) {
        LOGGER.error(e.getMessage(), e);
      } catch (final TransformerException e) {
        LOGGER.error(e.getMessage(), e);
      }
    }
    return nodelist;
  }

  /**
   * Yields "" both when nothing matches and when the match's text is blank.
   */
  public static String xpathValue(final Node root, final String expression) {
    final Node node = TypeUtils.xpathNode(root, expression);
    String retorno;

    if (node == null) {
      retorno = "";
    } else {
      retorno = StringUtils.defaultIfBlank(node.getTextContent(), "");
    }

    return retorno;
  }

  public static Element getElement(final Element root, final String tagName) {
    return TypeUtils.getElement(root, tagName, 0);
  }

  /**
   * root must be an Element or null, otherwise the cast throws ClassCastException.
   */
  public static Element getElement(final Node root, final String tagName) {
    return TypeUtils.getElement((Element) root, tagName, 0);
  }

  /**
   * getElementsByTagName searches all descendants in document order, not only direct children. An
   * index past the end makes item return null.
   */
  public static Element getElement(final Element root, final String tagName, final int index) {
    Element element = null;

    if (root != null && StringUtils.isNotBlank(tagName)) {
      final NodeList nodes = root.getElementsByTagName(tagName);

      if (nodes != null && nodes.getLength() > 0) {
        element = (Element) nodes.item(index);
      }
    }

    return element;
  }

  public static String getElementValue(final Element root, final String tagName) {
    return TypeUtils.getElementValue(root, tagName, 0);
  }

  public static String getElementValue(final Element root, final String tagName, final int index) {
    final Element node = TypeUtils.getElement(root, tagName, index);
    String retorno;
    if (node == null) {
      retorno = "";
    } else {
      retorno = StringUtils.defaultIfBlank(node.getTextContent(), "");
    }

    return retorno;
  }

  /**
   * root must not be null. Every matching descendant is overwritten, not only the first.
   */
  public static void setElementValue(final Element root, final String tagName,
    final String value) {

    final NodeList elements = root.getElementsByTagName(tagName);

    if (elements != null && elements.getLength() > 0) {
      for (int e = 0, len = elements.getLength(); e < len; e++) {
        elements.item(e).setTextContent(value);
      }
    }
  }

  public static String getElementCData(final Element root, final String tagName) {
    return TypeUtils.getElementCData(root, tagName, 0);
  }

  /**
   * If the element's first child is a CDATA section, its raw data is returned as-is, so
   * whitespace-only CDATA is not turned into "". Otherwise it falls back to the element's whole
   * text content.
   */
  public static String getElementCData(final Element root, final String tagName, final int index) {
    final Element node = TypeUtils.getElement(root, tagName, index);
    String retorno;

    if (node == null) {
      retorno = "";
    } else {

      if (node.hasChildNodes() && node.getFirstChild() instanceof CDATASection) {
        retorno = ((CDATASection) node.getFirstChild()).getData();
      } else {
        retorno = StringUtils.defaultIfBlank(node.getTextContent(), "");
      }
    }

    return retorno;
  }

  /**
   * A null document raises NullPointerException and an illegal name raises DOMException. Both are
   * logged and turned into a null return.
   */
  private static Element createElement(final Document document, final String name,
    final boolean required, final Object value) {

    Element element = null;

    try {
      if (required || TypeUtils.canCreate(value)) {
        element = document.createElement(name);
      }
    } catch (final NullPointerException e) {
      LOGGER.error(TypeUtils.DOCUMENT_NOT_FOUND, e);
    } catch (final DOMException e) {
      LOGGER.error(TypeUtils.DOCUMENT_NOT_FOUND, e);
    }

    return element;
  }

  private static boolean canCreate(final Object value) {
    boolean canCreate;

    if (value instanceof String) {
      canCreate = StringUtils.isNotBlank((String) value);
    } else {
      canCreate = value != null;
    }

    return canCreate;
  }

  /**
   * When insertBefore is set, the element becomes the first child. An empty parent has no first
   * child, and DOM insertBefore with a null reference appends instead. Without a parent the
   * extended parent receives the node itself, appended, not a copy.
   */
  public static void addElementToParent(final Node element, final Node parent,
    final Node extendedParent, final Document extendedDocument, final boolean insertBefore) {

    if (insertBefore) {
      if (parent != null) {
        parent.insertBefore(element, parent.getFirstChild());
      }

      if (extendedParent != null) {
        if (parent == null) {
          extendedParent.appendChild(element);
        } else {
          extendedParent.insertBefore(extendedDocument.importNode(element, true),
            extendedParent.getFirstChild());
        }
      }
    } else {
      TypeUtils.addElementToParent(element, parent, extendedParent, extendedDocument);
    }
  }

  /**
   * nome serves both as the XPath expression and as the new element's name, so it must be a plain
   * child name. The NOT_FOUND_INDEX position suppresses the missing-field log. A null nodePai
   * finds nothing and returns a new element attached nowhere.
   */
  public static Node carregarOuCriar(final Document documento, final Node nodePai,
    final String nome) {

    Node node = TypeUtils.xpathNode(nodePai, nome);
    if (node == null) {
      node = TypeUtils.createElement(nome, documento, null, NOT_FOUND_INDEX, true);

      TypeUtils.addElementToParent(node, nodePai, null, null);
    }
    return node;
  }

  /**
   * Orders nodes by the position of their names in order. Null nodes and unlisted names both get
   * -1 and sort first. For example, with order [A, B], comparing B to A compares 1 with 0 and
   * returns a positive value.
   */
  public static int compareNodes(final List<String> order, final Node first, final Node second) {
    final Integer firstIndex = TypeUtils.getNodeIndex(order, first);
    final Integer secondIndex = TypeUtils.getNodeIndex(order, second);

    return firstIndex.compareTo(secondIndex);
  }

  private static Integer getNodeIndex(final List<String> order, final Node node) {
    Integer index;

    if (node == null) {
      index = NOT_FOUND_INDEX;
    } else {
      index = order.indexOf(node.getNodeName());
    }

    return index;
  }
}
