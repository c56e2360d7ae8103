/*
 * Periodically sends pending NFS-e batches to the municipal web service and hands the replies to a
 * processor. A Timer runs SendLoteTask every INTERVAL milliseconds. Each run reads the batches in
 * status A_ENVIAR, records a new attempt count and next-attempt time, and submits an EnviarLote
 * job to a lazily built thread pool. EnviarLote sends the batch data and parses the XML reply with
 * a shared parser. On failure it notifies the documents, turns contingency status off or writes
 * history entries, depending on the error.
 */
package com.evbenix.nfse.monitor;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.exception.AutenticacaoPrefeituraException;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.contingencia.ContingenciaMonitor;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.DefaultThreadFactory;
import com.evbenix.sped.monitor.Monitor;
import com.evbenix.sped.monitor.SecurityTask;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.WsFactory;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.util.CabecMsg;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.io.IOException;
import java.io.StringReader;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public final class EnviarRPsMonitor implements Monitor {
    /**
     * Period between task runs, in milliseconds, as passed to Timer.schedule; the first run starts
     * with no delay.
     */
    private static final int INTERVAL = 5000;
    private static Logger logger = Logger.getLogger(EnviarRPsMonitor.class);
    /**
     * Shared by all worker threads. DocumentBuilder is not thread-safe, so each parse below locks
     * on it.
     */
    private static final DocumentBuilder DOCUMENT_BUILDER;

    static {
        try {
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            // Retorno vem de servidor externo: não resolve entidades externas
            documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            documentBuilderFactory.setXIncludeAware(false);
            documentBuilderFactory.setExpandEntityReferences(false);
            DOCUMENT_BUILDER = documentBuilderFactory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            // If the factory rejects one of these features, class initialisation fails instead of
            // continuing with a parser configured differently.
            throw new RuntimeException(e);
        }
    }

    private Timer timer;
    private SecurityTask loteTask;
    /**
     * DAO factory used by the task, the workers and the reply processor.
     */
    private final DAOFactory<NFSe> factory = AbstractDAOFactory.<NFSe> getFactory();

    @Override
    public void start() {
        // A repeated start cancels the earlier task and timer first, so they do not keep running
        // beside the new ones.
        if (timer != null) {
            loteTask.cancel();
            timer.cancel();
        }
        timer = new Timer("Monitor de evio de RPs");

        loteTask = new SendLoteTask();
        timer.schedule(loteTask, 0, INTERVAL);
    }

    /**
     * Cancels the timer; by Timer.cancel's contract, a run already in progress is not interrupted.
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Task que envia os lotes pendentes de envio
     */
    @SuppressWarnings("serial")
    private final class SendLoteTask extends SecurityTask {
        /**
         * Built on first use and dropped when a run gets a null batch collection, so a later run
         * rebuilds it with the current QTD_ENV_LOTE value.
         */
        private ExecutorService service = null;

        private ExecutorService getThreadPool() {
            if (service == null) {
                // Default of four threads, kept when QTD_ENV_LOTE is absent, empty or not an
                // integer.
                int qtd = 4;
                try {
                    String qtdEnv = ConfigCache.INSTANCE.getString("QTD_ENV_LOTE");
                    if (qtdEnv != null && !qtdEnv.equals("")) {
                        qtd = Integer.parseInt(qtdEnv);
                    }
                } catch (Exception e) {
                    logger.error("Propriedade QTD_ENV_LOTE com valor inválido. Assumindo valor padrão 4.");
                }
                service = Executors.newFixedThreadPool(qtd, new DefaultThreadFactory("envioMonitor", "env"));
            }
            return service;
        }

        public void execute() throws Exception {
            final LoteDAO<NFSe> loteDAO = factory.getLoteDAO();
            // Only batches in status A_ENVIAR are read. The other filters are passed as null,
            // FALSE and -1, and their meaning is defined by the DAO.
            final Collection<Lote<NFSe>> lotes = loteDAO.getLotesPorStatus(null, null, Boolean.FALSE, null, -1,
                    new LoteStatus[] { LoteStatus.A_ENVIAR });

            if (lotes != null) {
                for (Lote<NFSe> lote : lotes) {
                    Calendar calendar = Calendar.getInstance();
                    // A null stored count means this is the first attempt (1). Attempts 1 to 10
                    // set the next time five minutes ahead and later ones fifteen. For example, a
                    // stored 10 becomes 11 and the next time is now plus 15 minutes.
                    Integer envios = (lote.getQtdTentativasEnvio() == null ? 1 : lote.getQtdTentativasEnvio() + 1);
                    if (envios >= 1 && envios <= 10) {
                        calendar.add(Calendar.MINUTE, 5);
                    } else if (envios > 10) {
                        calendar.add(Calendar.MINUTE, 15);
                    }
                    // The count and time are stored before the send job is queued, so they are
                    // recorded even if the send later fails.
                    loteDAO.update(lote, envios, calendar.getTime());
                    getThreadPool().execute(new EnviarLote(lote));
                }
            } else if (service != null && !service.isShutdown()) {
                service.shutdown();
                service = null;
            }
        }

        /**
         * Classe que envia o lote
         */
        private class EnviarLote implements Runnable {

            private final Lote<NFSe> lote;

            public EnviarLote(Lote<NFSe> lote) {
                this.lote = lote;
            }

            /**
             * Overload that uses the generic communication-failure message.
             */
            private void notificarProblemasEnvioDocumentos(Lote<NFSe> lote) {
                notificarProblemasEnvioDocumentos(lote, "Houve um problema de comunicação com a prefeitura, que impossibilitou o envio do documento!");
            }

            private void notificarProblemasEnvioDocumentos(Lote<NFSe> lote, String mensagem) {
                Emitente emitente = lote.getEmitente();
                // Notification is opt-in per emitente; when it is off, the documents are not
                // changed here.
                boolean notificarProblemaEnvioDocumentos = emitente.getParametro().isNotificarProblemaEnvioDocumentos();
                if (notificarProblemaEnvioDocumentos) {
                    for (IDocumento documento : lote.getDocumentos()) {
                        NFSe nfse = (NFSe) documento;
                        // Each document gets the fixed code 999 and the message as its motive. Its
                        // return is then built and run on this thread.
                        nfse.setCodigoMensagemSefaz("999");
                        nfse.setMotivo(mensagem);
                        RetornoFactory.getRetornoDocumento(documento, false).run();
                    }
                }
            }
            
            /**
             * Used only for errors not caught by the specific handlers in run. It writes one ERRO
             * history entry per document. For emitentes of municipality 2927408 it also rejects
             * each document and sets the batch to RECEBIDO_COM_ERRO, which removes it from the
             * A_ENVIAR query that feeds sending.
             */
            private void montaLogErroDesconhecido() {
                try {
					DocumentoDAO<NFSe> nfseDAO = factory.getDocumentoDAO();
					LoteDAO<NFSe> loteDAO = factory.getLoteDAO();
					Emitente emitente = lote.getEmitente();
					for (NFSe notaServico : lote.retornarDocumentos()) {
						//Ao se encontrar este tipo de ocorrencia irá atualizar o log e colocar o status da nota para que se toma alguma ação
						AbstractDAOFactory.getFactory().getHistoricoDAO().log(notaServico.getChave(), notaServico.getEmitente(), "Erro de comunicação com a prefeitura !", HistoricoStatus.ERRO);

						// 2927408: código IBGE de Salvador
						if (emitente.getCodigoMunicipio().equals(2927408)) {
							notaServico.setStatus(DocumentoStatus.REJEITADA);
							nfseDAO.update(notaServico);

							AbstractDAOFactory.getFactory().getHistoricoDAO().log(notaServico.getChave(), notaServico.getEmitente(), "Para Savaldor em caso de erro de comunição, o reenvio do lote será bloqueado", HistoricoStatus.ERRO);
						}

					}
					if (emitente.getCodigoMunicipio().equals(2927408)) {
						lote.setStatus(LoteStatus.RECEBIDO_COM_ERRO);
						loteDAO.update(lote);
					}
				} catch (SQLException e) {
					logger.error(e.getMessage(), e);
				}
            }

            @Override
            public void run() {
                final Emitente emitente = lote.getEmitente();
                Integer idLote = lote.getNumber();
                try {
                    Map<String, Object> contexto = new HashMap<String, Object>();
                    contexto.put("serviceName", "recepcao");
                    contexto.put("emitente", emitente);
                    // The context map selects the recepcao service for this emitente; the same map
                    // later picks the WsFactory for the reply processor.
                    String url = ServiceLocator.getInstance().getURL(contexto);
                    final byte[] data = lote.getData();
                    WSRecepcaoLote wsRecepcaoLote = AbstractWsFactory.getFactory(contexto).getWsRecepcaoLote(
                            url, emitente);

                    // The batch bytes are decoded with the platform default charset.
                    String body = new String(data);
                    String head = CabecMsg.getCabecalho("1.0", Produto.NFSe.getModuleName(), emitente.getUf());
                    String retEnvNfe = wsRecepcaoLote.sendDocumento(emitente.getParametro(), head, body, lote.getNumber());

                    // Acrescenta a declaração XML quando o retorno não a traz
                    if (retEnvNfe != null && !retEnvNfe.startsWith("<?xml version")) {
                        retEnvNfe = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" + retEnvNfe;
                    }

                    InputSource source = new InputSource(new StringReader(retEnvNfe));
                    Document retDoc;
                    try {
                        // Worker threads parse concurrently, so the shared parser is locked.
                        synchronized (DOCUMENT_BUILDER) {
                            retDoc = DOCUMENT_BUILDER.parse(source);
                        }
                    } catch (SAXParseException e) {
                        // A reply that fails to parse is retried once with a declaration prefixed.
                        // A second failure is a SAXException and is handled below as a parse
                        // error.
                        source = new InputSource(new StringReader("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" + retEnvNfe));
                        synchronized (DOCUMENT_BUILDER) {
                            retDoc = DOCUMENT_BUILDER.parse(source);
                        }
                    }
                    // Processamento dos documentos que já possuem os status
                    // settados
                    WsFactory<NFSe> wsFactory = AbstractWsFactory.getFactory(contexto);
                    RetornoEnvioLoteProcessor<NFSe> retornoEnvioLoteProcessor = wsFactory.getRetornoEnvioLoteProcessor();
                    // Passes the emitente, batch number, parsed reply and DAO factory to the
                    // processor chosen for this context.
                    retornoEnvioLoteProcessor.process(emitente, idLote, retDoc, factory);
                } catch (SAXException e) {
                    notificarProblemasEnvioDocumentos(lote);
                    logger.error("Erro no parse do XML", e);

                } catch (RemoteException e) {
                    // RemoteException is a subclass of IOException, so it must be caught first to
                    // get its own message. This handler, the IO handler and the service handler
                    // each turn contingency status off for the emitente.
                    notificarProblemasEnvioDocumentos(lote, "O web Service está indisponível para " + lote);
                    logger.error("O web Service está indisponível para " + lote, e);
                    ContingenciaMonitor.getInstance(emitente).setStatus(false);
                } catch (IOException e) {
                    notificarProblemasEnvioDocumentos(lote);

                    logger.error("Erro de IO para " + lote, e);
                    ContingenciaMonitor.getInstance(emitente).setStatus(false);
                } catch (ServiceException e) {
                    notificarProblemasEnvioDocumentos(lote);
                    logger.error("Ocorreu um erro no acesso ao web Service para " + lote, e);
                    ContingenciaMonitor.getInstance(emitente).setStatus(false);
                } catch (AutenticacaoPrefeituraException e) {
                    // Authentication failures use their own message and do not touch contingency
                    // status.
                    notificarProblemasEnvioDocumentos(lote, "Houve um problema de autenticação com a prefeitura.");
                    logger.error(e.getMessage(), e);
                } catch (Exception e) {
                    // Any other failure also writes history entries through
                    // montaLogErroDesconhecido, after notifying the documents.
                    notificarProblemasEnvioDocumentos(lote);
                    montaLogErroDesconhecido();
                    logger.error(e.getMessage(), e);
                }
            }
        }
    }
}
