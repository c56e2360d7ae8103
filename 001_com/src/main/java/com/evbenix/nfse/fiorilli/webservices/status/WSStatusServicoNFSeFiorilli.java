package com.evbenix.nfse.fiorilli.webservices.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public class WSStatusServicoNFSeFiorilli extends WsStatusServicoNFSe
{
	/**
	 * Método construtor da Classe.
	 * 
	 * @param url - String
	 * @param emitente - Emitente
	 */
	public WSStatusServicoNFSeFiorilli( String url, Emitente emitente )
	{
		// Status is checked through the consultarLoteRps operation, so getBody must return a
		// batch-query request.
		super( url, emitente, "consultarLoteRps" );
	}
	
	/**
	 * Método que retorna o body para consulta do status do serviço.
	 * 
	 * @param versao - String
	 * @param tipoAmbiente - int
	 * @param uf - byte
	 * @return String
	 */
	@Override
	protected String getBody( String versao, int tipoAmbiente, byte uf )
	{
		// versao, tipoAmbiente and uf are ignored. Every call sends the same fixed batch query,
		// whatever emitente was given.
		StringBuffer sb = new StringBuffer();
		
		sb.append( "<ConsultarLoteRpsEnvio xmlns=\"http://www.abrasf.org.br/nfse.xsd\">" );
		sb.append( "<Prestador>" );
		sb.append(	"<CpfCnpj>" );
		sb.append(		"<Cnpj>11111111111111</Cnpj>" );
		sb.append(	"</CpfCnpj>" );
		sb.append(	"<InscricaoMunicipal>111111</InscricaoMunicipal>" );
		sb.append( "</Prestador>" );
		sb.append( "<Protocolo>20120000033</Protocolo>" );
		sb.append( "</ConsultarLoteRpsEnvio>" );
		
		return sb.toString();
	}
	
	/**
	 * Método que retorna o SOAPAction correspondente ao Método do Web Service.
	 * 
	 * @return String
	 */
	@Override
	protected String getSoapAction()
	{
		return "Abrasf2action/ACONSULTARNFSEPORRPS.Execute";
	}
}
