/*
 * Fetches the MicroMap reply for a submitted lot and parses it into a DOM document. sendData looks
 * up the lot's first NFSe and fills the getBody template with its number and the taker's document.
 * It then calls the service with an empty header and the inherited operationName and modulo, and
 * parses the reply text.
 */
package com.evbenix.nfse.micromap.webservice;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.micromap.util.MicromapUtil;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.MessageType;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class WsRetRecepcaoNFSeMicroMap extends WSRetRecepcaoNFSe {

	private static final Logger LOGGER = Logger.getLogger(WsRetRecepcaoNFSeMicroMap.class);

	public WsRetRecepcaoNFSeMicroMap(String url, Emitente emitente) {
		super(url, emitente);
	}

	/**
	 * Returns a String.format template: %1$s receives the document number and %2$s the taker's
	 * CPF/CNPJ.
	 */
	protected String getBody() {
		StringBuilder stb = new StringBuilder();
		stb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		stb.append("<consulta>");
		stb.append("<numero>%1$s</numero>");
		stb.append("<cnpjTomador>%2$s</cnpjTomador>");
		stb.append("</consulta>");
		return stb.toString();
	}

	public Document sendData(ParametroEmitente parametro, String numeroRecibo,
			Number number) throws ServiceException, SAXException, IOException {
		LOGGER.info("Iniciando solicitação de webservice de retorno de recepcao de lote Lote "
				+ number);
		NFSe rps = getDocumentoFromLote(parametro.getEmitente(), number);
		// getDocumentoFromLote returns null for a lot without documents, so this line needs at
		// least one NFSe in the lot.
		String body = String.format(getBody(), Long.valueOf(rps.getNumeroDocumento()), MicromapUtil.getDocumentoTomadorFromNfse(rps));
		String ret = call(parametro.getEmitente(), "", body, operationName, modulo.getModuleName(),
				false, MessageType.RET_RECEPCAO, number.toString());
		LOGGER.info("Retorno do webService de retorno de recepção de lote Lote "
				+ number + " : " + ret);

		// The first parse uses ret encoded in the platform default charset. If the parser's
		// message mentions utf-8 in any case, the text is re-encoded as UTF-8 and parsed once
		// more; any other failure is wrapped in the project's ParseException.
		ByteArrayInputStream bais = new ByteArrayInputStream(ret
				.getBytes());
		try {
			return XMLUtils.parse(bais);
		} catch (Exception e) {
			if( e.getMessage().toLowerCase().contains("utf-8")) {
				bais = new ByteArrayInputStream(ret.getBytes("UTF-8"));
				return XMLUtils.parse(bais);	
			} else {
				throw new ParseException(e);
			}
		}
	}

	/**
	 * Looks up the lot by its number truncated to int and returns its first document cast to NFSe,
	 * or null when the document list is null or empty.
	 */
	private NFSe getDocumentoFromLote(Emitente emitente, Number numeroLote){
		NFSe ret = null;
		Lote<IDocumento> lote = AbstractDAOFactory.getFactory()
				.getLoteDAO().getLoteByNumero(emitente, numeroLote.intValue());
		List<IDocumento> documentos = lote.getDocumentos();
		if (documentos != null && !documentos.isEmpty()) {
			ret =  (NFSe) documentos.get(0);
		}
		return ret;
	}
}
