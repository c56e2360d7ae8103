/*
 * Gives the column layout of lines with record code 2. These carry the issued NFSe number, the
 * authentication code and the RPS series and number that RetornoBarueriTypeFactory.persist reads,
 * plus the service taker's data. Row 0 covers the record code, row i+1 holds the offsets of
 * TYPES[i], and each end offset equals the next start.
 */
package com.evbenix.nfse.offline.typefactory.barueri.types;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;
import com.evbenix.sped.input.text.types.intf.FixedLenghtLineType;

import org.w3c.dom.Node;

public class Tipo2 extends ArrayAbstractTypeImpl implements FixedLenghtLineType {

	/**
	 * Order must match the FIELDS rows one position later: numeroRps is TYPES[6] and so uses
	 * FIELDS[7], offsets 54 to 64, a span of 10 characters.
	 */
	private static final String[] TYPES = { "serieNfe", 
											"numeroNfe",
											"dataNfe",
											"horaNfe",
											"codigoAutenticidade",
											"serieRps",
											"numeroRps",
											"tributacao",
											"issRetido",
											"situacaoNfe",
											"dataCancelamentoNfe",
											"numeroGuia",
											"dataPagamentoGuia",
											"cnpjTomador",
											"razaoSocialTomador",
											"enderecoLogradouroTomador",
											"numeroLogradouroTomador",
											"complementoLogradouroTomador",
											"bairroLogradouroTomador",
											"cidadeLogradouroTomador",
											"ufLogradouroTomador",
											"cepLogradouroTomador",
											"paisLogradouroTomador",
											"emailTomador",
											"discriminacaoServico" };

	// uma posicao a mais para o tipo do registro
	private static final Integer[][] FIELDS = new Integer[ TYPES.length + 1 ][ 2 ];

	static {
		// tipo do registro
    	FIELDS[0][0] = 0;
    	FIELDS[0][1] = 1;
		// serieNfe
    	FIELDS[1][0] = 1;
    	FIELDS[1][1] = 6;
		// numeroNfe
    	FIELDS[2][0] = 6;
    	FIELDS[2][1] = 12;
    	// dataNfe
    	FIELDS[3][0] = 12;
    	FIELDS[3][1] = 20;
    	// horaNfe
    	FIELDS[4][0] = 20;
    	FIELDS[4][1] = 26;
		// codigoAutenticidade
    	FIELDS[5][0] = 26;
    	// The authentication code spans 24 characters, 26 to 50; persist stores it as the
    	// document's protocol.
    	FIELDS[5][1] = 50;
    	// serieRps
    	FIELDS[6][0] = 50;
    	FIELDS[6][1] = 54;
    	// numeroRps
    	FIELDS[7][0] = 54;
    	FIELDS[7][1] = 64;
    	// tributacao
    	FIELDS[8][0] = 64;
    	FIELDS[8][1] = 65;
    	// issRetido
    	FIELDS[9][0] = 65;
    	FIELDS[9][1] = 66;
    	// situacaoNfe
    	FIELDS[10][0] = 66;
    	FIELDS[10][1] = 67;
    	// dataCancelamentoNfe
    	FIELDS[11][0] = 67;
    	FIELDS[11][1] = 75;
    	// numeroGuia
    	FIELDS[12][0] = 75;
    	FIELDS[12][1] = 85;
    	// dataPagamentoGuia
    	FIELDS[13][0] = 85;
    	FIELDS[13][1] = 93;
    	// cnpjTomador
    	FIELDS[14][0] = 93;
    	FIELDS[14][1] = 107;
    	// razaoSocialTomador
    	FIELDS[15][0] = 107;
    	FIELDS[15][1] = 207;
    	// enderecoLogradouroTomador
    	FIELDS[16][0] = 207;
    	FIELDS[16][1] = 307;
    	// numeroLogradouroTomador
    	FIELDS[17][0] = 307;
    	FIELDS[17][1] = 316;
    	// complementoLogradouroTomador
    	FIELDS[18][0] = 316;
    	FIELDS[18][1] = 336;
    	// bairroLogradouroTomador
    	FIELDS[19][0] = 336;
    	FIELDS[19][1] = 376;
    	// cidadeLogradouroTomador
    	FIELDS[20][0] = 376;
    	FIELDS[20][1] = 416;
    	// ufLogradouroTomador
    	FIELDS[21][0] = 416;
    	FIELDS[21][1] = 418;
    	// cepLogradouroTomador
    	FIELDS[22][0] = 418;
    	FIELDS[22][1] = 426;
    	// paisLogradouroTomador
    	FIELDS[23][0] = 426;
    	FIELDS[23][1] = 476;
    	// emailTomador
    	FIELDS[24][0] = 476;
    	FIELDS[24][1] = 628;
    	// discriminacaoServico
    	FIELDS[25][0] = 628;
    	// Last and widest field, 628 to 1625 (997 characters), so a complete line reaches offset
    	// 1625.
    	FIELDS[25][1] = 1625;
	}

	public Tipo2() {
		super("tipo2", "tipo2", TYPES );
	}

	/**
	 * Accepted only under a tipo1 element; the tipo1/tipo2 XPath paths in persist depend on this
	 * nesting.
	 */
	public boolean isChildOf(Node parent) {
		return parent.getNodeName().equals("tipo1");
	}
	
	public Integer[][] getValuesMatrix() {
		return FIELDS;
	}
	
}
