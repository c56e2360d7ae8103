/*
 * Builds and sends SMTP e-mail through JavaMail, using the server, credentials and template
 * settings held in a ParametroEmail. Each public sendMail opens a new Session from those settings
 * and builds a MimeMessage with recipients from a DadosEmail list. It then sets a multipart body
 * of plain text, HTML and any attachments, connects a Transport and sends. The monitor-oriented
 * overload also picks the sender, subject, blind copies and body text by TipoEmail, and fills the
 * templates from each XML document through the email processor obtained for the loaded Emitente.
 * The three public senders are synchronized on the instance, so calls on one sender run one at a
 * time.
 */
package com.evbenix.sped.util;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmail;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.webservice.AbstractWsFactory;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

/**
 * Both instance fields are final and set only in the constructors, so a sender keeps one parameter
 * set and one emitter for its whole life.
 */
public final class SMTPMailSender {

	private final ParametroEmail parametro;
	/**
	 * Null when built with the explicit-server constructor; otherwise it is passed both to the
	 * email processor factory and to every template call.
	 */
	private final Emitente emitente;
	/**
	 * Shared by all instances; it logs progress and timings at debug level and re-parse failures
	 * at error level.
	 */
	private static Logger logger = Logger.getLogger(SMTPMailSender.class);
	
	/**
	 * 
	 * @param parametro
	 * Método para a classe orientada a monitores
	 * @throws SQLException 
	 */
	public SMTPMailSender(ParametroEmail parametro) throws SQLException {

		// Only the SMTP protocol code 'S' is accepted; any other code fails before the emitter
		// lookup, so no database call is made.
		if (parametro.getProtocolo() != 'S')
			throw new IllegalArgumentException("O Parâmetro de e-mail fornecido nao eh SMTP");
		this.parametro = parametro;
		// The emitter is read once, by the parameter's emitter code, and kept for template
		// processing; an SQLException from the lookup propagates to the caller.
		this.emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCodigo(parametro.getCodigoEmitente());
	}
	/**
	 * Constructor.
	 */
	public SMTPMailSender(final String servidor, final int porta, final String usuario, final String senha,
			final boolean ssl, final boolean tls) {
		// No emitter is loaded here, so processContent and processVariable receive a null emitter
		// from this instance.
		this.emitente = null;
		// Only server, port, user, password and the SSL and TLS flags are set; sender, titles,
		// texts and copy lists keep whatever a new ParametroEmail holds.
		this.parametro = new ParametroEmail();
		this.parametro.setServidor(servidor);
		this.parametro.setPorta(porta);
		this.parametro.setUsuario(usuario);
		this.parametro.setSenha(senha);
		this.parametro.setSSL(ssl);
		this.parametro.setTLS(tls);
	}
	
	/**
	 * Process content
	 * @param texto
	 * @param documento
	 * @return String value with replaced info
	 * @throws TransformerException
	 */
	private String processContent(final String texto, final Document documento) throws TransformerException {
		// A factory is fetched on every call, keyed by a map holding only the emitter, and its
		// email processor fills the text from the given XML document.
		return AbstractWsFactory.getFactory(Collections.singletonMap("emitente", emitente))
				.getEmailProcessor().processContent(texto, documento, emitente);
	}
	
	/**
	 * Works like processContent but without a document: the processor works from the text and the
	 * emitter alone.
	 */
	private String processVariable(final String texto) {
		return AbstractWsFactory.getFactory(Collections.singletonMap("emitente", emitente))
				.getEmailProcessor().processVariable(texto, emitente);
	}
	
