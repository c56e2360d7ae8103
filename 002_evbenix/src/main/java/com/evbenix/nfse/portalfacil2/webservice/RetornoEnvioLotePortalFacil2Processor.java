/*
 * Reads a lote-reception reply DOM for the base processor. Status code and message fall back from
 * Codigo/Mensagem to CodigoErro/MensagemErro, matched anywhere in the tree. Date and protocol are
 * read only as direct children of the root.
 */
package com.evbenix.nfse.portalfacil2.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.LoteStatus;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RetornoEnvioLotePortalFacil2Processor extends RetornoEnvioLoteRPsProcessor {

	@Override
	protected String getCodigoStatus(Element documentElement) {
		// The first Codigo anywhere in the tree wins, and CodigoErro is tried only when none
		// exists. Null means neither element is present.
		String retorno = xpath(documentElement, "//Codigo");
		if (retorno == null)
			retorno = xpath(documentElement, "//CodigoErro");

		return retorno;
	}

	@Override
	protected String getDataHoraRecebimento(Element documentElement) {
		// This is a relative path, so only a DataRecebimento directly under the root element
		// matches.
		return xpath(documentElement, "DataRecebimento");
	}

	@Override
	protected String getMotivo(Element documentElement, String codigoStatus) {
		String retorno = xpath(documentElement, "//Mensagem");
		if (retorno == null)
			retorno = xpath(documentElement, "//MensagemErro");

		return retorno;
	}

	@Override
	protected String getNumeroRecibo(Element documentElement) {
		return xpath(documentElement, "Protocolo");
	}

	@Override
	protected String getInformacoesRetorno(Element documentElement) {
		return null;
	}

	@Override
	protected Integer getUF(Element documentElement) {
		return null;
	}

	@Override
	protected LoteStatus retornarStatusLote(Lote<NFSe> lote, String statusSefaz) {
		// Any non-null status code marks the lote as received with error. Only a null status
		// counts as success.
		LoteStatus status = LoteStatus.RECEBIDO_COM_ERRO;

		if (statusSefaz == null) {
			status = LoteStatus.RECEBIDO_COM_SUCESSO;
		}

		return status;
	}

	/**
	 * Returns the text of the first node matching the XPath from element as context, or null when
	 * nothing matches. DOM and XPath errors are rethrown unchecked.
	 */
	protected String xpath(Element element, String expression) {
		try {
			Node node = XPathAPI.selectSingleNode(element, expression);
			if (node == null)
				return null;

			return node.getTextContent();
		} catch (DOMException e) {
			throw new RuntimeException(e);
		} catch (TransformerException e) {
			throw new RuntimeException(e);
		}
	}
}
