package com.evbenix.nfse.cpqd.impressao.rps;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;

import java.util.Map;

/**
 * Classe utilitaria para impressao de RPS padrao CPqD
 */
public class RPSCPqDDocumentPrinter extends NFSeDocumentPrinter {

    /**
     * Inclui os parametros padroes e adiciona informacoes complementares para o padrao CPqD
     *
     * @param documento Documento eletronico fiscal para processamento
     * @return Conjunto de parametros para processamento do Jasper
     */
    @Override
    protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
        Map<String, Object> map = super.criaParametrosAdicionais(documento);

        Emitente emitente = documento.getEmitente();
        map.put("enderecoPrestador", emitente.getLogradouro());
        map.put("bairroEnderecoPrestador", emitente.getBairro());
        map.put("ufEnderecoPrestador", Util.getDescricaoUF(emitente.getUf()));

        String cep = "000000000";
        if (emitente.getCep() != null) {
            cep = String.valueOf(emitente.getCep());
            // Left-pads the CEP to eight digits, for example 1310100 becomes "0" + "1310100" =
            // "01310100". A value longer than eight digits throws.
            cep = "000000000".substring(cep.length(), 8) + cep;
        }

        // Municipio do prestador informado no emitente
        String municipioPrestador = ((NFSe) documento).getEmitente().getMunicipio();
        // A missing municipality is passed as an empty string so the report never receives null.
        map.put("municipioPrestador", municipioPrestador != null ? municipioPrestador : "");
        map.put("cepEnderecoPrestador", cep);
        map.put("razaoSocialPrestador", String.valueOf(emitente.getRazaoSocial()));
        // Without a CNPJ the report shows fourteen zeros. Otherwise it shows the formatted CNPJ.
        String cnpj = "00000000000000";
        if (documento.getEmitente().getCnpj() != null) {
            cnpj = CNPJFormatter.formatCNPJ(documento.getEmitente().getCnpj());
        }
        map.put("cnpjPrestador", cnpj);
        map.put("inscricaoMunicipal", documento.getEmitente().getInscricaoEstadual());
        return map;
    }

    @Override
    protected byte[] getXmlImpressao(IDocumento documento) {
        // The RPS prints from the extended data, not from the data sent.
        return documento.getDadosExtendidos();
    }
}
