/*
 * Fetches the processing result of each sent batch that is still waiting for an answer, and
 * applies that result to the batch and to its documents. execute loads the batches in
 * RECEBIDO_COM_SUCESSO for one emitter and submits one ReceberLote per batch to a static thread
 * pool shared by all instances. It then blocks in waitToFinish until every future of that round is
 * done. Each task checks its retry count, queries the remote service and hands the response to
 * processReturn. processReturn maps the response code to a batch status, updates the documents
 * through obterRetornoDocumentos and processarRetorno, or through atualizarLoteProcessadoComErro,
 * and then persists or removes the batch. Communication failures and slow responses switch the
 * emitter's ContingenciaMonitor offline.
 */
package com.evbenix.sped.monitor;

import com.evbenix.sped.Main;
import com.evbenix.sped.contingencia.ContingenciaMonitor;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.ScanFactory;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.model.status.SistemaStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.util.ErrorMessage;
import com.evbenix.sped.util.logger.ProfilerLogger;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.util.ServiceLocator;

import edu.emory.mathcs.backport.java.util.Collections;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import static unnamed.StringDecoder.decode;

/**
 * Generic over the document type handled by the DAOs; one instance serves one model and one mode,
 * and it may run execute many times.
 */
public class RetornoTask<T extends IDocumento> {
    /**
     * Passed as a filter to getLotesPorStatus and, in scan mode, to ScanFactory to choose the
     * endpoint.
     */
    private final Integer modelo;
    /**
     * Chooses both which batches execute selects and whether getUrl takes the endpoint from
     * ScanFactory or from ServiceLocator.
     */
    private final boolean scanMode;
    /**
     * Obtained once in the constructor and used by execute, processReturn and processarRetorno for
     * every DAO lookup.
     */
    protected final DAOFactory<T> factory;
    /**
     * Logs under the RetornoMonitor category, so the output of this class shows up under that
     * logger's name.
     */
    protected final static Logger LOGGER = Logger.getLogger(RetornoMonitor.class);
    protected static final DateFormat DATE_FORMAT_yyyyMMdd = new SimpleDateFormat(decode(""));
    /**
     * SimpleDateFormat keeps parse state, and this static instance is used from several pool
     * threads, so every parse locks on it.
     */
    protected static final DateFormat DATE_FORMAT = new SimpleDateFormat(decode(""));
    /**
     * Holds the futures submitted by the current execute call; waitToFinish drains and clears it,
     * so it carries one round at a time.
     */
    private volatile List<Future<?>> executionList = new ArrayList<Future<?>>();
    /**
     * Static, so every RetornoTask instance shares one pool. It is created lazily by
     * getExecutorService, and execute shuts it down and sets it to null when a scan finds no
     * batches.
     */
    private volatile static ExecutorService executorService = null;

    /**
     * Task that fetches and applies the result of one batch; run catches every Throwable itself,
     * so futures normally complete without an ExecutionException.
     */
    public class ReceberLote implements Runnable {
        private final Lote<T> lote;
        private Emitente emitente;

