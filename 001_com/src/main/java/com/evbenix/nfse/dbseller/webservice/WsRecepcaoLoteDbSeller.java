/*
 * Sends a batch of RPS to DBSeller for reception. The constructor sets both the service and
 * operation names to RecepcionarLoteRps with document type ALL, and sendDocumento forwards the
 * header and body to the inherited call using those names.
 */
package com.evbenix.nfse.dbseller.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

/**
 * Classe que implementa a chamada do ws da DBSeller para envio de lote de notas
 * de serviço.
 */
public final class WsRecepcaoLoteDbSeller extends WSRecepcaoLote {

	private static final Logger LOGGER = Logger.getLogger(WsRecepcaoLoteDbSeller.class);

	public WsRecepcaoLoteDbSeller(String url, Emitente emitente) {
		super(url, emitente, EnNFSeDocumentType.ALL, "RecepcionarLoteRps", "RecepcionarLoteRps",
				Produto.NFSe.getModuleName());
	}

	@Override
	public String sendDocumento(final ParametroEmitente parametro, final String header, final String body,
			final Number number)
	throws ServiceException, IOException {
		// The string form of the lot number is the message id, so number must not be null; the
		// reply is logged and returned unchanged.
		final String ret = call(parametro.getEmitente(), header, body,
				getOperationName(), getModuleName(), false,
				MessageType.RECEPCAO, number.toString());
		LOGGER.info("Retorno do webService de recepção de lote Lote " + number
				+ " : " + ret);
		return ret;
	}

}
