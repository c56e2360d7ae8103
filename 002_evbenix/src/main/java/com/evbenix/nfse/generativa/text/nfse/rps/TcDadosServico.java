/*
 * Generates the service elements of a Reg20Item from positional values. values[0] becomes CodSrv
 * after Util.formatItemListaServico, values[3] becomes DiscrSrv, and values[6] is mapped to a
 * numeric TipoTrib. Each element is created in document under parent, and a deep copy is imported
 * into extendedDocument under extendedParent.
 */
package com.evbenix.nfse.generativa.text.nfse.rps;

import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType {

    @Override
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
        {
            if (values != null && values.length > 6 && values[6] != null && !values[6].trim().isEmpty()) {
                String tipoTributacao = values[6];
                // Maps the tax letter case-sensitively: F or C give 2, K gives 3, H gives 4, G
                // gives 5 and IP gives 6. Any other non-blank value, lower-case f included, gives
                // 1.
                if ("F".equals(tipoTributacao) || "C".equals(tipoTributacao)) {
                    tipoTributacao = "2";
                } else if ("K".equals(tipoTributacao)) {
                    tipoTributacao = "3";
                } else if ("H".equals(tipoTributacao)) {
                    tipoTributacao = "4";
                } else if ("G".equals(tipoTributacao)) {
                    tipoTributacao = "5";
                } else if ("IP".equals(tipoTributacao)) {
                    tipoTributacao = "6";
                } else {
                    tipoTributacao = "1";
                }

                // TipoTrib vai dois niveis acima do elemento pai
                Element elTipoTrib = document.createElement("TipoTrib");
                elTipoTrib.setTextContent(tipoTributacao);
                // Both parent and extendedParent must have a grandparent here, because otherwise
                // getParentNode returns null. Each call appends one more TipoTrib there.
                parent.getParentNode().getParentNode().appendChild(elTipoTrib);
                extendedParent.getParentNode().getParentNode().appendChild(extendedDocument.importNode(elTipoTrib, true));
            }
            if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
                Element elCodSrv = document.createElement("CodSrv");
                elCodSrv.setTextContent(Util.formatItemListaServico(values[0]));
                parent.appendChild(elCodSrv);
                extendedParent.appendChild(extendedDocument.importNode(elCodSrv, true));
            }
            if (values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()) {
                Element elDiscrSrv = document.createElement("DiscrSrv");
                elDiscrSrv.setTextContent(values[3]);
                parent.appendChild(elDiscrSrv);
                extendedParent.appendChild(extendedDocument.importNode(elDiscrSrv, true));
            }
        }
        return new Node[]{parent, extendedParent};
    }

    @Override
    public boolean isChildOf(Node node) {
        // Accepts only Reg20Item as the parent node.
        return "Reg20Item".equals(node.getNodeName());
    }
}
