/*
 * Builds the tomador element, named Tomador by default. It holds an IdentificacaoTomador with
 * CpfCnpj and an optional InscricaoMunicipal, followed by an optional RazaoSocial, and is attached
 * to both trees. The CPF field is tried first; the CNPJ field is used only when the CPF yields no
 * element. Either value is parsed and reformatted. The extended tomador then receives
 * TomadorEstrangeiro and TomadorNaoIdentificado, which appear only in the extended document, and
 * the normal and extended tomador nodes are returned.
 */
package com.evbenix.nfse.abrasf202.input.text;

import com.evbenix.commons.exceptions.CNPJInvalidoException;
import com.evbenix.commons.exceptions.CPFInvalidoException;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.commons.formatter.CPFFormatter;
import com.evbenix.nfse.tag.enums.TagM;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoTomador implements DependentType {

	private static final Logger LOGGER = Logger.getLogger(TcIdentificacaoTomador.class);
	
	/**
	 * parentNodeName is what isChildOf checks; tomadorNodeName names the created element and is
	 * used to fetch its extended counterpart.
	 */
	private final String parentNodeName, tomadorNodeName;

	public TcIdentificacaoTomador() {
		this.parentNodeName = "InfDeclaracaoPrestacaoServico";
		this.tomadorNodeName = "Tomador";
	}
	
	public TcIdentificacaoTomador(String parentNodeName, String tomadorNodeName) {
		this.parentNodeName = parentNodeName;
		this.tomadorNodeName = tomadorNodeName;
	}
	
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
			String... values) {

		Element elTomadorServico = document.createElement(tomadorNodeName);

		Element elIdentificacaoTomador = document.createElement("IdentificacaoTomador");
		elTomadorServico.appendChild(elIdentificacaoTomador);
		
		// A null here means there is no CPF, which selects the CNPJ branch below.
		Node documentoCpfCnpj = TypeUtils.createElement("Cpf", document, values, TagM.CPF.getIndice());
		
		if(documentoCpfCnpj == null) {
			documentoCpfCnpj = TypeUtils.createElement("Cnpj", document, values, TagM.CNPJ.getIndice(), true);			
			try {
				// Parsing and then formatting normalises the CNPJ. If CNPJInvalidoException is
				// thrown, the text already set by createElement stays in the element.
				documentoCpfCnpj.setTextContent(CNPJFormatter.formatCNPJ(
						CNPJFormatter.parse(values[TagM.CNPJ.getIndice()])));
				
			} catch (CNPJInvalidoException e) {
				LOGGER.error("Erro ao recuperar o cnpj do tomador!", e);
			}
		}
		else {
			try {
				// The CPF gets the same treatment: on CPFInvalidoException, the element keeps the
				// text it was created with.
				documentoCpfCnpj.setTextContent(CPFFormatter.formatCPF(
						CPFFormatter.parse(values[TagM.CPF.getIndice()])));
				
			} catch (CPFInvalidoException e) {
				LOGGER.error("Erro ao recuperar o cpf do tomador!", e);
			}			
		}
		
		// CpfCnpj wraps whichever of Cpf or Cnpj was produced, so exactly one of them appears
		// inside it.
		Element elCpfCnpj = document.createElement("CpfCnpj");
		elCpfCnpj.appendChild(documentoCpfCnpj);
		elIdentificacaoTomador.appendChild(elCpfCnpj);
		
		Node elInscricaoMunicipal = TypeUtils.createElement("InscricaoMunicipal", document, values, TagM.INSCRICAO_MUNICIPAL.getIndice());		
		if (elInscricaoMunicipal != null)
			elIdentificacaoTomador.appendChild(elInscricaoMunicipal);

		Node elRazaoSocial = TypeUtils.createElement("RazaoSocial", document, values, TagM.RAZAO_SOCIAL.getIndice());
		if (elRazaoSocial != null)
			elTomadorServico.appendChild(elRazaoSocial);
		
		TypeUtils.addElementToParent(elTomadorServico, parent, extendedParent, extendedDocument);
		
		// The extended tomador is obtained by name under extendedParent only after the attach
		// above, so these two steps must stay in this order.
		Node elTomadorServicoEx = TypeUtils.carregarOuCriar(extendedDocument, extendedParent, tomadorNodeName);
		
		// These are created with extendedDocument as owner and appended only to the extended node,
		// so the normal tree never contains them.
		Node elTomadorEstrangeiro = TypeUtils.createElement("TomadorEstrangeiro", extendedDocument, values, TagM.TOMADOR_ESTRANGEIRO.getIndice(), true);
		elTomadorServicoEx.appendChild(elTomadorEstrangeiro);

		Node elTomadorNaoIdentificado = TypeUtils.createElement("TomadorNaoIdentificado", extendedDocument, values, TagM.TOMADOR_NAO_IDENTIFICADO.getIndice(), true);
		elTomadorServicoEx.appendChild(elTomadorNaoIdentificado);
		
		return new Node[] {elTomadorServico, elTomadorServicoEx};
	}

	@Override
	public boolean isChildOf(Node node) {
		return parentNodeName.equals(node.getNodeName());
	}
}
