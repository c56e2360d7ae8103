/*
 * Adds parameters to the base printer's report parameters: environment, cancellation state and the
 * issuer's (prestador) identification and address. These come from the document's emitter. The XML
 * that the report prints is the document's extended data, which is the output the input-side types
 * in this package write alongside the main XML.
 */
package com.evbenix.nfse.osasco.impressao.rps;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;

import java.util.Map;

public class RPSOsascoDocumentPrinter  extends NFSeDocumentPrinter {

    @Override
    protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
        Map<String, Object> parametros = super.criaParametrosAdicionais(documento);
        parametros.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());
        parametros.put("AMBIENTE", documento.getAmbiente());
        // Environment value 2 turns on the report's without-fiscal-value flag. The raw environment
        // is also passed on its own under AMBIENTE.
        parametros.put("SemValorFiscal", ((NFSe)documento).getAmbiente().intValue() == 2);
        parametros.put("cancelado", ((NFSe) documento).getStatus() == DocumentoStatus.CANCELADO);


        // parametros do emitente/prestador
        parametros.put("razaoSocialPrestador", documento.getEmitente().getRazaoSocial());
        // Fourteen zeros stand in when the emitter has no CNPJ; otherwise the value is passed
        // through CNPJFormatter.
        String cnpj = "00000000000000";
        if (documento.getEmitente().getCnpj() != null) {
            cnpj = CNPJFormatter.formatCNPJ(documento.getEmitente().getCnpj());
        }
        parametros.put("cnpjPrestador", cnpj);
        parametros.put("inscricaoMunicipalPrestador", documento.getEmitente().getInscricaoEstadual());
        parametros.put("enderecoPrestador", documento.getEmitente().getLogradouro());
        parametros.put("bairroPrestador", documento.getEmitente().getBairro());
        parametros.put("ufPrestador", Util.getDescricaoUF(documento.getEmitente().getUf()));

        String cep = "000000000";
        if (documento.getEmitente().getCep() != null) {
            cep = String.valueOf(documento.getEmitente().getCep());
            // Restores leading zeros dropped by the numeric CEP to reach eight characters. For
            // example, 1234567 gives substring(7, 8) = "0", so the result is "01234567"; an
            // eight-digit value takes an empty prefix. A missing CEP keeps the nine-zero default
            // instead.
            cep = "000000000".substring(cep.length(), 8) + cep;
        }
        parametros.put("cepPrestador", cep);
        String municipioPrestador = ((NFSe) documento).getEmitente().getMunicipio();
        // A missing municipality becomes an empty string rather than null in the parameter map.
        parametros.put("municipioPrestador", municipioPrestador != null ? municipioPrestador : "");

        return parametros;
    }

    @Override
    protected byte[] getXmlImpressao(IDocumento documento) {
        return documento.getDadosExtendidos();
    }
}
