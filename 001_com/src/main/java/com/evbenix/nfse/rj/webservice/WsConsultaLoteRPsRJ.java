/*
 * Configures the lot-RPS query client with the service name Nfse and the ABRASF namespace.
 */
package com.evbenix.nfse.rj.webservice;

import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;

public class WsConsultaLoteRPsRJ extends WsConsultaLoteRPs 
{
  public WsConsultaLoteRPsRJ(String url, Emitente emitente, String operationName, String xmlNs) {
	super(url, emitente, operationName);
	// The xmlNs argument is ignored, and the namespace is set here after the parent constructor
	// has run.
	super.xmlNs = "http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd";
  }
  
  public String getServiceName()
  {
    return "Nfse";
  }

}
