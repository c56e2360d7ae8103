/*
 * Queries the notes of a Generativa lot by its receipt number through the CONSULTANOTASPROTOCOLO
 * operation.
 */
package com.evbenix.nfse.generativa.webservice;

import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

public class WsConsultaLoteRPsGenerativa extends WsConsultaLoteRPs{
	
	public WsConsultaLoteRPsGenerativa(String url, Emitente emitente) {
		super(url, emitente, "CONSULTANOTASPROTOCOLO");
	}

	/**
	 * Builds the same body as the single-document query, but from the given lot directly, and
	 * hands it to the superclass overload that sends it. The $-prefixed tags stay literal text.
	 */
	@Override
	public String consultaLote(Lote<?> lote) throws ServiceException, IOException {
		
		StringBuilder sb = new StringBuilder();
		sb.append("<Sdt_consultanotasprotocoloin>");
		sb.append("<Protocolo>").append(lote.getNumeroRecibo()).append("</Protocolo>");
		sb.append("<Login>");
		sb.append("<CodigoUsuario>$CodigoUsuario</CodigoUsuario>");
		sb.append("<CodigoContribuinte>$CodigoContribuinte</CodigoContribuinte>");
		sb.append("</Login>");
		sb.append("</Sdt_consultanotasprotocoloin>");		
		
		return super.consultaLote(lote, sb.toString());
	}

}
