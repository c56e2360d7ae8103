/*
 * Reads status fields from the DOM of a lot-submission response for the generic
 * RetornoEnvioLoteProcessor. Each getter runs one XPath expression relative to the document
 * element and returns the text of the first match, or null when nothing matches. The lot status
 * depends only on whether an error message was found.
 */
package com.evbenix.nfse.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RetornoEnvioLoteRPsProcessor extends RetornoEnvioLoteProcessor<NFSe> {

	@Override
	protected String getCodigoStatus(Element documentElement) {
		return xpath(documentElement, "*//Codigo");
	}

	@Override
	protected String getDataHoraRecebimento(Element documentElement) {
		// Relative paths such as this one and "Protocolo" match only direct children of the root
		// element.
		return xpath(documentElement, "DataRecebimento");
	}

	/**
	 * Recuperar o motivo do erro. Abaixo esta uma amostra do retorno:
	 * 
	 * <pre>
	 * {@code <ListaMensagemRetorno>
	 *		    <MensagemRetorno>
	 *		        <Codigo>L24</Codigo>
	 *		        <Mensagem>A assinatura do Lote de RPS está inválida.</Mensagem>
	 *		        <Correcao/>
	 *	    		</MensagemRetorno>
	 *		    <MensagemRetorno>
	 *		        <Codigo>L26</Codigo>
	 *		        <Mensagem>A assinatura do(s) RPS(s) está(ão) inválida(s).</Mensagem>
	 *		        <Correcao/>
	 *		    </MensagemRetorno>
	 *		</ListaMensagemRetorno>}
	 * </pre>
	 */
	@Override
	protected String getMotivo(Element documentElement, String status) {
		// Only the first Mensagem is returned: for the sample, the lot-signature text, not the
		// second entry. The status argument is not used.
		return xpath(documentElement, "*//Mensagem");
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
	protected LoteStatus retornarStatusLote(Lote<NFSe> lote, String motivoStatus) {

		// A null motivo, meaning no Mensagem element at all, gives RECEBIDO_COM_SUCESSO. Any
		// message gives RECEBIDO_COM_ERRO.
		LoteStatus status = LoteStatus.RECEBIDO_COM_ERRO;
		if (motivoStatus == null) {
			status = LoteStatus.RECEBIDO_COM_SUCESSO;
		}

		return status;
	}

	protected String xpath(Element element, String xpath) {
		try {
			Node node = XPathAPI.selectSingleNode(element, xpath);
			if (node == null) {
				return null;
			}
			return node.getTextContent();
		} catch (DOMException e) {
			// DOM and XPath evaluation failures are rethrown unchecked, so they abort processing
			// instead of reading as a missing value.
			throw new RuntimeException(e);
		} catch (TransformerException e) {
			throw new RuntimeException(e);
		}
	}
}
