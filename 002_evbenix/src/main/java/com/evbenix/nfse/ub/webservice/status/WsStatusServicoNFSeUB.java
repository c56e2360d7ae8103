/*
 * Checks whether the NFSe service answers by sending it a batch query and reporting the result as
 * a status map. consultar calls the service under "consultarLote" with the status-service message
 * type. Any non-null reply yields cStat "107", a running-service message and tMed "1", and a null
 * reply yields null.
 */
package com.evbenix.nfse.ub.webservice.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;

import java.util.HashMap;
import java.util.Map;

public class WsStatusServicoNFSeUB extends WsStatusServicoNFSe {

	public WsStatusServicoNFSeUB(String url, Emitente emitente) {
		super(url, emitente);
	}

	protected String getBody(String versao, int tipoAmbiente, byte uf) {
		// The body is built only from literal text, so every call sends the same city code, sender
		// and batch number 1.
		StringBuffer sb = new StringBuffer();
		sb.append("<ns1:ReqConsultaLote xmlns:ns1=\"http://localhost:8080/WsNFe2/lote\" xmlns:tipos=\"http://localhost:8080/WsNFe2/tp\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://localhost:8080/WsNFe2/lote http://localhost:8080/WsNFe2/xsd/ReqConsultaLote.xsd\">");
			sb.append("<Cabecalho>");
				sb.append("<CodCidade>3136207</CodCidade>");
				sb.append("<CPFCNPJRemetente>11222333000181</CPFCNPJRemetente>");
				sb.append("<Versao>1</Versao>");
				sb.append("<NumeroLote>1</NumeroLote>");
			sb.append("</Cabecalho>");
		sb.append("</ns1:ReqConsultaLote>");
		return sb.toString();
	}
	
	public Map<String, Object> consultar(Emitente emitente) throws Exception {
	
		String xml = null;
		
		// The header is null and the reply content is never inspected, so only its presence
		// matters. Exceptions from call propagate out of consultar.
		xml = call(emitente, null, getBody(null, 2, (byte) 1), "consultarLote", Produto.NFSe.getModuleName(), false, MessageType.STATUS_SERVICO, "");
		
		Map<String, Object> result = null;
		//se houve sucesso retornar a mensagem de operacional
		if(xml != null){
			result = new HashMap<String, Object>();
			result.put("cStat", "107");
			result.put("xMotivo", "Serviço em operação");
			result.put("tMed", "1");
		}
		
		return result;
	}
}
