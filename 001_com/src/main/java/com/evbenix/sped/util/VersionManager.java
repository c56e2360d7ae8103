/*
 * Keeps the database schema in step with the kernel version the application ships with, and edits
 * the persistence.xml that also supplies the JDBC settings. checkVersion reads the version stored
 * in PARAMGERAL and the kernel-version attribute of the local MANIFEST.MF, and compares them
 * numerically. When the manifest is newer, it loads a Converter subclass by name for that version,
 * runs it, and then writes the new version back. The remaining static methods read, patch and save
 * the persistence.xml DOM, name the database from the Hibernate dialect, and read binary columns
 * in a database-specific way.
 */
package com.evbenix.sped.util;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.converter.Converter;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Produto;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.jdbc.OracleResultSet;
import oracle.sql.BLOB;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * SPED version control manager class. 
 * 
 **/
public class VersionManager {
	public static final String POSTGRE = "PostgreSQL";
	public static final String SQLSERVER = "SQLServer";
	public static final String ORACLE = "Oracle";
	public static final String MYSQL = "MySQL";
	
	/**
	 * Used by storePersistenceDocument to turn URL-encoded spaces in the resource path back into
	 * real spaces before opening the file.
	 */
	private static final String SPACE = "%20";
	/**
	 * Stands in for a blank version on either side, so compare always gets digits to parse; a
	 * missing database version "0" is older than any manifest version above zero.
	 */
	private static final String NO_VERSION = "0";
	private static final String CONVERTER_CLASSPATH = "com.evbenix.sped.converter.%1s.Converter%2s";		// com.evbenix.sped.converter.[module name].Converter[version]
	private static final String SQL_VERSION_SELECT = "SELECT VERSAO FROM PARAMGERAL";
	private static final String SQL_VERSION_UPDATE = "UPDATE PARAMGERAL SET VERSAO=?";
	private static final String PERSISTENCE_XML = "META-INF/persistence.xml";
	private static final String PERSISTENCE_XPATH = "*//persistence-unit";
	private static final String PERSISTENCE_CLASS = PERSISTENCE_XPATH.concat("/class");
	private static final String PERSISTENCE_CLASS_BY_NAME = PERSISTENCE_CLASS.concat("[.='%1s']");
	private static final String PERSISTENCE_CLASS_SEARCH = PERSISTENCE_XPATH.concat("[class='%1s']");
	private static final String PERSISTENCE_PROPERTIES = PERSISTENCE_XPATH.concat("/properties");
	private static final String PERSISTENCE_PROPERTY = PERSISTENCE_PROPERTIES.concat("/property[@name='%1s']");
	private static final String PERSISTENCE_PROPERTY_VALUE = PERSISTENCE_PROPERTY.concat("/@value");
	private static final String PROPERTY_NAME = "name";
	private static final String PROPERTY_VALUE = "value";
	
	private static final Logger LOGGER = Logger.getLogger(VersionManager.class); 
	/**
	 * Cached by getDatabaseName after the first recognised dialect, then reused for the life of
	 * the class.
	 */
	private static String databaseName;
	
	/**
	 * Filter a list of avaliable versions
	 * 
	 * @param allVersions
	 * @return List<String> 
	 */
	public static List<String> filerAvailableVersions(List<String> allVersions) throws Exception{
		// Asks the converter of the current database version, not of each candidate, whether each
		// listed version is reachable, so the answer depends on where the database stands now;
		// with no converter for that version, the result is an empty list.
		List<String> availableVersions = new ArrayList<String>();
		Class<Converter> converterClass;
		String baseVersion = getBaseVersion();
		
		if(baseVersion == null)
			throw new Exception("Versão base não definida");
		
		converterClass = getConverterClass(baseVersion);
		if(converterClass == null)
			return availableVersions;
		Converter converter = converterClass.newInstance();
		
		for(String version: allVersions){
			if(converter.isAvaliable(version))
				availableVersions.add(version);
		}
			
		return availableVersions;
	}
	
