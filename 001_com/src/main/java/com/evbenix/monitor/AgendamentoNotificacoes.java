/*
 * Schedules system notifications as Quartz triggers on the shared scheduler. startAllNotificacoes
 * loads notifications of type NOTIFICACOES_DOCUMENTOS_COM_PENDENCIAS from the DAO and passes each
 * to addNotificacao, which picks a trigger builder by schedule type, schedules DocumentosJob for
 * the trigger's key and starts the scheduler if needed. Each builder names the trigger
 * codigo|descricao and sets a group matching the schedule type, and the cron builders take minute
 * and hour from dataHoraExecucao. removeNotificacao unschedules by name across every trigger
 * group.
 */
package com.evbenix.monitor;

import com.evbenix.monitor.documentos.DocumentosJob;
import com.evbenix.quartz.SchedulerSingleton;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.NotificacoesSistema;
import com.evbenix.sped.model.status.DiasSemana;
import com.evbenix.sped.model.status.TipoAgendamento;
import com.evbenix.sped.model.status.TipoNotificacao;

import java.text.ParseException;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.Trigger;
import org.quartz.TriggerKey;
import org.quartz.impl.triggers.CronTriggerImpl;
import org.quartz.impl.triggers.SimpleTriggerImpl;

public class AgendamentoNotificacoes {

	private static Logger LOGGER = Logger.getLogger(AgendamentoNotificacoes.class);

	private static AgendamentoNotificacoes agendamentoNotificacoes;

	private final Scheduler scheduler;

	private AgendamentoNotificacoes() {
		scheduler = SchedulerSingleton.getInstance().getScheduler();
	}

	/**
	 * Created on the first call and reused afterwards.
	 */
	public static AgendamentoNotificacoes getInstance() {

		if (agendamentoNotificacoes == null) {
			agendamentoNotificacoes = new AgendamentoNotificacoes();
		}
		return agendamentoNotificacoes;
	}

	public void startAllNotificacoes() {

		List<NotificacoesSistema> notificacoesSistemaAtivas = AbstractDAOFactory.getFactory().getNotificacoesSistemaDAO()
				.getNotificacoesSistemaAtivas(TipoNotificacao.NOTIFICACOES_DOCUMENTOS_COM_PENDENCIAS);

		for (NotificacoesSistema notificacoesSistema : notificacoesSistemaAtivas) {
			addNotificacao(notificacoesSistema);
		}

	}

	public void addNotificacao(NotificacoesSistema notificacoesSistema) {

		// Without a scheduler, a missing notification or an inactive one, nothing is scheduled and
		// no error is raised.
		if (scheduler == null) {
			return;
		}

		if (notificacoesSistema == null) {
			return;
		}

		if (!notificacoesSistema.isAtivo()) {
			return;
		}

		try {

			Trigger trigger;

			if (notificacoesSistema.getTipoAgendamento() == TipoAgendamento.UMA_VEZ) {

				trigger = criarAgendamentoUnicaExecucao(notificacoesSistema);

			} else if (notificacoesSistema.getTipoAgendamento() == TipoAgendamento.MENSAL) {

				trigger = criarAgendamentoMensal(notificacoesSistema);

			} else if (notificacoesSistema.getTipoAgendamento() == TipoAgendamento.PERIODICO) {

				trigger = criarAgendamentoPeriodico(notificacoesSistema);

			} else {

				// Any other schedule type, including null, is treated as day-of-week scheduling.
				trigger = criarAgendamento(notificacoesSistema);
			}

			// A SchedulerException here, such as a trigger key that already exists, is logged and
			// the start step below is skipped.
			scheduler.scheduleJob(DocumentosJob.getJobDetail(trigger.getKey()), trigger);

			// Starting only when needed lets the first added notification start the scheduler.
			if (!scheduler.isStarted()) {
				scheduler.start();
			}

		} catch (SchedulerException e) {
			LOGGER.error("Erro ao criar Scheduler!", e);
		}
	}

	/**
	 * Mirrors the type checks in addNotificacao, so each schedule type gets its own trigger group.
	 */
	private String getGrupo(NotificacoesSistema notificacoesSistema) {
		if (notificacoesSistema.getTipoAgendamento() == TipoAgendamento.UMA_VEZ) {
			return "EXECUCAO_UNICA";
		} else if (notificacoesSistema.getTipoAgendamento() == TipoAgendamento.MENSAL) {
			return "EXECUCAO_MENSAL";
		} else if (notificacoesSistema.getTipoAgendamento() == TipoAgendamento.PERIODICO) {
			return "EXECUCAO_PERIODICO";
		}
		return "EXECUCAO_DIARIA_SEMANAL";
	}

	public void removeNotificacao(NotificacoesSistema notificacoesSistema) {

		if (scheduler == null) {
			return;
		}

		try {

			List<String> listaGrupos = scheduler.getTriggerGroupNames();

			if (listaGrupos != null && !listaGrupos.isEmpty()) {

				for (String grupo : listaGrupos) {
					// Matches triggers named notificacoesSistema.toString() in every group, since
					// the group the trigger was created in is not known here.
					TriggerKey key = new TriggerKey(notificacoesSistema.toString(), grupo);

					if (scheduler.checkExists(key)) {

						scheduler.unscheduleJob(key);

					}
				}
			}

		} catch (SchedulerException e) {
			LOGGER.error("Erro ao remover o agendamento: " + notificacoesSistema.toString(), e);
		}
	}

