/*
 * Converts notification settings between the notificacoessistema web-service bean and the
 * RemoteNotificacaoSistema object sent over DWR, in both directions. Both directions copy the
 * common fields, then use the notification type to choose which extra fields to carry. Error
 * notifications carry only notification codes. Pending-document notifications carry a schedule and
 * document statuses. Sequential-numbering notifications carry codes plus a smaller schedule. Enums
 * travel as integer codes through the private getCode/getEnum switch pairs, which must stay
 * symmetric so a value survives a round trip, and emails are one ';'-separated string on the bean
 * side but a list on the remote side.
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
 * Has no fields, so one instance can perform any number of conversions.
 */
public class NotificacoesSistemaParser implements RemoteParserable<RemoteNotificacaoSistema, NotificacoesSistema> {

    /**
     * Builds the remote view of a bean, returning null for a null bean. The type code is stored
     * first, then the same type selects one of three branches; a null or other type skips them
     * all, so only the common fields and emails are copied.
     */
    @Override
    public RemoteNotificacaoSistema beanToDWR(NotificacoesSistema bean) throws RemoteException {

        if (bean == null) {
            return null;
        }

        RemoteNotificacaoSistema remote = new RemoteNotificacaoSistema();

        remote.setCodigo(bean.getCodigo());
        remote.setDescricao(bean.getDescricao());
        remote.setAtivo(bean.isAtivo());

        remote.setTipoNotificacao(this.getCodeTipoNotificacao(bean.getTipoNotificacao()));

        // Error notifications carry only the chosen notification codes; getCodeNotificacao yields
        // null for a null element, so such an element becomes a null entry in the list.
        if (bean.getTipoNotificacao() == TipoNotificacao.NOTIFICACOES_ERRO_SISTEMA) {

            List<Integer> listaNotificacoes = new ArrayList<>(0);

            for (Notificacao notificacao : bean.getNotificacoes()) {
                listaNotificacoes.add(getCodeNotificacao(notificacao));
            }

            remote.setNotificacoes(listaNotificacoes);

        } else if (bean.getTipoNotificacao() == TipoNotificacao.NOTIFICACOES_DOCUMENTOS_COM_PENDENCIAS) {

            // In this branch hour and minute always come from dataHoraExecucao, while the rest of
            // the schedule depends on tipoAgendamento.
            remote.setEmitentes(bean.getEmitentes());

            // Hour and minute are read through a Calendar, so they are in the JVM's default time
            // zone.
            Date dataHoraExecucao = DateConverter.xmlCalendarToDate(bean.getDataHoraExecucao());
            Calendar cal = Calendar.getInstance();
            cal.setTime(dataHoraExecucao);

            // The "00" pattern pads to two digits, so hour 9 and minute 5 become "09" and "05";
            // dwrToBean reads them back with Integer.valueOf.
            NumberFormat nf = new DecimalFormat("00");
            remote.setHoraExecucao(nf.format(cal.get(Calendar.HOUR_OF_DAY)));
            remote.setMinutoExecucao(nf.format(cal.get(Calendar.MINUTE)));

            remote.setTipoAgendamento(getCodeTipoAgendamento(bean.getTipoAgendamento()));

            // A one-time schedule carries its full date as dd/MM/yyyy text, which dwrToBean splits
            // on '/' to rebuild the date.
            if (bean.getTipoAgendamento() == TipoAgendamento.UMA_VEZ) {
                remote.setDataExecucao(new SimpleDateFormat("dd/MM/yyyy").format(dataHoraExecucao));
            } else if (bean.getTipoAgendamento() == TipoAgendamento.DIARIO || bean.getTipoAgendamento() == TipoAgendamento.SEMANAL) {

                List<Integer> listaDiasSemana = new ArrayList<>(0);

                for (DiasSemana dia : bean.getDiasSemanaExecucao()) {
                    listaDiasSemana.add(this.getCodeDiasSemana(dia));
                }

                remote.setDiasSemana(listaDiasSemana);
            } else if (bean.getTipoAgendamento() == TipoAgendamento.PERIODICO) {
                // Periodic schedules send the day number unpadded, so 5 becomes "5".
                remote.setDiaExecucao(String.valueOf(bean.getDiaExecucao()));
            } else {
                // Reached for MENSAL and for a null tipoAgendamento; the day is zero-padded, so 5
                // becomes "05", which Integer.valueOf still reads as 5 on the way back.
                remote.setDiaExecucao(nf.format(bean.getDiaExecucao()));
            }

            // Each status is sent as its code from getCodeDocumentoStatus, keeping the bean's list
            // order.
            List<Integer> listaDocumentoStatus = new ArrayList<>(0);

            for (DocumentoStatus status : bean.getDocumentoStatus()) {
                listaDocumentoStatus.add(this.getCodeDocumentoStatus(status));
            }

            remote.setDocumentoStatus(listaDocumentoStatus);

        } else if (bean.getTipoNotificacao() == TipoNotificacao.NOTIFICACOES_NUMERACAO_SEQUENCIAIS) {

            // Sequential-numbering notifications combine the notification codes with a schedule
            // reduced to emitters, hour, minute, schedule type and day number. No date, weekdays
            // or statuses are sent.
            List<Integer> listaNotificacoes = new ArrayList<>(0);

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

        // Emails are sent for every notification type, as an empty list when the bean has none or
        // an empty string.
        List<String> listaEmails = new ArrayList<>(0);

        if (bean.getEmails() != null && !bean.getEmails().isEmpty()) {

            // String.split drops trailing empty strings, so "a;b;" gives [a, b], but an empty
            // middle entry as in "a;;b" stays as "".
            String emails[] = bean.getEmails().split(";");

            for (String email : emails) {
                listaEmails.add(email);
            }
        }

        remote.setEmails(listaEmails);

        return remote;
    }

    /**
     * Inverse of beanToDWR: rebuilds a bean from the remote object, returning null for null input.
     * The getEnum methods unbox their argument, so every code the chosen branch reads must be
     * non-null. Numeric text fields are parsed with Integer.valueOf, which throws
     * NumberFormatException on non-numeric text.
     */
    @Override
    public NotificacoesSistema dwrToBean(RemoteNotificacaoSistema dwr) throws RemoteException {

        if (dwr == null) {
            return null;
        }

        NotificacoesSistema notificacoesSistema = new NotificacoesSistema();
        notificacoesSistema.setCodigo(dwr.getCodigo());
        notificacoesSistema.setDescricao(dwr.getDescricao());
        notificacoesSistema.setAtivo(dwr.isAtivo());
        notificacoesSistema.setTipoNotificacao(this.getEnumTipoNotificacao(dwr.getTipoNotificacao()));

        // The type decoded from the code decides which remote fields are read; all other remote
        // fields are ignored.
        if (notificacoesSistema.getTipoNotificacao() == TipoNotificacao.NOTIFICACOES_ERRO_SISTEMA) {

            for (Integer notificacao : dwr.getNotificacoes()) {
                notificacoesSistema.getNotificacoes().add(getEnumNotificacao(notificacao));
            }

        } else if (notificacoesSistema.getTipoNotificacao() == TipoNotificacao.NOTIFICACOES_DOCUMENTOS_COM_PENDENCIAS) {

            // Emitters, and the collections filled below, are appended to the lists returned by
            // the bean's getters.
            notificacoesSistema.getEmitentes().addAll(dwr.getEmitentes());
            notificacoesSistema.setTipoAgendamento(this.getEnumTipoAgendamento(dwr.getTipoAgendamento()));

            // The calendar starts at the current moment and only hour and minute are replaced. The
            // date stays as today unless a one-time date is set below, and seconds and
            // milliseconds keep their current values.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, Integer.valueOf(dwr.getHoraExecucao()));
            cal.set(Calendar.MINUTE, Integer.valueOf(dwr.getMinutoExecucao()));

            if (notificacoesSistema.getTipoAgendamento() == TipoAgendamento.UMA_VEZ) {

                String data[] = dwr.getDataExecucao().split("/");

                cal.set(Calendar.DAY_OF_MONTH, Integer.valueOf(data[0]));
                // Calendar months count from zero, so the text month "07" becomes index 6.
                cal.set(Calendar.MONTH, Integer.valueOf(data[1]) - 1);
                cal.set(Calendar.YEAR, Integer.valueOf(data[2]));
            } else if (notificacoesSistema.getTipoAgendamento() == TipoAgendamento.DIARIO || notificacoesSistema.getTipoAgendamento() == TipoAgendamento.SEMANAL) {

                // DIARIO and SEMANAL both read weekday codes, which are Calendar day constants
                // from 1 (Sunday) to 7 (Saturday).
                for (Integer diaSemana : dwr.getDiasSemana()) {
                    notificacoesSistema.getDiasSemanaExecucao().add(this.getEnumDiasSemana(diaSemana));
                }
            } else {
                // Covers MENSAL, PERIODICO and a null schedule type; text such as "05" or "5" both
                // parse to 5.
                notificacoesSistema.setDiaExecucao(Integer.valueOf(dwr.getDiaExecucao()));
            }

            // Stored after the branch so that a one-time date set above is included.
            notificacoesSistema.setDataHoraExecucao(DateConverter.dateToXmlCalendar(cal.getTime()));

            for (Integer status : dwr.getDocumentoStatus()) {
                notificacoesSistema.getDocumentoStatus().add(this.getEnumDocumentoStatus(status));
            }

        } else if (notificacoesSistema.getTipoNotificacao() == TipoNotificacao.NOTIFICACOES_NUMERACAO_SEQUENCIAIS) {

            for (Integer notificacao : dwr.getNotificacoes()) {
                notificacoesSistema.getNotificacoes().add(getEnumNotificacao(notificacao));
            }

            notificacoesSistema.getEmitentes().addAll(dwr.getEmitentes());
            notificacoesSistema.setTipoAgendamento(this.getEnumTipoAgendamento(dwr.getTipoAgendamento()));

            // Hour and minute are handled as in the pending-documents branch, and the date is the
            // day on which the conversion runs.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, Integer.valueOf(dwr.getHoraExecucao()));
            cal.set(Calendar.MINUTE, Integer.valueOf(dwr.getMinutoExecucao()));

            notificacoesSistema.setDataHoraExecucao(DateConverter.dateToXmlCalendar(cal.getTime()));
            notificacoesSistema.setDiaExecucao(Integer.valueOf(dwr.getDiaExecucao()));
        }

        // Joins the email list back into the ';'-separated form that beanToDWR splits; for
        // example, [a, b] builds ";a;b".
        StringBuilder sb = new StringBuilder();

        for (String email : dwr.getEmails()) {
            sb.append(";").append(email);
        }

        // Only the leading separator is stripped, so ";a;b" becomes "a;b" and an empty list yields
        // "". replaceFirst takes a regex, but ';' has no special meaning in one.
        notificacoesSistema.setEmails(sb.toString().replaceFirst(";", ""));

        return notificacoesSistema;
    }

    /**
     * Maps the notification type to 0, 1 or 2; null and unlisted types also map to 0, the same
     * code as NOTIFICACOES_ERRO_SISTEMA.
     */
    private Integer getCodeTipoNotificacao(final TipoNotificacao tipoNotificacao) {

        if (tipoNotificacao == null) {
            return 0;
        }

        switch (tipoNotificacao) {
            case NOTIFICACOES_ERRO_SISTEMA:
                return 0;
            case NOTIFICACOES_DOCUMENTOS_COM_PENDENCIAS:
                return 1;
            case NOTIFICACOES_NUMERACAO_SEQUENCIAIS:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Reverse of getCodeTipoNotificacao: any code other than 1 or 2 yields
     * NOTIFICACOES_ERRO_SISTEMA, and a null code throws when the switch unboxes it.
     */
    private TipoNotificacao getEnumTipoNotificacao(final Integer tipoNotificacao) {

        switch (tipoNotificacao) {
            case 0:
                return TipoNotificacao.NOTIFICACOES_ERRO_SISTEMA;
            case 1:
                return TipoNotificacao.NOTIFICACOES_DOCUMENTOS_COM_PENDENCIAS;
            case 2:
                return TipoNotificacao.NOTIFICACOES_NUMERACAO_SEQUENCIAIS;
            default:
                return TipoNotificacao.NOTIFICACOES_ERRO_SISTEMA;
        }
    }

    /**
     * Codes 0 to 7 must match getEnumNotificacao case by case; null input or an unlisted constant
     * gives null.
     */
    private Integer getCodeNotificacao(final Notificacao notificacao) {

        if (notificacao == null) {
            return null;
        }
        switch (notificacao) {

            case ERRO_CADASTRO_EMITENTE:
                return 0;
            case ERRO_CADASTRO_PARAMETRO_INTEGRACAO:
                return 1;
            case ERRO_LOCALIZACAO_DOCUMENTO:
                return 2;
            case ERRO_CANCELAMENTO_DOCUMENTO:
                return 3;
            case ERRO_IMPORTACAO_DOCUMENTO:
                return 4;
            case ERRO_RETORNO_ERP:
                return 5;
            case VERIFICACAO_CERTIFICADO_DIGITAL:
                return 6;
            case VERIFICACAO_DOCUMENTOS_ORDEM_SEQUENCIAL:
                return 7;
            default:
                return null;
        }
    }

    /**
     * Unlisted codes give null, which dwrToBean adds to the bean's list unchanged; a null code
     * throws on unboxing.
     */
    private Notificacao getEnumNotificacao(final Integer notificacao) {

        switch (notificacao) {
            case 0:
                return Notificacao.ERRO_CADASTRO_EMITENTE;
            case 1:
                return Notificacao.ERRO_CADASTRO_PARAMETRO_INTEGRACAO;
            case 2:
                return Notificacao.ERRO_LOCALIZACAO_DOCUMENTO;
            case 3:
                return Notificacao.ERRO_CANCELAMENTO_DOCUMENTO;
            case 4:
                return Notificacao.ERRO_IMPORTACAO_DOCUMENTO;
            case 5:
                return Notificacao.ERRO_RETORNO_ERP;
            case 6:
                return Notificacao.VERIFICACAO_CERTIFICADO_DIGITAL;
            case 7:
                return Notificacao.VERIFICACAO_DOCUMENTOS_ORDEM_SEQUENCIAL;
            default:
                return null;
        }
    }

    /**
     * Schedule types map to codes 0 to 4, mirrored by getEnumTipoAgendamento; a null type gives a
     * null code.
     */
    private Integer getCodeTipoAgendamento(final TipoAgendamento agendamento) {

        if (agendamento == null) {
            return null;
        }
        switch (agendamento) {

            case UMA_VEZ:
                return 0;
            case DIARIO:
                return 1;
            case SEMANAL:
                return 2;
            case MENSAL:
                return 3;
            case PERIODICO:
                return 4;
            default:
                return null;
        }
    }

    /**
     * An unknown code gives a null schedule type, which in the pending-documents branch of
     * dwrToBean falls through to the day-number case.
     */
    private TipoAgendamento getEnumTipoAgendamento(final Integer agendamento) {

        switch (agendamento) {
            case 0:
                return TipoAgendamento.UMA_VEZ;
            case 1:
                return TipoAgendamento.DIARIO;
            case 2:
                return TipoAgendamento.SEMANAL;
            case 3:
                return TipoAgendamento.MENSAL;
            case 4:
                return TipoAgendamento.PERIODICO;
            default:
                return null;
        }
    }

    /**
     * Weekdays are coded as java.util.Calendar day constants (Sunday 1 through Saturday 7), not as
     * positions in the DiasSemana enum.
     */
    private Integer getCodeDiasSemana(final DiasSemana diasSemana) {

        if (diasSemana == null) {
            return null;
        }
        switch (diasSemana) {

            case DOMINGO:
                return Calendar.SUNDAY;
            case SEGUNDA_FEIRA:
                return Calendar.MONDAY;
            case TERCA_FEIRA:
                return Calendar.TUESDAY;
            case QUARTA_FEIRA:
                return Calendar.WEDNESDAY;
            case QUINTA_FEIRA:
                return Calendar.THURSDAY;
            case SEXTA_FEIRA:
                return Calendar.FRIDAY;
            case SABADO:
                return Calendar.SATURDAY;
            default:
                return null;
        }
    }

    /**
     * Accepts exactly the Calendar day constants produced by getCodeDiasSemana; any other number
     * gives null.
     */
    private DiasSemana getEnumDiasSemana(final Integer diaSemana) {

        switch (diaSemana) {
            case Calendar.SUNDAY:
                return DiasSemana.DOMINGO;
            case Calendar.MONDAY:
                return DiasSemana.SEGUNDA_FEIRA;
            case Calendar.TUESDAY:
                return DiasSemana.TERCA_FEIRA;
            case Calendar.WEDNESDAY:
                return DiasSemana.QUARTA_FEIRA;
            case Calendar.THURSDAY:
                return DiasSemana.QUINTA_FEIRA;
            case Calendar.FRIDAY:
                return DiasSemana.SEXTA_FEIRA;
            case Calendar.SATURDAY:
                return DiasSemana.SABADO;
            default:
                return null;
        }
    }

    /**
     * Statuses map to codes 0 to 16 in the order listed, and this mapping must stay in step with
     * getEnumDocumentoStatus.
     */
    private Integer getCodeDocumentoStatus(final DocumentoStatus status) {

        if (status == null) {
            return null;
        }

        switch (status) {
            case RECEBIDA:
                return 0;
            case EM_LOTE:
                return 1;
            case ENVIADA_SEFAZ:
                return 2;
            case AUTORIZADA:
                return 3;
            case REJEITADA:
                return 4;
            case DENEGADA:
                return 5;
            case CANCELADO:
                return 6;
            case ERRO_CANCELAMENT_0:
                return 7;
            case EM_CONTINGENCIA:
                return 8;
            case ERRO_GERACAO:
                return 9;
            case INUTILIZADA:
                return 10;
            case SUBSTITUIDA:
                return 11;
            case RECEBIDA_OFF_LINE:
                return 12;
            case AUTORIZADA_OFF_LINE:
                return 13;
            case AGUARDANDO_CANCELAMENTO:
                return 14;
            case REJEITADO_DPEC:
                return 15;
            case CANCELADO_OFFLINE:
                return 16;
            default:
                return null;
        }
    }

    /**
     * Inverse of getCodeDocumentoStatus for codes 0 to 16; any other non-null code gives null.
     */
    private DocumentoStatus getEnumDocumentoStatus(final Integer status) {

        switch (status) {
            case 0:
                return DocumentoStatus.RECEBIDA;
            case 1:
                return DocumentoStatus.EM_LOTE;
            case 2:
                return DocumentoStatus.ENVIADA_SEFAZ;
            case 3:
                return DocumentoStatus.AUTORIZADA;
            case 4:
                return DocumentoStatus.REJEITADA;
            case 5:
                return DocumentoStatus.DENEGADA;
            case 6:
                return DocumentoStatus.CANCELADO;
            case 7:
                return DocumentoStatus.ERRO_CANCELAMENT_0;
            case 8:
                return DocumentoStatus.EM_CONTINGENCIA;
            case 9:
                return DocumentoStatus.ERRO_GERACAO;
            case 10:
                return DocumentoStatus.INUTILIZADA;
            case 11:
                return DocumentoStatus.SUBSTITUIDA;
            case 12:
                return DocumentoStatus.RECEBIDA_OFF_LINE;
            case 13:
                return DocumentoStatus.AUTORIZADA_OFF_LINE;
            case 14:
                return DocumentoStatus.AGUARDANDO_CANCELAMENTO;
            case 15:
                return DocumentoStatus.REJEITADO_DPEC;
            case 16:
                return DocumentoStatus.CANCELADO_OFFLINE;
            case 17:
                return null;
            default:
                return null;
        }
    }
}
