/*
 * Queries the status of a submitted lot. consultaLote builds a ConsultarLoteRpsEnvio request in
 * the ABRASF namespace with the provider's CNPJ, company name and registration plus the lot's
 * receipt number as protocol, and passes it to the inherited consultaLote(lote, body), returning
 * that call's response.
 */
package com.evbenix.nfse.tecnos.webservices;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

public final class WsConsultaLoteRPsTecnos extends WsConsultaLoteRPs {

	public WsConsultaLoteRPsTecnos(String url, Emitente emitente, String operationName) {
		super(url, emitente, operationName);
	}

	@Override
	public String consultaLote(Lote<?> lote) throws ServiceException, IOException {
		Emitente emitente = lote.getEmitente();
		StringBuilder sb = new StringBuilder();
		sb.append("<ConsultarLoteRpsEnvio xmlns=\"http://www.abrasf.org.br/nfse.xsd\">");
		sb.append("<Prestador>");
		sb.append("<CpfCnpj>");
		// The CNPJ is read as a long and formatted before being written.
		sb.append("<Cnpj>").append(CNPJFormatter.formatCNPJ(emitente.getCnpj().longValue())).append("</Cnpj>");
		sb.append("</CpfCnpj>");
		sb.append("<RazaoSocial>");
		sb.append(emitente.getRazaoSocial());
		sb.append("</RazaoSocial>");
		sb.append("<InscricaoMunicipal>");
		sb.append(emitente.getInscricaoEstadual());
		sb.append("</InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("<Protocolo>");
		// The protocol is the receipt number stored on the lot, which
		// RetornoEnvioLoteTecnosProcessor.process saves from the submission response; a lot
		// without it sends the text of a null value.
		sb.append(lote.getNumeroRecibo());
		sb.append("</Protocolo>");
		sb.append("</ConsultarLoteRpsEnvio>");
		return consultaLote(lote, sb.toString());
	}
}
