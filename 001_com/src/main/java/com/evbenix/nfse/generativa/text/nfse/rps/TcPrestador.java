/*
 * Handles the prestador fields of a Generativa RPS. The Simples Nacional adoption date at
 * values[6] is reformatted to dd/MM/yyyy as DataAdesaoSN and placed two levels above parent. The
 * CNPJ at index 0 and the municipal registration at index 1 are copied raw into the extended tree
 * only, and indices 2 to 5 are not read.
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
 * Classe que gera o TcPrestador padrão Generativa
 */
public class TcPrestador implements DependentType {
	
	private static Logger LOGGER = Logger.getLogger(TcPrestador.class);
	
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		// Data de adesão do Simples Nacional
		if (values != null && values.length > 6 && values[6] != null && !values[6].trim().isEmpty()){
			try {
				// A DataHoraInvalidoException is logged and DataAdesaoSN is left out; unlike in
				// TcDataEmissao, no raw copy of this date is kept.
				Date dtAdesaoParse = DateTimeFormatter.parse(values[6]);
				SimpleDateFormat dtAdesao = new SimpleDateFormat("dd/MM/yyyy");
				Element elDataAdesaoSN = document.createElement("DataAdesaoSN");
				elDataAdesaoSN.setTextContent(dtAdesao.format(dtAdesaoParse));
				// With a Reg20Item parent the grandparent is SDTRPS, so DataAdesaoSN sits beside
				// Reg20, as Ano and Mes do.
				parent.getParentNode().getParentNode().appendChild(elDataAdesaoSN);
				extendedParent.getParentNode().getParentNode().appendChild(extendedDocument.importNode(elDataAdesaoSN, true));
			} catch (DataHoraInvalidoException e) {
				LOGGER.error("Erro ao recuperar a data de Adesão do Simples Nacional padrão Generativa!", e);
			}
		}
		
		// CNPJ Prestador
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			// Written exactly as given, without any CNPJFormatter step, and only into
			// extendedDocument.
			Element elCnpjPrestador = extendedDocument.createElement("CnpjPrestador");
			elCnpjPrestador.setTextContent(values[0]);
			extendedParent.appendChild(elCnpjPrestador);
		}

		// Inscrição Municipal Prestador
		if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			// Also extended-only, appended after CnpjPrestador when both are present.
			Element elIMPrestador = extendedDocument.createElement("IMPrestador");
			elIMPrestador.setTextContent(values[1]);
			extendedParent.appendChild(elIMPrestador);
		}
		
		// Returns the incoming parent pair unchanged.
		return new Node[]{parent, extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "Reg20Item".equals(node.getNodeName());
	}
}
