/*
 * Builds a Servico element in the main document from the first five positional values, attaches it
 * under the given parent, then deep-copies it into the extended document. Only the extended copy
 * also receives a Tributacao child taken from values[6], which TcValores later reads back to
 * derive IssRetido. Both nodes are returned, main first.
 */
package com.evbenix.nfse.betha.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType
{

    /**
     * Each optional child is written only when its value exists, is non-null and is not blank
     * after trimming, but the text stored is the untrimmed value. For example, values {"1.01", "
     * ", null, "Consulting"} yields only ItemListaServico and Discriminacao.
     */
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values)
    {
        Node servico = document.createElement("Servico");

        if(values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()){
            Node itemListaServico = document.createElement("ItemListaServico");
            itemListaServico.setTextContent(values[0]);
            servico.appendChild(itemListaServico);
        }

        if(values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()){
            Node codigoCnae = document.createElement("CodigoCnae");
            codigoCnae.setTextContent(values[1]);
            servico.appendChild(codigoCnae);
        }

        if(values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty()){
            Node codigoTributacaoMunicipio = document.createElement("CodigoTributacaoMunicipio");
            codigoTributacaoMunicipio.setTextContent(values[2]);
            servico.appendChild(codigoTributacaoMunicipio);
        }

        if(values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()){
            Node discriminacao = document.createElement("Discriminacao");
            discriminacao.setTextContent(values[3]);
            servico.appendChild(discriminacao);
        }
        
        if(values != null && values.length > 4 && values[4] != null && !values[4].trim().isEmpty()){
            Node codigoMunicipio = document.createElement("CodigoMunicipio");
            codigoMunicipio.setTextContent(values[4]);
            servico.appendChild(codigoMunicipio);
        }
        
        parent.appendChild(servico);
        // importNode copies the subtree as it is at this moment, so every child meant for both
        // documents must be added before this line; anything added to servico afterwards reaches
        // only the main document.
        Node servicoEx = extendedDocument.importNode(servico, true);
        
        if(values != null && values.length > 6 && values[6] != null && !values[6].trim().isEmpty()){
            Node tributacao = extendedDocument.createElement("Tributacao");
            tributacao.setTextContent(values[6]);
            servicoEx.appendChild(tributacao);
        }
        
        extendedParent.appendChild(servicoEx);
        
        return new Node[]{servico, servicoEx};
    }

    public boolean isChildOf(Node node)
    {
        return "InfRps".equals(node.getNodeName());
    }
        
}
