/*
 * Describes the Governa "AIDF1" data record. It is a fixed-width line with the fields NumSeq,
 * NumRPS and CodVer, and it supplies the NumRPS that RetornoGovernaTypeFactory.init uses to find
 * the stored document.
 */
package com.evbenix.nfse.offline.typefactory.governa.types;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;
import com.evbenix.sped.input.text.types.intf.FixedLenghtLineType;

import org.w3c.dom.Node;

public class RetGovernaDadosNFSe extends ArrayAbstractTypeImpl implements FixedLenghtLineType {
	
	private static final String[] TYPES = new String[]{
		"NumSeq", "NumRPS", "CodVer"
	};
	
	/**
	 * Four adjoining offset rows, from 0 to 5, 11, 21 and 31, so a full record is 31 characters
	 * long; the first row covers the five-character record code.
	 */
	private static final Integer[][] FIELDS = new Integer[4][2];
	static {
		FIELDS[0][0] = 0; FIELDS[0][1] = 5;
		FIELDS[1][0] = 5; FIELDS[1][1] = 11;
		FIELDS[2][0] = 11; FIELDS[2][1] = 21;
		FIELDS[3][0] = 21; FIELDS[3][1] = 31;
	}
	
	public RetGovernaDadosNFSe() {
		super("Governa", "AIDF1", TYPES);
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
