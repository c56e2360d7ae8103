/*
 * Describes one fixed-width Prefeitura Moderna return line as 57 named fields. TYPES lists the
 * field names in order and FIELDS gives each one's start and end offset; the constructor hands the
 * names to ArrayAbstractTypeImpl under the record name and the "dadosRetorno" group, and
 * getValuesMatrix exposes the offsets. The two arrays are shifted by one: row i+1 of FIELDS
 * belongs to TYPES[i], because row 0 is a start marker.
 */
package com.evbenix.nfse.offline.typefactory.prefeitura_moderna.types;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.input.text.types.intf.FixedLenghtLineType;

import org.w3c.dom.Node;

/**
 * Classe retorno para arquivo de Retorno XML Prefeitura Moderna
 */
public class RetPrefeituraModerna extends ArrayAbstractTypeImpl implements DocumentRecord, FixedLenghtLineType{
    
    /**
     * Position i here must match row i+1 of FIELDS, so adding or removing a name means inserting
     * or removing the matching offset row as well.
     */
    private static final String TYPES[] = {
        /* 00 */"numeroNota",
        /* 01 */"statusNota",
        /* 02 */"dataEmissao",
        /* 03 */"anoMesPrestacaoServico",
        /* 04 */"numeroNotaSubstituta",
        /* 05 */"naturezaOperacao",
        /* 06 */"numeroRps",
        /* 07 */"numeroSerieRps",
        /* 08 */"tipoRps",
        /* 09 */"dataEmissaoRps",
        /* 10 */"statusRps",
        /* 11 */"numeroRpsSubstituido",
        /* 12 */"numeroSerieRpsSubstituido",
        /* 13 */"valorServico",
        /* 14 */"cnae",
        /* 15 */"identificacaoAtividade",
        /* 16 */"valorBaseCalculo",
        /* 17 */"valorAliquota",
        /* 18 */"valorIss",
        /* 19 */"issRetido",
        /* 20 */"discriminacaoServico",
        /* 21 */"codigoMunicipio",
        /* 22 */"quantidadeServicosPrestado",
        /* 23 */"valorUnitarioServicoPrestado",
        /* 24 */"inscricaoMunicipalPrestador",
        /* 25 */"razaoSocialPrestador",
        /* 26 */"nomeFantasiaPrestador",
        /* 27 */"cnpjPrestador",
        /* 28 */"enderecoPrestador",
        /* 29 */"numeroEnderecoPrestador",
        /* 30 */"complementoEnderecoPrestador",
        /* 31 */"nomeBairroPrestador",
        /* 32 */"codigoMunicipioPrestador",
        /* 33 */"ufPrestador",
        /* 34 */"cepPrestador",
        /* 35 */"emailPrestador",
        /* 36 */"numeroTelefonePrestador",
        /* 37 */"cpfCnpjTomador",
        /* 38 */"tipoPessoaTomador",
        /* 39 */"razaoSocialTomador",
        /* 40 */"enderecoTomador",
        /* 41 */"numeroEnderecoTomador",
        /* 42 */"complementoEnderecoTomador",
        /* 43 */"nomeBairroTomador",
        /* 44 */"codigoCidadeTomador",
        /* 45 */"ufTomador",
        /* 46 */"ceptomador",
        /* 47 */"emailTomador",
        /* 48 */"numeroTelefoneTomador",
        /* 49 */"dataCancelamento",
        /* 50 */"statusSincronizacao",
        /* 51 */"valorDeducoes",
        /* 52 */"valorPis",
        /* 53 */"valorCofins",
        /* 54 */"valorInss",
        /* 55 */"valorIr",
        /* 56 */"valorCsll"
    };
    
