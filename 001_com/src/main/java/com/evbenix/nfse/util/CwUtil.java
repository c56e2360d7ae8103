/*
 * Copies pending issuer rows from EMITENTE_TMP into EMITENTE, holds the SQL text for reading RPS
 * documents with their joined EMITENTE data, and caches issuer rows keyed by CD_INSCRICAO. One
 * shared instance, from getInstance, holds the cache. Every method that runs SQL opens its own
 * connection through getConnection and releases everything through fechar. getEmitentes fills the
 * cache in bulk, while getEmitente checks the cache first and falls back to a one-row query that
 * feeds the same map. atualizaTabelaEmitentes inserts each pending row and then flags it, both on
 * one connection.
 */
package com.evbenix.nfse.util;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

public class CwUtil {
	
	private static final Logger log = Logger.getLogger(CwUtil.class);
	
	/**
	 * Cache from the CNPJ_PRESTADOR value (EMITENTE.CD_INSCRICAO) to that issuer's column-alias
	 * map. Only populateMapEmitentes fills it. A later row with the same key replaces the earlier
	 * one, and no shown code removes entries.
	 */
	private final Map<String, Map<String,Object>> emitentes = new HashMap<String, Map<String,Object>>();
	
	/**
	 * Built once in the static block and only read afterwards. The text stops after the FROM list
	 * with no WHERE clause, so unless the caller appends a condition, the comma join pairs every
	 * RPS_TMP row with every EMITENTE row.
	 */
	private static StringBuffer queryConsultaDocumentos = new StringBuffer();
	private static StringBuffer queryConsultaEmitentes;
	
