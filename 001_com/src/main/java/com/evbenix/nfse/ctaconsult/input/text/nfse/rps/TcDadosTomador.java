/*
 * Builds the tomador element with its identified flag, person type, CPF, CNPJ, municipal
 * registration, company name, foreign flag and an empty endereco. The flags come from values[9]
 * and values[8]. The element is appended to the parent and then deep-copied into the extended
 * parent.
 */
package com.evbenix.nfse.ctaconsult.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.XMLUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosTomador implements DependentType {

	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String ...values) {
		
		Element elTomador = document.createElement("p:tomador");
		// This is the same array as values, not a copy, so the flag conversions below overwrite
		// the caller's entries 9 and 8.
		String[] internalValues = values;
		
		//IDENTIFICADO?
		internalValues[9]  = transformaBoolean(internalValues[9]);
		// Unlike the other records, these calls pass no extended element; the extended tree gets
		// the finished tomador through the import at the end.
		XMLUtil.validateAndSetElementValue(document.createElement("p:tomadorIdentificado"), 9, elTomador, false, true, internalValues);
		
		//TIPO PESSOA
		XMLUtil.validateAndSetElementValueDefault(document.createElement("p:tipoPessoa"), 0, elTomador, null, "1", internalValues); //FISICA
		XMLUtil.validateAndSetElementValueDefault(document.createElement("p:tipoPessoa"), 1, elTomador, null, "2", internalValues); //JURIDICA
		//CPF
		XMLUtil.validateAndSetElementValue(document.createElement("p:cpf"), 0, elTomador, false, false, values);
		//CNPJ
		XMLUtil.validateAndSetElementValue(document.createElement("p:cnpj"), 1, elTomador, false, false, values);
		//INSC MUN
		XMLUtil.validateAndSetElementValue(document.createElement("p:inscricaoMunicipal"), 2, elTomador, false, false, values);
		//RAZAO SOCIAL
		XMLUtil.validateAndSetElementValue(document.createElement("p:razaoSocial"), 3, elTomador, false, false, values);
		//EXTERIOR?
		internalValues[8] = transformaBoolean(internalValues[8]);
		// Index 8 is converted in place before use, just like index 9.
		XMLUtil.validateAndSetElementValue(document.createElement("p:exterior"), 8, elTomador, false, false, internalValues);
		
		//Endereco
		Element elEndereco = document.createElement("p:endereco");
		// endereco is left empty here.
		elTomador.appendChild(elEndereco);
		
		parent.appendChild(elTomador);
		// The deep copy is taken after every child is added, so later changes to elTomador do not
		// show up in the extended tree.
		extendedParent.appendChild(extendedDocument.importNode(elTomador, true));
		
		return new Node [] {parent,extendedParent};
	}

	/**
	 * Only the exact strings "1" and "S" become "1". Everything else, including null, "s", "N" and
	 * "11", becomes "2", because matches must cover the whole string.
	 */
	private String transformaBoolean(String value) {
		String identificado = "2";
		
		if((value != null) && value.matches("[1S]")){
    		identificado  = "1";
    	}
		return identificado;
	}

	public boolean isChildOf(Node node) {
		return "nfseLote".equals(node.getNodeName());
	}

}
