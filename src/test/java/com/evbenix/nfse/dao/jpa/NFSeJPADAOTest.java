/*
 * Runs the NFS-e document DAO against a live PostgreSQL database whose schema is first brought up
 * to date by Liquibase. Two emitentes are inserted through JPAUtil. Their documents are persisted
 * through the DAO that NFSeJPADAOFactory yields, and are then read back by key, by number and
 * status, and by series. The data depends on call order: the factory must be set before
 * getFactory, and every document is timed from its number so that the periods can be told apart.
 */
package com.evbenix.nfse.dao.jpa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.jpa.JPAUtil;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.to.EmitenteTO;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Date;
import java.util.List;

import liquibase.Contexts;
import liquibase.Liquibase;
import liquibase.database.DatabaseFactory;
import liquibase.database.jvm.JdbcConnection;
import liquibase.resource.ClassLoaderResourceAccessor;

import org.junit.Test;

/**
 * The NFS-e documents on PostgreSQL through the factory's document DAO: a document stored and
 * read back by its key and emitente, the received documents that wait for a lot, and a repeated RPS
 * counted as a duplicate over all dates and not in a period before it.
 */
public class NFSeJPADAOTest {

	private static final String URL = "jdbc:postgresql://localhost:5432/nfse";
	/**
	 * Each emitente code identifies one group of rows, which is deleted at the start of each run
	 * so that a rerun starts from an empty state.
	 */
	private static final int EMITENTE = 9401;
	private static final int OUTRO_EMITENTE = 9402;

	@Test
	public void documentoGravadoLidoERecebidosDoEmitente() throws Exception {
		// The Hibernate second-level cache is turned off as a system property before any factory
		// or DAO exists.
		System.setProperty("hibernate.cache.use_second_level_cache", "false");
		try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse")) {
			// Liquibase applies the master changelog on the raw JDBC connection, so the tables
			// exist before the cleanup below deletes from them.
			new Liquibase("liquibase/db.changelog-master.xml", new ClassLoaderResourceAccessor(),
					DatabaseFactory.getInstance().findCorrectDatabaseImplementation(new JdbcConnection(connection)))
					.update((Contexts) null);
			connection.setAutoCommit(true);
			// Document rows are deleted before the emitentes they belong to. Because auto-commit
			// is on, each delete is committed as soon as it runs.
			for (String sql : new String[] { "DELETE FROM NFSE WHERE CODEMI IN (?, ?)", "DELETE FROM EMITENTE WHERE CODEMI IN (?, ?)" }) {
				try (PreparedStatement st = connection.prepareStatement(sql)) {
					st.setInt(1, EMITENTE);
					st.setInt(2, OUTRO_EMITENTE);
					st.executeUpdate();
				}
			}
		}
		EmitenteTO emitente = emitente(EMITENTE, 11222333000181L);
		EmitenteTO outro = emitente(OUTRO_EMITENTE, 99888777000166L);
		// The factory has to be installed here, because getFactory on the next line reads whatever
		// factory was set last.
		AbstractDAOFactory.setFactory(new NFSeJPADAOFactory());
		NFSeDAO dao = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO();

		byte[] rps = "<Rps><Numero>10</Numero></Rps>".getBytes(StandardCharsets.UTF_8);
		NFSe autorizada = documento(dao, "CH-10", emitente, 10L, DocumentoStatus.AUTORIZADA, rps);
		autorizada.setNumeroNFSe(2024000010L);
		dao.persist(autorizada);
		// CH-12 is persisted before CH-11, and a second CH-12 goes under the other emitente. This
		// way, the ordering and the emitente filter of getDocumentosRecebidos are both exercised.
		dao.persist(documento(dao, "CH-12", emitente, 12L, DocumentoStatus.RECEBIDA, rps));
		dao.persist(documento(dao, "CH-11", emitente, 11L, DocumentoStatus.RECEBIDA, rps));
		dao.persist(documento(dao, "CH-12", outro, 12L, DocumentoStatus.RECEBIDA, rps));

		NFSe lida = dao.getDocumento("CH-10", emitente);
		assertEquals(10L, lida.getNumeroDocumento());
		assertEquals("A1", lida.getSerie());
		assertEquals(DocumentoStatus.AUTORIZADA, lida.getStatus());
		assertEquals(Long.valueOf(2024000010L), lida.getNumeroNFSe());
		assertArrayEquals(rps, lida.getDadosEnvio());
		// A key is looked up together with its emitente, so CH-10 under the other emitente gives
		// null.
		assertNull(dao.getDocumento("CH-10", outro));
		assertEquals("CH-10", dao.getDocumento(10L, emitente, DocumentoStatus.RECEBIDA, DocumentoStatus.AUTORIZADA).getChave());
		// The status arguments filter the result. CH-10 is AUTORIZADA, so asking only for RECEBIDA
		// finds nothing.
		assertNull(dao.getDocumento(10L, emitente, DocumentoStatus.RECEBIDA));
		assertEquals("CH-10", dao.getDocumento("A1", 10L, emitente, DocumentoStatus.AUTORIZADA).getChave());
		assertNull(dao.getDocumento("B9", 10L, emitente, DocumentoStatus.AUTORIZADA));

		List<NFSe> recebidas = dao.getDocumentosRecebidos(emitente);
		// Only the RECEBIDA documents of this emitente are returned, sorted 11 before 12 although
		// 12 was persisted first. The other emitente's CH-12 and the authorised CH-10 are left
		// out.
		assertEquals(2, recebidas.size());
		assertEquals("CH-11", recebidas.get(0).getChave());
		assertEquals("CH-12", recebidas.get(1).getChave());
		assertEquals(EMITENTE, recebidas.get(1).getEmitente().getCodigo());

		// RPS 10 received again later: a duplicate over all dates, none in a period before it
		NFSe repetida = documento(dao, "CH-10R", emitente, 10L, DocumentoStatus.REJEITADA, rps);
		// This receipt time lies past every period queried below. The earlier notes were received
		// at about 1700000010000 ms.
		repetida.setDataRecebimento(new Date(1800000000000L));
		dao.persist(repetida);
		assertEquals(Integer.valueOf(1), dao.getCountDocumentosDuplicados(emitente, null, null));
		// The period ends at 1750000000000 ms, which is before the repeated RPS arrived, so no
		// duplicate falls inside it. With null bounds, all dates are counted and the result is 1.
		assertEquals(Integer.valueOf(0), dao.getCountDocumentosDuplicados(emitente, new Date(0), new Date(1750000000000L)));
	}

	/**
	 * The emitente is inserted through JPAUtil so that documents can refer to it by its code.
	 */
	private static EmitenteTO emitente(int codigo, long cnpj) {
		EmitenteTO emitente = new EmitenteTO();
		emitente.setCodigo(codigo);
		emitente.setCnpj(cnpj);
		JPAUtil.inserir(emitente, true);
		return emitente;
	}

	private static NFSe documento(NFSeDAO dao, String chave, EmitenteTO emitente, long numero, DocumentoStatus status,
			byte[] rps) {
		NFSe documento = dao.newInstance();
		documento.setChave(chave);
		documento.setEmitente(emitente);
		documento.setNumeroDocumento(numero);
		documento.setSerie("A1");
		documento.setStatus(status);
		documento.setDadosEnvio(rps);
		// The receipt time is 1700000000000 ms plus one second per document number. Number 10, for
		// example, gives 1700000010000. As a result, receipt order matches number order.
		Date recebimento = new Date(1700000000000L + numero * 1000L);
		documento.setDataRecebimento(recebimento);
		documento.setDataEmissao(recebimento);
		return documento;
	}
}
