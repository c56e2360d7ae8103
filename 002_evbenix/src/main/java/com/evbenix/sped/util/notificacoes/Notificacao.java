package com.evbenix.sped.util.notificacoes;

/**
 * The events a system notification can report; the code is what NOTIFICACOES_SISTEMA stores.
 */
public enum Notificacao {

	ERRO_CADASTRO_EMITENTE(0, "Erro no cadastro do emitente"),
	ERRO_CADASTRO_PARAMETRO_INTEGRACAO(1, "Erro no cadastro do parâmetro de integração"),
	ERRO_LOCALIZACAO_DOCUMENTO(2, "Erro na localização do documento"),
	ERRO_CANCELAMENTO_DOCUMENTO(3, "Erro no cancelamento do documento"),
	ERRO_IMPORTACAO_DOCUMENTO(4, "Erro na importação do documento"),
	ERRO_RETORNO_ERP(5, "Erro no retorno para o ERP"),
	VERIFICACAO_CERTIFICADO_DIGITAL(6, "Verificação do certificado digital"),
	VERIFICACAO_DOCUMENTOS_ORDEM_SEQUENCIAL(7, "Verificação da ordem sequencial dos documentos");

	private final int code;
	private final String descricao;

	private Notificacao(int code, String descricao) {
		this.code = code;
		this.descricao = descricao;
	}

	public int getCode() {
		return code;
	}

	public String getDescricao() {
		return descricao;
	}

	/**
	 * The notification of a stored code; null for an unknown code.
	 */
	public static Notificacao getStatus(int code) {
		for (Notificacao notificacao : values()) {
			if (notificacao.code == code) {
				return notificacao;
			}
		}
		return null;
	}
}
