/*
 * Queries a submitted lot by protocol in the SuperNova layout. getBody gives a positional format
 * template, which sendData fills with the protocol, zero-padded CNPJ, municipal registration,
 * decoded password and secret phrase. The escaped payload inside the reply is then unwrapped and
 * parsed into a DOM document.
 */
package com.evbenix.nfse.supernova.webservices;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.util.StringUtil;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public	final class WSRetRecepcaoNFSeSuperNova extends WSRetRecepcaoNFSe {

	private final Logger logger = Logger.getLogger(WSRetRecepcaoNFSeSuperNova.class);

	public WSRetRecepcaoNFSeSuperNova(String url, Emitente emitente) {
		super(url, emitente, "ConsultarLoteRps");
	}

	/**
	 * Only positions 3 to 7 appear in the template: 3 is the protocol, 4 the CNPJ, 5 the
	 * registration, 6 the password and 7 the secret phrase. Version and environment are passed as
	 * 1 and 2 but are not placed in the body.
	 */
	public String getBody() {

		StringBuilder	sb	= new StringBuilder();

		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<ConsultarLoteRpsEnvio xmlns=\"http://www.abrasf.org.br/nfse.xsd\">");
		sb.append("<Prestador>");
		sb.append("<CpfCnpj>");
		sb.append("<Cnpj>%4$s</Cnpj>");
		sb.append("</CpfCnpj>");
		sb.append("<InscricaoMunicipal>%5$s</InscricaoMunicipal>");
		sb.append("<Senha>%6$s</Senha>");
		sb.append("<FraseSecreta>%7$s</FraseSecreta>");
		sb.append("</Prestador>");
		sb.append("<Protocolo>%3$s</Protocolo>");
		sb.append("</ConsultarLoteRpsEnvio>");


		return sb.toString();
	}

	public Document sendData(ParametroEmitente parametro, String numeroRecibo, Number number) throws ServiceException, SAXException, IOException {

		logger.info("Iniciando solicitação de webservice de retorno de recepcao de lote Lote " + number);

		String version = XMLParser.getDocumentVersion(documentType.getRetornoEnvio(), parametro);

		String cnpj = Long.toString(parametro.getEmitente().getCnpj().longValue());

		// Left-pads to 14 digits, so 1234567000189 becomes 01234567000189; a CNPJ of more than 14
		// digits makes substring throw.
		cnpj = ("00000000000000".substring(0, 14 - cnpj.length()) + cnpj);

		String inscricao = parametro.getEmitente().getInscricaoEstadual();

		// The secret phrase comes from the URL user field and is trimmed when formatted, so a null
		// value fails there.
		String fraseSecreta = parametro.getUsuarioUrl();

		String senha = "";
		// A decoding failure is logged and leaves the password empty, so the request is still
		// sent.
		try {
			senha = Cripto.decode(parametro.getSenhaUrl());
		} catch (Exception e) {
			logger.error("Erro ao adicionar informações do prestador no xml de consulta lote padrão Super Nova", e);
		}

		String body = String.format(getBody(), version, parametro.getTipoAmbiente(), numeroRecibo, cnpj, inscricao,
				senha.trim(), fraseSecreta.trim());
		String head = getHead(parametro, version);

		// Valida XML de acordo com o XSD
		assert XMLParser.parse(parametro, documentType.getConsultaRetornoEnvio(),	new ByteArrayInputStream(body.getBytes()), null);

		String ret = call(parametro.getEmitente(), head, body, operationName, modulo.getModuleName(), false, MessageType.RET_RECEPCAO, number.toString());

		// The actual payload is the root element's text; escaped angle brackets are restored
		// before it is parsed as a second document.
		Document doc = StringUtil.StringToXmlDocument(ret);
		ret = doc.getDocumentElement().getTextContent();
		ret = ret.replace("&lt;", "<").replace("&gt;", ">");

		 logger.info("Retorno do webService de retorno de recepção de lote Lote " + number + " : " +  ret);

		ByteArrayInputStream bais = new ByteArrayInputStream(ret.getBytes());

		return XMLUtils.parse(bais);
	}

}
