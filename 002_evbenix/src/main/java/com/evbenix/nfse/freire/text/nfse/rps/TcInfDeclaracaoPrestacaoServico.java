/*
 * Creates the InfDeclaracaoPrestacaoServico element with an Rps child, and appends it to the given
 * parent in both the main document and the extended document. Constructor flags decide whether a
 * namespace is set and which of the two elements get fixed id attributes. The method returns the
 * Rps copies, so the next dependent types build under Rps. The values argument is not read.
 */
package com.evbenix.nfse.freire.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcInfDeclaracaoPrestacaoServico implements DependentType {
    
    /**
     * Written as an xmlns attribute only when it is non-null. The no-arg constructor leaves it
     * null.
     */
    String xmlns = null;
    /**
     * The attribute name used for both ids.
     */
    String idTagName = "Id";
    /**
     * By default only Rps gets an id. InfDeclaracaoPrestacaoServico gets none.
     */
    boolean useIdRps = true;
    boolean useIdInfDeclaracaoPrestacaoServico = false;

    public TcInfDeclaracaoPrestacaoServico(){}
    
    public TcInfDeclaracaoPrestacaoServico(String xmlNs) {
        this.xmlns = xmlNs;
    }
    
    /**
     * The parameter order differs from the field order: the InfDeclaracaoPrestacaoServico flag
     * comes before the Rps flag.
     */
    public TcInfDeclaracaoPrestacaoServico(String xmlNs, String idTagName, boolean useIdInfDeclaracaoPrestacaoServico, boolean useIdRps){
        this.xmlns = xmlNs;
        this.idTagName = idTagName;
        this.useIdRps = useIdRps;
        this.useIdInfDeclaracaoPrestacaoServico = useIdInfDeclaracaoPrestacaoServico;
    }
    
    @Override
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
        Element infDeclaracaoPrestacaoServico = document.createElement("InfDeclaracaoPrestacaoServico");
        if (this.xmlns != null) {
            infDeclaracaoPrestacaoServico.setAttribute("xmlns", this.xmlns);
        }
        
        if(useIdInfDeclaracaoPrestacaoServico){
        	// The id is the fixed value "1", so every declaration built here carries the same id.
        	infDeclaracaoPrestacaoServico.setAttribute(this.idTagName, "1");			
		}
        
        Element rps = document.createElement("Rps");
        infDeclaracaoPrestacaoServico.appendChild(rps);
        
        if(useIdRps){
        	// The id is always "rps_1", whatever the record holds.
        	rps.setAttribute(this.idTagName, "rps_1");
		}
        
        parent.appendChild(infDeclaracaoPrestacaoServico);
        Node infDeclaracaoPrestacaoServicoEx = extendedDocument.importNode(infDeclaracaoPrestacaoServico, true);
        extendedParent.appendChild(infDeclaracaoPrestacaoServicoEx);
        // Rps is the only child, so getFirstChild returns the Rps element in each document.
        return new Node[] { infDeclaracaoPrestacaoServico.getFirstChild(), infDeclaracaoPrestacaoServicoEx.getFirstChild() };
    }

    @Override
    public boolean isChildOf(Node node) {
        // The element is attached under any node named Rps.
        return "Rps".equals(node.getNodeName());
    }
    
}
