/*
 * Prints an IssIntel RPS from the document's extended data. It adds the issuer's name, address,
 * state description and zero-padded CEP to the report parameters built by the parent class.
 */
package com.evbenix.nfse.issintel.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.util.Map;

/**
 * Classe RPSIssIntelDocumentPrinter 
 * 
 */
public class RPSIssIntelDocumentPrinter extends NFSeDocumentPrinter {
	
	
	@Override
	protected Map<String, Object> criaParametrosAdicionais( final IDocumento documento ) {
		final Map<String, Object> parameters = super.criaParametrosAdicionais( documento );
		
		parameters.put( "razaoSocialPrestador", documento.getEmitente().getRazaoSocial() );
		parameters.put( "CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());
		parameters.put( "nomeFantasia", documento.getEmitente().getFantasia() );
		parameters.put( "enderecoPrestador", documento.getEmitente().getLogradouro() );
		parameters.put( "bairroPrestador", documento.getEmitente().getBairro() );
		parameters.put( "municipioPrestador", documento.getEmitente().getMunicipio() );
		parameters.put( "ufPrestador", Util.getDescricaoUF( documento.getEmitente().getUf() ));
		
		// Used as-is when the issuer has no CEP.
		String cep = "000000000";

		if ( documento.getEmitente().getCep() != null ) {
			cep = String.valueOf( documento.getEmitente().getCep() );
			// Left-pads to eight digits. A CEP of 1234567 gives substring(7, 8) = "0", yielding
			// 01234567, while an eight-digit value gets no padding.
			cep = "000000000".substring( cep.length(), 8 ) + cep;
		}
		parameters.put( "cepPrestador", cep );
		return parameters;
	}
	
	
	@Override
	protected byte[] getXmlImpressao( final IDocumento documento  ) {
		FilaScanner.createDocument( new String( documento.getDadosEnvio() ) );
		// The XML printed is the document's extended data, not the sent RPS.
		return documento.getDadosExtendidos();
	}
}