	static {
		queryConsultaDocumentos.append(" SELECT "); 																				
		queryConsultaDocumentos.append(" RPS.NUM_SEQ_TMP, "); 																			
		queryConsultaDocumentos.append(" RPS.NR_RPS AS NUMERO_RPS, ");
		queryConsultaDocumentos.append(" RPS.SERIE AS SERIE_RPS, ");
		// Every row gets the constant 1 here instead of a value read from RPS_TMP.
		queryConsultaDocumentos.append(" 1 AS TIPO_RPS, ");
		queryConsultaDocumentos.append(" RPS.DT_EMISSAO AS DATA_EMISSAO, ");
		queryConsultaDocumentos.append(" RPS.NAT_OPERACAO AS NATUREZA_OPERACAO, ");
		queryConsultaDocumentos.append(" RPS.INCENTIVADOR_CULTURAL, ");
		queryConsultaDocumentos.append(" RPS.CD_SERVICO AS ITEM_LISTA_SERVICO, ");
		queryConsultaDocumentos.append(" RPS.CD_TRIBUTACAO_MUN AS CODIGO_TRIBUTACAO_MUNICIPIO, ");
		queryConsultaDocumentos.append(" RPS.DESC_SERVICO AS DISCRIMINACAO, ");
		queryConsultaDocumentos.append(" RPS.CD_IBGE AS CIDADE_PRESTACAO, ");
		queryConsultaDocumentos.append(" RPS.CIDADE_SERVICO AS NOME_CIDADE_PRESTACAO, ");
		queryConsultaDocumentos.append(" RPS.VL_TOTAL, ");
		queryConsultaDocumentos.append(" RPS.VL_DEDUCAO, ");
		queryConsultaDocumentos.append(" RPS.VL_PIS, ");
		queryConsultaDocumentos.append(" RPS.VL_COFINS, ");
		queryConsultaDocumentos.append(" RPS.VL_INSS, ");
		queryConsultaDocumentos.append(" RPS.VL_IRRF, ");
		queryConsultaDocumentos.append(" RPS.VL_CSLL, ");
		queryConsultaDocumentos.append(" RPS.ISS_RETIDO, ");
		queryConsultaDocumentos.append(" RPS.VL_ISS, ");
		queryConsultaDocumentos.append(" RPS.VL_ISS_RETIDO, ");
		queryConsultaDocumentos.append(" RPS.VL_OUTRAS_RETENCOES, ");
		queryConsultaDocumentos.append(" RPS.BASE_CALCULO, ");
		queryConsultaDocumentos.append(" RPS.ALIQ_ISS, ");
		queryConsultaDocumentos.append(" RPS.VL_DESCONTO_INCONDIC, ");
		queryConsultaDocumentos.append(" RPS.VL_DESCONTO, ");
		queryConsultaDocumentos.append(" RPS.ALIQ_PIS, ");
		queryConsultaDocumentos.append(" RPS.ALIQ_COFINS, ");
		queryConsultaDocumentos.append(" RPS.ALIQ_INSS, ");
		queryConsultaDocumentos.append(" RPS.ALIQ_IR, ");
		queryConsultaDocumentos.append(" RPS.ALIQ_CSLL, ");
		queryConsultaDocumentos.append(" RPS.CNPJ_PRESTADOR, ");
		queryConsultaDocumentos.append(" EMITENTE.CD_EMITENTE, ");
		// The joined EMITENTE columns get _TOMADOR aliases, so they stay apart from the _PRESTADOR
		// aliases used by the issuer query below.
		queryConsultaDocumentos.append(" EMITENTE.CD_INSCRICAO AS CPF_CNPJ_TOMADOR, ");
		queryConsultaDocumentos.append(" EMITENTE.INSC_MUNICIPAL AS INSCRICAO_MUNICIPAL_TOMADOR, ");
		queryConsultaDocumentos.append(" EMITENTE.NM_EMITENTE AS RAZAO_SOCIAL_TOMADOR, ");
		queryConsultaDocumentos.append(" EMITENTE.ENDERECO AS LOGRADOURO_TOMADOR, ");
		queryConsultaDocumentos.append(" EMITENTE.NUMERO AS MUMERO_LOGRADOURO_TOMADOR, ");
		queryConsultaDocumentos.append(" EMITENTE.COMPLEMENTO AS COMPLEMENTO_LOGRADOURO_TOMADOR, ");
		queryConsultaDocumentos.append(" EMITENTE.BAIRRO AS BAIRRO_LOGRADOURO_TOMADOR, ");
		queryConsultaDocumentos.append(" EMITENTE.CD_MUNICIPIO_IBGE AS CIDADE_TOMADOR, ");
		queryConsultaDocumentos.append(" EMITENTE.CD_ESTADO AS UF_LOGRADOURO_TOMADOR, ");
		queryConsultaDocumentos.append(" EMITENTE.CEP AS CEP_LOGRADOURO_TOMADOR, ");
		queryConsultaDocumentos.append(" EMITENTE.TELEFONE AS TELEFONE_TOMADOR, ");
		queryConsultaDocumentos.append(" EMITENTE.EMAIL AS EMAIL_TOMADOR, ");
		queryConsultaDocumentos.append(" RPS.CIVIL_CD_OBRA AS CODIGO_OBRA, ");
		queryConsultaDocumentos.append(" RPS.CIVIL_ART AS ART "); 
		queryConsultaDocumentos.append(" FROM ");
		queryConsultaDocumentos.append(" RPS_TMP AS RPS, "); 
		queryConsultaDocumentos.append(" EMITENTE ");
		
		// populateMapEmitentes reads these aliases by label, so renaming one here, including the
		// MUMERO_ spelling, needs the same change there.
		queryConsultaEmitentes = new StringBuffer();
		queryConsultaEmitentes.append(" SELECT ");
		queryConsultaEmitentes.append(" EMITENTE.CD_EMITENTE AS CD_PRESTADOR, ");
		queryConsultaEmitentes.append(" EMITENTE.OPTANTE_SIMPLES_NACIONAL, ");
		queryConsultaEmitentes.append(" EMITENTE.CD_INSCRICAO AS CNPJ_PRESTADOR, "); 																		
		queryConsultaEmitentes.append(" EMITENTE.NM_EMITENTE AS RAZAO_SOCIAL_PRESTADOR, ");
		queryConsultaEmitentes.append(" EMITENTE.INSC_MUNICIPAL AS INSCRICAO_MUNICIPAL_PRESTADOR, ");
		queryConsultaEmitentes.append(" EMITENTE.ENDERECO AS LOGRADOURO_PRESTADOR, ");
		queryConsultaEmitentes.append(" EMITENTE.NUMERO AS MUMERO_LOGRADOURO_PRESTADOR, ");
		queryConsultaEmitentes.append(" EMITENTE.COMPLEMENTO AS COMPLEMENTO_LOGRADOURO_PRESTADOR, ");
		queryConsultaEmitentes.append(" EMITENTE.BAIRRO AS BAIRRO_LOGRADOURO_PRESTADOR, ");
		queryConsultaEmitentes.append(" EMITENTE.CD_ESTADO AS UF_LOGRADOURO_PRESTADOR, ");
		queryConsultaEmitentes.append(" EMITENTE.CEP AS CEP_LOGRADOURO_PRESTADOR, ");
		queryConsultaEmitentes.append(" EMITENTE.CD_MUNICIPIO_IBGE AS CIDADE_PRESTADOR, ");
		queryConsultaEmitentes.append(" EMITENTE.TELEFONE AS TELEFONE_PRESTADOR, ");
		queryConsultaEmitentes.append(" EMITENTE.EMAIL AS EMAIL_PRESTADOR ");
		queryConsultaEmitentes.append(" FROM EMITENTE ");
		// getEmitente appends " AND ..." straight onto this text, so it must keep ending in a
		// WHERE clause.
		queryConsultaEmitentes.append(" WHERE EMITENTE.TIPO_EMITENTE = 0 "); 
	}
	
