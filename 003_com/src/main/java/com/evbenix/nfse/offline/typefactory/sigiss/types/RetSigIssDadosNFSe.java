/*
 * Describes the SigISS return detail line, one per NFSe, as fixed-width columns: FIELDS holds each
 * column's start and end offsets and TYPES the column names passed to ArrayAbstractTypeImpl.
 */
package com.evbenix.nfse.offline.typefactory.sigiss.types;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;
import com.evbenix.sped.input.text.types.intf.FixedLenghtLineType;

import org.w3c.dom.Node;

public class RetSigIssDadosNFSe extends ArrayAbstractTypeImpl implements FixedLenghtLineType {

    private static final String[] TYPES = {"numeroNF", "numeroRPS", "tipoCodificacao", "codigoCNAE", "aliquota", "situacao", "diaEmissao", "valorNF", "baseCalculoNF", "impostoNF", "cpfCnpjTomador", "inscricaoMunicipalTomador", "incidenciaINSS", "incidenciaPIS", "incidenciaCOFINS", "incidenciaIR", "incidenciaContribuicaoSocial", "incidenciaParcelamento"};
    
    /**
     * Offsets run without gaps from 0 to 113, each end reused as the next start; for example the
     * four 15-character amount columns cover 39 to 99, the 8-character column 99 to 107, and the
     * last six rows are one character each up to 113.
     */
    private static final Integer[][] FIELDS = new Integer[19][2];

    // 1 + 12 + 12 + 1 + 7 + 3 + 1 + 2 + 15 + 15 + 15 + 15 + 8 + 1 + 1 + 1 + 1 + 1 + 1 = 113       
    
    static {
        FIELDS[0][0] = 0; FIELDS[0][1] = 1;
        FIELDS[1][0] = 1; FIELDS[1][1] = 13;
        FIELDS[2][0] = 13; FIELDS[2][1] = 25;
        FIELDS[3][0] = 25; FIELDS[3][1] = 26;
        FIELDS[4][0] = 26; FIELDS[4][1] = 33;
        FIELDS[5][0] = 33; FIELDS[5][1] = 36;
        FIELDS[6][0] = 36; FIELDS[6][1] = 37;
        FIELDS[7][0] = 37; FIELDS[7][1] = 39;
        FIELDS[8][0] = 39; FIELDS[8][1] = 54;
        FIELDS[9][0] = 54; FIELDS[9][1] = 69;
        FIELDS[10][0] = 69; FIELDS[10][1] = 84;
        FIELDS[11][0] = 84; FIELDS[11][1] = 99;
        FIELDS[12][0] = 99; FIELDS[12][1] = 107;
        FIELDS[13][0] = 107; FIELDS[13][1] = 108;
        FIELDS[14][0] = 108; FIELDS[14][1] = 109;
        FIELDS[15][0] = 109; FIELDS[15][1] = 110;
        FIELDS[16][0] = 110; FIELDS[16][1] = 111;
        FIELDS[17][0] = 111; FIELDS[17][1] = 112;
        FIELDS[18][0] = 112; FIELDS[18][1] = 113;
    }
    
    public RetSigIssDadosNFSe() {
        super("SigISS", "linhaNFSE", TYPES);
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
