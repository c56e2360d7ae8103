/*
 * Queries the processing result of a previously sent NFSe batch. sendData loads the stored batch
 * by number, escapes its receipt XML into the two-element template from getBody, and posts it with
 * the nfdSaida operation. The reply's root text carries the answer as an XML string, which is
 * parsed again into the returned Document.
 */
package com.evbenix.nfse.siltecnologia.webservices;

import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Classe de acesso aos webservices de Retorno de NFSe
 */
public final class WSRetRecepcaoNFSeSilTecnologia extends WSRetRecepcaoNFSe
{
	private final Logger logger = Logger.getLogger(WSRetRecepcaoNFSeSilTecnologia.class);

	public WSRetRecepcaoNFSeSilTecnologia(String endpoint, Emitente emitente)
    {
		super(endpoint, emitente, "nfdSaida");
	}

	/**
	 * Modelo do corpo: %3$s recebe o XML do recibo e %5$s a inscrição municipal
	 */
	@Override
	public String getBody()
    {
		StringBuilder builder = new StringBuilder();

		builder.append("<inscricaoMunicipal>%5$s</inscricaoMunicipal>");
		builder.append("<recibo>%3$s</recibo>");

		return builder.toString();
	}

	@Override
	public Document sendData(ParametroEmitente emitente, String version, Number number) throws ServiceException, SAXException, IOException
    {
		logger.info("Iniciando solicitação de webservice de retorno de recepcao de lote " + "Lote " + number);

		// Obtém a versão do documento
		String versaoVersao = XMLParser.getDocumentVersion(documentType.getRetornoEnvio(), emitente);
		String cpfCnpjFormatado = Long.toString(emitente.getEmitente().getCnpj().longValue());
		// Left-pads the CNPJ digits to 14 with zeros, restoring leading zeros lost by longValue;
		// for example 191 becomes 00000000000191. A value of more than 14 digits would make
		// substring throw.
		cpfCnpjFormatado = "00000000000000".substring(0, 14 - cpfCnpjFormatado.length()) + cpfCnpjFormatado;

		// The municipal registration sent is read from the issuer's state registration getter.
		String inscricaoMunicipal = emitente.getEmitente().getInscricaoEstadual();

		// Efetua a substituição dos caracteres < e > do XML de recibo por códigos
		Lote<?> lote = AbstractDAOFactory.getFactory().getLoteDAO().getLoteByNumero(emitente.getEmitente(), number.intValue());
		String xmlInput = new String(lote.getXmlRecibo());
		xmlInput = xmlInput.replace("<", "&lt;");
		xmlInput = xmlInput.replace(">", "&gt;");

		// Arguments 1, 2 and 4 have no placeholder in the template, so String.format ignores them;
		// only the receipt and registration reach the body.
		String body = String.format(getBody(), versaoVersao, emitente.getTipoAmbiente(), xmlInput, cpfCnpjFormatado, inscricaoMunicipal);

		String head = getHead(emitente, versaoVersao);

		assert (XMLParser.parse(emitente, this.documentType.getConsultaRetornoEnvio(), new ByteArrayInputStream(body.getBytes()), null));

		// Solicita o webservice e aguarda o retorno
		String strRetorno = call(emitente.getEmitente(), head, body, this.operationName, this.modulo.getModuleName(), false);

		// The SOAP reply is parsed as ISO-8859-1 and reduced to its root's text content, which
		// holds the service answer as a string.
		strRetorno = StringUtil.StringToXmlDocumentISO_8859_1(strRetorno).getDocumentElement().getTextContent();

		logger.info("Retorno do webService de retorno de recepção de lote " + "Lote " + number + " : " + strRetorno);

		// Plain-text answers starting with ERRO in any case, such as 'Erro ...', become
		// '<ERRO>Erro ...</ERRO>' so the parse below gets a root element.
		if (strRetorno != null && strRetorno.toUpperCase().startsWith("ERRO"))
		{
			strRetorno = "<ERRO>" + strRetorno + "</ERRO>";
		}

		Document retorno = StringUtil.StringToXmlDocumentISO_8859_1(strRetorno);
		return retorno;
	}

	@Override
	protected String getSoapAction()
	{
		return "http://webservices.sil.com/WSSaida/nfdSaidaRequest";
	}

}
