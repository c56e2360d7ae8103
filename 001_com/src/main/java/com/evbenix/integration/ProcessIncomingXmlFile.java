package com.evbenix.integration;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.exception.EmitenteNotFoundException;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.integration.ProcessIncomingFile;
import com.evbenix.sped.model.IntegrationRules;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Applies integration rules to the XML document passed in, changing that document in place. Each
 * rule is evaluated with XPath built from the rule's group and tag.
 */
public class ProcessIncomingXmlFile extends ProcessIncomingFile {
	private final Document document;
	
	private static final String ROOT_PATH = "//";
	private static final String RELATIVE_PATH = "*";
	
	public ProcessIncomingXmlFile(final Document document){
		this.document = document;
	}
	
	/**
	 * Cria os grupos e/ou campos nao existentes no layout original.
	 * Evitando assim, erro ao tentar se aplicar a regra de default pois nao existe elemento no documento a ser setado um valor.
	 * 
	 * @param doc - Contem o layout do arquivo a ser gerado
	 * @param group - Nome do grupo
	 * @param tag - Nome da tag
	 */
	private void createNonExistentNodes(final Document doc, final String group, final String tag){
		// A tag is created only when a group is given. A blank group creates nothing, even if a
		// tag is set.
		if(StringUtils.isNotBlank(group)){
			createNonExistentGroups(doc, group);
			
			if(StringUtils.isNotBlank(tag)){
				createNonExistentTag(doc, group, tag);
			}
		}
	}
	
	/**
	 * Cria um grupo nao existente no layout original do arquivo.
	 * @param doc - Contem o layout do arquivo a ser gerado
	 * @param group - Nome do grupo
	 */
	private void createNonExistentGroups(final Document doc, final String group){
		// Recursion places each missing group under its parent: K1 goes under KD, K2 under KI, and
		// every other group under RPS. The RPS case adds nothing, which ends the chain. For K1
		// this creates KD inside RPS, then K1 inside KD.
		if("K1".equalsIgnoreCase(group)){
			createNonExistentNodes(doc, "KD", group);
		}else if("K2".equalsIgnoreCase(group)){
			createNonExistentNodes(doc, "KI", group);
		}else if(!"RPS".equalsIgnoreCase(group)){
			createNonExistentNodes(doc, "RPS", group);
		}
	}
	
	/**
	 * Cria um elemento dentro de um grupo caso seja inexistente.
	 * @param doc - Contem o layout do arquivo a ser gerado
	 * @param group - Nome do grupo
	 * @param tag - Nome da tag
	 */
	private void createNonExistentTag(final Document doc, final String group, final String tag){
		// This matches every element with the group name anywhere in the document, not only under
		// one parent. The tag is appended to each match that lacks it.
		final NodeList groups = doc.getElementsByTagName(group);
		
		if(groups != null){
			final int len = groups.getLength();
			
			for(int i=0; i<len; i++){
				//Pega o grupo pai para se validar se existe a tag ou nao
				final Element element = getElement(groups.item(i));
				
				if(TypeUtils.getElement(element, tag) == null){
					//Cria a tag dentro do grupo pai
					final Node child = doc.createElement(tag);
					element.appendChild(child);
				}
			}
		}
	}
	
	/**
	 * Remove os elementos com valores nulos.
	 * 
	 * @param currentNode - Elemento atual
	 */
	private void removeRecursiveEmptyFields(Node currentNode){
		do {
			// Elements named A are skipped whole, so their empty children stay.
			if("A".equalsIgnoreCase(currentNode.getNodeName())){
				currentNode = currentNode.getNextSibling();
				continue;
			}
			
    		// Children are handled first, so a parent whose children were all removed is then seen
    		// as empty and removed too.
    		if(currentNode.hasChildNodes()){
    			removeRecursiveEmptyFields(currentNode.getFirstChild());
    		}
    		
    		// Text nodes are never removed here. An element is removed when its whole text content
    		// trims to empty, whitespace-only text included.
    		if(!"#text".equals(currentNode.getNodeName()) && currentNode.getTextContent().trim().isEmpty()){
    			// The next sibling must be read before removal, because a detached node has no
    			// siblings.
    			Node nextNode = currentNode.getNextSibling();
            	currentNode.getParentNode().removeChild(currentNode);
            	
    			currentNode = nextNode;
    		}else{
    			currentNode = currentNode.getNextSibling();
    		}
        } while(currentNode != null);
	}
	
	/**
	 * Retorna o path do(s) tag(s) a ser(em) obtida(s).
	 * 
	 * @param group - Nome do grupo
	 * @param tag - Nome da tag
	 * @param relative - Se verdadeiro, o path sera retornado a partir da posicao atual
	 * @param includeTag - Se verdadeiro, inclui a tag no path
	 * @return Path
	 */
	private static String retreivePath(final String group, final String tag, final boolean relative, final boolean includeTag){
		final StringBuilder pathElement = new StringBuilder();
		
		if(relative){
			pathElement.append(RELATIVE_PATH);
		}
			
		pathElement.append(ROOT_PATH).append(group);
		
		if(includeTag && StringUtils.defaultIfBlank(tag, null) != null){
			pathElement.append("/").append(tag);
		}
		
		return pathElement.toString();
	}

