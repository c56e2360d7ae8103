/*
 * Builds an Endereco element for a Tomador from a record of up to seven fields, in the order
 * Endereco, Numero, Complemento, Bairro, CodigoMunicipio, Uf and Cep. A field becomes a child
 * element only when it is present and not blank, and it keeps its untrimmed text. When root
 * already holds a TomadorEstrangeiro whose text is "1", CodigoMunicipio and Uf are always emitted.
 * The finished element goes to parent, and a deep copy imported into root goes to auxParent.
 */
package com.evbenix.nfse.lexsom.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcEndereco
implements DependentType {
    @Override
    public Node[] genNodes(Node parent, Node auxParent, Document xml, Document root, String ... record) {
        try {
            Node child;
            // The path matches any TomadorEstrangeiro below the document element of root, and only
            // the first match is checked, so that flag must already be in root before this runs.
            Node tomadorEstrangeiro = XPathAPI.selectSingleNode(root, "*//TomadorEstrangeiro");
            Node endereco = xml.createElement("Endereco");
            // Each field is guarded by index, null and blank checks, so a null or short record
            // yields fewer children, down to an empty Endereco.
            if (record != null && record.length > 0 && record[0] != null && !record[0].trim().isEmpty()) {
                child = xml.createElement("Endereco");
                child.setTextContent(record[0]);
                endereco.appendChild(child);
            }
            if (record != null && record.length > 1 && record[1] != null && !record[1].trim().isEmpty()) {
                child = xml.createElement("Numero");
                child.setTextContent(record[1]);
                endereco.appendChild(child);
            }
            if (record != null && record.length > 2 && record[2] != null && !record[2].trim().isEmpty()) {
                child = xml.createElement("Complemento");
                child.setTextContent(record[2]);
                endereco.appendChild(child);
            }
            if (record != null && record.length > 3 && record[3] != null && !record[3].trim().isEmpty()) {
                child = xml.createElement("Bairro");
                child.setTextContent(record[3]);
                endereco.appendChild(child);
            }
            // Foreign tomador: CodigoMunicipio and Uf are always present, even when empty
            if (tomadorEstrangeiro != null && "1".equals(tomadorEstrangeiro.getTextContent())) {
                child = xml.createElement("CodigoMunicipio");
                if (record != null && record.length > 4 && record[4] != null && !record[4].trim().isEmpty()) {
                    child.setTextContent(record[4]);
                }
                endereco.appendChild(child);
                child = xml.createElement("Uf");
                if (record != null && record.length > 5 && record[5] != null && !record[5].trim().isEmpty()) {
                    child.setTextContent(record[5]);
                }
                endereco.appendChild(child);
            } else {
                if (record != null && record.length > 4 && record[4] != null && !record[4].trim().isEmpty()) {
                    child = xml.createElement("CodigoMunicipio");
                    child.setTextContent(record[4]);
                    endereco.appendChild(child);
                }
                if (record != null && record.length > 5 && record[5] != null && !record[5].trim().isEmpty()) {
                    child = xml.createElement("Uf");
                    child.setTextContent(record[5]);
                    endereco.appendChild(child);
                }
            }
            if (record != null && record.length > 6 && record[6] != null && !record[6].trim().isEmpty()) {
                child = xml.createElement("Cep");
                child.setTextContent(record[6]);
                endereco.appendChild(child);
            }
            // parent gets the node built in xml and auxParent gets an independent copy, so later
            // edits to one tree do not reach the other.
            parent.appendChild(endereco);
            auxParent.appendChild(root.importNode(endereco, true));
        }
        catch (TransformerException e) {
            e.printStackTrace();
        }
        return new Node[]{parent, auxParent};
    }

    @Override
    public boolean isChildOf(Node parent) {
        // Limits this type to Tomador parents.
        if ("Tomador".equals(parent.getNodeName())) {
            return true;
        }
        return false;
    }
}
