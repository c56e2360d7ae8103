/*
 * Upgrades an installation to the version this class reports, after the inherited conversion has
 * run. convert calls the superclass first, then fills entries in the properties file, then marks
 * entity classes in the persistence document, then migrates the database over a JDBC connection
 * from VersionManager. The properties and persistence steps write their file back only after their
 * own checks. The database step inserts rows for each company, using one savepoint per company,
 * and then runs five more statements that each commit on their own; failures inside its body are
 * logged rather than thrown.
 */
package com.evbenix.sped.converter;

import com.evbenix.sped.model.CodigoRotina;
import com.evbenix.sped.util.VersionManager;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Savepoint;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

import unnamed.StringDecoder;

public class Converter1_1_0 extends Converter1_0_1 {
	
	/**
	 * Overrides the parent's version string with the value decoded here.
	 */
	@Override
	protected String getVersao() {
		
		return StringDecoder.decode("");
	}

	/**
	 * Private and static, so this class's methods log under this class name even when
	 * Converter1_2_0, which has its own logger, runs them through super.convert.
	 */
	private static Logger logger = Logger.getLogger(Converter1_1_0.class);

	/**
	 * Loads the properties, decides for each key whether to touch it, then applies the changes and
	 * writes the whole set back with store. Most keys are written only when absent or empty, so
	 * values already set survive, and a second run leaves those keys alone.
	 */
	private void updatePropertiesFile() throws FileNotFoundException, IOException {
		
		Properties props = new Properties();
		
		props.load(new FileInputStream(StringDecoder.decode("")));
		
		boolean alterarBanco, alterarLoginFacebook, alterarUrlSarah, alterarUrlDropbox, alterarUrlComunicador, adicionaraUrlCodigo, adicionaraUrlToken, adicionarUltimaPropriedade;
		
		// All flags are computed before any setProperty call, so each decision reflects the file
		// as it was read, not edits made earlier in this method.
		alterarBanco = ((props.getProperty(StringDecoder.decode("")) == null) || (props.getProperty(StringDecoder.decode("")).isEmpty()));
		
		// this entry is reset when it is already filled
		alterarLoginFacebook = ((props.getProperty(StringDecoder.decode("")) != null) && (!props.getProperty(StringDecoder.decode("")).isEmpty()));
		
		alterarUrlSarah = ((props.getProperty(StringDecoder.decode("")) == null) || (props.getProperty(StringDecoder.decode("")).isEmpty()));
		
		alterarUrlDropbox = ((props.getProperty(StringDecoder.decode("")) == null) || (props.getProperty(StringDecoder.decode("")).isEmpty()));
		
		alterarUrlComunicador = ((props.getProperty(StringDecoder.decode("")) == null) || (props.getProperty(StringDecoder.decode("")).isEmpty()));
		
		adicionaraUrlCodigo = ((props.getProperty(StringDecoder.decode("")) == null) || (props.getProperty(StringDecoder.decode("")).isEmpty()));
		
		adicionaraUrlToken = ((props.getProperty(StringDecoder.decode("")) == null) || (props.getProperty(StringDecoder.decode("")).isEmpty()));
		
		adicionarUltimaPropriedade = ((props.getProperty(StringDecoder.decode("")) == null) || (props.getProperty(StringDecoder.decode("")).isEmpty()));
		
		if (alterarBanco) {
		
			props.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
		}
		
		// Removing and then setting an empty string leaves the key present but empty; on a later
		// run the check above sees it as empty and leaves it alone.
		if (alterarLoginFacebook) {
			
			props.remove(StringDecoder.decode(""));
			
			props.setProperty(StringDecoder.decode(""), "");
		}
		
		if (alterarUrlSarah) {
			
			props.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
		}
		
		if (alterarUrlDropbox) {
			
			props.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
		}
		
		if (alterarUrlComunicador) {
			
			props.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
		}
		
		if (adicionaraUrlCodigo) {
			
			props.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
		}
		
		if (adicionaraUrlToken) {
			
			props.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
		}
		
		if (adicionarUltimaPropriedade) {
			
			props.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
		}
		
		// store writes the contents of the in-memory Properties, so keys not handled here are
		// kept, but the original file's comments and key order are not.
		props.store(new FileOutputStream(StringDecoder.decode("")), StringDecoder.decode(""));
	}
	
