/*
 * Lays out lines with record code 4 as two fields after the code: one at offsets 1 to 3 and a
 * value at 3 to 18. Such lines are accepted only under a tipo1 node.
 */
package com.evbenix.nfse.offline.typefactory.barueri.types;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;
import com.evbenix.sped.input.text.types.intf.FixedLenghtLineType;

import org.w3c.dom.Node;

public class Tipo4 extends ArrayAbstractTypeImpl implements FixedLenghtLineType {

	private static final String[] TYPES = { "codigoOutrosValores", "valor" };

	// uma posicao a mais para o tipo do registro
	private static final Integer[][] FIELDS = new Integer[ TYPES.length + 1 ][ 2 ];

	static {
		// tipo do registro
    	FIELDS[0][0] = 0;
    	FIELDS[0][1] = 1;
		// codigoOutrosValores
    	FIELDS[1][0] = 1;
    	// Two characters wide, 1 to 3; FIELDS[1] pairs with TYPES[0].
    	FIELDS[1][1] = 3;
		// valor
    	FIELDS[2][0] = 3;
    	FIELDS[2][1] = 18;
	}
	
	public Tipo4() {
		super("root", "tipo4", TYPES );
	}

	public boolean isChildOf(Node parent) {
		return parent.getNodeName().equals("tipo1");
	}
	
	public Integer[][] getValuesMatrix() {
		return FIELDS;
	}

}
