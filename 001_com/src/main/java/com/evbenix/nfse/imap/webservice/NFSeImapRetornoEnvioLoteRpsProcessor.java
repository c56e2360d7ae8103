/*
 * Processes the municipal reply to a sent RPS batch. getCodigoStatus turns the reply into a
 * status: "100" when there is no non-blank Mensagem, otherwise "999". retornarStatusLote maps that
 * code to a batch status. On success the document takes the batch receipt number as its protocol
 * and is marked as sent. On error it is marked rejected, every Erros and Mensagem text is logged
 * and joined into the reason, and then either a resync is scheduled or the return to the ERP is
 * run. The XPath helpers log DOM and XPath failures instead of throwing them.
 */
package com.evbenix.nfse.imap.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.util.monitor.SincronizacaoAutomaticaUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NFSeImapRetornoEnvioLoteRpsProcessor extends RetornoEnvioLoteRPsProcessor {

    private static final Logger LOGGER = Logger.getLogger(NFSeImapRetornoEnvioLoteRpsProcessor.class);

    private static final String SUCESSO = "100";
    private static final String ERRO = "999";

    @Override
    protected void comportamentoAoReceberComSucesso(int loteNumber, Lote<NFSe> lote, NFSe documento, Document document, HistoricoDAO historicoDAO, Emitente emitente)
            throws DOMException, TransformerException, SQLException {
        documento.setProtocoloEnvio(lote.getNumeroRecibo());
        documento.setStatus(DocumentoStatus.ENVIADA_SEFAZ);

        historicoDAO.log(documento.getChave(), emitente, String.format("Documento enviado para SEFAZ no lote %1s", loteNumber), HistoricoStatus.SUCESSO);
    }

    @Override
    protected void comportamentoAoReceberComErro(NFSe documento, Document documentoPrefeitura, String motivo,
            HistoricoDAO historicoDAO, Emitente emitente) throws SQLException {

        documento.setStatus(DocumentoStatus.REJEITADA);
        // Messages are joined with no separator, so "Erros: A" and "Mensagem: B" become the reason
        // "Erros: AMensagem: B".
        StringBuilder listaMotivos = new StringBuilder();

        // Busca todos os erros retornados no XML da prefeitura
        for (String mensagem : this.getMensagensErro(documentoPrefeitura.getDocumentElement(), documento)) {
            listaMotivos.append(mensagem);
            historicoDAO.log(documento.getChave(), emitente, mensagem,
                    HistoricoStatus.ERRO);
        }

        // When the reply has no Erros node and no non-blank Mensagem, the caller's motivo becomes
        // the reason, so the reason is never left empty just because the XML was short.
        if (listaMotivos.length() == 0) {
            listaMotivos.append(motivo);
        }

        documento.setMotivo(listaMotivos.toString());
        // Called only after the status and reason are set on the document.
        sincronizarDocumento(documento);

        // Se o erro motivo da rejeição exigir um sincronismo, agenda a tarefa.
        // Senão atualiza o retorno para o ERP, sinalizando que o documento foi rejeitado
        String codigoErro = this.getCodigoErro(documentoPrefeitura);

        if (SincronizacaoAutomaticaUtil.isSincronismo(codigoErro, emitente)) {
            SincronizacaoAutomaticaUtil.agendaSincronismo(documento);
        } else {
            RetornoFactory.getRetornoDocumento(documento, false).run();
        }
    }

    @Override
    protected List<String> getMensagensErro(Element documentElement, NFSe documento) {
        List<String> mensagens = new ArrayList<String>();

        // "//Erros" matches Erros elements at any depth. Each match adds one entry built from its
        // full text content, which includes the text of all its descendants.
        NodeList erros = this.xpathList(documentElement, "//Erros");
        String rejeicao = this.xpath(documentElement, "//Mensagem");

        // xpathList returns null when the XPath call fails, so null and empty results are both
        // skipped here.
        if (erros != null && erros.getLength() > 0) {
            for (int i = 0, index = erros.getLength(); i < index; i++) {
                mensagens.add("Erros: " + erros.item(i).getTextContent());
            }
        }

        // xpath turns a missing node or blank text into "", so only a non-blank Mensagem adds an
        // entry.
        if ((rejeicao != null) && (StringUtils.isNotEmpty(rejeicao))) {
            mensagens.add("Mensagem: " + rejeicao);
        }

        return mensagens;
    }

    /**
     * The comparison ignores case, and any value other than "100", null included, gives
     * RECEBIDO_COM_ERRO.
     */
    protected LoteStatus retornarStatusLote(Lote<NFSe> lote, String statusSefaz) {
        LoteStatus status;

        if (SUCESSO.equalsIgnoreCase(statusSefaz)) {
            status = LoteStatus.RECEBIDO_COM_SUCESSO;
        } else {
            status = LoteStatus.RECEBIDO_COM_ERRO;
        }

        return status;
    }

    /**
     * Example: a reply without a Mensagem node, or with only whitespace in it, gives "100". A
     * reply whose Mensagem has any text gives "999".
     */
    protected String getCodigoStatus(Element documentElement) {
        String mensagens = xpath(documentElement, "//Mensagem");

        String status;
        if (!StringUtils.isNotEmpty(mensagens)) {
            status = SUCESSO;
        } else {
            status = ERRO;
        }
        return status;
    }

    /**
     * Returns the text of the first match in document order. It returns "" when nothing matches,
     * when the text is blank, or when the DOM or XPath call throws.
     */
    protected String xpath(Element elementoPai, String expressao) {
        String conteudo = "";
        try {
            Node elemento = XPathAPI.selectSingleNode(elementoPai, expressao);
            if (elemento != null) {
                conteudo = StringUtils.defaultIfBlank(elemento.getTextContent(), "");
            }
        } catch (DOMException e) {
            LOGGER.error(e.getMessage(), e);
        } catch (TransformerException e) {
            LOGGER.error(e.getMessage(), e);
        }
        return conteudo;
    }

    /**
     * Returns null, not an empty list, when the DOM or XPath call throws.
     */
    protected NodeList xpathList(Element elemento, String expressao) {
        NodeList elementos = null;

        try {
            elementos = XPathAPI.selectNodeList(elemento, expressao);
        } catch (DOMException e) {
            LOGGER.error(e.getMessage(), e);
        } catch (TransformerException e) {
            LOGGER.error(e.getMessage(), e);
        }
        return elementos;
    }

    /**
     * The reason is the Mensagem text, or "" when that node is absent, whatever status code is
     * passed.
     */
    protected String getMotivo(Element documentElement, String codigoStatus) {
        return xpath(documentElement, "//Mensagem");
    }
}
