/*
 * Queries the status of a submitted NFS-e lot. The one-argument consultaLote builds a body with
 * the issuer's formatted CNPJ and the lot's receipt number as the protocol, then passes it to the
 * two-argument overload. That overload sends the body under the operation name given to the
 * constructor. It parses the reply as ISO-8859-1 XML and returns what FilaScanner extracts from
 * it.
 */
package com.evbenix.nfse.el.webservice;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class WsConsultaLoteRPsEl extends WsConsultaLoteRPs{

	private static final Logger LOGGER = Logger.getLogger(WsConsultaLoteRPsEl.class);

	/**
	 * Operation sent on every query; the two-argument consultaLote reads this copy rather than
	 * anything from the superclass.
	 */
	private final String operationName;

	public WsConsultaLoteRPsEl(final String url, final Emitente emitente, final String operationName) {
		super(url, emitente, operationName);
		this.operationName = operationName;
	}

	@Override
	public String consultaLote(final Lote<?> lote) throws ServiceException, IOException {

		final Emitente emitente = lote.getEmitente();

		final StringBuilder sb = new StringBuilder();

		sb.append("<identificacaoPrestador>");
        sb.append(CNPJFormatter.formatCNPJ(emitente.getCnpj().longValue()));
		sb.append("</identificacaoPrestador>");
		
		sb.append("<numeroProtocolo>");
        // The receipt number stored on the lot is what the service expects as the protocol number.
        sb.append(lote.getNumeroRecibo());
		sb.append("</numeroProtocolo>");
		
		return consultaLote(lote, sb.toString());
	}

	public String consultaLote(final Lote<?> lote, String body) throws ServiceException, IOException {
		
		final Emitente emitente = lote.getEmitente();

		LOGGER.info("Iniciando solicitação de webservice de consulta do Lote " + lote.getNumber());

		// No header is sent (null), and the lot number is passed as a string in the last argument.
		String ret = call(emitente, null, body, this.operationName, Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_LOTE, String.valueOf(lote.getNumber()));
		
		// Parsing first means the logged and returned text is the extracted document, not the raw
		// reply.
		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		
		ret = FilaScanner.extractDocument(doc);

		LOGGER.info("Retorno do webService de consulta do lote " + lote.getNumber() + " : " + ret);

		return ret;
	}

}
