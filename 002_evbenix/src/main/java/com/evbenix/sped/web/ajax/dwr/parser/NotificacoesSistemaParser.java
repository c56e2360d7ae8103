/*
 * Converts a system-notification configuration between the web-service bean and the remote bean
 * used by the JavaScript side, in both directions. beanToDWR and dwrToBean each copy the common
 * fields, then branch on the notification type to decide which type-specific fields to copy.
 * Paired private helpers turn each enum into an integer code and back, and the two tables of each
 * pair must stay in step for a round trip to return the same value. The bean keeps e-mails as one
 * ";"-joined string and the schedule time as one XML calendar; the remote side keeps an e-mail
 * list and separate hour and minute strings.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteNotificacaoSistema;
import com.evbenix.sped.web.util.DateConverter;
import com.evbenix.sped.ws.notificacoessistema.DiasSemana;
import com.evbenix.sped.ws.notificacoessistema.DocumentoStatus;
import com.evbenix.sped.ws.notificacoessistema.Notificacao;
import com.evbenix.sped.ws.notificacoessistema.NotificacoesSistema;
import com.evbenix.sped.ws.notificacoessistema.TipoAgendamento;
import com.evbenix.sped.ws.notificacoessistema.TipoNotificacao;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Responsável por fazer o parse dos objetos entre {@link NotificacoesSistema}  e {@link RemoteNotificacaoSistema}
 */
public class NotificacoesSistemaParser implements RemoteParserable<RemoteNotificacaoSistema, NotificacoesSistema> {

	@Override
	public RemoteNotificacaoSistema beanToDWR(NotificacoesSistema bean) throws RemoteException {
		// A null bean gives null. A bean whose type matches none of the three branches (for
		// example a null type, which gets code 0) keeps only code, description, active flag, type
		// code and e-mails.
		if (bean == null) {
			return null;
		}
		RemoteNotificacaoSistema remote = new RemoteNotificacaoSistema();
		remote.setCodigo(bean.getCodigo());
		remote.setDescricao(bean.getDescricao());
		remote.setAtivo(bean.isAtivo());
		remote.setTipoNotificacao(getCodeTipoNotificacao(bean.getTipoNotificacao()));
		// The error type carries only notification codes; a null element in the bean's list
		// becomes a null code in the remote list.
		if (bean.getTipoNotificacao() == TipoNotificacao.NOTIFICACOES_ERRO_SISTEMA) {
			List<Integer> listaNotificacoes = new ArrayList<Integer>(0);
			for (Notificacao notificacao : bean.getNotificacoes()) {
				listaNotificacoes.add(getCodeNotificacao(notificacao));
			}
			remote.setNotificacoes(listaNotificacoes);
		} else if (bean.getTipoNotificacao() == TipoNotificacao.NOTIFICACOES_DOCUMENTOS_COM_PENDENCIAS) {
			remote.setEmitentes(bean.getEmitentes());
			// The stored date-time is split into hour and minute strings padded by the "00"
			// pattern, so 9:05 becomes "09" and "05", read in the JVM's default time zone.
			Date dataHoraExecucao = DateConverter.xmlCalendarToDate(bean.getDataHoraExecucao());
			Calendar cal = Calendar.getInstance();
			cal.setTime(dataHoraExecucao);
			NumberFormat nf = new DecimalFormat("00");
			remote.setHoraExecucao(nf.format(cal.get(Calendar.HOUR_OF_DAY)));
			remote.setMinutoExecucao(nf.format(cal.get(Calendar.MINUTE)));
			remote.setTipoAgendamento(getCodeTipoAgendamento(bean.getTipoAgendamento()));
			// Which day field is filled depends on the schedule type. UMA_VEZ gets a dd/MM/yyyy
			// date, DIARIO and SEMANAL get weekday codes, and PERIODICO gets the day number
			// unpadded. The remaining case (MENSAL or no type) gets it zero-padded, so day 5 is
			// "5" when periodic but "05" in the final branch.
			if (bean.getTipoAgendamento() == TipoAgendamento.UMA_VEZ) {
				remote.setDataExecucao(new SimpleDateFormat("dd/MM/yyyy").format(dataHoraExecucao));
			} else if (bean.getTipoAgendamento() == TipoAgendamento.DIARIO || bean.getTipoAgendamento() == TipoAgendamento.SEMANAL) {
				List<Integer> listaDiasSemana = new ArrayList<Integer>(0);
				for (DiasSemana dia : bean.getDiasSemanaExecucao()) {
					listaDiasSemana.add(getCodeDiasSemana(dia));
				}
				remote.setDiasSemana(listaDiasSemana);
			} else if (bean.getTipoAgendamento() == TipoAgendamento.PERIODICO) {
				remote.setDiaExecucao(String.valueOf(bean.getDiaExecucao()));
			} else {
				remote.setDiaExecucao(nf.format(bean.getDiaExecucao()));
			}
			// Only this type carries the list of document statuses that count as pending.
			List<Integer> listaDocumentoStatus = new ArrayList<Integer>(0);
			for (DocumentoStatus status : bean.getDocumentoStatus()) {
				listaDocumentoStatus.add(getCodeDocumentoStatus(status));
			}
			remote.setDocumentoStatus(listaDocumentoStatus);
		} else if (bean.getTipoNotificacao() == TipoNotificacao.NOTIFICACOES_NUMERACAO_SEQUENCIAIS) {
			List<Integer> listaNotificacoes = new ArrayList<Integer>(0);
			for (Notificacao notificacao : bean.getNotificacoes()) {
				listaNotificacoes.add(getCodeNotificacao(notificacao));
			}
			remote.setNotificacoes(listaNotificacoes);
			remote.setEmitentes(bean.getEmitentes());
			Date dataHoraExecucao = DateConverter.xmlCalendarToDate(bean.getDataHoraExecucao());
			Calendar cal = Calendar.getInstance();
			cal.setTime(dataHoraExecucao);
			NumberFormat nf = new DecimalFormat("00");
			remote.setHoraExecucao(nf.format(cal.get(Calendar.HOUR_OF_DAY)));
			remote.setMinutoExecucao(nf.format(cal.get(Calendar.MINUTE)));
			remote.setTipoAgendamento(getCodeTipoAgendamento(bean.getTipoAgendamento()));
			remote.setDiaExecucao(String.valueOf(bean.getDiaExecucao()));
		}
		// The e-mail string is split on ";": "a@x;b@y" gives two entries, and a null or empty
		// string gives an empty list. A doubled ";" leaves an empty entry, and trailing empty
		// pieces are dropped by String.split.
		List<String> listaEmails = new ArrayList<String>(0);
		if (bean.getEmails() != null && !bean.getEmails().isEmpty()) {
			for (String email : bean.getEmails().split(";")) {
				listaEmails.add(email);
			}
		}
		remote.setEmails(listaEmails);
		return remote;
	}

