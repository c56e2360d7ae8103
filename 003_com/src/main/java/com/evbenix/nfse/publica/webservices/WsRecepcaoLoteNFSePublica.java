/*
 * Sends an NFS-e batch through the inherited batch-reception call using the RecepcionarLoteRps
 * operation. It then reduces the XML reply to a single string, which it logs and returns. Callers
 * receive that text instead of the raw response XML.
 */
package com.evbenix.nfse.publica.webservices;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

public final class WsRecepcaoLoteNFSePublica extends WSRecepcaoLote {

	private static final Logger LOGGER = Logger.getLogger(WsRecepcaoLoteNFSePublica.class);

	public WsRecepcaoLoteNFSePublica(final String wsUrl, final Emitente emitente) {
		// The same operation name fills both operation-related constructor arguments, and all
		// NFS-e document types are accepted.
		super(wsUrl, emitente, EnNFSeDocumentType.ALL, "RecepcionarLoteRps", "RecepcionarLoteRps", Produto.NFSe.getModuleName());
	}

	@Override
	public String sendDocumento(final ParametroEmitente parametroEmitente, final String xml, final String caminhoCertificado, final Number tipoDocumento) throws ServiceException, IOException {
		final String retorno = super.sendDocumento(parametroEmitente, xml, caminhoCertificado, tipoDocumento);
		// The reply is parsed as ISO-8859-1 XML, and all text under its root element is
		// concatenated into the returned status.
		final String status = StringUtil.StringToXmlDocumentISO_8859_1(retorno).getDocumentElement().getTextContent();
		LOGGER.info("Retorno do webService de recepção de lote Lote " + tipoDocumento + " : " + status);
		return status;
	}
}
