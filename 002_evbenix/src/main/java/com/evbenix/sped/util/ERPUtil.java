/*
 * Runs SQL scripts against a database chosen by emitter parameters, sends HTTP GET or POST
 * requests and reads the reply as text, and formats dates. Each public connect method has one
 * overload for ParametroEmitente and one for ParametroEmitenteEntrada, and the two bodies are the
 * same. The SQL overloads take a connection from the matching private getConnection, which picks a
 * JDBC driver by the bancoRetorno code. The HTTP methods choose connectGet or connectPost, then
 * read the body. The only shared state is the date formatter, which is guarded by a lock.
 */
package com.evbenix.sped.util;

import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.ParametroEmitenteEntrada;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

public final class ERPUtil {

	/**
	 * SimpleDateFormat is not thread-safe, so formatDate locks on this shared instance. The
	 * pattern gives local time to the second, with a literal T and no zone.
	 */
	private static final DateFormat FORMATER = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
	private final static Logger LOGGER = Logger.getLogger(ERPUtil.class);
	/**
	 * Runs the script as one transaction on a new connection, which is always closed. On a failure
	 * the error is logged and a rollback is attempted. The exception then reaches the caller and
	 * the info line is not logged.
	 */
	public static void connect(ParametroEmitente parametro, String script) throws Exception{
		Connection conn = getConnection(parametro);
		Statement st = conn.createStatement();
		try {
			// Autocommit is turned off so that commit applies the whole script at once and the
			// rollback in the catch can undo all of it.
			conn.setAutoCommit(false);		
			st.execute(script);
			conn.commit();
		} catch (Exception e) {
			LOGGER.error("Erro ao executar SCRIPT", e);
			try {
				if(st != null && !st.isClosed()){
					st.close();
				}
				conn.rollback();
			} catch (SQLException e1) {
				// If closing the statement or the rollback fails, the original exception is
				// rethrown instead of the SQLException from the cleanup.
				throw e;
			}
			throw e;
		}finally{
			// Runs on both success and failure, so the connection is released whether the commit
			// or the rollback happened.
			if(conn != null && !conn.isClosed()){
				conn.close();
			}
		}
		LOGGER.info("Executando script de retorno para erp: "+script);
	}
	
	/**
	 * Same steps as the ParametroEmitente overload, with the connection built from the entry
	 * parameters.
	 */
	public static void connect(ParametroEmitenteEntrada parametro, String script) throws Exception{
		Connection conn = getConnection(parametro);
		Statement st = conn.createStatement();
		try {
			conn.setAutoCommit(false);		
			st.execute(script);
			conn.commit();
		} catch (Exception e) {
			LOGGER.error("Erro ao executar SCRIPT", e);
			try {
				if(st != null && !st.isClosed()){
					st.close();
				}
				conn.rollback();
			} catch (SQLException e1) {
				throw e;
			}
			throw e;
		}finally{
			if(conn != null && !conn.isClosed()){
				conn.close();
			}
		}
		LOGGER.info("Executando script de retorno para erp: "+script);
	}
	
	/**
	 * bancoRetorno selects the driver: 1 jTDS, 2 Oracle, 3 PostgreSQL, 4 MySQL, 5
	 * zim.jdbc.ZJ_Driver. Null or 0 is rejected. A value above 5 leaves the driver name empty, so
	 * Class.forName throws ClassNotFoundException.
	 */
	private static Connection getConnection(ParametroEmitente parametro) throws ClassNotFoundException, SQLException {
		Integer bancoRetorno = parametro.getBancoRetorno();
		String driver = "";
		if(bancoRetorno == null || bancoRetorno == 0){
			throw new SQLException("Parametros para retorno via script não configurados!");
		}
		
		if(bancoRetorno == 1){
			driver = "net.sourceforge.jtds.jdbc.Driver";
		}else if(bancoRetorno == 2){
			driver = "oracle.jdbc.driver.OracleDriver";
		}else if(bancoRetorno == 3){
			driver = "org.postgresql.Driver";
		}else if(bancoRetorno == 4){
			driver = "com.mysql.jdbc.Driver";
		}else if(bancoRetorno == 5){
			driver = "zim.jdbc.ZJ_Driver";
		}

		// Loading the class registers the driver with DriverManager for drivers that do not
		// register themselves.
		Class.forName(driver);
		String url = parametro.getUrlConexao();
		String user = parametro.getUsuarioConexao();
		// With no stored password the connection uses an empty password. Otherwise the stored
		// value is decoded with Cripto before connecting.
		if(parametro.getSenhaConexao() == null){
			Connection c = DriverManager.getConnection(url, user, "");
			c.setAutoCommit(false);
			return c;
		}else{
			String password;
			try {
				password = Cripto.decode(parametro.getSenhaConexao());
			} catch (Exception e) {
				LOGGER.error(e.getMessage(),e);
				return null;
			}
			return DriverManager.getConnection(url, user, password);
		}
	}
	
