/*
 * For an Rps node whose parent is InfDeclaracaoPrestacaoServico, adds an emission date to the
 * extended document only and a competence date to both documents. It then returns the two parents
 * it was given.
 */
package com.evbenix.nfse.imap.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDataCompetencia implements DependentType {
	
	private static final Logger LOGGER = Logger.getLogger(TcDataCompetencia.class);

	@Override
	public boolean isChildOf(Node node) {
		return "Rps".equals(node.getNodeName()) && "InfDeclaracaoPrestacaoServico".equals( node.getParentNode().getNodeName() );
	}
	
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		// Each value is checked on its own, so a blank first value with a filled second value adds
		// only Competencia.
		if ( values != null && values.length > 0  && values[0] != null && !values[0].trim().isEmpty() ){
			Element dataEmissao = extendedDocument.createElement("DataEmissao");
			dataEmissao.setTextContent( values[0] );
			extendedParent.appendChild( dataEmissao );
			LOGGER.debug("Data de emissão no XML estendido:" + dataEmissao.getTextContent());
		}
		if ( values != null && values.length > 1  && values[1] != null && !values[1].trim().isEmpty() ){
			Element dataCompetencia = document.createElement("Competencia");
			dataCompetencia.setTextContent( values[1]  );
			// Competencia is placed one level up, beside the parent rather than inside it. The
			// extended copy is imported because DOM rejects appending a node created by another
			// Document.
			parent.getParentNode().appendChild( dataCompetencia );
			extendedParent.getParentNode().appendChild( extendedDocument.importNode(dataCompetencia, true) );
			LOGGER.debug("Data de competência no XML normal/ estendido:" + dataCompetencia.getTextContent());
		}
		return new Node[]{parent, extendedParent};
	}

}
