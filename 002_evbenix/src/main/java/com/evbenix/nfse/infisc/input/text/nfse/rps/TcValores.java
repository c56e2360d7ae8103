/*
 * Builds the NFS-e "total" block from a positional array of monetary strings, where each index
 * maps to one element and every present, non-blank value is parsed as a BigDecimal and truncated
 * to two decimals. Retention values go into a nested "Ret" element, which is removed again when
 * none were given. The children of the "ISS" element depend on the flag in values[7]. The finished
 * element goes under father, and a deep copy of it goes under extendedFather, with a nonzero
 * vRedBCCivil also setting "empreitadaGlobal" to "1" wherever it exists in father's document.
 * isChildOf accepts only an "infNFSe" parent.
 */
package com.evbenix.nfse.infisc.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.math.BigDecimal;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValores implements DependentType {

	@Override
	public Node[] genNodes(Node father, Node extendedFather, Document doc,	Document extendedDoc, String... values) {
		Element elTotal = doc.createElement("total");
		
		// vServ
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			Element elValorServico = doc.createElement("vServ");
			// ROUND_DOWN truncates rather than rounds, so "150.999" gives "150.99", and "150"
			// gives "150.00".
			elValorServico.setTextContent(String.valueOf(new BigDecimal(String.valueOf(values[0])).setScale(2, BigDecimal.ROUND_DOWN)));
			elTotal.appendChild(elValorServico);
		}
		
		// vRedBCCivil
		if (values != null && values.length > 28 && values[28] != null && !values[28].trim().isEmpty()) {
			Element elValorvRedBCCivil = doc.createElement("vRedBCCivil");
			elValorvRedBCCivil.setTextContent(String.valueOf(new BigDecimal(String.valueOf(values[28])).setScale(2, BigDecimal.ROUND_DOWN)));
			elTotal.appendChild(elValorvRedBCCivil);
			
			// The text always has scale 2 here, so this string test catches every zero input, such
			// as "0", "0.0" or "0.004".
			if (!elValorvRedBCCivil.getTextContent().equals("0.00")) {
				Node empreitadaGlobal;
				try {
					// A path starting with "//" searches the whole document that holds father, not
					// only father's subtree, and takes the first match.
					empreitadaGlobal = XPathAPI.selectSingleNode(father, "//empreitadaGlobal");
				} catch (TransformerException e) {
					// An XPath evaluation error is treated like a missing element, so the flag is
					// simply left untouched.
					empreitadaGlobal = null;
				}
				if (empreitadaGlobal != null) {
					empreitadaGlobal.setTextContent("1");
				}
			}
		}
		
		// vDesc
		if (values != null && values.length > 14 && values[14] != null && !values[14].trim().isEmpty()) {
			Element elValorvDesc = doc.createElement("vDesc");
			elValorvDesc.setTextContent(String.valueOf(new BigDecimal(String.valueOf(values[14])).setScale(2, BigDecimal.ROUND_DOWN)));
			elTotal.appendChild(elValorvDesc);
		}

		// vtNF
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			Element elValorTotal = doc.createElement("vtNF");
			elValorTotal.setTextContent(String.valueOf(new BigDecimal(String.valueOf(values[0])).setScale(2, BigDecimal.ROUND_DOWN)));
			elTotal.appendChild(elValorTotal);
		}
		
		// vtLiq
		if (values != null && values.length > 13 && values[13] != null && !values[13].trim().isEmpty()) {
			Element elValorLiquido = doc.createElement("vtLiq");
			elValorLiquido.setTextContent(String.valueOf(new BigDecimal(String.valueOf(values[13])).setScale(2, BigDecimal.ROUND_DOWN)));
			elTotal.appendChild(elValorLiquido);
		}
		
		// totalAproxTrib
		if (values != null && values.length > 25 && values[25] != null && !values[25].trim().isEmpty()) {
			Element elTotalAprox = doc.createElement("totalAproxTrib");
			elTotalAprox.setTextContent(String.valueOf(new BigDecimal(String.valueOf(values[25])).setScale(2, BigDecimal.ROUND_DOWN)));
			elTotal.appendChild(elTotalAprox);
		}
		
		// <Ret>
		Element elRet = doc.createElement("Ret");
		elTotal.appendChild(elRet);
		
		// vRetIR
		if (values != null && values.length > 5 && values[5] != null && !values[5].trim().isEmpty()) {
			Element elValorvRetIR = doc.createElement("vRetIR");
			elValorvRetIR.setTextContent(String.valueOf(new BigDecimal(String.valueOf(values[5])).setScale(2, BigDecimal.ROUND_DOWN)));
			elRet.appendChild(elValorvRetIR);
		}
		
		// vRetPISPASEP
		if (values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty()) {
			Element elValorvRetPISPASEP = doc.createElement("vRetPISPASEP");
			elValorvRetPISPASEP.setTextContent(String.valueOf(new BigDecimal(String.valueOf(values[2])).setScale(2, BigDecimal.ROUND_DOWN)));
			elRet.appendChild(elValorvRetPISPASEP);
		}
		
		// vRetCOFINS
		if (values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()) {
			Element elValorvRetCOFINS = doc.createElement("vRetCOFINS");
			elValorvRetCOFINS.setTextContent(String.valueOf(new BigDecimal(String.valueOf(values[3])).setScale(2, BigDecimal.ROUND_DOWN)));
			elRet.appendChild(elValorvRetCOFINS);
		}
		
		// vRetCSLL
		if (values != null && values.length > 6 && values[6] != null && !values[6].trim().isEmpty()) {
			Element elValorvRetCSLL = doc.createElement("vRetCSLL");
			elValorvRetCSLL.setTextContent(String.valueOf(new BigDecimal(String.valueOf(values[6])).setScale(2, BigDecimal.ROUND_DOWN)));
			elRet.appendChild(elValorvRetCSLL);
		}
		
		// vRetINSS
		if (values != null && values.length > 4 && values[4] != null && !values[4].trim().isEmpty()) {
			Element elValorvRetINSS = doc.createElement("vRetINSS");
			elValorvRetINSS.setTextContent(String.valueOf(new BigDecimal(String.valueOf(values[4])).setScale(2, BigDecimal.ROUND_DOWN)));
			elRet.appendChild(elValorvRetINSS);
		}
		
		// Without this check an empty Ret element would be emitted when none of indices 2 to 6
		// hold a value.
		if (!elRet.hasChildNodes()) {
			elTotal.removeChild(elRet);
		}
		
		// vtLiqFaturas
		if (values != null && values.length > 29 && values[29] != null && !values[29].trim().isEmpty()) {
			Element elvtLiqFaturas = doc.createElement("vtLiqFaturas");
			elvtLiqFaturas.setTextContent(String.valueOf(new BigDecimal(String.valueOf(values[29])).setScale(2, BigDecimal.ROUND_DOWN)));
			elTotal.appendChild(elvtLiqFaturas);
		}
		
		// <ISS>
		Element elValorISS = doc.createElement("ISS");
		elTotal.appendChild(elValorISS);
		
		// A missing or blank flag falls back to "2"; any other value, compared exactly as given
		// without trimming, selects the vBCSTISS/vSTISS branch instead of vBCISS/vISS.
		String issRetido = "2";
		if (values != null && values.length > 7 && values[7] != null && !values[7].trim().isEmpty()) {
			issRetido = values[7];
		}

		if (issRetido.equals("2")) {
			// vBCISS
			if (values != null && values.length > 11 && values[11] != null && !values[11].trim().isEmpty()) {
				Element elValorvBCISS = doc.createElement("vBCISS");
				elValorvBCISS.setTextContent(String.valueOf(new BigDecimal(String.valueOf(values[11])).setScale(2, BigDecimal.ROUND_DOWN)));
				elValorISS.appendChild(elValorvBCISS);
			}
			
			// vISS
			if (values != null && values.length > 8 && values[8] != null && !values[8].trim().isEmpty()) {
				Element elValorvISS = doc.createElement("vISS");
				elValorvISS.setTextContent(String.valueOf(new BigDecimal(String.valueOf(values[8])).setScale(2, BigDecimal.ROUND_DOWN)));
				elValorISS.appendChild(elValorvISS);
			}
		} else {
			// vBCSTISS
			if (values != null && values.length > 30 && values[30] != null && !values[30].trim().isEmpty()) {
				Element elValorvBCSTISS = doc.createElement("vBCSTISS");
				elValorvBCSTISS.setTextContent(String.valueOf(new BigDecimal(String.valueOf(values[30])).setScale(2, BigDecimal.ROUND_DOWN)));
				elValorISS.appendChild(elValorvBCSTISS);
			}
			
			// vSTISS
			if (values != null && values.length > 31 && values[31] != null && !values[31].trim().isEmpty()) {
				Element elValorvSTISS = doc.createElement("vSTISS");
				elValorvSTISS.setTextContent(String.valueOf(new BigDecimal(String.valueOf(values[31])).setScale(2, BigDecimal.ROUND_DOWN)));
				elValorISS.appendChild(elValorvSTISS);
			}
		}
		
		// Populando o pai.
		father.appendChild(elTotal);
		// elTotal belongs to doc, so it must be imported (deep, with all children) before it can
		// join a node of extendedDoc.
		extendedFather.appendChild(extendedDoc.importNode(elTotal, true));
		
		// The same two parent nodes that came in are returned, now carrying the new total block.
		return new Node[] {father, extendedFather};
	}

	@Override
	public boolean isChildOf(Node father) {
		return "infNFSe".equals(father.getNodeName());
	}

}
