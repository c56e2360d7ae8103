/*
 * Creates the infNFSe element that the dependent types attach to, with optional versao and xmlns
 * attributes set from the constructor. It returns that element together with a deep copy for the
 * extended document.
 */
package com.evbenix.nfse.infisc.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.ExportType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcInfNfse implements AbstractType, ExportType{
	
	private String versao;
	private String xmlns;
	
	public TcInfNfse() {
	}
	
	public TcInfNfse(String versao) {
		this.versao = versao;
	}
	
	public TcInfNfse(String versao, String xmlns) {
		this.versao = versao;
		this.xmlns = xmlns;
	}

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		Element infRPS = document.createElement("infNFSe");
		if(versao != null) {
			infRPS.setAttribute("versao", versao);
		}
		if(xmlns != null) {
			infRPS.setAttribute("xmlns", xmlns);
		}
		return new Node[]{infRPS, extendedDocument.importNode(infRPS, true)};
	}
	
	@Override
	public boolean isChildOf(Node node) {
		return "NFS-e".equals(node.getNodeName());
	}
	
	
	@Override
	public void export(Node node, StringBuilder sb) {
		sb.append("A|1\r\n");
	}
	
}