	@Override
	public NotificacoesSistema dwrToBean(RemoteNotificacaoSistema dwr) throws RemoteException {
		// Inverse of beanToDWR; null gives null. The type code must not be null, because
		// getEnumTipoNotificacao switches on it and unboxing null throws NullPointerException.
		if (dwr == null) {
			return null;
		}
		NotificacoesSistema notificacoesSistema = new NotificacoesSistema();
		notificacoesSistema.setCodigo(dwr.getCodigo());
		notificacoesSistema.setDescricao(dwr.getDescricao());
		notificacoesSistema.setAtivo(dwr.isAtivo());
		notificacoesSistema.setTipoNotificacao(getEnumTipoNotificacao(dwr.getTipoNotificacao()));
		// Codes are appended to the list returned by the new bean's getter rather than set as a
		// new list.
		if (notificacoesSistema.getTipoNotificacao() == TipoNotificacao.NOTIFICACOES_ERRO_SISTEMA) {
			for (Integer notificacao : dwr.getNotificacoes()) {
				notificacoesSistema.getNotificacoes().add(getEnumNotificacao(notificacao));
			}
		} else if (notificacoesSistema.getTipoNotificacao() == TipoNotificacao.NOTIFICACOES_DOCUMENTOS_COM_PENDENCIAS) {
			notificacoesSistema.getEmitentes().addAll(dwr.getEmitentes());
			/*
			 * Seta a configuração de Agendamento
			 */
			notificacoesSistema.setTipoAgendamento(getEnumTipoAgendamento(dwr.getTipoAgendamento()));
			// The calendar starts at the moment of conversion and only hour and minute are
			// overwritten. Seconds, milliseconds and, except for UMA_VEZ, the date come from
			// "now". A non-numeric hour or minute throws NumberFormatException.
			Calendar cal = Calendar.getInstance();
			cal.set(Calendar.HOUR_OF_DAY, Integer.valueOf(dwr.getHoraExecucao()));
			cal.set(Calendar.MINUTE, Integer.valueOf(dwr.getMinutoExecucao()));
			if (notificacoesSistema.getTipoAgendamento() == TipoAgendamento.UMA_VEZ) {
				// The date is expected as dd/MM/yyyy. The month is reduced by one because Calendar
				// months start at zero, so "03" becomes index 2.
				String[] data = dwr.getDataExecucao().split("/");
				cal.set(Calendar.DAY_OF_MONTH, Integer.valueOf(data[0]));
				cal.set(Calendar.MONTH, Integer.valueOf(data[1]) - 1);
				cal.set(Calendar.YEAR, Integer.valueOf(data[2]));
			} else if (notificacoesSistema.getTipoAgendamento() == TipoAgendamento.DIARIO || notificacoesSistema.getTipoAgendamento() == TipoAgendamento.SEMANAL) {
				for (Integer diaSemana : dwr.getDiasSemana()) {
					notificacoesSistema.getDiasSemanaExecucao().add(getEnumDiasSemana(diaSemana));
				}
			} else {
				notificacoesSistema.setDiaExecucao(Integer.valueOf(dwr.getDiaExecucao()));
			}
			// Built only after the date fields are adjusted, so the stored value holds the chosen
			// date only for UMA_VEZ.
			notificacoesSistema.setDataHoraExecucao(DateConverter.dateToXmlCalendar(cal.getTime()));
			/*
			 * Seta os Status dos documentos que serão considerados como pendentes
			 */
			for (Integer status : dwr.getDocumentoStatus()) {
				notificacoesSistema.getDocumentoStatus().add(getEnumDocumentoStatus(status));
			}
		} else if (notificacoesSistema.getTipoNotificacao() == TipoNotificacao.NOTIFICACOES_NUMERACAO_SEQUENCIAIS) {
			// Mirrors the sequential branch of beanToDWR: no date, weekdays or statuses are read,
			// and the day string is always parsed.
			for (Integer notificacao : dwr.getNotificacoes()) {
				notificacoesSistema.getNotificacoes().add(getEnumNotificacao(notificacao));
			}
			notificacoesSistema.getEmitentes().addAll(dwr.getEmitentes());
			/*
			 * Seta a configuração de Agendamento
			 */
			notificacoesSistema.setTipoAgendamento(getEnumTipoAgendamento(dwr.getTipoAgendamento()));
			Calendar cal = Calendar.getInstance();
			cal.set(Calendar.HOUR_OF_DAY, Integer.valueOf(dwr.getHoraExecucao()));
			cal.set(Calendar.MINUTE, Integer.valueOf(dwr.getMinutoExecucao()));
			notificacoesSistema.setDataHoraExecucao(DateConverter.dateToXmlCalendar(cal.getTime()));
			notificacoesSistema.setDiaExecucao(Integer.valueOf(dwr.getDiaExecucao()));
		}
		// Each e-mail is prefixed with ";" and the first ";" is then removed, so ["a","b"] goes
		// ";a;b" to "a;b". An empty list gives "". The list itself must not be null.
		StringBuilder sb = new StringBuilder();
		for (String email : dwr.getEmails()) {
			sb.append(";").append(email);
		}
		notificacoesSistema.setEmails(sb.toString().replaceFirst(";", ""));
		return notificacoesSistema;
	}
	
