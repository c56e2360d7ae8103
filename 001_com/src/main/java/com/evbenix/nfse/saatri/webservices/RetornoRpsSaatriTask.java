/*
 * Adapts ABRASF 2.01 return processing to Saatri. It makes the protocol and correction-message
 * lookups null-tolerant, supplies the Saatri error and duplicate code lists, and turns a return
 * code into a status. It also reads the note key from an Id or id attribute.
 */
package com.evbenix.nfse.saatri.webservices;

import com.evbenix.nfse.monitor.RetornoRpsAbrasf_2_01Task;
import com.evbenix.sped.model.status.DocumentoStatus;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Retorno Document NFSe Saatri<br>
 */
public class RetornoRpsSaatriTask extends RetornoRpsAbrasf_2_01Task {

    private static final Logger LOGGER = Logger.getLogger(RetornoRpsSaatriTask.class);

    public RetornoRpsSaatriTask(Integer tipoAmbiente, boolean scan) {
        super(tipoAmbiente, scan);
    }

    @Override
    protected String getProtocoloEnvio(Document doc) {
        // A NullPointerException from the inherited lookup is logged and turned into null instead
        // of propagating.
        try {
            return super.getProtocoloEnvio(doc);
        } catch (NullPointerException e) {
            LOGGER.error("Nao foi possivel buscar o protocolo do envio da nota", e);
            return null;
        }
    }

    @Override
    protected String getMensagemCorrecao(Element evento) {
        try {
            return super.getMensagemCorrecao(evento);
        } catch (NullPointerException e) {
            LOGGER.error("Nao foi possivel buscar a mensagem de correcao para notas rejeitadas", e);
            return null;
        }
    }

    @Override
    public String[] getCodigosErro() {
        return new String[] { "E", "e", "L", "l", "25", "S47" };
    }

    @Override
    protected DocumentoStatus retornarStatusDocumento(String codigo) {
        // A code starting with C, E, L, B or S, or equal to 0, 86 or 25, gives REJEITADA, so E233
        // is rejected. Anything else, such as 100, gives AUTORIZADA. A null code throws.
        return (codigo.startsWith("C") || codigo.startsWith("E") || codigo.startsWith("L") || codigo.startsWith("B") || codigo.startsWith("S")
                || "0".equals(codigo) || "86".equals(codigo) || "25".equals(codigo) || codigo.startsWith("S47")) ? 
                		DocumentoStatus.REJEITADA : DocumentoStatus.AUTORIZADA;
    }

    @Override
    public String[] getCodigosDuplicidade() {
        return new String[] { "E233" };
    }
    
    @Override
    public String getChaveNFSePelaTagId(Node nodoChave) {
        // DOM getAttribute returns an empty string for an absent attribute, so lowercase id is
        // tried when Id is missing or empty. A null node yields null.
        String chave = nodoChave != null ? ((Element) nodoChave).getAttribute("Id") : null;
        if(chave == null || chave.isEmpty()){
            chave =  nodoChave != null ? ((Element) nodoChave).getAttribute("id") : null;
        }
        return chave;
    }
}
