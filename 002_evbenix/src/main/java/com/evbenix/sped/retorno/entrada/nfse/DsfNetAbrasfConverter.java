/*
 * Recalculates fields of the transformed service invoice document from the document as it was
 * before transformation. It sums the item totals into ValorServicos and the deduction amounts into
 * ValorDeduzir. It sets ValorIss to the item total times Aliquota and fills an empty Discriminacao
 * with the item descriptions. On any exception it logs the error and returns the transformed bytes
 * unchanged. On success it also replaces the stored transformed bytes, so a second call starts
 * from the already converted document.
 */
package com.evbenix.sped.retorno.entrada.nfse;

import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.ByteArrayInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DsfNetAbrasfConverter {

	private static final Logger logger = Logger.getLogger(DsfNetAbrasfConverter.class);

	/**
	 * Source document; only read, for its items and deductions.
	 */
	byte[] bytesDocAntesTransf;
	/**
	 * Target document, rewritten by getDocumentoConvertido and returned from it.
	 */
	byte[] bytesDocAposTransf;
	
	public DsfNetAbrasfConverter(byte[] docAntesTransf, byte[] docAposTransf) {
		this.bytesDocAntesTransf = docAntesTransf;
		this.bytesDocAposTransf = docAposTransf;
	}

	public byte[] getDocumentoConvertido() {
		try {
			// Parser sem resolucao de entidades externas
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// A parser that does not support one of these features throws here, so the catch block
			// returns the transformed bytes without conversion.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);

			Document docAntesTransf = factory.newDocumentBuilder().parse(new ByteArrayInputStream(bytesDocAntesTransf));
			Document docAposTransf = factory.newDocumentBuilder().parse(new ByteArrayInputStream(bytesDocAposTransf));

			// Only the first match in the transformed document is rewritten, even when several
			// exist.
			Node nohValoresServicos = XPathAPI.selectSingleNode(docAposTransf, "*//Servico/Valores/ValorServicos");
			Node nohValoresDeducoes = XPathAPI.selectSingleNode(docAposTransf, "*//Deducoes/Deducao/ValorDeduzir");
			
			NodeList nohItens = XPathAPI.selectNodeList(docAntesTransf, "*//Itens/Item");
			Double valorTotalItens = new Double("0");
			
			for (int i=0; i < nohItens.getLength(); i++) {
				Element item = (Element) nohItens.item(i);
				// Only the first ValorTotal of each item counts, and missing or blank values are
				// skipped; for example, items of 10.5 and 4.25 give 14.75. Non-numeric text throws
				// NumberFormatException and stops the whole conversion.
				Node valor = (item.getElementsByTagName("ValorTotal") != null && item.getElementsByTagName("ValorTotal").getLength() > 0) ? item.getElementsByTagName("ValorTotal").item(0) : null;
				if (valor != null && !valor.getTextContent().trim().isEmpty())
					valorTotalItens += Double.parseDouble(valor.getTextContent().trim());
			}
			
			if (nohValoresServicos != null)
				nohValoresServicos.setTextContent(formataValorAbrasf(String.valueOf(valorTotalItens)));
			
			NodeList nohDeducoes = XPathAPI.selectNodeList(docAntesTransf, "*//Deducoes/Deducao");
			Double valorTotalDeducoes = new Double("0");
			
			for(int i=0; i < nohDeducoes.getLength(); i++){
				Element deducao = (Element) nohDeducoes.item(i);
				// Takes the first ValorDeduzir below each Deducao, at any depth.
				Node valor = XPathAPI.selectSingleNode(deducao, ".//ValorDeduzir");
				if(valor != null && !valor.getTextContent().trim().isEmpty())
					valorTotalDeducoes += Double.parseDouble(valor.getTextContent().trim());
			}
			
			if(nohValoresDeducoes != null)
				nohValoresDeducoes.setTextContent(formataValorAbrasf(String.valueOf(valorTotalDeducoes)));
			
			
			Node nohValorIss = XPathAPI.selectSingleNode(docAposTransf, "*//Valores/ValorIss");
			Node nohAliquotaIss = XPathAPI.selectSingleNode(docAposTransf, "*//Valores/Aliquota");
			
			// The item total is never null here, so only the presence of Aliquota decides. The
			// rate is applied as a fraction to the item total without subtracting deductions, e.g.
			// 100 * 0.02 gives "2.00".
			if (nohAliquotaIss != null && valorTotalItens != null) {
				Double valorIss = new Double("0");
				valorIss = valorTotalItens * Double.parseDouble(nohAliquotaIss.getTextContent());	
				nohValorIss.setTextContent(formataValorAbrasf(String.valueOf(valorIss)));
			}
			
			Node nohDescricaoRps = XPathAPI.selectSingleNode(docAposTransf, "*//Discriminacao");
			// An existing description is kept, and only a blank one is rebuilt.
			if (nohDescricaoRps != null && nohDescricaoRps.getTextContent().trim().isEmpty()) {
				String discriminacaoServico = "";
				for (int i=0; i < nohItens.getLength(); i++) {
					Element item = (Element) nohItens.item(i);
					Node nohDiscriminacaoServico = (item.getElementsByTagName("DiscriminacaoServico") != null && item.getElementsByTagName("DiscriminacaoServico").getLength() > 0) ? item.getElementsByTagName("DiscriminacaoServico").item(0) : null;
					if (nohDiscriminacaoServico != null && !nohDiscriminacaoServico.getTextContent().trim().isEmpty()) {
						// Descriptions are joined with " - ", so items "A" and "B" give "A - B".
						discriminacaoServico = (i == 0) ? nohDiscriminacaoServico.getTextContent().trim() : discriminacaoServico + " - " + nohDiscriminacaoServico.getTextContent().trim();
					}
				}
				nohDescricaoRps.setTextContent(discriminacaoServico);
			}
			
			// String.getBytes() without a charset encodes with the platform default.
			this.bytesDocAposTransf = FilaScanner.extractDocument(docAposTransf).getBytes();
			
		} catch (Exception e) {
			logger.error("Erro ao efetuar convers\u00e3o de retorno DsfNet/Abrasf para documento de entrada de nota fiscal de servi\u00e7o!\r\n" + e.getMessage(), e);
		}
		return this.bytesDocAposTransf;
	}
	
	/**
	 * Returns null or blank input unchanged. Other input is parsed as a double and printed with
	 * two decimals, a '.' separator in every locale, no grouping and DecimalFormat's half-even
	 * rounding, e.g. "3" gives "3.00" and "0.125" gives "0.12".
	 */
	public static String formataValorAbrasf(String valor) {
		if (valor != null && !valor.trim().isEmpty()) {
			NumberFormat NUMBER_FORMAT_VALOR = new DecimalFormat("##0.00");
			DecimalFormatSymbols dfs = ((DecimalFormat)NUMBER_FORMAT_VALOR).getDecimalFormatSymbols();  
			dfs.setDecimalSeparator('.');
			((DecimalFormat)NUMBER_FORMAT_VALOR).setDecimalFormatSymbols(dfs);  
			Double valorD = Double.parseDouble(valor);
			valor = NUMBER_FORMAT_VALOR.format(valorD);
		}
		return valor;
	}
}