	/**
	 * Traduz o {@link TipoNotificacao} para o código correspondente no framework javascript
	 * @param tipoNotificacao
	 * @return
	 */
	private Integer getCodeTipoNotificacao(TipoNotificacao tipoNotificacao) {
		// Null maps to 0, the same code as the error type, so a missing type comes back from
		// dwrToBean as NOTIFICACOES_ERRO_SISTEMA.
		if (tipoNotificacao == null) {
			return 0;
		}
		switch (tipoNotificacao) {
			case NOTIFICACOES_DOCUMENTOS_COM_PENDENCIAS: 
				return 1;
			case NOTIFICACOES_ERRO_SISTEMA: 
				return 0;	
			case NOTIFICACOES_NUMERACAO_SEQUENCIAIS: 
				return 2;	
		}
		return 0;
	}
	
	/**
	 * Traduz o valor do código de tipo de notificação para o enum correspondente
	 * @param tipoNotificacao
	 * @return
	 */
	private TipoNotificacao getEnumTipoNotificacao(Integer tipoNotificacao) {
		// Codes other than 0–2 fall back to the error type, mirroring the null case of
		// getCodeTipoNotificacao.
		switch (tipoNotificacao) {
			case 0: return TipoNotificacao.NOTIFICACOES_ERRO_SISTEMA;
			case 1: return TipoNotificacao.NOTIFICACOES_DOCUMENTOS_COM_PENDENCIAS;
			case 2: return TipoNotificacao.NOTIFICACOES_NUMERACAO_SEQUENCIAIS;
		}
		return TipoNotificacao.NOTIFICACOES_ERRO_SISTEMA;
	}
	
