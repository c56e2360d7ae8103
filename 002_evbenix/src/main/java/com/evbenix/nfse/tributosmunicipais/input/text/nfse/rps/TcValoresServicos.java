/*
 * Fills the tax values and rates of an RPS note in place rather than returning new nodes. It
 * appends Aliquotas and Valores containers directly under the given nfseDoc node, and adds only
 * the entries whose positional value is non-empty. When the ISS-retained flag at index 7 is "1",
 * the existing Recolhimento element is rewritten to "2" in both the main and extension node trees.
 * isChildOf ties it to a Nota parent.
 */
package com.evbenix.nfse.tributosmunicipais.input.text.nfse.rps;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.input.text.types.intf.DependentType;

import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValoresServicos implements DependentType {

	@Override
	public Node[] genNodes(Node nfseDoc, Node extNFSeDoc, Document rpsDoc, Document extRPSDoc, String... values) {
		String issRetido = XMLUtils.getValueOfPositionOnArray(values,7);

		// Only the exact string "1" triggers the change, and it expects a Recolhimento element to
		// already exist under both nodes.
		if("1".equals(issRetido)){
			((Element)nfseDoc).getElementsByTagName("Recolhimento").item(0).setTextContent("2");
			((Element)extNFSeDoc).getElementsByTagName("Recolhimento").item(0).setTextContent("2");
		}
		
		Element elAliquotas = rpsDoc.createElement("Aliquotas");
		Element elValores = rpsDoc.createElement("Valores");

		// Both containers are appended even when every value is empty, so an empty Aliquotas or
		// Valores element can appear. Only nfseDoc receives them; the extension node gets none of
		// these values.
		nfseDoc.appendChild(elAliquotas);
		nfseDoc.appendChild(elValores);

		String valorPis = XMLUtils.getValueOfPositionOnArray(values,2);
		// Amounts at indices 2 to 6 (PIS, COFINS, INSS, IR, CSLL) are copied verbatim.
		// StringUtils.isEmpty skips null and "" but not blank strings.
		if(!StringUtils.isEmpty(valorPis)){
			Element elValorPis = rpsDoc.createElement("ValorPis");
			elValorPis.setTextContent(valorPis);
			elValores.appendChild(elValorPis);
		}

		String valorCofins = XMLUtils.getValueOfPositionOnArray(values,3);
		if(!StringUtils.isEmpty(valorCofins)){
			Element elValorCofins = rpsDoc.createElement("ValorCofins");
			elValorCofins.setTextContent(valorCofins);
			elValores.appendChild(elValorCofins);
		}

		String valorInss = XMLUtils.getValueOfPositionOnArray(values,4);
		if(!StringUtils.isEmpty(valorInss)){
			Element elValorInss = rpsDoc.createElement("ValorInss");
			elValorInss.setTextContent(valorInss);
			elValores.appendChild(elValorInss);
		}

		String valorIr = XMLUtils.getValueOfPositionOnArray(values,5);
		if(!StringUtils.isEmpty(valorIr)){
			Element elValorIr = rpsDoc.createElement("ValorIr");
			elValorIr.setTextContent(valorIr);
			elValores.appendChild(elValorIr);
		}

		String valorCsll = XMLUtils.getValueOfPositionOnArray(values,6);
		if(!StringUtils.isEmpty(valorCsll)){
			Element elValorCsll = rpsDoc.createElement("ValorCsll");
			elValorCsll.setTextContent(valorCsll);
			elValores.appendChild(elValorCsll);

		}

		String aliquotaIss = XMLUtils.getValueOfPositionOnArray(values,12);
		if(!StringUtils.isEmpty(aliquotaIss)){
			Element elValorIss = rpsDoc.createElement("AliquotaIss");
			// The ISS rate arrives as a fraction and is written as a percentage truncated to two
			// decimals. For example, "0.02567" times 100 is 2.56700, which is cut down to 2.56,
			// and "0.05" gives 5.00.
			BigDecimal vpISS = new BigDecimal(String.valueOf(aliquotaIss));
			vpISS = vpISS.multiply(new BigDecimal(100));
			vpISS = vpISS.setScale(2, BigDecimal.ROUND_DOWN);
			elValorIss.setTextContent(String.valueOf(vpISS));
			elAliquotas.appendChild(elValorIss);
		}

		// The other rates at indices 16 to 20 are copied as given, without the percentage
		// conversion applied to ISS.
		String aliquotaPis = XMLUtils.getValueOfPositionOnArray(values,16);
		if(!StringUtils.isEmpty(aliquotaPis)){
			Element elAliquotaPis = rpsDoc.createElement("AliquotaPis");
			elAliquotaPis.setTextContent(aliquotaPis);
			elAliquotas.appendChild(elAliquotaPis);
		}

		String aliquotaCofins = XMLUtils.getValueOfPositionOnArray(values,17);
		if(!StringUtils.isEmpty(aliquotaCofins)){
			Element elAliquotaCofins = rpsDoc.createElement("AliquotaCofins");
			elAliquotaCofins.setTextContent(aliquotaCofins);
			elAliquotas.appendChild(elAliquotaCofins);
		}

		String aliquotaInss = XMLUtils.getValueOfPositionOnArray(values,18);
		if(!StringUtils.isEmpty(aliquotaInss)){
			Element elAliquotaInss = rpsDoc.createElement("AliquotaInss");
			elAliquotaInss.setTextContent(aliquotaInss);
			elAliquotas.appendChild(elAliquotaInss);
		}

		String aliquotaIr = XMLUtils.getValueOfPositionOnArray(values,19);
		if(!StringUtils.isEmpty(aliquotaIr)){
			Element elAliquotaIr = rpsDoc.createElement("AliquotaIr");
			elAliquotaIr.setTextContent(aliquotaIr);
			elAliquotas.appendChild(elAliquotaIr);
		}

		String aliquotaCsll = XMLUtils.getValueOfPositionOnArray(values,20);
		if(!StringUtils.isEmpty(aliquotaCsll)){
			Element elAliquotaCsll = rpsDoc.createElement("AliquotaCsll");
			elAliquotaCsll.setTextContent(aliquotaCsll);
			elAliquotas.appendChild(elAliquotaCsll);
		}

		// Both slots are null because the nodes were already attached to the given parents above.
		return new Node[]{null, null};
	}

	@Override
	public boolean isChildOf(Node parent) {
		return "Nota".equals(parent.getNodeName());
	}
}
