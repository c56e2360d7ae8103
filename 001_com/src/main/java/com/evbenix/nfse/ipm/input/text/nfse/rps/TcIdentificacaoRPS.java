/*
 * Writes the RPS number and series from the B record into the extended document's nf only; the
 * main document and parent are not changed. The number is zero-padded to 15 digits and the series
 * is copied as given. Each logs an error when missing or too long.
 */
package com.evbenix.nfse.ipm.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoRPS implements DependentType {

    private static NumberFormat NUMBER_FORMAT_15 = new DecimalFormat("000000000000000");
    private static final Logger LOGGER = Logger.getLogger(TcIdentificacaoRPS.class);

    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
            String... values) {

        // numero do RPS
        Element numero = document.createElement("numero");
        // For example, "123" becomes "000000000000123". The pattern sets only a minimum width, so
        // a longer number keeps all its digits. A non-numeric value, or one beyond the long range,
        // makes parseLong throw, and nothing catches it here.
        if (values.length > 0 && (values[0] != null && !values[0].equals(""))) {
            // The number is parsed as a long before padding. The 15-character check only logs.
            numero.setTextContent(NUMBER_FORMAT_15.format(Long.parseLong(values[0])));
            if (values[0].length() > 15) {
                LOGGER.error("Padrao IPM -  Numero do RPS(Registro B/Numero)possui mais de 15 caracateres, nao esta de acordo com o padrao Ipm!");
            }
        } else {

            LOGGER.error("Padrao IPM - Numero do RPS(Registro B/Numero) não foi informado ou nao esta de acordo com o padrao Ipm!");
        }

        extendedParent.appendChild(extendedDocument.importNode(numero, true));

        // serie do RPS
        Element serie = document.createElement("serie");
        // The series check uses isEmpty and no trim, so " " counts as given. It is logged when it
        // exceeds 5 characters.
        if (values.length > 1 && (values[1] != null && !values[1].isEmpty())) {
            serie.setTextContent(values[1]);
            if (values[1].length() > 5) {
                LOGGER.error("Padrao IPM -  Serie do RPS(Registro B/Serie)possui mais de 5 caracateres, nao esta de acordo com o padrao Ipm!");
            }
        } else {
            LOGGER.error("Padrao IPM - Serie do RPS(Registro B/Serie) não foi informada!");
        }

        extendedParent.appendChild(extendedDocument.importNode(serie, true));
        return new Node[]{parent, extendedParent};
    }

    public boolean isChildOf(Node node) {
        return "nf".equals(node.getNodeName());
    }
}
