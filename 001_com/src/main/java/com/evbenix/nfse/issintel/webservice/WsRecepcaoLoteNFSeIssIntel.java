/*
 * Batch reception client for ISS Intel, set up with the RecepcionarLoteRps operation of
 * NfseWSService for every NFSe document type. Replies are normalised so that later XML parsing
 * accepts them.
 */
package com.evbenix.nfse.issintel.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

public final class WsRecepcaoLoteNFSeIssIntel extends WSRecepcaoLote {

	public WsRecepcaoLoteNFSeIssIntel(String url, Emitente emitente) {
		super(url, emitente, EnNFSeDocumentType.ALL, "NfseWSService", "RecepcionarLoteRps",
				Produto.NFSe.getModuleName());
	}

	@Override
	public String sendDocumento(ParametroEmitente parametro, String header, String body, Number number)
			throws ServiceException, IOException {
		String retEnvNFSe = super.sendDocumento(parametro, header, body, number);
		// Every bare <BR> becomes a self-closing <BR/>, since an unclosed element would break XML
		// parsing.
		return retEnvNFSe.replaceAll("\\<BR\\>", "<BR/>");
	}

}
