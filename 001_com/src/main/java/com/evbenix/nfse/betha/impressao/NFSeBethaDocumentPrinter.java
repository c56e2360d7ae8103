/*
 * Builds the XML that the Betha NFSe report prints. For an authorized or cancelled NFSe outside
 * automatic contingency, it merges data from the sent RPS into the returned NFSe XML. Any other
 * document prints its sent data as is.
 */
package com.evbenix.nfse.betha.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class NFSeBethaDocumentPrinter extends NFSeDocumentPrinter {

    private static Logger logger = Logger.getLogger(NFSeBethaDocumentPrinter.class);

    @Override
    protected byte[] getXmlImpressao(final IDocumento documento) {
        if ((documento.getStatus() == DocumentoStatus.AUTORIZADA || documento.getStatus() == DocumentoStatus.CANCELADO) &&
                !documento.getFila().isContingenciaAutomatica()) {
            try {
                Document docNFSe = FilaScanner.createDocument(new String(((NFSe) documento).getXmlDadosNFSe()));
                Document docRps = FilaScanner.createDocument(new String(documento.getDadosEnvio()));

                // The RPS description overwrites the NFSe's own Discriminacao text, but only when
                // both documents contain that element.
                Node nodeNFSe = XPathAPI.selectSingleNode(docNFSe, "*//Discriminacao");
                Node nodeRps = null;
                if (docRps.getElementsByTagName("Discriminacao").getLength() > 0) {
                    nodeRps = docRps.getElementsByTagName("Discriminacao").item(0);
                }
                if (nodeNFSe != null && nodeRps != null) {
                    nodeNFSe.setTextContent(nodeRps.getTextContent());
                }

                // Deep-copies the first CondicaoPagamento of the RPS into the first InfNfse of the
                // NFSe; importNode is needed because the node belongs to another document.
                if (docRps.getElementsByTagName("CondicaoPagamento").getLength() > 0) {
                    docNFSe.getElementsByTagName("InfNfse").item(0).appendChild(docNFSe.importNode(docRps.getElementsByTagName("CondicaoPagamento").item(0), true));
                }

                return FilaScanner.extractDocument(docNFSe).getBytes();
            } catch (TransformerException e) {
                logger.error("Erro ao manipular documento de impress\u00e3o padr\u00e3o Betha", e);
                return ((NFSe) documento).getXmlDadosNFSe();
            }
        } else {
            return documento.getDadosEnvio();
        }
    }
}
