/*
 * Builds the taker's address elements for an RPS record from a positional string array, writing
 * each element into doc and a deep-imported copy into otherDoc so the two trees stay in step.
 * Positions 0–4 and 6–9 feed street, number, complement, district, city, postcode, street type,
 * district type and city description. A blank or missing position leaves its element empty rather
 * than omitting it. The city code is converted before output, and a foreign-taker flag found in
 * otherDoc then overrides city and postcode. Elements are appended in a fixed order that differs
 * from the order they are built in.
 */
package com.evbenix.nfse.ub.typefactory.documento.types.rps;

import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;
import org.apache.xpath.XPathAPI;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Tipo java que representa o tipo de dados xsd
 * tcEndereco.
 *
 */
public class TcEndereco implements DependentType {

    private static Logger logger = Logger.getLogger(TcEndereco.class);

    /**
     * value must hold at least one element, since position 0 is read without a length check; every
     * other position is guarded by value.length.
     */
    public Node[] genNodes(Node parent, Node otherParent, Document doc, Document otherDoc, String ... value) {

        final Element logradouro = doc.createElement("LogradouroTomador");
        if ( value[0] != null && !value[0].equals("")) {
            logradouro.setTextContent(value[0]);
        }

        //TODO: tratar numero e complemento nulos.
        final Element numero = doc.createElement("NumeroEnderecoTomador");
        if ( value.length > 1 && value[1] != null && !value[1].equals("")) {
            numero.setTextContent(value[1]);
        }
        final Element complemento = doc.createElement("ComplementoEnderecoTomador");
        if ( value.length > 2 && value[2] != null && !value[2].equals("")) {
            complemento.setTextContent(value[2]);
        }
        final Element bairro = doc.createElement("BairroTomador");
        if ( value.length > 3 && value[3] != null && !value[3].equals("")) {
            bairro.setTextContent(value[3]);
        }
        final Element cidade = doc.createElement("CidadeTomador");
        // A non-numeric city code makes Integer.parseInt throw NumberFormatException, which is not
        // caught here, so the method exits before anything is appended to either parent.
        if ( value.length > 4 && value[4] != null && !value[4].equals("")) {
            // Converte o codigo IBGE da cidade para o codigo SIAFI
            cidade.setTextContent(String.valueOf(Util.deParaCodigoCidades(Integer.parseInt(value[4]), "IBGE", "SIAFI")));
        }
        final Element cep = doc.createElement("CEPTomador");
        if ( value.length > 6 && value[6] != null && !value[6].equals("")) {
            cep.setTextContent(value[6]);
        }

        final Element tipoLogradouro = doc.createElement("TipoLogradouroTomador");
        if ( value.length > 7 && value[7] != null && !value[7].equals("")) {
            tipoLogradouro.setTextContent(value[7]);
        }

        final Element tipoBairro = doc.createElement("TipoBairroTomador");
        if ( value.length > 8 && value[8] != null && !value[8].equals("")) {
            tipoBairro.setTextContent(value[8]);
        }
        final Element cidadeDescricao = doc.createElement("CidadeTomadorDescricao");
        if ( value.length > 9 && value[9] != null && !value[9].equals("")) {
            cidadeDescricao.setTextContent(value[9]);
        }
        /*
		 * Tomador estrangeiro: manda Cidade 0009999 e CEP 99999999
		 */
        try {

            // The flag is searched anywhere below the root of otherDoc, not in doc. Only the exact
            // text "1" triggers the override, so "0" or a missing node keeps the converted city
            // and the given postcode.
            final org.w3c.dom.Node estrangeiro = XPathAPI.selectSingleNode(otherDoc, "*//TomadorEstrangeiro");

            if ( estrangeiro != null && "1".equals(estrangeiro.getTextContent())) {
                cidade.setTextContent("0009999");
                cep.setTextContent("99999999");
            }

        } catch (TransformerException e) {
            // An XPath failure is only logged; the address is still emitted with the values
            // already set.
            logger.error(e, e.getCause());
        }

        //TODO Emendar o ComplementoEnderecoTomador se nao tiver preenchido?
        parent.appendChild(tipoLogradouro);
        // The imports run only after all text, including the foreign-taker override, has been set,
        // because importNode copies the node as it is at that moment. Each doc element and its
        // copy are appended in the same sequence, which fixes the element order in both outputs.
        otherParent.appendChild(otherDoc.importNode(tipoLogradouro, true));

        parent.appendChild(logradouro);
        otherParent.appendChild(otherDoc.importNode(logradouro, true));
        parent.appendChild(numero);
        otherParent.appendChild(otherDoc.importNode(numero, true));
        parent.appendChild(complemento);
        otherParent.appendChild(otherDoc.importNode(complemento, true));

        parent.appendChild(tipoBairro);
        otherParent.appendChild(otherDoc.importNode(tipoBairro, true));

        parent.appendChild(bairro);
        otherParent.appendChild(otherDoc.importNode(bairro, true));
        parent.appendChild(cidade);
        otherParent.appendChild(otherDoc.importNode(cidade, true));
        parent.appendChild(cidadeDescricao);
        otherParent.appendChild(otherDoc.importNode(cidadeDescricao, true));
        parent.appendChild(cep);
        otherParent.appendChild(otherDoc.importNode(cep, true));


        // Returns the same two parent nodes it received, now holding the address children.
        return new Node[] { parent, otherParent };
    }

    public boolean isChildOf(Node parent) {
        return "RPS".equals(parent.getNodeName());
    }

}
