/*
 * Checks the status of the FISS-LEX NFS-e service by sending a batch-situation query. The parent
 * supplies the call flow, and this subclass supplies the body, the operation name and the SOAP
 * action.
 */
package com.evbenix.nfse.fisslex.webservice.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public final class WSStatusServicoNFSeFissLex extends WsStatusServicoNFSe {

	public WSStatusServicoNFSeFissLex(String urlKeyBase, Emitente emitente) {
		super(urlKeyBase, emitente);
	}
	
	@Override
	protected String getBody(final String cnpj, final int ambiente, final byte codigoMunicipio) {
		final StringBuffer xml = new StringBuffer();
		xml.append("<fiss:Consultarsituacaoloterpsenvio xmlns:fiss=\"FISS-LEX\">");
		xml.append("<Prestador>");
		xml.append("<Cnpj>11111111111111</Cnpj>");
		xml.append("<InscricaoMunicipal>123456</InscricaoMunicipal>");
		xml.append("</Prestador>");
		xml.append("<Protocolo>A1B2C3D4</Protocolo>");
		xml.append("</fiss:Consultarsituacaoloterpsenvio>");
        return xml.toString();
	}

    @Override
	protected String getOperationName() {
		return "WS_ConsultarSituacaoLoteRps.Execute";
	}
    
    @Override
	protected String getSoapAction() {
		return "FISS-LEXaction/AWS_CONSULTARSITUACAOLOTERPS.Execute";
	}

}
