/*
 * Generates the tomador address elements of a Reg20Item from positional values. Index 7 comes
 * first as TipoLogtom, then indexes 0 to 4 and 6, and values[5] is not read. Each element is
 * created in document under parent, and a deep copy is imported into extendedDocument under
 * extendedParent.
 */
package com.evbenix.nfse.generativa.text.nfse.rps;

import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcEnderecoTomador implements DependentType {

    @Override
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
            String... values) {
        {
            // A block runs only when its index exists and the value is non-blank after trimming,
            // and the stored text keeps any surrounding spaces.
            if (values != null && values.length > 7 && values[7] != null && !values[7].trim().isEmpty()) {
                Element elTipoLogtom = document.createElement("TipoLogtom");
                elTipoLogtom.setTextContent(values[7]);
                parent.appendChild(elTipoLogtom);
                extendedParent.appendChild(extendedDocument.importNode(elTipoLogtom, true));
            }
            if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
                Element elLogTom = document.createElement("LogTom");
                elLogTom.setTextContent(values[0]);
                parent.appendChild(elLogTom);
                extendedParent.appendChild(extendedDocument.importNode(elLogTom, true));
            }
            if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
                Element elNumEndTom = document.createElement("NumEndTom");
                elNumEndTom.setTextContent(values[1]);
                parent.appendChild(elNumEndTom);
                extendedParent.appendChild(extendedDocument.importNode(elNumEndTom, true));
            }
            if (values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty()) {
                Element elComplEndTom = document.createElement("ComplEndTom");
                elComplEndTom.setTextContent(values[2]);
                parent.appendChild(elComplEndTom);
                extendedParent.appendChild(extendedDocument.importNode(elComplEndTom, true));
            }
            if (values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()) {
                Element elBairroTom = document.createElement("BairroTom");
                elBairroTom.setTextContent(values[3]);
                parent.appendChild(elBairroTom);
                extendedParent.appendChild(extendedDocument.importNode(elBairroTom, true));
            }
            // values[4] is used as an IBGE municipality code. CodigoMunicipioTomador holds the raw
            // code and is created directly in extendedDocument, so it exists only in the extended
            // tree. MunTom and SiglaUFTom are looked up through Util and go to both trees. A
            // non-numeric code throws NumberFormatException from Integer.valueOf after
            // CodigoMunicipioTomador has already been appended.
            if (values != null && values.length > 4 && values[4] != null && !values[4].trim().isEmpty()) {
                Element elCodigoMunicipioTomador = extendedDocument.createElement("CodigoMunicipioTomador");
                elCodigoMunicipioTomador.setTextContent(values[4]);
                extendedParent.appendChild(elCodigoMunicipioTomador);

                Element elMunTom = document.createElement("MunTom");
                elMunTom.setTextContent(Util.getMunicipioByCodigoIBGE(Integer.valueOf(values[4])));
                parent.appendChild(elMunTom);
                extendedParent.appendChild(extendedDocument.importNode(elMunTom, true));

                Element elSiglaUFTom = document.createElement("SiglaUFTom");
                elSiglaUFTom.setTextContent(Util.getUfByCodigoIBGE(Integer.valueOf(values[4])));
                parent.appendChild(elSiglaUFTom);
                extendedParent.appendChild(extendedDocument.importNode(elSiglaUFTom, true));
            }
            // Index 6 maps to CepTom, stored as given.
            if (values != null && values.length > 6 && values[6] != null && !values[6].trim().isEmpty()) {
                Element elCepTom = document.createElement("CepTom");
                elCepTom.setTextContent(values[6]);
                parent.appendChild(elCepTom);
                extendedParent.appendChild(extendedDocument.importNode(elCepTom, true));
            }
        }
        // Returns the two parents it was given, now holding the appended children.
        return new Node[]{parent, extendedParent};
    }

    @Override
    public boolean isChildOf(Node node) {
        // Accepts only Reg20Item as the parent node.
        return "Reg20Item".equals(node.getNodeName());
    }
}
