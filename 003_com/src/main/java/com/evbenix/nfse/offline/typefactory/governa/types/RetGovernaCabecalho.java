/*
 * Describes the Governa "AIDF0" header record as a fixed-width line whose named fields are NumSeq
 * and CodCadBic. The base class is given the layout name, the record code and the field names,
 * while getValuesMatrix supplies the column offsets.
 */
package com.evbenix.nfse.offline.typefactory.governa.types;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.input.text.types.intf.FixedLenghtLineType;

import org.w3c.dom.Node;

public class RetGovernaCabecalho extends ArrayAbstractTypeImpl implements DocumentRecord, FixedLenghtLineType{

	private static final String[] TYPES = new String[]{
		"NumSeq", "CodCadBic"
	};
	
	/**
	 * Three rows of start and end offsets, each row starting where the previous one ends; 0 to 5
	 * spans the record code that getTypeFor matches.
	 */
	private static final Integer[][] FIELDS = new Integer[3][2];
	static {
		FIELDS[0][0] = 0; FIELDS[0][1] = 5;
		FIELDS[1][0] = 5; FIELDS[1][1] = 11;
		FIELDS[2][0] = 11; FIELDS[2][1] = 26;
	}
	
	public RetGovernaCabecalho() {
		super("Governa", "AIDF0", TYPES);
	}
	
	/**
	 * Accepts any parent node.
	 */
	public boolean isChildOf(Node node) {
		return true;
	}

	public Integer[][] getValuesMatrix() {
		return FIELDS;
	}

}
