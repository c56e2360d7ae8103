/*
 * Adapts the ABRASF 2.01 RPS return task to Fiorilli responses, whose elements carry the ns2
 * prefix. Each override pulls one value out of a response DOM by tag name. Lookups match literal
 * qualified names such as "ns2:Codigo", so a response using another prefix matches nothing. The
 * getters that read item(0) directly throw NullPointerException when the tag is missing. The date,
 * protocol and status getters return null or an empty string instead.
 */
package com.evbenix.nfse.fiorilli.webservices;

import com.evbenix.nfse.monitor.RetornoRpsAbrasf_2_01Task;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.StringUtil;

import java.text.ParseException;
import java.util.Date;

import javax.xml.transform.TransformerException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoRpsFiorilliTask extends RetornoRpsAbrasf_2_01Task {

    public RetornoRpsFiorilliTask(Integer tipoAmbiente, boolean scan) {
        super(tipoAmbiente, scan);
    }

    @Override
    protected String getMensagemRetornoXPath(String numeroDocumento) {
        // numeroDocumento is not used, so every document's message list is looked up at the same
        // path.
        return "ns2:ListaMensagemRetorno";
    }

    @Override
    protected String getCodigoEvento(Element evento) {
        // Only the first ns2:Codigo under the event is read. The two getters below read
        // ns2:Mensagem and ns2:Correcao the same way.
        return evento.getElementsByTagName("ns2:Codigo").item(0).getTextContent();

    }

    @Override
    protected String getMensagemEvento(Element evento) {
        return evento.getElementsByTagName("ns2:Mensagem").item(0).getTextContent();
    }

    @Override
    protected String getMensagemCorrecao(Element evento) {
        return evento.getElementsByTagName("ns2:Correcao").item(0).getTextContent();
    }

    @Override
    protected String getDataRecebimento(Element evento) {
        return evento.getElementsByTagName("ns2:DataRecebimento").item(0).getTextContent();
    }

    @Override
    protected Element getNFSeElement(Document doc, String numeroDocumento) throws TransformerException {
        // Re-parses the document that FilaScanner.extractDocument takes out of doc, so the base
        // lookup searches that inner document and not doc itself.
        Document document = StringUtil.StringToXmlDocument(FilaScanner.extractDocument(doc));
        return super.getNFSeElement(document, numeroDocumento);
    }

    @Override
    protected Date getDataEmissaoNFSeX(Element nfseElement) throws DOMException, ParseException, TransformerException {
        NodeList lista = nfseElement.getElementsByTagName("ns2:DataEmissao");

        if (lista != null && lista.getLength() > 0) {
            for (int i = 0; i < lista.getLength(); i++) {
                Node nodeDataEmissao = lista.item(i);
                // A DataEmissao counts only when its parent is ns2:InfNfse and its text is not
                // empty. A DataEmissao under any other parent is skipped, and the first match is
                // parsed with getDateFormat.
                if (nodeDataEmissao != null && "ns2:InfNfse".equals(nodeDataEmissao.getParentNode().getNodeName()) && !nodeDataEmissao.getTextContent().isEmpty()) {
                    return this.getDateFormat().parse(nodeDataEmissao.getTextContent());
                }
            }
        }

        // Reached when no DataEmissao qualifies.
        return null;
    }

    @Override
    protected Date getDataRecebimentoNFSeX(Document doc) throws DOMException, ParseException, TransformerException {
        // Reads only the first ns2:DataRecebimento in the whole document. A missing or empty
        // element gives null.
        Node nodeDataEmissao = doc.getElementsByTagName("ns2:DataRecebimento").item(0);
        if (nodeDataEmissao != null && !nodeDataEmissao.getTextContent().isEmpty()) {
            return this.getDateFormat().parse(nodeDataEmissao.getTextContent());
        }
        return null;
    }

    @Override
    protected Element getNfseSubstituidaElement(Element compNFSe) throws TransformerException {
        // This name has no prefix, unlike the other lookups in this class.
        NodeList lista = compNFSe.getElementsByTagName("NfseSubstituida");

        if (lista != null && lista.getLength() > 0) {
            return (Element) lista.item(0);
        } else {
            return null;
        }
    }

    @Override
    protected String getProtocoloEnvio(Document nfseElement) {
        // A reply without ns2:Protocolo gives null rather than an exception.
        Node node = nfseElement.getElementsByTagName("ns2:Protocolo").item(0);
        if (node != null) {
            return node.getTextContent();
        }
        return null;
    }

    @Override
    protected String getCodigoVerificacaoNFSe(Element nfseElement) {
        // Takes the first ns2:CodigoVerificacao anywhere under the NFSe element.
        return nfseElement.getElementsByTagName("ns2:CodigoVerificacao").item(0).getTextContent();
    }

    @Override
    protected String getCodigoStatus(Document doc) {
        // Tries the prefixed Situacao first, then the unprefixed one. If neither exists, the
        // result is "", not null.
        Node item = doc.getElementsByTagName("ns2:Situacao").item(0);
        if (item == null) {
            item = doc.getElementsByTagName("Situacao").item(0);
        }
        if (item != null) {
            return item.getTextContent();
        }

        return "";
    }

}
