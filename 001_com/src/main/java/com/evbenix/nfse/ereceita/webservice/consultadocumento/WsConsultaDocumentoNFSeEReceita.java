/*
 * Reuses the WsConsultaDocumentoNFSeAbrasf201 client as it is, overriding only its namespace, SOAP
 * action and operation name, so that the SOAP action and operation name both refer to
 * ConsultarNfsePorRps.
 */
package com.evbenix.nfse.ereceita.webservice.consultadocumento;

import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSeAbrasf201;
import com.evbenix.sped.model.Emitente;

public class WsConsultaDocumentoNFSeEReceita extends WsConsultaDocumentoNFSeAbrasf201
{

	public WsConsultaDocumentoNFSeEReceita(String url, Emitente emitente)
	{
		super(url, emitente);
	}

	@Override
	protected String getXmlNs()
	{
		return "/soap/NfseWebService";
	}

	@Override
	protected String getSoapAction()
	{
		return "/ConsultarNfsePorRps";
	}

	@Override
	public String getOperationName()
	{
		return "ConsultarNfsePorRps";
	}

}
