/*
 * Completes a DsfNet NFSe that an XSL has already turned into Abrasf, using values from the
 * original DsfNet document. The caller passes both documents to the constructor and then calls
 * getDocumentoConvertido. That method sums item totals and deductions from the original and writes
 * them, and the ISS, into the converted document. It also fills an empty description and
 * serializes the result. formataValorAbrasf gives each written amount two decimals with a dot
 * separator.
 */
package com.evbenix.sped.retorno.entrada.nfse;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.ByteArrayInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Classe responsável por complementar documentos NFSe de Entrada convertidos
 * do formato DsfNet para o Abrasf com o total dos itens, o total das deduções,
 * o valor do ISS e a discriminação do serviço, obtidos do documento original.
 */
public class DsfNetAbrasfConverter {
	
	private static final Logger logger = Logger.getLogger(DsfNetAbrasfConverter.class);

	/**
	 * Original DsfNet bytes, only read.
	 */
	byte[] bytesDocAntesTransf;
	/**
	 * XSL output bytes, replaced by the completed document once every step succeeds.
	 */
	byte[] bytesDocAposTransf;
	
	public DsfNetAbrasfConverter(byte[] docAntesTransf, byte[] docAposTransf){
		bytesDocAntesTransf = docAntesTransf;
		bytesDocAposTransf = docAposTransf;
	}

	/**
	 * On any exception the error is logged, and the field still holds the unchanged XSL output,
	 * which is returned instead.
	 */
	public byte[] getDocumentoConvertido(){
	
		try{
			Document docAntesTransf = XMLUtils.parse(new ByteArrayInputStream(bytesDocAntesTransf));
			Document docAposTransf = XMLUtils.parse(new ByteArrayInputStream(bytesDocAposTransf));
			// Only the first match of each target path is updated, even if the converted document
			// has several.
			Node nohValoresServicos = XPathAPI.selectSingleNode(docAposTransf, "*//Servico/Valores/ValorServicos");
			Node nohValoresDeducoes = XPathAPI.selectSingleNode(docAposTransf, "*//Deducoes/Deducao/ValorDeduzir");

			// Example: items with ValorTotal 100.00 and 50.50 give 150.5, written as 150.50; a
			// missing or blank ValorTotal adds nothing.
			NodeList nohItens = XPathAPI.selectNodeList(docAntesTransf, "*//Itens/Item");
			Double valorTotalItens = new Double("0");
			
			for (int i = 0; i < nohItens.getLength(); i++) {
				Element item = (Element)nohItens.item(i);
				Node valor = (item.getElementsByTagName("ValorTotal") != null) &&
						(item.getElementsByTagName("ValorTotal").getLength() > 0) ?
						item.getElementsByTagName("ValorTotal").item(0) : null;
				
				if ((valor != null) && (!(valor.getTextContent().trim().isEmpty())))
					valorTotalItens += (Double.parseDouble(valor.getTextContent().trim()));
			}
			
			if (nohValoresServicos != null)
				nohValoresServicos.setTextContent(formataValorAbrasf(String.valueOf(valorTotalItens)));

			// Deductions are summed from the first ValorDeduzir under each Deducao in the original
			// and written into the first ValorDeduzir of the converted document.
			NodeList nohDeducoes = XPathAPI.selectNodeList(docAntesTransf, "*//Deducoes/Deducao");
			Double valorTotalDeducoes = new Double("0");
			
			for (int i = 0; i < nohDeducoes.getLength(); i++) {
				Element deducao = (Element)nohDeducoes.item(i);
				Node valor = XPathAPI.selectSingleNode(deducao, ".//ValorDeduzir");
				
				if ((valor != null) && (!(valor.getTextContent().trim().isEmpty())))
					valorTotalDeducoes += (Double.parseDouble(valor.getTextContent().trim()));
			}

			if (nohValoresDeducoes != null)
				nohValoresDeducoes.setTextContent(formataValorAbrasf(String.valueOf(valorTotalDeducoes)));
			
			Node nohValorIss = XPathAPI.selectSingleNode(docAposTransf, "*//Valores/ValorIss");
			Node nohAliquotaIss = XPathAPI.selectSingleNode(docAposTransf, "*//Valores/Aliquota");
			
			// Aliquota is applied as a fraction: 150.5 times 0.02 gives 3.0100000000000002,
			// written as 3.01.
			if ((nohAliquotaIss != null) && (valorTotalItens != null)){
				Double valorIss = new Double("0");
				valorIss = (valorTotalItens * Double.parseDouble(nohAliquotaIss.getTextContent()));
				nohValorIss.setTextContent(formataValorAbrasf(String.valueOf(valorIss)));
			}
			
			Node nohDescricaoRps = XPathAPI.selectSingleNode(docAposTransf, "*//Discriminacao");
			
			// Discriminação vazia é preenchida com as discriminações dos itens separadas por " - "
			if ((nohDescricaoRps != null) && (nohDescricaoRps.getTextContent().trim().isEmpty())){
				String discriminacaoServico = "";
				
				for (int i = 0; i < nohItens.getLength(); i++) {
					Element item = (Element)nohItens.item(i);
					Node nohDiscriminacaoServico = (item.getElementsByTagName("DiscriminacaoServico") != null) &&
							(item.getElementsByTagName("DiscriminacaoServico").getLength() > 0) ?
							item.getElementsByTagName("DiscriminacaoServico").item(0) : null;
					
					// Blank item descriptions are skipped so they add no empty separator.
					if ((nohDiscriminacaoServico != null) && 
						(!(nohDiscriminacaoServico.getTextContent().trim().isEmpty()))){
						discriminacaoServico = discriminacaoServico.isEmpty() ? 
							nohDiscriminacaoServico.getTextContent().trim() :
							discriminacaoServico + " - " + nohDiscriminacaoServico.getTextContent().trim();
					}
				}
				
				nohDescricaoRps.setTextContent(discriminacaoServico);
			}
			
			// Serializing back to bytes is the last step, so the field is only overwritten when
			// the whole completion succeeded.
			bytesDocAposTransf = FilaScanner.extractDocument(docAposTransf).getBytes();
		} catch (Exception e) {
			logger.error("Erro ao efetuar conversão de retorno DsfNet/Abrasf para documento de entrada " +
					"de nota fiscal de serviço!\r\n" + e.getMessage(), e);
		}
		
		return bytesDocAposTransf;
	}

	/**
	 * Null or blank input is returned unchanged. Otherwise the value is parsed as a double and
	 * formatted with at least one integer digit, exactly two decimals, no grouping and the default
	 * half-even rounding, e.g. "0.0" becomes "0.00".
	 */
	public static String formataValorAbrasf(String valor){
		if ((valor != null) && (!(valor.trim().isEmpty()))){
			NumberFormat NUMBER_FORMAT_VALOR = new DecimalFormat("##0.00");
			DecimalFormatSymbols dfs = ((DecimalFormat)NUMBER_FORMAT_VALOR).getDecimalFormatSymbols();
			// Forces a dot separator so the output does not depend on the default locale, which
			// might use a comma.
			dfs.setDecimalSeparator('.');
			((DecimalFormat)NUMBER_FORMAT_VALOR).setDecimalFormatSymbols(dfs);
			
			Double valorD = Double.parseDouble(valor);
			
			valor = NUMBER_FORMAT_VALOR.format(valorD);
		}
		
		return valor;
	}

}
