/*
 * After the inherited conversion, rewrites configuration in three steps. It fills in and moves
 * keys in a properties file and adds per-city settings. It adjusts entity classes in the
 * persistence document. It updates one key in a properties file. Then it reloads the application
 * properties. The three add-city helpers share one pattern: for a city name they build each key by
 * joining a decoded prefix to that name, and set a default only where the value is null or empty.
 * Existing settings are therefore kept, and a second run writes nothing new.
 */
package com.evbenix.sped.converter;

import com.evbenix.sped.Main;
import com.evbenix.sped.util.VersionManager;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

import unnamed.StringDecoder;

public class Converter1_2_3 extends Converter1_2_2 {

	private static final Logger logger = Logger
			.getLogger(Converter1_2_3.class);

	@Override
	public void convert(String pathServer) throws Exception {
		super.convert(pathServer);

		// Runs after every inherited step. Its IO exceptions propagate and stop convert before the
		// later steps, whereas migrateDatabase logs and swallows its own IO errors.
		migratePersistedDocuments();
		updatePropertiesFile();
		migrateDatabase();
		Main.reloadProperties();
	}

	private void updatePropertiesFile() throws TransformerException,
			SAXException, IOException, ParserConfigurationException {
		// Change flags are collected with |=, which, unlike ||, still evaluates every
		// VersionManager call after one has returned true, so all three edits are applied. The
		// document is stored once, and only if at least one call reported a change.
		boolean atualizar = false;
		Document document = VersionManager.getPersistenceDocument();

		// Add entity
		atualizar |= VersionManager.setEntityClass(document, "");

		// Remove entity
		atualizar |= VersionManager.removeEntityClass(document, StringDecoder.decode(""));

		// Add entity
		atualizar |= VersionManager.setEntityClass(document, "");
       
		// A store failure is only logged, so convert still goes on to migrateDatabase.
		if (atualizar) {
			try {
				VersionManager.storePersistenceDocument(document);
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
			}
		}
	}

	/**
	 * Computes all seven missing-flags before any write, so every test sees the values as passed
	 * in. A key counts as missing when getProperty returns null or an empty string. Only those
	 * keys get the decoded default, and non-empty values are never overwritten. For example, if
	 * three of the seven keys already hold text, exactly four setProperty calls run.
	 */
	protected void addCidadeDSFNet(Properties p, String cidade) {
		boolean firstKeyMissing = p.getProperty(StringDecoder.decode("") + cidade) == null
				|| p.getProperty(StringDecoder.decode("") + cidade).isEmpty();
		boolean secondKeyMissing = p.getProperty(StringDecoder.decode("") + cidade) == null
				|| p.getProperty(StringDecoder.decode("") + cidade).isEmpty();
		boolean thirdKeyMissing = p.getProperty(StringDecoder.decode("") + cidade) == null
				|| p.getProperty(StringDecoder.decode("") + cidade).isEmpty();
		boolean fourthKeyMissing = p.getProperty(StringDecoder.decode("") + cidade) == null
				|| p.getProperty(StringDecoder.decode("") + cidade).isEmpty();
		boolean fifthKeyMissing = p.getProperty(StringDecoder.decode("") + cidade) == null
				|| p.getProperty(StringDecoder.decode("") + cidade).isEmpty();
		boolean sixthKeyMissing = p.getProperty(StringDecoder.decode("") + cidade) == null
				|| p.getProperty(StringDecoder.decode("") + cidade).isEmpty();
		boolean seventhKeyMissing = p.getProperty(StringDecoder.decode("") + cidade) == null
				|| p.getProperty(StringDecoder.decode("") + cidade).isEmpty();

		if (firstKeyMissing) {
			p.setProperty(StringDecoder.decode("") + cidade, StringDecoder.decode(""));
		}
		if (secondKeyMissing) {
			p.setProperty(StringDecoder.decode("") + cidade, StringDecoder.decode(""));
		}
		if (thirdKeyMissing) {
			p.setProperty(StringDecoder.decode("") + cidade, StringDecoder.decode(""));
		}
		if (fourthKeyMissing) {
			p.setProperty(StringDecoder.decode("") + cidade, StringDecoder.decode(""));
		}
		if (fifthKeyMissing) {
			p.setProperty(StringDecoder.decode("") + cidade, StringDecoder.decode(""));
		}
		if (sixthKeyMissing) {
			p.setProperty(StringDecoder.decode("") + cidade, StringDecoder.decode(""));
		}
		if (seventhKeyMissing) {
			p.setProperty(StringDecoder.decode("") + cidade, StringDecoder.decode(""));
		}
	}

	@Override
	protected String getVersao() {
		return StringDecoder.decode("");
	}

