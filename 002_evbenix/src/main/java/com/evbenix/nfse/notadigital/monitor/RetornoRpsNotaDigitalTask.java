/*
 * Interprets the municipality's reply to an NotaDigital RPS submission, specializing
 * RetornoRPSTask. Two methods inspect ListaMensagemRetorno to decide whether to query again and
 * which status code to report. The other two locate the issued CompNfsd by RPS number and read its
 * note number.
 */
package com.evbenix.nfse.notadigital.monitor;

import com.evbenix.nfse.monitor.RetornoRPSTask;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RetornoRpsNotaDigitalTask extends RetornoRPSTask {

	public RetornoRpsNotaDigitalTask(final Integer tipoAmbiente, final boolean scan) {
		super(tipoAmbiente, scan);
	}

	/**
	 * Returns true, meaning query again, unless the reply holds a MensagemRetorno/Codigo. An XPath
	 * failure also leaves it true.
	 */
	public boolean refazConsultaDocumento(final Document doc) {
		boolean retorno = true;

		try {
			final Node codigo = XPathAPI.selectSingleNode(doc, "*//ListaMensagemRetorno/MensagemRetorno/Codigo");
			if (codigo != null)
				retorno = false;
		} catch (final TransformerException e) {
			LOGGER.error("Não foi possível carregar o campo <Codigo> no XML de retorno da prefeitura" + e.getMessage(), e);
		}

		return retorno;
	}

	/**
	 * Defaults to "4". When a message list exists, the first Codigo in the document decides: "A02"
	 * becomes "2", duplicate codes become "4", and any other code passes through as is. Without a
	 * message list, the Situacao text is used.
	 */
	protected String getCodigoStatus(final Document doc) {
		String codigo = "4";
		try {
			if (XPathAPI.selectSingleNode(doc, "*//ListaMensagemRetorno") != null) {
				final Node item = XPathAPI.selectSingleNode(doc, "*//Codigo");
				if (item != null) {
					final String status = item.getTextContent();
					if ("A02".equals(status))
						codigo = "2";
					else if (isDuplicidade(status))
						codigo = "4";
					else
						codigo = item.getTextContent();
				}
			} else if (XPathAPI.selectSingleNode(doc, "*//Situacao") != null) {
				final Node item = XPathAPI.selectSingleNode(doc, "*//Situacao");
				if (item != null)
					codigo = item.getTextContent();
			}
		} catch (final TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		return codigo;
	}

	protected Element getNFSeElement(final Document doc, final String numeroDocumento) throws TransformerException {
		// The RPS number is placed inside single quotes in the predicate, so it must not contain a
		// quote character.
		return (Element) XPathAPI.selectSingleNode(doc, "*//CompNfsd[Nfsd/InfNfsd/IdentificacaoRps/Numero='" + numeroDocumento + "']");
	}

	protected Node getNumeroNFSeNode(final Document dadosExtendidos) throws TransformerException {
		return XPathAPI.selectSingleNode(dadosExtendidos, "/CompNfsd/Nfsd/InfNfsd/Numero");
	}
}
