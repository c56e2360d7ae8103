package com.evbenix.nfse.virtualtecnologia.monitor;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeAbrasf2Monitor;
import com.evbenix.sped.model.Emitente;

import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class MontarLoteNFSeVirtualTecnologiaSincMonitor extends MontarLoteNFSeAbrasf2Monitor {

    private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeVirtualTecnologiaSincMonitor.class);

    /**
     * Conclui a montagem do lote devolvendo o documento sem alteracoes
     * @param loteDocument
     */
    @Override
    protected Document concluirMontagemLote(final Document loteDocument, final Emitente Emitente) {
        // The lote is not wrapped or otherwise changed here; the received document is returned as
        // is.
        return loteDocument;
    }

    /**
     * Remove a assinatura do node
     * @param rpsDoc 
     */
    @Override
    protected void removerAssinatura(final Element rpsDoc) {
        // Remove o signature
        Node signature = rpsDoc.getLastChild();
        // Only a Signature that is the last child is removed. A Signature in any other position
        // stays.
        if (signature != null && "Signature".equals(signature.getNodeName())) {
            signature.getParentNode().removeChild(signature);
        }
        
        // Remove o atributo id da tag RPS
        ((Element) rpsDoc.getFirstChild().getFirstChild()).removeAttribute("Id");
    }

    /**
     * Devolve o nome do node elemento
     * @return 
     */
    @Override
    protected String getElementNodeName() {
        // Also used by createLoteDocument as the root element name.
        return "GerarNfseEnvio";
    }

    /**
     * Cria o node do lote
     * @param loteNumber numero do lote
     * @param documentosRecebidos
     * @param document documento original
     * @param Emitente empresa
     * @return 
     * @throws org.xml.sax.SAXException 
     * @throws java.io.IOException 
     * @throws javax.xml.parsers.ParserConfigurationException 
     */
    @Override
    protected Element createLoteDocument(final int loteNumber, final List<NFSe> documentosRecebidos, final Document document,
            final Emitente Emitente) throws SAXException, IOException, ParserConfigurationException {
        
        Element loteEnvio = document.createElement(getElementNodeName());
        // The namespace is set as a plain attribute. The DOM element itself has no namespace URI,
        // but serialized XML carries the declaration.
        loteEnvio.setAttribute("xmlns", "http://www.abrasf.org.br/nfse.xsd");
        // Becomes the document root, so document must not already have a root element. Otherwise
        // the DOM append fails.
        document.appendChild(loteEnvio);
        
        return loteEnvio;
    }
    
}
