package com.evbenix.nfse.publica.monitor;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.model.Emitente;

import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Monta um lote de NFSes conforme especificacoes para a Publica.
 */
public class MontarLoteNFSePublicaMonitor extends MontarLoteNFSeMonitor {

    private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSePublicaMonitor.class);

    /**
     * Cria o documento correto do lote.
     * 
     * @param numeroLote
     *            Numero do lote a ser montado.
     * @param documentosRecebidos
     *            NFSes a serem adicionados.
     * @param document
     *            Documento corrente.
     * @param emitente
     *            Emitente a quem pertence o lote.
     * @return Elemento-pai para conter os RPSs.
     * @throws SAXException
     *             Se ocorrer erro de parser.
     * @throws IOException
     *             Se ocorrer erro de IO.
     * @throws ParserConfigurationException
     *             Se ocorrer problema na configuracao do parser.
     */
    protected Element createLoteDocument(final int numeroLote, final List<NFSe> documentosRecebidos, final Document document,
            final Emitente emitente) throws SAXException, IOException, ParserConfigurationException {
        // xmlns is set as a plain attribute on an element created without a namespace. Serialized
        // output shows it, but DOM namespace lookups on these nodes find none.
        Element loteEnvio = document.createElement(getElementNodeName());
        loteEnvio.setAttribute("xmlns", "http://www.publica.inf.br");
        document.appendChild(loteEnvio);

        Element loteRps = document.createElement("LoteRps");
        // The lot number appears twice: as the id attribute and as the NumeroLote text.
        loteRps.setAttribute("id", String.valueOf(numeroLote));
        loteRps.setAttribute("versao", "1.00");
        loteEnvio.appendChild(loteRps);

        Element numeroLoteElement = document.createElement("NumeroLote");
        numeroLoteElement.setTextContent(String.valueOf(numeroLote));
        loteRps.appendChild(numeroLoteElement);

        Element cnpj = document.createElement("Cnpj");
        // longValue() throws if the CNPJ is null. The value is padded with zeros to 14 digits; for
        // example, 191 becomes 00000000000191.
        String cnpjTexto = Long.toString(emitente.getCnpj().longValue());
        cnpjTexto = "00000000000000".substring(0, 14 - cnpjTexto.length()) + cnpjTexto;
        cnpj.setTextContent(cnpjTexto);
        loteRps.appendChild(cnpj);

        String inscricao = emitente.getInscricaoEstadual();
        // Without a registration, InscricaoMunicipal is omitted and the lot is still built. The
        // only trace is the log entry.
        if (inscricao != null) {
            Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
            inscricaoMunicipal.setTextContent(inscricao);
            loteRps.appendChild(inscricaoMunicipal);
        } else {
            LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");
        }

        // QuantidadeRps is appended empty. This method never fills it.
        Element quantidade = document.createElement("QuantidadeRps");
        loteRps.appendChild(quantidade);

        Element lista = document.createElement("ListaRps");
        loteRps.appendChild(lista);

        // Callers append the RPSs under ListaRps, not under the root.
        return lista;
    }

    /**
     * Remove a assinatura do RPS enviado.
     * 
     * @param rpsDoc
     *            RPS recebido.
     */
    protected void removerAssinatura(final Element rpsDoc) {
        // Every Signature is removed, at any depth. After that, the Id attribute of the first
        // child is dropped. That first child must be an Element, or the cast throws.
        NodeList signatures = rpsDoc.getElementsByTagName("Signature");

        // A lista e dinamica: percorre do fim para nao pular elementos ao remover
        for (int j = signatures.getLength() - 1; j >= 0; j--) {
            Node signature = signatures.item(j);
            signature.getParentNode().removeChild(signature);
        }

        ((Element) rpsDoc.getFirstChild()).removeAttribute("Id");
    }
}
