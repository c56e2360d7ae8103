/*
 * Writes the result of an NFSe back into an RPS table once the document is authorized or
 * cancelled. retornar resolves the document's Lote and reads the matching imported RPS row from
 * the CwUtil query into a map keyed by RPS column names. It then adds the provider code, lot
 * number, NFSe number and protocol. Finally it chooses UPDATE or INSERT by counting existing rows
 * with the same provider, RPS number and series. All four database steps share one connection from
 * CwUtil, and SQL errors inside the helpers are logged rather than rethrown.
 */
package com.evbenix.nfse.retorno;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.CwUtil;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.retorno.RetornoDocumento;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class RetornoDocumentoDBCwNFSe extends RetornoDocumento { 
	
	private static final Logger log = Logger.getLogger( RetornoDocumentoDBCwNFSe.class );
	
	
	/**
	 * sendEmail is forwarded unchanged, and null is passed as the base class's second argument.
	 */
	public RetornoDocumentoDBCwNFSe( IDocumento documento, boolean sendEmail ) {
		super( documento, null, sendEmail );
	}
	
	@Override
	protected void retornar()
	{
		// The cast requires the document given to the constructor to be an NFSe; any other
		// IDocumento fails here with ClassCastException.
		NFSe nfse = (NFSe)this.getDocumento();
		// Only AUTORIZADA and CANCELADO are written back; any other status returns without
		// touching the database.
		if ( nfse.getStatus() == DocumentoStatus.AUTORIZADA || nfse.getStatus() == DocumentoStatus.CANCELADO )
		{
			// The lot is found by the document's chave, and its number fills both NR_LOTE and
			// NRO_LOTE_INTEGRACAO below.
			Lote<IDocumento> lote = AbstractDAOFactory.getFactory().getLoteDAO().getLoteByDocumento( nfse.getChave() );
	
			Connection conn = CwUtil.getInstance().getConnection();
			
			// An empty map means no imported RPS row matched, or the query failed before reading
			// one; either way nothing is written.
			Map<String, Object> documentoRPS = getDocumentoRPS( conn, nfse.getNumeroDocumento(), nfse.getSerie() );
			
			if ( !documentoRPS.isEmpty() )
			{
				// The provider code comes from the emitente lookup keyed by the row's
				// CNPJ_PRESTADOR, not from the RPS query.
				Map<String, Object> emitente = CwUtil.getInstance().getEmitente( (String)documentoRPS.get("CNPJ_PRESTADOR") );
				
				// These five keys bring the map to 40 entries, one per bound parameter. The
				// writers cast NR_LOTE, NRO_LOTE_INTEGRACAO and CD_PRESTADOR to Integer, NR_NFEM
				// to Long and PROTOCOLO to String, so the values put here must box to those types.
				documentoRPS.put( "CD_PRESTADOR", emitente.get("CD_PRESTADOR") );
				documentoRPS.put( "NR_LOTE", lote.getNumber() );
				documentoRPS.put( "NRO_LOTE_INTEGRACAO", lote.getNumber() );
				documentoRPS.put( "NR_NFEM", nfse.getNumeroNFSe() );
				documentoRPS.put( "PROTOCOLO", nfse.getProtocoloEnvio() );
				
				// isUpdate also returns false on a SQL error, so a failed check falls through to
				// an insert.
				if ( isUpdate( conn, documentoRPS ) )
					atualizarRegistro( conn, documentoRPS );
				else 
					inserirRegistro( conn, documentoRPS );
			}
			
		}
	}
	
	
	/**
	 * Appends a filter on RPS number and series to the CwUtil consultation query and copies the
	 * first row into a map keyed by RPS column names. Only imported rows (FLG_IMPORTADO = 'S')
	 * qualify. When no row matches, the returned map is empty.
	 */
	private Map<String, Object> getDocumentoRPS( Connection conn, long numeroRPS, String serie )
	{
		Map<String, Object> documento = new HashMap<String, Object>();
		PreparedStatement pstm = null;
		ResultSet rs = null;
		
		try 
		{
			String query = CwUtil.getInstance().getQueryConsultaDocumentos();
			// This clause uses the RPS and EMITENTE aliases and starts its own WHERE. The base
			// query must therefore define both aliases and carry no WHERE of its own.
			String where =  " WHERE RPS.FLG_IMPORTADO = 'S' AND EMITENTE.CD_INSCRICAO = RPS.CD_TOMADOR AND RPS.NR_RPS = ? AND RPS.SERIE = ? ";
			// With several matches, ascending NUM_SEQ_TMP makes the copied row the one with the
			// lowest sequence.
			String orderBy = " ORDER BY RPS.NUM_SEQ_TMP "; 

			pstm = conn.prepareStatement( query+where+orderBy );
			
			// numeroRPS is bound as a long, but NUMERO_RPS is read back with getInt, so NR_RPS
			// holds an Integer as isUpdate and the writers expect.
			pstm.setLong(1, numeroRPS );
			pstm.setString(2, serie );
			
			rs = pstm.executeQuery();
			
			if ( rs.next() )
			{
				// Source columns are renamed to RPS table names: CD_EMITENTE becomes CD_TOMADOR,
				// NUMERO_RPS becomes NR_RPS and SERIE_RPS becomes SERIE.
				documento.put( "CD_TOMADOR", rs.getInt("CD_EMITENTE") );
				documento.put( "NR_RPS", rs.getInt("NUMERO_RPS") );
				documento.put( "SERIE", rs.getString("SERIE_RPS" ) );
				// OPERACAO "I", TIPO "1", STATUS 2 and INCENTIVADOR_CULTURAL 2 are constants, set
				// the same for every row regardless of the source data.
				documento.put( "OPERACAO", "I" );
				documento.put( "TIPO", "1" );
				// getDate returns null for SQL NULL, and both writers call getTime on this value,
				// so DATA_EMISSAO must be filled in the source.
				documento.put( "DT_EMISSAO", rs.getDate("DATA_EMISSAO") );
				documento.put( "DESC_SERVICO", rs.getString("DISCRIMINACAO") );
				documento.put( "CD_SERVICO", rs.getString("ITEM_LISTA_SERVICO"));
				documento.put( "CIDADE_SERVICO", rs.getString("NOME_CIDADE_PRESTACAO")  );  
				// Read with getLong so the value boxes to Long, matching the writers' setLong
				// cast.
				documento.put( "CD_IBGE", rs.getLong("CIDADE_PRESTACAO")  );
				// Stamped with the time of this lookup rather than taken from the source row.
				documento.put( "DT_ALTERACAO", new Date() );
				documento.put( "ISS_RETIDO", rs.getInt("ISS_RETIDO") );  
				documento.put( "STATUS", 2 );
				documento.put( "CNPJ_PRESTADOR", rs.getString("CNPJ_PRESTADOR") );
				documento.put( "NAT_OPERACAO", rs.getString("NATUREZA_OPERACAO") );
				
				documento.put("INCENTIVADOR_CULTURAL", 2 );
				// getDouble yields 0.0 for SQL NULL, so a missing amount or rate is written as
				// zero instead of failing the writers' Double casts.
				documento.put("VL_TOTAL", rs.getDouble("VL_TOTAL") );
				documento.put("VL_DEDUCAO", rs.getDouble("VL_DEDUCAO") );
				documento.put("ALIQ_ISS", rs.getDouble("ALIQ_ISS") );
				documento.put("VL_ISS", rs.getDouble("VL_ISS") );
				documento.put("VL_IRRF", rs.getDouble("VL_IRRF") );
				documento.put("VL_INSS", rs.getDouble("VL_INSS") );
				documento.put("VL_PIS", rs.getDouble("VL_PIS") );
				documento.put("VL_COFINS", rs.getDouble("VL_COFINS") );
				documento.put("VL_CSLL", rs.getDouble("VL_CSLL") );
				documento.put("VL_DESCONTO", rs.getDouble("VL_DESCONTO") );
				documento.put("VL_DESCONTO_INCONDIC", rs.getDouble("VL_DESCONTO_INCONDIC") );
				documento.put("VL_OUTRAS_RETENCOES", rs.getDouble("VL_OUTRAS_RETENCOES") );
				documento.put("VL_ISS_RETIDO", rs.getDouble("VL_ISS_RETIDO") );
				documento.put("BASE_CALCULO", rs.getDouble("BASE_CALCULO") );
				documento.put("ALIQ_PIS", rs.getDouble("ALIQ_PIS") );
				documento.put("ALIQ_COFINS", rs.getDouble("ALIQ_COFINS") );
				documento.put("ALIQ_INSS", rs.getDouble("ALIQ_INSS") );
				documento.put("ALIQ_IR", rs.getDouble("ALIQ_IR") );
				documento.put("ALIQ_CSLL", rs.getDouble("ALIQ_CSLL") );
			}
		}
		catch (SQLException e) 
		{
			// Logged and not rethrown; any entries put before the failure are still returned.
			log.error("Erro ao consultar documento RPS.",e);
		}
		finally
		{
			// Runs on every path, handing the statement and result set to CwUtil.fechar; the
			// connection is not passed, so the caller's later steps can still use it.
			CwUtil.getInstance().fechar( null, null, pstm, rs );
		}
		
		return documento;
	}

	
	/**
	 * Counts RPS rows with the same CD_PRESTADOR, NR_RPS and SERIE, the key the UPDATE's WHERE
	 * uses. A count of 1 returns true and 0 returns false, as do a SQL error or a missing count
	 * row.
	 */
	private boolean isUpdate( Connection conn, Map<String, Object> documentoRPS ) {
		PreparedStatement pstm = null;
		ResultSet rs = null;
		
		try 
		{
			String query = "SELECT COUNT(*) AS QTDE FROM RPS WHERE CD_PRESTADOR = ? AND NR_RPS = ? AND SERIE = ?";
			
			pstm = conn.prepareStatement( query );
			// A null here fails on unboxing with NullPointerException before the query runs,
			// outside the SQLException catch.
			pstm.setInt( 1, (Integer)documentoRPS.get("CD_PRESTADOR") );
			pstm.setInt( 2, (Integer)documentoRPS.get("NR_RPS") );
			pstm.setString( 3, (String)documentoRPS.get("SERIE") );
			
			rs = pstm.executeQuery();
			
			if ( rs.next() )
			{
				int qtde = rs.getInt("QTDE");
				if ( qtde > 0 )
					return true;
			}
		}
		catch (SQLException e) 
		{
			log.error("Erro ao atualizar registro na tabela RPS padrão CW",e);
		}
		finally
		{
			CwUtil.getInstance().fechar( null, null, pstm, rs );
		}

		return false;
	}

	
	/**
	 * Inserts one RPS row, binding 40 columns in the order the column list names them.
	 * CD_PRESTADOR, NR_RPS and SERIE come last, in positions 38 to 40, the same slots the UPDATE
	 * uses for its WHERE.
	 */
	private void inserirRegistro( Connection conn, Map<String, Object> documentoRPS ) {
		PreparedStatement pstm = null;
		
		try 
		{
			StringBuffer sbQuery = new StringBuffer();

			sbQuery.append(" INSERT INTO RPS ");
			sbQuery.append(" (NR_LOTE, OPERACAO, TIPO, DT_EMISSAO, CD_TOMADOR, DESC_SERVICO, CD_SERVICO, CIDADE_SERVICO, VL_TOTAL, VL_DEDUCAO, "); 
			sbQuery.append(" ALIQ_ISS, VL_ISS, ISS_RETIDO, VL_IRRF, VL_INSS, VL_PIS, VL_COFINS, VL_CSLL, DT_ALTERACAO, STATUS, VL_DESCONTO, "); 
			sbQuery.append(" NR_NFEM, VL_DESCONTO_INCONDIC, VL_OUTRAS_RETENCOES, PROTOCOLO, VL_ISS_RETIDO, NAT_OPERACAO, CD_IBGE, INCENTIVADOR_CULTURAL, BASE_CALCULO, "); 
			sbQuery.append(" CNPJ_PRESTADOR, ALIQ_PIS, ALIQ_COFINS, ALIQ_INSS, ALIQ_IR, ALIQ_CSLL, NRO_LOTE_INTEGRACAO, CD_PRESTADOR, NR_RPS, SERIE) ");
		    // 40 placeholders, one per listed column; adding a column needs a name above, a ? here
		    // and a matching setter below.
		    sbQuery.append(" VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			
			pstm = conn.prepareStatement( sbQuery.toString() );
			pstm.setInt( 1, (Integer)documentoRPS.get("NR_LOTE") );
			pstm.setString( 2, (String)documentoRPS.get("OPERACAO") );
			pstm.setString( 3, (String)documentoRPS.get("TIPO") );
			// java.util.Date is turned into java.sql.Date through getTime; a null here throws
			// NullPointerException, which is not a SQLException and escapes the catch.
			pstm.setDate( 4, new java.sql.Date( ( (Date)documentoRPS.get("DT_EMISSAO") ).getTime() ) );
			pstm.setInt( 5, (Integer)documentoRPS.get("CD_TOMADOR") );
			pstm.setString( 6, (String)documentoRPS.get("DESC_SERVICO") );
			pstm.setString( 7, (String)documentoRPS.get("CD_SERVICO") );
			pstm.setString( 8, (String)documentoRPS.get("CIDADE_SERVICO") );
			pstm.setDouble( 9, (Double)documentoRPS.get("VL_TOTAL") );
			pstm.setDouble( 10, (Double)documentoRPS.get("VL_DEDUCAO") );
			pstm.setDouble( 11, (Double)documentoRPS.get("ALIQ_ISS") );
			pstm.setDouble( 12, (Double)documentoRPS.get("VL_ISS") );
			pstm.setInt( 13, (Integer)documentoRPS.get("ISS_RETIDO") );
			pstm.setDouble( 14, (Double)documentoRPS.get("VL_IRRF") );
			pstm.setDouble( 15, (Double)documentoRPS.get("VL_INSS") );
			pstm.setDouble( 16, (Double)documentoRPS.get("VL_PIS") );
			pstm.setDouble( 17, (Double)documentoRPS.get("VL_COFINS") );
			pstm.setDouble( 18, (Double)documentoRPS.get("VL_CSLL") );
			pstm.setDate( 19, new java.sql.Date( ( (Date)documentoRPS.get("DT_ALTERACAO") ).getTime() ) );
			pstm.setInt( 20, (Integer)documentoRPS.get("STATUS") );
			pstm.setDouble( 21, (Double)documentoRPS.get("VL_DESCONTO") );
			pstm.setLong( 22, (Long)documentoRPS.get("NR_NFEM") );
			pstm.setDouble( 23, (Double)documentoRPS.get("VL_DESCONTO_INCONDIC") );
			pstm.setDouble( 24, (Double)documentoRPS.get("VL_OUTRAS_RETENCOES") );
			pstm.setString( 25, (String)documentoRPS.get("PROTOCOLO") );
			pstm.setDouble( 26, (Double)documentoRPS.get("VL_ISS_RETIDO") );
			pstm.setString( 27, (String)documentoRPS.get("NAT_OPERACAO") );
			pstm.setLong( 28, (Long)documentoRPS.get("CD_IBGE") );
			pstm.setInt( 29, (Integer)documentoRPS.get("INCENTIVADOR_CULTURAL") );
			pstm.setDouble( 30, (Double)documentoRPS.get("BASE_CALCULO") );
			pstm.setString( 31, (String)documentoRPS.get("CNPJ_PRESTADOR") );
			pstm.setDouble( 32, (Double)documentoRPS.get("ALIQ_PIS") );
			pstm.setDouble( 33, (Double)documentoRPS.get("ALIQ_COFINS") );
			pstm.setDouble( 34, (Double)documentoRPS.get("ALIQ_INSS") );
			pstm.setDouble( 35, (Double)documentoRPS.get("ALIQ_IR") );
			pstm.setDouble( 36, (Double)documentoRPS.get("ALIQ_CSLL") );
			pstm.setInt( 37, (Integer)documentoRPS.get("NRO_LOTE_INTEGRACAO") );
			pstm.setInt( 38, (Integer)documentoRPS.get("CD_PRESTADOR") );
			pstm.setInt( 39, (Integer)documentoRPS.get("NR_RPS") );
			pstm.setString( 40, (String)documentoRPS.get("SERIE") );
			

			// The affected row count is not checked; a SQL failure is only logged.
			pstm.executeUpdate();
		} 
		catch (SQLException e) 
		{
			log.error("Erro ao atualizar registro na tabela RPS padrão CW",e);
		}
		finally 
		{
			CwUtil.getInstance().fechar( null, null, pstm, null );
		}
	}
	
	
	/**
	 * Overwrites the 37 non-key columns of the RPS row matched by CD_PRESTADOR, NR_RPS and SERIE
	 * with the map's values.
	 */
	private void atualizarRegistro( Connection conn, Map<String, Object> documentoRPS )
	{
		PreparedStatement pstm = null;

		try 
		{
			StringBuffer sbQuery = new StringBuffer();
			sbQuery.append(" UPDATE RPS SET");
			sbQuery.append(" NR_LOTE = ?, "); 
			sbQuery.append(" OPERACAO = ?, ");
			sbQuery.append(" TIPO = ?, ");
			sbQuery.append(" DT_EMISSAO = ?, ");
			sbQuery.append(" CD_TOMADOR = ?, ");
			sbQuery.append(" DESC_SERVICO = ?, ");
			sbQuery.append(" CD_SERVICO = ?, ");
			sbQuery.append(" CIDADE_SERVICO = ?, ");
			sbQuery.append(" VL_TOTAL = ?, ");
			sbQuery.append(" VL_DEDUCAO = ?, ");
			sbQuery.append(" ALIQ_ISS = ?, ");
			sbQuery.append(" VL_ISS = ?, ");
			sbQuery.append(" ISS_RETIDO = ?, ");
			sbQuery.append(" VL_IRRF = ?, ");
			sbQuery.append(" VL_INSS = ?, ");
			sbQuery.append(" VL_PIS = ?, ");
			sbQuery.append(" VL_COFINS = ?, ");
			sbQuery.append(" VL_CSLL = ?, ");
			sbQuery.append(" DT_ALTERACAO = ?, ");
			sbQuery.append(" STATUS = ?, ");
			sbQuery.append(" VL_DESCONTO = ?, ");
			sbQuery.append(" NR_NFEM = ?, ");
			sbQuery.append(" VL_DESCONTO_INCONDIC = ?, ");
			sbQuery.append(" VL_OUTRAS_RETENCOES = ?, ");
			sbQuery.append(" PROTOCOLO = ?, ");
			sbQuery.append(" VL_ISS_RETIDO = ?, ");
			sbQuery.append(" NAT_OPERACAO = ?, ");
			sbQuery.append(" CD_IBGE = ?, ");
			sbQuery.append(" INCENTIVADOR_CULTURAL = ?, ");
			sbQuery.append(" BASE_CALCULO = ?, ");
			sbQuery.append(" CNPJ_PRESTADOR = ?, ");
			sbQuery.append(" ALIQ_PIS = ?, ");
			sbQuery.append(" ALIQ_COFINS = ?, ");
			sbQuery.append(" ALIQ_INSS = ?, ");
			sbQuery.append(" ALIQ_IR = ?, ");
			sbQuery.append(" ALIQ_CSLL = ?, ");
			// The last SET item has no trailing comma because WHERE follows directly; positions 1
			// to 37 are SET values in this order.
			sbQuery.append(" NRO_LOTE_INTEGRACAO = ? ");
			sbQuery.append(" WHERE CD_PRESTADOR = ? AND NR_RPS = ? AND SERIE = ? ");
		   
			pstm = conn.prepareStatement( sbQuery.toString() );
			
			// Bindings 1 to 40 match inserirRegistro one for one, so the same map feeds both
			// statements; change the two lists together.
			pstm.setInt( 1, (Integer)documentoRPS.get("NR_LOTE") );
			pstm.setString( 2, (String)documentoRPS.get("OPERACAO") );
			pstm.setString( 3, (String)documentoRPS.get("TIPO") );
			pstm.setDate( 4, new java.sql.Date( ( (Date)documentoRPS.get("DT_EMISSAO") ).getTime() ) );
			pstm.setInt( 5, (Integer)documentoRPS.get("CD_TOMADOR") );
			pstm.setString( 6, (String)documentoRPS.get("DESC_SERVICO") );
			pstm.setString( 7, (String)documentoRPS.get("CD_SERVICO") );
			pstm.setString( 8, (String)documentoRPS.get("CIDADE_SERVICO") );
			pstm.setDouble( 9, (Double)documentoRPS.get("VL_TOTAL") );
			pstm.setDouble( 10, (Double)documentoRPS.get("VL_DEDUCAO") );
			pstm.setDouble( 11, (Double)documentoRPS.get("ALIQ_ISS") );
			pstm.setDouble( 12, (Double)documentoRPS.get("VL_ISS") );
			pstm.setInt( 13, (Integer)documentoRPS.get("ISS_RETIDO") );
			pstm.setDouble( 14, (Double)documentoRPS.get("VL_IRRF") );
			pstm.setDouble( 15, (Double)documentoRPS.get("VL_INSS") );
			pstm.setDouble( 16, (Double)documentoRPS.get("VL_PIS") );
			pstm.setDouble( 17, (Double)documentoRPS.get("VL_COFINS") );
			pstm.setDouble( 18, (Double)documentoRPS.get("VL_CSLL") );
			pstm.setDate( 19, new java.sql.Date( ( (Date)documentoRPS.get("DT_ALTERACAO") ).getTime() ) );
			pstm.setInt( 20, (Integer)documentoRPS.get("STATUS") );
			pstm.setDouble( 21, (Double)documentoRPS.get("VL_DESCONTO") );
			pstm.setLong( 22, (Long)documentoRPS.get("NR_NFEM") );
			pstm.setDouble( 23, (Double)documentoRPS.get("VL_DESCONTO_INCONDIC") );
			pstm.setDouble( 24, (Double)documentoRPS.get("VL_OUTRAS_RETENCOES") );
			pstm.setString( 25, (String)documentoRPS.get("PROTOCOLO") );
			pstm.setDouble( 26, (Double)documentoRPS.get("VL_ISS_RETIDO") );
			pstm.setString( 27, (String)documentoRPS.get("NAT_OPERACAO") );
			pstm.setLong( 28, (Long)documentoRPS.get("CD_IBGE") );
			pstm.setInt( 29, (Integer)documentoRPS.get("INCENTIVADOR_CULTURAL") );
			pstm.setDouble( 30, (Double)documentoRPS.get("BASE_CALCULO") );
			pstm.setString( 31, (String)documentoRPS.get("CNPJ_PRESTADOR") );
			pstm.setDouble( 32, (Double)documentoRPS.get("ALIQ_PIS") );
			pstm.setDouble( 33, (Double)documentoRPS.get("ALIQ_COFINS") );
			pstm.setDouble( 34, (Double)documentoRPS.get("ALIQ_INSS") );
			pstm.setDouble( 35, (Double)documentoRPS.get("ALIQ_IR") );
			pstm.setDouble( 36, (Double)documentoRPS.get("ALIQ_CSLL") );
			pstm.setInt( 37, (Integer)documentoRPS.get("NRO_LOTE_INTEGRACAO") );
			pstm.setInt( 38, (Integer)documentoRPS.get("CD_PRESTADOR") );
			pstm.setInt( 39, (Integer)documentoRPS.get("NR_RPS") );
			pstm.setString( 40, (String)documentoRPS.get("SERIE") );
			

			// If the row disappeared after isUpdate ran, this updates zero rows and nothing is
			// inserted in its place.
			pstm.executeUpdate();
		} 
		catch (SQLException e) 
		{
			log.error("Erro ao atualizar registro na tabela RPS padrão CW",e);
		}
		finally 
		{
			CwUtil.getInstance().fechar( null, null, pstm, null );
		}
	}  
	
}
