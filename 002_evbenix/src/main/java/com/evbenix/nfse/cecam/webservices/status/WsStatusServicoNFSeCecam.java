/*
 * Supplies the XML body that the parent status service sends, built as a note query whose only
 * variable parts are the CNPJ and key of the issuer held by the parent.
 */
package com.evbenix.nfse.cecam.webservices.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public class WsStatusServicoNFSeCecam extends WsStatusServicoNFSe {

	public WsStatusServicoNFSeCecam(String url, Emitente emitente, String operationName) {
		super(url, emitente, operationName);
	}

	@Override
	protected String getBody(String versao, int tipoAmbiente, byte uf) {
		StringBuffer strXML = new StringBuffer();
		Emitente emitente = getEmitente();
		
		// String.valueOf turns both issuer values into text, which is inserted into the XML as is,
		// without escaping.
		String emitenteCnpj = String.valueOf(emitente.getCnpj());
		String emitenteChave = String.valueOf(emitente.getParametro().getChavePrivada());
		
		// A fixed note query serves as the service status check
		strXML.append("<ISSEConsultaNota>");
		strXML.append("<Header>");
		strXML.append("<Versao>003</Versao>");
		strXML.append("<CNPJCPFPrestador>").append(emitenteCnpj).append("</CNPJCPFPrestador>");
		strXML.append("<Chave>").append(emitenteChave).append("</Chave>");
		strXML.append("</Header>");
		// The filter asks for the single note range 1 to 1 with a zeroed reference, batch and
		// document type, so its content never varies between calls.
		strXML.append("<Filtro>");
		strXML.append("<NumeroNFInicial>1</NumeroNFInicial>");
		strXML.append("<NumeroNFFinal>1</NumeroNFFinal>");
		strXML.append("<Referencia>000000</Referencia>");
		strXML.append("<Lote>0</Lote>");
		strXML.append("<TipoDocumento>000</TipoDocumento>");
		strXML.append("</Filtro>");
		strXML.append("</ISSEConsultaNota>");
		
		return strXML.toString();
	}

}
