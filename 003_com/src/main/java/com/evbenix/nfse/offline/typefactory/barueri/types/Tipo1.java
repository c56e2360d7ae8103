/*
 * Gives the fixed-width layout of lines with record code 1, the header under which the other
 * record types nest. Each TYPES entry i names the field in FIELDS row i+1, whose pair holds start
 * and end offsets. Each end equals the next start, so the fields tile the line without gaps up to
 * offset 41.
 */
package com.evbenix.nfse.offline.typefactory.barueri.types;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.input.text.types.intf.FixedLenghtLineType;

import org.w3c.dom.Node;

/**
 * Header do arquivo de retorno.
 */
public class Tipo1 extends ArrayAbstractTypeImpl implements DocumentRecord, FixedLenghtLineType {

	private static final String[] TYPES = { "inscricaoContribuinte", 
											 "inicioPeriodoTransferencia", 
											 "terminoPeriodoTransferencia", 
											 "versaoLayout", 
											 "identificacaoRemessaContribuinte" };

	// uma posicao a mais para o tipo do registro
	private static final Integer[][] FIELDS = new Integer[ TYPES.length + 1 ][ 2 ];

	static {
		// tipo do registro 0 - 1
    	FIELDS[0][0] = 0;
    	FIELDS[0][1] = 1;
		// inscricao contribuinte 1 - 8
    	FIELDS[1][0] = 1;
    	FIELDS[1][1] = 8;
		// inicioPeriodoTransferencia 8 - 16
    	FIELDS[2][0] = 8;
    	FIELDS[2][1] = 16;
    	// terminoPeriodoTransferencia 16 - 24
    	FIELDS[3][0] = 16;
    	FIELDS[3][1] = 24;
    	// versaolayout 24 - 30
    	FIELDS[4][0] = 24;
    	FIELDS[4][1] = 30;
		// identificacaoRemessaContribuinte 30 - 41
    	FIELDS[5][0] = 30;
    	FIELDS[5][1] = 41;
	}
	
	public Tipo1() {
		super("tipo1", "tipo1", TYPES );
	}

	/**
	 * Returns true for every parent node, while the other record types accept only a tipo1 parent.
	 */
	public boolean isChildOf(Node parent) {
		return true;
	}
	
	public Integer[][] getValuesMatrix() {
		return FIELDS;
	}
	
}
