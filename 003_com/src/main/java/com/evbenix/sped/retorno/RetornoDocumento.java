package com.evbenix.sped.retorno;

import com.evbenix.sped.Main;
import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.IDocumento;

import unnamed.StringDecoder;

/**
 * Classe responsável pelo retorno de documentos para o ERP através de uma
 * interface. Deve implementar um método {@link RetornoDocumento#retornar()} que
 * é chamado ao executar o retorno.
 * 
 */
abstract public class RetornoDocumento implements Runnable {

	private final IDocumento documento;

	@Override
	public void run() {
		retornar();
	}

	public RetornoDocumento(final IDocumento documento, final EnDocumentType documentType, final boolean sync) {
		super();

		this.documento = documento;
	}

	public String limitarRetorno(String retorno) {
		String key;

		if (((key = Main.getProperty(StringDecoder.decode(""))) != null)
				&& (!key.isEmpty())) {
			final Integer tamanhoMaximoRetorno = Integer.parseInt(key.trim());

			if (retorno.length() > tamanhoMaximoRetorno.intValue()) {
				retorno = retorno.substring(0, tamanhoMaximoRetorno.intValue());
			}
		}

		return retorno;
	}

	protected abstract void retornar();
	
	/**
	 * @return the documento
	 */
	protected IDocumento getDocumento() {
		return this.documento;
	}
}
