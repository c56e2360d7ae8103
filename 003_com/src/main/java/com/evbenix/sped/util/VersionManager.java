/*
 * Keeps the database schema in step with the version in a manifest, and reads and edits the
 * persistence configuration XML. checkVersion gets the stored version through getBaseVersion,
 * which opens a JDBC connection from the settings that getJDBCConnection reads out of
 * getPersistenceDocument. It then compares that version with the manifest version using compare,
 * and when the manifest is newer it loads a Converter named after that version, runs it, and saves
 * the new version through the parameter DAO. The entity and property methods change a DOM in place
 * and return whether anything changed, so a caller can skip storePersistenceDocument when nothing
 * did. getDatabaseName keeps, in a static field, the database kind derived from the Hibernate
 * dialect, and that is the value getBytes expects as dbType.
 */
package com.evbenix.sped.util;

import com.evbenix.sped.converter.Converter;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ParametroSistemaDAO;
import com.evbenix.sped.model.ParametroSistema;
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
import java.util.jar.Manifest;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.jdbc.driver.OracleResultSet;
import oracle.sql.BLOB;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import unnamed.StringDecoder;

public class VersionManager {

	private static Logger logger = Logger.getLogger(VersionManager.class);

	// official database names
	public static final String 
	MYSQL = "MySQL",
	ORACLE = "Oracle", 
	POSTGRE = "PostgreSQL", 
	SQLSERVER = "SQLServer";

	// cached database name, resolved from the hibernate dialect
	private static String databaseName = null;

	/**
	 * <code>setEntityClass</code> adds the entity class mapping when it is not
	 * present yet
	 * 
	 * @param document
	 * @param entity
	 * @return boolean true when the document was modified
	 * @throws TransformerException
	 */
	public static boolean setEntityClass(Document document, String entity)
			throws TransformerException {

		boolean modified = false;
		
		Node newElement;
		// The entity is placed as is between two fixed fragments, so the XPath matches an existing
		// element whose text is that entity.
		String findnewElement = new StringBuilder(StringDecoder.decode("")).append(entity).append(StringDecoder.decode("")).toString();

		// A new element is created only when nothing matches, so repeated calls with the same
		// entity add it once.
		if ((newElement = XPathAPI.selectSingleNode(document, findnewElement)) == null) {
			newElement = document.createElement(StringDecoder.decode(""));
			newElement.setTextContent(entity);
			
			// Parent and reference node come from fixed paths. If the reference path matches
			// nothing, insertBefore gets null and appends the element as the parent's last child.
			Node parent = XPathAPI.selectSingleNode(document, StringDecoder.decode(""));
			Node finalNewElement = XPathAPI.selectSingleNode(document, StringDecoder.decode(""));
			// if the element should be inserted before an existent element, its parent has to be defined also
			parent.insertBefore(newElement, finalNewElement);
			modified = true;
		}

		return modified;
	}
	
	public static boolean removeEntityClass(Document document, String entity)
			throws TransformerException {

		boolean modified = false;
		
		Node newElement, 
		parent;
		
		NodeList resultNodes = XPathAPI.selectNodeList(document, StringDecoder.decode(""));
			
		// Every element whose text equals entity exactly (case-sensitive) is detached, so
		// duplicates are all removed. The method returns true if at least one was removed.
		for (int n=0; n<resultNodes.getLength(); n++) {
			newElement = resultNodes.item(n);
			if( newElement.getTextContent().equals(entity)){
				parent = newElement.getParentNode();
				parent.removeChild(newElement);
				modified = true;
			}
		}

		return modified;
	}
	
	public static boolean updateEntityClass(Document document, String olduri, String newuri)
			throws TransformerException {
		boolean modified = false;
		
		NodeList resultNodes = XPathAPI.selectNodeList(document, StringDecoder.decode(""));
			
		for (int n=0; n<resultNodes.getLength(); n++) {
			Node newElement = resultNodes.item(n);
			if( newElement.getTextContent().equals(olduri)){
				newElement.setTextContent(newuri);
				modified = true;
				// Only the first element whose text equals olduri is rewritten; the break leaves
				// any later duplicates with the old text.
				break;
			}
		}

		return modified;

	}

