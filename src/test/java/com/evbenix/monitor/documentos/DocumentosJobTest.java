/*
 * Runs the notification path end to end against a local PostgreSQL and an in-process GreenMail
 * SMTP server. Liquibase first brings the schema up to date, the SMTP settings row is pointed at
 * GreenMail's port, and a one-run notification is queued. Two documents are persisted, one in the
 * watched status and one not, and then AgendamentoNotificacoes schedules every notification. The
 * test waits for the mail and reads the PDF attachment's text with PDFBox to check which document
 * keys it lists. It then reads the notification row back to confirm it was switched off.
 */
package com.evbenix.monitor.documentos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evbenix.monitor.AgendamentoNotificacoes;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.dao.jpa.NFSeJPADAOFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.jpa.JPAUtil;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.to.EmitenteTO;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Date;

import javax.mail.BodyPart;
import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

import liquibase.Contexts;
import liquibase.Liquibase;
import liquibase.database.DatabaseFactory;
import liquibase.database.jvm.JdbcConnection;
import liquibase.resource.ClassLoaderResourceAccessor;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.util.PDFTextStripper;
import org.junit.Test;

/**
 * A one-time notification of pending documents (NOTIFICACOES_SISTEMA) scheduled as the start
 * schedules it: when its trigger fires, the report of the emitente's documents in the watched
 * status is made from its Jasper model and mailed as a PDF through the notification SMTP settings
 * (PARAM_EMAIL_NOTIFICACOES, pointed at a server on this machine); the notification is then
 * inactive.
 */
public class DocumentosJobTest {

	private static final String URL = "jdbc:postgresql://localhost:5432/nfse";
	private static final int EMITENTE = 9721;
	private static final int NOTIFICACAO = 9721;
	private static final String USUARIO = "notificacoes@nfse.test";

