/*
 * Builds the report parameters for a Tiplan RPS print with the same steps as the NFSe printer:
 * superclass parameters first, then the emitter's address and names, formatted CNPJ, padded CEP,
 * municipality names, and the environment and cancellation flags. It also prints from the
 * document's sent data instead of the base class's XML source.
 */
package com.evbenix.nfse.tiplan.impressao.rps;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;

import java.util.Map;

public class RPSTiplanDocumentPrinter extends NFSeDocumentPrinter {
	@Override
	protected Map<String, Object> criaParametrosAdicionais( IDocumento documento )
	{
		Map<String, Object> parametros = super.criaParametrosAdicionais( documento );
		Emitente emitente = documento.getEmitente();
		parametros.put( "enderecoPrestador", emitente.getLogradouro() );
		parametros.put( "bairroEnderecoPrestador", emitente.getBairro() );
		parametros.put( "ufEnderecoPrestador", Util.getDescricaoUF( emitente.getUf() ) );
		parametros.put( "nomeFantasiaPrestador", documento.getEmitente().getFantasia() );
		String cnpj = CNPJFormatter.formatCNPJ( emitente.getCnpj() );
		parametros.put( "cnpjPrestador", cnpj );
		String cep = "000000000";
		if( emitente.getCep() != null ) {
			cep = String.valueOf( emitente.getCep() );
			// Pads to eight digits from the left, e.g. 89012000 stays as it is because
			// substring(8, 8) adds nothing.
			cep = "000000000".substring( cep.length(), 8 ) + cep;
		}
		parametros.put( "cepEnderecoPrestador", cep );
		parametros.put( "razaoSocialPrestador", String.valueOf( emitente.getRazaoSocial() ) );
		parametros.put( "CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio() );
		String mt = ((NFSe)documento).getMunicipioTomador();
		if( mt != null ) {
			mt = Util.getMunicipioByCodigoIBGE( Integer.parseInt(mt) );
		}
		// Falls back to the emitter's IBGE code when the taker has no code or its code maps to no
		// name.
		if( mt == null ) {
			mt = Util.getMunicipioByCodigoIBGE( documento.getEmitente().getCodigoMunicipio() );
		}
		parametros.put( "municipioTomador", mt != null ? mt : "" );
		String mp = ((NFSe)documento).getEmitente().getMunicipio();
		parametros.put( "municipioPrestador", mp != null ? mp : "" );
		parametros.put( "SemValorFiscal", ((NFSe)documento).getAmbiente().intValue() == 2 );
		parametros.put( "cancelado", ((NFSe)documento).getStatus() == DocumentoStatus.CANCELADO );
		
		return parametros;
	}
	
	/**
	 * Hands the report the bytes stored as the document's dadosEnvio, the payload that was sent,
	 * rather than the base class's source.
	 */
	@Override
	protected byte[] getXmlImpressao( IDocumento documento ) {
		return documento.getDadosEnvio();
	}
}
