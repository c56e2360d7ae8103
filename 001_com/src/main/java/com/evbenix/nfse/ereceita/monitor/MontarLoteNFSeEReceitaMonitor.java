/*
 * Builds an RPS batch document for this service by letting the parent class build it and then
 * rewriting parts of it in place. createLoteDocument calls the parent first and then organizaLote.
 * organizaLote finds LoteRps directly under the root element, replaces its Id and version
 * attributes through organizaAtributosLote, and writes the batch size into QuantidadeRps. The
 * element returned is the ListaRps found in the rewritten document, or the parent's element when
 * that lookup finds nothing or fails.
 */
package com.evbenix.nfse.ereceita.monitor;

import com.evbenix.nfse.ereceita.input.text.nfse.NFSeEReceitaTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeAbrasf2Monitor;
import com.evbenix.sped.model.Emitente;

import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Concretiza {@link MontarLoteNFSeAbrasf2Monitor}
 *
 * <p>Processor responsável pela montagem do lote do serviço E-Receita</p>
 *
 *
 * @see MontarLoteNFSeAbrasf2Monitor
 *
 */
public class MontarLoteNFSeEReceitaMonitor extends MontarLoteNFSeAbrasf2Monitor {

    /** Logger */
    private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeEReceitaMonitor.class);

    /** Log informativo */
    private static final String LOG_MESSAGE = NFSeEReceitaTypeFactory.class.getSimpleName() + ": Chamando o processo %s";

    /**
     * Formato para identificar o lote
     */
    private static final String FORMATO_ID = "LOTE%s";

    /**
     * Constante com o valor da versão
     */
    private static final String VERSAO = "2.02";

    @Override
    protected Element createLoteDocument(int numeroLote, List<NFSe> documentosRecebidos,
            final Document lote, final Emitente emitente) throws SAXException, IOException,
            ParserConfigurationException {
        LOGGER.info(String.format(LOG_MESSAGE, "createLoteDocument"));
        // The parent fills lote first, and the edits below work on that same document, so they
        // must come after this call.
        Element superListaRps = super.createLoteDocument(numeroLote, documentosRecebidos, lote, emitente);
        Element listaRps = null;
        try {
            // A null list counts as 0, so QuantidadeRps becomes "0" instead of the call failing.
            final int quantidadeLote = (documentosRecebidos == null ? 0 : documentosRecebidos.size());
            organizaLote(numeroLote, quantidadeLote, lote);
            // The // path searches the whole document, so ListaRps is found at any depth.
            listaRps = (Element) XPathAPI.selectSingleNode(lote, "//ListaRps");
        } catch (final TransformerException e) {
            // A failed XPath evaluation is only logged, and the finally block then falls back to
            // the parent's element.
            LOGGER.error(e.getMessage(), e);
        } finally {
            if (listaRps == null) {
                listaRps = superListaRps;
            }
        }
        return listaRps;
    }

    /**
     * Formata o LoteRps retornado é eReceita:
     * <ul>
     * <li>Ajusta Id, com número do lote</li>
     * <li>Ajusta quantidade do lote</li>
     * </ul>
     *
     * @param doc
     * @throws TransformerException
     */
    private void organizaLote(final int numeroLote, final int quantidadeLote, final Document doc) throws TransformerException {
        // Only a LoteRps that is a direct child of the root element is edited; if there is none,
        // the document stays as the parent built it.
        final Element loteRps = (Element) XPathAPI.selectSingleNode(doc.getDocumentElement(), "LoteRps");
        if (loteRps != null) {
            organizaAtributosLote(numeroLote, loteRps);
            final Node quantidadeRps = XPathAPI.selectSingleNode(loteRps, "QuantidadeRps");
            quantidadeRps.setTextContent(String.valueOf(quantidadeLote));
        }

    }

    /**
     * @param numeroLote
     * @param loteRps
     */
    private void organizaAtributosLote(final int numeroLote, final Element loteRps) {
        loteRps.removeAttribute("Id");
        loteRps.removeAttribute("Versao");
        // The Id is the lot number inside FORMATO_ID, so lot 7 becomes LOTE7, and the version
        // attribute is set to VERSAO.
        loteRps.setAttribute("Id", String.format(MontarLoteNFSeEReceitaMonitor.FORMATO_ID, String.valueOf(numeroLote)));
        loteRps.setAttribute("versao", MontarLoteNFSeEReceitaMonitor.VERSAO);
    }
}
