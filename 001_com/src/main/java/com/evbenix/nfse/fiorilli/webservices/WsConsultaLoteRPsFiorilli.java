/*
 * Builds an ABRASF ConsultarLoteRpsEnvio XML request for one batch from its emitter's CNPJ and
 * registration and its receipt number. It then passes that string to the inherited two-argument
 * consultaLote overload and returns its result.
 */
package com.evbenix.nfse.fiorilli.webservices;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

public class WsConsultaLoteRPsFiorilli extends WsConsultaLoteRPs
{
	/**
	 * Método construtor da classe.
	 */
	public WsConsultaLoteRPsFiorilli( String url, Emitente emitente, String operationName )
	{
		super(url, emitente, operationName);
	}

	/**
	 * Método para consultar as notas de um lote específico.
	 */
	@Override
	public String consultaLote( Lote<?> lote ) throws ServiceException, IOException
	{
		// The emitter is read from the batch itself rather than the one given to the constructor.
		Emitente emitente = lote.getEmitente();
		
		StringBuilder sb = new StringBuilder();
		
		sb.append( "<ConsultarLoteRpsEnvio xmlns=\"http://www.abrasf.org.br/nfse.xsd\">" );
		sb.append( "<Prestador>" );
		sb.append(	"<CpfCnpj>" );
		sb.append(		"<Cnpj>" );
		sb.append(			CNPJFormatter.formatCNPJ( emitente.getCnpj() ) );
		sb.append(		"</Cnpj>" );
		sb.append(	"</CpfCnpj>" );
		sb.append(	"<InscricaoMunicipal>" );
		sb.append(		emitente.getInscricaoEstadual() );
		sb.append(	"</InscricaoMunicipal>" );
		sb.append( "</Prestador>" );
		sb.append( "<Protocolo>" );
		// The Protocolo element carries the batch's receipt number, so the batch must already have
		// one.
		sb.append(	lote.getNumeroRecibo() );
		sb.append( "</Protocolo>" );
		sb.append( "</ConsultarLoteRpsEnvio>" );
		
		return consultaLote( lote, sb.toString() );
	}
}
