/*
 * Converts a semicolon-separated cancellation file into one XML document with a single
 * CANCELAMENTO element under the G2KA root. Lines are read one at a time and each gets its own
 * field scanner. Only lines whose first field is 1000 produce output; all other record numbers are
 * skipped. Each 1000 record looks up the issuer by CNPJ to place an Identificador before
 * CANCELAMENTO, then fills CANCELAMENTO.
 */
package com.evbenix.nfse.ndd;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.Reader;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Scanner;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;

public class NDDCancelamentoConverter extends NDDConverter {
	
	private static final Logger log = Logger.getLogger(NDDCancelamentoConverter.class);

	/**
	 * The single cancellation element, created once per convert call; every 1000 record appends
	 * its fields here.
	 */
	private Element cancelamento = null;
	
	/**
	 * Builds one document per call, so the returned array always has exactly one entry. A first
	 * field that is not an integer makes Integer.parseInt throw NumberFormatException.
	 */
	@Override
	public String[] convert(Reader stream) throws ParserConfigurationException, ParseException {
		Scanner fs = getScanner(stream);
		
		this.cancelamento = this.doc.createElement("CANCELAMENTO");
		this.g2ka.appendChild(this.cancelamento);
		
		while(fs.hasNextLine()){
			String line = fs.nextLine();
			
			this.s = new Scanner(line);
			s.useDelimiter(";");
			
			String recNum = s.next();
			System.out.println(recNum);
			switch (Integer.parseInt(recNum)) {
			case 1000:
				convert1000();
				break;
			default:
				continue;
			}
		}
		
		return new String[]{FilaScanner.extractDocument(this.doc)}; // returns document converted;
	}
	
	private void convert1000(){
		// skip two unused fields
		s.next();
		s.next();

		// Fields are read in line order (two skipped fields, number, CNPJ, skipped field,
		// protocol, reason) but appended in a different order below: Cnpj first, then the number,
		// protocol and reason.
		Element numeroNFSe = trataTexto("NumeroNFSE");
		
		// The CNPJ is read as a number for the lookup; the output keeps the field text as read, so
		// leading zeros are kept.
		Long cnpj = s.nextLong();
		// match() returns the token just consumed by nextLong, so the text is taken without
		// advancing the scanner. A non-numeric CNPJ makes nextLong throw InputMismatchException.
		String cnpjTexto = s.match().group();
		try {
			Emitente emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpj);
			Integer codigoMunicipio = emitente.getCodigoMunicipio();
			Element elIdentificador = this.doc.createElement("Identificador");
			elIdentificador.setTextContent(codigoMunicipio.toString());
			// Identificador becomes a sibling placed before CANCELAMENTO, not one of its children.
			appendBefore(g2ka, elIdentificador, cancelamento);
		} catch (SQLException e) {
			// On a database error only the Identificador is lost; the rest of the record is still
			// converted.
			log.error(e.getMessage(), e);
		}

		Element elCnpj = trata("Cnpj", cnpjTexto);
		s.next(); // skip unused field

		Element protocolo = trataTexto("ProtocoloRecebimento");
		
		Element codMotivo = trataTexto("CodigoMotivo");
		
		append(this.cancelamento, elCnpj);
		append(this.cancelamento, numeroNFSe);
		append(this.cancelamento, protocolo);
		append(this.cancelamento, codMotivo);
	}

}