	private static CwUtil instance;
	
	private CwUtil() {}
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static CwUtil getInstance() {
		if (instance == null)
			instance = new CwUtil();
		return instance;
	}
	
	public String getQueryConsultaDocumentos() {
		return queryConsultaDocumentos.toString();
	}
	
	/**
	 * Reads rows still flagged 'N', oldest NUM_SEQ_TMP first. Each one is inserted into EMITENTE
	 * and then flagged 'S'. A failure of the outer query is logged and ends the run. Rows whose
	 * insert fails keep 'N' and are picked up again on the next call.
	 */
	public void atualizaTabelaEmitentes() {
	
		Connection conn = null;
		Statement stm = null;
		ResultSet rs = null;
		
		// Selects more columns than the insert copies. CD_EMITENTE, CD_EMITENTE_EXTERNO,
		// FLG_IMPORTADO and NUM_SEQ_TMP are read but not written to EMITENTE.
		String queryConsulta = "SELECT TIPO_PESSOA, CD_INSCRICAO, NM_EMITENTE, INSC_MUNICIPAL, INSC_ESTADUAL, " +
								"ENDERECO, NUMERO, BAIRRO, COMPLEMENTO, CIDADE, CD_ESTADO, CEP, EMAIL, SITE, " +
								"CD_SITUACAO, TIPO_EMITENTE, OBSERVACOES, CD_EMPRESA, CD_EMITENTE, " +
								"CD_EMITENTE_EXTERNO, REGIME_TRIB, RETEM_ISS, VL_MIN_SERV, PAIS, DESTINO_SERVICO, " +
								"SERVICO_MUNICIPAL, TIPO_ENDERECO, CD_MUNICIPIO_IBGE, ALIQ_ISS_RETIDO, TELEFONE, " +
								"OPTANTE_SIMPLES_NACIONAL, CAMPO_LIVRE_STRING_1, CAMPO_LIVRE_STRING_2, CAMPO_LIVRE_STRING_3, "+ 
								"FLG_IMPORTADO, NUM_SEQ_TMP FROM EMITENTE_TMP WHERE FLG_IMPORTADO = 'N' ORDER BY NUM_SEQ_TMP";
		try {

			conn = getConnection();
			stm = conn.createStatement();
			
			rs = stm.executeQuery(queryConsulta);
			// The result set stays open while the insert and update statements run on the same
			// connection.
			while(rs.next()) {
				try {
					this.inserirRegistrosTabelaEmitente(conn, rs);
				} catch (SQLException e) {
					// Skipping here leaves the flag at 'N'. inserirRegistrosTabelaEmitente has
					// already logged the error.
					continue;
				}
				// getInt returns 0 for SQL NULL. A row with NUM_SEQ_TMP 42 is inserted first, and
				// then only the row where NUM_SEQ_TMP = 42 gets the 'S' flag.
				Integer id = rs.getInt("NUM_SEQ_TMP");
				this.atualizaFlagImportado(conn, id);
			}
			
		} catch (SQLException e) {
			log.error("Erro ao executar consulta dos emitentes na tabela EMITENTE_TMP.", e);
			return;
		} finally {
			// The connection and the plain Statement were opened here, so all of them are closed
			// here. No PreparedStatement belongs to this method.
			getInstance().fechar(conn, stm, null, rs);
		}
	}
	
