/*
 * Builds and sends the ConsultarLoteRpsEnvio request, which asks the municipal service for the
 * result of a submitted batch, identified by its receipt protocol and the provider's CNPJ and
 * registration. sendData fills the getBody template with String.format, pairs it with a header
 * built for the same version, calls the service, and parses the reply as an ISO-8859-1 XML
 * document.
 */
package com.evbenix.nfse.saatri.webservices;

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

public class WSRetRecepcaoNFSeSaatri extends WSRetRecepcaoNFSe {

	private static final Logger LOGGER = Logger.getLogger(WSRetRecepcaoNFSeSaatri.class);

	public WSRetRecepcaoNFSeSaatri(String url, Emitente emitente, String operationName) {
		super(url, emitente, operationName);
	}

	/**
	 * number identifies the batch only in the log lines and in the last argument of call.
	 */
	public Document sendData(ParametroEmitente parametro, String numeroRecibo, Number number) throws ServiceException, SAXException, IOException {
		LOGGER.info("Iniciando solicitação de webservice de retorno de recepcao de lote Lote " + number);

		String version = XMLParser.getDocumentVersion(documentType.getRetornoEnvio(), parametro);

		String cnpj = Long.toString(parametro.getEmitente().getCnpj());
		// Left-pads the CNPJ to 14 digits, since the long drops leading zeros: 1234567000189 (13
		// digits) becomes 01234567000189. A value over 14 digits makes substring throw.
		cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
		String inscricao = parametro.getEmitente().getInscricaoEstadual();

		// version and tipoAmbiente fill %1$s and %2$s, which this body never references, so
		// String.format leaves them out.
		String body = String.format(getBody(), version, parametro.getTipoAmbiente(), numeroRecibo, cnpj, inscricao);

		String head = getHead(parametro, version);

		// The schema check runs only when assertions are enabled; otherwise the body is sent
		// without it.
		assert XMLParser.parse(parametro, documentType.getConsultaRetornoEnvio(), new ByteArrayInputStream(body.getBytes()), null);

		String ret = call(parametro.getEmitente(), head, body, operationName, this.modulo.getModuleName(), false, MessageType.RET_RECEPCAO, number.toString());

		LOGGER.info("Retorno do webService de retorno de recepção de lote Lote " + number + " : " + ret);

		return StringUtil.StringToXmlDocumentISO_8859_1(ret);
	}

	// Positional placeholders: %3$s protocolo, %4$s CNPJ, %5$s inscricao
	protected String getBody() {
		StringBuilder sb = new StringBuilder();
		sb.append("<ConsultarLoteRpsEnvio " + "xmlns=\"" + this.getXmlNsBody() + "\" " + ">");
		sb.append("<Prestador>");
		sb.append("<CpfCnpj>");
		sb.append("<Cnpj>%4$s</Cnpj>");
		sb.append("</CpfCnpj>");
		sb.append("<InscricaoMunicipal>%5$s</InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("<Protocolo>%3$s</Protocolo>");
		sb.append("</ConsultarLoteRpsEnvio>");
		return sb.toString();
	}
}
