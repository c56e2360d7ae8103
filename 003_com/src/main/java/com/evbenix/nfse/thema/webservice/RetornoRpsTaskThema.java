/*
 * Handles the city's reply to a submitted RPS lote in the Thema layout. processReturn maps the
 * reply's status code to a LoteStatus through retornarStatusLote and updates the lote's documents
 * in the matching branch. It then saves the lote, may delete it, and may switch the emitente's
 * contingency state based on the average-time field. obterRetornoDocumentos, an override of the
 * parent's hook, queries the lote again through the consultaLote web service and turns the reply
 * into one result map per document, holding either the chosen message or the authorization data.
 * The small overrides below supply the Thema code rules that both paths use.
 */
package com.evbenix.nfse.thema.webservice;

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
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.io.StringReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Final subclass that holds no state of its own; it reads the parent's factory and DATE_FORMAT.
 */
public final class RetornoRpsTaskThema extends RetornoRPSTask {

    private static final Logger LOGGER = Logger.getLogger(RetornoRpsTaskThema.class);

    /**
     * Passes the queue code and contingency flag straight to the parent; nothing Thema-specific is
     * set up.
     */
    public RetornoRpsTaskThema(Integer codigoFila, boolean contingencia) {
        super(codigoFila, contingencia);
    }


