/*
 * Checks whether the NFSe service is available by sending a fixed lot-status query for the given
 * emitente; any non-null reply is reported as a map carrying cStat 107 and "Serviço em operação".
 */
package com.evbenix.nfse.betha.webservice.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;

import java.util.HashMap;
import java.util.Map;

public final class WSStatusServicoNFSeBetha extends WsStatusServicoNFSe {

	public WSStatusServicoNFSeBetha(final String urlOperacao, final Emitente emitente) {
		super(urlOperacao, emitente);
	}

	@Override
	protected String getBody(String version, int codigoCidade, byte ambiente){
		// The arguments are ignored, so every call sends the same body.
		return "<Prestador><Cnpj>11222333000181</Cnpj><InscricaoMunicipal>000000000000</InscricaoMunicipal></Prestador>"+
				"<Protocolo>000000000000000000</Protocolo>";
	}

	@Override
	public Map<String, Object> consultar(final Emitente emitente) throws Exception {
		Object result = this.call(emitente, null, getBody(null, 2, (byte)1), "ConsultarSituacaoLoteRpsEnvio", Produto.NFSe.getModuleName(), false);
		// The content of the reply is not inspected; only a null reply changes the result, making
		// the method return null.
		if(result != null){
			Map<String, Object> m = new HashMap<String, Object>();
			m.put("cStat", "107");
			m.put("xMotivo", "Serviço em operação");
			m.put("tMed", "1");
			return m;
		}
		return null;
	}
}