    @SuppressWarnings("resource")
	private static void migrateDatabase() throws Exception {
    	
    	Connection connection = null;
    	
    	Statement stmt = null;
        
    	PreparedStatement preparedStatement = null;
    	
        try {
        	
        	connection = VersionManager.getJDBCConnection();
            
            stmt = connection.createStatement();
            
            connection.setAutoCommit(false);
            
            List<Integer> codigosEmpresas = new ArrayList<Integer>();
            
            ResultSet queryEmpresas = stmt.executeQuery(StringDecoder.decode(""));
            
            while (queryEmpresas.next()) {
            	
            	codigosEmpresas.add(queryEmpresas.getInt(1));
            }
            	
            // The version number for the next company rises only after all of a company's steps
            // succeed. Example: with companies A and B, A gets 3 and B gets 4; if A fails and is
            // rolled back, B gets 3 instead.
            int codigoVersao = 3;
            
            for (Integer codigoEmpresa : codigosEmpresas) {
            	
            	Savepoint inicioEmpresa = connection.setSavepoint();
            	
            	try {
            		
	            	stmt = connection.createStatement();
	            	
	            	stmt = preparedStatement = connection.prepareStatement(StringDecoder.decode(""));
	            	
	            	preparedStatement.setInt(1, codigoVersao);
	            	
	            	// The second parameter is a decoded prefix followed by the number, so the
	            	// first successful company gets the prefix plus "3".
	            	preparedStatement.setString(2, StringDecoder.decode("").concat(Integer.toString(codigoVersao)));
	            	
	            	preparedStatement.setDate(3, new Date(System.currentTimeMillis()));
	            	
	            	preparedStatement.execute();
	            	
	            	stmt.close();
	            	
	            	stmt = connection.createStatement();
	            	
	            	stmt = preparedStatement = connection.prepareStatement(StringDecoder.decode(""));
	            	
	            	preparedStatement.setInt(1, codigoVersao);
	            	
	            	preparedStatement.setInt(2, codigoEmpresa);
	            	
	            	preparedStatement.setInt(3, 0);
	            	
	            	preparedStatement.execute();
	            	
	            	stmt.close();
	            	
	            	stmt = connection.createStatement();
	            	
	            	stmt = preparedStatement = connection.prepareStatement(StringDecoder.decode(""));
	            	
	            	StringDecoder.decode("");
	            	
	            	// Executes once for each CodigoRotina constant, reusing one prepared
	            	// statement. Parameters 3 to 5 get the same value, chosen by
	            	// CodigoRotina.isServer, and parameter 6 ties each row to this company's
	            	// version number.
	            	for (CodigoRotina codigoRotina : CodigoRotina.values()) {
	            		
	            		preparedStatement.setInt(1, codigoRotina.getCodigo());
	            		
	            		preparedStatement.setDate(2, new Date(System.currentTimeMillis()));
	            		
	            		String valor = CodigoRotina.isServer(codigoRotina) ? StringDecoder.decode("") : StringDecoder.decode("");
	            		
	        	    	preparedStatement.setString(3, valor);
	        	    	
	        	    	preparedStatement.setString(4, valor);
	        	    	
	        	    	preparedStatement.setString(5, valor);
	        	    	
	            		preparedStatement.setInt(6, codigoVersao);
	            		
	            		preparedStatement.execute();
	            	}
	            	
	            	stmt.close();
	            	
	            	stmt = connection.createStatement();
	            	
	            	stmt = preparedStatement = connection.prepareStatement(StringDecoder.decode(""));
	            	
	            	preparedStatement.setInt(1, codigoVersao);
	            	
	            	preparedStatement.setInt(2, codigoEmpresa);
	            	
	            	preparedStatement.execute();
	            	
	            	stmt.close();
	            	
	            	codigoVersao++;
		        } catch (Exception e) {
	        		
	        		logger.error(e.getMessage(), e);
	        		
	        		// Rolling back to the savepoint keeps earlier companies' work in the open
	        		// transaction; that work becomes durable only at the commit after the loop.
	        		connection.rollback(inicioEmpresa);
	        	}
        	}
            
            // Commits every company that did not fail. With no companies the loop is skipped, and
            // this commit has nothing to write.
            connection.commit();
            
            // Each of the next four blocks commits on its own, so a plain rollback on failure
            // undoes only that block's statement. The first two log failures at error, the next
            // two only at debug.
            try {
            
	            stmt.close();
	            
	            stmt = connection.createStatement();
	            
	            stmt = preparedStatement = connection.prepareStatement(StringDecoder.decode(""));
	            
	            preparedStatement.execute();
	            
	            connection.commit();
            
            } catch (Exception e) {
	        		
	        		logger.error(e.getMessage(), e);
	        		
	        		connection.rollback();
	        	}
            
            try {
            
	            stmt.close();
	            
	            stmt = connection.createStatement();
	            
	            stmt = preparedStatement = connection.prepareStatement(StringDecoder.decode(""));
	            
	            preparedStatement.execute();
	            
	            connection.commit();
            
            } catch (Exception e) {
	        		
	        		logger.error(e.getMessage(), e);
	        		
	        		connection.rollback();
	        	}
            
            try {
            
	            stmt.close();
	            
	            stmt = connection.createStatement();
	            
	            stmt = preparedStatement = connection.prepareStatement(StringDecoder.decode(""));
	            
	            preparedStatement.execute();
	            
	            connection.commit();
            
            } catch (Exception e) {
	        		
	        		logger.debug(e.getMessage(), e);
	        		
	        		connection.rollback();
	        	}
            
            try {
            
	            stmt.close();
	            
	            stmt = connection.createStatement();
	            
	            stmt = preparedStatement = connection.prepareStatement(StringDecoder.decode(""));
	            
	            preparedStatement.execute();
	            
	            connection.commit();
            
            } catch (Exception e) {
	        		
	        		logger.debug(e.getMessage(), e);
	        		
	        		connection.rollback();
	        	}
            
            stmt.close();
            
            stmt = connection.createStatement();
            
            // This last statement has no try of its own, so a failure here skips the commit and
            // goes to the outer catch.
            stmt = preparedStatement = connection.prepareStatement(StringDecoder.decode(""));
            
            preparedStatement.executeUpdate();
            
            connection.commit();
        }
        catch (Throwable e) {
        	
        	logger.debug(e.getMessage(), e);
        }
        finally {
    		
    		if (stmt != null) {
    			
    			stmt.close();
    		}
    		
    		if (connection != null) {
    			
    			connection.close();
    		}
        }
    }
	