    /**
     * Whatever branch runs, the lote row is rewritten afterwards with the final status, the raw
     * code, the motivo and the UF. The motivo comes from the reply, else from ErrorMessage for the
     * code, else a fixed text, so it is never null when stored.
     */
    @Override
    public void processReturn(Emitente emitente, int numeroLote, Document XmlRetorno) throws Exception {
        String motivo = getMotivo(XmlRetorno);
        String statusLote = getCodigoStatus(XmlRetorno);
        Node noUF = null;
        // cUF is optional and only its first occurrence is read; without it the lote UF is stored
        // as null.
        if (XmlRetorno != null && XmlRetorno.getElementsByTagName("cUF") != null && XmlRetorno.getElementsByTagName("cUF").item(0) != null) noUF = XmlRetorno.getElementsByTagName("cUF").item(0);
        String uf = noUF != null ? noUF.getTextContent() : null;

        DocumentoDAO documentoDAO = factory.getDocumentoDAO();
        LoteDAO loteDAO = factory.getLoteDAO();
        HistoricoDAO historicoDAO = factory.getHistoricoDAO();

        Lote lote = loteDAO.getLoteByNumero(emitente, numeroLote);
        // Mapping rules are in retornarStatusLote; for example, code 0 or 3 gives
        // PROCESSADO_COM_SUCESSO.
        LoteStatus tipoStatusLote = retornarStatusLote(XmlRetorno);
        switch (tipoStatusLote) {
            case A_ENVIAR:
                // mudar para enviar documentos em lote novamente.
                List<NFSe> docs = lote.retornarDocumentos();
                // The city does not know the lote, so each document goes back to EM_LOTE to be
                // batched and sent again, with an error history entry.
                for (NFSe nfSe : docs) {
                    historicoDAO.log(nfSe.getChave(), emitente, "Lote não existe na sefaz, reenviando lote", HistoricoStatus.ERRO);

                    nfSe.setStatus(DocumentoStatus.EM_LOTE);
                    documentoDAO.update(nfSe);
                }
                break;
            case PROCESSADO_COM_SUCESSO:
                long tempoSpank = System.currentTimeMillis();
                try {
                    // If the parent reports the lote as not yet processed, the status is
                    // downgraded so the lote is saved as RECEBIDO_COM_SUCESSO and the documents
                    // get the in-processing log below.
                    atualizarLoteProcessadoComSucesso(XmlRetorno, documentoDAO, historicoDAO, lote);
                } catch (LoteNaoProcessadoException ex) {
                    tipoStatusLote = LoteStatus.RECEBIDO_COM_SUCESSO;
                }
                ProfilerLogger.trace("Tempo para executar método atualizarLoteProcessadoComSucesso: " + (System.currentTimeMillis() - tempoSpank));
                // Deliberate fall-through: only a real success leaves the switch here.
                if (tipoStatusLote == LoteStatus.PROCESSADO_COM_SUCESSO) {
                    break;
                }
                // lote ainda não processado: segue como em processamento
            case RECEBIDO_COM_SUCESSO:
                // The documents themselves are not changed; each only gets a history line with the
                // reply's motivo.
                List<NFSe> nfList = lote.retornarDocumentos();
                for (NFSe nfSe : nfList) {
                    historicoDAO.log(nfSe.getChave(), emitente, "Lote em processamento (" + motivo + ")", HistoricoStatus.ERRO);
                }
                break;
            case RECEBIDO_COM_ERRO:
            case PROCESSADO_COM_ERRO:
                long tempoSpankErro = System.currentTimeMillis();
                // Both error statuses share one handler, which receives the raw status code and
                // the motivo.
                atualizarLoteProcessadoComErro(XmlRetorno, emitente, motivo, statusLote, documentoDAO, historicoDAO, lote);
                ProfilerLogger.trace("Tempo para executar método atualizarLoteProcessadoComErro: " + (System.currentTimeMillis() - tempoSpankErro));
                break;
            // Any other LoteStatus constant stops processing before the lote row is updated.
            default:
                throw new IllegalStateException("Tipo de Status de lote Inesperado: " + tipoStatusLote);
        }

        //atualizando tabela lote
        lote.setStatus(tipoStatusLote);
        // statusSefaz keeps the raw code text, while status keeps the mapped enum.
        lote.setStatusSefaz(statusLote);

        if (motivo == null) {
            motivo = ErrorMessage.getString(statusLote);
        }

        if (motivo == null) {
            motivo = "Motivo Desconhecido";
        }

        lote.setMotivo(motivo);
        // A non-numeric cUF makes parseInt throw here, after the documents were already updated in
        // the switch.
        lote.setUf(uf != null && !uf.isEmpty() ? Integer.valueOf(Integer.parseInt(uf)) : null);

        // With automatic cleanup on, the lote is removed only when every document is AUTORIZADA
        // and has a tipoEnvio other than 'D'; one document failing either test keeps the lote. A
        // lote with no documents counts as clean and is removed.
        if (lote.getEmitente().getParametro().isLimparLotesAutomaticamente()) {
            boolean isLimparLote = true;
            List<NFSe> nfSeList = lote.retornarDocumentos();
            for (NFSe nfSe : nfSeList) {
                DocumentoStatus tipoStatusDoc = nfSe.getStatus();
                if (tipoStatusDoc == DocumentoStatus.AUTORIZADA && nfSe.getTipoEnvio().charValue() != 'D') {
                    continue;
                }
                isLimparLote = false;
                break;
            }

            // The update runs before removal, so the final status is written even for a lote that
            // is then deleted.
            loteDAO.update(lote);

            if (isLimparLote) {
                // Documents are detached from the lote first, then the lote row is removed.
                lote.removerDocumentos();
                loteDAO.remover(lote);
            }
        } else {
            loteDAO.update(lote);
        }

        Node noTempo = null;
        // tMed is the service's average processing time; when present, it is compared with the
        // emitente's contingency limit.
        if (XmlRetorno != null && XmlRetorno.getElementsByTagName("tMed") != null && XmlRetorno.getElementsByTagName("tMed").item(0) != null) noTempo = XmlRetorno.getElementsByTagName("tMed").item(0);
        if (noTempo != null) {
            int tempoContingencia = emitente.getParametro().getTempoContingencia();
            int tempoMedio = Integer.parseInt(noTempo.getTextContent());
            ContingenciaMonitor contingenciaMonitor = ContingenciaMonitor.getInstance(emitente);
            // Example: with limit 30, a tMed of 45 calls setStatus(false) to enter contingency. A
            // tMed of 10 calls setStatus(true) only if the monitor is currently OFFLINE, so a
            // monitor that is already online is left alone.
            if (tempoMedio > tempoContingencia) {
                LOGGER.info("Tempo medio de processamento superior ao parametro do sistema, entrando em contingencia");
                contingenciaMonitor.setStatus(false);
            } else {
                if (contingenciaMonitor.getStatus() == SistemaStatus.OFFLINE) {
                    contingenciaMonitor.setStatus(true);
                }
            }
        }
    }