	/**
	 * Binds the 32 placeholders in the same order as the column list, each one read by label from
	 * the current EMITENTE_TMP row. CD_EMITENTE is left out of the column list. getInt and
	 * getDouble return 0 for SQL NULL, so NULL numeric source columns are written as 0, not NULL.
	 */
	private void inserirRegistrosTabelaEmitente(Connection conn, ResultSet rs) throws SQLException {
		
		String queryInsertTabelaEmitente = "INSERT INTO EMITENTE("+
											"TIPO_PESSOA, CD_INSCRICAO, NM_EMITENTE, INSC_MUNICIPAL, INSC_ESTADUAL, "+
											"ENDERECO, NUMERO, BAIRRO, COMPLEMENTO, CIDADE, CD_ESTADO, CEP, EMAIL, SITE, "+
											"CD_SITUACAO, TIPO_EMITENTE, OBSERVACOES, CD_EMPRESA, "+
											"REGIME_TRIB, RETEM_ISS, VL_MIN_SERV, PAIS, DESTINO_SERVICO, "+
											"SERVICO_MUNICIPAL, TIPO_ENDERECO, CD_MUNICIPIO_IBGE, ALIQ_ISS_RETIDO, "+
											"TELEFONE, OPTANTE_SIMPLES_NACIONAL, CAMPO_LIVRE_STRING_1, CAMPO_LIVRE_STRING_2, "+
											"CAMPO_LIVRE_STRING_3) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	
		PreparedStatement pstm = null;
		
		try {
			
			// The statement is prepared again for each row and closed in finally.
			pstm = conn.prepareStatement(queryInsertTabelaEmitente);
			pstm.setInt(1, rs.getInt("TIPO_PESSOA"));
			pstm.setString(2, rs.getString("CD_INSCRICAO"));
			pstm.setString(3, rs.getString("NM_EMITENTE"));
			pstm.setString(4, rs.getString("INSC_MUNICIPAL"));
			pstm.setString(5, rs.getString("INSC_ESTADUAL"));
			pstm.setString(6, rs.getString("ENDERECO"));
			pstm.setString(7, rs.getString("NUMERO"));
			pstm.setString(8, rs.getString("BAIRRO"));
			pstm.setString(9, rs.getString("COMPLEMENTO"));
			pstm.setString(10, rs.getString("CIDADE"));
			pstm.setString(11, rs.getString("CD_ESTADO"));
			pstm.setString(12, rs.getString("CEP"));
			pstm.setString(13, rs.getString("EMAIL"));
			pstm.setString(14, rs.getString("SITE"));
			pstm.setInt(15, rs.getInt("CD_SITUACAO"));
			pstm.setInt(16, rs.getInt("TIPO_EMITENTE"));
			pstm.setString(17, rs.getString("OBSERVACOES"));
			pstm.setInt(18, rs.getInt("CD_EMPRESA"));
			pstm.setInt(19, rs.getInt("REGIME_TRIB"));
			pstm.setInt(20, rs.getInt("RETEM_ISS"));
			pstm.setDouble(21, rs.getDouble("VL_MIN_SERV"));
			pstm.setString(22, rs.getString("PAIS"));
			pstm.setInt(23, rs.getInt("DESTINO_SERVICO"));
			pstm.setString(24, rs.getString("SERVICO_MUNICIPAL"));
			pstm.setString(25, rs.getString("TIPO_ENDERECO"));
			pstm.setInt(26, rs.getInt("CD_MUNICIPIO_IBGE")); 
			pstm.setDouble(27, rs.getDouble("ALIQ_ISS_RETIDO"));
			pstm.setString(28, rs.getString("TELEFONE"));
			pstm.setInt(29, rs.getInt("OPTANTE_SIMPLES_NACIONAL"));
			pstm.setString(30, rs.getString("CAMPO_LIVRE_STRING_1"));
			pstm.setString(31, rs.getString("CAMPO_LIVRE_STRING_2"));
			pstm.setString(32, rs.getString("CAMPO_LIVRE_STRING_3"));
			
			pstm.executeUpdate();
			
		} catch (SQLException e) {
			// Logs the row's key and name, then rethrows so atualizaTabelaEmitentes skips flagging
			// this row.
			log.error("Erro ao inserir o emitente " + rs.getString("CD_INSCRICAO") + " - " + rs.getString("NM_EMITENTE"), e);
			throw e;
		} finally {
			// Closes only the statement. The connection belongs to the caller and is still needed
			// for the remaining rows.
			getInstance().fechar(null, null, pstm, null);
		}
	}
	
