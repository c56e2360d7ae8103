/*
 * Imports an incoming electronic fiscal document from XML into a DocumentoEntrada record. It reads
 * the key and issuer, optionally reuses a stored record for them, then fills in the issuer CNPJ
 * and name, emission date, reason, number, protocol, Sefaz status and the full XML before
 * persisting or updating. The status becomes VERIFICADO_VALIDO only for Sefaz status 100. Any
 * exception, including a missing element or an unparsable number or date, is logged and nothing is
 * saved.
 */
package com.evbenix.sped.util.migracaobase.importadores;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoEntradaDAO;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.model.DocumentoEntrada;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.DocumentoEntradaStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Collections;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Realiza a importar de documentos fiscais eletrônicos de entrada.
 *
 */
public class ImportadorDocEntrada implements IImportador {

    /**
     * Logger
     */
    private static final Logger logger = Logger.getLogger(ImportadorDocEntrada.class);

    /**
     * Buscar Registros Existentes
     */
    private boolean buscarExistente;

    /**
     * When buscarExistente is false, no lookup is made, so every import creates and persists a new
     * record.
     */
    public ImportadorDocEntrada(boolean buscarExistente) {
        this.buscarExistente = buscarExistente;
    }

    @Override
    public void importar(InputStream os) {

        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Bloqueia entidades e DTDs externos (XXE)
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            Document xmlDocument = dbf.newDocumentBuilder().parse(os);

            // Objetos basicos
            DocumentoEntradaDAO docDAO = AbstractDAOFactory.getFactory().getDocumentoEntradaDAO();

            DocumentoEntrada docEntrada = null;
            boolean inserting = false;

            // Obtem o objeto a ser inserido/atualizado.
            Node chave = XPathAPI.selectSingleNode(xmlDocument, unnamed.StringDecoder.decode(""));
            // The issuer is read from the same XML through the entry-document factory of the type
            // factory chosen by the single-entry map.
            Emitente emitente = AbstractTypeFactory.getFactory(
                    Collections.singletonMap(unnamed.StringDecoder.decode(""), null))
            		.getEntradaDocumentoFactory().getEmitente(xmlDocument, null);

            if (this.buscarExistente) {
                docEntrada = docDAO.getDoc(chave.getTextContent(), emitente);
            }

            // Cria novo objeto
            if (docEntrada == null) {
                // The key and issuer are set only on new objects. A stored record keeps the ones
                // it already has.
                docEntrada = docDAO.criar();
                docEntrada.setChave(chave.getTextContent());
                docEntrada.setEmitente(emitente);
                inserting = true;
            }

            // Apart from nomeEmissor, each element below is read without a null check. An absent
            // node therefore throws inside the try, and the catch logs it.
            Element cnpjEmissor = (Element) XPathAPI.selectSingleNode(xmlDocument, unnamed.StringDecoder.decode(""));
            Element nomeEmissor = (Element) XPathAPI.selectSingleNode(xmlDocument, unnamed.StringDecoder.decode(""));
            Element dataEmissao = (Element) XPathAPI.selectSingleNode(xmlDocument, unnamed.StringDecoder.decode(""));
            Element motivo = (Element) XPathAPI.selectSingleNode(xmlDocument, unnamed.StringDecoder.decode(""));
            Element numeroSequencial = (Element) XPathAPI.selectSingleNode(xmlDocument, unnamed.StringDecoder.decode(""));
            Element numeroProtocolo = (Element) XPathAPI.selectSingleNode(xmlDocument, unnamed.StringDecoder.decode(""));
            Element statusSefaz = (Element) XPathAPI.selectSingleNode(xmlDocument, unnamed.StringDecoder.decode(""));

            // The CNPJ is stored as a long, so leading zeros are not kept. For example,
            // 00123456000189 is stored as 123456000189.
            docEntrada.setCnpjEmissor(Long.parseLong(cnpjEmissor.getTextContent()));
            // The name is trimmed and upper-cased. A missing element falls back to the
            // StringDecoder value.
            docEntrada.setNomeEmissor(nomeEmissor != null ? nomeEmissor.getTextContent().trim().toUpperCase() : unnamed.StringDecoder.decode(""));
            SimpleDateFormat sdfEmissao = new SimpleDateFormat(unnamed.StringDecoder.decode(""));
            docEntrada.setDataEmissao(sdfEmissao.parse(dataEmissao.getTextContent()));
            docEntrada.setMotivo(motivo.getTextContent());
            docEntrada.setNumeroDocumento(Long.parseLong(numeroSequencial.getTextContent()));
            docEntrada.setNumeroProtocolo(numeroProtocolo.getTextContent());
            docEntrada.setStatusSefaz(Integer.parseInt(statusSefaz.getTextContent()));

            // Atualiza o status da entrada
            if (docEntrada.getStatusSefaz() == 100) {
                // Only status 100 sets VERIFICADO_VALIDO. Any other code leaves the status the
                // record already had, or the one criar gave it.
                docEntrada.setStatus(DocumentoEntradaStatus.VERIFICADO_VALIDO);
            }
            // The whole parsed document is stored as bytes in the platform default charset.
            docEntrada.setData(FilaScanner.extractDocument(xmlDocument).getBytes());

            // persistir is used for new objects, and atualizar for ones found by the lookup.
            if (inserting) {
                docDAO.persistir(docEntrada);
            } else {
                docDAO.atualizar(docEntrada);
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }
}