	public static boolean setPropertyValue(Document document, String key, String value)
			throws TransformerException {

		boolean modified = false;
		
		Node modifyElement;
		// The key is placed between fixed fragments to find the element that already holds this
		// key.
		String findElement = new StringBuilder(StringDecoder.decode("")).append(key).append(StringDecoder.decode("")).toString();

		if ((modifyElement = XPathAPI.selectSingleNode(document, findElement)) != null) {
			// The comparison ignores case, so a stored value that differs only in case counts as
			// unchanged. For example, stored "True" with value "true" writes nothing and returns
			// false.
			if( ! ((Element) modifyElement).getAttribute(StringDecoder.decode("")).equalsIgnoreCase( value)){
				((Element) modifyElement).setAttribute(StringDecoder.decode(""), value);
				modified = true;
			}
		} else{
			// With no element for the key, a new one is built with the key and the value on two
			// attributes. It is inserted under the same fixed parent and reference node as in
			// setEntityClass.
			Element newProperty = document.createElement(StringDecoder.decode(""));
			newProperty.setAttribute(StringDecoder.decode(""), key);
			newProperty.setAttribute(StringDecoder.decode(""), value);
			Node parent = XPathAPI.selectSingleNode(document, StringDecoder.decode(""));
			Node finalNewElement = XPathAPI.selectSingleNode(document, StringDecoder.decode(""));
			
			parent.insertBefore(newProperty, finalNewElement);
			modified = true;
		}

		return modified;
	}
	
	/**
	 * <code>compare</code> compara as versões entradas parte a parte
	 * 
	 * @param version
	 * @param minimumVersion
	 * @return int 
	 * 	-1 = version < minimumVersion; 
	 * 	0 = version == minimumVersion; 
	 * 	1 = version > minimumVersion
	 */
	public static int compare(String version, String minimumVersion){
		// Both strings are split on the same fixed separator. The parts are compared left to right
		// as integers, and the first part that differs decides the result.
		String[] compareList = version
				.split(StringDecoder.decode(""));

		String[] minimunList = minimumVersion
				.split(StringDecoder.decode(""));

		int index = 0;
		for (String value : compareList) {
			
			// When version has more parts and all shared parts are equal, it counts as greater:
			// parts [2,1,3] against [2,1] give 1.
			if(minimunList.length -1 < index)
				return 1;
				
			String minimum = minimunList[index];
			
			// Parts are compared as numbers, not text, so [2,10] against [2,9] gives 1. A part
			// that is not an integer throws NumberFormatException. When version runs out of parts
			// first, the loop ends and returns 0: [2,1] against [2,1,3] gives 0.
			if(Integer.parseInt(value) > Integer.parseInt(minimum))
				return 1;
			if(Integer.parseInt(value) < Integer.parseInt(minimum))
				return -1;
			
			index++;
		}
		return 0;
	}
	
