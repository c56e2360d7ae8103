/*
 * Turns one municipal NFSe batch-return XML format into lot, document and history updates. The
 * status is read only from whether a return/retorno element exists, and getMotivo builds the lot's
 * reason text from that status. obterRetornoDocumentos builds one result map per RPS in the lot,
 * holding either the event messages or the authorization data. processReturn uses the factory DAOs
 * from the superclass to update documents and the lot, optionally remove fully authorized lots,
 * and switch contingency on tMed. getMotivo and getCodigoStatus run on the raw document before the
 * lot is read.
 */
package com.evbenix.nfse.consist.webservices;

import com.evbenix.nfse.ConfiguracoesFornecedorXSD;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.contingencia.ContingenciaMonitor;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.model.status.SistemaStatus;
import com.evbenix.sped.monitor.LoteNaoProcessadoException;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.ErrorMessage;
import com.evbenix.sped.util.logger.ProfilerLogger;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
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

public class RetornoRPSConsistTask extends RetornoRPSTask {

    private static final Logger LOGGER = Logger.getLogger(RetornoRPSConsistTask.class);

    public RetornoRPSConsistTask(Integer tipoAmbiente, boolean scan) {
        super(tipoAmbiente, scan);
    }

    /**
     * Returns the document's root element whatever number is passed, so every RPS in a lot gets
     * the same element and the result is null only when the document has no root.
     */
    protected Element getNFSeElement(Document doc, String numeroDocumento) throws TransformerException {
        return doc.getDocumentElement();
    }

    protected Node getNumeroNFSeNode(Document dadosExtendidos) throws TransformerException {
        // The leading "//" searches the whole document, so this returns the first numNota anywhere
        // in it, or null.
        return XPathAPI.selectSingleNode(dadosExtendidos, "//rpsItem/numNota");
    }

    protected String getCodigoVerificacaoNFSe(Element nfseElement) {
        String hascode = "";
        try {
            // An XPath beginning with "//" is evaluated from the owning document's root, not from
            // nfseElement, so this picks the first hashCode in the whole return. Empty string when
            // it is absent or the XPath fails.
            Node hashCodeNode = XPathAPI.selectSingleNode(nfseElement, "//rpsItem/hashCode");
            hascode = hashCodeNode != null ? hashCodeNode.getTextContent() : "";
        } catch (TransformerException e) {
            LOGGER.error("Erro ao buscar o nodo hashCode do padrão Consist", e);
        }
        return hascode;
    }

    protected String getUrlImpressao(Document document, Integer ambiente, Emitente emitente) {
        String urlImpressao = "";
        try {
            // Only the document is consulted; ambiente and emitente do not affect the result,
            // which is the first urlNota text or an empty string.
            Node urlNotaNode = XPathAPI.selectSingleNode(document, "//rpsItem/urlNota");
            urlImpressao = urlNotaNode != null ? urlNotaNode.getTextContent() : "";
        } catch (TransformerException e) {
            LOGGER.error("Erro ao buscar o nodo hashCode do padrão Consist", e);
        }
        return urlImpressao;
    }

    protected String getMotivo(Document retDocument) {
        // With retornarStatusLote as defined here, only PROCESSADO_COM_SUCESSO or
        // PROCESSADO_COM_ERRO can come back, so the other branches apply only if a subclass
        // overrides it.
        LoteStatus status = retornarStatusLote(retDocument);

        switch (status) {
            case A_ENVIAR:
                return "Lote não Recebido";
            case RECEBIDO_COM_SUCESSO:
                return "Lote não processado";
            case PROCESSADO_COM_ERRO: {
                // Only the first ListaMensagemRetorno is read. Each MensagemRetorno adds "Mensagem
                // - Correcao" with no separator between entries, and a missing part becomes empty,
                // e.g. "Invalid value - ".
                Element listaMensagemRetornoErros = (Element) retDocument.getElementsByTagName("ListaMensagemRetorno").item(0);
                if (listaMensagemRetornoErros != null) {
                    StringBuilder message = new StringBuilder();
                    NodeList mensagens = listaMensagemRetornoErros.getElementsByTagName("MensagemRetorno");
                    for (int i = 0; i < mensagens.getLength(); i++) {
                        try {
                            Node mensagem = mensagens.item(i);
                            // These XPaths are relative, so they find direct Mensagem and Correcao
                            // children of each MensagemRetorno. If one entry fails to evaluate, it
                            // is logged and skipped, and the remaining entries are still joined.
                            Node msg = XPathAPI.selectSingleNode(mensagem, "Mensagem");
                            Node correcao = XPathAPI.selectSingleNode(mensagem, "Correcao");

                            message.append((msg == null ? "" : msg.getTextContent()) + " - " + (correcao == null ? "" : correcao.getTextContent()));
                        } catch (TransformerException e) {
                            LOGGER.error(e.getMessage(), e);
                        }
                    }
                    return message.toString();
                } else {
                    return "Lote Processado com erro";
                }
            }
            case PROCESSADO_COM_SUCESSO: {
                Element listaMensagemRetorno = (Element) retDocument.getElementsByTagName("ListaMensagemRetorno").item(0);
                if (listaMensagemRetorno != null) {
                    StringBuilder message = new StringBuilder();
                    // On success, the text of every Mensagem descendant is concatenated directly,
                    // with nothing between the texts.
                    NodeList mensagens = listaMensagemRetorno.getElementsByTagName("Mensagem");
                    for (int i = 0; i < mensagens.getLength(); i++) {
                        message.append(mensagens.item(i).getTextContent());
                    }
                    return message.toString();
                } else {
                    return "Lote Processado com sucesso";
                }
            }
            default:
                return status.name();
        }
    }

