/*
 * Reads the DOM reply to an NFS-e cancellation request and records its outcome. Every Erro and
 * then every Alerta is turned into a code/description history entry, and the last pair seen is
 * kept. The cancellation status is then chosen from three signals: an NFe element, a last code of
 * 1301, or a Sucesso element reading true. Status, code, reason, raw XML and protocol are written
 * into the Cancelamento. DAOs from AbstractDAOFactory then store that record, log the history and,
 * when authorized, mark the NFSe as cancelled. The stored record is reloaded and handed to the
 * return handler.
 */
package com.evbenix.nfse.sp.typefactory.cancelamento;

import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.CancelamentoDAO;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Processa o retorno de Cancelamento de NFS-e
 *
 */
public class RetornoCancelamentoNFSeSPProcessor extends RetornoCancelamentoProcessor<NFSe> {

    /**
     * Logger
     */
    private static final Logger LOGGER = Logger.getLogger(RetornoCancelamentoNFSeSPProcessor.class);

    public RetornoCancelamentoNFSeSPProcessor() {
        super("NFSe");
    }

    @Override
    public void process(String chave, ParametroEmitente parametro,
                        Document document, Cancelamento<NFSe> c) throws SQLException {

        try {

            // carrega os codigos de status
            String ultimoCodigoStatusSefaz = "";
            String ultimoMotivo = "";
            List<Map<String, String>> historicos = new ArrayList<Map<String, String>>();

            // Coleta todos os erros
            NodeList erros = document.getElementsByTagName("Erro");
            // Each Erro needs Codigo and Descricao children; if one is missing, item(0) yields
            // null and getTextContent throws a NullPointerException, which the
            // TransformerException handler below does not catch.
            for (int i = 0; i < erros.getLength(); i++) {
                Element erro = (Element) erros.item(i);
                String codigo = erro.getElementsByTagName("Codigo").item(0).getTextContent();
                String mensagem = erro.getElementsByTagName("Descricao").item(0).getTextContent();

                Map<String, String> historico = new HashMap<String, String>();
                historico.put("cStat", codigo);
                historico.put("motivo", mensagem);
                historicos.add(historico);
                ultimoCodigoStatusSefaz = codigo;
                ultimoMotivo = mensagem;
            }

            // Coleta todos os Alertas
            NodeList alertas = document.getElementsByTagName("Alerta");
            // Alerts are read after errors, so when both exist the last alert's code becomes
            // ultimoCodigoStatusSefaz.
            for (int i = 0; i < alertas.getLength(); i++) {
                Element alerta = (Element) alertas.item(i);
                String codigo = alerta.getElementsByTagName("Codigo").item(0).getTextContent();
                String mensagem = alerta.getElementsByTagName("Descricao").item(0).getTextContent();

                Map<String, String> historico = new HashMap<String, String>();
                historico.put("cStat", codigo);
                historico.put("motivo", mensagem);
                historicos.add(historico);
                ultimoCodigoStatusSefaz = codigo;
                ultimoMotivo = mensagem;
            }

            // Atualiza o status do cancelamento
            CancelamentoStatus status = CancelamentoStatus.CANCELAMENTO_COM_ERRO;
            Element nota = (Element) document.getElementsByTagName("NFe").item(0);

            // A presença da nota ou o alerta 1301 indicam cancelamento autorizado
            if (nota != null
                    || ultimoCodigoStatusSefaz.equals("1301")
                    ) {
                status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
            }

            Element sucesso = (Element) document.getElementsByTagName("Sucesso").item(0);
            // A Sucesso text of "true" in any letter case authorizes even without NFe or 1301; any
            // other text keeps the status chosen above.
            if (sucesso != null
                    && sucesso.getTextContent() != null && !sucesso.getTextContent().isEmpty()
                    && sucesso.getTextContent().equalsIgnoreCase("true")) {
                status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
            }

            c.setStatus(status);
            // Authorization always stores code 101 and a fixed message; otherwise the last error
            // or alert pair is stored, for example empty code and reason when there were none.
            c.setStatusSefaz(status == CancelamentoStatus.CANCELAMENTO_AUTORIZADO ? "101" : ultimoCodigoStatusSefaz);
            c.setMotivo(status == CancelamentoStatus.CANCELAMENTO_AUTORIZADO ? "Cancelamento de NFS-e homologado" : ultimoMotivo);
            // getBytes uses the platform default charset.
            c.setXmlRetorno(FilaScanner.extractDocument(document).getBytes());

            Element elCodigoAutorizacaoCancelamento = null;
            // The protocol comes from CodigoVerificacao under NFe, or from the 1301 alert's
            // ChaveNFe when authorization came without an NFe; if neither node exists, the
            // protocol is left unchanged.
            if (nota != null) {
                elCodigoAutorizacaoCancelamento = (Element) XPathAPI.selectSingleNode(nota, ".//CodigoVerificacao");
            } else if (status == CancelamentoStatus.CANCELAMENTO_AUTORIZADO) {
                elCodigoAutorizacaoCancelamento = (Element) XPathAPI.selectSingleNode(document, "*//Alerta[Codigo=\"1301\"]/ChaveNFe/CodigoVerificacao");
            }

            if (elCodigoAutorizacaoCancelamento != null) {
                c.setProtocolo(elCodigoAutorizacaoCancelamento.getTextContent());
            }

            DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
            CancelamentoDAO<NFSe> cancelamentoDAO = factory.getCancelamentoDAO();
            NFSeDAO documentoDAO = (NFSeDAO) factory.getDocumentoDAO();

            Long numeroNota = null;
            // NumeroNFe is required under NFe; otherwise it is searched anywhere, with "0" when
            // absent, and non-numeric text throws NumberFormatException; the number is only used
            // in the log message.
            if (nota != null) {
                numeroNota = new Long(nota.getElementsByTagName("NumeroNFe").item(0).getTextContent());
            } else {
                // pega o número da nota
                Node nroN = XPathAPI.selectSingleNode(document, "*//NumeroNFe");
                numeroNota = new Long(nroN == null ? "0" : nroN.getTextContent());
            }

            NFSe documento = (NFSe) c.getDocumento();
            // Without an attached document the status is forced to error even if the reply
            // signalled authorization, and the record is updated under its current key.
            if (documento == null) {
                LOGGER.error("Documento " + numeroNota
                        + " não encontrado para emitente: " + c.getEmitente());
                c.setStatus(CancelamentoStatus.CANCELAMENTO_COM_ERRO);
                cancelamentoDAO.update(c);
            } else {
                // The record is removed before its key is replaced with the document's key and
                // inserted again, so it ends up stored under the document's key.
                cancelamentoDAO.remove(c);

                c.setChave(documento.getChave());
                cancelamentoDAO.insert(c);

                // insere o histórico do cancelameento
                for (Map<String, String> historico : historicos) {
                    String log = historico.get("cStat") + " - " + historico.get("motivo");
                    factory.getHistoricoDAO().log(
                            documento.getChave(),
                            parametro.getEmitente(),
                            log, HistoricoStatus.ERRO);
                }

                // Atualiza o cancelamento da nota
                if (c.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO) {
                    documento.setProtocoloCancelamento(c.getProtocolo());
                    documento.setStatus(DocumentoStatus.CANCELADO);
                    documentoDAO.update(documento);
                    factory.getHistoricoDAO().log(
                            documento.getChave(), parametro.getEmitente(),
                            "Cancelamento de NFS-e homologado",
                            HistoricoStatus.SUCESSO);
                }
            }

            // The record is reread by key and emitente, so the return handler works on the stored
            // state rather than the in-memory object.
            c = cancelamentoDAO.getCancelamento(c.getChave(), c.getEmitente());
            RetornoFactory.getRetornoCancelamento(c).run();

        } catch (TransformerException e) {
            e.printStackTrace();
        }
    }
}