	/**
	 * Send email
	 * @param dadosEmailList
	 * @throws MessagingException
	 * @throws IOException
	 * @throws TransformerException 
	 */
	public synchronized void sendMail(List<DadosEmail> dadosEmailList, String assunto, String conteudo, final Map<String,InputStream> anexo) throws MessagingException, IOException, TransformerException {
		// Sends a caller-supplied subject and body; no copy rules from the parameters apply, since
		// createMimeMessage gets a null ccoGeral and only each recipient's own cco flag counts.
		long startTime = System.currentTimeMillis();
		logger.debug("Conectanto com o servidor de e-mails...");
		// Creates session
		final Session session = createSession(parametro.getServidor(), parametro.getPorta(), parametro.getUsuario(), parametro.getSenha(), parametro.isSSL(), parametro.isTLS());
		logger.debug("Conexão com o servidor de e-mails estabelecida com sucesso");
		// Creates the hidden carbon copy list.
        final Message msg = createMimeMessage(session, dadosEmailList, null);
        msg.setFrom(new InternetAddress(parametro.getUsuario(), parametro.getUsuario()));
        msg.setSubject(assunto);
        // Creates the MIME multipart
        createMimeMultipart(msg, conteudo, anexo);
        logger.debug("Enviando o e-mail com assunto: " + assunto + " ...");
        // Sends the complete MIME message
        sendMail(session, msg, parametro.getServidor(), parametro.getPorta(), parametro.getUsuario(), parametro.getSenha(), parametro.isSSL());
        logger.debug("E-mail enviado com sucesso");
        // Elapsed time in milliseconds covers session creation, message building and sending.
        logger.debug("Tempo para realizar envio de e-mail: "+(System.currentTimeMillis() - startTime));
	}
	
	/**
	 * Send email
	 * @param email
	 * @throws MessagingException
	 * @throws IOException
	 * @throws TransformerException 
	 */
	public synchronized void sendMail(Email email) throws MessagingException, IOException, TransformerException {
		// Same flow as the list overload, with recipients, subject, body and attachments read from
		// the Email object.
		long startTime = System.currentTimeMillis();
		logger.debug("Conectanto com o servidor de e-mails...");
		// Creates session
		final Session session = createSession(parametro.getServidor(), parametro.getPorta(), parametro.getUsuario(), parametro.getSenha(), parametro.isSSL(), parametro.isTLS());
		logger.debug("Conexão com o servidor de e-mails estabelecida com sucesso");
		// Creates the hidden carbon copy list.
        final Message msg = createMimeMessage(session, email.getDadosEmailList(), null);
        msg.setFrom(new InternetAddress(parametro.getUsuario(), parametro.getUsuario()));
        msg.setSubject(email.getAssunto());
        // Creates the MIME multipart
        createMimeMultipart(msg, email.getConteudo(), email.getAnexos());
        logger.debug("Enviando o e-mail com assunto: " + email.getAssunto() + " ...");
        // Sends the complete MIME message
        sendMail(session, msg, parametro.getServidor(), parametro.getPorta(), parametro.getUsuario(), parametro.getSenha(), parametro.isSSL());
        logger.debug("E-mail enviado com sucesso");
        logger.debug("Tempo para realizar envio de e-mail: "+(System.currentTimeMillis() - startTime));
	}
	
