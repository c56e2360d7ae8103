/*
 * Adds a step that runs after the inherited conversion. It walks the rows of a query and
 * GZIP-compresses each row whose bytes do not uncompress, committing all rewrites together.
 */
package com.evbenix.sped.converter;

import com.evbenix.sped.Main;
import com.evbenix.sped.util.GZIP;
import com.evbenix.sped.util.VersionManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.log4j.Logger;

import unnamed.StringDecoder;

public class Converter1_2_15_1 extends Converter1_2_15 {
	
	private static final Logger logger = Logger.getLogger(Converter1_2_15_1.class);

	@Override
	protected String getVersao() {
		return StringDecoder.decode("");
	}

	@Override
	public void convert(String version) throws Exception {
		super.convert(version);
		
		this.initDefaultProperties();
		
		Main.reloadProperties();
	}
	
	private void initDefaultProperties() {
		Connection con = null;
		Statement stm = null;
		
		try {
			con = VersionManager.getJDBCConnection();
			// Autocommit is off so every rewrite lands in one transaction, committed only at the
			// end.
			con.setAutoCommit(false);
			
			stm = con.createStatement();
			
			boolean commit = false;
			
			ResultSet rs = stm.executeQuery(StringDecoder.decode(""));
			
			while (rs.next()) {
				String recType = rs.getString(StringDecoder.decode(""));
				int recID = rs.getInt(StringDecoder.decode(""));
				byte[] xml = rs.getBytes(StringDecoder.decode(""));
				PreparedStatement update = null;
				
				try {
					// Uncompressing serves as a test: if it succeeds, the row is already
					// compressed and is only logged; any exception sends the row to the rewrite
					// below.
					GZIP.uncompress(xml);
					logger.info(StringDecoder.decode("") + recType + StringDecoder.decode("") + recID);
				}catch(Exception e) {
					// data not yet compressed: store it compressed
					try {
						update = con.prepareStatement(StringDecoder.decode(""));
						
						byte[] buf = GZIP.compress(xml);
						
						// The parameters are the compressed bytes, then the row's type and id from
						// the query.
						update.setBytes(1, buf);
						update.setString(2, recType);
						update.setInt(3, recID);
						update.executeUpdate();
					}finally {
						if (update != null) {
							update.close();
						}
					}
					
					logger.info(StringDecoder.decode("") + recType + StringDecoder.decode("") + recID);
					commit = true;
				}
			}
			
			// Commits only if at least one row was rewritten; an exception before this point skips
			// the commit and is only logged.
			if (commit) {
				con.commit();
			}
		}catch(Exception e) {
			logger.error(e.getMessage(), e);
		}finally {
			if (stm != null) {
				try {
					stm.close();
				}catch(SQLException e) {
					logger.error(e.getMessage(), e);
				}
			}
			
			if (con != null) {
				try {
					con.close();
				}catch(SQLException e) {
					logger.error(e.getMessage(), e);
				}
			}
		}
	}
}