	/**
	 * Traduz a Notificação para o código correspondente no framework javascript
	 * @param notificacao
	 * @return
	 */
	private Integer getCodeNotificacao(Notificacao notificacao) {
		// The codes do not follow the case order (ERRO_LOCALIZACAO_DOCUMENTO is 2), but each of
		// 0–7 matches getEnumNotificacao exactly.
		if (notificacao == null) {
			return null;
		}
		switch (notificacao) {
			case ERRO_CADASTRO_EMITENTE: 
				return 0;
			case ERRO_CADASTRO_PARAMETRO_INTEGRACAO: 
				return 1;	
			case ERRO_CANCELAMENTO_DOCUMENTO: 
				return 3;
			case ERRO_IMPORTACAO_DOCUMENTO: 
				return 4;	
			case ERRO_LOCALIZACAO_DOCUMENTO: 
				return 2;	
			case ERRO_RETORNO_ERP: 
				return 5;	
			case VERIFICACAO_CERTIFICADO_DIGITAL: 
				return 6;	
			case VERIFICACAO_DOCUMENTOS_ORDEM_SEQUENCIAL: 
				return 7;
		}
		return null;
	}
	
	/**
	 * Traduz o valor do código de notificação para o enum correspondente
	 * @param notificacao
	 * @return
	 */
	private Notificacao getEnumNotificacao(Integer notificacao) {
		// Codes outside 0–7 give null, which dwrToBean still adds to the bean's list.
		switch (notificacao) {
			case 0: return Notificacao.ERRO_CADASTRO_EMITENTE;
			case 1: return Notificacao.ERRO_CADASTRO_PARAMETRO_INTEGRACAO;
			case 2: return Notificacao.ERRO_LOCALIZACAO_DOCUMENTO;
			case 3: return Notificacao.ERRO_CANCELAMENTO_DOCUMENTO;
			case 4: return Notificacao.ERRO_IMPORTACAO_DOCUMENTO;
			case 5: return Notificacao.ERRO_RETORNO_ERP;
			case 6: return Notificacao.VERIFICACAO_CERTIFICADO_DIGITAL;
			case 7: return Notificacao.VERIFICACAO_DOCUMENTOS_ORDEM_SEQUENCIAL;
		}
		return null;
	}
	
	/**
	 * Traduz o {@link TipoAgendamento} para o código correspondente no framework javascript
	 * @param agendamento
	 * @return
	 */
	private Integer getCodeTipoAgendamento(TipoAgendamento agendamento) {
		// UMA_VEZ 0, DIARIO 1, SEMANAL 2, MENSAL 3, PERIODICO 4, matching getEnumTipoAgendamento.
		if (agendamento == null) {
			return null;
		}
		switch (agendamento) {
			case DIARIO: 
				return 1;
			case MENSAL: 
				return 3;	
			case PERIODICO: 
				return 4;	
			case SEMANAL: 
				return 2;	
			case UMA_VEZ: 
				return 0;	
		}
		return null;
	}
	
	/**
	 * Traduz o valor do código de tipo de agendamento para o enum correspondente
	 * @param agendamento
	 * @return
	 */
	private TipoAgendamento getEnumTipoAgendamento(Integer agendamento) {
		// An unknown code gives a null schedule type. dwrToBean then takes its last branch and
		// parses the day number.
		switch (agendamento) {
			case 0: return TipoAgendamento.UMA_VEZ;
			case 1: return TipoAgendamento.DIARIO;
			case 2: return TipoAgendamento.SEMANAL;
			case 3: return TipoAgendamento.MENSAL;
			case 4: return TipoAgendamento.PERIODICO;
		}
		return null;
	}
	
