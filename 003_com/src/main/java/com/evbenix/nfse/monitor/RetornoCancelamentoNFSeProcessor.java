/*
 * Handles the web-service reply to an NFSe cancellation request. It re-parses the reply with
 * external entities and DTD loading turned off, collects a status and message from each error
 * element, and decides whether the cancellation was authorized. It then stores the status,
 * protocol, receipt date and reply XML on the Cancelamento and saves it. If the matching NFSe
 * exists, it logs each error to the history and marks the document as in error or cancelled. Last,
 * it runs the cancellation return handler from RetornoFactory, and any exception reaches the
 * caller as an SQLException.
 */
package com.evbenix.nfse.monitor;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.CancelamentoDAO;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;

import java.io.ByteArrayInputStream;
import java.sql.Date;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import unnamed.StringDecoder;

public class RetornoCancelamentoNFSeProcessor extends RetornoCancelamentoProcessor<NFSe> {

    private static final Logger logger = Logger.getLogger(RetornoCancelamentoNFSeProcessor.class);
    /**
     * Obtained once per instance; the cancellation, document and history DAOs used in process all
     * come from this factory.
     */
    private final DAOFactory<NFSe> daoFactory = AbstractDAOFactory.getFactory();

    public RetornoCancelamentoNFSeProcessor() {
        super(StringDecoder.decode(""));
    }

