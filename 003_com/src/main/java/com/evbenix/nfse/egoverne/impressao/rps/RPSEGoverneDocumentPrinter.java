/*
 * Builds the extra report parameters for printing an e-Governe RPS from the document's issuer,
 * environment and status, and gives the report the document's extended data as its print source.
 * Several values are read through a cast to NFSe, so the document passed in must be one.
 */
package com.evbenix.nfse.egoverne.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.TipoAmbiente;

import java.util.HashMap;
import java.util.Map;

// Inclui os parâmetros específicos do RPS e retorna os dados estendidos em vez do XML
public class RPSEGoverneDocumentPrinter extends NFSeDocumentPrinter {
    
    /**
     * Returns a new map on each call. CNPJ and CEP are always present as zero-padded text, and a
     * null municipality becomes an empty string.
     */
    protected Map<String, Object> criaParametrosAdicionais(IDocumento pDocumento) {
            
        Map<String, Object> parametros = new HashMap<String, Object>();
                    
        parametros.put("CODIGO_MUNICIPIO",pDocumento.getEmitente().getCodigoMunicipio());
        parametros.put("AMBIENTE",pDocumento.getAmbiente());
        // True when the environment code equals the homologation code, so documents from the test
        // environment are flagged as having no fiscal value.
        parametros.put("SemValorFiscal",((NFSe)pDocumento).getAmbiente() == TipoAmbiente.HOMOLOGACAO.getCode());
        
        // Compares the status by reference with the CANCELADO constant to set the cancelado flag
        // passed to the report.
        parametros.put("cancelado",((NFSe)pDocumento).getStatus() == DocumentoStatus.CANCELADO);
        
        parametros.put("razaoSocialPrestador",pDocumento.getEmitente().getRazaoSocial());
        String cnpj = "00000000000000";
        if(pDocumento.getEmitente().getCnpj() != null) {
            String cnpjTmp = String.valueOf(pDocumento.getEmitente().getCnpj());
            // Left-pads with zeros to 14 characters: 1234567000189 (13 digits) becomes
            // 01234567000189. A value longer than 14 characters makes substring throw.
            cnpj = "00000000000000".substring(0, 14 - cnpjTmp.length()) + cnpjTmp;
        }
        parametros.put("cnpjPrestador",cnpj);
        
        parametros.put("inscricaoMunicipalPrestador",pDocumento.getEmitente().getInscricaoEstadual());
        parametros.put("enderecoPrestador",pDocumento.getEmitente().getLogradouro());
        parametros.put("bairroPrestador",pDocumento.getEmitente().getBairro());
        parametros.put("ufPrestador",Util.getDescricaoUF(pDocumento.getEmitente().getUf()));
        
        String cep = "000000000";
        if(pDocumento.getEmitente().getCep() != null) {
            String cepTmp = String.valueOf(pDocumento.getEmitente().getCep());
            // Takes the zeros from position length up to 8, so the result has 8 characters:
            // 1234567 becomes 01234567, and an 8-digit value is kept as is. Without a CEP the
            // nine-zero default is used.
            cep = "000000000".substring(cepTmp.length(),8) + cepTmp;
        }
        parametros.put("cepPrestador",cep);
        
        String municipio = ((NFSe)pDocumento).getEmitente().getMunicipio();
        parametros.put("municipioPrestador",municipio != null ? municipio : "");
        
        return parametros;
    }

     // Para impressão são usados os dados estendidos do documento
     protected byte[] getXmlImpressao(IDocumento pDocumento) {return pDocumento.getDadosExtendidos();}
}
