/*
 * Lot-return query for RJ that keeps the parent's behaviour but places the request body in the
 * ABRASF nfse namespace.
 */
package com.evbenix.nfse.rj.webservice;

import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.model.Emitente;

public class WSRetRecepcaoNFSeRJ extends WSRetRecepcaoNFSe {

	public WSRetRecepcaoNFSeRJ(String estado, Emitente emitente,
			String metodo, String ws) {
		super(estado, emitente, metodo, ws);
	}
	
	@Override
	protected String getXmlNsBody() {
		return "http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd";
	}
	
}
