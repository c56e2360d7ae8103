/*
 * Checks a CPqD NFS-e service by sending a ConsultarNfsePorRps query through the inherited status
 * service.
 */
package com.evbenix.nfse.cpqd.webservices.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public class WsStatusServicoNFSeCPqD extends WsStatusServicoNFSe {

	public WsStatusServicoNFSeCPqD(String url, Emitente emitente) {
		super(url, emitente, "ConsultarNfsePorRps");
	}
	
	/**
	 * Returns the same fixed query on every call, with the ABRASF namespace and constant RPS and
	 * provider values; versao, tipoAmbiente and uf do not affect the body.
	 */
	protected String getBody(String versao, int tipoAmbiente, byte uf) {
		StringBuffer body = new StringBuffer();
		body.append("<ConsultarNfseRpsEnvio xmlns=\"http://www.abrasf.org.br/nfse.xsd\">");
		body.append("<IdentificacaoRps>");
		body.append("<Numero>17347</Numero>");
		body.append("<Serie>A</Serie>");
		body.append("<Tipo>1</Tipo>");
		body.append("</IdentificacaoRps>");
		body.append("<Prestador>");
		body.append("<CpfCnpj>");
		body.append("<Cnpj>11222333000181</Cnpj>");
		body.append("</CpfCnpj>");
		body.append("<InscricaoMunicipal>0000000000</InscricaoMunicipal>");
		body.append("</Prestador>");
		body.append("</ConsultarNfseRpsEnvio>");
		return body.toString();
	}
}
