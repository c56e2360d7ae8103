/*
 * Reads Equiplano's reply to a batch submission: the status code comes from cdMensagem, the reason
 * from dsMensagem found below the root, and the error list pairs every code with its message.
 */
package com.evbenix.nfse.equiplano.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;

import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoEnvioLoteProcessorEquiplano extends RetornoEnvioLoteRPsProcessor {

	@Override
	protected String getCodigoStatus(Element rootElement) {
		return getString(rootElement, "cdMensagem");
	}
	
	@Override
	protected String getMotivo(Element rootElement, String string) {
		return xpath(rootElement,"*//dsMensagem");
	}

	@Override
	protected List<String> getMensagensErro(Element rootElement, NFSe nfse) {
		List<String> listaErros = new ArrayList<String>(0);
		
    	try {
    		// Codes and messages are paired by position: codes [E1, E2] with messages [M1, M2]
    		// give "E1 - M1" and "E2 - M2". The message list must therefore be at least as long as
    		// the code list. On an XPath error the stack trace is printed and the entries gathered
    		// so far are returned.
    		NodeList nodeCodigos = XPathAPI.selectNodeList(rootElement, "*//cdMensagem");
    		NodeList nodeMensagens = XPathAPI.selectNodeList(rootElement, "*//dsMensagem");
    		
    		for (int i = 0; i < nodeCodigos.getLength(); i++) {
    			Node nodeCodigo = nodeCodigos.item(i);
    			Node nodeMensagem = nodeMensagens.item(i);
    			listaErros.add(nodeCodigo.getTextContent()+" - "+nodeMensagem.getTextContent());
			}
		} catch (TransformerException e) {
			e.printStackTrace();
		}
    	
		return listaErros;
	}
}
