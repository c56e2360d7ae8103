/*
 * Sends an NFS-e RPS batch for reception. The constructor fixes the operation name, version "1"
 * and the NFS-e module for every document type. sendDocument forwards the body through the
 * inherited call and returns the raw reply unchanged.
 */
package com.evbenix.nfse.assessor.publico.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

public final class WsRecepcaoLoteNFSeAssessorPublico extends WSRecepcaoLote {

	private static final Logger LOGGER = Logger
			.getLogger(WsRecepcaoLoteNFSeAssessorPublico.class);

	public WsRecepcaoLoteNFSeAssessorPublico(String url,Emitente emitente) {
		super(url, emitente, EnNFSeDocumentType.ALL, "RecepcionarLoteRpsAssessorPublico", "1", Produto.NFSe.getModuleName());
	}

	@Override
	public String sendDocumento(ParametroEmitente parametro,String header, String body, Number number) throws ServiceException, IOException {
		// Any header the caller passes is dropped, so the request always goes out without one.
		header = null;
		// number must not be null, since its text is used as the identifier for this reception
		// call.
		String ret = call(parametro.getEmitente(), header, body, getOperationName(),
				getModuleName(), false, MessageType.RECEPCAO, number.toString());

        LOGGER.info("Retorno do webService de recepção de lote Lote "
                + number + " : " + ret);


        return ret;
	}
}
