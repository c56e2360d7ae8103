/*
 * Builds the RPS number, series and type elements in the primary document, imports a copy of each
 * into the auxiliary document and appends them under the two given parents. Both parents are then
 * returned in that order.
 */
package com.evbenix.nfse.saoluis.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RPS implements DependentType
{

    @Override
    public Node[] genNodes(Node addOnNf, Node addOnAuxNf, Document nfseDoc,
            Document auxNfseDoc, String... properties)
    {

        Element rpsNumero = nfseDoc.createElement("NumeroRPS");

        // Indexes 0 and 1 must exist in properties; a null number leaves NumeroRPS empty in both
        // documents.
        if (properties[0] != null)
        {
            rpsNumero.setTextContent(properties[0]);
        }

        addOnNf.appendChild(rpsNumero);
        addOnAuxNf.appendChild(auxNfseDoc.importNode(rpsNumero, true));

        Node rpsSerie = nfseDoc.createElement("SerieRPS");
        rpsSerie.setTextContent("NF");
        addOnNf.appendChild(rpsSerie);
        // The copy is taken after the primary gets "NF", so only the auxiliary series changes:
        // properties[1]="A" gives NF in nfseDoc and A in auxNfseDoc.
        rpsSerie = auxNfseDoc.importNode(rpsSerie, true);

        if (properties[1] != null && !"NF".equalsIgnoreCase(properties[1]))
        {
            rpsSerie.setTextContent(properties[1]);
        }

        addOnAuxNf.appendChild(rpsSerie);

        Element rpsTipo = nfseDoc.createElement("TipoRPS");
        rpsTipo.setTextContent("RPS");
        // Type is optional and defaults to "RPS"; a value of "1" also maps to "RPS", and other
        // values are used trimmed, e.g. " 2 " becomes "2".
        if (properties.length > 2 && properties[2] != null && !properties[2].equals(""))
        {
            String tipo = properties[2].trim();

            if (tipo.equals("1")) tipo = "RPS"; // tipo 1 = RPS

            rpsTipo.setTextContent(tipo);
        }
        addOnNf.appendChild(rpsTipo);
        addOnAuxNf.appendChild(auxNfseDoc.importNode(rpsTipo, true));

        return new Node[] { addOnNf , addOnAuxNf };
    }

    @Override
    public boolean isChildOf(Node parent)
    {
        return (parent.getNodeName().equals("RPS"));
    }

}
