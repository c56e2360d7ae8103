/*
 * Builds the Valores element from up to sixteen positional amounts and puts it as the first child
 * of a Servico node in both documents. Each non-blank value becomes one child, and blanks and
 * missing indexes are skipped. The children are emitted in a fixed order that differs from the
 * index order. The extended document receives a deep copy of the finished base element.
 */
package com.evbenix.nfse.rps.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValores implements DependentType {


	/**
	 * Every child is created in the base document, and values are copied as text without
	 * formatting or validation.
	 */
	@Override
	public Node[] genNodes(final Node parent, final Node extendedParent, final Document document, final Document extendedDocument, final String... values) {
		// Output order by index is 0 to 8, then 10, 11, 12, 13, then 9, then 15, then 14; moving a
		// block changes the element order in the XML.
		final Node valores = document.createElement("Valores");

		// The null and length test is repeated for each field, so a null or short values array
		// just yields fewer children. Valores itself is always inserted, even when it has no
		// children.
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			final Node valorServicos = document.createElement("ValorServicos");
			valorServicos.setTextContent(values[0]);

			valores.appendChild(valorServicos);
		}
		
		if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			final Node valorDeducoes = document.createElement("ValorDeducoes");
			valorDeducoes.setTextContent(values[1]);

			valores.appendChild(valorDeducoes);
		}
		
		if (values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty()) {
			final Node valorPis = document.createElement("ValorPis");
			valorPis.setTextContent(values[2]);

			valores.appendChild(valorPis);
		}
		
		if (values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()) {
			final Node valorCofins = document.createElement("ValorCofins");
			valorCofins.setTextContent(values[3]);

			valores.appendChild(valorCofins);
		}
		
		if (values != null && values.length > 4 && values[4] != null && !values[4].trim().isEmpty()) {
			final Node valorInss = document.createElement("ValorInss");
			valorInss.setTextContent(values[4]);

			valores.appendChild(valorInss);
		}
		
		if (values != null && values.length > 5 && values[5] != null && !values[5].trim().isEmpty()) {
			final Node valorIr = document.createElement("ValorIr");
			valorIr.setTextContent(values[5]);

			valores.appendChild(valorIr);
		}
		
		if (values != null && values.length > 6 && values[6] != null && !values[6].trim().isEmpty()) {
			final Node valorCsll = document.createElement("ValorCsll");
			valorCsll.setTextContent(values[6]);

			valores.appendChild(valorCsll);
		}
		
		if( values != null && values.length > 7 && values[7] != null && !values[7].trim().isEmpty() ){
			final Element elIssRetido = document.createElement( "IssRetido" );
			elIssRetido.setTextContent( values[7] );

			valores.appendChild( elIssRetido );
		}
		
		if (values != null && values.length > 8 && values[8] != null && !values[8].trim().isEmpty()) {
			final Node valorIss = document.createElement("ValorIss");
			valorIss.setTextContent(values[8]);

			valores.appendChild(valorIss);
		}
		
		//OutrasRetencoes
		if (values != null && values.length > 10 && values[10] != null && !values[10].trim().isEmpty()) {
			final Node outrasRetencoes = document.createElement("OutrasRetencoes");
			outrasRetencoes.setTextContent(values[10]);

			valores.appendChild(outrasRetencoes);
		}
		
		//BaseCalculo
		if (values != null && values.length > 11 && values[11] != null && !values[11].trim().isEmpty()) {
			final Node baseCalculo = document.createElement("BaseCalculo");
			baseCalculo.setTextContent(values[11]);

			valores.appendChild(baseCalculo);
		}
		
		//Aliquota
		if (values != null && values.length > 12 && values[12] != null && !values[12].trim().isEmpty()) {
			final Node aliquota = document.createElement("Aliquota");
			aliquota.setTextContent(values[12]);

			valores.appendChild(aliquota);
		}
		
		if (values != null && values.length > 13 && values[13] != null && !values[13].trim().isEmpty()) {
			final Node valorLiquidoNfse = document.createElement("ValorLiquidoNfse");
			valorLiquidoNfse.setTextContent(values[13]);

			valores.appendChild(valorLiquidoNfse);
		}
		
		// ValorIssRetido vem depois de ValorLiquidoNfse, embora seja o valor 9
		if (values != null && values.length > 9 && values[9] != null && !values[9].trim().isEmpty()) {
			final Node valorIssRetido = document.createElement("ValorIssRetido");
			valorIssRetido.setTextContent(values[9]);

			valores.appendChild(valorIssRetido);
		}
		
		// DescontoCondicionado comes from index 15 and is written before DescontoIncondicionado
		// from index 14, a swap like the one for ValorIssRetido.
		if (values != null && values.length > 15 && values[15] != null && !values[15].trim().isEmpty()) {
			final Node descontoCondicionado = document.createElement("DescontoCondicionado");
			descontoCondicionado.setTextContent(values[15]);

			valores.appendChild(descontoCondicionado);
		}
		
		if (values != null && values.length > 14 && values[14] != null && !values[14].trim().isEmpty()) {
			final Node descontoIncondicionado = document.createElement("DescontoIncondicionado");
			descontoIncondicionado.setTextContent(values[14]);

			valores.appendChild(descontoIncondicionado);
		}
		
		// Valores fica como primeiro filho de Servico
		parent.insertBefore(valores, parent.getFirstChild());

		// The import follows the insert, so the copy holds the same children. With an empty
		// parent, getFirstChild returns null and insertBefore appends, so Valores ends up first
		// either way, in both documents.
		final Node valoresEx = extendedDocument.importNode(valores, true);

		extendedParent.insertBefore(valoresEx, extendedParent.getFirstChild());

		return new Node[] { parent, extendedParent };
	}

	/**
	 * Accepts only a node named Servico, which TcDadosServico creates in both documents.
	 */
	@Override
	public boolean isChildOf(final Node node) {

		return "Servico".equals(node.getNodeName());
	}

}