	@Override
	protected void applyDefaultValues(final IntegrationRules integrationRule) {
		final String defaultValue = integrationRule.getDefaultValue();
		
		if(StringUtils.isBlank(defaultValue)){
			return;
		}
		
		final String group = integrationRule.getTagGroup();
		final String tag = integrationRule.getTag();
		
		createNonExistentNodes(document, group, tag);
			
		final String path = retreivePath(group, tag, true, true); 
		final NodeList fields = TypeUtils.xpathNodeList(document, path);
		final int len = fields.getLength();
		
		for(int f = 0; f<len; f++){
			final Node node = getElement(fields.item(f));
			
			// getNodeText returns VAZIO for blank text. This test therefore holds for blank fields
			// and for fields whose text is literally VAZIO in any case.
			if("VAZIO".equalsIgnoreCase(StringUtils.defaultIfBlank(getNodeText(node), "VAZIO"))){
				setDefaultValue(node, defaultValue);
			}
		}
	}

	@Override
	protected void applyMaskFormatInFieldValues(final IntegrationRules integrationRule) {
		final String mask = integrationRule.getMaskFormat();
		
		if(StringUtils.isBlank(mask)){
			return;
		}
		
		final String group = integrationRule.getTagGroup();
		final String tag = integrationRule.getTag();
		
		createNonExistentNodes(document, group, tag);
		
		final String path = retreivePath(group, tag, true, true);
		final NodeList fields = TypeUtils.xpathNodeList(document, path);
		final int len = fields.getLength();
		
		for(int f=0; f<len; f++){
			final Node node = getElement(fields.item(f));
			
			setNodeText(node, getValueWithMask(node.getTextContent(), mask));
		}
	}
	
	@Override
	protected void convertFields(final IntegrationRules integrationRule) {
		final String valueFrom = integrationRule.getValueFrom();
		final String valueTo = integrationRule.getValueTo();
		
		if(!hasFromTo(valueFrom, valueTo)){
			return;
		}
		
		final String group = integrationRule.getTagGroup();
		final String tag = integrationRule.getTag();
		
		createNonExistentNodes(document, group, tag);
		
		final String path = retreivePath(group, tag, true, true);
		final NodeList fields = TypeUtils.xpathNodeList(document, path);
		final int len = fields.getLength();
		
		for(int f=0; f<len; f++){
			final Node node = getElement(fields.item(f));
			
			// The match is exact and case-sensitive. Blank text reads as VAZIO, so a valueFrom of
			// VAZIO matches empty fields.
			if(valueFrom.equals(getNodeText(node))){
				setDefaultValue(node, valueTo);
			}
		}
	}

	@Override
	protected void copyFields(final IntegrationRules integrationRule) {
		final String group = integrationRule.getTagGroup();
		final String tag = integrationRule.getTag();
		final String groupTo = integrationRule.getTagGroupTo();
		final String tagTo = integrationRule.getTagTo();
		
		// The copy runs if either check passes. It stops only when both fail.
		if(!hasFromTo(group, groupTo) && !hasFromTo(group, tagTo)){
			return;
		}
		
		createNonExistentNodes(document, group, tag);
		createNonExistentNodes(document, groupTo, tagTo);
		
		// The value is read once before the loop, and that same value goes to every target field.
		final String valueToCopy = getTagValue(group, tag);
		final String pathTo = retreivePath(groupTo, tagTo, true, true);
		
		final NodeList fieldsTo = TypeUtils.xpathNodeList(document, pathTo);
		final int len = fieldsTo.getLength();
		
		for(int f=0; f<len; f++){
			final Node node = getElement(fieldsTo.item(f));
			
			if("VAZIO".equalsIgnoreCase(StringUtils.defaultIfBlank(getNodeText(node), "VAZIO"))){
				setNodeText(node, valueToCopy);
			}
		}
	}

	@Override
	protected Long getCnpjEmitente() throws EmitenteNotFoundException {
		Element group;
		
		// The presence of an RPS element decides where the CNPJ is read: group L for RPS,
		// otherwise CANCELAMENTO.
		if(isRps()){
			group = TypeUtils.getElement(document.getDocumentElement(), "L");	
		}else{
			group = TypeUtils.getElement(document.getDocumentElement(), "CANCELAMENTO");
		}
		
		final String cnpjEmitente = TypeUtils.getElementValue(group, "Cnpj");
		
		if(StringUtils.isBlank(cnpjEmitente) || (!NumberUtils.isParsable(cnpjEmitente))){
			throw new EmitenteNotFoundException("O cnpj do emitente nao existe ou possui um valor invalido!");
		}
		
		return Long.parseLong(cnpjEmitente);
	}

