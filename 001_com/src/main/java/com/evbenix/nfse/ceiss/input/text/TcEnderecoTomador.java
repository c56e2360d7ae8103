/*
 * Writes the taker's address under a node named tomador: street, number, complement, district,
 * formatted cep, city, state and country. Each comes from a fixed position in values and is
 * mirrored as an imported copy into the extended document. The city is the name at position 9 when
 * present; otherwise it is looked up from the numeric code at position 4.
 */
package com.evbenix.nfse.ceiss.input.text;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcEnderecoTomador implements DependentType {

    @Override
    public boolean isChildOf(final Node node) {
        return "tomador".equals(node.getNodeName());
    }

    @Override
    public Node[] genNodes(final Node parent, final Node extendedParent, final Document document, final Document extendedDocument, final String... values) {
        final Element endereco = document.createElement("endereco");
        endereco.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 0));

        final Element numero = document.createElement("numero");
        numero.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 1));

        final Element complemento = document.createElement("complemento");
        complemento.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 2));

        final Element bairro = document.createElement("bairro");
        bairro.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 3));

        final Element cep = document.createElement("cep");
        cep.setTextContent(Util.formataCep(XMLUtils.getValueOfPositionOnArray(values, 6)));

        final Element cidade = document.createElement("cidade");
        final String dsCidade = XMLUtils.getValueOfPositionOnArray(values, 9);
        // An empty code becomes "0" so that parseInt always gets a number. A non-numeric code
        // throws NumberFormatException, but only when position 9 is empty, because the ternary
        // below evaluates only the branch it picks. Example: with positions 9 and 4 both empty,
        // the lookup is getMunicipioByCodigoIBGE(0).
        final String codigoCidade = StringUtils.isEmpty(XMLUtils.getValueOfPositionOnArray(values, 4)) ? "0" : XMLUtils.getValueOfPositionOnArray(values, 4);
        cidade.setTextContent(StringUtils.isNotEmpty(dsCidade) ? dsCidade : Util.getMunicipioByCodigoIBGE(Integer.parseInt(codigoCidade)));

        final Element estado = document.createElement("uf");
        estado.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 5));

        final Element pais = document.createElement("pais");
        pais.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 13));

        // Positions 7, 8 and 10 to 12 are not read. Children are appended in this array's order.
        for (final Element element : new Element[]{endereco, numero, complemento, bairro, cep, cidade, estado, pais}) {
            parent.appendChild(element);
            extendedParent.appendChild(extendedDocument.importNode(element, true));
        }

        return new Node[]{parent, extendedParent};
    }

}
