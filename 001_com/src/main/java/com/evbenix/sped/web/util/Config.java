/*
 * Parses a PKCS#11 provider configuration stream line by line and keeps only slotListIndex. The
 * value stays -1 when the file does not set it at the top level. Text after '#' is dropped and
 * blank lines are skipped. A brace depth counter keeps name = value lines inside attribute blocks
 * from counting.
 */
package com.evbenix.sped.web.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * A PKCS#11 provider configuration (lines "name = value", "#" comments, attribute blocks in
 * braces), read for the settings that the certificate screens show.
 */
public class Config {

	private final String fileName;

	/**
	 * -1 means the file set no slotListIndex.
	 */
	private int slotListIndex = -1;

	private Config(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * Reads the configuration from the stream; the file name only names it in error messages.
	 */
	public static Config getConfig(String fileName, InputStream in) throws IOException {
		Config config = new Config(fileName);
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		String line;
		int depth = 0;
		while ((line = reader.readLine()) != null) {
			int comment = line.indexOf('#');
			if (comment >= 0) {
				line = line.substring(0, comment);
			}
			line = line.trim();
			if (line.isEmpty()) {
				continue;
			}
			// For example, "slotListIndex = 2" at depth 0 gives 2, while the same line inside "{
			// ... }" is skipped.
			if (depth == 0 && line.contains("=")) {
				String name = line.substring(0, line.indexOf('=')).trim();
				String value = line.substring(line.indexOf('=') + 1).trim();
				if ("slotListIndex".equals(name)) {
					try {
						config.slotListIndex = Integer.parseInt(value);
					} catch (NumberFormatException e) {
						// A value that is not a whole number stops the parse, naming the file in
						// the message.
						throw new IOException("slotListIndex invalido em " + config.fileName + ": " + value);
					}
				}
			}
			// Depth is updated after the line is handled, so a line that opens a block is itself
			// still read at the outer level.
			depth += count(line, '{') - count(line, '}');
		}
		return config;
	}

	private static int count(String s, char c) {
		int n = 0;
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == c) {
				n++;
			}
		}
		return n;
	}

	public int getSlotListIndex() {
		return slotListIndex;
	}
}
