/*
 * Builds the lot query in code, from the lot's emitter and receipt number, and hands the finished
 * XML to the inherited consultaLote overload, which sends it.
 */
package com.evbenix.nfse.modernizacaopublica.webservice;

import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

/**
 * Lot query of Modernizacao Publica: the ABRASF 2.02 ConsultarLoteRpsEnvio, whose provider carries the CNPJ
 * inside CpfCnpj.
 */
public class WsConsultaLoteRPsModernizacaoPublica extends WsConsultaLoteRPs {

	public WsConsultaLoteRPsModernizacaoPublica(String url, Emitente emitente, String operation) {
		super(url, emitente, operation);
	}

	@Override
	public String consultaLote(Lote<?> lote) throws ServiceException, IOException {
		Emitente emitente = lote.getEmitente();
		// longValue drops leading zeros, which is why padding follows. The CNPJ must have at most
		// 14 digits: a longer one makes the substring end negative, and substring throws.
		String cnpj = Long.toString(emitente.getCnpj().longValue());
		// Left-pads to 14 digits, so 1234567000190 becomes "01234567000190".
		cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;

		StringBuilder sb = new StringBuilder();
		sb.append("<ConsultarLoteRpsEnvio xmlns=\"http://www.abrasf.org.br/nfse.xsd\">");
		sb.append("<Prestador>");
		sb.append("<CpfCnpj><Cnpj>").append(cnpj).append("</Cnpj></CpfCnpj>");
		// The emitter's getInscricaoEstadual value is sent as the municipal registration; a null
		// value is appended as the text null.
		sb.append("<InscricaoMunicipal>").append(emitente.getInscricaoEstadual()).append("</InscricaoMunicipal>");
		sb.append("</Prestador>");
		// Protocolo carries the lot's receipt number, so this query can only match a lot that
		// already has one.
		sb.append("<Protocolo>").append(lote.getNumeroRecibo()).append("</Protocolo>");
		sb.append("</ConsultarLoteRpsEnvio>");
		return consultaLote(lote, sb.toString());
	}
}
