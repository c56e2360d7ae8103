/*
 * Applies a Governa lot-submission response to the stored lot and to each of its documents.
 * process derives one status code and one reason from the response root through getCodigoStatus
 * and getMotivo. It then loads the lot by emitter and number, stamps it, and walks its documents.
 * Each document is marked authorized or rejected, saved, logged to history, and passed to its
 * return handler. The lot is saved only after the loop, so any exception other than SQLException
 * in a document leaves the lot unsaved.
 */
package com.evbenix.nfse.governa2.webservices;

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

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RetornoEnvioLoteRPsGoverna2Processor extends RetornoEnvioLoteRPsProcessor {

    @Override
    public void process(Emitente emitente, int numeroLote, Document xml, DAOFactory<NFSe> daoFactory)
        throws Exception
    {
        final Element doc = xml.getDocumentElement();
        String status     = getCodigoStatus(doc);
        String motivo     = getMotivo(doc, status);
        final DocumentoDAO<NFSe> nfeDAO = daoFactory.getDocumentoDAO();
        final LoteDAO<NFSe> loteDAO = daoFactory.getLoteDAO();
        Lote<NFSe> lote = loteDAO.getLoteByNumero(emitente, numeroLote);
        lote.setEmitente(emitente);
        lote.setStatusSefaz(status);
        final HistoricoDAO historicoDAO = daoFactory.getHistoricoDAO();
        // The lot is marked processed successfully whatever the status; rejection is recorded only
        // on the documents.
        lote.setStatus(LoteStatus.PROCESSADO_COM_SUCESSO);
        lote.setMotivo(motivo);
        // The whole extracted response is stored as the lot receipt, and the same text is stored
        // again below as every document's NFS-e data.
        lote.setXmlRecibo(FilaScanner.extractDocument(xml).getBytes());
        final List<NFSe> documentos = lote.retornarDocumentos();
        for (NFSe documento : documentos) {
            try {
                documento.setStatusSefaz(status);
                documento.setXmlDadosNFSe(FilaScanner.extractDocument(xml).getBytes());
                // The status is lot-wide, so every document in the lot takes the same branch; only
                // "100", produced when both flags are "V", authorizes.
                if (status.equals("100")) {
                    documento.setStatus(DocumentoStatus.AUTORIZADA);
                    // Long.parseLong throws NumberFormatException on a non-numeric tsNumNot; that
                    // is not caught by the SQLException handler and ends processing.
                    documento.setNumeroNFSe(Long.parseLong(getNumeroNFSe(doc)));
                    // Both the send and the receipt protocol get the same tsCodVer value.
                    documento.setProtocoloEnvio(getProtocolo(doc));
                    documento.setProtocoloRecebimento(getProtocolo(doc));
                    documento.setDataRecebimento(new java.util.Date());
                    documento.setChaveNFSe(getChaveNFSe(emitente, doc));
                    // This replaces the prefecture's reason, and because motivo lives outside the
                    // loop, later documents keep this text as well.
                    motivo = "Documento autorizado pela prefeitura";
                    historicoDAO.log(documento.getChave(), emitente, String.format("Documento autorizado pela prefeitura no lote %1s", numeroLote), HistoricoStatus.SUCESSO);
                } else {
                    documento.setStatus(DocumentoStatus.REJEITADA);
                    historicoDAO.log(documento.getChave(), emitente, status + "- " + motivo, HistoricoStatus.ERRO);
                }
                documento.setMotivo(motivo);
                nfeDAO.update(documento);
                RetornoFactory.getRetornoDocumento(documento, false).run();
            } catch (SQLException e) {
                LOGGER.error(e.getMessage(), e);
            }
        }
        loteDAO.update(lote);
    }

    /**
     * Builds a 41-character key from left-zero-padded parts: two-digit UF, current date as yy-MM,
     * 14-digit CNPJ, "0NFSe" and the 15-digit number. Returns an empty string when there is no
     * emitter.
     */
    private String getChaveNFSe(Emitente emitente, Element doc)
    {
        if (emitente != null)
        {
            String uf = Byte.toString(emitente.getUf());
            uf = new StringBuilder("00").substring(0, 2 - uf.length()) + uf;
            String cnpj = Long.toString(emitente.getCnpj());
            // Takes as many zeros as there are missing digits. For example, a 13-digit CNPJ gets
            // one leading zero, and "NFSe" becomes "0NFSe". A value longer than its field makes
            // the substring end negative and throws.
            cnpj = new StringBuilder("00000000000000").substring(0, 14 - cnpj.length()) + cnpj;
            String dt = new SimpleDateFormat("yy'-'MM").format(new Date()); //AA-MM
            String ser = "NFSe";
            ser = new StringBuilder("00000").substring(0, 5 - ser.length()) + ser;
            String num = getNumeroNFSe(doc);
            // For example, number 42 becomes thirteen zeros followed by 42.
            num = new StringBuilder("000000000000000").substring(0, 15 - num.length()) + num;
            return uf + dt + cnpj + ser + num;
        }
        return "";
    }

    @Override
    protected String getCodigoStatus(Element doc)
    {
        // Both tsFlgEtt and tsFlgRet must equal "V"; any other value maps to the error code.
        if ("V".equals(xpath(doc, "*//tsFlgEtt")) && "V".equals(xpath(doc, "*//tsFlgRet")))
            return "100";
        return "E999";
    }


    @Override
    protected String getMotivo(Element doc, String status)
    {
        // Prefers the per-RPS occurrence text and falls back to the lot-validation text when the
        // first is null, so the result can still be null.
        String motivo = xpath(doc, "/tcRetornoLoteRps/tcRetRps/tcInfRetRps/tsDesOco");
        if (motivo == null)
            motivo = xpath(doc, "/tcRetornoLoteRps/tcValidaLoteRps/tsDesOco");
        return motivo;
    }

    protected String getNumeroNFSe(Element doc)
    {
        return xpath(doc, "*//tsNumNot");
    }

    protected String getProtocolo(Element doc)
    {
        return xpath(doc, "*//tsCodVer");
    }

}
