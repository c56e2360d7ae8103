/*
 * Reuses the generic NFS-e lot-result client and only overrides the namespace placed on the
 * request body with the ABRASF schema namespace.
 */
package com.evbenix.nfse.rj.webservice;

import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.model.Emitente;

public class WSRetRecepcaoNFSeRJ extends WSRetRecepcaoNFSe
{
  public WSRetRecepcaoNFSeRJ(String url, Emitente emitente, String operationName, String serviceName) {
	super(url, emitente, operationName, serviceName);
  }
  
  protected String getXmlNsBody()
  {
    return "http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd";
  }

}
