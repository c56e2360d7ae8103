/*
 * Builds a tomador element, named Tomador by default, holding IdentificacaoTomador with the
 * formatted CPF or CNPJ and an optional municipal registration, plus an optional RazaoSocial. It
 * appends the element to the main parent and a deep copy to the extended parent. Two further
 * values, for a foreign and an unidentified tomador, are added only to the extended copy. Unlike
 * the other dependent types here, it returns the new element pair rather than the parents it
 * received.
 */
package com.evbenix.nfse.portalfacil2.input.text;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.commons.formatter.CPFFormatter;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class _TcIdentificacaoTomador implements DependentType {

    /**
     * Logs formatter failures; the build goes on after logging.
     */
    private static Logger LOGGER = Logger.getLogger(_TcIdentificacaoTomador.class);

    private final String parentNodeName;
    private final String tomadorNodeName;
    /**
     * When true, the Cpf or Cnpj sits inside a CpfCnpj group; when false, it sits directly under
     * IdentificacaoTomador.
     */
    private final boolean useTagGroupCpfCnpj;

    /**
     * Defaults: attaches under InfDeclaracaoPrestacaoServico, names the element Tomador and groups
     * the document under CpfCnpj.
     */
    public _TcIdentificacaoTomador() {
        this.parentNodeName = "InfDeclaracaoPrestacaoServico";
        this.tomadorNodeName = "Tomador";
        this.useTagGroupCpfCnpj = true;
    }

    public _TcIdentificacaoTomador(String parentNodeName, String tomadorNodeName, boolean useTagGroupCpfCnpj) {
        this.parentNodeName = parentNodeName;
        this.tomadorNodeName = tomadorNodeName;
        this.useTagGroupCpfCnpj = useTagGroupCpfCnpj;
    }

    public _TcIdentificacaoTomador(String parentNodeName, String tomadorNodeName) {
        this.parentNodeName = parentNodeName;
        this.tomadorNodeName = tomadorNodeName;
        this.useTagGroupCpfCnpj = true;
    }

    @Override
    public Node[] genNodes(Node parent, Node extendedParent, Document document,
                           Document extendedDocument, String... values) {

        Element elTomadorServico = document.createElement(tomadorNodeName);

        Element elIdentificacaoTomador = document.createElement("IdentificacaoTomador");
        elTomadorServico.appendChild(elIdentificacaoTomador);

        Node documentoCpfCnpj = null;

        // A non-blank CPF at index 0 wins; index 1 is read as a CNPJ only when index 0 is blank,
        // so at most one of the two is produced.
        if ((values != null) && (values.length > 0) && (values[0] != null) && !values[0].trim().isEmpty()) {
            documentoCpfCnpj = document.createElement("Cpf");
            try {
                // On a parse or format error the exception is logged and the element is still
                // attached below, with no text.
                documentoCpfCnpj.setTextContent(CPFFormatter.formatCPF(CPFFormatter.parse(values[0])));
            } catch (Exception e) {
                LOGGER.error("Erro ao recuperar o cpf do tomador!", e);
            }

        } else if ((values != null) && (values.length > 1) && (values[1] != null) && !values[1].trim().isEmpty()) {
            documentoCpfCnpj = document.createElement("Cnpj");
            try {
                documentoCpfCnpj.setTextContent(CNPJFormatter.formatCNPJ(CNPJFormatter.parse(values[1])));
            } catch (Exception e) {
                LOGGER.error("Erro ao recuperar o cnpj do tomador!", e);
            }
        }

        if (useTagGroupCpfCnpj) {

            // The group is added even when neither CPF nor CNPJ was given, leaving an empty
            // CpfCnpj.
            Element elCpfCnpj = document.createElement("CpfCnpj");
            if (documentoCpfCnpj != null) {
                elCpfCnpj.appendChild(documentoCpfCnpj);
            }

            elIdentificacaoTomador.appendChild(elCpfCnpj);
        } else if (documentoCpfCnpj != null) {
            elIdentificacaoTomador.appendChild(documentoCpfCnpj);
        }

        if ((values != null) && (values.length > 2) && (values[2] != null) && !values[2].trim().isEmpty()) {
            Element elInscricaoMunicipal = document.createElement("InscricaoMunicipal");
            elInscricaoMunicipal.setTextContent(values[2]);
            elIdentificacaoTomador.appendChild(elInscricaoMunicipal);
        }


        // RazaoSocial goes under the tomador element, beside IdentificacaoTomador rather than
        // inside it; indices 4 to 7 are not read here.
        if ((values != null) && (values.length > 3) && (values[3] != null) && !values[3].trim().isEmpty()) {
            Element elRazaoSocial = document.createElement("RazaoSocial");
            elRazaoSocial.setTextContent(values[3]);
            elTomadorServico.appendChild(elRazaoSocial);
        }

        parent.appendChild(elTomadorServico);

        Node elTomadorServicoEx = extendedDocument.importNode(elTomadorServico, true);

        extendedParent.appendChild(elTomadorServicoEx);

        // These are added after the import, so TomadorEstrangeiro and TomadorNaoIdentificado exist
        // only in the extended document.
        if ((values != null) && (values.length > 8) && (values[8] != null) && !values[8].trim().isEmpty()) {
            Element elTomadorEstrangeiro = extendedDocument.createElement("TomadorEstrangeiro");
            elTomadorEstrangeiro.setTextContent(values[8]);

            elTomadorServicoEx.appendChild(elTomadorEstrangeiro);
        }

        if ((values != null) && (values.length > 9) && (values[9] != null) && !values[9].trim().isEmpty()) {
            Element elTomadorNaoIdentificado = extendedDocument.createElement("TomadorNaoIdentificado");
            elTomadorNaoIdentificado.setTextContent(values[9]);

            elTomadorServicoEx.appendChild(elTomadorNaoIdentificado);
        }

        return new Node[]{elTomadorServico, elTomadorServicoEx};
    }

    @Override
    public boolean isChildOf(Node node) {
        return parentNodeName.equals(node.getNodeName());
    }
}
