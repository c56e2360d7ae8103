/*
 * Reads a Simpliss batch submission response: the status code comes from Codigo, the receipt
 * number from Protocolo and the receipt time from DataRecebimento. It also builds error message
 * lines and decides whether a status code means an error.
 */
package com.evbenix.nfse.simpliss.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoEnvioLoteProcessorSimpliss extends RetornoEnvioLoteRPsProcessor {
	private static final Logger LOGGER = Logger.getLogger(RetornoEnvioLoteProcessorSimpliss.class);

	protected String getCodigoStatus(Element documentElement) {
		return getString(documentElement, "Codigo");
	}	
	
	protected String getNumeroRecibo(Element documentElement) {
		return getString(documentElement, "Protocolo");
	}
	protected String getDataHoraRecebimento(Element documentElement) {
		return getString(documentElement, "DataRecebimento");
	}	
	
	@Override
	protected List<String> getMensagensErro(Element documentElement, NFSe documento) {
		List<String> listaMensagens = new ArrayList<String>(0);
		
		try {
				// Codigo and Mensagem nodes are paired by position, so the i-th code goes with the
				// i-th message; when there are fewer messages, the extra codes appear alone.
				NodeList listaCodigo = XPathAPI.selectNodeList(documentElement, "*//Codigo");
				NodeList listaMensagem = XPathAPI.selectNodeList(documentElement, "*//Mensagem");
				for (int i=0;i<listaCodigo.getLength();i++) {
					Node nodeCodigo = listaCodigo.item(i);
					Node nodeMensagem = listaMensagem.item(i);
					listaMensagens.add(nodeMensagem!=null ? nodeCodigo.getTextContent()+" - "+nodeMensagem.getTextContent() : nodeCodigo.getTextContent());
				}
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		return listaMensagens;
	}

	protected boolean isCodigoErro(String cStat) {
		// A missing status code counts as an error, while an empty or blank code counts as no
		// error.
		if (cStat==null) {
			return true;
		} else if (cStat!=null&&!cStat.trim().isEmpty()) {
			List<String> codigosErro = Arrays.asList(getCodigosErro());
			// A code matches either in full or by its first character, e.g. "E160" is an error
			// because of "E", while "100" is not.
			if (codigosErro.contains(cStat)||codigosErro.contains(cStat.substring(0, 1))) {
				return true;
			}
			return false;
		}
		
		return false;
	}
	
	/**
	 * Representacao dos status de erro
	 */
	public String[] getCodigosErro() {
		return new String[] { "E","e","L","l" };
	}	
}
