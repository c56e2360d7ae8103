package com.evbenix.nfse.notadigital.webservice;

import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.model.Emitente;

/**
 * Implementação do serviço de retorno de certificação do lote enviado ao fisco.
 * @see {@link NFSeNotaDigitalWsFactory#getWsRetRecepcao(String, Emitente)}
 * 
 */
public class WSRetRecepcaoNFSeNotaDigital extends WSRetRecepcaoNFSe {

	public WSRetRecepcaoNFSeNotaDigital(final String url, final Emitente emitente, String operationName, String serviceName) {
		super(url, emitente, operationName, serviceName);
	}

	@Override
	protected String getXmlNsBody() {
		// The body namespace is fixed here, whatever serviceName the factory passes in.
		return "http://www.ws-nfsd-v001.gov.br/";
	}

}
