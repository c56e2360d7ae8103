/*
 * Base for tasks that return an incoming document to the ERP. run calls the subclass's retornar
 * only when the status is VERIFICADO_VALIDO, CANCELADO or ACEITO, and does nothing otherwise. No
 * notification wraps the call, so exceptions propagate to the caller.
 */
package com.evbenix.sped.retorno;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.model.DocumentoEntrada;
import com.evbenix.sped.model.status.DocumentoEntradaStatus;

public abstract class RetornoDocumentoEntrada implements Runnable {

	private final DocumentoEntrada documento;

	public RetornoDocumentoEntrada(final DocumentoEntrada documento) {
		super();
		this.documento = documento;
	}

	protected DocumentoEntrada getDocumentoEntrada() {
		return this.documento;
	}

	protected abstract void retornar();

	/**
	 * Realizar o processamento Retorno em uma thread.
	 */
	public void run() {

		/*
		 * Somente se o status for "VERIFICADO_VALIDO", "CANCELADO" ou "ACEITO"
		 * realizar o retorno
		 */
		if (documento.getStatus() == DocumentoEntradaStatus.VERIFICADO_VALIDO || documento.getStatus() == DocumentoEntradaStatus.CANCELADO || documento.getStatus() == DocumentoEntradaStatus.ACEITO) {
			retornar();
		}
	}

	/**
	 * Same truncation as the other return bases: a QTD_MAX_CAR_RET_ERP of 3 reduces "12345" to
	 * "123", and text already within the limit is returned as is.
	 */
	public String limitarRetorno(String retorno) {
		String propriedadeQtdMaxCarRetErp = ConfigCache.INSTANCE.getString("QTD_MAX_CAR_RET_ERP");
		if (propriedadeQtdMaxCarRetErp != null && !propriedadeQtdMaxCarRetErp.isEmpty()) {
			Integer qtdMaxCar = Integer.parseInt(propriedadeQtdMaxCarRetErp.trim());
			if (retorno.length() > qtdMaxCar) {
				retorno = retorno.substring(0, qtdMaxCar);
			}

		}
		return retorno;
	}

}
