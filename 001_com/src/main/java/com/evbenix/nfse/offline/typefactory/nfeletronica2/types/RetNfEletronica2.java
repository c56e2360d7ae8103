/*
 * Describes the single fixed-length record of a return line: 21 field names under the
 * "nfEletronica" and "dadosRetorno" names passed to the parent, plus a table of start and end
 * offsets for each field. isChildOf accepts any node, so the record is placed wherever the parser
 * asks.
 */
package com.evbenix.nfse.offline.typefactory.nfeletronica2.types;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.input.text.types.intf.FixedLenghtLineType;

import org.w3c.dom.Node;

public class RetNfEletronica2 extends ArrayAbstractTypeImpl implements DocumentRecord, FixedLenghtLineType {

    @Override
    public boolean isChildOf(final Node node) {
        return true;
    }


    @Override
    public Integer[][] getValuesMatrix() {
        // This is the shared static table itself, so any change made by a caller affects every
        // instance.
        return FIELDS;
    }


    public RetNfEletronica2() {
        super("nfEletronica", "dadosRetorno", TYPES);
    }

    /**
     * Field names in the order the line lays them out, from the note number to the print URL.
     */
    private static final String[] TYPES = { "numeroNF", "referenciaRPS", "dataEmissao", "tipoOP", "localPrestacao", "codigoServico", "aliquota", "valorTotal", "valorDeducao", "valorIssIncluso",
            "valorIssRetido", "valorIRRF", "valorPIS", "valorCofins", "valorCSLL", "valorINSS", "nomeTomador", "cpfCnpjTomador", "municipioTomador", "ufTomador", "urlImpressao" };

    

    /*
     * Posição inicial e final de cada campo na linha de tamanho fixo
     */
    private static final Integer FIELDS[][] = new Integer[22][2];

    static {

        // Row 0 has the same start and end, 0 to 0. From row 1 on, each start equals the previous
        // end, so the ranges follow each other without gaps, for example 0 to 8, then 8 to 24.
        FIELDS[0][0] = 0;
        FIELDS[0][1] = 0;
        
        FIELDS[1][0] = 0;
        FIELDS[1][1] = 8;
  
        FIELDS[2][0] = 8;
        FIELDS[2][1] = 24;
             
        FIELDS[3][0] = 24;
        FIELDS[3][1] = 34;
             
        FIELDS[4][0] = 34;
        FIELDS[4][1] = 44;
        
        FIELDS[5][0] = 44;
        FIELDS[5][1] = 48;
        
        FIELDS[6][0] = 48;
        FIELDS[6][1] = 56;
        
        FIELDS[7][0] = 56;
        FIELDS[7][1] = 61;
        
        FIELDS[8][0] = 61;
        FIELDS[8][1] = 79;
        
        FIELDS[9][0] = 79;
        FIELDS[9][1] = 97;
        
        FIELDS[10][0] = 97;
        FIELDS[10][1] = 115;
        
        FIELDS[11][0] = 115;
        FIELDS[11][1] = 133;
        
        FIELDS[12][0] = 133;
        FIELDS[12][1] = 151;
        
        FIELDS[13][0] = 151;
        FIELDS[13][1] = 169;
        
        FIELDS[14][0] = 169;
        FIELDS[14][1] = 187;
        
        FIELDS[15][0] = 187;
        FIELDS[15][1] = 205;
        
        FIELDS[16][0] = 205;
        FIELDS[16][1] = 223;
        
        FIELDS[17][0] = 223;
        FIELDS[17][1] = 273;
        
        FIELDS[18][0] = 273;
        FIELDS[18][1] = 291;
        
        FIELDS[19][0] = 291;
        FIELDS[19][1] = 321;
        
        FIELDS[20][0] = 321;
        FIELDS[20][1] = 323;
        
        FIELDS[21][0] = 323;
        // The last row starts at 323 and has -1 as its end, where every other row has a real
        // offset.
        FIELDS[21][1] = -1;
    }
}
