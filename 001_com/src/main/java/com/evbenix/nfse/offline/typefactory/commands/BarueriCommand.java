/*
 * Recognises Barueri return files and supplies a TextFileFilaScanner and a
 * RetornoBarueriTypeFactory for them. For any other file both lookups return null. getScanner and
 * getTypeFactory apply the same test, which looks up the issuer by a municipal registration cut
 * from the command string.
 */
package com.evbenix.nfse.offline.typefactory.commands;

import com.evbenix.nfse.input.text.typefactory.TypeFactoryCommandAnnotation;
import com.evbenix.nfse.input.text.typefactory.TypeFactoryFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinderID;
import com.evbenix.nfse.offline.typefactory.barueri.RetornoBarueriTypeFactory;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.TextFileFilaScanner;

import org.apache.log4j.Logger;

@TypeFactoryCommandAnnotation
@ScannerFinderID
public class BarueriCommand implements TypeFactoryFinder, ScannerFinder {

	private static final Logger LOGGER = Logger.getLogger(BarueriCommand.class);

	public FilaScanner getScanner(String name, String command,
			Fila fila) {
		if(isBarueriReturnFile(name, command)) {
			return new TextFileFilaScanner(fila);
		}
		return null;
	}

	public TypeFactory getTypeFactory(String fileName, String command) {
		if(isBarueriReturnFile(fileName, command)) {
			return new RetornoBarueriTypeFactory();
		}
		return null;
	}

	private boolean isBarueriReturnFile(String name, String command) {
		// Case-insensitive, so "ret.TxT" passes. Other extensions return false without a DAO
		// lookup.
		if(name.toUpperCase().endsWith(".TXT")) {
			try {
				// Takes the seven characters at indexes 1 to 7: for "X1234567Z" this gives
				// "1234567". A command shorter than 8 characters throws here, and the catch below
				// turns that into false.
				String inscricaoMunicipal = command.substring(1, 8);
				Emitente emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByInscricao(inscricaoMunicipal);
				// 3505708: municipality code of Barueri
				if(emitente != null && emitente.getCodigoMunicipio().intValue() == 3505708) {
					return true;
				}
			} catch (Exception e) {
				// Any failure, such as a short command or a DAO error, is logged only at debug
				// level and the file is treated as not being from Barueri.
				LOGGER.debug(e.getMessage(), e);
			} 
		}
		return false;
	}
}