    /**
     * Builds one map per document, in lote order, with cStat, codigoMensagem, motivo, chave,
     * historicos and dadosRetorno, plus dtRetorno, numeroProtocolo and dadosExtendidos where they
     * apply. The same reply is applied to every document, because the message lists are read from
     * the whole response rather than per RPS.
     */
    @Override
    protected List<Map<String, Object>> obterRetornoDocumentos(Document XmlRetorno, String XML, Lote<NFSe> lote) throws Exception {
        List<Map<String, Object>> returnMap = new ArrayList();

        // Stays the original reply when the factory gives no consultaLote client or the query
        // returns null.
        Document XmlRetornoConsulta = XmlRetorno;
        Emitente emitente = lote.getEmitente();
        Map<String, Object> parametros = new HashMap();
        parametros.put("serviceName", "consultaLote");
        parametros.put("emitente", emitente);
        String urlConsultaLote = ServiceLocator.getInstance().getURL(parametros);
        WsConsultaLote webService = AbstractWsFactory.getFactory(parametros).getWsConsultaLote(urlConsultaLote, emitente);
        if (webService != null) {
            String retorno = webService.consultaLote(lote);
            // Adds an ISO-8859-1 XML declaration when the reply text lacks one.
            if (retorno != null && !retorno.startsWith("<?xml version")) {
                retorno = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" + retorno;
            }
            LOGGER.info("Retorno da consulta dos documentos na prefeitura: " + retorno);
            if (retorno != null) {
                // Parsed with the restricted builder below, so external entities and DTDs
                // referenced in the reply are not loaded.
                XmlRetornoConsulta = criarDocumentBuilder().parse(new InputSource(new StringReader(retorno)));
            }
        }

        List<NFSe> docs = lote.retornarDocumentos();

        for (NFSe nFSe : docs) {
            Map<String, Object> retornoRPS = new HashMap();
            returnMap.add(retornoRPS);
            long numero = nFSe.getNumeroDocumento();
            DAOFactory factory = AbstractDAOFactory.getFactory();
            DocumentoDAO documentoDAO = factory.getDocumentoDAO();
            // Each document stores the full consultation reply and is saved right away, before its
            // messages are examined.
            nFSe.setDadosRetorno(FilaScanner.extractDocument(XmlRetornoConsulta).getBytes());
            documentoDAO.update(nFSe);

            boolean isDup = false;
            List<Map<String, String>> historicos = new ArrayList<>();

            // From the consultation reply, one entry holds the first Codigo with the
            // Mensagem/Correcao text, and the first Correcao is added again as its own entry under
            // the same code. With no Codigo element, the code defaults to E00, so an entry is
            // still added.
            Element listaMensagem = (Element)XPathAPI.selectSingleNode(XmlRetornoConsulta, "*//ListaMensagemRetorno");
            if (listaMensagem != null) {
                String cod = getCodigoEvento(listaMensagem);
                String motivo = getMensagemEvento(listaMensagem);
                if(!cod.isEmpty() || !motivo.isEmpty()){
                    HashMap<String, String> map = new HashMap<>();
                    map.put("cStat", cod);
                    map.put("motivo", motivo);
                    historicos.add(map);
                    NodeList correcoes = listaMensagem.getElementsByTagName("Correcao");
                    if (correcoes != null && correcoes.getLength() > 0) {
                        HashMap<String, String> correcao = new HashMap<>();
                        correcao.put("cStat", cod);
                        correcao.put("motivo", correcoes.item(0).getTextContent());
                        historicos.add(correcao);
                    }
                }
            }

            // mensagens do retorno original substituem as da consulta
            listaMensagem = (Element)XPathAPI.selectSingleNode(XmlRetorno, "*//ListaMensagemRetorno");
            // When the original reply also has a message list, it takes precedence: the earlier
            // entries are cleared and rebuilt from it in the same way.
            if (listaMensagem != null) {
                historicos.clear();
                String cod = getCodigoEvento(listaMensagem);
                String motivo = getMensagemEvento(listaMensagem);
                if(!cod.isEmpty() || !motivo.isEmpty()){
                    HashMap<String, String> map = new HashMap<>();
                    map.put("cStat", cod);
                    map.put("motivo", motivo);
                    historicos.add(map);
                    NodeList correcoes = listaMensagem.getElementsByTagName("Correcao");
                    if (correcoes != null && correcoes.getLength() > 0) {
                        HashMap<String, String> correcao = new HashMap<>();
                        correcao.put("cStat", cod);
                        correcao.put("motivo", correcoes.item(0).getTextContent());
                        historicos.add(correcao);
                    }
                }
            }

            // A non-empty history means the document was not authorized; cStat is chosen in three
            // passes: duplicate, then error, then the first entry.
            if (!historicos.isEmpty()) {
                String cStat = null;
                String motivo = null;
                // prioriza o código de duplicidade
                for (Map<String, String> historico : historicos) {
                    String codigoMensagem = historico.get("cStat") == null || historico.get("cStat").length() <= 0 ? "" : historico.get("cStat").trim();
                    List<String> listaCodigosDuplicado = Arrays.asList(getCodigosDuplicidade());
                    // A code counts as a duplicate when the whole trimmed code or its first
                    // character is in getCodigosDuplicidade; for example, 'E10' is tested as 'E10'
                    // and as 'E'.
                    isDup = codigoMensagem != null && !codigoMensagem.trim().isEmpty() && (listaCodigosDuplicado.contains(codigoMensagem) || listaCodigosDuplicado.contains(codigoMensagem.substring(0, 1)));
                    if(isDup){
                        cStat = historico.get("cStat");
                        motivo = historico.get("motivo");
                        break;
                    }
                }

                // senão, o primeiro código de erro
                if(cStat == null){
                    for (Map<String, String> historico : historicos) {
                        String codigoMensagem = historico.get("cStat") == null || historico.get("cStat").length() <= 0 ? "" : historico.get("cStat").trim();
                        // Error test: for 'CE12', isCodigoErro checks 'C' and 'CE', and 'CE' is in
                        // getCodigosErro, so that entry is picked.
                        isDup = codigoMensagem != null && !codigoMensagem.trim().isEmpty() && (isCodigoErro(codigoMensagem) || isCodigoErro(codigoMensagem.substring(0, 1)));
                        if(isDup){
                            cStat = historico.get("cStat");
                            motivo = historico.get("motivo");
                            break;
                        }
                    }
                }


                // se não achou duplicidade e não achou erro pega o primeiro
                if(cStat == null) {
                    // Fallback to the first entry, which comes from the original reply when it had
                    // messages, and otherwise from the consultation.
                    cStat = historicos.get(0).get("cStat");
                    motivo = historicos.get(0).get("motivo");
                }

                retornoRPS.put("cStat", cStat);
                retornoRPS.put("codigoMensagem", cStat);
                retornoRPS.put("motivo", motivo);

                //Data de processamento do lote
                String dtRetorno = getDataRecebimento(XmlRetornoConsulta.getDocumentElement());
                // The reception date is optional: an empty or missing value leaves dtRetorno
                // unset, while a malformed one makes DATE_FORMAT throw ParseException.
                Date data = dtRetorno != null && !dtRetorno.isEmpty() ? DATE_FORMAT.parse(dtRetorno) : null;
                if (data != null) {
                    retornoRPS.put("dtRetorno", data);
                }
            } else {
                //se não possui mensagens de retorno, esta autorizada
                Element retornoNfse = getNFSeElement(XmlRetornoConsulta, String.valueOf(numero));
                if (retornoNfse == null)
                    throw new Exception("XML retornado pela prefeitura fora do padrao: " + FilaScanner.extractDocument(XmlRetornoConsulta));
                String dtEmissaoNfse = getDataEmissaoNFSe(retornoNfse);
                // The emission date is required on this path; a malformed value makes
                // DATE_FORMAT.parse throw.
                Date dataEmissao = DATE_FORMAT.parse(dtEmissaoNfse);
                //Codigo Verificação
                String codigoVerificacao = getCodigoVerificacaoNFSe(retornoNfse);
                String dadosRetorno = FilaScanner.extractElement(retornoNfse, Charset.defaultCharset().name());
                // The element is serialized with the platform charset, then any UTF-8 label in the
                // text, in any letter case, is rewritten to ISO-8859-1 to match the bytes stored
                // below.
                dadosRetorno = dadosRetorno.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");
                Node nodeSubstituicao = XPathAPI.selectSingleNode(retornoNfse, "*//NfseSubstituida");
                // A non-empty NfseSubstituida number names the note being replaced. It is looked
                // up among this emitente's AUTORIZADA documents and, if found, set to SUBSTITUIDA
                // with a success history entry naming the new key. A non-numeric value makes
                // parseLong throw.
                if (nodeSubstituicao != null && nodeSubstituicao.getTextContent() != null && !nodeSubstituicao.getTextContent().equals("")) {
                    long numeroNfSeSubstituida = Long.parseLong(nodeSubstituicao.getTextContent());
                    DAOFactory daoFactory = AbstractDAOFactory.getFactory();
                    NFSeDAO documentoDAO1 = (NFSeDAO)daoFactory.getDocumentoDAO();
                    NFSe nFSeSubstituida = documentoDAO1.getDocumento(numeroNfSeSubstituida, nFSe.getEmitente(), new DocumentoStatus[]{DocumentoStatus.AUTORIZADA});
                    if(nFSeSubstituida != null){
                        nFSeSubstituida.setStatus(DocumentoStatus.SUBSTITUIDA);
                        daoFactory.getHistoricoDAO().log(nFSeSubstituida.getChave(), nFSeSubstituida.getEmitente(), "NFSe foi substituida pelo documento " + nFSe.getChave(), HistoricoStatus.SUCESSO);
                        daoFactory.getDocumentoDAO().update(nFSeSubstituida);
                    }
                }

                retornoRPS.put("dtRetorno", dataEmissao);
                retornoRPS.put("numeroProtocolo", codigoVerificacao);
                // The fixed code 100 marks authorization, and numeroProtocolo carries the
                // verification code.
                retornoRPS.put("cStat", "100");
                retornoRPS.put("codigoMensagem", "100");
                retornoRPS.put("motivo", "NFSe emitida pela Prefeitura");
                retornoRPS.put("dadosExtendidos", dadosRetorno.getBytes(Charset.forName("ISO-8859-1")));
                retornoRPS.put("codigoMensagem", "100");
            }
            // Set on both branches: the key, the history list (empty when authorized) and the raw
            // consultation reply.
            retornoRPS.put("chave", nFSe.getChave());
            retornoRPS.put("historicos", historicos);
            retornoRPS.put("dadosRetorno", FilaScanner.extractDocument(XmlRetornoConsulta).getBytes());
        }
        return returnMap;
    }

