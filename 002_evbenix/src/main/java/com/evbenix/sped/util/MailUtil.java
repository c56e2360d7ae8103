/*
 * Tests e-mail settings by really using them. The ParametroEmail overload builds SMTP properties,
 * sends a small plain-text and HTML message to a fixed test address and closes the transport. The
 * ParametroDocumentoEntradaEmail overload builds POP3 or IMAP properties through getSession, logs
 * into the store and opens and closes INBOX. Both replace the sentinel password PADRAO with the
 * one stored in the database for the same emitter, then try Cripto.decode and keep the raw value
 * if it throws. Every failure reaches the caller as a RuntimeException with a user-facing message,
 * and both overloads lock the class, so tests run one at a time.
 */
package com.evbenix.sped.util;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.ParametroDocumentoEntradaEmail;
import com.evbenix.sped.model.ParametroEmail;
import com.evbenix.sped.model.Protocolo;
import com.sun.mail.imap.IMAPSSLStore;
import com.sun.mail.pop3.POP3SSLStore;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.UnknownHostException;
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

public class MailUtil
{


    /**
     * Envia email de teste.
     * @param parametro
     */
    public static synchronized void testarConexao( ParametroEmail parametro )
    {
        //propriedades para envio do e-mail.
        Properties props = new Properties();

        // SSL only selects the smtps transport below, while TLS only switches STARTTLS on the
        // plain smtp connection; the two flags are read independently.
        boolean ssl = parametro.isSSL();
        boolean tls = parametro.isTLS();

        //protocolo de transporte
        props.put("mail.transport.protocol", "smtp");

        //tempo de espera
        props.put("mail.smtp.timeout", "30000");

        //host
        props.put("mail.smtp.host", parametro.getServidor() );

        //se possui usuario, teremos que enviar para conexão
        if( parametro.getUsuario() != null )
        {
            // SMTP auth is switched on only when a user is set; the same null check later decides
            // whether the Session gets the SimpleAuth authenticator.
            props.put("mail.smtp.auth", "true");
            props.put("mail.smtp.user", parametro.getUsuario() );

        }

        //porta para envio
        if ( parametro.getPorta() > 0 )
        {
            // A port of zero or less leaves these keys unset, but transport.connect further down
            // still receives the raw port value.
            props.put("mail.smtp.port", parametro.getPorta() );
            props.put("mail.smtp.socketFactory.port", parametro.getPorta() );

        }

        //conexão tls
        if( tls )
        {
            props.put("mail.smtp.starttls.enable", "true" );
            // The connection starts on a plain socket and STARTTLS upgrades it; fallback is false,
            // so no other socket factory is tried.
            props.put("mail.smtp.socketFactory.class",
            "javax.net.SocketFactory");
            props.put("mail.smtp.socketFactory.fallback", "false");
        }
        else
        {
            props.put("mail.smtp.starttls.enable", "false" );
        }



        try
        {


        	//Password
        	String senha = parametro.getSenha();
        	// The sentinel means the real password lives in the database row for this emitter; an
        	// SQLException from that lookup ends in the last catch block.
        	if( "PADRAO".equals( senha ) )
        	{


        		ParametroEmail parametroByCodigo = AbstractDAOFactory.getFactory().getParametroEmailDAO().getParametroByCodigo( parametro.getCodigoEmitente() );

        		senha = parametroByCodigo.getSenha();
        	}

        	if( senha != null )
        	{
        		try
        		{
        			// Decoding is tried on every non-null password, typed or stored; any exception
        			// leaves the value unchanged, so an undecodable password is used as given.
        			senha = new String( Cripto.decode( senha ).toCharArray() );
        		}
        		catch( Exception e1 )
        		{
        			//Senha não encriptada
        		}
        	}

            //se usuario definido, tratamos usuario para envio
            SimpleAuth auth = new SimpleAuth( parametro.getUsuario(), senha );
            // With no user the session has no authenticator, matching mail.smtp.auth being left
            // unset above.
            Session msgSession = parametro.getUsuario() != null ? Session.getInstance(props, auth ) : Session.getInstance( props );

            //configura a mensagem a ser enviada.
            Message msg = new MimeMessage(msgSession);

            msg.addRecipient( Message.RecipientType.TO, new InternetAddress( "teste@mail.example" ) );
            // The two-argument InternetAddress constructor sets a display name and declares
            // UnsupportedEncodingException, which is the reason for the first catch block.
            msg.setFrom( new InternetAddress(parametro.getUsuario(), "teste" ) );
            msg.setSubject( parametro.getTitulo() );
            msg.setSentDate( new Date() );

            //confirmação de recebimento
            boolean confirmaRecebimento = parametro.isConfirmaRecebimento();
            // Receipt and read-confirmation headers are added only when their flag is on, and both
            // point to the configured sender.
            if (confirmaRecebimento)
            {
                msg.setHeader( "Return-Receipt-To:", parametro.getRemetente() );
            }

            //confirmação de leitura
            boolean confirmaLeitura = parametro.isConfirmaLeitura();
            if (confirmaLeitura)
            {
                msg.setHeader( "Disposition-Notification-To:", parametro.getRemetente() );
            }


            // The structure is a mixed root holding one part whose content is an alternative
            // multipart; mail readers show the last alternative they can render, so plain text
            // goes first and HTML second.
            MimeMultipart mpRoot = new MimeMultipart("mixed");
            MimeMultipart mpContent = new MimeMultipart("alternative");

            MimeBodyPart contentPartRoot = new MimeBodyPart();
            contentPartRoot.setContent(mpContent);
            mpRoot.addBodyPart(contentPartRoot);

            // Conteúdo em texto simples e em HTML
            String content = parametro.getTexto();
            MimeBodyPart mbp1 = new MimeBodyPart();
            mbp1.setText(content);
            mpContent.addBodyPart(mbp1);

            MimeBodyPart mbp2 = new MimeBodyPart();
            // The HTML alternative is the same text wrapped in a single P element.
            mbp2.setContent("<P>"+content+"</P>", "text/html");
            mpContent.addBodyPart(mbp2);

            // Associa a parte multi-partes com a mensagem
            msg.setContent(mpRoot);

            //caputura a transport
            Transport transport = msgSession.getTransport( ssl ? "smtps" : "smtp" );
            // Host, port, user and password are passed explicitly here, so this login does not
            // depend on the session properties or the authenticator.
            transport.connect( parametro.getServidor(), parametro.getPorta(), parametro.getUsuario(), senha );

            //salva as alterações e envia a mensagem.
            msg.saveChanges();
            // saveChanges must come before sending so the MIME headers match the content set
            // above; the recipients are just the single test address.
            transport.sendMessage( msg, msg.getAllRecipients() );
            transport.close();

        }
        catch( UnsupportedEncodingException uee )
        {
            throw new RuntimeException( uee.getMessage() );
        }
        catch( MessagingException me )
        {
            // AuthenticationFailedException is a subclass of MessagingException, so it is singled
            // out inside this catch to give a user-and-password hint; other messaging errors pass
            // their own text.
            if( me instanceof AuthenticationFailedException )
            {
                throw new RuntimeException( "Falha ao enviar email de teste. Verifique o usuário e senha." );
            }

            throw new RuntimeException( me.getMessage() );
        }
        catch (SQLException e) {

        	throw new RuntimeException( e.getMessage() );
		}
    }




