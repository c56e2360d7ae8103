/*
 * Lets the inherited array type build a Tomador element from Cpf, Cnpj, InscricaoMunicipal and
 * RazaoSocial. It then regroups the identification fields under IdentificacaoTomador/CpfCnpj and
 * rebuilds the extended copy from the result. The superclass result is returned, with its second
 * entry replaced when regrouping happened.
 */
package com.evbenix.nfse.goiania.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;
import com.evbenix.sped.input.text.types.intf.FixedPositionNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosTomador extends ArrayAbstractTypeImpl implements FixedPositionNode {

	public TcDadosTomador() {
		super("M", "Tomador", new String[] { "Cpf", "Cnpj", "InscricaoMunicipal", "RazaoSocial" });
	}

	@Override
	public Node[] genNodes(Document doc, Document extendedDocument, String ... values) {
		Node[] result = super.genNodes(doc, extendedDocument, values);

		Element e = (Element) result[0];
		Node cpf = e.getElementsByTagName("Cpf").item(0);
		// Cnpj is looked up only when no Cpf element exists, so at most one of them is moved into
		// CpfCnpj.
		if (cpf == null) cpf = e.getElementsByTagName("Cnpj").item(0);
		Node inscricaoMunicipal = e.getElementsByTagName("InscricaoMunicipal").item(0);

		if ((cpf != null) || (inscricaoMunicipal != null)) {
			Node identificacaoTomador = e.getOwnerDocument().createElement("IdentificacaoTomador");
			e.insertBefore(identificacaoTomador, e.getFirstChild());

			if (cpf != null) {
				cpf.getParentNode().removeChild(cpf);
				Node cpfCnpj = e.getOwnerDocument().createElement("CpfCnpj");
				cpfCnpj.appendChild(cpf);
				identificacaoTomador.appendChild(cpfCnpj);
			}

			if (inscricaoMunicipal != null) {
				inscricaoMunicipal.getParentNode().removeChild(inscricaoMunicipal);
				identificacaoTomador.appendChild(inscricaoMunicipal);
			}

			// The extended copy is re-imported after regrouping, and TomadorEstrangeiro from index
			// 8 goes only into that copy. A Tomador with no Cpf, Cnpj or InscricaoMunicipal skips
			// both steps.
			result[1] = extendedDocument.importNode(e,true);
			
			if ((values != null) && (values.length > 8) && (values[8] != null) && (!values[8].trim().isEmpty())){
				Element elTomadorEstrangeiro = extendedDocument.createElement("TomadorEstrangeiro");
				elTomadorEstrangeiro.setTextContent(values[8]);
				Element el = (Element) result[1];
				el.appendChild(elTomadorEstrangeiro);
			}
		}

		return result;
	}

	@Override
	public boolean isChildOf(Node node) {
		return "InfDeclaracaoPrestacaoServico".equals(node.getNodeName());
	}

	@Override
	public Node insertBefore(Node parent) {
		// Places Tomador before RegimeEspecialTributacao when that element is present, otherwise
		// first; an empty parent yields null.
		Node node = ((Element) parent).getElementsByTagName("RegimeEspecialTributacao").item(0);
		if (node != null) return node;
		return parent.getFirstChild();
	}

}