	/**
	 * Sets FLG_IMPORTADO to 'S' for one NUM_SEQ_TMP. A failure is logged and swallowed. The row
	 * then sits in EMITENTE with its flag still 'N', so the next atualizaTabelaEmitentes run
	 * selects it again.
	 */
	private void atualizaFlagImportado(Connection conn, Integer id) {
		
		PreparedStatement prepareStatement = null;
		
		String queryUpdateFlagImportado = "UPDATE EMITENTE_TMP SET FLG_IMPORTADO = 'S' WHERE NUM_SEQ_TMP = ?";
		
		try {
			
			prepareStatement = conn.prepareStatement(queryUpdateFlagImportado);
			prepareStatement.setInt(1, id);
			prepareStatement.executeUpdate();
			
		} catch (SQLException e) {
			log.error("Erro ao executar atualizar FLG_IMPORTADO na tabela EMITENTE_TMP para o NUM_SEQ_TMP = " + id, e);
			return;
		} finally {
			getInstance().fechar(null, null, prepareStatement, null);
		}
		
		
	}
	
	/**
	 * Loads every issuer with TIPO_EMITENTE = 0 into the cache. It adds or replaces entries but
	 * never clears the map, so issuers deleted from the table stay cached. On a query failure it
	 * logs and leaves the map unchanged.
	 */
	public void getEmitentes() {
		
		Connection conn = null;
		Statement stm = null;
		ResultSet rs = null;
		
		try {
			
			conn = getConnection();
			stm = conn.createStatement();
			rs = stm.executeQuery(queryConsultaEmitentes.toString());
			
			populateMapEmitentes(rs);
			
		} catch (SQLException e) {
			log.error("Erro ao executar consulta dos emitentes !", e);
			return;
		} finally {
			getInstance().fechar(conn, stm, null, rs);
		}
	}
	
	/**
	 * Stays true until a call to getEmitentes or getEmitente has put at least one row into the
	 * map.
	 */
	public boolean isEmitentesEmpty() {
		return this.emitentes.isEmpty();
	}
	
	/**
	 * Returns the cached map for this CD_INSCRICAO, or queries that single issuer on a miss. A
	 * value that isn't found is not cached, so every lookup of an unknown value queries again. The
	 * method returns null when nothing is found or the query fails. For example, the first call
	 * with some value queries and stores the row, and later calls with it are served from the map.
	 */
	public Map<String, Object> getEmitente(String cnpj) {
		
		Map<String, Object> emitente = this.emitentes.get(cnpj);
		
		if (emitente == null) {
			
			Connection conn = null;
			PreparedStatement pstm = null;
			ResultSet rs = null;
			
			try {
				
				conn = getConnection();
				// The appended AND clause works only because the base text ends with its WHERE
				// TIPO_EMITENTE = 0 filter.
				pstm = conn.prepareStatement(queryConsultaEmitentes.toString() + " AND EMITENTE.CD_INSCRICAO = ? ");
				pstm.setString(1, cnpj);
				rs = pstm.executeQuery();
				
				populateMapEmitentes(rs);
				
				// The row is read back from the map because populateMapEmitentes has already
				// consumed the result set. This returns null unless the CD_INSCRICAO string the
				// database returns equals the argument exactly.
				emitente = this.emitentes.get(cnpj);
				
			} catch (SQLException e) {
				log.error("Erro ao executar consulta dos emitentes !", e);
			} finally {
				getInstance().fechar(conn, null, pstm, rs);
			}
		} 
		return emitente;
	}
	
