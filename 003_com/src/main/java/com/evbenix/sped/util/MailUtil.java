/*
 * Checks mail server settings by really using them: one overload logs into an incoming message
 * store and opens a folder, the other builds and sends a test message over an outgoing transport.
 * Both resolve the password the same way: a value equal to a decoded marker is swapped for the
 * stored one loaded through AbstractDAOFactory, then decryption with Cripto is tried, and the
 * plain text is kept if it throws. Every failure is rethrown as a RuntimeException carrying a
 * decoded or underlying message, so callers handle one unchecked type. Both methods are static
 * synchronized, so tests through this class run one at a time.
 */
package com.evbenix.sped.util;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.ParametroDocumentoEntradaEmail;
import com.evbenix.sped.model.ParametroEmail;
import com.sun.mail.pop3.POP3SSLStore;
import com.sun.net.ssl.internal.ssl.Provider;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.security.Security;
import java.sql.SQLException;
import java.util.Date;
import java.util.Properties;

import javax.mail.AuthenticationFailedException;
import javax.mail.Authenticator;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.Transport;
import javax.mail.URLName;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import unnamed.StringDecoder;

public class MailUtil {

	public static synchronized void testarConexao(
			ParametroDocumentoEntradaEmail parametroDocumento) {
		Store msgStore = null;
		try {
			String host = parametroDocumento.getHost();
			String username = parametroDocumento.getUsername();
			String password = parametroDocumento.getPassword();
			if (password != null) {
				// When the given password equals the decoded marker, the stored password for the
				// same codigoEmitente is read through the DAO; this lookup is the source of the
				// SQLException caught below.
				if (password.equals(StringDecoder.decode(""))) {
					ParametroDocumentoEntradaEmail parametroByCodigoEmitente = AbstractDAOFactory
							.getFactory().getParametroDocumentoEntradaDAO()
							.getParametroByCodigoEmitente(
									parametroDocumento.getCodigoEmitente());
					password = parametroByCodigoEmitente.getPassword();
				}
				try {
					// If Cripto.decode throws, the value read from parametroDocumento is used
					// exactly as given.
					password = new String(Cripto.decode(password).toCharArray());
				} catch (Exception e) {
					// Senha nao esta criptografada
					password = parametroDocumento.getPassword();
				}
			}
			int port = parametroDocumento.getPort();
			boolean useSSL = parametroDocumento.isUseSSL();

			// A new provider instance is registered on every call; Security.addProvider leaves the
			// list unchanged when a provider with the same name is already installed.
			Security.addProvider(new Provider());

			String protocol = useSSL ? StringDecoder.decode("")
					: StringDecoder.decode("");
			// These are the JVM-wide system properties, not a private copy, so every value set
			// here stays visible to the rest of the process after the method returns.
			Properties props = System.getProperties();
			props.setProperty(StringDecoder.decode(""), protocol);
			props.setProperty(StringDecoder.decode(""),
					StringDecoder.decode(""));
			props.setProperty(StringDecoder.decode(""), String.valueOf(port));
			props.setProperty(StringDecoder.decode(""), String.valueOf(port));
			props.setProperty(StringDecoder.decode(""), host);
			props.setProperty(StringDecoder.decode(""), username);
			if (password != null) {
				props.setProperty(StringDecoder.decode(""), password);
			}
			props.setProperty(StringDecoder.decode(""),
					String.valueOf(useSSL));
			Session session = Session.getInstance(props, null);
			URLName url = new URLName(StringDecoder.decode(""), host, port, null,
					username, password);
			// With SSL a POP3SSLStore is built directly from the session and URL; otherwise the
			// session picks the store implementation from the URL's protocol.
			msgStore = useSSL ? new POP3SSLStore(session, url) : session.getStore(url);

			// The password-less connect is used only when no password was given in the first
			// place.
			if (password != null) {
				msgStore.connect(host, username, password);
			} else {
				msgStore.connect(host, username);
			}
			Folder portal = msgStore.getDefaultFolder();
			Folder emailFolder = portal.getFolder(StringDecoder.decode(""));
			// Opening the folder read-write and closing it with expunge set proves the account can
			// reach it; no message is read.
			emailFolder.open(Folder.READ_WRITE);
			emailFolder.close(true);
		} catch (MessagingException ex) {
			// The nested exception is checked first so host lookup and login errors report the
			// underlying message; a bare AuthenticationFailedException and a ConnectException
			// cause get fixed messages, and anything else has ex.getMessage() appended.
			if (ex.getNextException() instanceof UnknownHostException) {
				throw new RuntimeException(StringDecoder.decode(
								"")
								+ ex.getNextException().getMessage()
								+ StringDecoder.decode(""));
			} else if (ex.getNextException() instanceof AuthenticationFailedException) {
				throw new RuntimeException(StringDecoder.decode(
								"")
								+ ex.getNextException().getMessage()
								+ StringDecoder.decode(""));
			} else if (ex instanceof AuthenticationFailedException) {
				throw new RuntimeException(StringDecoder.decode(""));
			} else if (ex.getCause() != null
					&& ex.getCause() instanceof ConnectException) {
				throw new RuntimeException(StringDecoder.decode(""));
			} else {
				throw new RuntimeException(StringDecoder.decode("")
						+ ex.getMessage());
			}
		} catch (SQLException ex) {
			throw new RuntimeException(StringDecoder.decode("") + ex.getMessage());
		} finally {
			// The store is closed even after a failure; an error while closing replaces any
			// exception already on its way out.
			if (msgStore != null) {
				try {
					msgStore.close();
				} catch (MessagingException ex) {
					throw new RuntimeException(ex.getMessage());
				}
			}
		}
	}

