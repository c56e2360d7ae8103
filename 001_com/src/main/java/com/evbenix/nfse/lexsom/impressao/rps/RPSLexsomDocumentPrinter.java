/*
 * Extends the base NFS-e report parameters with the issuer's address, the environment and status
 * flags used by the Lexsom RPS report, and prints from the XML that was sent.
 */
package com.evbenix.nfse.lexsom.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;

import java.util.Map;

public class RPSLexsomDocumentPrinter extends NFSeDocumentPrinter{
    
    @Override
    protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
        Map<String, Object> parametros = super.criaParametrosAdicionais(documento);
        parametros.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());
        parametros.put("AMBIENTE", documento.getAmbiente());
        parametros.put("razaoSocialPrestador", documento.getEmitente().getRazaoSocial());
		parametros.put("enderecoPrestador", documento.getEmitente().getLogradouro());
		parametros.put("bairroPrestado", documento.getEmitente().getBairro());
		
        String cep = "000000000";
		if ( documento.getEmitente().getCep() != null ) {
            cep = String.valueOf(documento.getEmitente().getCep());
            // Left-pads a numeric CEP to 8 digits, e.g. 1310100 becomes "01310100"; when there is
            // no CEP, the default string is used as it stands.
            cep = "000000000".substring(cep.length(), 8) + cep;
        }
		
		parametros.put("cepPrestador",  cep );
		
		String municipioPrestador = ((NFSe) documento).getEmitente().getMunicipio();
        parametros.put("municipioPrestador", municipioPrestador != null ? municipioPrestador : "" );
        parametros.put("ufPrestador", Util.getDescricaoUF(documento.getEmitente().getUf()));
		// Environment 2 marks the printout as having no fiscal value.
		parametros.put("SemValorFiscal", ((NFSe) documento).getAmbiente().intValue() == 2);
		parametros.put("cancelado", ((NFSe) documento).getStatus() == DocumentoStatus.CANCELADO);
		parametros.put("municipioTomador", ((NFSe)documento).getMunicipioTomador());
        return parametros;
    }
    
    /**
     * Prints the XML as it was sent, not any returned response.
     */
    protected byte[] getXmlImpressao(IDocumento documento) {
        return documento.getDadosEnvio();
    }
}
