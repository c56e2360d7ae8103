/*
 * Base for factories that handle events on an existing document. Subclasses supply the document
 * type, logger, event type and sequence, origin document, receipt date and distribution document.
 * This class adds validation, building of the text message to send, and fixed defaults. validate
 * serializes the DOM back to bytes and runs XMLParser.parse against the subclass's document type.
 * Events carry no number range, series or recipients, so those getters return null or an empty
 * list.
 */
package com.evbenix.sped.input.typefactory;

import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Evento;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

import unnamed.StringDecoder;

public abstract class EventoTypeFactory<T extends IDocumento> implements TypeFactory
{

	/**
	 * Returns the text of the first node the decoded XPath matches in the main document, or null
	 * when none matches. xmlAux is unused, and XPath errors propagate.
	 */
	public String getCorrecaoEvento(Document document, Document xmlAux) throws Exception
	{
		Node node = XPathAPI.selectSingleNode(document, StringDecoder.decode(""));

		return node == null ? null : node.getTextContent();
	}

	public abstract Integer getSequenciaEvento(Document pXml, Document pXmlAux)
			throws Exception;

	@Override
	public Long getNNFFin(Document document, Document xmlAux)
	{
		return null;
	}

	@Override
	public Long getNNFIni(Document document, Document xmlAux)
	{
		return null;
	}

	public abstract T getDocumento(Document pXml, Document pXmlAux);

	@Override
	public String getURLErro(ParametroEmitente pParam)
	{
		// Unlike most getters here, the error URL comes from the issuer's event-generation
		// parameter.
		return pParam.getUrlErroGeracaoEvento();
	}

	public String gerarDocumentoEnvio(Emitente pEmitente, T pDocumentoOrigem, String pEnvioEvento, Integer pVias)
	{
		// Builds a CRLF-separated message from the version, UF, environment, origin key, current
		// time, copy count, formatted CNPJ and the event payload. A null pVias is appended as the
		// text "null".
		NumberFormat formatador = new DecimalFormat(StringDecoder.decode(""));
		DateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));

		// The version is resolved from the active product's event type together with the issuer's
		// parameters.
		String versao = XMLParser.getDocumentVersion(Produto.getActiveProduct().getType().getEvento(), pEmitente.getParametro());
		String codigoUF = String.valueOf(pEmitente.getUf());
		String tpAmb = String.valueOf(pEmitente.getParametro().getTipoAmbiente());
		// A key starting with either decoded prefix loses its first three characters, and any
		// other key is used whole.
		String chaveNFe = pDocumentoOrigem.getChave().startsWith(StringDecoder.decode("")) || pDocumentoOrigem.getChave().startsWith(StringDecoder.decode("")) ? pDocumentoOrigem.getChave().substring(3) : pDocumentoOrigem
				.getChave();
		String cnpj = formatador.format(pEmitente.getCnpj());
		// The time is the JVM's current time in its default time zone. replaceLast then rewrites
		// only the last occurrence of a decoded substring in it.
		String dhEvento = dateFormat.format(new Date());
		dhEvento = StringUtil.replaceLast(dhEvento, StringDecoder.decode(""), StringDecoder.decode(""));

		// Both replacements treat their patterns as regular expressions and are applied in order.
		pEnvioEvento = pEnvioEvento.replaceAll(StringDecoder.decode(""), StringDecoder.decode("")).replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));

		StringBuffer result = new StringBuffer();
		result.append(new StringBuilder(StringDecoder.decode("")).append(versao).append("\r\n").toString());
		result.append(new StringBuilder(StringDecoder.decode("")).append(codigoUF).append(StringDecoder.decode("")).append(tpAmb).append(StringDecoder.decode("")).append(chaveNFe)
				.append(StringDecoder.decode("")).append(dhEvento).append(StringDecoder.decode("")).append(pVias).append(StringDecoder.decode(""))
				.toString());
		result.append(new StringBuilder(StringDecoder.decode("")).append(cnpj).append("\r\n").toString());
		// The payload goes last, with no line break added after it.
		result.append(new StringBuilder(StringDecoder.decode("")).append(pEnvioEvento).toString());

		return result.toString();
	}

	public abstract Integer getTipoEvento(Document document, Document xmlAux)
			throws Exception;

	public abstract Logger getLogger();

	@Override
	public boolean validate(ParametroEmitente pParam, Document pXml, StringBuffer pErro)
	{
		try
		{
			// XMLParser.parse takes a stream, so the DOM is serialized through an identity
			// Transformer first. pErro is passed through to the parser.
			ByteArrayOutputStream xyzOut = new ByteArrayOutputStream();
			StreamResult result = new StreamResult(xyzOut);
			DOMSource source = new DOMSource(pXml);
			TransformerFactory tFactory = TransformerFactory.newInstance();
			Transformer transformer = tFactory.newTransformer();
			transformer.transform(source, result);

			ByteArrayInputStream xmlIn = new ByteArrayInputStream(xyzOut.toByteArray());

			return XMLParser.parse(pParam, getDocumentType(), xmlIn, pErro);

		} catch (TransformerException e)
		{
			// A serialization failure is logged through the subclass logger and reported as
			// invalid.
			getLogger().error(StringDecoder.decode(""), e);
		}

		return false;
	}

	public abstract EnDocumentType getDocumentType();

	public String getDescricaoEvento(Document document, Document xmlAux) throws Exception
	{
		// Same lookup as getCorrecaoEvento with a different decoded XPath.
		Node node = XPathAPI.selectSingleNode(document, StringDecoder.decode(""));

		return node == null ? null : node.getTextContent();
	}

	public abstract Document geraDocumentoDistribuicao(Evento<T> pEvento);

	public abstract Date getDataRecebimento(Document document,
			Document xmlAux)
			throws Exception;

	@Override
	public List<DadosEmail> getDadosEmail(Document document)
	{
		// Returns a new empty list on every call.
		return new ArrayList<>();
	}

	@Override
	public String getSerie(Document document, Document xmlAux)
	{
		return null;
	}

}
