/*
 * Reads a lot-submission reply XML for NFSe RPS batches and applies it to the stored lot and its
 * documents. process derives a status code from the Sucesso and QtdNotasProcessadas elements,
 * turns it into a reason text and a LoteStatus, reads the lot number and send date, then loads the
 * lot by number through the DAO factory and updates the lot and each of its documents.
 * getHistoricoDeErros turns the reply's Erro and Alerta elements into code/reason maps, which both
 * the success path and the error path write to the history. Rejected documents are then either
 * scheduled for automatic synchronization or handed to a return runner.
 */
package com.evbenix.nfse.sp.webservice.envio;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.util.ErrorMessage;
import com.evbenix.sped.util.monitor.SincronizacaoAutomaticaUtil;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoEnvioLoteRpsSPProcessor extends RetornoEnvioLoteProcessor<NFSe> {
    
    private static final Logger LOGGER = Logger.getLogger(RetornoEnvioLoteRpsSPProcessor.class);

    /**
     * Maps the reply onto a string code: Sucesso "true" with QtdNotasProcessadas "0" gives "1",
     * "true" with a count above zero gives "2", and "false" with a count present gives "4".
     * Sucesso "false" with no count element gives "5", and a missing Sucesso gives "0". Any other
     * Sucesso text gives "erro". A non-numeric count on the "true" path makes parseInt throw.
     */
    @Override
    protected String getCodigoStatus(Element documentElement) {
        Node statusSucesso = documentElement.getElementsByTagName("Sucesso").item(0);        
        Node qtdNotasProcessadas = documentElement.getElementsByTagName("QtdNotasProcessadas").item(0);
        if (statusSucesso != null && qtdNotasProcessadas != null) {
            //Sucesso sem notas processadas: codigo 1
            if (statusSucesso.getTextContent().equalsIgnoreCase("true") && qtdNotasProcessadas.getTextContent().equalsIgnoreCase("0")) {
                return "1";
            } else if (statusSucesso.getTextContent().equalsIgnoreCase("true") && Integer.parseInt(qtdNotasProcessadas.getTextContent()) > 0) {
                return "2";
            } else if (statusSucesso.getTextContent().equalsIgnoreCase("false")) {
                return "4";
            } else {
                return "erro";
            }
        } else if(statusSucesso != null && statusSucesso.getTextContent().equalsIgnoreCase("false") && qtdNotasProcessadas == null){
            return "5";
        }else{
            return "0";
        }
    }

    @Override
    protected String getDataHoraRecebimento(Element documentElement) {
        // Returns an empty string when DataEnvioLote is absent, and process treats that as no
        // date. Otherwise every "Z" in the text becomes "0", and process later replaces each "T"
        // with a space before parsing.
        return ( xpath(documentElement, "Cabecalho/InformacoesLote/DataEnvioLote") != null) ? xpath(documentElement, "Cabecalho/InformacoesLote/DataEnvioLote").replaceAll("Z", "0") : "";
    }

    @Override
    protected String getMotivo(Element documentElement, String codigoStatus) {
        // The code is parsed as an integer, so it must be numeric. Codes outside 0 to 5 fall
        // through the switch to an empty reason.
        int codstat = Integer.parseInt(codigoStatus);
        switch (codstat) {
            case 0:
                return "";
            case 1:
                return "Lote recebido com sucesso";
            case 2:
                return "Lote processado com sucesso";
            case 3:
                return "Lote recebido";
            case 4:
            case 5:
                Node codigoErroLote = null;
                Node motivoErroLote = null;

                try {
                    // Both paths take the first matching element in document order under any child
                    // of the root. A TransformerException is only logged and leaves the node null.
                    codigoErroLote = XPathAPI.selectSingleNode(documentElement, "*//Codigo");
                    motivoErroLote = XPathAPI.selectSingleNode(documentElement, "*//Descricao");
                } catch (TransformerException e) {
                    LOGGER.error(e.getMessage(), e);
                }
                String motivoErro = null;

                if (codigoErroLote != null) {
                    motivoErro = "E" + codigoErroLote.getTextContent();
                }

                if (motivoErroLote != null) {

                    if (motivoErro != null) {
                        motivoErro += "-";
                    }

                    // The result is "E" plus the code, a dash, then the description. For example,
                    // Codigo 204 with Descricao "X" gives "E204-X". With only a description the
                    // reason is just the description, and with neither it falls back to the
                    // generic text below.
                    motivoErro = (motivoErro != null ? motivoErro : "") + motivoErroLote.getTextContent();

                }
                return StringUtils.isNotBlank(motivoErro) ? motivoErro : "Lote processado com erro";

        }

        return "";
    }

    /**
     * Builds the history in three passes: errors keyed to this RPS by series and number, then
     * lot-wide errors that have no ChaveRPS, then every alert. Error codes get an "E" prefix and
     * alert codes an "A" prefix, so the codes stay apart. A missing Codigo or Descricao child
     * throws a NullPointerException that reaches the caller.
     */
    @Override
    protected List<Map<String, String>> getHistoricoDeErros(Document xml, NFSe nfse) throws Exception {
        List<Map<String, String>> historicos = new ArrayList<>();
        Element erro;
        String codigo;
        String mensagem;
        Map<String, String> historico;
        // The series and number are pasted inside double quotes in the XPath, so an error matches
        // only when both text values are exactly equal to the document's.
        NodeList erros = XPathAPI.selectNodeList(xml, "*//Erro[ChaveRPS/SerieRPS=\"" + nfse.getSerie() + "\" and ChaveRPS/NumeroRPS=\"" + nfse.getNumeroDocumento() + "\"]");
        for (int i = 0; i < erros.getLength(); i++) {
            erro = (Element) erros.item(i);
            codigo = erro.getElementsByTagName("Codigo").item(0).getTextContent();
            mensagem = erro.getElementsByTagName("Descricao").item(0).getTextContent();
            historico = new HashMap<>();
            codigo = "E" + codigo;
            historico.put("cStat", codigo);
            if (mensagem == null || mensagem.equals("")) { // Caso não haja uma mensagem especifica sera setado a mensagem padrão do erro.
                mensagem = ErrorMessage.getString(codigo);
            }
            historico.put("motivo", mensagem);
            historicos.add(historico);
        }
        //Erros do lote que não se referem a uma RPS específica.
        erros = XPathAPI.selectNodeList(xml, "*//Erro");
        for (int i = 0; i < erros.getLength(); i++) {
            erro = (Element) erros.item(i);
            // Skipping errors that have a ChaveRPS keeps errors for other RPS out of this
            // document's history. It also stops the errors already added in the first pass from
            // being added twice.
            if (erro.getElementsByTagName("ChaveRPS").getLength() <= 0) {
                codigo = erro.getElementsByTagName("Codigo").item(0).getTextContent();
                mensagem = erro.getElementsByTagName("Descricao").item(0).getTextContent();
                historico = new HashMap<String, String>();
                codigo = "E" + codigo;
                historico.put("cStat", codigo);
                if (mensagem == null || mensagem.equals("")) { // Caso não haja uma mensagem especifica sera setado a mensagem padrão do erro.
                    mensagem = ErrorMessage.getString(codigo);
                }
                historico.put("motivo", mensagem);
                historicos.add(historico);
            }
        }

        // Alerts are not filtered by RPS, and unlike errors they get no default message when
        // Descricao is empty.
        NodeList alertas = XPathAPI.selectNodeList(xml, "*//Alerta");
        for (int i = 0; i < alertas.getLength(); i++) {
            Element alerta = (Element) alertas.item(i);
            String codigo2 = alerta.getElementsByTagName("Codigo").item(0).getTextContent();
            String mensagem2 = alerta.getElementsByTagName("Descricao").item(0).getTextContent();
            Map<String, String> historico2 = new HashMap<>();
            historico2.put("cStat", "A" + codigo2);
            historico2.put("motivo", mensagem2);
            historicos.add(historico2);
        }

        return historicos;
    }

    @Override
    protected String getNumeroRecibo(Element documentElement) {
        // The lot number from the reply header is what gets stored as the receipt number on the
        // lot and as the send protocol on each document.
        return xpath(documentElement, "Cabecalho/InformacoesLote/NumeroLote");
    }

    @Override
    protected String getInformacoesRetorno(Element documentElement) {
        // Both this and getUF return null, so process writes null into the lot's infRec and uf.
        return null;
    }

    @Override
    protected Integer getUF(Element documentElement) {
        return null;
    }

    /**
     * The checks run in order and the last match wins. "1" gives PROCESSADO_COM_SUCESSO, "4" or
     * "5" gives RECEBIDO_COM_ERRO, and "0", "2" or anything else gives RECEBIDO_COM_SUCESSO. A
     * null code passes all three checks and so ends as RECEBIDO_COM_ERRO.
     */
    @Override
    protected LoteStatus retornarStatusLote(Lote<NFSe> lote, String statusSefaz) {
        LoteStatus status = LoteStatus.RECEBIDO_COM_SUCESSO;

        /**
         * Codigo de status 1: lote processado com sucesso; codigo 2: lote
         * recebido com sucesso; codigos 4 ou 5 (ou sem codigo): lote recebido
         * com erro. Demais codigos mantêm o lote como recebido com sucesso.
         */
        if (statusSefaz == null || statusSefaz.equals("1")) {
            status = LoteStatus.PROCESSADO_COM_SUCESSO;
        }
        if (statusSefaz == null || statusSefaz.equals("2")) {
            status = LoteStatus.RECEBIDO_COM_SUCESSO;
        }
        if (statusSefaz == null || statusSefaz.equals("4") || statusSefaz.equals("5")) {
            status = LoteStatus.RECEBIDO_COM_ERRO;
        }
        return status;
    }

    /**
     * Returns the text of the first node matching the path relative to the element, or null if
     * none matches. DOM and XPath failures are wrapped in unchecked exceptions.
     */
    private String xpath(Element element, String xpath) {
        try {
            Node selectSingleNode = XPathAPI.selectSingleNode(element, xpath);
            if (selectSingleNode == null) {
                return null;
            } else {
                return selectSingleNode.getTextContent();
            }

        } catch (DOMException ex) {
            throw new RuntimeException(ex);
        } catch (TransformerException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * The lot status code is written before the A_ENVIAR check, but the early return skips
     * loteDAO.update, so in that case nothing reaches storage.
     */
    @Override
    public void process(Emitente emitente, int lote, Document xml, DAOFactory<NFSe> daoF) throws Exception {
        Element documentElement = xml.getDocumentElement();

        String codigoStatus = getCodigoStatus(documentElement);

        String motivo = getMotivo(documentElement, codigoStatus);

        Integer uf = getUF(documentElement);

        String infRec = getInformacoesRetorno(documentElement);

        String nRec = getNumeroRecibo(documentElement);

        final Date date;
        try {
            final String s = getDataHoraRecebimento(documentElement);
            // DATE_FORMAT is inherited, and a value it cannot parse aborts the whole process call
            // before any DAO work.
            date = (s != null && !s.isEmpty()) ? DATE_FORMAT.parse(s.replaceAll("T", " ")) : null;
        } catch (ParseException ex) {
            throw new RuntimeException(ex);
        }

        DocumentoDAO<NFSe> nfeDAO = daoF.getDocumentoDAO();
        LoteDAO<NFSe> loteDAO = daoF.getLoteDAO();
        // The lot is found by the emitter and the number passed in, not by the number read from
        // the reply.
        Lote<NFSe> loteByNumero = loteDAO.getLoteByNumero(emitente, lote);

        loteByNumero.setEmitente(emitente);
        loteByNumero.setStatusSefaz(codigoStatus);

        LoteStatus status = retornarStatusLote(loteByNumero, codigoStatus);
        //Lote ainda a enviar: o status do lote não é alterado.
        if (status.equals(LoteStatus.A_ENVIAR)) {
            return;
        }
        HistoricoDAO historicoDAO = daoF.getHistoricoDAO();
        loteByNumero.setStatus(status);
        loteByNumero.setMotivo(motivo);
        loteByNumero.setUf(uf);
        loteByNumero.setDataRecebimento(date);
        loteByNumero.setNumeroRecibo(nRec);
        loteByNumero.setInfRec(infRec);

        //Parte que percorre a lista de documentos e mudo o status de envio.
        List<NFSe> documentos = loteByNumero.retornarDocumentos();
        for (NFSe documento : documentos) {
            try {
                documento.setProtocoloEnvio(nRec);
                documento.setStatusSefaz(codigoStatus);
                documento.setMotivo(motivo);

                // Only the error and received-with-success outcomes touch the history. A
                // PROCESSADO_COM_SUCESSO lot just copies the protocol, code and reason onto each
                // document.
                if (status.equals(LoteStatus.RECEBIDO_COM_ERRO)) {
                    comportamentoAoReceberComErro(documento, xml, motivo, historicoDAO, emitente);
                } else if (status.equals(LoteStatus.RECEBIDO_COM_SUCESSO)) {
                    String msg = String.format("Documento enviado para SEFAZ no lote %1s", lote);
                    historicoDAO.log(documento.getChave(), emitente, msg, HistoricoStatus.SUCESSO);
                    // Even on success, any errors or alerts in the reply that apply to this RPS
                    // are logged with ERRO status after the success entry.
                    List<Map<String, String>> hist = getHistoricoDeErros(xml, documento);
                    for (Map<String, String> entry : hist) {
                        String codigo = entry.get("cStat");
                        String mensagem = entry.get("motivo");
                        historicoDAO.log(documento.getChave(), emitente, codigo + " - " + mensagem, HistoricoStatus.ERRO);
                    }
                }
                nfeDAO.update(documento);
            } catch (Exception e) {
                LOGGER.error(e.getMessage(), e);
            }
        }
        // The lot is saved only after every document has been tried.
        loteDAO.update(loteByNumero);
    }

    /**
     * Marks the document rejected and logs the lot reason, then logs every error and alert for it.
     * Each one is appended to the document reason as "code - message[quebra]", placed straight
     * after the existing text.
     */
    @Override
    protected void comportamentoAoReceberComErro(final NFSe documento, Document documentoPrefeitura, String motivo, HistoricoDAO historicoDAO, Emitente emitente) throws SQLException {
        documento.setStatus(DocumentoStatus.REJEITADA);
        historicoDAO.log(documento.getChave(), emitente, motivo, HistoricoStatus.ERRO);

        List<Map<String, String>> hist = null;
        String codigo;
        String mensagem;
        List<String> listaDeStatus = new ArrayList<String>();

        String codigoErro = null;
        try {
            // A failure while building or logging the history is only logged. The codes gathered
            // before the failure are kept.
            hist = getHistoricoDeErros(documentoPrefeitura, documento);
            for (Map<String, String> entry : hist) {
                codigo = entry.get("cStat");
                mensagem = entry.get("motivo");
                historicoDAO.log(documento.getChave(), emitente, codigo + " - " + mensagem, HistoricoStatus.ERRO);
                motivo += codigo + " - " + mensagem + "[quebra]";
                listaDeStatus.add(codigo);
            }
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }

        // getCodigoErro is used only when the reply gave no per-document codes, so the
        // synchronization check still has a code to judge.
        codigoErro = getCodigoErro(documentoPrefeitura);
        if (listaDeStatus.isEmpty() && codigoErro != null) {
            listaDeStatus.add(codigoErro);
        }
        documento.setMotivo(motivo);

        // An empty code list always goes to the return runner. Otherwise
        // SincronizacaoAutomaticaUtil decides from the codes and the emitter whether to schedule
        // synchronization instead.
        if (!listaDeStatus.isEmpty() && SincronizacaoAutomaticaUtil.isSincronismo(listaDeStatus, emitente)) {
            SincronizacaoAutomaticaUtil.agendaSincronismo(documento);
        } else {
            RetornoFactory.getRetornoDocumento(documento, false).run();
        }
    }
}
