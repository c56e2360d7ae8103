package com.evbenix.nfse.publica.monitor;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Monta um lote de NFSe conforme especificacoes para a Publica.
 */
public class MontarLoteNFSePublicaSincMonitor extends MontarLoteNFSeMonitor {

    /**
     * Cria o documento correto do lote.
     * 
     * @param loteNumber
     *            Numero do lote.
     * @param documentosRecebidos
     *            Conjunto de NFSe.
     * @param document
     *            Documento a ser montado.
     * @param emitente
     *            Emitente do lote.
     * @return Elemento correto do lote.
     * @throws SAXException
     *             Se ocorrer erro de parser.
     * @throws IOException
     *             Se ocorrer erro de IO.
     * @throws ParserConfigurationException
     *             Se ocorrer problema na configuracao do parser.
     */
    protected Element createLoteDocument(final int loteNumber, final List<NFSe> documentosRecebidos, final Document document,
            final Emitente emitente) throws SAXException, IOException, ParserConfigurationException {
        // In the synchronous lot, RPSs go directly under the GerarNfseEnvio root. There is no
        // LoteRps, NumeroLote or Cnpj wrapper.
        Element loteEnvio = document.createElement(getElementNodeName());

        loteEnvio.setAttribute("xmlns", "http://www.publica.inf.br");

        document.appendChild(loteEnvio);

        return loteEnvio;
    }

    /**
     * Valida o lote montado contra o XSD do emitente.
     * 
     * @param doc
     *            Documento do lote.
     * @param emitente
     *            Emitente do lote.
     * @return O proprio documento do lote.
     */
    protected Document concluirMontagemLote(Document doc, Emitente emitente) {
        // The document is serialized and re-read through a String. Both conversions use the
        // platform default charset.
        String xmlOutputString = new String(FilaScanner.extractDocument(doc));
        ParametroEmitente xsdPath = emitente.getParametro();
        // The schema is looked up by this fixed name, inside the location given by the emitter's
        // parameter.
        String xsdFile = "servico_enviar_lote_rps_assincrono_envio";

        StringBuffer msgErro = new StringBuffer();

        // A lot that fails validation is never returned. The exception carries the parser messages
        // gathered in msgErro.
        if (!XMLParser.parse(xsdPath, xsdFile, new ByteArrayInputStream(xmlOutputString.getBytes()), msgErro)) {
            throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + msgErro.toString());
        }

        return doc;
    }

    /**
     * @see com.evbenix.nfse.monitor.MontarLoteNFSeMonitor#getElementNodeName()
     */
    @Override
    protected String getElementNodeName() {
        return "GerarNfseEnvio";
    }

    /**
     * Remove a assinatura do RPS enviado.
     * 
     * @param rpsDoc
     *            RPS recebido.
     */
    protected void removerAssinatura(final Element rpsDoc) {
        // Only Signature elements are removed here. Unlike the asynchronous lot, the Id attribute
        // of the first child is kept.
        NodeList signatures = rpsDoc.getElementsByTagName("Signature");

        // A lista e dinamica: percorre do fim para nao pular elementos ao remover
        for (int j = signatures.getLength() - 1; j >= 0; j--) {
            Node signature = signatures.item(j);
            signature.getParentNode().removeChild(signature);
        }
    }

}
