/*
 * Turns one record's positional values into a Servico element and appends it to the parent
 * InfDeclaracaoPrestacaoServico. A deep copy goes under the matching parent in the extended
 * document. Each child element is written only when its value is present and not blank. Elements
 * are appended in output-schema order, not index order, so values[10] comes first and values[11]
 * to values[14] come last. The method returns the first child of each Servico copy, so the next
 * dependent type builds from there.
 */
package com.evbenix.nfse.freire.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document,
			Document extendedDocument, String... values) {
		// Every child below is optional, so this element may end up empty.
		Element elServico = document.createElement("Servico");
		
		//ResponsavelRetencao
		if(values!= null && values.length > 10 && values[10]!= null && !values[10].trim().isEmpty()) {
			Element elResponsavelRetencao = document.createElement("ResponsavelRetencao");
			elResponsavelRetencao.setTextContent(values[10]);
			elServico.appendChild(elResponsavelRetencao);
		}
		
		//ItemListaServico
		if(values!= null && values.length > 0 && values[0]!= null && !values[0].trim().isEmpty()) {
			Element elItemListaServico = document.createElement("ItemListaServico");
			elItemListaServico.setTextContent(values[0]);
			elServico.appendChild(elItemListaServico);
		}
		
		//CodigoCnae
		if(values!= null && values.length > 1 && values[1]!= null && !values[1].trim().isEmpty()) {
			Element elCodigoCnae = document.createElement("CodigoCnae");
			elCodigoCnae.setTextContent(values[1]);
			elServico.appendChild(elCodigoCnae);
		}
		
		//CodigoTributacaoMunicipio
		if(values!= null && values.length > 2 && values[2]!= null && !values[2].trim().isEmpty()) {
			Element elCodigoTributacaoMunicipio = document.createElement("CodigoTributacaoMunicipio");
			elCodigoTributacaoMunicipio.setTextContent(values[2]);
			elServico.appendChild(elCodigoTributacaoMunicipio);
		}
		
		//Discriminacao
		if(values!= null && values.length > 3 && values[3]!= null && !values[3].trim().isEmpty()) {
			Element elDiscriminacao = document.createElement("Discriminacao");
			elDiscriminacao.setTextContent(values[3]);
			elServico.appendChild(elDiscriminacao);
		}
		
		//CodigoMunicipio
		if(values!= null && values.length > 4 && values[4]!= null && !values[4].trim().isEmpty()) {
			Element elCodigoMunicipio = document.createElement("CodigoMunicipio");
			elCodigoMunicipio.setTextContent(values[4]);
			elServico.appendChild(elCodigoMunicipio);
		}
		
		//CodigoPais
		if(values!= null && values.length > 11 && values[11]!= null && !values[11].trim().isEmpty()) {
			Element elCodigoPais = document.createElement("CodigoPais");
			elCodigoPais.setTextContent(values[11]);
			elServico.appendChild(elCodigoPais);
		}
		
		//ExigibilidadeISS
		if(values!= null && values.length > 12 && values[12]!= null && !values[12].trim().isEmpty()) {
			Element elExigibilidadeISS = document.createElement("ExigibilidadeISS");
			// Parsing and re-printing normalises the number, so "02" is written as "2". The value
			// is not trimmed first, so " 2" or any non-numeric text throws NumberFormatException.
			elExigibilidadeISS.setTextContent(String.valueOf(Integer.valueOf(values[12])));
			elServico.appendChild(elExigibilidadeISS);
		}
		
		//MunicipioIncidencia
		if(values!= null && values.length > 13 && values[13]!= null && !values[13].trim().isEmpty()) {
			Element elMunicipioIncidencia = document.createElement("MunicipioIncidencia");
			elMunicipioIncidencia.setTextContent(values[13]);
			elServico.appendChild(elMunicipioIncidencia);
		}
		
		//NumeroProcesso
		if(values!= null && values.length > 14 && values[14]!= null && !values[14].trim().isEmpty()) {
			Element elNumeroProcesso = document.createElement("NumeroProcesso");
			elNumeroProcesso.setTextContent(values[14]);
			elServico.appendChild(elNumeroProcesso);
		}
		
		parent.appendChild(elServico);
		
		// DOM nodes belong to a single document, so the tree is deep-imported before it is added
		// to the extended document.
		Node elServicoEx = extendedDocument.importNode(elServico, true);
		extendedParent.appendChild(elServicoEx);
		
		// If every value was blank, Servico has no children and both returned nodes are null.
		return new Node[]{elServico.getFirstChild(), elServicoEx.getFirstChild()};
	}

	@Override
	public boolean isChildOf(Node node) {
		// Servico is attached only under an InfDeclaracaoPrestacaoServico node.
		return "InfDeclaracaoPrestacaoServico".equals(node.getNodeName());
	}

}
