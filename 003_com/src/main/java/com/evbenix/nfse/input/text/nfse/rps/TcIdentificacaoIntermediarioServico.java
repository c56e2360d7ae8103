/*
 * Post-processes the inherited node generation for four fields. It moves the cnpj node into a new
 * wrapper placed second among the generated children, then refreshes the imported copy so that
 * both sides match.
 */
package com.evbenix.nfse.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import unnamed.StringDecoder;

public class TcIdentificacaoIntermediarioServico extends ArrayAbstractTypeImpl {

	@Override
	public Node[] genNodes(Document compDoc, Document impDoc, String... dados) {
		Node[] ds = super.genNodes(compDoc, impDoc, dados);

		Element identificacaoIntermediario = (Element) ds[0];

		// With no generated element there is nothing to regroup, so the inherited result is
		// returned as is.
		if (identificacaoIntermediario == null) {
			return ds;
		}

		// As in TcDadosTomador, a second name is tried when the first finds nothing, and only the
		// first match is moved.
		Node cnpj = identificacaoIntermediario.getElementsByTagName(StringDecoder.decode("")).item(0);

		if (cnpj == null) {
			cnpj = identificacaoIntermediario.getElementsByTagName(StringDecoder.decode("")).item(0);
		}

		Node idI = identificacaoIntermediario.getOwnerDocument().createElement(StringDecoder.decode(""));

		if (identificacaoIntermediario.getFirstChild() != null) {
			// Placed after the first child; if that child has no next sibling, insertBefore with a
			// null reference appends at the end. With no children at all, idI is never attached,
			// and cnpj is then null too.
			identificacaoIntermediario.insertBefore(idI, identificacaoIntermediario.getFirstChild().getNextSibling());
		}

		if (cnpj != null) {
			cnpj.getParentNode().removeChild(cnpj);
			idI.appendChild(cnpj);
		}

		// Always re-imported, even when no cnpj was found, so ds[1] is a deep copy of ds[0] as it
		// now stands.
		ds[1] = impDoc.importNode(identificacaoIntermediario, true);

		return ds;
	}

	public TcIdentificacaoIntermediarioServico() {
		super(StringDecoder.decode(""), StringDecoder.decode(""), new String[] { StringDecoder.decode(""),
				StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("") });
	}

	@Override
	public boolean isChildOf(Node noInicial) {
		return StringDecoder.decode("").equals(noInicial.getNodeName());
	}

}