	/**
	 * Mirrors the ParametroEmitente version and reads the same fields from the entry parameters.
	 */
	private static Connection getConnection(ParametroEmitenteEntrada parametro) throws ClassNotFoundException, SQLException {
		Integer bancoRetorno = parametro.getBancoRetorno();
		String driver = "";
		if(bancoRetorno == null || bancoRetorno == 0){
			throw new SQLException("Parametros para retorno via script não configurados!");
		}
		
		if(bancoRetorno == 1){
			driver = "net.sourceforge.jtds.jdbc.Driver";
		}else if(bancoRetorno == 2){
			driver = "oracle.jdbc.driver.OracleDriver";
		}else if(bancoRetorno == 3){
			driver = "org.postgresql.Driver";
		}else if(bancoRetorno == 4){
			driver = "com.mysql.jdbc.Driver";
		}else if(bancoRetorno == 5){
			driver = "zim.jdbc.ZJ_Driver";
		}

		Class.forName(driver);
		String url = parametro.getUrlConexao();
		String user = parametro.getUsuarioConexao();
		if(parametro.getSenhaConexao() == null){
			Connection c = DriverManager.getConnection(url, user, "");
			c.setAutoCommit(false);
			return c;
		}else{
			String password;
			try {
				password = Cripto.decode(parametro.getSenhaConexao());
			} catch (Exception e) {
				LOGGER.error(e.getMessage(),e);
				return null;
			}
			return DriverManager.getConnection(url, user, password);
		}
	}	

	public static String connect(String urlPath, ParametroEmitente.MetodoRequisicaoHTTP httpMethod) throws IOException {
		LOGGER.debug("URL antes: "+urlPath);
		// Spaces become + first, then every % becomes %25, so an existing escape is escaped again:
		// a b%20c becomes a+b%2520c.
		urlPath = urlPath.replaceAll(" ", "+");
		urlPath = urlPath.replaceAll("%", "%25");
		LOGGER.debug("URL: "+urlPath);
		URLConnection conn = httpMethod == ParametroEmitente.MetodoRequisicaoHTTP.GET
				? connectGet(urlPath) : connectPost(urlPath);

		// The reply is read line by line and the lines are joined without separators, so any line
		// breaks in the body are lost.
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				conn.getInputStream()));
		StringBuilder sb = new StringBuilder();
		String inputLine;
		while ((inputLine = reader.readLine()) != null)
			sb.append(inputLine);
		reader.close();

		return sb.toString();
	}

	/**
	 * Same as connect, but for the entry enum: the same escaping, the same GET or POST choice and
	 * the same joined reply lines.
	 */
	public static String connectEntrada(String urlPath, ParametroEmitenteEntrada.MetodoRequisicaoEntradaHTTP httpMethod) throws IOException {
		LOGGER.debug("URL antes: "+urlPath);
		urlPath = urlPath.replaceAll(" ", "+");
		urlPath = urlPath.replaceAll("%", "%25");
		LOGGER.debug("URL: "+urlPath);
		URLConnection conn = httpMethod == ParametroEmitenteEntrada.MetodoRequisicaoEntradaHTTP.GET ? connectGet(urlPath) : connectPost(urlPath);

		BufferedReader reader = new BufferedReader(new InputStreamReader(
				conn.getInputStream()));
		StringBuilder sb = new StringBuilder();
		String inputLine;
		while ((inputLine = reader.readLine()) != null)
			sb.append(inputLine);
		reader.close();

		return sb.toString();
	}
	
	public static String formatDate(final Date date) {
		final String s;
		synchronized (FORMATER) {
			// A null date gives null.
			s = date != null ? FORMATER.format(date) : null;
		}
		return s;
	}

	private static URLConnection connectGet(String urlPath) throws IOException {
		LOGGER.debug("Método Get");
		URL url = new URL(urlPath);
		return url.openConnection();
	}

	/**
	 * POST sends the query as the request body. The text before the first ? is the URL, and the
	 * remaining pieces are joined again with ?, so base?x=1?y=2 posts x=1?y=2 to base. Without a ?
	 * the body is empty.
	 */
	private static URLConnection connectPost(String urlPath) throws IOException {
		LOGGER.debug("Método Post");
		String[] urlSplit = urlPath.split("\\?");
		URL url = new URL(urlSplit[0]);
		URLConnection conn = url.openConnection();

		// Output must be enabled before getOutputStream. The body is written here, before the
		// caller calls getInputStream to read the reply.
		conn.setDoOutput(true);
		OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
		String parameters = new String();
		for (int i = 1; i < urlSplit.length; i++)
			parameters += urlSplit[i]
					+ (i < (urlSplit.length - 1) ? "?" : "");
		wr.write(parameters);
		wr.flush();

		return conn;
	}
}
