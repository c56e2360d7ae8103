/*
 * Queries the situation of an RPS lote by protocol number and returns the answer parsed as a DOM
 * document. sendData formats the request body from the inherited template, schema-checks it when
 * assertions are on, sends it through the inherited call and parses the reply.
 */
package com.evbenix.nfse.lexsom.webservices;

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
 * Classe que encapsula o Webservice de Consulta à Situação do Lote de RPS da NFSe.
 */
public final class WSRetRecepcaoNFSeLexsom extends WSRetRecepcaoNFSe
{
	private final Logger logger = Logger.getLogger(WSRetRecepcaoNFSeLexsom.class);

	public WSRetRecepcaoNFSeLexsom(String url, Emitente emitente)
	{
		super(url, emitente, "ConsultarSituacaoLoteRPS");
	}

	@Override
	public Document sendData(ParametroEmitente parametro, String numeroRecibo, Number number)
	throws ServiceException, SAXException, IOException
	{
		logger.info("Iniciando solicitação de webservice de retorno de recepcao de lote Lote " + number);
		final String version = XMLParser.getDocumentVersion(documentType.getRetornoEnvio(), parametro);
		String cnpj = Long.toString(parametro.getEmitente().getCnpj().longValue());
		// Same 14-digit zero padding as the lote builder; for example, 1234567000189 becomes
		// 01234567000189.
		cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
		String inscricao = parametro.getEmitente().getInscricaoEstadual();
		// The template from getBody receives, in this order, the version, environment type,
		// receipt number, padded CNPJ and the emitente's inscricao estadual, which is not checked
		// for null.
		final String body = String.format(getBody(), version, parametro.getTipoAmbiente(), numeroRecibo, cnpj, inscricao);
		final String head = getHead(parametro, version);

		// The schema check runs only when Java assertions are enabled; without them the body is
		// sent unvalidated.
		assert (XMLParser.parse(parametro, documentType.getConsultaRetornoEnvio(), new ByteArrayInputStream(body
				.getBytes()), null));

		// number becomes the message id, so a null number throws NullPointerException here, after
		// the body is already built.
		final String ret = call(parametro.getEmitente(), head, body, operationName, modulo.getModuleName(), false,
				MessageType.RET_RECEPCAO, number.toString());
		logger.info("Retorno do webService de retorno de recepção de lote Lote " + number + " : " + ret);
		return StringUtil.StringToXmlDocument(ret);
	}

	/**
	 * @see com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe#getXmlNsBody()
	 */
	@Override
	protected String getXmlNsBody()
	{
		return "http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd";
	}
}
