/*
 * Queries a lot in two steps. The one-argument consultaLote builds the request from the lot's
 * emitente and receipt, then delegates to the two-argument form. That form calls the service under
 * the operation name given at construction and returns the text found in the reply's root, without
 * parsing it further.
 */
package com.evbenix.nfse.freire.webservice;

import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

/**
 * Queries a sent lot at the Freire service with an ABRASF 2.02 ConsultarLoteRpsEnvio (prestador
 * CNPJ and registration, protocol). The reply element carries the answer as text, which is
 * returned.
 */
public class WsConsultaLoteRPsFreire extends WsConsultaLoteRPs {

	private static final Logger LOGGER = Logger.getLogger(WsConsultaLoteRPsFreire.class);

	/**
	 * Kept here as well as being passed to the base constructor, so that the two-argument
	 * consultaLote can name the operation in its call.
	 */
	private final String operationName;

	public WsConsultaLoteRPsFreire(String url, Emitente emitente, String operationName) {
		super(url, emitente, operationName);
		this.operationName = operationName;
	}

	@Override
	public String consultaLote(Lote<?> lote) throws ServiceException, IOException {
		Emitente emitente = lote.getEmitente();
		// The numeric CNPJ loses its leading zeros, and padding restores 14 digits, so 191 becomes
		// 00000000000191. More than 14 digits would make the substring end negative and throw.
		String cnpj = Long.toString(emitente.getCnpj().longValue());
		cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
		StringBuilder sb = new StringBuilder();
		sb.append("<ConsultarLoteRpsEnvio xmlns=\"http://www.abrasf.org.br/nfse.xsd\">");
		sb.append("<Prestador>");
		sb.append("<CpfCnpj><Cnpj>").append(cnpj).append("</Cnpj></CpfCnpj>");
		sb.append("<InscricaoMunicipal>").append(emitente.getInscricaoEstadual()).append("</InscricaoMunicipal>");
		sb.append("</Prestador>");
		// StringBuilder.append writes a null receipt as the text "null", so the lot must already
		// hold its receipt number.
		sb.append("<Protocolo>").append(lote.getNumeroRecibo()).append("</Protocolo>");
		sb.append("</ConsultarLoteRpsEnvio>");
		return consultaLote(lote, sb.toString());
	}

	/**
	 * Callers that already hold a request body come here directly and skip the one built above.
	 */
	@Override
	public String consultaLote(Lote<?> lote, String request) throws ServiceException, IOException {
		LOGGER.info("Iniciando solicitação de webservice de consulta do Lote " + lote.getNumber());
		String ret = call(lote.getEmitente(), null, request, operationName, Produto.NFSe.getModuleName(), false,
				MessageType.CONSULTA_LOTE, String.valueOf(lote.getNumber()));
		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		// Only the root's text survives: the answer is returned as a string, and callers parse it
		// if they need XML. A reply that holds child elements would have them flattened into text.
		ret = doc.getDocumentElement().getTextContent();
		LOGGER.info("Retorno do webService de consulta do lote " + lote.getNumber() + " : " + ret);
		return ret;
	}
}
