/*
 * Maps lines of the SigISS offline return file to fixed-length record types and rebuilds the
 * return XML for one stored RPS. getTypeFor picks a record parser by a line's leading character.
 * init reads the parsed return document, finds the issuer by municipal registration and then the
 * RPS by number. It builds two return documents from the RPS's stored sent and extended data,
 * applying the XPath pairs in LIST_REPLACE_VALUES_SIGISS to each. Both static collections are
 * filled once when the class loads.
 */
package com.evbenix.nfse.offline.typefactory.sigiss;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.offline.typefactory.NFSeOfflineRetornoTypeFactory;
import com.evbenix.nfse.offline.typefactory.sigiss.types.RetSigIssCabecalho;
import com.evbenix.nfse.offline.typefactory.sigiss.types.RetSigIssDadosNFSe;
import com.evbenix.nfse.offline.typefactory.sigiss.types.RetSigIssRodape;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class RetornoSigIssTypeFactory extends NFSeOfflineRetornoTypeFactory {
    
    Logger logger = Logger.getLogger(RetornoSigIssTypeFactory.class);
    
    /**
     * Keyed by a single leading character: 1 is the header, 2 an NFSe detail line and 9 the
     * footer; no other key is registered.
     */
    private static Map<String, Type> TYPES = new HashMap<String, Type>();
    private static final List<String[]> LIST_REPLACE_VALUES_SIGISS = new ArrayList<String[]>(0);
    
    static {
        
        TYPES.put("1", new RetSigIssCabecalho());
        TYPES.put("2", new RetSigIssDadosNFSe());
        TYPES.put("9", new RetSigIssRodape());
        
        // Valores para serem substituidos do XML de retorno.
        LIST_REPLACE_VALUES_SIGISS.add(new String[] {"*//numeroNF", "*//InfNfse/Numero"});
        
    }
    
    /**
     * Only the first character decides, so a code such as "2..." yields the detail record, and any
     * leading character other than 1, 2 or 9 yields null.
     */
    public Type getTypeFor(String codigo) {
        return TYPES.get(codigo.subSequence(0, 1));
    }
    
    /**
     * Returns {sent-data return, extended-data return} in that order, or null when the issuer or
     * document is not found or a DOM, XPath, number or SQL error is caught and logged.
     */
    public Document[] init(Document xmlRetorno, Document xmlSaida) {
        
        Document retornoEnvio = null;
        Document retornoExtendido = null;
        
        try {
            
            String xmlCpfCnpjCompleto = XPathAPI.selectSingleNode(xmlRetorno, "*//inscricaoMunicipalPrestador").getTextContent();
            String numeroRPS = XPathAPI.selectSingleNode(xmlRetorno, "*//numeroRPS").getTextContent();
            
            Emitente emitente = AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByInscricao(xmlCpfCnpjCompleto);
            
            if (emitente == null) {
                logger.error("Não foi possivel localizar o emitente com inscrição municipal: " + xmlCpfCnpjCompleto);
                return null;
            }
            
            // numeroRPS must parse as a long, otherwise the NumberFormatException is caught below
            // and null returned; only documents in AUTORIZADA_OFF_LINE or RECEBIDA_OFF_LINE status
            // are searched.
            IDocumento doc = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO().getDocumento(Long.valueOf(numeroRPS), emitente, new DocumentoStatus[] {DocumentoStatus.AUTORIZADA_OFF_LINE, DocumentoStatus.RECEBIDA_OFF_LINE});
            
            if (doc == null) {
                logger.error("Não foi possivel localizar os documentos para emitente " + emitente.getCodigo() + " - " + emitente.getRazaoSocial() + " | CHAVE: " + getChave(xmlRetorno, xmlSaida));
                return null;
            }
            
            Document dadosEnvio = FilaScanner.createDocument(new String(doc.getDadosEnvio()));
            Document dadosExtendidos = FilaScanner.createDocument(new String(doc.getDadosExtendidos()));
            
            // xmlRetorno supplies values for the sent-data copy and xmlSaida for the extended-data
            // copy, each using the same replacement list.
            retornoEnvio = replaceTagValues(xmlRetorno, criaDocumentoRetorno(dadosEnvio), LIST_REPLACE_VALUES_SIGISS);
            retornoExtendido = replaceTagValues(xmlSaida, criaDocumentoRetorno(dadosExtendidos), LIST_REPLACE_VALUES_SIGISS);
            
            return new Document[] {retornoEnvio, retornoExtendido};
        } catch (DOMException e) {
            logger.error(e, e.getCause());
        } catch (TransformerException e) {
            logger.error(e, e.getCause());
        } catch (NumberFormatException e) {
            logger.error(e, e.getCause());
        } catch (SQLException e) {
            logger.error(e, e.getCause());
        }
        
        return null;
    }

    @Override
    public String getSerieNFSe(Document xmlRetorno, Document xmlSaida) {
    
        try {
            // Matches a Serie element under any B element; returns null when none exists or the
            // XPath evaluation fails.
            Node serie = XPathAPI.selectSingleNode(xmlRetorno, "*//B/Serie");
            
            if (serie == null) {
                return null;
            }
            
            return serie.getTextContent();
        } catch (TransformerException e) {
            logger.error(e.getMessage(), e);
        }
        return null;
        
    }


    /**
     * Returns null; the record types in this package split lines by fixed column ranges instead of
     * a delimiter.
     */
    @Override
    public String getDelimiter() {
        return null;
    }
    
    public List<DadosEmail> getDadosEmail(Document xmlRetorno) {
        return null;
    }

}
