/*
 * Builds one servico element for a service item under a tbservico node, holding quantity,
 * description, activity code, unit price, ISS rate and, when docFilho already holds an IssRetido
 * element, a retained-tax flag. The element is assembled in doc, appended to node, then
 * deep-copied into docFilho. Because the flag is read from docFilho, TcValores must have written
 * IssRetido before this runs, or impostoretido is left out.
 */
package com.evbenix.nfse.siltecnologia.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.math.BigDecimal;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcItemServico implements DependentType {
    public Node[] genNodes(
        Node node,
        Node nodeFilho,
        Document doc,
        Document docFilho,
        String... args
    ) {
        //QUANTIDADE
        Element fisovalor = doc.createElement("servico");
        // Unlike the nfd types, these checks don't trim, so a whitespace-only value still produces
        // an element; dots become commas, e.g. 1.5 becomes 1,5.
        if (args != null && args.length > 1 && args[1] != null && !args[1].isEmpty()) {
            String qtd = args[1];
            Element imposto = doc.createElement("quantidade");
            imposto.setTextContent(qtd.replaceAll("[.]", ","));
            fisovalor.appendChild(imposto);
        }

        //DESCRICAO
        if (args != null && args.length > 0 && args[0] != null && !args[0].isEmpty()) {
            Element imposto = doc.createElement("descricao");
            imposto.setTextContent(args[0]);
            fisovalor.appendChild(imposto);
        }

        //codigo atividade
        if (args != null && args.length > 8 && args[8] != null && !args[8].isEmpty()) {
            Element imposto = doc.createElement("codatividade");
            imposto.setTextContent(args[8]);
            fisovalor.appendChild(imposto);
        }

        //VALOR UNITARIO
        if (args != null && args.length > 2 && args[2] != null && !args[2].isEmpty()) {
            String valUniStr = args[2];
            Element imposto = doc.createElement("valorunitario");
            imposto.setTextContent(valUniStr.replaceAll("[.]", ","));
            fisovalor.appendChild(imposto);
        }

        //ALIQUOTA DO ISS
        if (args != null && args.length > 9 && args[9] != null && !args[9].isEmpty()) {
            // The rate is parsed and multiplied by 100: 0.05 gives 5.0 after movePointRight(2),
            // written as 5,0; a non-numeric value throws NumberFormatException.
            Double Aliquota = new Double(args[9]);
            Element imposto = doc.createElement("aliquota");
            imposto.setTextContent(Double.valueOf(BigDecimal.valueOf(Aliquota).movePointRight(2).doubleValue()).toString().replaceAll("[.]", ","));
            fisovalor.appendChild(imposto);
        }



        try{
            // Searches docFilho for an IssRetido below a child of its root; only the first match
            // counts, and text 1 gives True, anything else False.
            Node impostoretido = XPathAPI.selectSingleNode(docFilho.getDocumentElement(), "*//IssRetido");
            if (impostoretido != null){
                Element imposto = doc.createElement("impostoretido");
                if ("1".equals(impostoretido.getTextContent())){
                    imposto.setTextContent("True");
                }else{
                    imposto.setTextContent("False");
                }

                fisovalor.appendChild(imposto);
            }

        }catch (TransformerException e) {
            e.printStackTrace();
        }

        node.appendChild(fisovalor);
        nodeFilho.appendChild(docFilho.importNode(fisovalor, true));

        return new Node[]{node, nodeFilho};
    }

    @Override
    public boolean isChildOf(Node node) {
        // Items attach under the tbservico element built by TcItensServico, not directly under
        // nfd.
        return "tbservico".equals(node.getNodeName());
    }
}