    @Override
    public void process(String tipo, ParametroEmitente parametro, Document document, Cancelamento<NFSe> cancelamento) throws SQLException {

        try {
            // reconstrói o documento de retorno sem carregar entidades ou DTDs externos
            DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
            builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            builderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // The incoming DOM is turned back into text by FilaScanner.extractDocument and parsed
            // again, so every XPath query below runs on a tree built with the features above;
            // getBytes uses the platform default charset.
            document = builderFactory.newDocumentBuilder()
                    .parse(new ByteArrayInputStream(FilaScanner.extractDocument(document).getBytes()));

            // procura a tag de retorno de sucesso
            Node success = XPathAPI.selectSingleNode(document, StringDecoder.decode(""));

            // monta uma lista com um map por erro
            List<Map<String, String>> errosMap = new ArrayList<Map<String, String>>();

            // Each pass of the error loop overwrites these, so they end up holding only the last
            // error element's values, or stay null when there are no error elements.
            String statusSefaz = null;
            String motivo = null;

            // multi-erros
            NodeList errosNodeList = XPathAPI.selectNodeList(document, StringDecoder.decode(""));
            // One map per error element, added in document order, so the history entries written
            // later follow the order of the errors in the reply.
            for (int i = 0; i < errosNodeList.getLength(); i++) {
                Element erroElement = (Element) errosNodeList.item(i);
                // lê o status/motivo para atualizar o cancelamento, tornando-o visível
                // num primeiro momento
                statusSefaz = XPathAPI.selectSingleNode(erroElement, StringDecoder.decode("")) == null ? XPathAPI.selectSingleNode(erroElement, StringDecoder.decode("")).getTextContent() : XPathAPI.selectSingleNode(erroElement, StringDecoder.decode("")).getTextContent();
                motivo = XPathAPI.selectSingleNode(erroElement, StringDecoder.decode("")) == null ? XPathAPI.selectSingleNode(erroElement, StringDecoder.decode("")).getTextContent() : XPathAPI.selectSingleNode(erroElement, StringDecoder.decode("")).getTextContent();
                Map<String, String> map = new HashMap<String, String>();

                map.put(StringDecoder.decode(""), statusSefaz);
                map.put(StringDecoder.decode(""), motivo);

                // colocando na lista
                errosMap.add(map);
            }

            // se a tag de sucesso não existe e não há o indicador esperado, o cancelamento não passou
            CancelamentoStatus cancelamentoStatus = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;

            // True only when the node exists, its text is not empty, and the trimmed text matches
            // the decoded value ignoring case; text made only of spaces passes the isEmpty check
            // and is then compared as an empty string.
            boolean ntratados_vazio = false;
            Node ntratados = XPathAPI.selectSingleNode(document, StringDecoder.decode(""));
            if (ntratados != null && ntratados.getTextContent() != null && !ntratados.getTextContent().isEmpty()) {
                if (ntratados.getTextContent().trim().equalsIgnoreCase(StringDecoder.decode(""))) {
                    ntratados_vazio = true;
                }
            }

            // Error only when both the success node is missing and the flag is false; for example,
            // a reply with no success node whose node text matches still counts as authorized.
            if (success == null && !ntratados_vazio) {
                cancelamentoStatus = CancelamentoStatus.CANCELAMENTO_COM_ERRO;
            }

            // atualiza o status com o último erro encontrado
            cancelamento.setStatus(cancelamentoStatus);
            // On error, the SEFAZ status and reason come from the last error element, or null if
            // there was none; on authorization, both get a fixed decoded value.
            cancelamento.setStatusSefaz(cancelamentoStatus == CancelamentoStatus.CANCELAMENTO_COM_ERRO ? statusSefaz : StringDecoder.decode(""));
            cancelamento.setMotivo(cancelamentoStatus == CancelamentoStatus.CANCELAMENTO_COM_ERRO ? motivo : StringDecoder.decode(""));


            // tenta recuperar o protocolo para o cancelamento
            Node node = XPathAPI.selectSingleNode(document, StringDecoder.decode(""));
            // A missing protocol node yields a decoded default instead of null.
            String protocolo = (node != null) ? node.getTextContent() : StringDecoder.decode("");
            
            node = XPathAPI.selectSingleNode(document, StringDecoder.decode(""));
            String data = (node != null) ? node.getTextContent() : StringDecoder.decode("");
            // A missing or empty date only logs a debug message, and a parse failure is only
            // logged; in both cases the receipt date is left as it was and processing continues.
            try {
                if(data!=null && !data.isEmpty()){
                DateFormat formato = new SimpleDateFormat(StringDecoder.decode(""));
                // SimpleDateFormat gives a java.util.Date, whose milliseconds are used to build
                // the java.sql.Date the model expects.
                cancelamento.setDataRecebimento(new Date(formato.parse(data).getTime()));
                }else{
                    logger.debug(StringDecoder.decode(""));
                }
            } catch (ParseException ex) {
                logger.error(ex.getMessage());
            }

            cancelamento.setProtocolo(protocolo);
            // Stores the re-parsed document, not the DOM the method received.
            cancelamento.setXmlRetorno(FilaScanner.extractDocument(document).getBytes());

            // grava o cancelamento atualizado com o retorno
            CancelamentoDAO cancelamentoDAO = this.daoFactory.getCancelamentoDAO();

            // update the cancellation with the new information (the return document)
            cancelamentoDAO.update(cancelamento);

            DocumentoDAO documentoDAO = this.daoFactory.getDocumentoDAO();
            HistoricoDAO historicoDAO = daoFactory.getHistoricoDAO();
            
            // recupera o documento fiscal para atualizar o status
            NFSe documento = (NFSe) documentoDAO.getDocumento(cancelamento.getChave(), cancelamento.getEmitente());

            if (documento != null) {

                // grava todos os erros no histórico
                Iterator<Map<String, String>> errositerator = errosMap.iterator();

                // Errors are logged whenever any error elements were found, even if the
                // cancellation was judged authorized by the success node or the flag.
                while (errositerator.hasNext()) {

                    Map<String, String> hashmap = errositerator.next();
                    // Code and message are joined with a decoded separator; a key missing from the
                    // map makes Java string concatenation insert the text "null".
                    String concatenatedmessage = hashmap.get(StringDecoder.decode("")) + StringDecoder.decode("") + hashmap.get(StringDecoder.decode(""));
                    historicoDAO.log(documento.getChave(), parametro.getEmitente(), concatenatedmessage, HistoricoStatus.ERRO);

                }

                // caso tenha erro, atualiza o status do documento fiscal
                if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_COM_ERRO) {
                    // Only one of this block and the next runs, because the status set above is
                    // always either CANCELAMENTO_COM_ERRO or CANCELAMENTO_AUTORIZADO.
                    documento.setStatus(DocumentoStatus.ERRO_CANCELAMENT0);
                    documentoDAO.update(documento);
                }

                // caso tenha conseguido efetuar o cancelamento, atualiza o status do documento fiscal
                if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO) {

                    // The cancellation protocol is copied to the document before it is saved with
                    // the CANCELADO status.
                    documento.setProtocoloCancelamento(cancelamento.getProtocolo());
                    documento.setStatus(DocumentoStatus.CANCELADO);
                    documentoDAO.update(documento);
                    historicoDAO.log(documento.getChave(), parametro.getEmitente(), StringDecoder.decode(""), HistoricoStatus.SUCESSO);
                }
            } else {
                // documento não encontrado no banco de dados
                logger.error(StringDecoder.decode("") + cancelamento.getChave() + StringDecoder.decode(""));

            }


            // executa o retorno do cancelamento
            RetornoFactory.getRetornoCancelamento(cancelamento).run();
            return;

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            // SQLExceptions are rethrown as they are and anything else is wrapped with its message
            // and cause, so callers only ever see SQLException.
            throw e instanceof SQLException ? (SQLException) e : new SQLException(e.getMessage(), e);
        }
    }
}