    protected String getCodigoStatus(Document doc) {
        if (doc != null) {
            Node item = null;
            try {
                // The relative path from the document node matches only when the root element is
                // named return and has a retorno child. That presence alone yields "4", and a null
                // document, a missing node or an XPath failure yields "erro".
                item = XPathAPI.selectSingleNode(doc, "return/retorno");
            } catch (TransformerException e1) {
                LOGGER.error(e1.getMessage(), e1);
            }
            if (item != null) {
                return "4";
            }
        }
        return "erro";
    }

    protected LoteStatus retornarStatusLote(Document doc) {
        LoteStatus loteStatus = LoteStatus.PROCESSADO_COM_SUCESSO;
        // Any code other than "erro" counts as success, so the document is never classified as
        // received, pending or resend.
        if ("erro".equals(getCodigoStatus(doc))) {
            loteStatus = LoteStatus.PROCESSADO_COM_ERRO;
        }
        return loteStatus;
    }

    /**
     * Applies the same return XML to every NFSe of the lot in lot order. Every map gets chave,
     * historicos and dadosRetorno, plus either the chosen event code and reason or the
     * authorization fields. Per document, an element not being found only logs, but parse errors
     * and DAO failures propagate out.
     */
    protected List<Map<String, Object>> obterRetornoDocumentos(Document xml, String moduleName, Lote<NFSe> lote) throws Exception {
        List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();
        Document doc = xml;
        Emitente emitente = lote.getEmitente();
        List<NFSe> documentos = lote.retornarDocumentos();
        for (NFSe nfse : documentos) {
            Map<String, Object> dados = new HashMap<String, Object>();
            ret.add(dados);
            long numeroDocumento = nfse.getNumeroDocumento();
            LOGGER.debug("Numero do Rps: " + nfse.getNumeroDocumento());
            DocumentoDAO documentoDao = AbstractDAOFactory.getFactory().getDocumentoDAO();
            // The full return is stored and persisted on each NFSe before any parsing, so it is
            // kept even if a later step throws.
            nfse.setDadosRetorno(FilaScanner.extractDocument(doc).getBytes());
            LOGGER.debug("Atualizados os dados de retorno da nfse para: \r\n" + FilaScanner.extractDocument(doc));
            documentoDao.update(nfse);

            // Completa o número do Rps com zeros à esquerda conforme o tamanho do número retornado
            String strNumeroRps = String.valueOf(numeroDocumento);

            // Padding is on unless the municipality property is "TRUE" (any case, spaces ignored).
            // Example: return Numero "000123" has 6 digits, local "123" has 3, so 3 zeros give
            // "000123". A shorter returned number adds no zeros, and padding is capped at 15.
            String propriedade = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(emitente.getCodigoMunicipio(), "DESABILITA_FORMATACAO_NUMERORPS");
            if (propriedade == null || !propriedade.trim().equalsIgnoreCase("TRUE")) {
                LOGGER.debug("Propriedade para Formatar o número do Rps não está desativada. Número será formatado!");
                Node nodeNumRpsRetornado = XPathAPI.selectSingleNode(doc, "*//IdentificacaoRps/Numero");
                if (nodeNumRpsRetornado != null && !nodeNumRpsRetornado.getTextContent().trim().replaceAll("\\D", "").isEmpty()) {
                    Integer tamNumRpsRetornado = nodeNumRpsRetornado.getTextContent().trim().replaceAll("\\D", "").length();
                    strNumeroRps = "000000000000000".substring(0, Math.max(0, Math.min(15, tamNumRpsRetornado - strNumeroRps.length()))) + strNumeroRps;
                }
                LOGGER.info("Número do Rps após formatação: " + strNumeroRps);
            }

            // The event lookup uses the padded number, so the padding must reproduce how the
            // municipality writes the number, or this RPS's messages are not found.
            NodeList eventosNFSe = getListMensagensErro(doc, strNumeroRps);
            List<Map<String, String>> historicos = new ArrayList<Map<String, String>>();

            for (int i = 0; i < eventosNFSe.getLength(); i++) {
                Element evento = (Element) eventosNFSe.item(i);
                String codigo = getCodigoEvento(evento);
                String mensagem = getMensagemEvento(evento);
                Map<String, String> historico = new HashMap<String, String>();
                historico.put("cStat", codigo);
                historico.put("motivo", mensagem);
                historicos.add(historico);
            }

            if (!historicos.isEmpty()) {
                String cStat = null;
                String motivo = null;
                for (Map<String, String> primeiraMensagem : historicos) {
                    // A missing or empty code becomes "". The cStatOk check keeps substring(0, 1)
                    // from running on an empty string.
                    String cstat = primeiraMensagem.get("cStat") != null && primeiraMensagem.get("cStat").length() > 0 ? primeiraMensagem.get("cStat").trim() : "";
                    List<String> codigosDup = Arrays.asList(getCodigosDuplicidade());
                    Boolean cStatOk = cstat != null && !cstat.trim().isEmpty();
                    if (cStatOk) {
                        // A code qualifies if either the whole trimmed code or its first character
                        // is in the duplicate list, e.g. "E160" is picked when "E" is listed. This
                        // pass stores the untrimmed values of the first match.
                        if (codigosDup.contains(cstat) || codigosDup.contains(cstat.substring(0, 1))) {
                            cStat = primeiraMensagem.get("cStat");
                            motivo = primeiraMensagem.get("motivo");
                            break;
                        }
                    }
                }
                if (cStat == null) {
                    // This second pass picks the first code that isCodigoErro accepts, whole or by
                    // first character. Because cStat and motivo are reassigned on every entry,
                    // when nothing matches they keep the trimmed values of the last history.
                    for (Map<String, String> primeiraMensagem : historicos) {
                        cStat = primeiraMensagem.get("cStat") != null && primeiraMensagem.get("cStat").length() > 0 ? primeiraMensagem.get("cStat").trim() : "";
                        motivo = primeiraMensagem.get("motivo") != null && primeiraMensagem.get("motivo").length() > 0 ? primeiraMensagem.get("motivo").trim() : "";
                        Boolean cStatOk = cStat != null && !cStat.trim().isEmpty();
                        if (cStatOk) {
                            if (isCodigoErro(cStat) || isCodigoErro(cStat.substring(0, 1))) {
                                cStat = primeiraMensagem.get("cStat");
                                motivo = primeiraMensagem.get("motivo");
                                break;
                            }
                        }
                    }
                }
                if (cStat == null) {
                    cStat = historicos.get(0).get("cStat");
                    motivo = historicos.get(0).get("motivo");
                }

                dados.put("cStat", cStat);
                dados.put("codigoMensagem", cStat);
                dados.put("motivo", motivo);
                // The received date comes from the root element and is parsed with getDateFormat.
                // A text that does not parse throws out of the method, and an empty or null text
                // leaves dtRetorno unset.
                String dataEmissaoTxt = getDataRecebimento(doc.getDocumentElement());
                Date dataEmissao = dataEmissaoTxt != null && !dataEmissaoTxt.isEmpty() ? getDateFormat().parse(dataEmissaoTxt) : null;
                if (dataEmissao != null) {
                    dados.put("dtRetorno", dataEmissao);
                }
            } else {
                LOGGER.debug("Irá busca o elemento da nfse no xml através do número do Rps: " + strNumeroRps + " no documento: \r\n" + FilaScanner.extractDocument(doc));
                // No events for this RPS is treated as authorization, so the NFSe element supplies
                // the verification code and stored XML.
                Element nfseElement = getNFSeElement(doc, strNumeroRps);
                if (nfseElement != null) {
                    String codigoVerificacao = getCodigoVerificacaoNFSe(nfseElement);
                    String dadosExtendidos = FilaScanner.extractElement(nfseElement, Charset.defaultCharset().name());
                    // The serialized element's encoding label "UTF-8" is rewritten to ISO-8859-1
                    // in any letter case, and getBytes then encodes it with the platform default
                    // charset.
                    dadosExtendidos = dadosExtendidos.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");
                    Node elNroNFSeSubs = XPathAPI.selectSingleNode(nfseElement, "*//NfseSubstituida");
                    if (elNroNFSeSubs != null && elNroNFSeSubs.getTextContent() != null && !elNroNFSeSubs.getTextContent().equals("")) {
                        long nroNFSeSubs = Long.parseLong(elNroNFSeSubs.getTextContent());
                        DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
                        // Only an AUTORIZADA document of the same emitente is replaced. When none
                        // matches, nothing happens, and otherwise it is marked SUBSTITUIDA with a
                        // history entry naming the new key.
                        NFSe nfseSubs = ((NFSeDAO) factory.getDocumentoDAO()).getDocumento(Long.valueOf(nroNFSeSubs), nfse.getEmitente(), new DocumentoStatus[]{DocumentoStatus.AUTORIZADA});
                        if (nfseSubs != null) {
                            nfseSubs.setStatus(DocumentoStatus.SUBSTITUIDA);
                            factory.getHistoricoDAO().log(nfseSubs.getChave(), nfseSubs.getEmitente(), "NFSe foi substituida pelo documento " + nfse.getChave(), HistoricoStatus.SUCESSO);
                            factory.getDocumentoDAO().update(nfseSubs);
                        }
                    }
                    // The verification code is stored as the protocol number, and cStat 100 marks
                    // the NFSe as issued.
                    dados.put("numeroProtocolo", codigoVerificacao);
                    dados.put("cStat", "100");
                    dados.put("codigoMensagem", "100");
                    dados.put("motivo", "NFSe emitida pela Prefeitura");
                    dados.put("dadosExtendidos", dadosExtendidos.getBytes());
                    dados.put("codigoMensagem", "100");
                    dados.put("urlImpressao", getUrlImpressao(xml, nfse.getAmbiente(), nfse.getEmitente()));
                } else {
                    // Without an element, the map keeps only chave, historicos and dadosRetorno,
                    // with no cStat.
                    LOGGER.error("XML retornado pela prefeitura fora do padrao: " + FilaScanner.extractDocument(doc));
                }
            }

            dados.put("chave", nfse.getChave());
            dados.put("historicos", historicos);
            dados.put("dadosRetorno", FilaScanner.extractDocument(doc).getBytes());
        }
        return ret;
    }