        /**
         * The emitente stored here is replaced by the batch's own emitter as soon as run starts.
         */
        public ReceberLote(final Lote<T> lote, Emitente emitente) {
            this.emitente = emitente;
            this.lote = lote;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void run() {
            // Reused for two profiler traces: first the remote call, then processReturn.
            long start = System.currentTimeMillis();
            try {
                // The batch's emitter overrides the constructor argument; the catch blocks below
                // use this value to pick the ContingenciaMonitor to switch offline.
                emitente = lote.getEmitente();
                Map<String, Object> paramMap = new HashMap<String, Object>();
                // Parameters for the endpoint lookup; in scan mode getUrl ignores the map and asks
                // ScanFactory instead.
                paramMap.put(decode(""), decode(""));
                paramMap.put(decode(""), emitente);
                paramMap.put(decode(""), lote);
                String url = getUrl(paramMap);
                // A separate map that carries only the emitter, used to choose the web service
                // factory.
                Map<String, Object> map = new HashMap<String, Object>();
                map.put(decode(""), emitente);
                WSRetRecepcao retrecepcao = AbstractWsFactory.getFactory(map).getWsRetRecepcao(url, emitente);
                // Optional retry limit; when the property is absent or empty, attempts are neither
                // counted nor checked, and the batch is queried on every scan.
                String tentativas = Main.getProperty(decode(""));
                if (tentativas != null && !tentativas.isEmpty()) {
                    LoteDAO ldao = AbstractDAOFactory.getFactory().getLoteDAO();
                    // A batch that has never recorded an attempt counts as 0.
                    Integer qtdTentativas = lote.getQtdTentativasEnvio() != null ? lote.getQtdTentativasEnvio() : 0;
                    // With a limit of "3", a batch that has made 3 attempts gives up here; one
                    // with 2 attempts is raised to 3 and queried once more.
                    if (qtdTentativas >= Integer.parseInt(tentativas)) {
                        // Giving up marks the batch DESISTIDO, rejects each of its documents with
                        // a message naming the limit, number and series, posts their return, and
                        // skips the remote call.
                        lote.setStatus(LoteStatus.DESISTIDO);
                        try {
                            ldao.update(lote);
                        } catch (SQLException ex) {
                            LOGGER.error(ex.getMessage());
                        }
                        LOGGER.error(decode("") + lote.getNumber() + decode("") + tentativas);
                        List<IDocumento> documentos = lote.retornarDocumentos();
                        DocumentoDAO documentoDAO = (DocumentoDAO) AbstractDAOFactory.getFactory().getDocumentoDAO();
                        // Only SQLException is caught per document; any other failure leaves the
                        // loop and reaches the outer Throwable handler, which also switches the
                        // emitter offline.
                        for (IDocumento documento : documentos) {
                            try {
                                String mensagemErro = decode("") + tentativas + decode("") + documento.getNumeroDocumento() + decode("") + documento.getSerie() + decode("");
                                documento.setStatus(DocumentoStatus.REJEITADA);
                                documento.setStatusSefaz(decode(""));
                                documento.setMotivo(mensagemErro);
                                documentoDAO.update(documento);
                                RetornoFactory.getRetornoDocumento(documento,false).run();
                                AbstractDAOFactory.getFactory().getHistoricoDAO().log(documento.getChave(), documento.getEmitente(), mensagemErro, HistoricoStatus.ERRO);
                                LOGGER.error(mensagemErro);
                            } catch (SQLException ex) {
                                LOGGER.error(ex.getMessage());
                            }
                        }
                        return;
                    } else {
                        // The counter is raised and saved before the call, so an attempt that
                        // fails on the network still counts toward the limit.
                        lote.setQtdTentativasEnvio(qtdTentativas + 1);
                        try {
                            ldao.update(lote);
                        } catch (SQLException ex) {
                            LOGGER.error(ex.getMessage());
                        }
                    }
                }
                // Asks the service for the result of the receipt stored on the batch; the returned
                // DOM is the only input to processReturn.
                Document retorno = retrecepcao.sendData(emitente.getParametro(), lote.getNumeroRecibo(), lote.getNumber());
                ProfilerLogger.trace(decode("") + lote.getNumber() + decode("") + (System.currentTimeMillis() - start));
                start = System.currentTimeMillis();
                // processReturn reloads the batch from the database by emitter and number instead
                // of reusing this object.
                processReturn(lote.getEmitente(), lote.getNumber(), retorno);
                ProfilerLogger.trace(decode("") + lote.getNumber() + decode("") + (System.currentTimeMillis() - start));
            } catch ( SocketException e ) {
                LOGGER.error(decode("") + e.getMessage());
                LOGGER.debug(decode("") + e.getMessage(), e);
                ContingenciaMonitor.getInstance(emitente).setStatus( false );
            } catch (SAXException e) {
                LOGGER.error(decode("") + e.getMessage(), e);
            }  catch (RemoteException e) {
                LOGGER.error(decode("") + lote + decode("") + e.getMessage());
                LOGGER.debug(decode("") + lote + decode("") + e.getMessage(), e);
                ContingenciaMonitor.getInstance(emitente).setStatus( false );
            } catch (IOException e) {
                LOGGER.error(decode("") + lote + decode("") + e.getMessage());
                LOGGER.debug(decode("") + lote + decode("") + e.getMessage(), e);
                ContingenciaMonitor.getInstance(emitente).setStatus(false);
            } catch ( ServiceException e ) {
                LOGGER.error(decode("") + lote + decode("") + e.getMessage());
                LOGGER.debug(decode("") + lote + decode("") + e.getMessage(), e);
                ContingenciaMonitor.getInstance(emitente).setStatus( false );
            } catch (Throwable t) {
                LOGGER.error(t.getMessage(), t);
                // indica que houve problemas durante o envio
                ContingenciaMonitor.getInstance(emitente).setStatus( false );
            }
        }
    }

