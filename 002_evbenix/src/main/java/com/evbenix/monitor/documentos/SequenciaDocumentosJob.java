/*
 * Runs as a Quartz job that warns when an emitente's next expected RPS has still not become an
 * authorized document some minutes after it was seen. agendarNotificacaoRpsSequencial schedules a
 * one-shot trigger per emitente and RPS, and getJobDetail supplies a job of this same class under
 * the trigger's name and group. The emitente code and RPS number travel only inside the trigger
 * name, and execute parses them back out when the trigger fires. No other state is shared between
 * scheduling and execution.
 */
package com.evbenix.monitor.documentos;

import com.evbenix.cache.ConfigCache;
import com.evbenix.quartz.SchedulerSingleton;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.util.notificacoes.Notificacao;
import com.evbenix.sped.util.notificacoes.SistemaNotificacoesG2KA;

import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.TriggerKey;
import org.quartz.impl.JobDetailImpl;
import org.quartz.impl.triggers.SimpleTriggerImpl;

/**
 * Agenda e executa a notificação de RPS sequencial não recebido para um emitente.
 */
public class SequenciaDocumentosJob implements Job {

    private static Logger LOGGER = Logger.getLogger(SequenciaDocumentosJob.class);

    @Override
    public void execute(JobExecutionContext context) throws JobExecutionException {
        final String nomeAgendamento = context.getTrigger().getKey().getName();

        LOGGER.info("******************************* EXECUTANDO AGENDAMENTO PROGRAMADO **********************************************");
        LOGGER.info("Classe: " + this.getClass().getSimpleName());
        LOGGER.info("Agendamento: " + nomeAgendamento);
        LOGGER.info("Data/Hora de execução: " + new Date());

        try {
            // Parses the name built in agendarNotificacaoRpsSequencial: for
            // "NOTIFICACAO_RPS_SEQUENCIAL_EMITENTE_15_RPS_102", the last "RPS_" gives "102", and
            // the text between "EMITENTE_" and the last "_RPS_" gives "15".
            String numeroRPS = nomeAgendamento.substring(nomeAgendamento.lastIndexOf("RPS_")).replace("RPS_", "");
            String codigoEmitente = nomeAgendamento.substring(nomeAgendamento.indexOf("EMITENTE_"), nomeAgendamento.lastIndexOf("_RPS_")).replace("EMITENTE_", "");
            Emitente emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCodigo(Integer.valueOf(codigoEmitente));

            IDocumento ultimaNfseAutorizada = AbstractDAOFactory.getFactory().getDocumentoDAO().getUltimoDocumentoAutorizado(emitente);

            // With no authorized document for the emitente, nothing is sent.
            if (ultimaNfseAutorizada != null) {
                // Notifies only when the RPS is exactly the next number. With 101 as the last
                // authorized and RPS 102, the message is sent; once 102 is authorized, the last is
                // 102 and 103 != 102, so nothing is sent.
                if (ultimaNfseAutorizada.getNumeroDocumento() + 1 == Long.valueOf(numeroRPS)) {
                    String assunto = "RPS " + numeroRPS + " não foi emitida";
                    StringBuilder mensagem = new StringBuilder();
                    mensagem.append("Informamos que o RPS abaixo não foi enviado para o sistema G2KA, bloqueando o envio dos demais documentos para a prefeitura.").append("\n\n");
                    mensagem.append("Emitente: ").append(emitente.getCodigo()).append(" - ").append(emitente.getRazaoSocial()).append("\n");
                    mensagem.append("Numero do RPS: ").append(numeroRPS);

                    LOGGER.info("************************************ " + assunto + " ***********************************");
                    LOGGER.info(mensagem.toString());
                    LOGGER.info("*****************************************************************************************************");
                    /* Envia a notificacao */
                    SistemaNotificacoesG2KA.notificar(Notificacao.VERIFICACAO_DOCUMENTOS_ORDEM_SEQUENCIAL, assunto, mensagem.toString());
                }
            }
        } catch (Exception e) {
            // Parse, lookup and notification errors are all logged here and swallowed, so Quartz
            // never sees this run fail.
            LOGGER.error("Erro ao executar o agendamento de documentos sequenciais.", e);
        }
    }

    public void agendarNotificacaoRpsSequencial(Emitente emitente, long numeroRPS) {
        SimpleTriggerImpl trigger = new SimpleTriggerImpl();
        // execute depends on this exact name format to recover the emitente code and RPS number.
        trigger.setName("NOTIFICACAO_RPS_SEQUENCIAL_EMITENTE_" + emitente.getCodigo() + "_RPS_" + numeroRPS);
        trigger.setGroup("NOTIFICACAO_RPS_SEQUENCIAL");

        // A missing key falls back to 10 minutes. A non-numeric value makes Integer.valueOf throw
        // NumberFormatException out of this method, because only SchedulerException is caught.
        String minutosEspera = ConfigCache.INSTANCE.getString("TEMPO_ESPERA_NOTIFICACAO_RPS_SEQUENCIAL");
        if (minutosEspera == null) {
            /* Valor padrão caso não exista**/
            minutosEspera = "10";
        }

        Calendar novaDataAgendamento = Calendar.getInstance();
        novaDataAgendamento.add(Calendar.MINUTE, Integer.valueOf(minutosEspera));

        // Only a start time is set, so the trigger fires once at now plus the wait.
        trigger.setStartTime(novaDataAgendamento.getTime());

        try {
            Scheduler scheduler = SchedulerSingleton.getInstance().getScheduler();

            // An existing trigger with the same key is left untouched, so repeated calls for the
            // same emitente and RPS neither duplicate nor postpone the notification.
            if (scheduler.getTrigger(trigger.getKey()) == null) {
                scheduler.scheduleJob(getJobDetail(trigger.getKey()), trigger);
                LOGGER.info("Agendado a notificação de não recebimento do RPS sequencial nº " + numeroRPS + " do emitente " + emitente.toString() + ". Hora de execução: " + novaDataAgendamento.getTime());
            }

            // The scheduler is started here when needed, so scheduling works even if nothing else
            // has started it.
            if (!scheduler.isStarted()) {
                scheduler.start();
            }
        } catch (SchedulerException e) {
            LOGGER.error("Erro ao criar Scheduler!", e);
        }
    }

    /**
     * Job and trigger share one key, which gives each emitente and RPS its own job. Quartz creates
     * a new instance of this class to run execute.
     */
    public JobDetail getJobDetail(TriggerKey key) {
        JobDetailImpl jobDetail = new JobDetailImpl();
        jobDetail.setName(key.getName());
        jobDetail.setGroup(key.getGroup());
        jobDetail.setJobClass(SequenciaDocumentosJob.class);

        return jobDetail;
    }
}