	@Override
	protected String getIMEmitente() throws EmitenteNotFoundException {
		Element group;
		final String imEmitente = "InscricaoMunicipal";
		
		group = TypeUtils.getElement(document.getDocumentElement(), "L");
		final String imEmitenteV = TypeUtils.getElementValue(group, imEmitente);
		
		// A blank municipal registration is rejected only for RPS documents. Otherwise the blank
		// value is returned.
		if(isRps() && StringUtils.isBlank(imEmitenteV)){
			throw new EmitenteNotFoundException("A inscricao municipal do emitente nao existe ou possui um valor invalido!");
		}
		
		return imEmitenteV;
	}

	@Override
	protected boolean isRps() {
		return TypeUtils.getElement(document.getDocumentElement(), "RPS") != null;
	}
	
	@Override
	protected void removeEmptyFields() {
		Node nodeAtual = document.getDocumentElement().getFirstChild();
		
		removeRecursiveEmptyFields(nodeAtual);
	}
	
	@Override
	protected void removeEmptyGroups() {
		//TODO - Verificar a necessidade de implementar este metodo.	
	}

	@Override
	protected void orderGroups() {
		Element rps = TypeUtils.getElement(document.getDocumentElement(), "RPS");
		
    	List<String> orderRpsNode = getKeysOfLayoutPropertiesV1();
		
		XMLUtils.orderChildsNode(rps, orderRpsNode, Boolean.FALSE);
	}
	
	@Override
	protected void removeFieldsMarkedToDelete(final IntegrationRules integrationRule) {
		if(integrationRule.isRemoveTag()){
			final String group = integrationRule.getTagGroup();
			final String tag = integrationRule.getTag();
			
			final String path = retreivePath(group, tag, true, true);
			
			final NodeList fields = TypeUtils.xpathNodeList(document, path);
			final int len = fields.getLength();
			
			for(int f = 0; f < len; f++){
				final Node node = getElement(fields.item(f));
				
				if(node != null){
					node.getParentNode().removeChild(node);
				}
			}
		}
	}
	
	@Override
	protected void trunkValues(final IntegrationRules integrationRule) {
		final Integer trunkSize = integrationRule.getTrunkSize();
		
		// A null size becomes "null", which is not parsable, so the rule is skipped before
		// unboxing at setValueSize.
		if(!NumberUtils.isParsable(String.valueOf(trunkSize))){
			return;
		}
		
		final String group = integrationRule.getTagGroup();
		final String tag = integrationRule.getTag();
		
		createNonExistentNodes(document, group, tag);
			
		final String path = retreivePath(group, tag, true, true); 
		final NodeList fields = TypeUtils.xpathNodeList(document, path);
		final int len = fields.getLength();
		
		for(int f = 0; f<len; f++){
			final Node node = getElement(fields.item(f));
			
			if(node != null){
				setValueSize(node, trunkSize);
			}
		}
	}
	
	/**
	 * Retorna o Elemento.
	 * 
	 * @param node
	 * @return Element do Node
	 */
	private Element getElement(final Node node){
		Element element = null;
		
		if((node != null) && (node.getNodeType() == Node.ELEMENT_NODE)){
			element = (Element) node;
		}
		
		return element;
	}
	
	/**
	 * Retorna o texto do elemento.
	 * @param node - Elemento
	 * @return Texto do elemento.
	 */
	private String getNodeText(final Node node){
		String text = "";
		
		if(node != null){
			// A missing node reads as "", but a blank one reads as VAZIO. Callers compare against
			// VAZIO to detect empty fields.
			text = StringUtils.defaultIfBlank(node.getTextContent(), "VAZIO");
		}
		
		return text;
	}
	
	/**
	 * Seta o texto ao elemento.
	 * @param node - Elemento
	 * @param text - Texto a ser atribuido
	 */
	private void setNodeText(final Node node, final String text){
		if(node != null){
			node.setTextContent(text);
		}
	}
	
	/**
	 * Seta o valor padrao ao elemento.
	 * @param node - Elemento
	 * @param defaultValue - Valor padrao 
	 */
	private void setDefaultValue(final Node node, final String defaultValue){
		// The value VAZIO means clear the field, not write the word.
		if("VAZIO".equalsIgnoreCase(defaultValue)){
			setNodeText(node, "");
		}else{
			setNodeText(node, defaultValue);
		}
	}
	
	/**
	 * Seta o tamanho ao valor do elemento. 
	 * @param node - Elemento
	 * @param size - Tamanho do elemento
	 */
	private void setValueSize(final Node node, final int size){
		final String value = node.getTextContent();
		
		// Example: "ABCDEF" with size 3 gives "ABC". A size larger than the text leaves the text
		// unchanged.
		setNodeText(node, StringUtils.substring(value, 0, size));
	}
	
	/**
	 * Retorna o valor da tag. 
	 * @param group - Identificacao do grupo
	 * @param tag - Identificacao do campo 
	 * @return Valor do campo
	 */
	private String getTagValue(final String group, final String tag){
		String tagValue;
		
		if(isGroupOnly(group)){
			tagValue = TypeUtils.getElementValue(document.getDocumentElement(), group);
		}else{
			final Element groupNode = TypeUtils.getElement(document.getDocumentElement(), group);
			
			tagValue = TypeUtils.getElementValue(groupNode, tag);
		}
		
		return tagValue;
	}
	
}
