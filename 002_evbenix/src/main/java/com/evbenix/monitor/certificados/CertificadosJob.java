/*
 * Monitors each emitente's digital certificate through one-shot Quartz triggers, one per emitente,
 * named with the emitente code. When such a trigger fires, execute loads the emitente and its
 * attachment record. If the validity date has passed it deactivates the emitente and sends a
 * notice, and while 0 to 30 whole days remain it sends a warning. It then removes the emitente's
 * triggers and schedules the next check from the same validity date.
 * startNotificacoesCertificadoDigital runs the same remove-then-schedule step outside a firing,
 * and both paths use the scheduler held by SchedulerSingleton.
 */
package com.evbenix.monitor.certificados;

import com.evbenix.quartz.SchedulerSingleton;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.AnexoEmitente;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.util.notificacoes.Notificacao;
import com.evbenix.sped.util.notificacoes.SistemaNotificacoesG2KA;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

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
 * Quartz builds a new instance for every firing from the job class set in getJobDetail, so nothing
 * is kept between runs; the emitente code travels only in the trigger name.
 */
public class CertificadosJob implements Job {

    private static Logger LOGGER = Logger.getLogger(CertificadosJob.class);
    
    public void execute(JobExecutionContext context) throws JobExecutionException {
        String nomeAgendamento = context.getTrigger().getKey().getName();
        
        LOGGER.info("******************************* EXECUTANDO AGENDAMENTO PROGRAMADO **********************************************");
        LOGGER.info("Classe: " + getClass().getSimpleName());
        LOGGER.info("Agendamento: " + nomeAgendamento);
        LOGGER.info("Data/Hora de execução: " + new Date());
        
        try {
            // The code is whatever follows the prefix in the trigger name, e.g.
            // NOTIFICACAO_CERTIFICADO_DIGITAL_EMITENTE_42 gives 42; a non-numeric rest makes
            // Integer.valueOf throw NumberFormatException, which the SQLException handler does not
            // catch.
            Emitente emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCodigo
                (Integer.valueOf(nomeAgendamento.replace("NOTIFICACAO_CERTIFICADO_DIGITAL_EMITENTE_", "")));
            
            // A missing or inactive emitente gets no new trigger, and the trigger that fired has
            // no repeats, so its checks stop until startNotificacoesCertificadoDigital schedules
            // it again.
            if (emitente != null && emitente.isAtivo()) {
                AnexoEmitente anexoEmitente = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO().getAnexoEmitenteByCodigo(emitente.getCodigo());
                
                desabilitarEmitenteCertificadoExpirado(emitente, anexoEmitente.getValidadeCertificado(), anexoEmitente.getTipoCertificado());
                notificarVencimentoCertificado(emitente, anexoEmitente.getValidadeCertificado(), anexoEmitente.getTipoCertificado());
                // scheduleJob rejects a trigger key that is still stored, so any trigger with this
                // emitente's name, including the one that just fired, is removed before the next
                // line schedules a new one.
                remove(emitente);
                agendarNotificacaoEmitente(emitente, anexoEmitente.getValidadeCertificado());
            }
        } catch (SQLException e) {
            LOGGER.error("Erro ao obter emitente com o codigo " + nomeAgendamento, e);
        }
    }
    
    /**
     * Looks for the emitente's trigger name in every trigger group, not only
     * NOTIFICACOES_CERTIFICADO_DIGITAL, and unschedules each match; scheduler errors are logged,
     * not thrown.
     */
    private void remove(Emitente emitente) {
        try {
            Scheduler scheduler = SchedulerSingleton.getInstance().getScheduler();
            
            List<String> listaGrupos = scheduler.getTriggerGroupNames();
            if (listaGrupos != null && !listaGrupos.isEmpty()) {
                for (String grupo : listaGrupos) {
                    TriggerKey key = new TriggerKey
                        ("NOTIFICACAO_CERTIFICADO_DIGITAL_EMITENTE_" + emitente.getCodigo(), grupo);
                    if (scheduler.checkExists(key)) {
                        scheduler.unscheduleJob(key);
                    }
                }
            }
        } catch (SchedulerException e) {
            LOGGER.error("Erro ao criar Scheduler!", e);
        }
    }
    
