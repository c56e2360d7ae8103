/*
 * Queries an ABRASF lot of RPS by its protocol number. The one-argument consultaLote builds the
 * ConsultarLoteRpsEnvio XML from the lot's emitter and receipt number, then hands it to the
 * two-argument overload. That overload sends the body under the operation name given to the
 * constructor and returns the unwrapped response text. It can also be called directly with a
 * prebuilt body.
 */
package com.evbenix.nfse.thema.webservice;

import com.evbenix.commons.formatter.CNPJFormatter;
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
 * Implementação da consulta de lote do layout da Thema
 * 
 */
public final class WsConsultaLoteRPsThema extends WsConsultaLoteRPs {
	private final static Logger LOGGER = Logger.getLogger(WsConsultaLoteRPsThema.class);
	/**
	 * Kept because call needs it on every request; the constructor also hands it to the parent.
	 */
	private final String operationName;

	public WsConsultaLoteRPsThema(String url, Emitente emitente, String operationName) {
		super(url, emitente, operationName);
		this.operationName = operationName;
	}

	@Override
	public String consultaLote(Lote<?> lote) throws ServiceException, IOException {
		Emitente emitente = lote.getEmitente();
		// ConsultarLoteRpsEnvio
		StringBuilder sb = new StringBuilder();
		sb.append("<ConsultarLoteRpsEnvio xmlns=\"http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd\">");
		sb.append("<Prestador>");
		sb.append("<Cnpj>").append(CNPJFormatter.formatCNPJ(emitente.getCnpj())).append("</Cnpj>");
		sb.append("<InscricaoMunicipal>").append(emitente.getInscricaoEstadual()).append("</InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("<Protocolo>").append(lote.getNumeroRecibo()).append("</Protocolo>");
		sb.append("</ConsultarLoteRpsEnvio>");

		return this.consultaLote(lote, sb.toString());

	}

	public String consultaLote(Lote<?> lote, String body) throws ServiceException, IOException {
		Emitente emitente = lote.getEmitente();
		LOGGER.info("Iniciando solicitação de webservice de consulta do Lote " + lote.getNumber());
		// The lot number, turned to text, is passed as the identifier for this call.
		String ret = this.call(emitente, null, body, this.operationName, Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_LOTE, String.valueOf(lote.getNumber()));
		// Remover formatacoes
		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		ret = doc.getDocumentElement().getTextContent();
		LOGGER.info("Retorno do webService de consulta do lote " + lote.getNumber() + " : " + ret);
		// Unlike the NFS-e lookup, the inner text is returned as a string with no second parse, so
		// callers get raw XML text.
		return ret;
	}
}
