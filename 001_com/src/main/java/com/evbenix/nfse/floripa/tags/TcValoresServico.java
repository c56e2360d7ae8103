package com.evbenix.nfse.floripa.tags;

import com.evbenix.nfse.tag.enums.TagJ;
import com.evbenix.nfse.tag.enums.TagK;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Builds DadosServico, the element that ItemServico requires as its parent.
 */
public class TcValoresServico implements DependentType {

    private static final String NORMAL = "0";
    private static final String SIM = "1";
    private static final String RETIDO = "2";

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

        Element dadosServico = document.createElement("DadosServico");

        // A null result is skipped, so any of these three values may be missing from DadosServico.
        Element baseCalculo = TypeUtils.createElement(TagK.BASE_CALCULO.getDescricao(), document, values, TagK.BASE_CALCULO.getIndice());
        if (baseCalculo != null){
            dadosServico.appendChild(baseCalculo);
        }
        Element valorIss = TypeUtils.createElement("ValorISSQN", document, values, TagK.VALOR_ISS.getIndice());
        if (valorIss != null){
            dadosServico.appendChild(valorIss);
        }
        Element valorServicos = TypeUtils.createElement("ValorTotalServicos", document, values, TagK.VALOR_SERVICOS.getIndice());
        if (valorServicos != null){
            dadosServico.appendChild(valorServicos);
        }

        // The comparison below is an exact string match, so "00" or " 1" do not trigger it.
        String tributacao = TypeUtils.getElementValue(extendedDocument.getDocumentElement(), TagJ.TRIBUTACAO.getDescricao());
        String issRetido = TypeUtils.getValue(values, TagK.ISS_RETIDO.getIndice());

        // J/Tributacao "0" with ISS_RETIDO "1" becomes "2" in the extended document. TcItemServico
        // reads this same value when choosing the CST.
        if (NORMAL.equals(tributacao) && SIM.equals(issRetido)){
            TypeUtils.setElementValue(extendedDocument.getDocumentElement(), TagJ.TRIBUTACAO.getDescricao(), RETIDO);
        }

        parent.appendChild(dadosServico);
        Node dadosServicoEx = extendedDocument.importNode(dadosServico, true);
        extendedParent.appendChild(dadosServicoEx);

        return new Node[]{dadosServico, dadosServicoEx};
    }

    @Override
    public boolean isChildOf(Node node) {
        return "InfRequisicao".equals(node.getNodeName());
    }
}
