/*
 * Lets the inherited builder generate nodes from four field names. It then regroups the
 * identification children under a new element and adds an email on the imported side only.
 */
package com.evbenix.nfse.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import unnamed.StringDecoder;

public class TcDadosTomador extends ArrayAbstractTypeImpl {

	public TcDadosTomador() {
		super(StringDecoder.decode(""), StringDecoder.decode(""), new String[] { StringDecoder.decode(""),
				StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), });
	}

	@Override
	public Node[] genNodes(Document compDoc, Document impDoc, String... dados) {
		Node[] nds = super.genNodes(compDoc, impDoc, dados);

		Element identificacaoTomador = (Element) nds[0];

		// The first lookup is retried under a second name, so a match under either name is treated
		// as cnpj; only the first match of each lookup is used.
		Node cnpj = identificacaoTomador.getElementsByTagName(StringDecoder.decode("")).item(0);

		if (cnpj == null) {
			cnpj = identificacaoTomador.getElementsByTagName(StringDecoder.decode("")).item(0);
		}

		Node cpf = identificacaoTomador.getElementsByTagName(StringDecoder.decode("")).item(0);

		if (cnpj != null || cpf != null) {
			Node idT = identificacaoTomador.getOwnerDocument().createElement(StringDecoder.decode(""));
			// Inserted as the first child so that the grouped identification comes before the
			// other generated fields.
			identificacaoTomador.insertBefore(idT, identificacaoTomador.getFirstChild());

			if (cnpj != null) {
				cnpj.getParentNode().removeChild(cnpj);

				// cnpj gets one more wrapper of its own, while cpf goes directly into idT.
				Element cnpjNo = identificacaoTomador.getOwnerDocument().createElement(StringDecoder.decode(""));
				cnpjNo.appendChild(cnpj);

				idT.appendChild(cnpjNo);
			}

			if (cpf != null) {
				cpf.getParentNode().removeChild(cpf);

				idT.appendChild(cpf);
			}

			// Re-imported after the move so that nds[1] reflects the new grouping. When neither
			// node exists, nds[1] stays as the inherited builder returned it.
			nds[1] = impDoc.importNode(identificacaoTomador, true);
		}

		// Added after the import, so the email appears only in impDoc and never in nds[0]. It
		// needs at least nine values, since the text comes from dados[8].
		if (dados != null && dados.length > 8 && dados[8] != null && !dados[8].trim().isEmpty()) {
			Element email = impDoc.createElement(StringDecoder.decode(""));
			email.setTextContent(dados[8]);

			Element tomador = (Element) nds[1];

			tomador.appendChild(email);
		}

		return nds;
	}

	@Override
	public boolean isChildOf(Node noInicial) {
		return StringDecoder.decode("").equals(noInicial.getNodeName());
	}

}
