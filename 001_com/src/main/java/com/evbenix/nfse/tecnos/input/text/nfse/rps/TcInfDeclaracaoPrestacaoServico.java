/*
 * Opens a service declaration by creating tcDeclaracaoPrestacaoServico, which wraps
 * InfDeclaracaoPrestacaoServico, which holds an empty Rps. The tree is attached under parent, and
 * a deep copy is attached under extendedParent. The Rps node in each tree is returned, so the
 * records that follow attach under Rps.
 */
package com.evbenix.nfse.tecnos.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcInfDeclaracaoPrestacaoServico implements DependentType {
	/**
	 * An optional namespace, written as a plain xmlns attribute on the wrapper; null leaves the
	 * attribute off.
	 */
	String xmlns = null;
	String idTagName = "Id";
	public TcInfDeclaracaoPrestacaoServico() { }
	public TcInfDeclaracaoPrestacaoServico(String xmlNs) {		
		xmlns = xmlNs;		
	}

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
			String... values) {
		Element tcDeclaracaoPrestacaoServico = document.createElement("tcDeclaracaoPrestacaoServico");
        Element infDeclaracaoPrestacaoServico = document.createElement("InfDeclaracaoPrestacaoServico");
        
                
        if (xmlns != null)
        	tcDeclaracaoPrestacaoServico.setAttribute("xmlns", xmlns);
        
        Element rps = document.createElement("Rps");
        
        infDeclaracaoPrestacaoServico.appendChild(rps);
        
        tcDeclaracaoPrestacaoServico.appendChild(infDeclaracaoPrestacaoServico);
        parent.appendChild(tcDeclaracaoPrestacaoServico);
        // The import happens after the tree is built, so the copy already contains
        // InfDeclaracaoPrestacaoServico and Rps.
        Node tcDeclaracaoPrestacaoServicoEx = extendedDocument.importNode(tcDeclaracaoPrestacaoServico, true);
        extendedParent.appendChild(tcDeclaracaoPrestacaoServicoEx);       
        

        // The first child taken twice walks from the wrapper to InfDeclaracaoPrestacaoServico to
        // Rps. Adding any earlier child to either element would change which node is returned.
        return new Node[] { tcDeclaracaoPrestacaoServico.getFirstChild().getFirstChild(),
        		tcDeclaracaoPrestacaoServicoEx.getFirstChild().getFirstChild()};
	}

	@Override
	public boolean isChildOf(Node node) {
		// Any node named Rps is accepted as a parent, whatever its own parent is.
		return "Rps".equals(node.getNodeName());
		
	}
	
}
