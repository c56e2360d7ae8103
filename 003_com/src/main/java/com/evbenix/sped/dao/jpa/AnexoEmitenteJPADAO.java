/*
 * Reads and writes each emitente's attachment record holding certificate settings and keystore
 * bytes, keeping loaded records in a static map keyed by emitente code. getAnexoEmitenteByCodigo
 * fills that map on a miss, while replicarDadosCertificado copies one emitente's certificate
 * columns to a list of others. Replication stops the active destination emitentes first and writes
 * each destination on its own. It evicts each destination's cached record, then restarts the
 * stopped emitentes whatever happened.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.Main;
import com.evbenix.sped.dao.intf.AnexoEmitenteDAO;
import com.evbenix.sped.model.AnexoEmitente;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.to.AnexoEmitenteTO;
import com.evbenix.sped.model.to.EmitenteTO;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.log4j.Logger;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;

public class AnexoEmitenteJPADAO implements AnexoEmitenteDAO {

    private static final Logger LOGGER = Logger.getLogger(AnexoEmitenteJPADAO.class);

    /**
     * Static, so shared by every instance of this DAO; entries are added only by
     * getAnexoEmitenteByCodigo and removed only by replicarDadosCertificado.
     */
    private static final Map<Integer, AnexoEmitente> CACHE = new HashMap<Integer, AnexoEmitente>();

    public void atualizar(final AnexoEmitente emitente) throws SQLException {
        JPAUtil.atualizar(emitente);
    }

    public void replicarDadosCertificado(final Integer codigoOrigem,
            final List<Integer> codigosDestino) throws SQLException {
        // Keeps only the last failure from the destination loop; earlier ones are just logged.
        Throwable erro = null;
        LOGGER.debug("Iniciando replicação de certificados do emitente "+codigoOrigem+" para os emitentes: "+codigosDestino);
        LOGGER.debug("Parando emitentes de destino que estão ativos");

        // Only destinations with ativo = 'S' are stopped, and this same list drives the restart in
        // the finally block, so inactive emitentes stay inactive.
        final List<Emitente> emitentesDestino = JPAUtil.retornarObjetos(
                "select n from "+EmitenteTO.class.getName()+" n where n.codigo in (:codigos) and n.ativo = 'S'",
                new JPAUtil.Parametro("codigos", codigosDestino));
        for (final Emitente emitente : emitentesDestino)
            Main.parar(emitente);
        try {
            // The projected columns arrive as an Object[] in this order, so the dados[0] to
            // dados[6] indexes below depend on it and must shift if a property is added or moved.
            final ProjectionList projecao = Projections.projectionList();
            projecao.add(Projections.property("tipoCertificado"));
            projecao.add(Projections.property("providerConfigAditional"));
            projecao.add(Projections.property("providerConfigGenarated"));
            projecao.add(Projections.property("deviceModel"));
            projecao.add(Projections.property("certificateAlias"));
            projecao.add(Projections.property("keystorePassword"));
            projecao.add(Projections.property("keyStoreData"));
            LOGGER.debug("Carregando dados do certificado de origem");
            final List<Object[]> lista = JPAUtil.retornarObjetos(AnexoEmitenteTO.class, -1, -1, projecao,
                    null, false, Expression.eq("codigo", codigoOrigem));
            // An origin code with no row makes get(0) throw IndexOutOfBoundsException, which still
            // passes through the finally block. A null tipoCertificado counts as no certificate
            // and ends the method early, also restarting the stopped emitentes.
            final Object[] dados = lista.get(0);
            if (dados == null || dados.length < 1 || dados[0] == null) {
                LOGGER.debug("Emitente de origem sem certificado cadastrado, nada será replicado");
                return;
            }
            LOGGER.debug("Dados do certificado carregados com sucesso.");

            for (final Integer codigoDestino : codigosDestino)
                try {
                    LOGGER.debug("Iniciando replicação do certificado para o emitente: "+codigoDestino);
                    // A destination without an attachment row gets one inserted first, so the
                    // update and the keystore statement below have a row to change.
                    AnexoEmitente anexoEmitente = getAnexoEmitenteByCodigo(codigoDestino);
                    if (anexoEmitente == null) {
                        anexoEmitente = new AnexoEmitente(codigoDestino.intValue());
                        JPAUtil.inserir(anexoEmitente);
                    }
                    anexoEmitente.setTipoCertificado((String) dados[0]);
                    anexoEmitente.setProviderConfigAditional((String) dados[1]);
                    anexoEmitente.setProviderConfigGenarated((String)dados[2]);
                    anexoEmitente.setDeviceModel((String)dados[3]);
                    anexoEmitente.setCertificateAlias((String)dados[4]);
                    anexoEmitente.setKeystorePassword((String)dados[5]);
                    JPAUtil.atualizar(anexoEmitente);
                    
                    LOGGER.debug("Dados de configuração do certificado replicados com sucesso.");
                    
                    // Eviction makes the next getAnexoEmitenteByCodigo query again and recompute
                    // validadeCertificado instead of returning the pre-replication object.
                    CACHE.remove(anexoEmitente.getCodigo());
                    anexoEmitente.reload();
                    LOGGER.debug("Descartando cache do cerficado para o emitente: "+codigoDestino);

                    // o keystore e gravado a parte, com uma copia dos bytes de origem
                    final String query = "update " +AnexoEmitente.class.getName()+" set keyStoreData = :dados where codigo = :codigo";
                    // Each destination gets its own clone of the origin array (a null array stays
                    // null), written by a direct update rather than through the entity.
                    final byte[] dadosBytes = ArrayUtils.clone((byte[]) dados[6]);
                    JPAUtil.executar(query, new JPAUtil.Parametro("dados", dadosBytes), new JPAUtil.Parametro("codigo", codigoDestino));
                    
                    LOGGER.debug("Dados do certificado replicados com sucesso para o emitente: "+codigoDestino);
                } catch (final Throwable e) {
                    LOGGER.error("Erro replicando certificado para o emitente: "+codigoDestino);
                    LOGGER.debug("Erro replicando certificado para o emitente: "+codigoDestino+". "+e.getMessage());
                    if (emitentesDestino.contains(codigoDestino))
                        LOGGER.debug("O emitente "+codigoDestino+" não será reativado devido a um prolema ocorrido na replicação do certificado apartir do emitente: "+codigoOrigem);
                    LOGGER.error(e.getMessage(), e);
                    erro = e;
                }
        } finally {
            LOGGER.debug("Reativando emitentes: "+emitentesDestino);
            // Runs after normal completion, the early return or an exception, restarting every
            // emitente stopped above, including one whose replication failed.
            for (final Emitente emitente : emitentesDestino)
                Main.iniciar(emitente);
        }
        // Callers learn that at least one destination failed even though the others were written.
        if (erro != null)
            throw new RuntimeException(erro);
    }

    /**
     * On a cache miss it queries by code, sets validadeCertificado to the certificate's notAfter
     * date or to null when there is no certificate, and caches the result. A code with no row is
     * never cached, so every later call queries again and returns null.
     */
    public AnexoEmitente getAnexoEmitenteByCodigo(final int codigo) throws SQLException {
        AnexoEmitente modelo = CACHE.get(codigo);
        if (modelo == null) {
            modelo = (AnexoEmitente) JPAUtil.retornarObjeto("select ae from "
                            + AnexoEmitenteTO.class.getName() + " ae where ae.codigo = :codigo",
                    new JPAUtil.Parametro("codigo", codigo));
            if (modelo != null) {
                modelo.setValidadeCertificado(modelo.getCertificate() == null ? null
                        : modelo.getCertificate().getNotAfter());
                CACHE.put(codigo, modelo);
            }
        }
        return modelo;
    }

}
