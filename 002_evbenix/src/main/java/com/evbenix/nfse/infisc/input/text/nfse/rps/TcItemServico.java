/*
 * Builds one det service item from a positional string array and appends it to INF, with a deep
 * copy in the extended document under INF_DATA. It first strips a TAG_NAO_UTILIZADA child from
 * both parents. It then reads the extended document for four things that shape the output: the
 * last nItem, a municipal tax code, and two substitution ISS values. The item number continues
 * from that last nItem. The serv group holds service, tax and withholding amounts, and an ISSST
 * group is kept only if at least one of its fields was filled. Decimal fields are truncated to two
 * places, and rate fields are multiplied by 100 first.
 */
package com.evbenix.nfse.infisc.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.math.BigDecimal;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A dependent record writer: it needs an existing pair of parents and grows both of them rather
 * than creating a new root.
 */
public class TcItemServico implements DependentType {

	/**
	 * INF must belong to document and INF_DATA to extendedDocument, because det is created in
	 * document and imported into extendedDocument before each append; otherwise the DOM rejects
	 * the append. The method returns the two parents it was given, not the new det.
	 */
	public Node[] genNodes(Node INF, Node INF_DATA, Document document, Document extendedDocument, String... data) {

		// Only the first TAG_NAO_UTILIZADA child under each parent is removed. An XPath error is
		// printed and the item is still built.
		try {
			// Removendo a TAG_NAO_UTILIZADA dos dois documentos
			Node node = XPathAPI.selectSingleNode(INF, "TAG_NAO_UTILIZADA");
			if (node != null)
				node.getParentNode().removeChild(node);

			node = XPathAPI.selectSingleNode(INF_DATA, "TAG_NAO_UTILIZADA");
			if (node != null)
				node.getParentNode().removeChild(node);
		} catch (TransformerException e) {
			e.printStackTrace();
		}

		Element elTbServico = document.createElement("det");

		NodeList nodeNItens;
		Node nodeNItem = null;
		try {
			nodeNItens = XPathAPI.selectNodeList(extendedDocument, "*//nItem");
			for (int i = 0; i < nodeNItens.getLength(); i++) {
				nodeNItem = nodeNItens.item(i);
			}
		} catch (TransformerException e) {
			// If the XPath search fails, numbering restarts at 1.
			nodeNItens = null;
			nodeNItem = null;
		}

		Node nodeBaseCalculoST = null;
		String valueBaseCalculoST = null;
		Node nodeValorIssST = null;
		String valorIssST = null;
		try {
			// Only the first vBCSTISS and the first vSTISS below the root are checked. Their
			// presence later suppresses vBCISS and vISS in serv.
			nodeBaseCalculoST = XPathAPI.selectSingleNode(extendedDocument, "*//vBCSTISS");
			nodeValorIssST = XPathAPI.selectSingleNode(extendedDocument, "*//vSTISS");
			if (nodeBaseCalculoST != null)
				valueBaseCalculoST = nodeBaseCalculoST.getFirstChild().getNodeValue();
			if (nodeValorIssST != null)
				valorIssST = nodeValorIssST.getFirstChild().getNodeValue();
		} catch (TransformerException e) {
			nodeBaseCalculoST = null;
			valueBaseCalculoST = null;
			nodeValorIssST = null;
			valorIssST = null;
		}

		// <nItem>
		Element elNItem = document.createElement("nItem");
		// Verificando ultimo nItem para incremento
		if (nodeNItem != null) {
			// For example, if the last nItem reads 2, this item gets 3. The text must be a plain
			// integer; anything else, including surrounding spaces, makes Integer.valueOf throw
			// NumberFormatException, which is not caught here.
			String texto = String.valueOf(Integer.valueOf(nodeNItem.getTextContent()).intValue() + 1);
			elNItem.setTextContent(texto);
		} else {
			// The first item written into an extended document without any nItem gets number 1.
			elNItem.setTextContent("1");
		}
		elTbServico.appendChild(elNItem);
		// </nItem>

		// <serv>
		Element elServ = document.createElement("serv");
		elTbServico.appendChild(elServ);
		// <serv>

		// <cServ>
		Node nodeCodigoTributacao;

		try {
			// The service code comes from the extended document, not from data, and is copied as
			// text. cServ is left out when no CodigoTributacaoMunicipio exists.
			nodeCodigoTributacao = XPathAPI.selectSingleNode(extendedDocument, "*//CodigoTributacaoMunicipio");
		} catch (TransformerException e) {
			nodeCodigoTributacao = null;
		}

		if (nodeCodigoTributacao != null) {
			Element elCServ = document.createElement("cServ");
			elCServ.setTextContent(nodeCodigoTributacao.getTextContent());

			elServ.appendChild(elCServ);
		}
		// </cServ>

		// <cLCServ>
		if (data != null && data.length > 8) {
			// Each field below follows the same rule. It is written only when data is long enough
			// to hold its index and the entry is neither null nor blank, so a short or null array
			// simply leaves those fields out. Children go into serv in the order of these blocks,
			// not in index order, so cLCServ (index 8) comes before xServ (index 0).
			if (data[8] != null && !data[8].trim().isEmpty()) {
				Element elCLCServ = document.createElement("cLCServ");
				elCLCServ.setTextContent(data[8]);
				elServ.appendChild(elCLCServ);
			}
		}
		// </cLCServ>

		// <xServ>
		if (data != null && data.length > 0) {
			if (data[0] != null && !data[0].trim().isEmpty()) {
				Element elXServ = document.createElement("xServ");
				elXServ.setTextContent(data[0]);
				elServ.appendChild(elXServ);
			}
		}
		// </xServ>

		// <localTributacao>
		if (data != null && data.length > 7) {
			if (data[7] != null && !data[7].trim().isEmpty()) {
				Element elLocalTributacao = document.createElement("localTributacao");
				elLocalTributacao.setTextContent(data[7]);
				elServ.appendChild(elLocalTributacao);
			}
		}
		// </localTributacao>

		// <localVerifResServ>
		Element elLocalVerifResServ = document.createElement("localVerifResServ");
		// Sempre informado o valor fixo 1
		elLocalVerifResServ.setTextContent("1");
		// This element is written even when data is null, so serv always has at least this child.
		elServ.appendChild(elLocalVerifResServ);
		// <localVerifResServ>

		// <uTrib>
		if (data != null && data.length > 10) {
			if (data[10] != null && !data[10].trim().isEmpty()) {
				Element elUnidade = document.createElement("uTrib");
				elUnidade.setTextContent(data[10]);
				elServ.appendChild(elUnidade);
			}
		}
		// </uTrib>

		// <qTrib>
		if (data != null && data.length > 1) {
			if (data[1] != null && !data[1].trim().isEmpty()) {
				Element elQTrib = document.createElement("qTrib");
				// The untrimmed entry is parsed, so it must use a dot as decimal separator and
				// carry no spaces, or new BigDecimal throws NumberFormatException. ROUND_DOWN
				// truncates toward zero: "3.999" becomes 3.99, "-1.239" becomes -1.23, and "5"
				// becomes 5.00.
				elQTrib.setTextContent(String.valueOf(new BigDecimal(String.valueOf(data[1])).setScale(2, BigDecimal.ROUND_DOWN)));
				elServ.appendChild(elQTrib);
			}
		}
		// </qTrib>

		// <vUnit>
		if (data != null && data.length > 2) {
			if (data[2] != null && !data[2].trim().isEmpty()) {
				Element elVUnit = document.createElement("vUnit");
				elVUnit.setTextContent(String.valueOf(new BigDecimal(String.valueOf(data[2])).setScale(2, BigDecimal.ROUND_DOWN)));
				elServ.appendChild(elVUnit);
			}
		}
		// </vUnit>

		// <vServ>
		if (data != null && data.length > 3) {
			if (data[3] != null && !data[3].trim().isEmpty()) {
				Element elVServ = document.createElement("vServ");
				elVServ.setTextContent(String.valueOf(new BigDecimal(String.valueOf(data[3])).setScale(2, BigDecimal.ROUND_DOWN)));
				elServ.appendChild(elVServ);
			}
		}
		// </vServ>

		// ------------------- IMPOSTOS
		// <vBCISS>
		if (data != null && data.length > 12) {
			// vBCISS is left out whenever the extended document already has a vBCSTISS, whatever
			// index 12 holds.
			if (data[12] != null && !data[12].trim().isEmpty() && valueBaseCalculoST == null) {
				Element elVBCISS = document.createElement("vBCISS");
				elVBCISS.setTextContent(String.valueOf(new BigDecimal(String.valueOf(data[12])).setScale(2, BigDecimal.ROUND_DOWN)));
				elServ.appendChild(elVBCISS);
			}
		}
		// </vBCISS>

		// <pISS>
		if (data != null && data.length > 9) {
			if (data[9] != null && !data[9].trim().isEmpty()) {
				Element elPISS = document.createElement("pISS");
				BigDecimal vpISS = new BigDecimal(String.valueOf(data[9]));
				// Rates arrive as fractions and are scaled to percentages. "0.05" times 100 is
				// 5.00, and "0.0275" gives 2.7500, truncated to 2.75. Truncating after the
				// multiply keeps two decimals of the percentage rather than of the fraction.
				vpISS = vpISS.multiply(new BigDecimal(100));
				vpISS = vpISS.setScale(2, BigDecimal.ROUND_DOWN);

				elPISS.setTextContent(String.valueOf(vpISS));
				elServ.appendChild(elPISS);
			}
		}
		// </pISS>

		// <vISS>
		if (data != null && data.length > 13) {
			// vISS is left out whenever the extended document already has a vSTISS, whatever index
			// 13 holds.
			if (data[13] != null && !data[13].trim().isEmpty() && valorIssST == null) {
				Element elValorvISS = document.createElement("vISS");
				elValorvISS.setTextContent(String.valueOf(new BigDecimal(String.valueOf(data[13])).setScale(2, BigDecimal.ROUND_DOWN)));
				elServ.appendChild(elValorvISS);
			}
		}
		// </vISS>

		// <vBCINSS>
		if (data != null && data.length > 17) {
			// INSS (indices 17 to 19), IR (20 to 22), COFINS (23 to 25), CSLL (26 to 28) and
			// PISPASEP (29 to 31) each follow the pattern base, rate, withheld value. Each rate
			// uses the same times-100 scaling as pISS.
			if (data[17] != null && !data[17].trim().isEmpty()) {
				Element elValorvBCINSS = document.createElement("vBCINSS");
				elValorvBCINSS.setTextContent(String.valueOf(new BigDecimal(String.valueOf(data[17])).setScale(2, BigDecimal.ROUND_DOWN)));
				elServ.appendChild(elValorvBCINSS);
			}
		}
		// </vBCINSS>

		// <pRetINSS>
		if (data != null && data.length > 18) {
			if (data[18] != null && !data[18].trim().isEmpty()) {
				Element elValorpRetINSS = document.createElement("pRetINSS");
				BigDecimal vpINSS = new BigDecimal(String.valueOf(data[18]));
				vpINSS = vpINSS.multiply(new BigDecimal(100));
				vpINSS = vpINSS.setScale(2, BigDecimal.ROUND_DOWN);

				elValorpRetINSS.setTextContent(String.valueOf(vpINSS));
				elServ.appendChild(elValorpRetINSS);
			}
		}
		// </pRetINSS>

		// <vRetINSS>
		if (data != null && data.length > 19) {
			if (data[19] != null && !data[19].trim().isEmpty()) {
				Element elValorvRetINSS = document.createElement("vRetINSS");
				elValorvRetINSS.setTextContent(String.valueOf(new BigDecimal(String.valueOf(data[19])).setScale(2, BigDecimal.ROUND_DOWN)));
				elServ.appendChild(elValorvRetINSS);
			}
		}
		// </vRetINSS>

		// GRUPO----------------------------------------------------------------

		// <vRed>
		if (data != null && data.length > 5) {
			// vRed comes from index 5 but is written after the INSS fields, because the position
			// of children in serv follows block order.
			if (data[5] != null && !data[5].trim().isEmpty()) {
				Element elValorvRed = document.createElement("vRed");
				elValorvRed.setTextContent(String.valueOf(new BigDecimal(String.valueOf(data[5])).setScale(2, BigDecimal.ROUND_DOWN)));
				elServ.appendChild(elValorvRed);
			}
		}
		// </vRed>

		// <vBCRetIR>
		if (data != null && data.length > 20) {
			if (data[20] != null && !data[20].trim().isEmpty()) {
				Element elValorvBCRetIR = document.createElement("vBCRetIR");
				elValorvBCRetIR.setTextContent(String.valueOf(new BigDecimal(String.valueOf(data[20])).setScale(2, BigDecimal.ROUND_DOWN)));
				elServ.appendChild(elValorvBCRetIR);
			}
		}
		// </vBCRetIR>

		// <pRetIR>
		if (data != null && data.length > 21) {
			if (data[21] != null && !data[21].trim().isEmpty()) {
				Element elValorpRetIR = document.createElement("pRetIR");
				BigDecimal vpIR = new BigDecimal(String.valueOf(data[21]));
				vpIR = vpIR.multiply(new BigDecimal(100));
				vpIR = vpIR.setScale(2, BigDecimal.ROUND_DOWN);

				elValorpRetIR.setTextContent(String.valueOf(vpIR));
				elServ.appendChild(elValorpRetIR);
			}
		}
		// </pRetIR>

		// <vRetIR>
		if (data != null && data.length > 22) {
			if (data[22] != null && !data[22].trim().isEmpty()) {
				Element elValorvRetIR = document.createElement("vRetIR");
				elValorvRetIR.setTextContent(String.valueOf(new BigDecimal(String.valueOf(data[22])).setScale(2, BigDecimal.ROUND_DOWN)));
				elServ.appendChild(elValorvRetIR);
			}
		}
		// </vRetIR>

		// <vBCCOFINS>
		if (data != null && data.length > 23) {
			if (data[23] != null && !data[23].trim().isEmpty()) {
				Element elValorvBCCOFINS = document.createElement("vBCCOFINS");
				elValorvBCCOFINS.setTextContent(String.valueOf(new BigDecimal(String.valueOf(data[23])).setScale(2, BigDecimal.ROUND_DOWN)));
				elServ.appendChild(elValorvBCCOFINS);
			}
		}
		// </vBCCOFINS>

		// <pRetCOFINS>
		if (data != null && data.length > 24) {
			if (data[24] != null && !data[24].trim().isEmpty()) {
				Element elValorpRetCOFINS = document.createElement("pRetCOFINS");
				BigDecimal vpCOFINS = new BigDecimal(String.valueOf(data[24]));
				vpCOFINS = vpCOFINS.multiply(new BigDecimal(100));
				vpCOFINS = vpCOFINS.setScale(2, BigDecimal.ROUND_DOWN);

				elValorpRetCOFINS.setTextContent(String.valueOf(vpCOFINS));
				elServ.appendChild(elValorpRetCOFINS);
			}
		}
		// </pRetCOFINS>

		// <vRetCOFINS>
		if (data != null && data.length > 25) {
			if (data[25] != null && !data[25].trim().isEmpty()) {
				Element elValorvRetCOFINS = document.createElement("vRetCOFINS");
				elValorvRetCOFINS.setTextContent(String.valueOf(new BigDecimal(String.valueOf(data[25])).setScale(2, BigDecimal.ROUND_DOWN)));
				elServ.appendChild(elValorvRetCOFINS);
			}
		}
		// </vRetCOFINS>

		// <vBCCSLL>
		if (data != null && data.length > 26) {
			if (data[26] != null && !data[26].trim().isEmpty()) {
				Element elValorvBCCSLL = document.createElement("vBCCSLL");
				elValorvBCCSLL.setTextContent(String.valueOf(new BigDecimal(String.valueOf(data[26])).setScale(2, BigDecimal.ROUND_DOWN)));
				elServ.appendChild(elValorvBCCSLL);
			}
		}
		// </vBCCSLL>

		// <pRetCSLL>
		if (data != null && data.length > 27) {
			if (data[27] != null && !data[27].trim().isEmpty()) {
				Element elValorpRetCSLL = document.createElement("pRetCSLL");
				BigDecimal vpCSLL = new BigDecimal(String.valueOf(data[27]));
				vpCSLL = vpCSLL.multiply(new BigDecimal(100));
				vpCSLL = vpCSLL.setScale(2, BigDecimal.ROUND_DOWN);

				elValorpRetCSLL.setTextContent(String.valueOf(vpCSLL));
				elServ.appendChild(elValorpRetCSLL);
			}
		}
		// </pRetCSLL>

		// <vRetCSLL>
		if (data != null && data.length > 28) {
			if (data[28] != null && !data[28].trim().isEmpty()) {
				Element elValorvRetCSLL = document.createElement("vRetCSLL");
				elValorvRetCSLL.setTextContent(String.valueOf(new BigDecimal(String.valueOf(data[28])).setScale(2, BigDecimal.ROUND_DOWN)));
				elServ.appendChild(elValorvRetCSLL);
			}
		}
		// </vRetCSLL>

		// <vBCPISPASEP>
		if (data != null && data.length > 29) {
			if (data[29] != null && !data[29].trim().isEmpty()) {
				Element elValorvBCPISPASEP = document.createElement("vBCPISPASEP");
				elValorvBCPISPASEP.setTextContent(String.valueOf(new BigDecimal(String.valueOf(data[29])).setScale(2, BigDecimal.ROUND_DOWN)));
				elServ.appendChild(elValorvBCPISPASEP);
			}
		}
		// </vBCPISPASEP>

		// <pRetPISPASEP>
		if (data != null && data.length > 30) {
			if (data[30] != null && !data[30].trim().isEmpty()) {
				Element elValorpRetPISPASEP = document.createElement("pRetPISPASEP");
				BigDecimal vpPISPASEP = new BigDecimal(String.valueOf(data[30]));
				vpPISPASEP = vpPISPASEP.multiply(new BigDecimal(100));
				vpPISPASEP = vpPISPASEP.setScale(2, BigDecimal.ROUND_DOWN);

				elValorpRetPISPASEP.setTextContent(String.valueOf(vpPISPASEP));
				elServ.appendChild(elValorpRetPISPASEP);
			}
		}
		// </pRetPISPASEP>

		// <vRetPISPASEP>
		if (data != null && data.length > 31) {
			if (data[31] != null && !data[31].trim().isEmpty()) {
				Element elValorvRetPISPASEP = document.createElement("vRetPISPASEP");
				elValorvRetPISPASEP.setTextContent(String.valueOf(new BigDecimal(String.valueOf(data[31])).setScale(2, BigDecimal.ROUND_DOWN)));
				elServ.appendChild(elValorvRetPISPASEP);
			}
		}
		// </vRetPISPASEP>

		// GRUPO----------------------------------------------------------------

		// <totalAproxTribServ>
		if (data != null && data.length > 32) {
			// totalAproxTribServ is the last child that can be added to serv; everything after
			// this goes into ISSST.
			if (data[32] != null && !data[32].trim().isEmpty()) {
				Element elValortotalAproxTribServ = document.createElement("totalAproxTribServ");
				elValortotalAproxTribServ.setTextContent(String.valueOf(new BigDecimal(String.valueOf(data[32])).setScale(2, BigDecimal.ROUND_DOWN)));
				elServ.appendChild(elValortotalAproxTribServ);
			}
		}
		// </totalAproxTribServ>
		// ^!^ IMPOSTOS -----------------

		// ------------------- ISSST
		// <ISSST>
		Element elISSST = document.createElement("ISSST");
		// ISSST is attached to det before its content is known, so it sits after serv. It is
		// removed again below if none of indices 33 to 36 was filled.
		elTbServico.appendChild(elISSST);
		// </ISSST>

		// <vRedBCST>
		if (data != null && data.length > 33) {
			// The substitution fields use indices 33 to 36 and the same rules as serv: blank
			// entries are skipped, amounts are truncated, and pISSST is scaled by 100.
			if (data[33] != null && !data[33].trim().isEmpty()) {
				Element elValorvRedBCST = document.createElement("vRedBCST");
				elValorvRedBCST.setTextContent(String.valueOf(new BigDecimal(String.valueOf(data[33])).setScale(2, BigDecimal.ROUND_DOWN)));
				elISSST.appendChild(elValorvRedBCST);
			}
		}
		// </vRedBCST>

		// <vBCST>
		if (data != null && data.length > 34) {
			if (data[34] != null && !data[34].trim().isEmpty()) {
				Element elValorvBCST = document.createElement("vBCST");
				elValorvBCST.setTextContent(String.valueOf(new BigDecimal(String.valueOf(data[34])).setScale(2, BigDecimal.ROUND_DOWN)));
				elISSST.appendChild(elValorvBCST);
			}
		}
		// </vBCST>

		// <pISSST>
		if (data != null && data.length > 35) {
			if (data[35] != null && !data[35].trim().isEmpty()) {
				Element elValorpISSST = document.createElement("pISSST");
				BigDecimal vpISSST = new BigDecimal(String.valueOf(data[35]));
				vpISSST = vpISSST.multiply(new BigDecimal(100));
				vpISSST = vpISSST.setScale(2, BigDecimal.ROUND_DOWN);

				elValorpISSST.setTextContent(String.valueOf(vpISSST));
				elISSST.appendChild(elValorpISSST);
			}
		}
		// </pISSST>

		// <vISSST>
		if (data != null && data.length > 36) {
			if (data[36] != null && !data[36].trim().isEmpty()) {
				Element elValorvISSST = document.createElement("vISSST");
				elValorvISSST.setTextContent(String.valueOf(new BigDecimal(String.valueOf(data[36])).setScale(2, BigDecimal.ROUND_DOWN)));
				elISSST.appendChild(elValorvISSST);
			}
		}
		// </vISSST>

		// Somente se existir algum valor para escrever
		if (!elISSST.hasChildNodes()) {
			// An empty ISSST is dropped, so det then holds only nItem and serv.
			elTbServico.removeChild(elISSST);
		}

		// det is attached only after all its children are built. The copy made below is deep, so
		// later edits to the det under INF do not reach INF_DATA.
		INF.appendChild(elTbServico);

		// INF_DATA receives the det copy and then a separate nItem copy directly under it. The
		// standalone nItem follows det in document order, so the next call's nItem search finds
		// this number last and continues from it.
		INF_DATA.appendChild(extendedDocument.importNode(elTbServico, true));
		INF_DATA.appendChild(extendedDocument.importNode(elNItem, true));

		// The same two parents are returned, not det, so callers get no direct handle on the new
		// element.
		return new Node[] { INF, INF_DATA };
	}

	/**
	 * Matches only a node named exactly infNFSe, with a case-sensitive comparison.
	 */
	public boolean isChildOf(Node node) {
		return "infNFSe".equals(node.getNodeName());
	}

}
