/*
 * Reads and writes Inutilizacao records through JPAUtil, using JPQL strings for lookups and
 * Hibernate criteria for the paged summary listing. The class given to the constructor is the
 * entity queried by getInutilizacao, getInutilizacoes, getInutilizacaoById and the summary
 * listing, while the ERP-return and by-status queries name InutilizacaoTO directly. The count
 * method and the shorter overloads all delegate to the ten-argument
 * retornarDadosSimplificadosInutilizacoes. That method first narrows rows by the user's profile
 * and then by the optional filters. The entity class is the only state kept.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.InutilizacaoDAO;
import com.evbenix.sped.dao.jpa.JPAUtil.Parametro;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Inutilizacao;
import com.evbenix.sped.model.Perfil;
import com.evbenix.sped.model.status.InutilizacaoStatus;
import com.evbenix.sped.model.to.InutilizacaoTO;
import com.evbenix.sped.model.to.ParametroEmitenteTO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;

/**
 * Implemtação da classe de acesso a dados de inutilização
 *
 * @param <T> o tipo de documento
 */
public abstract class InutilizacaoJPADAO<T extends IDocumento> implements InutilizacaoDAO<T> {

    /**
     * Classe {@link InutilizacaoTO} ou àquela que estender dele.
     */
    private final Class<? extends InutilizacaoTO<?>> clazz;

