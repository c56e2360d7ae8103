/*
 * Builds the eis1:Tomador element with CNPJ, CPF, municipal registration and name. It adds the
 * element to the main document and a deep copy to the extended one, followed by
 * TomadorEstrangeiro. The returned pair is the two Tomador elements rather than the input nodes.
 * eis1:Tomador is the parent name that TcContato and TcEndereco accept, and TcEndereco inserts its
 * Endereco before the InscricaoMunicipal created here.
 */
package com.evbenix.nfse.osasco.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosTomador implements DependentType {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Node[] genNodes(Node node, Node nodeEx, Document document, Document documentEx, String... values) {
		Element elTomador = document.createElement("eis1:Tomador");
		
			// All four children are always created, in this order, and are left empty when their
			// value is blank. CNPJ comes from index 1 and CPF from index 0.
			Element elCnpj = document.createElement("eis2:CNPJ");
			elTomador.appendChild(elCnpj);
			if(values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
				elCnpj.setTextContent(values[1]);
			}

			Element elCpf = document.createElement("eis2:CPF");
			elTomador.appendChild(elCpf);
			if(values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
				elCpf.setTextContent(values[0]);
			}

			Element elInscricaoMunicipal = document.createElement("eis2:InscricaoMunicipal");
			elTomador.appendChild(elInscricaoMunicipal);
			if(values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty()) {
				elInscricaoMunicipal.setTextContent(values[2]);
			}
			
			Element elNome = document.createElement("eis2:Nome");
			elTomador.appendChild(elNome);
			if(values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()) {
				elNome.setTextContent(values[3]);
			}

		//Endereço é adicionado não TcEndereco.

		node.appendChild(elTomador);
		// The import happens after the children are filled, so the extended copy carries the same
		// text.
		Node elTomadorExtendend = documentEx.importNode(elTomador, true);
		nodeEx.appendChild(elTomadorExtendend);

		Element elTomadorEstrangeiro = document.createElement("eis1:TomadorEstrangeiro");
		// Defaults to false; only "1" at index 8 makes it true.
		elTomadorEstrangeiro.setTextContent("false");
		if(values != null && values.length > 8 && values[8] != null && !values[8].trim().isEmpty()) {
			elTomadorEstrangeiro.setTextContent(values[8].trim().equals("1") ? "true" : "false");
		}
		node.appendChild(elTomadorEstrangeiro);
		Node elTomadorEstrangeiroExtendend = documentEx.importNode(elTomadorEstrangeiro, true);
		nodeEx.appendChild(elTomadorEstrangeiroExtendend);

		if(values != null && values.length > 9 && values[9] != null && !values[9].trim().isEmpty()) {
			// This element exists only in the extended document, and only when index 9 is
			// non-blank.
			Element elTomadorNaoIdentificado = documentEx.createElement("eis1:TomadorNaoIdentificado");
			elTomadorNaoIdentificado.setTextContent(values[9]);
			nodeEx.appendChild(elTomadorNaoIdentificado);
		}




		return new Node[] {elTomador, elTomadorExtendend};
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isChildOf(Node node) {
		return "eis:NotaFiscal".equals(node.getNodeName());
	}

}
