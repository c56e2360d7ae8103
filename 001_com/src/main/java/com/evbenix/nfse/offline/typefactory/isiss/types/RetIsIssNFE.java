/*
 * Declares the NFE header record of the IsIss return file: its four fields, and that it may only
 * be the root of a document.
 */
package com.evbenix.nfse.offline.typefactory.isiss.types;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;

import org.w3c.dom.Node;

/**
 * Header line of the IsIss return file ("NFE|..."): it opens the document that holds the T2
 * lines, and its InscricaoMunicipal identifies the issuer.
 */
public class RetIsIssNFE extends ArrayAbstractTypeImpl implements DocumentRecord {

	/**
	 * Field names in order, one child of NFE each.
	 */
	private static final String[] TYPES = { "InscricaoMunicipal", "MesCompetencia", "AnoCompetencia", "QuantidadeNFSe" };

	public RetIsIssNFE() {
		super("NFE", "NFE", TYPES);
	}

	@Override
	public boolean isChildOf(Node node) {
		// Accepted only directly under the document node, so NFE must be the first record of each
		// document and never nests.
		return node.getNodeType() == Node.DOCUMENT_NODE;
	}
}
