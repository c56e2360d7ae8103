/*
 * Builds the Tomador element of an RPS declaration from the fields Cpf, Cnpj, InscricaoMunicipal
 * and RazaoSocial through the inherited array-type logic, then reshapes it into the nested layout:
 * Cpf or Cnpj is wrapped in CpfCnpj and, together with InscricaoMunicipal, moved into a leading
 * IdentificacaoTomador. As a fixed-position node it sits before RegimeEspecialTributacao, or first
 * when that is absent.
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
	public Node[] genNodes(Document docFrom, Document docTo, String... params) {
		Node[] nodes = super.genNodes(docFrom, docTo, params);
		
		Element tomador = (Element) nodes[0];
		Node cpfCnpj = tomador.getElementsByTagName("Cpf").item(0);
		// Cpf wins: when both are present only Cpf is moved, and Cnpj stays a direct child of
		// Tomador.
		if (cpfCnpj == null) {
			cpfCnpj = tomador.getElementsByTagName("Cnpj").item(0);
		}
		Node inscrMunicipal = tomador.getElementsByTagName("InscricaoMunicipal").item(0);
		
		if (cpfCnpj != null || inscrMunicipal != null) {
			Node identificacaoTomador = tomador.getOwnerDocument().createElement("IdentificacaoTomador");
			// Inserted before the first child so IdentificacaoTomador leads; on an empty Tomador
			// getFirstChild is null and it is appended.
			tomador.insertBefore(identificacaoTomador, tomador.getFirstChild());
			if (cpfCnpj != null) {
				cpfCnpj.getParentNode().removeChild(cpfCnpj);
				Node elemCpfCnpj = tomador.getOwnerDocument().createElement("CpfCnpj");
				elemCpfCnpj.appendChild(cpfCnpj);
				identificacaoTomador.appendChild(elemCpfCnpj);
			}
			if (inscrMunicipal != null) {
				inscrMunicipal.getParentNode().removeChild(inscrMunicipal);
				identificacaoTomador.appendChild(inscrMunicipal);
			}
			
			// The reshaping happened only on the source node, so the target entry in the result is
			// replaced by a fresh deep import of it.
			nodes[1] = docTo.importNode(tomador, true);
			
			// TomadorEstrangeiro from params[8] is added only to the target copy, and only when an
			// identification was found.
			if (params != null && params.length > 8 && params[8] != null && !params[8].trim().isEmpty()) {
				Element tomadorEstrangeiro = docTo.createElement("TomadorEstrangeiro");
				tomadorEstrangeiro.setTextContent(params[8]);
				((Element)nodes[1]).appendChild(tomadorEstrangeiro);
			}
			
		}
		
		return nodes;
	}

	@Override
	public boolean isChildOf(Node parent) {
		return "InfDeclaracaoPrestacaoServico".equals(parent.getNodeName());
	}

	@Override
	public Node insertBefore(Node parent) {
		Node n = ((Element) parent).getElementsByTagName("RegimeEspecialTributacao").item(0);
		return n != null ? n : parent.getFirstChild();
	}

}
