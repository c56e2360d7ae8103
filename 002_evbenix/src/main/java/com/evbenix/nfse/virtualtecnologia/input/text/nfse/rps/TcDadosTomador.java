/*
 * Builds the Tomador element for record M through the inherited array logic, from the fields Cpf,
 * Cnpj, InscricaoMunicipal and RazaoSocial. It then regroups the identification fields under
 * IdentificacaoTomador, with the document number wrapped in CpfCnpj, and rebuilds the extended
 * copy from the regrouped node. insertBefore returns a reference node inside a given parent:
 * RegimeEspecialTributacao when present, otherwise the first child.
 */
package com.evbenix.nfse.virtualtecnologia.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;
import com.evbenix.sped.input.text.types.intf.FixedPositionNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosTomador extends ArrayAbstractTypeImpl implements FixedPositionNode
{
    private static final String TcDadosTomador_elementName = "Tomador";
    private static final String TcDadosTomador_campos_keyword = "M";

    private static final String TcDadosTomador_RegimeEspecialTributacao_elementName = "RegimeEspecialTributacao";

    public TcDadosTomador()
    {
        super(TcDadosTomador_campos_keyword, TcDadosTomador_elementName, new String[]{"Cpf", "Cnpj", "InscricaoMunicipal", "RazaoSocial"});
    }

    @Override
    public Node[] genNodes(Document document, Document extendedDocument, String... values)
    {
        Node[] result = super.genNodes(document, extendedDocument, values);

        Element node = (Element) result[0];

        // move Cpf/Cnpj e InscricaoMunicipal para dentro de IdentificacaoTomador
        Node cpf = node.getElementsByTagName("Cpf").item(0);
        // Cpf takes precedence. Cnpj is moved only when no Cpf element exists, so a Cnpj that sits
        // alongside a Cpf stays directly under Tomador.
        if (cpf == null) {
            cpf = node.getElementsByTagName("Cnpj").item(0);
        }

        Node inscricaoMunicipal = node.getElementsByTagName("InscricaoMunicipal").item(0);
        if (cpf != null || inscricaoMunicipal != null) {
            Node identificacaoTomador = node.getOwnerDocument().createElement("IdentificacaoTomador");
            // IdentificacaoTomador becomes the first child, ahead of remaining fields such as
            // RazaoSocial.
            node.insertBefore(identificacaoTomador, node.getFirstChild());

            if (cpf != null) {
                cpf.getParentNode().removeChild(cpf);
                Node CpfCnpj = node.getOwnerDocument().createElement("CpfCnpj");
                CpfCnpj.appendChild(cpf);
                identificacaoTomador.appendChild(CpfCnpj);
            }

            if (inscricaoMunicipal != null) {
                inscricaoMunicipal.getParentNode().removeChild(inscricaoMunicipal);
                identificacaoTomador.appendChild(inscricaoMunicipal);
            }

            // The extended result is replaced with a deep copy of the regrouped node, so it
            // matches the main tree. When neither identification field exists, both results from
            // the superclass are returned unchanged.
            result[1] = extendedDocument.importNode(node, true);

            // TomadorEstrangeiro, from index 8, is added only to the extended copy, and only when
            // an identification group was built.
            if (values != null && values.length > 8 && values[8] != null && !values[8].trim().isEmpty()) {
                Element elTomadorEstrangeiro = extendedDocument.createElement("TomadorEstrangeiro");
                elTomadorEstrangeiro.setTextContent(values[8]);
                node = (Element) result[1];
                node.appendChild(elTomadorEstrangeiro);
            }
        }

        return result;
    }

    @Override
    public boolean isChildOf(Node node)
    {
        return "InfDeclaracaoPrestacaoServico".equals(node.getNodeName());
    }

    public Node insertBefore(Node parentNode)
    {
        // getElementsByTagName searches all descendants, so a RegimeEspecialTributacao nested
        // deeper also matches. When there is none, the first child is returned, which is null if
        // parentNode has no children.
        Node item = ((Element) parentNode).getElementsByTagName(TcDadosTomador_RegimeEspecialTributacao_elementName).item(0);
        if (item != null)
            return item;
        return parentNode.getFirstChild();
    }
}
