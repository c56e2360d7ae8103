/*
 * Builds the Intermediario block from the TagP fields. It holds an IdentificacaoIntermediario,
 * with a CpfCnpj choice and an optional InscricaoMunicipal, followed by RazaoSocial. The finished
 * element goes to both parents via TypeUtils, and the same two parents are returned so sibling
 * blocks land beside it. The constructors can set the element name and the parent name matched in
 * isChildOf.
 */
package com.evbenix.nfse.abrasf202.input.text;

import com.evbenix.commons.exceptions.CNPJInvalidoException;
import com.evbenix.commons.exceptions.CPFInvalidoException;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.commons.formatter.CPFFormatter;
import com.evbenix.nfse.tag.enums.TagP;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Bloco Intermediario, gerado a partir dos campos da tag P.
 */
public class TcIntermediario implements DependentType {
    private static final Logger LOGGER     = Logger.getLogger(TcIntermediario.class);

    private String              parentName = "InfDeclaracaoPrestacaoServico";
    private String              tagName    = "Intermediario";

    public TcIntermediario() {
        super();
    }

    public TcIntermediario(String parentName) {
        this();
        this.parentName = parentName;
    }

    public TcIntermediario(String parentName, String tagName) {
        this(parentName);
        this.tagName = tagName;
    }

    @Override
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
        Element elIntermediario = document.createElement(tagName);

        Element elIdentificacaoIntermediario = document.createElement("IdentificacaoIntermediario");
        elIntermediario.appendChild(elIdentificacaoIntermediario);

        Element elCpfCnpj = document.createElement("CpfCnpj");
        // CPF takes precedence: Cnpj is looked up only when no Cpf element could be created from
        // the CPF field, so a record with both fields yields just Cpf.
        Node documentoCpfCnpj = TypeUtils.createElement("Cpf", document, values, TagP.CPF.getIndice());
        if (documentoCpfCnpj == null) {
            documentoCpfCnpj = TypeUtils.createElement("Cnpj", document, values, TagP.CNPJ.getIndice());

            if (documentoCpfCnpj != null) {
                try {
                    // Replaces the raw text with the parsed and reformatted CNPJ. If parsing
                    // throws CNPJInvalidoException, the error is logged and the element keeps the
                    // text createElement gave it.
                    documentoCpfCnpj.setTextContent(CNPJFormatter.formatCNPJ(CNPJFormatter.parse(values[TagP.CNPJ.getIndice()])));
                } catch (CNPJInvalidoException e) {
                    LOGGER.error("Erro ao recuperar o cnpj do tomador!", e);
                }
            }
        } else {
            try {
                // Same rewrite for the CPF; an invalid CPF is logged and the element is left as
                // created.
                documentoCpfCnpj.setTextContent(CPFFormatter.formatCPF(CPFFormatter.parse(values[TagP.CPF.getIndice()])));
            } catch (CPFInvalidoException e) {
                LOGGER.error("Erro ao recuperar o cpf do tomador!", e);
            }
        }
        
        // CpfCnpj is attached only when one of the two documents was found, so no empty CpfCnpj
        // wrapper is emitted.
        if (documentoCpfCnpj != null) {
            elCpfCnpj.appendChild(documentoCpfCnpj);
            elIdentificacaoIntermediario.appendChild(elCpfCnpj);
        }
        

        Node elInscricaoMunicipal = TypeUtils.createElement("InscricaoMunicipal", document, values, TagP.INSCRICAO_MUNICIPAL.getIndice());
        if (elInscricaoMunicipal != null) elIdentificacaoIntermediario.appendChild(elInscricaoMunicipal);

        // RazaoSocial is a sibling of IdentificacaoIntermediario directly under the Intermediario
        // element, not inside the identification.
        Node elRazaoSocial = TypeUtils.createElement("RazaoSocial", document, values, TagP.RAZAO_SOCIAL.getIndice(), true);
        elIntermediario.appendChild(elRazaoSocial);

        if (elIntermediario.hasChildNodes()) {
            TypeUtils.addElementToParent(elIntermediario, parent, extendedParent, extendedDocument);
        }

        return new Node[] { parent, extendedParent };
    }

    @Override
    public boolean isChildOf(Node node) {
        return parentName.equals(node.getNodeName());
    }

}