    /**
     * Criação do e-mail e envio via Monitor
     * @param anexo
     * @param dadosEmailList
     * @param tipoEmail
     * @param ccoGeral
     * @param documentos
     * @throws MessagingException
     * @throws IOException
     * @throws TransformerException
     */
	public synchronized void sendMail(final Map<String, InputStream> anexo, final List<DadosEmail> dadosEmailList, final TipoEmail tipoEmail, Boolean ccoGeral, List<Document> documentos) throws MessagingException, IOException, TransformerException {
		long startTime = System.currentTimeMillis();
		logger.debug("Conectanto com o servidor de e-mails...");
		// Creates session
		final Session session = createSession(parametro.getServidor(), parametro.getPorta(), parametro.getUsuario(), parametro.getSenha(), parametro.isSSL(), parametro.isTLS());
		logger.debug("Conexão com o servidor de e-mails estabelecida com sucesso");
        // Creates the hidden carbon copy list.
        logger.debug("Criando o contexto do e-mail...");
        // A true ccoGeral moves every listed recipient to BCC; null or false leaves each
        // recipient's own cco flag to decide.
        final Message msg = createMimeMessage(session, dadosEmailList, ccoGeral);
        // Each document is written out as UTF-8 text with FilaScanner.extractDocument and parsed
        // back into a new DOM, which replaces the entry in the caller's list in place; the default
        // factory used here is not namespace aware. If either step throws, the error is logged and
        // the original document stays in the list.
        for(int i=0; i < documentos.size(); i++) {
	        Document documento = documentos.get(i);
	        try {
	        	InputStream input = new ByteArrayInputStream(FilaScanner.extractDocument(documento, "UTF-8").getBytes("UTF-8"));
	        	documento = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(input);
		        documentos.set(i, documento);
	        } catch (Exception e) {
	        	logger.error(e.getMessage(), e);
	        }
        }
        // Each TipoEmail branch picks its own sender, subject and BCC list from the parameters;
        // the display name falls back to the sender address when the nickname is null or empty.
        if(tipoEmail == TipoEmail.DOCUMENTO ) {
        	msg.setFrom(new InternetAddress(parametro.getRemetente(), (parametro.getApelidoRemetenteEnvio() != null && !parametro.getApelidoRemetenteEnvio().isEmpty()) ? parametro.getApelidoRemetenteEnvio() : parametro.getRemetente()));
        	// Without documents the title only goes through processVariable.
        	if(documentos.isEmpty()) {
        		 msg.setSubject(processVariable(parametro.getTitulo()));
        	}else {
        		// Each non-null document rebuilds the subject from the raw title, so the last
        		// non-null document decides it; if every entry is null, no subject is set in this
        		// branch.
        		for(Document documento : documentos) {
		        	if(documento != null)//TITULO OU ASSUNTO DO EMAIL
		        		 msg.setSubject(processContent(processVariable(parametro.getTitulo()), documento));
	        	}
        	}
        	//enviar copia oculta (CCO)
            String ccoEnvio = parametro.getCcoEnvio();
            // The copy list splits on commas if any comma is present, else on semicolons, never on
            // both: "a@x,b@y;c@z" gives "a@x" and "b@y;c@z". Each piece is added as a separate BCC
            // recipient, and a list with neither separator is added as one address.
            if(ccoEnvio != null && !ccoEnvio.isEmpty()) {
            	String[] listaCco = null;
            	if(ccoEnvio.contains(",") || ccoEnvio.contains(";")) {
            		 listaCco = ccoEnvio.contains(",") ? ccoEnvio.split(",") : ccoEnvio.split(";");
            		for(int i=0; i < listaCco.length; i++) {
            			msg.addRecipients(Message.RecipientType.BCC, new InternetAddress[] { new InternetAddress(listaCco[i]) });
            		}
            	}else {
            		msg.addRecipients(Message.RecipientType.BCC, new InternetAddress[] { new InternetAddress(ccoEnvio) });
            	}
            }
        }else if(tipoEmail == TipoEmail.DOCUMENTO_AGRUPADO) {
    		// Grouped documents use the grouped sender, title and copy list; the title is set as
    		// is, with no variable or document processing.
    		msg.setFrom(new InternetAddress(parametro.getAgrupadoRemetente(),(parametro.getAgrupadoApelidoRemetenteEnvio() != null && !parametro.getAgrupadoApelidoRemetenteEnvio().isEmpty()) ? parametro.getAgrupadoApelidoRemetenteEnvio() : parametro.getAgrupadoRemetente()));
    		if(documentos.isEmpty()) {
    			msg.setSubject(parametro.getAgrupadoTitulo());
    		}else {
	        	// The loop only sets the same fixed title for each non-null document, so with
	        	// documents present but all null no subject is set.
	        	for(Document documento : documentos) {
	        		if(documento != null)//TITULO OU ASSUNTO DO EMAIL
	        			msg.setSubject(parametro.getAgrupadoTitulo());
		        }
	        }
    		//enviar copia oculta (CCO)
            String ccoEnvio = parametro.getAgrupadoCcoEnvio();
            if(ccoEnvio != null && !ccoEnvio.isEmpty()) {
        		String[] listaCco = null;
        		if(ccoEnvio.contains(",") || ccoEnvio.contains(";")) {
        			listaCco = ccoEnvio.contains(",") ? ccoEnvio.split(",") : ccoEnvio.split(";");
        			for(int i= 0; i < listaCco.length; i++) {
        				msg.addRecipients(Message.RecipientType.BCC, new InternetAddress[] { new InternetAddress(listaCco[i]) });
        			}
        		}else {
        			msg.addRecipients(Message.RecipientType.BCC, new InternetAddress[] { new InternetAddress(ccoEnvio) });
        		}
        	}
        }else if(tipoEmail == TipoEmail.CANCELAMENTO) {
        	// Cancellation mails use the cancellation sender, title and copy list.
        	msg.setFrom(new InternetAddress(parametro.getRemetenteCancelamento(),(parametro.getApelidoRemetenteCancelamento() != null && !parametro.getApelidoRemetenteCancelamento().isEmpty()) ? parametro.getApelidoRemetenteCancelamento() : parametro.getRemetenteCancelamento()));
        	if(documentos.isEmpty()) {
	             msg.setSubject(processVariable(processVariable(parametro.getTituloCancelamento())));
	        }else {
	        	// The subject starts from the variable-processed title and is passed through
	        	// processContent once per non-null document, each pass working on the previous
	        	// result: two documents give processContent(processContent(t, d1), d2).
	        	String subj = processVariable(parametro.getTituloCancelamento());
	        	for(Document documento : documentos) {
	        		if(documento != null)//TITULO OU ASSUNTO DO EMAIL
	        			subj = processContent(subj, documento);
		        }
	        	msg.setSubject(subj);
	        }
        	//enviar copia oculta (CCO)
            String ccoCanc = parametro.getCcoCanc();
            if(ccoCanc != null && !ccoCanc.isEmpty()) {
        		String[] listaCcoCanc = null;
        		if(ccoCanc.contains(",") || ccoCanc.contains(";")) {
        			listaCcoCanc = ccoCanc.contains(",") ? ccoCanc.split(",") : ccoCanc.split(";");
        			for(int i=0; i < listaCcoCanc.length; i++) {
        				msg.addRecipients(Message.RecipientType.BCC, new InternetAddress[] { new InternetAddress(listaCcoCanc[i]) });
        			}
        		}else {
        			msg.addRecipients(Message.RecipientType.BCC, new InternetAddress[] { new InternetAddress(ccoCanc) });
        		}
        	}
        }else if(tipoEmail == TipoEmail.CANCELAMENTO_AGRUPADO) {
        	// Grouped cancellation mails follow the same subject and copy steps as plain
        	// cancellation, using the grouped fields.
        	msg.setFrom(new InternetAddress(parametro.getAgrupadoRemetenteCancelamento(),(parametro.getAgrupadoApelidoRemetenteCancelamento() != null && !parametro.getAgrupadoApelidoRemetenteCancelamento().isEmpty()) ? parametro.getAgrupadoApelidoRemetenteCancelamento() : parametro.getAgrupadoRemetenteCancelamento()));
        	if(documentos.isEmpty()) {
	             msg.setSubject(processVariable(processVariable(parametro.getAgrupadoTituloCancelamento())));
	        }else {
	        	String subj = processVariable(parametro.getAgrupadoTituloCancelamento());
	        	for(Document documento : documentos) {
	        		if(documento != null)//TITULO OU ASSUNTO DO EMAIL
	        			subj = processContent(subj, documento);
		        }
	        	msg.setSubject(subj);
	        }
        	//enviar copia oculta (CCO)
            String ccoCanc = parametro.getAgrupadoCcoCancelamento();
            if(ccoCanc != null && !ccoCanc.isEmpty()) {
        		String[] listaCcoCanc = null;
        		if(ccoCanc.contains(",") || ccoCanc.contains(";")) {
        			listaCcoCanc = ccoCanc.contains(",") ? ccoCanc.split(",") : ccoCanc.split(";");
        			for(int i=0; i < listaCcoCanc.length; i++) {
        				msg.addRecipients(Message.RecipientType.BCC, new InternetAddress[] { new InternetAddress(listaCcoCanc[i]) });
        			}
        		}else {
        			msg.addRecipients(Message.RecipientType.BCC, new InternetAddress[] { new InternetAddress(ccoCanc) });
        		}
        	}
        }else if(tipoEmail == TipoEmail.EVENTO) {
        	// Event mails use the event sender, title and copy list, with the subject threaded
        	// through every non-null document as for cancellation.
        	msg.setFrom(new InternetAddress(parametro.getRemetenteEvento(),(parametro.getApelidoRemetenteEvento() != null && !parametro.getApelidoRemetenteEvento().isEmpty()) ? parametro.getApelidoRemetenteEvento() : parametro.getRemetenteEvento()));
        	if(documentos.isEmpty()) {
	             msg.setSubject(processVariable(processVariable(parametro.getTituloEvento())));
	        }else {
	        	String subj = processVariable(parametro.getTituloEvento());
	        	for(Document documento : documentos) {
	        		if(documento != null)//TITULO OU ASSUNTO DO EMAIL
	        			subj = processContent(subj, documento);
		        }
	        	msg.setSubject(subj);
	        }
        	//enviar copia oculta (CCO)
            String ccoCanc = parametro.getCcoEvento();
            if(ccoCanc != null && !ccoCanc.isEmpty()) {
        		String[] listaCcoCanc = null;
        		if(ccoCanc.contains(",") || ccoCanc.contains(";")) {
        			listaCcoCanc = ccoCanc.contains(",") ? ccoCanc.split(",") : ccoCanc.split(";");
        			for(int i=0; i < listaCcoCanc.length; i++) {
        				msg.addRecipients(Message.RecipientType.BCC, new InternetAddress[] { new InternetAddress(listaCcoCanc[i]) });
        			}
        		}else {
        			msg.addRecipients(Message.RecipientType.BCC, new InternetAddress[] { new InternetAddress(ccoCanc) });
        		}
        	}
        }

        //Confirmação de recebimento/leitura
        boolean confirmaRecebimento = parametro.isConfirmaRecebimento();
        // Both receipt headers point at the document sender address from getRemetente for every
        // TipoEmail, not at the sender chosen in the branch above.
        if(confirmaRecebimento)
        	msg.setHeader("Return-Receipt-To", parametro.getRemetente());
        boolean confirmaLeitura = parametro.isConfirmaLeitura();
        if(confirmaLeitura)
        	msg.setHeader("Disposition-Notification-To", parametro.getRemetente());

        // The body template is chosen by type; if tipoEmail is null it stays null.
        String texto = null;
        if(tipoEmail == TipoEmail.DOCUMENTO) {
        	texto = parametro.getTexto();
        }else if(tipoEmail == TipoEmail.CANCELAMENTO) {
        	texto = parametro.getTextoCancelamento();
        }else if(tipoEmail == TipoEmail.EVENTO) {
        	texto = parametro.getTextoEvento();
        }else if(tipoEmail == TipoEmail.DOCUMENTO_AGRUPADO) {
        	texto = parametro.getAgrupadoTexto();
        }else if(tipoEmail == TipoEmail.CANCELAMENTO_AGRUPADO) {
        	texto = parametro.getAgrupadoTextoCancelamento();
        }

        String content = texto;
        // Grouped types send their template unchanged; the other types thread the body through
        // processContent for each non-null document in list order, the same way as the
        // cancellation subject.
        if(tipoEmail != TipoEmail.DOCUMENTO_AGRUPADO && tipoEmail != TipoEmail.CANCELAMENTO_AGRUPADO) {
        	for(Document documento : documentos) {
	        	if(documento != null)
	        		content = processContent(content, documento);
	        }
        }
        // Creates the MIME multipart
        createMimeMultipart(msg, content, anexo);
        logger.debug("Contexto do e-mail criado com sucesso");
        logger.debug("Enviando e-mail...");
        // Sends the complete MIME message
        sendMail(session, msg, parametro.getServidor(), parametro.getPorta(), parametro.getUsuario(), parametro.getSenha(), parametro.isSSL());
        logger.debug("E-mail enviado com sucesso");
        logger.debug("Tempo para realizar envio de e-mail: "+(System.currentTimeMillis() - startTime));
	}
	
