/*
 * Batch query whose request carries only the provider CNPJ, the registration and the batch's
 * receipt number as Protocolo. The built XML is handed to the inherited consultaLote overload.
 */
package com.evbenix.nfse.saatri.webservices;

import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

public class WsConsultaLoteRPsSaatri extends WsConsultaLoteRPs {

	public WsConsultaLoteRPsSaatri(String url, Emitente emitente, String operationName) {
		super(url, emitente, operationName);
	}

	public String consultaLote(Lote<?> lote) throws ServiceException, IOException {
		Emitente emitente = lote.getEmitente();

		StringBuilder sb = new StringBuilder();
		// xmlNs is the inherited namespace field, set as the default namespace on the root so
		// every child tag shares it.
		sb.append("<ConsultarLoteRpsEnvio xmlns=\"" + this.xmlNs + "\">");
		sb.append("<Prestador>");
		sb.append("<CpfCnpj>");
		sb.append("<Cnpj>");
		String cnpj = Long.toString(emitente.getCnpj());
		// Pads the CNPJ with leading zeros to 14 digits, e.g. 987654000110 (12 digits) becomes
		// 00987654000110.
		cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
		sb.append(cnpj);
		sb.append("</Cnpj>");
		sb.append("</CpfCnpj>");
		sb.append("<InscricaoMunicipal>");
		sb.append(emitente.getInscricaoEstadual());
		sb.append("</InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("<Protocolo>");
		sb.append(lote.getNumeroRecibo());
		sb.append("</Protocolo>");
		sb.append("</ConsultarLoteRpsEnvio>");

		return consultaLote(lote, sb.toString());
	}
}