    /**
     * 58 rows, one more than TYPES, for the marker in row 0; column 0 is the start offset and
     * column 1 the end offset. Each end equals the next row's start, so the fields leave no gaps
     * and a field's width is end minus start.
     */
    private static final Integer FIELDS[][] = new Integer[58][2];
    static {
        // Row 0 marks the start of a document and has zero width; it is why the field rows begin
        // at index 1.
        FIELDS[0][0] = 0;      FIELDS[0][1] = 0;//indica que o proximo item a ser procurado eh de inicio do documento
        // numeroNota spans 0 to 15, a width of 15 characters.
        FIELDS[1][0] = 0;      FIELDS[1][1] = 15;//numero da nota
        FIELDS[2][0] = 15;     FIELDS[2][1] = 16;//status da nota
        FIELDS[3][0] = 16;     FIELDS[3][1] = 35;//dataEmissao
        FIELDS[4][0] = 35;     FIELDS[4][1] = 41;//anoMesPrestacaoServico
        FIELDS[5][0] = 41;     FIELDS[5][1] = 56;//numeroNotaSubstituta
        FIELDS[6][0] = 56;     FIELDS[6][1] = 58;//naturezaOperacao
        FIELDS[7][0] = 58;     FIELDS[7][1] = 73;//numeroRps
        FIELDS[8][0] = 73;     FIELDS[8][1] = 78;//numeroSerieRps
        FIELDS[9][0] = 78;     FIELDS[9][1] = 79;//tipoRps
        FIELDS[10][0] = 79;    FIELDS[10][1] = 89;//dataEmissaoRps
        FIELDS[11][0] = 89;    FIELDS[11][1] = 90;//statusRps
        FIELDS[12][0] = 90;    FIELDS[12][1] = 105;//numeroRpsSubstituido
        FIELDS[13][0] = 105;   FIELDS[13][1] = 110;//numeroSerieRpsSubstituido
        // Money fields such as valorServico take 16 characters, 126 minus 110.
        FIELDS[14][0] = 110;   FIELDS[14][1] = 126;//valorServico
        FIELDS[15][0] = 126;   FIELDS[15][1] = 133;//cnae
        FIELDS[16][0] = 133;   FIELDS[16][1] = 148;//identificacaoAtividade
        FIELDS[17][0] = 148;   FIELDS[17][1] = 164;//valorBaseCalculo
        FIELDS[18][0] = 164;   FIELDS[18][1] = 180;//valorAliquota
        FIELDS[19][0] = 180;   FIELDS[19][1] = 196;//valorIss
        FIELDS[20][0] = 196;   FIELDS[20][1] = 197;//issRetido
        // discriminacaoServico is by far the widest field, 2197 minus 197 gives 2000 characters,
        // and every later offset is shifted by it.
        FIELDS[21][0] = 197;   FIELDS[21][1] = 2197;//discriminacaoServico
        FIELDS[22][0] = 2197;  FIELDS[22][1] = 2212;//codigoMunicipio
        FIELDS[23][0] = 2212;  FIELDS[23][1] = 2227;//quantidadeServicosPrestado
        FIELDS[24][0] = 2227;  FIELDS[24][1] = 2243;//valorUnitarioServicoPrestado
        FIELDS[25][0] = 2243;  FIELDS[25][1] = 2258;//inscricaoMunicipalPrestador
        FIELDS[26][0] = 2258;  FIELDS[26][1] = 2373;//razaoSocialPrestador
        FIELDS[27][0] = 2373;  FIELDS[27][1] = 2433;//nomeFantasiaPrestador
        // cnpjPrestador is 14 characters wide (2447 minus 2433), the same width as cpfCnpjTomador.
        FIELDS[28][0] = 2433;  FIELDS[28][1] = 2447;//cnpjPrestador
        FIELDS[29][0] = 2447;  FIELDS[29][1] = 2572;//enderecoPrestador
        FIELDS[30][0] = 2572;  FIELDS[30][1] = 2582;//numeroEnderecoPrestador
        FIELDS[31][0] = 2582;  FIELDS[31][1] = 2642;//complementoEnderecoPrestador
        FIELDS[32][0] = 2642;  FIELDS[32][1] = 2702;//nomeBairroPrestador
        FIELDS[33][0] = 2702;  FIELDS[33][1] = 2717;//codigoMunicipioPrestador
        FIELDS[34][0] = 2717;  FIELDS[34][1] = 2719;//ufPrestador
        FIELDS[35][0] = 2719;  FIELDS[35][1] = 2727;//cepPrestador
        FIELDS[36][0] = 2727;  FIELDS[36][1] = 2807;//emailPrestador
        FIELDS[37][0] = 2807;  FIELDS[37][1] = 2818;//numeroTelefonePrestador
        FIELDS[38][0] = 2818;  FIELDS[38][1] = 2832;//cpfCnpjTomador
        FIELDS[39][0] = 2832;  FIELDS[39][1] = 2834;//tipoPessoaTomador
        FIELDS[40][0] = 2834;  FIELDS[40][1] = 2949;//razaoSocialTomador
        FIELDS[41][0] = 2949;  FIELDS[41][1] = 3074;//enderecoTomador
        FIELDS[42][0] = 3074;  FIELDS[42][1] = 3084;//numeroEnderecoTomador
        FIELDS[43][0] = 3084;  FIELDS[43][1] = 3144;//complementoEnderecoTomador
        FIELDS[44][0] = 3144;  FIELDS[44][1] = 3204;//nomeBairroTomador
        FIELDS[45][0] = 3204;  FIELDS[45][1] = 3219;//codigoCidadeTomador
        FIELDS[46][0] = 3219;  FIELDS[46][1] = 3221;//ufTomador
        FIELDS[47][0] = 3221;  FIELDS[47][1] = 3229;//ceptomador
        FIELDS[48][0] = 3229;  FIELDS[48][1] = 3309;//emailTomador
        FIELDS[49][0] = 3309;  FIELDS[49][1] = 3320;//numeroTelefoneTomador
        // Dates take 10 characters here (3330 minus 3320), like dataEmissaoRps, while dataEmissao
        // takes 19.
        FIELDS[50][0] = 3320;  FIELDS[50][1] = 3330;//dataCancelamento
        FIELDS[51][0] = 3330;  FIELDS[51][1] = 3331;//statusSincronizacao
        FIELDS[52][0] = 3331;  FIELDS[52][1] = 3347;//valorDeducoes
        FIELDS[53][0] = 3347;  FIELDS[53][1] = 3363;//valorPis
        FIELDS[54][0] = 3363;  FIELDS[54][1] = 3379;//valorCofins
        FIELDS[55][0] = 3379;  FIELDS[55][1] = 3395;//valorInss
        FIELDS[56][0] = 3395;  FIELDS[56][1] = 3411;//valorIr
        // The last field ends at 3427, so the whole layout covers 3427 characters.
        FIELDS[57][0] = 3411;  FIELDS[57][1] = 3427;//valorCsll
    }
    
    /**
     * The record name given here is the same key under which RetornoPrefeituraModernaTypeFactory
     * registers this type.
     */
    public RetPrefeituraModerna() {
        super("PrefeituraModerna", "dadosRetorno", RetPrefeituraModerna.TYPES);
    }

    /**
     * Accepts any node, so this record is not tied to a particular parent.
     */
    public boolean isChildOf(Node node) {
        return true;
    }

    /**
     * Returns the shared static array itself, not a copy, so changes made by a caller would affect
     * every instance.
     */
    public Integer[][] getValuesMatrix() {
        return RetPrefeituraModerna.FIELDS;
    }
}
