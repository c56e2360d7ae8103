/*
 * Queries a DBSeller RPS lot by its protocol. consultaLote builds a ConsultarLoteRpsEnvio body
 * from the lot's emitente and receipt number, then hands it, together with the lot, to the
 * inherited consultaLote overload that sends it.
 */
package com.evbenix.nfse.dbseller.webservice;

import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

public class WsConsultaLoteRPSDbSeller extends WsConsultaLoteRPs {

	public WsConsultaLoteRPSDbSeller(String url, Emitente emitente, String operationName) {
		super(url, emitente, operationName);
	}

	@Override
	public String consultaLote(final Lote<?> lote) throws ServiceException, IOException {
		final StringBuffer body = new StringBuffer();

		final Emitente emitente = lote.getEmitente();
		// The CNPJ text is left-padded with zeros to 14 characters.
		final String cnpj = String.format("%14s", String.valueOf(emitente.getCnpj())).replace(' ', '0');
		// String.valueOf turns a null receipt number into the text null.
		final String chavePrivada = String.valueOf(lote.getNumeroRecibo());
		final String im = String.valueOf(emitente.getInscricaoEstadual());

		body.append("<ConsultarLoteRpsEnvio>");
		body.append("<Prestador>");
		body.append("<Cnpj>").append(cnpj).append("</Cnpj>");
		body.append("<InscricaoMunicipal>").append(im).append("</InscricaoMunicipal>");
		body.append("</Prestador>");
		body.append("<Protocolo>").append(chavePrivada).append("</Protocolo> ");
		body.append("</ConsultarLoteRpsEnvio>");

		return consultaLote(lote, body.toString());
	}

}