	/**
	 * Creates session.
	 * @param servidor
	 * @param porta
	 * @param usuario
	 * @param senha
	 * @param ssl
	 * @return A Session object
	 * @throws IOException 
	 */
	private Session createSession(final String servidor, final int porta, final String usuario, String senha, boolean ssl, boolean tls) throws IOException {

		// Timeouts are in milliseconds: 60 seconds to open the connection and 30 seconds for each
		// read.
		final Properties props = new Properties();
		props.put("mail.transport.protocol", "smtp");
		props.put("mail.smtp.connectiontimeout", "60000"); 
		props.put("mail.smtp.timeout", "30000"); 
		props.put("mail.smtp.host", servidor);
		// A non-null user turns on SMTP authentication and names the user; a null user gives a
		// session with no authenticator.
		if (usuario != null)
			props.put("mail.smtp.auth", "true");
		if (usuario != null)
			props.put("mail.smtp.user", usuario);
		// A port of 0 or below leaves the JavaMail default port; otherwise the same port is also
		// used for the socket factory.
		if (porta > 0) {
			props.put("mail.smtp.port", porta);
			props.put("mail.smtp.socketFactory.port", porta);			
		}
		// SSL wraps the connection in an SSL socket from the start, with no fallback to plain
		// sockets.
		if (ssl) {
			props.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
			props.put("mail.smtp.socketFactory.fallback", "false");
		}
		// The TLS block runs after the SSL block, so with both flags set it replaces the socket
		// factory with plain javax.net.SocketFactory and relies on STARTTLS to upgrade the
		// connection.
		if(tls){
			props.put("mail.smtp.starttls.enable","true");
			props.put("mail.smtp.socketFactory.class", "javax.net.SocketFactory");
			props.put("mail.smtp.socketFactory.fallback", "false");
		}else{
			props.put("mail.smtp.starttls.enable","false");
		}
		// The stored password is decoded with Cripto.decode before it reaches the authenticator;
		// any decode failure becomes an IOException with a fixed message.
		if (senha != null){
			try {
				senha = new String(Cripto.decode(senha).toCharArray());
			} catch (Exception e) {
				throw new IOException("Problema ao decifrar senha");
			}
		}
		final SimpleAuth auth = new SimpleAuth(usuario, senha);
		return (usuario != null ? Session.getInstance(props, auth) : Session.getInstance(props));
	}
	
