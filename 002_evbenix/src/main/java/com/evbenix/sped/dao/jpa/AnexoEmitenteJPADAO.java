/*
 * Reads, caches and updates per-emitente attachment records that hold certificate settings and
 * keystore bytes, and copies one emitente's certificate to others. Lookups go through a static
 * in-memory map keyed by emitente code. Replication and atualizarWithReload evict entries from
 * that map, so the next getAnexoEmitenteByCodigo reloads from the database. Replication passes the
 * active target emitentes to Main.parar, copies the settings by entity update and the keystore
 * bytes by a separate bulk update, and hands the same emitentes to Main.iniciar afterwards.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.Main;
import com.evbenix.sped.dao.intf.AnexoEmitenteDAO;
import com.evbenix.sped.dao.jpa.JPAUtil.Parametro;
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
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;

public class AnexoEmitenteJPADAO implements AnexoEmitenteDAO {

	private static final Logger LOGGER = Logger.getLogger(AnexoEmitenteJPADAO.class);
	
	/**
	 * Shared by all instances and holds only records that were found, so an unknown code reaches
	 * the database on every lookup.
	 */
	private static final Map<Integer, AnexoEmitente> CACHE = new HashMap<Integer, AnexoEmitente>();

	@Override
	public void atualizar(AnexoEmitente anexoEmitente) throws SQLException {
		JPAUtil.atualizar(anexoEmitente);
	}

	@Override
	public void replicarDadosCertificado(Integer codigoEmitente, List<Integer> emitentesDestino) throws SQLException {
		Throwable e = null;
		LOGGER.debug("Iniciando replicação de certificados do emitente " + codigoEmitente + " para os emitentes: "
				+ emitentesDestino);
		LOGGER.debug("Parando emitentes de destino que estão ativos");
		// Only targets with ativo = 'S' are stopped here, and this same list is what the finally
		// block restarts.
		String query = "select n from " + EmitenteTO.class.getName() + " n where n.codigo in (:codigos) and n.ativo = 'S'";
		List<Emitente> emitentesAtivos = JPAUtil.retornarObjetos(query, new Parametro("codigos", emitentesDestino));
		for (Emitente emitente : emitentesAtivos) {
			Main.parar(emitente);
		}
		try {
			/* Carregando dados do certificado do emitente de origem. */
			ProjectionList projection = Projections.projectionList();
			// The order of these properties fixes the indexes read below: 0 is tipoCertificado and
			// 6 is keyStoreData.
			projection.add(Projections.property("tipoCertificado"));
			projection.add(Projections.property("providerConfigAditional"));
			projection.add(Projections.property("providerConfigGenarated"));
			projection.add(Projections.property("deviceModel"));
			projection.add(Projections.property("certificateAlias"));
			projection.add(Projections.property("keystorePassword"));
			projection.add(Projections.property("keyStoreData"));
			LOGGER.debug("Carregando dados do certificado de origem");
			@SuppressWarnings("unchecked")
			List<Object[]> dados = (List<Object[]>) JPAUtil.retornarObjetos(AnexoEmitenteTO.class, -1, -1, projection,
					null, false, new Criterion[] { Expression.eq("codigo", codigoEmitente) });
			Object[] certificado = dados == null || dados.isEmpty() ? null : dados.get(0);
			// A missing row or a null tipoCertificado ends the replication early; the return still
			// passes through finally, so the stopped emitentes are restarted.
			if (certificado == null || certificado.length < 1 || certificado[0] == null) {
				LOGGER.debug("Emitente de origem sem certificado cadastrado, nada será replicado");
				return;
			}
			LOGGER.debug("Dados do certificado carregados com sucesso.");
			for (Integer codigo : emitentesDestino) {
				try {
					LOGGER.debug("Iniciando replicação do certificado para o emitente: " + codigo);
					/* Verificando se ja existe um cadastro de anexo de emitente. */
					AnexoEmitente anexo = getAnexoEmitenteByCodigo(codigo);
					// The lookup goes through the cache, so a cached instance may be the one
					// updated here; a missing record is inserted first so the later update and
					// bulk statement have a row.
					if (anexo == null) {
						/* Caso não exista é criado um novo. */
						anexo = new AnexoEmitente(codigo);
						JPAUtil.inserir(anexo);
					}
					anexo.setTipoCertificado((String) certificado[0]);
					anexo.setProviderConfigAditional((String) certificado[1]);
					anexo.setProviderConfigGenarated((String) certificado[2]);
					anexo.setDeviceModel((String) certificado[3]);
					anexo.setCertificateAlias((String) certificado[4]);
					anexo.setKeystorePassword((String) certificado[5]);
					JPAUtil.atualizar(anexo);
					LOGGER.debug("Dados de configuração do certificado replicados com sucesso.");
					/* Descartando cache do certificado. */
					CACHE.remove(anexo.getCodigo());
					// Together with the eviction above, calling clearCertificate lets the next
					// lookup rebuild the certificate and its validity date from the new data.
					anexo.clearCertificate();
					LOGGER.debug("Descartando cache do cerficado para o emitente: " + codigo);
					/* Replicando os bytes do certificado por uma atualização direta. */
					query = "update " + AnexoEmitente.class.getName()
							+ " set keyStoreData = :dados where codigo = :codigo";
					// The keystore bytes go through a separate bulk update, bound as a fresh copy
					// of the source array, or as null when the source has no stored keystore.
					byte[] certData = ArrayUtils.clone((byte[]) certificado[6]);
					JPAUtil.executar(query, new Parametro("dados", certData), new Parametro("codigo", codigo));
					LOGGER.debug("Dados do certificado replicados com sucesso para o emitente: " + codigo);
				} catch (Exception e1) {
					// A failure for one target is logged and remembered, and the loop goes on to
					// the remaining targets; only the last such error is kept.
					LOGGER.error("Erro replicando certificado para o emitente: " + codigo, e1);
					LOGGER.debug("Erro replicando certificado para o emitente: " + codigo + ". " + e1.getMessage());
					if (emitentesAtivos.contains(codigo)) {
						LOGGER.debug("O emitente " + codigo + " não será reativado devido a um prolema ocorrido na replicação do certificado apartir do emitente: " + codigoEmitente);
					}
					LOGGER.error(e1.getMessage(), e1);
					e = e1;
				}
			}
		} finally {
			// Restarting happens whatever the outcome, and only after it is a remembered error
			// rethrown, wrapped in a RuntimeException rather than as SQLException.
			LOGGER.debug("Reativando emitentes: " + emitentesAtivos);
			for (Emitente emitente : emitentesAtivos) {
				Main.iniciar(emitente);
			}
			if (e != null) {
				throw new RuntimeException(e);
			}
		}
	}

	@Override
	public AnexoEmitente getAnexoEmitenteByCodigo(int codigo) throws SQLException {
		// Cache-aside lookup: a hit returns the shared instance without touching the database.
		AnexoEmitente an = CACHE.get(codigo);
		if (an == null) {
			String query = "select ae from " + AnexoEmitenteTO.class.getName() + " ae where ae.codigo = :codigo";
			an =  (AnexoEmitente) JPAUtil.retornarObjeto(query, new Parametro("codigo", codigo));
			if (an != null) {
				// The validity date is set from the certificate's notAfter before caching, or null
				// when getCertificate yields nothing.
				an.setValidadeCertificado(an.getCertificate() == null ? null : an.getCertificate().getNotAfter());
				CACHE.put(codigo, an);
			}
		}
		return an;
	}

	@Override
	public void atualizarWithReload(AnexoEmitente anexoEmitente) throws SQLException {
		// A null argument does nothing; otherwise the entry is evicted first, so the next lookup
		// rereads the updated row.
		if (anexoEmitente != null) {
			CACHE.remove(anexoEmitente.getCodigo());
			atualizar(anexoEmitente);
		}
	}

	@Override
	public List<AnexoEmitente> getEmitentesUtilizamCertificadoHSM() throws SQLException {
		// Matches the literal type HSM and reads straight from the database, bypassing the cache.
		return JPAUtil.<AnexoEmitente>retornarObjetos("select ae from " 
				+ AnexoEmitenteTO.class.getName() 
				+ " ae where ae.tipoCertificado = :tipocertificado", 
				new Parametro("tipocertificado", "HSM"));
	}
}
