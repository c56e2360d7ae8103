/*
 * Adds the tomador contact fields (phones, area codes, fax and e-mail) from the O record to an
 * existing tomador element, in both the main and the extended document. Each value is read by
 * fixed index, and phone-type values keep only their digits. A value over the IPM length limit is
 * still written, with an error logged. A missing value leaves its element empty, but the element
 * is still added. The six phone elements go at the end of tomador and the e-mail goes right after
 * logradouro. The returned pair is the parent of each tomador, not the tomador itself.
 */
package com.evbenix.nfse.ipm.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcContato implements DependentType {

    private static final Logger LOGGER = Logger.getLogger(TcContato.class);

    public boolean isChildOf(Node node) {
        return "tomador".equals(node.getNodeName());
    }

    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
            String... values) {
        //fone residencial
        Element fone_residencial = document.createElement("fone_residencial");
        // Index 0 is the home phone. \\D removes every non-digit, so "(47) 3333-4444" becomes
        // "4733334444", and the limit of 18 is checked on those digits.
        if (values.length > 0 && (values[0] != null && !values[0].equals(""))) {
            String textoFoneResidencial = values[0];
            textoFoneResidencial = textoFoneResidencial.replaceAll("\\D", "").trim();
            fone_residencial.setTextContent(textoFoneResidencial);
            if (textoFoneResidencial.length() > 18) {
                LOGGER.error("Padrao IPM - Telefone do Tomador (O/Telefone) possui mais de 18 caracateres, nao esta de acordo com o padrao Ipm!");
            }
        } else {
            LOGGER.debug("Padrao IPM - Telefone do Tomador (O/Telefone) nao foi informado!");
        }

        //email
        Element email = document.createElement("email");
        // Index 1, the e-mail, is copied as given with no stripping; only a length over 100 is
        // reported.
        if (values.length > 1 && (values[1] != null && !values[1].equals(""))) {
            email.setTextContent(values[1]);
            if (values[1].length() > 100) {
                LOGGER.error("Padrao IPM - E-mail do Tomador (O/Email) possui mais de 100 caracateres, nao esta de acordo com o padrao Ipm!");
            }
        } else {
            LOGGER.debug("Padrao IPM - E-mail do Tomador (O/Email) nao foi informado!");
        }

        //DDD_fone residencial
        Element ddd_fone_residencial = document.createElement("ddd_fone_residencial");
        // Indexes 2, 3 and 5 are area codes limited to 4 digits, and indexes 4 and 6 are numbers
        // limited to 18. All are cleaned the same way as index 0.
        if (values.length > 2 && (values[2] != null && !values[2].equals(""))) {
            String textoDddFoneResidencial = values[2];
            textoDddFoneResidencial = textoDddFoneResidencial.replaceAll("\\D", "").trim();
            ddd_fone_residencial.setTextContent(textoDddFoneResidencial);
            if (textoDddFoneResidencial.length() > 4) {
                LOGGER.error("Padrao IPM - DDD do Telefone do Tomador (O/DDDTomador) possui mais de 4 caracateres, nao esta de acordo com o padrao Ipm!");
            }
        } else {
            LOGGER.debug("Padrao IPM - DDD do Telefone do Tomador (O/DDDTomador) nao foi informado!");
        }

        //DDD_fone comercial
        Element ddd_fone_comercial = document.createElement("ddd_fone_comercial");
        if (values.length > 3 && (values[3] != null && !values[3].equals(""))) {
            String textoDddFoneComercial = values[3];
            textoDddFoneComercial = textoDddFoneComercial.replaceAll("\\D", "").trim();
            ddd_fone_comercial.setTextContent(textoDddFoneComercial);
            if (textoDddFoneComercial.length() > 4) {
                LOGGER.error("Padrao IPM - DDD do Telefone Comercial do Tomador (O/DDDTelefoneComercial) possui mais de 4 caracateres, nao esta de acordo com o padrao Ipm!");
            }
        } else {
            LOGGER.debug("Padrao IPM - DDD do Telefone Comercial do Tomador (O/DDDTelefoneComercial) nao foi informado!");
        }

        //fone comercial
        Element fone_comercial = document.createElement("fone_comercial");
        if (values.length > 4 && (values[4] != null && !values[4].equals(""))) {
            String textoFoneComercial = values[4];
            textoFoneComercial = textoFoneComercial.replaceAll("\\D", "").trim();
            fone_comercial.setTextContent(textoFoneComercial);
            if (textoFoneComercial.length() > 18) {
                LOGGER.error("Padrao IPM - Telefone Comercial do Tomador (O/TelefoneComercial) possui mais de 18 caracateres, nao esta de acordo com o padrao Ipm!");
            }
        } else {
            LOGGER.debug("Padrao IPM - Telefone Comercial do Tomador (O/TelefoneComercial) nao foi informado!");
        }


        //DDD Fax
        Element ddd_fax = document.createElement("ddd_fax");
        if (values.length > 5 && (values[5] != null && !values[5].equals(""))) {
            String textoDddFax = values[5];
            textoDddFax = textoDddFax.replaceAll("\\D", "").trim();
            ddd_fax.setTextContent(textoDddFax);
            if (textoDddFax.length() > 4) {
                LOGGER.error("Padrao IPM - DDD do Fax do Tomador (O/DDDFax) possui mais de 4 caracateres, nao esta de acordo com o padrao Ipm!");
            }
        } else {
            LOGGER.debug("Padrao IPM - DDD do Fax do Tomador (O/DDDFax) nao foi informado!");
        }

        //Numero Fax
        Element fone_fax = document.createElement("fone_fax");
        if (values.length > 6 && (values[6] != null && !values[6].equals(""))) {
            String textoFax = values[6];
            textoFax = textoFax.replaceAll("\\D", "").trim();
            fone_fax.setTextContent(textoFax);
            if (textoFax.length() > 18) {
                LOGGER.error("Padrao IPM - Numero do Fax do Tomador (O/TelefoneFax) possui mais de 18 caracateres, nao esta de acordo com o padrao Ipm!");
            }
        } else {
            LOGGER.debug("Padrao IPM - Numero do Fax do Tomador (O/TelefoneFax) nao foi informado!");

        }

        // The appending order differs from the index order: commercial pair, then home pair, then
        // fax pair.
        parent.appendChild(ddd_fone_comercial);
        parent.appendChild(fone_comercial);
        parent.appendChild(ddd_fone_residencial);
        parent.appendChild(fone_residencial);
        parent.appendChild(ddd_fax);
        parent.appendChild(fone_fax);

        // o email vai logo depois do logradouro
        parent.insertBefore(email, ((Element) parent).getElementsByTagName("logradouro").item(0).getNextSibling());
        // Deep copies are imported so the extended tomador gets the same fields in the same order.
        extendedParent.appendChild(extendedDocument.importNode(ddd_fone_comercial, true));
        extendedParent.appendChild(extendedDocument.importNode(fone_comercial, true));
        extendedParent.appendChild(extendedDocument.importNode(ddd_fone_residencial, true));
        extendedParent.appendChild(extendedDocument.importNode(fone_residencial, true));
        extendedParent.appendChild(extendedDocument.importNode(ddd_fax, true));
        extendedParent.appendChild(extendedDocument.importNode(fone_fax, true));
        // getElementsByTagName takes the first logradouro among all descendants. Without one,
        // item(0) is null and the call throws, so TcEndereco must already have built the address
        // in both documents. If logradouro is the last child, its next sibling is null and
        // insertBefore appends the e-mail at the end.
        extendedParent.insertBefore(extendedDocument.importNode(email, true), ((Element) extendedParent).getElementsByTagName("logradouro").item(0).getNextSibling());
        return new Node[]{parent.getParentNode(), extendedParent.getParentNode()};
    }
}
