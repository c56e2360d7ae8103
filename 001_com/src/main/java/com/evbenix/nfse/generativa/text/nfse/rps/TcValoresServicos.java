/*
 * Turns a positional array of string values into NFS-e service-value elements and a Reg30 block of
 * tax items, writing each result into two trees at once. genNodes creates every element in
 * document, appends it under parent and appends a deep copy, imported into extendedDocument, under
 * extendedParent, so both trees receive the same tags in the same order. createReg30 builds the
 * tax list from amount and rate pairs, and both overloads of formatarValores render numbers as
 * Brazilian decimals with two places. The fallback flag retidoNaFonte is set before VlIss and
 * VlIssRet are written, because their text depends on it.
 */
package com.evbenix.nfse.generativa.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Each element is emitted only when its index exists in values and holds non-blank text, so a
 * short array simply yields fewer tags.
 */
public class TcValoresServicos implements DependentType {
	
	/**
	 * Método genNodes()
	 *
	 * Descricao: Gera as tags de valores do serviço e o registro Reg30 com os tributos.
	 */
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		
		// Stays false when values[7] is missing or blank, which makes VlIss carry values[8] and
		// VlIssRet carry zero.
		boolean retidoNaFonte = false;
		
		// values[23] is a fraction turned into a percentage, e.g. "0.05" times 100 gives 5 and is
		// written as "5,00"; non-numeric text makes the BigDecimal constructor throw
		// NumberFormatException, which is not caught here.
		if (values != null && values.length > 23 && values[23] != null && !values[23].trim().isEmpty()) {
			BigDecimal valor = new BigDecimal(values[23]);
			valor = valor.multiply(new BigDecimal(100));
			
			final Element elAlqIssSN_IP = document.createElement("AlqIssSN_IP");
			elAlqIssSN_IP.setTextContent(formatarValores(valor.doubleValue()));
			// AlqIssSN_IP goes to the grandparent of parent, not to parent, so parent and
			// extendedParent must each sit at least two levels deep.
			parent.getParentNode().getParentNode().appendChild(elAlqIssSN_IP);
			// A node created by document cannot be appended into extendedDocument directly, so a
			// deep imported copy is appended instead.
			extendedParent.getParentNode().getParentNode().appendChild(extendedDocument.importNode(elAlqIssSN_IP, true));
		}
		