	/**
	 * Traduz o {@link DiasSemana} para o código correspondente no framework javascript
	 * @param diasSemana
	 * @return
	 */
	private Integer getCodeDiasSemana(DiasSemana diasSemana) {
		// Weekdays run from 1 for Sunday to 7 for Saturday, the same numbering as Calendar's
		// DAY_OF_WEEK constants.
		if (diasSemana == null) {
			return null;
		}
		switch (diasSemana) {
			case DOMINGO: 
				return 1;
			case QUARTA_FEIRA: 
				return 4;	
			case QUINTA_FEIRA: 
				return 5;	
			case SABADO: 
				return 7;	
			case SEGUNDA_FEIRA: 
				return 2;	
			case SEXTA_FEIRA: 
				return 6;	
			case TERCA_FEIRA: 
				return 3;	
		}
		return null;
	}
	
	/**
	 * Traduz o valor do código do dia da semana para o enum correspondente
	 * @param diaSemana
	 * @return
	 */
	private DiasSemana getEnumDiasSemana(Integer diaSemana) {
		// Codes outside 1–7, including 0, give null, which dwrToBean adds to the weekday list.
		switch (diaSemana) {
			case 1: return DiasSemana.DOMINGO;
			case 2: return DiasSemana.SEGUNDA_FEIRA;
			case 3: return DiasSemana.TERCA_FEIRA;
			case 4: return DiasSemana.QUARTA_FEIRA;
			case 5: return DiasSemana.QUINTA_FEIRA;
			case 6: return DiasSemana.SEXTA_FEIRA;
			case 7: return DiasSemana.SABADO;
		}
		return null;
	}
	
	/**
	 * Traduz o {@link DocumentoStatus} para o código correspondente no framework javascript
	 * @param status
	 * @return
	 */
	private Integer getCodeDocumentoStatus(DocumentoStatus status) {
		// Each of the seventeen statuses has a distinct code from 0 to 16, and
		// getEnumDocumentoStatus maps every one back to the same status.
		if (status == null) {
			return null;
		}
		switch (status) {
			case AGUARDANDO_CANCELAMENTO: 
				return 14;
			case AUTORIZADA: 
				return 3;	
			case AUTORIZADA_OFF_LINE: 
				return 13;	
			case CANCELADO: 
				return 6;	
			case CANCELADO_OFFLINE: 
				return 16;	
			case DENEGADA: 
				return 5;	
			case EM_CONTINGENCIA: 
				return 8;	
			case EM_LOTE: 
				return 1;	
			case ENVIADA_SEFAZ: 
				return 2;	
			case ERRO_CANCELAMENT_0: 
				return 7;	
			case ERRO_GERACAO: 
				return 9;	
			case INUTILIZADA: 
				return 10;	
			case RECEBIDA: 
				return 0;
			case RECEBIDA_OFF_LINE: 
				return 12;	
			case REJEITADA: 
				return 4;	
			case REJEITADO_DPEC: 
				return 15;	
			case SUBSTITUIDA: 
				return 11;	
		}
		return null;
	}
	
	/**
	 * Traduz o valor do código do documento status para o enum correspondente
	 * @param status
	 * @return
	 */
	private DocumentoStatus getEnumDocumentoStatus(Integer status) {
		// Code 17 and any other unlisted code give null, which dwrToBean still appends to the
		// status list.
		switch (status) {
			case 0: return DocumentoStatus.RECEBIDA;
			case 1: return DocumentoStatus.EM_LOTE;
			case 2: return DocumentoStatus.ENVIADA_SEFAZ;
			case 3: return DocumentoStatus.AUTORIZADA;
			case 4: return DocumentoStatus.REJEITADA;
			case 5: return DocumentoStatus.DENEGADA;
			case 6: return DocumentoStatus.CANCELADO;
			case 7: return DocumentoStatus.ERRO_CANCELAMENT_0;
			case 8: return DocumentoStatus.EM_CONTINGENCIA;
			case 9: return DocumentoStatus.ERRO_GERACAO;
			case 10: return DocumentoStatus.INUTILIZADA;
			case 11: return DocumentoStatus.SUBSTITUIDA;
			case 12: return DocumentoStatus.RECEBIDA_OFF_LINE;
			case 13: return DocumentoStatus.AUTORIZADA_OFF_LINE;
			case 14: return DocumentoStatus.AGUARDANDO_CANCELAMENTO;
			case 15: return DocumentoStatus.REJEITADO_DPEC;
			case 16: return DocumentoStatus.CANCELADO_OFFLINE;
			case 17: return null;
		}
		return null;
	}
	
}