    protected String getMensagemRetornoXPath(String numeroDocumento) {
        return "*//MensagemRetorno[IdentificacaoRps/Numero='" + numeroDocumento + "']";
    }

    public String[] getCodigosErro() {
        // Single-character code prefixes, in both cases for E and L. A new array is built on each
        // call.
        return new String[]{"E", "e", "L", "l", "B"};
    }

    @Override
    public void processReturn(Emitente emitente, int numeroLote, Document retDocument) throws Exception {
        // Reason and code are derived from the raw return before the lot is loaded, so they
        // reflect the document and not stored state. cUF is the text of the first cUF element, or
        // null.
        String xMotivo = getMotivo(retDocument);
        String codStatus = getCodigoStatus(retDocument);
        Node cUFNode = null;
        if (retDocument != null && retDocument.getElementsByTagName("cUF") != null && retDocument.getElementsByTagName("cUF").item(0) != null) {
            cUFNode = retDocument.getElementsByTagName("cUF").item(0);
        }
        String cUF = cUFNode != null ? cUFNode.getTextContent() : null;
        DocumentoDAO<NFSe> documentoDAO = factory.getDocumentoDAO();
        LoteDAO<NFSe> loteDAO = factory.getLoteDAO();
        HistoricoDAO historicoDAO = factory.getHistoricoDAO();

        Lote<NFSe> lote = loteDAO.getLoteByNumero(emitente, numeroLote);
        LoteStatus status = retornarStatusLote(retDocument);
        switch (status) {
            // A lot unknown to the receiver puts each of its documents back to EM_LOTE, with an
            // error history, so it is sent again.
            case A_ENVIAR:
                for (NFSe documento : lote.retornarDocumentos()) {
                    historicoDAO.log(documento.getChave(), emitente, "Lote não existe na sefaz, reenviando lote", HistoricoStatus.ERRO);
                    documento.setStatus(DocumentoStatus.EM_LOTE);
                    documentoDAO.update(documento);
                }
                break;
            case PROCESSADO_COM_SUCESSO:
                long start = System.currentTimeMillis();
                try {
                    // LoteNaoProcessadoException downgrades the status to RECEBIDO_COM_SUCESSO.
                    // The downgraded status falls through to the next case and is what gets saved
                    // on the lot.
                    atualizarLoteProcessadoComSucesso(retDocument, documentoDAO, historicoDAO, lote);
                } catch (LoteNaoProcessadoException e) {
                    LOGGER.error(e.getMessage(), e);
                    status = LoteStatus.RECEBIDO_COM_SUCESSO;
                }
                ProfilerLogger.trace("Tempo para executar método atualizarLoteProcessadoComSucesso: " + (System.currentTimeMillis() - start));
                if (status == LoteStatus.PROCESSADO_COM_SUCESSO) {
                    break;
                }
                // lote ainda não processado: segue como recebido
            case RECEBIDO_COM_SUCESSO:
                // Each document gets a history entry carrying the reason text, but its status is
                // left unchanged.
                for (NFSe documento : lote.retornarDocumentos()) {
                    historicoDAO.log(documento.getChave(), emitente, "Lote em processamento (" + xMotivo + ")", HistoricoStatus.ERRO);
                }
                break;
            case PROCESSADO_COM_ERRO:
            case RECEBIDO_COM_ERRO:
                start = System.currentTimeMillis();
                atualizarLoteProcessadoComErro(retDocument, emitente, xMotivo, codStatus, documentoDAO, historicoDAO, lote);
                ProfilerLogger.trace("Tempo para executar método atualizarLoteProcessadoComErro: " + (System.currentTimeMillis() - start));
                break;
            // An unexpected status throws before the lot is touched, so nothing below is saved.
            default:
                throw new IllegalStateException("Tipo de Status de lote Inesperado: " + status);
        }
        lote.setStatus(status);
        lote.setStatusSefaz(codStatus);
        // The fallbacks apply only when getMotivo returns null: first the message for codStatus,
        // then a fixed text.
        if (xMotivo == null) {
            xMotivo = ErrorMessage.getString(codStatus);
        }
        if (xMotivo == null) {
            xMotivo = "Motivo Desconhecido";
        }
        lote.setMotivo(xMotivo);
        // A non-numeric cUF throws NumberFormatException here, after the documents are already
        // updated but before the lot is saved.
        lote.setUf(cUF != null && !cUF.isEmpty() ? Integer.valueOf(Integer.parseInt(cUF)) : null);
        if (lote.getEmitente().getParametro().isLimparLotesAutomaticamente()) {
            boolean tudoAutorizado = true;
            for (NFSe doc : lote.retornarDocumentos()) {
                if (doc.getStatus() != DocumentoStatus.AUTORIZADA || doc.getTipoEnvio() == 'D') {
                    tudoAutorizado = false;
                    break;
                }
            }
            // The lot is saved before it may be removed. It is removed only when every document is
            // AUTORIZADA and none has tipoEnvio 'D', and a lot with no documents counts as fully
            // authorized.
            loteDAO.update(lote);
            if (tudoAutorizado) {
                lote.removerDocumentos();
                loteDAO.remover(lote);
            }
        } else {
            loteDAO.update(lote);
        }

        Node tMedNode = null;
        if (retDocument != null && retDocument.getElementsByTagName("tMed") != null && retDocument.getElementsByTagName("tMed").item(0) != null) {
            tMedNode = retDocument.getElementsByTagName("tMed").item(0);
        }
        // The first tMed is compared with the emitente's limit. Example: limit 30 and tMed 45
        // enter contingency. A tMed at or under the limit restores the system only if it was
        // OFFLINE. A non-numeric tMed throws.
        if (tMedNode != null) {
            int tempoLimite = emitente.getParametro().getTempoContingencia();
            int tempoMedio = Integer.parseInt(tMedNode.getTextContent());
            ContingenciaMonitor<?> contingencia = ContingenciaMonitor.getInstance(emitente);
            if (tempoMedio > tempoLimite) {
                LOGGER.info("Tempo medio de processamento superior ao parametro do sistema, entrando em contingencia");
                contingencia.setStatus(false);
            } else if (contingencia.getStatus() == SistemaStatus.OFFLINE) {
                contingencia.setStatus(true);
            }
        }
    }

}
