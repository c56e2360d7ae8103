/*
 * Maps web service kinds to numeric codes 1 to 6 and to service-name strings; both lookups return
 * null for any code or name they do not match.
 */
package com.evbenix.sped.model.status;

public enum TipoServicoWebServices {
	
	STATUS_SERVICO(1),
	RECEPCAO_DOCUMENTO(2),
	CONSULTA_SITUACAO_LOTE(3),
	CONSULTA_LOTE(4),
	SINCRONISMO_DOCUMENTO(5),
	CANCELAMETO_DOCUMENTO(6);
	private int code;
	TipoServicoWebServices(int code) {
		this.code = code;
	}
	
	public int getCode() {
		return code;
	}
	/**
	 * The switch repeats the constructor codes, so any value outside 1 to 6, such as 0 or 7, falls
	 * through and yields null.
	 */
	public static TipoServicoWebServices get(int code) {
		switch (code) {
		case 1: return STATUS_SERVICO;
		case 2: return RECEPCAO_DOCUMENTO;
		case 3: return CONSULTA_SITUACAO_LOTE;
		case 4: return CONSULTA_LOTE;
		case 5: return SINCRONISMO_DOCUMENTO;
		case 6: return CANCELAMETO_DOCUMENTO;
		}
		return null;
	}
	/**
	 * Matching is exact and case-sensitive: "retRecepcao" gives CONSULTA_SITUACAO_LOTE and
	 * "consultaProtocolo" gives SINCRONISMO_DOCUMENTO, while a null or unknown name leaves tipo
	 * null.
	 */
	public static TipoServicoWebServices get(String serviceName) {
		TipoServicoWebServices tipo = null;
		
		if("statusServico".equals(serviceName)) {
			tipo = STATUS_SERVICO;
		}else if("recepcao".equals(serviceName)) {
			tipo = RECEPCAO_DOCUMENTO;
		}else if("retRecepcao".equals(serviceName)) {
			tipo = CONSULTA_SITUACAO_LOTE;
		}else if("consultaLote".equals(serviceName)) {
			tipo = CONSULTA_LOTE;
		}else if("consultaProtocolo".equals(serviceName)) {
			tipo = SINCRONISMO_DOCUMENTO;
		}else if("cancelamento".equals(serviceName)) {
			tipo = CANCELAMETO_DOCUMENTO;
		}
		
		return tipo;
	}
}
