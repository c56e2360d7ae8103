package com.evbenix.nfse.governa.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.XMLUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcNaturezaOperacao implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document d, Document ed,
			String... value) {

		// The mapped code overwrites position 0 in the caller's array before it is written.
		value[0] = validarFormaRecolhimento(value[0]);

		XMLUtil.validateAndSetElementValue(d.createElement("tsFrmRec"),
				0, parent, extendedParent, false, true, value);

		return new Node[] { parent, extendedParent };
	}

	/**
	 * Maps an incoming code to a two-digit one. Null or any unlisted input yields "00", the same
	 * as "1". Example: "61" gives "01" and "2" gives "06". Input is not trimmed, so " 2" gives
	 * "00".
	 */
	private String validarFormaRecolhimento(final String forma) {

		if (forma == null) {
			return "00";
		}
		/*
		 * ID: 1 Define: extension abrangencia=MU Mn.: Operacao tributavel dentro do
		 * municipio e aliquota informada na opcao Valor X. Mx: 1
		 */
		if ("1".equals(forma)) {
			return "00";
		}
		/*
		 * ID: 61 Define: extension abrangencia=MU Mn.: Operacao tributavel dentro do
		 * municipio e isenta na opcao Tributacao. Mx: 61
		 */
		if ("61".equals(forma)) {
			return "01";
		}

		/*
		 * ID: 59 Define: extension abrangencia=FO Mn.: Prestado para o exterior. Mx: 59
		 */
		if ("59".equals(forma)) {
			return "03";
		}

		/*
		 * ID: 121 Define: extension abrangencia=FO Mn.: Operacao tributavel dentro do
		 * municipio, aliquota zero na opcao Tributacao. Mx: 121
		 */
		if ("121".equals(forma)) {
			return "04";
		}
		/*
		 * ID: 4 Define: extension abrangencia=EE Mn.: Operacao tributavel dentro do
		 * municipio, aliquota zero na opcao Tributacao. Mx: 4
		 */
		if ("4".equals(forma)) {
			return "05";
		}
		/*
		 * ID: 2 Define: extension abrangencia=FO Mn.: Exportacao de Servicos Mx: 2
		 */
		if ("2".equals(forma)) {
			return "06";
		}
		return "00";
	}

	@Override
	public boolean isChildOf(Node node) {
		return "TcInfRps".equals(node.getNodeName());
	}

}
