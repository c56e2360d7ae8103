/*
 * Queries the processing state of an RPS batch already sent to a CPqD NFS-e service. consultaLote
 * builds a ConsultarLoteRpsEnvio body from the batch and passes it to the inherited two-argument
 * consultaLote, which performs the call.
 */
package com.evbenix.nfse.cpqd.webservices;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

public class WsConsultaLoteRPsCPqD extends WsConsultaLoteRPs {

	public WsConsultaLoteRPsCPqD(String url, Emitente emitente, String operationName, String xmlNs) {
		super(url, emitente, operationName, xmlNs);
	}

	public WsConsultaLoteRPsCPqD(String url, Emitente emitente, String operationName) {
		super(url, emitente, operationName);
	}

	/**
	 * The emitter comes from the batch rather than the constructor, and the Protocolo element
	 * carries the receipt number stored on the batch, so the batch needs that number before this
	 * query; the namespace comes from the inherited xmlNs field.
	 */
	public String consultaLote(Lote<?> lote) throws ServiceException, IOException {
		Emitente emitente         = lote.getEmitente();
		StringBuilder sb          = new StringBuilder();

		sb.append("<ConsultarLoteRpsEnvio xmlns=\""+xmlNs+"\">");
		sb.append("<Prestador>");
		sb.append("<CpfCnpj>");
		sb.append("<Cnpj>");
		sb.append(CNPJFormatter.formatCNPJ(emitente.getCnpj().longValue()));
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
