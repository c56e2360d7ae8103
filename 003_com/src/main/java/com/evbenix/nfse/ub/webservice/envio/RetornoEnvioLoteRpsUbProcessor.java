/*
 * Interprets the XML reply to a lot submission. getCodigoStatus reduces the Sucesso flag and the
 * QtdNotasProcessadas count to a status code, which getMotivo and retornarStatusLote then turn
 * into a message and a LoteStatus. The send time and lot number are read from Cabecalho through
 * XPath relative to the reply root. The UF and the return information are always null.
 */
package com.evbenix.nfse.ub.webservice.envio;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RetornoEnvioLoteRpsUbProcessor extends RetornoEnvioLoteProcessor<NFSe>{
	@Override
	protected String getCodigoStatus(Element root) {
		// getElementsByTagName searches the whole subtree, so the first Sucesso element at any
		// depth is used.
		Node node_sucesso = root.getElementsByTagName("Sucesso").item(0);
		Node node_qtLancamentoAutorizado = root.getElementsByTagName("QtdNotasProcessadas").item(0);
		if(node_sucesso == null || node_qtLancamentoAutorizado == null) return "0";
		String res = "erro";

		// Traced cases: "TRUE" with 0 gives "1"; "true" with "3" gives "2"; "false" gives "4";
		// "yes" stays "erro". The count is compared as text, so "00" gives "2".
		if(node_sucesso.getTextContent().equalsIgnoreCase("true") && node_qtLancamentoAutorizado.getTextContent().equalsIgnoreCase("0")) {
			res = "1";	
		}else if(node_sucesso.getTextContent().equalsIgnoreCase("true")){
			res = "2";
		}else if(node_sucesso.getTextContent().equalsIgnoreCase("false")) {
			res = "4";
		}
		
		return res;
	}

	@Override
	protected String getDataHoraRecebimento(Element root) {		
		String value = xpath(root, "Cabecalho/DataEnvioLote");
		// Replaces every Z with 0, so "10:00:00Z" becomes "10:00:000". A missing DataEnvioLote
		// gives null.
		return value == null ? null : value.replaceAll("Z", "0");
	}

	@Override
	protected String getMotivo(Element root, String codigoStatus) {
		String res = "";
		String _codigoStatus = codigoStatus;

		// "erro", "0" and "4" yield empty text.
		int codstat;
		try {
			codstat = Integer.parseInt(_codigoStatus);
		} catch (NumberFormatException e) {
			return res;
		}
		switch (codstat) {
		case 1:
			res = "Lote recebido com sucesso";
			break;
		case 2:
			res= "Lote processado com sucesso";
			break;
		case 3:
			res= "Lote recebido";
			break;
		}
		
		return res;
	}

	@Override
	protected String getNumeroRecibo(Element root) {
		// The lot number serves as the receipt number. It is null when the element is absent.
		return xpath(root, "Cabecalho/NumeroLote");
	}

	@Override
	protected String getInformacoesRetorno(Element root) {
		return null;
	}

	@Override
	protected LoteStatus retornarStatusLote(Lote<NFSe> lote, String codigoStatus) {
		// Only a null code or "4" marks an error. "0", "1", "2" and "erro" all count as received
		// successfully.
		LoteStatus status = LoteStatus.RECEBIDO_COM_SUCESSO;

		if (codigoStatus == null || codigoStatus.equals("4")) {
			status = LoteStatus.RECEBIDO_COM_ERRO;
		}
		return status;
	}

	@Override
	protected Integer getUF(Element root) {
		return null;
	}
	
	/**
	 * Returns the text of the first node that matches the path relative to root, or null when
	 * nothing matches. DOM and XPath errors are wrapped in a RuntimeException.
	 */
	private String xpath(Element root, String xpath) {
		try {
			Node laux = XPathAPI.selectSingleNode(root, xpath);	
			if (laux == null)
				return null;
			return laux.getTextContent();
		} catch (DOMException e) {
			throw new RuntimeException(e);
		} catch (TransformerException e) {
			throw new RuntimeException(e);
		}
	}
}
