/*
 * Builds a Valores element of service amounts under Servico, taking each amount from a fixed
 * position in values and emitting it only when it is non-blank. IssRetido is not read from values
 * but derived from the Tributacao element that TcDadosServico placed in the extended document, so
 * this type has to run after that one. The finished Valores is inserted as the first child of the
 * main parent, and a copy as the first child of the extended parent.
 */
package com.evbenix.nfse.betha.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcValores implements DependentType
{

    @Override
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values)
    {
        // Positions map as 0 ValorServicos through 6 ValorCsll, then 8 ValorIss through 15
        // DescontoCondicionado, with IssRetido placed between ValorCsll and ValorIss; children are
        // appended in this code order, whatever order the input has.
        Node valores = document.createElement("Valores");
        
        // Each amount is skipped when missing, null or blank after trimming, but the text written
        // is untrimmed.
        if(values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()){
            Node valorServicos = document.createElement("ValorServicos");
            valorServicos.setTextContent(values[0]);
            valores.appendChild(valorServicos);
        }

        if(values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()){
            Node valorDeducoes = document.createElement("ValorDeducoes");
            valorDeducoes.setTextContent(values[1]);
            valores.appendChild(valorDeducoes);
        }

        if(values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty()){
            Node valorPis = document.createElement("ValorPis");
            valorPis.setTextContent(values[2]);
            valores.appendChild(valorPis);
        }
        
        if(values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()){
            Node valorCofins = document.createElement("ValorCofins");
            valorCofins.setTextContent(values[3]);
            valores.appendChild(valorCofins);
        }
        
        if(values != null && values.length > 4 && values[4] != null && !values[4].trim().isEmpty()){
            Node valorInss = document.createElement("ValorInss");
            valorInss.setTextContent(values[4]);
            valores.appendChild(valorInss);
        }
        
        if(values != null && values.length > 5 && values[5] != null && !values[5].trim().isEmpty()){
            Node valorIr = document.createElement("ValorIr");
            valorIr.setTextContent(values[5]);
            valores.appendChild(valorIr);
        }
        
        if(values != null && values.length > 6 && values[6] != null && !values[6].trim().isEmpty()){
            Node valorCsll = document.createElement("ValorCsll");
            valorCsll.setTextContent(values[6]);
            valores.appendChild(valorCsll);
        }
        
        // Only the first Tributacao in the extended document is used, and getElementsByTagName
        // finds it only once it is attached to that document's tree.
        Node tributacao = extendedDocument.getElementsByTagName("Tributacao").item(0);

        // Without a non-blank Tributacao, IssRetido is omitted from both copies.
        if(tributacao != null && !tributacao.getTextContent().trim().isEmpty()){
            
            Node issRetido = document.createElement("IssRetido");
            
            // Matching is case-insensitive on the untrimmed text: "r" gives 1, "T" gives 2 and
            // "st" gives 3, while any other text such as "X" still adds IssRetido but leaves it
            // empty.
            if(tributacao.getTextContent().equalsIgnoreCase("R")){
                issRetido.setTextContent("1");
            }else if(tributacao.getTextContent().equalsIgnoreCase("T")){
                issRetido.setTextContent("2");
            }else if(tributacao.getTextContent().equalsIgnoreCase("ST")){
                issRetido.setTextContent("3");
            }            

            valores.appendChild(issRetido);
        }
        
        if(values != null && values.length > 8 && values[8] != null && !values[8].trim().isEmpty()){
            Node valorIss = document.createElement("ValorIss");
            valorIss.setTextContent(values[8]);
            valores.appendChild(valorIss);
        }
        
        if(values != null && values.length > 9 && values[9] != null && !values[9].trim().isEmpty()){
            Node valorIssRetido = document.createElement("ValorIssRetido");
            valorIssRetido.setTextContent(values[9]);
            valores.appendChild(valorIssRetido);
        }
        
        if(values != null && values.length > 10 && values[10] != null && !values[10].trim().isEmpty()){
            Node outrasRetencoes = document.createElement("OutrasRetencoes");
            outrasRetencoes.setTextContent(values[10]);
            valores.appendChild(outrasRetencoes);
        }
        
        if(values != null && values.length > 11 && values[11] != null && !values[11].trim().isEmpty()){
            Node baseCalculo = document.createElement("BaseCalculo");
            baseCalculo.setTextContent(values[11]);
            valores.appendChild(baseCalculo);
        }
        
        if(values != null && values.length > 12 && values[12] != null && !values[12].trim().isEmpty()){
            Node aliquota = document.createElement("Aliquota");
            aliquota.setTextContent(values[12]);
            valores.appendChild(aliquota);
        }
        
        if(values != null && values.length > 13 && values[13] != null && !values[13].trim().isEmpty()){
            Node valorLiquidoNfse = document.createElement("ValorLiquidoNfse");
            valorLiquidoNfse.setTextContent(values[13]);
            valores.appendChild(valorLiquidoNfse);
        }
        
        if(values != null && values.length > 14 && values[14] != null && !values[14].trim().isEmpty()){
            Node descontoIncondicionado = document.createElement("DescontoIncondicionado");
            descontoIncondicionado.setTextContent(values[14]);
            valores.appendChild(descontoIncondicionado);
        }
        
        if(values != null && values.length > 15 && values[15] != null && !values[15].trim().isEmpty()){
            Node descontoCondicionado = document.createElement("DescontoCondicionado");
            descontoCondicionado.setTextContent(values[15]);
            valores.appendChild(descontoCondicionado);
        }
        
        // Inserting before the first child puts Valores ahead of the fields already in Servico;
        // when parent has no children, getFirstChild returns null and insertBefore simply appends.
        parent.insertBefore(valores, parent.getFirstChild());
        // The copy is taken after every child has been added, so both documents receive identical
        // Valores content.
        Node valoresEx = extendedDocument.importNode(valores, true);
        extendedParent.insertBefore(valoresEx, extendedParent.getFirstChild());
        
        return new Node[]{parent, extendedParent};
    }

    /**
     * isChildOf accepts only a node named Servico, so the Valores block is always placed inside
     * the service block.
     */
    @Override
    public boolean isChildOf(Node node)
    {
        return "Servico".equals(node.getNodeName());
    }
        
}
