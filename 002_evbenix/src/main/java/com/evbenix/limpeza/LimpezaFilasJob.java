/*
 * Deletes old messages from the entry and output queues once a day, driven by a Quartz cron
 * trigger. startLimpezaFilas schedules this class, and getJobDetail names the job after the
 * trigger key. Quartz then calls execute at each firing. execute reads two retention periods from
 * ConfigCache, with separate defaults for error and processed messages, and removes rows older
 * than each cutoff through the DAO factory.
 */
package com.evbenix.limpeza;

import com.evbenix.cache.ConfigCache;
import com.evbenix.quartz.SchedulerSingleton;
import com.evbenix.sped.dao.AbstractDAOFactory;

import java.text.ParseException;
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
import org.quartz.impl.triggers.CronTriggerImpl;

public class LimpezaFilasJob implements Job {

	private static Logger LOGGER = Logger.getLogger(LimpezaFilasJob.class);

	@Override
	public void execute(final JobExecutionContext context)
			throws JobExecutionException {

		String nomeAgendamento = context.getTrigger().getKey().getName();
		LOGGER.info("******************************* EXECUTANDO AGENDAMENTO PROGRAMADO **********************************************");
		LOGGER.info("Classe: " + this.getClass().getSimpleName());
		LOGGER.info("Agendamento: " + nomeAgendamento);
		LOGGER.info("Data/Hora de execução: " + new Date());

		// Limpa das filas de entrada e saida as mensagens com status 5 - mensagens com erro
		int quantDias = Integer.parseInt(ConfigCache.INSTANCE.getString("QUANTIDADE_DIAS_LIMPEZA_FILA_ENTRADA_MESAGENS_ERRO", 
				"30"));
		
		// The day count comes from configuration (default 30); a non-numeric value makes parseInt
		// throw NumberFormatException and aborts the run before any deletion.
		Date dataCorte = getDataInicial(quantDias);
		
		// The same cutoff and status apply to both queues, so each status is cleaned from entry
		// and output together.
		AbstractDAOFactory.getFactory().getEntryDAO()
				.deleteEntryMessageByDate(5, dataCorte);
		AbstractDAOFactory.getFactory().getOutputQueueDAO()
				.deleteOutputQueueMessageByDate(5, dataCorte);
		
		// Limpa das filas de entrada e saida as mensagens com status 4 - mensagens processadas
		quantDias = Integer.parseInt(ConfigCache.INSTANCE.getString("QUANTIDADE_DIAS_LIMPEZA_FILA_ENTRADA_MENSAGENS_PROCESSADAS", 
														"2"));
		
		// Processed messages use their own, shorter default of 2 days, recomputed from the current
		// time.
		dataCorte = getDataInicial(quantDias);
		
		AbstractDAOFactory.getFactory().getEntryDAO()
				.deleteEntryMessageByDate(4, dataCorte);
		AbstractDAOFactory.getFactory().getOutputQueueDAO()
				.deleteOutputQueueMessageByDate(4, dataCorte);
	}

	/**
	 * Calling this more than once tries to register the same trigger key again; Quartz rejects the
	 * duplicate with a SchedulerException, which is only logged.
	 */
	public void startLimpezaFilas() {
		agendarLimpezaFilas();
	}

	/**
	 * Cria o CronScheduler para ser executado todos os dias a meia-noite
	 */
	private void agendarLimpezaFilas() {

		// Name and group form the TriggerKey that getJobDetail reuses as the job key, so job and
		// trigger share one identity.
		CronTriggerImpl cronTrigger = new CronTriggerImpl();
		cronTrigger.setName("LIMPEZA_FILAS");
		cronTrigger.setGroup("LIMPEZAS_FILASs");

		try {
			// Quartz cron fields are second, minute, hour, day of month, month, day of week:
			// 00:00:00 every day.
			cronTrigger.setCronExpression("0 0 0 * * ?");

		} catch (ParseException e) {
			LOGGER.error("Erro ao agendar periodo de execucão!", e);
		}

		// The job is only registered here; firing also needs the shared scheduler to be started
		// elsewhere.
		final Scheduler scheduler = SchedulerSingleton.getInstance()
				.getScheduler();
		try {
			scheduler.scheduleJob(this.getJobDetail(cronTrigger.getKey()),
					cronTrigger);
		} catch (SchedulerException e) {
			LOGGER.error("Erro ao criar Scheduler!", e);
		}

	}

	/**
	 * Quartz instantiates LimpezaFilasJob afresh for each firing, so execute cannot rely on state
	 * set on the instance that scheduled it.
	 */
	public JobDetail getJobDetail(final TriggerKey key) {
		final JobDetailImpl jobDetail = new JobDetailImpl();
		jobDetail.setName(key.getName());
		jobDetail.setGroup(key.getGroup());
		jobDetail.setJobClass(LimpezaFilasJob.class);
		return jobDetail;
	}

	/**
	 * Keeps the current time of day; e.g. dias=30 at 10:00 on 31 March gives 10:00 on 1 March.
	 */
	private Date getDataInicial(final int dias) {
		final Calendar dataAtual = Calendar.getInstance();
		dataAtual.add(Calendar.DAY_OF_MONTH, -dias);
		return dataAtual.getTime();
	}
}
