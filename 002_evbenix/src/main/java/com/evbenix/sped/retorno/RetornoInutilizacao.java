/*
 * Base for tasks that return an Inutilizacao record to the ERP. run calls the subclass's retornar
 * directly, with no notification, so exceptions reach the caller. limitarRetorno trims payloads to
 * QTD_MAX_CAR_RET_ERP characters.
 */
package com.evbenix.sped.retorno;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Inutilizacao;

public abstract class RetornoInutilizacao implements Runnable {

	private final Inutilizacao<IDocumento> documento;

	public RetornoInutilizacao(Inutilizacao<IDocumento> documento) {
		super();
		this.documento = documento;
	}

	protected Inutilizacao<IDocumento> getInutilizacao() {
		return this.documento;
	}

	protected abstract void retornar();

	/**
	 * Realizar o processamento Retorno em uma thread.
	 */
	public void run() {
		retornar();
	}

	/**
	 * A setting of "0" truncates any non-empty text to an empty string. A setting of only spaces
	 * passes isEmpty and then fails to parse.
	 */
	public String limitarRetorno(String retorno) {
		String propriedadeQtdMaxCarRetErp = ConfigCache.INSTANCE.getString("QTD_MAX_CAR_RET_ERP");
		if( propriedadeQtdMaxCarRetErp != null && !propriedadeQtdMaxCarRetErp.isEmpty())  {
			Integer qtdMaxCar = Integer.parseInt(propriedadeQtdMaxCarRetErp.trim());
			if(retorno.length() > qtdMaxCar) {
				retorno = retorno.substring(0, qtdMaxCar);
			}

		}
		return retorno;
	}

}
