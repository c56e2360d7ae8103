/*
 * Sends RPS batches to the reception operation named in the constructor. A fixed version 3 header
 * is always used in place of the header the caller gives. The document type, prefix and module are
 * fixed in the constructor, so only the URL and emitente vary per instance.
 */
package com.evbenix.nfse.saojose.webservice;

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
 * Batch reception of São José dos Pinhais (RecepcionarLoteRpsV3) with the version 3 header of its
 * namespace in place of the caller's.
 */
public class WsRecepcaoLoteNFSeSaojose extends WSRecepcaoLote {

	private static final Logger LOGGER = Logger.getLogger(WsRecepcaoLoteNFSeSaojose.class);

	/**
	 * A fixed header string, already in this municipality's namespace, so it needs no paraSaojose
	 * rewrite.
	 */
	private static final String CABECALHO = "<ns2:cabecalho versao=\"3\" xmlns:ns2=\"http://nfe.sjp.pr.gov.br/cabecalho_v03.xsd\"><versaoDados>3</versaoDados></ns2:cabecalho>";

	public WsRecepcaoLoteNFSeSaojose(String url, Emitente emitente) {
		super(url, emitente, EnNFSeDocumentType.ALL, "nfse", "RecepcionarLoteRpsV3", Produto.NFSe.getModuleName());
	}

	@Override
	public String sendDocumento(ParametroEmitente parametro, String header, String body, Number number) throws ServiceException, IOException {
		// The header argument is ignored. The batch number is sent as text and reused in the log
		// line below.
		String ret = call(parametro.getEmitente(), CABECALHO, body, getOperationName(), getModuleName(), false, MessageType.RECEPCAO, number.toString());
		LOGGER.info("Retorno do webService de recepção de lote Lote " + number + " : " + ret);
		return ret;
	}
}
