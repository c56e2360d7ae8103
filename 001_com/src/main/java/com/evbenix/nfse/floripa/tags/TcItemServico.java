/*
 * Builds an ItemServico element from the values of one K2 text line and inserts it as the first
 * child of the parent in both the main and the extended document. Before building, the first
 * TAG_NAO_UTILIZADA child is removed from each parent. The CST code comes from configurarCst,
 * which tries the K2 taxable field first and falls back to J/Tributacao, read from the extended
 * document's root. The K2 code is mapped through TributacaoEnum when it is not numeric. isChildOf
 * attaches this group under a DadosServico node.
 */
package com.evbenix.nfse.floripa.tags;

import com.evbenix.nfse.floripa.util.FloripaUtils;
import com.evbenix.nfse.floripa.util.enums.TributacaoEnum;
import com.evbenix.nfse.tag.enums.TagJ;
import com.evbenix.nfse.tag.enums.TagK2;
import com.evbenix.nfse.tag.enums.TagLayoutUnico;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Classe que representa o grupo de tags de serviço
 */
public class TcItemServico implements DependentType {

    private static final Logger LOGGER = Logger.getLogger(TcItemServico.class);
    /**
     * The two message parts are joined around the received value and the sent value to log each
     * CST choice.
     */
    private static final String DE_PARA_CST_PRIMEIRA_PARTE = "Para a tag de Florianópolis/ CST foi recebido o valor: ";
    private static final String DE_PARA_CST_SEGUNDA_PARTE = ". Será enviado o valor ";

    /**
     * Método genérico que constrói o grupo de tags do dependente
     * @param parent Nó pai do grupo de tags do dependente
     * @param extendedParent Nó pai do grupo de tags do dependente (LAYOUT ÚNICO)
     * @param document Documento do grupo de tags do dependente
     * @param extendedDocument Documento do grupo de tags do dependente (LAYOUT ÚNICO)
     * @param values Valores encontrados na linha do arquivo texto
     * @return Nós resultantes do grupo de tags do dependente
     */
    @Override
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
        try {
            // Only the first matching child of each parent is removed. An XPath failure is logged
            // below, and the item is still built.
            Node node = XPathAPI.selectSingleNode(parent, "TAG_NAO_UTILIZADA");
            if (node != null) {
                node.getParentNode().removeChild(node);
            }
            node = XPathAPI.selectSingleNode(extendedParent, "TAG_NAO_UTILIZADA");
            if (node != null) {
                node.getParentNode().removeChild(node);
            }
        } catch (TransformerException e) {
            LOGGER.error(e.getMessage(), e);
        }
        Element elItemServico = document.createElement("ItemServico");

        Element elIdCNAE = TypeUtils.createElement("IdCNAE", document, values, TagK2.CODIGO_TRIBUTACAO_MUNICIPIO.getIndice(), true);
        elItemServico.appendChild(elIdCNAE);

        // CodigoAtividade is derived from the text IdCNAE already holds, so IdCNAE must be created
        // before this line.
        Element elCodigoAtividade = TypeUtils.createElement("CodigoAtividade", document, FloripaUtils.getCodigoCNAE(elIdCNAE.getTextContent()), true);
        elItemServico.appendChild(elCodigoAtividade);

        Element elDiscriminacaoServico = TypeUtils.createElement(TagK2.DESCRICAO_SERVICO.getDescricao(), document, values, TagK2.DESCRICAO_SERVICO.getIndice(), true);
        elDiscriminacaoServico.setTextContent(elDiscriminacaoServico.getTextContent().trim());
        elItemServico.appendChild(elDiscriminacaoServico);

        // Children appear in append order, so CST sits between the service description and
        // Aliquota.
        elItemServico.appendChild(configurarCst(document, extendedDocument, values));

        Element elAliquota = TypeUtils.createElement("Aliquota", document, values, TagK2.ALIQUOTA_ITEM_LISTA_SERVICO.getIndice(), true);
        elItemServico.appendChild(elAliquota);

        Element elValorUnitario = TypeUtils.createElement(TagK2.VALOR_UNITARIO.getDescricao(), document, values, TagK2.VALOR_UNITARIO.getIndice(), true);
        elItemServico.appendChild(elValorUnitario);

        // The quantity is parsed as a double and truncated to an int, so "2.75" becomes "2". A
        // null or empty value is passed through untouched. A non-numeric value makes
        // Double.valueOf throw.
        String valQtd = TypeUtils.getValue(values, TagK2.QUANTIDADE.getIndice());
        if (StringUtils.isNotEmpty(valQtd)) {
            valQtd = String.valueOf(Double.valueOf(valQtd).intValue());
        }
        Element elQuantidade = TypeUtils.createElement(TagK2.QUANTIDADE.getDescricao(), document, valQtd, true);
        elItemServico.appendChild(elQuantidade);

        Element elValorTotal = TypeUtils.createElement(TagK2.VALOR_TOTAL.getDescricao(), document, values, TagK2.VALOR_TOTAL.getIndice(), true);
        elItemServico.appendChild(elValorTotal);

