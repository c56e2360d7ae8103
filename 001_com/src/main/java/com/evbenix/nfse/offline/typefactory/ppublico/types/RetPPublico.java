/*
 * Describes the fixed-width layout of one return line: the field names under the PPUBLICO type and
 * dadosRetorno element, plus a matrix of character offsets handed to the base class.
 */
package com.evbenix.nfse.offline.typefactory.ppublico.types;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.input.text.types.intf.FixedLenghtLineType;

import org.w3c.dom.Node;

public class RetPPublico extends ArrayAbstractTypeImpl implements DocumentRecord, FixedLenghtLineType {

	private static final String[] TYPES = {
		"inscricaoMunicipal",
		"numeroNF",
		"notaFiscalGeradaPelaPrefeitura",
		"codigoVerificacao",
		"baseCalculoIss",
		"aliquotaIss",
		"valorIss",
		"valorIssRetido",
		"simplesNacional",
	};

	/**
	 * Each row is a start and end offset pair. Row 1, from 0 to 6, covers the same six-digit
	 * prefix that PPublicoCommand checks as the registration, and row 0 spans no characters.
	 */
	private static final Integer[][] FIELDS = new Integer[10][2];
	
	static {
		FIELDS[0][0] = 0; 	FIELDS[0][1] = 0;
		FIELDS[1][0] = 0; 	FIELDS[1][1] = 6;
		FIELDS[2][0] = 6; 	FIELDS[2][1] = 16;
		FIELDS[3][0] = 16; 	FIELDS[3][1] = 26;
		FIELDS[4][0] = 26; 	FIELDS[4][1] = 35;
		FIELDS[5][0] = 35; 	FIELDS[5][1] = 47;
		FIELDS[6][0] = 47; 	FIELDS[6][1] = 51;
		FIELDS[7][0] = 51; 	FIELDS[7][1] = 63;
		FIELDS[8][0] = 63; 	FIELDS[8][1] = 75;
		FIELDS[9][0] = 75; 	FIELDS[9][1] = 76;
	}

	public RetPPublico() {
		super("PPUBLICO", "dadosRetorno", TYPES);
	}

	public boolean isChildOf(Node node) {
		return true;
	}


	@Override
	public Integer[][] getValuesMatrix() {
		return FIELDS;
	}
}
