package com.evbenix.nfse.betha.webservice;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

/**
 * Classe responsável pela consulta de um lote de RPS no WebService Betha.
 */
public final class WsConsultaLoteRPsBetha extends WsConsultaLoteRPs {

	/**
	 * Construtor da classe.
	 * @param url URL do webservice.
	 * @param emitente Objeto do emitente do documento.
	 */
	public WsConsultaLoteRPsBetha(String url, Emitente emitente) {
		super(url, emitente, "ConsultarLoteRpsEnvio");
	}
	
	/**
	 * Builds the Prestador/Protocolo body directly instead of using a format template. The lote
	 * receipt number is sent as the protocol.
	 */
	@Override
	public String consultaLote(Lote<?> lote) throws ServiceException, IOException {
		
		Emitente emitente = lote.getEmitente();
		
		StringBuilder sb = new StringBuilder();
		
		sb.append("<Prestador>");
		sb.append("<Cnpj>");
		// The CNPJ is formatted from its long value. A null getCnpj() throws NullPointerException
		// here.
		sb.append(CNPJFormatter.formatCNPJ(emitente.getCnpj().longValue()));
		sb.append("</Cnpj>");
		sb.append("<InscricaoMunicipal>");
		sb.append(emitente.getInscricaoEstadual());
		sb.append("</InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("<Protocolo>");
		sb.append(lote.getNumeroRecibo());
		sb.append("</Protocolo>");
		
		String body =  sb.toString();
		
		String consultaLote = consultaLote(lote, body);

		// Every ComplNfse opening and closing tag becomes CompNfse.
		consultaLote = consultaLote.replace("<ComplNfse>", "<CompNfse>");
		consultaLote = consultaLote.replace("</ComplNfse>", "</CompNfse>");
		return consultaLote;
	}
	
}
