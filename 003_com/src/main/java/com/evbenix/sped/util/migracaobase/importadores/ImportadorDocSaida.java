/*
 * Imports an outgoing electronic fiscal document from a return XML. The document type factory
 * resolves the key and issuer, and the import stops without saving when the issuer is not found or
 * no queue exists. It then reuses a stored IDocumento when buscarExistente allows it, or creates
 * one. Authorization data is filled in only when cStat matches one code and a protocol element
 * exists; otherwise only the print type is set. The setExtraData hook runs before the save, and
 * each save writes a SUCESSO history entry. Any exception is logged and not rethrown.
 */
package com.evbenix.sped.util.migracaobase.importadores;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Realiza a importar de documentos fiscais eletrônicos de saída, com base nos dados extraídos do arquivo de retorno.
 *
 */
public class ImportadorDocSaida implements IImportador {

    /**
     * Buscar Registros Existentes
     */
    private final boolean buscarExistente;

    /**
     * logger
     */
    private static final Logger logger = Logger.getLogger(ImportadorDocSaida.class);

    public ImportadorDocSaida(boolean buscarExistente) {
        this.buscarExistente = buscarExistente;
    }

    /**
     * Hook that does nothing here. Being public and non-final, it can be overridden to copy more
     * data. It runs after every field is set and before persistence, so its changes are saved.
     */
    public void setExtraData(IDocumento doc, Document xmlDocument) {}

