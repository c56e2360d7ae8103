/*
 * Builds the Servico element of an InfRps record from up to five optional fields. The element is
 * attached to both the main and extended parents, and the pair of new nodes is returned. TcValores
 * accepts a node named Servico as its parent.
 */
package com.evbenix.nfse.notadigital.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType {

    @Override
    public Node[] genNodes(Node registro, Node registroEx, Document doc, Document docEX, String... campos) {
        Node servico = doc.createElement("Servico");

        // Each field is written only when present and not just whitespace, so a short array simply
        // omits later elements. The output order is fixed: ItemListaServico (0), CodigoCnae (1),
        // CodigoTributacaoMunicipio (2), Discriminacao (3), CodigoMunicipio (4). With two fields,
        // only ItemListaServico and CodigoCnae are written.
        if (campos != null && campos.length > 0 && campos[0] != null && !campos[0].trim().isEmpty()) {
            Node itemListaServico = doc.createElement("ItemListaServico"); //$NON-NLS-1$
            itemListaServico.setTextContent(campos[0]);
            servico.appendChild(itemListaServico);
        }

        if (campos != null && campos.length > 1 && campos[1] != null && !campos[1].trim().isEmpty()) {
            Node codigoCnae = doc.createElement("CodigoCnae"); //$NON-NLS-1$
            codigoCnae.setTextContent(campos[1]);
            servico.appendChild(codigoCnae);
        }

        if (campos != null && campos.length > 2 && campos[2] != null && !campos[2].trim().isEmpty()) {
            Node codigoTributacaoMunicipio = doc.createElement("CodigoTributacaoMunicipio"); //$NON-NLS-1$
            codigoTributacaoMunicipio.setTextContent(campos[2]);
            servico.appendChild(codigoTributacaoMunicipio);
        }

        if (campos != null && campos.length > 3 && campos[3] != null && !campos[3].trim().isEmpty()) {
            Node discriminacao = doc.createElement("Discriminacao"); //$NON-NLS-1$
            discriminacao.setTextContent(campos[3]);
            servico.appendChild(discriminacao);
        }

        if (campos != null && campos.length > 4 && campos[4] != null && !campos[4].trim().isEmpty()) {
            Node codigoMunicipio = doc.createElement("CodigoMunicipio"); //$NON-NLS-1$
            codigoMunicipio.setTextContent(campos[4]);
            servico.appendChild(codigoMunicipio);
        }

        // Servico is appended even when it has no children. The extended copy is imported after
        // every child exists, so both trees match.
        registro.appendChild(servico);
        Node servicoEx = docEX.importNode(servico, true);
        registroEx.appendChild(servicoEx);

        return new Node[] { servico, servicoEx };
    }

    @Override
    public boolean isChildOf(Node registro) {
        return "InfRps".equals(registro.getNodeName());
    }

}
