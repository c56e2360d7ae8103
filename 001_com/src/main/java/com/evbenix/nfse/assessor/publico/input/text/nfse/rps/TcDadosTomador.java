/*
 * Maps the service taker's fields onto a NOTA node through helpers from
 * AbstractAssessorPublicoType. The foreign-taker flag (values[8]) is read first, because it
 * decides both the CPFCNPJ value and DENTROPAIS. CPFCNPJ, NOMERAZAO, NOMEFANTASIA and DENTROPAIS
 * go to the main document and the extended tree. The flag, TomadorNaoIdentificado and the foreign
 * document number go only to the extended tree.
 */
package com.evbenix.nfse.assessor.publico.input.text.nfse.rps;

import com.evbenix.commons.exceptions.CNPJInvalidoException;
import com.evbenix.commons.exceptions.CPFInvalidoException;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.commons.formatter.CPFFormatter;
import com.evbenix.nfse.assessor.publico.input.text.types.intf.AbstractAssessorPublicoType;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosTomador extends AbstractAssessorPublicoType {

	private static final Logger LOGGER = Logger.getLogger(TcDadosTomador.class);

	private static final String PARENT = "NOTA";
	/**
	 * Fixed placeholder written as CPFCNPJ whenever the taker is flagged as foreign.
	 */
	private static final String CNPJ_EXTRANGEIRO_DUMMY = "00000000000000";

	public TcDadosTomador() {
	}

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document,
			Document extendedDocument, String... values) {

		String one = "1";
		String yes = "S";
		String nop = "N";
		boolean isTomadorEstrangeiro = false;

		Element elTomadorEstrangeiro = this.createElement("TomadorEstrangeiro", extendedDocument, values, 8);

		if (elTomadorEstrangeiro != null) {
			this.addElementToParent(elTomadorEstrangeiro, null, extendedParent, null);
			// A blank flag text defaults to "1", which counts as foreign. Only "1" or "S", in any
			// letter case, set isTomadorEstrangeiro. Any other text leaves it false.
			String tomadorEstrangeiro = (String) StringUtils.defaultIfBlank(elTomadorEstrangeiro.getTextContent(), "1");
			isTomadorEstrangeiro = one.equalsIgnoreCase(tomadorEstrangeiro)
					|| yes.equalsIgnoreCase(tomadorEstrangeiro);
		}

		Element elCpfCnpj = this.createElement("CPFCNPJ", document, null, -1, true);
		
		if(elCpfCnpj != null){
			// values[0] is taken as the CPF and values[1] as the CNPJ. getCorrectIdenty picks one
			// of them, or the placeholder.
			elCpfCnpj.setTextContent(this.getCorrectIdenty(isTomadorEstrangeiro, this.getValue(values, 0), this.getValue(values, 1)));
			this.addElementToParent(elCpfCnpj, parent, extendedParent, extendedDocument);
		}
		
		Element elRazaoSocial = this.createElement("NOMERAZAO", document, values, 3);
		if(elRazaoSocial != null) this.addElementToParent(elRazaoSocial, parent, extendedParent, extendedDocument);
		
		Element elNomeFantasia = createElement("NOMEFANTASIA", document, values, 4);
		if (elNomeFantasia != null)	this.addElementToParent(elNomeFantasia, parent, extendedParent, extendedDocument);
		
		Element elDentroPais = this.createElement("DENTROPAIS", document, null, -1, true);
		if(elDentroPais != null)  {
			// DENTROPAIS is the inverse of the foreign flag: "N" for a foreign taker, "S"
			// otherwise.
			elDentroPais.setTextContent(isTomadorEstrangeiro ? nop : yes);
			this.addElementToParent(elDentroPais, parent, extendedParent, extendedDocument);
		}
		
		Element elTomadorNaoIdentificado = this.createElement("TomadorNaoIdentificado", extendedDocument, values, 9);
		if (elTomadorNaoIdentificado != null) this.addElementToParent(elTomadorNaoIdentificado, null, extendedParent, null);
		
		Element elDocumentoTomadorEstrangeiro = this.createElement("DocumentoTomadorEstrangeiro", extendedDocument, values, 2);
		if (elDocumentoTomadorEstrangeiro != null) this.addElementToParent(elDocumentoTomadorEstrangeiro, null, extendedParent, null);
		
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return PARENT.equals(node.getNodeName());
	}

	/**
	 * A foreign taker always gets the placeholder. Otherwise a non-blank CPF wins over the CNPJ.
	 * The chosen number is parsed and reformatted, and an invalid number is logged and becomes an
	 * empty string, so a CPF that fails is not retried as a CNPJ.
	 */
	private String getCorrectIdenty(boolean isTomadorEstrangeiro, String cpf, String cnpj) {

		String identy;

		if (isTomadorEstrangeiro)
			identy = CNPJ_EXTRANGEIRO_DUMMY;
		else {
			if (StringUtils.isBlank(cpf)) {
				try {
					identy = CNPJFormatter.formatCNPJ(CNPJFormatter.parse(cnpj));
				} catch (CNPJInvalidoException e) {
					LOGGER.error(e);
					identy = "";
				}
			} else {
				try {
					identy = CPFFormatter.formatCPF(CPFFormatter.parse(cpf));
				} catch (CPFInvalidoException e) {
					LOGGER.error(e);
					identy = "";
				}
			}
		}
		return identy;
	}

}
