/*
 * Handles cancellation records in the Modernização Pública layout. getTypeFor maps the
 * "CANCELAMENTO" line tag to one shared CancelamentoModernizacaoPublica, which builds the
 * CancelarNfseEnvio XML. getDocumento and getChave read that XML back, using the first Cnpj text
 * and the Id attribute of the first InfPedidoCancelamento to find the emitter and its stored
 * document. geraDocumentoCancelamento goes the other way, turning a stored NFS-e into the text
 * lines that the line reader parses. The singleton and the tag map are built once at class load
 * and shared by every caller.
 */
package com.evbenix.nfse.modernizacaopublica.cancelamento;

import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Fábrica de leitura de arquivo texto de NFS-e de cancelamento, para o padrão
 * Modernização Pública.
 */
public class CancelamentoNFSeModernizacaoPublicaTypeFactory extends
		CancelamentoNFSeTypeFactory {

	/**
	 * Instância única da classe
	 */
	private static CancelamentoNFSeModernizacaoPublicaTypeFactory INSTANCE = new CancelamentoNFSeModernizacaoPublicaTypeFactory();

	/**
	 * Mapa de linhas e tipos de cancelamento.
	 */
	protected static final Map<String, Type> MAP_CANCELAMENTO_PRODATA;

	/**
	 * Logger para a classe.
	 */
	private static Logger logger = Logger
			.getLogger(CancelamentoNFSeModernizacaoPublicaTypeFactory.class);

	static {
		/**
		 * Instancia o mapa de linhas e tipos.
		 */
		MAP_CANCELAMENTO_PRODATA = new HashMap<String, Type>();
		/**
		 * Adiciona a linha CANCELAMENTO e a classe CancelamentoModernizacaoPublica
		 * ao mapa.
		 */
		MAP_CANCELAMENTO_PRODATA.put("CANCELAMENTO", new CancelamentoModernizacaoPublica());
	}

	/**
	 * Recupera a instância única da classe de fábrica.
	 * 
	 * @return
	 */
	public static CancelamentoNFSeTypeFactory getInstance()
	{
		// Returns the instance created at class load; the declared type is the parent factory
		// type.
		return INSTANCE;
	}

	/**
	 * Recupera o valor do tipo da tag passado como parâmetro.
	 * 
	 * @param tag
	 * @return
	 * @see com.evbenix.sped.input.text.types.intf.TypeFactory#getTypeFor(java.lang.String)
	 */
	@Override
	public Type getTypeFor(final String tag)
	{
		// Any tag other than "CANCELAMENTO" yields null, since the map holds only that one key.
		return MAP_CANCELAMENTO_PRODATA.get(tag);
	}

	/**
	 * @param doc
	 * @param extendedDocument
	 * @return
	 */
	@Override
	public IDocumento getDocumento(final Document doc, final Document extendedDocument)
	{
		if (doc != null)
		{
			// getElementsByTagName searches the whole tree, so the first match in document order
			// wins; the generator moves its CpfCnpj under IdentificacaoNfse by appending it a
			// second time, so its XML holds a single Cnpj.
			NodeList nohsCnpj = doc.getElementsByTagName("Cnpj");
			NodeList nohsChaveNFSe = doc.getElementsByTagName("InfPedidoCancelamento");
			Node nohCnpj = null;
			if (nohsCnpj.getLength() > 0)
			{
				nohCnpj = nohsCnpj.item(0);
			}
			Node nohChaveNFSe = null;
			if (nohsChaveNFSe.getLength() > 0)
			{
				nohChaveNFSe = nohsChaveNFSe.item(0);
			}
			if (nohCnpj != null)
			{
				// The generator pads the CNPJ to 14 digits; parsing to Long drops the leading
				// zeros, e.g. "00012345678000" becomes 12345678000 for the numeric lookup.
				Long cnpjEmi = Long.parseLong(nohCnpj.getTextContent());
				String chaveNFSe = null;
				if (nohChaveNFSe != null)
				{
					chaveNFSe = nohChaveNFSe.getAttributes().getNamedItem("Id")
							.getTextContent();

					try
					{
						Emitente emi = AbstractDAOFactory.getFactory()
								.getEmitenteDAO().getEmitenteByCNPJ(cnpjEmi);

						// A SQLException from either DAO call is logged, and the method then falls
						// through to return null.
						return AbstractDAOFactory.getFactory().getDocumentoDAO()
								.getDocumento(chaveNFSe, emi);

					}
					catch (SQLException e)
					{

						logger
								.error("Não foi encontrado o emitente do Cancelamento, através das Tags Cnpj e do atributo "
										+ "Id do Elemento InfPedidoCancelamento do xml do cancelamento!");
						logger.error(e.getMessage(), e);
					}
				}
				else
				{
					logger
							.error("Não foi encontrado o documento do Cancelamento porque não existe "
									+ "a chave da NFSe no atributo Id do Elemento InfPedidoCancelamento!");
				}
			}
			else
			{
				logger
						.error("Não foi encontrado o documento do Cancelamento porque não existe a "
								+ "tag Cnpj no xml do Cancelamento!");
			}
		}
		else
		{
			logger.error("Não foi encontrado o xml do documento do Cancelamento!");
		}
		// Every branch that does not find a document ends here, so callers see only null and learn
		// the cause from the log.
		return null;
	}

	/**
	 * @param document
	 * @param extendedDocument
	 * @return
	 */
	@Override
	public String getChave(final Document document, final Document extendedDocument)
	{
		try
		{
			Element element = (Element) document.getElementsByTagName(
					"InfPedidoCancelamento").item(0);
			if (element == null)
			{
				return null;
			}
			else
			{
				return element.getAttribute("Id");
			}
		}
		catch (DOMException e)
		{
			logger.error(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Inicializa a linha de cancelamento da NFSe
	 * @param documento
	 * @param versao 
	 * @param chave 
	 * @param protocolo 
	 * @param motivo 
	 * @param codigoMotivo 
	 * @param codigoEmitente 
	 * @return
	 */
	@Override
	public String geraDocumentoCancelamento(
			final IDocumento documento, Integer codigoFila, String versao, String chave,
			String protocolo, String motivo, String codigoMotivo, Integer codigoEmitente)
	{
		String cnpj = String.valueOf(documento.getEmitente().getCnpj());
		// Left-pads the CNPJ to 14 digits: a length of 11 takes substring(0, 3) and adds "000"; a
		// length of 14 or more adds nothing and keeps the whole string.
		cnpj = "00000000000000".substring(0, (14 - (cnpj.length() > 14 ? 14
				: cnpj.length()))) + cnpj;
		// Stays "0" when parsing or the XPath query fails, so the cancellation line is still
		// produced.
		String numeroNFSe = "0";
		try
		{
			DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
			// Both external entity features are turned off before the builder is created, so
			// entity references in the stored XML are not loaded from outside.
			builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document docNFSe = builderFactory
					.newDocumentBuilder().parse(
							new ByteArrayInputStream(((NFSe) documento)
									.getXmlDadosNFSe()));
			try
			{
				// Takes the first Numero under an InfNfse element at any depth below the root
				// element.
				numeroNFSe = XPathAPI
						.selectSingleNode(docNFSe, "*//InfNfse/Numero")
						.getTextContent();
			}
			catch (TransformerException e)
			{
				logger.error(e.getMessage(), e);
			}
		}
		catch (SAXException e)
		{
			logger.error(e.getMessage(), e);
		}
		catch (IOException e)
		{
			logger.error(e.getMessage(), e);
		}
		catch (ParserConfigurationException e)
		{
			logger.error(e.getMessage(), e);
		}
		// Builds "CODIGOMUNICIPIO|<municipio>", CRLF, then
		// "CANCELAMENTO|<cnpj>|<chave>|<numero>|2|<motivo>". After the tag, these fields become
		// values[0] to values[4] in CancelamentoModernizacaoPublica, which ignores values[3] and
		// always writes code 2 itself.
		return new StringBuilder().append("CODIGOMUNICIPIO|").append(
				String.valueOf(documento.getEmitente().getCodigoMunicipio()))
				.append("\r\n").append("CANCELAMENTO|").append(cnpj).append(
						"|").append(documento.getChave()).append("|").append(
						numeroNFSe).append("|").append("2").append("|").append(
						motivo).toString();
	}
}
