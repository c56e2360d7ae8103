/*
 * Turns the text of a city cancellation reply into a stored outcome for an NFSe. The return
 * element's text is matched against two fixed openings: a confirmed cancellation (code 100) and an
 * already-cancelled notice (code 101). Anything else becomes code 999 with an error status. The
 * outcome is set on the Cancelamento, applied to the document found by its chave along with a
 * history entry, saved, and handed to retornarAoERP. XPath and DOM failures are only logged, while
 * SQLException reaches the caller.
 */
package com.evbenix.nfse.siltecnologia.webservices;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;

import java.nio.charset.Charset;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.time.FastDateFormat;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;

public class RetornoCancelamentoSilTecnologiaProcessor extends RetornoCancelamentoProcessor<NFSe> {

    private static final Logger LOGGER = Logger.getLogger(RetornoCancelamentoSilTecnologiaProcessor.class);

    public RetornoCancelamentoSilTecnologiaProcessor(final String module) {
        super(module);
    }

    @Override
    public void process(final String chave, final ParametroEmitente parametro, final Document document, final Cancelamento<NFSe> cancelamento) throws SQLException {
        try {

            // The reply's whole answer is this text, which stays as the stored message when
            // neither known opening matches.
            String motivo = XPathAPI.selectSingleNode(document, "return").getTextContent();
            String codigoStatus;
            Date dataRecebimento = Calendar.getInstance(Locale.getDefault()).getTime();

            if (motivo.startsWith("Nota fiscal cancelada com sucesso.")) {
                codigoStatus = "100";
            } else if (motivo.startsWith("Erro: Essa nota fiscal já foi cancelada!")) {
                // The earlier cancellation time is read from the fixed span of characters 73 to
                // 90; if it does not parse, the error is logged and the current time set above is
                // kept.
                final String data = motivo.substring(73, 91);
                FastDateFormat fdf = FastDateFormat.getInstance("yyyy-MM-dd HH:mm:ss");
                try {
                    dataRecebimento = fdf.parse(data);
                } catch (ParseException e) {
                    LOGGER.error("Erro ao efetuar a conversão da data de retorno de cancelamento para o padrão SilTecnologia", e);
                }
                codigoStatus = "101";
            } else {
                codigoStatus = "999";
            }
            int codStat = 0;
            try {
                codStat = Integer.parseInt(codigoStatus);
            } catch (final NumberFormatException e) {
            }

            final CancelamentoStatus status;
            // Codes 100 and 101 both count as authorized, so cancelling an already cancelled note
            // still marks the document cancelled.
            switch (codStat) {
                case 100:
                    status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
                    motivo = "Cancelamento de NFSe homologado";
                    break;
                case 101:
                    status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
                    motivo = "NFSe já cancelada pelo emitente";
                    break;
                default:
                    status = CancelamentoStatus.CANCELAMENTO_COM_ERRO;
                    break;
            }

            cancelamento.setStatus(status);
            cancelamento.setStatusSefaz(String.valueOf(codStat));
            cancelamento.setMotivo(motivo);
            // The UF code is the first two characters of the chave; a non-numeric prefix throws
            // NumberFormatException, which is not among the exceptions caught here.
            cancelamento.setUf(Integer.parseInt(chave.substring(0, 2)));
            cancelamento.setDataRecebimento(dataRecebimento);
            cancelamento.setXmlRetorno(document == null ? null : FilaScanner.extractDocument(document).getBytes(Charset.forName("ISO-8859-1")));

            final DocumentoDAO<IDocumento> documentoDAO = AbstractDAOFactory.getFactory().getDocumentoDAO();
            final IDocumento doc = documentoDAO.getDocumento(chave, null);

            // A missing document is only logged at debug level; the Cancelamento is still saved
            // below and retornarAoERP receives a null document.
            if (doc == null) {
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Documento " + chave + " não encontrado");
                }
            } else {
                HistoricoStatus histStatus = HistoricoStatus.ERRO;
                // Success copies the cancellation protocol, sets CANCELADO, clears the success
                // e-mails and logs a SUCESSO history entry; otherwise the document gets the
                // cancellation error status and an ERRO entry.
                if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO) {
                    doc.setProtocoloCancelamento(cancelamento.getProtocolo());
                    doc.setStatus(DocumentoStatus.CANCELADO);
                    doc.setEmailsSucesso("");
                    histStatus = HistoricoStatus.SUCESSO;
                } else {
                    doc.setStatus(DocumentoStatus.ERRO_CANCELAMENT0);
                }

                documentoDAO.update(doc);
                // The history message is the fixed wording for codes 100 and 101 and the service's
                // own reply text otherwise.
                AbstractDAOFactory.getFactory().getHistoricoDAO().log(doc.getChave(), doc.getEmitente(), motivo, histStatus);
            }

            AbstractDAOFactory.getFactory().getCancelamentoDAO().update(cancelamento);
            retornarAoERP(cancelamento, (NFSe) doc);

        } catch (final DOMException e) {
            LOGGER.error("Não foi possível buscar o valor do campo <return> no XML de retorno de cancelamento do padrão SilTecnologia", e);
        } catch (final TransformerException e) {
            LOGGER.error("Não foi possível buscar o campo <return> no XML de retorno de cancelamento do padrão SilTecnologia", e);
        }

    }
}