	/**
	 * Cria um MimeMessage
	 * @param session
	 * @param dadosEmailList
	 * @param ccoGeral
	 * @return Message
	 * @throws MessagingException
	 * @throws UnsupportedEncodingException
	 */
	private Message createMimeMessage(final Session session, final List<DadosEmail> dadosEmailList, final Boolean ccoGeral) throws MessagingException, UnsupportedEncodingException {
		// Each DadosEmail becomes one recipient, with its nickname as display name when non-empty;
		// an empty list gives a message with no recipients from here.
		final Message msg = new MimeMessage(session);
		for(final DadosEmail dadosEmail : dadosEmailList) {
	        final String email = dadosEmail.getEmail();
	        final String apelido = dadosEmail.getApelido();
	        final Boolean cco = dadosEmail.getCco();
	        InternetAddress netAddress;
	        if ((apelido != null) && !apelido.isEmpty())
	        	netAddress = new InternetAddress(email, apelido);
	        else
	        	netAddress = new InternetAddress(email);
	        // A recipient goes to BCC if its own cco flag or ccoGeral is true; null flags count as
	        // false, so the default is TO.
	        if ((cco != null && cco) || (ccoGeral != null && ccoGeral))
	        	msg.addRecipient(Message.RecipientType.BCC, netAddress);
	        else
	        	msg.addRecipient(Message.RecipientType.TO, netAddress);
		}
        // Setting the sent date
        msg.setSentDate(new Date());
		return msg;
	}
	
