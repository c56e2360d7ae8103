/*
 * A serializable bean that DWR converts between a JavaScript object and Java because of
 * @DataTransferObject, with each @RemoteProperty field included in the conversion. It carries one
 * notification record: its code, a description, an on/off flag, a type, lists of integer codes,
 * e-mail addresses and issuers, and scheduling values kept as raw strings. There is no logic
 * beyond getters and setters, so the class enforces no rule linking the scheduling fields to
 * tipoAgendamento.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import java.util.List;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

/**
 * The Class RemoteNotificacaoSistema.
 */
@DataTransferObject
public class RemoteNotificacaoSistema implements Serializable {
	
	//~ Static Fields ================================================================================
	
	private static final long serialVersionUID = -2139603516243632515L;
	
	
	//~ Instance Fields ============================================================================== 
	
	@RemoteProperty
	private Integer              codigo;
	
	@RemoteProperty
	private String               descricao;
	
	/**
	 * Primitive, so an instance that never had it set reads as false, unlike the Integer fields
	 * here, which read as null.
	 */
	@RemoteProperty
	private boolean              ativo;
	
	@RemoteProperty
	private Integer              tipoNotificacao;
	
	@RemoteProperty
	private List<Integer>        notificacoes;
	
	@RemoteProperty
	private List<String>         emails;
	
	@RemoteProperty
	private List<Integer>        emitentes;
	
	@RemoteProperty
	private Integer              tipoAgendamento;
	
	/**
	 * Hour, minute, date and day are held as unparsed strings, so this class checks neither their
	 * format nor their range; any text the client sends is kept as is.
	 */
	@RemoteProperty
	private String               horaExecucao;
	
	@RemoteProperty
	private String               minutoExecucao;
	
	@RemoteProperty
	private String               dataExecucao;
	
	@RemoteProperty
	private String               diaExecucao;
	
	/**
	 * Another list of integer codes, shared by reference like the others; duplicates and ordering
	 * are kept exactly as given.
	 */
	@RemoteProperty
	private List<Integer>        diasSemana;

	/**
	 * Added after diasSemana with the same list-of-Integer shape and the same by-reference
	 * handling.
	 */
	@RemoteProperty
	private List<Integer>        documentoStatus;
	
	
	//~ Methods ====================================================================================== 
	
	//~ Getters and Setters ========================================================================== 
	
	public Integer getCodigo() {
		return codigo;
	}
	
	public void setCodigo (Integer codigo) {
		this.codigo = codigo;
	}
	
	public String getDescricao () {
		return descricao;
	}
	
	public void setDescricao (String descricao) {
		this.descricao = descricao;
	}
	
	/**
	 * Named with the "is" prefix because the field is a primitive boolean, following the JavaBean
	 * pattern for boolean properties.
	 */
	public boolean isAtivo () {
		return ativo;
	}
	
	public void setAtivo (boolean ativo) {
		this.ativo = ativo;
	}
	
	public Integer getTipoNotificacao () {
		return tipoNotificacao;
	}
	
	public void setTipoNotificacao (Integer tipoNotificacao) {
		this.tipoNotificacao = tipoNotificacao;
	}
	
	public List<Integer> getNotificacoes () {
		return notificacoes;
	}
	
	public void setNotificacoes (List<Integer> notificacoes) {
		this.notificacoes = notificacoes;
	}
	
	public List<String> getEmails () {
		return emails;
	}
	
	public void setEmails (List<String> emails) {
		this.emails = emails;
	}
	
	public List<Integer> getEmitentes () {
		return emitentes;
	}
	
	public void setEmitentes (List<Integer> emitentes) {
		this.emitentes = emitentes;
	}
	
	public Integer getTipoAgendamento () {
		return tipoAgendamento;
	}
	
	public void setTipoAgendamento (Integer tipoAgendamento) {
		this.tipoAgendamento = tipoAgendamento;
	}
	
	public String getHoraExecucao () {
		return horaExecucao;
	}
	
	public void setHoraExecucao (String horaExecucao) {
		this.horaExecucao = horaExecucao;
	}

	public String getMinutoExecucao() {
		return minutoExecucao;
	}

	public void setMinutoExecucao(String minutoExecucao) {
		this.minutoExecucao = minutoExecucao;
	}

	public String getDataExecucao() {
		return dataExecucao;
	}
	
	public void setDataExecucao (String dataExecucao) {
		this.dataExecucao = dataExecucao;
	}
	
	public String getDiaExecucao () {
		return diaExecucao;
	}
	
	public void setDiaExecucao (String diaExecucao) {
		this.diaExecucao = diaExecucao;
	}
	
	public List<Integer> getDiasSemana () {
		return diasSemana;
	}
	
	public void setDiasSemana (List<Integer> diasSemana) {
		this.diasSemana = diasSemana;
	}
	
	public List<Integer> getDocumentoStatus() {
		return documentoStatus;
	}
	
	public void setDocumentoStatus(List<Integer> documentoStatus) {
		this.documentoStatus = documentoStatus;
	}
}