        // If the parent has no children, getFirstChild is null and insertBefore appends instead.
        parent.insertBefore(elItemServico, parent.getFirstChild());
        // The element belongs to the main document, so a deep imported copy is what goes into the
        // extended parent.
        extendedParent.insertBefore(extendedDocument.importNode(elItemServico, true), extendedParent.getFirstChild());
        // The parents are returned, not the new ItemServico elements.
        return new Node[]{parent, extendedParent};
    }

    /**
     * Configura a tag CST de acordo com o layout de Florianópolis
     * @param document Documento do grupo de tags do dependente
     * @param extendedDocument Documento do grupo de tags do dependente (LAYOUT ÚNICO)
     * @param values Valores encontrados na linha do arquivo texto
     * @return Nó configurado
     */
    private Element configurarCst(Document document, Document extendedDocument, String... values) {
        Element elCST = document.createElement("CST");

        // This flag records whether the K2 value alone produced a valid CST. Only when it stays
        // false is J/Tributacao consulted.
        boolean isCstConfigurado = false;
        int cstVal;
        String tributavel = TypeUtils.getValue(values, TagK2.TRIBUTAVEL.getIndice());

        // A numeric K2 value is used verbatim when it falls in 0..16; for example, "5" gives CST
        // 5. A value such as "20" leaves the flag false and falls through to J.
        if (StringUtils.isNumeric(tributavel)) {
            cstVal = Integer.parseInt(tributavel);
            if (isCstValido(cstVal)) {
                elCST.setTextContent(tributavel);
                isCstConfigurado = true;
                LOGGER.info(TcItemServico.DE_PARA_CST_PRIMEIRA_PARTE + tributavel + TcItemServico.DE_PARA_CST_SEGUNDA_PARTE + cstVal);
            }
        } else {
            // A non-numeric K2 value is mapped by its K2 code through TributacaoEnum. An unmapped
            // value gives -1, which fails isCstValido.
            cstVal = convertValueCst(tributavel, TagK2.TRIBUTAVEL);
            if (isCstValido(cstVal)) {
                elCST.setTextContent(String.valueOf(cstVal));
                isCstConfigurado = true;
                LOGGER.info(TcItemServico.DE_PARA_CST_PRIMEIRA_PARTE + tributavel + TcItemServico.DE_PARA_CST_SEGUNDA_PARTE + cstVal);
            }
        }

        // The value is read from whatever J/Tributacao holds in the extended document at call
        // time.
        String cstFromTributacao = TypeUtils.getElementValue(extendedDocument.getDocumentElement(), TagJ.TRIBUTACAO.getDescricao());

        if (!isCstConfigurado) {
            // A numeric J value is written as received even when it is outside 0..16. Only the log
            // message differs between the two cases.
            if (StringUtils.isNumeric(cstFromTributacao)) {
                cstVal = Integer.parseInt(cstFromTributacao);
                if (isCstValido(cstVal)) {
                    LOGGER.info(TcItemServico.DE_PARA_CST_PRIMEIRA_PARTE + cstFromTributacao + TcItemServico.DE_PARA_CST_SEGUNDA_PARTE + cstVal);
                } else {
                    LOGGER.info("Não foi encontrado valor válido na tag J/Tributacao. Será enviado o valor recebido na tag J/Tributacao: " + cstFromTributacao);
                }
                elCST.setTextContent(cstFromTributacao);
            } else {
                // A non-numeric J value is mapped by its J code. If that fails, the raw J text is
                // still written, so the CST is never left empty merely because mapping failed.
                cstVal = convertValueCst(cstFromTributacao, TagJ.TRIBUTACAO);

                if (isCstValido(cstVal)) {
                    elCST.setTextContent(String.valueOf(cstVal));
                    LOGGER.info(TcItemServico.DE_PARA_CST_PRIMEIRA_PARTE + cstFromTributacao + TcItemServico.DE_PARA_CST_SEGUNDA_PARTE + cstVal);
                } else {
                    elCST.setTextContent(cstFromTributacao);
                    LOGGER.info("Não foi encontrado valor válido nas tags K2/Tributavel e J/Tributacao. Será enviado o valor recebido na tag J/Tributacao: " + cstFromTributacao);
                }
            }
        }

        return elCST;
    }

    @Override
    public boolean isChildOf(Node node) {
        // Matches on node name only, so any node named DadosServico qualifies as parent.
        return "DadosServico".equals(node.getNodeName());
    }

    /**
     * Returns the enum's index, or -1 as a sentinel that isCstValido always rejects.
     */
    private int convertValueCst(String tributavel, TagLayoutUnico tagLayoutUnico) {
        TributacaoEnum tribEnum = getTributacaoEnumFromTag(tributavel, tagLayoutUnico);
        int ret;
        if (tribEnum == null) {
            ret = -1;
        } else {
            ret = tribEnum.getIndice();
        }
        return ret;
    }

    /**
     * The lookup table is chosen by the tag's enum type. Any type other than TagK2 or TagJ yields
     * null.
     */
    private TributacaoEnum getTributacaoEnumFromTag(String tributavel, TagLayoutUnico tagLayoutUnico) {
        TributacaoEnum tribEnum;
        if (tagLayoutUnico instanceof TagK2) {
            tribEnum = TributacaoEnum.getIndiceFromCodigoK2(tributavel);
        } else if (tagLayoutUnico instanceof TagJ) {
            tribEnum = TributacaoEnum.getIndiceFromCodigoJ(tributavel);
        } else {
            tribEnum = null;
        }
        return tribEnum;
    }

    private boolean isCstValido(int valCst) {
        // Accepted CST codes are 0 through 16 inclusive.
        return (valCst >= 0 && valCst <= 16);
    }
}
