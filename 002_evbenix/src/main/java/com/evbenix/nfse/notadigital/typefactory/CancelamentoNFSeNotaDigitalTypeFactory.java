/*
 * Cancellation type factory for NotaDigital NFSe, available as a shared instance.
 * geraDocumentoCancelamento reads the note number from the stored NFSe XML and emits the
 * pipe-delimited cancellation text. retornarDocByNfseCancelamento goes the other way: it takes a
 * cancellation XML, reads its Cnpj and Numero, and loads the emitente and then the stored document
 * through the DAO factory. getDocumento and getChave are built on that lookup.
 */
package com.evbenix.nfse.notadigital.typefactory;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.notadigital.cancelamento.CancelamentoNotaDigital;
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
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class CancelamentoNFSeNotaDigitalTypeFactory extends CancelamentoNFSeTypeFactory {

	/**
	 * Holds only the "CANCELAMENTO" key, so getTypeFor returns null for any other type name.
	 */
	private static final Map<String, Type> MAP_CANCELAMENTO_NOTADIGITAL = new HashMap<String, Type>();

	private static CancelamentoNFSeNotaDigitalTypeFactory INSTANCE = new CancelamentoNFSeNotaDigitalTypeFactory();

	private static final Logger LOGGER = Logger.getLogger(CancelamentoNFSeNotaDigitalTypeFactory.class);

	static {
		MAP_CANCELAMENTO_NOTADIGITAL.put("CANCELAMENTO", new CancelamentoNotaDigital());
	}

	public static CancelamentoNFSeNotaDigitalTypeFactory getInstance() {
		return INSTANCE;
	}

	/**
	 * The documento must be an NFSe, or the cast throws a ClassCastException. numeroNFSe stays "0"
	 * when the XML cannot be parsed or has no InfNfsd/Numero. Those errors are logged, not thrown.
	 */
	public String geraDocumentoCancelamento(final IDocumento documento, final Integer codigoFila, final String versao, final String chave, final String protocolo, final String motivo, final String codigoMotivo, final Integer codigoEmitente) {
		final String cnpj = CNPJFormatter.formatCNPJ(documento.getEmitente().getCnpj());
		String numeroNFSe = "0";
		try {
			final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// impede a resolução de entidades externas
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			final Document docNFSe = factory.newDocumentBuilder().parse(new ByteArrayInputStream(((NFSe) documento).getXmlDadosNFSe()));
			try {
				final Node nodeNumero = XPathAPI.selectSingleNode(docNFSe, "*//InfNfsd/Numero");
				if (nodeNumero != null) {
					numeroNFSe = nodeNumero.getTextContent();
				}
			} catch (final TransformerException e) {
				LOGGER.error(e.getMessage(), e);
			}
		} catch (final SAXException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (final IOException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (final ParserConfigurationException e) {
			LOGGER.error(e.getMessage(), e);
		}
		// Output has two CRLF-separated lines, for example "CODIGOMUNICIPIO|<municipio>" then
		// "CANCELAMENTO|<cnpj>|<chave>|<numero>|<codigoMotivo>". The key is taken from
		// documento.getChave().
		return new StringBuilder().
				append("CODIGOMUNICIPIO|").append(String.valueOf(documento.getEmitente().getCodigoMunicipio())).append("\r\n").
				append("CANCELAMENTO|").
				append(cnpj).append("|").
				append(documento.getChave()).append("|").
				append(numeroNFSe).append("|").
				append(codigoMotivo).toString();
	}

	public Type getTypeFor(final String type) {
		return MAP_CANCELAMENTO_NOTADIGITAL.get(type);
	}

	/**
	 * Only doc is read; extendedDocument plays no part in the lookup.
	 */
	public IDocumento getDocumento(final Document doc, final Document extendedDocument) {
		return this.retornarDocByNfseCancelamento(doc);
	}

	/**
	 * Returns an empty string instead of null when the document cannot be resolved.
	 */
	public String getChave(final Document document, final Document extendedDocument) {
		final IDocumento doc = this.retornarDocByNfseCancelamento(document);
		return doc != null ? doc.getChave() : "";
	}

	/**
	 * Uses the first Cnpj and the first Numero elements in document order. Both are parsed as
	 * Long, so non-digit text throws an uncaught NumberFormatException. A missing document, Cnpj
	 * or Numero, or an SQLException during the lookup, is logged and yields null.
	 */
	protected IDocumento retornarDocByNfseCancelamento(final Document doc) {
		if (doc != null) {
			final Node cnpj = doc.getElementsByTagName("Cnpj").item(0);
			final Node nodeNumeroNfse = doc.getElementsByTagName("Numero").item(0);
			if (cnpj != null) {
				final Long cnpjEmi = Long.parseLong(cnpj.getTextContent());
				Long numeroNfse = null;
				if (nodeNumeroNfse != null) {
					numeroNfse = Long.parseLong(nodeNumeroNfse.getTextContent());
					try {
						final Emitente emi = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpjEmi);
						return AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(numeroNfse, emi);
					} catch (final SQLException e) {
						LOGGER.error("Não foi encontrado o emitente do Cancelamento, através das Tags Cnpj e do atributo Id do Elemento InfPedidoCancelamento do xml do cancelamento!", e);
						return null;
					}
				} else {
					LOGGER.error("Não foi encontrado o documento do Cancelamento porque não existe a chave da NFSe no atributo Id do Elemento InfPedidoCancelamento!");
					return null;
				}
			} else {
				LOGGER.error("Não foi encontrado o documento do Cancelamento porque não existe a tag Cnpj no xml do Cancelamento!");
				return null;
			}
		} else {
			LOGGER.error("Não foi encontrado o xml do documento do Cancelamento!");
			return null;
		}
	}

}
