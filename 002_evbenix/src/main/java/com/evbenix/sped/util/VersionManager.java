/*
 * Reads the schema version stored in the database and compares it with the kernel-version in a
 * MANIFEST.MF file. When the manifest is newer, it loads a Converter class chosen by module name
 * and version to migrate the data, then records the new version. Database access goes directly
 * over JDBC, using connection properties read from META-INF/persistence.xml on the classpath.
 * Other methods edit that same document in memory and can write it back. getDatabaseName maps its
 * Hibernate dialect to one of four names, which getBytes uses to pick how binary columns are read.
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
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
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

public class VersionManager {

	/**
	 * The four values getDatabaseName can return and getBytes switches on.
	 */
	public static final String POSTGRE = "PostgreSQL";
	public static final String SQLSERVER = "SQLServer";
	public static final String ORACLE = "Oracle";
	public static final String MYSQL = "MySQL";

	private static Logger logger = Logger.getLogger(VersionManager.class);

	/**
	 * Cached by getDatabaseName; it stays null when the dialect matches none of the four known
	 * ones, so the file is parsed again on each such call.
	 */
	private static String databaseName;

	/**
	 * Loads the converter for the version currently stored in the database and keeps, in input
	 * order, the entries of allVersions it reports as available. Throws when no version is stored
	 * or no converter class exists for it.
	 */
	public static List<String> filerAvailableVersions(List<String> allVersions) throws Exception {
		List<String> availableVersions = new ArrayList<String>();
		String baseVersion = VersionManager.getBaseVersion();
		if (baseVersion == null) {
			throw new Exception("Versão base não definida");
		}
		Class<Converter> converterClass = null;
		try {
			String productName = Produto.getActiveProduct().getModuleName().toLowerCase();
			// The class name is built from the module name and the version with dots turned to
			// underscores. For example, module "Abc" at version "2.1.3" loads
			// com.evbenix.sped.converter.abc.Converter2_1_3.
			converterClass = (Class<Converter>) Class.forName("com.evbenix.sped.converter."
					+ productName
					+ ".Converter" + baseVersion.replaceAll("\\.", "_"));
		} catch (ClassNotFoundException e) {
			throw new Exception("Conversor nao localizado para versao " + baseVersion);
		}
		// newInstance needs a public no-argument constructor; its checked exceptions propagate
		// through the throws clause.
		Converter converter = converterClass.newInstance();
		for (String version : allVersions) {
			if (converter.isAvaliable(version)) {
				availableVersions.add(version);
			}
		}
		return availableVersions;
	}

	/**
	 * Same converter lookup as filerAvailableVersions, applied to a single version.
	 */
	public static boolean isAvailableVersion(String version) throws Exception{
		String baseVersion = VersionManager.getBaseVersion();
		if (baseVersion == null) {
			throw new Exception("Versão base não definida");
		}
		Class<Converter> converterClass = null;
		try {
			String productName = Produto.getActiveProduct().getModuleName().toLowerCase();
			converterClass = (Class<Converter>) Class.forName("com.evbenix.sped.converter."
					+ productName
					+ ".Converter" + baseVersion.replaceAll("\\.", "_"));
		} catch (ClassNotFoundException e) {
			throw new Exception("Conversor nao localizado para versao " + baseVersion);
		}
		Converter converter = converterClass.newInstance();

		return converter.isAvaliable(version);
	}

	/**
	 * Opens its own connection, reads the first VERSAO value and closes result set, statement and
	 * connection in the finally block, so callers hold nothing open. Returns null when the query
	 * yields no row.
	 */
	public static String getBaseVersion() throws Exception {
		String baseVersion = null;
		Connection connection = null;
		PreparedStatement prepareStatement = null;
		ResultSet resultSet = null;
		try {
			connection = getJDBCConnection();
			String nomeProduto = Produto.getActiveProduct().getModuleName();
			// If preparing or running the product-filtered query throws, the query without the
			// PRODUTO filter is tried instead. LIKE gets the bare module name, so it matches that
			// name exactly unless the name itself holds % or _.
			try {
				prepareStatement = connection
						.prepareStatement("SELECT VERSAO FROM PARAMGERAL WHERE PRODUTO LIKE ?");
				prepareStatement.setString(1, nomeProduto);
				prepareStatement.execute();
			} catch (Exception e) {
				prepareStatement = connection
						.prepareStatement("SELECT VERSAO FROM PARAMGERAL");
				prepareStatement.execute();				
			}
			resultSet = prepareStatement.getResultSet();
			if (resultSet.next()) {
				baseVersion = resultSet.getString(1);
			}
		} finally {
			if (resultSet != null) {
				resultSet.close();
			}
			if (prepareStatement != null) {
				prepareStatement.close();
			}
			if (connection != null) {
				connection.close();
			}
		}
		return baseVersion;
	}

	/**
	 * Returns the version read from the database before any update, not the one written by it.
	 */
	public static String checkVersion() {
		try {
			String versaoBase = getBaseVersion();
			// A database with no version is treated as "0", so any manifest version such as "1.0"
			// compares greater and triggers a conversion.
			if (versaoBase == null) {
				versaoBase = "0";
			}
			String mfVersion = VersionManager.getManifestVersion();

			// Unlike the other lookups, the converter is chosen by the manifest version: manifest
			// "3.1.0" loads Converter3_1_0 of the active module, which must then accept the stored
			// version through canUpdate.
			if (VersionManager.compare(mfVersion, versaoBase) > 0) {
				Class<Converter> converterClass = null;
				try {
					String productName = Produto.getActiveProduct().getModuleName().toLowerCase();
					converterClass = (Class<Converter>) Class.forName("com.evbenix.sped.converter."
							+ productName
							+ ".Converter" + mfVersion.replaceAll("\\.", "_"));
				} catch (ClassNotFoundException e) {
					// A missing converter is only logged; nothing is converted and the version in
					// the database stays as it is.
					logger.info("Conversor nao localizado para versao "
							+ mfVersion);
				}
				if (converterClass != null) {
					Converter converter = converterClass.newInstance();

					// Errors and exceptions from canUpdate, convert or saving the version are
					// logged and swallowed below, so the method still returns normally.
					try {
						if (converter.canUpdate(versaoBase)) {
							converter.convert(versaoBase);
						} else {
							logger.error("Versão não compativel para atualização. Contate o suporte tecnico ["
									+ versaoBase
									+ " para "
									+ mfVersion
									+ "]");
							// Ends the whole JVM when the converter refuses the stored version.
							System.exit(0);
						}
						// After a successful convert the manifest version is stored through the
						// DAO: inserted when no parameter row exists, updated otherwise.
						ParametroSistemaDAO parametroSistemaDAO = AbstractDAOFactory.getFactory().getParametroSistemaDAO();
						ParametroSistema parametroSistema = parametroSistemaDAO.getParametroSistema();

						boolean inserir = parametroSistema == null;

						if (inserir) {
							parametroSistema = parametroSistemaDAO.newInstance();
						}

						System.out.println("Atualizando para a versao: " + mfVersion);
						parametroSistema.setVersao(mfVersion);
						if(inserir){
							parametroSistemaDAO.inserir(parametroSistema);
						}else{
							parametroSistemaDAO.atualizar(parametroSistema);
						}

					} catch (Error e) {
						logger.error(e.getMessage(), e);
					} catch (Exception e) {	
						logger.error(e.getMessage(), e);
					}
				}
			}
			return versaoBase;
		} catch (IOException ioe) {
			// Failures reading the database version or the manifest, and failures creating the
			// converter, are rethrown unchecked.
			throw new RuntimeException(ioe);
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Reads MANIFEST.MF relative to the working directory, not from the classpath, and returns its
	 * main kernel-version attribute trimmed. A manifest without that attribute throws
	 * RuntimeException.
	 */
	public static String getManifestVersion() throws IOException {
		File file = new File("MANIFEST.MF");
		InputStream mfStream = new FileInputStream(file);
		String mfVersion;

		if (mfStream != null && file.exists()) {
			Manifest manifest = new Manifest(mfStream);
			Attributes attributes = manifest.getMainAttributes();
			mfVersion = attributes.getValue("kernel-version");

			if (mfVersion == null) {
				throw new RuntimeException("Versao do kernel nao definida no manifesto");
			}
			mfStream.close();
			mfVersion = mfVersion.trim();

		} else {
			mfStream.close();
			throw new RuntimeException("Cannot find Manifest file");
		}
		return mfVersion;
	}

	/**
	 * 1 se s1 > s2 0 se s1 = s2 -1 se s1 < s2
	 */
	public static int compare(String s1, String s2) {
		int res = 0;
		String[] split1 = s1.split("\\.");
		String[] split2 = s2.split("\\.");

		// Walks only s1's dot-separated parts as integers. "1.10" vs "1.9" gives 1 because 10 > 9,
		// and "1.2.1" vs "1.2" gives 1 once s2 runs out. A shorter s1 with an equal prefix, "1.2"
		// vs "1.2.1", falls through and returns 0. Non-numeric parts throw NumberFormatException.
		for (int i = 0; i < split1.length; i++) {
			String v1 = split1[i];
			if (split2.length - 1 < i) {
				return 1;
			}
			String v2 = split2[i];

			if (Integer.parseInt(v1) > Integer.parseInt(v2)) {
				return 1;
			}
			if (Integer.parseInt(v1) < Integer.parseInt(v2)) {
				return -1;
			}
		}

		return res;
	}

	/**
	 * Opens a new connection from the URL, user, password and driver class in persistence.xml; the
	 * caller must close it. Each of the four properties must be present, because item(0) is used
	 * without a check.
	 */
	public static Connection getJDBCConnection() throws Exception {

		Document doc = getPersistenceDocument();

		String url = XPathAPI.selectNodeList(doc,
				"*//persistence-unit/properties/property[@name='hibernate.connection.url']/@value")
				.item(0).getTextContent();

		String user = XPathAPI
				.selectNodeList(
						doc,
						"*//persistence-unit/properties/property[@name='hibernate.connection.username']/@value")
				.item(0).getTextContent();

		String password = XPathAPI.selectNodeList(doc,
				"*//persistence-unit/properties/property[@name='hibernate.connection.password']/@value").item(0).getTextContent();

		String driver = XPathAPI
				.selectNodeList(
						doc,
						"*//persistence-unit/properties/property[@name='hibernate.connection.driver_class']/@value")
				.item(0).getTextContent();

		// Loads the driver class so it can register with DriverManager before the connection is
		// requested.
		Class.forName(driver);

		Connection connection = DriverManager.getConnection(url, user,
				password);

		return connection;
	}

	/**
	 * Parses META-INF/persistence.xml as found through this class's class loader, using a default
	 * factory, which is not namespace-aware.
	 */
	public static Document getPersistenceDocument() throws SAXException, IOException, ParserConfigurationException {
		InputStream is = VersionManager.class.getClassLoader().getResourceAsStream("META-INF/persistence.xml");
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is);		

		is.close();

		return doc;

	}

	/**
	 * Writes the document over the file the classpath resource resolves to, so it only works when
	 * persistence.xml is a plain file on disk. %20 in the URL path is turned back into spaces;
	 * other escapes are kept as they are.
	 */
	public static void storePersistenceDocument(Document document) throws TransformerFactoryConfigurationError,
			TransformerException, IOException {
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		URL url = VersionManager.class.getClassLoader().getResource("META-INF/persistence.xml");
		OutputStream os = new FileOutputStream(url.getFile().replaceAll("%20", " "));
		transformer.transform(new DOMSource(document), new StreamResult(os));		
		os.flush();
		os.close();
	}

	/**
	 * Caso o nó não exista será criado, caso exista atualiza seu valor
	 * 
	 * @param persistence
	 * @param name
	 * @param value
	 * @return true se houver mudança no documento, false se o valor do atributo
	 *         não houver sido alterado
	 * @throws TransformerException
	 */
	public static boolean setPropertyValue(Document persistence, String name, String value) throws TransformerException{
		boolean updated = false;
		// Looks up the property element by its name attribute. An existing one is changed only
		// when its value differs ignoring case, so a change in letter case alone returns false and
		// leaves the document as it was.
		Node autoReconnectForPools = XPathAPI.selectSingleNode(persistence,
				"persistence/persistence-unit/properties/property[@name='"+name+"']");
		if (autoReconnectForPools != null){
			if(!((Element) autoReconnectForPools).getAttribute("value").equalsIgnoreCase(value)){
				((Element) autoReconnectForPools).setAttribute("value", value);
				updated = true;
			}
		}else{
			// A missing property is created and placed before the hibernate.connection.url
			// property. If that property is absent, insertBefore with a null reference appends the
			// new one at the end of properties.
			autoReconnectForPools = persistence.createElement("property");
			((Element) autoReconnectForPools).setAttribute("name", name);
			((Element) autoReconnectForPools).setAttribute("value", value);
			Node connectionURL = XPathAPI.selectSingleNode(persistence,
					"persistence/persistence-unit/properties/property[@name='hibernate.connection.url']");

			Node properties = XPathAPI.selectSingleNode(persistence,
					"persistence/persistence-unit/properties");
			properties.insertBefore(autoReconnectForPools, connectionURL);
			updated = true;
		}
		return updated;
	}

	/**
	 * Adds a class element with this text unless a persistence-unit already has a class child with
	 * exactly that text. The new element goes before the properties element, or at the end of the
	 * unit when there is none. Returns true only when it added one.
	 */
	public static boolean setEntityClass(Document persistence, String className) throws TransformerException{
		boolean updated = false;

		Node nodeClass = XPathAPI.selectSingleNode(persistence, "persistence/persistence-unit[class='"+className+"']");

		if (nodeClass == null){
			nodeClass = persistence.createElement("class");
			nodeClass.setTextContent(className);
			Node properties = XPathAPI.selectSingleNode(persistence,
			"persistence/persistence-unit/properties");
			Node persistenceUnit = XPathAPI.selectSingleNode(persistence,"persistence/persistence-unit");
			persistenceUnit.insertBefore(nodeClass, properties);			
			updated = true;
		}
		return updated;
	}

	/**
	 * Renames only the first class element whose text equals className exactly, then stops.
	 */
	public static boolean updateEntityClass(Document persistence, String className, String newClassName) throws TransformerException{
		boolean updated = false;

		NodeList nodeClassList = XPathAPI.selectNodeList(persistence, "persistence/persistence-unit/class");
		for (int i = 0; i < nodeClassList.getLength(); i++){
			Node nodeClass = nodeClassList.item(i);
			if(nodeClass.getTextContent().equals(className)){
				nodeClass.setTextContent(newClassName);
				updated = true;
				break;
			}

		}
		return updated;
	}

	/**
	 * Maps the exact hibernate.dialect value to a database name and caches it. Any other dialect,
	 * for example a different Oracle dialect class, yields null.
	 */
	public static String getDatabaseName() throws Exception {
		if (databaseName == null){
			Document doc = VersionManager.getPersistenceDocument();
			String dialect = XPathAPI.selectNodeList(doc,
					"*//persistence-unit/properties/property[@name='hibernate.dialect']/@value").item(0).getTextContent();

			if(dialect != null && dialect.equals("org.hibernate.dialect.PostgreSQLDialect")){
				databaseName = POSTGRE;
			}else if(dialect != null && dialect.equals("org.hibernate.dialect.SQLServerDialect")){
				databaseName = SQLSERVER;
			}else if(dialect != null && dialect.equals("org.hibernate.dialect.Oracle10gDialect")){
				databaseName = ORACLE;
			}else if(dialect != null && dialect.equals("org.hibernate.dialect.MySQLDialect")){
				databaseName = MYSQL; 
			}
		}
		return databaseName;
	}

	/**
	 * Reads column order as a byte array in the way each database exposes binary data: getBytes
	 * for SQL Server and MySQL, a Blob stream for PostgreSQL. Any other non-null name takes the
	 * Oracle branch, which needs rs to be an OracleResultSet.
	 */
	public static byte[] getBytes(ResultSet rs, int order, String dbName) throws SQLException, IOException{
		if(dbName.equals(SQLSERVER) || dbName.equals(MYSQL)){
			return rs.getBytes(order);
		}else if(dbName.equals(POSTGRE)){
			Blob blob = rs.getBlob(order);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			IOUtils.copy(blob.getBinaryStream(), baos);
			return baos.toByteArray();		
		}else{
			BLOB blob = ((OracleResultSet)rs).getBLOB(order);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			IOUtils.copy(blob.getBinaryStream(), baos);
			return baos.toByteArray();
		}		
	}

	/**
	 * Unlike updateEntityClass, keeps going through every class element whose text equals
	 * className and removes each one; returns true if at least one matched.
	 */
	public static boolean removeEntityClass(Document persistence, String className) throws TransformerException{
		boolean updated = false;

		NodeList nodeClassList = XPathAPI.selectNodeList(persistence, "persistence/persistence-unit/class");
		for (int i = 0; i < nodeClassList.getLength(); i++){
			Node nodeClass = nodeClassList.item(i);
			if(nodeClass.getTextContent().equals(className)){
				nodeClass.getParentNode().removeChild(nodeClass);
				updated = true;
			}

		}
		return updated;
	}
}
