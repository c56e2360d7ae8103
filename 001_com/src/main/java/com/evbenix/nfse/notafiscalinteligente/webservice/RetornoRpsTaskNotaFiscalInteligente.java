/*
 * Interprets the return of an ABRASF 2.01 batch for this provider. obterRetornoDocumentos prefers
 * a fresh ConsultarLoteRps response over the XML it was given and stops unless the batch is
 * processed. For each NFSe in the batch it then stores the response on the document, writes
 * batch-level errors to its history and collects document-level errors. It builds one result map
 * per document, filled by error processing or, when that yields nothing, by authorized processing.
 */
package com.evbenix.nfse.notafiscalinteligente.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRpsAbrasf_2_01Task;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.LoteNaoProcessadoException;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class RetornoRpsTaskNotaFiscalInteligente extends RetornoRpsAbrasf_2_01Task
{

    private static final Logger LOGGER = Logger.getLogger(RetornoRpsTaskNotaFiscalInteligente.class);

    public RetornoRpsTaskNotaFiscalInteligente(Integer tipoAmbiente, boolean exibeMessageBox) {
        super(tipoAmbiente, exibeMessageBox);
    }

    /**
     * Every cStat is treated as an error code.
     */
    protected boolean isCodigoErro(String cStat) { // verificar se este código está correto para o serviço eletrônico
        return true;
    }


    @Override
    protected DocumentoStatus retornarStatusDocumento(String codigo) {
        // Any code starting with R, C, E, L, B or S, or exactly "0" or "86", means rejected; e.g.
        // "E160" and "86" give REJEITADA, while "100" and "01" give AUTORIZADA. A null code
        // throws.
        return (codigo.startsWith("R")
                || (codigo.startsWith("C")
                || (codigo.startsWith("E"))) ||
                (codigo.startsWith("L"))  ||
                (codigo.startsWith("B"))  ||
                (codigo.startsWith("S"))  ||
                (codigo.equals("0"))      ||
                (codigo.equals("86")))
                  ? DocumentoStatus.REJEITADA : DocumentoStatus.AUTORIZADA;
    }
    
    /**
     * The sending protocol is the NFS-e verification code read from the response's root element.
     */
    protected String getProtocoloEnvio(Document xml) {
        return getCodigoVerificacaoNFSe(xml.getDocumentElement());
    }
    
    @Override
    protected List<Map<String, Object>> obterRetornoDocumentos(Document xml, String moduleName, Lote<NFSe> lote) throws Exception {
        Document xmlConsultaLoteRps = obterXMLConsultaLoteRps(lote);
        // When the query returns nothing, the XML passed in is used instead.
        if (xmlConsultaLoteRps != null) {
            xml = xmlConsultaLoteRps;
        }

        // Throws before any document is updated or any result is built.
        if(!isLoteProcessado(xml, lote)) {
            throw new LoteNaoProcessadoException();
        }

        List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();
        List<NFSe> documentos = lote.retornarDocumentos();
        for (NFSe nfse : documentos) {
            Map<String, Object> dados = new HashMap<String, Object>();
            // The map is added to the result first and filled in afterwards through the same
            // reference.
            ret.add(dados);
            LOGGER.debug("Numero do Rps: " + nfse.getNumeroDocumento());
            DocumentoDAO<NFSe> documentoDao = AbstractDAOFactory.getFactory().getDocumentoDAO();
            // Every document in the batch gets the whole response, not just its own part, and it
            // is saved before any status is decided.
            nfse.setDadosRetorno(FilaScanner.extractDocument(xml).getBytes());
            LOGGER.debug("Atualizados os dados de retorno da nfse para: \r\n"
                    + FilaScanner.extractDocument(xml));
            documentoDao.update(nfse);

            List<Map<String, String>> listaErrosHistorico = new ArrayList<Map<String, String>>(0);

            // Batch-level messages are filtered by the RPS number of this document.
            List<Map<String, String>> listaErrosLote = getListaMensagemRetornoLote(xml, nfse.getNumeroDocumento());
            if (listaErrosLote != null && !listaErrosLote.isEmpty()) {
                listaErrosHistorico.addAll(listaErrosLote);
                // Loga o historico do documento.
                for (Map<String, String> map : listaErrosLote) {
                    AbstractDAOFactory.getFactory().getHistoricoDAO().log(nfse.getChave(), nfse.getEmitente(),
                            map.get("codigo") + " - " + map.get("mensagem"), HistoricoStatus.ERRO);
                }
            }

            List<Map<String, String>> listaErros = getListaMensagemRetorno(xml, nfse.getNumeroDocumento());
            if (listaErros != null && !listaErros.isEmpty()) {
                listaErrosHistorico.addAll(listaErros);
                for (Map<String, String> map : listaErros) {
                    String mensagem = (map.get("codigo") + " : " + map.get("mensagem"));
                    String correcao = map.get("correcao");
                    if (correcao != null) {
                        mensagem += " Correção: " + correcao;
                    }
                }
            }

            // Document-level results are merged first, so batch-level entries overwrite any shared
            // keys. Authorized processing runs only if both error branches left the map empty,
            // including when they ran but returned empty maps.
            if (listaErros != null && !listaErros.isEmpty()) {
                dados.putAll(processaDocumentoComErroDocumento(xml, listaErros));
            }
            if (listaErrosLote != null && !listaErrosLote.isEmpty()) {
                dados.putAll(processaDocumentoComErroLote(xml, listaErrosLote));
            }
            if (dados.isEmpty()) {
                dados.putAll(processaDocumentoAutorizado(xml, nfse));
            }

            // These keys go in last and replace any entry of the same name from the processing
            // above.
            dados.put("chave", nfse.getChave());
            dados.put("historicos", listaErrosHistorico);
            dados.put("dadosRetorno", FilaScanner.extractDocument(xml).getBytes());
        }
        return ret;
    }

}
