/*
 * Lists the tax-treatment categories. Each one carries a numeric index, two alternative code
 * strings (codigoJ and codigoK2) and a description. The two static lookups turn a code from either
 * column back into its category by scanning the constants in declaration order. Within each column
 * the codes are distinct, so at most one constant matches.
 */
package com.evbenix.nfse.floripa.util.enums;

public enum  TributacaoEnum {
	ZERO(0, "T","Z1","Tributada integralmente"),
	UM(1, "H","Z13","Tributada integralmente e sujeita ao regime do Simples Nacional"),
	DOIS(2, "Z4","Z14","Tributada integralmente e com ISQN retido na fonte"),
	TRES(3, "Z5","Z15","Tributada integralmente, sujeita ao regime do Simples Nacional e com ISQN retido na fonte"),
	QUATRO(4, "ST","Z3","Tributada integralmente e sujeita ao regime da substituição tributária"),
	CINCO(5, "Z6","Z16","Tributada integralmente e sujeita ao regime da substituição tributária pelo agenciador ou intermediário da prestação do serviço"),
	SEIS(6, "Z7","Z17","Tributada integralmente, sujeita ao regime do Simples Nacional e da substituição tributária"),
	SETE(7, "Z8","Z18","Tributada integralmente e com o ISQN retido anteriormente pelo substituto tributário"),
	OITO(8, "Z9","Z4","Tributada com redução da base de cálculo ou alíquota"),
	NOVE(9, "Z10","Z19","Tributada com reduçao da base de cálculo ou alíquota e com ISQN retido na fonte"),
	DEZ(10, "Z11","Z6","Tributada com redução da base de cálculo ou alíquota e sujeita ao regime da substituição tributária"),
	ONZE(11, "Z12","Z20","Tributada com redução da base de cálculo ou alíquota e com o ISQN retido anteriormente pelo substituto tributário"),
	/**
	 * DOZE_ISENTA and DOZE_IMUNE share index 12 and the description and differ only in their
	 * codes, so an index alone does not pick out one constant.
	 */
	DOZE_ISENTA(12, "C","Z7","Isenta ou imune"),
	DOZE_IMUNE(12, "F","Z8","Isenta ou imune"),
	TREZE(13, "N","N","Não tributada"),
	CATORZE(14, "G","S","Tributada por meio do imposto fixo"),
	QUINZE(15, "Z13","Z21","Não tributada em razão do destino dos bens ou objetos - Mercadorias para a industrialização ou comercialização"),
	DEZESSEIS(16, "Z14","Z22","Não tributada em razão do diferimento da prestação do serviço")
	;
	
	TributacaoEnum(Integer indice, String codigoJ, String codigoK2, String descricao){
		this.indice = indice;
		this.codigoJ = codigoJ;
		this.codigoK2 = codigoK2;
		this.descricao = descricao;
	}
	
	private Integer  indice;
	private String  codigoJ;
	private String  codigoK2;
	private String  descricao;
	
	public Integer getIndice() {
		return indice;
	}
	public String getCodigoJ() {
		return codigoJ;
	}
	public String getCodigoK2() {
		return codigoK2;
	}
	public String getDescricao() {
		return descricao;
	}
	
	/**
	 * Returns the first constant whose codigoJ equals the argument. An unknown code or null gives
	 * null, because equals(null) is false for every constant.
	 */
	public static TributacaoEnum getIndiceFromCodigoJ(String codigoJ){
		TributacaoEnum resultado = null;
		for(TributacaoEnum trib: values()){
			if(trib.getCodigoJ().equals(codigoJ)){
				resultado = trib;
				break;
			}
		}
		
		return resultado;
	}
	
	/**
	 * Works like the codigoJ lookup on the other column. The same string can name different
	 * categories in the two columns: "Z4" gives DOIS here through codigoJ but OITO through
	 * codigoK2.
	 */
	public static TributacaoEnum getIndiceFromCodigoK2(String codigoK2){
		TributacaoEnum resultado = null;
		for(TributacaoEnum trib: values()){
			if(trib.getCodigoK2().equals(codigoK2)){
				resultado = trib;
				break;
			}
		}
		
		return resultado;
	}
	
}