	/**
	 * Follows the same rule as addCidadeDSFNet over six city-suffixed keys: all flags are computed
	 * first, then only null or empty entries receive their default.
	 */
	protected void addCidadeGinfes(Properties p, String cidade) {
		boolean firstKeyMissing = p.getProperty(StringDecoder.decode("") + cidade) == null || p.getProperty(StringDecoder.decode("") + cidade).isEmpty();
		boolean secondKeyMissing = p.getProperty(StringDecoder.decode("") + cidade) == null || p.getProperty(StringDecoder.decode("") + cidade).isEmpty();
		boolean thirdKeyMissing = p.getProperty(StringDecoder.decode("") + cidade) == null || p.getProperty(StringDecoder.decode("") + cidade).isEmpty();
		boolean fourthKeyMissing = p.getProperty(StringDecoder.decode("") + cidade) == null || p.getProperty(StringDecoder.decode("") + cidade).isEmpty();
		boolean fifthKeyMissing = p.getProperty(StringDecoder.decode("") + cidade) == null || p.getProperty(StringDecoder.decode("") + cidade).isEmpty();
		boolean sixthKeyMissing = p.getProperty(StringDecoder.decode("") + cidade) == null || p.getProperty(StringDecoder.decode("") + cidade).isEmpty();
		
		if (firstKeyMissing) {
			p.setProperty(StringDecoder.decode("") + cidade, StringDecoder.decode(""));
		}
		if (secondKeyMissing) {
			p.setProperty(StringDecoder.decode("") + cidade, StringDecoder.decode(""));
		}
		if (thirdKeyMissing) {
			p.setProperty(StringDecoder.decode("") + cidade, StringDecoder.decode(""));
		}
		if (fourthKeyMissing) {
			p.setProperty(StringDecoder.decode("") + cidade, StringDecoder.decode(""));
		}
		if (fifthKeyMissing) {
			p.setProperty(StringDecoder.decode("") + cidade, StringDecoder.decode(""));
		}
		if (sixthKeyMissing) {
			p.setProperty(StringDecoder.decode("") + cidade, StringDecoder.decode(""));
		}
	}

	/**
	 * Loads a properties file and rewrites it only when one decoded key is absent or still holds
	 * one particular decoded value. In that case the key gets a new value and the file is stored.
	 * A missing file and any read or write failure are logged and swallowed, so convert continues.
	 */
	private void migrateDatabase() {
		try {
			Properties p = new Properties();
			InputStream input = new FileInputStream(StringDecoder.decode(""));
			p.load(input);
			input.close();
			String key = StringDecoder.decode("");
			String oldValue = p.getProperty(key);

			// A null value means the key is absent, which is handled the same as the matching old
			// value, so the key is added as well as replaced.
			if ((oldValue == null) || oldValue.equals(StringDecoder.decode(""))) {
				p.put(key, StringDecoder.decode(""));
				// The store happens only inside this branch, so a file that needs no change is
				// left as it was.
				p.store(new FileOutputStream(StringDecoder.decode("")), StringDecoder.decode(""));
			}
		} catch (FileNotFoundException e) {
			logger.error(e.getMessage(), e);
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
		}
	}

	/**
	 * Follows the same rule as addCidadeDSFNet over five city-suffixed keys, leaving any key that
	 * already has a non-empty value untouched.
	 */
	protected void addCidadeWebIss(Properties p, String cidade) {
		boolean firstKeyMissing = p.getProperty(StringDecoder.decode("") + cidade) == null
				|| p.getProperty(StringDecoder.decode("") + cidade).isEmpty();
		boolean secondKeyMissing = p.getProperty(StringDecoder.decode("") + cidade) == null
				|| p.getProperty(StringDecoder.decode("") + cidade).isEmpty();
		boolean thirdKeyMissing = p.getProperty(StringDecoder.decode("") + cidade) == null
				|| p.getProperty(StringDecoder.decode("") + cidade).isEmpty();
		boolean fourthKeyMissing = p.getProperty(StringDecoder.decode("") + cidade) == null
				|| p.getProperty(StringDecoder.decode("") + cidade).isEmpty();
		boolean fifthKeyMissing = p.getProperty(StringDecoder.decode("") + cidade) == null
				|| p.getProperty(StringDecoder.decode("") + cidade).isEmpty();

		if (firstKeyMissing) {
			p.setProperty(StringDecoder.decode("") + cidade, StringDecoder.decode(""));
		}
		if (secondKeyMissing) {
			p.setProperty(StringDecoder.decode("") + cidade, StringDecoder.decode(""));
		}
		if (thirdKeyMissing) {
			p.setProperty(StringDecoder.decode("") + cidade, StringDecoder.decode(""));
		}
		if (fourthKeyMissing) {
			p.setProperty(StringDecoder.decode("") + cidade, StringDecoder.decode(""));
		}
		if (fifthKeyMissing) {
			p.setProperty(StringDecoder.decode("") + cidade, StringDecoder.decode(""));
		}
	}

