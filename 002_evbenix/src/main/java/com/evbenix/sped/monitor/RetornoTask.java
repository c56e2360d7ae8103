/*
 * Polls the tax authority for the outcome of lots that were accepted but not yet answered, and
 * applies each outcome to the lot and its documents. execute picks pending lots for an issuer,
 * stores a new attempt count and time for each, and queues a ReceberLote job on a static fixed
 * thread pool. The job checks the configured attempt limit, calls the return web service and
 * passes the response to processReturn. processReturn maps the lot-level cStat to a LoteStatus,
 * then resends, rejects, applies per-document protocols (obterRetornoDocumentos feeding
 * processarRetorno) or logs that processing continues, and finally saves the lot and may toggle
 * contingency from tMed.
 */
package com.evbenix.sped.monitor;

import com.evbenix.cache.ConfigCache;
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
import com.evbenix.sped.util.monitor.SincronizacaoAutomaticaUtil;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.util.ServiceLocator;

import edu.emory.mathcs.backport.java.util.Collections;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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

/**
 * Generic over the document type so the DAO factory, the lots and the per-document steps all share
 * one T; the protected status mappings and hooks let subclasses change single steps without
 * rewriting the flow.
 */
public class RetornoTask<T extends IDocumento> {
    /**
     * Logs under RetornoMonitor's category, so this task's messages follow that logger's log4j
     * configuration.
     */
    protected static final Logger LOGGER = Logger.getLogger(RetornoMonitor.class);
    
    /**
     * SimpleDateFormat keeps parse state and is shared by every pool thread, which is why
     * obterRetornoDocumentos locks on it while parsing.
     */
    protected static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    protected static final DateFormat DATE_FORMAT_HHmm = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
    protected static final DateFormat DATE_FORMAT_yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd");
    
    protected final DAOFactory<T> factory;
    
    /**
     * Static, so one pool serves every instance; getThreadPool creates it lazily and execute shuts
     * it down and clears it when a run finds no pending lots.
     */
    private static volatile ExecutorService service = null;
    /**
     * Passed to the lot query and to ScanFactory in getUrl, so it selects both which lots are read
     * and which scan endpoint is used.
     */
    private final Integer tipoAmbiente;
    /**
     * When true, lots are queried with the scan flag and getUrl returns the scan return URL
     * instead of asking ServiceLocator.
     */
    private final boolean scan;
    
    public RetornoTask(Integer tipoAmbiente, boolean scan) {
        this.tipoAmbiente = tipoAmbiente;
        this.scan = scan;
        factory = AbstractDAOFactory.getFactory();
    }
    
    /**
     * Pool size comes from QTD_RET_LOTE: unset or empty keeps 4, "8" gives eight threads, and
     * "abc" is caught, logged and also keeps 4. A value of zero or less parses but makes
     * newFixedThreadPool throw IllegalArgumentException, which is outside the try and reaches the
     * caller of execute.
     */
    private ExecutorService getThreadPool() {
        if (service == null) {
            int qtd = 4;
            
            try {
                String qtdRet = ConfigCache.INSTANCE.getString("QTD_RET_LOTE");
                if (qtdRet != null && !qtdRet.equals("")) {
                    qtd = Integer.parseInt(qtdRet);
                }
            } catch (Exception e) {
                LOGGER.error("Propriedade QTD_RET_LOTE com valor inválido. Assumindo valor padrão 4");
            }

           service = Executors.newFixedThreadPool(qtd, new DefaultThreadFactory("retornoMonitor", "ret"));
        }
        
        return service;
    }

    /**
     * Returns as soon as the jobs are queued; the web service calls and all status updates happen
     * later on pool threads.
     */
    public void execute(Emitente emitente) throws Exception {
        long start = System.currentTimeMillis();
        
        // Only lots still in RECEBIDO_COM_SUCESSO are read, that is lots the service accepted but
        // whose result has not been applied yet.
        Collection<Lote<T>> lotesNaoRetornados = 
            factory.getLoteDAO().getLotesPorStatus(emitente, null, scan, tipoAmbiente, 4, LoteStatus.RECEBIDO_COM_SUCESSO);
        
        ProfilerLogger.trace("Tempo para buscar da base os lotes que ainda não foram retornados: " + (System.currentTimeMillis() - start));
                
        if (lotesNaoRetornados != null && !(lotesNaoRetornados.isEmpty())) {
            for (Lote<T> lote : lotesNaoRetornados) {
               Calendar calendar = Calendar.getInstance();
                                                
                // A null count counts as the first attempt; otherwise the stored count goes up by
                // one, so a lot with 3 attempts gets 4.
                Integer envios = 
                    (lote.getQtdTentativasEnvio() == null) ? 1 : lote.getQtdTentativasEnvio() + 1;
                 
                // The delay grows with the attempts: envios 1 keeps the current time, 2 to 10 add
                // five minutes, and 11 or more add fifteen, so envios 4 stores now plus five
                // minutes.
                if (envios > 1 && envios <= 10) {
                    calendar.add(Calendar.MINUTE, 5 );
                } else if(envios > 10) {
                    calendar.add(Calendar.MINUTE, 15);
                }
              
                // Written before the job is queued, so the new count and time are saved even if
                // the job later fails.
                factory.getLoteDAO().update(lote, envios, calendar.getTime());
                
                // Each lot becomes its own job, so a slow or failing lot does not hold up the
                // others beyond the pool size.
                getThreadPool().execute(new ReceberLote(lote, emitente));
            }
        } else if (service != null && !service.isShutdown()) {
            service.shutdown();
            service = null; //recria nova thread pool no próximo uso
        }
    }
    
    /**
     * Futures registered through addToExecutionList and drained by waitToFinish; no other method
     * here reads them.
     */
    private volatile List<Future<?>> futureList = new ArrayList<Future<?>>();
    protected void addToExecutionList(Future<?> future) {
        futureList.add(future);
    }
    
