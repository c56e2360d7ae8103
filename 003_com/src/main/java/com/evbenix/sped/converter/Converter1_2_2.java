/*
 * Runs the parent step, then sets defaults for six properties in a properties file and runs two
 * database statements in a single transaction. Property errors propagate out of convert, while
 * statement errors are logged and rolled back.
 */
package com.evbenix.sped.converter;

import com.evbenix.sped.util.VersionManager;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.Properties;

import org.apache.log4j.Logger;

import unnamed.StringDecoder;

public class Converter1_2_2 extends Converter1_2_1 {
	
	private static Logger logger = Logger.getLogger(Converter1_2_2.class);

	@Override
	public void convert(String version) throws Exception {
		super.convert(version);

		// Properties are migrated before the database statements, so an exception here means the
		// statements never run.
		this.migrateDatabase();
		Converter1_2_2.migratePersistedDocuments();
	}

	private void migrateDatabase()
			throws FileNotFoundException, IOException {
		Properties props = new Properties();
		props.load(new FileInputStream(StringDecoder.decode("")));

		// Each flag is true when its key is absent or its value is empty; all six flags are read
		// before any setProperty call.
		boolean insCP = props.getProperty(StringDecoder.decode("")) == null
				|| props.getProperty(StringDecoder.decode(""))
						.isEmpty();

		boolean insLBLC = props
				.getProperty(StringDecoder.decode("")) == null
				|| props.getProperty(StringDecoder.decode(""))
						.isEmpty();
		boolean insDBKV = props
				.getProperty(StringDecoder.decode("")) == null
				|| props.getProperty(StringDecoder.decode(""))
						.isEmpty();
		boolean insCT = props.getProperty(StringDecoder.decode("")) == null
				|| props.getProperty(StringDecoder.decode(""))
						.isEmpty();
		boolean insT = props.getProperty(StringDecoder.decode("")) == null
				|| props.getProperty(StringDecoder.decode(""))
						.isEmpty();

		boolean insBKE = props.getProperty(
				StringDecoder.decode("")) == null
				|| props.getProperty(StringDecoder.decode(""))
						.isEmpty();

		// Only flagged keys get their decoded default; existing non-empty values are kept.
		if (insCP) {
			props.setProperty(
					StringDecoder.decode(""),
					StringDecoder.decode(""));
		}

		if (insLBLC) {
			props.setProperty(
					StringDecoder.decode(""),
					StringDecoder.decode(""));
		}

		if (insDBKV) {
			props.setProperty(StringDecoder.decode(""),
					StringDecoder.decode(""));
		}

		if (insCT) {
			props.setProperty(StringDecoder.decode(""),
					StringDecoder.decode(""));
		}

		if (insT) {
			props.setProperty(StringDecoder.decode(""),
					StringDecoder.decode(""));
		}

		if (insBKE) {
			props.setProperty(
					StringDecoder.decode(""),
					StringDecoder.decode(""));
		}

		// The file is written back even when no flag was set.
		props.store(new FileOutputStream(StringDecoder.decode("")),
				StringDecoder.decode(""));
	}

	private static void migratePersistedDocuments() throws Exception {
		Connection con = null;
		Statement stm = null;

		try {
			con = VersionManager.getJDBCConnection();

			stm = con.createStatement();
			// Autocommit is off so both statements below commit or roll back together.
			con.setAutoCommit(false);

			try {
				stm = con.createStatement();

				stm = con.prepareStatement(StringDecoder.decode(""));
				((PreparedStatement) stm).execute();

				stm = con.prepareStatement(StringDecoder.decode(""));
				((PreparedStatement) stm).execute();

				con.commit();
			} catch (Exception e) {
				logger.error(e.getMessage(), e);

				// Rolls back both statements if either one failed; the error is logged and not
				// rethrown.
				con.rollback();
			}

			stm.close();
		} finally {
			// Closes the statement and the connection whether or not the block above threw.
			if (stm != null)
				stm.close();

			if (con != null)
				con.close();
		}
	}

	/**
	 * Returns this step's decoded version string.
	 */
	@Override
	protected String getVersao() {
		return StringDecoder.decode("");
	}

}
