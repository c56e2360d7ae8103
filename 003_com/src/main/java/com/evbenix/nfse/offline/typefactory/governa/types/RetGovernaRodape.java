/*
 * Describes the Governa "AIDF9" trailer record, a fixed-width line with the fields NumSeq and
 * NumAIDF1. The base class takes the layout name, the record code and the field names.
 */
package com.evbenix.nfse.offline.typefactory.governa.types;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;
import com.evbenix.sped.input.text.types.intf.FixedLenghtLineType;

import org.w3c.dom.Node;

public class RetGovernaRodape extends ArrayAbstractTypeImpl implements FixedLenghtLineType {

	private static final String[] TYPES = new String[]{
		"NumSeq", "NumAIDF1"
	};
	
	/**
	 * Three adjoining offset rows from 0 to 17; row 0 to 5 holds the record code.
	 */
	private static final Integer[][] FIELDS = new Integer[3][2];
	static {
		FIELDS[0][0] = 0; FIELDS[0][1] = 5;
		FIELDS[1][0] = 5; FIELDS[1][1] = 11;
		FIELDS[2][0] = 11; FIELDS[2][1] = 17;
	}
	
	public RetGovernaRodape() {
		super("Governa", "AIDF9", TYPES);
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
