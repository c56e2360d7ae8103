/*
 * Polls batch (lote) results for emitentes on a Timer, in one of three modes chosen by the
 * constructor: all active emitentes, one given emitente, or a scan mode bound to an environment
 * code. start() builds the timer and schedules a task that calls the inherited run(). execute()
 * asks AbstractWsFactory for a RetornoTask for each emitente and runs it. The scan flag and
 * tipoAmbiente are passed through to the factory and also set the default polling period.
 */
package com.evbenix.sped.monitor;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.ConfiguracoesFornecedorXSD;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.webservice.AbstractWsFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;

/**
 * Monitor de retorno de lotes dos emitentes.
 */
public final class RetornoMonitor<T extends IDocumento> extends SecurityTask implements Monitor {

  /**
   * Logger interno
   */
  private static final Logger LOGGER = Logger.getLogger(RetornoMonitor.class);

  /**
   * Flag de controle para iniciar processo de consulta com tempo maior para casos de varredura.
   */
  private final boolean scan;

  /**
   * Tipo de ambiente Producao ou Homologacao para execucao do monitor especifico
   */
  private final Integer tipoAmbiente;

  /**
   * Emitente que sera utilizado no monitor, o monitor sera especifico
   */
  private final Emitente emitente;

  /**
   * Task em nivel de execucao
   */
  private Timer timer;


  /**
   * Scan mode covers all active emitentes for the given environment code and uses a longer default
   * period.
   */
  public RetornoMonitor(int tipoAmbiente) {
    this.scan = true;
    this.tipoAmbiente = tipoAmbiente;
    this.emitente = null;
  }

  /**
   * Non-scan mode over all active emitentes; tipoAmbiente stays null and reaches the factory as
   * null.
   */
  public RetornoMonitor() {
    this.tipoAmbiente = null;
    this.scan = false;
    this.emitente = null;
  }

  /**
   * Non-scan mode limited to one emitente; StartEmitenteTask creates one of these for each
   * emitente it starts.
   */
  public RetornoMonitor(Emitente emitente) {
    this.tipoAmbiente = null;
    this.scan = false;
    this.emitente = emitente;
  }

  @Override
  public void start() {

    // Restarting cancels the previous task and timer first, so repeated start() calls leave a
    // single active timer.
    if (timer != null) {

      this.cancel();

      timer.cancel();
    }

    String tmpConsultaLote = ConfigCache.INSTANCE.getString("TMP_CONSULTA_LOTE");

    int period;

    String timerName = "Monitor de retorno de lotes " + (emitente == null ? "" : " - " + emitente);

    // Without TMP_CONSULTA_LOTE the period is 3000 ms, or 5000 ms in scan mode. A configured value
    // is used as milliseconds in every mode and must parse as an int, otherwise parseInt throws
    // NumberFormatException. A value of zero or less makes Timer.schedule throw
    // IllegalArgumentException.
    if ((tmpConsultaLote == null || tmpConsultaLote.length() <= 0 || tmpConsultaLote.trim().isEmpty())) {
      if (!this.scan) {
        period = 3 * 1000;
      } else {
        period = 5 * 1000;

        // Scan timers get a name suffix naming the environment, for example "(SCAN) Homologacao".
        // Only HOMOLOGACAO produces that label; any other value reads Producao.
        timerName += "(SCAN) " + (TipoAmbiente.get(tipoAmbiente) == TipoAmbiente.HOMOLOGACAO ? "Homologacao" : "Producao");
      }
    } else {
      period = Integer.parseInt(tmpConsultaLote);
      LOGGER.info("Tempo de consulta de lote configurada para " + period + " milissegundos");
    }

    timer = new Timer(timerName);
    // The delay is 0, so the first poll happens immediately.
    timer.schedule(new TimerTask() {
      @Override
      public void run() {
        RetornoMonitor.this.run();
      }
    }, 0, period);
  }


  @Override
  public void stop() {

    if (timer != null) {

      timer.cancel();
    }
  }


  @Override
  public void execute() throws Exception {

    // The try wraps the whole loop. An exception for one emitente is logged and ends this pass
    // without reaching the later emitentes, and the next timer tick starts over.
    try {
      EmitenteDAO emitenteDao = AbstractDAOFactory.getFactory().getEmitenteDAO();
      // A fixed emitente is wrapped in a one-element list so the same loop handles both cases.
      List<Emitente> emitentes = (this.emitente == null) ? emitenteDao.getEmitentesAtivos() : new ArrayList<>(Collections.singleton(this.emitente));

      Emitente emitente = null;

      for (Iterator<Emitente> i = emitentes.iterator(); i.hasNext();) {
        emitente = i.next();

        // Emitentes whose municipality code fails verificarCodigoMunicipio are skipped.
        if (ConfiguracoesFornecedorXSD.verificarCodigoMunicipio(emitente.getCodigoMunicipio())) {

          Map<String, Emitente> contexto = new HashMap<>();
          contexto.put("emitente", emitente);

          // The factory receives the emitente in a context map under the key "emitente". The
          // returned task is built with this monitor's tipoAmbiente and scan flag.
          RetornoTask<IDocumento> retornoTask = AbstractWsFactory.getFactory(contexto).getRetornoTask(tipoAmbiente, scan);

          retornoTask.execute(emitente);
          retornoTask = null;
        }

      }


    } catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
    }

  }
}
