/*
 * Sends one stored batch of documents to the reception web service and hands the reply to
 * RetornoEnvioLoteProcessor, running on whatever thread executes this Runnable. run parses the
 * batch XML for its root version attribute and idLote, then raises and saves the batch's attempt
 * counter, and only after that checks the configured limit. Once the limit is reached it gives up
 * on the batch, rejects its documents and returns without calling the service. Every failure path
 * except an XML parse error turns off the emitente's ContingenciaMonitor status.
 */
package com.evbenix.sped.monitor;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.contingencia.ContingenciaMonitor;
import com.evbenix.sped.dao.AbstractDAOFactory;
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
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.util.logger.ProfilerLogger;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.util.CabecMsg;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class EnviarLote<T extends IDocumento> implements Runnable {

    private static Logger logger = Logger.getLogger(EnviarLote.class);
    /**
     * One parser is shared by every instance; DocumentBuilder is not thread-safe, so each parse
     * below synchronizes on it.
     */
    private static final DocumentBuilder DOCUMENT_BUILDER;

    static {
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            // Parsing is namespace-aware, with external general and parameter entities turned off,
            // so neither the stored batch nor the service reply can make the parser load external
            // entity content.
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DOCUMENT_BUILDER = dbf.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            // A configuration failure here surfaces as an ExceptionInInitializerError, which
            // leaves the class unusable.
            throw new RuntimeException(e);
        }
    }

    private final Lote<T> lote;
    private final Emitente emitente;
    private final EnviarDocumentosMonitor<T> monitor;

    public EnviarLote(EnviarDocumentosMonitor<T> monitor, Lote<T> lote) {
        this.monitor = monitor;
        this.lote = lote;
        // The emitente is fixed from the batch at construction and is used for the URL, the header
        // and the contingency monitor.
        this.emitente = lote.getEmitente();
    }

    public void run() {

        try {

            long start = System.currentTimeMillis();

            Map<String, Object> contexto = new HashMap<String, Object>();
            // The serviceName "recepcao" entry lets ServiceLocator pick the reception endpoint;
            // the second context built later omits it.
            contexto.put("serviceName", "recepcao");
            contexto.put("emitente", emitente);

            String url = getURL(lote, contexto);
            byte[] data = lote.getData();

            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            Document loteDoc;

            synchronized (DOCUMENT_BUILDER) {
                loteDoc = DOCUMENT_BUILDER.parse(bais);
            }

            // The root element is "envi" plus the active product's enum name, for example enviNFe
            // for Produto.NFe. If that element or idLote is absent, item(0) yields null and the
            // resulting NullPointerException ends in the generic catch below.
            Node versao = loteDoc.getElementsByTagName("envi" + Produto.getActiveProduct().name()).item(0)
                    .getAttributes().getNamedItem("versao");
            String idLote = loteDoc.getElementsByTagName("idLote").item(0).getTextContent();

            String textVersao = versao.getTextContent();
            contexto = new HashMap<String, Object>();
            contexto.put("emitente", emitente);

            // The web service factory is chosen from a context that holds only the emitente.
            WSRecepcaoLote wsRecepcaoLote = AbstractWsFactory.getFactory(contexto).getWsRecepcaoLote(url, emitente);

            String head = CabecMsg.getCabecalho(textVersao, Produto.getActiveProduct().getModuleName(),
                    emitente.getUf());
            String body = new String(data);

            LoteDAO<T> loteDao = AbstractDAOFactory.getFactory().getLoteDAO();

            // A null counter counts as zero. The incremented count is stored before the limit
            // check, so a run that gives up still counts as an attempt.
            Integer qtdTentativasdoLote = lote.getQtdTentativasEnvio() != null ? lote.getQtdTentativasEnvio() : 0;
            lote.setQtdTentativasEnvio(qtdTentativasdoLote + 1);
            loteDao.update(lote);

            // Verifica a quantidade máxima de requisições de envio do lote
            String propriedadeQtdEnvioLotes = ConfigCache.INSTANCE.getString("QTD_TENTATIVAS_LOTE");
            // The limit is compared with the count from before this run. With
            // QTD_TENTATIVAS_LOTE=3, runs starting at 0, 1 and 2 send, and the run starting at 3
            // gives up. A null or empty property means no limit. A non-numeric one throws
            // NumberFormatException into the generic catch after the counter was already saved.
            if (propriedadeQtdEnvioLotes != null && !propriedadeQtdEnvioLotes.isEmpty() && qtdTentativasdoLote.intValue() >= Integer.parseInt(propriedadeQtdEnvioLotes)){
                logger.error("Envio do lote "+lote.getNumber()+" interrompido devido ao excesso de solicitacoes: "+propriedadeQtdEnvioLotes);
                lote.setStatus(LoteStatus.DESISTIDO);
                loteDao.update(lote);
                
                List<T> documentosLote = lote.retornarDocumentos();
                
                DocumentoDAO<T> documentoDAO = AbstractDAOFactory.getFactory().getDocumentoDAO();
                for (T t : documentosLote) {
                    String motivo = "Ultrapassado o limite de "+ propriedadeQtdEnvioLotes + " requisicoes junto a SEFAZ. " 
                        +"Inutilize esta numeracao ("+t.getNumeroDocumento() +"- " +t.getSerie()+") e digite uma nova nota fiscal";
                    // Each document in the batch is marked rejected with SEFAZ status 999 and a
                    // message telling the user to void that number and series.
                    t.setStatus(DocumentoStatus.REJEITADA);
                    t.setStatusSefaz("999");
                    t.setMotivo(motivo);
                    documentoDAO.update(t);
                    // run() is called directly, so the return notification executes on this thread
                    // before the history entry is written.
                    RetornoFactory.getRetornoDocumento(t, false).run();
                    
                    HistoricoDAO historico = AbstractDAOFactory.getFactory().getHistoricoDAO();
                    historico.log(t.getChave(), t.getEmitente(), motivo, HistoricoStatus.ERRO);
                    logger.error(motivo);
                }
                
                // Returns with the batch left DESISTIDO; nothing is sent to the service.
                return;
            }
            
            // The batch number must parse as an integer, otherwise NumberFormatException reaches
            // the generic catch.
            String retEnvNfe = wsRecepcaoLote.sendDocumento(emitente.getParametro(), head, body,
                    Integer.valueOf(lote.getNumber()));
            bais = new ByteArrayInputStream(retEnvNfe.getBytes());
            Document retDoc;

            synchronized (DOCUMENT_BUILDER) {
                retDoc = DOCUMENT_BUILDER.parse(bais);
            }
            // The measured time starts before the request parse, so it includes that parse, the
            // counter update and the web service call.
            ProfilerLogger.trace("Tempo para enviar o lote: " + (System.currentTimeMillis() - start) + " milisegundos");

            start = System.currentTimeMillis();

            RetornoEnvioLoteProcessor<T> retorno = new RetornoEnvioLoteProcessor<T>();
            // idLote comes from the sent XML, not from the reply, and must be numeric.
            retorno.process(emitente, Integer.parseInt(idLote), retDoc, AbstractDAOFactory.getFactory());

            ProfilerLogger.trace("Tempo para processar o retorno do ENVIO do lote: "
                    + (System.currentTimeMillis() - start) + " milisegundos");

        } catch (SAXException e) {
            // Parse errors are only logged; the contingency status is left as it was.
            logger.error("Erro no parse do XML: " + e.getMessage(), e);
        } catch (RemoteException e) {
            // RemoteException is a subclass of IOException, so it must be caught before the
            // IOException clause to get its own message.
            logger.error("O WebService est\u00e1 indispon\u00edvel para " + lote + ":" + e.getMessage());
            logger.debug("O WebService est\u00e1 indispon\u00edvel para " + lote, e);
            ContingenciaMonitor.getInstance(emitente).setStatus(false);
        } catch (IOException e) {
            logger.error("Erro de IO para " + lote + ":" + e.getMessage());
            logger.debug("Erro de IO para " + lote, e);
            ContingenciaMonitor.getInstance(emitente).setStatus(false);
        } catch (ServiceException e) {
            logger.error("Ocorreu um erro no acesso ao WebService para " + lote + ":" 
                    + e.getMessage());
            logger.debug("Ocorreu um erro no acesso ao WebService para " + lote, e);
            ContingenciaMonitor.getInstance(emitente).setStatus(false);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            ContingenciaMonitor.getInstance(emitente).setStatus(false);
        }
    }

    /**
     * In SCAN mode the reception URL comes from ScanFactory for the monitor's environment type;
     * otherwise ServiceLocator resolves it from the context.
     */
    public String getURL(Lote<T> lote, Map<String, Object> contexto) throws SQLException {

        if (monitor.isScan())
            return ScanFactory.getScanFactory(monitor.getTipoAmbiente()).getWsRecepcao();

        return ServiceLocator.getInstance().getURL(contexto);
    }

}
