/*
 * Queries an Intersol lot's processing situation by protocol number and returns the reply as a DOM
 * Document. sendData fills the getBody template with the padded CNPJ, registration and protocol,
 * sends it through the inherited call, then unwraps the text payload of the SOAP reply and parses
 * it.
 */
package com.evbenix.nfse.intersol.webservices;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class WSRetRecepcaoNFSeIntersol extends WSRetRecepcaoNFSe {

	private static Logger logger = Logger.getLogger(WSRetRecepcaoNFSeIntersol.class);

	public WSRetRecepcaoNFSeIntersol(String url, Emitente emitente) {
		super(url, emitente);
	}

	@Override
	protected String getBody() {
		StringBuilder sb = new StringBuilder();
		sb.append("<p:ConsultarSituacaoLoteRpsEnvio xmlns=\"" + getXmlNsBody() + "\"");
		sb.append(" xmlns:p=\"http://ws.speedgov.com.br/consultar_situacao_lote_rps_envio_v1.xsd\"");
		sb.append(" xmlns:p1=\"http://ws.speedgov.com.br/tipos_v1.xsd\">");
		sb.append("<p:Prestador>");
		// Positional placeholders match the String.format arguments in sendData: %3$s protocol,
		// %4$s CNPJ, %5$s registration; version (%1$s) and environment (%2$s) are passed but
		// unused here.
		sb.append("<p1:Cnpj>%4$s</p1:Cnpj>");
		sb.append("<p1:InscricaoMunicipal>%5$s</p1:InscricaoMunicipal>");
		sb.append("</p:Prestador>");
		sb.append("<p:Protocolo>%3$s</p:Protocolo>");
		sb.append("</p:ConsultarSituacaoLoteRpsEnvio>");
		return sb.toString();
	}

	@Override
	public Document sendData(ParametroEmitente parametro, String numeroRecibo, Number number) throws ServiceException, SAXException, IOException {
		logger.info("Iniciando solicitação de webservice de retorno de recepcao de lote Lote " + number);

		String version = XMLParser.getDocumentVersion(documentType.getRetornoEnvio(), parametro);

		String cnpj = Long.toString(parametro.getEmitente().getCnpj());
		// Left-pads to 14 digits, e.g. 191 gives 00000000000191; more than 14 digits makes
		// substring throw.
		cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
		// The InscricaoMunicipal element is filled from getInscricaoEstadual.
		String inscricao = parametro.getEmitente().getInscricaoEstadual();

		String body = String.format(this.getBody(), version, parametro.getTipoAmbiente(), numeroRecibo, cnpj, inscricao);
		// preparando o head
		String head = this.getHead(parametro, version);

		assert XMLParser.parse(parametro, this.documentType.getConsultaRetornoEnvio(), new ByteArrayInputStream(body.getBytes()), null);

		// Operation name and module come from the parent's fields; the lot number doubles as the
		// recorded message id.
		String ret = this.call(parametro.getEmitente(), head, body, this.operationName, this.modulo.getModuleName(), false, MessageType.RET_RECEPCAO, number.toString());

		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		ret = doc.getDocumentElement().getTextContent();

		logger.info("Retorno do webService de retorno de recepção de lote Lote " + number + " : " + ret);

		// getBytes uses the platform default charset before XMLUtils parses the payload.
		ByteArrayInputStream bais = new ByteArrayInputStream(ret.getBytes());

		return XMLUtils.parse(bais);
	}

}
