/*
 * Queries a received lot on Betha by sending the provider's CNPJ and registration together with
 * the lot's receipt protocol. It returns the raw XML reply with its ComplNfse tags renamed.
 */
package com.evbenix.nfse.betha.webservice;

import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

/**
 * Solicita o webservice de consulta de lote da NFSe.
 */
public final class WsConsultaLoteRPsBetha extends WsConsultaLoteRPs {
	
	public WsConsultaLoteRPsBetha(String url, Emitente dadosEmitente) {
		super(url, dadosEmitente, "ConsultarLoteRpsEnvio");
	}
	
	public String consultaLote(final Lote<?> lote) throws ServiceException, IOException {
		Emitente dadosEmitente = lote.getEmitente();
		StringBuilder cnpjEmitente = new StringBuilder();
		cnpjEmitente.append("<Prestador>");
		cnpjEmitente.append("<Cnpj>");
		
		// getCnpj() must not be null, since longValue() is called on it directly.
		String cnpj = Long.toString(dadosEmitente.getCnpj().longValue());
		// Completa o CNPJ com zeros a esquerda ate 14 digitos
		String addLeading = String.format("%014d", Integer.parseInt("0"));
		// Worked example: a 13-digit CNPJ takes one zero from the 14-zero string, giving 0
		// followed by the 13 digits. More than 14 digits makes the substring end negative and
		// throws StringIndexOutOfBoundsException.
		cnpjEmitente.append(addLeading.substring(0, 14 - cnpj.length()) + cnpj);
		cnpjEmitente.append("</Cnpj>");
		cnpjEmitente.append("<InscricaoMunicipal>");
		cnpjEmitente.append(dadosEmitente.getInscricaoEstadual());
		cnpjEmitente.append("</InscricaoMunicipal>");
		cnpjEmitente.append("</Prestador>");
		cnpjEmitente.append("<Protocolo>");
		cnpjEmitente.append(lote.getNumeroRecibo());
		cnpjEmitente.append("</Protocolo>");
		// The two-argument consultaLote sends this body. The renaming that follows matches only
		// tags written exactly as <ComplNfse> and </ComplNfse>, with no attributes or prefix.
		String ret = consultaLote(lote, cnpjEmitente.toString());
		
		// Every ComplNfse element in the response is renamed to CompNfse.
		ret = ret.replace("<ComplNfse>", "<CompNfse>").replace("</ComplNfse>", "</CompNfse>");
		return ret;
	}
}
