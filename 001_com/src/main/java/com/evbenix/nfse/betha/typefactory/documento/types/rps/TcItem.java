/*
 * Builds one ITEM element for the extended document only, reading each field from values at the
 * position given by the matching TagK2 constant, and appends a copy under the extended parent. The
 * main document and parent are not touched; parent is only passed back in the result.
 */
package com.evbenix.nfse.betha.typefactory.documento.types.rps;

import com.evbenix.nfse.tag.enums.TagK2;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.ExtendedType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcItem implements DependentType, ExtendedType
{

    /**
     * isChildOf compares this name exactly, so the item is attached only under a node named ITENS,
     * case included.
     */
    private static final String PARENT = "ITENS";


    @Override
    public boolean isChildOf(Node node)
    {
        return PARENT.equals( node.getNodeName() );
    }


    @Override
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values)
    {
        Element elItem = extendedDocument.createElement( "ITEM" );

        Element elDescricaoServico = TypeUtils.createElement( "DescricaoServico", extendedDocument, values, TagK2.DESCRICAO_SERVICO.getIndice(), true );
        Element elItemServico = TypeUtils.createElement( "CodigoItemListaServico", extendedDocument, values, TagK2.CODIGO_ITEM_LISTA_SERVICO.getIndice(), true );
        Element elAliquota = TypeUtils.createElement( "AliquotaItemListaServico", extendedDocument, values, TagK2.ALIQUOTA_ITEM_LISTA_SERVICO.getIndice(), true );
        Element elQuantidade = TypeUtils.createElement( "Quantidade", extendedDocument, values, TagK2.QUANTIDADE.getIndice(), true );
        Element elValorUnitario = TypeUtils.createElement( "ValorUnitario", extendedDocument, values, TagK2.VALOR_UNITARIO.getIndice(), true );
        Element elValorDeducao = TypeUtils.createElement( "ValorDeduzir", extendedDocument, values, TagK2.VALOR_DEDUZIR.getIndice(), true );
        Element elDescontoCondicionado = TypeUtils.createElement( "DescontoCondicionado", extendedDocument, values, TagK2.DESCONTO_CONDICIONADO.getIndice(), true );
        Element elDescontoIncondicionado = TypeUtils.createElement( "DescontoIncondicionado", extendedDocument, values, TagK2.DESCONTO_INCONDICIONADO.getIndice(), true );

        // The array order sets the order of the children inside ITEM.
        Element[] elements = {elDescricaoServico, elItemServico, elAliquota, elQuantidade, elValorUnitario, elValorDeducao, elDescontoCondicionado, elDescontoIncondicionado};

        for(Element element : elements)
        {
            // TypeUtils.createElement can yield null, and those fields are skipped so that ITEM
            // holds only the elements that were produced.
            if(element != null)
            {
                TypeUtils.addElementsToParent(elItem, new Element[]{element});
            }
        }

        // importNode makes a copy even though elItem already belongs to extendedDocument; the copy
        // is what gets attached, while elItem itself stays detached.
        extendedParent.appendChild(extendedDocument.importNode(elItem, true));
        
        return new Node[]{parent, extendedParent};
    }

}
