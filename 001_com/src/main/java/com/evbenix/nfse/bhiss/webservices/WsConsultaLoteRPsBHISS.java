/*
 * Queries a batch's processing status by protocol number. The one-argument consultaLote builds the
 * ConsultarLoteRpsEnvio body from the batch's emitter and receipt number, then hands it to the
 * two-argument form. That form attaches a generated header, calls ConsultarLoteRps keyed by the
 * batch number and returns the text of the reply's root element. Callers that already have a body
 * can call the two-argument form directly.
 */
package com.evbenix.nfse.bhiss.webservices;

import com.evbenix.commons.formatter.CNPJFormatter;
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

public class WsConsultaLoteRPsBHISS extends WsConsultaLoteRPs {

	private static final Logger	LOGGER	= Logger.getLogger(WsConsultaLoteRPsBHISS.class);

	public WsConsultaLoteRPsBHISS (String url, Emitente emitente, String operationName) {
		super(url, emitente, operationName);
	}

	public String consultaLote (Lote<?> lote) throws ServiceException, IOException {
		Emitente emitente = lote.getEmitente();
		StringBuilder sb = new StringBuilder();
		sb.append("<ConsultarLoteRpsEnvio xmlns=\"http://www.abrasf.org.br/nfse.xsd\" >");
		sb.append("<Prestador>");
		sb.append("<CpfCnpj>");
		sb.append("<Cnpj>");
		// The CNPJ is formatted from its numeric value, while InscricaoMunicipal is filled from
		// getInscricaoEstadual.
		sb.append(CNPJFormatter.formatCNPJ(emitente.getCnpj().longValue()));
		sb.append("</Cnpj>");
		sb.append("</CpfCnpj>");
		sb.append("<InscricaoMunicipal>");
		sb.append(emitente.getInscricaoEstadual());
		sb.append("</InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("<Protocolo>");
		// Protocolo carries the batch's receipt number, so the batch must already hold it when
		// this runs.
		sb.append(lote.getNumeroRecibo());
		sb.append("</Protocolo>");
		sb.append("</ConsultarLoteRpsEnvio>");

		return consultaLote(lote, sb.toString());
	}

	public String consultaLote (Lote<?> lote, String body) throws ServiceException, IOException {
		Emitente emitente = lote.getEmitente();

		// The header takes the active product's module name, while the call below names the NFSe
		// module explicitly.
		String head = CabecMsg.getCabecalho(null, Produto.getActiveProduct().getModuleName(), null);

		LOGGER.info("Iniciando solicitação de webservice de consulta do Lote " + lote.getNumber());

		String ret = call(emitente, head, body, "ConsultarLoteRps", Produto.NFSe.getModuleName(), false,
			MessageType.CONSULTA_LOTE, String.valueOf(lote.getNumber()));
		// The raw reply is logged before it is reduced to the text of its root element.
		LOGGER.info("Retorno do webService de consulta do lote " + lote.getNumber() + " : " + ret);

		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		ret = doc.getDocumentElement().getTextContent();

		return ret;
	}
}