	private Trigger criarAgendamentoPeriodico(NotificacoesSistema notificacoesSistema) throws SchedulerException {

		if (notificacoesSistema == null) {
			return null;
		}

		// Example: execution time 10:05 and diaExecucao 15 give "0 5/15 * * * ?", firing every 15
		// minutes from minute 5 of each hour; here diaExecucao acts as the minute interval.
		String cronExpression = "0 mm/i * * * ?";

		Calendar cal = Calendar.getInstance();
		cal.setTime(notificacoesSistema.getDataHoraExecucao());

		cronExpression = cronExpression.replace("mm", String.valueOf(cal.get(Calendar.MINUTE)));
		cronExpression = cronExpression.replace("i", String.valueOf(notificacoesSistema.getDiaExecucao()));

		CronTriggerImpl trigger = new CronTriggerImpl();
		trigger.setName(notificacoesSistema.getCodigo() + "|" + notificacoesSistema.getDescricao());
		trigger.setGroup(getGrupo(notificacoesSistema));

		try {
			LOGGER.info("Cron Expression: " + cronExpression);
			// A malformed expression is logged here and does not stop the method from returning
			// the trigger.
			trigger.setCronExpression(cronExpression);
		} catch (ParseException e) {
			LOGGER.error(e.getMessage(), e);
		}

		return trigger;

	}

	private Trigger criarAgendamentoMensal(NotificacoesSistema notificacoesSistema) throws SchedulerException {

		if (notificacoesSistema == null) {
			return null;
		}

		// Example: 08:30 on day 10 gives "0 30 8 10 * ?", firing at 08:30 on the 10th of every
		// month.
		String cronExpression = "0 mm HH dd * ?";

		Calendar cal = Calendar.getInstance();
		cal.setTime(notificacoesSistema.getDataHoraExecucao());

		cronExpression = cronExpression.replace("mm", String.valueOf(cal.get(Calendar.MINUTE)));
		cronExpression = cronExpression.replace("HH", String.valueOf(cal.get(Calendar.HOUR_OF_DAY)));

		Integer diaExecucao = notificacoesSistema.getDiaExecucao();

		// Dia 31 vira o ultimo dia do mes
		if (diaExecucao == 31) {
			cronExpression = cronExpression.replace("dd", "L");
		}

		// After the L substitution no "dd" remains, so this replace only acts for days other than
		// 31; day 31 at 08:30 gives "0 30 8 L * ?".
		cronExpression = cronExpression.replace("dd", String.valueOf(diaExecucao));

		CronTriggerImpl trigger = new CronTriggerImpl();
		trigger.setName(notificacoesSistema.getCodigo() + "|" + notificacoesSistema.getDescricao());
		trigger.setGroup(getGrupo(notificacoesSistema));

		try {
			LOGGER.info("Cron Expression: " + cronExpression);
			trigger.setCronExpression(cronExpression);
		} catch (ParseException e) {
			LOGGER.error(e.getMessage(), e);
		}

		return trigger;

	}

	private Trigger criarAgendamento(NotificacoesSistema notificacoesSistema) throws SchedulerException {

		if (notificacoesSistema == null) {
			return null;
		}

		// Quartz needs "?" in day-of-month when day-of-week is set.
		String cronExpression = "0 mm HH ? * dw";

		Calendar cal = Calendar.getInstance();
		cal.setTime(notificacoesSistema.getDataHoraExecucao());

		cronExpression = cronExpression.replace("mm", String.valueOf(cal.get(Calendar.MINUTE)));
		cronExpression = cronExpression.replace("HH", String.valueOf(cal.get(Calendar.HOUR_OF_DAY)));

		StringBuilder sb = new StringBuilder();

		// Each day adds ",code"; e.g. codes 2 and 6 build ",2,6", and replaceFirst drops the
		// leading comma to give "2,6", so 08:30 yields "0 30 8 ? * 2,6".
		for (DiasSemana diaSemana : notificacoesSistema.getDiasSemanaExecucao()) {
			sb.append(",").append(diaSemana.getCode());
		}

		cronExpression = cronExpression.replace("dw", sb.toString().replaceFirst(",", ""));

		CronTriggerImpl trigger = new CronTriggerImpl();
		trigger.setName(notificacoesSistema.getCodigo() + "|" + notificacoesSistema.getDescricao());
		trigger.setGroup(getGrupo(notificacoesSistema));

		try {
			LOGGER.info("Cron Expression: " + cronExpression);
			trigger.setCronExpression(cronExpression);
		} catch (ParseException e) {
			LOGGER.error(e.getMessage(), e);
		}

		return trigger;
	}

	private Trigger criarAgendamentoUnicaExecucao(NotificacoesSistema notificacoesSistema) throws SchedulerException {

		if (notificacoesSistema == null) {
			return null;
		}

		// With no repeat count set, the simple trigger fires once, at dataHoraExecucao.
		SimpleTriggerImpl trigger = new SimpleTriggerImpl();
		trigger.setName(notificacoesSistema.getCodigo() + "|" + notificacoesSistema.getDescricao());
		trigger.setGroup(getGrupo(notificacoesSistema));
		trigger.setStartTime(notificacoesSistema.getDataHoraExecucao());

		return trigger;
	}

}
