/*
 * Reads the reply to a batch submission and turns its Sucesso flag and processed-note count into a
 * numeric status code. getMotivo and retornarStatusLote both take that code: getMotivo picks a
 * text from it, and retornarStatusLote treats null or "4" as an error. Header fields are read by
 * relative XPath through the xpath helper, which gives "" for a missing node. Error texts are
 * gathered in two passes: first those tied to the document's RPS number, then those tied to no
 * RPS.
 */
package com.evbenix.nfse.saoluis.webservice.envio;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;

import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoEnvioLoteRpsSaoLuisProcessor extends RetornoEnvioLoteProcessor<NFSe> {

	@Override
	protected String getCodigoStatus(Element documentElement) {
		// Only the first Sucesso and first QtdNotasProcessadas found anywhere in the reply are
		// used.
		Node statusSucesso = documentElement.getElementsByTagName("Sucesso").item(0);
		Node qtdNotasProcessadas = documentElement.getElementsByTagName("QtdNotasProcessadas").item(0);
		if(statusSucesso != null){
			// Example: Sucesso "TRUE" with QtdNotasProcessadas "0" gives "1" (received, nothing
			// processed), while Sucesso "true" with "3" falls through to "2".
			if(statusSucesso.getTextContent().equalsIgnoreCase("true") && qtdNotasProcessadas.getTextContent().equalsIgnoreCase("0")){
				return "1";
			}else if(statusSucesso.getTextContent().equalsIgnoreCase("true")){
				return "2";
			}else if(statusSucesso.getTextContent().equalsIgnoreCase("false") || statusSucesso.getTextContent().equalsIgnoreCase("N")){
				return "4";
			}
		}else{
			// A reply with no Sucesso element gives "0", which getMotivo maps to empty text.
			return "0";
		}
		// Reached when Sucesso holds any other text, such as "S".
		return "erro";
	}

	@Override
	protected String getDataHoraRecebimento(Element documentElement) {
		String dataHora = null;

		// Every "Z" in the header date becomes "0"; an absent DataEnvioLote yields "" from xpath.
		if(xpath(documentElement,"Cabecalho/DataEnvioLote").replaceAll("Z", "0") != null ){
			dataHora = xpath(documentElement,"Cabecalho/DataEnvioLote").replaceAll("Z", "0");
		}

		return dataHora;
	}

	@Override
	protected String getMotivo(Element documentElement, String codigoStatus) {
		// The code must be numeric to parse here.
		int codstat = Integer.parseInt(codigoStatus);
		switch (codstat) {
		case 1:
			return "Lote recebido com sucesso";
		case 2:
			return "Lote processado com sucesso";
		case 3:
			return "Lote recebido";
		case 4:
			// Only the text of the first Erro under any child element is returned.
			return xpath(documentElement, "*/Erros/Erro");
		default:
			return "";
		}
	}

	@Override
	protected String getNumeroRecibo(Element documentElement) {
		// The batch number echoed in the reply header serves as the receipt number.
		return xpath(documentElement, "Cabecalho/NumeroLote");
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

		// Any code other than null or "4", including "0" and "1", counts as received with success.
		LoteStatus status = LoteStatus.RECEBIDO_COM_SUCESSO;

		if (statusSefaz == null || statusSefaz.equals("4"))
			status = LoteStatus.RECEBIDO_COM_ERRO;

		return status;
	}

	/**
	 * Evaluates the expression relative to the given node and returns the first match's text, or
	 * "" when nothing matches; XPath errors become unchecked exceptions.
	 */
	private String xpath(Node element, String expression) {
		try {
			Node node = XPathAPI.selectSingleNode(element, expression);
			if(node == null) return "";
			return node.getTextContent();
		} catch (DOMException e) {
			throw new RuntimeException(e);
		} catch (TransformerException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	protected List<String> getMensagensErro(Element documentElement, NFSe documento) {
		List<String> listaMensagensErro = new ArrayList<>();
		NodeList lista;
		try {
			// Selects errors whose ChaveRPS/NumeroRPS equals this document's number, e.g. number
			// 15 matches <NumeroRPS>15</NumeroRPS>.
			lista = XPathAPI.selectNodeList(documentElement, "//Erro[ChaveRPS/NumeroRPS=\"" + documento.getNumeroDocumento() + "\"]");

			if ( (lista != null) && (lista.getLength() > 0) ) {
	
				for (int i=0; i<lista.getLength();i++) {
					Node erro = lista.item(i);
					listaMensagensErro.add(xpath(erro, "Descricao"));
				}
			}
			
			//lê também as mensagens de erro do padrão DSF, sem vínculo a um RPS
			lista = XPathAPI.selectNodeList(documentElement, "//Erro");
			if ( (lista != null) && (lista.getLength() > 0) ) {
				
				for (int j=0; j<lista.getLength();j++) {
					// Errors carrying any ChaveRPS, including those for other RPS numbers, are
					// left out of this pass.
					Element erro = (Element)lista.item(j);
					//Não importa mensagens de erro que já estão atreladas a um RPS específico
					if ( erro.getElementsByTagName("ChaveRPS").getLength() <= 0 ) {
						listaMensagensErro.add(xpath(erro, "Descricao"));
					}
				}
			}
		} catch (TransformerException e) {
			// On an XPath failure the messages gathered so far are still returned.
			LOGGER.error("Erro ao localizar listagem de erros padrão DSF.", e);
		}

		return listaMensagensErro;
	}

}
