/*
 * Inserts the substituted RPS and NFS-e data (series, RPS number, NFS-e number and issue date)
 * into an RPS record in both trees, placing each element before that tree's Operacao element.
 * Because each one is inserted in front of the same reference node, they keep the order in which
 * they are created, all ahead of Operacao.
 */
package com.evbenix.nfse.ub.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.TextToXmlTransformer;
import com.evbenix.sped.input.text.types.intf.DependentType;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Tipo java para o dado xsd
 * tcRPSSubstituido
 *
 */
public class TcRpsSubstituido implements DependentType {

    private static final Logger LOGGER = Logger.getLogger(TextToXmlTransformer.class);

    public Node[] genNodes(Node parent, Node otherParent, Document doc, Document otherDoc, String... value) {

        // Os dados da nota substituida sao inseridos antes de Operacao
        try {

            // If a parent has no Operacao child, the XPath result is null, and insertBefore with a
            // null reference appends at the end instead, as standard DOM defines.
            final org.w3c.dom.Node operacao = XPathAPI.selectSingleNode(parent, "Operacao");
            final org.w3c.dom.Node otherOperacao = XPathAPI.selectSingleNode(otherParent, "Operacao");
            //SERIE
            Element serie = doc.createElement("SerieRPSSubstituido");
            if ( value.length > 1 && value[1] != null && !value[1].equals("")) {
                serie.setTextContent(value[1]);
            }
            parent.insertBefore(serie, operacao);
            otherParent.insertBefore(otherDoc.importNode(serie, true), otherOperacao);
            //NUMERO RPS
            Element numeroRps = doc.createElement("NumeroRPSSubstituido");
            // value[0] is read without a length check, so value must hold at least one element;
            // the series comes from value[1], not value[0].
            if ( value[0] != null && !value[0].equals("")) {
                numeroRps.setTextContent(value[0]);
            }
            parent.insertBefore(numeroRps, operacao);
            otherParent.insertBefore(otherDoc.importNode(numeroRps, true), otherOperacao);
            //NUMERO NFS-E
            Element numeroNfs = doc.createElement("NumeroNFSeSubstituida");
            if ( value.length > 3 && value[3] != null && !value[3].equals("")) {
                numeroNfs.setTextContent(value[3]);
            }
            parent.insertBefore(numeroNfs, operacao);
            otherParent.insertBefore(otherDoc.importNode(numeroNfs, true), otherOperacao);
            //DATA
            Element data = doc.createElement("DataEmissaoNFSeSubstituida");
            if ( value.length > 4 && value[4] != null && !value[4].equals("")) {
                data.setTextContent(value[4]);
            } else {
                // A blank or missing date becomes the placeholder "1900-01-01", so this element is
                // never empty.
                data.setTextContent("1900-01-01");
            }
            parent.insertBefore(data, operacao);
            otherParent.insertBefore(otherDoc.importNode(data, true), otherOperacao);
        } catch (TransformerException e) {
            // Both lookups run before any insert, so on an XPath failure nothing has been inserted
            // and the parents are returned unchanged.
            LOGGER.error(e.getMessage(), e);
        }

        return new Node[] { parent, otherParent };

    }

    public boolean isChildOf(Node parent) {
        return "RPS".equals(parent.getNodeName());
    }

}
