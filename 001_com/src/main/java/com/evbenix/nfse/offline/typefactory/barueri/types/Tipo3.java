/*
 * Lays out a type-3 record, one service line of a note. FIELDS holds six [start, end) ranges: row
 * 0 is the record-type character and rows 1–5 match the five TYPES names in order. Elements of
 * this type go under a tipo2 element.
 */
package com.evbenix.nfse.offline.typefactory.barueri.types;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;
import com.evbenix.sped.input.text.types.intf.FixedLenghtLineType;

import org.w3c.dom.Node;

public class Tipo3 extends ArrayAbstractTypeImpl implements FixedLenghtLineType {

	@SuppressWarnings("unused")
	private static final String[] TYPES = new String[] {
		/*  1 a   7*/ "quantidadeServico",
		/*  7 a  67*/ "descricaoServico",
		/* 67 a  76*/ "codigoServico",
		/* 76 a  91*/ "valorUnitarioServico",
		/* 91 a  95*/ "aliquotaServico",	
		};

	/**
	 * For example, row 4 is [76, 91), the 15 characters of valorUnitarioServico.
	 */
	private static final Integer[][] FIELDS = new Integer[6][2];
	static {
		FIELDS[0][0]= 0; FIELDS[0][1] =  1;
		FIELDS[1][0]= 1; FIELDS[1][1] =  7;
		FIELDS[2][0]= 7; FIELDS[2][1] = 67;
		FIELDS[3][0]= 67; FIELDS[3][1]= 76;
		FIELDS[4][0]= 76; FIELDS[4][1]= 91;
		FIELDS[5][0]= 91; FIELDS[5][1]= 95;
	}	
	
	/**
	 * Construtor default 
	 */
	public Tipo3() {
		super("root","tipo3", TYPES);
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
