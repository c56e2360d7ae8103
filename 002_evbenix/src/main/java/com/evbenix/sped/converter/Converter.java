/*
 * Brings a database up to a version by running SQL scripts from the classpath, and lets each
 * subclass name the version it targets so a base version can be tested against it. The deprecated
 * convert gets a JDBC connection and a driver name from VersionManager. When the base is older
 * than 1.2.38, it runs that version's script for the driver line by line and then closes the
 * connection. compare orders dotted numeric version strings part by part.
 */
package com.evbenix.sped.converter;

import com.evbenix.sped.util.VersionManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.sql.Connection;
import java.sql.Statement;

import org.apache.log4j.Logger;

/**
 * Classe base p/ conversao da base de dados
 *         conforme a versao.
 * 
 */
public abstract class Converter {
	private static final Logger LOGGER = Logger.getLogger(Converter.class);

	/**
	 * 
	 * @param baseVersion
	 *            Versao da base de dados (Que deverá ser verificada)
	 * @throws Exception
	 */
	@Deprecated
	public void convert(String baseVersion) throws Exception {
		Connection connection = VersionManager.getJDBCConnection();
		if (connection != null) {
			String driverName = VersionManager.getDatabaseName();
			System.out.println("Database " + driverName);
			// Runs only when VersionManager.compare ranks 1.2.38 above the base version; otherwise
			// no script is run.
			if (VersionManager.compare("1.2.38", baseVersion) > 0) {
				String scriptName = "conversores/" + "1.2.38/conversor_" + driverName + ".sql";
				InputStream scriptIs = getClass().getClassLoader().getResourceAsStream(scriptName);
				if (scriptIs != null) {
					// Scripts are decoded as ISO-8859-1 whatever the platform default is.
					Reader reader = new InputStreamReader(scriptIs, Charset.forName("ISO-8859-1"));
					BufferedReader bufferedReader = new BufferedReader(reader);
					try {
						Statement statement = connection.createStatement();
						String line;
						while ((line = bufferedReader.readLine()) != null) {
							// Each remaining line is sent as one statement. The -- check uses the
							// untrimmed line, so only comments starting at the first column are
							// skipped.
							if (line.trim().isEmpty() || (line.startsWith("--"))) {
								continue;
							}
							try {
								boolean execute = statement.execute(line);
								LOGGER.info("Executando " + line + ": " + execute);
							} catch (Exception e) {
								// A failing statement is logged, and the loop goes on with the
								// next line.
								LOGGER.error("Erro: " + e.getMessage(), e);
							}
						}
						statement.close();
					} finally {
						connection.close();
					}
				}
			}
		} else {
			throw new NullPointerException("Sem conexao para realizar conversao");
		}
	}

	protected abstract String getVersao();

	/**
	 * True when this converter's version is at or above the base; false for a null base.
	 */
	public boolean canUpdate(String baseVersion) throws Exception {
		return (baseVersion != null) && (VersionManager.compare(getVersao(), baseVersion) >= 0);
	}

	/**
	 * True when this converter's version is at or below the base, by the local compare.
	 */
	public boolean isAvaliable(String baseVersion) throws Exception {
		return (baseVersion != null) && (compare(getVersao(), baseVersion) <= 0);
	}

	/**
	 * Compares parts as integers, so 1.10 ranks above 1.9. For example, 1.2.38 against 1.2.4
	 * returns 1 at the third part, and 1.2.3 against 1.2 returns 1 because v2 runs out. 1.2
	 * against 1.2.3 returns 0, since only v1's parts are walked. A non-numeric part throws
	 * NumberFormatException.
	 */
	public static int compare(String version01, String version02) {
		String[] v1 = version01.split("\\.");
		String[] v2 = version02.split("\\.");
		for (int x = 0; x < v1.length; x++) {
			String n1 = v1[x];
			if ((v2.length - 1) < x) {
				return 1;
			}
			String n2 = v2[x];
			if (Integer.parseInt(n1) > Integer.parseInt(n2)) {
				return 1;
			} else if (Integer.parseInt(n1) < Integer.parseInt(n2)) {
				return -1;
			}
		}
		return 0;
	}
}
