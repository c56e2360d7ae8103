/*
 * Builds the values block of an RPS: for each tax amount, the retention type and each tax rate it
 * creates one element in document, fills it from a fixed position of values, appends it to parent
 * and appends a deep imported copy to extendedParent, so both trees get the same children in the
 * same order. Amounts and rates are printed through the shared NUMBER_FORMAT, and rates are first
 * scaled by 100 in multiplicaAliquota.
 */
package com.evbenix.nfse.saoluis.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValores implements DependentType {

	/**
	 * Shared by genNodes and multiplicaAliquota; the pattern always gives two fraction digits and
	 * at least one integer digit, with no grouping, so 1500 becomes 1500.00 and 0.5 becomes 0.50.
	 */
	private static NumberFormat NUMBER_FORMAT = new DecimalFormat("##0.00");
	
	static{
		//Alterando separador decimal para ponto
		DecimalFormatSymbols dfs = ((DecimalFormat) NUMBER_FORMAT).getDecimalFormatSymbols();
		// getDecimalFormatSymbols hands back a copy, so the changed symbols must be set back on
		// the format; without this a locale whose separator is a comma would print 1500,00.
		dfs.setDecimalSeparator('.');
		((DecimalFormat) NUMBER_FORMAT).setDecimalFormatSymbols(dfs);
	}	
	
	/**
	 * Only positions 2 to 7, 12 and 16 to 20 are read. A position counts only when the array is
	 * long enough and the entry is non-null, non-empty and not the text null in any case; a
	 * non-numeric entry makes Double.valueOf or the BigDecimal constructor throw
	 * NumberFormatException, leaving the elements already appended in both trees.
	 */
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {

		//Valor de PIS
		Element valorPis = document.createElement("ValorPIS");
		// The default is written first and overwritten only when position 2 is usable, so ValorPIS
		// is always emitted, as 0.00 when the value is absent.
		valorPis.setTextContent("0.00");
		if (values.length > 2 && values[2] != null && !values[2].equals("") && !values[2].trim().equalsIgnoreCase("null"))
			valorPis.setTextContent(NUMBER_FORMAT.format(Double.valueOf(values[2])));
		parent.appendChild(valorPis);
		// importNode makes a deep copy owned by extendedDocument, because a node created by
		// document cannot be appended to a tree of another document.
		extendedParent.appendChild(extendedDocument.importNode(valorPis, true));
		
		//Valor de COFINS
		Element valorCOFINS = document.createElement("ValorCOFINS");
		valorCOFINS.setTextContent("0.00");
		if (values.length > 3 && values[3] != null && !values[3].equals("") && !values[3].trim().equalsIgnoreCase("null"))
			valorCOFINS.setTextContent(NUMBER_FORMAT.format(Double.valueOf(values[3])));
		parent.appendChild(valorCOFINS);
		extendedParent.appendChild(extendedDocument.importNode(valorCOFINS, true));
		
		//Valor INSS
		Element valorINSS = document.createElement("ValorINSS");
		valorINSS.setTextContent("0.00");
		if (values.length > 4 && values[4] != null && !values[4].equals("") && !values[4].trim().equalsIgnoreCase("null"))
			valorINSS.setTextContent(NUMBER_FORMAT.format(Double.valueOf(values[4])));
		parent.appendChild(valorINSS);
		extendedParent.appendChild(extendedDocument.importNode(valorINSS, true));
		
		//Valor IR
		Element valorIR = document.createElement("ValorIR");
		valorIR.setTextContent("0.00");
		if (values.length > 5 && values[5] != null && !values[5].equals("") && !values[5].trim().equalsIgnoreCase("null"))
			valorIR.setTextContent(NUMBER_FORMAT.format(Double.valueOf(values[5])));
		parent.appendChild(valorIR);
		extendedParent.appendChild(extendedDocument.importNode(valorIR, true));		
		
		//Valor CSLL
		Element valorCSLL = document.createElement("ValorCSLL");
		valorCSLL.setTextContent("0.00");
		if (values.length > 6 && values[6] != null && !values[6].equals("") && !values[6].trim().equalsIgnoreCase("null"))
			valorCSLL.setTextContent(NUMBER_FORMAT.format(Double.valueOf(values[6])));
		parent.appendChild(valorCSLL);
		extendedParent.appendChild(extendedDocument.importNode(valorCSLL, true));		
		
		//ISS Retido
		if (values.length > 7 && values[7] != null && !values[7].equals("") && !values[7].trim().equalsIgnoreCase("null")) {
			String issRetido = values[7].trim();
			
			// Codes 1 and 2 become R and A; any other trimmed text is written unchanged.
			if (issRetido.equals("1"))
				issRetido = "R";
			else if (issRetido.equals("2"))
				issRetido = "A";
			
			Element tipoRecolhimento = document.createElement("TipoRecolhimento");
			tipoRecolhimento.setTextContent(issRetido);
			parent.appendChild(tipoRecolhimento);
			extendedParent.appendChild(extendedDocument.importNode(tipoRecolhimento, true));			
		}
		
		//Aliquota da Atividade
		Element aliquotaAtividade = document.createElement("AliquotaAtividade");
		aliquotaAtividade.setTextContent("0.00");
		if (values.length > 12 && values[12] != null && !values[12].equals("") && !values[12].trim().equalsIgnoreCase("null"))
			aliquotaAtividade.setTextContent(multiplicaAliquota(values[12]));
		parent.appendChild(aliquotaAtividade);
		extendedParent.appendChild(extendedDocument.importNode(aliquotaAtividade, true));		
		
		//Aliquota da PIS
		Element aliquotaPIS = document.createElement("AliquotaPIS");
		aliquotaPIS.setTextContent("0.00");
		if (values.length > 16 && values[16] != null && !values[16].equals("") && !values[16].trim().equalsIgnoreCase("null"))
			aliquotaPIS.setTextContent(multiplicaAliquota(values[16]));
		parent.appendChild(aliquotaPIS);
		extendedParent.appendChild(extendedDocument.importNode(aliquotaPIS, true));
		
		//Aliquota da COFINS
		Element aliquotaCOFINS = document.createElement("AliquotaCOFINS");
		aliquotaCOFINS.setTextContent("0.00");
		if (values.length > 17 && values[17] != null && !values[17].equals("") && !values[17].trim().equalsIgnoreCase("null"))
			aliquotaCOFINS.setTextContent(multiplicaAliquota(values[17]));
		parent.appendChild(aliquotaCOFINS);
		extendedParent.appendChild(extendedDocument.importNode(aliquotaCOFINS, true));
		
		//Aliquota da INSS
		Element aliquotaINSS = document.createElement("AliquotaINSS");
		aliquotaINSS.setTextContent("0.00");
		if (values.length > 18 && values[18] != null && !values[18].equals("") && !values[18].trim().equalsIgnoreCase("null"))
			aliquotaINSS.setTextContent(multiplicaAliquota(values[18]));
		parent.appendChild(aliquotaINSS);
		extendedParent.appendChild(extendedDocument.importNode(aliquotaINSS, true));
		
		//Aliquota da IR
		Element aliquotaIR = document.createElement("AliquotaIR");
		aliquotaIR.setTextContent("0.00");
		if (values.length > 19 && values[19] != null && !values[19].equals("") && !values[19].trim().equalsIgnoreCase("null"))
			aliquotaIR.setTextContent(multiplicaAliquota(values[19]));
		parent.appendChild(aliquotaIR);
		extendedParent.appendChild(extendedDocument.importNode(aliquotaIR, true));
		
		//Aliquota da CSLL
		Element aliquotaCSLL = document.createElement("AliquotaCSLL");
		aliquotaCSLL.setTextContent("0.00");
		if (values.length > 20 && values[20] != null && !values[20].equals("") && !values[20].trim().equalsIgnoreCase("null"))
			aliquotaCSLL.setTextContent(multiplicaAliquota(values[20]));
		parent.appendChild(aliquotaCSLL);
		extendedParent.appendChild(extendedDocument.importNode(aliquotaCSLL, true));
		
		return new Node[]{parent, extendedParent};
	}

	/**
	 * Retorna String com valor formatado em percentual
	 * @param valorTexto
	 * @return
	 */
	private String multiplicaAliquota(String valorTexto){
		// BigDecimal parses the text exactly and multiplying by 100 is exact, so 0.0365 becomes
		// 3.6500 before the conversion to double, which the format prints as 3.65.
		BigDecimal valor = new BigDecimal(valorTexto);
		valor = valor.multiply(new BigDecimal(100));
		
		return NUMBER_FORMAT.format(valor.doubleValue());
	}
	
	public boolean isChildOf(Node node) {
		// Places this block under an element named exactly RPS; the comparison is case-sensitive.
		return "RPS".equals(node.getNodeName());
	}

}
