/*
 * Deletes SEFAZ messages older than 15 days, once a day at 02:00. startLimpezaSefazMessage builds
 * a cron trigger and registers it on the shared Quartz scheduler, with a job detail keyed the same
 * as the trigger. Quartz then runs execute, which computes the cutoff and passes it to the DAO.
 */
package com.evbenix.limpeza;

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

public class LimpezaSefazMessageJob implements Job {

	private static Logger LOGGER = Logger.getLogger(LimpezaSefazMessageJob.class);

	@Override
	public void execute(final JobExecutionContext context)
			throws JobExecutionException {

		String nomeAgendamento = context.getTrigger().getKey().getName();
		LOGGER.info("******************************* EXECUTANDO AGENDAMENTO PROGRAMADO **********************************************");
		LOGGER.info("Classe: " + this.getClass().getSimpleName());
		LOGGER.info("Agendamento: " + nomeAgendamento);
		LOGGER.info("Data/Hora de execução: " + new Date());

		// The 15-day retention is fixed in code, unlike the configurable periods of the queue
		// cleanup; the current time of day is kept in the cutoff.
		Calendar dataCorte = Calendar.getInstance();
		dataCorte.add(Calendar.DAY_OF_MONTH, -15);
		
		AbstractDAOFactory.getFactory().getSefazMessageDAO().deleteSefazMessageByDate(dataCorte.getTime());
	}

	public void startLimpezaSefazMessage() {
		agendarLimpezaSefazMessage();
	}

	/**
	 * Cria o CronScheduler para ser executado todos os dias as 2 da manha
	 */
	private void agendarLimpezaSefazMessage() {

		// Trigger name and group become the job key as well, via getJobDetail.
		CronTriggerImpl cronTrigger = new CronTriggerImpl();
		cronTrigger.setName("LIMPEZA_SEFAZ_MESSAGE");
		cronTrigger.setGroup("LIMPEZAS_SEFAZ_MESSAGE");

		try {
			// Seconds 0, minute 0, hour 2, any day: 02:00:00 daily.
			cronTrigger.setCronExpression("0 0 2 * * ?");

		} catch (ParseException e) {
			LOGGER.error("Erro ao agendar periodo de execucão!", e);
		}

		final Scheduler scheduler = SchedulerSingleton.getInstance()
				.getScheduler();
		try {
			// A second registration under the same key fails with a SchedulerException, which is
			// logged and otherwise ignored.
			scheduler.scheduleJob(this.getJobDetail(cronTrigger.getKey()),
					cronTrigger);
		} catch (SchedulerException e) {
			LOGGER.error("Erro ao criar Scheduler!", e);
		}

	}

	/**
	 * The job class is given rather than this instance, so Quartz creates a new
	 * LimpezaSefazMessageJob per firing.
	 */
	public JobDetail getJobDetail(final TriggerKey key) {
		final JobDetailImpl jobDetail = new JobDetailImpl();
		jobDetail.setName(key.getName());
		jobDetail.setGroup(key.getGroup());
		jobDetail.setJobClass(LimpezaSefazMessageJob.class);
		return jobDetail;
	}
}
