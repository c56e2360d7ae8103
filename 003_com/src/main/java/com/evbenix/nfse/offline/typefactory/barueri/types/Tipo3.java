/*
 * Lays out lines with record code 3 as five contiguous fields from offset 1 to 95, each TYPES
 * entry paired with the FIELDS row one position later. Like Tipo2, Tipo4 and Tipo9, it is accepted
 * only under a tipo1 node.
 */
package com.evbenix.nfse.offline.typefactory.barueri.types;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;
import com.evbenix.sped.input.text.types.intf.FixedLenghtLineType;

import org.w3c.dom.Node;

public class Tipo3 extends ArrayAbstractTypeImpl implements FixedLenghtLineType {

	private static final String[] TYPES = { "quantidadeServico", "descricaoServico", "codigoServico", "valorUnitarioServico", "aliquotaServico" };

	// uma posicao a mais para o tipo do registro
	private static final Integer[][] FIELDS = new Integer[ TYPES.length + 1 ][ 2 ];

	static {
		// tipo do registro
    	FIELDS[0][0] = 0;
    	FIELDS[0][1] = 1;
		// quantidadeServico
    	FIELDS[1][0] = 1;
    	FIELDS[1][1] = 7;
		// descricaoServico
    	FIELDS[2][0] = 7;
    	FIELDS[2][1] = 67;
    	// codigoServico
    	FIELDS[3][0] = 67;
    	FIELDS[3][1] = 76;
    	// valorUnitarioServico
    	FIELDS[4][0] = 76;
    	// valorUnitarioServico spans 15 characters, 76 to 91.
    	FIELDS[4][1] = 91;
    	// aliquotaServico
    	FIELDS[5][0] = 91;
    	FIELDS[5][1] = 95;
	}

	public Tipo3() {
		super("root", "tipo3", TYPES );
	}

	public boolean isChildOf(Node parent) {
		return parent.getNodeName().equals("tipo1");
	}
	
	public Integer[][] getValuesMatrix() {
		return FIELDS;
	}
}
