/*
 * Receives RPS batches for this provider. The constructor fixes the document type ALL, the
 * operation name RecepcionarLoteRpsAssessorPublico and the NFSe module. Sending posts the XML
 * unchanged and returns the raw response without unwrapping, unlike the query classes.
 */
package com.evbenix.nfse.assessor.publico.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

public final class WsRecepcaoLoteNFSeAssessorPublico extends WSRecepcaoLote {
	private static final Logger LOGGER = Logger.getLogger(WsRecepcaoLoteNFSeAssessorPublico.class);

	public WsRecepcaoLoteNFSeAssessorPublico(String endpoint, Emitente emitente) {
		super(endpoint, emitente, EnNFSeDocumentType.ALL, "RecepcionarLoteRpsAssessorPublico", "1",
				Produto.NFSe.getModuleName());
	}

	@Override
	public String sendDocumento(ParametroEmitente pe, String signature, String xml, Number number) throws ServiceException, IOException {
		// The signature parameter is ignored, and number appears only in the log.
		String retorno = call(pe.getEmitente(), null, xml, getOperationName(), getModuleName(), false);
		LOGGER.info("Retorno do webService de recepção de lote Lote " + number + " : " + retorno);
		return retorno;
	}
}
