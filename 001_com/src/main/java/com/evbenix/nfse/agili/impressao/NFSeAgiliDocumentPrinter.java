/*
 * Inherits all printing behaviour from NFSeDocumentPrinter, adding no members.
 */
package com.evbenix.nfse.agili.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;

public class NFSeAgiliDocumentPrinter extends NFSeDocumentPrinter {
	
	public NFSeAgiliDocumentPrinter() {}
}