    /**
     * Builds one map per document result element whose tag name is a fixed prefix plus tag. A
     * batch-level error code and reason, when present, are read once and copied into every map.
     * The lote parameter does not affect the result.
     */
    protected List<Map<String, Object>> obterRetornoDocumentos(Document document, String tag, Lote<T> lote) throws Exception {
        List<Map<String, Object>> retorno = new ArrayList<>();
        String statusErro = null;
        String motivoErro = null;
        NodeList tagErroLote;

        // When the batch-level error element is absent, statusErro and motivoErro stay null in
        // every map.
        if ((tagErroLote = document.getElementsByTagName(decode(""))).item(0) != null) {
            Element elementoTagErroLote = (Element) tagErroLote.item(0);
            Node erro = elementoTagErroLote.getElementsByTagName(decode("")).item(0);
            Node motivo = elementoTagErroLote.getElementsByTagName(decode("")).item(0);
            if (erro != null && erro.getTextContent() != null) {
                statusErro = erro.getTextContent();
            } else {
                statusErro = null;
            }
            if (motivo != null && motivo.getTextContent() != null) {
                motivoErro = motivo.getTextContent();
            } else {
                motivoErro = null;
            }
        }
        NodeList elementsByTagName = document.getElementsByTagName(new StringBuilder(decode("")).append(tag).toString());
        for (int i = 0; i < elementsByTagName.getLength(); i++) {
            Element element = (Element) elementsByTagName.item(i);
            // Each result element must hold this inner element and a status child; without them
            // the method fails with NullPointerException.
            Element chNFe = (Element) element.getElementsByTagName(decode("")).item(0);
            Node chave = (Node) chNFe.getElementsByTagName(new StringBuilder(decode("")).append(tag).toString()).item(0);
            Node status = (Element) chNFe.getElementsByTagName(decode("")).item(0);
            Node motivo = (Element) chNFe.getElementsByTagName(decode("")).item(0);
            Node dtRecebimento = chNFe.getElementsByTagName(decode("")).item(0);
            Node nProt = chNFe.getElementsByTagName(decode("")).item(0);

            // The key is the tag text followed by the element's key text, so tag "XYZ" with key
            // text "123" gives "XYZ123"; processarRetorno matches this against getChave.
            String strChave = chave == null ? null : new StringBuilder(String.valueOf(tag)).append(chave.getTextContent()).toString();
            String statusDocumento = status.getTextContent();
            String motivoDocumento = (motivo == null ? null : motivo.getTextContent());
            Date dataRecebimento = null;
            String protocoloRecebimento = (nProt == null ? null : nProt.getTextContent());

            // A missing or unparsable date is logged and left null, and processarRetorno then
            // keeps the document's existing receipt date.
            try {
                if (dtRecebimento.getTextContent() != null && !dtRecebimento.getTextContent().isEmpty()) {
                    synchronized( DATE_FORMAT ) {
                        dataRecebimento = DATE_FORMAT.parse(dtRecebimento.getTextContent());
                    }
                }
            } catch (NumberFormatException e) {
                LOGGER.error(e.getMessage(), e);
            } catch (DOMException e) {
                LOGGER.error(e.getMessage(), e);
            } catch (ParseException e) {
                LOGGER.error(e.getMessage(), e);
            }

            Map<String, Object> map = new HashMap<String, Object>();
            // The map is added before it is filled; it is the same reference, so the later puts
            // still appear in the list.
            retorno.add(map);
            // Falls back to the text that ErrorMessage holds for the status code when the response
            // gives no reason.
            if (motivoDocumento == null) {
                motivoDocumento = ErrorMessage.getString(String.valueOf(statusDocumento));
            }
            // The whole result element is serialized to bytes and stored as the document's raw
            // return data; a transform failure aborts the entire batch as a RuntimeException.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DOMSource source = new DOMSource(element);
            StreamResult result = new StreamResult(baos);

            try {
                Transformer xformer = TransformerFactory.newInstance().newTransformer();
                xformer.transform(source, result);
            } catch (TransformerException e) {
                throw new RuntimeException(e);
            }

            map.put(decode(""), strChave);
            map.put(decode(""), statusDocumento);
            map.put(decode(""), motivoDocumento);
            map.put(decode(""), dataRecebimento);
            map.put(decode(""), protocoloRecebimento);
            map.put(decode(""), baos.toByteArray());
            // An empty error list, so the error-logging loop in processarRetorno runs zero times
            // for maps built here.
            map.put(decode(""), Collections.emptyList());
            map.put(decode(""), statusErro);
            map.put(decode(""), motivoErro);
        }
        return retorno;
    }

    /**
     * Maps the response code to a batch status. A code equal to the fixed literal, ignoring case,
     * returns RECEBIDO_COM_ERRO before any number is parsed. Otherwise 106 gives A_ENVIAR, 201 to
     * 999 give RECEBIDO_COM_ERRO, and other codes go through LoteStatus.get. Code 105, or any code
     * that get does not know, ends as RECEBIDO_COM_SUCESSO. A code that is not numeric throws
     * NumberFormatException.
     */
    protected LoteStatus retornarStatusLote(Document document) {
        if (!getCodigoStatus(document).isEmpty() && getCodigoStatus(document).equalsIgnoreCase(decode(""))) {
            return LoteStatus.RECEBIDO_COM_ERRO;
        }
        int codigoStatus = Integer.parseInt(getCodigoStatus(document));
        LoteStatus status;
        if (codigoStatus == 106) {
            status = LoteStatus.A_ENVIAR;
        } else if (codigoStatus >= 201 && codigoStatus <= 999) {
            status = LoteStatus.RECEBIDO_COM_ERRO;
        } else {
            status = LoteStatus.get(codigoStatus);
        }
        if (codigoStatus == 105 || status == null) {
            status = LoteStatus.RECEBIDO_COM_SUCESSO;
        }
        return status;
    }

