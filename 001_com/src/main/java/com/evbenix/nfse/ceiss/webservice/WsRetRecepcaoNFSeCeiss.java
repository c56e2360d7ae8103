/*
 * Ceiss reception-result client that adds nothing to WSRetRecepcaoNFSe; its constructor passes url
 * and emitente straight up.
 */
package com.evbenix.nfse.ceiss.webservice;

import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.model.Emitente;

public class WsRetRecepcaoNFSeCeiss extends WSRetRecepcaoNFSe {

	public WsRetRecepcaoNFSeCeiss(String url, Emitente emitente) {
		super(url, emitente);
	}

}
