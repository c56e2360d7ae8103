/*
 * Builds and sends the ConsultarSituacaoLoteRps request, which asks for a lot's state by its
 * receipt number, and unwraps the reply. getBody supplies a template with positional slots that
 * sendData fills through String.format. The reply's root text holds the inner XML, which is parsed
 * into the returned Document.
 */
package com.evbenix.nfse.thema.webservice;

import com.evbenix.commons.formatter.CNPJFormatter;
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

public final class WSRetRecepcaoNFSeThema extends WSRetRecepcaoNFSe
{
	private static Logger logger = Logger.getLogger(WSRetRecepcaoNFSeThema.class);

	public WSRetRecepcaoNFSeThema(final String url, final Emitente emitente)
	{
		super(url, emitente, "ConsultarSituacaoLoteRps");
	}

	@Override
	public String getBody()
	{
		// The slots follow sendData's format arguments: %3$s is the receipt number, %4$s the
		// formatted CNPJ and %5$s the emitter's inscription. %1$s (version) and %2$s (environment)
		// are not used in this body.
		final StringBuilder sb = new StringBuilder();
		sb.append("<ConsultarSituacaoLoteRpsEnvio xmlns=\"http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd\">");
		sb.append("<Prestador>");
		sb.append("<Cnpj>%4$s</Cnpj>");
		sb.append("<InscricaoMunicipal>%5$s</InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("<Protocolo>%3$s</Protocolo>");

		sb.append("</ConsultarSituacaoLoteRpsEnvio>");

		return sb.toString();
	}

	@Override
	public Document sendData(final ParametroEmitente parametro, final String numeroRecibo, final Number number) throws ServiceException, SAXException, IOException
	{
		logger.info("Iniciando solicitação de webservice de retorno de recepcao de lote Lote " + number);

		final String version = XMLParser.getDocumentVersion(documentType.getRetornoEnvio(), parametro);
		final String cnpj = CNPJFormatter.formatCNPJ(parametro.getEmitente().getCnpj());
		final String inscricao = parametro.getEmitente().getInscricaoEstadual();
		final String body = String.format(getBody(), version, parametro.getTipoAmbiente(), numeroRecibo, cnpj, inscricao);
		final String head = getHead(parametro, version);

		// The body is checked against the schema only when Java assertions are enabled.
		assert XMLParser.parse(parametro, documentType.getConsultaRetornoEnvio(), new ByteArrayInputStream(body.getBytes()),
		        null);

		String ret = call(parametro.getEmitente(), head, body, operationName, modulo.getModuleName(), false,
		        MessageType.RET_RECEPCAO, number.toString());

		// The reply is read as ISO-8859-1, and its root element's text is the inner XML. That text
		// is turned back into bytes with the platform charset and parsed again.
		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);

		ret = doc.getDocumentElement().getTextContent();

		logger.info("Retorno do webService de retorno de recepção de lote Lote " + number + " : " + ret);

		final ByteArrayInputStream bais = new ByteArrayInputStream(ret.getBytes());

		doc = XMLUtils.parse(bais);

		return doc;
	}

}
