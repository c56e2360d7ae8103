/*
 * Builds an IntermediarioServico element under InfRps from positional text values. RazaoSocial
 * comes from index 0, a CPF (index 1) or CNPJ (index 2) goes inside CpfCnpj, and
 * InscricaoMunicipal comes from index 3. The document number is parsed and reformatted by the
 * shared formatters, and a parse failure is only logged. The finished element goes into the main
 * document, and a deep copy is imported into the extended one.
 */
package com.evbenix.nfse.memory.input.text;

import com.evbenix.commons.exceptions.CNPJInvalidoException;
import com.evbenix.commons.exceptions.CPFInvalidoException;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.commons.formatter.CPFFormatter;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoIntermediarioServico implements DependentType {
    private final static Logger LOGGER = Logger.getLogger(TcIdentificacaoIntermediarioServico.class);

    /**
     * {@inheritDoc}
     */
    @Override
    public Node[] genNodes(final Node parent, final Node extendedParent, Document document, Document extendedDocument, String... values) {
        // With null values nothing is built, and the parents are still returned unchanged.
        if (values != null) {
            Element elIntermediarioServico = document.createElement("IntermediarioServico");
            Element elIdentificacaoIntermediario = document.createElement("IdentificacaoIntermediario");
            elIntermediarioServico.appendChild(elIdentificacaoIntermediario);

            // RazaoSocial is appended directly under IntermediarioServico, as a sibling of
            // IdentificacaoIntermediario and not inside it.
            Element elRazaoSocial = TypeUtils.createElement("RazaoSocial", document, values, 0, true);
            elIntermediarioServico.appendChild(elRazaoSocial);
            Node documentoCpfCnpj = null;
            // A non-empty CPF wins, and index 2 is read only when index 1 is missing, null or
            // empty. StringUtils.isNotEmpty counts spaces as content, so "  " still picks Cpf.
            if (values.length > 1 && values[1] != null && StringUtils.isNotEmpty(values[1])) {
                documentoCpfCnpj = document.createElement("Cpf");
                try {
                    // If parsing fails, the error is logged and the Cpf element stays without
                    // text, but it is still attached under CpfCnpj below.
                    documentoCpfCnpj.setTextContent(CPFFormatter.formatCPF(CPFFormatter.parse(values[1])));
                } catch (DOMException e) {
                    LOGGER.error(e.getMessage(), e);
                } catch (CPFInvalidoException e) {
                    LOGGER.error("Erro ao recuperar o cpf do intermediário!", e);
                }
            } else if (values.length > 2 && values[2] != null && StringUtils.isNotEmpty(values[2])) {
                documentoCpfCnpj = document.createElement("Cnpj");
                try {
                    documentoCpfCnpj.setTextContent(CNPJFormatter.formatCNPJ(CNPJFormatter.parse(values[2])));
                } catch (CNPJInvalidoException e) {
                    LOGGER.error("Erro ao recuperar o cnpj do intermediário!", e);
                }
            }
            // CpfCnpj is added only when one of the two numbers was present. It goes under
            // IdentificacaoIntermediario, before InscricaoMunicipal.
            if (documentoCpfCnpj != null) {
                Element elCpfCnpj = document.createElement("CpfCnpj");
                elIdentificacaoIntermediario.appendChild(elCpfCnpj);
                elCpfCnpj.appendChild(documentoCpfCnpj);
            }

            Element elInscricaoMunicipal = TypeUtils.createElement("InscricaoMunicipal", document, values, 3);
            if (elInscricaoMunicipal != null) {
                elIdentificacaoIntermediario.appendChild(elInscricaoMunicipal);
            }
            parent.appendChild(elIntermediarioServico);
            extendedParent.appendChild(extendedDocument.importNode(elIntermediarioServico, true));
        }
        return new Node[] { parent, extendedParent };
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isChildOf(final Node node) {
        return "InfRps".equals(node.getNodeName());
    }

}
