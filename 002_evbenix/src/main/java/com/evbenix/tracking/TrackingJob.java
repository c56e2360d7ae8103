/*
 * Quartz job that sends the tracking report through the web service factory's tracking service.
 * iniciarBilhetagem schedules this class on a cron trigger read from configuration and starts the
 * shared scheduler if it is not running. Each firing runs execute.
 */
package com.evbenix.tracking;

import com.evbenix.cache.ConfigCache;
import com.evbenix.quartz.SchedulerSingleton;
import com.evbenix.sped.webservice.AbstractWsFactory;

import java.text.ParseException;
import java.util.Collections;
import java.util.Date;

import org.apache.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.Scheduler;
import org.quartz.TriggerKey;
import org.quartz.impl.JobDetailImpl;
import org.quartz.impl.triggers.CronTriggerImpl;

public class TrackingJob implements Job {

	private static Logger LOGGER = Logger.getLogger(TrackingJob.class);
	
	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {
		String nomeAgendamento = context.getTrigger().getKey().getName();
		LOGGER.info("******************************* EXECUTANDO AGENDAMENTO PROGRAMADO **********************************************");
		LOGGER.info("Classe: " + getClass().getSimpleName());
		LOGGER.info("Agendamento: " + nomeAgendamento);
		LOGGER.info("Data/Hora de execução: " + new Date());

		try {
			// The factory gets an empty context here. Exceptions are logged at debug level only
			// and never reach Quartz, so a failed report is not signalled to the scheduler.
			AbstractWsFactory.getFactory(Collections.emptyMap()).getTrackingService().sendTrackingReport();
		} catch (Exception e) {
			LOGGER.debug(e.getMessage(), e);
		}
	}
	
	public void iniciarBilhetagem() {
		agendarBilhetagem();
	}
	
	private void agendarBilhetagem() {
		CronTriggerImpl cot = new CronTriggerImpl();
		cot.setName("BILHETAGEM_NFSE");
		cot.setGroup("GRUPO_BILHETAGEM_NFSE");
		
		try {
			String cronExpression = ConfigCache.INSTANCE.getString("TRACKING_WS_CRON");
			if (cronExpression == null || "".equals(cronExpression)) {
				// Quartz cron fields are seconds, minutes, hours, day of month, month and day of
				// week, so this default fires every day at 04:00:00.
				cronExpression = "0 0 4 ? * *";
			}
			cot.setCronExpression(cronExpression);
		} catch (ParseException e) {
			// When the expression is bad, scheduling still goes ahead below, and any failure that
			// follows is caught and logged there.
			LOGGER.error("Erro ao agendar periodo de execucão!", e);
		}
		
		try {
			Scheduler scheduler = SchedulerSingleton.getInstance().getScheduler();
			
			// The job detail takes the trigger's name and group, so the trigger key also
			// identifies the job. Scheduling it a second time in the same scheduler fails, and
			// that failure is only logged.
			scheduler.scheduleJob(getJobDetail(cot.getKey()), cot);
			if (!scheduler.isStarted()) {
				scheduler.start();
			}
		} catch (Exception e) {
			LOGGER.error("Erro ao criar Scheduler de Bilhetagem!", e);
		}
	}
	
	public JobDetail getJobDetail(TriggerKey key) {
		JobDetailImpl job = new JobDetailImpl();
		
		job.setName(key.getName());
		job.setGroup(key.getGroup());
		
		job.setJobClass(TrackingJob.class);
		
		return job;	
	}
	
}
