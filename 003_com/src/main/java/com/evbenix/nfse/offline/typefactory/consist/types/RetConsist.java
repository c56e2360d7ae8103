/*
 * Defines the layout of a Consist return line for fixed-length parsing. The constructor hands the
 * base class the names Consist and dadosRetorno along with the ordered field names, and
 * getValuesMatrix exposes the column ranges. isChildOf returns true for every node passed to it.
 */
package com.evbenix.nfse.offline.typefactory.consist.types;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.input.text.types.intf.FixedLenghtLineType;

import org.w3c.dom.Node;

public class RetConsist extends ArrayAbstractTypeImpl implements DocumentRecord, FixedLenghtLineType {

	/**
	 * Field names in line order. init in RetornoConsistTypeFactory reads identificacaoPrestador
	 * and numeroRPS from the parsed result, and its replacement list reads numeroNF, serieNF and
	 * hashcode, so renaming any of these breaks those lookups.
	 */
	private static final String[]  TYPES = new String[] {
		"identificacaoPrestador",		"tipoIdentificacao", 
		"tipoNF",						"numeroNF", 
		"serieNF",						"dataEmissaoNF", 
		"mesReferencia", 				"anoReferencia",  
		"statusNF", 					"dataCancelamento", 
		"naturezaOperacao", 			"valorTotal",
		"valorServicos",     			"valorImpostos", 
		"recolhimentoImposto", 			"atividade",  
		"aliquota", 					"razaoSocialPrestador", 
		"cidadePrestador", 				"ufPrestador",  
		"localPrestador", 				"identificacaoTomador",  
		"tipoIdentificacaoTomador",     "razaoSocialTomador",
		"cidadeTomador", 				"ufTomador",
		"localTomador", 				"numeroRPS",  
		"tipoRPS", 						"serieRPS", 
		"horaRPS", 						"dataRPS",
		"hashcode"
	}; 
	
	// Posições inicial e final de cada campo na linha de tamanho fixo
	private static final Integer[][] FIELDS = 
		{
			{0,0},  	 {0,14}, 						// identificacaoPrestador
			{14,15},     {15,16}, 						// tipoIdentificacao, tipoNF
			{16,30},  													  	
			{30,31},  	 {31,39}, 						// dataEmissaoNF
			{39,41},	 {41,45},						// mesReferencia, anoReferencia
			{45,46},	 {46,54},						// statusNF, dataCancelamento
			{54,55},	 {55,66},						// naturezaOperacao, valorTotal
			{66,77},     {77,88}, 						// valorServicos, valorImpostos
			{88,89},     {89,97}, 						// recolhimentoImposto, atividade
			{97,101},    {101,201},						// aliquota, razaoSocialPrestador
			{201,241},   {241,243},						// cidadePrestador, ufPrestador
			{243,244},	 {244,258},						// localPrestador, identificacaoTomador
			{258,259},   {259,359},						// tipoIdentificacaoTomador, razaoSocialTomador
			{359,399},	 {399,401},						// cidadeTomador, ufTomador
			{401,402},	 {402,416},						// localTomador, numeroRPS
			{416,417},   {417,422},						// tipoRPS, serieRPS
			{422,428},   {428,436},						// horaRPS, dataRPS
			{436,456}									// hashcode
		};
	
	public RetConsist() {
		super("Consist", "dadosRetorno", TYPES);
	}

	public boolean isChildOf(Node node) {
		return true;
	}

	/**
	 * Returns the shared static array itself, so callers must not modify it or the layout changes
	 * for every RetConsist. From {14,15} onward each range starts where the previous one ended,
	 * and {101,201}, for example, spans 100 columns.
	 */
	public Integer[][] getValuesMatrix() {
		return FIELDS;
	}
}
