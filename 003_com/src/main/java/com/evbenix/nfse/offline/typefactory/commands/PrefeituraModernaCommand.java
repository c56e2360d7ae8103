/*
 * Recognizes long fixed-width text return files by a 14-digit CNPJ deep in the content that
 * belongs to a registered emitter. Matching files get a text queue scanner or a
 * RetornoPrefeituraModernaTypeFactory. Both public methods share the check, so each call may hit
 * the emitter DAO once, and both return null when it fails.
 */
package com.evbenix.nfse.offline.typefactory.commands;

import com.evbenix.nfse.input.text.typefactory.TypeFactoryCommandAnnotation;
import com.evbenix.nfse.input.text.typefactory.TypeFactoryFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinderID;
import com.evbenix.nfse.offline.typefactory.prefeitura_moderna.RetornoPrefeituraModernaTypeFactory;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.TextFileFilaScanner;

import java.sql.SQLException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

@TypeFactoryCommandAnnotation
@ScannerFinderID
public class PrefeituraModernaCommand implements TypeFactoryFinder, ScannerFinder {
	private static final Logger LOGGER = Logger.getLogger(PrefeituraModernaCommand.class);
	
	public PrefeituraModernaCommand() {
		
	}

	@Override
	public FilaScanner getScanner(String fileName, String fileContent, Fila fila) {
		if (this.isPrefeituraModernaReturnFile(fileName, fileContent)) {
			return new TextFileFilaScanner(fila);
		}
		
		return null;
	}

	@Override
	public TypeFactory getTypeFactory(String fileName, String fileContent) {
		if (this.isPrefeituraModernaReturnFile(fileName, fileContent)) {
			return new RetornoPrefeituraModernaTypeFactory();
		}
		
		return null;
	}
	
	private boolean isPrefeituraModernaReturnFile(String fileName, String fileContent) {
		if (fileName.toUpperCase().endsWith(".TXT")) {
			// The strict comparison needs at least 2448 characters, one more than the substring
			// below requires.
			if (fileContent.length() > 2447) {
				// Takes the 14 characters at indexes 2433 to 2446.
				final String cnpjSubString = fileContent.substring(2433, 2447);
				
				if (cnpjSubString != null) {
					final Pattern pattern = Pattern.compile("[0-9]{14}");
					final Matcher matcher = pattern.matcher(cnpjSubString);
					
					if (matcher.matches()) {
						try {
							// A 14-digit value is at most 99999999999999 and always fits in a
							// long, so this conversion cannot fail on the matched text.
							final Emitente emitente = AbstractDAOFactory.getFactory()
								.getEmitenteDAO().getEmitenteByCNPJ(new Long(cnpjSubString));
							
							if (emitente == null) {
								return false;
							} else {
								return true;
							}
						} catch (SQLException exception) {
							LOGGER.error(exception);
						}
					}
				}
			}
		}
		
		return false;
	}
	
}
