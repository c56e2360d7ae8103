/*
 * Reads the response to a batch submission of NFSe documents. getCodigoStatus turns the Sucesso
 * and QtdNotasProcessadas elements into a status code, which getMotivo maps to a message and
 * retornarStatusLote maps to a LoteStatus. The receipt number and date come from Cabecalho, and
 * the error descriptions come from Erro elements. The private xpath helper returns the text of one
 * node, or null, and wraps lookup failures in a RuntimeException.
 */
package com.evbenix.nfse.ub.webservice.envio;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;

import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoEnvioLoteRpsUbProcessor extends RetornoEnvioLoteProcessor<NFSe> {

	/**
	 * Only the first Sucesso and QtdNotasProcessadas elements are read. Sucesso "TRUE" with a
	 * count of "0" gives "1", and "true" with "1" gives "2". "false" with any count gives "4",
	 * "true" with "3" gives "erro", and a missing element gives "0".
	 */
	protected String getCodigoStatus(Element documentElement) {
		Node statusSucesso = documentElement.getElementsByTagName("Sucesso").item(0);
		Node qtdNotasProcessadas = documentElement.getElementsByTagName("QtdNotasProcessadas")
			.item(0);
		
		if (statusSucesso != null && qtdNotasProcessadas != null) {
			if (statusSucesso.getTextContent().equalsIgnoreCase("true") && qtdNotasProcessadas.getTextContent().equalsIgnoreCase("0")) {
				return "1"; //Recebido com sucesso
			} else if (statusSucesso.getTextContent().equalsIgnoreCase("true") && qtdNotasProcessadas.getTextContent().equalsIgnoreCase("1")) {
				return "2"; //Lote processado
			} else if (statusSucesso.getTextContent().equalsIgnoreCase("false")) {
				return "4"; //Erro
			} else{
				return "erro";
			}
		} else {
			return "0";
		}
	}

	protected String getDataHoraRecebimento(Element documentElement) {
		// Every "Z" in the text becomes "0", so a value ending ":00Z" ends ":000". A missing
		// element gives null, which StringUtils.replace returns unchanged.
		return StringUtils.replace(xpath(documentElement, "Cabecalho/DataEnvioLote"), "Z", "0");
	}

	protected String getMotivo(Element documentElement, String codigoStatus) {
		// NumberUtils.toInt yields 0 for null or non-numeric input such as "erro", so those codes,
		// like "0" and "4", fall to the empty default.
		int codstat = NumberUtils.toInt(codigoStatus);
		switch (codstat) {
		case 1:
			return "Lote recebido com sucesso";
		case 2:
			return "Lote processado com sucesso";
		case 3:
			return "Lote recebido";
		default:
			return "";
		}
	}

	protected String getNumeroRecibo(Element documentElement) {
		return xpath(documentElement, "Cabecalho/NumeroLote");
	}

	protected String getInformacoesRetorno(Element documentElement) {
		return null;
	}

	protected Integer getUF(Element documentElement) {
		return null;
	}

	protected LoteStatus retornarStatusLote(Lote<NFSe> lote, String statusSefaz) {
		LoteStatus status = LoteStatus.RECEBIDO_COM_SUCESSO;
		
		// Only null or "4" marks the batch as received with error; "0", "1", "2" and "erro" all
		// count as received with success.
		if(statusSefaz == null || statusSefaz.equals("4")){
			status = LoteStatus.RECEBIDO_COM_ERRO;
		}
		
		return status;
	}

	private String xpath(Node element, String expression) {
		try {
			Node node = XPathAPI.selectSingleNode(element, expression);
			if (node == null) {
				return null;
			}
			return node.getTextContent();
		} catch (DOMException e) {
			throw new RuntimeException(e);
		} catch (TransformerException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	protected List<String> getMensagensErro(Element documentElement, NFSe documento) {
		List<String> listaMensagensErro = new ArrayList<String>();
		
		try {
			// The document number is inserted into the expression as a quoted literal, so only
			// Erro elements whose ChaveRPS/NumeroRPS text equals it are picked. An Erro without a
			// Descricao adds a null entry.
			NodeList lista = XPathAPI.selectNodeList(documentElement,
					"//Erro[ChaveRPS/NumeroRPS=\"" + documento.getNumeroDocumento() + "\"]");

			if(lista != null && lista.getLength() > 0){
				for(int i = 0; i < lista.getLength(); i++){
					Node erro = lista.item(i);	
					listaMensagensErro.add(xpath(erro, "Descricao"));
				}
			}
			
			// This second pass adds every Erro that has no ChaveRPS descendant, so batch-wide
			// errors are attached to each document checked.
			lista = XPathAPI.selectNodeList(documentElement, "//Erro");
			if(lista != null && lista.getLength() > 0){
				for(int j = 0; j < lista.getLength(); j++){
					Element erro = (Element)lista.item(j);
					if (erro.getElementsByTagName("ChaveRPS").getLength() <= 0) {
						listaMensagensErro.add(xpath(erro, "Descricao"));
					}
				}
			}
		} catch (TransformerException e) {
			// The failure is logged rather than thrown, and the messages gathered before it are
			// still returned.
			LOGGER.error("Erro ao localizar listagem de erros padrão DSF.", e);
		} 
		return listaMensagensErro;
	}
}
