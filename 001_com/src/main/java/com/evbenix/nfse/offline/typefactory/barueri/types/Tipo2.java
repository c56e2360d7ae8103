/*
 * Lays out a type-2 record of the Barueri return, one issued NFS-e per line. FIELDS gives the
 * [start, end) character range of each column. Row 0 covers the record-type character, so TYPES[n]
 * lines up with FIELDS[n+1]. Elements built from this type go under a tipo1 element.
 */
package com.evbenix.nfse.offline.typefactory.barueri.types;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;
import com.evbenix.sped.input.text.types.intf.FixedLenghtLineType;

import org.w3c.dom.Node;

public class Tipo2 extends ArrayAbstractTypeImpl implements FixedLenghtLineType {

	private static final String[] TYPES = new String[] {
		/*  1 a   6*/ "serieNfe",
		/*  6 a  12*/ "numeroNfe",
		/* 12 a  20*/ "dataNfe",
		/* 20 a  26*/ "horaNfe",
		/* 26 a  50*/ "codigoAutenticidade",
		/* 50 a  54*/ "serieRps",
		/* 54 a  64*/ "numeroRps",
		/* 64 a  65*/ "tributacao",
		/* 65 a  66*/ "issRetido",
		/* 66 a  67*/ "situacaoNfe",
		/* 67 a  75*/ "dataCancelamentoNfe",
		/* 75 a  85*/ "numeroGuia",				
        /* 85 a  93*/ "dataPagamentoGuia",			
        /* 93 a 107*/ "cnpjTomador",
        /*107 a 207*/ "razaoSocialTomador",
        /*207 a 307*/ "enderecoLogradouroTomador",
        /*307 a 316*/ "numeroLogradouroTomador",
        /*316 a 336*/ "complementoLogradouroTomador",
        /*336 a 376*/ "bairroLogradouroTomador",
        /*376 a 416*/ "cidadeLogradouroTomador",
        /*416 a 418*/ "ufLogradouroTomador",
        /*418 a 426*/ "cepLogradouroTomador",
        /*426 a 476*/ "paisLogradouroTomador",
        /*476 a 628*/ "emailTomador",
        /*628 a FIM*/ "discriminacaoServico",
		};

	/**
	 * 26 rows against 25 names, because row 0 is the type code. For example, row 2 is [6, 12), the
	 * six characters of numeroNfe.
	 */
	private static final Integer[][] FIELDS = new Integer[26][2];
	static {
		FIELDS[0][0] =   0; FIELDS[0][1] =   1;
		FIELDS[1][0] =   1; FIELDS[1][1] =   6;
		FIELDS[2][0] =   6; FIELDS[2][1] =  12;
		FIELDS[3][0] =  12; FIELDS[3][1] =  20;
		FIELDS[4][0] =  20; FIELDS[4][1] =  26;
		FIELDS[5][0] =  26; FIELDS[5][1] =  50;
		FIELDS[6][0] =  50; FIELDS[6][1] =  54;
		FIELDS[7][0] =  54; FIELDS[7][1] =  64;
		FIELDS[8][0] =  64; FIELDS[8][1] =  65;
		FIELDS[9][0] =  65; FIELDS[9][1] =  66;
		FIELDS[10][0]=  66; FIELDS[10][1]=  67;
		FIELDS[11][0]=  67; FIELDS[11][1]=  75;
		FIELDS[12][0]=  75; FIELDS[12][1]=  85;
		FIELDS[13][0]=  85; FIELDS[13][1]=  93;
		FIELDS[14][0]=  93; FIELDS[14][1]= 107;
		FIELDS[15][0]= 107; FIELDS[15][1]= 207;
		FIELDS[16][0]= 207; FIELDS[16][1]= 307;
		FIELDS[17][0]= 307; FIELDS[17][1]= 316;
		FIELDS[18][0]= 316; FIELDS[18][1]= 336;
		FIELDS[19][0]= 336; FIELDS[19][1]= 376;
		FIELDS[20][0]= 376; FIELDS[20][1]= 416;
		FIELDS[21][0]= 416; FIELDS[21][1]= 418;
		FIELDS[22][0]= 418; FIELDS[22][1]= 426;
		FIELDS[23][0]= 426; FIELDS[23][1]= 476;
		FIELDS[24][0]= 476; FIELDS[24][1]= 628;
		// The end of -1 goes with discriminacaoServico, which the layout comments mark as running
		// to the end of the line.
		FIELDS[25][0]= 628; FIELDS[25][1]=-1;
	}	
	/**
	 * Construtor default 
	 */
	public Tipo2() {
		super("tipo2","tipo2", TYPES);
	}


	@Override
	public boolean isChildOf(Node node) {
		// The name must equal "tipo1" exactly, with case and prefix counted.
		return node.getNodeName().equals("tipo1");
	}
	
	@Override
	public Integer[][] getValuesMatrix() {
		return FIELDS;
	}
}