    /**
     * Checks incoming-mail settings by logging into the POP3 or IMAP store and opening INBOX
     * read-write; a store that was created is always closed in finally.
     */
    public static synchronized void testarConexao( ParametroDocumentoEntradaEmail parametroEmail )
    {

    	// Declared outside the try so the finally block can close it whatever path ends the
    	// method.
    	Store store = null;
        try
        {
            String host = parametroEmail.getHost();
            String username = parametroEmail.getUsername();
            String password = parametroEmail.getPassword();

            if( password != null )
            {

            	// The sentinel check is nested under the null check, so a null password skips both
            	// the database lookup and the decode attempt.
            	if( password.equals( "PADRAO" ) )
            	{

            		ParametroDocumentoEntradaEmail parametro = AbstractDAOFactory.getFactory().getParametroDocumentoEntradaDAO().getParametroByCodigoEmitente( parametroEmail.getCodigoEmitente() );

            		password = parametro.getPassword();

            	}

            	try
            	{

            		password = new String( Cripto.decode( password ).toCharArray() );

            	}
            	catch( Exception e )
            	{
            		//Senha não está encriptada
            		password = parametroEmail.getPassword();
            	}


            }

            int port = parametroEmail.getPort();
            Protocolo protocol = parametroEmail.getProtocol();
            boolean useSSL = parametroEmail.isUseSSL();

            //Obtém a sessão
            Session session = MailUtil.getSession( host, port, username, password, protocol, useSSL );

            // An unknown protocol throws before any store exists, so the finally block has nothing
            // to close.
            if( protocol == Protocolo.POP )
            {

            	//host, porta, usuário e senha
            	URLName urln = new URLName( "pop3", host, port, null, username, password );

            	// The SSL store class is used only when useSSL is set; otherwise the session supplies
            	// the plain store, with the socket factory set in getSession.
            	store = useSSL ? new POP3SSLStore( session, urln ) : session.getStore( urln );

            }
            else if( protocol == Protocolo.IMAP )
            {

            	//host, porta, usuário e senha
            	URLName urln = new URLName( "imap", host, port, null, username, password );

            	store = useSSL ? new IMAPSSLStore( session, urln ) : session.getStore( urln );


            }
            else
            {

            	throw new RuntimeException( "Não foi possível identificar o protocolo de configuração para o envio de e-mails!" );
            }

            if( password != null )
            {

            	// Without a password the two-argument connect is used, so the protocol provider
            	// has to find credentials on its own.
            	store.connect( host, username, password );

            }
            else
            {

                store.connect( host, username );

            }

            // Opening INBOX read-write shows that the mailbox can really be accessed and not just
            // logged into; close(true) asks for an expunge, though this method flags nothing.
            Folder folder = store.getDefaultFolder();

            folder = folder.getFolder( "INBOX" );

            folder.open( Folder.READ_WRITE );

            folder.close( true );


        }
        catch( javax.mail.MessagingException me )
        {

        	// Checks run in order: the nested exception first (unknown host, then an
        	// authentication failure), then the exception itself as an authentication failure,
        	// then a ConnectException cause, which is reported as a port problem. The messages
        	// contain b tags, so they are meant for an HTML display.
        	if( me.getNextException() instanceof UnknownHostException )
        	{

        		throw new RuntimeException( "Não foi possível efetuar conexão com o servidor informado: " + me.getNextException().getMessage() + " Verifique se o servidor informado está correto!" );

        	}
        	else if( me.getNextException() instanceof AuthenticationFailedException )
        	{

        		throw new RuntimeException( "Não foi possível efetuar conexão com o servidor informado: " + me.getNextException().getMessage() + "Marque a opção <b>\"Utiliza SSL\"</b> caso necessário!" );

        	}
        	else if( me instanceof AuthenticationFailedException )
        	{

                throw new RuntimeException( "Não foi possível efetuar conexão com o servidor informado! Verifique se o <b>usuário e/ou senha</b> informado está correto e Marque a opção <b>\"Utiliza SSL\"</b> caso necessário!" );

            }
        	else if( me.getCause() != null && me.getCause() instanceof ConnectException )
        	{

                throw new RuntimeException( "Não foi possível efetuar conexão com o servidor informado! Verifique se a <b>Porta</b> informada está correta!" );

            }

        	throw new RuntimeException( "Não foi possível efetuar conexão com o servidor informado! " + me.getMessage() );

        }
        catch (SQLException e) {

        	// SQLException can only come from the sentinel password lookup above.
        	throw new RuntimeException( "Falha ao consultar Base de Dados para buscar configurações de email: " + e.getMessage() );
		}
        finally
        {
        	if( store != null )
        	{
        		try {
					store.close();
				} catch (MessagingException e) {
					// An exception thrown in finally replaces any exception already leaving the
					// try block, so a failing close hides the earlier message.
					throw new RuntimeException( e.getMessage() );
				}
        	}
        }
    }