	/**
	 * Loads the persistence document, asks VersionManager to set several entity classes in it, and
	 * saves it only if at least one call reported a change. Using |= instead of || makes every
	 * call run, even after one has returned true. A failed store is logged and not rethrown.
	 */
	private void migratePersistedDocuments() throws ParserConfigurationException, SAXException, IOException, TransformerException {

		boolean alterar = false;
		
		Document document = VersionManager.getPersistenceDocument();
		
		alterar = VersionManager.setEntityClass(document, StringDecoder.decode(""));
		
		alterar |= VersionManager.setEntityClass(document, StringDecoder.decode(""));
		
		alterar |= VersionManager.setEntityClass(document, StringDecoder.decode(""));
		
		alterar |= VersionManager.setEntityClass(document, StringDecoder.decode(""));
		
		alterar |= VersionManager.setEntityClass(document, StringDecoder.decode(""));
		
		alterar |= VersionManager.setEntityClass(document, "");
		
		alterar |= VersionManager.setEntityClass(document, StringDecoder.decode(""));
		
		alterar |= VersionManager.setEntityClass(document, StringDecoder.decode(""));
		
		alterar |= VersionManager.setEntityClass(document, "");
		
		if (alterar) {
			
			try {
				
				VersionManager.storePersistenceDocument(document);
			} catch (Exception e) {
				
				logger.error(e.getMessage(), e);
			}
		}
	}

	/**
	 * The inherited conversion runs first, so this version's changes build on the earlier ones;
	 * then come the properties, the persistence document and the database, in that order.
	 */
	@Override
	public void convert(String path) throws Exception {
		
		super.convert(path);
		
		updatePropertiesFile();
		
		migratePersistedDocuments();
		
		migrateDatabase();
	}
}
