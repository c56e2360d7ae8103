/*
 * Holds one configured system notification as a mutable bean: which events it reports, who
 * receives it, which emitters and document statuses it covers, and when it runs. Each field is
 * read and written only through its own getter and setter, with no validation or derived values,
 * so object fields stay null and ativo stays false until set. The schedule is spread over
 * tipoAgendamento, dataHoraExecucao, diaExecucao and diasSemanaExecucao, and nothing here ties
 * which of these apply to which schedule type. Serializing an instance needs every assigned field
 * value, including the lists, to be serializable.
 */
package com.evbenix.sped.model;

import com.evbenix.sped.model.status.DiasSemana;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.TipoAgendamento;
import com.evbenix.sped.model.status.TipoNotificacao;
import com.evbenix.sped.util.notificacoes.Notificacao;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A system notification and its schedule (table NOTIFICACOES_SISTEMA).
 */
public class NotificacoesSistema implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer codigo;
	private String descricao;
	private boolean ativo;
	private TipoNotificacao tipoNotificacao;
	/**
	 * Events this notification reports, as Notificacao constants; the setter keeps the caller's
	 * list itself, so later changes to that list show through this object.
	 */
	private List<Notificacao> notificacoes;
	/**
	 * All recipients are held in one String; nothing here splits or checks it.
	 */
	private String emails;
	/**
	 * Emitters are held as Integer values, not objects.
	 */
	private List<Integer> emitentes;
	private TipoAgendamento tipoAgendamento;
	private Date dataHoraExecucao;
	/**
	 * Boxed, so null can mean no day was set, apart from any number.
	 */
	private Integer diaExecucao;
	private List<DiasSemana> diasSemanaExecucao;
	private List<DocumentoStatus> documentoStatus;
	/**
	 * These audit fields change only through their setters; no other setter updates them.
	 */
	private String usuario;
	private Date dataAlteracao;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public boolean isAtivo() {
		return ativo;
	}

	public void setAtivo(boolean ativo) {
		this.ativo = ativo;
	}

	public TipoNotificacao getTipoNotificacao() {
		return tipoNotificacao;
	}

	public void setTipoNotificacao(TipoNotificacao tipoNotificacao) {
		this.tipoNotificacao = tipoNotificacao;
	}

	public List<Notificacao> getNotificacoes() {
		return notificacoes;
	}

	public void setNotificacoes(List<Notificacao> notificacoes) {
		this.notificacoes = notificacoes;
	}

	public String getEmails() {
		return emails;
	}

	public void setEmails(String emails) {
		this.emails = emails;
	}

	public List<Integer> getEmitentes() {
		return emitentes;
	}

	public void setEmitentes(List<Integer> emitentes) {
		this.emitentes = emitentes;
	}

	public TipoAgendamento getTipoAgendamento() {
		return tipoAgendamento;
	}

	public void setTipoAgendamento(TipoAgendamento tipoAgendamento) {
		this.tipoAgendamento = tipoAgendamento;
	}

	public Date getDataHoraExecucao() {
		return dataHoraExecucao;
	}

	public void setDataHoraExecucao(Date dataHoraExecucao) {
		this.dataHoraExecucao = dataHoraExecucao;
	}

	public Integer getDiaExecucao() {
		return diaExecucao;
	}

	public void setDiaExecucao(Integer diaExecucao) {
		this.diaExecucao = diaExecucao;
	}

	public List<DiasSemana> getDiasSemanaExecucao() {
		return diasSemanaExecucao;
	}

	public void setDiasSemanaExecucao(List<DiasSemana> diasSemanaExecucao) {
		this.diasSemanaExecucao = diasSemanaExecucao;
	}

	public List<DocumentoStatus> getDocumentoStatus() {
		return documentoStatus;
	}

	public void setDocumentoStatus(List<DocumentoStatus> documentoStatus) {
		this.documentoStatus = documentoStatus;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public Date getDataAlteracao() {
		return dataAlteracao;
	}

	public void setDataAlteracao(Date dataAlteracao) {
		this.dataAlteracao = dataAlteracao;
	}

}
