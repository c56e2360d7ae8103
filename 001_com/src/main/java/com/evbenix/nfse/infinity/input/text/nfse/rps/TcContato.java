package com.evbenix.nfse.infinity.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Este factory trata as informações relativas ao contato do tomador de Infinity
 * Abaixo o layout fornecido pela prefeitura
 *
 * Registro 21200
 * Campo			Descricao							Formato 		Tamanho
 * ------------------------------------------------------------------------------
 * TELEFONE	 		Telefone do Tomador de serviço   	Caracter		15
 * Email  			Email para contato					Caracter		60
 * DDD_TELEFONE		DDD do telefone						Numerico		2
 *
 *
 */
public class TcContato implements DependentType {

	/*
	 * Gera o elemento com os dados de contato do tomador do serviço
	 */
	@Override
	public Node[] genNodes(Node parent, Node noFilho, Document document, Document extendedDocument, String... values) {

		// The input order is Telefone, Email, DDD, but the output order is Email, DddTelefone,
		// Telefone. Keep this order because it fixes the element sequence. Null or empty fields
		// are omitted, and Contato is appended even when it ends up empty.
		Element elContato = document.createElement("Contato");

		// EMAIL
		if (values != null && values.length > 1 && values[1] != null && !values[1].isEmpty()) {

			Element elEmail = document.createElement("Email");
			elEmail.setTextContent(values[1]);
			elContato.appendChild(elEmail);
		}

		// DDD TELEFONE
		if (values != null && values.length > 2 && values[2] != null && !values[2].isEmpty()) {

			Element elDddTelefone = document.createElement("DddTelefone");
			elDddTelefone.setTextContent(values[2]);
			elContato.appendChild(elDddTelefone);
		}

		// TELEFONE
		if (values != null && values.length > 0 && values[0] != null && !values[0].isEmpty()) {

			Element elTelefone = document.createElement("Telefone");
			elTelefone.setTextContent(values[0]);
			elContato.appendChild(elTelefone);
		}

		// The import must come after all children are added, otherwise the extended copy misses
		// them.
		Node elEnderecoEx = extendedDocument.importNode(elContato, true);

		parent.appendChild(elContato);
		noFilho.appendChild(elEnderecoEx);

		return new Node[] { elContato, elEnderecoEx };
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.evbenix.sped.input.text.types.intf.DependentType#isChildOf(org.w3c.dom
	 * .Node)
	 */
	@Override
	public boolean isChildOf(Node parent) {
		// Attaches only under a Tomador element.
		return "Tomador".equals(parent.getNodeName());
	}
}