    /**
     * Blocks on each future in the order added; interruption and task failures are logged and the
     * loop moves on, so one failed task does not stop the wait for the rest, and the list is
     * emptied at the end.
     */
    protected void waitToFinish() {
        for (Future<?> future : futureList) {
            try {
                future.get();
            } catch (InterruptedException e) {
                LOGGER.debug(e.getMessage(), e);
            } catch (ExecutionException e) {
                LOGGER.debug(e.getMessage(), e);
            } catch (Exception t) {
                LOGGER.error(t.getMessage(), t);
            }
        }
        futureList.clear();
    }

    /**
     * Hook that processReturn calls with the loaded lot; the base version ignores the lot and
     * decides from the document alone.
     */
    protected LoteStatus retornarStatusLote(Document doc, Lote<T> lote)  {
        return retornarStatusLote(doc);
    }
    /**
     * The literal "erro" in cStat marks a lot that was received with error. Otherwise 106 resends
     * the lot, 201 to 999 is an error, and any other code goes through LoteStatus.get. Code 105,
     * a missing cStat, or a code LoteStatus does not know, counts as still in processing. Any
     * other non-numeric cStat throws NumberFormatException.
     */
    protected LoteStatus retornarStatusLote(Document doc) {
        // A null document also takes this branch, since getCodigoStatus returns null for it; each
        // getCodigoStatus call below searches the DOM again.
        if (getCodigoStatus(doc) == null) {
            return LoteStatus.RECEBIDO_COM_SUCESSO;
        }
        //verifica se é um lote se com erro, ou seja, o tag cStat vem com erro
        if (!getCodigoStatus(doc).isEmpty() && 
            getCodigoStatus(doc).equalsIgnoreCase("erro")) 
        {
           return LoteStatus.RECEBIDO_COM_ERRO;
        }
        // Example: "225" falls in 201 to 999 and gives RECEBIDO_COM_ERRO, "106" gives A_ENVIAR,
        // and "104" is looked up through LoteStatus.get.
        int cStat = Integer.parseInt(getCodigoStatus(doc));
        LoteStatus status;
        
        if (cStat == 106) {
            status = LoteStatus.A_ENVIAR;
        } else if (cStat >= 201 && cStat <= 999) {
            status = LoteStatus.RECEBIDO_COM_ERRO;
        } else {
            status = LoteStatus.get(cStat);
        }
        
        // Runs after the lookup, so 105 ends as RECEBIDO_COM_SUCESSO whatever LoteStatus.get would
        // map it to.
        if (cStat == 105 || status == null) {
            status = LoteStatus.RECEBIDO_COM_SUCESSO;
        }
        
        return status;
    }
    
    /**
     * The code must be numeric: a null or text code such as "E10" makes Integer.parseInt throw
     * NumberFormatException, which processarRetorno catches before anything is saved.
     */
    protected DocumentoStatus retornarStatusDocumento(String codigo) {
        int cStat = Integer.parseInt(codigo);
        DocumentoStatus statusDoc = null;
        
        // The three tests cover disjoint codes, so the order does not change the result; "100"
        // gives AUTORIZADA, "302" DENEGADA and "225" REJEITADA.
        if (isAutorizada(cStat)) {
            statusDoc = DocumentoStatus.AUTORIZADA;
        } else if(isRejeitada(cStat)) {
            statusDoc = DocumentoStatus.REJEITADA;
        } else if(isDenegada(cStat)) {
            statusDoc = DocumentoStatus.DENEGADA;
        }
        
        // Codes outside all three sets, for example "110" or "151", are logged and then treated as
        // rejected.
        if (statusDoc == null) {
            LOGGER.error("Não é possível determinar o tipo de erro para "+cStat);
            statusDoc = DocumentoStatus.REJEITADA;
        }
        
        return statusDoc;
    }
    
