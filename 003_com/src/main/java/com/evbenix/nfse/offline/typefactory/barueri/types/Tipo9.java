/*
 * Lays out lines with record code 9 as three fields ending at offset 38: a count spanning 1 to 8
 * and two 15-character values at 8 to 23 and 23 to 38. Like Tipo2, Tipo3 and Tipo4, it is accepted
 * only under a tipo1 node.
 */
package com.evbenix.nfse.offline.typefactory.barueri.types;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;
import com.evbenix.sped.input.text.types.intf.FixedLenghtLineType;

import org.w3c.dom.Node;

public class Tipo9 extends ArrayAbstractTypeImpl implements FixedLenghtLineType {

	private static final String[] TYPES = { "totalLinhasArquivo", "valorTotalServicos", "valorTotalValores" };

	// uma posicao a mais para o tipo do registro
	private static final Integer[][] FIELDS = new Integer[ TYPES.length + 1 ][ 2 ];

	static {
		// tipo do registro
    	FIELDS[0][0] = 0;
    	FIELDS[0][1] = 1;
		// totalLinhasArquivo
    	FIELDS[1][0] = 1;
    	FIELDS[1][1] = 8;
		// valorTotalServicos
    	FIELDS[2][0] = 8;
    	FIELDS[2][1] = 23;
    	// valorTotalValores
    	FIELDS[3][0] = 23;
    	FIELDS[3][1] = 38;
	}
	
	public Tipo9() {
		super("root", "tipo9", TYPES );
	}

	public boolean isChildOf(Node parent) {
		return parent.getNodeName().equals("tipo1");
	}

	public Integer[][] getValuesMatrix() {
		return FIELDS;
	}
	
}