    /**
     * Public entry that restarts monitoring for one emitente; without an attachment record or a
     * validity date the old trigger is still removed and none is created.
     */
    public void startNotificacoesCertificadoDigital(Emitente emitente) {
        remove(emitente);
        
        // Para re-agendar a verificação do emitente com a nova data de validade do certificado
        try {
            AnexoEmitente anexoEmitente = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO().getAnexoEmitenteByCodigo(emitente.getCodigo());
            
            if (anexoEmitente != null && anexoEmitente.getValidadeCertificado() != null) {
                agendarNotificacaoEmitente(emitente, anexoEmitente.getValidadeCertificado());
            }
        } catch (SQLException e) {
            LOGGER.error("Erro ao obter anexo do emitente " + emitente.toString(), e);
        }
    }
    
    /**
     * Builds a single-fire trigger whose start time comes from the validity date and the whole
     * days left, then registers it together with a job of the same name.
     */
    private void agendarNotificacaoEmitente(Emitente emitente, Date dataValidadeCertificado) {
        SimpleTriggerImpl trigger = new SimpleTriggerImpl();
        trigger.setName("NOTIFICACAO_CERTIFICADO_DIGITAL_EMITENTE_" + emitente.getCodigo());
        trigger.setGroup("NOTIFICACOES_CERTIFICADO_DIGITAL");
        
        // Calcula os dias restantes para o cálculo da nova data de agendamento dependendo de quantos dias
        // restam para o certificado expirar
        int diasRestantes = getDiasRestantes(dataValidadeCertificado);
        Calendar novaDataAgendamento = Calendar.getInstance();
        novaDataAgendamento.setTime(dataValidadeCertificado);
        // Se for menor ou igual a 30 dias, atualizar com o dia exato a ser notificado
        if (diasRestantes <= 30 ) {
            // Within 30 days the next check lands about one day from now: with 10 days left the
            // start is the validity date minus 9 days, so each firing in the last month warns
            // again and moves the trigger forward by roughly a day.
            novaDataAgendamento.add(Calendar.DAY_OF_MONTH, -(diasRestantes - 1));
        }
        // Se for maior que 30 dias atualiza faltando 30 dias da data de vencimento do certificado
        else {
            // Further out, the check waits until 30 days before expiry, e.g. with 90 days left it
            // fires in about 60 days, when the branch above takes over.
            novaDataAgendamento.add(Calendar.DAY_OF_YEAR, -30);
        }

        trigger.setStartTime(novaDataAgendamento.getTime());
       
        try {
            Scheduler scheduler = SchedulerSingleton.getInstance().getScheduler();
            
            scheduler.scheduleJob(getJobDetail(trigger.getKey()), trigger);
            
            // The same scheduler instance is shared with other jobs, so it is started only if no
            // one has started it yet.
            if (!scheduler.isStarted()) {
                scheduler.start();
            }
        } catch (SchedulerException e) {
            LOGGER.error("Erro ao criar Scheduler!", e);
        }
        
        LOGGER.info("Iniciando monitoramento do certificado do emitente " + emitente.toString() + ". Hora de execução: " +
            novaDataAgendamento.getTime());
    }
    
    /**
     * Names and groups the job exactly like its trigger, giving every emitente its own job that
     * runs CertificadosJob.
     */
    public JobDetail getJobDetail(TriggerKey key) {
        JobDetailImpl jobDetail = new JobDetailImpl();
        jobDetail.setName(key.getName());
        jobDetail.setGroup(key.getGroup());
        jobDetail.setJobClass(CertificadosJob.class);
        return jobDetail;
    }
    
