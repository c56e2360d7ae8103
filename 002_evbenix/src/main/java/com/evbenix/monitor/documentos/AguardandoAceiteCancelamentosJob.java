/*
 * Marks cancellations that are still waiting for acceptance to be sent again, twice a day. start
 * registers one cron trigger and its job only when that trigger is not already in the scheduler,
 * and starts the scheduler if needed. Each firing of execute lists the waiting cancellations from
 * the DAO and skips those whose emitente CNPJ appears in the
 * DESATIVAR_MONITOR_CANCELAMENTO_AGUARDANDO_ACEITE setting. It sets the rest to A_ENVIAR and
 * records a history entry for each.
 */
package com.evbenix.monitor.documentos;

import com.evbenix.cache.ConfigCache;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.quartz.SchedulerSingleton;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;

import java.sql.SQLException;
import java.text.ParseException;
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
import org.quartz.impl.triggers.CronTriggerImpl;

public class AguardandoAceiteCancelamentosJob implements Job {
    
    private static Logger logger = Logger.getLogger(AguardandoAceiteCancelamentosJob.class);

    public void execute(JobExecutionContext context) throws JobExecutionException {
        String nomeAgendamento = context.getTrigger().getKey().getName();
        
        logger.info("******************************* EXECUTANDO AGENDAMENTO PROGRAMADO **********************************************");
        logger.info("Classe: " + getClass().getSimpleName());
        logger.info("Agendamento: " + nomeAgendamento);
        logger.info("Data/Hora de execução: " + new Date());
        logger.info("Proxima execução: " + context.getTrigger().getNextFireTime());
        
        // The setting is read from ConfigCache on every run; its default is empty, which skips no
        // emitente.
        String desativarMonitor = ConfigCache.INSTANCE.getString("DESATIVAR_MONITOR_CANCELAMENTO_AGUARDANDO_ACEITE", "");
        if (!desativarMonitor.isEmpty()) {
            logger.info("Os seguintes CNPJs terão o monitor de aceite de cancelamento desativado: " + desativarMonitor);            
        }
        
        // Verifica os cancelamentos aguardando aceite e os marca para reenvio
        List<Cancelamento<IDocumento>> cancelamentosAguardandoAceite = 
            AbstractDAOFactory.getFactory().getCancelamentoDAO().retornaCancelamentosAguardandoAceite();
        
        for (Cancelamento<IDocumento> cancelamento : cancelamentosAguardandoAceite) {
            Long cnpj = cancelamento.getEmitente().getCnpj();
            
            // This is a substring search in the raw setting text, so any separator works as long
            // as each CNPJ is written in the form CNPJFormatter.formatCNPJ produces.
            if (desativarMonitor.contains(CNPJFormatter.formatCNPJ(cnpj))) {
                continue;
            }
            
            // Each record is saved and logged on its own, so a failed update skips only that
            // cancellation and the loop continues.
            cancelamento.setStatus(CancelamentoStatus.A_ENVIAR);
            
            try {
                AbstractDAOFactory.getFactory().getCancelamentoDAO().update(cancelamento);
                AbstractDAOFactory.getFactory().getHistoricoDAO().log(cancelamento.getChave(), cancelamento.getEmitente(), "Verificando aceite do cancelamento....", HistoricoStatus.SUCESSO);
            } catch (SQLException e) {
                logger.error("Erro ao atualizar cancelamento aguardando o canelamento.", e);
            }
        }
    }
    
    public void start() {
        try {
            // Executa a verificação dos cancelamentos aguardando aceite às 1h e às 13h de todos os dias
            String cronExpression = "0 0 1,13 * * ?";
            CronTriggerImpl trigger = new CronTriggerImpl();
            trigger.setName("VERIFICAR_CANCELAMENTOS_AGUARDANDO_ACEITE");
            trigger.setGroup("CANCELAMENTOS_AGUARDANDO_ACEITE");
            trigger.setCronExpression(cronExpression);
            
            Scheduler scheduler = SchedulerSingleton.getInstance().getScheduler();
            // Checking for the existing trigger makes repeated start calls harmless, since
            // scheduleJob would reject the duplicate key.
            if (scheduler.getTrigger(trigger.getKey()) == null) {
                scheduler.scheduleJob(getJobDetail(trigger.getKey()), trigger);
                logger.info("Iniciando o agendamento para consulta dos cancelamentos aguardando aceite!");
            }
            
            if (!scheduler.isStarted()) {
                scheduler.start();
            }
        } catch (ParseException e) {
            logger.error("Erro ao configurar o agendamento!", e);
        } catch (SchedulerException e) {
            logger.error("Erro ao criar agendamento!", e);
        }
    }
    
    /**
     * The job takes the trigger's name and group and runs this class.
     */
    private JobDetail getJobDetail(TriggerKey key) {
        JobDetailImpl jobDetail = new JobDetailImpl();
        jobDetail.setName(key.getName());
        jobDetail.setGroup(key.getGroup());
        jobDetail.setJobClass(this.getClass());
        return jobDetail;
    }

}
