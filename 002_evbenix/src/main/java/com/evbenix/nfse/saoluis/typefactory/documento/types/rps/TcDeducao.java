/*
 * Builds one Deducao entry per call under a Deducoes parent, turning numeric codes for the
 * deduction mode and type into the text labels sent in the output. Separate Deducao roots are
 * built in each document; each child is created in the main document and imported into the
 * extended one after its text is set. CPFCNPJReferencia, NumeroNFReferencia and
 * ValorTotalReferencia appear only when non-blank, while the other four children are always
 * present.
 */
package com.evbenix.nfse.saoluis.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDeducao implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {		
		Element deducao = document.createElement("Deducao");		
		Element extendedDeducao = extendedDocument.createElement("Deducao");
		//OBS: Foi incluído uma situação de para lidar com a entrada em código ou texto:
		Element deducaoPor = document.createElement("DeducaoPor");				
		// Code "1" becomes "Percentual" and "2" becomes "Valor"; any other text, such as "Valor"
		// itself, is copied trimmed. values[0] must exist, since it is read without a length
		// check.
		if(values[0]!=null && !values[0].equals("")){	
			String strDeducaoPor = values[0].trim();
			if (strDeducaoPor.length() == 1 && strDeducaoPor.equals("1")){
				deducaoPor.setTextContent("Percentual");
			
			}else if (strDeducaoPor.length() == 1 && strDeducaoPor.equals("2")){
				deducaoPor.setTextContent("Valor");	
			
			}else{
				deducaoPor.setTextContent(strDeducaoPor);
			}
		}
		deducao.appendChild(deducaoPor);			
		extendedDeducao.appendChild(extendedDocument.importNode(deducaoPor, true));
		
		
		//OBS: Foi incluído uma situação de para lidar com a entrada em código ou texto:
		
		Element tipoDeducao = document.createElement("TipoDeducao");		
		if(values.length>1 && values[1]!=null && !values[1].equals("")){											
			// values[0] is read again null-safely so that the mode can be matched as either a code
			// or a case-insensitive label.
			String strDeducaoPor = StringUtils.trimToEmpty(values[0]); // 1 ou 2
			String strTipoDeducao = values[1].trim(); // 0, 1, 2
			
			
			// Quando a deducao for Percentual o campo fica vazio
			if(strDeducaoPor.equalsIgnoreCase("PERCENTUAL") || (strDeducaoPor.length() == 1 && strDeducaoPor.equals("1"))){
				tipoDeducao.setTextContent("");	
					
			} else if (strDeducaoPor.equalsIgnoreCase("VALOR") || (strDeducaoPor.length() == 1 && strDeducaoPor.equals("2"))){
				// In value mode "0" is blanked, "1" and "2" become their labels, and other text is
				// kept; for example, {"2","1"} gives "Despesas com Materiais".
				if (strTipoDeducao.length() == 1 && strTipoDeducao.equals("0")){
					tipoDeducao.setTextContent("");	
					
				} else if (strTipoDeducao.length() == 1 && strTipoDeducao.equals("1")){
					tipoDeducao.setTextContent("Despesas com Materiais");				
					
				} else if (strTipoDeducao.length() == 1 && strTipoDeducao.equals("2")){
					tipoDeducao.setTextContent("Despesas com Sub-empreitada");
					
				}else{				
					tipoDeducao.setTextContent(strTipoDeducao);
				}				
			}else{
				tipoDeducao.setTextContent(strTipoDeducao);
			}			
		}		
		deducao.appendChild(tipoDeducao);
		extendedDeducao.appendChild(extendedDocument.importNode(tipoDeducao, true));


		Element CPFCNPJReferencia = document.createElement("CPFCNPJReferencia");		
		// The blank test trims, but the untrimmed value is written.
		if((values.length>2 && values[2]!=null) && !values[2].trim().isEmpty()){			
			CPFCNPJReferencia.setTextContent(values[2]);
			deducao.appendChild(CPFCNPJReferencia);																
			extendedDeducao.appendChild(extendedDocument.importNode(CPFCNPJReferencia, true));			
		}		
		
		Element numeroNFReferencia = document.createElement("NumeroNFReferencia");		
		if((values.length>3 && values[3]!=null) && !values[3].trim().isEmpty()){
			numeroNFReferencia.setTextContent(values[3]);			
			deducao.appendChild(numeroNFReferencia);									
			extendedDeducao.appendChild(extendedDocument.importNode(numeroNFReferencia, true));			
		}		

		Element valorTotalReferencia = document.createElement("ValorTotalReferencia");
		if(values.length>4 && (values[4]!=null && !values[4].trim().isEmpty())){			
			valorTotalReferencia.setTextContent(values[4]);						
			deducao.appendChild(valorTotalReferencia);									
			extendedDeducao.appendChild(extendedDocument.importNode(valorTotalReferencia, true));			
		}
		

		// Always appended, even when empty, unlike the three reference elements above.
		Element percentualDeduzir = document.createElement("PercentualDeduzir");								
		if(values.length>5 && (values[5]!=null && !values[5].trim().isEmpty())){			
			percentualDeduzir.setTextContent(values[5]);			
		}		
		deducao.appendChild(percentualDeduzir);									
		extendedDeducao.appendChild(extendedDocument.importNode(percentualDeduzir, true));		

		Element valorDeduzir = document.createElement("ValorDeduzir");		
		if(values.length>6 && (values[6]!=null && !values[6].trim().isEmpty())){			
			valorDeduzir.setTextContent(values[6]);			
		}
		deducao.appendChild(valorDeduzir);
		extendedDeducao.appendChild(extendedDocument.importNode(valorDeduzir, true));		
		
		// Each Deducao root is attached only after all of its children are built.
		parent.appendChild(deducao);									
		extendedParent.appendChild(extendedDeducao);		

		return new Node[]{parent,extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		// The parent must be the container that TcDeducoes creates.
		return "Deducoes".equals(node.getNodeName());
	}
}
