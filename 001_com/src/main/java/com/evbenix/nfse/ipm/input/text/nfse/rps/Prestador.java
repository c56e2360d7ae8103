/*
 * Builds the prestador element of the IPM NFS-e XML from the L record, and writes only "L|" when
 * exported. genNodes first reduces the CNPJ to 14 digits. It then uses that number to look up the
 * emitente through the DAO factory and takes its municipality code, or "0000000" when none is
 * found, converting it with Util.deParaCodigoCidades from IBGE to TOM. The element is returned
 * together with a deep copy imported into the extended document. isChildOf ties the element to
 * nfse, and insertBefore picks the node it should precede.
 */
package com.evbenix.nfse.ipm.input.text.nfse.rps;

import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.ExportType;
import com.evbenix.sped.input.text.types.intf.FixedPositionNode;
import com.evbenix.sped.model.Emitente;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 *
 * Representa o tipo <code>(L)Prestador</code>.
 *
 */
public class Prestador implements AbstractType, ExportType, FixedPositionNode {

    private static final Logger LOGGER = Logger.getLogger(Prestador.class);

    private static NumberFormat NUMBER_FORMAT_14 = new DecimalFormat("00000000000000");

    public Node[] genNodes(Document document, Document extendedDocument, String... values) {
        Element prestador = document.createElement("prestador");


        //cnpj
        Element cpfcnpj = document.createElement("cpfcnpj");
        // Index 0 loses '.', '-' and '/' and is then zero-padded. For example, "12.345/0001-95"
        // becomes "12345000195" and then "00012345000195". Any other character left over makes
        // Long.parseLong throw, and nothing catches that here.
        if (values.length > 0 && (values[0] != null && !values[0].equals(""))) {
            String cnpjSemFormatacao = values[0].replaceAll("\\.", "").replaceAll("-", "").replaceAll("/", "").trim();
            cpfcnpj.setTextContent(NUMBER_FORMAT_14.format(Long.parseLong(cnpjSemFormatacao)));
        } else {
            LOGGER.error("Padrao IPM - Cnpj do Prestador (L/Cnpj) nao foi informado!");
        }
        prestador.appendChild(cpfcnpj);



        //cidade
        EmitenteDAO emitenteDao = AbstractDAOFactory.getFactory().getEmitenteDAO();

        Emitente emitente = null;
        // With no CNPJ the text is empty, so the lookup is skipped and cidade falls back to
        // "0000000". A failing lookup is only logged and ends in the same fallback.
        if (!cpfcnpj.getTextContent().isEmpty()) {
            String cnpjPrestador = cpfcnpj.getTextContent();
            try {
                emitente = emitenteDao.getEmitenteByCNPJ(Long.parseLong(cnpjPrestador));
            } catch (Exception e) {
                LOGGER.error(e);
            }
        }

        Element cidade = document.createElement("cidade");

        if (emitente != null) {
            cidade.setTextContent(String.valueOf(emitente.getCodigoMunicipio()));
        } else {
            cidade.setTextContent("0000000");
        }

        // The fallback "0000000" parses to 0 before it is passed to the conversion.
        cidade.setTextContent(String.valueOf(Util.deParaCodigoCidades(Integer.valueOf(Integer.parseInt(cidade.getTextContent())), "IBGE", "TOM")));
        prestador.appendChild(cidade);


        // The second node belongs to extendedDocument, so each document holds its own prestador.
        return new Node[]{prestador, extendedDocument.importNode(prestador, true)};
    }

    public boolean isChildOf(Node node) {
        return "nfse".equals(node.getNodeName());
    }

    public void export(Node node, StringBuilder sb) {
        // Only the record tag and line break are written; the node's contents are not exported.
        sb.append("L|\r\n");
    }

    public Node insertBefore(Node parentNode) {
        // The first itens among all descendants is chosen. Without one, the parent's first child
        // is used, which is null when the parent is empty.
        Node item = ((Element) parentNode).getElementsByTagName("itens").item(0);
        if (item != null) {
            return item;
        }

        return parentNode.getFirstChild();

    }

}
