/*
 * Sends the ConsultarSituacaoLoteRps request that asks for a batch's processing situation by
 * protocol number. It returns the reply parsed as an ISO-8859-1 XML document.
 */
package com.evbenix.nfse.el.webservice;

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

/**
 * Webservice da el para retornar informações recepcao.
 * 
 */
public final class WSRetRecepcaoNFSeEl extends WSRetRecepcaoNFSe {

	private static Logger logger = Logger.getLogger(WSRetRecepcaoNFSeEl.class);

	public WSRetRecepcaoNFSeEl(String url, Emitente emitente) {
		super(url, emitente, "ConsultarSituacaoLoteRps");
	}
	
	/**
	 * Positional specifiers pick format arguments by index: %4$s takes the formatted CNPJ and %3$s
	 * the receipt number from sendData's argument list.
	 */
	public String getBody() {
		StringBuilder sb = new StringBuilder();
		sb.append("<identificacaoPrestador>%4$s</identificacaoPrestador>");
		sb.append("<numeroProtocolo>%3$s</numeroProtocolo>");
		return sb.toString();
	}
	
	public Document sendData(ParametroEmitente parametro, String numeroRecibo,
			Number number) throws ServiceException, SAXException, IOException {
		logger.info("Iniciando solicitação de webservice de retorno de recepcao de lote "
				+ "Lote " + number);
		String version = XMLParser.getDocumentVersion(documentType.getRetornoEnvio(), parametro);
		String cnpj = CNPJFormatter.formatCNPJ(parametro.getEmitente().getCnpj());
		String inscricao = parametro.getEmitente().getInscricaoEstadual();
		// The argument order (version, environment, receipt, CNPJ, inscription) defines the
		// indexes the body template refers to.
		String body = String.format(getBody(), version, parametro.getTipoAmbiente(), numeroRecibo,
				cnpj, inscricao);
		// The body is checked against the expected schema only when the JVM runs with assertions
		// enabled.
		assert XMLParser.parse(parametro,
				documentType.getConsultaRetornoEnvio(), new ByteArrayInputStream(body.getBytes()),
				null);

		String ret = call(parametro.getEmitente(), null, body, this.operationName, 
				modulo.getModuleName(), false, MessageType.RET_RECEPCAO, number.toString());
		logger.info("Retorno do webService de retorno de recepção de lote "
				+ "Lote " + number + " : " + ret);

		return StringUtil.StringToXmlDocumentISO_8859_1(ret);
	}

}
