/*
 * Builds the ConsultarNfseRpsEnvio XML used to query an NFS-e by its RPS, starting from an access
 * key. It takes series and number from the stored document when one is found, and otherwise parses
 * them from the key. The provider's CNPJ and municipal registration come from key fields when
 * present, and otherwise from the emitente.
 */
package com.evbenix.nfse.abrasf202.webservice;

import com.evbenix.commons.exceptions.CNPJInvalidoException;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.model.Emitente;

import java.sql.SQLException;

import org.apache.log4j.Logger;

public class WsConsultaDocumentoNFSeAbrasf202 extends WsConsultaDocumentoNFSe {
	
	private static final Logger LOGGER = Logger.getLogger( WsConsultaDocumentoNFSeAbrasf202.class );
	
	public WsConsultaDocumentoNFSeAbrasf202( final String callUrl, final Emitente emitente ) {
		super( callUrl, emitente );
	}
	@Override
	protected String getSoapAction() {
		return "INFSEConsultas/";
	}

	@Override
	public String getBody(final String chave){

		String serie;
		String numero;
		
		NFSe doc = null;

		try {
			
			doc = getDocumentoByChave(chave);
			
		} catch (final SQLException e) {
			// A lookup failure is only logged; the key-based fallback below still produces a body.
			LOGGER.error( "Não foi possível localizar o documento a partir da chave de acesso: " + chave, e );
		}

		// Both a missing document and a database error end up parsing series and number from the
		// key itself.
		if ( doc == null ) {
			LOGGER.info("Os campos Serie e Numero do RPS serão carregados a partir da chave de acesso.");
			
			serie = this.getSerie( chave );
			numero = this.getNumero( chave );
		
		} else {
			
			serie = doc.getSerie();
			numero = Long.toString( doc.getNumeroDocumento() );
		
		}

		final StringBuilder sb = new StringBuilder();
		sb.append("<ConsultarNfseRpsEnvio>");
		
		sb.append("<IdentificacaoRps>");
		sb.append("<Numero>" + numero + "</Numero>");
		sb.append("<Serie>" + serie + "</Serie>");
		// The RPS type is always sent as 1.
		sb.append("<Tipo>1</Tipo>");
		sb.append("</IdentificacaoRps>");
		
		sb.append("<Prestador>");
		
		sb.append("<CpfCnpj>");
		sb.append("<Cnpj>");
		
		// The key field "cnpjPrestador" takes precedence; the emitente's numeric CNPJ is used only
		// when the key lacks it.
		String cnpj = getCampoChave( chave, "cnpjPrestador" ) != null ? getCampoChave( chave, "cnpjPrestador" ) : Long.toString( this.getEmitente().getCnpj() );
		
		try {
			
			// An invalid CNPJ is logged and the unformatted string is still sent.
			cnpj = CNPJFormatter.formatCNPJ( CNPJFormatter.parse( cnpj ) );
			
		} catch (final CNPJInvalidoException e) {
			LOGGER.error("Erro ao formatar o CNPJ para gerar o XML de consulta de NFSe por RPS",e);
		}
		
		sb.append(cnpj);
		
		sb.append("</Cnpj>");
		sb.append("</CpfCnpj>");
		
		sb.append("<InscricaoMunicipal>");
		
		// The key field "imPrestador" takes precedence over the emitente's municipal registration.
		final String inscricaoPrestador = getCampoChave( chave, "imPrestador" ) != null ? getCampoChave( chave, "imPrestador" ) : getInscricaoMunicipal( this.getEmitente() );
		sb.append(inscricaoPrestador);
		
		sb.append("</InscricaoMunicipal>");
		
		sb.append("</Prestador>");
		
		sb.append("</ConsultarNfseRpsEnvio>");

		final String ret = sb.toString();

		LOGGER.debug(ret);

		return ret;

	}

}