	/**
	 * Avalia se é possivel converter na versao solicitada a partir da base. 
	 * 
	 * @param version
	 * @return
	 * @throws Exception
	 */
	public static boolean isAvailableVersion(String version) throws Exception {
		// Same lookup as filerAvailableVersions, for a single version: false when no converter
		// class exists for the stored base version.
		Class<Converter> converterClass;
		String baseVersion = getBaseVersion();
		
		if(baseVersion == null)
			throw new Exception("Versão base não definida");
		
		converterClass = getConverterClass(baseVersion);
		if(converterClass == null)
			return false;
		Converter converter = converterClass.newInstance();
		
		return converter.isAvaliable(version);
	}
	
	/**
	 * Opens a fresh connection, reads only the first row of PARAMGERAL and returns null when the
	 * table has no rows; every resource is closed in finally, whether the query succeeds or not.
	 */
	public static String getBaseVersion() throws Exception {
		String baseVersion = null;
		Connection connection = null;
		PreparedStatement prepareStatement = null;
		ResultSet resultSet = null;
		
		try {
			connection = getJDBCConnection();
			prepareStatement = connection.prepareStatement(SQL_VERSION_SELECT);
			prepareStatement.execute();
			resultSet = prepareStatement.getResultSet();
			if (resultSet.next()) {
				baseVersion = resultSet.getString(1);
			}
		} catch(Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw e;
		} finally {
			closeResultSet(resultSet);
			closeStatement(prepareStatement);
			closeConnection(connection);
		}
		
		return baseVersion;
	}

