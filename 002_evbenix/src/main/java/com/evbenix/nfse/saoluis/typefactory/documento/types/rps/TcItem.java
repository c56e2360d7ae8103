/*
 * Builds one Item for the Itens list from values by position: description, quantity, unit price,
 * total and a taxable flag. The main-document Item is filled completely and appended at the end. A
 * separate Item is created in the extended document and receives an imported copy of each child as
 * it is finished. Numbers are parsed as doubles and printed with a dot as decimal separator.
 */
package com.evbenix.nfse.saoluis.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcItem implements DependentType {

	//TODO Formatar os valores aqui, para nao ter de fazer mais nenhum tratamneto
	private static NumberFormat NUMBER_FORMAT = new DecimalFormat("##0.00");
	/**
	 * Four decimals are used for quantity and unit price, two for the total. Neither pattern
	 * groups digits, so 1234.5 prints as 1234.5000 here and as 1234.50 with the two-decimal
	 * format.
	 */
	private static NumberFormat NUMBER_FORMAT_4D = new DecimalFormat("##0.0000");
	
	static {
        // getDecimalFormatSymbols returns a copy, so the edited symbols must be set back; this
        // forces '.' even where the default locale uses ','.
        final DecimalFormatSymbols dfs = ((DecimalFormat) NUMBER_FORMAT).getDecimalFormatSymbols();
        dfs.setDecimalSeparator('.');
        ((DecimalFormat) NUMBER_FORMAT).setDecimalFormatSymbols(dfs);
        
        final DecimalFormatSymbols dfs2 = ((DecimalFormat) NUMBER_FORMAT_4D).getDecimalFormatSymbols();
        dfs2.setDecimalSeparator('.');
        ((DecimalFormat) NUMBER_FORMAT_4D).setDecimalFormatSymbols(dfs2);
   }
	
	
	@Override
	public boolean isChildOf(final Node node) {
		return "Itens".equals(node.getNodeName());
	}

	@Override
	public Node[] genNodes(final Node parent, final Node extendedParent, final Document document, final Document extendedDocument, final String... values) {
		Element item = document.createElement("Item");
		Element extendedItem = extendedDocument.createElement("Item");
		
		/*DiscriminacaoServico*/
		Element discriminacaoServico = document.createElement("DiscriminacaoServico");
		// values[0] is read without a length check, so values must hold at least one entry.
		if(values[0] != null && !values[0].equals("")) 
			discriminacaoServico.setTextContent(values[0]);
		item.appendChild(discriminacaoServico);
		extendedItem.appendChild(extendedDocument.importNode(discriminacaoServico, true));
		/*Quantidade*/
		Element quantidade = document.createElement("Quantidade");
		if(values.length > 1 && values[1] != null && !values[1].equals("")){
			// Double.valueOf throws NumberFormatException on non-numeric text and nothing here
			// catches it; "3" becomes "3.0000".
			quantidade.setTextContent(NUMBER_FORMAT_4D.format(Double.valueOf(values[1])));
		}
		item.appendChild(quantidade);
		extendedItem.appendChild(extendedDocument.importNode(quantidade, true));
		
		/*ValorUnitario*/
		Element valorUnitario = document.createElement("ValorUnitario");
		if(values.length > 2 && values[2] != null && !values[2].equals(""))
			valorUnitario.setTextContent(NUMBER_FORMAT_4D.format(Double.valueOf(values[2])));
		item.appendChild(valorUnitario);
		extendedItem.appendChild(extendedDocument.importNode(valorUnitario, true));
		
		/*ValorTotal*/
		Element valorTotal = document.createElement("ValorTotal");
		if(values.length > 3 && values[3] != null && !values[3].equals(""))
			valorTotal.setTextContent(NUMBER_FORMAT.format(Double.valueOf(values[3])));
		item.appendChild(valorTotal);
		extendedItem.appendChild(extendedDocument.importNode(valorTotal, true));
		
		/*Tributavel*/
		Element tributavel = document.createElement("Tributavel");
		// Tributavel defaults to S unless values[4] is non-empty.
		tributavel.setTextContent("S");
		if(values.length > 4 && values[4] != null && !values[4].equals(""))
			tributavel.setTextContent(values[4]);
		item.appendChild(tributavel);
		extendedItem.appendChild(extendedDocument.importNode(tributavel, true));
		parent.appendChild(item);
		extendedParent.appendChild(extendedItem);
		return new Node[]{parent, extendedParent};
	}
}
