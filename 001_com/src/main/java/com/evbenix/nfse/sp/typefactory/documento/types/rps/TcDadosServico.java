/*
 * Appends the service block of an RPS. CodigoServico, Discriminacao and TributacaoRPS go to the
 * request and are mirrored into the extended document. MunicipioPrestacao goes only to the
 * request, and MunicipioIncidencia only to the extended document. The taxation code from values[6]
 * is translated using the RPS status and whether values[13] names the home municipality. The
 * status is read by XPath, so StatusRPS must already be in the document when this runs.
 */
package com.evbenix.nfse.sp.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType {

	private static final Logger LOGGER = Logger.getLogger(TcDadosServico.class);

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element codigoServico = document.createElement("CodigoServico");
		Element discriminacao = document.createElement("Discriminacao");
		Element tributacao = document.createElement("TributacaoRPS");
		Element municipioIncidencia = extendedDocument.createElement("MunicipioIncidencia");
		Element municipioPrestacao = document.createElement("MunicipioPrestacao");

		if (values.length > 1 && values[1] != null && !values[1].equals("")) {
			codigoServico.setTextContent(values[1]);
		}

		// values[0] overrides values[1]; dots are removed and the code is left-padded to five
		// digits, e.g. "1.05" becomes "105" and then "00105".
		if (values.length > 0 && values[0] != null && !values[0].equals("")) {
			String valor = values[0];

			valor = valor.replace(".", "");

			for (int i = valor.length(); i < 5; i++) {
				valor = "0" + valor;
			}

			codigoServico.setTextContent(valor);
		}

		parent.appendChild(codigoServico);

		extendedParent.appendChild(extendedDocument.importNode(codigoServico, true));

		if (values.length > 3 && values[3] != null && !values[3].equals("")) {
			discriminacao.setTextContent(values[3]);
		}

		parent.appendChild(discriminacao);

		extendedParent.appendChild(extendedDocument.importNode(discriminacao, true));

		// Without values[6], the TributacaoRPS element is still appended, but empty.
		if (values.length > 6 && values[6] != null && !values[6].equals("")) {
			boolean isTributadoNoMunicipio = true;
			boolean isCancelado = false;

			// An absent values[13] counts as taxed in the municipality.
			if (values.length > 13 && values[13] != null && !values[13].equals("")) {
				isTributadoNoMunicipio = this.isTributadoNoMunicipio(values[13]);
			}

			try {
				// Searches for StatusRPS below the document element's children; an XPath failure
				// is only logged, and the RPS is then treated as not cancelled.
				final Node elStatus = XPathAPI.selectSingleNode(document, "*//StatusRPS");

				if (elStatus != null) {
					isCancelado = elStatus.getTextContent().equalsIgnoreCase("c");
				}
			} catch (final TransformerException e) {
				TcDadosServico.LOGGER.error(e.getMessage());
			}

			String textoTributacao = values[6].trim().toUpperCase();

			// Cancelled RPS or code "A" always map to "C"; other codes depend on the municipality
			if (isCancelado || textoTributacao.equalsIgnoreCase("a")) {
				textoTributacao = "C";
			}

			else if (textoTributacao.equals("Z1")) {
				// Z1 and Z2 map to fixed codes regardless of municipality.
				textoTributacao = "T";
			} else if (textoTributacao.equals("Z2")) {
				textoTributacao = "F";
			}

			else if (textoTributacao.equals("C")) {
				// Codes C, F and K split by municipality: the home municipality gives A, M or X
				// and any other gives B, N or V; any other code passes through trimmed and
				// uppercased.
				if (isTributadoNoMunicipio) {
					textoTributacao = "A";
				} else {
					textoTributacao = "B";
				}
			}

			else if (textoTributacao.equals("F")) {
				if (isTributadoNoMunicipio) {
					textoTributacao = "M";
				} else {
					textoTributacao = "N";
				}
			}

			else if (textoTributacao.equals("K")) {
				if (isTributadoNoMunicipio) {
					textoTributacao = "X";
				} else {
					textoTributacao = "V";
				}
			}

			tributacao.setTextContent(textoTributacao);
		}

		parent.appendChild(tributacao);

		extendedParent.appendChild(extendedDocument.importNode(tributacao, true));

		if (values.length > 13 && values[13] != null && !values[13].equals("")) {
			municipioIncidencia.setTextContent(values[13]);
		}

		// MunicipioIncidencia was created in the extended document, so it is appended there
		// directly and may be empty.
		extendedParent.appendChild(municipioIncidencia);

		if (values.length > 4 && values[4] != null && StringUtils.isNotEmpty(values[4])) {
			municipioPrestacao.setTextContent(values[4]);
		}

		parent.appendChild(municipioPrestacao);

		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "RPS".equals(node.getNodeName());
	}

	private boolean isTributadoNoMunicipio(String codigoIBGE) {
		// Whitespace-only input falls back to 3550308, so it also counts as the home municipality.
		return StringUtils.defaultIfBlank(codigoIBGE, "3550308").equalsIgnoreCase("3550308");
	}

}