	/**
	 * Returns the database version read before any conversion, not the manifest version it may
	 * have been upgraded to. Every checked failure is rethrown unchecked. Example: database "1.2"
	 * and manifest "1.10" compare as 10 > 2, so the 1.10 converter runs.
	 */
	public static String checkVersion() {
		try {
			String dbVersion = StringUtils.defaultIfBlank(getBaseVersion(), NO_VERSION);
			String mfVersion = StringUtils.defaultIfBlank(getManifestVersion(), NO_VERSION);	
	
			if (compare(mfVersion, dbVersion)>0)
				callConverter(dbVersion, mfVersion);
			
			return dbVersion;
		} catch(IOException e) {
			throw new RuntimeException(e);
		} catch(InstantiationException e) {
			throw new RuntimeException(e);
		} catch(IllegalAccessException e) {
			throw new RuntimeException(e);
		}catch(Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The converter is chosen by the target (manifest) version and told the source (database)
	 * version. When no such class exists, PARAMGERAL is left unchanged, so the same check repeats
	 * on the next start.
	 */
	private static void callConverter(String dbVersion, String mfVersion) throws InstantiationException, IllegalAccessException {
		Class<Converter> converterClass = getConverterClass(mfVersion);

		if(converterClass == null)
			return;
	
		Converter converter = converterClass.newInstance();
		
		try {
			if (converter.canUpdate(dbVersion))
				converter.convert(dbVersion);
			else{
				LOGGER.error("Versão não compativel para atualização. Contate o suporte tecnico ["+dbVersion + " para "+mfVersion+"]");
				// Ends the JVM when the converter refuses the upgrade path, so nothing after this
				// line runs in that case.
				System.exit(0);
			}
			
			// Reached only after convert returns normally. Any exception from convert or from this
			// update is logged and rethrown to the caller.
			updateParamGeral(mfVersion);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RuntimeException(e);
		}
	}

	@SuppressWarnings("unchecked")
	private static Class<Converter> getConverterClass(String version) {
		Class<Converter> converterClass = null;
		
		try {
			String productName = Produto.getActiveProduct().getModuleName().toLowerCase();
			// Dots become underscores to form a legal class name, so version "2.1.0" loads
			// com.evbenix.sped.converter.[lowercased module].Converter2_1_0.
			String converterVersion = version.replaceAll("\\.", "_");
			converterClass = (Class<Converter>) Class.forName(String.format(CONVERTER_CLASSPATH, productName, converterVersion));
		} catch(ClassNotFoundException e) {
			// A missing converter is logged at info level and yields null; callers treat null as
			// "no conversion possible" rather than as an error.
			LOGGER.info(String.format("Conversor nao localizado para versao %1s", version), e);
		}
		
		return converterClass;
	}

	private static void updateParamGeral(String mfVersion) throws Exception {
		Connection connection = null;
		PreparedStatement prepareStatement = null;
		
		try {
			connection = getJDBCConnection();
			prepareStatement = connection.prepareStatement(SQL_VERSION_UPDATE);
			prepareStatement.setString(1, mfVersion);
			prepareStatement.executeUpdate();
		} catch(Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw e;
		} finally {
			closeStatement(prepareStatement);
			closeConnection(connection);
		}
	}
	
	/*
	 * Returns the kernel version declared in the local MANIFEST.MF file
	 */
	public static String getManifestVersion() throws IOException {
		
		// Resolved against the process working directory, not the classpath.
		File file = new File("MANIFEST.MF"); // versao no proprio manifest com tag
		InputStream mfStream = new FileInputStream(file);

		// A missing file already makes the FileInputStream constructor throw
		// FileNotFoundException, so the exception reaches the caller from that line.
		if (mfStream!=null && file.exists()){
			Manifest manifest = new Manifest(mfStream);
			Attributes attributes = manifest.getMainAttributes();
			String mfVersion = attributes.getValue("kernel-version");
			
			// A manifest without the kernel-version attribute is fatal here, so checkVersion's "0"
			// default only covers a blank value.
			if (mfVersion == null) {
				throw new RuntimeException("Versao do kernel nao definida no manifesto");
			}
			
			mfStream.close();
			mfVersion = mfVersion.trim();
			
			return mfVersion;
		}else{
			mfStream.close();
			throw new RuntimeException("Cannot find Manifest file");
		}
	}
	
	/*
	 * Compares two versions with the format [digits]  
	 * Version 0.0.12 is newer than 0.0.1
	 * Version 1.2.12 is newer than 1.2.02
	 * Version 2.0.0 is newer than 1.8.99
	 */
	public static int compare(String version1, String version2){
		String[] split1 = version1.split("\\.");
		String[] split2 = version2.split("\\.");

		for (int i=0; i<split1.length; i++) {
			String v1 = split1[i];
			if (split2.length-1<i) //version format e.g.: 2.1.1.0 and 2.1				
				return 1;
			String v2 = split2[i];
			if (Integer.parseInt(v1) > Integer.parseInt(v2))
				return 1;
			else if (Integer.parseInt(v1) < Integer.parseInt(v2))
				return -1;
		}
		
		return 0;
	}
	
	/**
	 * Retorna o objeto Connection do banco de dados
	 * 
	 */
	
	public static Connection getJDBCConnection() throws Exception {
		// Builds a new connection on every call from the four hibernate.connection properties in
		// persistence.xml; the caller owns it and must close it.
		Connection connection = null;
		Document persistence = getPersistenceDocument();
		
		String url = TypeUtils.xpathValue(
				persistence, 
				String.format(PERSISTENCE_PROPERTY_VALUE, 
						"hibernate.connection.url"));
		
		String user = TypeUtils.xpathValue(
				persistence, 
				String.format(PERSISTENCE_PROPERTY_VALUE, 
						"hibernate.connection.username"));
		
		String password = TypeUtils.xpathValue(
				persistence, 
				String.format(PERSISTENCE_PROPERTY_VALUE, 
						"hibernate.connection.password"));
		
		String driver= TypeUtils.xpathValue(
				persistence, 
				String.format(PERSISTENCE_PROPERTY_VALUE, 
						"hibernate.connection.driver_class"));
	
		// Loads the driver class named in persistence.xml so DriverManager can find it before
		// connecting.
		Class.forName(driver);
		connection = DriverManager.getConnection(url, user, password);
		
		return connection;
	}
	
	/**
	 * Busca o persistence.xml dentro da aplicação
	 * 
	 */
	
	public static Document getPersistenceDocument() throws SAXException, IOException, ParserConfigurationException {
		// Read from the classpath on every call, so edits saved by storePersistenceDocument show
		// up on the next read.
		InputStream is = VersionManager.class.getClassLoader().getResourceAsStream(PERSISTENCE_XML);
		Document doc = XMLUtils.parse(is);
		is.close();
		return doc;
	}
	/**
	 * Grava um objeto Document que representa 
	 * as alteracoes do persistence.xml em 
	 * um arquivo fisico dentro da aplicação
	 * 
	 */
	public static void storePersistenceDocument(Document document) throws TransformerFactoryConfigurationError, TransformerException, IOException {
		// Writes over the same persistence.xml the class loader resolves, using the resource URL's
		// file path, so the resource has to live on the file system for this to succeed.
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		URL url = VersionManager.class.getClassLoader().getResource(PERSISTENCE_XML);
		OutputStream os = new FileOutputStream(url.getFile().replaceAll(SPACE, " "));
		transformer.transform(new DOMSource(document), new StreamResult(os));
		os.flush();
		os.close();
	}
	
	/**
	 * Define ou altera o valor de uma propriedade em um objeto 
	 * document obtido por meio de {@link #getPersistenceDocument()}
	 * 
	 */
	
	public static boolean setPropertyValue(Document persistence, String name, String value) throws TransformerException {
		// Returns true only when the document changed. An existing property is rewritten only if
		// its value differs ignoring case, so "ABC" over "abc" returns false. A new property goes
		// before the hibernate.connection.url property; if that node is absent, DOM insertBefore
		// with a null reference appends it at the end of properties.
		boolean updated = false;
		Element actualProperty = (Element) TypeUtils.xpathNode(
				persistence, 
				String.format(PERSISTENCE_PROPERTY, name));
		
		if (actualProperty!=null){
			if (!actualProperty.getAttribute(PROPERTY_VALUE).equalsIgnoreCase(value)){
				actualProperty.setAttribute(PROPERTY_VALUE, value);
				updated = true;
			}
		} else {
			Element newProperty = persistence.createElement("property");
			newProperty.setAttribute(PROPERTY_NAME, name);
			newProperty.setAttribute(PROPERTY_VALUE, value);
			
			Node connectionURL = TypeUtils.xpathNode(
					persistence, 
					String.format(PERSISTENCE_PROPERTY, "hibernate.connection.url"));
			
			Node properties = TypeUtils.xpathNode(persistence, PERSISTENCE_PROPERTIES);
			properties.insertBefore(newProperty, connectionURL);
			updated = true;
		} 
		return updated;
	}
	/**
	 * Cadastra uma nova entidade do hibernate
	 * 
	 */
	
	public static boolean setEntityClass(Document persistence, String className) throws TransformerException{
		// Searches for a persistence-unit that already lists the class, and returns false without
		// changes if one does. Otherwise the new class element goes right before the properties
		// element, keeping class entries ahead of properties.
		boolean updated = false;
		
		if (TypeUtils.xpathNode(persistence, String.format(PERSISTENCE_CLASS_SEARCH, className))==null) {
			Node nodeClass = persistence.createElement("class");
			nodeClass.setTextContent(className);
			
			Node properties = TypeUtils.xpathNode(persistence, PERSISTENCE_PROPERTIES);
			Node persistenceUnit = TypeUtils.xpathNode(persistence, PERSISTENCE_XPATH);
			persistenceUnit.insertBefore(nodeClass, properties);
			updated = true;
		}
			
		return updated;
	}
	
	/**
	 * Altera uma entidade do persistence xml
	 * 
	 */
	
	public static boolean updateEntityClass(Document persistence, String className, String newClassName) throws TransformerException {
		// Matches the class element whose text equals className exactly, then replaces its text;
		// returns false when none matches.
		boolean updated = false;
		Node classToUpdate = TypeUtils.xpathNode(persistence, String.format(PERSISTENCE_CLASS_BY_NAME, className));
		
		if (classToUpdate != null) {
			classToUpdate.setTextContent(newClassName);
			updated  = true;
		}
		
		return updated;
	}
	
	/**
	 * Busca o nome do banco de dados entre Oracle, PostgreSQL, SQLServer e MySQL
	 * conforme classe de Dialeto indicada para o Hibernate.
	 * <pre>
	 * 	org.hibernate.dialect.Oracle10gDialect
	 * 	org.hibernate.dialect.PostgreSQLDialect
	 * 	org.hibernate.dialect.SQLServerDialect
	 * 	org.hibernate.dialect.MySQLDialect
	 * </pre>
	 */
	public static String getDatabaseName() throws Exception {
		// Only the four exact dialect class names listed above are recognised. Any other dialect,
		// such as a different Oracle dialect class, leaves the cache null, so the file is read
		// again on the next call and the method keeps returning null.
		if (databaseName==null) {
			Document persistence = getPersistenceDocument();
			String dialect = TypeUtils.xpathValue(
					persistence, 
					String.format(PERSISTENCE_PROPERTY_VALUE, 
							"hibernate.dialect"));
			
			if (dialect != null && dialect.equals("org.hibernate.dialect.PostgreSQLDialect"))
				databaseName = POSTGRE;
			else if (dialect != null && dialect.equals("org.hibernate.dialect.SQLServerDialect"))
				databaseName = SQLSERVER;
			else if (dialect != null && dialect.equals("org.hibernate.dialect.Oracle10gDialect"))
				databaseName = ORACLE;
			else if (dialect != null && dialect.equals("org.hibernate.dialect.MySQLDialect"))
				databaseName = MYSQL;
		}
		
		return databaseName;
	}
	
	/**
	 * The three close helpers log and swallow SQLException, so a failure to close one resource
	 * does not stop the remaining ones in a finally block from being closed.
	 */
	private static void closeResultSet(ResultSet resultSet) {
		if (resultSet != null){
			try {
				resultSet.close();
			} catch (SQLException e) {
				LOGGER.error(e.getMessage(), e);
			}				
		}
	}
	private static void closeStatement(PreparedStatement statement) {
		if (statement != null){
			try {
				statement.close();
			} catch (SQLException e) {
				LOGGER.error(e.getMessage(), e);
			}				
		}
	}
	private static void closeConnection(Connection connection) {
		if (connection != null){
			try {
				connection.close();
			} catch (SQLException e) {
				LOGGER.error(e.getMessage(), e);
			}				
		}
	}
	
	/**
	 * dbName is expected to be one of the constants returned by getDatabaseName. Any name that is
	 * not SQLServer, MySQL or PostgreSQL takes the Oracle branch, which casts rs to
	 * OracleResultSet.
	 */
	public static byte[] getBytes(ResultSet rs, int order, String dbName) throws SQLException, IOException{
		if(dbName.equals(SQLSERVER) || dbName.equals(MYSQL))
			return rs.getBytes(order);
		else if(dbName.equals(POSTGRE)){
			Blob blob = rs.getBlob(order);
			// The PostgreSQL and Oracle branches copy the whole BLOB stream into memory and return
			// it as one array.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();				
			IOUtils.copy(blob.getBinaryStream(), baos);
			return baos.toByteArray();
		}
		else{
			// Oracle
			BLOB blob = ((OracleResultSet) rs).getBLOB(order);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			IOUtils.copy(blob.getBinaryStream(), baos);
			return baos.toByteArray();
		}
	}
	
	/**
	 * Remove uma classe do persistence xml
	 * 
	 */
	public static boolean removeEntityClass(Document persistence, String className) throws TransformerException{
		boolean updated = false;
		// Uses the same exact-text match as updateEntityClass, and detaches the matching element
		// from its parent.
		Node classToRemove = TypeUtils.xpathNode(persistence, String.format(PERSISTENCE_CLASS_BY_NAME, className));
		
		if (classToRemove != null) {
			classToRemove.getParentNode().removeChild(classToRemove);
			updated = true;
		}
		
		return updated;
	}
}
