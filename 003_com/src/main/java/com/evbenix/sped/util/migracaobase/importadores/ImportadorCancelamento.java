/*
 * Imports a cancellation return XML into a Cancelamento record and, when the cancellation is
 * authorized, marks the matching output document as CANCELADO. The key is read with an XPath
 * ending in the active product's module name, and the issuer comes from the cancellation type
 * factory. The buscarExistente flag set at construction decides whether a stored cancellation for
 * that key and issuer is reused or a new one is always inserted. Nothing is saved when no queues
 * exist. Any exception, such as a missing node or unparsable text, is logged by the single catch
 * and is not rethrown.
 */
package com.evbenix.sped.util.migracaobase.importadores;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.CancelamentoDAO;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.FilaDAO;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.InputStream;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Importa dados de documentos cancelados, com base nos dados extraídos do arquivo de retorno do cancelamento.
 *
 */
public class ImportadorCancelamento implements IImportador {

    /**
     * LOGGER
     */
    private static final Logger logger = Logger.getLogger(ImportadorCancelamento.class);

    /**
     * Buscar Registros Anteriores
     */
    private final boolean buscarExistente;

    /**
     * When buscarExistente is true, importar first looks up a cancellation by key and issuer and
     * updates it. When it is false, a new record is always built and inserted.
     */
    public ImportadorCancelamento(boolean buscarExistente) {
        this.buscarExistente = buscarExistente;
    }

