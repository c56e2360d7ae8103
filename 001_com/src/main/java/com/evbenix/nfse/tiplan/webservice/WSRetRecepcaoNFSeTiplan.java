/*
 * Is the lot-situation query client whose body namespace is fixed to the ABRASF NFS-e schema;
 * everything else is inherited.
 */
package com.evbenix.nfse.tiplan.webservice;

import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.model.Emitente;

public class WSRetRecepcaoNFSeTiplan extends WSRetRecepcaoNFSe
{
	public WSRetRecepcaoNFSeTiplan(String url, Emitente emitente, String operationName, String serviceName)
	{
		super(url, emitente, operationName, serviceName);
	}

	protected String getXmlNsBody()
	{
		return "http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd";
	}
}
