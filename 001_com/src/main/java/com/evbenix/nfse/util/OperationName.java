/*
 * Links each operation's numeric index to its operation name string. getOperationNameByDescription
 * turns a name back into its constant by linear search.
 */
package com.evbenix.nfse.util;

/**
 * Operations of the NFS-e web services, by the operation name (descricao) that the web service
 * classes pass to the call factory. The index groups them as the Micromap call factory reads it:
 * 0 and 1 send a lote, 4 to 9 are queries, 10 cancels.
 */
public enum OperationName {

	RECEPCIONAR_LOTE_RPS(0, "RecepcionarLoteRps"),
	/**
	 * ENVIAR_LOTE_RPS carries EnviarLoteRpsEnvio, including an Envio suffix that the other names
	 * lack.
	 */
	ENVIAR_LOTE_RPS(1, "EnviarLoteRpsEnvio"),
	RECEPCIONAR_LOTE_RPS_SINCRONO(2, "RecepcionarLoteRpsSincrono"),
	GERAR_NFSE(3, "GerarNfse"),
	CONSULTAR_LOTE_RPS(4, "ConsultarLoteRps"),
	CONSULTAR_NFSE_POR_RPS(5, "ConsultarNfsePorRps"),
	CONSULTAR_SITUACAO_LOTE_RPS(6, "ConsultarSituacaoLoteRps"),
	CONSULTAR_NFSE(7, "ConsultarNfse"),
	CONSULTAR_NFSE_SERVICO_PRESTADO(8, "ConsultarNfseServicoPrestado"),
	CONSULTAR_NFSE_SERVICO_TOMADO(9, "ConsultarNfseServicoTomado"),
	CANCELAR_NFSE(10, "CancelarNfse"),
	SUBSTITUIR_NFSE(11, "SubstituirNfse");

	private final int indice;

	private final String descricao;

	private OperationName(int indice, String descricao) {
		this.indice = indice;
		this.descricao = descricao;
	}

	public int getIndice() {
		return indice;
	}

	public String getDescricao() {
		return descricao;
	}

	/**
	 * The operation whose descricao matches, ignoring case; null for an unknown name.
	 */
	public static OperationName getOperationNameByDescription(String descricao) {
		// values() is scanned in declaration order. No two descricao strings are equal ignoring
		// case, so at most one constant can match; for example, "cancelarnfse" returns
		// CANCELAR_NFSE.
		for (OperationName operationName : values()) {
			// A null argument never matches, since equalsIgnoreCase returns false for null, and
			// the loop then ends with null.
			if (operationName.descricao.equalsIgnoreCase(descricao)) {
				return operationName;
			}
		}
		return null;
	}
}
