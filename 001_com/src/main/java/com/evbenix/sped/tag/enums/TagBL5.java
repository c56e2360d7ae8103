package com.evbenix.sped.tag.enums;

/**
 * Fields of the BL5 text record (titulo): position in the pipe-delimited line (record name
 * not counted) and the XML element it fills.
 */
public enum TagBL5 {

	LOCAL_PAGAMENTO(0, "localPagamento"),
	DATA_VENCIMENTO(1, "dataVencimento"),
	DATA_DOCUMENTO(2, "dataDocumento"),
	NUMERO_DOCUMENTO(3, "numeroDocumento"),
	ESPECIE_DOCUMENTO(4, "especieDocumento"),
	ACEITE(5, "aceite"),
	DATA_PROCESSAMENTO(6, "dataProcessamento"),
	NOSSO_NUMERO(7, "nossoNumero"),
	DV_NOSSO_NUMERO(8, "dvNossoNumero"),
	CARTEIRA(9, "carteira"),
	CONVENIO(10, "convenio"),
	CONTA_RELACIONAMENTO(11, "contaRelacionamento"),
	AGENCIA_RELACIONAMENTO(12, "agenciaRelacionamento"),
	CLIENTE(13, "cliente"),
	IOS(14, "IOS"),
	OPERACAO(15, "operacao"),
	COD_FORN_AGENCIA(16, "codFornAgencia"),
	DV_COD_FORN_AGENCIA(17, "dvCodFornAgencia"),
	VALOR(18, "valor");

	private final int indice;

	private final String descricao;

	private TagBL5(int indice, String descricao) {
		this.indice = indice;
		this.descricao = descricao;
	}

	public int getIndice() {
		return indice;
	}

	public String getDescricao() {
		return descricao;
	}
}
