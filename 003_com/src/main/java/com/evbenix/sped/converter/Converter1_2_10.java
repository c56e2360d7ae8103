/*
 * Runs one upgrade step for a version string: convert ends the process when isAvaliable says so,
 * otherwise it runs the parent step, fills in missing default properties in a properties file and
 * reloads Main's properties.
 */
package com.evbenix.sped.converter;

import com.evbenix.sped.Main;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

import unnamed.StringDecoder;

public class Converter1_2_10 extends Converter {

	private static final Logger logger = Logger.getLogger(Converter1_2_10.class);

	@Override
	public void convert(String version) throws Exception {
		
		// Logs four errors and exits the JVM with status 0, so nothing after this block runs.
		if (this.isAvaliable(version)) {
			logger.error(StringDecoder.decode(""));
			logger.error(StringDecoder.decode(""));
			logger.error(StringDecoder.decode(""));
			logger.error(StringDecoder.decode(""));
			
			System.exit(0);
		}
		
		super.convert(version);
		this.initDefaultProperties();
		
		Main.reloadProperties();
	}
	
	protected String getVersao() {
		return StringDecoder.decode("");
	}
	
	/**
	 * Returns true only for a non-null version when getVersao compares above one decoded bound and
	 * version compares below another. Subclasses override getVersao, so each gets its own answer.
	 */
	public boolean isAvaliable(String version) throws Exception {
		if (version != null) {
			if (compare(getVersao(), StringDecoder.decode("")) > 0) {
				if (compare(version, StringDecoder.decode("")) < 0) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	private void initDefaultProperties() {
		try {
			Properties properties = new Properties();
			properties.load(new FileInputStream(StringDecoder.decode("")));
			
			String[] chkeys = new String[] { StringDecoder.decode(""), StringDecoder.decode(""), 
												StringDecoder.decode(""), StringDecoder.decode("") };
			String[] chvalues = new String[] { "", "", "", "" };
			boolean needToUpdate = false;
			
			// Each key that is missing, or whose trimmed value equals the decoded marker, gets the
			// chvalues entry at the same index.
			for (int i=0; i<chkeys.length; i++) {
				String key = chkeys[i];
				String value = (String) properties.get(key);
				
				if (value == null || value.trim().equals(StringDecoder.decode(""))) {
					properties.put(key, chvalues[i]);
					needToUpdate = true;
				}
			}
			
			if (needToUpdate) {
				properties.store(new FileOutputStream(StringDecoder.decode("")), StringDecoder.decode(""));
			}
		} catch (Exception e) {
			logger.error(StringDecoder.decode("") + e.getMessage(), e);
		}
	}
}
