/*
 * Lays out a type-4 record, one other-values line of a note. Row 0 of FIELDS is the record-type
 * character, followed by a 2-character code at [1, 3) and a 15-character value at [3, 18).
 * Elements of this type go under a tipo2 element.
 */
package com.evbenix.nfse.offline.typefactory.barueri.types;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;
import com.evbenix.sped.input.text.types.intf.FixedLenghtLineType;

import org.w3c.dom.Node;

public class Tipo4 extends ArrayAbstractTypeImpl implements FixedLenghtLineType {

	@SuppressWarnings("unused")
	private static final String[] TYPES = new String[] {
		/* 1 a  3*/ "codigoOutrosValores",
		/* 3 a 18*/ "valor",
		};

	private static final Integer[][] FIELDS = new Integer[3][2];
	static {
		FIELDS[0][0]= 0; FIELDS[0][1] =  1;
		FIELDS[1][0]= 1; FIELDS[1][1] =  3;
		FIELDS[2][0]= 3; FIELDS[2][1] = 18;		
		
	}	
	/**
	 * Construtor default 
	 */
	public Tipo4() {
		super("root","tipo4", TYPES);
	}


	@Override
	public boolean isChildOf(Node node) {
		return node.getNodeName().equals("tipo2");
	}
	
	@Override
	public Integer[][] getValuesMatrix() {
		return FIELDS;
	}
}
