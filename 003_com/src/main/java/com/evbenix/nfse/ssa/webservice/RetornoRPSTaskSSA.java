/*
 * Interprets ABRASF return documents for an RPS batch. Return codes count as errors when their
 * first character is E, L or A in either case. A batch counts as unprocessed while any
 * MensagemRetorno carries code I2. The issued NFSe for one RPS is found by matching the RPS number
 * with XPath.
 */
package com.evbenix.nfse.ssa.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.model.Lote;

import java.util.Arrays;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RetornoRPSTaskSSA extends RetornoRPSTask {

	public RetornoRPSTaskSSA(Integer numeroLote, boolean incluirXml) {
		super(numeroLote, incluirXml);
	}

	@Override
	protected boolean isCodigoErro(String codigo) {
		// Null or blank codes are not errors. Only the first character is compared, so "E160" and
		// "a01" are errors and "I2" is not.
		if(codigo != null && !codigo.trim().isEmpty()){
			return Arrays.asList(getCodigosErro()).contains(codigo.substring(0, 1));	
		}
		return false;
	}

	@Override
	public String[] getCodigosErro() {
		// A new array is returned on each call, so callers cannot change the shared list.
		return new String[]{"E", "e", "L","l","A","a"};
	}

	/**
	 * @return <code>false</code> Se encontar codigo 'I2'; <code>true</code>
	 *         caso não for encontrado.
	 */
	@Override
	protected boolean isLoteProcessado(Document xmlDoc, Lote<NFSe> lote) {

		// The check is case-insensitive after trimming, so " i2 " also counts. A document with no
		// MensagemRetorno counts as processed.
		NodeList eventos = xmlDoc.getElementsByTagName("MensagemRetorno");
		LOGGER.debug("Tamanho da lista de enventos: " + eventos.getLength());
		for (int i = 0; i < eventos.getLength(); i++) {

			String codEvento = getCodigoEvento((Element) eventos.item(i));
			if (codEvento != null && codEvento.trim().toUpperCase().equals("I2")) {
				return false;

			}
		}
		return true;
	}

	@Override
	protected Element getNFSeElement(Document xmlDoc, String numeroSolicitacao) throws TransformerException {
		// numeroSolicitacao is placed inside the quoted XPath literal. The result is the first
		// CompNfse whose RPS number matches, or null when none does.
		return (Element) XPathAPI.selectSingleNode(xmlDoc, "*//CompNfse[Nfse/InfNfse/IdentificacaoRps/Numero='" + numeroSolicitacao + "']");
	}


}