    /**
     * Only 100 and 150 count as authorized; the other codes that processarRetorno accepts from the
     * protocol query (101, 151, 110) are not.
     */
    protected boolean isAutorizada(Integer cStat) {
        if (cStat == 100 || cStat == 150) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Covers 201 to 299, 401 to 407 and 999; 301 and 302 sit outside these ranges and are left to
     * isDenegada.
     */
    protected boolean isRejeitada(Integer cStat) {
        if (
            (cStat >= 201 && cStat <= 299) ||
            (cStat >= 401 && cStat <= 407) ||
            cStat == 999
        ) {
            return true;
        } else {
            return false;        
        }
    }
    
    protected boolean isDenegada(Integer cStat) {
        if (cStat == 301 || cStat == 302) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Returns true only when the query result holds a digVal and it differs from the first
     * DigestValue in the XML that was sent; a missing digVal returns false, so it counts as the
     * same document.
     */
    public boolean compararDocumentoEmDuplicidade(Map<String, Object> dadosConsulta, T documento) throws SAXException, 
                                                                                            IOException, 
                                                                                            ParserConfigurationException{
        
        String digestValue = (String)dadosConsulta.get("digVal");         
        ByteArrayInputStream bis = new ByteArrayInputStream(documento.getDadosEnvio());
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // DOCTYPE declarations are refused, so sent data that contains one fails here with
        // SAXException.
        dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        DocumentBuilder builder = dbf.newDocumentBuilder();
        Document document = builder.parse(bis);
        
        // Matches the tag name exactly as written; when no element is named DigestValue, item(0)
        // is null and this line throws NullPointerException.
        String docDigestValue = document.getElementsByTagName("DigestValue").item(0).getTextContent();
        
        return (digestValue != null && !digestValue.equals(docDigestValue));
        
    }

    /**
     * Builds one map per prot<module> element of the response, with the keys that processarRetorno
     * reads. dadosExtendidos is never set, so it reads as null there, and historicos is always an
     * empty list.
     */
    protected List<Map<String, Object>> obterRetornoDocumentos(
        Document xml, String moduleName, Lote<T> lote
    )  throws Exception {
        List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();
        String codigoMsg = null;
        String descricaoMsg = null;
        
        
        // The tag name is fixed, so a response without a retConsReciNFe element leaves the lot
        // message code and text null; when present they are copied into every document map.
        Element retcons = (Element )xml.getElementsByTagName("retConsReciNFe")
                .item(0);
        
        if(retcons != null) {
            Element cMsg = (Element )retcons.getElementsByTagName("cMsg").item(0);
            Element xMsg = (Element )retcons.getElementsByTagName("xMsg").item(0);
            
            codigoMsg = cMsg != null && cMsg.getTextContent() != null ? cMsg.getTextContent() : null;
            descricaoMsg = xMsg != null && xMsg.getTextContent() != null ? xMsg.getTextContent() : null;
        }
                
        // With moduleName "NFe" this selects protNFe elements, and chNFe below.
        NodeList notas = xml.getElementsByTagName("prot" + moduleName);
        for (int i = 0; i < notas.getLength(); i++) {
            Element nota = (Element )notas.item(i);
            Element infProt = (Element )nota.getElementsByTagName("infProt").item(0);
            //quando rejeitado não existe o chave["Nfe"|"CTe"]
            Node chaveNode = infProt.getElementsByTagName("ch"+moduleName).item(0);
            Node cStatDocNode = infProt.getElementsByTagName("cStat").item(0);
            Node xMotivoDocNode = infProt.getElementsByTagName("xMotivo").item(0);
            Node dhRecbto = infProt.getElementsByTagName("dhRecbto").item(0);
            Node nProt = infProt.getElementsByTagName("nProt").item(0);
            
            // The module name is prefixed to the key, so the stored key reads "NFe" plus the
            // access key; processarRetorno strips those three characters again before the protocol
            // query.
            String chave = chaveNode == null ? null : moduleName + chaveNode.getTextContent();
            String cStatDoc = cStatDocNode.getTextContent();
            String xMotivoDoc = (xMotivoDocNode == null)? null : xMotivoDocNode.getTextContent();
            String numeroProtocolo = (nProt == null) ? null : nProt.getTextContent();
            
            Date dtRetorno = null;
                        
            try {
                // A missing dhRecbto makes this line throw NullPointerException, which none of the
                // catches below handle.
                if (dhRecbto.getTextContent() != null && !dhRecbto.getTextContent().isEmpty()) {
                    // Locks the shared formatter because pool threads may parse at the same time.
                    synchronized (DATE_FORMAT) {    
                        // DateFormat.parse reads only as much text as the pattern needs, so a
                        // trailing time-zone suffix is ignored and the time is read in the JVM's
                        // default zone; text that does not match is logged and leaves dtRetorno
                        // null.
                        dtRetorno = DATE_FORMAT.parse(
                            dhRecbto.getTextContent()
                        );
                    }
                }
            } catch (NumberFormatException e) {
                LOGGER.error(e.getMessage(), e);
            } catch (DOMException e) { 
                LOGGER.error(e.getMessage(), e);
            } catch (ParseException e) {
                LOGGER.error(e.getMessage(), e);
            }
            
            Map<String, Object> dados = new HashMap<String, Object>();
            
            // The map is added before it is filled; later puts still show in the list because the
            // same object is stored.
            ret.add(dados);
            
            
            // When the response has no xMotivo, the text comes from ErrorMessage for the
            // document's cStat.
            if (xMotivoDoc == null) {
                xMotivoDoc = ErrorMessage.getString(String.valueOf(cStatDoc));
            } 
            
            // Serializes the whole prot element, not only infProt, with a default Transformer;
            // these bytes become the document's return data.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            
            DOMSource source = new DOMSource(nota);
            StreamResult result = new StreamResult(baos);
            try {
                Transformer transformer = TransformerFactory.newInstance().newTransformer();
                transformer.transform(source, result);
            } catch (TransformerException e) {
                // A serialization failure ends the method as an unchecked exception instead of
                // producing a partial map.
                throw new RuntimeException(e);
            }
            
            dados.put("chave", chave);
            dados.put("cStat", cStatDoc);
            dados.put("motivo", xMotivoDoc);
            dados.put("dtRetorno", dtRetorno);
            dados.put("numeroProtocolo", numeroProtocolo);
            dados.put("dadosRetorno", baos.toByteArray());
            // The backport Collections class is imported here, so this is its empty list; the
            // history loop in processarRetorno then logs nothing for these documents.
            dados.put("historicos", Collections.emptyList());
            dados.put("codigoMensagem", codigoMsg);
            dados.put("descricaoMensagem", descricaoMsg);
        }
        
        return ret;
    }
    
    /**
     * Resolves the module from the active product, then applies each protocol to its document;
     * processarRetorno catches its own exceptions, so one bad document does not stop the rest.
     */
    protected void atualizarLoteProcessadoComSucesso(
        Document retDocument, 
        DocumentoDAO<T> documentoDAO, 
        HistoricoDAO historicoDAO,
        Lote<T> lote
    )  throws Exception {
        Emitente emitente = lote.getEmitente();
        
        
        String moduleName = Produto.getActiveProduct().getModuleName();

        List<Map<String, Object>>retornoDocumentos = 
            obterRetornoDocumentos(retDocument, moduleName, lote);
                
        for (Map<String, Object> dadosDocumento : retornoDocumentos) {
            processarRetorno(documentoDAO, historicoDAO,
                lote,
                emitente, dadosDocumento);
        }
    }
    
    /**
     * Applies one protocol: finds the document, settles duplicates through a protocol query, sets
     * status, message, date, protocol and data, rewrites the stored return XML, saves, logs
     * history and notifies. Every exception is caught at the end, so nothing reaches the loop in
     * atualizarLoteProcessadoComSucesso.
     */
    public void processarRetorno(DocumentoDAO<T> documentoDAO, HistoricoDAO historicoDAO, Lote<T> lote,
            Emitente emitente, Map<String, Object> dadosDocumento) {
        try {
            String chave = (String) dadosDocumento.get("chave");
            String cStat = (String) dadosDocumento.get("cStat");
            String motivo = (String) dadosDocumento.get("motivo");
            Date dtRetorno = (Date) dadosDocumento.get("dtRetorno");
            String numeroProtocolo = (String) dadosDocumento.get("numeroProtocolo");
            byte[] dadosRetorno = (byte[]) dadosDocumento.get("dadosRetorno"), dadosExtendidos = (byte[]) dadosDocumento
                    .get("dadosExtendidos");
            String codMsg = (String) dadosDocumento.get("codigoMensagem");
            String desMsg = (String) dadosDocumento.get("descricaoMensagem");
            T documento = null;

            // Matches against the lot's in-memory documents by key; a document with a null key
            // throws NullPointerException, which the outer catch takes.
            List<T> documentos = lote.retornarDocumentos();
            for (T doc : documentos) {
                if (doc.getChave().equals(chave)) {
                    documento = doc;
                    break;
                }
            }

            // The lot-level message is logged only when both code and text are non-empty, as
            // SUCCESS when the matched document was already AUTORIZADA before this update and as
            // ERROR otherwise.
            if (codMsg != null && (!codMsg.equals("") && (desMsg != null && !desMsg.equals("")))) {
                historicoDAO.log(chave, emitente, codMsg + " - " + desMsg, (documento != null && documento.getStatus().equals(
                                DocumentoStatus.AUTORIZADA) ? HistoricoStatus.SUCESSO : HistoricoStatus.ERRO));
            }

            // Falls back to the database when the key is not in the lot or the protocol has no
            // cStat; with a null cStat the document is found but retornarStatusDocumento later
            // throws, so nothing is saved.
            if (documento == null || cStat == null) {
                LOGGER.error("Documento nao localizado no lote, buscando na base: " + chave);
                // Uses the task's own factory rather than the documentoDAO passed in, so this
                // lookup does not go through a caller's DAO.
                DocumentoDAO<T> documentoDAO2 = factory.getDocumentoDAO();
                documento = documentoDAO2.getDocumento(chave, emitente);
                if (documento == null) {
                    LOGGER.error("Documento nao localizado: " + chave);
                    return; // NAO SE ENCONTROU O DOCUMENTO
                }
            }

            // Duplicate codes (see getCodigosDuplicidade) trigger a protocol query so the real
            // outcome of the earlier submission can replace the duplicate rejection.
            if (isDuplicidade(cStat)) {
                try {
                    Map<String, Object> contexto = new HashMap<String, Object>();
                    contexto.put("serviceName", "consultaProtocolo");
                    contexto.put("emitente", emitente);
                    contexto.put("documento", documento);

                    String urlConsulta = getUrl(contexto);

                    WSConsultaDocumento wsConsultaDocumento = AbstractWsFactory.getFactory(contexto)
                            .getWsConsultaDocumento(urlConsulta, emitente);
                    // Keys starting with "NFe" or "CTe" lose that three-character prefix, so "NFe"
                    // plus 44 digits is sent as the 44 digits; other keys go unchanged.
                    Map<String, Object> data = wsConsultaDocumento.sendData(emitente.getParametro(), (!(chave
                            .startsWith("NFe") || chave.startsWith("CTe"))) ? chave : chave.substring(3));
                    if (data != null) {
                        String cStatConsulta = (String) data.get("cStat");
                        // The query's xMotivo replaces the message for any non-null answer, even
                        // when its status is not one of the codes checked below.
                        motivo = (String) data.get("xMotivo");

                        if (data.get("dadosExtendidos") != null) {
                            dadosExtendidos = (byte[]) data.get("dadosExtendidos");
                        }

                        // Only these query results lead to a digest check; any other result keeps
                        // the original duplicate cStat.
                        if (cStatConsulta.equals("150") || cStatConsulta.equals("100") || cStatConsulta.equals("151")
                                || cStatConsulta.equals("101") || cStatConsulta.equals("110")) {
                            // Verifica se o digest do documento da consulta ao web service difere
                            // do digest do documento enviado
                            if (compararDocumentoEmDuplicidade(data, documento)) {
                                motivo = "Rejeição: Duplicidade de documento";
                                LOGGER.error(motivo);
                                historicoDAO.log(documento.getChave(), documento.getEmitente(),
                                        "Erro na comparacao do Digest Value", HistoricoStatus.ERRO);
                            } else {
                                historicoDAO.log(documento.getChave(), documento.getEmitente(),
                                        "Sucesso na comparacao do Digest Value", HistoricoStatus.SUCESSO);
                                cStat = cStatConsulta;
                            }
                            // Protocol and receipt date are taken from the query in both digest
                            // outcomes; the date is cast, so the query map must hold a Date there.
                            numeroProtocolo = (String) data.get("nProt");
                            dtRetorno = (Date) data.get("dhRecbto");
                        }
                    }
                } catch (RemoteException e) {
                    historicoDAO.log(documento.getChave(), documento.getEmitente(),
                            "Status não verificado junto a SEFAZ", HistoricoStatus.ERRO);
                    LOGGER.error("O web Service está indisponível para consulta do documento "
                            + documento.getNumeroDocumento() + " " + lote);
                    LOGGER.debug("O web Service está indisponível para consulta do documento "
                            + documento.getNumeroDocumento() + " " + lote, e);
                    ContingenciaMonitor.getInstance(emitente).setStatus(false);
                } catch (Exception e) {
                    LOGGER.error(e.getMessage(), e);
                    LOGGER.debug(e.getMessage(), e);
                }
            }

            DocumentoStatus statusDoc = retornarStatusDocumento(cStat);

            documento.setStatus(statusDoc);
            documento.setStatusSefaz(cStat);
            if (motivo == null) {
                motivo = ErrorMessage.getString(cStat);
            }
            if (motivo != null) {
                documento.setMotivo(motivo);
            }
            if (dtRetorno != null) {
                documento.setDataRecebimento(dtRetorno);
            }
            // Set even when null, so a protocol without nProt clears the stored protocol number.
            documento.setProtocoloRecebimento(numeroProtocolo);

            if (dadosRetorno != null) {
                documento.setDadosRetorno(dadosRetorno);
            }
            if (codMsg != null) {
                documento.setCodigoMensagemSefaz(codMsg);
            }
            if (desMsg != null) {
                documento.setMensagemSefaz(desMsg);
            }

            // Extended data is kept only for documents that ended authorized.
            if (dadosExtendidos != null && documento.getStatus() == DocumentoStatus.AUTORIZADA) {
                documento.setDadosExtendidos(dadosExtendidos);
            }

            // Must run before the save: it rewrites the stored return XML with the final message,
            // status and protocol, and if it throws, the outer catch skips the update.
            atualizarReprocessamento(documento, numeroProtocolo);

            // Goes through the overridable hook, so subclasses can change how the document is
            // persisted.
            updateDocument(documentoDAO, documento);

            // A map without a historicos entry makes this loop throw NullPointerException, caught
            // below after the document was already saved.
            List<Map<String, String>> historicos = (List<Map<String, String>>) dadosDocumento.get("historicos");
            for (Map<String, String> historico : historicos) {
                String mensagem = historico.get("cStat") + " - " + historico.get("motivo");
                historicoDAO.log(chave, emitente, mensagem, HistoricoStatus.ERRO);
            }

            historicoDAO.log(chave, emitente, motivo, (statusDoc == DocumentoStatus.AUTORIZADA ? HistoricoStatus.SUCESSO
                    : HistoricoStatus.ERRO));

            long start = System.currentTimeMillis();

            // Runs on the current pool thread, so the lot's remaining documents wait until this
            // notification finishes.
            RetornoFactory.getRetornoDocumento(documento, true)
                            .run();

            ProfilerLogger.trace("Tempo para gerar o retorno para o erp: "
                    + (System.currentTimeMillis() - start));
        }
        catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }
    }
    
    /**
     * Keeps the stored return XML in step with the document fields: the first xMotivo and cStat
     * are overwritten with the document's values, and nProt is filled in or added when a protocol
     * number is known.
     */
    protected void atualizarReprocessamento(T documento, String numeroProtocolo) throws ParserConfigurationException, SAXException, IOException, TransformerException {
        // DOCTYPE declarations are refused here as well, so such data goes to the fallback parse
        // and then fails again.
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        DocumentBuilder builder = dbf.newDocumentBuilder();
            
        if (documento.getDadosRetorno() != null) {
            Document doc = null;
            try {
                doc = builder.parse(
                          new ByteArrayInputStream(documento.getDadosRetorno())
                      );
            } catch (Exception e) {
                // On a parse failure, a UTF-8 declaration is relabelled ISO-8859-1 and the text is
                // parsed again. The bytes are decoded and encoded as ISO-8859-1.
                String retorno = new String(documento.getDadosRetorno(), Charset.forName("ISO-8859-1"));
                retorno = retorno.replaceFirst(
                    "\\<\\?xml version\\=\\\"1.0\\\" encoding\\=\\\"[Uu][Tt][Ff]\\-8\\\"\\?\\>", 
                    "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>"
                );
                                
                // A second parse failure propagates to processarRetorno, whose catch then skips
                // the save.
                doc = builder.parse(new ByteArrayInputStream(retorno.getBytes(Charset.forName("ISO-8859-1")))); 
            }
            // Searches the whole tree, so the first xMotivo in document order is the one updated.
            Element xMotivo = (Element) XPathAPI.selectSingleNode(doc, "//xMotivo");
            
            if (xMotivo != null && !xMotivo.getTextContent().equals(documento.getMotivo())) {
                xMotivo.setTextContent(documento.getMotivo());
            }
            
            Element codStat = (Element)XPathAPI.selectSingleNode(doc, "//cStat");
            if (codStat != null && !codStat.getTextContent().equals(documento.getStatusSefaz())) {
                codStat.setTextContent(documento.getStatusSefaz());
            }
            
            // Without a protocol number the nProt element is left as it is.
            if(numeroProtocolo != null) {
                Node nodeInfProt = XPathAPI.selectSingleNode(doc, "//infProt");
                Node nodeDigVal = XPathAPI.selectSingleNode(doc, "//digVal");
                Node nodeNProt = XPathAPI.selectSingleNode(doc, "//nProt");
                Element infProt = (nodeInfProt != null) ? (Element) nodeInfProt : null;
                Element digVal = (nodeDigVal != null) ? (Element) nodeDigVal : null;
                Element nProt = (nodeNProt != null) ? (Element) nodeNProt : null;
                
                // A missing nProt is created inside infProt just before digVal; when no digVal
                // exists, insertBefore with null appends at the end. A digVal that is not a child
                // of infProt makes the DOM throw NOT_FOUND_ERR.
                if (nProt == null && infProt != null) {
                    nProt = doc.createElement("nProt");
                    infProt.insertBefore(nProt, digVal);
                }                
                                
                if (nProt != null) {
                    nProt.setTextContent(numeroProtocolo);
                }
            }
                
            // String.getBytes without a charset uses the platform default encoding for the new
            // return data.
            documento.setDadosRetorno(
              FilaScanner.extractDocument(doc)
                  .getBytes()
            );
        }                
    }
    
    /**
     * Overridable save step; processarRetorno calls it after the return XML has been rewritten.
     */
    protected void updateDocument(DocumentoDAO<T> documentoDAO, T documento) throws SQLException {
        documentoDAO.update(documento);
    }

/**
 * Applies one lot response: loads the lot by number, chooses a status, updates the documents for
 * that status, then saves the lot with code, message and UF, may delete a fully authorized lot,
 * and adjusts contingency from tMed. The lot is loaded again by number, not taken from the job.
 */
@SuppressWarnings("unchecked")
    public void processReturn(Emitente emitente, final int numeroLote, final Document retDocument) 
                                                                                throws Exception{
        String xMotivo = getMotivo(retDocument);
        final String codStatus = getCodigoStatus(retDocument);
        Node cUFNode = null;
        
        // The first cUF anywhere in the response is taken as the lot's state code.
        if(retDocument != null && retDocument.getElementsByTagName("cUF") != null && retDocument.getElementsByTagName("cUF").item(0) != null) {
            cUFNode = retDocument.getElementsByTagName("cUF").item(0);
        }
        
        String cUF = (cUFNode != null) ? cUFNode.getTextContent() : null;
                           
        DocumentoDAO<T> documentoDAO = factory.getDocumentoDAO();
        LoteDAO<T> loteDAO = factory.getLoteDAO();
        HistoricoDAO historicoDAO = factory.getHistoricoDAO();
        Lote<T> lote =
            loteDAO.getLoteByNumero(emitente, numeroLote);
        // Goes through the overridable hook that also receives the lot.
        LoteStatus status = retornarStatusLote(retDocument, lote);

        long start;

        switch(status) {
            // The service has no record of the lot (106), so each document goes back to EM_LOTE
            // and the lot is saved below as A_ENVIAR.
            case A_ENVIAR:
                for (T documento : lote.retornarDocumentos()) {
                    historicoDAO.log(
                        documento.getChave(), 
                        emitente, 
                        "Lote não existe na sefaz, reenviando lote", 
                        HistoricoStatus.ERRO
                    );
                    documento.setStatus(DocumentoStatus.EM_LOTE);
                    
                    documentoDAO.update(documento);
                }            

                break;
                                                   
            // Both error states reject every document in the lot with the lot-level code and
            // message.
            case PROCESSADO_COM_ERRO:
            case RECEBIDO_COM_ERRO:
                start = System.currentTimeMillis();
                                
                atualizarLoteProcessadoComErro(
                    retDocument, emitente, xMotivo, codStatus, documentoDAO, 
                    historicoDAO, lote
                );
                
                ProfilerLogger.trace("Tempo para executar método atualizarLoteProcessadoComErro: " 
                    + (System.currentTimeMillis() - start)
                );
                
                break;
                            
            case PROCESSADO_COM_SUCESSO:
                start = System.currentTimeMillis();
                
                // LoteNaoProcessadoException downgrades the lot to RECEBIDO_COM_SUCESSO, so it is
                // polled again and its documents get the in-processing log below.
                try {                    
                    atualizarLoteProcessadoComSucesso(
                        retDocument, documentoDAO, historicoDAO, lote
                    );
                } catch(LoteNaoProcessadoException e) {
                    status = LoteStatus.RECEBIDO_COM_SUCESSO;
                }
                
                ProfilerLogger.trace(
                    "Tempo para executar método atualizarLoteProcessadoComSucesso: " 
                    + (System.currentTimeMillis() - start)
                );
                
                // Breaks only when the status is unchanged; after a downgrade control falls into
                // the next case.
                if (status == LoteStatus.PROCESSADO_COM_SUCESSO) {
                    break;
                }//sem break para este caso pois é preciso alterar o status do documento
                                
            case RECEBIDO_COM_SUCESSO:
                 for (T documento : lote.retornarDocumentos()) {
                     historicoDAO.log(
                         documento.getChave(), 
                         emitente,                                                                            
                         "Lote em processamento (" +xMotivo+ ")", 
                         HistoricoStatus.SUCESSO
                     );
                 }
            
                 break;
            
            // Any other status that LoteStatus.get can return ends the call here, before the lot
            // is saved.
            default:
                throw new IllegalStateException(
                    "Tipo de Status de lote Inesperado: "+status
                );
            
        }
        
        lote.setStatus(status);
        lote.setStatusSefaz(codStatus);
        // Message falls back first to ErrorMessage for the lot code and then to a fixed text, so
        // the lot never gets a null message.
        if (xMotivo == null) {
            xMotivo = ErrorMessage.getString(codStatus);
        }
        if (xMotivo == null) {
            xMotivo = "Motivo Desconhecido";
        }
        
        lote.setMotivo(xMotivo);
        // An empty or missing cUF stores null; a non-numeric value throws NumberFormatException
        // before the lot is saved.
        lote.setUf((cUF != null && !cUF.isEmpty()) ? Integer.parseInt(cUF) : null);
        
        // With automatic cleaning, the lot is saved and then removed only when every document is
        // AUTORIZADA and none has tipoEnvio 'D'; a lot with no documents also counts as fully
        // authorized and is removed.
        if (lote.getEmitente().getParametro().isLimparLotesAutomaticamente()) {
            boolean tudoAutorizado = true;
            
            for (T doc : lote.retornarDocumentos()) {
                if(doc.getStatus() != DocumentoStatus.AUTORIZADA || doc.getTipoEnvio() == 'D') {
                    tudoAutorizado = false;
                    break;
                }
            }
            
            loteDAO.update(lote);
            
            if (tudoAutorizado) {
                lote.removerDocumentos();
                loteDAO.remover(lote);
            }
        } else {
            loteDAO.update(lote);
        }
        
        Node tMedNode = null;
                
        // The first tMed anywhere in the response drives contingency; a response without it leaves
        // contingency unchanged.
        if (retDocument != null && retDocument.getElementsByTagName("tMed") != null && retDocument.getElementsByTagName("tMed").item(0) != null) {
            tMedNode = retDocument.getElementsByTagName("tMed").item(0);
        }

        
        if (tMedNode != null) {
            int tempoLimite = emitente.getParametro().getTempoContingencia();
            int tempoMedio = Integer.parseInt(tMedNode.getTextContent());

            ContingenciaMonitor<?> contingencia = ContingenciaMonitor.getInstance(emitente);
            
            // Example: with a limit of 30 a tMed of 45 turns contingency on, a tMed of 10 while
            // OFFLINE turns it off, and a tMed equal to the limit changes nothing.
            if (tempoMedio > tempoLimite) {
                LOGGER.info("Tempo medio de processamento superior ao parametro do sistema, entrando em contingencia");
                contingencia.setStatus(false);
            } else if (contingencia.getStatus() == SistemaStatus.OFFLINE){
                contingencia.setStatus(true);
            }
        }
    }
    
    /**
     * Rejects every document of the lot with the lot's code and message, stores the whole response
     * as each document's return data, then either schedules a synchronization or notifies.
     * statusDoc is always REJEITADA, so the null check always passes. Each document's failure is
     * logged and the next one goes on.
     */
    protected void atualizarLoteProcessadoComErro(
        Document retDocument, Emitente emitente, String xMotivo, 
        String codStatus, DocumentoDAO<T> documentoDAO, 
        HistoricoDAO historicoDAO, Lote<T> lote
    )  throws SQLException {
        DocumentoStatus statusDoc = DocumentoStatus.REJEITADA;

        for (T documento : lote.retornarDocumentos()) {
            try {
                historicoDAO.log(documento.getChave(), 
                                    emitente, 
                    "Erro " +codStatus+ " "  +xMotivo, HistoricoStatus.ERRO
                );

                if (statusDoc != null) {
                    documento.setDataRecebimento(new Date());
                    documento.setStatusSefaz(codStatus);
                    documento.setStatus(statusDoc);
                    documento.setMotivo(xMotivo);
                    documento.setDadosRetorno(
                        FilaScanner.extractDocument(retDocument)
                            .getBytes()
                    );
                    
                    documentoDAO.update(documento);                    

                    // The response's error code decides, per document, between scheduling a
                    // synchronization and sending the rejection notice right away.
                    if (SincronizacaoAutomaticaUtil.isSincronismo(getCodigoErro(retDocument), emitente)) {
                        SincronizacaoAutomaticaUtil.agendaSincronismo(documento);
                    } else {
                        RetornoFactory.getRetornoDocumento(documento, false)
                                      .run();
                    }
                }
            } catch (Exception e) {
                LOGGER.error(e.getMessage(), e);
            }
        }
    }
    
    /**
     * Returns the first xMotivo in document order, or null for a null document or when no xMotivo
     * exists.
     */
    protected String getMotivo(Document retDocument) {
        Node xMotivoNode = null;
        if (retDocument != null && retDocument.getElementsByTagName("xMotivo") != null && retDocument.getElementsByTagName("xMotivo").item(0) != null) {
            xMotivoNode = retDocument.getElementsByTagName("xMotivo").item(0);
        }
        return (xMotivoNode != null) ? xMotivoNode.getTextContent() : null;
    }
    
    /**
     * Returns the first cStat in document order, or null for a null document or when no cStat
     * exists; retornarStatusLote relies on that null.
     */
    protected String getCodigoStatus(Document retDocument) {
        Node cStatNode = null;
        
        if (retDocument != null && retDocument.getElementsByTagName("cStat") != null && retDocument.getElementsByTagName("cStat").item(0) != null) {
            cStatNode = retDocument.getElementsByTagName("cStat").item(0);
        } else {
            return null;
        }
        
        return cStatNode.getTextContent();
    }
    
    /**
     * Inner class, so each job uses the enclosing task's scan setting, URL lookup and
     * processReturn.
     */
    public class ReceberLote implements Runnable {
        private final Lote<T> lote;
        /**
         * Replaced in run by the lot's own issuer, so the catch blocks switch contingency for that
         * issuer.
         */
        private Emitente emit;

        public ReceberLote(final Lote<T> lote, Emitente emitente) {
            this.emit = emitente;
            this.lote = lote;
        }

        @Override
        public void run() {
          long start = System.currentTimeMillis();

          try {
              emit = this.lote.getEmitente();
              // The first context, which includes the lot, is only for the URL lookup; the web
              // service factory gets a fresh context with just the issuer.
              Map<String, Object> contexto = new HashMap<String, Object>();

              contexto.put("serviceName", "retRecepcao");
              contexto.put("emitente", emit);
              contexto.put("lote", lote);

              String url = getUrl(contexto);

              contexto = new HashMap<String, Object>();
              contexto.put("emitente", emit);
              
              WSRetRecepcao wsRecepcao = AbstractWsFactory.getFactory(contexto).getWsRetRecepcao(url, emit);

              // QTD_TENTATIVAS_LOTE sets the attempt limit; when unset or empty no limit is
              // checked and the count is not incremented here. A non-numeric value throws
              // NumberFormatException, which the last catch treats as a communication failure.
              String propriedadeQtdEnvioLotes = ConfigCache.INSTANCE.getString("QTD_TENTATIVAS_LOTE");
              
              if(propriedadeQtdEnvioLotes != null && !propriedadeQtdEnvioLotes.isEmpty()) {
                  
                  LoteDAO<T> loteDao = AbstractDAOFactory.getFactory().getLoteDAO();
        
                  Integer qtdTentativasdoLote = lote.getQtdTentativasEnvio() != null ? lote.getQtdTentativasEnvio() : 0;
                  
                  // Example: with a limit of 5, a lot at 5 attempts is abandoned without calling
                  // the service, while a lot at 3 is saved with 4 and proceeds.
                  if (qtdTentativasdoLote >= Integer.parseInt(propriedadeQtdEnvioLotes)) {
                      lote.setStatus(LoteStatus.DESISTIDO);
                        
                      // A failed save of the DESISTIDO status is only logged; the documents are
                      // still rejected below.
                      try {
                          loteDao.update(lote);
                        } catch (SQLException e1) {
                            LOGGER.error(e1.getMessage());
                        }

                      LOGGER.error("Retorno do lote " +lote.getNumber() + " interrompido devido ao excesso de solicitacoes: "+ propriedadeQtdEnvioLotes);
                      
                      List<T> documentosLote = lote.retornarDocumentos();
                      DocumentoDAO<T> documentoDao = AbstractDAOFactory.getFactory().getDocumentoDAO();

                      // Each document is saved as rejected with code 999, notified and logged; a
                      // SQLException skips the rest of that document only, but other exceptions
                      // end the loop through run's catches.
                      for (T t : documentosLote) {
                          try {
                              String motivo = "Ultrapassado o limite de " + propriedadeQtdEnvioLotes +" requisicoes junto a SEFAZ. Inutilize esta numeracao (" + t.getNumeroDocumento() + "-" + t.getSerie() + ") e digite uma nova nota fiscal";
                              
                            t.setStatus(DocumentoStatus.REJEITADA);
                            t.setStatusSefaz("999");
                            t.setMotivo(motivo);
                            
                            documentoDao.update(t);

                            RetornoFactory.getRetornoDocumento(t, false).run();
                            
                            HistoricoDAO historico = AbstractDAOFactory.getFactory().getHistoricoDAO();
                            
                            historico.log(t.getChave(), t.getEmitente(), motivo, HistoricoStatus.ERRO);
                          
                            LOGGER.error(motivo);
                          } catch (SQLException e) {
                              LOGGER.error(e.getMessage());
                          }
                      }
                      
                      return;
                  } else {

                      lote.setQtdTentativasEnvio(qtdTentativasdoLote + 1);

                      try {
                          loteDao.update(lote);
                      } catch (SQLException e) {
                          LOGGER.error(e.getMessage());
                      }
                  } 
              }
              
              // Asks the service for the lot's result using the receipt number and the lot number.
              Document retDocument = wsRecepcao.sendData(
                            emit.getParametro(), lote.getNumeroRecibo(), lote.getNumber() 
                        );

              ProfilerLogger.trace("Tempo para receber o lote "+ lote.getNumber()+ ": " + (System.currentTimeMillis() - start));

              start = System.currentTimeMillis();
              processReturn(lote.getEmitente(), lote.getNumber(), retDocument);
              ProfilerLogger.trace("Tempo para processar o retorno do lote "+ lote.getNumber()+":" + (System.currentTimeMillis() - start));
            
            } catch (SAXException e) {
                notificarProblemasEnvioDocumentos(lote);

                LOGGER.error("Erro no parse do XML: " + e.getMessage(), e);
            } catch (RemoteException e) {
                notificarProblemasEnvioDocumentos(lote, "O web Service está indisponível para " + lote);

                LOGGER.error("O web Service está indisponível para " + lote, e);
                ContingenciaMonitor.getInstance(emit).setStatus(false);  
            } catch (SocketException e) {
                notificarProblemasEnvioDocumentos(lote);

                LOGGER.error("Erro no acesso ao serviço: " + e.getMessage(), e);
                ContingenciaMonitor.getInstance(emit).setStatus(false);  
            } catch (IOException e) {
                notificarProblemasEnvioDocumentos(lote);

                LOGGER.error("Erro de IO para " + lote, e);
                ContingenciaMonitor.getInstance(emit).setStatus(false);
            } catch (ServiceException e) {
                notificarProblemasEnvioDocumentos(lote);

                LOGGER.error("Ocorreu um erro no acesso ao WebService para " + lote, e);
                ContingenciaMonitor.getInstance(emit).setStatus(false);
            } catch (Exception e) {
                notificarProblemasEnvioDocumentos(lote);

                LOGGER.error(e.getMessage(), e);
                ContingenciaMonitor.getInstance(emit).setStatus(false);
            }
        }

        /**
         * Sends the default communication-failure message.
         */
        private void notificarProblemasEnvioDocumentos(Lote<T> lote) {
            notificarProblemasEnvioDocumentos(lote, "Houve um problema de comunicação com a prefeitura, que impossibilitou o envio do documento!");
        }

        /**
         * Runs only when the issuer asks for such notices; code 999 and the message are set in
         * memory, not saved, and each document is notified at once.
         */
        private void notificarProblemasEnvioDocumentos(Lote<T> lote, String mensagem) {
            Emitente emitente = lote.getEmitente();

            boolean notificarProblemaEnvioDocumentos = emitente.getParametro().isNotificarProblemaEnvioDocumentos();

            if(notificarProblemaEnvioDocumentos) {
                for (IDocumento documento : lote.getDocumentos()) {
                    documento.setCodigoMensagemSefaz("999");
                    documento.setMotivo(mensagem);

                    RetornoFactory.getRetornoDocumento(documento, false).run();
                }
            }
        }
    }
    
    /**
     * Null never counts as a duplicate; the match ignores case, so "e10" matches "E10".
     */
    public Boolean isDuplicidade(String cStat){
        if(cStat != null){
            String[] codigosDuplicidade = getCodigosDuplicidade();
            
            for (String codigo : codigosDuplicidade) {
                if(cStat.equalsIgnoreCase(codigo))
                    return true;
            }
        }
        
        return false;
    }
    
    /**
     * Returns a new array on each call, so callers cannot change the codes other calls see;
     * subclasses can override the set.
     */
    public String[] getCodigosDuplicidade(){
        return new String[] { "204", "E10", "635" };
    }
    
    /**
     * In scan mode the context is ignored and every caller, the protocol query included, gets the
     * scan return URL for the environment type; otherwise ServiceLocator resolves the URL from the
     * context.
     */
    protected String getUrl(Map<String, Object> contexto) throws SQLException {
        if (scan) {
            return ScanFactory.getScanFactory(tipoAmbiente)
                              .getWsRetorno();
        } 

        return ServiceLocator.getInstance().getURL(contexto);
    }

    /**
     * The lot's error code (Erro/Codigo under any namespace), or null when absent or when the
     * XPath fails.
     */
    protected String getCodigoErro(final Document document) {
        String codigoErro = null;
        try {
            // When several elements match, the first in document order is used.
            Node nodeCodigo = XPathAPI.selectSingleNode(document, "//*[local-name()='Erro']/*[local-name()='Codigo']");
            if (nodeCodigo != null) {
                codigoErro = nodeCodigo.getTextContent();
            }
        } catch (TransformerException e) {
            LOGGER.error("Erro ao recuperar codigo de erro do lote", e);
        }
        return codigoErro;
    }
}
