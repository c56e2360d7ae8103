/*
 * Creates the RPS number and series elements from values[0] and values[1] and zero-pads them to
 * fixed widths. Both go only to target in document t, and the working node e is returned
 * unchanged. A missing value logs an error but still produces an empty element.
 */
package com.evbenix.nfse.ipm.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoRPS implements DependentType{
	/**
	 * These patterns left-pad with zeros: NUMBER_FORMAT_05 turns 7 into "00007", and
	 * NUMBER_FORMAT_15 turns 123 into "000000000000123".
	 */
	private static NumberFormat NUMBER_FORMAT_05 = new DecimalFormat("00000");
	private static NumberFormat NUMBER_FORMAT_15 = new DecimalFormat("000000000000000");
	private static final Logger LOGGER = Logger.getLogger(TcIdentificacaoRPS.class);

	
	@Override
	public Node[] genNodes(Node e, Node target, Document doc, Document t, String... values) {
		Element numero = doc.createElement("numero");
		if (values.length > 0 && values[0] != null && !values[0].equals("")) {
			// Long.parseLong throws NumberFormatException for non-numeric text or for values
			// above 9223372036854775807. A number longer than 19 digits therefore fails here, before the
			// 15-character check.
			numero.setTextContent(NUMBER_FORMAT_15.format(Long.parseLong(values[0])));

			// The 15-character check looks at the raw text, not the padded result, so
			// "0000000000000123" (16 characters) logs an error even though it formats to 15
			// digits.
			if (values[0].length() > 15) {
				LOGGER.error(
						"Padrao IPM -  Numero do RPS(Registro B/Numero)possui mais de 15 caracateres, nao esta de acordo com o padrao Ipm!");
			}
		} else {
			LOGGER.error(
					"Padrao IPM - Numero do RPS(Registro B/Numero) não foi informado ou nao esta de acordo com o padrao Ipm!");
		}

		target.appendChild(t.importNode(numero, true));

		Element serie = doc.createElement("serie");
		if (values.length > 1 && values[1] != null && !values[1].equals("")) {
			// Integer.parseInt throws NumberFormatException for a non-numeric series, so "A1" ends
			// the method before anything is appended to target.
			serie.setTextContent(NUMBER_FORMAT_05.format(Integer.parseInt(values[1])));

			if (values[1].length() > 5) {
				LOGGER.error(
						"Padrao IPM -  Serie do RPS(Registro B/Serie)possui mais de 5 caracateres, nao esta de acordo com o padrao Ipm!");
			}
		} else {
			LOGGER.error("Padrao IPM - Serie do RPS(Registro B/Serie) não foi informada!");
		}

		target.appendChild(t.importNode(serie, true));

		return new Node[] { e, target };
	}

	@Override
	public boolean isChildOf(Node e) {
		return "nf".equals(e.getNodeName());
	}

}
