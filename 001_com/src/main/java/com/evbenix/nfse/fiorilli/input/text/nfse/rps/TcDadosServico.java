/*
 * Builds the Servico element from positional text fields, attaches it to the main document and
 * attaches an imported copy to the extended document. Each field becomes a child only if its index
 * exists and its value is non-null and not blank; otherwise that element is left out. Children are
 * appended in a fixed element order that differs from the index order, and indices 5 to 9 are
 * never read.
 */
package com.evbenix.nfse.fiorilli.input.text.nfse.rps;

import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType {
	
	/*
		0 - itemListaServico
		1 - codigoCnae
		2 - codigoTributacaoMunicipio
		3 - discriminacao
		4 - codigoMunicipio
		10 - responsavelRetencao
		11 - codigoPais
		12 - exigibilidadeIss
		13 - municipioIncidencia
		14 - numeroProcesso
	 */

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		
		Element elServico = document.createElement("Servico");
		
		// Index 10 is checked first, so ResponsavelRetencao comes before ItemListaServico in the
		// output.
		if (values != null && values.length > 10 && values[10] != null && !values[10].trim().isEmpty()) {
			Element elResponsavelRetencao = document.createElement("ResponsavelRetencao");
			elResponsavelRetencao.setTextContent(values[10]);
			elServico.appendChild(elResponsavelRetencao);
		}
		
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			
			Element elItemListaServico = document.createElement("ItemListaServico");
			// Only this field is reformatted, through Util.formatItemListaServico; the others are
			// copied exactly as given, including any surrounding spaces.
			String itemListaServico = Util.formatItemListaServico(values[0]);
			elItemListaServico.setTextContent(itemListaServico);
			elServico.appendChild(elItemListaServico);
		}
		
		if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			Element elCodigoCnae = document.createElement("CodigoCnae");
			elCodigoCnae.setTextContent(values[1]);
			elServico.appendChild(elCodigoCnae);
		}
		
		if (values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty()) {
			Element elCodigoTributacaoMunicipio = document.createElement("CodigoTributacaoMunicipio");
			elCodigoTributacaoMunicipio.setTextContent(values[2]);
			elServico.appendChild(elCodigoTributacaoMunicipio);
		}
		
		if (values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()) {
			Element elDiscriminacao = document.createElement("Discriminacao");
			elDiscriminacao.setTextContent(values[3]);
			elServico.appendChild(elDiscriminacao);
		}
		
		if (values != null && values.length > 4 && values[4] != null && !values[4].trim().isEmpty()) {
			Element elCodigoMunicipio = document.createElement("CodigoMunicipio");
			elCodigoMunicipio.setTextContent(values[4]);
			elServico.appendChild(elCodigoMunicipio);
		}
		
		if (values != null && values.length > 11 && values[11] != null && !values[11].trim().isEmpty()) {
			Element elCodigoPais = document.createElement("CodigoPais");
			elCodigoPais.setTextContent(values[11]);			
			elServico.appendChild(elCodigoPais);
		}
		
		if (values != null && values.length > 12 && values[12] != null && !values[12].trim().isEmpty()) {
			Element elExigibilidadeISS = document.createElement("ExigibilidadeISS");
			// Parsing through Integer drops leading zeros, so 01 is written as 1; a value with
			// letters or surrounding spaces throws NumberFormatException.
			elExigibilidadeISS.setTextContent(String.valueOf(Integer.valueOf(values[12])));
			elServico.appendChild(elExigibilidadeISS);
		}
		
		if (values != null && values.length > 13 && values[13] != null && !values[13].trim().isEmpty()) {
			Element elMunicipioIncidencia = document.createElement("MunicipioIncidencia");
			elMunicipioIncidencia.setTextContent(values[13]);
			elServico.appendChild(elMunicipioIncidencia);			
		}
		
		if (values != null && values.length > 14 && values[14] != null && !values[14].trim().isEmpty()) {
			
			Element elNumeroProcesso = document.createElement("NumeroProcesso");
			elNumeroProcesso.setTextContent(values[14]);
			elServico.appendChild(elNumeroProcesso);
			
		}

		// Gera o nó DOM
		parent.appendChild(elServico);
		// A node belongs to one document, so the extended tree gets a deep imported copy rather
		// than the same element.
		Node elServicosEx = extendedDocument.importNode(elServico, true);
		extendedParent.appendChild(elServicosEx);
		
		// Returns the main Servico and its extended copy, in that order.
		return new Node[] { elServico, elServicosEx };
		
	}

	@Override
	public boolean isChildOf(Node node) {
		// Accepts a parent whose node name is exactly InfDeclaracaoPrestacaoServico.
		return "InfDeclaracaoPrestacaoServico".equals(node.getNodeName());
	}
	
}
