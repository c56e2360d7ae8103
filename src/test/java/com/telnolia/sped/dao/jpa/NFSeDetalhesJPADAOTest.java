/*
 * Works on rows of emitente 9301 only, cleared once before the class. The test persists an
 * authorised detail, expects a second persist with the same emitente, series A1 and RPS 15 to
 * throw SQLException, then loads the stored row, marks it cancelled and updates it. Two filter
 * queries then check the result: one cancelled row with value 150.75 and no authorised rows. Both
 * persisted objects come from detalhes and differ only in status.
 */
package com.telnolia.sped.dao.jpa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.evbenix.sped.dao.jpa.JPAUtil;
import com.evbenix.sped.ws.ServicoPublicado;
import com.telnolia.sped.dao.NFSeDetalhesDAO;
import com.telnolia.sped.filter.NFSeDetalhesFilter;
import com.telnolia.sped.model.NFSeDetalhes;
import com.telnolia.sped.model.NFSeDetalhesStatus;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The NFS-e details on PostgreSQL through their DAO, the way NFSeDetalhesServiceImpl stores them:
 * an insert, a repeated RPS refused, the stored row loaded and updated.
 */
public class NFSeDetalhesJPADAOTest {

	private static final String URL = "jdbc:postgresql://localhost:5432/nfse";
	private static final int EMITENTE = 9301;

	/**
	 * Runs once before the test; it only deletes this emitente's rows.
	 */
	@BeforeClass
	public static void criarTabelas() throws Exception {
		ServicoPublicado.banco();
		try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse")) {
			try (PreparedStatement st = connection.prepareStatement("DELETE FROM NFSE_DETALHES WHERE CODEMI = ?")) {
				st.setInt(1, EMITENTE);
				st.executeUpdate();
			}
		}
	}

	@Test
	public void detalhesInseridosRecusadosDeNovoEAtualizados() throws Exception {
		NFSeDetalhesDAO dao = new NFSeDetalhesJPADAO(JPAUtil.getEntityManager());
		// Nothing is stored yet for this key, so the lookup must give null rather than throw.
		assertNull(dao.retornarDetalhe(EMITENTE, "A1", 15L));
		dao.persist(detalhes(dao, NFSeDetalhesStatus.AUTORIZADO));
		try {
			// Same emitente, series and RPS number as the row just stored; only the status
			// differs.
			dao.persist(detalhes(dao, NFSeDetalhesStatus.CANCELADO));
			fail("the same emitter, series and RPS number were stored twice");
		} catch (SQLException esperado) {
			// the service then loads the stored row and updates it
		}
		// Loads the row from the first persist, still AUTORIZADO at this point.
		NFSeDetalhes armazenado = dao.retornarDetalhe(EMITENTE, "A1", 15L);
		armazenado.setStatus(NFSeDetalhesStatus.CANCELADO);
		armazenado.setDataAtualizacao(new Date());
		dao.update(armazenado);

		NFSeDetalhesFilter filtro = new NFSeDetalhesFilter();
		filtro.setCodigosEmitentes(new Integer[] { EMITENTE });
		// The filter takes status ordinals, so reordering NFSeDetalhesStatus constants would
		// change which rows match.
		filtro.setStatus(new Integer[] { NFSeDetalhesStatus.CANCELADO.ordinal() });
		// A second DAO instance runs this query; the last query goes through dao again.
		List<NFSeDetalhes> cancelados = new NFSeDetalhesJPADAO(JPAUtil.getEntityManager()).retornarDetalhesPorFiltro(filtro);
		assertEquals(1, cancelados.size());
		// The value survives insert and update with its scale, which BigDecimal.equals checks.
		assertEquals(new BigDecimal("150.75"), cancelados.get(0).getValorServico());
		filtro.setStatus(new Integer[] { NFSeDetalhesStatus.AUTORIZADO.ordinal() });
		// After the update no row of 9301 is left authorised.
		assertEquals(0, dao.retornarDetalhesPorFiltro(filtro).size());
	}

	/**
	 * Fixed emitente, CNPJ, series A1, RPS 15 and value 150.75; only the status varies, so any two
	 * results collide on the same key.
	 */
	private static NFSeDetalhes detalhes(NFSeDetalhesDAO dao, NFSeDetalhesStatus status) {
		NFSeDetalhes detalhes = dao.newInstance();
		detalhes.setCodigoEmitente(EMITENTE);
		detalhes.setCnpjEmitente("11222333000181");
		detalhes.setDataEmissao(new Date());
		detalhes.setNumeroRps(15L);
		detalhes.setSerie("A1");
		detalhes.setStatus(status);
		detalhes.setValorServico(new BigDecimal("150.75"));
		return detalhes;
	}
}
