/*
 * Builds the Tiplan ConsultarLoteRpsEnvio request, which identifies the provider and the batch
 * protocol, and sends it through the inherited two-argument consultaLote. The envelope namespace
 * comes from getXmlNs, which is fixed to the ABRASF schema.
 */
package com.evbenix.nfse.tiplan.webservice;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

public class WsConsultaLoteRPsTiplan extends WsConsultaLoteRPs
{
	String opName = null;

	public WsConsultaLoteRPsTiplan(String url, Emitente emitente, String operationName)
	{
		super(url, emitente, operationName);

		this.opName = operationName;
	}

	/**
	 * The issuer is taken from the batch itself, not from the one given to the constructor.
	 */
	public String consultaLote(Lote<?> lote) throws ServiceException, IOException
	{
		Emitente emitente = lote.getEmitente();

		StringBuilder sb = new StringBuilder();
		sb.append("<ConsultarLoteRpsEnvio xmlns=\"" + getXmlNs() + "\">");
		sb.append("<Prestador>");

		sb.append("<Cnpj>");
		// The CNPJ is read as a long and passed through CNPJFormatter before it is written.
		sb.append(CNPJFormatter.formatCNPJ(emitente.getCnpj().longValue()));
		sb.append("</Cnpj>");

		sb.append("<InscricaoMunicipal>");
		// The InscricaoMunicipal element is filled from the issuer's getInscricaoEstadual value.
		sb.append(emitente.getInscricaoEstadual());
		sb.append("</InscricaoMunicipal>");

		sb.append("</Prestador>");

		sb.append("<Protocolo>");
		// Sends the batch's receipt number as the protocol to look up.
		sb.append(lote.getNumeroRecibo());
		sb.append("</Protocolo>");

		sb.append("</ConsultarLoteRpsEnvio>");

		return consultaLote(lote, sb.toString());
	}
	
	protected String getXmlNs()
	{
		return "http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd";
	}
}
