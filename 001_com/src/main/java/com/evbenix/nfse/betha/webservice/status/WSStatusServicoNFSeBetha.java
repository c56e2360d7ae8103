/*
 * Checks that the Betha NFS-e service answers by sending a lot-situation query with a fixed
 * prestador and protocolo. Whenever any reply comes back, it reports a fixed in-operation result.
 */
package com.evbenix.nfse.betha.webservice.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;

import java.util.HashMap;
import java.util.Map;

public final class WSStatusServicoNFSeBetha extends WsStatusServicoNFSe {

	public WSStatusServicoNFSeBetha(String url, Emitente emitente) {
		super(url, emitente);
	}

	@Override
	protected String getBody(String xml, int tipoAmbiente, byte uf) {
	    return
		    	"<Prestador>"
						+ "<Cnpj>11222333000181</Cnpj>"
		    			+ "<InscricaoMunicipal>123456789012</InscricaoMunicipal>"
					+ "</Prestador>"
					+ "<Protocolo>634108988553022871</Protocolo>";
	}

	@Override
	public Map<String, Object> consultar(Emitente emitente) throws Exception {
		// The fixed body from getBody is sent as a ConsultarSituacaoLoteRpsEnvio message of type
		// STATUS_SERVICO. The reply text is never examined; only whether it is null decides
		// between the fixed map and null.
		String call = call(emitente, null, getBody(null, 2, (byte) 1), "ConsultarSituacaoLoteRpsEnvio", Produto.NFSe.getModuleName(), false,
				MessageType.STATUS_SERVICO, "");

		if (call != null) {
		    Map<String, Object> result = new HashMap<>();
		    result.put("cStat", "107");
		    result.put("xMotivo", "Serviço em operação");
		    result.put("tMed", "1");
		    
		    return result;
		}
		return null;
	}
}
