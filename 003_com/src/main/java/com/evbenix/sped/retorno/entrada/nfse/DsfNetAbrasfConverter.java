/*
 * Fills totals and a description in an output XML document from the items of an input XML
 * document, then returns the output as bytes. The constructor stores both byte arrays, and
 * getDocumentoConvertido parses them and sums a per-item value into one output node. It also sums
 * per-item deductions into a second node and writes the summed value times a rate node into a
 * third. If a description node is blank, it fills it by joining item values. The modified output
 * document is serialized back into documentoSaida.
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

import unnamed.StringDecoder;

public class DsfNetAbrasfConverter {
	
	/**
	 * Input XML bytes; only read, never modified.
	 */
	byte[] documentoEntrada;
	
	private static final Logger logger = Logger.getLogger(DsfNetAbrasfConverter.class);
	
	/**
	 * Holds the output template given to the constructor and is replaced with the filled document
	 * on success, so it is also the return value after a failure.
	 */
	byte[] documentoSaida;

	public byte[] getDocumentoConvertido() {
			  
		try { 
			
		// Desabilita entidades externas na leitura dos documentos
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			
		Document documentoXmlEntrada = factory.newDocumentBuilder().parse(new ByteArrayInputStream(documentoEntrada));
		
		// The output document is edited in place through the nodes selected below and serialized
		// at the end.
		Document documentoXmlAbrasf = factory.newDocumentBuilder().parse(new ByteArrayInputStream(documentoSaida));
		
		Node valorTotalServicoOutput   = XPathAPI.selectSingleNode(documentoXmlAbrasf, StringDecoder.decode(""));
		
		Node valorTotalDeducoesOutput  = XPathAPI.selectSingleNode(documentoXmlAbrasf, StringDecoder.decode(""));
		
		// This item list is reused later by the description loop, so both loops walk the same
		// items in the same order.
		NodeList itenslist = XPathAPI.selectNodeList(documentoXmlEntrada, StringDecoder.decode(""));
		
		Double totalServicosFisico  = new Double(StringDecoder.decode(""));
		
		for(int i=0; i < itenslist.getLength(); i++){
			
			Element factinfo = (Element)itenslist.item(i);
			
			Node quantidadeNode = null;
			
			// getElementsByTagName searches all descendants, so the first match at any depth is
			// used. An item without that element, or with blank text, adds nothing: values 2,
			// blank and 3.5 add 5.5 to the starting value.
			if(factinfo.getElementsByTagName(StringDecoder.decode("")) == null || factinfo.getElementsByTagName(StringDecoder.decode("")).getLength() <= 0  )
				quantidadeNode = null;
			else
				quantidadeNode = (Node) factinfo.getElementsByTagName(StringDecoder.decode("")).item(0);
						
			if(quantidadeNode != null && !quantidadeNode.getTextContent().trim().isEmpty() ){
				// Non-numeric text makes parseDouble throw, which skips every later step and
				// leaves documentoSaida as the template.
				totalServicosFisico	= totalServicosFisico	+ Double.parseDouble(quantidadeNode.getTextContent().trim());
			}
			
		}
		
		// When the output has no such node, the sum is still kept, because the rate step below
		// uses it.
		if(valorTotalServicoOutput != null){
		
			valorTotalServicoOutput.setTextContent(formataValorAbrasf(String.valueOf(totalServicosFisico)));
			
		}
		
		NodeList itenslist2 = XPathAPI.selectNodeList(documentoXmlEntrada, StringDecoder.decode(""));
		
		Double totalDeducoesFisico  = new Double(StringDecoder.decode(""));
		
		for(int i=0; i < itenslist2.getLength(); i++){
			
			Element factinfo2 = (Element)itenslist2.item(i);
			
			// The deduction is located relative to each item of this second list through an XPath
			// query, not through a descendant tag search.
			Node vlrDeducaoNode = XPathAPI.selectSingleNode(factinfo2, StringDecoder.decode(""));
			
			if(vlrDeducaoNode != null && !vlrDeducaoNode.getTextContent().trim().isEmpty() )
				totalDeducoesFisico = totalDeducoesFisico + Double.parseDouble(vlrDeducaoNode.getTextContent().trim());
			
		}
		
		if(valorTotalDeducoesOutput != null){
		
			valorTotalDeducoesOutput.setTextContent(formataValorAbrasf(String.valueOf(totalDeducoesFisico)));
			
		}	
		
		Node valorServicoOutput  = XPathAPI.selectSingleNode(documentoXmlAbrasf, StringDecoder.decode(""));
		
		Node aliquotaServicoOutput  = XPathAPI.selectSingleNode(documentoXmlAbrasf, StringDecoder.decode(""));
		
		// Multiplies the summed value by the rate node's text, for example 100.0 × 0.05 = 5.0,
		// then formats the result and writes it to the value node.
		if(aliquotaServicoOutput != null && totalServicosFisico != null){
			
			Double totalIss = new Double(StringDecoder.decode(""));
			
			totalIss = totalServicosFisico * Double.parseDouble(aliquotaServicoOutput.getTextContent());
			
			valorServicoOutput.setTextContent(formataValorAbrasf(String.valueOf(totalIss)));
		
		}
		
		Node discriminacaoServicoOutput  = XPathAPI.selectSingleNode(documentoXmlAbrasf, StringDecoder.decode(""));
		
		// Only an existing, blank description is filled, so description text already present in
		// the template is kept.
		if(discriminacaoServicoOutput != null && discriminacaoServicoOutput.getTextContent().trim().isEmpty() ){
			
			String v =  StringDecoder.decode("");
			
			for(int i=0; i < itenslist.getLength(); i++){
				
				Element factinfo = (Element)itenslist.item(i);
				
				Node vlrTotal = null;
				
				if(factinfo.getElementsByTagName(StringDecoder.decode("")) == null || factinfo.getElementsByTagName(StringDecoder.decode("")).getLength() <= 0 )
					vlrTotal = null;
				else
					vlrTotal = (Node) factinfo.getElementsByTagName(StringDecoder.decode("")).item(0);
							
				if(vlrTotal != null && !vlrTotal.getTextContent().trim().isEmpty()){
					// Item values are joined in document order, with the decoded separator between
					// them.
					if(i == 0 )
						v = vlrTotal.getTextContent().trim();
					else
						v = v + StringDecoder.decode("") + vlrTotal.getTextContent().trim();
				}
				
			}
			
			discriminacaoServicoOutput.setTextContent(v);
			
		}			
		
		
		// Salva o conteudo extraido
		documentoSaida = FilaScanner.extractDocument(documentoXmlAbrasf).getBytes();
		
		} catch (Exception e) {
			// The error is only logged; the method then returns documentoSaida unchanged.
			logger.error(StringDecoder.decode("")+e.getMessage(),e);
		}
			
		return documentoSaida;
		
	}
	
	
	 /**
	  * Null or blank input is returned as given; otherwise the value is parsed and formatted with
	  * the decoded pattern, with '.' forced as the decimal separator whatever the default locale.
	  * Callers here pass String.valueOf(Double), such as "5.0".
	  */
	 public static String formataValorAbrasf(String valor){
	  
		  if(valor != null && !valor.trim().isEmpty()) {
		   NumberFormat nf = new DecimalFormat(StringDecoder.decode(""));
		   DecimalFormatSymbols dfs = ((DecimalFormat)nf).getDecimalFormatSymbols();
		   dfs.setDecimalSeparator('.');
		   ((DecimalFormat) nf).setDecimalFormatSymbols(dfs);
		   valor = nf.format(Double.parseDouble(valor));
		  }
		  return valor;
		 }

	/**
	 * Only stores the references; no parsing happens until getDocumentoConvertido is called.
	 */
	public DsfNetAbrasfConverter(byte[] documentoEntrada, byte[] documentoSaida) {
		super();
		this.documentoEntrada = documentoEntrada;
		this.documentoSaida = documentoSaida;
	}

}