    /**
     * Creates a new parser on each call, with external general and parameter entities, external
     * DTD loading, XInclude and entity-reference expansion all turned off.
     */
    private static DocumentBuilder criarDocumentBuilder() throws ParserConfigurationException {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        dbf.setXIncludeAware(false);
        dbf.setExpandEntityReferences(false);
        return dbf.newDocumentBuilder();
    }

    /**
     * True when the first one or two characters exactly match an entry of getCodigosErro; null or
     * blank input gives false. For example, 'E80' matches by 'E' and 'CE5' matches by 'CE', while
     * 'C1' matches neither.
     */
    protected boolean isCodigoErro(String codigoMensagem) {
        if (codigoMensagem == null || codigoMensagem.trim().isEmpty()) return false;
        List<String> listaCodigosErro = Arrays.asList(getCodigosErro());
        return listaCodigosErro.contains(codigoMensagem.substring(0,1)) || (codigoMensagem.length() > 1 && listaCodigosErro.contains(codigoMensagem.substring(0,2)));
    }

    /**
     * Semantica Thema
     */
    @Override
    protected LoteStatus retornarStatusLote(Document documento) {
        // A status of 'erro' in any letter case means the lote was processed with errors.
        String status = getCodigoStatus(documento);

        if (!status.isEmpty() && status.equalsIgnoreCase("erro")) {
            return LoteStatus.PROCESSADO_COM_ERRO;
        }

        try {
            // A database-query failure message from the city is treated as still in processing; an
            // XPath failure is only logged, and the numeric mapping continues.
            Node mensagem = XPathAPI.selectSingleNode(documento, "*//Mensagem");
            if (mensagem != null && !mensagem.getTextContent().isEmpty()) {
                if (mensagem.getTextContent().toUpperCase().startsWith("ERRO AO REALIZAR CONSULTA NO BANCO DE DADOS")) {
                    return LoteStatus.RECEBIDO_COM_SUCESSO;
                }
            }
        } catch (TransformerException e) {
            LOGGER.error("Erro ao verificar conteudo do documento padrão Thema.", e);
        }

        // Past this point the code must be numeric, or Integer.valueOf throws
        // NumberFormatException. 0 is handled like 3, and values other than 0 to 4 return null.
        int st = Integer.valueOf(status);
        if (st == 0) st = 3;
        LoteStatus stStatus = null;
        switch (st) {
            case 1:
                stStatus = LoteStatus.A_ENVIAR;
                break;
            case 2:
                stStatus = LoteStatus.RECEBIDO_COM_SUCESSO;
                break;
            case 3:
            case 4:
                stStatus = LoteStatus.PROCESSADO_COM_SUCESSO;
                break;
            default:
                break;
        }
        return stStatus;
    }

