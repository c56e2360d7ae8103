package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.dao.jpa.JPAUtil.Parametro;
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

/**
 * Implementação da classe de acesso a dados de histórico.
 */
public final class HistoricoJPADAO implements HistoricoDAO {

    /**
     * Overload that lets the caller choose whether to commit. The third argument to
     * JPAUtil.atualizar is always false here.
     */
    @Override
    public void update(final boolean commit, final Historico historico) {
        JPAUtil.atualizar(commit, historico, false);
    }

    @Override
    public void update(final Historico historico) {
        // Convenience form that always commits.
        update(true, historico);
    }

    @Override
    public void log(final String chave, final Emitente emitente, final String message,
            final HistoricoStatus status) throws SQLException {
        // Logs with no detail text.
        log(chave, emitente, message, null, status);
    }



    /**
     * A null message logs nothing. A message over 2000 characters is cut to 1997 characters plus
     * "...", which is exactly 2000. The full text moves to the detail, after any existing detail
     * and a space. For example, a 2500-character message with detail "x" stores a 2000-character
     * message and a detail of "x " plus the 2500 characters.
     */
    @Override
    public void log(final String chave, final Emitente emitente, String message,
            String detalhe, final HistoricoStatus status) throws SQLException {

        // Se a mensagem não foi informada então não tem o que logar.
        if (message == null) {
            return;
        }

        // O texto da mensagem contém até 2000 caracteres.
        if (message.length() > 2000) {

            // The untruncated message is kept so no text is lost when the field is cut.
            if (detalhe != null) {
                detalhe = new StringBuilder(detalhe).append(" ").append(message).toString();
            } else {
                detalhe = message;
            }

            // Corta a mensagem e substituí parte dela por três pontos.
            message = new StringBuilder(message.substring(0, 1997)).append("...").toString();
        }

        // Each entry counts as one document and is dated with the current time. A null status
        // throws NullPointerException at status.toString(), before anything is inserted.
        final HistoricoTO historico = new HistoricoTO();

        // A chave do documento, se o log corresponde a um documento.
        historico.setChave(chave);

        // O emitente.
        historico.setEmitente(emitente);

        // A mensagem do log.
        historico.setMessage(message);

        // O status do documento/operação.
        historico.setStatus(status.toString());

        // A data de criação do histórico.
        historico.setDate(new Date());

        // A quantidade de documentos que deu origem ao log.
        historico.setQuantidade(1);

        // O texto de detalhe do histórico quando não cabe no campo message.
        historico.setDetalhe(detalhe);

        // Inserts the new entry with the flag set to true.
        JPAUtil.inserir(historico, true);
    }

    @Override
    public List<Historico> retornarHistoricosDoDocumento(final String chave, final Integer codigoEmitente) {

        // Inicia a query.
        final StringBuilder query = new StringBuilder("select h from ");

        // Insere no nome da classe.
        query.append(HistoricoTO.class.getName());

        // Insere a instrução where.
        query.append(" h where h.emitente.codigo = :emitente and h.chave = :chave");

        // Insere a instrução de ordenação.
        query.append(" order by h.date desc");

        // Returns at most 50 entries, newest first.
        return JPAUtil.retornarObjetos(query.toString(), Integer.valueOf(50), new Parametro("emitente",
                codigoEmitente), new Parametro("chave", chave));
    }

    @Override
    public void removerHistoricos(final Emitente emitente, final Date dataInicial, final Date dataFinal) {
        // Insere o nome da classe.
        final StringBuilder query = new StringBuilder("delete from ");
        // This is a bulk delete on the entity name, so it is a query rather than the removal of
        // loaded objects.
        query.append(HistoricoTO.class.getName());

        // Insere a instrução de remoção.
        query.append(" where emitente.codigo = :emitente and date between :dataInicial and :dataFinal");

        // With both dates null, every history entry of the emitente is removed. The emitente must
        // not be null, because getCodigo is called in both branches.
        if (dataInicial == null && dataFinal == null) {
            final StringBuilder query1 = new StringBuilder("delete from ");
            query1.append(HistoricoTO.class.getName());
            query1.append(" where emitente.codigo = :emitente");
            JPAUtil.executar(query1.toString(), new Parametro("emitente", emitente.getCodigo()));
        } else {
            JPAUtil.executar(query.toString(), new Parametro("emitente", emitente.getCodigo()), new Parametro("dataInicial",
                    dataInicial), new Parametro("dataFinal", dataFinal));
        }
    }

    @Override
    public Integer retornarQuantidadeHistoricos(final Emitente emitente, final Date dataInicial,
            final Date dataFinal) {
        // Lista contendo os critérios restritivos (where) da consulta.
        final List<Criterion> criterios = new ArrayList<Criterion>();

        // Adiciona no filtro o código do emitente.
        if (emitente != null) {
            // With a null emitente, entries of all emitentes are counted.
            criterios.add(Expression.eq("emitente.codigo", emitente.getCodigo()));
        }

        // Se as datas, inicial e final, foram informadas então filtra pelo intervalo de datas.
        if (dataInicial != null && dataFinal != null) {
            // The date range applies only when both dates are given; a single date is ignored.
            criterios.add(Expression.between("date", dataInicial, dataFinal));
        }

        final ProjectionList projecao = Projections.projectionList();

        projecao.add(Projections.rowCount());

        // With no criteria, this counts every history row. The count comes back as one value and
        // is cast to Integer.
        return (Integer) JPAUtil.retornarObjeto(HistoricoTO.class, projecao, criterios.toArray(new Criterion[0]));
    }

    @Override
    public Historico retornarHistorico(final Long id) {
        // Direct lookup by the primary key.
        return (Historico) JPAUtil.retornarObjeto(HistoricoTO.class, id);
    }
}
