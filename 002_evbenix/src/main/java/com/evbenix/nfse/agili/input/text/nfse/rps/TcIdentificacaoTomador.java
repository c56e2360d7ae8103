/*
 * Builds the service-taker block, whose element name comes from the constructor, under parent in
 * the main document. It then deep-copies that block into the extended document and adds extra
 * flags only to the copy. IdentificacaoTomador holds a CpfCnpj wrapper and InscricaoMunicipal,
 * while RazaoSocial and a fixed LocalEndereco sit beside it. The two new tomador nodes are
 * returned, one for each document.
 */
package com.evbenix.nfse.agili.input.text.nfse.rps;

import com.evbenix.nfse.agili.input.text.nfse.rps.util.ElementoNFSe;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoTomador extends ElementoNFSe implements DependentType {
	private String parentNodeName = "DeclaracaoPrestacaoServico";
	private String tomadorNodeName = "DadosTomador";
	
	public TcIdentificacaoTomador() {}

	public TcIdentificacaoTomador(String parentNodeName, String tomadorNodeName) {
		this();
		this.parentNodeName = parentNodeName;
		this.tomadorNodeName = tomadorNodeName;
	}
	
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element elTomadorServico = document.createElement(this.tomadorNodeName);
		
		Element elIdentificacaoTomador = document.createElement("IdentificacaoTomador");
		addElementToParent(elIdentificacaoTomador, elTomadorServico, null, null);
		
		Node documentoCpfCnpj = null;
		// Cpf at index 0 wins, and Cnpj at index 1 is tried only when no Cpf element comes back.
		// At most one number is written, and CpfCnpj is omitted when both are absent.
		documentoCpfCnpj = createElement("Cpf", document, values, 0);
		if (documentoCpfCnpj == null) {
			documentoCpfCnpj = createElement("Cnpj", document, values, 1);
		}
		if (documentoCpfCnpj != null) {
			Element elCpfCnpj = document.createElement("CpfCnpj");
			addElementToParent(documentoCpfCnpj, elCpfCnpj, null, null);
			
			addElementToParent(elCpfCnpj, elIdentificacaoTomador, null, null);
		}
		
		Element elInscricaoMunicipal = createElement("InscricaoMunicipal", document, values, 2);
		if(elInscricaoMunicipal != null) {
			// The text is passed through removeNonNumbers before the element is attached.
			elInscricaoMunicipal.setTextContent(removeNonNumbers(elInscricaoMunicipal.getTextContent()));
			addElementToParent(elInscricaoMunicipal, elIdentificacaoTomador, null, null);
		}
		
		
		
		Element elRazaoSocial = createElement("RazaoSocial", document, values, 3);
		if (elRazaoSocial != null) 
			addElementToParent(elRazaoSocial, elTomadorServico, null, null);
		
		Element elLocalEndereco = document.createElement("LocalEndereco");
		// LocalEndereco starts as "1"; NFSeAgiliTypeFactory.alteraDocumentosTomadorEstrangeiro
		// switches it to "2" for a foreign taker.
		elLocalEndereco.setTextContent("1");
		addElementToParent(elLocalEndereco, elTomadorServico, null, null);
		
		addElementToParent(elTomadorServico, parent, null, null);
		
		// The copy is made after every main-document child is in place and before the
		// extended-only flags are built. As a result the copy holds all shared children, and the
		// main document never receives the flags.
		Node elTomadorServicoEx = extendedDocument.importNode(elTomadorServico, true);
		
		// Created with extendedDocument as owner because it joins the imported copy;
		// TomadorEstrangeiro is index 8 and TomadorNaoIdentificado is index 9.
		Element elTomadorEstrangeiro = createElement("TomadorEstrangeiro", extendedDocument, values, 8);
		if(elTomadorEstrangeiro != null)
			addElementToParent(elTomadorEstrangeiro, null, elTomadorServicoEx, null);
		
		Element elTomadorNaoIdentificado = createElement("TomadorNaoIdentificado", extendedDocument, values, 9);
		if(elTomadorNaoIdentificado != null)
			addElementToParent(elTomadorNaoIdentificado, null, elTomadorServicoEx, null);
		
		addElementToParent(elTomadorServicoEx, null, extendedParent, null);
		
		return new Node[]{ elTomadorServico, elTomadorServicoEx };
	}

	@Override
	public boolean isChildOf(Node node) {
		return this.parentNodeName.equals(node.getNodeName());
	}
}