	/**
	 * Hands back the fixed username and password whenever the session asks for credentials; it is
	 * registered with the session only when a user is configured.
	 */
	private static class SimpleAuth extends Authenticator {
		public String username = null;
		public String password = null;

		public SimpleAuth(String user, String pwd) {
			super();
			username = user;
			password = pwd;
		}

		protected PasswordAuthentication getPasswordAuthentication() {
			return new PasswordAuthentication(username, password);
		}
	}

	/**
	 * Builds session properties from parametroEmail, composes a message to a fixed decoded
	 * recipient, and sends it over a transport chosen by useSSL.
	 */
	public static synchronized void testarConexao(ParametroEmail parametroEmail) {
		Properties props = new Properties();
		boolean useSSL = parametroEmail.isSSL();
		boolean useTLS = parametroEmail.isTLS();
		props.put(StringDecoder.decode(""),
				StringDecoder.decode(""));
		props.put(StringDecoder.decode(""),
				StringDecoder.decode(""));
		props.put(StringDecoder.decode(""), parametroEmail.getServidor());
		// Authentication properties are added only when a user is set, matching the choice of
		// session with or without SimpleAuth below.
		if (parametroEmail.getUsuario() != null) {
			props.put(StringDecoder.decode(""),
					StringDecoder.decode(""));
			props.put(StringDecoder.decode(""),
					parametroEmail.getUsuario());
		}
		// Port properties are set only for a positive port; any port value, zero included, is
		// still passed unchanged to transport.connect.
		if (parametroEmail.getPorta() > 0) {
			props.put(StringDecoder.decode(""),
					parametroEmail.getPorta());
			props.put(StringDecoder.decode(""),
					parametroEmail.getPorta());
		}
		// TLS adds its own group of decoded properties; without TLS a single alternative property
		// is set instead.
		if (useTLS) {
			props.put(StringDecoder.decode(""),
					StringDecoder.decode(""));
			props.put(StringDecoder.decode(""), "");
			props.put(StringDecoder.decode(""),
					StringDecoder.decode(""));
		} else {
			props.put(StringDecoder.decode(""),
					StringDecoder.decode(""));
		}
		try {
			String senha = parametroEmail.getSenha();
			if (senha != null && senha.equals(StringDecoder.decode(""))) {
				ParametroEmail parametroByCodigo = AbstractDAOFactory
						.getFactory().getParametroEmailDAO()
						.getParametroByCodigo(
								parametroEmail.getCodigoEmitente());
				senha = parametroByCodigo.getSenha();
			}
			// Unlike the other overload, a failed decryption keeps whatever value is held at that
			// point, including one just loaded from the DAO.
			if (senha != null) {
				try {
					senha = new String(Cripto.decode(senha).toCharArray());
				} catch (Exception e) {
					// Senha nao esta criptografada
				}
			}
			SimpleAuth smpAuth = new SimpleAuth(parametroEmail.getUsuario(),
					senha);
			Session session;
			if (parametroEmail.getUsuario() != null) {
				session = Session.getInstance(props, smpAuth);
			} else {
				session = Session.getInstance(props);
			}

			MimeMessage message = new MimeMessage(session);
			message.addRecipient(Message.RecipientType.TO, new InternetAddress(
					StringDecoder.decode("")));
			// The display name is the apelido when it is non-null and non-empty, otherwise the
			// sender address is repeated; this constructor is the source of
			// UnsupportedEncodingException.
			message.setFrom(new InternetAddress(parametroEmail.getRemetente(),
					parametroEmail.getApelidoRemetenteEnvio() != null
							&& !parametroEmail.getApelidoRemetenteEnvio()
									.isEmpty() ? parametroEmail
							.getApelidoRemetenteEnvio() : parametroEmail
							.getRemetente()));
			message.setSubject(parametroEmail.getTitulo());
			message.setSentDate(new Date());
			// The two notification headers are added independently, each addressed back to the
			// sender.
			if (parametroEmail.isConfirmaRecebimento()) {
				message.setHeader(StringDecoder.decode(""),
						parametroEmail.getRemetente());
			}
			if (parametroEmail.isConfirmaLeitura()) {
				message.setHeader(StringDecoder.decode(""),
						parametroEmail.getRemetente());
			}

			// The mixed multipart holds one body part that wraps an alternative multipart, and
			// that part carries the same text twice: as plain text and wrapped between two decoded
			// strings with a decoded content type.
			MimeMultipart mixedPart = new MimeMultipart(
					StringDecoder.decode(""));
			MimeMultipart alternativePart = new MimeMultipart(
					StringDecoder.decode(""));
			MimeBodyPart alternativeBodyPart = new MimeBodyPart();
			alternativeBodyPart.setContent(alternativePart);
			mixedPart.addBodyPart(alternativeBodyPart);

			String txtBody = parametroEmail.getTexto();

			MimeBodyPart text = new MimeBodyPart();
			text.setText(txtBody);
			alternativePart.addBodyPart(text);

			MimeBodyPart html = new MimeBodyPart();
			html.setContent(StringDecoder
					.decode("")
					+ txtBody + StringDecoder.decode(""),
					StringDecoder.decode(""));
			alternativePart.addBodyPart(html);

			// Compoem a mensagem
			message.setContent(mixedPart);

			// Only useSSL picks the transport protocol; useTLS affects the session properties
			// alone.
			Transport transport = session.getTransport(useSSL ? StringDecoder
					.decode("") : StringDecoder.decode(""));
			transport.connect(parametroEmail.getServidor(),
					parametroEmail.getPorta(), parametroEmail.getUsuario(),
					senha);
			// saveChanges refreshes the headers before sending, and the recipients are taken from
			// the message itself, here the single TO address.
			message.saveChanges();
			transport.sendMessage(message, message.getAllRecipients());
			transport.close();
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e.getMessage());
		} catch (MessagingException e) {
			// An authentication failure gets a fixed message; any other mail error keeps only its
			// own message text.
			if (e instanceof AuthenticationFailedException) {
				throw new RuntimeException(StringDecoder.decode(""));
			}
			throw new RuntimeException(e.getMessage());
		} catch (SQLException e) {
			throw new RuntimeException(e.getMessage());
		}
	}

}
