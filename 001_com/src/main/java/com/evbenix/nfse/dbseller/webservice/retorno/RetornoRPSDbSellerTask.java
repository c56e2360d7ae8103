/*
 * Reads the municipal lot-query response and turns it into a lot status, a status message and one
 * result map per RPS (service receipt) in the lot. retornarStatusLote maps the response's
 * situation or message code to a LoteStatus, getCodigoStatus supplies and normalizes that code,
 * and getMotivo turns the status into readable text. obterRetornoDocumentos can first query the
 * lot again over the web service and reparse the answer, then walks every NFSe of the lot against
 * that one parsed document. For each NFSe it stores the raw response and either picks a code and
 * message from that RPS's error messages or, when there are none, reads the issued NFSe element
 * and marks any NFSe it replaced as substituted.
 */
package com.evbenix.nfse.dbseller.webservice.retorno;

import com.evbenix.nfse.ConfiguracoesFornecedorXSD;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.LoteNaoProcessadoException;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.FileFilaScanner;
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
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.time.FastDateFormat;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class RetornoRPSDbSellerTask extends RetornoRPSTask {

    private static final Logger LOGGER = Logger.getLogger(RetornoRPSDbSellerTask.class);
    /**
     * Minute-precision pattern with no seconds or zone, used with the default locale to parse the
     * NFSe emission date.
     */
    private static final String DATE_FORMAT_HHmm = "yyyy-MM-dd'T'HH:mm";

    public RetornoRPSDbSellerTask(Integer tipoAmbiente, boolean scan) {
        super(tipoAmbiente, scan);
    }

    /**
     * Builds the reason text from the status that retornarStatusLote derives, so any code that
     * method cannot map also shapes this text.
     */
    @Override
    protected String getMotivo(Document retDocument) {
        LoteStatus status = this.retornarStatusLote(retDocument);

        switch (status) {
            case A_ENVIAR:
                return "Lote não Recebido";
            case RECEBIDO_COM_SUCESSO:
                return "Lote não processado";
            case PROCESSADO_COM_ERRO: {
                // getElementsByTagName searches the whole tree, so only the first
                // ListaMensagemRetorno anywhere in the response is read.
                Element listaMensagemRetornoErros = (Element) retDocument.getElementsByTagName("ListaMensagemRetorno").item(0);

                if (listaMensagemRetornoErros != null) {
                    StringBuilder message = new StringBuilder();
                    NodeList mensagens = listaMensagemRetornoErros.getElementsByTagName("MensagemRetorno");

                    // Entries are joined without a separator, so two messages give "M1 - C1M2 -
                    // C2", and a missing Mensagem or Correcao leaves its side empty around the " -
                    // ".
                    for (int i = 0; i < mensagens.getLength(); i++) {
                        try {
                            Node mensagem = mensagens.item(i);
                            Node msg = XPathAPI.selectSingleNode(mensagem, "Mensagem");
                            Node correcao = XPathAPI.selectSingleNode(mensagem, "Correcao");

                            message.append((msg == null ? "" : msg.getTextContent()) + " - " + (correcao == null ? "" : correcao.getTextContent()));
                        } catch (TransformerException e) {
                            // A failed XPath only drops this entry; the loop goes on with the next
                            // message.
                            LOGGER.error(e.getMessage());
                        }
                    }
                    return message.toString();
                }
                return "Lote Processado com erro";
            }
            case PROCESSADO_COM_SUCESSO: {
                Element listaMensagemRetorno = (Element) retDocument.getElementsByTagName("ListaMensagemRetorno").item(0);

                if (listaMensagemRetorno != null) {
                    StringBuilder message = new StringBuilder();
                    // On success every Mensagem element under the list is concatenated as is, with
                    // no separator.
                    NodeList mensagens = listaMensagemRetorno.getElementsByTagName("Mensagem");

                    for (int i = 0; i < mensagens.getLength(); i++) {
                        message.append(mensagens.item(i).getTextContent());
                    }
                    return message.toString();
                }
                return "Lote Processado com sucesso";
            }
            default:
                // Other statuses are reported by their enum constant name.
                return status.name();
        }
    }

    /**
     * Returns the lot situation text if present, else the first message code with an "E" prefix
     * added unless it already starts with "A" or "E", else "erro".
     */
    protected String getCodigoStatus(Document doc) {
        if (doc != null) {
            Node item = null;

            try {
                // The path is relative to the document node, so it matches only when
                // ConsultarSituacaoLoteRpsResposta is the root element; an XPath error is ignored
                // and the message-code lookup runs instead.
                item = XPathAPI.selectSingleNode(doc, "ConsultarSituacaoLoteRpsResposta/Situacao");
            } catch (TransformerException e1) {
            }

            if (item != null) {
                return item.getTextContent();
            }

            // The first Codigo element in document order wins; the explicit ListaMensagemRetorno
            // path is tried only when no Codigo element exists at all.
            Node nohCodigo = doc.getElementsByTagName("Codigo").item(0);

            if (nohCodigo == null) {
                try {
                    nohCodigo = XPathAPI.selectSingleNode(doc, "//ListaMensagemRetorno/MensagemRetorno/Codigo");
                } catch (TransformerException e) {
                    LOGGER.error(e.getMessage(), e);
                }
            }

            if (nohCodigo != null) {
                String codigo = nohCodigo.getTextContent();

                // Worked cases: "123" becomes "E123", while "E160" and "A01" are returned
                // unchanged.
                return codigo.startsWith("A") ? codigo : codigo.startsWith("E") ? codigo : "E" + codigo;
            }
        }
        return "erro";
    }

    /**
     * Maps the response to a LoteStatus: situation E92 means received, any E-prefixed code means
     * processed with error, and numeric situations 1 to 4 are mapped in the switch.
     */
    protected LoteStatus retornarStatusLote(Document doc) {
        try {
            // The descendant axis finds the situation even when the response element is wrapped,
            // unlike the root-only path in getCodigoStatus.
            Node node = XPathAPI.selectSingleNode(doc, "//ConsultarSituacaoLoteRpsResposta/Situacao");

            if (node != null && "E92".equals(node.getTextContent())) {
                return LoteStatus.RECEBIDO_COM_SUCESSO;
            }
        } catch (TransformerException e) {
            LOGGER.error("Erro ao consultar a situação do lote padrão DbSeller.", e);
        }

        // Because a bare Codigo always gets the "E" prefix, numeric values that reach the switch
        // come from the Situacao element.
        if (!getCodigoStatus(doc).isEmpty() && getCodigoStatus(doc).startsWith("E")) {
            return LoteStatus.PROCESSADO_COM_ERRO;
        }

        int situacao = Integer.parseInt(getCodigoStatus(doc));
        LoteStatus status = null;

        // 1 is still to send, 2 is received, 3 and 4 are processed; any other number leaves the
        // status null.
        switch (situacao) {
            case 1:
                status = LoteStatus.A_ENVIAR;
                break;
            case 2:
                status = LoteStatus.RECEBIDO_COM_SUCESSO;
                break;
            case 3:
            case 4:
                status = LoteStatus.PROCESSADO_COM_SUCESSO;
                break;
        }
        return status;
    }

    /**
     * Produces one map per NFSe of the lot, holding at least its chave, its list of history
     * entries and the raw response bytes.
     */
    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected List<Map<String, Object>> obterRetornoDocumentos(Document xml, String moduleName, Lote<NFSe> lote) throws Exception {
        List ret = new ArrayList();
        Document doc = xml;
        Emitente emitente = lote.getEmitente();

        // When a new query is needed, the lot is fetched again and the incoming xml is replaced by
        // the new answer for everything below.
        if(refazConsultaDocumento(doc)) {
            Map<String, Object> contexto = new HashMap<String, Object>();

            contexto.put("serviceName", "consultaLote");
            contexto.put("emitente", emitente);
            // The URL and the client are both resolved from the same context, keyed by service
            // name and emitente.
            String url = ServiceLocator.getInstance().getURL(contexto);
            WsConsultaLote wsConsultaLoteRPs = AbstractWsFactory.getFactory(contexto).getWsConsultaLote(url, emitente);

            if (wsConsultaLoteRPs != null) {
                String consultaLote = wsConsultaLoteRPs.consultaLote(lote);

                // Sem o cabeçalho XML o parser não funciona.
                if(consultaLote != null) {
                    if (!consultaLote.startsWith("<?xml version")) {
                        consultaLote = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" + consultaLote;
                    }
                }

                LOGGER.info("Retorno da consulta dos documentos na prefeitura: " + consultaLote);
                // The parser turns off external entities, external DTD loading, XInclude and
                // entity expansion, so parsing stays within the response text.
                DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
                documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                documentBuilderFactory.setXIncludeAware(false);
                documentBuilderFactory.setExpandEntityReferences(false);
                // A null response keeps the incoming document; a non-null one is parsed and must
                // show a processed lot.
                doc = consultaLote == null ? doc : documentBuilderFactory.newDocumentBuilder().parse(new InputSource(new StringReader(consultaLote)));
                if(!isLoteProcessado(doc, lote)) {
                    // Thrown before any NFSe is updated; if no client was found, processing goes
                    // on with the incoming xml.
                    throw new LoteNaoProcessadoException();
                }
            }
        }

        List<NFSe> documentos = lote.retornarDocumentos();

        for(NFSe nfse : documentos) {
            Map<String, Object> dados = new HashMap<String, Object>();

            // The map is added before it is filled, so every NFSe gets an entry even when no
            // return data is found for it.
            ret.add(dados);

            long numeroDocumento = nfse.getNumeroDocumento();
            LOGGER.debug("Numero do Rps: " + nfse.getNumeroDocumento());

            DocumentoDAO documentoDao = AbstractDAOFactory.getFactory().getDocumentoDAO();

            // The raw response is stored and persisted before any analysis, so it is saved even if
            // a later parse throws.
            nfse.setDadosRetorno(FilaScanner.extractDocument(doc).getBytes());
            LOGGER.debug("Atualizados os dados de retorno da nfse para: \r\n" + FilaScanner.extractDocument(doc));

            documentoDao.update(nfse);

            String strNumeroRps = String.valueOf(numeroDocumento);

            // Parâmetro por município que desativa a formatação do número do Rps com zeros à esquerda.
            String propriedade = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(emitente.getCodigoMunicipio(), "DESABILITA_FORMATACAO_NUMERORPS");

            if (propriedade == null || !propriedade.trim().equalsIgnoreCase("TRUE")) {
                LOGGER.debug("Propriedade para Formatar o número do Rps não está desativada. Número será formatado!");

                // Only the first returned RPS number is read, and its length is reused for every
                // NFSe of the lot.
                Node nodeNumRpsRetornado = XPathAPI.selectSingleNode(doc, "*//IdentificacaoRps/Numero");
                if (nodeNumRpsRetornado != null && !nodeNumRpsRetornado.getTextContent().trim().replaceAll("\\D", "").isEmpty()) {
                    Integer tamNumRpsRetornado = nodeNumRpsRetornado.getTextContent().trim().replaceAll("\\D", "").length();
                    // Pads with zeros up to the returned length, capped at 15: number 42 against a
                    // returned "000000042" gives 9 - 2 = 7 zeros, "000000042"; a shorter returned
                    // number adds none.
                    strNumeroRps = "000000000000000".substring(0, Math.max(0, Math.min(15, tamNumRpsRetornado - strNumeroRps.length()))) + strNumeroRps;
                }

                LOGGER.info("Número do Rps após formatação: " + strNumeroRps);
            }

            // Each message for this RPS number becomes a history entry with its code in cStat and
            // its text in motivo.
            NodeList eventosNFSe = getListMensagensErro(doc, strNumeroRps);
            List<Map<String, String>> historicos = new ArrayList<Map<String, String>>();

            for (int i = 0; i < eventosNFSe.getLength(); i++) {
                Element evento = (Element) eventosNFSe.item(i);
                String codigo = this.getCodigoEvento(evento);
                String mensagem = this.getMensagemEvento(evento);

                Map<String, String> historico = new HashMap<String, String>();

                historico.put("cStat", codigo);
                historico.put("motivo", mensagem);

                historicos.add(historico);
            }

            if (!historicos.isEmpty()) {
                String cStat = null;
                String motivo = null;

                // primeiro procuramos se tem um erro de duplicidade ou redundância no lote.
                for (Map<String, String> primeiraMensagem : historicos) {
                    // A null or empty code becomes "", which cStatOk then skips, so substring(0,
                    // 1) below never sees an empty string.
                    String cstat = primeiraMensagem.get("cStat") != null && primeiraMensagem.get("cStat").length() > 0 ? primeiraMensagem.get("cStat").trim() : "";

                    List<String> codigosDup = Arrays.asList(getCodigosDuplicidade());
                    Boolean cStatOk = (cstat != null && !cstat.trim().isEmpty());

                    // A code matches on its full value or its first letter; with "E" in the
                    // duplicate list, "E160" matches.
                    if (cStatOk && (codigosDup.contains(cstat) || codigosDup.contains(cstat.substring(0, 1)))) {
                        cStat = primeiraMensagem.get("cStat");
                        motivo = primeiraMensagem.get("motivo");
                        break;
                    }
                }

                // Se não encontrou um erro de duplicidade ou redundância procura a primeira mensagem com código de erro.
                if (cStat == null) {
                    for (Map<String, String> primeiraMensagem : historicos) {
                        cStat = primeiraMensagem.get("cStat") != null && primeiraMensagem.get("cStat").length() > 0 ? primeiraMensagem.get("cStat").trim() : "";
                        motivo = primeiraMensagem.get("motivo") != null && primeiraMensagem.get("motivo").length() > 0 ? primeiraMensagem.get("motivo").trim() : "";

                        Boolean cStatOk = (cStat != null && !cStat.trim().isEmpty());
                        if (cStatOk && (isCodigoErro(cStat) || isCodigoErro(cStat.substring(0, 1)))) {
                            // On a match the untrimmed original code and message are stored, not
                            // the trimmed copies.
                            cStat = primeiraMensagem.get("cStat");
                            motivo = primeiraMensagem.get("motivo");
                            break;
                        }
                    }
                }

                // ultima opção confiamos no primeiro erro se não deu matches nas condições acima.
                if (cStat == null) {
                    cStat = historicos.get(0).get("cStat");
                    motivo = historicos.get(0).get("motivo");
                }

                // The chosen code is stored under both cStat and codigoMensagem.
                dados.put("cStat", cStat);
                dados.put("codigoMensagem", cStat);
                dados.put("motivo", motivo);

                String dataEmissaoTxt = getDataRecebimento(doc.getDocumentElement());
                // dtRetorno is set only when the receipt date text is non-empty; an unparsable
                // date throws a ParseException out of the method.
                Date dataEmissao = dataEmissaoTxt != null && !dataEmissaoTxt.isEmpty() ? getDateFormat().parse(dataEmissaoTxt) : null;

                if (dataEmissao != null) {
                    dados.put("dtRetorno", dataEmissao);
                }
            } else {
                LOGGER.debug("Irá busca o elemento da nfse no xml através do número do Rps: " + strNumeroRps
                        + " no documento: \r\n" + FilaScanner.extractDocument(doc));

                // With no error messages, the NFSe element is located by the formatted RPS number,
                // so the padding above must match the response.
                Element nfseElement = getNFSeElement(doc, strNumeroRps);
                FileFilaScanner.extractDocument(doc);

                if(nfseElement != null) {
                    String dataEmissaoTxt = getDataEmissaoNFSe(nfseElement);
                    Date dataEmissao = FastDateFormat.getInstance(DATE_FORMAT_HHmm, Locale.getDefault()).parse(dataEmissaoTxt);
                    String codigoVerificacao = getCodigoVerificacaoNFSe(nfseElement);
                    // The element is serialized with the platform charset name, and any UTF-8
                    // label in it, matched case-insensitively, is rewritten to ISO-8859-1.
                    String dadosExtendidos = FilaScanner.extractElement(nfseElement, Charset.defaultCharset().name());
                    dadosExtendidos = dadosExtendidos.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");
                    //NFSe substituicao
                    Node elNroNFSeSubs = XPathAPI.selectSingleNode(nfseElement, "*//NfseSubstituida");
                    if (elNroNFSeSubs != null && elNroNFSeSubs.getTextContent() != null && !elNroNFSeSubs.getTextContent().equals("")) {
                        // The replaced NFSe number must be numeric, or Long.parseLong throws and
                        // the method stops.
                        long nroNFSeSubs = Long.parseLong(elNroNFSeSubs.getTextContent());
                        DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
                        NFSeDAO dao = (NFSeDAO) factory.getDocumentoDAO();
                        // Only a replaced NFSe that is still AUTORIZADA for the same emitente is
                        // marked SUBSTITUIDA and logged; otherwise nothing changes.
                        NFSe nfseSubs = dao.getDocumento(nroNFSeSubs, nfse.getEmitente(), DocumentoStatus.AUTORIZADA);
                        if (nfseSubs != null) {
                            nfseSubs.setStatus(DocumentoStatus.SUBSTITUIDA);
                            factory.getHistoricoDAO().log(nfseSubs.getChave(), nfseSubs.getEmitente(), "NFSe foi substituida pelo documento " + nfse.getChave(), HistoricoStatus.SUCESSO);
                            factory.getDocumentoDAO().update(nfseSubs);
                        }
                    }
                    dados.put("dtRetorno", dataEmissao);
                    dados.put("numeroProtocolo", codigoVerificacao);
                    // A found NFSe element is reported with the fixed code 100 and its
                    // verification code as the protocol number.
                    dados.put("cStat", "100");
                    dados.put("codigoMensagem", "100");
                    dados.put("motivo", "NFSe emitida pela Prefeitura");
                    dados.put("dadosExtendidos", dadosExtendidos.getBytes());
                    dados.put("codigoMensagem", "100");

                    // The print URL is built from the xml argument, not from a document fetched by
                    // a new query.
                    dados.put("urlImpressao", this.getUrlImpressao(xml, nfse.getAmbiente(), nfse.getEmitente()));
                } else {
                    // Without a matching element, the map keeps only the chave, the empty history
                    // list and the raw response added below.
                    LOGGER.error("XML retornado pela prefeitura fora do padrao: " + FilaScanner.extractDocument(doc));
                }
            }

            dados.put("chave", nfse.getChave());
            dados.put("historicos", historicos);
            dados.put("dadosRetorno", FilaScanner.extractDocument(doc).getBytes());
        }

        return ret;
    }

    @Override
    protected String getMensagemRetornoXPath(String numeroDocumento) {
        // Selects the messages whose RPS number equals the given text; the comparison is on
        // strings, so "42" does not match "000000042".
        return "*//MensagemRetorno[IdentificacaoRps/Numero='" + numeroDocumento + "']";
    }

    @Override
    public String[] getCodigosErro() {
        return new String[]{"E", "e", "L", "l", "B"};
    }
}
