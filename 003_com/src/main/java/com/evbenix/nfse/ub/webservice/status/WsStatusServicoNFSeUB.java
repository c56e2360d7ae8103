/*
 * Checks NFSe service status by sending a fixed batch query and treating any non-null reply as "in
 * operation". getBody returns a literal request with a hardcoded city code, sender and batch
 * number. consultar sends that request with no header and builds a map of constant status fields.
 */
package com.evbenix.nfse.ub.webservice.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;

import java.util.HashMap;
import java.util.Map;

public class WsStatusServicoNFSeUB extends WsStatusServicoNFSe {

	public WsStatusServicoNFSeUB(String url, Emitente emitente) {
		super(url, emitente);
	}

	/**
	 * All three parameters are ignored; the request is identical on every call.
	 */
	protected String getBody(String version, int environmentType, byte version2 ){
		StringBuffer buffer = new StringBuffer();
		buffer.append("<ns1:ReqConsultaLote xmlns:ns1=\"http://localhost:8080/WsNFe2/lote\" xmlns:tipos=\"http://localhost:8080/WsNFe2/tp\""
						+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://localhost:8080/WsNFe2/lote http://localhost:8080/WsNFe2/xsd/ReqConsultaLote.xsd\">");
		
		buffer.append("<Cabecalho>");
			buffer.append("<CodCidade>3136207</CodCidade>");
			buffer.append("<CPFCNPJRemetente>11222333000181</CPFCNPJRemetente>");
			buffer.append("<Versao>1</Versao>");
			buffer.append("<NumeroLote>1</NumeroLote>");
		buffer.append("</Cabecalho>");
		buffer.append("</ns1:ReqConsultaLote>");
		return buffer.toString();
}
	
	// The service is considered operational whenever the probe request gets any response
	public Map<String, Object> consultar(Emitente emitente) throws Exception {
		// The header is null, and the operation name is passed as a literal rather than read from
		// the instance.
		String xmlString = this.call(emitente, null, this.getBody(null, 2,(byte)1), "consultarLote", Produto.NFSe.getModuleName(), false);
		if(xmlString!=null){
			Map<String, Object> retornoConsulta = new HashMap<String, Object>();
			// The cStat, xMotivo and tMed values are constants, not read from the reply.
			retornoConsulta.put("cStat", "107");
			retornoConsulta.put("xMotivo","Serviço em operação");
			retornoConsulta.put("tMed", "1");
			return retornoConsulta;
		}else{
			// A null reply yields null instead of a map, so callers must check for it.
			return null;
		}
	}
}
