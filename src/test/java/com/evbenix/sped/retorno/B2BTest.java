/*
 * Starts a GreenMail SMTP server on a free local port, brings the shared database up to the
 * changelog, and removes rows left under emitente 9751 by earlier runs. It then inserts that
 * emitente, its PARAMEMAIL row pointing at the SMTP port, and an authorised NFS-e. B2B.sendEmail
 * is called for one recipient, and the received message is opened so the attachment can be
 * compared with the document's data.
 */
package com.evbenix.sped.retorno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.dao.jpa.NFSeJPADAOFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.jpa.JPAUtil;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.to.EmitenteTO;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Collections;
import java.util.Date;

import javax.mail.BodyPart;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.MimeMessage;

import liquibase.Contexts;
import liquibase.Liquibase;
import liquibase.database.DatabaseFactory;
import liquibase.database.jvm.JdbcConnection;
import liquibase.resource.ClassLoaderResourceAccessor;

import org.junit.Test;

/**
 * A stored NFS-e mailed through B2B with the emitente's e-mail settings (PARAMEMAIL) pointed at an
 * SMTP server on this machine: the recipient gets it with the document's XML attached.
 */
public class B2BTest {

	private static final String URL = "jdbc:postgresql://localhost:5432/nfse";
	private static final int EMITENTE = 9751;
	private static final String CHAVE = "B2B-9751-1";
	/** The ABRASF 2.02 municipality of the registry rows (040-abrasf202.xml). */
	private static final int IBGE = 4204202;

	@Test
	public void documentoEnviadoComXmlAnexo() throws Exception {
		// Turns off Hibernate's second-level cache before any JPA use.
		System.setProperty("hibernate.cache.use_second_level_cache", "false");
		// Port 0 makes GreenMail take a free port, which is read back for the PARAMEMAIL row.
		GreenMail smtp = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		smtp.start();
		try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse")) {
			// With no drop beforehand, update applies only the changesets not yet recorded, so
			// existing data stays.
			new Liquibase("liquibase/db.changelog-master.xml", new ClassLoaderResourceAccessor(),
					DatabaseFactory.getInstance().findCorrectDatabaseImplementation(new JdbcConnection(connection)))
					.update((Contexts) null);
		}
		try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse")) {
			// Rows keyed to the emitente by CODEMI are removed before the emitente itself.
			for (String sql : new String[] { "DELETE FROM PARAMEMAIL WHERE CODEMI = ?", "DELETE FROM NFSE WHERE CODEMI = ?", "DELETE FROM EMITENTE WHERE CODEMI = ?" }) {
				try (PreparedStatement st = connection.prepareStatement(sql)) {
					st.setInt(1, EMITENTE);
					st.executeUpdate();
				}
			}
		}
		try {
			// The NFS-e DAO and web-service factories are installed before any DAO or send call
			// uses them.
			AbstractDAOFactory.setFactory(new NFSeJPADAOFactory());
			AbstractWsFactory.setFactory(new NFSeWsFactory());
			EmitenteTO emitente = new EmitenteTO();
			emitente.setCodigo(EMITENTE);
			emitente.setCnpj(97510000000151L);
			emitente.setRazaoSocial("Prestador B2B");
			emitente.setAtivo('S');
			emitente.setCodigoMunicipio(IBGE);
			JPAUtil.inserir(emitente, true);
			// SSL and TLS are both 'N', matching GreenMail's plain SMTP.
			try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse");
					PreparedStatement st = connection.prepareStatement("INSERT INTO PARAMEMAIL (CODEMI, SERVIDOR, PORTA, PROT, REMETENTE, TITULO, TEXTO, "
							+ "TPENVIO, ATIVO, ATIVOCANC, ATIVOEVEN, USESSL, USETLS, CONFRECEB, CONFLEITU) VALUES (?, '127.0.0.1', ?, 'S', "
							+ "'nfse@prestador.test', 'NFS-e emitida', 'Segue a NFS-e.', 'X', 'S', 'S', 'S', 'N', 'N', 'N', 'N')")) {
				st.setInt(1, EMITENTE);
				st.setInt(2, smtp.getSmtp().getPort());
				st.executeUpdate();
			}
			NFSeDAO dao = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO();
			NFSe documento = dao.newInstance();
			documento.setChave(CHAVE);
			documento.setEmitente(emitente);
			documento.setNumeroDocumento(1L);
			documento.setSerie("A1");
			documento.setStatus(DocumentoStatus.AUTORIZADA);
			byte[] rps = "<Rps><InfRps><Numero>1</Numero></InfRps></Rps>".getBytes(StandardCharsets.UTF_8);
			// Both fields hold the same bytes, so the final comparison holds whichever of them the
			// attachment is built from.
			documento.setDadosEnvio(rps);
			documento.setDadosExtendidos(rps);
			documento.setDataRecebimento(new Date());
			documento.setDataEmissao(new Date());
			dao.persist(documento);

			DadosEmail tomador = new DadosEmail();
			tomador.setEmail("tomador@cliente.test");
			// The document is read back by key and emitente before sending; sendEmail must return
			// true.
			assertTrue(B2B.sendEmail(dao.getDocumento(CHAVE, emitente), Collections.singletonList(tomador), null, false));

			MimeMessage[] recebidas = smtp.getReceivedMessages();
			assertEquals(1, recebidas.length);
			assertEquals("tomador@cliente.test", recebidas[0].getAllRecipients()[0].toString());
			Multipart partes = (Multipart) recebidas[0].getContent();
			String anexo = null;
			for (int i = 0; i < partes.getCount(); i++) {
				BodyPart parte = partes.getBodyPart(i);
				// A part counts as the attachment if its disposition says so or it carries a file
				// name, which must be the key plus ".xml".
				if (Part.ATTACHMENT.equalsIgnoreCase(parte.getDisposition()) || parte.getFileName() != null) {
					assertEquals(CHAVE + ".xml", parte.getFileName());
					ByteArrayOutputStream conteudo = new ByteArrayOutputStream();
					try (InputStream in = parte.getInputStream()) {
						byte[] buffer = new byte[4096];
						// Copies the part's stream in blocks of 4096 bytes until read returns -1.
						for (int lidos; (lidos = in.read(buffer)) != -1;) {
							conteudo.write(buffer, 0, lidos);
						}
					}
					anexo = conteudo.toString("UTF-8");
				}
			}
			// If no attachment was found, anexo stays null and this fails.
			assertEquals(new String(rps, StandardCharsets.UTF_8), anexo);
		} finally {
			// Only the SMTP server is stopped; the rows written stay in the database for the next
			// run's cleanup.
			smtp.stop();
		}
	}
}
