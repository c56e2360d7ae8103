/*
 * Adds the service location fields under DadosNotaFiscal, each as its own element in both the main
 * and extended trees. A field that is missing, null or whitespace only produces no element, so the
 * output holds only the parts that were given. Elements are appended in a fixed order, UF, city,
 * street, number, complement, district and CEP, which differs from the record's field order.
 */
package com.evbenix.nfse.cecam.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcLocalPrestacao implements DependentType {

	/** {@inheritDoc} */
	@Override
	public boolean isChildOf(Node parent) {
		return parent.getNodeName().equals("DadosNotaFiscal"); //$NON-NLS-1$
	}

	/** {@inheritDoc} */
	@Override
	public Node[] genNodes(Node parent, Node extParent, Document doc, Document extDoc, String... values) {
		// Field indexes are 5 UF, 4 city, 0 street address, 1 number, 2 complement, 3 district and
		// 6 CEP. Values are stored untrimmed even though the blank check trims.
		Element uf = doc.createElement("UFLocalPrestacao"); //$NON-NLS-1$
		if ((values != null) && (values.length > 5) && (values[5] != null) && (!values[5].trim().isEmpty())) {
			uf.setTextContent(values[5]);
			parent.appendChild(uf);
			// Each element is built in doc and deep-imported into extDoc, so the two trees hold
			// separate copies with the same text.
			extParent.appendChild(extDoc.importNode(uf, true));
		}

		Element cidade = doc.createElement("CidadeLocalPrestacao");
		if ((values != null) && (values.length > 4) && (values[4] != null) && (!values[4].trim().isEmpty())) {
			cidade.setTextContent(values[4]);
			parent.appendChild(cidade);
			extParent.appendChild(extDoc.importNode(cidade, true));
		}

		Element enderecoLocalPrestacao = doc.createElement("EnderecoLocalPrestacao");
		if ((values != null) && (values.length > 0) && (values[0] != null) && (!values[0].trim().isEmpty())) {
			enderecoLocalPrestacao.setTextContent(values[0]);
			parent.appendChild(enderecoLocalPrestacao);
			extParent.appendChild(extDoc.importNode(enderecoLocalPrestacao, true));
		}

		Element numeroLocalPrestacao = doc.createElement("NumeroLocalPrestacao");
		if ((values != null) && (values.length > 1) && (values[1] != null) && (!values[1].trim().isEmpty())) {
			numeroLocalPrestacao.setTextContent(values[1]);
			parent.appendChild(numeroLocalPrestacao);
			extParent.appendChild(extDoc.importNode(numeroLocalPrestacao, true));
		}

		Element complementoLocalPrestacao = doc.createElement("ComplementoLocalPrestacao");
		if ((values != null) && (values.length > 2) && (values[2] != null) && (!values[2].trim().isEmpty())) {
			complementoLocalPrestacao.setTextContent(values[2]);
			parent.appendChild(complementoLocalPrestacao);
			extParent.appendChild(extDoc.importNode(complementoLocalPrestacao, true));
		}

		Element bairroLocalPrestacao = doc.createElement("BairroLocalPrestacao");
		if ((values != null) && (values.length > 3) && (values[3] != null) && (!values[3].trim().isEmpty())) {
			bairroLocalPrestacao.setTextContent(values[3]);
			parent.appendChild(bairroLocalPrestacao);
			extParent.appendChild(extDoc.importNode(bairroLocalPrestacao, true));
		}
		
		Element cepLocalPrestacao = doc.createElement("CEPLocalPrestacao");
		if ((values != null) && (values.length > 6) && (values[6] != null) && (!values[6].trim().isEmpty())) {
			
			cepLocalPrestacao.setTextContent(values[6]);
			parent.appendChild(cepLocalPrestacao);
			extParent.appendChild(extDoc.importNode(cepLocalPrestacao, true));
		}
		

		// Returns the parents themselves, now holding the new children, rather than the created
		// elements.
		return new Node[] { parent, extParent };
	}

}
