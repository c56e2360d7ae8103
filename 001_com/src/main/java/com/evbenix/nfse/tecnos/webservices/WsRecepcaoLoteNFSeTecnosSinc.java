/*
 * Sends an NFS-e RPS batch synchronously through the inherited lot-reception call, set up with the
 * tempuri.org namespace and the mEnvioLoteRPSSincrono operation. It logs the service's reply and
 * returns it unchanged.
 */
package com.evbenix.nfse.tecnos.webservices;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public final class WsRecepcaoLoteNFSeTecnosSinc extends WSRecepcaoLote {
	
	private static final Logger LOGGER = Logger.getLogger(WsRecepcaoLoteNFSeTecnosSinc.class);

	public WsRecepcaoLoteNFSeTecnosSinc(final String arquivoCertificado, final Emitente emitente) {
		super(arquivoCertificado, emitente, EnNFSeDocumentType.ALL, "http://tempuri.org", "mEnvioLoteRPSSincrono", Produto.NFSe.getModuleName());
	}

	@Override
	public String sendDocumento(ParametroEmitente parametro,String documentoString, String identificador, Number referencia) throws ServiceException, IOException {
		String ret = super.sendDocumento(parametro, documentoString, identificador, referencia);
		// The reply is parsed as ISO-8859-1 XML only to build the log text; the caller still gets
		// the raw string.
		final Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		// If parsing yields null, the raw reply is logged instead of the root element's
		// concatenated text.
		String mensagem = doc != null ? doc.getDocumentElement().getTextContent() : ret;
		LOGGER.info("Retorno do webService de recepção de lote Lote " + referencia + " : " + mensagem);
		return ret;
	}

	/**
	 * Joins the namespace and operation name that the constructor passes to the superclass, so all
	 * three values must change together.
	 */
	protected String getSoapAction() {
		return "http://tempuri.org/mEnvioLoteRPSSincrono";
	}
}
