/*
 * Builds the element named by tomadorNodeName with a p1:IdentificacaoTomador block, appends it
 * under the parent and a deep copy under the extended parent, then adds two unprefixed tags to the
 * copy alone. The CPF in values[0] takes priority over the CNPJ in values[1]; values[2] is the
 * municipal registration and values[3] the company name, while values[8] and values[9] fill
 * TomadorEstrangeiro and TomadorNaoIdentificado. Unlike the other DependentType classes here, it
 * returns the new element pair rather than the parents.
 */
package com.evbenix.nfse.intersol.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoTomador implements DependentType {

	/**
	 * These pad the number with zeros to 11 and 14 digits, so values[0] "1234567890" becomes
	 * "01234567890". The input must be plain digits, since Long.valueOf throws
	 * NumberFormatException on dots or dashes.
	 */
	private final NumberFormat NUMBER_FORMAT_CPF = new DecimalFormat("00000000000");
	private final NumberFormat NUMBER_FORMAT_CNPJ = new DecimalFormat("00000000000000");
    private final String parentNodeName;
    private final String tomadorNodeName;
    /**
     * When true, the document tag is wrapped in p1:CpfCnpj, which is added even when neither CPF
     * nor CNPJ was given; when false, the tag goes straight into p1:IdentificacaoTomador or is
     * left out.
     */
    private final boolean useTagGroupCpfCnpj;

    public TcIdentificacaoTomador() {
		// The default parent name has no prefix, so isChildOf matches only a node named exactly
		// InfRps.
		this.parentNodeName = "InfRps";
		this.tomadorNodeName = "p1:Tomador";
		this.useTagGroupCpfCnpj = true;
	}

	public TcIdentificacaoTomador(String parentNodeName, String tomadorNodeName, boolean useTagGroupCpfCnpj) {
		this.parentNodeName = parentNodeName;
		this.tomadorNodeName = tomadorNodeName;
		this.useTagGroupCpfCnpj = useTagGroupCpfCnpj;
	}

	public TcIdentificacaoTomador(String parentNodeName, String tomadorNodeName) {
		this.parentNodeName = parentNodeName;
		this.tomadorNodeName = tomadorNodeName;
		this.useTagGroupCpfCnpj = true;
	}

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element elTomadorServico = document.createElement(this.tomadorNodeName);
		Element elIdentificacaoTomador = document.createElement("p1:IdentificacaoTomador");
		elTomadorServico.appendChild(elIdentificacaoTomador);

		Node documentoCpfCnpj = null;
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			documentoCpfCnpj = document.createElement("p1:Cpf");
			documentoCpfCnpj.setTextContent(this.NUMBER_FORMAT_CPF.format(Long.valueOf(values[0])));
		} else if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			documentoCpfCnpj = document.createElement("p1:Cnpj");
			documentoCpfCnpj.setTextContent(this.NUMBER_FORMAT_CNPJ.format(Long.valueOf(values[1])));
		}

		if (this.useTagGroupCpfCnpj) {
			Element elCpfCnpj = document.createElement("p1:CpfCnpj");
			if (documentoCpfCnpj != null)
				elCpfCnpj.appendChild(documentoCpfCnpj);

			elIdentificacaoTomador.appendChild(elCpfCnpj);
		} else if (documentoCpfCnpj != null) {
			elIdentificacaoTomador.appendChild(documentoCpfCnpj);
		}

		if (values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty()) {
			Element elInscricaoMunicipal = document.createElement("p1:InscricaoMunicipal");
			elInscricaoMunicipal.setTextContent(values[2]);
			elIdentificacaoTomador.appendChild(elInscricaoMunicipal);
		}

		if (values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()) {
			// RazaoSocial becomes a sibling of p1:IdentificacaoTomador inside the outer element,
			// not part of the identification block.
			Element elRazaoSocial = document.createElement("p1:RazaoSocial");
			elRazaoSocial.setTextContent(values[3]);
			elTomadorServico.appendChild(elRazaoSocial);
		}

		parent.appendChild(elTomadorServico);
		// The copy is taken once the main element is complete, so the tags added next exist only
		// in the extended document.
		Node elTomadorServicoEx = extendedDocument.importNode(elTomadorServico, true);
		extendedParent.appendChild(elTomadorServicoEx);

		if (values != null && values.length > 8 && values[8] != null && !values[8].trim().isEmpty()) {
			Element elTomadorEstrangeiro = extendedDocument.createElement("TomadorEstrangeiro");
			elTomadorEstrangeiro.setTextContent(values[8]);
			elTomadorServicoEx.appendChild(elTomadorEstrangeiro);
		}

		if (values != null && values.length > 9 && values[9] != null && !values[9].trim().isEmpty()) {
			Element elTomadorNaoIdentificado = extendedDocument.createElement("TomadorNaoIdentificado");
			elTomadorNaoIdentificado.setTextContent(values[9]);
			elTomadorServicoEx.appendChild(elTomadorNaoIdentificado);
		}

		return new Node[] {elTomadorServico, elTomadorServicoEx};
	}

	@Override
	public boolean isChildOf(Node node) {
		return this.parentNodeName.equals(node.getNodeName());
	}

}
