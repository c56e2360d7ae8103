/*
 * Builds the tomador element, DadosTomador by default, with its identification, RazaoSocial and a
 * fixed LocalEndereco under the DeclaracaoPrestacaoServico node. Values are read at the TagM
 * positions. It then adds three fields that exist only in the extended tree. The returned pair is
 * the new tomador element and its extended copy rather than the received parents, which is the
 * node a following record such as TcEnderecoTomador matches by name.
 */
package com.evbenix.nfse.agili.input.text.nfse.rps;

import com.evbenix.nfse.agili.input.text.nfse.rps.util.ElementoNFSe;
import com.evbenix.nfse.tag.enums.TagM;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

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
		
		Element elTomadorServico = document.createElement(tomadorNodeName);
		
		// Tomador/IdentificacaoTomador
		Element elIdentificacaoTomador = document.createElement("IdentificacaoTomador");
		elTomadorServico.appendChild(elIdentificacaoTomador);
		
		// Tomador/IdentificacaoTomador/CpfCnpj
		Node documentoCpfCnpj = TypeUtils.createElement("Cpf", document, values, TagM.CPF.getIndice());
		
		if(documentoCpfCnpj == null) {
			
			documentoCpfCnpj = TypeUtils.createElement("Cnpj", document, values, TagM.CNPJ.getIndice());
		}
		
		if(documentoCpfCnpj != null) {
			
			Element elCpfCnpj = document.createElement("CpfCnpj");
			elCpfCnpj.appendChild(documentoCpfCnpj);
			
			elIdentificacaoTomador.appendChild(elCpfCnpj);
		}
		
		// Tomador/IdentificacaoTomador/InscricaoMunicipal
		Element elInscricaoMunicipal = TypeUtils.createElement("InscricaoMunicipal", document, values, TagM.INSCRICAO_MUNICIPAL.getIndice());
		
		if(elInscricaoMunicipal != null) {
			
			elInscricaoMunicipal.setTextContent(removeNonNumbers(elInscricaoMunicipal.getTextContent()));
			
			elIdentificacaoTomador.appendChild(elInscricaoMunicipal);
		}
		
		// Tomador/RazaoSocial
		Element elRazaoSocial = TypeUtils.createElement("RazaoSocial", document, values, TagM.RAZAO_SOCIAL.getIndice(), true);
		
		// Tomador/LocalEndereco
		Element elLocalEndereco = TypeUtils.createElement("LocalEndereco", document, "1");
		
		TypeUtils.addElementsToParent(elTomadorServico, new Element[] {elRazaoSocial, elLocalEndereco});
		
		// This must run before the lookup below, which fetches the tomador element by name from
		// extendedParent.
		TypeUtils.addElementToParent(elTomadorServico, parent, extendedParent, extendedDocument);
		
		// Tomador/IdentificacaoTomador/InscricaoEstadual
		// Tomador/TomadorEstrangeiro
		// Tomador/TomadorNaoIdentificado
		Element elTomadorServicoEx = TypeUtils.getElement(extendedParent, tomadorNodeName);
		// These three are created with extendedDocument as owner because DOM refuses to append a
		// node owned by another document; they are never added to the main tree.
		Element elInscricaoEstadual = TypeUtils.createElement("InscricaoEstadual", extendedDocument, values, TagM.INSCRICAO_ESTADUAL.getIndice());
		Element elTomadorEstrangeiro = TypeUtils.createElement("TomadorEstrangeiro", extendedDocument, values, TagM.TOMADOR_ESTRANGEIRO.getIndice(), true);
		Element elTomadorNaoIdentificado = createElement("TomadorNaoIdentificado", extendedDocument, values, TagM.TOMADOR_NAO_IDENTIFICADO.getIndice(), true);
		
		TypeUtils.addElementsToParent(elTomadorServicoEx, new Element[] {elInscricaoEstadual, elTomadorEstrangeiro, elTomadorNaoIdentificado});
		
		return new Node[] {elTomadorServico, elTomadorServicoEx};
	}
	
	/**
	 * Matches on parentNodeName only; tomadorNodeName is just the name of the element created
	 * here.
	 */
	public boolean isChildOf(Node node) {
		
		return parentNodeName.equals(node.getNodeName());
	}
}
