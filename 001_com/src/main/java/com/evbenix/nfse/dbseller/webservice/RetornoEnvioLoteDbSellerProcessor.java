/*
 * Reads the DBSeller reply to a RecepcionarLoteRps submission for the generic lot-reception flow.
 * Each getter runs an XPath query through xpath, which returns the text of the first matching node
 * or null. retornarStatusLote then treats the absence of any error code as success. The
 * information and UF fields are always returned as null.
 */
package com.evbenix.nfse.dbseller.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.LoteStatus;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RetornoEnvioLoteDbSellerProcessor extends RetornoEnvioLoteRPsProcessor {

	@Override
	protected String getCodigoStatus(Element documentElement) {
		// Sucesso
		// <RecepcionarLoteRpsResult
		// xmlns="http://www.abrasf.org.br/nfse.xsd"><Ret><DataRecebimento>2011-06-15T13:14:20-03:00</DataRecebimento>
		// <Protocolo>201280008</Protocolo></Ret></RecepcionarLoteRpsResult>

		// Erro
		// <RecepcionarLoteRpsResult xmlns="http://www.abrasf.org.br/nfse.xsd"><Erro xmlns=""><Codigo>E4</Codigo>
		// <Mensagem>CPF/CNPJ-O CNPJ/CPF e inválido.</Mensagem></Erro></RecepcionarLoteRpsResult>
		String retorno = xpath(documentElement, "//Codigo");
		// A reply without Codigo falls back to CodigoErro; the success sample carries neither, so
		// this returns null.
		if (retorno == null) {
			retorno = xpath(documentElement, "//CodigoErro");
		}
		return retorno;
	}

	@Override
	protected String getDataHoraRecebimento(Element documentElement) {
		return xpath(documentElement, "//DataRecebimento");
	}

	@Override
	protected String getMotivo(Element documentElement, String codigoStatus) {
		String retorno = xpath(documentElement, "//Mensagem");
		// Same fallback order as for the code: Mensagem first, then MensagemErro.
		if (retorno == null) {
			retorno = xpath(documentElement, "//MensagemErro");
		}
		return retorno;
	}

	@Override
	protected String getNumeroRecibo(Element documentElement) {
		return xpath(documentElement, "//Protocolo");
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
		LoteStatus status = LoteStatus.RECEBIDO_COM_ERRO;

		// Only the code decides: the success sample yields null and therefore
		// RECEBIDO_COM_SUCESSO, while the error sample with code E4 yields RECEBIDO_COM_ERRO. The
		// lot argument is not read.
		if (statusSefaz == null) {
			status = LoteStatus.RECEBIDO_COM_SUCESSO;
		}
		return status;
	}

	protected String xpath(Element element, String expression) {
		try {
			// A path starting with // searches the whole document, so the first matching element
			// in document order wins at any depth; DOM and XPath failures are rethrown unchecked.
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
