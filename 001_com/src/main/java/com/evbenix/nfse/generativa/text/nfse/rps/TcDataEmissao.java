/*
 * Turns the emission date at values[0] and the competence date at values[1] into Generativa date
 * fields. The emission date is reformatted to dd/MM/yyyy as DtEmi under parent. The competence
 * date is split into Ano and Mes elements placed two levels above parent. The raw input strings
 * are also kept, as DataEmissao and DataCompetencia, in the extended tree only.
 */
package com.evbenix.nfse.generativa.text.nfse.rps;

import com.evbenix.commons.exceptions.DataHoraInvalidoException;
import com.evbenix.commons.formatter.DateTimeFormatter;
import com.evbenix.sped.input.text.types.intf.DependentType;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** 
 * Classe que gera o DtEmi padrão Generativa
 */
public class TcDataEmissao implements DependentType {
	
	private static Logger LOGGER = Logger.getLogger(TcDataEmissao.class);
	
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		// Data de Emissão
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			try {
				// A DataHoraInvalidoException from the parse is logged and skips DtEmi, but
				// DataEmissao below is still written.
				Date dtEmiParse = DateTimeFormatter.parse(values[0]);
				// The pattern writes a two-digit day, then a two-digit month, then a four-digit
				// year, separated by slashes.
				SimpleDateFormat dtEmi = new SimpleDateFormat("dd/MM/yyyy");
				Element elDtEmi = document.createElement("DtEmi");
				elDtEmi.setTextContent(dtEmi.format(dtEmiParse));
				parent.appendChild(elDtEmi);
				extendedParent.appendChild(extendedDocument.importNode(elDtEmi, true));
			} catch (DataHoraInvalidoException e) {
				LOGGER.error("Erro ao recuperar a data de emissão padrão Generativa!", e);
			}
			// Written outside the try, so the extended tree gets DataEmissao with the untouched
			// input even when parsing failed; it has no counterpart in document.
			Element elDataEmissao = extendedDocument.createElement("DataEmissao");
			elDataEmissao.setTextContent(values[0]);
			extendedParent.appendChild(elDataEmissao);
		}
		if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			try {
				Date dtCompetenciaParse = DateTimeFormatter.parse(values[1]);
				SimpleDateFormat ano = new SimpleDateFormat("yyyy");
				SimpleDateFormat mes = new SimpleDateFormat("MM");
				Element elAno = document.createElement("Ano");
				elAno.setTextContent(ano.format(dtCompetenciaParse));
				// Ano and Mes go to parent's grandparent, which is SDTRPS when parent is the
				// Reg20Item, not into the item itself; Ano is appended before Mes in both trees.
				parent.getParentNode().getParentNode().appendChild(elAno);
				extendedParent.getParentNode().getParentNode().appendChild(extendedDocument.importNode(elAno, true));
				
				Element elMes = document.createElement("Mes");
				elMes.setTextContent(mes.format(dtCompetenciaParse));
				parent.getParentNode().getParentNode().appendChild(elMes);
				extendedParent.getParentNode().getParentNode().appendChild(extendedDocument.importNode(elMes, true));
			} catch (DataHoraInvalidoException e) {
				LOGGER.error("Erro ao recuperar a data de competencia padrão Generativa!", e);
			}
			// As with DataEmissao, DataCompetencia exists only in the extended tree and is written
			// even when the parse failed.
			Element elDataEmissao = extendedDocument.createElement("DataCompetencia");
			elDataEmissao.setTextContent(values[1]);
			extendedParent.appendChild(elDataEmissao);
		}
		
		// Returns the incoming parent pair unchanged.
		return new Node[] {parent, extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "Reg20Item".equals(node.getNodeName());
	}
}
