/*
 * Builds the ABRASF 2.02 batch query request and sends it through the inherited consultaLote(lote,
 * body) call. The request names the provider by formatted CNPJ and registration number, and
 * carries the batch receipt as the protocol. The SOAP action is switched to the consultation
 * interface.
 */
package com.evbenix.nfse.abrasf202.webservice;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

public class WsConsultaLoteNFSeAbrasf202 extends WsConsultaLoteRPs {

	public WsConsultaLoteNFSeAbrasf202(String url, Emitente emitente, String operationName) {
		super(url, emitente, operationName);
	}

	public String consultaLote(Lote<?> lote) throws ServiceException, IOException {
		String body = this.getConsultaLoteBody(lote);
		return this.consultaLote(lote, body);
	}
	
	/**
	 * The tags are opened and closed in a fixed nesting, so the XML is well formed only while each
	 * append pair stays matched.
	 */
	protected String getConsultaLoteBody(Lote<?> lote) {
		Emitente emitente = lote.getEmitente();
		StringBuilder stb = new StringBuilder();
		stb.append("<ConsultarLoteRpsEnvio>");
		stb.append("<Prestador>");
		stb.append("<CpfCnpj>");
		stb.append("<Cnpj>");
		stb.append(CNPJFormatter.formatCNPJ(emitente.getCnpj().longValue()));
		stb.append("</Cnpj>");
		stb.append("</CpfCnpj>");
		stb.append("<InscricaoMunicipal>");
		stb.append(emitente.getInscricaoEstadual());
		stb.append("</InscricaoMunicipal>");
		stb.append("</Prestador>");
		stb.append("<Protocolo>");
		// The receipt number stored on the batch is what the query uses as the protocol.
		stb.append(lote.getNumeroRecibo());
		stb.append("</Protocolo>");
		stb.append("</ConsultarLoteRpsEnvio>");
		return stb.toString();
	}

	@Override
	protected String getSoapAction() {
		return "INFSEConsultas/";
	}

}