    /**
     * Status codes treated as duplicate submissions; isDuplicidade compares against them ignoring
     * case, and a subclass can override the set.
     */
    public String[] getCodigosDuplicidade() {
        return new String[]{decode(""), decode(""), decode("")};
    }

    /**
     * Creates the shared pool on first use after startup or after execute has shut it down. The
     * size defaults to 4 and can come from a property: "8" gives eight threads, while a value that
     * cannot be parsed is logged and 4 is kept.
     */
    private ExecutorService getExecutorService() {
        if (executorService == null) {
            int threadPoolSize = 4;
            try {
                String value = Main.getProperty(decode(""));
                if (value != null && !value.equals(decode(""))) {
                    threadPoolSize = Integer.parseInt(value);
                }
            } catch (Exception e) {
                LOGGER.error(decode(""));
            }
            executorService = Executors.newFixedThreadPool(threadPoolSize, new DefaultThreadFactory(decode(""), decode("")));
        }
        return executorService;
    }

    /**
     * Blocks on each future in submission order, so it returns only after every batch of the round
     * has finished. Failures are logged and do not stop the wait, and the list is cleared for the
     * next round.
     */
    protected void waitToFinish() {
        for (Future<?> future : this.executionList) {
            try {
                future.get();
            } catch (InterruptedException e) {
                LOGGER.debug(e.getMessage(), e);
            } catch (ExecutionException e) {
                LOGGER.debug(e.getMessage(), e);
            } catch (Throwable t) {
                LOGGER.error(t.getMessage(), t);
            }
        }
        this.executionList.clear();
    }

