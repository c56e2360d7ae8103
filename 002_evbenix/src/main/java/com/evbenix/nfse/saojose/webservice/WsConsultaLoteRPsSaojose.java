/*
 * Sends the parent's batch query with the caller's body rewritten by paraSaojose. Constructor
 * arguments pass through unchanged.
 */
package com.evbenix.nfse.saojose.webservice;

import com.evbenix.nfse.ginfes.webservice.WsConsultaLoteRPsGinfes;
import com.evbenix.nfse.saojose.utils.SaojoseUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

/**
 * Batch query of São José dos Pinhais: the GINFES ConsultarLoteRps under the São José namespaces.
 */
public class WsConsultaLoteRPsSaojose extends WsConsultaLoteRPsGinfes {

	public WsConsultaLoteRPsSaojose(String url, Emitente emitente, String operationName, String xmlNs) {
		super(url, emitente, operationName, xmlNs);
	}

	@Override
	public String consultaLote(Lote<?> lote, String body) throws ServiceException, IOException {
		// The caller's body is rewritten just before sending; a null body reaches the parent as
		// null.
		return super.consultaLote(lote, SaojoseUtils.paraSaojose(body));
	}
}
