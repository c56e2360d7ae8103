/*
 * Lets the array-based base class build the IntermediarioServico node, then moves its Cpf, or
 * failing that its Cnpj, into a new CpfCnpj group. The second entry of the result array is then
 * replaced with a deep copy of the regrouped node in the extended document.
 */
package com.evbenix.nfse.portalfacil2.input.text;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class _TcIdentificacaoIntermediarioServico extends ArrayAbstractTypeImpl {

    public _TcIdentificacaoIntermediarioServico() {
        super("P", "IntermediarioServico", new String[]{"RazaoSocial", "Cpf", "Cnpj", "InscricaoMunicipal"});
    }

    @Override
    public Node[] genNodes(Document document, Document extendedDocument, String... value) {

        Node[] ret = super.genNodes(document, extendedDocument, value);

        Element node = (Element) ret[0];

        // When the base class yields no node, the last child of each document's root element is
        // returned instead.
        if (node == null) {
            return new Node[]{document.getDocumentElement().getLastChild(), extendedDocument.getDocumentElement().getLastChild()};
        }

        Node cpf = node.getElementsByTagName("Cpf").item(0);
        if (cpf == null) {
            cpf = node.getElementsByTagName("Cnpj").item(0);
        }

        // groups Cpf or Cnpj under CpfCnpj, placed right after the first child
        Node cpfCnpj = node.getOwnerDocument().createElement("CpfCnpj");

        if (node.getFirstChild() != null) {
            node.insertBefore(cpfCnpj, node.getFirstChild().getNextSibling());
        }

        // Example: children RazaoSocial, Cnpj, InscricaoMunicipal become RazaoSocial, CpfCnpj
        // holding Cnpj, InscricaoMunicipal. A node with no children gets no group, and then no Cpf
        // or Cnpj exists to move.
        if (cpf != null) {
            cpf.getParentNode().removeChild(cpf);
            cpfCnpj.appendChild(cpf);
        }

        // The copy is taken after regrouping, so the extended node carries the CpfCnpj group too.
        ret[1] = extendedDocument.importNode(node, true);

        return ret;
    }

    @Override
    public boolean isChildOf(Node node) {
        return "InfDeclaracaoPrestacaoServico".equals(node.getNodeName());
    }
}
