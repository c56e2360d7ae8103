/*
 * Two tests of the document returns. The first builds an unsaved note received off line, whose
 * emitente has an empty parameter, and passes as long as the URL return completes without
 * throwing. The second migrates the local PostgreSQL database with Liquibase and makes a scratch
 * table. It then saves an emitente whose return parameters point the script back at that same
 * database, runs the script return on a rejected RPS 7 and reads its row back. A finally block
 * drops the table and the emitente, so the next run starts clean.
 */
package com.evbenix.nfse.retorno;

import static org.junit.Assert.assertEquals;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.jpa.NFSeJPADAOFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.model.to.NFSeTO;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.jpa.JPAUtil;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.to.EmitenteTO;
import com.evbenix.sped.model.to.ParametroEmitenteTO;
import com.evbenix.sped.ws.ServicoPublicado;

import g2ka.nfe.encode.cripto.Cripto;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import liquibase.Contexts;
import liquibase.Liquibase;
import liquibase.database.DatabaseFactory;
import liquibase.database.jvm.JdbcConnection;
import liquibase.resource.ClassLoaderResourceAccessor;

import org.junit.Test;

/**
 * The emitente's return script (DB_SCRIPT) run against an ERP database, here a table of the test
 * database: a rejection reason with quotes reaches the ERP as written. The URL return has no
 * address for a note received off line, and sends nothing for it.
 */
public class RetornoDocumentoScriptNFSeTest {

	/**
	 * Used both for the test's own connections and as the emitente's return connection, so the
	 * script writes into the same database the test then reads.
	 */
	private static final String URL = "jdbc:postgresql://localhost:5432/nfse";
	/**
	 * Deleted before the insert and again afterwards, so a row left by an interrupted run cannot
	 * clash with the new one.
	 */
	private static final int EMITENTE = 9736;

	@Test
	public void notaRecebidaOffLineSemRetornoPorUrl() {
		EmitenteTO emitente = new EmitenteTO();
		emitente.setCnpj(97360000000136L);
		emitente.setCodigoMunicipio(4204202);
		emitente.setParametro(new ParametroEmitenteTO());
		NFSe documento = new NFSeTO();
		documento.setEmitente(emitente);
		documento.setNumeroDocumento(8L);
		documento.setStatus(DocumentoStatus.RECEBIDA_OFF_LINE);
		// No assertion: the test fails only if retornar throws.
		new RetornoDocumentoURLNFSe(documento, false).retornar();
	}

	@Test
	public void motivoComAspasChegaAoErp() throws Exception {
		System.setProperty("hibernate.cache.use_second_level_cache", "false");
		try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse")) {
			// The migration runs first because the EMITENTE delete below needs the table to exist.
			new Liquibase("liquibase/db.changelog-master.xml", new ClassLoaderResourceAccessor(),
					DatabaseFactory.getInstance().findCorrectDatabaseImplementation(new JdbcConnection(connection)))
					.update((Contexts) null);
		}
		try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse"); Statement st = connection.createStatement()) {
			// Dropped before creation so that a table left by an interrupted run does not make
			// CREATE fail.
			st.execute("DROP TABLE IF EXISTS RETORNO_ERP_TESTE");
			st.execute("CREATE TABLE RETORNO_ERP_TESTE (NUMERO INTEGER, MOTIVO VARCHAR(200))");
			ServicoPublicado.sql("DELETE FROM EMITENTE WHERE CODEMI = ?", EMITENTE);
		}
		try {
			AbstractDAOFactory.setFactory(new NFSeJPADAOFactory());
			EmitenteTO emitente = new EmitenteTO();
			emitente.setCodigo(EMITENTE);
			emitente.setCnpj(97360000000136L);
			emitente.setRazaoSocial("Prestador retorno script");
			emitente.setAtivo('S');
			emitente.setCodigoMunicipio(4204202);
			JPAUtil.inserir(emitente, true);
			ParametroEmitenteTO parametro = new ParametroEmitenteTO();
			parametro.setBancoRetorno(3);
			parametro.setUrlConexao(URL);
			parametro.setUsuarioConexao("nfse");
			parametro.setSenhaConexao(Cripto.encode("nfse"));
			// The reason set below contains 'Valor' in single quotes and is placed inside this
			// quoted literal, so the row read back matches only if those quotes arrive as written.
			parametro.setScriptRetornoRejeitada("INSERT INTO RETORNO_ERP_TESTE (NUMERO, MOTIVO) VALUES ({numeroRPs}, '{motivo}')");
			emitente.setParametro(parametro);

			NFSe documento = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO().newInstance();
			documento.setEmitente(emitente);
			documento.setNumeroDocumento(7L);
			documento.setSerie("A1");
			documento.setStatus(DocumentoStatus.REJEITADA);
			String motivo = "cvc-complex-type.2.4.a: Invalid content was found starting with element 'Valor'.";
			documento.setMotivo(motivo);
			new RetornoDocumentoScriptNFSe(documento, false).retornar();

			try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse");
					PreparedStatement st = connection.prepareStatement("SELECT MOTIVO FROM RETORNO_ERP_TESTE WHERE NUMERO = 7");
					ResultSet rs = st.executeQuery()) {
				// A missing row fails here, before the reason is compared.
				assertEquals(true, rs.next());
				assertEquals(motivo, rs.getString(1));
			}
		} finally {
			// Runs even when an assertion above fails, so the scratch table and the emitente never
			// outlive the test.
			try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse"); Statement st = connection.createStatement()) {
				st.execute("DROP TABLE IF EXISTS RETORNO_ERP_TESTE");
				ServicoPublicado.sql("DELETE FROM EMITENTE WHERE CODEMI = ?", EMITENTE);
			}
		}
	}
}
