package com.evbenix.nfse.infinity.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Este factory trata as informações relativas ao endereço do tomador de
 * Infinity
 * Abaixo o layout fornecido pela prefeitura
 *
 * Registro 21200
 * Campo			Descrição							Formato 		Tamanho
 * ------------------------------------------------------------------------------
 * LOGRADOURO  		Endereço  							Caracter		60
 * NUMERO_ENDERECO	Número do endereço  				Caracter		30
 * COMPLEMENTO		Complemento do endereço				Caracter		40
 * BAIRRO			Bairro do Intermediario				Caracter		50
 * CEP				CEP do endereço		    			Caracter		08
 * UF				Unidade Federativa					Caracter		2
 * CODIGOCIDADE		Código da cidade (IBGE)				Numérico		7
 * TIPO_ENDERECO 	Tipo de endereço Tissnet			Caracter		2
 *
 *
 */
public class TcEndereco implements DependentType {

	/*
	 * Gera o elemento com os dados do endereço do tomador do serviço
	 */
	@Override
	public Node[] genNodes(Node parent, Node noFilho, Document document, Document extendedDocument, String... values) {

		// Index mapping: 0 Logradouro, 1 Numero, 2 Complemento, 3 Bairro, 4 CodigoIbgeCidade, 5
		// Uf, 6 Cep, 7 TipoLogradouro. Output order is Uf, CodigoIbgeCidade, Cep, Bairro,
		// TipoLogradouro, Logradouro, Numero, Complemento. Null or empty fields are omitted.
		Element elEndereco = document.createElement("Endereco");

		// UF
		if (values != null && values.length > 5 && values[5] != null && !values[5].isEmpty()) {
			Element elUf = document.createElement("Uf");
			elUf.setTextContent(values[5]);
			elEndereco.appendChild(elUf);
		}

		// CODIGO IBGE DA CIDADE
		if (values != null && values.length > 4 && values[4] != null && !values[4].isEmpty()) {
			Element elCodigoIbgeCidade = document.createElement("CodigoIbgeCidade");
			elCodigoIbgeCidade.setTextContent(values[4]);
			elEndereco.appendChild(elCodigoIbgeCidade);
		}

		// CEP
		if (values != null && values.length > 6 && values[6] != null && !values[6].isEmpty()) {
			Element elCep = document.createElement("Cep");
			elCep.setTextContent(values[6]);
			elEndereco.appendChild(elCep);
		}

		// BAIRRO
		if (values != null && values.length > 3 && values[3] != null && !values[3].isEmpty()) {
			Element elBairro = document.createElement("Bairro");
			elBairro.setTextContent(values[3]);
			elEndereco.appendChild(elBairro);
		}

		// TIPO LOGRADOURO
		if (values != null && values.length > 7 && values[7] != null && !values[7].isEmpty()) {
			Element elTipoLogradouro = document.createElement("TipoLogradouro");
			elTipoLogradouro.setTextContent(values[7]);
			elEndereco.appendChild(elTipoLogradouro);
		}

		// LOGRADOURO
		if (values != null && values.length > 0 && values[0] != null && !values[0].isEmpty()) {
			Element elLogradouro = document.createElement("Logradouro");
			elLogradouro.setTextContent(values[0]);
			elEndereco.appendChild(elLogradouro);
		}

		// NUMERO DO ENDERECO
		Element elNumero = document.createElement("Numero");
		// Numero is always emitted and defaults to "0" when field 1 is missing or empty. Setting
		// the text after appending still works because it is the same node.
		elNumero.setTextContent("0");
		elEndereco.appendChild(elNumero);
		if (values != null && values.length > 1 && values[1] != null && !values[1].isEmpty()) {
			elNumero.setTextContent(values[1]);
		}

		// COMPLEMENTO
		if (values != null && values.length > 2 && values[2] != null && !values[2].isEmpty()) {
			Element elComplemento = document.createElement("Complemento");
			elComplemento.setTextContent(values[2]);
			elEndereco.appendChild(elComplemento);
		}

		// The import must come after all children are added, so the extended copy is complete.
		Node elEnderecoEx = extendedDocument.importNode(elEndereco, true);

		parent.appendChild(elEndereco);
		noFilho.appendChild(elEnderecoEx);

		return new Node[] { elEndereco, elEnderecoEx };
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