	/**
	 * Builds a mixed multipart whose first part is an alternative pair, plain text then the same
	 * text wrapped in a P element as HTML, followed by one part per attachment; mail readers show
	 * the last alternative they can render, so HTML comes second.
	 */
	private void createMimeMultipart(final Message message, final String conteudo, final Map<String,InputStream> anexo) throws MessagingException, IOException {
 	   MimeMultipart mpRoot = new MimeMultipart("mixed");
 	   MimeMultipart mpContent = new MimeMultipart("alternative");
 	   MimeBodyPart contentPartRoot = new MimeBodyPart();
 	   contentPartRoot.setContent(mpContent);
 	   mpRoot.addBodyPart(contentPartRoot);
 	   // Creates the text for the message
 	   final MimeBodyPart mbp1 = new MimeBodyPart();
 	   mbp1.setText(conteudo);
 	   mpContent.addBodyPart(mbp1);
 	   final MimeBodyPart mbp2 = new MimeBodyPart();
 	   mbp2.setContent("<P>" + conteudo + "</P>", "text/html");
 	   mpContent.addBodyPart(mbp2);
 	   // The prefix comes from the shared configuration cache and is read once per message.
 	   String prefixo = ConfigCache.INSTANCE.getString("PREFIXO_NOME_ANEXO");
 	   // Creates the attachment, if exists
 	   if (anexo != null) {
 		   // Each map entry becomes an attachment; ByteArrayDataSource reads the whole stream into
 		   // memory, and the MIME type is application/pdf for names ending in .pdf and text/xml
 		   // for any other name.
 		   for (String anexoName : anexo.keySet()) {
		       final MimeBodyPart mbp3 = new MimeBodyPart();
		       DataSource fds = new ByteArrayDataSource( anexo.get(anexoName), (anexoName.endsWith(".pdf") ? "application/pdf" : "text/xml"));
		       mbp3.setDisposition("attachment");
		       mbp3.setDataHandler(new DataHandler(fds));
			   String key = null;
			   String prefixNameAttach = null;
		       // Only names starting with NFe take the configured prefix, and only when it is
		       // non-blank: prefix "X_" turns "NFe123.xml" into "X_NFe123.xml".
		       if(anexoName.startsWith("NFe")){
		    	   key = anexoName.substring(anexoName.lastIndexOf(".") + 1) != null ? anexoName.substring(anexoName.lastIndexOf(".") + 1).toUpperCase() : null;
		       }
		       if (key != null)
		    	   prefixNameAttach = prefixo;
		       if(prefixNameAttach != null && !prefixNameAttach.trim().isEmpty())
		    	   anexoName = prefixNameAttach + anexoName;

		       	   // The file name set here is the prefixed one, while the content was read under
		       	   // the original map key.
		       	   mbp3.setFileName(anexoName);
		       	   mpRoot.addBodyPart(mbp3);
		           logger.debug("Anexado arquivo " + anexo.get(anexoName) + " - " + (anexoName.endsWith(".pdf") ? "application/pdf" : "text/xml"));
		   } 
	   }
       // add the Multipart to the message
       message.setContent(mpRoot);
	}
	
