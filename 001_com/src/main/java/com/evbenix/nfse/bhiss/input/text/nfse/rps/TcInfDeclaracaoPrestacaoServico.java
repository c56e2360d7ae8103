/*
 * Creates the InfDeclaracaoPrestacaoServico element with an inner Rps child, and can add an xmlns
 * attribute and fixed Id attributes; it mirrors the result into the extended document.
 */
package com.evbenix.nfse.bhiss.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcInfDeclaracaoPrestacaoServico implements DependentType {

	/**
	 * The defaults give no namespace, an "Id" attribute on Rps only, and none on
	 * InfDeclaracaoPrestacaoServico; the four-argument constructor overrides all of them.
	 */
	String xmlns = null;
	String idTagName = "Id";
	boolean useIdRps = true;
	boolean useIdInfDeclaracaoPrestacaoServico = false;

	public TcInfDeclaracaoPrestacaoServico() {
	}

	public TcInfDeclaracaoPrestacaoServico(String xmlNs) {
		this.xmlns = xmlNs;
	}

	public TcInfDeclaracaoPrestacaoServico(String xmlNs, String idTagName, boolean useIdInfDeclaracaoPrestacaoServico,
			boolean useIdRps) {
		this.xmlns = xmlNs;
		this.idTagName = idTagName;
		this.useIdRps = useIdRps;
		this.useIdInfDeclaracaoPrestacaoServico = useIdInfDeclaracaoPrestacaoServico;
	}

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
			String... values) {
		Element infDeclaracaoPrestacaoServico = document.createElement("InfDeclaracaoPrestacaoServico");

		if (xmlns != null)
			infDeclaracaoPrestacaoServico.setAttribute("xmlns", xmlns);

		// The Id value is always the literal "1" on both elements.
		if (useIdInfDeclaracaoPrestacaoServico)
			infDeclaracaoPrestacaoServico.setAttribute(idTagName, "1");

		Element rps = document.createElement("Rps");
		infDeclaracaoPrestacaoServico.appendChild(rps);

		if (useIdRps)
			rps.setAttribute(idTagName, "1");

		parent.appendChild(infDeclaracaoPrestacaoServico);

		Node infDeclaracaoPrestacaoServicoEx = extendedDocument.importNode(infDeclaracaoPrestacaoServico, true);
		extendedParent.appendChild(infDeclaracaoPrestacaoServicoEx);

		// Rps is the only child, so getFirstChild returns it in each document; later types (such
		// as TcDataEmissaoCompetencia, which expects an Rps under InfDeclaracaoPrestacaoServico)
		// attach to it.
		return new Node[] { infDeclaracaoPrestacaoServico.getFirstChild(),	infDeclaracaoPrestacaoServicoEx.getFirstChild() };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "Rps".equals(node.getNodeName());
	}
}
