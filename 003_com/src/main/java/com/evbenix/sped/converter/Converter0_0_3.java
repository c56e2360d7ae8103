/*
 * Extends the 0.0.2 migration with a pass over persisted documents. Each row's second column is
 * GZIP-decompressed and parsed as XML, and two values read from it are written back through an
 * UPDATE keyed by the row's first column. All updates share one transaction, committed only if at
 * least one row was updated.
 */
package com.evbenix.sped.converter;

import com.evbenix.sped.util.GZIP;
import com.evbenix.sped.util.VersionManager;

import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import unnamed.StringDecoder;

public class Converter0_0_3 extends Converter0_0_2 {

	private static final Logger logger = Logger.getLogger(Converter0_0_3.class);

	/**
	 * Shared parser built once in the static block; it stays null if parser configuration fails.
	 */
	private static DocumentBuilder db = null;

	static {
		try {
			final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Stored documents are parsed without resolving external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setExpandEntityReferences(false);
			db = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) { logger.error(e.getMessage(), e); }
	}

	private void migratePersistedDocuments() throws Exception {

		Connection conn = null;
		Statement stmt = null;

		try {

			boolean libera = false;
			conn = VersionManager.getJDBCConnection();
			String sql = StringDecoder.decode("");
			stmt = conn.createStatement();
			final ResultSet rs = stmt.executeQuery(sql);

			// Auto-commit is switched off only after the select has run, so every update below
			// joins one transaction.
			conn.setAutoCommit(false);

			while (rs.next()) {

				final byte[] b = VersionManager.getBytes(rs, 2, VersionManager.getDatabaseName());
				final byte[] uncompress = GZIP.uncompress(b);

				// Rows whose content decompresses to nothing are skipped and do not count toward
				// the commit.
				if ((uncompress != null) && (uncompress.length > 0)) {

					final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(uncompress);
					final Document xml = db.parse(byteArrayInputStream);

					final org.w3c.dom.Node refCFeNode = XPathAPI.selectSingleNode(xml, StringDecoder.decode(""));
					final org.w3c.dom.Node qCFeNode = XPathAPI.selectSingleNode(xml, StringDecoder.decode(""));
					// A missing node yields null, which StringBuilder appends as the text null. A
					// non-numeric count makes Long.parseLong throw and abort the whole pass before
					// the commit.
					final String refCFe = (refCFeNode != null) ? ((Element) refCFeNode).getAttribute(StringDecoder.decode("")) : null;
					final Long numeroFolha = (qCFeNode != null) ? Long.valueOf(Long.parseLong(((Element) qCFeNode).getTextContent())) : null;

					Statement stmt1 = null;

					try {

						stmt1 = conn.createStatement();
						sql = new StringBuilder(StringDecoder.decode("")).append(refCFe).append(StringDecoder.decode("")).append(numeroFolha).append(StringDecoder.decode("")).append(rs.getString(1)).append(StringDecoder.decode("")).toString();
						stmt1.executeUpdate(sql);

					} finally { if (stmt1 != null) { stmt1.close(); } }

					libera = true;

				}
			}

			// With no qualifying rows nothing is committed. Closing the statement also closes its
			// result set.
			if (libera) { conn.commit(); }

		} finally {
			if (stmt != null) { stmt.close(); }
			if (conn != null) { conn.close(); }
		}

	}

	@Override
	public void convert(final String pasta) throws Exception {

		super.convert(pasta);

		migratePersistedDocuments();

	}

	@Override
	protected String getVersao() {
		return StringDecoder.decode("");
	}

}
