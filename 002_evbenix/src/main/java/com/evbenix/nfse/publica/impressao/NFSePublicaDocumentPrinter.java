/*
 * Extends the NFSe report parameters with Publica-specific provider data taken from the document's
 * emitter. It starts from the parent's map, adds municipality code and environment, then provider
 * name, a padded CNPJ and CEP, address, UF description and municipality. The same map is returned
 * to the report.
 */
package com.evbenix.nfse.publica.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.IDocumento;

import java.util.Map;

/**
 * Classe responsável por imprimir uma nota fiscal de serviços eletrônica observado o padrão publica
 */
public class NFSePublicaDocumentPrinter extends NFSeDocumentPrinter
{

	@Override
	protected Map<String, Object> criaParametrosAdicionais(IDocumento documento)
	{
		// Entries put below replace any parent entries with the same key.
		Map<String, Object> parametros = super.criaParametrosAdicionais(documento);
		parametros.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());
		parametros.put("AMBIENTE", documento.getAmbiente());
		
	    parametros.put("nomeFantasiaPrestador", documento.getEmitente().getFantasia() );
        
        
        String cnpj = String.valueOf( documento.getEmitente().getCnpj() );
        // Pads to 14 digits, so 1234567000189 becomes 01234567000189.
        cnpj = "00000000000000".substring( 0, 14 - cnpj.length() )+cnpj; 
        
        parametros.put( "cnpjPrestador", cnpj );
        // The emitter's inscrição estadual is shown as the provider's municipal registration.
        parametros.put( "inscricaoMunicipalPrestador", documento.getEmitente().getInscricaoEstadual() );
        parametros.put( "razaoSocialPrestador", documento.getEmitente().getRazaoSocial() );
        parametros.put( "enderecoPrestador", documento.getEmitente().getLogradouro() );
        parametros.put( "bairroEnderecoPrestador", documento.getEmitente().getBairro() );
        parametros.put( "ufEnderecoPrestador", Util.getDescricaoUF(documento.getEmitente().getUf()) );
        
        String cep = "000000000";
        if( documento.getEmitente().getCep()!=null )
        {
            cep = String.valueOf( documento.getEmitente().getCep() );
            // Pads to 8 digits: a 7-digit CEP such as 1310100 takes substring(7, 8), one zero,
            // giving 01310100, while an 8-digit CEP takes an empty prefix.
            cep =  "000000000".substring( cep.length(), 8 )+cep;
        }
        parametros.put( "cepEnderecoPrestador", cep );
                
        // The cast requires an NFSe; a null municipality is printed as an empty string.
        String municipioPrestador = ((NFSe)documento).getEmitente().getMunicipio();
        parametros.put( "municipioPrestador", municipioPrestador==null ? "" : municipioPrestador );
        parametros.put( "ufPrestador", Util.getDescricaoUF(documento.getEmitente().getUf()) );        
        
        return parametros;
	}
	
}