    @Override
    public void importar(InputStream os) {
        try {
            boolean inserting = false;
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Bloqueia entidades e DTDs externos (XXE)
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            Document xmlDocument = dbf.newDocumentBuilder().parse(os);
            DocumentoDAO documentoDAO = AbstractDAOFactory.getFactory().getDocumentoDAO();
            
            DocumentoTypeFactory dtypeFactory = AbstractTypeFactory.getFactory(Collections.singletonMap
                    (unnamed.StringDecoder.decode(""), null)).getDocumentoFactory();
            // The key and issuer come from the same factory, and a null issuer stops the import
            // before any lookup.
            String chave = dtypeFactory.getChave(xmlDocument, null);
            Emitente emitente = dtypeFactory.getEmitente(xmlDocument, null);
            
            if (emitente == null) {
                logger.debug(unnamed.StringDecoder.decode("") + chave + unnamed.StringDecoder.decode(""));
                return;
            }
            
            // The queue check comes before the document lookup, so with no queues nothing is read
            // or written.
            List<Fila> filas = AbstractDAOFactory.getFactory().getFilaDAO().retornarFilas();
            if (filas.size() == 0) {
                logger.debug(unnamed.StringDecoder.decode("") + chave + unnamed.StringDecoder.decode(""));
                return;
            }
            // Atualiza os dados do documento.
            IDocumento doc = null;
            if (this.buscarExistente) {
                doc = documentoDAO.getDocumento(chave, emitente);
            }

            // Cria novo objeto
            if (doc == null) {
                // New documents get the key, the issuer and a null tentativasEmail. Found
                // documents keep theirs.
                inserting = true;
                doc = documentoDAO.newInstance();
                doc.setChave(chave);
                doc.setEmitente(emitente);
                doc.setTentativasEmail(null);
            }
            
            Element dataEmissao = (Element) XPathAPI.selectSingleNode(xmlDocument, unnamed.StringDecoder.decode(""));
            Element serie = (Element) XPathAPI.selectSingleNode(xmlDocument, unnamed.StringDecoder.decode(""));
            Element tipoImpressao = (Element) XPathAPI.selectSingleNode(xmlDocument, unnamed.StringDecoder.decode(""));
            Element cStat = (Element) XPathAPI.selectSingleNode(xmlDocument, unnamed.StringDecoder.decode(""));
            Element xMotivo = (Element) XPathAPI.selectSingleNode(xmlDocument, unnamed.StringDecoder.decode(""));
            Element nroDocumento = (Element) XPathAPI.selectSingleNode(xmlDocument, unnamed.StringDecoder.decode(""));
            Element nProtocolo = (Element) XPathAPI.selectSingleNode(xmlDocument, unnamed.StringDecoder.decode(""));
            Element xmlRetorno = (Element) XPathAPI.selectSingleNode(xmlDocument, unnamed.StringDecoder.decode(""));
            Element xmlEnvio = (Element) XPathAPI.selectSingleNode(xmlDocument, unnamed.StringDecoder.decode(""));
            Element tpAmb = (Element) XPathAPI.selectSingleNode(xmlDocument, unnamed.StringDecoder.decode(""));
            Element dhRecbto = (Element) XPathAPI.selectSingleNode(xmlDocument, unnamed.StringDecoder.decode(""));

            // Altera o status do Documento, na conclusão.
            if (cStat.getTextContent().equals(unnamed.StringDecoder.decode("")) && nProtocolo != null) {
                // This block runs only when cStat equals the expected code and nProtocolo is
                // present. For any other return, a stored document keeps all its fields except the
                // print type.
                doc.setAmbiente(Integer.parseInt(tpAmb.getTextContent()));
                doc.setStatus(DocumentoStatus.AUTORIZADA);
                doc.setProtocoloRecebimento(nProtocolo.getTextContent());
                doc.setDadosRetorno(FilaScanner.extractElement(xmlRetorno).getBytes());

                doc.setDadosEnvio(FilaScanner.extractElement(xmlEnvio).getBytes());

                // Extended data is filled from the envio element only when it is empty, so an
                // existing value survives a re-import.
                if (doc.getDadosExtendidos() == null || doc.getDadosExtendidos().length == 0) {
                    doc.setDadosExtendidos(FilaScanner.extractElement(xmlEnvio).getBytes());
                }

                // Each date is parsed with its own formatter. Text that does not fit throws
                // ParseException, which the catch logs, and the document is not saved.
                SimpleDateFormat sdf = new SimpleDateFormat(unnamed.StringDecoder.decode(""));
                doc.setDataEmissao(sdf.parse(dataEmissao.getTextContent()));

                SimpleDateFormat sdf2 = new SimpleDateFormat(unnamed.StringDecoder.decode(""));
                doc.setDataRecebimento(sdf2.parse(dhRecbto.getTextContent()));

                doc.setSerie(serie.getTextContent());
                // Send type and print type both come from the first character of the same element:
                // 1 gives N and anything else gives C. For example, 1 gives N and 2 gives C. Empty
                // text throws StringIndexOutOfBoundsException.
                doc.setTipoEnvio(tipoImpressao.getTextContent().charAt(0) == '1' ? 'N' : 'C');
                doc.setTipoImpressao(tipoImpressao.getTextContent().charAt(0) == '1' ? 'N' : 'C');
                doc.setFila(filas.get(0));
                doc.setMensagemSefaz(xMotivo.getTextContent());
                doc.setMotivo(xMotivo.getTextContent());
                // A non-numeric document number throws NumberFormatException, which ends the
                // import without saving.
                doc.setNumeroDocumento(Long.parseLong(nroDocumento.getTextContent()));
                doc.setStatusSefaz(cStat.getTextContent());
            } else {
                // A return that is not authorized still reaches the save below, together with its
                // SUCESSO history entry.
                doc.setTipoImpressao('N');
            }

            setExtraData(doc, xmlDocument);

            // Both branches log the same SUCESSO entry with the document's key and issuer. Only
            // the DAO call differs: persist for new documents, update for found ones.
            if (inserting) {
                AbstractDAOFactory.getFactory().getDocumentoDAO().persist(doc);
                AbstractDAOFactory.getFactory().getHistoricoDAO().log(doc.getChave(), doc.getEmitente(), unnamed.StringDecoder.decode(""), HistoricoStatus.SUCESSO);
            } else {
                AbstractDAOFactory.getFactory().getDocumentoDAO().update(doc);
                AbstractDAOFactory.getFactory().getHistoricoDAO().log(doc.getChave(), doc.getEmitente(), unnamed.StringDecoder.decode(""), HistoricoStatus.SUCESSO);
            }
        } catch (Exception e) {
            // Failures are only logged, so the caller cannot tell whether the document was saved.
            logger.error(e.getMessage(), e);
        }
    }
}