	/**
	 * <code>checkVersion</code> check applications versions comparing database 
	 * saved version and jar manifest version
	 * 
	 * @return String with the database version read before any conversion
	 */
	public static String checkVersion() {

		String currentVersion = null, versionBase;

		try {
			versionBase = getBaseVersion();

			// With no stored version, a fixed default is used so that compare always has a value
			// to parse.
			if (versionBase == null) {
				versionBase = StringDecoder.decode("");
			}
			
			// The stream at this fixed path is parsed directly as manifest text, and the version
			// is one of its main attributes.
			File jarFile = new File(StringDecoder.decode(""));
			FileInputStream jarStream;
			
			if ((jarStream = new FileInputStream(jarFile)) == null || !jarFile.exists()){
				throw new RuntimeException(StringDecoder.decode(""));
			}
			
			currentVersion = new Manifest(jarStream).getMainAttributes().getValue(StringDecoder.decode(""));

			if (currentVersion == null)
				throw new RuntimeException(StringDecoder.decode(""));
			else
				currentVersion = currentVersion.trim();
			
			// Conversion runs only when the manifest version is strictly greater; an equal or
			// older one leaves the database untouched.
			if(compare( currentVersion, versionBase) > 0){
			
				// Update database version
				Class<?> converterClass = null;
				try {
					// The converter class name is the package prefix plus the current version
					// after a fixed replaceAll. A missing class is only logged, so the stored
					// version stays as it was.
					converterClass = Class
							.forName("com.evbenix.sped.converter.Converter"+ currentVersion.replaceAll(StringDecoder.decode(""), StringDecoder.decode("")));
				} catch (ClassNotFoundException e) {
					logger.info( new StringBuilder(StringDecoder.decode("")).append(currentVersion).toString());
				}
				
				// if converter class exists, execute the method do convert the database
				if (converterClass != null){
					
					Converter converter = ((Converter) converterClass.newInstance());
					
					try {
						// The converter decides whether it can upgrade from the stored version. If
						// it cannot, the mismatch is logged and the process exits.
						if (converter.canUpdate(versionBase)) {
							converter.convert(versionBase);
						} else {
							logger.error( new StringBuilder(StringDecoder.decode(""))
									.append(versionBase)
									.append(StringDecoder.decode(""))
									.append(currentVersion).append(StringDecoder.decode("")).toString());
							// exit the application
							System.exit(0);
						}
						
						// The new version is saved only after convert returns. A missing parameter
						// row is created with inserir; otherwise the existing row is updated with
						// atualizar.
						ParametroSistemaDAO parametroSistemaDAO = AbstractDAOFactory.getFactory().getParametroSistemaDAO();
						ParametroSistema parametroSistema = parametroSistemaDAO.getParametroSistema();
						boolean insert = parametroSistema == null;
						
						if(insert){
							parametroSistema = parametroSistemaDAO.newInstance();
						}
						
						parametroSistema.setVersao( currentVersion);
						
						if(insert){
							parametroSistemaDAO.inserir(parametroSistema);
						} else{
							parametroSistemaDAO.atualizar(parametroSistema);
						}
					} catch (Error e) {
						logger.error(e.getMessage(), e);
					} catch (Exception e) {
						logger.error(e.getMessage(), e);
					}
				}
			}
		} catch (IOException e) {
			// Failures outside the conversion block, such as reading the stored version, reading
			// the manifest or instantiating the converter, are rethrown unchecked.
			throw new RuntimeException(e);
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		// Returns the version read before any conversion, even after a successful upgrade, or the
		// fixed default when none was stored.
		return versionBase;
	}

	/**
	 * <code>getBaseVersion</code> get version from database registry
	 * 
	 * @return String with the stored version
	 * @throws Exception 
	 */
	public static String getBaseVersion() throws Exception {

		Connection connection = null;
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;

		try {
			// Each call opens its own connection, and the finally block closes it.
			connection = getJDBCConnection();

			Produto produto = Produto.getActiveProduct();
			String databaseProductMode = produto.getModuleName();
			
			// The first query is built around the active product's module name. Any failure there
			// falls back to a fixed query on the same connection.
			try{		
				String sql = new StringBuilder(StringDecoder.decode("")).append(databaseProductMode).append(StringDecoder.decode("")).toString();

				preparedStatement = connection.prepareStatement(sql);
				preparedStatement.execute();
			}catch (Exception e) {
				String sql = StringDecoder.decode("");
				preparedStatement = connection.prepareStatement(sql);
				preparedStatement.execute();
			}

			resultSet = preparedStatement.getResultSet();
			resultSet.next();
			// Only the first column of the first row is returned.
			String oldVersion = resultSet.getString(1);

			return oldVersion;
		} finally {
			// Resources are closed in reverse order of opening.
			if (resultSet != null)
				resultSet.close();
			if (preparedStatement != null)
				preparedStatement.close();
			if (connection != null)
				connection.close();
		}
	}

	/**
	 * <code>isAvailableVersion</code> Verifica se a versão a atualizar está
	 * disponível para atualização
	 * 
	 * @param versionToUpdate
	 * @return boolean
	 * @throws Exception 
	 */
	public static boolean isAvailableVersion(String versionToUpdate) throws Exception {

		// The converter is chosen by the stored version, not by the target, and that converter's
		// isAvaliable decides whether versionToUpdate is offered. A missing stored version or
		// converter class becomes a checked Exception.
		String oldVersion = getBaseVersion();

		if (oldVersion == null)
			throw new Exception(StringDecoder.decode(""));

		Class<?> converterClass = null;
		try {
			converterClass = Class
					.forName("com.evbenix.sped.converter.Converter"
							+ oldVersion.replaceAll(StringDecoder.decode(""), StringDecoder.decode("")));
		} catch (ClassNotFoundException e) {
			throw new Exception( new StringBuilder(StringDecoder.decode("")).append(oldVersion).toString());
		}

		boolean isAvailable = ((Converter) converterClass.newInstance())
				.isAvaliable(versionToUpdate);

		return isAvailable;
	}
	
	/**
	 * <code>filerAvailableVersions</code> Filtra o array de versões id,
	 * entregando para o usuário apenas as versões para ele disponível
	 * 
	 * @param allVersions
	 * @return
	 */
	public static List<String> filerAvailableVersions(List<String> allVersions) throws Exception {

		List<String> availableVersions = new ArrayList<String>();

		String oldVersion = getBaseVersion();

		if (oldVersion == null)
			throw new Exception(StringDecoder.decode(""));

		Class<?> converterClass = null;
		try {
			converterClass = Class
					.forName("com.evbenix.sped.converter.Converter"
							+ oldVersion.replaceAll(StringDecoder.decode(""), StringDecoder.decode("")));
		} catch (ClassNotFoundException e) {
			throw new Exception( new StringBuilder(StringDecoder.decode("")).append(oldVersion).toString());
		}

		// A single converter instance tests every candidate. The input order is kept, and an empty
		// list still costs one database read.
		Converter converter = ((Converter) converterClass.newInstance());

		for (String versionId : allVersions) {
			if (converter.isAvaliable(versionId)) {
				availableVersions.add(versionId);
			}
		}
		return availableVersions;
	}

	/**
	 * <code>storePersistenceDocument</code> Store Document on the persistence
	 * file
	 * 
	 * @param doc
	 * @throws javax.xml.transform.TransformerFactoryConfigurationError
	 * @throws javax.xml.transform.TransformerException
	 * @throws java.io.IOException
	 */
	public static void storePersistenceDocument(Document doc)
			throws javax.xml.transform.TransformerFactoryConfigurationError,
			javax.xml.transform.TransformerException, java.io.IOException {

		// A transformer without a stylesheet copies the DOM to the output unchanged.
		Transformer transformer = TransformerFactory.newInstance()
				.newTransformer();

		// The resource must resolve to a file URL. Its path, after a fixed replaceAll, is the file
		// that gets overwritten.
		URL xmlURL = VersionManager.class.getClassLoader().getResource(
				StringDecoder.decode(""));
		OutputStream os = new FileOutputStream(xmlURL.getFile().replaceAll(
						StringDecoder.decode(""), StringDecoder.decode("")));

		transformer.transform(new DOMSource(doc), new StreamResult(os));

		os.flush();
		os.close();
	}

	/**
	 * <code>getPersistenceDocument</code> Return the persistence configuration
	 * document
	 * 
	 * @return
	 */
	public static Document getPersistenceDocument()
			throws SAXException, IOException, ParserConfigurationException {
		
		// The configuration is read from the classpath and parsed with the factory's default
		// settings. The stream is closed after the parse.
		InputStream is = VersionManager.class.getClassLoader()
						.getResourceAsStream(StringDecoder.decode(""));
		
		Document doc = DocumentBuilderFactory.newInstance()
				.newDocumentBuilder().parse(is);

		is.close();
		return doc;
	}

	/**
	 * <code>getJDBCConnection</code> Return a JDBC Connection
	 * 
	 * @return
	 */
	public static Connection getJDBCConnection() throws Exception {

		Document doc = getPersistenceDocument();

		// Each setting is the text of the first node matched by a fixed path. If the path matches
		// nothing, item(0) returns null and the call fails with a NullPointerException.
		String jdbcUrl = XPathAPI.selectNodeList(doc,
				StringDecoder.decode("")).item(0)
				.getTextContent();

		String jdbcUser = XPathAPI.selectNodeList(doc, StringDecoder.decode(""))
				.item(0).getTextContent();

		String jdbcPassword = XPathAPI.selectNodeList(doc, StringDecoder.decode(""))
				.item(0).getTextContent();

		String jdbcDriver = XPathAPI.selectNodeList(doc, StringDecoder.decode(""))
				.item(0).getTextContent();

		// Carrega o driver JDBC
		Class.forName(jdbcDriver);

		// The caller owns the returned connection and must close it.
		return DriverManager
				.getConnection(jdbcUrl, jdbcUser, jdbcPassword);
	}

	/**
	 * <code>getBytes</code> To return BLOB from database accord database type
	 * 
	 * @return
	 */
	public static byte[] getBytes(ResultSet result, int ColumnIndex, String dbType)
			throws SQLException, IOException {

		// dbType is compared with the class constants, so it must be one of them, for example the
		// value from getDatabaseName. SQL Server and MySQL read the column directly as bytes.
		if (dbType.equals(VersionManager.SQLSERVER)
				|| dbType.equals(VersionManager.MYSQL)) {

			return result.getBytes(ColumnIndex);
		} else if (dbType.equals(VersionManager.POSTGRE)) {

			// PostgreSQL reads the column as a java.sql.Blob and copies it into memory.
			Blob blob = result.getBlob(ColumnIndex);
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

			IOUtils.copy(blob.getBinaryStream(), outputStream);
			return outputStream.toByteArray();
		} else {
			// Any other dbType, Oracle included, is read through the Oracle driver's result set
			// type, so result must come from that driver.
			BLOB bLob = ((OracleResultSet) result).getBLOB(ColumnIndex);

			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

			IOUtils.copy(bLob.getBinaryStream(), outputStream);
			return outputStream.toByteArray();
		}
	}
	
	/**
	 * <code>getDatabaseName</code> Return databases name
	 * 
	 * @return
	 */
	public static String getDatabaseName() throws Exception {

		// Once a dialect matches, the value is cached for later calls. A dialect that matches none
		// of the four exact class names leaves the field null, so the document is read again on
		// the next call.
		if (databaseName == null) {

			Document doc = getPersistenceDocument();

			String databaseDialect = XPathAPI.selectNodeList(doc,
					StringDecoder.decode("")).item(0)
					.getTextContent();

			if (databaseDialect != null
					&& databaseDialect
							.equals("org.hibernate.dialect.PostgreSQLDialect")) {

				databaseName = VersionManager.POSTGRE;

			} else if (databaseDialect != null
					&& databaseDialect
							.equals("org.hibernate.dialect.SQLServerDialect")) {

				databaseName = VersionManager.SQLSERVER;

			} else if (databaseDialect != null
					&& databaseDialect
							.equals("org.hibernate.dialect.Oracle10gDialect")) {

				databaseName = VersionManager.ORACLE;

			} else if (databaseDialect != null
					&& databaseDialect
							.equals("org.hibernate.dialect.MySQLDialect")) {

				databaseName = VersionManager.MYSQL;
			}
		}
		
		return databaseName;
	}
}
