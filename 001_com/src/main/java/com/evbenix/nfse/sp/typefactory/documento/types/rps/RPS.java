/*
 * Builds ChaveRPS and TipoRPS under the given RPS node and mirrors each into the extended tree by
 * importing a deep copy, then returns the two parents. Values are picked from values by TagB
 * indices, so the text record's positions decide what goes where.
 */
package com.evbenix.nfse.sp.typefactory.documento.types.rps;

import com.evbenix.nfse.tag.enums.TagB;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Record B of the São Paulo layout: the RPS key (ChaveRPS with SerieRPS and NumeroRPS; the
 * provider record L adds InscricaoPrestador) and TipoRPS. The ABRASF type 1, 2 or 3 becomes RPS,
 * RPS-M or RPS-C; any other value is written as given.
 */
public class RPS implements DependentType {

	private static final String[] TIPOS = { "RPS", "RPS-M", "RPS-C" };

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element chaveRPS = document.createElement("ChaveRPS");
		// When TypeUtils returns null the field is left out. ChaveRPS is still appended when both
		// fields are missing, so it can appear empty.
		Element serie = TypeUtils.createElement("SerieRPS", document, values, TagB.SERIE.getIndice());
		if (serie != null) {
			chaveRPS.appendChild(serie);
		}
		Element numero = TypeUtils.createElement("NumeroRPS", document, values, TagB.NUMERO.getIndice());
		if (numero != null) {
			chaveRPS.appendChild(numero);
		}
		parent.appendChild(chaveRPS);
		extendedParent.appendChild(extendedDocument.importNode(chaveRPS, true));

		Element tipo = TypeUtils.createElement("TipoRPS", document, values, TagB.TIPO.getIndice());
		if (tipo != null) {
			// The text is trimmed before matching, so " 2 " also maps. The trimmed value is
			// written back even when no mapping applies.
			String valor = tipo.getTextContent().trim();
			// For example, "3" matches at i = 2 and becomes RPS-C, while "4" matches nothing and
			// stays as it is. No break is needed, because a converted name never equals a later
			// digit string.
			for (int i = 0; i < TIPOS.length; i++) {
				if (String.valueOf(i + 1).equals(valor)) {
					valor = TIPOS[i];
				}
			}
			tipo.setTextContent(valor);
			parent.appendChild(tipo);
			// The import runs after setTextContent, so the extended tree also receives the
			// converted type.
			extendedParent.appendChild(extendedDocument.importNode(tipo, true));
		}
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "RPS".equals(node.getNodeName());
	}
}
