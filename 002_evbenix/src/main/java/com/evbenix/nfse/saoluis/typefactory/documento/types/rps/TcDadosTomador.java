/*
 * Inserts InscricaoMunicipalTomador, CPFCNPJTomador and RazaoSocialTomador before the Operacao
 * child in both trees. Operacao must already exist, because insertBefore with a null reference
 * appends at the end instead. The TomadorEstrangeiro and TomadorNaoIdentificado flags from
 * values[8] and values[9] are added only to the extended tree.
 */
package com.evbenix.nfse.saoluis.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.TextToXmlTransformer;
import com.evbenix.sped.input.text.types.intf.DependentType;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosTomador implements DependentType {
	
	private static final Logger LOGGER = Logger.getLogger(TextToXmlTransformer.class);
	
	/**
	 * Pads to at least eight digits; 12345 gives "00012345", while longer numbers print in full.
	 */
	private static final NumberFormat NUMBER_FORMAT_08 = new DecimalFormat("00000000");
	
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document,Document extendedDocument, String... values) {
		
		try {
			// These flags are appended at the end of the extended parent and never appear in the
			// main tree.
			if (values!= null && values.length > 8 && values[8]!=null && !values[8].trim().isEmpty()){
				Element elTomadorEstrangeiro = extendedDocument.createElement("TomadorEstrangeiro");
				elTomadorEstrangeiro.setTextContent(values[8]);
				extendedParent.appendChild(elTomadorEstrangeiro);				
			}
			if (values!= null && values.length > 9 && values[9]!=null && !values[9].trim().isEmpty()){
				Element elTomadorNaoIdentificado = extendedDocument.createElement("TomadorNaoIdentificado");
				elTomadorNaoIdentificado.setTextContent(values[9]);
				extendedParent.appendChild(elTomadorNaoIdentificado);				
			}
					
						
			// These are child lookups relative to each parent; each tree is searched separately so
			// the insertion point belongs to that tree.
			Node operacao = XPathAPI.selectSingleNode(parent, "Operacao");
			Node operacaoEx = XPathAPI.selectSingleNode(extendedParent, "Operacao");
	
			Element inscricaoMunicipalTomador = document.createElement("InscricaoMunicipalTomador");		
			inscricaoMunicipalTomador.setTextContent("00000000");
			
			parent.insertBefore(inscricaoMunicipalTomador, operacao);								
			
			if((values != null && values.length > 2 && values[2]!=null && !values[2].isEmpty())){				
				// Non-digits are removed and the result is written back into the caller's array;
				// for example, "12.345-6" becomes "123456", then "00123456".
				values[2] = values[2].replaceAll("[^0-9]+","");
				// Sem dígitos mantém o valor padrão
				if (!values[2].isEmpty()) {
					inscricaoMunicipalTomador.setTextContent(NUMBER_FORMAT_08.format(new Long( values[2] )));
				}
			}		
			// Each copy is taken after its text is set, so the extended tree gets the same values.
			extendedParent.insertBefore(extendedDocument.importNode(inscricaoMunicipalTomador, true), operacaoEx);		
			
			Element CPFCNPJTomador = document.createElement("CPFCNPJTomador");
			
			parent.insertBefore(CPFCNPJTomador, operacao);						
			
			// values[0] wins over values[1]; if both are empty, the element stays empty. values[0]
			// is read without a length check.
			if (values[0] != null && !values[0].isEmpty()) {
				CPFCNPJTomador.setTextContent(values[0]);
				
			} else if (values.length > 1 && values[1] != null && !values[1].isEmpty()) {
				CPFCNPJTomador.setTextContent(values[1]);
			}		
			extendedParent.insertBefore(extendedDocument.importNode(CPFCNPJTomador, true), operacaoEx);
	
			Element razaoSocialTomador = document.createElement("RazaoSocialTomador");
			parent.insertBefore(razaoSocialTomador, operacao);						

			if((values.length>3 && values[3]!=null && !values[3].isEmpty())){
				razaoSocialTomador.setTextContent(values[3]);			
			}
			extendedParent.insertBefore(extendedDocument.importNode(razaoSocialTomador, true), operacaoEx);
		
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		return new Node[]{parent,extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "RPS".equals(node.getNodeName());
	}
}
