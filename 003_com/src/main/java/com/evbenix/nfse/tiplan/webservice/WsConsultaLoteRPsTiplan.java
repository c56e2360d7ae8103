/*
 * Builds the ConsultarLoteRpsEnvio request from the batch's emitter and receipt number, then hands
 * it to the inherited consultaLote(lote, xml) to be sent. The body namespace comes from getXmlNs,
 * so the root element and the namespace override stay in step.
 */
package com.evbenix.nfse.tiplan.webservice;

import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

public class WsConsultaLoteRPsTiplan extends WsConsultaLoteRPs{
	/**
	 * Holds the operation name passed to the constructor.
	 */
	String opName=null;
	
	public WsConsultaLoteRPsTiplan(String url, Emitente emitente, String service) {
		super(url, emitente, service);
		
		opName = service;
	}

	@Override
	public String consultaLote(Lote<?> lote) throws ServiceException, IOException {
		Emitente emitente = lote.getEmitente();
		StringBuilder xml = new StringBuilder();
		xml.append(new StringBuilder("<ConsultarLoteRpsEnvio xmlns=\"").append(getXmlNs()).append("\">").toString());
		xml.append("<Prestador>");
		xml.append("<Cnpj>");
        
        // CNPJ completado com zeros à esquerda até 14 dígitos
        String numero = Long.toString(emitente.getCnpj().longValue());
        // Long.toString drops leading zeros, so the value is padded back to 14 digits. For
        // example, 1234567000190 has 13 digits, takes substring(0, 1) = "0", and becomes
        // 01234567000190.
        String paddedNumber = "00000000000000".substring(0, (14 - numero.length()));
        xml.append(paddedNumber + numero);
		xml.append("</Cnpj>");
		xml.append("<InscricaoMunicipal>");
		// The InscricaoMunicipal element is filled from the emitter's getInscricaoEstadual value.
		xml.append(emitente.getInscricaoEstadual());
		xml.append("</InscricaoMunicipal>");
		xml.append("</Prestador>");
		xml.append("<Protocolo>");
		// The batch receipt number is sent as the Protocolo that identifies which batch to query.
		xml.append(lote.getNumeroRecibo());
		xml.append("</Protocolo>");
		xml.append("</ConsultarLoteRpsEnvio>");
		return consultaLote(lote, xml.toString());
	}

	@Override
	protected String getXmlNs() {
		return "http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd";
	}
	

}
