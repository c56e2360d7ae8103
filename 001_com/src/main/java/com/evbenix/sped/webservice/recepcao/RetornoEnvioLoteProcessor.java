/*
 * Reads the return of a lot submission and applies it to the stored lot and its documents. process
 * pulls the status code, reason, state code, receipt number and receipt time from the first
 * matching tags of the XML, loads the lot by emitter and number, and maps the code to a
 * LoteStatus. A code meaning "still processing" returns before anything is written. Otherwise each
 * document gets the shared return values and goes through the error or success hook; the lot is
 * saved last. Subclasses change behaviour through the protected hooks and getters.
 */
package com.evbenix.sped.webservice.recepcao;

import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.util.ErrorMessage;
import com.evbenix.sped.util.monitor.SincronizacaoAutomaticaUtil;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoEnvioLoteProcessor<T extends IDocumento> {

    protected static final Logger LOGGER = Logger.getLogger(RetornoEnvioLoteProcessor.class);
    protected static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public void process(Emitente emitente, int loteNumber, Document document, DAOFactory<T> factory) throws Exception {

        Element documentElement = document.getDocumentElement();

        // Busca o status de retorno da sefaz
        String codigoStatus = getCodigoStatus(documentElement);
        String informacoesRetorno = getInformacoesRetorno(documentElement);
        String motivo = getMotivo(documentElement, codigoStatus);
        Integer uf = getUF(documentElement);
        String infRec = getInformacoesRetorno(documentElement);
        String nRec = getNumeroRecibo(documentElement);

        Date date = null;
        try {
            String dataHora = getDataHoraRecebimento(documentElement);
            // The 'T' between date and time becomes a space so the value fits DATE_FORMAT.
            // DateFormat.parse(String) ignores text left after the pattern, so a trailing zone
            // offset does not cause a ParseException. A missing or empty dhRecbto leaves the date
            // null.
            date = dataHora == null || dataHora.equals("") ? null : DATE_FORMAT.parse(dataHora.replaceAll("T", " "));
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

        DocumentoDAO<T> nfeDAO = factory.getDocumentoDAO();
        LoteDAO<T> loteDAO = factory.getLoteDAO();

        // The fields set here (sefaz status, raw return XML) are only persisted by loteDAO.update
        // at the end. The early return for A_ENVIAR below skips that save.
        Lote<T> lote = loteDAO.getLoteByNumero(emitente, loteNumber);
        lote.setEmitente(emitente);
        lote.setStatusSefaz(codigoStatus);
        lote.setXmlRecibo(FilaScanner.extractDocument(document).getBytes());

        LoteStatus status = retornarStatusLote(lote, codigoStatus);
        if (status.equals(LoteStatus.A_ENVIAR)) {
            return;
        }

        HistoricoDAO historicoDAO = factory.getHistoricoDAO();

        // Atribui os valores de retorno ao lote
        lote.setStatus(status);
        lote.setMotivo(motivo);
        lote.setInfRec(informacoesRetorno);
        lote.setUf(uf);
        lote.setDataRecebimento(date);
        lote.setNumeroRecibo(nRec);
        lote.setInfRec(infRec);

        List<T> documentos = lote.retornarDocumentos();

        // Each document is handled in its own try. A failure logs, skips nfeDAO.update for that
        // document, and continues with the rest, so the lot is still saved.
        for (T documento : documentos) {

            try {

                // Atribui o retorno a cada nota do lote
                documento.setProtocoloEnvio(nRec);
                documento.setStatusSefaz(codigoStatus);
                documento.setMotivo(motivo);

                // Any status other than RECEBIDO_COM_ERRO or RECEBIDO_COM_SUCESSO runs no hook.
                // The document is still saved with the receipt, code and reason set above.
                if (status.equals(LoteStatus.RECEBIDO_COM_ERRO)) {
                    comportamentoAoReceberComErro(documento, document, motivo, historicoDAO, emitente);
                } else if (status.equals(LoteStatus.RECEBIDO_COM_SUCESSO)) {
                    comportamentoAoReceberComSucesso(loteNumber, lote, documento, document, historicoDAO, emitente);
                }

                nfeDAO.update(documento);
            } catch (Exception e) {
                LOGGER.error(e.getMessage(), e);
            }
        }

        loteDAO.update(lote);
    }

    /**
     * Metodo implementado para mudar o comportamento do sistema quando um
     * lote for processado com sucesso pela prefeitura.
     *
     * @param loteNumber
     * @param lote
     * @param documento
     * @param documentoPrefeitura
     * @param historicoDAO
     * @param emitente
     * @throws DOMException
     * @throws TransformerException
     * @throws SQLException
     */
    protected void comportamentoAoReceberComSucesso(int loteNumber, Lote<T> lote, T documento, Document documentoPrefeitura, HistoricoDAO historicoDAO, final Emitente emitente)
        throws DOMException, TransformerException, SQLException {
        // When the alert is present, this method overwrites the lot status, code and reason set in
        // process. Because the same Lote instance is saved after the loop, these values win. The
        // document is rejected with the alert's code and description, yet logged with
        // HistoricoStatus.SUCCESS.
        if (verificaNotaEnviadaAmbienteTestes(documentoPrefeitura)) {

            String codigoAlerta = XPathAPI.selectSingleNode(documentoPrefeitura, "//Alerta[Codigo='1476']/Codigo").getTextContent();
            String mensagemAlerta = XPathAPI.selectSingleNode(documentoPrefeitura, "//Alerta[Codigo='1476']/Descricao").getTextContent();
            lote.setStatus(LoteStatus.PROCESSADO_COM_SUCESSO);
            lote.setStatusSefaz("100");
            lote.setMotivo("Lote processado com sucesso.");
            documento.setStatus(DocumentoStatus.REJEITADA);
            documento.setStatusSefaz(codigoAlerta);
            documento.setMotivo(mensagemAlerta);
            historicoDAO.log(documento.getChave(), emitente, mensagemAlerta, HistoricoStatus.SUCESSO);
            RetornoFactory.getRetornoDocumento(documento, false).run();

        } else {
            documento.setStatus(DocumentoStatus.ENVIADA_SEFAZ);
            // %1s prints loteNumber with a minimum width of one, so 42 becomes "Documento enviado
            // para SEFAZ no lote 42".
            historicoDAO.log(documento.getChave(), emitente, String.format("Documento enviado para SEFAZ no lote %1s", loteNumber), HistoricoStatus.SUCESSO);
        }
    }

    /**
     * Metodo implementado para mudar o comportamento do sistema quando um
     * lote retornar erro ao ser processado pela prefeitura.
     *
     * @param documento
     * @param documentoPrefeitura
     * @param motivo
     * @param historicoDAO
     * @param emitente
     * @throws SQLException
     */
    protected void comportamentoAoReceberComErro(T documento, Document documentoPrefeitura, String motivo, HistoricoDAO historicoDAO, final Emitente emitente) throws SQLException {
        documento.setStatus(DocumentoStatus.REJEITADA);

        // motivo must be non-null here because trim is called on it. A blank reason is not logged,
        // but extra messages are still appended below.
        if (!motivo.trim().isEmpty()) {
            historicoDAO.log(documento.getChave(), emitente, motivo, HistoricoStatus.ERRO);
        }

        for (String msgErro : getMensagensErro(documentoPrefeitura.getDocumentElement(), documento)) {
            // Messages are appended straight after the reason, each followed by "[quebra]". For
            // example, reason "R" with messages "A" and "B" gives "RA[quebra]B[quebra]".
            motivo += msgErro + "[quebra]";
            historicoDAO.log(documento.getChave(), emitente, msgErro, HistoricoStatus.ERRO);
        }

        documento.setMotivo(motivo);
        sincronizarDocumento(documento);

        // The error code read from the return decides whether the document is queued for automatic
        // synchronisation or its return is produced right away.
        String codigoErro = getCodigoErro(documentoPrefeitura);

        if (SincronizacaoAutomaticaUtil.isSincronismo(codigoErro, emitente)) {
            SincronizacaoAutomaticaUtil.agendaSincronismo(documento);
        } else {
            RetornoFactory.getRetornoDocumento(documento, false).run();
        }
    }

    /**
     * Returns true as soon as any Alerta/Codigo text equals "1476" exactly, with no trimming. An
     * XPath failure is logged and treated as "not present". The path names plain elements, so
     * namespaced Alerta elements do not match.
     */
    private boolean verificaNotaEnviadaAmbienteTestes(final Document document) {
        try {
            NodeList alertas = XPathAPI.selectNodeList(document, "//Alerta/Codigo");
            for (int i = 0; i < alertas.getLength(); i++) {
                Node alerta = alertas.item(i);

                if ("1476".equals(alerta.getTextContent())) {
                    return true;
                }
            }

            return false;

        } catch (TransformerException e) {
            LOGGER.error("Erro ao buscar lista de alertas do xml da DSF", e);
            return false;
        }
    }

    /**
     * No-op hook, called from the error path after the reason is set.
     */
    protected void sincronizarDocumento(T documento) {
    }

    /**
     * An empty list by default, so the error path logs only the main reason.
     */
    protected List<String> getMensagensErro(Element documentElement, T documento) {
        return new ArrayList<String>();
    }

    protected String getInformacoesRetorno(Element documentElement) {
        return getString(documentElement, "infRec");
    }

    protected String getCodigoStatus(Element documentElement) {
        return getString(documentElement, "cStat");
    }

    protected String getNumeroRecibo(Element documentElement) {
        return getString(documentElement, "nRec");
    }

    protected String getDataHoraRecebimento(Element documentElement) {
        return getString(documentElement, "dhRecbto");
    }

    /**
     * Falls back to the ErrorMessage text for the code when the return has no xMotivo. It stays
     * null if both are absent.
     */
    protected String getMotivo(Element documentElement, String codigoStatus) {
        String motivo = getString(documentElement, "xMotivo");

        if ((motivo == null) && (codigoStatus != null)) {
            motivo = ErrorMessage.getString(codigoStatus);
        }

        return motivo;
    }

    protected Integer getUF(Element documentElement) {
        String strUf = getString(documentElement, "cUF");
        // Integer.parseInt throws NumberFormatException for a non-numeric cUF. That exception
        // escapes process before any lot is loaded.
        return strUf == null ? null : Integer.parseInt(strUf);
    }

    /**
     * Examples: 215 falls in 201..999 and gives RECEBIDO_COM_ERRO. 105 gives A_ENVIAR, which makes
     * process return without saving. Any other code uses LoteStatus.get, and a null result falls
     * back to RECEBIDO_COM_ERRO. A null or non-numeric code throws NumberFormatException.
     */
    protected LoteStatus retornarStatusLote(Lote<T> lote, String codigoStatus) {
        int statusSefaz = Integer.parseInt(codigoStatus);
        LoteStatus status;

        if ((statusSefaz >= 201) && (statusSefaz <= 999)) {
            status = LoteStatus.RECEBIDO_COM_ERRO;
        } else if (statusSefaz == 105) {
            status = LoteStatus.A_ENVIAR;
            LOGGER.debug("Lote em processamento: " + lote.getNumber());
        } else {
            status = LoteStatus.get(statusSefaz);
        }

        if (status == null) {
            status = LoteStatus.RECEBIDO_COM_ERRO;
        }

        return status;
    }

    /**
     * Searches all descendants by tag name and returns the text of the first match only. Returns
     * null when the tag is absent.
     */
    protected static String getString(Element document, String tag) {
        final NodeList elementsByTagName = document.getElementsByTagName(tag);

        if ((elementsByTagName != null) && (elementsByTagName.getLength() > 0)) {
            final Node node = elementsByTagName.item(0);

            if (node != null) {
                return node.getTextContent();
            }
        }

        return null;
    }

    protected String getCodigoErro(Document document) {
        String codigoErro = null;

        try {
            // local-name() matches Erro/Codigo whatever namespace or prefix they carry. Only the
            // first match is used. Null is returned when nothing matches or the XPath fails.
            final Node nodeCodigo = XPathAPI.selectSingleNode(document, "//*[local-name()='Erro']/*[local-name()='Codigo']");

            if (nodeCodigo != null) {
                codigoErro = nodeCodigo.getTextContent();
            }
        } catch (TransformerException e) {
            LOGGER.error("Erro ao recuperar codigo de erro do lote", e);
        }

        return codigoErro;
    }
}