	/**
	 * Loads the properties, applies the key moves and city defaults in memory, then writes
	 * everything back with a single store at the end. Any IO error here propagates to convert.
	 */
	private void migratePersistedDocuments() throws FileNotFoundException,
			IOException {
		Properties p = new Properties();
		InputStream input = new FileInputStream(
				StringDecoder.decode(""));
		p.load(input);

		// These flags are taken before any edit below, so they reflect the file as loaded.
		boolean firstKeyMissing = p.getProperty(StringDecoder.decode("")) == null
				|| p.getProperty(StringDecoder.decode("")).isEmpty();

		boolean secondKeyPresent = p.getProperty(StringDecoder.decode("")) != null
				&& !p.getProperty(StringDecoder.decode("")).isEmpty();

		boolean thirdKeyPresent = p.getProperty(StringDecoder.decode("")) != null
				&& !p.getProperty(StringDecoder.decode("")).isEmpty();

		// The default is set only when the key is absent or empty, keeping any value already
		// there.
		if (firstKeyMissing) {
			p.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
		}
		// Both branches end with a setProperty call, so this step always writes a value. The
		// removal happens only when the checked key held a non-empty value. The same shape repeats
		// for the third flag below.
		if (secondKeyPresent) {
			p.remove(StringDecoder.decode(""));
			p.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
		} else {
			p.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
		}
		if (thirdKeyPresent) {
			p.remove(StringDecoder.decode(""));
			p.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
		} else {
			p.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
		}

		// This run makes 41 helper calls: 20 to addCidadeGinfes, 14 to addCidadeDSFNet and 7 to
		// addCidadeWebIss. Since each helper skips non-empty keys, a city passed twice, or a value
		// set by an earlier call, is not overwritten.
		addCidadeGinfes(p, StringDecoder.decode(""));
		addCidadeWebIss(p, StringDecoder.decode(""));
		addCidadeDSFNet(p, StringDecoder.decode(""));
		addCidadeDSFNet(p, StringDecoder.decode(""));
		addCidadeDSFNet(p, StringDecoder.decode(""));
		addCidadeDSFNet(p, StringDecoder.decode(""));
		addCidadeDSFNet(p, StringDecoder.decode(""));
		addCidadeDSFNet(p, StringDecoder.decode(""));
		addCidadeDSFNet(p, StringDecoder.decode(""));
		addCidadeDSFNet(p, StringDecoder.decode(""));
		addCidadeDSFNet(p, StringDecoder.decode(""));
		addCidadeDSFNet(p, StringDecoder.decode(""));
		addCidadeDSFNet(p, StringDecoder.decode(""));
		addCidadeDSFNet(p, StringDecoder.decode(""));
		addCidadeWebIss(p, StringDecoder.decode(""));
		addCidadeWebIss(p, StringDecoder.decode(""));
		addCidadeWebIss(p, StringDecoder.decode(""));
		addCidadeWebIss(p, StringDecoder.decode(""));
		addCidadeWebIss(p, StringDecoder.decode(""));
		addCidadeWebIss(p, StringDecoder.decode(""));
		addCidadeGinfes(p, StringDecoder.decode(""));
		addCidadeGinfes(p, StringDecoder.decode(""));
		addCidadeGinfes(p, StringDecoder.decode(""));
		addCidadeGinfes(p, StringDecoder.decode(""));
		addCidadeGinfes(p, StringDecoder.decode(""));
		addCidadeGinfes(p, StringDecoder.decode(""));
		addCidadeGinfes(p, StringDecoder.decode(""));
		addCidadeGinfes(p, StringDecoder.decode(""));
		addCidadeGinfes(p, StringDecoder.decode(""));
		addCidadeGinfes(p, StringDecoder.decode(""));
		addCidadeGinfes(p, StringDecoder.decode(""));
		addCidadeGinfes(p, StringDecoder.decode(""));
		addCidadeDSFNet(p, StringDecoder.decode(""));
		addCidadeDSFNet(p, StringDecoder.decode(""));
		addCidadeGinfes(p, StringDecoder.decode(""));
		addCidadeGinfes(p, StringDecoder.decode(""));
		addCidadeGinfes(p, StringDecoder.decode(""));
		addCidadeGinfes(p, StringDecoder.decode(""));
		addCidadeGinfes(p, StringDecoder.decode(""));
		addCidadeGinfes(p, StringDecoder.decode(""));
		addCidadeGinfes(p, StringDecoder.decode(""));

		// This single store writes every edit made above, with a decoded string as the file's
		// header comment.
		p.store(new FileOutputStream(StringDecoder.decode("")),StringDecoder.decode(""));
	}
}