	@Test
	public void relatorioDosPendentesEnviadoPorEmail() throws Exception {
		// Turns Hibernate's second-level cache off before JPA is first used; the rows here are
		// written by plain JDBC, which such a cache would not see.
		System.setProperty("hibernate.cache.use_second_level_cache", "false");
		// Port 0 lets the operating system pick a free port; the chosen port is read back with
		// getSmtp().getPort() for the settings row.
		GreenMail smtp = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		// The login and the mailbox address are the same string, and the password given here must
		// match the one encoded into PARAM_EMAIL_NOTIFICACOES below.
		smtp.setUser(USUARIO, USUARIO, "segredo");
		smtp.start();
		try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse")) {
			// Applies the master changelog so the tables and columns used by the inserts exist;
			// passing null contexts runs every changeset.
			new Liquibase("liquibase/db.changelog-master.xml", new ClassLoaderResourceAccessor(),
					DatabaseFactory.getInstance().findCorrectDatabaseImplementation(new JdbcConnection(connection)))
					.update((Contexts) null);
		}
		try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse")) {
			executar(connection, "DELETE FROM NOTIFICACOES_SISTEMA WHERE COD = ?", NOTIFICACAO);
			executar(connection, "DELETE FROM NFSE WHERE CODEMI = ?", EMITENTE);
			executar(connection, "DELETE FROM EMITENTE WHERE CODEMI = ?", EMITENTE);
			// the notification SMTP settings are one row
			executar(connection, "DELETE FROM PARAM_EMAIL_NOTIFICACOES");
			// SENHA holds the Cripto-encoded password, and SSL and TLS are both off because
			// GreenMail listens for plain SMTP here.
			executar(connection, "INSERT INTO PARAM_EMAIL_NOTIFICACOES (COD, SERVIDOR, PORTA, USUARIO, SENHA, USESSL, USETLS) VALUES (1, '127.0.0.1', ?, ?, ?, 'N', 'N')",
					smtp.getSmtp().getPort(), USUARIO, Cripto.encode("segredo"));
			// one run (AGENDAMENTO 0) two seconds from now, of type 1 (documents with pending issues), watching status 0
			executar(connection, "INSERT INTO NOTIFICACOES_SISTEMA (COD, DESCRICAO, ATIVO, TIPO_NOTIFICACAO, EMAIL, EMITENTES, AGENDAMENTO, DATA_HORA_EXECUCAO, DOCUMENTO_STATUS) "
					+ "VALUES (?, 'Pendentes 9721', 'S', '1', 'fiscal@cliente.test', ?, '0', ?, ?)",
					NOTIFICACAO, String.valueOf(EMITENTE), new Timestamp(System.currentTimeMillis() + 2000), String.valueOf(DocumentoStatus.RECEBIDA.getCode()));
		}
		// The finally block stops the SMTP server even when an assertion fails, which frees its
		// port and threads.
		try {
			AbstractDAOFactory.setFactory(new NFSeJPADAOFactory());
			EmitenteTO emitente = new EmitenteTO();
			emitente.setCodigo(EMITENTE);
			emitente.setCnpj(97210000000121L);
			emitente.setRazaoSocial("Prestador Notificado");
			emitente.setAtivo('S');
			JPAUtil.inserir(emitente, true);
			NFSeDAO dao = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO();
			// NOT-9721-1 is RECEBIDA, the watched status, and must appear in the report;
			// NOT-9721-2 is AUTORIZADA and must not.
			dao.persist(documento(dao, emitente, "NOT-9721-1", 1, DocumentoStatus.RECEBIDA));
			dao.persist(documento(dao, emitente, "NOT-9721-2", 2, DocumentoStatus.AUTORIZADA));

			// The mail is sent from the scheduler's thread, so the assertion below waits up to 30
			// seconds for one incoming message.
			AgendamentoNotificacoes.getInstance().startAllNotificacoes();

			assertTrue("no mail arrived", smtp.waitForIncomingEmail(30000, 1));
			MimeMessage mensagem = smtp.getReceivedMessages()[0];
			assertEquals("Relatório Agendamento : Pendentes 9721", mensagem.getSubject());
			assertEquals("fiscal@cliente.test", mensagem.getAllRecipients()[0].toString());
			// Only parts with a file name are treated as attachments; the PDF one is turned into
			// plain text so its contents can be searched.
			Multipart partes = (Multipart) mensagem.getContent();
			String relatorio = null;
			for (int i = 0; i < partes.getCount(); i++) {
				BodyPart parte = partes.getBodyPart(i);
				if (parte.getFileName() != null) {
					assertTrue(parte.getFileName(), parte.getFileName().startsWith("RELATORIO DE DOCUMENTOS ") && parte.getFileName().endsWith(".pdf"));
					try (InputStream in = parte.getInputStream(); PDDocument pdf = PDDocument.load(in)) {
						relatorio = new PDFTextStripper().getText(pdf);
					}
				}
			}
			// relatorio also serves as the assertion message, so a failure prints the extracted
			// text; it is still null if no part had a file name.
			assertTrue(relatorio, relatorio != null && relatorio.contains("Pendentes 9721") && relatorio.contains("NOT-9721-1"));
			assertFalse(relatorio, relatorio.contains("NOT-9721-2"));
			try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse");
					PreparedStatement st = connection.prepareStatement("SELECT ATIVO FROM NOTIFICACOES_SISTEMA WHERE COD = ?")) {
				st.setInt(1, NOTIFICACAO);
				try (ResultSet rs = st.executeQuery()) {
					assertTrue(rs.next());
					// "N" shows that the one-run notification, AGENDAMENTO 0, was made inactive
					// after it sent.
					assertEquals("N", rs.getString(1));
				}
			}
		} finally {
			smtp.stop();
		}
	}

	/**
	 * Creates an unsaved NFSe with dao.newInstance() so the DAO's own class is used; it is filled
	 * with series A1 and the current time for both dates.
	 */
	private static NFSe documento(NFSeDAO dao, EmitenteTO emitente, String chave, long numero, DocumentoStatus status) {
		NFSe documento = dao.newInstance();
		documento.setChave(chave);
		documento.setEmitente(emitente);
		documento.setNumeroDocumento(numero);
		documento.setSerie("A1");
		documento.setStatus(status);
		documento.setDataRecebimento(new Date());
		documento.setDataEmissao(new Date());
		return documento;
	}

	/**
	 * Binds values by position with setObject, starting at index 1 as JDBC requires; with no
	 * values the SQL runs as written, as the unfiltered PARAM_EMAIL_NOTIFICACOES delete does.
	 */
	private static void executar(Connection connection, String sql, Object... valores) throws Exception {
		try (PreparedStatement st = connection.prepareStatement(sql)) {
			for (int i = 0; i < valores.length; i++) {
				st.setObject(i + 1, valores[i]);
			}
			st.executeUpdate();
		}
	}
}
