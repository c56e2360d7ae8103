/*
 * Runs Liquibase against the application database, using the master changelog on the classpath. It
 * can apply a plain update, write the update or rollback SQL to a file, or roll the database back.
 * isLiquibaseExecution has to run first: it scans the program arguments and stores the command and
 * the tag=value rollback target in static fields, which executeLiquibase and the rollback methods
 * then read. Each operation builds a new Liquibase over a connection taken from VersionManager.
 * getDatabase and update end the JVM when they fail, while the other operations print the stack
 * trace and return.
 */
package com.evbenix.sped.converter;

import com.evbenix.sped.util.VersionManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;

import liquibase.Contexts;
import liquibase.Liquibase;
import liquibase.database.Database;
import liquibase.database.DatabaseFactory;
import liquibase.database.jvm.JdbcConnection;
import liquibase.exception.LiquibaseException;
import liquibase.resource.ClassLoaderResourceAccessor;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

public class LiquibaseManager {
	
	private static final String LIQUIBASE_DB_CHANGELOG_MASTER_XML = "liquibase/db.changelog-master.xml";
	
	/**
	 * Parametro de inicialização passado via comando java
	 * 
	 */
	public static final String COMMAND_ROLLBACK_TO_FILE = "rollback-to-file";
	public static final String COMMAND_ROLLBACK_TO_DATABASE = "rollback-to-database";
	public static final String COMMAND_UPDATE_TO_FILE = "update-to-file";

	/**
	 * Tag alvo do rollback
	 */
	private static String tag; 
	
	private static String command; 
	
	private static Logger LOGGER = Logger.getLogger(LiquibaseManager.class);
	
	/**
	 * Ignores args and dispatches on the command stored by isLiquibaseExecution; if no command was
	 * detected, it does nothing.
	 */
	public static void executeLiquibase(String[] args) {
		if (COMMAND_ROLLBACK_TO_FILE.equals(command)) { 
			rollbackToFile();
		} else if (COMMAND_ROLLBACK_TO_DATABASE.equals(command)) { 
			rollbackToDatabase();
		} else if (COMMAND_UPDATE_TO_FILE.equals(command)) { 
			updateToFile();
		}		
	}
	
	public static boolean isLiquibaseExecution(String[] args) {
		boolean execute = false;
		for (String arg : args) {
			if (COMMAND_ROLLBACK_TO_FILE.equals(arg) 
					|| COMMAND_ROLLBACK_TO_DATABASE.equals(arg)
					|| COMMAND_UPDATE_TO_FILE.equals(arg)) { 
				LOGGER.info("Detectado parametro de execucao do Liquibase: " + arg);
				// When several command arguments are given, the last one wins, because command is
				// overwritten each time.
				command = arg;
				execute = true;
			} else if (arg.startsWith("tag")) { // tag=<valor>
				// The text after the first = becomes the tag, so tag=a=b gives a. A bare tag or
				// tag= throws ArrayIndexOutOfBoundsException, because split leaves only one
				// element.
				tag = arg.split("=")[1];
				LOGGER.info("Detectado parametro TAG de execucao do Liquibase: " + tag);
			}
		}
		return execute;
	}

	public static void updateToFile() {
		try {
			LOGGER.info("Iniciando updateToFile");
			PrintWriter writer = getFileWriter("update.sql");
			Liquibase liquibase = new Liquibase(LIQUIBASE_DB_CHANGELOG_MASTER_XML, 
					new ClassLoaderResourceAccessor(), getDatabase());
			
			// Writes the SQL that the update would run into update.sql, with an empty contexts
			// string, instead of applying it to the database.
			liquibase.update("", writer);
			writer.flush();
			writer.close();
			
			LOGGER.info("updateToFile finalizado");
			
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}

	public static void rollbackToFile() {
		try {
			
			LOGGER.info("Iniciando rollbackToFile");
			
			PrintWriter writer = LiquibaseManager.getFileWriter("rollback.sql");
			
			Liquibase liquibase = new Liquibase(LIQUIBASE_DB_CHANGELOG_MASTER_XML, 
					new ClassLoaderResourceAccessor(), getDatabase());
			
			// Writes the SQL that rolls back to the stored tag into rollback.sql; the tag stays
			// null when no tag argument was seen.
			liquibase.rollback(tag, "", writer);
			writer.flush();
			writer.close();
			
			LOGGER.info("rollbackToFile finalizado");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static PrintWriter getFileWriter(String fileName) throws IOException,
			FileNotFoundException {
		File file = new File(fileName);
		// Any earlier file of that name in the working directory is deleted, so each run starts
		// with an empty file.
		FileUtils.deleteQuietly(file);
		file.createNewFile();
		return new PrintWriter(file);
	}
	
	public static void rollbackToDatabase() {
		try {
			LOGGER.info("Iniciando rollbackToDatabase");
			Liquibase liquibase = new Liquibase(LIQUIBASE_DB_CHANGELOG_MASTER_XML, 
					new ClassLoaderResourceAccessor(), getDatabase());
			
			// Unlike rollbackToFile, this applies the rollback to the database directly.
			liquibase.rollback(tag, "");
			LOGGER.info("rollbackToDatabase finalizado");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void update() {
		try {
			Liquibase liquibase = new Liquibase(LIQUIBASE_DB_CHANGELOG_MASTER_XML, 
					new ClassLoaderResourceAccessor(), getDatabase());
			liquibase.update((Contexts)null);
		} catch (LiquibaseException e) {
			e.printStackTrace();
			// Exits with status 0 even though the update failed.
			System.exit(0);
		}
	}
	
	private static Database getDatabase() {
		Database database = null;
		try {
			database = DatabaseFactory.getInstance().findCorrectDatabaseImplementation(
					new JdbcConnection(VersionManager.getJDBCConnection()));
		} catch (Exception e) {
			e.printStackTrace();
			// Ends the JVM, so callers never receive a null Database.
			System.exit(0);
		}
		return database;
	}
}
