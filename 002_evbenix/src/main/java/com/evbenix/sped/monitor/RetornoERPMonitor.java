/*
 * Periodically sends back to the ERP the outcomes of documents, cancelamentos and inutilizações. A
 * single instance is built eagerly and reads its on/off switch, interval and batch size from
 * ConfigCache once, during class initialization. start() schedules a RetERPTask on a dedicated
 * Timer only when the monitor is enabled, and stop() cancels that timer. Each run queries three
 * DAOs for pending items, then runs the matching RetornoFactory return for each item in turn on
 * the timer thread.
 */
package com.evbenix.sped.monitor;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Inutilizacao;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.InutilizacaoStatus;
import com.evbenix.sped.retorno.RetornoFactory;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;

/**
 * Implementacao do monitor que reenvia os retornos de documentos, cancelamentos e inutilizacoes para o ERP.
 */
public final class RetornoERPMonitor implements Monitor {

  private static Logger logger  = Logger.getLogger(RetornoERPMonitor.class);

  /** Frequencia que o monitor sera executado. */
  private final Integer INTERVAL;

  /** Indica se o monitor esta ativo. */
  private final boolean ENABLED;

  /** Quantidade utilizado na consulta sql dos documentos que serao reenviados. */
  private final Integer limiteRetorno;

  /** Frequencia de execução */
  private Timer         timer;

  /** Referencia para si mesma. */
  private final static RetornoERPMonitor INSTANCE = new RetornoERPMonitor();

  /**
   * Construtor privado para singleton.
   */
  private RetornoERPMonitor() {
    // The constructor runs during class initialization because INSTANCE is created eagerly. A
    // non-numeric interval or limit makes new Integer throw NumberFormatException at that point,
    // which surfaces as ExceptionInInitializerError the first time the class is used.
    String enabled = ConfigCache.INSTANCE.getString("MONITOR_RETORNO_ERP_HABILITADO");
    // Only the text TRUE, in any case and after trimming, enables the monitor; a missing key or
    // any other value leaves it off.
    ENABLED = enabled != null && enabled.trim().equalsIgnoreCase("TRUE");

    String interval = ConfigCache.INSTANCE.getString("MONITOR_RETORNO_ERP_INTERVALO");
    // A missing key falls back to 600000 ms, which is ten minutes; a value such as " 300000 " is
    // trimmed and gives five minutes.
    INTERVAL = interval == null ? new Integer(600000) : new Integer(interval.trim());

    String limite = ConfigCache.INSTANCE.getString("MONITOR_RETORNO_ERP_LIMITE");
    // Batch size passed to each of the three DAO queries; it defaults to 5.
    limiteRetorno = limite == null ? new Integer(5) : new Integer(limite.trim());
  }

  /**
   * Retorna a referencia para si mesma.
   */
  public static RetornoERPMonitor getInstance() {

    return INSTANCE;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void start() {

    if (ENABLED) {
      timer = new Timer("Monitor de retorno de documentos para ERP");
      // This is a fixed-delay schedule. The first run waits a full INTERVAL, and each later run
      // starts INTERVAL after the previous one ends, so a slow run pushes back the following runs
      // instead of overlapping them.
      timer.schedule(new RetERPTask(), INTERVAL, INTERVAL);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void stop() {

    // timer stays null when start() skipped scheduling because the monitor is disabled, so stop()
    // then does nothing.
    if (timer != null) {
      timer.cancel();
    }
  }

  /**
   * Task responsavel por executar o retorno para o ERP.
   */
  private class RetERPTask extends TimerTask {

    @Override
    public void run() {

      // An exception from these queries is logged and ends only this run; the timer keeps its
      // later runs.
      List<IDocumento> documentos;
      List<Cancelamento<IDocumento>> cancelamentos;
      List<Inutilizacao<IDocumento>> inutilizacoes;
      try {
        // All three queries get the same arguments except the status list: the flag "U", the batch
        // limit, and the numbers 5, 30, 60, 300, 600 and 1200. Documents qualify only in the four
        // statuses listed.
        documentos = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumentosParaRetornoERP("U", limiteRetorno, Arrays.asList(new DocumentoStatus[] { DocumentoStatus.AUTORIZADA, DocumentoStatus.REJEITADA, DocumentoStatus.ERRO_GERACAO, DocumentoStatus.EM_CONTINGENCIA }), 5, 30, 60, 300, 600, 1200);
        cancelamentos = AbstractDAOFactory.getFactory().getCancelamentoDAO().getCancelamentosParaRetornoERP("U", limiteRetorno, Arrays.asList(new CancelamentoStatus[] { CancelamentoStatus.CANCELAMENTO_AUTORIZADO, CancelamentoStatus.CANCELAMENTO_COM_ERRO }), 5, 30, 60, 300, 600, 1200);
        inutilizacoes = AbstractDAOFactory.getFactory().getInutilizacaoDAO().getInutilizacoesParaRetornoERP("U", limiteRetorno, Arrays.asList(new InutilizacaoStatus[] { InutilizacaoStatus.INUTILIZADO_COM_ERRO, InutilizacaoStatus.INUTILIZADO_COM_SUCESSO }), 5, 30, 60, 300, 600, 1200);
      } catch (Exception e) {
        logger.error("Erro consultando retornos para o ERP. " + e.getMessage(), e);
        return;
      }

      // The three loops run in order (documents, then cancelamentos, then inutilizações), and each
      // item is handled synchronously on the timer thread.
      for (IDocumento doc : documentos) {
        try {
          RetornoFactory.getRetornoDocumento(doc, false).run();
        } catch (Exception e) {
          // A failing item is logged with its toString and skipped; the remaining items in this
          // loop and in the later loops are still processed.
          logger.error("Erro efetuando retorno para o documento: " + doc + ". " + e.getMessage(), e);
        }
      }

      for (Cancelamento<IDocumento> canc : cancelamentos) {
        try {
          RetornoFactory.getRetornoCancelamento(canc).run();
        } catch (Exception e) {
          logger.error("Erro efetuando retorno para o cancelamento: " + canc + ". " + e.getMessage(), e);
        }
      }

      for (Inutilizacao<IDocumento> inut : inutilizacoes) {
        try {
          RetornoFactory.getRetornoInutilizacao(inut).run();
        } catch (Exception e) {
          logger.error("Erro efetuando retorno para a inutilizacao: " + inut + ". " + e.getMessage(), e);
        }
      }
    }
  }
}
