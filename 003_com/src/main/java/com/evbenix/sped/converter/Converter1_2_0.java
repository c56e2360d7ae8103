/*
 * Adds one more upgrade step on top of Converter1_1_0. convert runs the whole inherited chain,
 * then fills entries in the properties file, then executes one SQL statement in a transaction.
 * Here migrateDatabase edits the properties file, while migratePersistedDocuments runs the SQL.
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

public class Converter1_2_0 extends Converter1_1_0 {
	
	/**
	 * A separate logger, so messages from this class's private methods are logged under
	 * Converter1_2_0.
	 */
	private static Logger logger = Logger.getLogger(Converter1_2_0.class);
	
	@Override
	public void convert(String path) throws Exception {
		
		// super.convert already runs all of Converter1_1_0's steps, including its private methods
		// of the same names. Private methods are not overridden, so the two methods below are
		// separate and run after those steps.
		super.convert(path);

		migrateDatabase();
		
		migratePersistedDocuments();
	}

	@Override
	protected String getVersao() {
		
		return StringDecoder.decode("");
	}

	/**
	 * Uses the same fill-if-missing scheme as the parent. Every flag comes from the file as
	 * loaded, and a key is set only when it is absent or empty. Unlike the parent, the
	 * login-related flag here fills an empty key instead of clearing a filled one. The setProperty
	 * calls run in a different order from the checks, which has no effect because all flags are
	 * fixed first.
	 */
	private void migrateDatabase() throws FileNotFoundException, IOException {
		
		Properties props = new Properties();
		
		props.load(new FileInputStream(StringDecoder.decode("")));
		
		boolean alterarBanco, alterarLoginFacebook, alterarUrlSarah, alterarUrlDropbox, alterarUrlComunicador, adicionaraUrlCodigo, adicionaraUrlToken, adicionaPastaServidor, adicionaPastaCliente;
		
		boolean adicionaClientId;
		
		alterarBanco = ((props.getProperty(StringDecoder.decode("")) == null) || (props.getProperty(StringDecoder.decode("")).isEmpty()));
		
		alterarLoginFacebook = ((props.getProperty(StringDecoder.decode("")) == null) || (props.getProperty(StringDecoder.decode("")).isEmpty()));
		
		alterarUrlSarah = ((props.getProperty(StringDecoder.decode("")) == null) || (props.getProperty(StringDecoder.decode("")).isEmpty()));
		
		alterarUrlDropbox = ((props.getProperty(StringDecoder.decode("")) == null) || (props.getProperty(StringDecoder.decode("")).isEmpty()));
		
		alterarUrlComunicador = ((props.getProperty(StringDecoder.decode("")) == null) || (props.getProperty(StringDecoder.decode("")).isEmpty()));
		
		adicionaraUrlCodigo = ((props.getProperty(StringDecoder.decode("")) == null) || (props.getProperty(StringDecoder.decode("")).isEmpty()));
		
		adicionaraUrlToken = ((props.getProperty(StringDecoder.decode("")) == null) || (props.getProperty(StringDecoder.decode("")).isEmpty()));
		
		adicionaPastaServidor = ((props.getProperty(StringDecoder.decode("")) == null) || (props.getProperty(StringDecoder.decode("")).isEmpty()));
		
		adicionaPastaCliente = ((props.getProperty(StringDecoder.decode("")) == null) || (props.getProperty(StringDecoder.decode("")).isEmpty()));
		
		adicionaClientId = ((props.getProperty(StringDecoder.decode("")) == null) || (props.getProperty(StringDecoder.decode("")).isEmpty()));
		
		if (alterarBanco) {
		
			props.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
		}
		
		if (alterarLoginFacebook) {
			
			props.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
		}
		
		if (adicionaPastaServidor) {
			
			props.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
		}
		
		if (adicionaPastaCliente) {
			
			props.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
		}
		
		if (adicionaClientId) {
			
			props.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
		}
		
		if (alterarUrlSarah) {
			
			props.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
		}
		
		if (alterarUrlDropbox) {
			
			props.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
		}
		
		if (adicionaraUrlCodigo) {
			
			props.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
		}
		
		if (adicionaraUrlToken) {
			
			props.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
		}
		
		if (alterarUrlComunicador) {
			
			props.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
		}
		
		props.store(new FileOutputStream(StringDecoder.decode("")), StringDecoder.decode(""));
	}
	
    @SuppressWarnings("resource")
	private static void migratePersistedDocuments() throws Exception {
    	
    	Connection connection = null;
    	
    	Statement statement = null;
        
        try {
        	
        	connection = VersionManager.getJDBCConnection();
            
        	connection.setAutoCommit(false);
        	
            statement = connection.createStatement();
            
            PreparedStatement preparedStatement = connection.prepareStatement(StringDecoder.decode(""));
            
            statement = preparedStatement;
            
            preparedStatement.execute();
            
            statement.close();
            
            connection.commit();
        }
        catch (Throwable e) {
       	
        	logger.error(e.getMessage(), e);
        }
        finally {
    		
    		if (statement != null) {
    			
    			statement.close();
    		}
    		
    		if (connection != null) {
    			
    			connection.close();
    		}
        }
    }
}
