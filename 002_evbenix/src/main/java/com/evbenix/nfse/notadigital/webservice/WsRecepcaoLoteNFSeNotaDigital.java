/*
 * Sends an NFSe RPS batch through the inherited lot-reception web service under the
 * RecepcionarLoteRps operation, removing the XML declaration from the payload before delegating.
 */
package com.evbenix.nfse.notadigital.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

public class WsRecepcaoLoteNFSeNotaDigital extends WSRecepcaoLote {

	private static final String OPERATION_NAME = "RecepcionarLoteRps";
	private static final String SERVICE_NAME = "RecepcionarLoteRps";

	public WsRecepcaoLoteNFSeNotaDigital(String url, Emitente emitente) {
		// Registers every NFSe document type and takes the module name from the NFSe product.
		super(url, emitente, EnNFSeDocumentType.ALL, OPERATION_NAME, SERVICE_NAME, Produto.NFSe.getModuleName());
	}

	@Override
	public String sendDocumento(ParametroEmitente parametro, String sigla, String xml, Number ConsultaIntervalo)
			throws ServiceException, IOException {
		// Only this exact double-quoted UTF-8 declaration is removed; any other form passes
		// through unchanged.
		xml = xml.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "");
		return super.sendDocumento(parametro, sigla, xml, ConsultaIntervalo);
	}

}
