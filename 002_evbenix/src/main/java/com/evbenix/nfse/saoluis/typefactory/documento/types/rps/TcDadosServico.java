/*
 * Appends six service elements to the RPS parent, in a fixed order that differs from the value
 * index order, and imports a copy of each into the extended parent. Every element is appended even
 * when its value is missing and left empty.
 */
package com.evbenix.nfse.saoluis.typefactory.documento.types.rps;

import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document,Document extendedDocument, String... values) {
		Element codigoAtividade = document.createElement("CodigoAtividade");
		Element codigoServico = document.createElement("CodigoServico");
		Element descricaoRPS = document.createElement("DescricaoRPS");
		Element municipioPrestacao = document.createElement("MunicipioPrestacao");
		Element municipioPrestacaoDescricao = document.createElement("MunicipioPrestacaoDescricao");
		Element tributacao = document.createElement("Tributacao");
		
		
		// values[1] feeds CodigoAtividade while values[0] feeds CodigoServico; the append order,
		// not the index, sets the output order.
		if(values.length>1 && values[1]!=null && !values[1].equals("")){
			String cnae = values[1];
			
			// A seven-character activity code is padded to nine with "00"; for example, "1234567"
			// becomes "123456700".
			if(cnae.length() == 7){
				cnae = cnae + "00";
			}
			
			codigoAtividade.setTextContent( cnae );
		}
		parent.appendChild(codigoAtividade);
		extendedParent.appendChild(extendedDocument.importNode(codigoAtividade, true));				
		
		if(values.length>0 && values[0]!=null && !"".equals(values[0])){			
			// Dots are stripped from the service code, so "14.01" becomes "1401".
			codigoServico.setTextContent(values[0].replace(".",""));
		}
		parent.appendChild(codigoServico);
		extendedParent.appendChild(extendedDocument.importNode(codigoServico, true));
		
		if(values.length>3 && values[3]!=null && !values[3].equals("")){
			descricaoRPS.setTextContent( values[3] );
		}
		parent.appendChild(descricaoRPS);
		extendedParent.appendChild(extendedDocument.importNode(descricaoRPS, true));
		
		if(values.length>4 && values[4]!=null && !values[4].equals("")){
			String codigoCidade = values[4];
			
			// A value longer than four characters after trimming is treated as an IBGE code and
			// converted to SIAFI, and it must be numeric for parseInt. Shorter values pass through
			// unchanged.
			if (codigoCidade.trim().length() > 4){
				codigoCidade = String.valueOf(Util.deParaCodigoCidades(Integer.valueOf(Integer.parseInt(codigoCidade)), "IBGE", "SIAFI"));
			}			
			
			municipioPrestacao.setTextContent( codigoCidade );
		}
		parent.appendChild(municipioPrestacao);
		extendedParent.appendChild(extendedDocument.importNode(municipioPrestacao, true));
		
		if(values.length>5 && values[5]!=null && !values[5].equals("")){
			municipioPrestacaoDescricao.setTextContent( values[5] );
		}
		parent.appendChild(municipioPrestacaoDescricao);
		extendedParent.appendChild(extendedDocument.importNode(municipioPrestacaoDescricao, true));
		
		
		if(values.length>6 && values[6]!=null && !values[6].equals("")){
			tributacao.setTextContent( values[6] );
		}		
		parent.appendChild(tributacao);
		extendedParent.appendChild(extendedDocument.importNode(tributacao, true));		
		
		return new Node[]{parent,extendedParent};
	}
	
	@Override
	public boolean isChildOf(Node node) {
		return "RPS".equals(node.getNodeName());
	}
}
