package com.evbenix.nfse.abrasf202.input.text;

import com.evbenix.nfse.tag.enums.TagA;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Implementação do bloco InfDeclaracaoPrestacaoServico.
 * 
 */
public class TcInfDeclaracaoPrestacaoServico implements DependentType {
    String  xmlns                                   = null;
    String  idTagName                               = "Id";
    boolean useIdRps                                = true;
    boolean useIdInfDeclaracaoPrestacaoServico      = false;

    public TcInfDeclaracaoPrestacaoServico() {
        super();
    }

    public TcInfDeclaracaoPrestacaoServico(String xmlNs) {
        this.xmlns = xmlNs;
    }

    /**
     * Construtor com parâmetros para permitir a configuração de utilização do
     * atributo Id do nó RPS
     * 
     * @param xmlNs O namespace do nó InfDeclaracaoPrestacaoServico
     * @param idTagName O nome da TAG para identificação
     * @param useIdInfDeclaracaoPrestacaoServico Mudar o valor para false para não incluir o atributo Id no nó InfDeclaracaoPrestacaoServico
     * @param useIdRps Mudar o valor para false para não incluir o atributo Id no nó Rps
     */
    public TcInfDeclaracaoPrestacaoServico(String xmlNs, String idTagName, boolean useIdInfDeclaracaoPrestacaoServico, boolean useIdRps) {
        this.xmlns = xmlNs;
        this.idTagName = idTagName;
        this.useIdRps = useIdRps;
        this.useIdInfDeclaracaoPrestacaoServico = useIdInfDeclaracaoPrestacaoServico;
    }

    @Override
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
        Element infDeclaracaoPrestacaoServico = document.createElement("InfDeclaracaoPrestacaoServico");

        if (xmlns != null) infDeclaracaoPrestacaoServico.setAttribute("xmlns", xmlns);
        // One Id value feeds both InfDeclaracaoPrestacaoServico and Rps, under the same attribute
        // name idTagName. When it is absent, each enabled node gets "1" instead.
        String idRps = TypeUtils.getValue(values, TagA.ID.getIndice());
        
        // With the default flags, only Rps carries the Id.
        if (useIdInfDeclaracaoPrestacaoServico) {
            if (idRps == null) {
                infDeclaracaoPrestacaoServico.setAttribute(idTagName, "1");
            } else {
                infDeclaracaoPrestacaoServico.setAttribute(idTagName, idRps);
            }            
        }
        
        Element rps = document.createElement("Rps");
        // Rps must stay the first child. The returned nodes come from getFirstChild, so later
        // blocks are placed inside Rps.
        infDeclaracaoPrestacaoServico.appendChild(rps);
        if (useIdRps) {
            if (idRps == null) {
                rps.setAttribute(idTagName, "1");
            } else {
                rps.setAttribute(idTagName, idRps);
            } 
        }      
        parent.appendChild(infDeclaracaoPrestacaoServico);

        // The import copies the subtree as it stands now. Anything set on the main document after
        // this line does not reach the extended one.
        Node infDeclaracaoPrestacaoServicoEx = extendedDocument.importNode(infDeclaracaoPrestacaoServico, true);
        extendedParent.appendChild(infDeclaracaoPrestacaoServicoEx);

        return new Node[] { infDeclaracaoPrestacaoServico.getFirstChild(), infDeclaracaoPrestacaoServicoEx.getFirstChild() };
    }

    @Override
    public boolean isChildOf(Node node) {
        // Attaches under Rps, not under a node named after this block.
        return "Rps".equals(node.getNodeName());
    }

}
