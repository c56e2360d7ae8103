package com.evbenix.integration;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.exception.EmitenteNotFoundException;
import com.evbenix.sped.integration.ProcessIncomingFile;
import com.evbenix.sped.model.IntegrationRules;

import java.util.List;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ProcessIncomingXmlFile extends ProcessIncomingFile {

    private final Document document;

    protected static final String ROOT_PATH = "//";
    protected static final String RELATIVE_PATH = "*";
    protected static final String EMPTY = "VAZIO";
    protected static final String RPS_TAG = "RPS";
    protected static final String KD_TAG = "KD";
    protected static final String K1_TAG = "K1";
    protected static final String KI_TAG = "KI";
    protected static final String K2_TAG = "K2";

    protected final String PATH_CNPJ_EMITENTE = retreivePath("L", "Cnpj", true, true);
    protected final String PATH_IM_EMITENTE = retreivePath("L", "InscricaoMunicipal", true, true);

    public ProcessIncomingXmlFile(Document document) {
	this.document = document;
    }

    /**
     * *********************************************
     * 
     * REGRAS
     * 
     * *********************************************
     */

    /**
     * 
     * @param doc
     * @param group
     * @param tag
     */
    private void createNonExistentNodes(Document doc, String group, String tag) {

	// A null or blank group creates nothing. Otherwise the parent chain is ensured first, for
	// example K1 -> KD -> RPS, so the group exists under every parent before its tag is added.
	if (!((String) StringUtils.defaultIfBlank(group, "")).isEmpty()) {

	    if (K1_TAG.equalsIgnoreCase(group)) {
		createNonExistentNodes(doc, KD_TAG, group);
	    } else if (K2_TAG.equalsIgnoreCase(group)) {
		createNonExistentNodes(doc, KI_TAG, group);
	    } else {
		if (!RPS_TAG.equalsIgnoreCase(group)) {
		    createNonExistentNodes(doc, RPS_TAG, group);
		}
	    }

	    if (!((String) StringUtils.defaultIfBlank(tag, "")).isEmpty()) {

		String path = retreivePath(group, null, true, false);
		NodeList fields = retreiveNodesFromPath(doc, path);

		int fieldCount = fields.getLength();
		for (int f = 0; f < fieldCount; f++) {

		    Node node = fields.item(f);

		    if (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
			try {
			    // The tag name acts as a relative XPath, so only a direct child with that name
			    // counts as present.
			    Node child = XPathAPI.selectSingleNode(node, tag);

			    if (child == null) {
				// The new element is empty, so later default and copy rules treat it as blank and
				// fill it.
				Element element = doc.createElement(tag);
				node.appendChild(element);
			    }
			} catch (TransformerException e) {
			    LOGGER.error("Não foi possivel encontrar a tag", e);
			}
		    }
		}
	    }
	}
    }

    /**
     * 
     * @param currentNode
     */
    private void removeRecursiveEmptyFields(Node currentNode) {

	// Walks one sibling chain depth-first, processing children before their parent. Non-text nodes
	// whose whole text content is whitespace after that are removed, so a parent emptied by the
	// pass is removed as well. Elements named "A" are skipped together with their subtree.
	// currentNode must not be null on entry.
	do {
	    if ("A".equalsIgnoreCase(currentNode.getNodeName())) {
		currentNode = currentNode.getNextSibling();

		continue;
	    } else if (currentNode.hasChildNodes()) {
		removeRecursiveEmptyFields(currentNode.getFirstChild());
	    }

	    if (!"#text".equals(currentNode.getNodeName()) && currentNode.getTextContent().trim().isEmpty()) {
		// The next sibling is saved before removal because a detached node no longer links to its
		// siblings.
		Node nextNode = currentNode.getNextSibling();

		currentNode.getParentNode().removeChild(currentNode);

		currentNode = nextNode;
	    } else {
		currentNode = currentNode.getNextSibling();
	    }

	} while (currentNode != null);
    }

    /**
     * 
     * @param doc
     * @param path
     * @return
     */
    private NodeList retreiveNodesFromPath(Document doc, String path) {

	// Returns null, after logging, when XPath evaluation throws.
	NodeList fields = null;

	try {
	    fields = XPathAPI.selectNodeList(doc, path);
	} catch (TransformerException e) {
	    LOGGER.error("Não foi possivel encontrar a tag", e);
	}

	return fields;
    }

    /**
     * 
     * @param group
     * @param tag
     * @param relative
     * @param includeTag
     * @return
     */
    private String retreivePath(String group, String tag, boolean relative, boolean includeTag) {

	StringBuilder pathElement = new StringBuilder();

	if (relative) {
	    pathElement.append(RELATIVE_PATH);
	}

	pathElement.append(ROOT_PATH).append(group);

	if (includeTag && StringUtils.defaultIfBlank(tag, null) != null) {
	    pathElement.append("/").append(tag);
	}

	return pathElement.toString();
    }

    @Override
    protected void applyDefaultValues(IntegrationRules integrationRule) {

	if (integrationRule != null && integrationRule.isActive()) {

	    String group = integrationRule.getTagGroup();
	    String tag = integrationRule.getTag();
	    String defaultValue = integrationRule.getDefaultValue();

	    // Blank or null defaults skip the rule before any nodes are created.
	    if (((String) StringUtils.defaultIfBlank(defaultValue, "")).isEmpty()) {
		return;
	    }

	    createNonExistentNodes(document, group, tag);

	    String path = retreivePath(group, tag, true, true);
	    NodeList fields = retreiveNodesFromPath(document, path);

	    int len = fields.getLength();
	    for (int f = 0; f < len; f++) {

		Node node = fields.item(f);

		if (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
		    // An element counts as empty when its text is blank or equals "VAZIO" in any case;
		    // only such elements receive the default.
		    if (EMPTY.equalsIgnoreCase((String) StringUtils.defaultIfBlank(node.getTextContent(), EMPTY))) {

			// A default of "VAZIO" writes an empty text rather than the word.
			if (EMPTY.equalsIgnoreCase((String) StringUtils.defaultIfBlank(defaultValue, EMPTY))) {
			    node.setTextContent("");
			} else {
			    node.setTextContent(defaultValue);
			}
		    }
		}
	    }
	}
    }

    @Override
    protected void applyMaskFormatInFieldValues(IntegrationRules integrationRule) {

	if (integrationRule != null && integrationRule.isActive()) {

	    String group = integrationRule.getTagGroup();
	    String tag = integrationRule.getTag();
	    String mask = integrationRule.getMaskFormat();

	    if (((String) StringUtils.defaultIfBlank(mask, "")).isEmpty()) {
		return;
	    }

	    createNonExistentNodes(document, group, tag);

	    String path = retreivePath(group, tag, true, true);
	    NodeList fields = retreiveNodesFromPath(document, path);

	    int len = fields.getLength();
	    for (int f = 0; f < len; f++) {

		Node node = fields.item(f);

		if (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
		    // The mask is applied to every matching element, including ones just created empty.
		    node.setTextContent(getValueWithMask(node.getTextContent(), mask));
		}
	    }
	}
    }

    @Override
    protected void convertFields(IntegrationRules integrationRule) {

	if (integrationRule != null && integrationRule.isActive()) {

	    String group = integrationRule.getTagGroup();
	    String tag = integrationRule.getTag();
	    String valueFrom = integrationRule.getValueFrom();
	    String valueTo = integrationRule.getValueTo();

	    if (!hasFromTo(integrationRule)) {
		return;
	    }

	    createNonExistentNodes(document, group, tag);

	    String path = retreivePath(group, tag, true, true);
	    NodeList fields = retreiveNodesFromPath(document, path);

	    int len = fields.getLength();
	    for (int f = 0; f < len; f++) {

		Node node = fields.item(f);

		if (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
		    // Matching is case-insensitive against the untrimmed text; blank text is compared as
		    // an empty string.
		    if (((String) StringUtils.defaultIfBlank(node.getTextContent(), "")).equalsIgnoreCase(valueFrom)) {

			// A blank, null or "VAZIO" valueTo clears the element.
			if (EMPTY.equalsIgnoreCase((String) StringUtils.defaultIfBlank(valueTo, EMPTY))) {
			    node.setTextContent("");
			} else {
			    node.setTextContent(valueTo);
			}
		    }
		}
	    }
	}
    }

    @Override
    protected void copyFields(IntegrationRules integrationRule) {

	if (integrationRule != null && integrationRule.isActive()) {

	    String group = integrationRule.getTagGroup();
	    String tag = integrationRule.getTag();
	    String groupTo = integrationRule.getTagGroupTo();
	    String tagTo = integrationRule.getTagTo();

	    if (!hasFromTo(group, groupTo) || !hasFromTo(tag, groupTo)) {
		return;
	    }

	    // Creating both paths first means the copy always has a target element, even if the
	    // document lacked it.
	    createNonExistentNodes(document, group, tag);
	    createNonExistentNodes(document, groupTo, tagTo);

	    Node copyNode = null;

	    String path = retreivePath(group, tag, true, true);
	    NodeList fields = retreiveNodesFromPath(document, path);

	    int len = fields.getLength();
	    for (int f = 0; f < len; f++) {

		Node node = fields.item(f);

		// The source is the first matching element in document order; later matches are ignored.
		if (copyNode == null && node != null && node.getNodeType() == Node.ELEMENT_NODE) {
		    copyNode = node;
		}
	    }

	    String pathTo = retreivePath(groupTo, tagTo, true, true);
	    NodeList fieldsTo = retreiveNodesFromPath(document, pathTo);

	    int lenTo = fieldsTo.getLength();
	    for (int f = 0; f < lenTo; f++) {

		Node node = fieldsTo.item(f);

		if (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
		    // Only targets that are blank or hold "VAZIO" receive the copied text; filled targets
		    // keep their value.
		    if (EMPTY.equalsIgnoreCase((String) StringUtils.defaultIfBlank(node.getTextContent(), EMPTY))) {
			node.setTextContent(copyNode.getTextContent());
		    }
		}
	    }
	}
    }

    @Override
    protected Long getCnpjEmitente() throws EmitenteNotFoundException {

	String cnpjEmitente = "";

	try {
	    Node nCnpj = XPathAPI.selectSingleNode(document, PATH_CNPJ_EMITENTE);
	    // A missing or blank node is logged and cnpjEmitente stays empty, so Long.parseLong then
	    // throws NumberFormatException.
	    if (nCnpj == null || ((String) StringUtils.defaultIfBlank(nCnpj.getTextContent(), "")).isEmpty()) {
		throw new TransformerException("O CNPJ do emitente não existe ou foi informado com um valor não válido");
	    }

	    cnpjEmitente = nCnpj.getTextContent();
	} catch (TransformerException e) {
	    LOGGER.error("Não foi possivel encontrar o CNPJ do emitente no arquivo de integração", e);
	}

	return Long.parseLong(cnpjEmitente);
    }

    @Override
    protected String getIMEmitente() throws EmitenteNotFoundException {

	String imEmitente = "";

	try {
	    // Returns an empty string, after logging, when the node is missing or blank.
	    Node nIm = XPathAPI.selectSingleNode(document, PATH_IM_EMITENTE);
	    if (nIm == null || ((String) StringUtils.defaultIfBlank(nIm.getTextContent(), "")).isEmpty()) {
		throw new TransformerException("A inscrição municipal não existe ou foi informada com um valor não válido");
	    }

	    imEmitente = nIm.getTextContent();
	} catch (TransformerException e) {
	    LOGGER.error("Não foi possivel encontrar a Inscrição Municipal do emitente no arquivo de integração", e);
	}

	return imEmitente;
    }

    @Override
    protected void removeEmptyFields() {
	// Pruning starts at the root's first child, so the document element itself is never removed.
	Node nodeAtual = document.getDocumentElement().getFirstChild();
	removeRecursiveEmptyFields(nodeAtual);
    }

    @Override
    protected void removeEmptyGroups() {
	// Do nothing
    }

    @Override
    protected void orderGroups() {
	try {
	    String path = retreivePath(RPS_TAG, null, false, false);
	    // Only the first RPS found by "//RPS" is reordered; the layout key list is passed as the
	    // order.
	    Element rps = (Element) XPathAPI.selectSingleNode(document, path);

	    List<String> orderRpsNode = getKeysOfLayoutPropertiesV1();
	    XMLUtils.orderChildsNode(rps, orderRpsNode, false);

	} catch (TransformerException e) {
	    LOGGER.error("Não foi possivel ordenar o xml", e);
	}
    }

    @Override
    protected void removeFieldsMarkedToDelete(IntegrationRules integrationRule) {

	// Unlike the text version, matching elements are removed outright rather than emptied, and
	// they are not created first.
	if (integrationRule != null && integrationRule.isRemoveTag() && integrationRule.isActive()) {

	    String group = integrationRule.getTagGroup();
	    String tag = integrationRule.getTag();

	    String path = retreivePath(group, tag, true, true);
	    NodeList fields = retreiveNodesFromPath(document, path);

	    int len = fields.getLength();
	    for (int f = 0; f < len; f++) {

		Node node = fields.item(f);

		if (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
		    node.getParentNode().removeChild(node);
		}
	    }
	}
    }
}
