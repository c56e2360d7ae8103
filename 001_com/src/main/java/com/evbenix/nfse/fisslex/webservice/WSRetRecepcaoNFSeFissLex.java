/*
 * Queries the status of a submitted RPS lot. getBody gives a template with positional specifiers,
 * and sendData fills it from the emitter parameters and receipt number. sendData then sends it
 * through the inherited call and parses the raw reply as an ISO-8859-1 XML document.
 */
package com.evbenix.nfse.fisslex.webservice;

import com.evbenix.commons.formatter.CNPJFormatter;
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

public final class WSRetRecepcaoNFSeFissLex extends WSRetRecepcaoNFSe {

	private final Logger logger = Logger.getLogger(WSRetRecepcaoNFSeFissLex.class);

	public WSRetRecepcaoNFSeFissLex(String url, Emitente emitente) {
		super(url, emitente, "WS_ConsultarSituacaoLoteRps.Execute");
	}

	@Override
	public String getBody() {
		// @formatter:off
		final StringBuilder sb = new StringBuilder();
		// The specifiers are filled by sendData's String.format: %3$s is the receipt number, %4$s
		// the formatted CNPJ and %5$s the registration. %1$s (version) and %2$s (environment) are
		// not used in this body.
		sb.append("<fiss:Consultarsituacaoloterpsenvio xmlns:fiss=\"FISS-LEX\">");
		sb.append("<Prestador>");
		sb.append("<Cnpj>%4$s</Cnpj>");
		sb.append("<InscricaoMunicipal>%5$s</InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("<Protocolo>%3$s</Protocolo>");
		sb.append("</fiss:Consultarsituacaoloterpsenvio>");
		return sb.toString();
		// @formatter:on
	}

	@Override
	public Document sendData(ParametroEmitente parametro, String numeroRecibo, Number number) throws ServiceException, SAXException, IOException {
		this.logger.info("Iniciando solicitação de webservice de retorno de recepcao de lote Lote " + number);
		final String version = XMLParser.getDocumentVersion(this.documentType.getRetornoEnvio(), parametro);
		final String cnpj = CNPJFormatter.formatCNPJ(parametro.getEmitente().getCnpj());
		// The InscricaoMunicipal element is filled from the emitter's getInscricaoEstadual value.
		final String inscricao = parametro.getEmitente().getInscricaoEstadual();
		final String body = String.format(this.getBody(), version, parametro.getTipoAmbiente(), numeroRecibo, cnpj, inscricao);
		final String head = this.getHead(parametro, version);
		// Runs only with assertions enabled, and checks the filled body against the
		// consultaRetornoEnvio document type.
		assert XMLParser.parse(parametro, this.documentType.getConsultaRetornoEnvio(), new ByteArrayInputStream(body.getBytes()),
				null);
		String ret = this.call(parametro.getEmitente(), head, body, this.operationName, this.modulo.getModuleName(), false,
				MessageType.RET_RECEPCAO, number.toString());
		this.logger.info("Retorno do webService de retorno de recepção de lote Lote " + number + " : " + ret);
		// The reply is parsed once as a whole, with no unwrapping of the root's text content.
		return StringUtil.StringToXmlDocumentISO_8859_1(ret);
	}
}
