/*
 * Lot query for RJ that uses the Nfse service name and a fixed ABRASF namespace.
 */
package com.evbenix.nfse.rj.webservice;

import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;

public class WsConsultaLoteRPsRJ extends WsConsultaLoteRPs {
	
	public WsConsultaLoteRPsRJ(String estado,Emitente emitente,String metodo, String xmlns){
		super(estado,emitente,metodo);
		// The xmlns argument is not read; this assignment replaces any value the parent
		// constructor set.
		this.xmlNs = "http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd";
		
	}
	
	@Override
	public String getServiceName() {
		return "Nfse";
	}

}