    /**
     * Compares the current instant with the exact validity timestamp, so a certificate counts as
     * expired from that moment on, regardless of the whole-day count used elsewhere.
     */
    private void desabilitarEmitenteCertificadoExpirado(Emitente emitente, Date dataValidadeCertificado, String tipoCertificado) {
        Date dataAtual = new Date();
        
        // Certificado expirado
        if (dataAtual.after(dataValidadeCertificado)) {
            String assunto = "Certificado dígital expirado";
            
            StringBuilder mensagem = new StringBuilder();
            mensagem.append("Informamos que o certificado do emitente abaixo descrito está expirado.").append("\n\n");
            mensagem.append("Emitente: ").append(emitente.getCodigo()).append(" - ").append(emitente.getRazaoSocial()).append("\n");
            mensagem.append("Data validade: ").append(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(dataValidadeCertificado)).append("\n");
            mensagem.append("Tipo de Certificado: ").append(tipoCertificado).append("\n\n");
            mensagem.append("Obs.: Apartir deste momento este emitente estará inativo e não poderá mais emitir documentos.").append("\n");
            mensagem.append("      Para ativa-lo novamente, atualize o certificado deste emitente.");
            
            LOGGER.info("************************************ Certificado dígital expirado ***********************************");
            LOGGER.info(mensagem.toString());
            LOGGER.info("*****************************************************************************************************");
            
            SistemaNotificacoesG2KA.notificar(Notificacao.VERIFICACAO_CERTIFICADO_DIGITAL, "Certificado dígital expirado", mensagem.toString());
            
            try {
                // Desativar empresa
                emitente.setAtivo(false);
                // The flag is changed on the loaded object and then stored; once stored inactive,
                // the next firing of execute stops at the isAtivo check.
                AbstractDAOFactory.getFactory().getEmitenteDAO().atualizar(emitente);
            } catch (SQLException e) {
                LOGGER.error("Erro ao desativar emitente.", e);
            }
        }
    }
    
    private void notificarVencimentoCertificado(Emitente emitente, Date dataValidadeCertificado, String tipoCertificado) {
        int diasRestantes = getDiasRestantes(dataValidadeCertificado);
        
        // Expired certificates give negative counts and are handled by the method above, but a
        // certificate up to a day past expiry still yields 0 here and so receives both notices.
        if (diasRestantes >= 0 && diasRestantes <= 30) {
            String assunto = "Certificado dígital à expirar";
            
            StringBuilder mensagem = new StringBuilder();
            mensagem.append("Informamos que o certificado do emitente abaixo descrito irá expirar em ").append(diasRestantes).append(" dia(s).").append("\n\n");
            mensagem.append("Emitente: ").append(emitente.getCodigo()).append(" - ").append(emitente.getRazaoSocial()).append("\n");
            mensagem.append("Data validade: ").append(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(dataValidadeCertificado)).append("\n");
            mensagem.append("Tipo de Certificado: ").append(tipoCertificado).append("\n\n");
            mensagem.append("Obs.: Providencie um novo certificado para este emitente para que o mesmo não pare de emitir seus documentos.");
            
            LOGGER.info("************************************ Certificado dígital à expirar **********************************");
            LOGGER.info(mensagem.toString());
            LOGGER.info("*****************************************************************************************************");
            
            SistemaNotificacoesG2KA.notificar(Notificacao.VERIFICACAO_CERTIFICADO_DIGITAL, "Certificado dígital à expirar", mensagem.toString());
        }
    }
    
    private int getDiasRestantes(Date dataValidadeCertificado) {
        Calendar dataInicio = Calendar.getInstance();
        Calendar dataFinal = Calendar.getInstance();
        dataFinal.setTime(dataValidadeCertificado);
        
        long diferenca = dataFinal.getTimeInMillis() - dataInicio.getTimeInMillis();
        
        int tempoDia = 86400000; // milissegundos em um dia
        
        // Integer division truncates toward zero: 36 hours left gives 1, 23 hours gives 0, and 12
        // hours past expiry also gives 0; counting starts at the current instant, not at midnight.
        return (int) (diferenca / tempoDia);
    }

}
