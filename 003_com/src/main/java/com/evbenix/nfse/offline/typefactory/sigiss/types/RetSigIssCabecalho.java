/*
 * Describes the SigISS return header line as fixed-width columns: the static FIELDS matrix gives
 * each column's start and end offsets, and the constructor hands the column names to
 * ArrayAbstractTypeImpl.
 */
package com.evbenix.nfse.offline.typefactory.sigiss.types;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.input.text.types.intf.FixedLenghtLineType;

import org.w3c.dom.Node;

public class RetSigIssCabecalho extends ArrayAbstractTypeImpl implements DocumentRecord, FixedLenghtLineType {

    private static final String[] TYPES = {"tipoArquivo", "inscricaoMunicipalPrestador", "referencia", "versao", "dataArquivo", "horaArquivo"};
    
    /**
     * Each end offset equals the next start, so the columns cover positions 0 to 42 without gaps;
     * the widths 1, 12, 8, 6, 3, 8 and 4 match the note below.
     */
    private static final Integer[][] FIELDS = new Integer[7][2];

    // 1 + 12 + 8 + 6 + 3 + 8 + 4       
    
    static {
        FIELDS[0][0] = 0; FIELDS[0][1] = 1;
        FIELDS[1][0] = 1; FIELDS[1][1] = 13;
        FIELDS[2][0] = 13; FIELDS[2][1] = 21;
        FIELDS[3][0] = 21; FIELDS[3][1] = 27;
        FIELDS[4][0] = 27; FIELDS[4][1] = 30;
        FIELDS[5][0] = 30; FIELDS[5][1] = 38;
        FIELDS[6][0] = 38; FIELDS[6][1] = 42;
    }
    
    public RetSigIssCabecalho() {
        super("SigISS", "linha1", TYPES);
    }

    /**
     * Always true, so this line is accepted beneath any node.
     */
    public boolean isChildOf(Node node) {
        return true;
    }

    public Integer[][] getValuesMatrix() {
        return FIELDS;
    }
    
}
