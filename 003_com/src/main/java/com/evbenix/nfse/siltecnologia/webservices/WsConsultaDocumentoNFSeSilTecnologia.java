/*
 * Queries a single issued NFSe by the identifier of its source document. getBody finds the stored
 * batch for that identifier and wraps its escaped receipt XML with the issuer's registration.
 * sendData posts that body with the nfdSaida operation, unwraps the XML string carried in the
 * reply's root text and passes the parsed document to extrairRetorno. extrairRetorno turns it into
 * a map keyed xmlRetorno, dadosExtendidos, cStat, xMotivo and dhRecbto, adding the inherited key
 * node when no note is found.
 */
package com.evbenix.nfse.siltecnologia.webservices;

import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Client do webservice do sistema da SIL-Tecnologia para consultar NFSe
 */

public class WsConsultaDocumentoNFSeSilTecnologia extends WsConsultaDocumentoNFSe
{
	private static final Logger logger = Logger.getLogger(WsConsultaDocumentoNFSeSilTecnologia.class);
	/**
	 * Issuer from the constructor; its registration goes into every body getBody builds, whatever
	 * issuer is later passed to sendData.
	 */
	private final Emitente emitente;

	public WsConsultaDocumentoNFSeSilTecnologia(String urxlWsdl, Emitente emitente) {
		super(urxlWsdl, emitente);
		this.emitente = emitente;
	}

	@Override
	public String getBody(String identificacao)
	{

		Lote<?> lote = AbstractDAOFactory.getFactory().getLoteDAO().getLoteByDocumento(identificacao); // obter o lote através da solicitacao

		// Efetua a substituição dos caracteres < e > do XML de recibo por códigos
		String xmlRecibo = new String(lote.getXmlRecibo());
		// Escaping < and > sends the receipt as text inside the recibo element instead of as
		// nested markup.
		xmlRecibo = xmlRecibo.replace("<", "&lt;");
		xmlRecibo = xmlRecibo.replace(">", "&gt;");

		StringBuilder xmlBuilder = new StringBuilder();
		xmlBuilder.append("<inscricaoMunicipal>");
		xmlBuilder.append(emitente.getInscricaoEstadual());
		xmlBuilder.append("</inscricaoMunicipal>");
		xmlBuilder.append("<recibo>");
		xmlBuilder.append(xmlRecibo);
		xmlBuilder.append("</recibo>");

		logger.debug(xmlBuilder.toString());
		return xmlBuilder.toString();
	}

	/**
	 * Solicita a consulta via SOAP, analisa o xmlRetorno e devolve os dados
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Map<String, Object> sendData(ParametroEmitente parametroEmitente, String identificacao) throws ServiceException, SAXException,
			IOException
	{
		logger.info("Iniciando solicitação de webservice NfseWSService ");
		String body = String.format(getBody(identificacao), parametroEmitente.getTipoAmbiente());
		String strRetorno = call(parametroEmitente.getEmitente(), null, body, "nfdSaida", Produto.NFSe.getModuleName(), false);

		// The reply's root text holds the answer XML as a string, which is parsed a second time
		// below.
		strRetorno = StringUtil.StringToXmlDocumentISO_8859_1(strRetorno).getDocumentElement().getTextContent();

		logger.info("Retorno do webService NfseWSService: " + strRetorno);

		// Transforma a string em um documento XML
		Document xmlRetorno = StringUtil.StringToXmlDocument(strRetorno);

		// Analisa o xml
		Map<String, Object> retorno = null;
		// When the answer string yields no document, null is returned instead of a map.
		if (xmlRetorno != null)
		{
			retorno = extrairRetorno(xmlRetorno);
		}

		return retorno;

	}

	@Override
	public Map<String, Object> extrairRetorno(Document xmlRetorno) throws SAXException
	{
		Map<String, Object> retorno = new HashMap<String, Object>();
		try
		{
			// The path matches a NOTA_FISCAL element at least two levels below the root, or gives
			// null; only its presence chooses between the success and failure branches.
			Element notaElement = (Element) XPathAPI.selectSingleNode(xmlRetorno.getDocumentElement(), "*//NOTA_FISCAL");
			String dadosExtendidos = FilaScanner.extractElement(notaElement, Charset.defaultCharset().name());
			// Documento
			String xmlDocumento = FilaScanner.extractDocument(xmlRetorno, Charset.defaultCharset().name()).replaceAll("[Uu][Tt][Ff]-8",
					"ISO-8859-1");
			// Não resolve entidades externas do XML recebido
			DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
			builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			builderFactory.setExpandEntityReferences(false);
			retorno.put("xmlRetorno", builderFactory.newDocumentBuilder()
					.parse(new ByteArrayInputStream(xmlDocumento.getBytes("ISO-8859-1"))));

			// Status
			if (notaElement != null)
			{
				retorno.put("dadosExtendidos", dadosExtendidos.getBytes());
				// A found note is reported as status 100; otherwise status 999 with the reason
				// built below.
				retorno.put("cStat", "100");
				retorno.put("xMotivo", "NFSe emitida pela prefeitura");
				String dataEmissaoString = getNodeText(xmlRetorno, "DataEmissao");
				Date dataEmissao = null;
				try
				{
					// The T between date and time becomes a space before parsing with the
					// inherited DATE_FORMAT; a missing DataEmissao leaves dhRecbto null, and
					// unparseable text ends as a SAXException through the outer catch.
					dataEmissao = dataEmissaoString == null ? null : DATE_FORMAT.parse(dataEmissaoString.replaceAll("T", " "));
				}
				catch (ParseException e)
				{
					throw new RuntimeException(e);
				}
				retorno.put("dhRecbto", dataEmissao);
			}
			else
			{
				retorno.put("dadosExtendidos", FilaScanner.extractElement(xmlRetorno.getDocumentElement()).getBytes());
				retorno.put("cStat", "999");
				StringBuilder xmotivo = new StringBuilder("Documento não pode ser consultado. ");
				// The text of any nfderro element under the root completes the reason; without one
				// it ends with 'NFSe não encontrada!'.
				Node erroNode = XPathAPI.selectSingleNode(xmlRetorno, "*//nfderro");
				String motivo = erroNode != null ? xmotivo.append(erroNode.getTextContent()).toString() : xmotivo.append("NFSe não encontrada!")
						.toString();
				retorno.put("xMotivo", motivo);

				// Stores the text of the element named by getChaveNode under that same key.
				retorno.put(this.getChaveNode(), getNodeText(xmlRetorno, this.getChaveNode()));
				String dataEmissaoString = getNodeText(xmlRetorno, "DataEmissao");
				Date dataEmissao = null;
				try
				{
					dataEmissao = dataEmissaoString == null ? null : DATE_FORMAT.parse(dataEmissaoString.replaceAll("T", " "));
				}
				catch (ParseException e)
				{
					throw new RuntimeException(e);
				}
				retorno.put("dhRecbto", dataEmissao);
			}
			return retorno;

		}
		catch (Exception e)
		{
			// Parser setup, XPath and date errors all reach callers as a SAXException wrapping the
			// cause.
			throw new SAXException(e);
		}
	}

}