    @SuppressWarnings("unchecked")
    public void processarRetorno(DocumentoDAO<T> documentoDAO, HistoricoDAO historicoDAO, Lote<T> lote, Emitente emitente, Map<String, Object> returnMap) {
        try {
            String chave = (String) returnMap.get(decode(""));
            String statusDocumento = (String) returnMap.get(decode(""));
            String motivoDocumento = (String) returnMap.get(decode(""));
            Date dataRecebimento = (Date) returnMap.get(decode(""));
            String protocoloRecebimento = (String) returnMap.get(decode(""));
            byte[] retorno = (byte[]) returnMap.get(decode(""));
            byte[] retornoProtocolo = (byte[]) returnMap.get(decode(""));
            String codigoErro = (String) returnMap.get(decode(""));
            String motivoErro = (String) returnMap.get(decode(""));
            IDocumento documento = null;
            // Looks for the document inside the batch by key first; a null key never matches.
            for (IDocumento d : lote.retornarDocumentos()) {
                if (d.getChave().equals(chave)) {
                    documento = d;
                    break;
                }
            }
            // The batch-level error is logged against this key, as SUCCESS only if the matched
            // document is already AUTORIZADA.
            if (codigoErro != null && !codigoErro.equals(decode("")) && motivoErro != null && !motivoErro.equals(decode(""))) {
                historicoDAO.log(chave, emitente, codigoErro + decode("") + motivoErro, documento != null && documento.getStatus().equals(DocumentoStatus.AUTORIZADA) ? HistoricoStatus.SUCESSO : HistoricoStatus.ERRO);
            }
            // A key that is not in the batch, or a missing status, triggers a database lookup by
            // key and emitter; when that also finds nothing, the result is dropped.
            if (documento == null || statusDocumento == null) {
                LOGGER.error(decode("") + chave);
                documento = factory.getDocumentoDAO().getDocumento(chave, emitente);
                if (documento == null) {
                    LOGGER.error(decode("") + chave);
                    return;
                }
            }
            DocumentoStatus stat;

            // For a duplicate code, the document is queried again by key. Keys that start with
            // either of the two fixed prefixes lose their first three characters, so "XYZ123" is
            // sent as "123".
            if (isDuplicidade(statusDocumento)) {
                try {
                    Map<String, Object> variaveis = new HashMap<String, Object>();
                    variaveis.put(decode(""), decode(""));
                    variaveis.put(decode(""), emitente);
                    variaveis.put(decode(""), documento);
                    String url = getUrl(variaveis);
                    Map<String, Object> retornoConsulta = AbstractWsFactory.getFactory(variaveis).getWsConsultaDocumento(url, emitente).sendData(emitente.getParametro(), chave.startsWith(decode("")) || chave.startsWith(decode("")) ? chave.substring(3) : chave);
                    if (retornoConsulta != null) {
                        String status = (String) retornoConsulta.get(decode(""));
                        motivoDocumento = (String) retornoConsulta.get(decode(""));
                        if (retornoConsulta.get(decode("")) != null) {
                            retornoProtocolo = (byte[]) retornoConsulta.get(decode(""));
                        }
                        // For the three listed statuses, the sent content is compared with the
                        // query's. If they differ, the duplicate code is kept with a fixed reason
                        // and logged as an error. If they match, the queried status replaces the
                        // duplicate code. In both cases the protocol is taken from the query.
                        if (status.equals(decode("")) || status.equals(decode("")) || status.equals(decode(""))) {
                            boolean docEmDuplicidade = compararDocumentoEmDuplicidade(retornoConsulta, (T) documento);
                            if (docEmDuplicidade) {
                                motivoDocumento = decode("");
                                LOGGER.error(motivoDocumento);
                                historicoDAO.log(documento.getChave(), documento.getEmitente(), decode(""), HistoricoStatus.ERRO);
                            } else {
                                historicoDAO.log(documento.getChave(), documento.getEmitente(), decode(""), HistoricoStatus.SUCESSO);
                                statusDocumento = status;
                            }
                            protocoloRecebimento = (String) retornoConsulta.get(decode(""));
                        }
                    }
                } catch (RemoteException e) {
                    historicoDAO.log(documento.getChave(), documento.getEmitente(), decode(""), HistoricoStatus.ERRO);
                    LOGGER.error(decode("") + documento.getNumeroDocumento() + decode("") + lote);
                    LOGGER.debug(decode("") + documento.getNumeroDocumento() + decode("") + lote, e);
                    ContingenciaMonitor.getInstance(emitente).setStatus(false);
                } catch (Exception e) {
                    LOGGER.error(e.getMessage(), e);
                    LOGGER.debug(e.getMessage(), e);
                }
            }
            stat = retornarStatusDocumento(statusDocumento);
            documento.setStatus(stat);
            documento.setStatusSefaz(statusDocumento);
            // Fallback chain for the reason: response or query text first, then the ErrorMessage
            // text for the code; the stored reason is replaced only when one of them exists.
            if (motivoDocumento == null) {
                motivoDocumento = ErrorMessage.getString(statusDocumento);
            }
            if (motivoDocumento != null) {
                documento.setMotivo(motivoDocumento);
            }
            if (dataRecebimento != null) {
                documento.setDataRecebimento(dataRecebimento);
            }
            // Unlike the optional fields around it, the protocol is always overwritten, even with
            // null.
            documento.setProtocoloRecebimento(protocoloRecebimento);
            if (retorno != null) {
                documento.setDadosRetorno(retorno);
            }
            if (codigoErro != null) {
                documento.setCodigoMensagemSefaz(codigoErro);
            }
            if (motivoErro != null) {
                documento.setMensagemSefaz(motivoErro);
            }
            // Extended data is stored only for authorized documents, after the status above has
            // been set.
            if (retornoProtocolo != null && documento.getStatus() == DocumentoStatus.AUTORIZADA) {
                documento.setDadosExtendidos(retornoProtocolo);
            }
            // Rewrites the stored return XML from the fields set above, so it must run after those
            // setters and before the update persists them.
            atualizarReprocessamento((T) documento, protocoloRecebimento);
            updateDocument(documentoDAO, (T) documento);
            for (Map<String, Object> erros : (List<Map<String, Object>>) returnMap.get(decode(""))) {
                historicoDAO.log(chave, emitente, (String) erros.get(decode("")) + decode("") + (String) erros.get(decode("")), HistoricoStatus.ERRO);
            }
            // The final history entry counts as SUCCESS only when the mapped status is AUTORIZADA.
            historicoDAO.log(chave, emitente, motivoDocumento, stat == DocumentoStatus.AUTORIZADA ? HistoricoStatus.SUCESSO : HistoricoStatus.ERRO);
            long start = System.currentTimeMillis();
            // Posts the document's return only after it has been saved; the flag differs from the
            // false used on the rejection paths.
            RetornoFactory.getRetornoDocumento(documento, true).run();
            ProfilerLogger.trace(decode("") + (System.currentTimeMillis() - start));
        } catch (Throwable t) {
            LOGGER.error(t.getMessage(), t);
        }
    }

    protected void addToExecutionList(Future<?> future) {
        this.executionList.add(future);
    }

    /**
     * The active product's module name serves as the tag that both selects the result elements and
     * prefixes the keys.
     */
    protected void atualizarLoteProcessadoComSucesso(Document document, DocumentoDAO<T> documentoDAO, HistoricoDAO historicoDAO, Lote<T> lote) throws Exception {
        Emitente emitente = lote.getEmitente();

        List<Map<String, Object>> retornos = obterRetornoDocumentos(document, Produto.getActiveProduct().getModuleName(), lote);

        for (Map<String, Object> returnMap : retornos) {
            processarRetorno(documentoDAO, historicoDAO, lote, emitente, returnMap);
        }
    }