		if (values != null && values.length > 7 && values[7] != null && !values[7].trim().isEmpty()) {
			final Element elRetFonte = document.createElement("RetFonte");
			// Only the exact text "1" means retained; any other non-blank value, including "01" or
			// " 1", gives "NAO".
			elRetFonte.setTextContent("1".equals(values[7])? "SIM" : "NAO");
			parent.appendChild(elRetFonte);
			extendedParent.appendChild(extendedDocument.importNode(elRetFonte, true));
			
			// This must run before VlIss and VlIssRet, which read this flag; createReg30 reads values[7] itself.
			retidoNaFonte = "1".equals(values[7]);
		}
		
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			final Element elVlNFS = document.createElement("VlNFS");
			// The String overload parses with Double.valueOf, e.g. "1500.5" becomes "1500,50".
			elVlNFS.setTextContent(formatarValores(values[0]));
			parent.appendChild(elVlNFS);
			extendedParent.appendChild(extendedDocument.importNode(elVlNFS, true));
		}
		
		if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			final Element elVlDed = document.createElement("VlDed");
			elVlDed.setTextContent(formatarValores(values[1]));
			parent.appendChild(elVlDed);
			extendedParent.appendChild(extendedDocument.importNode(elVlDed, true));
		}
		
		if (values != null && values.length > 21 && values[21] != null && !values[21].trim().isEmpty()) {
			final Element elDiscrDed = document.createElement("DiscrDed");
			// The deduction description is copied verbatim, with no number formatting.
			elDiscrDed.setTextContent(values[21]);
			parent.appendChild(elDiscrDed);
			extendedParent.appendChild(extendedDocument.importNode(elDiscrDed, true));
		}
		
		if (values != null && values.length > 11 && values[11] != null && !values[11].trim().isEmpty()) {
			final Element elVlBasCalc = document.createElement("VlBasCalc");
			elVlBasCalc.setTextContent(formatarValores(values[11]));
			parent.appendChild(elVlBasCalc);
			extendedParent.appendChild(extendedDocument.importNode(elVlBasCalc, true));
		}
		
		if (values != null && values.length > 12 && values[12] != null && !values[12].trim().isEmpty()) {
			// Same percentage conversion as above: "0.02" becomes "2,00".
			BigDecimal valor = new BigDecimal(values[12]);
			valor = valor.multiply(new BigDecimal(100));
			
			final Element elAlqIss = document.createElement("AlqIss");
			elAlqIss.setTextContent(formatarValores(valor.doubleValue()));
			parent.appendChild(elAlqIss);
			extendedParent.appendChild(extendedDocument.importNode(elAlqIss, true));
		}
		
		if (values != null && values.length > 8 && values[8] != null && !values[8].trim().isEmpty()) {
			final Element elVlIss = document.createElement("VlIss");

			// When the ISS is retained at source, VlIss is forced to "0,00" and the amount moves
			// to VlIssRet.
			elVlIss.setTextContent(formatarValores(retidoNaFonte? "0": values[8]));
			parent.appendChild(elVlIss);
			extendedParent.appendChild(extendedDocument.importNode(elVlIss, true));
		}
		
		if (values != null && values.length > 9 && values[9] != null && !values[9].trim().isEmpty()) {
			final Element elVlIssRet = document.createElement("VlIssRet");
			
			// With values[9] = "30", a retained note gives "30,00" and a non-retained one gives
			// "0,00"; the tag is still omitted when values[9] is blank.
			elVlIssRet.setTextContent(formatarValores(retidoNaFonte? values[9] : "0"));
			parent.appendChild(elVlIssRet);
			extendedParent.appendChild(extendedDocument.importNode(elVlIssRet, true));
		}
		
		// createReg30 returns null when no tax qualifies, which keeps an empty Reg30 out of both
		// trees.
		final Node reg30 = createReg30(document, values);
		if (null != reg30) {
			parent.appendChild(reg30);
			extendedParent.appendChild(extendedDocument.importNode(reg30, true));
		}
		
		return new Node[] {parent, extendedParent};
	}

	/**
	 * Adds one Reg30Item per tax whose amount parses above zero, in the order COFINS, CSLL, INSS,
	 * IR, ISS, PIS, with amount and rate indices 3/17, 6/20, 4/18, 5/19, 9/12 and 2/16. Each item
	 * holds the tax code, a TributoAliquota only when the rate is also above zero (rate times
	 * 100), and then TributoValor.
	 */
	private Element createReg30(Document document, String[] values) {
		final Element elReg30 = document.createElement("Reg30");
		
		// Zero or negative amounts skip the tax entirely, and non-numeric text throws
		// NumberFormatException from Double.valueOf.
		if (values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty() && Double.valueOf(values[3]) > 0) {
			final Element elReg30Item = document.createElement("Reg30Item");
			elReg30.appendChild(elReg30Item);
			
			final Element elTributoSigla = document.createElement("TributoSigla");
			elTributoSigla.setTextContent("COFINS");
			elReg30Item.appendChild(elTributoSigla);
			
			if (values != null && values.length > 17 && values[17] != null && !values[17].trim().isEmpty() && Double.valueOf(values[17]) > 0) {
				BigDecimal valor = new BigDecimal(values[17]);
				valor = valor.multiply(new BigDecimal(100));
				
				final Element elTributoAliquota = document.createElement("TributoAliquota");
				elTributoAliquota.setTextContent(formatarValores(valor.doubleValue()));
				elReg30Item.appendChild(elTributoAliquota);
			}
			
			final Element elTributoValor = document.createElement("TributoValor");
			elTributoValor.setTextContent(formatarValores(values[3]));
			elReg30Item.appendChild(elTributoValor);
		}
		
		if (values != null && values.length > 6 && values[6] != null && !values[6].trim().isEmpty() && Double.valueOf(values[6]) > 0) {
			final Element elReg30Item = document.createElement("Reg30Item");
			elReg30.appendChild(elReg30Item);
			
			final Element elTributoSigla = document.createElement("TributoSigla");
			elTributoSigla.setTextContent("CSLL");
			elReg30Item.appendChild(elTributoSigla);
			
			if (values != null && values.length > 20 && values[20] != null && !values[20].trim().isEmpty() && Double.valueOf(values[20]) > 0) {
				BigDecimal valor = new BigDecimal(values[20]);
				valor = valor.multiply(new BigDecimal(100));
				
				final Element elTributoAliquota = document.createElement("TributoAliquota");
				elTributoAliquota.setTextContent(formatarValores(valor.doubleValue()));
				elReg30Item.appendChild(elTributoAliquota);
			}
			
			final Element elTributoValor = document.createElement("TributoValor");
			elTributoValor.setTextContent(formatarValores(values[6]));
			elReg30Item.appendChild(elTributoValor);
		}
		
		if (values != null && values.length > 4 && values[4] != null && !values[4].trim().isEmpty() && Double.valueOf(values[4]) > 0) {
			final Element elReg30Item = document.createElement("Reg30Item");
			elReg30.appendChild(elReg30Item);
			
			final Element elTributoSigla = document.createElement("TributoSigla");
			elTributoSigla.setTextContent("INSS");
			elReg30Item.appendChild(elTributoSigla);
			
			if (values != null && values.length > 18 && values[18] != null && !values[18].trim().isEmpty() && Double.valueOf(values[18]) > 0) {
				BigDecimal valor = new BigDecimal(values[18]);
				valor = valor.multiply(new BigDecimal(100));
				
				final Element elTributoAliquota = document.createElement("TributoAliquota");
				elTributoAliquota.setTextContent(formatarValores(valor.doubleValue()));
				elReg30Item.appendChild(elTributoAliquota);
			}
			
			final Element elTributoValor = document.createElement("TributoValor");
			elTributoValor.setTextContent(formatarValores(values[4]));
			elReg30Item.appendChild(elTributoValor);
		}
		
		if (values != null && values.length > 5 && values[5] != null && !values[5].trim().isEmpty() && Double.valueOf(values[5]) > 0) {
			final Element elReg30Item = document.createElement("Reg30Item");
			elReg30.appendChild(elReg30Item);
			
			final Element elTributoSigla = document.createElement("TributoSigla");
			elTributoSigla.setTextContent("IR");
			elReg30Item.appendChild(elTributoSigla);
			
			if (values != null && values.length > 19 && values[19] != null && !values[19].trim().isEmpty() && Double.valueOf(values[19]) > 0) {
				BigDecimal valor = new BigDecimal(values[19]);
				valor = valor.multiply(new BigDecimal(100));
				
				final Element elTributoAliquota = document.createElement("TributoAliquota");
				elTributoAliquota.setTextContent(formatarValores(valor.doubleValue()));
				elReg30Item.appendChild(elTributoAliquota);
			}
			
			final Element elTributoValor = document.createElement("TributoValor");
			elTributoValor.setTextContent(formatarValores(values[5]));
			elReg30Item.appendChild(elTributoValor);
		}
		
		/* ISS trava se for retenção na fonte */
		if (values != null && values.length > 9 && values[9] != null && !values[9].trim().isEmpty() && Double.valueOf(values[9]) > 0 && !"1".equals(values[7])) {
			final Element elReg30Item = document.createElement("Reg30Item");
			elReg30.appendChild(elReg30Item);
			
			final Element elTributoSigla = document.createElement("TributoSigla");
			elTributoSigla.setTextContent("ISS");
			elReg30Item.appendChild(elTributoSigla);
			
			if (values != null && values.length > 12 && values[12] != null && !values[12].trim().isEmpty() && Double.valueOf(values[12]) > 0) {
				BigDecimal valor = new BigDecimal(values[12]);
				valor = valor.multiply(new BigDecimal(100));
				
				final Element elTributoAliquota = document.createElement("TributoAliquota");
				elTributoAliquota.setTextContent(formatarValores(valor.doubleValue()));
				elReg30Item.appendChild(elTributoAliquota);
			}
			
			final Element elTributoValor = document.createElement("TributoValor");
			elTributoValor.setTextContent(formatarValores(values[9]));
			elReg30Item.appendChild(elTributoValor);
		}
		
		if (values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty() && Double.valueOf(values[2]) > 0) {
			final Element elReg30Item = document.createElement("Reg30Item");
			elReg30.appendChild(elReg30Item);
			
			final Element elTributoSigla = document.createElement("TributoSigla");
			elTributoSigla.setTextContent("PIS");
			elReg30Item.appendChild(elTributoSigla);
			
			if (values != null && values.length > 16 && values[16] != null && !values[16].trim().isEmpty() && Double.valueOf(values[16]) > 0) {
				BigDecimal valor = new BigDecimal(values[16]);
				valor = valor.multiply(new BigDecimal(100));
				
				final Element elTributoAliquota = document.createElement("TributoAliquota");
				elTributoAliquota.setTextContent(formatarValores(valor.doubleValue()));
				elReg30Item.appendChild(elTributoAliquota);
			}
			
			final Element elTributoValor = document.createElement("TributoValor");
			elTributoValor.setTextContent(formatarValores(values[2]));
			elReg30Item.appendChild(elTributoValor);
		}
		
		// hasChildNodes is false only when none of the six taxes passed its check.
		return elReg30.hasChildNodes()? elReg30 : null;
	}
	
	/**
	 * Método formatarValores()
	 *
	 * Descricao: Método responsável por converter o valor para double e então formata-lo removendo o
	 * separador dos milhares e considerando apenas duas posições decimais.
	 *
	 * @param  valor do tipo String.
	 * @return valor formatado.
	 */
	private String formatarValores(final String valor) {
		// Double.valueOf expects a dot as the decimal mark, so input such as "1,5" throws
		// NumberFormatException.
		return formatarValores(Double.valueOf(valor));
	}
	
	/**
	 * Método formatarValores()
	 *
	 * Descricao: Método responsável por formatar o valor removendo o separador dos milhares e considerando
	 * apenas duas posições decimais.
	 *
	 * @param  valor do tipo double.
	 * @return valor formatado.
	 */
	private String formatarValores(final double valor) {
		// DecimalFormat uses Brazilian symbols. With "." for grouping and "," for decimals,
		// 1234.5 formats as "1.234,50" and ends as "1234,50". Rounding is half-even, so 0.125
		// gives "0,12".
		final NumberFormat formatter = new DecimalFormat("#,##0.###", new DecimalFormatSymbols(new Locale("pt", "BR")));

		// Fixing both limits at two overrides the pattern's three optional decimals, so 3 gives
		// "3,00" and 2.345 rounds half-even to "2,34".
		formatter.setMinimumFractionDigits(2);
		formatter.setMaximumFractionDigits(2);

		// The decimal separator here is a comma, so removing "." strips only the thousands
		// grouping.
		return formatter.format(valor).replace(".", "");
	}

	/**
	 * Método isChildOf()
	 *
	 * Descricao: Indica se o nó informado é o pai deste tipo (Reg20Item).
	 */
	@Override
	public boolean isChildOf(Node node) {
		// Binds this type to Reg20Item parents; the name must match exactly, and a null node
		// throws NullPointerException.
		return "Reg20Item".equals(node.getNodeName());
	}
}
