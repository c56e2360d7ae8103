/*
 * Adds nothing to WSRetRecepcaoNFSe: the constructor hands the reception protocol and emitente
 * straight to it.
 */
package com.evbenix.nfse.imap.webservice;

import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.model.Emitente;

public class NFSeImapRetRecepcao extends WSRetRecepcaoNFSe {

	public NFSeImapRetRecepcao(String protocoloRecepcao, Emitente emitente) {
		super(protocoloRecepcao, emitente);
	}
	
}
