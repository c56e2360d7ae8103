/*
 * Queries the processing result of a submitted RPS batch. The one-argument consultaLote builds the
 * ConsultarLoteRpsEnvio XML from the batch's emitter and receipt number. It then hands that XML to
 * the two-argument overload, which sends it and returns the reply's unwrapped inner text.
 */
package com.evbenix.nfse.intersol.webservices;

import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.util.CabecMsg;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class WsConsultaLoteRPsIntersol extends WsConsultaLoteRPs {

	private static final Logger LOGGER = Logger.getLogger(WsConsultaLoteRPsIntersol.class);

	public WsConsultaLoteRPsIntersol(String url, Emitente emitente, String operationName) {
		super(url, emitente, operationName);
	}

	@Override
	public String consultaLote(Lote<?> lote) throws ServiceException, IOException {
		Emitente emitente = lote.getEmitente();
		StringBuilder sb = new StringBuilder();
		sb.append("<p:ConsultarLoteRpsEnvio xmlns=\"" + xmlNs + "\"");
		sb.append(" xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\"");
		sb.append(" xmlns:p=\"http://ws.speedgov.com.br/consultar_lote_rps_envio_v1.xsd\"");
		sb.append(" xmlns:p1=\"http://ws.speedgov.com.br/tipos_v1.xsd\"");
		sb.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
		sb.append(" xsi:schemaLocation=\"http://ws.speedgov.com.br/consultar_lote_rps_envio_v1.xsd consultar_lote_rps_envio_v1.xsd\">");
		sb.append("<p:Prestador>");
		sb.append("<p1:Cnpj>");
		// colocar zeros até completar 14 dígitos
		String cnpj = Long.toString(emitente.getCnpj().longValue());
		cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
		sb.append(cnpj);
		sb.append("</p1:Cnpj>");
		sb.append("<p1:InscricaoMunicipal>");
		sb.append(emitente.getInscricaoEstadual());
		sb.append("</p1:InscricaoMunicipal>");
		sb.append("</p:Prestador>");
		sb.append("<p:Protocolo>");
		// The batch's receipt number identifies which submission is queried.
		sb.append(lote.getNumeroRecibo());
		sb.append("</p:Protocolo>");
		sb.append("</p:ConsultarLoteRpsEnvio>");
		return consultaLote(lote, sb.toString());
	}

	@Override
	public String consultaLote(Lote<?> lote, String body) throws ServiceException, IOException {
		Emitente emitente = lote.getEmitente();
		// The header is built for the active product's module, while the call itself is tagged
		// with the NFSe module.
		String head = CabecMsg.getCabecalho(null, Produto.getActiveProduct().getModuleName(), null);
		LOGGER.info("Iniciando solicitação de webservice de consulta do Lote " + lote.getNumber());
		// The batch number becomes the message identifier for the CONSULTA_LOTE call.
		String ret = call(emitente, head, body, "ConsultarLoteRps", Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_LOTE, String.valueOf(lote.getNumber()));
		LOGGER.info("Retorno do webService de consulta do lote " + lote.getNumber() + " : " + ret);
		// The reply's root element carries the real response as text. That text is returned as a
		// string, not as a parsed document, so callers parse it themselves.
		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		ret = doc.getDocumentElement().getTextContent();
		return ret;
	}
}