	/**
	 * Send email.
	 * 
	 * @param session
	 * @param message
	 * @param servidor
	 * @param porta
	 * @param usuario
	 * @param senha
	 * @param ssl
	 * @throws MessagingException
	 * @throws IOException 
	 */
	private void sendMail(final Session session, final Message message, final String servidor, final int porta, final String usuario, String senha, final boolean ssl) throws MessagingException, IOException {
		long startTime = System.currentTimeMillis();
        // Send email
        final Transport transport = session.getTransport((ssl ? "smtps" : "smtp"));
				
		// This method receives the stored password form from its callers, so it decodes it again
		// on its own, apart from the copy decoded in createSession.
		if (senha != null){
			try {
				senha = new String(Cripto.decode(senha).toCharArray());
			} catch (Exception e) {
				throw new IOException("Problema ao decifrar senha");
			}
		}
        // Host and port come from parametro, not from the servidor and porta arguments; the
        // transport is smtps when ssl is set, else smtp.
        transport.connect(parametro.getServidor(), parametro.getPorta(), usuario, senha);
        // saveChanges must run before sending so that MIME headers such as Content-Type and
        // Message-ID are filled in from the finished content.
        message.saveChanges(); // Updates the message headers
        transport.sendMessage(message, message.getAllRecipients());
        transport.close();
        logger.debug("Tempo para realizar envio de e-mail: "+(System.currentTimeMillis() - startTime));
	}
	
	/**
	 * Hands JavaMail the user and decoded password given at construction whenever the session asks
	 * for authentication.
	 */
	private class SimpleAuth extends Authenticator {
        public String username = null;
        public String password = null;

        public SimpleAuth(String user, String pwd) {
            username = user;
            password = pwd;
        }
        protected PasswordAuthentication getPasswordAuthentication() {
            return new PasswordAuthentication(username, password);
        }
    }
	/**
	 * ENUM para definir que email vou identificar
	 */
	public static enum TipoEmail {
		/**
		 * Selects which sender, title, copy list and body template the monitor overload reads; the
		 * two grouped values skip document-based filling of the body.
		 */
		CANCELAMENTO,
		DOCUMENTO,
		EVENTO,
		DOCUMENTO_AGRUPADO,
		CANCELAMENTO_AGRUPADO
	}
}