    @SuppressWarnings("unchecked")
    protected void atualizarLoteProcessadoComErro(Document document, Emitente emitente, String motivo, String codigo, DocumentoDAO<T> documentoDAO, HistoricoDAO historicoDAO, Lote<T> lote) throws SQLException {
        DocumentoStatus stat = DocumentoStatus.REJEITADA;
        List<IDocumento> documentos = lote.retornarDocumentos();
        for (IDocumento d : documentos) {
            try {
                historicoDAO.log(d.getChave(), emitente, decode("") + codigo + decode("") + motivo, HistoricoStatus.ERRO);
                if (stat != null) {
                    d.setDataRecebimento(new Date());
                    d.setStatusSefaz(codigo);
                    d.setStatus(stat);
                    d.setMotivo(motivo);
                    d.setDadosRetorno(FilaScanner.extractDocument(document).getBytes());
                    documentoDAO.update((T) d);
                    RetornoFactory.getRetornoDocumento(d, false).run();
                }
            } catch (Throwable t) {
                LOGGER.error(t.getMessage(), t);
            }
        }
    }

    /**
     * Returns false for null and true when the code matches any entry of getCodigosDuplicidade,
     * ignoring case.
     */
    public Boolean isDuplicidade(String codigo) {
        if (codigo != null) {
            for (String status : getCodigosDuplicidade()) {
                if (codigo.equalsIgnoreCase(status)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the text of the first reason element in the response, or null when the document is
     * null or has no such element.
     */
    protected String getMotivo(final Document document) {
        Node element = null;
        if (document != null && document.getElementsByTagName(decode("")) != null && document.getElementsByTagName(decode("")).item(0) != null) {
            element = document.getElementsByTagName(decode("")).item(0);
        }
        return element != null ? element.getTextContent() : null;
    }
    
    /**
     * The DAO factory is taken from the global factory with an unchecked cast to this task's
     * document type.
     */
    public RetornoTask(final Integer modelo, boolean modoScan) {
        this.modelo = modelo;
        this.scanMode = modoScan;
        this.factory = (DAOFactory<T>) AbstractDAOFactory.getFactory();
    }

    /**
     * Returns the text of the first status element, or null when the document is null or lacks it;
     * retornarStatusLote relies on a non-null value.
     */
    protected String getCodigoStatus(final Document document) {
        Node element = null;
        if (document != null && document.getElementsByTagName(decode("")) != null && document.getElementsByTagName(decode("")).item(0) != null) {
            element = document.getElementsByTagName(decode("")).item(0);
            return element.getTextContent();
        }
        return null;
    }

    /**
     * Parses the document's sent data as XML and compares the text of its first matching element
     * with the value returned by the query. The result is true only when the query value is
     * present and different; a null query value gives false.
     */
    public boolean compararDocumentoEmDuplicidade(Map<String, Object> retornoConsulta, T documento) throws SAXException, IOException, ParserConfigurationException {
        String dadosRetorno = (String) retornoConsulta.get(decode(""));
        InputStream dadosEnvioCompactado = new ByteArrayInputStream(documento.getDadosEnvio());
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(dadosEnvioCompactado);
        String dadosDocumentoEnviado = doc.getElementsByTagName(decode("")).item(0).getTextContent();
        if (dadosRetorno != null && !dadosRetorno.equals(dadosDocumentoEnviado)) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * A single hook for persisting a document after processing, which subclasses can override.
     */
    protected void updateDocument(DocumentoDAO<T> documentoDAO, T d) throws SQLException {
        documentoDAO.update((T) d);
    }

    /**
     * Maps a document status code: 100 gives AUTORIZADA; 201-299, 401-407 and 999 give REJEITADA;
     * 301 and 302 give DENEGADA. Any other number, such as 150, is logged and treated as
     * REJEITADA, while null or non-numeric text throws NumberFormatException.
     */
    protected DocumentoStatus retornarStatusDocumento(String statusDocumento) {
        int codigo = Integer.parseInt(statusDocumento);
        DocumentoStatus status = null;

        if (codigo == 100) {
            status = DocumentoStatus.AUTORIZADA;
        } else if (codigo >= 201 && codigo <= 299) {
            status = DocumentoStatus.REJEITADA;
        } else if (codigo >= 401 && codigo <= 407) {
            status = DocumentoStatus.REJEITADA;
        } else if (codigo == 999) {
            status = DocumentoStatus.REJEITADA;
        } else if (codigo == 301 || codigo == 302) {
            status = DocumentoStatus.DENEGADA;
        }

        if (status == null) {
            LOGGER.error(decode("") + codigo);
            status = DocumentoStatus.REJEITADA;
        }
        return status;
    }

    @SuppressWarnings("unchecked")
    public void processReturn(Emitente emitente, int numeroLote, Document document) throws Exception {
        String motivo = this.getMotivo(document);
        String codigo = this.getCodigoStatus(document);

        Node element = null;
        if (document != null && document.getElementsByTagName(decode("")) != null && document.getElementsByTagName(decode("")).item(0) != null) {
            element = document.getElementsByTagName(decode("")).item(0);
        }
        String uf = element != null ? element.getTextContent() : null;

        DocumentoDAO<T> documentoDAO = (DocumentoDAO<T>) factory.getDocumentoDAO();
        LoteDAO loteDAO = factory.getLoteDAO();
        HistoricoDAO historicoDAO = (HistoricoDAO) factory.getHistoricoDAO();
        Lote<T> lote = loteDAO.getLoteByNumero(emitente, numeroLote);
        LoteStatus loteStatus = retornarStatusLote(document);
        switch (loteStatus) {
            case PROCESSADO_COM_SUCESSO:
                long processarLoteComSucessoStart = System.currentTimeMillis();
                try {
                    // LoteNaoProcessadoException demotes the batch to RECEBIDO_COM_SUCESSO, and
                    // the code deliberately falls through into that case; without the exception
                    // the switch stops here.
                    atualizarLoteProcessadoComSucesso(document, documentoDAO, historicoDAO, lote);
                } catch (LoteNaoProcessadoException e) {
                    loteStatus = LoteStatus.RECEBIDO_COM_SUCESSO;
                }
                ProfilerLogger.trace(decode("") + (System.currentTimeMillis() - processarLoteComSucessoStart));
                if (loteStatus == LoteStatus.PROCESSADO_COM_SUCESSO) {
                    break;
                }
            // The batch keeps RECEBIDO_COM_SUCESSO, which is the status execute selects, so it is
            // queried again on the next scan and each pass adds another history entry per
            // document.
            case RECEBIDO_COM_SUCESSO:
                List<IDocumento> ndocs = lote.retornarDocumentos();
                for (IDocumento doc : ndocs) {
                    historicoDAO.log(doc.getChave(), emitente, decode("") + motivo + decode(""), HistoricoStatus.ERRO);
                }
                break;
            case RECEBIDO_COM_ERRO:
            case PROCESSADO_COM_ERRO:
                long processaLoteComErroStart = System.currentTimeMillis();
                // The body runs exactly once because of the break; timer equals the start time
                // taken above.
                while (! false) {
                    long timer = processaLoteComErroStart;
                    atualizarLoteProcessadoComErro(document, emitente, motivo, codigo, documentoDAO, historicoDAO, lote);
                    ProfilerLogger.trace(decode("") + (System.currentTimeMillis() - timer));
                    break;
                }
                break;
            // Puts every document back to EM_LOTE so that it can be sent again.
            case A_ENVIAR:
                List<IDocumento> documentos = lote.retornarDocumentos();
                for (IDocumento doc : documentos) {
                    historicoDAO.log(doc.getChave(), emitente, decode(""), HistoricoStatus.ERRO);
                    doc.setStatus(DocumentoStatus.EM_LOTE);
                    documentoDAO.update((T) doc);
                }
                break;
            // Any other status aborts before the batch is updated; the exception reaches
            // ReceberLote.run, which switches the emitter offline.
            default:
                throw new IllegalStateException(decode("") + loteStatus);
        }
        lote.setStatus(loteStatus);
        lote.setStatusSefaz(codigo);
        if (motivo == null) {
            motivo = ErrorMessage.getString(codigo);
        }
        // Last fallback, so the batch always gets a non-null reason.
        if (motivo == null) {
            motivo = decode("");
        }
        lote.setMotivo(motivo);
        // An absent or empty region value is stored as null; non-numeric text throws
        // NumberFormatException.
        lote.setUf(uf != null && !uf.isEmpty() ? Integer.parseInt(uf) : null);
        // With automatic cleanup, the batch is removed only when every document is AUTORIZADA with
        // a send type other than 'D'; a batch with no documents is removed as well. It is always
        // updated before any removal.
        if (lote.getEmitente().getParametro().isLimparLotesAutomaticamente()) {
            boolean removerLote = true;
            List<IDocumento> documentos = lote.retornarDocumentos();
            for (IDocumento doc : documentos) {
                if (doc.getStatus() == DocumentoStatus.AUTORIZADA && doc.getTipoEnvio() != 'D') {
                    continue;
                }
                removerLote = false;
                break;
            }
            loteDAO.update(lote);
            if (removerLote) {
                lote.removerDocumentos();
                loteDAO.remover(lote);
            }
        } else {
            loteDAO.update(lote);
        }

        Node elementTimer = null;
        if (document != null && document.getElementsByTagName(decode("")) != null && document.getElementsByTagName(decode("")).item(0) != null) {
            elementTimer = document.getElementsByTagName(decode("")).item(0);
        }
        // If the threshold is 10 and the response time is 15, the emitter goes offline; if the
        // response time is 5 and the monitor is OFFLINE, it goes back online. Otherwise the status
        // is left as it is.
        if (elementTimer != null) {
            int tempoContingenciaParametro = emitente.getParametro().getTempoContingencia();
            int tempoResposta = Integer.parseInt(elementTimer.getTextContent());
            ContingenciaMonitor mContingencia = ContingenciaMonitor.getInstance(emitente);
            if (tempoResposta > tempoContingenciaParametro) {
                LOGGER.info(decode(""));
                mContingencia.setStatus(false);
            } else if ( mContingencia.getStatus() == SistemaStatus.OFFLINE ) {
                mContingencia.setStatus( true );
            }
        }
    }

    /**
     * Keeps the stored return XML consistent with the document fields. It parses the bytes,
     * overwrites the reason and status elements when they differ, and writes the protocol,
     * creating its element when missing. It then serializes the tree back into the document.
     * Nothing happens when there is no return data.
     */
    protected void atualizarReprocessamento(T documento, String protocolo) throws ParserConfigurationException, SAXException, IOException, TransformerException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        factory.setExpandEntityReferences(false);
        DocumentBuilder builder = factory.newDocumentBuilder();
        Document xml = null;

        if (documento.getDadosRetorno() != null) {
            String dados = null;
            try {
                xml = builder.parse(new ByteArrayInputStream(documento.getDadosRetorno()));
            } catch ( Exception e ) {
                dados = new String(documento.getDadosRetorno(), Charset.forName(decode(""))).replaceFirst(decode(""), decode(""));
                xml = builder.parse(new ByteArrayInputStream(dados.getBytes()));
            }

            Element xMotivoElement = (Element) XPathAPI.selectSingleNode(xml, decode(""));
            if (xMotivoElement != null) {
                String xMotivoStringReprocessamento = xMotivoElement.getTextContent();
                if (!xMotivoStringReprocessamento.equals(documento.getMotivo())) {
                    xMotivoElement.setTextContent(documento.getMotivo());
                }
            }
            
            Element tagEnvEvento = (Element) XPathAPI.selectSingleNode(xml, decode(""));
            if (tagEnvEvento != null) {
                String statusSefaz = tagEnvEvento.getTextContent();
                if (!statusSefaz.equals(documento.getStatusSefaz())) {
                    tagEnvEvento.setTextContent(documento.getStatusSefaz());
                }
            }

            if (protocolo != null) {
                Node responseElement = XPathAPI.selectSingleNode(xml, decode(""));
                Node tagInfoElement = XPathAPI.selectSingleNode(xml, decode(""));
                Node protNFeElement = XPathAPI.selectSingleNode(xml, decode(""));

                Element protElement = responseElement != null ? (Element) responseElement : null;
                Element infeElement = tagInfoElement != null ? (Element) tagInfoElement : null;
                Element nProtElement = protNFeElement != null ? (Element) protNFeElement : null;

                // The protocol element is created only when the container exists; with no info
                // element the reference node is null, and insertBefore then appends at the end.
                if (nProtElement == null && protElement != null) {
                    nProtElement = xml.createElement(decode(""));
                    protElement.insertBefore(nProtElement, infeElement);
                }

                if (nProtElement != null) {
                    nProtElement.setTextContent(protocolo);
                }

            }
            documento.setDadosRetorno(FilaScanner.extractDocument(xml).getBytes());
        }
    }
    
    /**
     * Runs one scan for an emitter: it submits every waiting batch and returns only after all of
     * them have finished. When no batch is found, the shared pool is shut down and set to null,
     * and getExecutorService builds a new one on the next scan that has work.
     */
    public void execute(Emitente emitente) throws Exception {
        long start = System.currentTimeMillis();
        Collection<Lote<T>> lotesNaoProcessados = factory.getLoteDAO().getLotesPorStatus(emitente, null, scanMode, modelo, 4, LoteStatus.RECEBIDO_COM_SUCESSO);
        ProfilerLogger.trace(decode("") + (System.currentTimeMillis() - start));
        if (lotesNaoProcessados != null && !lotesNaoProcessados.isEmpty()) {
            for (Lote<T> lote : lotesNaoProcessados) {
                addToExecutionList(getExecutorService().submit(new ReceberLote(lote, emitente)));
            }
            waitToFinish();
        } else {
            /* Quando não há lotes processados, desligar o serviço de execução. O mesmo será levantado no próximo scan */
            if ( executorService != null && !executorService.isShutdown() ) {
                executorService.shutdown();
                executorService = null;
            }
        }
    }

    /**
     * In scan mode the endpoint comes from ScanFactory for the model and the parameter map is
     * ignored; otherwise ServiceLocator resolves it from the map's entries.
     */
    protected String getUrl(Map<String, Object> paramMap) throws SQLException {
        if (scanMode) {
            return ScanFactory.getScanFactory(this.modelo).getWsRetorno();
        } else {
            return ServiceLocator.getInstance().getURL(paramMap);
        }
    }
}
