/*
 * Submits a prepared RPS batch to the GINFES RecepcionarLoteRpsV3 operation and returns the raw
 * reply. The constructor fixes the service, the operation and the NFSe module; sendDocumento only
 * adds the fixed version-3 header.
 */
package com.evbenix.nfse.ginfes.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

public final class WsRecepcaoLoteNFSeGinfes extends WSRecepcaoLote {

	private static final Logger LOGGER = Logger.getLogger(WsRecepcaoLoteNFSeGinfes.class);
	
	public WsRecepcaoLoteNFSeGinfes(final String urlWebService, final Emitente emitente) {
		super(urlWebService, emitente, EnNFSeDocumentType.ALL, "ServiceGinfesImplService", "RecepcionarLoteRpsV3", Produto.NFSe.getModuleName());
	}
	
	/**
	 * docXmlClob goes to call unchanged, with no signing or parsing here. lote appears only in the
	 * log line, and the reply is returned as text.
	 */
	public String sendDocumento(final ParametroEmitente parametroEmitente, final String lClobXmlGzip, final String docXmlClob, final Number lote) throws ServiceException, IOException {
		String CABECALHO = "<ns2:cabecalho versao=\"3\" xmlns:ns2=\"http://www.ginfes.com.br/cabecalho_v03.xsd\"><versaoDados>3</versaoDados></ns2:cabecalho>";
		String retornoWebService = this.call(parametroEmitente.getEmitente(), CABECALHO, docXmlClob, this.getOperationName(), this.getModuleName(), false);
		LOGGER.info("Retorno do webService de recepção de lote Lote " + lote + " : " + retornoWebService);
		return retornoWebService;
	}

}
