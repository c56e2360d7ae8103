/*
 * Writes an Emissao element under DadosNotaFiscal. The extended document gets the date from the
 * first field, rewritten as YYYY-MM-DD, while the main document gets a fixed value.
 */
package com.evbenix.nfse.cecam.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcEmissao implements DependentType {

	private static final Logger LOGGER = Logger.getLogger(TcEmissao.class); 
	
	/** {@inheritDoc} */
	@Override
	public boolean isChildOf(Node parent) {
		return parent.getNodeName().equals("DadosNotaFiscal"); //$NON-NLS-1$
	}

	/** {@inheritDoc} */
	@Override
	public Node[] genNodes(Node parent, Node extParent, Document doc, Document extDoc, String... values) {
		
		Element emissaoFixed = doc.createElement("Emissao");
		Element emissao = doc.createElement("Emissao");
		
		String data = "";
		
		// Without a non-empty first field, both Emissao elements are still appended, with no text.
		if ((values != null) && (values.length > 0) && (values[0] != null) && (!values[0].isEmpty())) {
			
			data = values[0];
			
			try {
				// Reads characters 0-3, 5-6 and 8-9, so YYYY/MM/DD hh:mm becomes YYYY-MM-DD
				// whatever the separators are. Input shorter than 10 characters ends as an empty
				// string.
				String dia = data.substring(8, 10);
				String mes = data.substring(5, 7);
				String ano = data.substring(0, 4);
				data = ano + "-" + mes + "-" + dia;
			} catch(NullPointerException npe) {
				LOGGER.error(npe.getMessage(), npe);
				data = "";
			} catch (IndexOutOfBoundsException e) {
				LOGGER.error(e.getMessage(), e);
				data = "";
			}
			
			// o documento principal recebe uma data fixa; o estendido, a data informada
			String dataFixed = "1900-01-01";
			emissaoFixed.setTextContent(dataFixed);
			emissao.setTextContent(data);
		}
		
		parent.appendChild(emissaoFixed);
		extParent.appendChild(extDoc.importNode(emissao, true));
		
		return new Node[]{parent, extParent};
	}
}
