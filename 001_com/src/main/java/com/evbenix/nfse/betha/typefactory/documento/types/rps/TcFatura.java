/*
 * Adds payment conditions for an RPS to both the main and the extended document. When neither
 * document has a CondicaoPagamento yet, it creates one in each with a Condicao taken from
 * values[4] and a QtdParcela placeholder; otherwise it reuses the blocks found by XPath. It then
 * builds a Parcelas group from values[0], [2] and [3], attaches it to both blocks if the group has
 * any child, and rewrites QtdParcela with the count of Parcela elements found. XPath failures are
 * logged, and the method still returns the two parents.
 */
package com.evbenix.nfse.betha.typefactory.documento.types.rps;

import com.evbenix.commons.exceptions.DataHoraInvalidoException;
import com.evbenix.commons.formatter.DateTimeFormatter;
import com.evbenix.sped.input.text.types.intf.DependentType;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcFatura implements DependentType {

    private static final Logger LOGGER = Logger.getLogger(TcFatura.class);

    @Override
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {

        try {
            // The leading // searches the whole document, so a block made by an earlier call is
            // found again and extended instead of duplicated.
            Node condicaoPagamento = XPathAPI.selectSingleNode(document, "//CondicaoPagamento");
            Node condicaoPagamentoEx = XPathAPI.selectSingleNode(extendedDocument, "//CondicaoPagamento");

            //Caso NÃO tiver a tag CondicaoPagamento
            if (condicaoPagamento == null && condicaoPagamentoEx == null) {

                condicaoPagamento = document.createElement("CondicaoPagamento");
                condicaoPagamentoEx = extendedDocument.createElement("CondicaoPagamento");
                
                Element condicao = document.createElement("Condicao");
                // A_PRAZO is the default when values[4] is missing, empty or outside 1 to 5; for
                // example "2" becomes NA_APRESENTACAO while "9" keeps A_PRAZO.
                condicao.setTextContent("A_PRAZO");

                if (values != null && values.length > 4 && values[4] != null && !values[4].isEmpty()) {

                    if (values[4].equals("1")) {
                        condicao.setTextContent("A_VISTA");
                    } else if (values[4].equals("2")) {
                        condicao.setTextContent("NA_APRESENTACAO");
                    } else if (values[4].equals("3")) {
                        condicao.setTextContent("A_PRAZO");
                    } else if (values[4].equals("4")) {
                        condicao.setTextContent("CARTAO_DEBITO");
                    } else if (values[4].equals("5")) {
                        condicao.setTextContent("CARTAO_CREDITO");
                    }
                }

                condicaoPagamento.appendChild(condicao);
                // Nodes are built in the main document and imported into the extended one, so each
                // block holds its own copy and later edits to one never reach the other.
                condicaoPagamentoEx.appendChild(extendedDocument.importNode(condicao, true));

                Element qtdeParcela = document.createElement("QtdParcela");
                // Zero is only a placeholder; it is replaced below by the number of Parcela
                // elements found.
                qtdeParcela.setTextContent("0");

                condicaoPagamento.appendChild(qtdeParcela);
                condicaoPagamentoEx.appendChild(extendedDocument.importNode(qtdeParcela, true));
            }

            Element parcelas = document.createElement("Parcelas");

            if (values != null && values.length > 0 && values[0] != null && !values[0].isEmpty()) {
                Element parcela = document.createElement("Parcela");
                parcela.setTextContent(values[0]);
                parcelas.appendChild(parcela);
            }

            if (values != null && values.length > 2 && values[2] != null && !values[2].isEmpty()) {
                try{
                    Element vencimentoFatura = document.createElement("DataVencimento");
                    Date dataVencimento = DateTimeFormatter.parse(values[2]);
                    // The parsed date is rewritten as dd/MM/yyyy; if parsing fails, the error is
                    // logged, DataVencimento is left out and the rest of the installment is still
                    // built.
                    vencimentoFatura.setTextContent(new SimpleDateFormat("dd/MM/yyyy").format(dataVencimento));
                    parcelas.appendChild(vencimentoFatura);
                }catch(DataHoraInvalidoException e){
                    LOGGER.error("Erro ao obter data de vencimento da parcela para o padrão BETHA", e);
                }
            }

            if (values != null && values.length > 3 && values[3] != null && !values[3].isEmpty()) {
                Element valorFatura = document.createElement("Valor");
                valorFatura.setTextContent(values[3]);
                parcelas.appendChild(valorFatura);
            }

            // An empty group is not attached; for example, values with only index 3 set give a
            // Parcelas holding just Valor.
            if (parcelas.hasChildNodes()) {
                condicaoPagamento.appendChild(parcelas);
                condicaoPagamentoEx.appendChild(extendedDocument.importNode(parcelas, true));
            }

            // The count is taken separately for each document, so the main and extended QtdParcela
            // are each updated from their own tree.
            Node qtdeParcelas = XPathAPI.selectSingleNode(condicaoPagamento, "//QtdParcela");

            if (qtdeParcelas != null) {
                qtdeParcelas.setTextContent(String.valueOf(XPathAPI.selectNodeList(condicaoPagamento, "//Parcela").getLength()));
            }

            qtdeParcelas = XPathAPI.selectSingleNode(condicaoPagamentoEx, "//QtdParcela");

            if (qtdeParcelas != null) {
                qtdeParcelas.setTextContent(String.valueOf(XPathAPI.selectNodeList(condicaoPagamentoEx, "//Parcela").getLength()));
            }

            // When the block already existed, appendChild first removes it from its current place,
            // so it ends up as the last child of parent.
            parent.appendChild(condicaoPagamento);
            extendedParent.appendChild(condicaoPagamentoEx);

        } catch (TransformerException e) {
            LOGGER.error("Erro ao processar verificaçaõ do campo CondicaoPagamento do xml do RPS padrão Betha! ", e);
        }

        // Unlike TcDadosServico, this returns the parents rather than the payment nodes.
        return new Node[]{parent, extendedParent};
    }

    @Override
    public boolean isChildOf(Node node) {
        return "InfRps".equals(node.getNodeName());
    }

}
