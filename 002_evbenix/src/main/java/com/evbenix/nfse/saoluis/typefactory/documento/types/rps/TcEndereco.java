package com.evbenix.nfse.saoluis.typefactory.documento.types.rps;

import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Writes the address elements under RPS into both documents. Every element is always appended,
 * empty when its value is missing, so the element order is fixed by the append order and not by
 * the index order: values[7] fills the first element and values[0] fills the second.
 */
public class TcEndereco implements DependentType {

	
	@Override
	public boolean isChildOf(final Node node) {
		return "RPS".equals(node.getNodeName());
	}

	@Override
	public Node[] genNodes(final Node parent, final Node extendedParent, final Document document, final Document extendedDocument, final
			String... values) {
		/*TipoLogradouroTomador*/
		Element tipoLogradouroTomador = document.createElement("TipoLogradouroTomador");
		parent.appendChild(tipoLogradouroTomador);
		
		// values may hold fewer than ten entries; a missing trailing entry leaves its element
		// empty. values[0] is read without a length check, so at least one value is required.
		if(values.length > 7){
			 /*8*/
			if(values[7] != null && !values[7].isEmpty()) //TODO ver variavel que vai no 8;
				tipoLogradouroTomador.setTextContent(values[7]);
		}
		// importNode takes its copy here, after the text is set, so the extended document
		// receives this element with its content. The same holds for each address element below.
		extendedParent.appendChild(extendedDocument.importNode(tipoLogradouroTomador, true));
		/*LogradouroTomador*/
		Element logradouroTomador = document.createElement("LogradouroTomador");
		parent.appendChild(logradouroTomador);
		
		 /*1*/
		if(values[0] != null && !values[0].isEmpty()) //TODO ver variavel que vai no 1;
			logradouroTomador.setTextContent(values[0]);
		extendedParent.appendChild(extendedDocument.importNode(logradouroTomador, true));
		/*NumeroEnderecoTomador*/
		Element numeroEnderecoTomador = document.createElement("NumeroEnderecoTomador");
		parent.appendChild(numeroEnderecoTomador);
		if(values.length > 1){
			 /*2*/
			if(values[1] != null && !values[1].isEmpty()) //TODO ver variavel que vai no 2;
				numeroEnderecoTomador.setTextContent(values[1]);
		}
		extendedParent.appendChild(extendedDocument.importNode(numeroEnderecoTomador, true));
		/*ComplementoEnderecoTomador*/
		Element complementoEnderecoTomador = document.createElement("ComplementoEnderecoTomador");
		parent.appendChild(complementoEnderecoTomador);
				
		if(values.length > 2){ 
			 /*3*/
			if(values[2] != null && !values[2].isEmpty()) //TODO ver variavel que vai no 3;
				complementoEnderecoTomador.setTextContent(values[2]);
		}
		extendedParent.appendChild(extendedDocument.importNode(complementoEnderecoTomador, true));
		/*TipoBairroTomador*/
		Element tipoBairroTomador = document.createElement("TipoBairroTomador");
		parent.appendChild(tipoBairroTomador);
		
		if(values.length > 8){	
			 /*9*/
			if(values[8] != null && !values[8].isEmpty()) //TODO ver variavel que vai no 9;
				tipoBairroTomador.setTextContent(values[8]);
		}
		extendedParent.appendChild(extendedDocument.importNode(tipoBairroTomador, true));
		/*BairroTomador*/
		Element bairroTomador = document.createElement("BairroTomador");
		parent.appendChild(bairroTomador);
		
		if(values.length > 3){	
			 /*4*/
			if(values[3] != null && !values[3].isEmpty()) //TODO ver variavel que vai no 4;
				bairroTomador.setTextContent(values[3]);
		}
		extendedParent.appendChild(extendedDocument.importNode(bairroTomador, true));
		/*CidadeTomador*/
		Element cidadeTomador = document.createElement("CidadeTomador");
		parent.appendChild(cidadeTomador);
		
		if(values.length > 4){	
			 /*5*/
			if(values[4] != null && !values[4].isEmpty()) { //TODO ver variavel que vai no 5;
				String codigoCidade = values[4];
				// A code longer than four characters after trimming is parsed as an integer and
				// mapped from IBGE to SIAFI numbering. For example, a seven-digit code is
				// converted, while a four-digit one is written as given. Non-numeric text here
				// throws NumberFormatException.
				if(codigoCidade.trim().length() > 4) codigoCidade = String.valueOf(Util.deParaCodigoCidades(Integer.valueOf(Integer.parseInt(codigoCidade.trim())), "IBGE", "SIAFI"));
				cidadeTomador.setTextContent(codigoCidade);
			}
		}
		extendedParent.appendChild(extendedDocument.importNode(cidadeTomador, true));
		/*CidadeTomadorDescricao*/
		Element cidadeTomadorDescricao = document.createElement("CidadeTomadorDescricao");
		parent.appendChild(cidadeTomadorDescricao);
		
		if(values.length > 9){	
			 /*10*/
			if(values[9] != null && !values[9].isEmpty()) //TODO ver variavel que vai no 10;
				cidadeTomadorDescricao.setTextContent(values[9]);
		}
		extendedParent.appendChild(extendedDocument.importNode(cidadeTomadorDescricao, true));
		/*CEPTomador*/
		Element cepTomador = document.createElement("CEPTomador");
		parent.appendChild(cepTomador);
		
		// The postal code comes from index 6; index 5 is not read by this method.
		if(values.length > 6){	
			 /*7*/
			if(values[6] != null && !values[6].isEmpty()) //TODO ver variavel que vai no 7;
				cepTomador.setTextContent(values[6]);
		}
		extendedParent.appendChild(extendedDocument.importNode(cepTomador, true));
		
		return new Node[]{parent, extendedParent};
	}

}