    /*
     * Obtém a sessão referente ao host informado.
     */
    private static Session getSession( String host, int port, String username, String password, Protocolo protocol, boolean useSSL )
    {

    	// System.getProperties returns the live JVM-wide object, so these keys stay set after the
    	// call and are shared with anything else reading system properties.
    	Properties props = System.getProperties();

    	String SSL_FACTORY = useSSL ? "javax.net.ssl.SSLSocketFactory" : "javax.net.DefaultSocketFactory";

    	//tempos de espera
    	props.setProperty("mail.smtp.connectiontimeout", "120000");
    	// Connect and read timeouts of 120000 ms, two minutes, for both smtp and smtps.
    	props.setProperty("mail.smtp.timeout"          , "120000");

    	props.setProperty("mail.smtps.connectiontimeout", "120000");
    	props.setProperty("mail.smtps.timeout"          , "120000");

    	if( protocol == Protocolo.POP )
    	{

    		// Fallback false means that when the chosen socket factory fails, no retry is made
    		// with a plain socket.
    		props.setProperty("mail.pop3.socketFactory.class", SSL_FACTORY );
            props.setProperty("mail.pop3.socketFactory.fallback", "false" );
            props.setProperty("mail.pop3.port" , String.valueOf( port ) );
            // The socket factory port is set to the same value as the protocol port so the custom
            // factory connects where the store expects.
            props.setProperty("mail.pop3.socketFactory.port", String.valueOf( port ) );
            props.setProperty("mail.pop3.host", host );
            props.setProperty("mail.pop3.user", username );

            // Properties.setProperty rejects a null value with a NullPointerException, which is
            // why the password key is written only when present.
            if( password != null )
            {

            	props.setProperty("mail.pop3.passwd", password );

            }

            props.setProperty("mail.pop3.ssl", String.valueOf( useSSL ) );

    	}
    	else if( protocol == Protocolo.IMAP )
    	{

    		   props.setProperty("mail.imap.socketFactory.class", SSL_FACTORY );
    		   props.setProperty("mail.imap.socketFactory.fallback", "false" );
    		   props.setProperty("mail.imap.port", String.valueOf( port ) );
    		   props.setProperty("mail.imap.socketFactory.port", String.valueOf( port ) );
    		   props.setProperty("mail.imap.host", host );
    		   props.setProperty("mail.imap.user", username );

            if( password != null )
            {

            	props.setProperty("mail.imap.passwd", password );
            }

            props.setProperty("mail.imap.ssl", String.valueOf( useSSL ) );
    	}
    	else
    	{

    		throw new RuntimeException( "Não foi possível identificar o protocolo de configuração para o envio de e-mails!" );
    	}

        // No authenticator is attached; the caller passes the credentials to store.connect
        // instead.
        return Session.getInstance( props, null );
    }




    /**
     * Hands the fixed user and password to JavaMail whenever the SMTP session asks for
     * credentials; it is used only by the SMTP overload.
     */
    private static class SimpleAuth  extends Authenticator
    {
        public String username = null;
        public String password = null;

        public SimpleAuth(String user, String pwd)
        {
            super();
            username = user;
            password = pwd;
        }

        @Override
        protected PasswordAuthentication getPasswordAuthentication()
        {
            return new PasswordAuthentication( username , password );
        }
    }





}
