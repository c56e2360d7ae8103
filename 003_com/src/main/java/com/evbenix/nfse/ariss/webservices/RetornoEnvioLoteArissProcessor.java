/*
 * Applies an ARISS batch reply to the stored batch and to its documents. process derives a status
 * code, a reason and a protocol from the text of the reply root, where a leading "1-" means
 * authorized. It writes these to every document in the batch, marks each one authorized or
 * rejected, and logs a history entry. Each document is saved and its return routine run in turn,
 * and the batch is saved last with the reply XML as its receipt.
 */
package com.evbenix.nfse.ariss.webservices;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RetornoEnvioLoteArissProcessor extends RetornoEnvioLoteRPsProcessor {

    
    @Override
    public void process(Emitente emitente, int lote, Document doc, DAOFactory<NFSe> daoFactory) throws Exception {
        Element el = doc.getDocumentElement();

        String cdStatus = getCodigoStatus(el);
        DocumentoDAO documentoDAO;
        LoteDAO loteDAO;
        HistoricoDAO historicoDAO;
        String motivo = getMotivo(el, cdStatus);
        
        documentoDAO = daoFactory.getDocumentoDAO();
        loteDAO = daoFactory.getLoteDAO();
        Lote l = loteDAO.getLoteByNumero(emitente, lote);
        
        l.setEmitente(emitente);
        l.setStatusSefaz(cdStatus);

        historicoDAO = daoFactory.getHistoricoDAO();

            // The batch is marked as processed successfully whatever the status code is, and a
            // rejection is recorded only on each document.
            l.setStatus(LoteStatus.PROCESSADO_COM_SUCESSO);

            l.setMotivo(motivo);
            // The whole reply document is stored both as the batch receipt and as each document's
            // data.
            l.setXmlRecibo(FilaScanner.extractDocument(doc).getBytes());

            for (com.evbenix.nfse.model.NFSe nfSe : (List<NFSe>) (List) l.retornarDocumentos()) {
                try{
                    nfSe.setStatusSefaz(cdStatus);
                    nfSe.setMotivo(motivo);
                    nfSe.setXmlDadosNFSe(FilaScanner.extractDocument(doc).getBytes());
                    
                    // Only code "100" counts as authorized. The NFSe number is then the document
                    // number, and both protocols get the text after "1-".
                    if(cdStatus.equals("100")){
                        nfSe.setStatus(DocumentoStatus.AUTORIZADA);
                        nfSe.setNumeroNFSe(nfSe.getNumeroDocumento());
                        nfSe.setProtocoloEnvio(getProtocolo(el));
                        nfSe.setProtocoloRecebimento(getProtocolo(el));
                        nfSe.setDataRecebimento(new Date());
                        nfSe.setChaveNFSe(getChaveNFSe(emitente, Long.toString(nfSe.getNumeroDocumento())));
                        historicoDAO.log(nfSe.getChave(), emitente, String.format("Documento autorizado pela prefeitura no lote %1s", lote), HistoricoStatus.SUCESSO);
                    }else{
                        nfSe.setStatus(DocumentoStatus.REJEITADA);
                        historicoDAO.log(nfSe.getChave(), emitente, String.format("%1s- %2s",cdStatus, motivo), HistoricoStatus.ERRO);
                    }
                    documentoDAO.update(nfSe);
                    RetornoFactory.getRetornoDocumento(nfSe, false).run();
                }catch(Error e){
                    LOGGER.error(e.getMessage(), e);
                }
            }
            
        loteDAO.update(l);
    }

    
    /**
     * Builds a 41-character key from a 2-digit state, yy-MM of the current date, a 14-digit CNPJ,
     * the model padded to 0NFSe and a 15-digit number. For example, state 3 and number 42 give 03,
     * then the date part, the CNPJ, 0NFSe and 000000000000042. A value longer than its width
     * throws StringIndexOutOfBoundsException, and a null emitter gives an empty key.
     */
    private String getChaveNFSe(Emitente emitente, String numeroDocumento){
        if(emitente != null){
            String uf = Byte.toString(emitente.getUf());
            uf = "00".substring(0, 2 - uf.length()) + uf;
            String cnpj = Long.toString(emitente.getCnpj());
            cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
            String anoMes = new SimpleDateFormat("yy'-'MM").format(new java.util.Date());
            String modelo = "NFSe";
            if(modelo != null){
                modelo = "00000".substring(0, 5 - modelo.length()) + modelo;
            }else{
                modelo = "00000";
            }
            numeroDocumento = "000000000000000".substring(0, 15 - numeroDocumento.length()) + numeroDocumento;

            return uf + anoMes + cnpj + modelo + numeroDocumento;
        }
        return "";
    }
    
     /**
      * Reply text starting with "1-" counts as authorized "100". Anything else, including
      * empty text, is a rejection and maps to E999.
      */
     protected String getCodigoStatus(Element elemento) {

        if (!elemento.getTextContent().startsWith("1-")) {
            return "E999";
        }
        return "100";
    }
    
    /**
     * A reply of "0-xyz" gives the reason "xyz", any other non-authorized text is returned whole,
     * and an authorized reply gets a fixed message.
     */
    protected String getMotivo(Element elemento, String cdStatus){
        String retorno = elemento.getTextContent();
        if (!retorno.startsWith("1-")) {
            return retorno.startsWith("0-") ? retorno.substring(2) : retorno;
        }
        return "Nota autorizada pela prefeitura.";
    }
    
    /**
     * For "1-12345" the protocol is "12345", and any other text gives null.
     */
    protected String getProtocolo(Element elemento){
        String retorno = elemento.getTextContent();
        if(retorno.startsWith("1-")){
            return retorno.substring(2);
        }
        return null;
    }

}
