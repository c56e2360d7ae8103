/*
 * Creates the root DeclaracaoPrestacaoServico element of each RPS, plus its copy in the extended
 * document. On export it writes the record marker line A|1.
 */
package com.evbenix.nfse.agili.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.input.text.types.intf.ExportType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDeclaracaoPrestacaoServico implements AbstractType, ExportType, DocumentRecord {
	
	private String xmlNs;
	
	public TcDeclaracaoPrestacaoServico() {}
	
	public TcDeclaracaoPrestacaoServico(String xmlNs) {
		
		this.xmlNs = xmlNs;
	}
	
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		
		Element declaracaoPrestacaoServico = document.createElement("DeclaracaoPrestacaoServico");
		
		// NamespaceURI sem nomeAlias
		if(xmlNs != null) declaracaoPrestacaoServico.setAttribute("xmlns", xmlNs);
		
		return new Node[] {declaracaoPrestacaoServico, extendedDocument.importNode(declaracaoPrestacaoServico, true)};
	}

	public boolean isChildOf(Node node) {

		return true;
	}

	/**
	 * The node is ignored; export writes a fixed line ending in CRLF.
	 */
	@Override
	public void export(Node node, StringBuilder builder) {
		
		builder.append("A|1\r\n");
	}
}