	/**
	 * Turns each row into a map keyed by the issuer query's aliases. CD_PRESTADOR,
	 * OPTANTE_SIMPLES_NACIONAL and CIDADE_PRESTADOR are stored as Integer, with 0 for SQL NULL,
	 * and the rest as String. Rows are stored under their CNPJ_PRESTADOR value.
	 */
	private void populateMapEmitentes(ResultSet rs) throws SQLException  {
		while(rs.next()) {
			
			Map<String, Object> emitente = new HashMap<String, Object>();
			
			emitente.put("CD_PRESTADOR", rs.getInt("CD_PRESTADOR"));
			emitente.put("OPTANTE_SIMPLES_NACIONAL", rs.getInt("OPTANTE_SIMPLES_NACIONAL"));
			emitente.put("CNPJ_PRESTADOR", rs.getString("CNPJ_PRESTADOR"));
			emitente.put("RAZAO_SOCIAL_PRESTADOR", rs.getString("RAZAO_SOCIAL_PRESTADOR"));
			emitente.put("INSCRICAO_MUNICIPAL_PRESTADOR", rs.getString("INSCRICAO_MUNICIPAL_PRESTADOR"));
			emitente.put("LOGRADOURO_PRESTADOR", rs.getString("LOGRADOURO_PRESTADOR"));
			emitente.put("MUMERO_LOGRADOURO_PRESTADOR", rs.getString("MUMERO_LOGRADOURO_PRESTADOR"));
			emitente.put("COMPLEMENTO_LOGRADOURO_PRESTADOR", rs.getString("COMPLEMENTO_LOGRADOURO_PRESTADOR"));
			emitente.put("BAIRRO_LOGRADOURO_PRESTADOR", rs.getString("BAIRRO_LOGRADOURO_PRESTADOR"));
			emitente.put("UF_LOGRADOURO_PRESTADOR", rs.getString("UF_LOGRADOURO_PRESTADOR"));
			emitente.put("CEP_LOGRADOURO_PRESTADOR", rs.getString("CEP_LOGRADOURO_PRESTADOR"));
			emitente.put("CIDADE_PRESTADOR", rs.getInt("CIDADE_PRESTADOR"));
			emitente.put("TELEFONE_PRESTADOR", rs.getString("TELEFONE_PRESTADOR"));
			emitente.put("EMAIL_PRESTADOR", rs.getString("EMAIL_PRESTADOR"));
			
			this.emitentes.put((String) emitente.get("CNPJ_PRESTADOR"), emitente);
			
		}
	}
	
	/**
	 * Re-reads conversorLayoutCW.properties on every call and loads it through the system class
	 * loader. It then loads the driver class named by class.forname and opens a new connection
	 * from jdbc.url, jdbc.user and jdbc.password. The caller owns the connection and must close
	 * it. If reading the file, loading the driver or connecting fails, it logs the error and
	 * returns null.
	 */
	public Connection getConnection() {
		
		try {
			
			Properties conversorLayoutCW = new Properties();
			
			conversorLayoutCW.load(
					ClassLoader.getSystemResourceAsStream("conversorLayoutCW.properties"));
			
			Class.forName(conversorLayoutCW.getProperty("class.forname"));
			
			String url = conversorLayoutCW.getProperty("jdbc.url");
			
			String user = conversorLayoutCW.getProperty("jdbc.user");
			String pass = conversorLayoutCW.getProperty("jdbc.password");
			
			return DriverManager.getConnection(url, user, pass);
			
		} catch (IOException e) {
			log.error("Erro ao obter dados do properties 'conversorLayoutCW.properties'", e);
		} catch (ClassNotFoundException e) {
			log.error("Erro ao carregar driver JDBC", e);  
	    } catch (SQLException e) {  
	        log.error("Erro ao criar conexão com o banco de dados", e);  
	    }
		
		return null;
	}
	
	/**
	 * Closes the result set, then the Statement, then the PreparedStatement, then the connection,
	 * skipping any null argument. Each close has its own try, so one failure doesn't stop the
	 * rest. Failures are logged only at debug level.
	 */
	public void fechar(Connection conn, Statement stm, PreparedStatement pstm, ResultSet rs) {
		
		try {  
            if (rs != null) {  
                rs.close();  
            }  
        } catch (SQLException e) {  
            log.debug(e);  
        }  
  
        try {  
            if (stm != null) {  
                stm.close();  
            }  
        } catch (SQLException e) {  
            log.debug(e);  
        }  
  
        try {  
            if (pstm != null) {  
                pstm.close();  
            }  
        } catch (SQLException e) {  
            log.debug(e);  
        } 
        
        try {
        	if (conn != null) {
        		conn.close();
        	}
        } catch (SQLException e) {
        	log.debug(e);
        }
	}
}
