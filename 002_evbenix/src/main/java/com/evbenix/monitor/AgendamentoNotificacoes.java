/*
 * Turns stored system notifications into Quartz triggers that run DocumentosJob on the shared
 * scheduler. startAllNotificacoes loads the active notifications of the pending-documents type and
 * passes each to addNotificacao. addNotificacao picks a trigger builder by schedule type and
 * registers the trigger, starting the scheduler if needed. The scheduling data comes from
 * dataHoraExecucao (minute, hour or start time), diaExecucao (day of month or minute interval) and
 * diasSemanaExecucao. Builders and getGrupo must agree on the group for each type;
 * removeNotificacao unschedules by searching every trigger group.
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

	private static Logger logger = Logger
			.getLogger(AgendamentoNotificacoes.class);

	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static AgendamentoNotificacoes agendamentoNotificacoes;

	/**
	 * Taken once at construction; add and remove return early when it is null.
	 */
	private final Scheduler scheduler = SchedulerSingleton.getInstance()
			.getScheduler();

	/**
	 * Cria uma instancia de AgendamentoNotificacoes
	 * 
	 * @return instancia de AgendamentoNotificacoes
	 */
	public static AgendamentoNotificacoes getInstance() {
		if (agendamentoNotificacoes == null) {
			agendamentoNotificacoes = new AgendamentoNotificacoes();
		}
		return agendamentoNotificacoes;
	}

	private AgendamentoNotificacoes() {
	}

	/**
	 * Inicializa e ativa todas as notificacoes gravadas na base
	 */
	public void startAllNotificacoes() {

		// Only notifications of type NOTIFICACOES_DOCUMENTOS_COM_PENDENCIAS are loaded at startup.
		final List<NotificacoesSistema> notificacoesSistemaAtivas = AbstractDAOFactory
				.getFactory()
				.getNotificacoesSistemaDAO()
				.getNotificacoesSistemaAtivas(
				TipoNotificacao.NOTIFICACOES_DOCUMENTOS_COM_PENDENCIAS);

		for (final NotificacoesSistema notificacoesSistema : notificacoesSistemaAtivas) {
			this.addNotificacao(notificacoesSistema);
		}
	}

	/**
	 * Adiciona uma nova notificacao
	 * 
	 * @param notificacoesSistema
	 *            Notificacao do sistema
	 */
	public void addNotificacao(final NotificacoesSistema notificacoesSistema) {

		// Missing scheduler, missing notification or an inactive one are all ignored silently.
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
			// UMA_VEZ, MENSAL and PERIODICO have dedicated builders; every other type falls to the
			// weekly cron builder.
			if (notificacoesSistema.getTipoAgendamento() == TipoAgendamento.UMA_VEZ) {
				trigger = this.criarAgendamentoUnicaExecucao(notificacoesSistema);
			} else if (notificacoesSistema.getTipoAgendamento() == TipoAgendamento.MENSAL) {
				trigger = this.criarAgendamentoMensal(notificacoesSistema);
			} else if (notificacoesSistema.getTipoAgendamento() == TipoAgendamento.PERIODICO) {
				trigger = this.criarAgendamentoPeriodico(notificacoesSistema);
			} else {
				trigger = this.criarAgendamento(notificacoesSistema);
			}

			// The job key copies the trigger key (codigo|descricao plus group), so each
			// notification gets its own job instance.
			scheduler.scheduleJob(DocumentosJob.getJobDetail(trigger.getKey()),
					trigger);

			// The scheduler is started on the first successful add, so startAllNotificacoes also
			// starts it when it schedules something.
			if (!scheduler.isStarted()) {
				scheduler.start();
			}

		} catch (final SchedulerException e) {
			logger.error("Erro ao criar Scheduler!", e);
		}
	}

	/**
	 * Mirrors the dispatch in addNotificacao, giving each schedule type its own trigger group.
	 */
	private String getGrupo(final NotificacoesSistema notificacoesSistema) {
		if (notificacoesSistema.getTipoAgendamento() == TipoAgendamento.UMA_VEZ) {
			return "EXECUCAO_UNICA";
		} else if (notificacoesSistema.getTipoAgendamento() == TipoAgendamento.MENSAL) {
			return "EXECUCAO_MENSAL";
		} else if (notificacoesSistema.getTipoAgendamento() == TipoAgendamento.PERIODICO) {
			return "EXECUCAO_PERIODICO";
		} else {
			return "EXECUCAO_DIARIA_SEMANAL";
		}
	}

	/**
	 * Remove uma notificacao atribuida ao Scheduler
	 * 
	 * @param notificacoesSistema
	 *            Notificacao do sistema
	 */
	public void removeNotificacao(final NotificacoesSistema notificacoesSistema) {
		if (scheduler == null) {
			return;
		}

		try {

			// The group is not derived from the notification here, so the key named by toString()
			// is checked in each existing group and unscheduled wherever it exists.
			final List<String> listaGrupos = scheduler.getTriggerGroupNames();
			if ((listaGrupos != null) && !listaGrupos.isEmpty()) {
				for (final String grupo : listaGrupos) {

					final TriggerKey key = new TriggerKey(
							notificacoesSistema.toString(), grupo);

					if (scheduler.checkExists(key)) {
						scheduler.unscheduleJob(key);
					}
				}
			}

		} catch (final SchedulerException e) {
			logger.error("Erro ao remover o agendamento: "
					+ notificacoesSistema.toString(), e);
		}

	}

	/**
	 * Cria uma triger do tipo Cron para o periodo informado
	 * 
	 * @param notificacoesSistema
	 * @return Trigger
	 */
	private Trigger criarAgendamentoPeriodico(
			final NotificacoesSistema notificacoesSistema)
			throws SchedulerException {

		if (notificacoesSistema == null) {
			return null;
		}

		// Only the minute of dataHoraExecucao is used, and diaExecucao serves as the minute step;
		// e.g. minute 15 and diaExecucao 10 give "0 15/10 * * * ?", firing at minutes 15, 25, 35,
		// 45 and 55 of every hour.
		String cronExpression = "0 mm/i * * * ?";

		final Calendar cal = Calendar.getInstance();
		cal.setTime(notificacoesSistema.getDataHoraExecucao());
		// Minutos
		cronExpression = cronExpression.replace("mm",
				String.valueOf(cal.get(Calendar.MINUTE)));

		// Intervalo de minuto
		cronExpression = cronExpression.replace("i",
				String.valueOf(notificacoesSistema.getDiaExecucao()));

		final CronTriggerImpl trigger = new CronTriggerImpl();
		trigger.setName(notificacoesSistema.getCodigo() + "|"
				+ notificacoesSistema.getDescricao());
		trigger.setGroup(this.getGrupo(notificacoesSistema));

		try {
			logger.info("Cron Expression: " + cronExpression);
			trigger.setCronExpression(cronExpression);
		} catch (final ParseException e) {
			e.printStackTrace();
		}

		return trigger;
	}

	/**
	 * Cria uma triger do tipo Cron mensal
	 * 
	 * @param notificacoesSistema
	 * @return Trigger
	 */
	private Trigger criarAgendamentoMensal(
			final NotificacoesSistema notificacoesSistema)
			throws SchedulerException {

		if (notificacoesSistema == null) {
			return null;
		}

		// E.g. 08:30 on day 10 gives "0 30 8 10 * ?". Minutes are replaced before hours so the HH
		// placeholder is untouched by the first replace.
		String cronExpression = "0 mm HH dd * ?";

		final Calendar cal = Calendar.getInstance();
		cal.setTime(notificacoesSistema.getDataHoraExecucao());
		// Minutos
		cronExpression = cronExpression.replace("mm",
				String.valueOf(cal.get(Calendar.MINUTE)));

		// Hora do Agendamento
		cronExpression = cronExpression.replace("HH",
				String.valueOf(cal.get(Calendar.HOUR_OF_DAY)));

		// Dia de agendamento
		final Integer diaExecucao = notificacoesSistema.getDiaExecucao();

		// Day 31 becomes "L", the last day of the month, so shorter months still fire; the later
		// replace then finds no "dd" and leaves the expression unchanged.
		if (diaExecucao == 31) {
			cronExpression = cronExpression.replace("dd", "L");
		}

		cronExpression = cronExpression
				.replace("dd", String.valueOf(diaExecucao));

		final CronTriggerImpl trigger = new CronTriggerImpl();
		trigger.setName(notificacoesSistema.getCodigo() + "|"
				+ notificacoesSistema.getDescricao());
		trigger.setGroup(this.getGrupo(notificacoesSistema));

		try {
			logger.info("Cron Expression: " + cronExpression);
			trigger.setCronExpression(cronExpression);
		} catch (final ParseException e) {
			e.printStackTrace();
		}

		return trigger;
	}

	/**
	 * Cria uma triger do tipo Cron para o dia informado
	 * 
	 * @param notificacoesSistema
	 * @return Trigger
	 */
	private Trigger criarAgendamento(
			final NotificacoesSistema notificacoesSistema)
			throws SchedulerException {

		if (notificacoesSistema == null) {
			return null;
		}

		// Day-of-month must be "?" because day-of-week is given, which Quartz requires.
		String cronExpression = "0 mm HH ? * dw";

		final Calendar cal = Calendar.getInstance();
		cal.setTime(notificacoesSistema.getDataHoraExecucao());
		// Minutos
		cronExpression = cronExpression.replace("mm",
				String.valueOf(cal.get(Calendar.MINUTE)));

		// Hora do Agendamento
		cronExpression = cronExpression.replace("HH",
				String.valueOf(cal.get(Calendar.HOUR_OF_DAY)));

		// Each code is prefixed with a comma, and replaceFirst drops the leading one; e.g. codes a
		// and b build ",a,b" and end up as "a,b".
		final StringBuilder sb = new StringBuilder();
		for (final DiasSemana diaSemana : notificacoesSistema
				.getDiasSemanaExecucao()) {
			sb.append(",").append(diaSemana.getCode());
		}

		cronExpression = cronExpression.replace("dw", sb.toString()
				.replaceFirst(",", ""));

		final CronTriggerImpl trigger = new CronTriggerImpl();
		trigger.setName(notificacoesSistema.getCodigo() + "|"
				+ notificacoesSistema.getDescricao());
		trigger.setGroup(this.getGrupo(notificacoesSistema));

		try {
			logger.info("Cron Expression: " + cronExpression);
			trigger.setCronExpression(cronExpression);
		} catch (final ParseException e) {
			e.printStackTrace();
		}

		return trigger;
	}

	/**
	 * Cria uma triger do tipo simples para uma unica execucão
	 * 
	 * @param notificacoesSistema
	 * @return Trigger
	 */
	private Trigger criarAgendamentoUnicaExecucao(
			final NotificacoesSistema notificacoesSistema)
			throws SchedulerException {

		if (notificacoesSistema == null) {
			return null;
		}

		// A simple trigger with only a start time has no repeats, so it fires once at
		// dataHoraExecucao.
		final SimpleTriggerImpl trigger = new SimpleTriggerImpl();
		trigger.setName(notificacoesSistema.getCodigo() + "|"
				+ notificacoesSistema.getDescricao());
		trigger.setGroup(this.getGrupo(notificacoesSistema));
		trigger.setStartTime(notificacoesSistema.getDataHoraExecucao());

		return trigger;
	}
}
