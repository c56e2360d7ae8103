/*
 * Builds the ConsultarSituacaoLoteRpsEnvio request for a submitted batch from the batch's own
 * emitter and receipt number. It then hands the batch and the XML to the inherited two-argument
 * consultaLote and returns its result.
 */
package com.evbenix.nfse.rps.webservices;

import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

/**
 * Webservice de consulta de status do lote de NFS-e 
 */
public final class WsConsultaLoteRPsRPS extends WsConsultaLoteRPs {

	public WsConsultaLoteRPsRPS(String url, Emitente emitente){
		super(url, emitente, "ConsultarLoteRps");
	}
	
	@Override
	public String consultaLote(Lote<?> lote) throws ServiceException, IOException {
		Emitente emitente = lote.getEmitente();
		StringBuilder sb = new StringBuilder();
		sb.append("<ConsultarSituacaoLoteRpsEnvio xmlns=\"http://betim.rps.com.br/sgm/zend/default/xsd/nfse?format=xml\">");
		
		// Prestador
		sb.append("<Prestador>");
		sb.append("<Cnpj>");
		String cnpj = Long.toString(emitente.getCnpj().longValue());
		// completa o CNPJ com zeros à esquerda até 14 dígitos
		cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
		sb.append(cnpj);
		sb.append("</Cnpj>");
		sb.append("<InscricaoMunicipal>");
		// The InscricaoMunicipal element is filled from the emitter's getInscricaoEstadual value.
		sb.append(emitente.getInscricaoEstadual());
		sb.append("</InscricaoMunicipal>");
		sb.append("</Prestador>");
		
		// Protocolo
		sb.append("<Protocolo>");
		// The batch receipt number is sent as the protocol being queried.
		sb.append(lote.getNumeroRecibo());
		sb.append("</Protocolo>");
		sb.append("</ConsultarSituacaoLoteRpsEnvio>");
		
		return this.consultaLote(lote, sb.toString());
	}

	@Override
	protected String getSoapAction() {
		// This SOAP action starts in lower case, unlike the request's root element.
		return "consultarSituacaoLoteRpsEnvio";
	}

}
