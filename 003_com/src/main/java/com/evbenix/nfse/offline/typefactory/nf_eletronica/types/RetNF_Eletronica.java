package com.evbenix.nfse.offline.typefactory.nf_eletronica.types;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.input.text.types.intf.FixedLenghtLineType;

import org.w3c.dom.Node;

/**
 * Classe retorno para arquivo de Retorno XML NF Eletrônica
 */
public class RetNF_Eletronica extends ArrayAbstractTypeImpl implements DocumentRecord, FixedLenghtLineType{

    /**
     * Field names in column order. TYPES[i] is described by FIELDS[i + 1], so both arrays must be
     * edited together.
     */
    private static final String TYPES[] = {
        /* 00 */"numeroNF",
        /* 01 */"referenciaRPS",
        /* 02 */"dataEmissao",
        /* 03 */"tipoOP",
        /* 04 */"localPrestacao",
        /* 05 */"codigoServico",
        /* 06 */"aliquota",
        /* 07 */"valorTotal",
        /* 08 */"valorDeducao",
        /* 09 */"valorIssIncluso",
        /* 10 */"valorIssRetido",
        /* 11 */"valorIRRF",
        /* 12 */"valorPIS",
        /* 13 */"valorCofins",
        /* 14 */"valorCSLL",
        /* 15 */"valorINSS",
        /* 16 */"nomeTomador",
        /* 17 */"cpfCnpjTomador",
        /* 18 */"municipioTomador",
        /* 19 */"ufTomador"
    };

    /**
     * This has one row more than TYPES because row 0 is the start marker. Each row holds a start
     * and an end column, and every end equals the next start, so the line has no gaps and ends at
     * column 323. For example, valor total spans 61 to 79, which is 18 characters.
     */
    private static final Integer FIELDS[][] = new Integer[21][2];
    static {
        FIELDS[0][0] = 0;      FIELDS[0][1] = 0;//indica que o proximo item a ser procurado eh de inicio do documento
        FIELDS[1][0] = 0;      FIELDS[1][1] = 8;//numero NF
        FIELDS[2][0] = 8;      FIELDS[2][1] = 24;//referencia do RPS
        FIELDS[3][0] = 24;     FIELDS[3][1] = 34;//data da emissao
        FIELDS[4][0] = 34;     FIELDS[4][1] = 44;//tipo OP
        FIELDS[5][0] = 44;     FIELDS[5][1] = 48;//local prestacao
        FIELDS[6][0] = 48;     FIELDS[6][1] = 56;//codigo servico
        FIELDS[7][0] = 56;     FIELDS[7][1] = 61;//aliquota
        FIELDS[8][0] = 61;     FIELDS[8][1] = 79;//valor total
        FIELDS[9][0] = 79;     FIELDS[9][1] = 97;//valor deducao
        FIELDS[10][0] = 97;    FIELDS[10][1] = 115;//valor issincluso
        FIELDS[11][0] = 115;   FIELDS[11][1] = 133;//valor issretido
        FIELDS[12][0] = 133;   FIELDS[12][1] = 151;//valor IRRF
        FIELDS[13][0] = 151;   FIELDS[13][1] = 169;//valor pis
        FIELDS[14][0] = 169;   FIELDS[14][1] = 187;//valor Cofins
        FIELDS[15][0] = 187;   FIELDS[15][1] = 205;//valor CSLL
        FIELDS[16][0] = 205;   FIELDS[16][1] = 223;//valor INSS
        FIELDS[17][0] = 223;   FIELDS[17][1] = 273;//Nome Tomador
        FIELDS[18][0] = 273;   FIELDS[18][1] = 291;//cpf / cnpj tomador
        FIELDS[19][0] = 291;   FIELDS[19][1] = 321;// municipio tomador
        FIELDS[20][0] = 321;   FIELDS[20][1] = 323;// estado tomador
    }

    public RetNF_Eletronica() {
        super("nfEletronica", "dadosRetorno", TYPES);
    }

    /**
     * This always returns true, so this record is accepted under any node.
     */
    public boolean isChildOf(Node node) {
        return true;
    }

    public Integer[][] getValuesMatrix() {
            return RetNF_Eletronica.FIELDS;
    }
}
