/*
 * Adds the service-location and tax-collection elements Incidencia, Recolhimento, Uf and Municipio
 * to Nota for this municipality. Each is appended to both the main and the extended parent.
 * Position 13 holds the incidence municipality code and position 6 the tributacao flag. The code
 * is also used to look up the municipality whose state abbreviation and name fill Uf and
 * Municipio.
 */
package com.evbenix.nfse.tributosmunicipais.input.text.nfse.rps;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.model.Municipio;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Extensão Tributos Municipais
 */
public class TcDadosServico implements DependentType {

    @Override
    public boolean isChildOf(Node node) {
        return "Nota".equals(node.getNodeName());
    }

    @Override
    public Node[] genNodes(final Node parent, final Node extendedParent, final Document document,
            final Document extendedDocument, final String... values) {

        final Element incidencia = document.createElement("Incidencia");
        final String codigoMunicipioIncidencia = XMLUtils.getValueOfPositionOnArray(values, 13);

        // The default text is the code with a prefix, e.g. code 12345 gives INCIDENCIA_12345; the
        // F branch below overwrites it.
        incidencia.setTextContent("INCIDENCIA_" + codigoMunicipioIncidencia);
        parent.appendChild(incidencia);

        final Element recolhimento = document.createElement("Recolhimento");
        final String tributacao = XMLUtils.getValueOfPositionOnArray(values, 6);

        // "F" sets both Incidencia and Recolhimento to "3". "T" sets Recolhimento to "1". Any
        // other value leaves Recolhimento empty. Incidencia is copied into the extended document
        // only now, so both documents carry the same value.
        if (tributacao.equalsIgnoreCase("F")) {
            incidencia.setTextContent("3");
            recolhimento.setTextContent("3");
        } else if (tributacao.equalsIgnoreCase("T")) {
            recolhimento.setTextContent("1");
        }
        extendedParent.appendChild(extendedDocument.importNode(incidencia, true));

        parent.appendChild(recolhimento);
        extendedParent.appendChild(extendedDocument.importNode(recolhimento, true));

        // Position 13 must be numeric, since Integer.valueOf throws otherwise; the returned
        // Municipio and its Uf are read directly below.
        final Municipio municipioIncidencia = AbstractDAOFactory.getFactory().getMunicipioDAO().retornarMunicipioByCodigo(Integer.valueOf(codigoMunicipioIncidencia));

        final Element uf = document.createElement("Uf");
        uf.setTextContent(municipioIncidencia.getUf().getSigla());
        parent.appendChild(uf);
        extendedParent.appendChild(extendedDocument.importNode(uf, true));

        final Element municipio = document.createElement("Municipio");
        municipio.setTextContent(municipioIncidencia.getNome());
        parent.appendChild(municipio);
        extendedParent.appendChild(extendedDocument.importNode(municipio, true));

        return new Node[]{parent, extendedParent};
    }

}
