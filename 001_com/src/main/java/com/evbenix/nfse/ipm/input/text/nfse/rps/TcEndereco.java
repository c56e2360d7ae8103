/*
 * Adds the tomador address from the N record to an existing tomador element in both documents, and
 * adjusts it for a foreign tomador. Values are read by fixed index and checked against the IPM
 * length limits; a breach is only logged. Missing values leave empty elements that are still
 * appended. Before appending, the code scans tomador's direct children for tipo, estado and pais,
 * which must already be there. When tipo is "E" it rewrites estado and pais and fills an empty
 * city. The address elements then go to the end of tomador, logradouro first, which TcContato
 * relies on to place the e-mail.
 */
package com.evbenix.nfse.ipm.input.text.nfse.rps;

import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Representa o tipo <code>tcEndereco</code>.
 *
 */
public class TcEndereco implements DependentType {

    private static final Logger LOGGER = Logger.getLogger(TcEndereco.class);

    public boolean isChildOf(Node node) {
        return "tomador".equals(node.getNodeName());
    }

    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
            String... values) {
        //endereço logradouro
        Element logradouro = document.createElement("logradouro");
        // The limits are: index 0 logradouro up to 70, index 1 number up to 8, index 2 complement
        // up to 50, and index 3 bairro up to 30. These values are copied without trimming.
        if (values.length > 0 && (values[0] != null && !values[0].equals(""))) {
            logradouro.setTextContent(values[0]);
            if (values[0].length() > 70) {
                LOGGER.error("Padrao IPM - Logradouro do Tomador (N/LogradouroTomador) possui mais de 70 caracteres, nao esta de acordo com o padrao Ipm!");
            }
        } else {
            LOGGER.debug("Padrao IPM - Logradouro do Tomador (N/LogradouroTomador) nao foi informado!");
        }

        //endereço número
        Element numero_residencia = document.createElement("numero_residencia");
        if (values.length > 1 && (values[1] != null && !values[1].equals(""))) {
            numero_residencia.setTextContent(values[1]);
            if (values[1].length() > 8) {
                LOGGER.error("Padrao IPM - Numero do Endereco (N/Numero) possui mais de 8 caracateres, nao esta de acordo com o padrao Ipm!");
            }
        } else {
            LOGGER.debug("Padrao IPM - Numero do Endereco (N/Numero) nao foi informado!");
        }

        //endereço complemento
        Element complemento = document.createElement("complemento");
        if (values.length > 2 && (values[2] != null && !values[2].equals(""))) {
            complemento.setTextContent(values[2]);
            if (values[2].length() > 50) {
                LOGGER.error("Padrao IPM - Complemento do Endereco (N/Complemento) possui mais de 50 caracateres, nao esta de acordo com o padrao Ipm!");
            }
        } else {
            LOGGER.debug("Padrao IPM - Complemento do Endereco (N/Complemento) nao foi informado!");
        }

        //endereço bairro
        Element bairro = document.createElement("bairro");
        if (values.length > 3 && (values[3] != null && !values[3].equals(""))) {
            bairro.setTextContent(values[3]);
            if (values[3].length() > 30) {
                LOGGER.error("Padrao IPM - Bairro do endereco (N/Bairro) possui mais de 30 caracateres, nao esta de acordo com o padrao Ipm!");
            }
        } else {
            LOGGER.debug("Padrao IPM - Bairro do endereco (N/Bairro) nao foi informado!");
        }

        //endereço cidade
        Element cidade = document.createElement("cidade");
        // Index 4 must be all digits, because Integer.parseInt throws otherwise and nothing
        // catches it here. The converted code is written, not the input, while the 7-character
        // check looks at the raw input.
        if (values.length > 4 && (values[4] != null && !values[4].equals(""))) {
            //De para para cidades do IBGE
            cidade.setTextContent(String.valueOf(Util.deParaCodigoCidades(Integer.valueOf(Integer.parseInt(values[4])), "IBGE", "TOM")));
            if (values[4].length() != 7) {
                LOGGER.error("Padrao IPM - Codigo do Municipio do Tomador (N/CodigoMunicipio) informado nao e um codigo ibge de municipio valido, nao esta de acordo com o padrao Ipm!");
            }
        } else {
            LOGGER.debug("Padrao IPM - Codigo do Municipio do Tomador (N/CodigoMunicipio) nao foi informado!");
        }

        //endereço cep
        Element cep = document.createElement("cep");
        // Index 6 loses '.', '-' and '/', so "89.010-000" becomes "89010000", which is 8
        // characters and within the limit. Indexes 5 and 7 to 9 are not read by this type.
        if (values.length > 6 && (values[6] != null && !values[6].equals(""))) {
            String textoCep = values[6];
            textoCep = textoCep.replaceAll("\\.", "").replaceAll("-", "").replaceAll("/", "").trim();
            cep.setTextContent(textoCep);
            if (textoCep.length() > 8) {
                LOGGER.error("Padrao IPM - Cep do Tomador (N/CepTomador) possui mais de 8 caracateres, nao esta de acordo com o padrao Ipm!");
            }
        } else {
            LOGGER.debug("Padrao IPM - Cep do Tomador (N/CepTomador) nao foi informado!");
        }



        //ponto de referencia
        Element ponto_referencia = document.createElement("ponto_referencia");
        // Index 10 is the reference point, limited to 100 characters.
        if (values.length > 10 && (values[10] != null && !values[10].equals(""))) {
            ponto_referencia.setTextContent(values[10]);
            if (values[10].length() > 100) {
                LOGGER.error("Padrao IPM - Ponto de referencia (N/PontodeReferencia) possui mais de 100 caracateres, nao esta de acordo com o padrao Ipm!");
            }
        } else {
            LOGGER.debug("Padrao IPM - Ponto de referencia (N/PontodeReferencia) nao foi informado!");
        }

        //tratamento tomador Exterior
        NodeList nodes = parent.getChildNodes();
        Node tipo = null;
        Node estado = null;
        Node pais = null;
        // Only direct children are scanned. When several share a name, the last one found is kept.
        for (int i = 0; i < nodes.getLength(); i++) {

            if (nodes.item(i).getNodeName().equals("tipo")) {
                tipo = nodes.item(i);
            }
            if (nodes.item(i).getNodeName().equals("estado")) {
                estado = nodes.item(i);
            }
            if (nodes.item(i).getNodeName().equals("pais")) {
                pais = nodes.item(i);
            }
        }
        // A foreign tomador needs estado to exist already, and pais too when index 11 is filled,
        // because setTextContent is called on them directly. estado becomes "EX" and an empty
        // cidade becomes "99999". A non-blank index 11 replaces pais; otherwise pais keeps its
        // text.
        if (tipo != null && tipo.getTextContent().equals("E")) {
            estado.setTextContent("EX");
            if (cidade == null || cidade.getTextContent().trim().isEmpty()) {
                cidade.setTextContent("99999");
            }
            if (values != null) {
                if (values.length > 11 && values[11] != null && !values[11].trim().isEmpty()) {
                    pais.setTextContent(values[11]);
                }
            }
        }

        //fim tratamento tomador Exterior


        parent.appendChild(logradouro);
        parent.appendChild(numero_residencia);
        parent.appendChild(complemento);
        parent.appendChild(ponto_referencia);
        parent.appendChild(bairro);
        parent.appendChild(cidade);
        parent.appendChild(cep);


        // The extended tomador gets deep copies in the same order, from logradouro through cep.
        // They are taken after the foreign-tomador changes, so they hold the final values.
        extendedParent.appendChild(extendedDocument.importNode(logradouro, true));
        extendedParent.appendChild(extendedDocument.importNode(numero_residencia, true));
        extendedParent.appendChild(extendedDocument.importNode(complemento, true));
        extendedParent.appendChild(extendedDocument.importNode(ponto_referencia, true));
        extendedParent.appendChild(extendedDocument.importNode(bairro, true));
        extendedParent.appendChild(extendedDocument.importNode(cidade, true));
        extendedParent.appendChild(extendedDocument.importNode(cep, true));
        return new Node[]{parent, extendedParent};
    }
}