    /**
     * @see IImportador#importar(java.io.InputStream)
     */
    @Override
    public void importar(InputStream os) {
        try {
            
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Bloqueia entidades e DTDs externos (XXE)
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            // Each feature must be set before newDocumentBuilder is called. A factory that rejects
            // one throws ParserConfigurationException, which the catch logs, so nothing is
            // imported.
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            Document xmlDocument = dbf.newDocumentBuilder().parse(os);
            
            // Dados de Cancelamento
            String product = Produto.getActiveProduct().getModuleName();
            Node id = XPathAPI.selectSingleNode(xmlDocument, unnamed.StringDecoder.decode("") + product); // Obtem a chave do XML
            // If no node matches, id is null and this call throws NullPointerException, which the
            // catch logs.
            String chave = id.getTextContent();
            // The key always ends up starting with the module name. With module name P, the text
            // 123 becomes P123, while P123 is kept as it is.
            if (!chave.startsWith(product)) {
                chave = product + chave;
            }
            Emitente emitente = AbstractTypeFactory.getFactory(Collections.singletonMap
                    (unnamed.StringDecoder.decode(""), null)).getCancelamentoFactory().getEmitente(xmlDocument, null);

            CancelamentoDAO cancelamentoDAO = AbstractDAOFactory.getFactory().getCancelamentoDAO();
            DocumentoDAO docDAO = AbstractDAOFactory.getFactory().getDocumentoDAO();
            FilaDAO filaDAO = AbstractDAOFactory.getFactory().getFilaDAO();

            // Atualiza os dados do documento.
            boolean inserting = false;

            Cancelamento cancelamento = null;
            // docSaida is null when no output document is stored for the key. The cancellation is
            // still saved, and each later use of docSaida checks for null.
            IDocumento docSaida = docDAO.getDocumento(chave, emitente);

            if (this.buscarExistente) {
                cancelamento = cancelamentoDAO.getCancelamento(chave, emitente);
            }

            // Cria novo objeto
            if (cancelamento == null) {
                inserting = true;
                cancelamento = cancelamentoDAO.newInstance();
                cancelamento.setEmitente(emitente);
                cancelamento.setChave(chave);
                cancelamento.setDocumento(docSaida);
            }
            
            // An empty queue list returns here after the cancellation object is prepared but
            // before anything is persisted. Otherwise the first queue is assigned below.
            List<Fila> filas = filaDAO.retornarFilas();

            if (filas.size() == 0) {
                logger.debug(unnamed.StringDecoder.decode("") + chave + unnamed.StringDecoder.decode(""));
                return;
            }
            
            Element retorno = (Element) XPathAPI.selectSingleNode(xmlDocument, unnamed.StringDecoder.decode("") + product);
            // The protocol, status, environment, version and state fields below are all read
            // relative to envio.
            Element envio = (Element) XPathAPI.selectSingleNode(xmlDocument, unnamed.StringDecoder.decode("") + product);

            // Campos de controle
            Node versao = XPathAPI.selectSingleNode(xmlDocument, unnamed.StringDecoder.decode(""));
            Node retId = XPathAPI.selectSingleNode(xmlDocument, unnamed.StringDecoder.decode(""));
            Node dataRecebimento = XPathAPI.selectSingleNode(xmlDocument, unnamed.StringDecoder.decode(""));

            Element motivo = (Element) XPathAPI.selectSingleNode(envio, unnamed.StringDecoder.decode(""));
            Element nProtocolo = (Element) XPathAPI.selectSingleNode(envio, unnamed.StringDecoder.decode(""));
            Element cStat = (Element) XPathAPI.selectSingleNode(envio, unnamed.StringDecoder.decode(""));
            Element tipoAmbiente = (Element) XPathAPI.selectSingleNode(envio, unnamed.StringDecoder.decode(""));
            Element versaoAplicativo = (Element) XPathAPI.selectSingleNode(envio, unnamed.StringDecoder.decode(""));
            Element cUF = (Element) XPathAPI.selectSingleNode(envio, unnamed.StringDecoder.decode(""));

            // Each extracted XML string is stored as bytes in the platform default charset.
            cancelamento.setXmlEnvio(FilaScanner.extractElement(retorno).getBytes());
            cancelamento.setXmlEnvioExtendido(FilaScanner.extractElement(retorno).getBytes());
            cancelamento.setXmlRetorno(FilaScanner.extractElement(envio).getBytes());
            cancelamento.setFila(filas.get(0));
            cancelamento.setVersao(versao.getTextContent());

            // Altera o status do Documento, na conclusão.
            cancelamento.setStatus(
                    !cStat.getTextContent().equals(unnamed.StringDecoder.decode("")) && 
                    !cStat.getTextContent().equals(unnamed.StringDecoder.decode("")) &&
                    !cStat.getTextContent().equals(unnamed.StringDecoder.decode("")) ? 
                    CancelamentoStatus.CANCELAMENTO_COM_ERRO : 
                    CancelamentoStatus.CANCELAMENTO_AUTORIZADO);
            
            // cStat was compared above against three codes. Only a match gives
            // CANCELAMENTO_AUTORIZADO, and that status later decides whether the document is
            // updated.
            cancelamento.setStatusSefaz(cStat.getTextContent());
            cancelamento.setId(retId.getTextContent());
            SimpleDateFormat dataRecebimentoFormatter = new SimpleDateFormat(unnamed.StringDecoder.decode(""));
            // Text that does not fit the pattern throws ParseException, which ends the import
            // through the catch. The parsed instant is kept as a java.sql.Date.
            cancelamento.setDataRecebimento(new Date(dataRecebimentoFormatter.parse(dataRecebimento.getTextContent()).getTime()));

            // Two specific cStat codes get a fixed reason text. Any other code takes the motivo
            // text from envio.
            if (cStat.getTextContent().equalsIgnoreCase(unnamed.StringDecoder.decode("")))
                cancelamento.setMotivo(unnamed.StringDecoder.decode(""));
            else if (cStat.getTextContent().equalsIgnoreCase(unnamed.StringDecoder.decode("")))
                cancelamento.setMotivo(unnamed.StringDecoder.decode(""));
            else
                cancelamento.setMotivo(motivo.getTextContent());

            // The protocol is copied only when the element exists and has text. The copy on
            // docSaida is saved by this method only when the cancellation is authorized.
            if (nProtocolo != null && !nProtocolo.getTextContent().isEmpty()) {
                cancelamento.setProtocolo(nProtocolo.getTextContent());
                if (docSaida != null) {
                    docSaida.setProtocoloCancelamento(nProtocolo.getTextContent());
                }
            }

            cancelamento.setTentativasEmail(null);
            // Non-numeric environment or state text throws NumberFormatException, which is logged,
            // and nothing is saved.
            cancelamento.setTipoAmbiente(Integer.parseInt(tipoAmbiente.getTextContent()));
            cancelamento.setVersaoAplicativo(versaoAplicativo.getTextContent());
            cancelamento.setUf(Integer.parseInt(cUF.getTextContent()));
            
            if (docSaida != null) {
                cancelamento.setSerie(docSaida.getSerie());
            }
            
            // inserting is true only when no stored cancellation was found or the lookup was
            // skipped.
            if (inserting) {
                cancelamentoDAO.insert(cancelamento);
            } else {
                cancelamentoDAO.update(cancelamento);
            }
            // The document is updated after the cancellation is saved, and only for an authorized
            // cancellation with a linked document.
            if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO && docSaida != null) {
                docSaida.setStatus(DocumentoStatus.CANCELADO);
                docDAO.update(docSaida);
            }
        } catch (Exception e) {
            // Failures are only logged here, so the caller cannot tell a failed import from a
            // successful one.
            logger.error(e.getMessage(), e);
        }
    }
}
