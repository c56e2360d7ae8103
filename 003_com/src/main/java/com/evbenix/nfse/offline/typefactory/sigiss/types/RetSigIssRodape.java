/*
 * Describes the SigISS return footer line as fixed-width columns holding the detail line count and
 * the file totals; FIELDS gives the offsets and TYPES the names.
 */
package com.evbenix.nfse.offline.typefactory.sigiss.types;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;
import com.evbenix.sped.input.text.types.intf.FixedLenghtLineType;

import org.w3c.dom.Node;

public class RetSigIssRodape extends ArrayAbstractTypeImpl implements FixedLenghtLineType {

    private static final String[] TYPES = {"numeroLinhasDetalhe", "valorTotal", "baseTotal", "impostoTotal"};
    
    /**
     * Widths 1, 10, 15, 15 and 15 end at position 56, each end offset reused as the next start.
     */
    private static final Integer[][] FIELDS = new Integer[5][2];

    // 1 + 10 + 15 + 15 + 15 = 56       
    
    static {
        FIELDS[0][0] = 0; FIELDS[0][1] = 1;
        FIELDS[1][0] = 1; FIELDS[1][1] = 11;
        FIELDS[2][0] = 11; FIELDS[2][1] = 26;
        FIELDS[3][0] = 26; FIELDS[3][1] = 41;
        FIELDS[4][0] = 41; FIELDS[4][1] = 56;
    }
    
    public RetSigIssRodape() {
        super("SigISS", "linha9", TYPES);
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
