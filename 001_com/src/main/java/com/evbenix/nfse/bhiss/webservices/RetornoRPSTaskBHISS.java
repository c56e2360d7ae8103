/*
 * Tells the inherited return-processing task where this municipality's responses keep each value,
 * through XPath and tag-name lookups. Paths that start with /CompNfse only match when CompNfse is
 * the document root, while getNFSeElement searches at any depth below the root. The tag-name
 * lookups match the literal "nfse:"-prefixed names, so they rely on the response using that
 * prefix. Each override reads one value or node and keeps no state between calls.
 */
package com.evbenix.nfse.bhiss.webservices;

import com.evbenix.nfse.monitor.RetornoRPSTask;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class RetornoRPSTaskBHISS extends RetornoRPSTask {

	private static final Logger	LOGGER	= Logger.getLogger(RetornoRPSTaskBHISS.class);

	public RetornoRPSTaskBHISS (Integer tipoAmbiente, boolean scan) {
		super(tipoAmbiente, scan);
	}

	@Override
	protected Node getChaveNFSeNode (Document document) throws TransformerException {
		// The path is absolute, so this yields null when the root element is not CompNfse.
		return XPathAPI.selectSingleNode(document, "/CompNfse/Nfse/InfNfse");
	}

	@Override
	protected Element getNFSeElement (Document doc, String numeroDocumento) throws TransformerException {
		// Picks the CompNfse whose Rps/IdentificacaoRps/Numero equals numeroDocumento; the number
		// is placed inside single quotes in the XPath literal.
		Element element = (Element) XPathAPI
			.selectSingleNode(
				doc,
				"*//CompNfse[Nfse/InfNfse/DeclaracaoPrestacaoServico/InfDeclaracaoPrestacaoServico/Rps/IdentificacaoRps/Numero='"
					+ numeroDocumento + "']");
		element.setAttribute("xmlns:nfse", "http://www.abrasf.org.br/nfse.xsd");
		return element;
	}

	@Override
	protected Node getNumeroNFSeNode (Document dadosExtendidos) throws TransformerException {
		return XPathAPI.selectSingleNode(dadosExtendidos, "/CompNfse/Nfse/InfNfse/Numero");
	}

	@Override
	protected String getCodigoStatus (Document doc) {

		Node item = null;

		// Only the first nfse:Situacao in the whole document counts, and a blank value is handled
		// as if the tag were absent.
		if (doc != null && null != doc.getElementsByTagName("nfse:Situacao") && doc.getElementsByTagName("nfse:Situacao").item(0) != null) {
			item = doc.getElementsByTagName("nfse:Situacao").item(0);
		}
		if (item != null && !item.getTextContent().trim().isEmpty()) {
			return item.getTextContent();
		} else {
			// With no usable status, the result depends only on whether the root element holds any
			// nfse:ListaMensagemRetorno: one list found gives length 1 and "3", none gives "erro".
			int length = 0;

			if (doc != null && null != doc.getDocumentElement().getElementsByTagName("nfse:ListaMensagemRetorno")
				&& doc.getDocumentElement().getElementsByTagName("nfse:ListaMensagemRetorno").getLength() > 0) {
				length = doc.getDocumentElement().getElementsByTagName("nfse:ListaMensagemRetorno").getLength();
			}
			// return messages present means the document was rejected
			if (length > 0)
				return "3";
			else
				return "erro";
		}
	}

	@Override
	protected String getMensagemEvento (Element evento) {
		return evento.getElementsByTagName("nfse:Mensagem").item(0).getTextContent();

	}

	@Override
	protected String getCodigoEvento (Element evento) {
		return evento.getElementsByTagName("nfse:Codigo").item(0).getTextContent();

	}

	@Override
	protected String getCodigoVerificacaoNFSe (Element nfseElement) {
		return nfseElement.getElementsByTagName("nfse:CodigoVerificacao").item(0).getTextContent();
	}

	@Override
	protected String getDataEmissaoNFSe (Element nfseElement) {
		return nfseElement.getElementsByTagName("nfse:DataEmissao").item(0).getTextContent();
	}

	@Override
	protected String getDataRecebimento (Element nfseElement) {
		// This tag is optional, so an absent DataRecebimento yields an empty string rather than a
		// value.
		return nfseElement.getElementsByTagName("nfse:DataRecebimento").item(0) != null
			? nfseElement.getElementsByTagName("nfse:DataRecebimento").item(0).getTextContent() : "";

	}

	@Override
	protected String getMensagemRetornoXPath (String numeroDocumento) {
		// The document number is ignored, so every MensagemRetorno under any child of the root
		// matches.
		return "*//MensagemRetorno";
	}

	@Override
	public boolean refazConsultaDocumento (Document retConsulta) {
		// Always false, whatever the response contains.
		return false;
	}
}