    /**
     * @param clazz a classe a ser manipulada
     */
    public InutilizacaoJPADAO(final Class<? extends InutilizacaoTO<?>> clazz) {
        // The class name is concatenated into the JPQL of the per-class queries, so it must be a
        // mapped entity with the properties pk, numeroInicial, numeroFinal, serie and status.
        this.clazz = clazz;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void updateInutilizacao(final Inutilizacao<T> inutilizacao) throws SQLException {
        // Uses the JPAUtil overload without the commit flag that HistoricoJPADAO passes
        // explicitly.
        JPAUtil.atualizar(inutilizacao);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void insertInutilizacao(final Inutilizacao<T> inutilizacao) throws SQLException {
        JPAUtil.inserir(inutilizacao);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<Inutilizacao<T>> getInutilizacoesParaRetornoERP(final String formaIntegracao, final Integer tentativasRetorno,
            final Enum... status) {
        // Joins each record to its issuer's parameters on the issuer code. It keeps only rows
        // whose formaIntegracao matches and whose retry counter lies between 1 and
        // tentativasRetorno minus 1; for example, tentativasRetorno 3 selects counters 1 and 2.
        // The status varargs are turned into a list and bound to the IN clause.
        final StringBuilder query = new StringBuilder();
        // Inicia a query.
        query.append("select n from ");
        // Insere as classes InutilizacaoTO e ParametroEmitenteTO
        query.append(InutilizacaoTO.class.getName());
        query.append(" n, ");
        query.append(ParametroEmitenteTO.class.getName());
        // Insere as restrições where para retorno
        query.append(" p where p.emitente.codigo = n.pk.emitente.codigo and");
        query.append(" p.formaIntegracao = :formaIntegracao and");
        query.append(" n.tentativasRetorno is not null and");
        query.append(" n.tentativasRetorno > 0 and");
        query.append(" n.tentativasRetorno < :tentativasRetorno and n.status in (:status)");

        // Converte o array de status para lista
        return JPAUtil.retornarObjetos(query.toString(), new Parametro("formaIntegracao", formaIntegracao), new Parametro(
                "tentativasRetorno", tentativasRetorno), new Parametro("status", Arrays.asList(status)));
    }

    @SuppressWarnings("unchecked")
    @Override
    public Collection<Inutilizacao<T>> getInutilizacaoPorStatus(final Emitente emitente, final Integer tipoAmbiente,
            final InutilizacaoStatus status, final Boolean online) throws SQLException {
        // The JPQL and the parameter list are built in two passes that test the same three
        // conditions, so each named placeholder added here has a matching Parametro below. If one
        // pass changes without the other, the query fails or a parameter goes unbound.
        String consulta = "select i from " + InutilizacaoTO.class.getName() + " i where i.status = :status";

        // consulta conforme o emitente
        if (emitente != null) {
            // The leading space in each fragment keeps it apart from the clause before it.
            consulta += " and i.pk.emitente = :emitente ";
        }
        // busca as inutilizações conforme o tipo de ambiente do emitente
        if (tipoAmbiente != null) {
            consulta += " and i.pk.emitente.parametro.tipoAmbiente = :tipoAmbiente";
        }
        // Busca as inutilizações conforme o campo de Online
        if (online != null) {
            consulta += " and i.pk.emitente.online = :online";
        }

        // Define o array de parametros
        final List<Parametro> parametros = new ArrayList<Parametro>();
        // The status is bound unconditionally because the base where clause always refers to it.
        parametros.add(new Parametro("status", status));

        if (emitente != null) {
            parametros.add(new Parametro("emitente", emitente));
        }

        if (tipoAmbiente != null) {
            parametros.add(new Parametro("tipoAmbiente", tipoAmbiente));
        }

        // Leaving online as null drops the filter entirely, so records are returned whatever the
        // issuer's online flag.
        if (online != null) {
            // Convertendo o campo Online para caractere --> exemplo: 'S' ou 'N'
            parametros.add(new Parametro("online", (online ? 'S' : 'N')));
        }

        // toArray with an empty typed array returns a Parametro[] sized to the list, which fits
        // the varargs of retornarObjetos.
        return JPAUtil.retornarObjetos(consulta, parametros.toArray(new Parametro[0]));
    }

    @SuppressWarnings("unchecked")
    @Override
    public Inutilizacao<T> getInutilizacao(final Emitente emitente, final Long numeroInicial, final Long numeroFinal,
            final String serie) throws SQLException {
        // Looks up one record by exact range, series and issuer entity; unlike getInutilizacoes,
        // all four criteria are always applied.
        final String sql = "select c from  " + clazz.getName() + " c where "
        //@formatter:off
                        + "c.numeroInicial = :numeroInicial and "
                        + "c.numeroFinal = :numeroFinal and "
                        + "c.serie = :serie and "
                        + "c.pk.emitente = :emitente";
        //@formatter:on
        return (Inutilizacao<T>) JPAUtil.retornarObjeto(sql, new Parametro("emitente", emitente), new Parametro("numeroInicial",
                numeroInicial), new Parametro("numeroFinal", numeroFinal), new Parametro("serie", serie));
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<Inutilizacao<T>> getInutilizacoes(final Emitente emitente, final Long numeroInicial, final Long numeroFinal,
            final String serie, final InutilizacaoStatus status) throws SQLException {
        final List<Parametro> parametros = new ArrayList<Parametro>();
        // Only the issuer is mandatory. Each optional filter adds its clause and its Parametro
        // together, and the number range is used only when both ends are given, so passing only
        // numeroInicial ignores it.
        String sql = "select c from  " + clazz.getName() + " c where " + "c.pk.emitente = :emitente ";
        parametros.add(new Parametro("emitente", emitente));

        if ((numeroInicial != null) && (numeroFinal != null)) {
            parametros.add(new Parametro("numeroInicial", numeroInicial));
            parametros.add(new Parametro("numeroFinal", numeroFinal));
            sql += " and c.numeroInicial = :numeroInicial and c.numeroFinal = :numeroFinal";
        }

        if (status != null) {
            parametros.add(new Parametro("status", status));
            sql += " and c.status = :status";
        }

        if (serie != null) {
            parametros.add(new Parametro("serie", serie));
            sql += " and c.serie = :serie";
        }

        return JPAUtil.retornarObjetos(sql, parametros.toArray(new Parametro[0]));
    }

    @SuppressWarnings("unchecked")
    @Override
    public Inutilizacao<T> getInutilizacaoById(final Emitente emitente, final String id) throws SQLException {
        // Both parts of the composite key pk are matched, the id and the issuer.
        final String sql = "select c from  " + clazz.getName() + " c where " + "c.pk.id  = :id and " + "c.pk.emitente = :emitente";
        return (Inutilizacao<T>) JPAUtil.retornarObjeto(sql, new Parametro("emitente", emitente), new Parametro("id", id));
    }

    @Override
    public long retornarQuantidadeInutilizacoes(final Integer codigoEmitente, final String serie, final Date dataInicial,
            final Date dataFinal, final Integer status) throws SQLException {
        // A null profile id skips the profile-based access restrictions in the full overload.
        return retornarQuantidadeInutilizacoes(null, codigoEmitente, serie, dataInicial, dataFinal, status);
    }

    @SuppressWarnings("rawtypes")
    @Override
    public long retornarQuantidadeInutilizacoes(final Integer perfilId, final Integer codigoEmitente, final String serie,
            final Date dataInicial, final Date dataFinal, final Integer status) throws SQLException {
        // Counts by fetching the projected rows with null paging arguments and taking the list
        // size. The ordering property is fixed to dataRecebimento because the order does not
        // change the count.
        final Collection retorno = retornarDadosSimplificadosInutilizacoes(perfilId, codigoEmitente, serie, dataInicial, dataFinal,
                status, null, null, "dataRecebimento", false);
        return (retorno != null ? Integer.valueOf(retorno.size()) : null).intValue();
    }

    @Override
    public Collection<Object[]> retornarDadosSimplificadosInutilizacoes(final Integer codigoEmitente, final String serie,
            final Date dataInicial, final Date dataFinal, final Integer status, final Integer primeiroRegistro,
            final Integer quantidadeRegistros, final String ordenacao, final boolean ascendente) throws SQLException {
        // Passes a null profile id, so only the explicit filters apply.
        return retornarDadosSimplificadosInutilizacoes(null, codigoEmitente, serie, dataInicial, dataFinal, status,
                primeiroRegistro, quantidadeRegistros, ordenacao, ascendente);
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public Collection<Object[]> retornarDadosSimplificadosInutilizacoes(final Integer perfilId, final Integer codigoEmitente,
            final String serie, final Date dataInicial, final Date dataFinal, final Integer status, final Integer primeiroRegistro,
            final Integer quantidadeRegistros, final String ordenacao, final boolean ascendente) throws SQLException {
        // Lista de critérios de restrição
        final List<Criterion> criterios = new ArrayList<>();

        // With a profile id, a non-administrator profile that checks issuers or queues is limited
        // to the codes of its linked issuers or queues. Administrators, and profiles with neither
        // check, get no extra restriction.
        if (perfilId != null) {
            // Obtem o perfil do usuário.
            final Perfil perfil = AbstractDAOFactory.getFactory().getPerfilDAO().retornarPerfil(perfilId);

            // Lista de codigos de emitentes.
            List<Integer> codigosEmitentes = null;

            // Se não for administrador e restringe por emitente
            if (!perfil.isAdministrador() && perfil.isVerificaEmitente()) {
                // Null entries in the profile's issuer list are skipped, so a list that holds only
                // nulls counts as empty.
                codigosEmitentes = new ArrayList<Integer>();
                for (final Emitente emitente : perfil.getEmitentes()) {
                    if (emitente != null) {
                        codigosEmitentes.add(emitente.getCodigo());
                    }
                }
            }

            // Lista de codigos de filas
            List<Long> codigosFilas = null;

            if (!perfil.isAdministrador() && perfil.isVerificaFila()) {
                codigosFilas = new ArrayList<Long>();
                for (final Fila fila : perfil.getFilas()) {
                    if (fila != null) {
                        codigosFilas.add(fila.getCodigo());
                    }
                }
            }

            // A restricted profile with no linked issuer can see nothing, so an empty list is
            // returned without querying. A null list means the profile is not restricted by
            // issuer.
            if ((codigosEmitentes != null) && !codigosEmitentes.isEmpty()) {
                criterios.add(Expression.in("pk.emitente.codigo", codigosEmitentes));
            } else if (codigosEmitentes != null && codigosEmitentes.isEmpty()) {
                /*
                 * Isso quer dizer que o usuário não está associado a nenhum emitente, assim não tem acesso a nenhum
                 * documento.
                 */
                return new ArrayList<Object[]>();
            }

            // Queues follow the same rule, filtering on the entity's fila.codigo association.
            if ((codigosFilas != null) && !codigosFilas.isEmpty()) {
                criterios.add(Expression.in("fila.codigo", codigosFilas));
            } else if (codigosFilas != null && codigosFilas.isEmpty()) {
                /*
                 * Isso quer dizer que o usuário não está associado a nenhuma fila de trabalho, assim não tem direitos
                 * de acesso a nenhum documento.
                 */
                return new ArrayList<Object[]>();
            }
        }

        // The explicit issuer code is added as its own criterion, separate from any profile IN
        // filter.
        if (codigoEmitente != null) {
            criterios.add(Expression.eq("pk.emitente.codigo", codigoEmitente));
        }

        if (serie != null) {
            criterios.add(Expression.eq("serie", serie));
        }

        // Se as datas inicial e final foram informadas então filtra pela data de recebimento
        if (dataInicial != null && dataFinal != null) {
            // The range applies only when both dates are present, so a single date on its own is
            // ignored. The between test includes both endpoints.
            criterios.add(Expression.between("dataRecebimento", dataInicial, dataFinal));
        }

        // values()[status] throws ArrayIndexOutOfBoundsException for a negative status or one not
        // below the number of constants; for example, 0 selects the first declared constant.
        if (status != null) {
            // The integer status is the InutilizacaoStatus ordinal, which CODSTAT stores.
            criterios.add(Expression.eq("status", InutilizacaoStatus.values()[status]));
        }

        // Each returned Object[] holds these eleven properties in this order: index 0 is the
        // issuer code, 1 the id, and so on up to 10, the status. Changing the order changes what
        // each index means.
        final ProjectionList projecao = Projections.projectionList();

        projecao.add(Projections.property("pk.emitente.codigo"));
        projecao.add(Projections.property("pk.id"));
        projecao.add(Projections.property("numeroInicial"));
        projecao.add(Projections.property("numeroFinal"));
        projecao.add(Projections.property("serie"));
        projecao.add(Projections.property("justificativa"));
        projecao.add(Projections.property("dataRecebimento"));
        projecao.add(Projections.property("protocolo"));
        projecao.add(Projections.property("motivo"));
        projecao.add(Projections.property("statusSefaz"));
        projecao.add(Projections.property("status"));

        // ordenacao must be a property name of the entity, such as the dataRecebimento used by the
        // count.
        final Order ordem = ascendente ? Order.asc(ordenacao) : Order.desc(ordenacao);

        // The criteria query runs against clazz, and the raw List cast lets the untyped result be
        // returned as Collection<Object[]>.
        return (List) JPAUtil.retornarObjetos(clazz, primeiroRegistro, quantidadeRegistros, projecao, ordem, false,
                criterios.toArray(new Criterion[0]));
    }
}
