package com.evbenix.sped.input.text;

import com.evbenix.sped.input.text.types.intf.ExportType;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Writes one text line per export: the record name, then one delimited field for each configured
 * tag name, ending with CRLF.
 */
public class ExportTypeImpl implements ExportType {
	private final String recName;
	private final String[] fields;

	public ExportTypeImpl(String recName, String... fields) {
		this.recName = recName;
		this.fields = fields;
	}

	@Override
	public void export(Node node, StringBuilder sb) {
		exportTo(recName, node, sb, fields);
	}

	/**
	 * Exporta o registro para o texto conforme as tags informadas.<br />
	 * Ex. a tag <a>nome</a> agrega o valor <a>Nome Exemplo</a><br />
	 * O resultado será a concatenação<br />
	 * <b>txt.append("REG001").append("|").append("Nome Exemplo").append("\r\n");</b>
	 * 
	 * @param recName
	 *            - Identificador do registro
	 * @param node
	 *            - Nó XML que contem as tags a serem recuperados os respectivos
	 *            valores
	 * @param sb
	 *            - StringBuilder onde será concatenado o resultado
	 * @param delimiter
	 *            - Separador dos campos
	 * @param types
	 *            - Nomes das tags a serem exportadas. A ordem é importante,
	 *            pois segue a ordem que deve ser gerado o valor.
	 */
	public static void exportTo(String recName, Node node, StringBuilder sb, char delimiter, String... types) {
		sb.append(recName);
		for (int i = 0; i < types.length; i++) {
			Node nodo = null;
			// The node must be an Element. The first matching descendant at any depth is used, not
			// only a direct child.
			NodeList elementsByTagName = ((Element) node).getElementsByTagName(types[i]);
			if (elementsByTagName.getLength() > 0) {
				nodo = elementsByTagName.item(0);
			}
			// The delimiter is written even when the tag is absent, so fields keep their position:
			// tags a,b with only b present give "REC||b".
			sb.append(delimiter);
			if (nodo != null) {
				String value = nodo.getTextContent();
				sb.append(value);
			}
		}
		sb.append("\r\n");
	}

	public static void exportTo(String recName, Node node, StringBuilder sb, String... types) {
		exportTo(recName, node, sb, '|', types);
	}

	/**
	 * There is no null check, so node must not be null.
	 */
	public static void exportValue(String recName, Node node, StringBuilder sb) {
		sb.append(recName);
		sb.append("|");
		sb.append(node.getTextContent());
		sb.append("\r\n");
	}

	public static void exportValues(String recName, StringBuilder sb, String delimiter, Node... nodes) {
		sb.append(recName);
		if (nodes != null) {
			for (Node node : nodes) {
				// Unlike exportTo, null or empty nodes are skipped together with their delimiter,
				// so later values shift left.
				if (node != null && !node.getTextContent().isEmpty()) {
					sb.append(delimiter);
					sb.append(node.getTextContent());
				}
			}
		}
		sb.append("\r\n");
	}
	
	public static void exportValues(String recName, StringBuilder sb, Node... nodes) {
		exportValues(recName, sb, "|", nodes);
	}
}
