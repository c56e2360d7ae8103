/*
 * Maps a system notification setup onto NOTIFICACOES_SISTEMA, turning the superclass's typed
 * values into column text. The lists of notifications, issuer codes, week days and document
 * statuses are stored as their numeric codes joined by '|'; for example codes 1 and 3 become
 * "1|3", and each setter splits on '|' and maps every code back through the matching lookup. The
 * active flag is stored as 'S'/'N', and the notification and scheduling types as their code
 * written out as text.
 */
package com.evbenix.sped.model.to;

import com.evbenix.sped.model.NotificacoesSistema;
import com.evbenix.sped.model.status.DiasSemana;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.TipoAgendamento;
import com.evbenix.sped.model.status.TipoNotificacao;
import com.evbenix.sped.util.notificacoes.Notificacao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity(name = "NOTIFICACOES_SISTEMA")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public final class NotificacoesSistemaTO extends NotificacoesSistema {

	private static final long serialVersionUID = 2898850480541139483L;

	@Id
	@Column(name = "COD")
	@Override
	public Integer getCodigo() {
		return super.getCodigo();
	}

	@Column(name = "DESCRICAO")
	@Override
	public String getDescricao() {
		return super.getDescricao();
	}

	@Column(name = "ATIVO")
	public Character getAtivo() {
		return super.isAtivo() ? 'S' : 'N';
	}
	
	public void setAtivo(Character characterAtivo) {
		// Only an uppercase 'S' marks it active; null and any other character give inactive.
		super.setAtivo(characterAtivo != null && characterAtivo == 'S');
	}

	public void setTipoNotificacaoSistema(String tipoNotificacao) {
		// Integer.valueOf throws NumberFormatException for null or non-numeric text.
		super.setTipoNotificacao(TipoNotificacao.get(Integer
				.valueOf(tipoNotificacao)));
	}

	@Column(name = "TIPO_NOTIFICACAO")
	public String getTipoNotificacaoSistema() {
		// Precondition: a notification type must be set before this getter runs.
		return String.valueOf(super.getTipoNotificacao().getCode());
	}

	@Column(name = "NOTIFICACAO")
	public String getListaNotificacoes() {
		// A null list gives a null column, while an empty list gives the empty string, since
		// nothing is appended.
		if (super.getNotificacoes() == null)
			return null;
		StringBuilder sb = new StringBuilder();
		for (Notificacao notificacao : super.getNotificacoes()) {
			sb.append("|").append(notificacao.getCode());
		}
		// The loop writes a leading '|' before each code, such as "|1|3", and only the first one
		// is removed, leaving "1|3". The other list getters use the same steps.
		return sb.toString().replaceFirst("[|]", "");
	}

	public void setListaNotificacoes(String notificacoes) {
		if (notificacoes == null || notificacoes.isEmpty()) {
			// A null or empty column gives an immutable empty list, while the other list setters
			// give a new mutable list.
			super.setNotificacoes(Collections.<Notificacao> emptyList());
		} else {
			List<Notificacao> listaNotificacoes = new ArrayList<Notificacao>(0);
			String[] lista = notificacoes.split("[|]");
			for (String notificacao : lista) {
				// One non-numeric piece throws NumberFormatException and stops the whole set,
				// leaving the previous list in place.
				listaNotificacoes.add(Notificacao.getStatus(Integer
						.valueOf(notificacao)));
			}
			super.setNotificacoes(listaNotificacoes);
		}
	}

	@Column(name = "EMAIL")
	@Override
	public String getEmails() {
		return super.getEmails();
	}

	public void setListaEmitentes(String emitentes) {
		List<Integer> listaEmitentes = new ArrayList<Integer>(0);
		// A null or empty column gives an empty list, never null, so a null list written out comes
		// back empty.
		if (!(emitentes == null || emitentes.isEmpty())) {
			String[] lista = emitentes.split("[|]");
			for (String emitente : lista) {
				try {
					// A piece that is not a number is printed and skipped; "10|x|12" gives the
					// list [10, 12].
					listaEmitentes.add(Integer.valueOf(emitente));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		super.setEmitentes(listaEmitentes);
	}

	@Column(name = "EMITENTES")
	public String getListaEmitentes() {
		if (super.getEmitentes() == null)
			return null;
		StringBuilder sb = new StringBuilder();
		for (Integer emitente : super.getEmitentes()) {
			sb.append("|").append(emitente);
		}
		return sb.toString().replaceFirst("[|]", "");
	}

	public void setTipoAgendamentoSistema(String tipoAgendamento) {
		TipoAgendamento agendamento = null;
		// Null leaves the scheduling type null, but an empty string throws NumberFormatException
		// in Integer.valueOf.
		if (tipoAgendamento != null) {
			agendamento = TipoAgendamento.get(Integer.valueOf(tipoAgendamento));
		}
		super.setTipoAgendamento(agendamento);
	}

	@Column(name = "AGENDAMENTO")
	public String getTipoAgendamentoSistema() {
		if (super.getTipoAgendamento() == null)
			return null;
		return String.valueOf(super.getTipoAgendamento().getCode());
	}

	@Column(name = "DATA_HORA_EXECUCAO")
	@Override
	public Date getDataHoraExecucao() {
		return super.getDataHoraExecucao();
	}

	@Column(name = "DIA_EXECUCAO")
	@Override
	public Integer getDiaExecucao() {
		return super.getDiaExecucao();
	}

	public void setListaDiasSemanaExecucao(String diasSemanaExecucao) {
		List<DiasSemana> listaDiasSemana = new ArrayList<DiasSemana>(0);
		if (!(diasSemanaExecucao == null || diasSemanaExecucao.isEmpty())) {
			String[] lista = diasSemanaExecucao.split("[|]");
			for (String dia : lista) {
				// Each code is mapped through DiasSemana.get; a non-numeric piece throws
				// NumberFormatException.
				listaDiasSemana.add(DiasSemana.get(Integer.valueOf(dia)));
			}
		}
		super.setDiasSemanaExecucao(listaDiasSemana);
	}

	@Column(name = "DIAS_EXECUCAO")
	public String getListaDiasSemanaExecucao() {
		if (super.getDiasSemanaExecucao() == null)
			return null;
		StringBuilder sb = new StringBuilder();
		for (DiasSemana diaSemana : super.getDiasSemanaExecucao()) {
			sb.append("|").append(diaSemana.getCode());
		}
		return sb.toString().replaceFirst("[|]", "");
	}

	public void setListaDocumentoStatus(String documentoStatus) {
		List<DocumentoStatus> listaDocumentoStatus = new ArrayList<DocumentoStatus>(
				0);
		if (!(documentoStatus == null || documentoStatus.isEmpty())) {
			String[] lista = documentoStatus.split("[|]");
			for (String status : lista) {
				// Each code is mapped through DocumentoStatus.getStatus, with the same parsing
				// rules as the week days.
				listaDocumentoStatus.add(DocumentoStatus.getStatus(Integer
						.valueOf(status)));
			}
		}
		super.setDocumentoStatus(listaDocumentoStatus);
	}

	@Column(name = "DOCUMENTO_STATUS")
	public String getListaDocumentoStatus() {
		if (super.getDocumentoStatus() == null)
			return null;
		StringBuilder sb = new StringBuilder();
		for (DocumentoStatus status : super.getDocumentoStatus()) {
			sb.append("|").append(status.getCode());
		}
		return sb.toString().replaceFirst("[|]", "");
	}

	@Column(name = "USUARIO")
	@Override
	public String getUsuario() {
		return super.getUsuario();
	}

	/**
	 * Change date, stored in DT_ALT; this class never sets it itself.
	 */
	@Column(name = "DT_ALT")
	@Override
	public Date getDataAlteracao() {
		return super.getDataAlteracao();
	}
	
}
