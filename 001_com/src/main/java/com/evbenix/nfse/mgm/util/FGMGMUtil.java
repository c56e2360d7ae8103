package com.evbenix.nfse.mgm.util;

import com.evbenix.cache.ConfigCache;
import com.evbenix.commons.exceptions.CNPJInvalidoException;
import com.evbenix.commons.exceptions.CPFInvalidoException;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.commons.formatter.CPFFormatter;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Classe com métodos utilitários de apoio ao uso do nfse MGM
 *
 */
public class FGMGMUtil {
    
    /** Logger */
    private static Logger LOGGER = Logger.getLogger(FGMGMUtil.class);
    
    /**
     * Formata CNPJ
     * @param cnpj
     * @return CNPJ formatado ou vazio se inválido
     */
    public static String formatCNPJ(String cnpj) {
        
        // formatando CNPJ
        try {
            // Parsing and formatting sit inside the try, so an invalid CNPJ never reaches the
            // caller as an exception.
            return CNPJFormatter.formatCNPJwithSeparators(CNPJFormatter.parse(cnpj));
        } catch (CNPJInvalidoException e) {
            LOGGER.error("Erro ao formatar CNPJ", e);
        }
        // Reached only when the CNPJ is invalid; the error is logged and callers get "" rather
        // than null, so they must test for an empty string.
        return "";
        
    }
     
    /**
     * Formata CPF
     * @param cpf
     * @return CPF formatado ou vazio se inválido
     */
    public static String formatCPF(String cpf) {
        
        // formatando CPF
        try {
            return CPFFormatter.formatCPFwithSeparators(CPFFormatter.parse(cpf));
        } catch (CPFInvalidoException e) {
            LOGGER.error("Erro ao formatar CPF", e);
        }
        // Same contract as formatCNPJ: an invalid CPF is logged and yields "".
        return "";
        
    }
     
    /**
     * Utilizar CNPJ Prefeitura
     * @param municipio
     * @return CNPJ configurado para o município ou vazio
     */
    public static String getCnpjPrefeitura(int municipio) {
        
        // The key carries the municipality code, e.g. municipio 1234 reads
        // "UTILIZA_CNPJ_PREFEITURA_1234".
        String utilizaCnpjPrefeitura = ConfigCache.INSTANCE.getString("UTILIZA_CNPJ_PREFEITURA_" + municipio);
        // A null, empty or whitespace-only value becomes "", so callers never receive null.
        if (!StringUtils.isNotBlank(utilizaCnpjPrefeitura)) {
            utilizaCnpjPrefeitura = "";
        }
        
        return utilizaCnpjPrefeitura;        
        
    }
    
    /**
     * Adiciona CNPJ Prefeitura ao XML de envio da NFSe
     * @param documento XML gerado
     * @param documentoEstendido XML estendido gerado
     * @param cnpjPrefeitura CNPJ da prefeitura
     */
    public static void adicionaCnpjPrefeituraXml(Document documento, Document documentoEstendido, String cnpjPrefeitura) {
        
        // Both documents get the same value; a document without a prf tag is skipped silently, and
        // only an XPath failure is logged.
        try {
            Node elPrf = XPathAPI.selectSingleNode(documento, "//prf");
            if (elPrf != null) { 
                elPrf.setTextContent(cnpjPrefeitura);
            }
            
            Node elPrfEstendido = XPathAPI.selectSingleNode(documentoEstendido, "//prf");
            if (elPrfEstendido != null) { 
                elPrfEstendido.setTextContent(cnpjPrefeitura);
            }
            
        } catch (TransformerException e) {
            LOGGER.error("Nao foi encontrada a tag prf no XML da prefeitura", e);
        }        
        
    }
    
}
