/*
 * Builds the extra report parameters for printing an RPS. It adds the issuer's municipality code,
 * corporate name, street, district, state description and municipality to the map the parent
 * creates, and takes the print XML from the document's extended data.
 */
package com.evbenix.nfse.micromap.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.IDocumento;

import java.util.Map;

public class RPSMicroMapDocumentPrinter extends NFSeDocumentPrinter {

    @Override
    protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
        Map<String, Object> parametros = super.criaParametrosAdicionais(documento);
        parametros.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());

        //Dados do Prestador
        parametros.put("razaoSocialPrestador", documento.getEmitente().getRazaoSocial());
        parametros.put("enderecoPrestador", documento.getEmitente().getLogradouro());
        parametros.put("bairroEnderecoPrestador", documento.getEmitente().getBairro()); 
        parametros.put("ufEnderecoPrestador", Util.getDescricaoUF(documento.getEmitente().getUf()));
		// The municipality is read through a cast to NFSe, so documento must be an NFSe here. A
		// null municipality becomes an empty string, so the report gets no null for this key.
		String municipioPrestador = ((NFSe) documento).getEmitente().getMunicipio();
        parametros.put("municipioPrestador", municipioPrestador == null ? "" : municipioPrestador);
        return parametros;
    }

    /**
     * The bytes to print are the document's extended data, returned as is.
     */
    protected byte[] getXmlImpressao(IDocumento documento) {
        return documento.getDadosExtendidos();
    }
}
