/*
 * Builds the ISSnet query for the state of a submitted RPS batch and sends it through the
 * inherited call method. The one-argument consultaLote assembles a ConsultarLoteRpsEnvio document
 * from the batch's emitter and receipt number. It then hands that document to the two-argument
 * overload, which logs, invokes the operation stored at construction and returns the raw reply.
 */
package com.evbenix.nfse.issnet.webservice;

import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Produto;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

public final class WsConsultaLoteRPsISSnet extends WsConsultaLoteRPs {

	private static final Logger LOGGER = Logger.getLogger(WsConsultaLoteRPsISSnet.class);
	/**
	 * Kept here as well as in the parent so the two-argument consultaLote can pass it to call.
	 */
	private String operationName;

	public WsConsultaLoteRPsISSnet(String url, Emitente emitente, String operationName) {
		super(url, emitente, operationName);
		this.operationName = operationName;
	}

	@Override
	public String consultaLote(Lote<?> lote) throws ServiceException, IOException {
		
		Emitente emitente = lote.getEmitente();
		StringBuilder builder = new StringBuilder();
		builder.append("<?xml version='1.0' encoding='UTF-8'?>");
		builder.append("<ConsultarLoteRpsEnvio ");
		builder.append("xmlns=\"http://www.issnetonline.com.br/webserviceabrasf/vsd/servico_consultar_lote_rps_envio.xsd\" ");
		builder.append("xmlns:ts=\"http://www.issnetonline.com.br/webserviceabrasf/vsd/tipos_simples.xsd\" ");
		builder.append("xmlns:tc=\"http://www.issnetonline.com.br/webserviceabrasf/vsd/tipos_complexos.xsd\">");
		builder.append("<Prestador>");
		builder.append("<tc:CpfCnpj>");
		builder.append("<tc:Cnpj>");

		// CNPJ left-padded with zeros to 14 digits
		String cnpj = Long.toString(emitente.getCnpj());
		// Example: CNPJ 123456000195 has 12 digits, so substring(0, 2) gives "00" and the result
		// is "00123456000195". A value longer than 14 digits makes the end index negative, and
		// substring then throws StringIndexOutOfBoundsException.
		builder.append("00000000000000".substring(0, 14 - cnpj.length()) + cnpj);
		builder.append("</tc:Cnpj>");
		builder.append("</tc:CpfCnpj>");
		builder.append("<tc:InscricaoMunicipal>");
		// The value from getInscricaoEstadual fills the InscricaoMunicipal element and is appended
		// without XML escaping.
		builder.append(emitente.getInscricaoEstadual());
		builder.append("</tc:InscricaoMunicipal>");
		builder.append("</Prestador>");
		builder.append("<Protocolo>");
		// The batch's receipt number is sent as the protocol that identifies the batch to the
		// service.
		builder.append(lote.getNumeroRecibo());
		builder.append("</Protocolo>");
		builder.append("</ConsultarLoteRpsEnvio>");

		return consultaLote(lote, builder.toString());
	}

	@Override
	public String consultaLote(Lote<?> lote, String xmlConsulta) throws ServiceException, IOException {

		Emitente emitente = lote.getEmitente();
		LOGGER.info(new StringBuilder().append("Iniciando solicita\u00e7\u00e3o de webservice de consulta do Lote ").append(lote.getNumber()).toString());
		// The reply is logged and returned as the service sent it, without parsing.
		String retornoWS = call(emitente, null, xmlConsulta, operationName, Produto.NFSe.getModuleName(), false);
		LOGGER.info(new StringBuilder().append("Retorno do webService de consulta do lote ").append(lote.getNumber()).append(" : ").append(retornoWS).toString());
		return retornoWS;

	}

}
