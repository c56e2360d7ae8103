/*
 * Applies a parsed cancellation response to a stored cancellation and, when it is authorized, to
 * the matching document. process reads the status, motive, state code, protocol and event time
 * from the response, then sets the cancellation's fields. It marks the found document cancelled
 * and writes a history entry. It then saves the cancellation and runs the RetornoFactory return
 * handler, whether or not a document was found.
 */
package com.evbenix.sped.webservice.cancelamento;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.CancelamentoDAO;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.util.ErrorMessage;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import unnamed.StringDecoder;

public class RetornoCancelamentoProcessor<T extends IDocumento> {

    private static final DateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));

    private static Logger logger = Logger.getLogger(RetornoCancelamentoProcessor.class);

    private final String chavePrefix;
    private final DAOFactory<T>  daoFactory = AbstractDAOFactory.getFactory();

    public RetornoCancelamentoProcessor(String chavePrefix) {
        this.chavePrefix = chavePrefix;
    }

    public void process(String urlConsulta, ParametroEmitente parametro, Document retorno, Cancelamento<T> cancelamento) throws SQLException {
        String nStat = getElementText(retorno, StringDecoder.decode(""));
        String motivoRetorno;

        // The response's own motive wins; only when it is absent and a status code exists is the
        // text taken from ErrorMessage for that code.
        if ((motivoRetorno = getElementText(retorno, StringDecoder.decode(""))) == null && nStat != null) {
            motivoRetorno = ErrorMessage.getString(nStat);
        }

        String cUF = getElementText(retorno, StringDecoder.decode(""));
        String nProt = getElementText(retorno, StringDecoder.decode(""));
        String dhEvento = getElementText(retorno, StringDecoder.decode(""));
        Date dataRetorno = null;
        int codigoRetorno;

        try {
            // A missing event element leaves the receipt date null; the text is rewritten before
            // the shared format parses it, and a parse failure aborts processing before anything
            // is saved.
            dataRetorno = dhEvento == null ? null : dateFormat.parse(dhEvento.replaceAll(StringDecoder.decode(""), StringDecoder.decode("")));
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

        codigoRetorno = 0;


        try {
            // A missing or non-numeric code keeps 0 and falls into the error branch;
            // Integer.parseInt(null) also throws NumberFormatException, so an absent status
            // element ends here too.
            codigoRetorno = Integer.parseInt(nStat);

        } catch (NumberFormatException e) {
            // codigo nao numerico: mantem 0 e cai no status de erro abaixo
        }

        CancelamentoStatus status;

        // Codes 101, 218 and 420 count as authorized, and 218 and 420 also replace the response's
        // motive with fixed decoded text; any other code, including 0, marks an error.
        switch (codigoRetorno) {
            case 101:
                status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
                break;
            case 218:
                status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
                motivoRetorno = StringDecoder.decode("");
                break;
            case 420:
                status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
                motivoRetorno = StringDecoder.decode("");
                break;
            default:
                status = CancelamentoStatus.CANCELAMENTO_COM_ERRO;
                break;
        }

        cancelamento.setStatus(status);
        cancelamento.setStatusSefaz(String.valueOf(codigoRetorno));
        cancelamento.setMotivo(motivoRetorno);
        cancelamento.setUf(Integer.parseInt(cUF));

        boolean protocoloOrigemVazio = cancelamento.getProtocolo() == null || cancelamento.getProtocolo().isEmpty();
        boolean protocoloRetornoVazio = nProt == null || nProt.isEmpty();

        // Net rule: the returned protocol replaces the stored one whenever it is non-empty and
        // differs ignoring case, and an empty return never clears it. Example: stored null and
        // returned "135" gives "135"; stored "abc" and returned "ABC" keeps "abc".
        if ((protocoloOrigemVazio && !protocoloRetornoVazio) || (!protocoloOrigemVazio && !protocoloRetornoVazio && !nProt.equalsIgnoreCase(cancelamento.getProtocolo()))) {
            cancelamento.setProtocolo(nProt);
        }

        cancelamento.setDataRecebimento(dataRetorno);
        cancelamento.setXmlRetorno(retorno == null ? null : FilaScanner.extractDocument(retorno).getBytes());

        DocumentoDAO daoDocumento;
        // The prefix is added only when the key lacks it, so prefix "X" turns "12" into "X12" and
        // leaves "X12" as is; the DAO is kept for the update below.
        IDocumento doc = (daoDocumento = daoFactory.getDocumentoDAO()).getDocumento(cancelamento.getChave().startsWith(this.chavePrefix) ? cancelamento.getChave() :
                        this.chavePrefix + cancelamento.getChave(),
                cancelamento.getEmitente());

        // With no document only a debug line is written; the cancellation is still saved and its
        // return handler still run below.
        if (doc == null) {
            logger.debug(StringDecoder.decode("") + (cancelamento.getChave().startsWith(chavePrefix) ? cancelamento.getChave() : chavePrefix + cancelamento.getChave()) + StringDecoder.decode(""));

        } else {
            HistoricoStatus hStatus = HistoricoStatus.ERRO;

            if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO) {
                {
                    boolean protOrigemVazio = doc.getProtocoloCancelamento() == null || doc.getProtocoloCancelamento().isEmpty();
                    boolean protCanceVazio = cancelamento.getProtocolo() == null || cancelamento.getProtocolo().isEmpty();

                    if ((protOrigemVazio && !protCanceVazio) || (!protOrigemVazio && !protCanceVazio && !doc.getProtocoloCancelamento().equalsIgnoreCase(cancelamento.getProtocolo()))) {
                        doc.setProtocoloCancelamento(cancelamento.getProtocolo());
                    }
                }

                // The document is persisted before the history entry, so if this update throws,
                // neither the history log nor the cancellation save happens.
                doc.setStatus(DocumentoStatus.CANCELADO);
                doc.setEmailsSucesso(StringDecoder.decode(""));
                daoDocumento.update(doc);
                hStatus = HistoricoStatus.SUCESSO;
            }

            HistoricoDAO daoHistorico;
            (daoHistorico = AbstractDAOFactory.getFactory().getHistoricoDAO()).log(doc.getChave(), doc.getEmitente(), cancelamento.getMotivo(), hStatus);
        }

        // Reached on both branches, so status, protocol and response XML are stored even without a
        // matching document; the return handler runs on this thread only after the save succeeds.
        CancelamentoDAO cancelDAO;
        (cancelDAO = daoFactory.getCancelamentoDAO()).update(cancelamento);
        RetornoFactory.getRetornoCancelamento(cancelamento).run();
    }

    /**
     * Returns the text of the first element with that tag anywhere in the response, or null when
     * there is none.
     */
    private static String getElementText(Document document, String elementName) {
        NodeList nodeList;
        Node node;

        if ((nodeList = document.getElementsByTagName(elementName)) != null && nodeList.getLength() > 0) {
            if ((node = nodeList.item(0)) != null) {
                return node.getTextContent();
            }
        }

        return null;
    }
}
