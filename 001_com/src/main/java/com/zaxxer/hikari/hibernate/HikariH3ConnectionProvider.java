/*
 * Supplies Hibernate 3 with connections from a HikariCP pool. configure must run before any
 * connection is requested. It rewrites the passed properties in place, turning a numeric isolation
 * level into its constant name and adding a connection test query if none is set, then builds the
 * pool from them. Before configure, getConnection returns null, and close shuts the pool down.
 */
package com.zaxxer.hikari.hibernate;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.hibernate.connection.ConnectionProvider;

/**
 * 
 * Conection Provider for HikariCP
 * HikariCP doesn't support old Isolation names
 * Processing fixes here.
 * 
 *
 */
public class HikariH3ConnectionProvider implements ConnectionProvider {

	private final static Logger LOGGER = Logger.getLogger(HikariH3ConnectionProvider.class);

	private static final String PROP_CONNECTION_ISOLATION = "hibernate.connection.isolation";
	
	private static final String PROP_CONNECTION_TEST_QUERY = "hibernate.hikari.connectionTestQuery";
	
	private HikariDataSource hds;

	public HikariH3ConnectionProvider() {
	}

	public void configure(Properties props) {
		LOGGER.debug("Configuring HikariCP");

		// Both rewrites must happen before loadConfiguration reads props, or the pool would see
		// the raw values. They change the caller's own Properties object.
		handleIsolation(props);
		
		handleTestQuery(props);

		HikariConfig hcfg = HikariConfigurationUtil.loadConfiguration(props);
		hds = new HikariDataSource(hcfg);

		LOGGER.debug("HikariCP Configured");
		
	}

	/**
	 * Turns a numeric JDBC isolation level into its constant name. Unknown numbers are left as
	 * they are. A non-numeric value throws NumberFormatException.
	 */
	private void handleIsolation(Properties props) {
		if (props.containsKey(PROP_CONNECTION_ISOLATION)) {
			Integer isolation = Integer.parseInt(props.getProperty(PROP_CONNECTION_ISOLATION));
			if (isolation != null) {
				// For example, "2" equals Connection.TRANSACTION_READ_COMMITTED and becomes
				// "TRANSACTION_READ_COMMITTED".
				switch (isolation) {
					case Connection.TRANSACTION_NONE:
						props.setProperty(PROP_CONNECTION_ISOLATION, "TRANSACTION_NONE");
						break;
					case Connection.TRANSACTION_READ_COMMITTED:
						props.setProperty(PROP_CONNECTION_ISOLATION, "TRANSACTION_READ_COMMITTED");
						break;
					case Connection.TRANSACTION_READ_UNCOMMITTED:
						props.setProperty(PROP_CONNECTION_ISOLATION, "TRANSACTION_READ_UNCOMMITTED");
						break;
					case Connection.TRANSACTION_REPEATABLE_READ:
						props.setProperty(PROP_CONNECTION_ISOLATION, "TRANSACTION_REPEATABLE_READ");
						break;
					case Connection.TRANSACTION_SERIALIZABLE:
						props.setProperty(PROP_CONNECTION_ISOLATION, "TRANSACTION_SERIALIZABLE");
						break;
				}
			}
		}
	}
	
	// Sets a default connection test query matching the configured dialect
	private void handleTestQuery(Properties props){
		if(!props.containsKey(PROP_CONNECTION_TEST_QUERY)){
			String dialect = props.getProperty("hibernate.dialect");
			// The match ignores case, so a dialect such as org.hibernate.dialect.Oracle10gDialect
			// gets the DUAL form, and a missing dialect falls through to SELECT 1.
			if (dialect != null && dialect.toLowerCase().contains("oracle")){
				props.setProperty(PROP_CONNECTION_TEST_QUERY, "SELECT 1 FROM DUAL");
			}else{
				props.setProperty(PROP_CONNECTION_TEST_QUERY, "SELECT 1");
			}
		}
	}
	

	public Connection getConnection() throws SQLException {
		Connection conn = null;
		if (hds != null) {
			conn = hds.getConnection();
		}
		return conn;
	}

	public void closeConnection(Connection conn) throws SQLException {
		// Closing a pooled Hikari connection hands it back to the pool rather than closing the
		// physical link.
		conn.close();
	}

	public boolean supportsAggressiveRelease() {
		return false;
	}

	public void close() {
		if (hds != null) {
			hds.close();
		}
	}

}
