package com.evbenix.nfse.notadigital.webservice;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

/**
 * Implementação de consulta de lote.
 * @see {@link NFSeNotaDigitalWsFactory#getWsConsultaLote(String, Emitente)}
 * 
 */
public class WsConsultaLoteRpsNotaDigital extends WsConsultaLoteRPs {

	private final String operationName;
	protected String xmlNs;

	public WsConsultaLoteRpsNotaDigital(String url, Emitente emitente, String operationName, String xmlNs) {
		super(url, emitente, operationName);
		this.operationName = operationName;
		this.xmlNs = xmlNs;
	}

	/**
	 * Monta o body da consulta e executa o client para verificar o status do lote.
	 * @param lote Lote enviado.
	 * @return Corpo de retorno da consulta.
	 * @throws ServiceException
	 * @throws IOException
	 */
	@Override
	public String consultaLote(Lote<?> lote) throws ServiceException, IOException {
		Emitente emitente = lote.getEmitente();

		StringBuilder strBdr = new StringBuilder();
		
		// The namespace comes from getXmlNsBody, which subclasses may override. By default it is
		// the value given to the constructor.
		strBdr.append("<ConsultarLoteRpsEnvio xmlns=\"" + getXmlNsBody() + "\">");
		strBdr.append("<Prestador>");
		strBdr.append("<Cnpj>");
		strBdr.append(CNPJFormatter.formatCNPJ(emitente.getCnpj().longValue()));
		strBdr.append("</Cnpj>");
		strBdr.append("<InscricaoMunicipal>");
		strBdr.append(emitente.getInscricaoEstadual());
		strBdr.append("</InscricaoMunicipal>");
		strBdr.append("</Prestador>");
		strBdr.append("<Protocolo>");
		// The protocol is the receipt number stored on the lote when it was received.
		strBdr.append(lote.getNumeroRecibo());
		strBdr.append("</Protocolo>");
		strBdr.append("</ConsultarLoteRpsEnvio>");
		
		// The inherited overload performs the actual call with the body built here.
		return consultaLote(lote, strBdr.toString());
	}

	protected String getXmlNsBody() {
		return this.xmlNs;
	}
}
