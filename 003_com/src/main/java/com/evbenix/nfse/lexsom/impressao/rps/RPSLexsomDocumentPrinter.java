/*
 * Prepares the report parameters and the XML source for printing a Lexsom RPS. Parameters come
 * from the issuer and the document. Several are read after casting the document to NFSe, so only
 * NFSe documents can be passed. The XML that is printed is the document's sent data.
 */
package com.evbenix.nfse.lexsom.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;

import java.util.HashMap;
import java.util.Map;

public class RPSLexsomDocumentPrinter
extends NFSeDocumentPrinter {
    @Override
    protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
        HashMap<String, Object> parametros = new HashMap<String, Object>();
        parametros.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());
        parametros.put("AMBIENTE", documento.getAmbiente());
        parametros.put("razaoSocialPrestador", documento.getEmitente().getRazaoSocial());
        parametros.put("enderecoPrestador", documento.getEmitente().getLogradouro());
        parametros.put("bairroPrestado", documento.getEmitente().getBairro());
        // The default is nine zeros. A present CEP is left-padded to eight digits, so 1310100
        // gives "0" + "1310100" = "01310100"; a value longer than eight digits makes substring
        // throw.
        String cep = "000000000";
        if (documento.getEmitente().getCep() != null) {
            String cepTmp = String.valueOf(documento.getEmitente().getCep());
            cep = "000000000".substring(cepTmp.length(), 8) + cepTmp;
        }
        parametros.put("cepPrestador", cep);
        String municipio = ((NFSe)documento).getEmitente().getMunicipio();
        parametros.put("municipioPrestador", municipio != null ? municipio : "");
        parametros.put("ufPrestador", Util.getDescricaoUF(documento.getEmitente().getUf()));
        // True only when the environment value is 2.
        parametros.put("SemValorFiscal", ((NFSe)documento).getAmbiente().intValue() == 2);
        parametros.put("cancelado", ((NFSe)documento).getStatus() == DocumentoStatus.CANCELADO);
        parametros.put("municipioTomador", ((NFSe)documento).getMunicipioTomador());
        return parametros;
    }

    @Override
    protected byte[] getXmlImpressao(IDocumento documento) {
        return documento.getDadosEnvio();
    }
}
