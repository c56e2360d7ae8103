/*
 * Queries the processing state of a previously submitted RPS lot using the Elotech format. The
 * one-argument consultaLote builds the request from the lot's emitter and number with
 * RetRecepcaoBuilder. It then delegates to the two-argument overload, which sends any prepared
 * body through the inherited call as a CONSULTA_LOTE message. The operation name stored by the
 * constructor is the one used for every call.
 */
package com.evbenix.nfse.elotech.webservice;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.elotech.builder.IdentificacaoRequerenteData;
import com.evbenix.nfse.elotech.builder.RetRecepcaoBuilder;
import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.Ambiente;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

public final class WsConsultaLoteRPsElotech extends WsConsultaLoteRPs {
	
	private static final Logger LOGGER = Logger.getLogger(WsConsultaLoteRPsElotech.class);
	
	/**
	 * Passed as the operation name on each web service call.
	 */
	private final String operationName;

	public WsConsultaLoteRPsElotech(final String url, final Emitente emitente, final String operationName) {
		super(url, emitente,operationName);
		this.operationName = operationName;
	}	 
	
	/**
	 * Builds the lot query message for the given lot and sends it.
	 */
	public String consultaLote(final Lote<?> lote) throws ServiceException, IOException {

		String body;
		try {
			// Credentials come from the lot's emitter, not from the emitter given to the
			// constructor.
			final Emitente emitente = lote.getEmitente();
			final IdentificacaoRequerenteData identificacaoRequerente = new IdentificacaoRequerenteData();
			identificacaoRequerente.setCnpj(CNPJFormatter.formatCNPJ(emitente.getCnpj()));
			identificacaoRequerente.setInscricaoMunicipal(emitente.getInscricaoEstadual());
			identificacaoRequerente.setSenha(emitente.getParametro().getSenhaUrl());
			String homologa = Boolean.FALSE.toString();
			// Homologa is "true" only for the homologation environment code; every other code
			// sends "false".
			if (emitente.getParametro().getTipoAmbiente().getCode() == Ambiente.HOMOLOGACAO.getCode() ){
				homologa =  Boolean.TRUE.toString();
			}
			identificacaoRequerente.setHomologa(homologa);
			
			// The lot number, as a string, is what identifies the lot to the service.
			final RetRecepcaoBuilder retRecepcaoBuilder = new RetRecepcaoBuilder(getXmlNs(), identificacaoRequerente, String.valueOf(lote.getNumber()));

			final byte[] retRecepcaoMsg = retRecepcaoBuilder.buildMessage();
			body = new String(retRecepcaoMsg);				
					
		} catch (Exception e) {
			LOGGER.error("Erro ao construir a mensagem de ConsultaLoteRps para o padrão Elotech",e);
			// The empty body is still sent below, so a build failure surfaces as a service
			// response rather than an exception.
			body = "";
		}

		
		return consultaLote(lote, body);
	}
	/**
	 * Sends the given lot query message to the web service and returns its response.
	 */
	public String consultaLote(final Lote<?> lote, final String body) throws ServiceException, IOException {
		final Emitente emitente = lote.getEmitente();		
		LOGGER.info("Iniciando solicitação de webservice de consulta do Lote " + lote.getNumber());
		// The header is null, and the lot number doubles as the reference recorded for this
		// CONSULTA_LOTE message.
		final String ret = this.call(
				emitente, null, body, this.operationName,
				Produto.NFSe.getModuleName(),
				false,
				MessageType.CONSULTA_LOTE,
				String.valueOf(lote.getNumber())
			);			
		LOGGER.info("Retorno do webService de consulta do lote " + lote.getNumber() + " : " + ret);
		return ret;			
	}
	
	/**
	 * Namespace handed to RetRecepcaoBuilder for the request.
	 */
	protected String getXmlNs() {
		return "http://shad.elotech.com.br/schemas/iss/nfse_v1_2.xsd";
	}
}
