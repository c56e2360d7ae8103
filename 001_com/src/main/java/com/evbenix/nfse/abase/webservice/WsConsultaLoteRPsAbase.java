/*
 * Builds the ConsultarLoteRpsEnvio request for a lot and sends it through the inherited
 * consultaLote(lote, xml). The provider CNPJ and registration come from the lot's own emitter, not
 * the one given to the constructor. The protocol comes from the lot's receipt number. The
 * namespace given at construction becomes the root's xmlns.
 */
package com.evbenix.nfse.abase.webservice;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

public class WsConsultaLoteRPsAbase extends WsConsultaLoteRPs {
	
	private static final Logger LOGGER = Logger.getLogger(WsConsultaLoteRPsAbase.class);
	private final String operationName;
	protected String xmlNs;
	public WsConsultaLoteRPsAbase(String url, Emitente emitente, String operationName, String xmlNs) {
		super(url, emitente, operationName, xmlNs);
		this.operationName = operationName;
		this.xmlNs = xmlNs;
	}

	@Override
	public String consultaLote(Lote<?> lote) throws ServiceException, IOException {
		// A lot without an emitter, or an emitter without a CNPJ, fails here or on the next lines
		// with a NullPointerException.
		Emitente emitente = lote.getEmitente();

		StringBuilder sb = new StringBuilder();

		sb.append("<ConsultarLoteRpsEnvio xmlns=\"" + xmlNs + "\">");
		sb.append("<Prestador>");
		sb.append("<CpfCnpj>");
		sb.append("<Cnpj>");
		sb.append(CNPJFormatter.formatCNPJ(emitente.getCnpj().longValue()));
		sb.append("</Cnpj>");
		sb.append("</CpfCnpj>");
		sb.append("<InscricaoMunicipal>");
		// The emitter's state registration value is what fills the InscricaoMunicipal element.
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
