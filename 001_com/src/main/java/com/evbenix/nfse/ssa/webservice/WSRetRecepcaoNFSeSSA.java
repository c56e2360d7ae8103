/*
 * Queries the situation of a submitted lot by protocol number and returns the response as a DOM
 * document. sendData fills the ConsultarSituacaoLoteRpsEnvio template from getBody with the
 * version, environment type, protocol, zero-padded CNPJ and registration number, and checks it
 * against the query schema when assertions are enabled. It then sends the body with the inherited
 * call and parses the returned text as ISO-8859-1.
 */
package com.evbenix.nfse.ssa.webservice;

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

public final class WSRetRecepcaoNFSeSSA extends WSRetRecepcaoNFSe {

	private static Logger logger = Logger.getLogger(WSRetRecepcaoNFSeSSA.class);

	public WSRetRecepcaoNFSeSSA(String url, Emitente emitente) {
		// The operation name given here is later read as this.operationName in sendData.
		super(url, emitente,"ConsultarSituacaoLoteRPS");
	}

	@Override
	public String getBody() {
		StringBuilder sb = new StringBuilder();
		sb.append("<ConsultarSituacaoLoteRpsEnvio xmlns=\"http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd\">");
		sb.append("<Prestador>");
		// Positions follow the String.format arguments in sendData: 3 is the protocol, 4 the CNPJ
		// and 5 the registration, while 1 (version) and 2 (environment) are not used by this
		// template.
		sb.append("<Cnpj>%4$s</Cnpj>");
		sb.append("<InscricaoMunicipal>%5$s</InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("<Protocolo>%3$s</Protocolo>");
		sb.append("</ConsultarSituacaoLoteRpsEnvio>");
		return sb.toString();
	}

	public Document sendData(ParametroEmitente parametro, String numeroRecibo, Number number) throws ServiceException, SAXException, IOException {
		logger.info("Iniciando solicita\u00e7\u00e3o de webservice de retorno de recepcao de lote Lote " + number);

		String version = XMLParser.getDocumentVersion(this.documentType.getRetornoEnvio(), parametro);

		String cnpj = Long.toString(parametro.getEmitente().getCnpj().longValue());
		// The CNPJ is left-padded to 14 digits, so 1234567000190 (13 digits) gets one leading
		// zero. A value longer than 14 digits makes substring throw.
		cnpj = "00000000000000".substring(0,14 - cnpj.length()) + cnpj;

		String inscricao = parametro.getEmitente().getInscricaoEstadual();
		String body = String.format(getBody(), version, parametro.getTipoAmbiente(), numeroRecibo, cnpj, inscricao);

		String head = getHead(parametro, version);

		// This schema check runs only when the JVM enables assertions.
		assert XMLParser.parse(parametro, this.documentType.getConsultaRetornoEnvio(), new ByteArrayInputStream(body.getBytes()), null);

		// The lot number, as text, serves as the message id recorded with the exchange.
		String ret = call(parametro.getEmitente(), head, body, this.operationName, this.modulo.getModuleName(), false, MessageType.RET_RECEPCAO, number.toString());

		logger.info("Retorno do webService de retorno de recep\u00e7\u00e3o de lote Lote " + number + " : " + ret);

		// The returned XML text is parsed as ISO-8859-1.
		return StringUtil.StringToXmlDocumentISO_8859_1(ret);
	}

	protected String getSoapAction() {
		return "IConsultaSituacaoLoteRPS/";
	}

}
