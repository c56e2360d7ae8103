/*
 * Adds Tiplan-specific provider and taker fields to the report parameters. It starts from the map
 * built by the superclass, then adds the emitter's address, names, formatted CNPJ, zero-padded
 * CEP, municipality names resolved from IBGE codes, and two flags for the environment and
 * cancelled status. The document must be an NFSe, because several values are read through that
 * cast.
 */
package com.evbenix.nfse.tiplan.impressao;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;

import java.util.Map;

public class NFSeTiplanDocumentPrinter extends NFSeDocumentPrinter {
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
		// Without a CEP the zero-filled default is kept; otherwise zeros are added on the left to
		// reach eight digits, e.g. 1310100 becomes "0" + "1310100" = "01310100".
		String cep = "000000000";
		if( emitente.getCep() != null ) {
			cep = String.valueOf( emitente.getCep() );
			cep = "000000000".substring( cep.length(), 8 ) + cep;
		}
		parametros.put( "cepEnderecoPrestador", cep );
		parametros.put( "razaoSocialPrestador", String.valueOf( emitente.getRazaoSocial() ) );
		parametros.put( "CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio() );
		String mt = ((NFSe)documento).getMunicipioTomador();
		// The taker's municipality code is turned into a name. If the code is absent or the lookup
		// returns null, the emitter's municipality code is used instead, and a name that is still
		// missing prints as an empty string.
		if( mt != null ) {
			mt = Util.getMunicipioByCodigoIBGE( Integer.parseInt(mt) );
		}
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
}