    /**
     * Codigos de erro de lote da prefeitura
     */
    @Override
    public String[] getCodigosErro() {
        // isCodigoErro matches these as prefixes with exact case, so both upper- and lowercase
        // letters are listed.
        return new String[]{"E", "e", "L", "l", "CE"};
    }

    /**
     * Semantica da Prefeitura
     * Considera autorizada, exceto se começar com E, L, B, S ou CE
     * <p>
     * Exemplo: E80 = não autorizado
     */
    @Override
    protected DocumentoStatus retornarStatusDocumento(String codigo) {
        // The comparison is case-sensitive, so a code starting with a lowercase 'e' maps to
        // AUTORIZADA here.
        if (codigo.startsWith("E") || codigo.startsWith("L") || codigo.startsWith("B") || codigo.startsWith("S") || codigo.startsWith("CE")) {
            return DocumentoStatus.REJEITADA;
        }
        return DocumentoStatus.AUTORIZADA;
    }

    /**
     * Retorna o código do evento, ou E00 se não houver
     */
    @Override
    protected String getCodigoEvento(Element listaMensagens) {
        // Reads only the first Codigo element under the list, and its text is not trimmed.
        return listaMensagens.getElementsByTagName("Codigo").getLength() > 0 ? listaMensagens.getElementsByTagName("Codigo").item(0).getTextContent() : "E00";
    }

    /**
     * Obtem a mensagem do evento Thema
     */
    @Override
    protected String getMensagemEvento(Element retornoNFSe) {
        // The paths are relative to the given element, and the first match of each is used.
        // Example: Mensagem 'X' and Correcao 'Y' give 'X - Y'. An XPath failure returns null
        // instead of a partial text.
        String mensagem = "";
        try {
            Node mensagemNode = XPathAPI.selectSingleNode(retornoNFSe, "*//Mensagem");
            if (mensagemNode != null) {
                mensagem += mensagemNode.getTextContent();
            }
            Node correcaoNode = XPathAPI.selectSingleNode(retornoNFSe, "*//Correcao");
            if (correcaoNode != null) {
                mensagem += " - " + correcaoNode.getTextContent();
            }
        } catch (TransformerException e) {
            LOGGER.error("Erro ao extrair a mensagem de erro padrão Thema.", e);
            return null;
        }
        return mensagem;
    }
}
