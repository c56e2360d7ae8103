/*
 * Writes and queries history entries (HistoricoTO) for document keys and emitters. log builds each
 * new entry with the current time and quantity 1. When a message is too long, log shortens it and
 * keeps the full text in the details. Other methods read the 50 newest entries for a document,
 * bulk-delete an emitter's entries by date range or entirely, count entries with a row-count
 * projection, look one up by id and save updates.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Historico;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.to.HistoricoTO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;

public final class HistoricoJPADAO implements HistoricoDAO {

    /**
     * useTransaction is passed on to JPAUtil. The one-argument overload passes true.
     */
    public void update(boolean useTransaction, Historico historico) {
	JPAUtil.atualizar(useTransaction, historico, false);
    }

    public void update(Historico historico) {
	update(true, historico);
    }

    public void log(String chave, Emitente emitente, String mensagem, HistoricoStatus status) throws SQLException {
	log(chave, emitente, mensagem, null, status);
    }

    public void log(String chave, Emitente emitenteVO, String mensagem, String detalhes, HistoricoStatus status)
	    throws SQLException {
	// A null message writes nothing and raises no error.
	if(mensagem == null) {
	    return;
	}
	
	// Messages over 2000 characters are cut to 1997 characters plus "...", giving exactly 2000.
	// The full text is appended to detalhes after a space, or becomes detalhes if there were none.
	// For example, 2500 characters are stored as a 2000-character message.
	if (mensagem.length() > 2000) {
	    if (detalhes != null) {
		detalhes = detalhes + " " + mensagem;
	    } else {
		detalhes = mensagem;
	    }
	    mensagem = mensagem.substring(0, 1997) + "...";
	}

	HistoricoTO hist = new HistoricoTO();
	hist.setChave(chave);
	hist.setEmitente(emitenteVO);
	hist.setMessage(mensagem);
	// The status is stored as its string form.
	hist.setStatus(status.toString());
	// The timestamp is the time of the call.
	hist.setDate(new Date());
	hist.setQuantidade(1);
	hist.setDetalhe(detalhes);

	JPAUtil.inserir(hist, true);
    }

    @SuppressWarnings("unchecked")
    public List<Historico> retornarHistoricosDoDocumento(String chave, Integer codigoEmitente) {
	String query = "select h from " + HistoricoTO.class.getName() + " h where h.emitente.codigo = :emitente and h.chave = :chave order by h.date desc";
	// Sorted newest first and capped at 50, so only the 50 most recent entries for the key and
	// emitter come back.
	return JPAUtil.<Historico>retornarObjetos(query, 50, new JPAUtil.Parametro("emitente", codigoEmitente), 
		new JPAUtil.Parametro("chave", chave));
    }

    public void removerHistoricos(Emitente emitente, Date dataInicial, Date dataFinal) {
	String query = "delete from " + HistoricoTO.class.getName() + " where emitente.codigo = :emitente and date between :dataInicial and :dataFinal";
	// The ranged delete runs when either date is set, and it binds both dates. With no dates,
	// every history entry of the emitter is deleted.
	if(dataInicial != null || dataFinal != null) {
	    JPAUtil.executar(query, new JPAUtil.Parametro("emitente", emitente.getCodigo()), new JPAUtil.Parametro("dataInicial", dataInicial), 
		    new JPAUtil.Parametro("dataFinal", dataFinal));
	}
	else {
	    query = "delete from " + HistoricoTO.class.getName() + " where emitente.codigo = :emitente";
	    JPAUtil.executar(query, new JPAUtil.Parametro("emitente", emitente.getCodigo()));
	}
    }

    public Integer retornarQuantidadeHistoricos(Emitente emitente, Date dataInicial, Date dataFinal) {
	List<Criterion> criterios = new ArrayList<Criterion>();

	// A null emitter counts entries from all emitters.
	if (emitente != null) {
	    criterios.add(Expression.eq("emitente.codigo", emitente.getCodigo()));
	}

	// The date range applies only when both bounds are present. A single date is ignored.
	if (dataInicial != null && dataFinal != null) {
	    criterios.add(Expression.between("date", dataInicial, dataFinal));
	}

	ProjectionList projection = Projections.projectionList();
	projection.add(Projections.rowCount());

	// The rowCount projection returns one value, a Long.
	return ((Number) JPAUtil.retornarObjeto(HistoricoTO.class, projection, criterios.toArray(new Criterion[0]))).intValue();
    }

    public Historico retornarHistorico(Long codigoHistorico) {
	// Lookup by primary key.
	return (Historico) JPAUtil.retornarObjeto(HistoricoTO.class, codigoHistorico);
    }
}
