package com.evbenix.nfse.ub.webservice.retorno;

import com.evbenix.cache.ConfigCache;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.ConfiguracoesFornecedorXSD;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.nfse.ub.monitor.MontarLoteNFSeUBTask;
import com.evbenix.nfse.ub.util.ErrorMessage;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.contingencia.ContingenciaMonitor;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Prefeitura;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.util.logger.ProfilerLogger;
import com.evbenix.sped.util.monitor.SincronizacaoAutomaticaUtil;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactoryConfigurationError;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Specialises RetornoRPSTask for a reply layout rooted at RetornoConsultaLote, with Erros/Erro,
 * Alertas/Alerta and ListaNFSe/ConsultaNFSe entries, and a follow-up query answered with
 * NotasConsultadas/Nota.
 */
public class RetornoRPSUBTask extends RetornoRPSTask {

    /**
     * Child element names read from every Erro and Alerta node to obtain its code and text.
     */
    private static final String DESCRICAO = "Descricao";
    private static final String CODIGO = "Codigo";

    /**
     * Error code that, together with the description text "foi enviado anteriormente no lote",
     * marks an RPS already sent in another batch; it is the only entry returned by
     * getCodigosDuplicidade.
     */
    private static final String CODIGO_ERRO_DUPLICIDADE = "218";
    private static final Logger LOGGER = Logger.getLogger(RetornoRPSUBTask.class);
    /**
     * Shared parser built once by the static block below; a configuration failure there aborts
     * class loading with a RuntimeException. Only getDocumentoNFSe uses it, and only inside a
     * synchronized block.
     */
    private static final DocumentBuilder DOCUMENT_BUILDER;

    static {
        try {
            DOCUMENT_BUILDER = novoDocumentBuilder();
        } catch (ParserConfigurationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Enables secure processing and turns off external general and parameter entities, external
     * DTD loading and XInclude, so a parsed reply cannot pull in outside resources. The legacy
     * builder calls this again on each run to get a private parser.
     */
    private static DocumentBuilder novoDocumentBuilder() throws ParserConfigurationException {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setFeature(javax.xml.XMLConstants.FEATURE_SECURE_PROCESSING, true);
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        dbf.setXIncludeAware(false);
        return dbf.newDocumentBuilder();
    }

    /**
     * Raw reply text of the last lote query made by obterRetornoDocumentosLegado. Because it is an
     * instance field, the batch builder's "fora do padrao" message shows whatever the legacy
     * builder last stored there, or null if it never ran on this instance.
     */
    String consultaLote = null;

    public RetornoRPSUBTask(Integer tipoAmbiente, boolean scan) {
        super(tipoAmbiente, scan);
    }

    /**
     * Uses the inherited retornarStatusLote on the reply; only RECEBIDO_COM_SUCESSO yields a text,
     * every other status gives an empty string.
     */
    protected String getMotivo(Document retDocument) {
        LoteStatus status = retornarStatusLote(retDocument);
        if (status == LoteStatus.RECEBIDO_COM_SUCESSO) {
            return "Lote não processado ainda";
        } else {
            return "";
        }
    }

    /**
     * Duplicate handling always runs first. When tratarDuplicidade returns true (a single-document
     * batch whose receipt number was replaced), nothing else happens in this call.
     */
    @Override
    public void processReturn(Emitente emitente, int numeroLote, Document retDocument) throws Exception {
        if (tratarDuplicidade(emitente, numeroLote, retDocument)) {
            return;
        } else {
            // The batch is read again here because tratarDuplicidade may already have removed
            // duplicated RPS from the stored batch and placed them in new batches.
            LoteDAO<NFSe> loteDAO = factory.getLoteDAO();
            Lote<NFSe> lote = loteDAO.getLoteByNumero(emitente, numeroLote);

            // se nao existe documentos nesse lote entao ignorar o mesmo
            if (lote.retornarDocumentos().isEmpty()) {
                // Example: a batch of two RPS both rejected with 218 has both moved out, so the
                // batch is now empty; it is marked PROCESSADO_COM_SUCESSO and saved without
                // calling the superclass.
                lote.setStatus(LoteStatus.PROCESSADO_COM_SUCESSO);
                loteDAO.update(lote);
            } else {
                super.processReturn(emitente, numeroLote, retDocument);
            }

        }
    }

    /**
     * A new array is built on each call, so a caller that changes the returned array does not
     * change later results.
     */
    public String[] getCodigosDuplicidade() {
        return new String[]{CODIGO_ERRO_DUPLICIDADE};
    }

    /**
     * Returns true only in one case: the batch held exactly one document and a duplicate error was
     * found, so the protocol named in the error replaces the batch receipt number. In every other
     * case, including a reply without errors, it returns false after handling each duplicate error
     * as follows: the RPS is removed from this batch, both steps are logged to history, a new
     * batch is built for it, and the Erro node is detached from retDocument.
     */
    private boolean tratarDuplicidade(Emitente emitente, int numeroLote, Document retDocument) throws TransformerException,
            SQLException, ParserConfigurationException, SAXException, IOException, TransformerFactoryConfigurationError,
            CertificadoNotFoundException {
        NodeList listaErros = XPathAPI.selectNodeList(retDocument.getDocumentElement(), "//Erros/Erro");
        if (listaErros != null && listaErros.getLength() > 0) {

            LoteDAO<NFSe> loteDAO = factory.getLoteDAO();
            Lote<NFSe> lote = loteDAO.getLoteByNumero(emitente, numeroLote);
            // Counted once, before the loop, so the single-document test below compares against
            // the size the batch had when the reply arrived, even after earlier iterations removed
            // documents.
            int qtdDocumentos = lote.retornarDocumentos().size();
            for (int i = 0; i < listaErros.getLength(); i++) {
                Node nodeErro = listaErros.item(i);
                Node nodeCodigo = XPathAPI.selectSingleNode(nodeErro, CODIGO);
                Node nodeDescricao = XPathAPI.selectSingleNode(nodeErro, DESCRICAO);
                String rejeicaoDuplicidade = "foi enviado anteriormente no lote";
                // Both conditions are required: a duplicate code from isDuplicidade and the fixed
                // phrase in the description. A 218 error with other text is left in the reply for
                // normal processing.
                boolean isRejeicaoDuplicidade = nodeCodigo != null && isDuplicidade(nodeCodigo.getTextContent())
                        && nodeDescricao != null
                        && nodeDescricao.getTextContent().contains(rejeicaoDuplicidade);
                if (isRejeicaoDuplicidade) {
                    // remover o documento da lista de documentos do lote
                    Node nodeNumRps = XPathAPI.selectSingleNode(nodeErro, "ChaveRPS/NumeroRPS");
                    Node nodeSerieRps = XPathAPI.selectSingleNode(nodeErro, "ChaveRPS/SerieRPS");
                    HistoricoDAO historicoDAO = factory.getHistoricoDAO();

                    int qtdDocumentosParaReconsultar = 1;
                    if (qtdDocumentos == qtdDocumentosParaReconsultar) {
                        // Example: the description "RPS 12 foi enviado anteriormente no lote
                        // 4567." is cut from the phrase onward; removing the phrase and every dot
                        // and then trimming leaves "4567", which becomes the new receipt number.
                        String protocolo = nodeDescricao.getTextContent().substring(nodeDescricao.getTextContent().indexOf(rejeicaoDuplicidade));
                        protocolo = protocolo.replace(rejeicaoDuplicidade, "").replace(".", "").trim();
                        // With exactly one document in the batch, the error can only refer to that
                        // document, so its key is used for the history entry without matching
                        // NumeroRPS.
                        NFSe nfse = lote.retornarDocumentos().get(0);
                        historicoDAO.log(nfse.getChave(),
                                emitente,
                                "O lote numero " + lote.getNumber() + " terá o recibo alterado de: " + lote.getNumeroRecibo() + " para: " + protocolo,
                                HistoricoStatus.SUCESSO);
                        lote.setNumeroRecibo(protocolo);
                        loteDAO.update(lote);
                        return true;
                    }

                    // Parsing as long drops leading zeros, so "0000000012" becomes 12 and matches
                    // getNumeroDocumento in getDocumento.
                    long numeroDocumento = Long.parseLong(nodeNumRps.getTextContent());
                    NFSe nfseReconsultar = getDocumento(lote, nodeSerieRps, numeroDocumento);

                    historicoDAO.log(nfseReconsultar.getChave(),
                            emitente,
                            (nodeCodigo.getTextContent() + " - " + nodeDescricao.getTextContent() + " - " + nodeNumRps.getTextContent()),
                            HistoricoStatus.ERRO);
                    // Removed and saved before the new batch is built, so the RPS never belongs to
                    // both batches at once.
                    lote.removerDocumento(nfseReconsultar);
                    loteDAO.update(lote);
                    historicoDAO.log(nfseReconsultar.getChave(),
                            emitente,
                            "Este rps já está autorizado na prefeitura. Será sincronizado em um novo lote",
                            HistoricoStatus.SUCESSO);
                    // gerar novo lote com a nota
                    List<NFSe> documentosRecebidos = new ArrayList<>();
                    documentosRecebidos.add(nfseReconsultar);
                    DocumentoDAO<NFSe> documentoDAO = factory.getDocumentoDAO();
                    // Builds a batch that contains only this RPS, through the same builder the
                    // batch monitor uses.
                    new MontarLoteNFSeUBTask().montarLote(loteDAO, documentoDAO, documentosRecebidos, false, emitente);
                    // Detaching the error from retDocument means the reply later handed to the
                    // superclass in processReturn no longer carries it.
                    nodeErro.getParentNode().removeChild(nodeErro);
                }
            }
        }
        return false;
    }

    /**
     * Linear scan for the first document whose number equals numeroDocumento and whose series
     * equals the node's text; returns null when none matches.
     */
    private NFSe getDocumento(Lote<NFSe> lote, Node nodeSerieRps, long numeroDocumento) {
        NFSe nfseReconslutar = null;
        for (NFSe nfse : lote.getDocumentos()) {
            if (numeroDocumento == nfse.getNumeroDocumento() && nfse.getSerie().equals(nodeSerieRps.getTextContent())) {
                nfseReconslutar = nfse;
                break;
            }
        }
        return nfseReconslutar;
    }

    /**
     * A configured maximum above one selects the batch builder, which reads everything from the
     * reply; otherwise the legacy builder runs, which makes an extra web service call.
     */
    protected List<Map<String, Object>> obterRetornoDocumentos(Document xml, String moduleName, Lote<NFSe> loteNFSe) throws Exception {
        List<Map<String, Object>> retorno;
        if (temConfiguradoMaxLote(loteNFSe.getEmitente())) {
            retorno = obterRetornoDocumentosLote(xml, loteNFSe);
        } else {
            retorno = obterRetornoDocumentosLegado(xml, moduleName, loteNFSe);
        }
        return retorno;
    }

    /**
     * Returns one map per batch document, in batch order. A request listing every ConsultaNFSe of
     * the reply is sent to the lote query service, and the answer is parsed into doc. Each
     * document then collects its errors and alerts; when there are none, its Nota is looked up in
     * doc (built by criaNFSeSimilar when doc has no NotasConsultadas) and the map gets cStat 100.
     * Any exception aborts the whole call, so no maps are returned.
     */
    private List<Map<String, Object>> obterRetornoDocumentosLegado(Document xml, String moduleName, Lote<NFSe> loteNFSe) throws Exception {
        List<Map<String, Object>> ret = new ArrayList<>();

        Emitente emitente = loteNFSe.getEmitente();

        // The same context map picks the URL through ServiceLocator and the client through
        // AbstractWsFactory.
        Map<String, Object> contexto = new HashMap<String, Object>();
        contexto.put("serviceName", "retRecepcao");
        contexto.put("emitente", emitente);
        String url = ServiceLocator.getInstance().getURL(contexto);

        // A private builder for this call, so the shared static parser and its lock are not needed
        // here.
        DocumentBuilder documentBuilder = novoDocumentBuilder();

        //Montar documento com as informações que serão consultadas no Webservice
        Document docConsultaLote = null;
        NodeList listaNFSe = XPathAPI.selectNodeList(xml.getDocumentElement(), "/RetornoConsultaLote/ListaNFSe/ConsultaNFSe");
        // The request is built only when the reply lists at least one ConsultaNFSe. Otherwise
        // docConsultaLote stays null, no web service call is made and doc below stays an empty
        // document.
        if (listaNFSe != null && listaNFSe.getLength() > 0) {

            docConsultaLote = documentBuilder.newDocument();

            Element reqConsultaNFSeRPS = docConsultaLote.createElement("ns1:ReqConsultaNFSeRPS");
            reqConsultaNFSeRPS.setAttribute("xmlns:ns1", "http://localhost:8080/WsNFe2/lote");
            reqConsultaNFSeRPS.setAttribute("xmlns:tipos", "http://localhost:8080/WsNFe2/tp");
            reqConsultaNFSeRPS.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
            reqConsultaNFSeRPS.setAttribute("xsi:schemaLocation",
                    "http://localhost:8080/WsNFe2/lote http://localhost:8080/WsNFe2/xsd/ReqConsultaNFSeRPS.xsd");

            docConsultaLote.appendChild(reqConsultaNFSeRPS);

            Element cabecalho = docConsultaLote.createElement("Cabecalho");
            reqConsultaNFSeRPS.appendChild(cabecalho);

            Element codCidade = docConsultaLote.createElement("CodCidade");
            // Converts the emitter's IBGE city code to its SIAFI code through
            // Util.deParaCodigoCidades; a missing city code sends "0".
            codCidade.setTextContent(emitente.getCodigoMunicipio() == null ? "0" : String.valueOf(Util.deParaCodigoCidades(emitente.getCodigoMunicipio(), "IBGE", "SIAFI")));
            cabecalho.appendChild(codCidade);

            Element cpfCnpj = docConsultaLote.createElement("CPFCNPJRemetente");
            cabecalho.appendChild(cpfCnpj);

            // May be the head-office CNPJ instead of the emitter's own; see getCnpjRemetente.
            cpfCnpj.setTextContent(getCnpjRemetente(emitente));

            Element transacao = docConsultaLote.createElement("transacao");
            transacao.setTextContent("true");
            cabecalho.appendChild(transacao);

            Element versaoXSD = docConsultaLote.createElement("Versao");
            versaoXSD.setTextContent("1");
            cabecalho.appendChild(versaoXSD);

            Element lote = docConsultaLote.createElement("Lote");
            int numeroLote = loteNFSe.getNumber();
            // Example: batch 57 gives Id "lote:57". Each Nota below gets "nota:" plus NumeroNFe,
            // or just "nota:" when NumeroNFe is missing, because getString returns "".
            lote.setAttribute("Id", "lote:" + numeroLote);
            reqConsultaNFSeRPS.appendChild(lote);

            Element notaConsulta = docConsultaLote.createElement("NotaConsulta");
            lote.appendChild(notaConsulta);

            for (int i = 0; i < listaNFSe.getLength(); i++) {

                Node consultaNFSe = listaNFSe.item(i);

                Element nota = docConsultaLote.createElement("Nota");
                Node numeroNFSe = XPathAPI.selectSingleNode(consultaNFSe, "NumeroNFe");
                String nroNFSe = getString(numeroNFSe);
                nota.setAttribute("Id", "nota:" + nroNFSe);

                Element inscricaoMunicipalPrestador = docConsultaLote.createElement("InscricaoMunicipalPrestador");
                Node inscricaoPrestador = XPathAPI.selectSingleNode(consultaNFSe, "InscricaoPrestador");
                // Formatted per municipality by Util.retornarInscricaoMunicipalFormatada from the
                // InscricaoPrestador of the reply.
                inscricaoMunicipalPrestador.setTextContent(Util.retornarInscricaoMunicipalFormatada(emitente.getCodigoMunicipio(),
                        getString(inscricaoPrestador)));
                nota.appendChild(inscricaoMunicipalPrestador);

                Element numeroNota = docConsultaLote.createElement("NumeroNota");
                numeroNota.setTextContent(numeroNFSe == null ? "" : numeroNFSe.getTextContent());
                nota.appendChild(numeroNota);

                Element codigoVerificacao = docConsultaLote.createElement("CodigoVerificacao");
                Node codVerificacao = XPathAPI.selectSingleNode(consultaNFSe, "CodigoVerificacao");
                codigoVerificacao.setTextContent(getString(codVerificacao));
                nota.appendChild(codigoVerificacao);

                notaConsulta.appendChild(nota);

            }
        }

        // Fallback used when no query is sent; having no NotasConsultadas, it sends every
        // successful document through criaNFSeSimilar below.
        Document doc = documentBuilder.newDocument();

        if (docConsultaLote != null) {

            WsConsultaLote wsConsultaLoteRPs = AbstractWsFactory.getFactory(contexto).getWsConsultaLote(url, emitente);
            consultaLote = wsConsultaLoteRPs.consultaLote(loteNFSe, FilaScanner.extractDocument(docConsultaLote));
            LOGGER.info("Retorno da consulta dos documentos na prefeitura: " + consultaLote);
            // consultaLote.getBytes() encodes with the platform default charset before parsing.
            doc = documentBuilder.parse(new ByteArrayInputStream(consultaLote.getBytes()));

        }

        // monta o retorno
        List<NFSe> documentos = loteNFSe.retornarDocumentos();
        for (NFSe nfse : documentos) {

            Map<String, Object> dados = new HashMap<String, Object>();
            ret.add(dados);

            String strNumeroRps = String.valueOf(nfse.getNumeroDocumento());

            // Verifica se deve obedecer o tamanho máximo permitido para
            // o número RPS. caso seja TRUE não deve inserir os valores.
            String propriedade = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(emitente.getCodigoMunicipio(),
                    "DESABILITA_FORMATACAO_NUMERORPS");
            // Padding is skipped only when DESABILITA_FORMATACAO_NUMERORPS is "TRUE", trimmed and
            // in any case. Example: 123 becomes "0000000" + "123" = "0000000123"; a number with 10
            // or more digits gets no zeros because the substring length is 0.
            if ((propriedade == null) || !(propriedade.trim().equalsIgnoreCase("TRUE"))) {
                strNumeroRps = "0000000000".substring(0, 10 - (strNumeroRps.length() > 10 ? 10 : strNumeroRps.length()))
                        + strNumeroRps;
            }

            // Errors tied to this RPS are matched on series plus the zero-padded number; the query
            // below repeats the match with the plain number, for replies that do not pad.
            NodeList erros = XPathAPI.selectNodeList(xml, "*//Erro"
                    + "[ChaveRPS/SerieRPS=\"" + nfse.getSerie() + "\" and ChaveRPS/NumeroRPS=\"" + strNumeroRps + "\"]");
            List<Map<String, String>> historicos = new ArrayList<Map<String, String>>();
            for (int i = 0; i < erros.getLength(); i++) {
                Element erro = (Element) erros.item(i);
                String codigo = erro.getElementsByTagName(CODIGO).item(0).getTextContent();
                String mensagem = erro.getElementsByTagName(DESCRICAO).item(0).getTextContent();

                Map<String, String> historico = new HashMap<String, String>();
                // The "E" prefix makes retornarStatusDocumento map the code to REJEITADA. Example:
                // code 45 becomes "E45"; an empty description is replaced by ErrorMessage's text
                // for "E45".
                codigo = "E" + codigo;
                historico.put("cStat", codigo);
                if (mensagem == null || mensagem.equals("")) {
                    mensagem = ErrorMessage.getString(codigo);
                }
                historico.put("motivo", mensagem);
                historicos.add(historico);
            }

            // Busca também os erros pelo número do RPS sem formatação
            erros = XPathAPI.selectNodeList(xml, "*//Erro"
                    + "[ChaveRPS/SerieRPS=\"" + nfse.getSerie() + "\" and ChaveRPS/NumeroRPS=\"" + nfse.getNumeroDocumento() + "\"]");
            for (int i = 0; i < erros.getLength(); i++) {
                Element erro = (Element) erros.item(i);
                String codigo = erro.getElementsByTagName(CODIGO).item(0).getTextContent();
                String mensagem = erro.getElementsByTagName(DESCRICAO).item(0).getTextContent();

                Map<String, String> historico = new HashMap<String, String>();
                codigo = "E" + codigo;
                historico.put("cStat", codigo);
                if (mensagem == null || mensagem.equals("")) {
                    mensagem = ErrorMessage.getString(codigo);
                }
                historico.put("motivo", mensagem);
                historicos.add(historico);
            }

            // sem erros vinculados ao RPS, processa todos os erros do retorno
            if (historicos.isEmpty()) {
                erros = XPathAPI.selectNodeList(xml, "*//Erro");
                for (int i = 0; i < erros.getLength(); i++) {
                    Element erro = (Element) erros.item(i);
                    String codigo = erro.getElementsByTagName(CODIGO).item(0).getTextContent();
                    String mensagem = erro.getElementsByTagName(DESCRICAO).item(0).getTextContent();

                    Map<String, String> historico = new HashMap<String, String>();
                    codigo = "E" + codigo;
                    historico.put("cStat", codigo);
                    if (mensagem == null || mensagem.equals("")) {
                        mensagem = ErrorMessage.getString(codigo);
                    }
                    historico.put("motivo", mensagem);
                    historicos.add(historico);
                }
            }

            // Alerts carry no RPS filter, so every alert in the reply is added to every document,
            // prefixed "A" and with no fallback text.
            NodeList alertas = XPathAPI.selectNodeList(xml, "*//Alerta");
            for (int i = 0; i < alertas.getLength(); i++) {
                Element alerta = (Element) alertas.item(i);
                String codigo = alerta.getElementsByTagName(CODIGO).item(0).getTextContent();
                String mensagem = alerta.getElementsByTagName(DESCRICAO).item(0).getTextContent();

                Map<String, String> historico = new HashMap<String, String>();
                historico.put("cStat", "A" + codigo);
                historico.put("motivo", mensagem);
                historicos.add(historico);
            }

            if (!historicos.isEmpty()) {
                // se tiver erro ou rejeição ignora retorno de processamento com sucesso...
                String cStat = null;
                String motivo = null;
                for (Map<String, String> primeiraMensagem : historicos) {
                    // Looks only at the first character of the trimmed cStat: for [A203, E45] the
                    // first error-like entry, E45, is chosen.
                    String cstat = primeiraMensagem.get("cStat") != null && primeiraMensagem.get("cStat").length() > 0 ? primeiraMensagem.get(
                            "cStat").trim()
                            .substring(0, 1) : "";
                    if (Arrays.asList("E", "e", "L", "l").contains(cstat)) {
                        cStat = primeiraMensagem.get("cStat");
                        motivo = primeiraMensagem.get("motivo");
                        break; // processar o primeiro que for erro para ajustar o status do pedido para erro
                    }
                }
                // With only alerts, the first one is used. Example: [A203] gives cStat "A203",
                // which retornarStatusDocumento maps to ENVIADA_SEFAZ.
                if (cStat == null) {
                    cStat = historicos.get(0).get("cStat");
                    motivo = historicos.get(0).get("motivo");
                }
                dados.put("cStat", cStat);
                dados.put("codigoMensagem", cStat);
                dados.put("motivo", motivo);
            } else {
                // Used both when the query answer has no NotasConsultadas and when no query was
                // sent at all.
                if (doc.getElementsByTagName("NotasConsultadas").getLength() == 0) {
                    doc = criaNFSeSimilar(nfse, emitente, doc, xml);
                }

                // First tries NotasConsultadas at the root with the padded number, then
                // NotasConsultadas at any depth below the root element with the plain number.
                Element nfseElement = (Element) XPathAPI.selectSingleNode(doc,
                        "/NotasConsultadas[Nota/NumeroRPS=\"" + strNumeroRps + "\" and Nota/SerieRPS=\"" + nfse.getSerie() + "\"]/Nota");
                if (nfseElement == null) {
                    nfseElement = (Element) XPathAPI.selectSingleNode(doc,
                            "*//NotasConsultadas[Nota/NumeroRPS=\"" + nfse.getNumeroDocumento() + "\" and Nota/SerieRPS=\"" + nfse.getSerie()
                                    + "\"]/Nota");
                }

                // Thrown out of the method, so maps already built for earlier documents are lost
                // along with it.
                if (nfseElement == null) {
                    throw new Exception("XML retornado pela prefeitura fora do padrao: " + FilaScanner.extractDocument(doc) + "Retorno da prefeitura: "
                            + consultaLote);
                }

                String dataEmissaoTxt = nfseElement.getElementsByTagName("DataEmissaoRPS").item(0).getTextContent();
                // Uses the inherited date format; a ParseException also ends the whole call.
                Date dataEmissao = getDateFormat().parse(dataEmissaoTxt);
                String codigoVerificacao = nfseElement.getElementsByTagName("CodigoVerificacao").item(0).getTextContent();

                // The serialised Nota element becomes the document's NFSe XML; updateDocument
                // later reads NumeroNota from it.
                String dadosExtendidos = FilaScanner.extractElement(nfseElement);

                // substitui a declaração de encoding UTF-8 por ISO-8859-1
                dadosExtendidos = dadosExtendidos.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");
                try {
                    Element elNroRPSSubs = (Element) XPathAPI.selectSingleNode(nfseElement, "*//NumeroRPSSubstituido");
                    Element elSerieRPSSubs = (Element) XPathAPI.selectSingleNode(nfseElement, "*//SerieRPSSubstituido");

                    // Runs only when both NumeroRPSSubstituido and SerieRPSSubstituido have text.
                    // The earlier document must be AUTORIZADA or CANCELADO to be found, and is
                    // then marked SUBSTITUIDA.
                    if (elNroRPSSubs != null && elNroRPSSubs.getTextContent() != null && !elNroRPSSubs.getTextContent().equals("")
                            && elSerieRPSSubs != null && elSerieRPSSubs.getTextContent() != null && !elSerieRPSSubs.getTextContent().equals("")) {
                        String serieRpsS = elSerieRPSSubs.getTextContent();
                        Long nroRpsSubs = Long.parseLong(elNroRPSSubs.getTextContent());
                        DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
                        NFSeDAO docDao = (NFSeDAO) factory.getDocumentoDAO();
                        NFSe nfseSubs = docDao.getDocumento(serieRpsS, nroRpsSubs, emitente,
                                new DocumentoStatus[]{DocumentoStatus.AUTORIZADA, DocumentoStatus.CANCELADO});

                        if (nfseSubs != null) {
                            nfseSubs.setStatus(DocumentoStatus.SUBSTITUIDA);
                            factory.getHistoricoDAO().log(nfseSubs.getChave(), nfseSubs.getEmitente(),
                                    "NFSe foi substituida pelo documento " + nfse.getChave(), HistoricoStatus.SUCESSO);
                            docDao.update(nfseSubs);
                        }
                    }
                } catch (Exception e) {
                    // Failures here are only logged, so the current document is still reported as
                    // issued.
                    LOGGER.info(
                            "Erro atualizando substituição de documento. Habilite DEBUG para mais informações. " + e.getMessage());
                    LOGGER.error(e.getMessage(), e);
                }

                // On success dtRetorno comes from DataEmissaoRPS and numeroProtocolo from
                // CodigoVerificacao, with the fixed cStat "100".
                dados.put("dtRetorno", dataEmissao);
                dados.put("numeroProtocolo", codigoVerificacao);
                dados.put("cStat", "100");
                dados.put("codigoMensagem", "100");
                dados.put("motivo", "NFSe emitida pela Prefeitura");
                dados.put("dadosExtendidos", dadosExtendidos.getBytes());
            }

            // Set in both branches: processarRetorno finds the document by chave and logs each
            // historicos entry.
            dados.put("chave", nfse.getChave());
            dados.put("historicos", historicos);
        }
        return ret;
    }

    /**
     * Obtem o CNPJ formatado. Caso exista no cache a flag UTILIZA_CERTIFICADO_MATRIZ, e o emitente está na lista, então
     * retorna o CNPJ da matriz.
     *
     * @param emitente
     * @return CNPJ formatado.
     */
    private String getCnpjRemetente(Emitente emitente) {
        // The CNPJ is formatted before the check, and contains() tests it against the whole
        // configured string, so the list may use any separator as long as its entries are written
        // in the formatted form.
        String cnpj = CNPJFormatter.formatCNPJ(emitente.getCnpj());

        String utilizaCertificadoMatriz = ConfigCache.INSTANCE.getString("UTILIZA_CERTIFICADO_MATRIZ");
        if (utilizaCertificadoMatriz != null && !utilizaCertificadoMatriz.isEmpty() && utilizaCertificadoMatriz.contains(cnpj)) {
            return Util.retornaCnpjMatriz(cnpj);
        } else {
            return cnpj;
        }
    }

    /**
     * Copies doc's root into a new document and adds NotasConsultadas/Nota, filled from the reply
     * (xml) and from the XML originally sent, in the order of the calls below. On a parser or
     * XPath configuration error it logs and returns doc unchanged, so the lookup that follows
     * finds no Nota and ends in the "fora do padrao" exception.
     */
    private Document criaNFSeSimilar(NFSe nfse, Emitente emitente, Document doc, Document xml) {
        LOGGER.debug("******* Criando XML de NFSe para prefeitura que não possui este recurso *******");
        try {
            // new String(byte[]) decodes the sent XML with the platform default charset.
            Document docEnvio = FilaScanner.createDocument(new String(nfse.getDadosEnvio()));
            Document docAux = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

            // A deep import is needed because a node cannot be appended to a document other than
            // its owner.
            docAux.appendChild(docAux.importNode(doc.getDocumentElement(), true));

            Element elNotasConsultadas = docAux.createElement("NotasConsultadas");
            // The first child of docAux is the root imported just above, so NotasConsultadas sits
            // directly under it, where the first XPath lookup in the legacy builder expects it.
            docAux.getFirstChild().appendChild(elNotasConsultadas);

            Element elNota = docAux.createElement("Nota");
            elNotasConsultadas.appendChild(elNota);

            Element elNumeroNota = docAux.createElement("NumeroNota");
            // getNodeValue returns null when the value is absent; setTextContent(null) just leaves
            // the element empty.
            elNumeroNota.setTextContent(getNodeValue(xml, "*//ConsultaNFSe/NumeroNFe"));
            elNota.appendChild(elNumeroNota);

            Element elDataProcessamento = docAux.createElement("DataProcessamento");
            elDataProcessamento.setTextContent(getNodeValue(xml, "*//Cabecalho/DataEnvioLote"));
            elNota.appendChild(elDataProcessamento);

            Element elNumeroLote = docAux.createElement("NumeroLote");
            elNumeroLote.setTextContent(getNodeValue(xml, "*//Cabecalho/NumeroLote"));
            elNota.appendChild(elNumeroLote);

            Element elCodigoVerificacao = docAux.createElement("CodigoVerificacao");
            elCodigoVerificacao.setTextContent(getNodeValue(xml, "*//ConsultaNFSe/CodigoVerificacao"));
            elNota.appendChild(elCodigoVerificacao);

            // Values from the sent XML keep only their text; importNode skips missing or blank
            // ones, so the Nota can contain fewer elements than are listed here.
            importNode(docEnvio, "*//Assinatura", elNota);

            Element elInscricaoMunicipalPrestador = docAux.createElement("InscricaoMunicipalPrestador");
            elInscricaoMunicipalPrestador.setTextContent(getNodeValue(xml, "*//ConsultaNFSe/InscricaoPrestador"));
            elNota.appendChild(elInscricaoMunicipalPrestador);

            Element elRazaoSocialPrestador = docAux.createElement("RazaoSocialPrestador");
            elRazaoSocialPrestador.setTextContent(getNodeValue(xml, "*//ConsultaNFSe/RazaoSocialPrestador"));
            elNota.appendChild(elRazaoSocialPrestador);

            importNode(docEnvio, "*//TipoRPS", elNota);

            Element elSerieRPS = docAux.createElement("SerieRPS");
            elSerieRPS.setTextContent(getNodeValue(xml, "*//ConsultaNFSe/SerieRPS"));
            elNota.appendChild(elSerieRPS);

            Element elNumeroRPS = docAux.createElement("NumeroRPS");
            elNumeroRPS.setTextContent(getNodeValue(xml, "*//ConsultaNFSe/NumeroRPS"));
            elNota.appendChild(elNumeroRPS);

            Element elDataEmissaoRPS = docAux.createElement("DataEmissaoRPS");
            elDataEmissaoRPS.setTextContent(getNodeValue(xml, "*//ConsultaNFSe/DataEmissaoRPS"));
            elNota.appendChild(elDataEmissaoRPS);

            importNode(docEnvio, "*//SituacaoRPS", elNota);

            importNode(docEnvio, "*//SerieRPSSubstituido", elNota);
            importNode(docEnvio, "*//NumeroRPSSubstituido", elNota);
            importNode(docEnvio, "*//DataEmissaoNFSeSubstituida", elNota);
            importNode(docEnvio, "*//SeriePrestacao", elNota);

            importNode(docEnvio, "*//InscricaoMunicipalTomador", elNota);
            importNode(docEnvio, "*//CPFCNPJTomador", elNota);
            importNode(docEnvio, "*//RazaoSocialTomador", elNota);
            importNode(docEnvio, "*//TipoLogradouroTomador", elNota);
            importNode(docEnvio, "*//LogradouroTomador", elNota);
            importNode(docEnvio, "*//NumeroEnderecoTomador", elNota);
            importNode(docEnvio, "*//ComplementoEnderecoTomador", elNota);
            importNode(docEnvio, "*//TipoBairroTomador", elNota);
            importNode(docEnvio, "*//BairroTomador", elNota);
            importNode(docEnvio, "*//CidadeTomador", elNota);
            importNode(docEnvio, "*//CidadeTomadorDescricao", elNota);
            importNode(docEnvio, "*//CEPTomador", elNota);

            importNode(docEnvio, "*//EmailTomador", elNota);
            importNode(docEnvio, "*//CodigoAtividade", elNota);
            importNode(docEnvio, "*//AliquotaAtividade", elNota);
            importNode(docEnvio, "*//TipoRecolhimento", elNota);
            importNode(docEnvio, "*//MunicipioPrestacao", elNota);
            importNode(docEnvio, "*//MunicipioPrestacaoDescricao", elNota);
            importNode(docEnvio, "*//Operacao", elNota);
            importNode(docEnvio, "*//Tributacao", elNota);

            importNode(docEnvio, "*//ValorPIS", elNota);
            importNode(docEnvio, "*//ValorCOFINS", elNota);
            importNode(docEnvio, "*//ValorINSS", elNota);
            importNode(docEnvio, "*//ValorIR", elNota);
            importNode(docEnvio, "*//ValorCSLL", elNota);
            importNode(docEnvio, "*//AliquotaPIS", elNota);
            importNode(docEnvio, "*//AliquotaCOFINS", elNota);
            importNode(docEnvio, "*//AliquotaINSS", elNota);
            importNode(docEnvio, "*//AliquotaIR", elNota);
            importNode(docEnvio, "*//AliquotaCSLL", elNota);
            importNode(docEnvio, "*//DescricaoRPS", elNota);
            importNode(docEnvio, "*//DDDPrestador", elNota);
            importNode(docEnvio, "*//TelefonePrestador", elNota);
            importNode(docEnvio, "*//DDDTomador", elNota);
            importNode(docEnvio, "*//TelefoneTomador", elNota);
            importNode(docEnvio, "*//MotCancelamento", elNota);
            importNode(docEnvio, "*//CPFCNPJIntermediario", elNota);

            Node nodeDeducoes = XPathAPI.selectSingleNode(docEnvio, "*//Deducoes");
            // Each child of Deducoes becomes a Deducao holding copies, by local name, of its
            // non-blank children.
            if (nodeDeducoes != null && nodeDeducoes.hasChildNodes()) {
                Element elDeducoes = docAux.createElement("Deducoes");
                elNota.appendChild(elDeducoes);
                NodeList listaDeducao = nodeDeducoes.getChildNodes();
                for (int i = 0; i < listaDeducao.getLength(); i++) {
                    Element elItem = docAux.createElement("Deducao");
                    elDeducoes.appendChild(elItem);
                    NodeList lista = listaDeducao.item(i).getChildNodes();
                    for (int j = 0; j < lista.getLength(); j++) {
                        Node elSubDeducao = lista.item(j);
                        if (elSubDeducao != null && !elSubDeducao.getTextContent().trim().isEmpty()) {
                            Node newNode = elItem.getOwnerDocument().createElement(elSubDeducao.getLocalName());
                            newNode.setTextContent(elSubDeducao.getTextContent());
                            elItem.appendChild(newNode);
                        }
                    }
                }
            }

            Node nodeItens = XPathAPI.selectSingleNode(docEnvio, "*//Itens");
            // Same copy as for Deducoes, producing Item entries under Itens.
            if (nodeItens != null && nodeItens.hasChildNodes()) {
                Element elItens = docAux.createElement("Itens");
                elNota.appendChild(elItens);
                NodeList listaItem = nodeItens.getChildNodes();
                for (int i = 0; i < listaItem.getLength(); i++) {
                    Element elItem = docAux.createElement("Item");
                    elItens.appendChild(elItem);
                    NodeList lista = listaItem.item(i).getChildNodes();
                    for (int j = 0; j < lista.getLength(); j++) {
                        Node elSubItem = lista.item(j);
                        if (elSubItem != null && !elSubItem.getTextContent().trim().isEmpty()) {
                            Node newNode = elItem.getOwnerDocument().createElement(elSubItem.getLocalName());
                            newNode.setTextContent(elSubItem.getTextContent());
                            elItem.appendChild(newNode);
                        }
                    }
                }
            }

            return docAux;
        } catch (ParserConfigurationException e) {
            LOGGER.error(e);
        } catch (TransformerException e) {
            LOGGER.error(e);
        }

        // Reached only after one of the two exceptions above has been logged.
        return doc;
    }

    /**
     * Copies only the text of the first match, with all its descendant text joined, into a new
     * element of the same local name owned by destino's document; attributes and inner structure
     * are not kept. Missing or blank matches add nothing, and XPath errors are logged and ignored.
     */
    private void importNode(Document origem, String nodeName, Node destino) {
        try {
            Node node = XPathAPI.selectSingleNode(origem, nodeName);
            if (node != null && !node.getTextContent().trim().isEmpty()) {
                Node newNode = destino.getOwnerDocument().createElement(node.getLocalName());
                newNode.setTextContent(node.getTextContent());
                destino.appendChild(newNode);
            }
        } catch (TransformerException e) {
            LOGGER.error(e, e.getCause());
        }

    }

    /**
     * Returns null both when nothing matches and when the XPath fails; callers cannot tell the two
     * apart.
     */
    private String getNodeValue(Document doc, String campo) {
        try {
            Node node = XPathAPI.selectSingleNode(doc, campo);
            if (node == null) {
                return null;
            } else {
                return node.getTextContent();
            }
        } catch (TransformerException e) {
            LOGGER.error(e, e.getCause());
            return null;
        }
    }

    /**
     * "A203" maps to ENVIADA_SEFAZ and any code starting with "E" to REJEITADA. Everything else,
     * such as "100", "101" or another alert like "A100", maps to AUTORIZADA.
     */
    protected DocumentoStatus retornarStatusDocumento(String codigo) {
        if (codigo.equals("A203")) {
            return DocumentoStatus.ENVIADA_SEFAZ;
        }
        if (codigo.startsWith("E")) {
            return DocumentoStatus.REJEITADA;
        }
        return DocumentoStatus.AUTORIZADA;
    }

    /**
     * Result codes: "1" when the root has none of Erros, Alertas or ListaNFSe; "4" when one exists
     * and either Alertas is absent or empty, or no Alerta with Codigo 203 exists anywhere; "2"
     * when Alertas has children and a 203 alert exists; "3" when XPath fails. Any child node of
     * Alertas counts here, a whitespace text node included.
     */
    protected String getCodigoStatus(Document doc) {

        try {
            Node erros = XPathAPI.selectSingleNode(doc.getDocumentElement(), "/RetornoConsultaLote/Erros");
            Node alertas = XPathAPI.selectSingleNode(doc.getDocumentElement(), "/RetornoConsultaLote/Alertas");
            Node listaNFSe = XPathAPI.selectSingleNode(doc.getDocumentElement(), "/RetornoConsultaLote/ListaNFSe");

            if (erros != null || alertas != null || listaNFSe != null) {

                if (alertas != null && alertas.getChildNodes().getLength() >= 1) {
                    // sem o alerta 203 o status é "4"
                    if (XPathAPI.selectSingleNode(doc, "*//Alerta[Codigo=\"203\"]") == null) {
                        return "4";
                    }
                } else {
                    return "4";
                }
            } else {
                return "1";
            }
        } catch (TransformerException e) {
            LOGGER.error(e.getMessage(), e);
            return "3";
        }

        return "2";
    }

    /**
     * Treats a null node and a null text alike, returning "" for both.
     */
    private String getString(Node element) {
        return element == null ? "" : element.getTextContent() == null ? "" : element.getTextContent();
    }

    /**
     * Fills in the NFSe number from the stored NFSe XML and builds the print URL before saving.
     * Errors while parsing or querying the XML are logged and leave the number null, and print URL
     * failures are logged too, so documentoDAO.update always runs unless the number text is not
     * numeric.
     */
    @Override
    protected void updateDocument(DocumentoDAO<NFSe> documentoDAO, NFSe documento) throws SQLException {

        Node nodoChave = null;
        Node nodoNumero = null;
        try {
            Document dadosNFSe = getDocumentoNFSe(documento);
            if (dadosNFSe != null) {
                // The relative path "Nota/NumeroNota" is evaluated from the document node, so it
                // matches only when the root element is Nota, as in the serialised Nota the
                // builders store.
                nodoNumero = XPathAPI.selectSingleNode(dadosNFSe, "Nota/NumeroNota");
            }
        } catch (SAXException e) {
            LOGGER.error(e.getMessage(), e);
        } catch (IOException e) {
            LOGGER.error(e.getMessage(), e);
        } catch (TransformerException e) {
            LOGGER.error(e.getMessage(), e);
        }

        String chave = nodoChave != null ? ((Element) nodoChave).getAttribute("Id") : null;
        Long numero = nodoNumero != null ? Long.parseLong(((Element) nodoNumero).getTextContent()) : null;

        documento.setChaveNFSe(chave);
        documento.setNumeroNFSe(numero);

        try {
            // Any failure, including a city with no registered prefeitura, is caught below and
            // only logged.
            Prefeitura prefeitura = AbstractDAOFactory.getFactory()
                    .getPrefeituraDAO()
                    .retornaPrefeituraByCodigoIBGE(documento.getEmitente().getCodigoMunicipio());

            String urlTemplate = prefeitura.getUrlTemplate();
            createUrlImpressao(documento, urlTemplate);
        } catch (Exception e) {
            LOGGER.error("Erro ao criar url de impressão ", e);
        }

        documentoDAO.update(documento);
    }

    /**
     * Parses only when the stored XML is longer than 38 bytes; null or shorter data gives null.
     */
    protected Document getDocumentoNFSe(NFSe documento) throws SAXException, IOException {
        Document documentoNFSe = null;
        byte[] dadosExtendidos = documento.getXmlDadosNFSe();
        if (dadosExtendidos != null && dadosExtendidos.length > 38) {
            ByteArrayInputStream bais = new ByteArrayInputStream(dadosExtendidos);
            // o DocumentBuilder compartilhado não é thread-safe
            synchronized (DOCUMENT_BUILDER) {
                documentoNFSe = DOCUMENT_BUILDER.parse(bais);
            }
        }
        return documentoNFSe;
    }

    /**
     * Applies one map from obterRetornoDocumentos to its document. The document is found in the
     * batch by chave, or in the database when missing from the batch or when cStat is null.
     * Automatic sync and duplicate codes are handled first. The status, message, protocol and XML
     * are then set and saved, history is written, and the ERP return runs. Every exception is
     * logged and swallowed, so one bad document does not stop the caller's loop.
     */
    public void processarRetorno(DocumentoDAO<NFSe> documentoDAO, HistoricoDAO historicoDAO, Lote<NFSe> lote, Emitente emitente,
            Map<String, Object> dadosDocumento) {
        try {
            String chave = (String) dadosDocumento.get("chave");
            String cStat = (String) dadosDocumento.get("cStat");
            String motivo = (String) dadosDocumento.get("motivo");
            Date dtRetorno = (Date) dadosDocumento.get("dtRetorno");
            String numeroProtocolo = (String) dadosDocumento.get("numeroProtocolo");
            // Neither builder in this class puts dadosRetorno or descricaoMensagem, so for their
            // maps these stay null and their guarded setters below are skipped.
            byte[] dadosRetorno = (byte[]) dadosDocumento.get("dadosRetorno");
            byte[] dadosNFSe = (byte[]) dadosDocumento.get("dadosExtendidos");
            String codMsg = (String) dadosDocumento.get("codigoMensagem");
            String desMsg = (String) dadosDocumento.get("descricaoMensagem");

            NFSe documento = null;
            List<NFSe> documentos = lote.retornarDocumentos();
            for (NFSe doc : documentos) {
                if (doc.getChave().equals(chave)) {
                    documento = doc;
                    break;
                }
            }

            // Runs only when both codMsg and desMsg are non-empty, and uses the document's current
            // status, read before this reply is applied.
            if (codMsg != null && !codMsg.equals("") && desMsg != null && !desMsg.equals("")) {
                historicoDAO.log(chave, emitente, codMsg + " - " + desMsg,
                        documento.getStatus().equals(DocumentoStatus.AUTORIZADA) ? HistoricoStatus.SUCESSO : HistoricoStatus.ERRO);
            }

            if (documento == null || cStat == null) {
                LOGGER.error("Documento nao localizado no lote, buscando na base: " + chave);
                documento = (NFSe) factory.getDocumentoDAO().getDocumento(chave, emitente);
                if (documento == null) {
                    LOGGER.error("Documento nao localizado: " + chave);
                    return;
                }
            }

            // Automatic sync takes over the whole reply for this document; nothing below runs.
            if (SincronizacaoAutomaticaUtil.isSincronismo(cStat, emitente)) {

                processaSincronismoAutomatico(emitente, cStat, motivo, documento);
                return;
            }

            // For a duplicate code the document is queried on its own through the
            // consultaProtocolo service. Example: key "NFe123" is sent as "123"; other keys are
            // sent as they are.
            if (isDuplicidade(cStat)) {

                try {

                    Map<String, Object> contexto = new HashMap<String, Object>();
                    contexto.put("serviceName", "consultaProtocolo");
                    contexto.put("emitente", emitente);

                    String urlConsulta = ServiceLocator.getInstance().getURL(contexto);

                    WSConsultaDocumento wsConsultaDocumento = AbstractWsFactory.getFactory(contexto).getWsConsultaDocumento(urlConsulta, emitente);

                    Map<String, Object> data = wsConsultaDocumento.sendData(emitente.getParametro(),
                            chave.startsWith("NFe") || chave.startsWith("CTe") ? chave.substring(3) : chave);

                    if (data != null) {

                        String cStatConsulta = (String) data.get("cStat");
                        motivo = (String) data.get("xMotivo");

                        if (data.get("dadosExtendidos") != null) {
                            dadosNFSe = (byte[]) data.get("dadosExtendidos");
                        }

                        // Only 100, 101 or 110 from the query are acted on. When
                        // compararDocumentoEmDuplicidade returns true, the duplicate cStat is kept
                        // with a duplicity message; otherwise the queried cStat is adopted. nProt
                        // replaces the protocol in both cases.
                        if (cStatConsulta.equals("100") || cStatConsulta.equals("101") || cStatConsulta.equals("110")) {
                            if (compararDocumentoEmDuplicidade(data, documento)) {
                                motivo = "Rejeição: Duplicidade de documento";
                                LOGGER.error(motivo);
                                historicoDAO.log(documento.getChave(), documento.getEmitente(), "Erro na comparacao do Digest Value",
                                        HistoricoStatus.ERRO);

                            } else {

                                historicoDAO.log(documento.getChave(), documento.getEmitente(), "Sucesso na comparacao do Digest Value",
                                        HistoricoStatus.SUCESSO);
                                cStat = cStatConsulta;
                            }
                            numeroProtocolo = (String) data.get("nProt");
                        }
                    }
                } catch (RemoteException e) {
                    historicoDAO.log(documento.getChave(), documento.getEmitente(), "Status não verificado junto a SEFAZ", HistoricoStatus.ERRO);
                    LOGGER.error("O web Service está indisponível para consulta do documento " + documento.getNumeroDocumento() + " " + lote);
                    LOGGER.debug("O web Service está indisponível para consulta do documento " + documento.getNumeroDocumento() + " " + lote, e);
                    // An unreachable service switches this emitter's contingency monitor off, and
                    // the document keeps the original duplicate cStat.
                    ContingenciaMonitor.getInstance(emitente).setStatus(false);
                } catch (Exception e) {
                    LOGGER.error(e.getMessage(), e);
                    LOGGER.debug(e.getMessage(), e);
                }
            }

            // Status comes from the final cStat. When no motivo was given, ErrorMessage supplies
            // one; if it has none either, the stored reason stays unchanged.
            DocumentoStatus statusDoc = retornarStatusDocumento(cStat);
            documento.setStatus(statusDoc);
            documento.setStatusSefaz(cStat);
            if (motivo == null) {
                motivo = ErrorMessage.getString(cStat);
            }
            if (motivo != null) {
                documento.setMotivo(motivo + " - RPS " + documento.getNumeroDocumento());
            }
            if (dtRetorno != null) {
                documento.setDataRecebimento(dtRetorno);
            }
            documento.setProtocoloRecebimento(numeroProtocolo);
            if (dadosRetorno != null) {
                documento.setDadosRetorno(dadosRetorno);
            }
            if (codMsg != null) {
                documento.setCodigoMensagemSefaz(codMsg);
            }
            if (desMsg != null) {
                documento.setMensagemSefaz(desMsg);
            }
            if (dadosNFSe != null) {
                // The NFSe XML is kept only for authorised documents; rejected or pending ones do
                // not get the reply's XML.
                if (documento.getStatus() == DocumentoStatus.AUTORIZADA) {
                    documento.setXmlDadosNFSe(dadosNFSe);
                }
            }

            // Must follow setXmlDadosNFSe, because updateDocument reads the NFSe number from the
            // XML just set.
            atualizarReprocessamento(documento, numeroProtocolo);
            updateDocument(documentoDAO, documento);

            List<Map<String, String>> historicos = (List<Map<String, String>>) dadosDocumento.get("historicos");
            // Every entry, alerts included, is logged as ERRO, each tagged with the RPS number;
            // the final line carries the chosen motivo with SUCESSO or ERRO depending on the
            // status.
            for (Map<String, String> historico : historicos) {
                String mensagem = historico.get("cStat") + " - " + historico.get("motivo") + " - RPS " + documento.getNumeroDocumento();
                historicoDAO.log(chave, emitente, mensagem, HistoricoStatus.ERRO);
            }
            historicoDAO.log(chave, emitente, motivo, statusDoc == DocumentoStatus.AUTORIZADA ? HistoricoStatus.SUCESSO : HistoricoStatus.ERRO);

            long start = System.currentTimeMillis();
            RetornoFactory.getRetornoDocumento(documento, true).run();
            ProfilerLogger.trace("Tempo para gerar o retorno para o erp: " + (System.currentTimeMillis() - start));

            // Runs after the ERP return, so an RPS sent as cancelled is first reported as
            // authorised and then as cancelled.
            verificaRpsEnviadoCancelado(documento);

        } catch (SQLException e) {
            LOGGER.error(e.getMessage(), e);
        } catch (ParserConfigurationException e) {
            LOGGER.error(e.getMessage(), e);
        } catch (SAXException e) {
            LOGGER.error(e.getMessage(), e);
        } catch (IOException e) {
            LOGGER.error(e.getMessage(), e);
        } catch (TransformerException e) {
            LOGGER.error(e.getMessage(), e);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }
    }

    /**
     * Applies only to authorised documents whose sent XML has SituacaoRPS "C": the document
     * becomes CANCELADO with code 101, is saved and logged, is read again and saved again, and a
     * Cancelamento record is created or updated before its own return runs. A sent XML without
     * SituacaoRPS or MotCancelamento ends in the catch and is only logged.
     */
    private void verificaRpsEnviadoCancelado(IDocumento documento) {
        try {
            Document docEnvio = FilaScanner.createDocument(new String(documento.getDadosEnvio()));

            if (documento.getStatus() == DocumentoStatus.AUTORIZADA) {
                Node nodeSituacaoRPS = XPathAPI.selectSingleNode(docEnvio, "//SituacaoRPS");
                if ("C".equals(nodeSituacaoRPS.getTextContent())) {
                    documento.setStatus(DocumentoStatus.CANCELADO);
                    documento.setStatusSefaz("101");
                    documento.setCodigoMensagemSefaz("101");
                    documento.setMotivo("NFSe cancelada na prefeitura!");

                    AbstractDAOFactory.getFactory().getDocumentoDAO().update(documento);
                    AbstractDAOFactory.getFactory().getHistoricoDAO().log(documento.getChave(), documento.getEmitente(), documento.getMotivo(),
                            HistoricoStatus.SUCESSO);

                    // Reassociando documento por causa do cancelamento
                    documento = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(documento.getChave(),
                            documento.getEmitente());
                    documento.setStatus(DocumentoStatus.CANCELADO);
                    AbstractDAOFactory.getFactory().getDocumentoDAO().update(documento);

                    boolean isNew = false;
                    Cancelamento<IDocumento> cancelamento = AbstractDAOFactory.getFactory().getCancelamentoDAO()
                            .getCancelamento(documento.getChave(), documento.getEmitente());

                    // A Cancelamento is created only when none exists for this key and emitter;
                    // otherwise the existing one is updated with the same values.
                    if (cancelamento == null) {
                        cancelamento = AbstractDAOFactory.getFactory().getCancelamentoDAO().newInstance();
                        cancelamento.setChave(documento.getChave());
                        cancelamento.setDocumento(documento);
                        cancelamento.setEmitente(documento.getEmitente());
                        cancelamento.setFila(documento.getFila());
                        isNew = true;
                    }

                    // Atualizando dados do cancelamento
                    cancelamento.setDataRecebimento(documento.getDataRecebimento());
                    cancelamento.setMotivo(XPathAPI.selectSingleNode(docEnvio, "//MotCancelamento").getTextContent());
                    cancelamento.setProtocolo(documento.getProtocoloRecebimento());
                    cancelamento.setSerie(documento.getSerie());
                    cancelamento.setStatus(CancelamentoStatus.CANCELAMENTO_AUTORIZADO);
                    cancelamento.setStatusSefaz("101");
                    // Retry counters for e-mail and return are reset to 0 on every pass through
                    // here.
                    cancelamento.setTentativasEmail(0);
                    cancelamento.setTentativasRetorno(0);
                    cancelamento.setTipoAmbiente(documento.getAmbiente());

                    if (isNew) {
                        AbstractDAOFactory.getFactory().getCancelamentoDAO().insert(cancelamento);
                    } else {
                        AbstractDAOFactory.getFactory().getCancelamentoDAO().update(cancelamento);
                    }

                    RetornoFactory.getRetornoCancelamento(cancelamento).run();

                }
            }
        } catch (Exception e) {
            LOGGER.error("Erro ao verificar cancelamento do documento.", e);
        }
    }

    /**
     * Verifica de acordo com a configuração se foi configurado mais de um documento por Lote.
     *
     * @param emitente
     * @return
     */
    private boolean temConfiguradoMaxLote(Emitente emitente) {
        // Precedence: the emitter-specific key, then the key for the city's XSD provider, then the
        // global QTD_MAX_LOTE. Blank or non-numeric values become 0 through converteNumero.
        // Example: a global value of 5 alone gives 5 > 1, so true; an emitter value "1" gives
        // false even with the global at 5; an emitter value "abc" is not blank, becomes 0, and
        // gives false without looking at the global value.
        final String qtdMaxPadrao = "1";

        String qtdMax = ConfigCache.INSTANCE.getString("QTD_MAX_LOTE");
        String qtdMaxEmitente = ConfigCache.INSTANCE.getString("QTD_MAX_LOTE_EMITENTE_" + emitente.getCodigo());
        String qtdMaxPrefeitura;

        Prefeitura prefeitura = AbstractDAOFactory.getFactory()
                .getPrefeituraDAO()
                .retornaPrefeituraByCodigoIBGE(emitente.getCodigoMunicipio());

        qtdMaxPrefeitura = prefeitura == null
                ? ""
                : ConfigCache.INSTANCE.getString("QTD_MAX_LOTE_" + prefeitura.getFornecedorXsd().getXsd());

        int qtd;
        if (StringUtils.isNotBlank(qtdMaxEmitente)) {
            qtd = converteNumero(qtdMaxEmitente);
        } else if (StringUtils.isNotBlank(qtdMaxPrefeitura)) {
            qtd = converteNumero(qtdMaxPrefeitura);
        } else {
            qtd = converteNumero(qtdMax);
        }

        return qtd > converteNumero(qtdMaxPadrao);
    }

    /**
     * Implementa regra para obter o retorno de documentos de um lote.
     *
     * @param xml Documento xml do retorno do lote
     * @return Lista de documentos retornados.
     */
    private List<Map<String, Object>> obterRetornoDocumentosLote(Document xml, Lote<NFSe> loteNFSe) throws Exception {
        // Documents that the reply does not mention are left out of the returned list;
        // obterRetornoDocumento sets them back to RECEBIDA.
        List<Map<String, Object>> ret = new ArrayList<>();
        Emitente emitente = loteNFSe.getEmitente();

        List<NFSe> documentos = loteNFSe.retornarDocumentos();
        for (NFSe nfse : documentos) {
            obterRetornoDocumento(xml, ret, emitente, nfse);
        }
        return ret;
    }

    /**
     * Uses a ConcurrentHashMap, which rejects null values, so every put here must get a non-null
     * value or a NullPointerException ends the whole batch.
     */
    private void obterRetornoDocumento(Document xml, List<Map<String, Object>> ret, Emitente emitente, NFSe nfse)
            throws ParseException {
        // monta o retorno
        Map<String, Object> dados = new ConcurrentHashMap<>();
        ret.add(dados);

        List<Map<String, String>> historicos = new ArrayList<>();
        verificarHistoricoDocumento(xml, nfse, emitente, historicos);
        if (!historicos.isEmpty()) {
            // se tiver erro ou rejeição ignora retorno de processamento com sucesso...
            String cStat = null;
            String motivo = null;
            for (Map<String, String> mensagem : historicos) {
                // containsAny checks every character, not only the first as in the legacy builder:
                // "E45" qualifies and "A203" does not.
                if (StringUtils.containsAny(StringUtils.defaultIfBlank(mensagem.get("cStat"), ""), 'E', 'e', 'L', 'l')) {// Erro,
                    // Rejeição
                    cStat = mensagem.get("cStat");
                    motivo = mensagem.get("motivo");
                    break; // processar o primeiro que for erro para ajustar o
                    // status do EDocumento para erro
                }
            }
            if (cStat == null && !historicos.isEmpty()) {
                cStat = historicos.get(0).get("cStat");
                motivo = historicos.get(0).get("motivo");
            }
            dados.put("cStat", cStat);
            dados.put("codigoMensagem", cStat);
            dados.put("motivo", motivo);
        } else {
            // local-name() matches ListaNFSe under any namespace prefix.
            // existeRetornoParaDocumento tries the plain number first and then the padded one.
            String consultaNFSe = "//*[local-name()='ListaNFSe']/ConsultaNFSe" + "[NumeroRPS='%s' and SerieRPS='%s']";
            if (existeRetornoParaDocumento(xml, emitente, nfse, consultaNFSe)) {
                // Builds a fresh NotasConsultadas document for this RPS alone, from the reply plus
                // the sent XML.
                Document nfseDoc = montarNotaPrefeitura(xml, nfse, emitente.getCodigoMunicipio());

                consultaNFSe = "//*[local-name()='NotasConsultadas']/Nota" + "[NumeroRPS='%s' and SerieRPS='%s']";
                Node nodeNota = getNodeNFSe(nfse, consultaNFSe, nfseDoc);

                // Propagates out of obterRetornoDocumentosLote, discarding maps already built for
                // earlier documents.
                if (nodeNota == null) {
                    throw new IllegalArgumentException(
                            "XML retornado pela prefeitura fora do padrao: " + FilaScanner.extractDocument(nfseDoc) + "Retorno da prefeitura: "
                                    + consultaLote);
                }
                Date dataEmissao = getDateFormat().parse(xpathValue(nodeNota, "DataEmissaoRPS"));
                String codigoVerificacao = xpathValue(nodeNota, "CodigoVerificacao");
                String dadosNota = FilaScanner.extractElement((Element) nodeNota);
                String dadosExtendidos = dadosNota.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");
                verificaDocumentoSubstituido(nfse, emitente, nodeNota);
                dados.put("dtRetorno", dataEmissao);
                dados.put("numeroProtocolo", codigoVerificacao);
                dados.put("cStat", "100");
                dados.put("codigoMensagem", "100");
                dados.put("motivo", "NFSe emitida pela Prefeitura");
                // Encoded as ISO-8859-1, matching the declaration rewritten on the line above.
                dados.put("dadosExtendidos", dadosExtendidos.getBytes(Charset.forName("ISO-8859-1")));
            } else {
                // The map leaves the result. The document goes back to RECEBIDA so that a later
                // pass can query it again; a SQLException is only logged.
                ret.remove(dados);
                try {
                    AbstractDAOFactory.getFactory()
                            .getHistoricoDAO()
                            .log(nfse.getChave(), emitente, "Retorno deste documento não informado na " + "consulta do lote",
                                    HistoricoStatus.ERRO);
                    nfse.setStatus(DocumentoStatus.RECEBIDA);
                    AbstractNFSeDAOFactory.getFactory().getDocumentoDAO().update(nfse);
                } catch (SQLException e) {
                    LOGGER.error(e.getMessage(), e);
                }
            }
        }

        // Runs in the removal branch too, but that map is no longer in ret, so those values go
        // nowhere.
        dados.put("chave", nfse.getChave());
        dados.put("historicos", historicos);
    }

    private Node getNodeNFSe(NFSe nfse, String consultaNFSe, Document nfseDoc) {
        // Example: RPS 42 is looked up as "42" and then, if not found, as "0000000042", unless
        // padding is disabled for the city. A missing city code is passed as 0.
        Node nodeNota = xpathNode(nfseDoc,
                String.format(consultaNFSe, nfse.getNumeroDocumento(), nfse.getSerie()));
        if (nodeNota == null) {
            nodeNota = xpathNode(nfseDoc, String.format(consultaNFSe,
                    buscaNumeroRpsFormatado(nfse.getNumeroDocumento(),
                            nfse.getEmitente()
                                    .getCodigoMunicipio() == null
                                    ? 0
                                    : nfse.getEmitente()
                                    .getCodigoMunicipio()),
                    nfse.getSerie()));
        }

        return nodeNota;
    }

    private boolean existeRetornoParaDocumento(Document xml, Emitente emitente, NFSe nfse, String consultaNFSe) {
        // Same two-step lookup as getNodeNFSe, but against the reply, to decide whether it
        // mentions this RPS at all.
        Node nodeConsultaNFSe = xpathNode(xml,
                String.format(consultaNFSe, nfse.getNumeroDocumento(), nfse.getSerie()));
        if (nodeConsultaNFSe == null) {
            int codigoMunicipio = emitente.getCodigoMunicipio() == null ? 0 : emitente.getCodigoMunicipio();
            nodeConsultaNFSe = xpathNode(xml, String
                    .format(consultaNFSe, buscaNumeroRpsFormatado(nfse.getNumeroDocumento(), codigoMunicipio), nfse.getSerie()));
        }

        return nodeConsultaNFSe != null;
    }

    private void verificarHistoricoDocumento(Document xml, NFSe nfse, Emitente emitente, List<Map<String, String>> historicos) {
        // captura o erro referente ao documento e adicionar no histórico.
        long numeroDocumento = nfse.getNumeroDocumento();
        // The padded form is tried only when the plain number matches no Erro, so one Erro is
        // never collected twice.
        NodeList erros;
        final int codigoMunicipio = emitente.getCodigoMunicipio() == null ? 0 : emitente.getCodigoMunicipio();

        String consultaErros = "*//Erro[ChaveRPS/NumeroRPS='%s' and ChaveRPS/SerieRPS='%s']";
        String prefixoErro = "E";
        String prefixoAlerta = "A";

        // Coleta os erros.Número do RPS sem formatar.
        erros = xpathNodeList(xml, String.format(consultaErros,
                numeroDocumento, nfse.getSerie()));
        if (erros == null || erros.getLength() == 0) {
            // Coleta os erros.Número do RPS formatado.
            erros = xpathNodeList(xml, String.format(consultaErros,
                    buscaNumeroRpsFormatado(numeroDocumento, codigoMunicipio), nfse.getSerie()));
        }

        adicionaHistorico(historicos, erros, prefixoErro);

        // Every alert in the reply is added to every document, as in the legacy builder.
        NodeList alertas = xpathNodeList(xml, "*//Alerta");
        adicionaHistorico(historicos, alertas, prefixoAlerta);
    }

    /**
     * A missing code or description becomes "" through xpathValue. A blank description falls back
     * to ErrorMessage keyed by the bare code, without the prefix, whereas the legacy builder looks
     * up the prefixed code.
     */
    private void adicionaHistorico(List<Map<String, String>> historicos, NodeList mensagens, String prefixo) {
        if (mensagens != null) {
            int length = mensagens.getLength();
            for (int i = 0; i < length; i++) {
                Node mensagem = mensagens.item(i);
                String codigo = xpathValue(mensagem, CODIGO);
                String descricao = xpathValue(mensagem, DESCRICAO);

                Map<String, String> historico = new HashMap<>();
                historico.put("cStat", prefixo + codigo);
                if (StringUtils.isNotBlank(descricao)) {
                    historico.put("motivo", descricao);
                } else {
                    historico.put("motivo", ErrorMessage.getString(codigo));
                }
                historicos.add(historico);
            }
        }
    }

    /**
     * Same substitution rule as the legacy builder, but reads NumeroRPSSubstituido and
     * SerieRPSSubstituido as direct children of the Nota. Errors are only logged, so the current
     * document still counts as issued.
     */
    private void verificaDocumentoSubstituido(NFSe nfse, Emitente emitente, Node nodeNota) {
        try {
            // verifica se o documento substituiu outro documento anteriormente...
            Element elNroRPSSubs = (Element) xpathNode(nodeNota, "NumeroRPSSubstituido");
            Element elSerieRPSSubs = (Element) xpathNode(nodeNota, "SerieRPSSubstituido");

            if (elNroRPSSubs != null && StringUtils.isNotBlank(elNroRPSSubs.getTextContent()) && elSerieRPSSubs != null
                    && StringUtils.isNotBlank(elSerieRPSSubs.getTextContent())) {
                String serieRpsS = elSerieRPSSubs.getTextContent();
                Long nroRpsSubs = Long.parseLong(elNroRPSSubs.getTextContent());
                DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
                NFSeDAO docDao = (NFSeDAO) factory.getDocumentoDAO();
                NFSe nfseSubs = docDao.getDocumento(serieRpsS, nroRpsSubs, emitente,
                        new DocumentoStatus[]{DocumentoStatus.AUTORIZADA, DocumentoStatus.CANCELADO});

                if (nfseSubs != null) {
                    nfseSubs.setStatus(DocumentoStatus.SUBSTITUIDA);
                    factory.getHistoricoDAO()
                            .log(nfseSubs.getChave(), nfseSubs.getEmitente(), "NFSe foi substituida pelo documento " + nfse.getChave(),
                                    HistoricoStatus.SUCESSO);
                    docDao.update(nfseSubs);
                }

            }

        } catch (Exception e) {
            LOGGER.info("Erro atualizando substituição de documento. Habilite DEBUG para mais informações. " + e.getMessage());
            LOGGER.error(e.getMessage(), e);
        }
    }

    /**
     * Substituto da função criaNFSeSimilar: monta a tag NotasConsultadas e seus subelementos explicita e manualmente.
     *
     * @param retornoPrefeitura
     * @param nfse
     * @param codigoMunicipio
     * @return
     */
    private Document montarNotaPrefeitura(Document retornoPrefeitura, NFSe nfse, Integer codigoMunicipio) {
        LOGGER.debug("******* Criando XML de NFSe para prefeitura que não possui este recurso *******");

        Document retConsulta = null;

        try {
            retConsulta = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

            Element retConsultaNFSeRPS = retConsulta.createElement("ns1:RetornoConsultaNFSeRPS");
            retConsultaNFSeRPS.setAttribute("xmlns:ns1", "http://localhost:8080/WsNFe2/lote");
            retConsultaNFSeRPS.setAttribute("xmlns:tipos", "http://localhost:8080/WsNFe2/tp");
            retConsultaNFSeRPS.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
            retConsultaNFSeRPS.setAttribute("xsi:schemaLocation",
                    "http://localhost:8080/WsNFe2/lote " + "http://localhost:8080/WsNFe2/xsd/RetornoConsultaNFSeRPS.xsd");
            retConsulta.appendChild(retConsultaNFSeRPS);

            // Monta o cabeçalho XML de RetornoConsultaNFSeRPS.
            montarCabNotaPrefeitura(retConsulta, retConsultaNFSeRPS, retornoPrefeitura);

            // Monta os dados em XML do documento com seus respectivos Itens e Deducoes.
            montarCorpoNotaPrefeitura(retConsulta, retConsultaNFSeRPS, retornoPrefeitura, nfse, codigoMunicipio);

        } catch (ParserConfigurationException e) {
            LOGGER.error(e.getMessage(), e);
        }

        return retConsulta;
    }

    /**
     * Monta o cabeçalho de RetornoConsultaNFSeRPS a partir do retorno da prefeitura.
     *
     * @param retConsulta
     * @param retConsultaNFSeRPS
     * @param retornoPrefeitura
     */
    private void montarCabNotaPrefeitura(Document retConsulta, Element retConsultaNFSeRPS, Document retornoPrefeitura) {

        Element cabecalho = retConsulta.createElement("Cabecalho");
        retConsultaNFSeRPS.appendChild(cabecalho);

        Element codCidade = retConsulta.createElement("CodCidade");
        codCidade.setTextContent(xpathValue(retornoPrefeitura, "//*[local-name()='Cabecalho']/CodCidade"));
        cabecalho.appendChild(codCidade);

        Element cnpjRemetente = retConsulta.createElement("CPFCNPJRemetente");
        cnpjRemetente.setTextContent(xpathValue(retornoPrefeitura, "//*[local-name()='Cabecalho']/CPFCNPJRemetente"));
        cabecalho.appendChild(cnpjRemetente);

        Element transacao = retConsulta.createElement("transacao");
        transacao.setTextContent("false");
        cabecalho.appendChild(transacao);

        Element versaoXSD = retConsulta.createElement("Versao");
        versaoXSD.setTextContent("1");
        cabecalho.appendChild(versaoXSD);
    }

    /**
     * Monta a tag NotasConsultadas com a Nota do documento.
     *
     * @param retConsulta
     * @param reqConsultaNFSeRPS
     * @param retornoPrefeitura
     * @param nfse
     * @param municipio
     */
    private void montarCorpoNotaPrefeitura(Document retConsulta,
                                           Element reqConsultaNFSeRPS,
                                           Document retornoPrefeitura,
                                           NFSe nfse,
                                           Integer municipio) {
        long numeroDocumento = nfse.getNumeroDocumento();
        int codigoMunicipio = municipio == null ? 0 : municipio.intValue();
        Node nodeConsultaNFSe;

        String consultaNFSe = "//*[local-name()='ListaNFSe']/ConsultaNFSe" + "[NumeroRPS='%s' and SerieRPS='%s']";

        // Busca as tags a serem utilizadas em ListaNFSe no documento XML de Retorno Prefeitura.
        nodeConsultaNFSe = xpathNode(retornoPrefeitura,
                String.format(consultaNFSe, numeroDocumento, nfse.getSerie()));
        if (nodeConsultaNFSe == null) {
            nodeConsultaNFSe = xpathNode(retornoPrefeitura, String
                    .format(consultaNFSe, buscaNumeroRpsFormatado(numeroDocumento, codigoMunicipio), nfse.getSerie()));
        }

        Element elNotasConsultadas = retConsulta.createElement("NotasConsultadas");
        reqConsultaNFSeRPS.appendChild(elNotasConsultadas);

        Element elNota = retConsulta.createElement("Nota");
        elNotasConsultadas.appendChild(elNota);

        // Preenchimento das tags do documento XML de acordo com o Retorno Prefeitura.
        buscarDadosNotaPrefeitura(retConsulta, retornoPrefeitura, nodeConsultaNFSe, elNota);

        // Preenchimento das tags do documento XML de acordo com o EnvioProtocolo.
        Document docEnvio = FilaScanner.createDocument(new String(nfse.getDadosEnvio()));
        buscarDadosDocEnvio(docEnvio, elNota);

        // Preenchimento das subtags Deducao do documento XML de acordo com o EnvioProtocolo.
        buscarSubItensDocEnvio(docEnvio, retConsulta, elNota, "Deducoes", "Deducao");

        // Preenchimento das subtags Item do documento XML de acordo com o EnvioProtocolo.
        buscarSubItensDocEnvio(docEnvio, retConsulta, elNota, "Itens", "Item");
    }

    /**
     * Busca as tags a serem utilizadas e cada Nota dentro de NotasConsultadas no documento Retorno Prefeitura.
     *
     * @param retConsulta
     * @param retornoPrefeitura
     * @param nodeConsultaNFSe
     * @param elNota
     */
    private void buscarDadosNotaPrefeitura(Document retConsulta, Document retornoPrefeitura, Node nodeConsultaNFSe, Element elNota) {

        Node nodeCabecalho = xpathNode(retornoPrefeitura, "//*[local-name()='Cabecalho']");

        Element elDataProcessamento = retConsulta.createElement("DataProcessamento");
        elDataProcessamento.setTextContent(xpathValue(nodeCabecalho, "DataEnvioLote"));
        elNota.appendChild(elDataProcessamento);

        Element elNumeroLote = retConsulta.createElement("NumeroLote");
        elNumeroLote.setTextContent(xpathValue(nodeCabecalho, "NumeroLote"));
        elNota.appendChild(elNumeroLote);

        Element elNumeroNota = retConsulta.createElement("NumeroNota");
        elNumeroNota.setTextContent(xpathValue(nodeConsultaNFSe, "NumeroNFe"));
        elNota.appendChild(elNumeroNota);

        Element elCodigoVerificacao = retConsulta.createElement("CodigoVerificacao");
        elCodigoVerificacao.setTextContent(xpathValue(nodeConsultaNFSe, "CodigoVerificacao"));
        elNota.appendChild(elCodigoVerificacao);

        Element elInscricaoMunicipalPrestador = retConsulta.createElement("InscricaoMunicipalPrestador");
        elInscricaoMunicipalPrestador.setTextContent(xpathValue(nodeConsultaNFSe, "InscricaoPrestador"));
        elNota.appendChild(elInscricaoMunicipalPrestador);

        Element elRazaoSocialPrestador = retConsulta.createElement("RazaoSocialPrestador");
        elRazaoSocialPrestador.setTextContent(xpathValue(nodeConsultaNFSe, "RazaoSocialPrestador"));
        elNota.appendChild(elRazaoSocialPrestador);

        Element elSerieRPS = retConsulta.createElement("SerieRPS");
        elSerieRPS.setTextContent(xpathValue(nodeConsultaNFSe, "SerieRPS"));
        elNota.appendChild(elSerieRPS);

        Element elNumeroRPS = retConsulta.createElement("NumeroRPS");
        elNumeroRPS.setTextContent(xpathValue(nodeConsultaNFSe, "NumeroRPS"));
        elNota.appendChild(elNumeroRPS);

        Element elDataEmissaoRPS = retConsulta.createElement("DataEmissaoRPS");
        elDataEmissaoRPS.setTextContent(xpathValue(nodeConsultaNFSe, "DataEmissaoRPS"));
        elNota.appendChild(elDataEmissaoRPS);
    }

    /**
     * Busca as tags a serem utilizadas em cada Nota dentro de NotasConsultadas no documento EnvioProtocolo.
     *
     * @param docEnvio
     * @param elNota
     */
    private void buscarDadosDocEnvio(Document docEnvio,
                                     Element elNota) {
        importNode(docEnvio, "*//Assinatura", elNota);
        importNode(docEnvio, "*//TipoRPS", elNota);
        importNode(docEnvio, "*//SituacaoRPS", elNota);
        importNode(docEnvio, "*//SerieRPSSubstituido", elNota);
        importNode(docEnvio, "*//NumeroRPSSubstituido", elNota);
        importNode(docEnvio, "*//DataEmissaoNFSeSubstituida", elNota);
        importNode(docEnvio, "*//SeriePrestacao", elNota);
        importNode(docEnvio, "*//InscricaoMunicipalTomador", elNota);
        importNode(docEnvio, "*//CPFCNPJTomador", elNota);
        importNode(docEnvio, "*//RazaoSocialTomador", elNota);
        importNode(docEnvio, "*//TipoLogradouroTomador", elNota);
        importNode(docEnvio, "*//LogradouroTomador", elNota);
        importNode(docEnvio, "*//NumeroEnderecoTomador", elNota);
        importNode(docEnvio, "*//ComplementoEnderecoTomador", elNota);
        importNode(docEnvio, "*//TipoBairroTomador", elNota);
        importNode(docEnvio, "*//BairroTomador", elNota);
        importNode(docEnvio, "*//CidadeTomador", elNota);
        importNode(docEnvio, "*//CidadeTomadorDescricao", elNota);
        importNode(docEnvio, "*//CEPTomador", elNota);

        importNode(docEnvio, "*//EmailTomador", elNota);
        importNode(docEnvio, "*//CodigoAtividade", elNota);
        importNode(docEnvio, "*//AliquotaAtividade", elNota);
        importNode(docEnvio, "*//TipoRecolhimento", elNota);
        importNode(docEnvio, "*//MunicipioPrestacao", elNota);
        importNode(docEnvio, "*//MunicipioPrestacaoDescricao", elNota);
        importNode(docEnvio, "*//Operacao", elNota);
        importNode(docEnvio, "*//Tributacao", elNota);

        importNode(docEnvio, "*//ValorPIS", elNota);
        importNode(docEnvio, "*//ValorCOFINS", elNota);
        importNode(docEnvio, "*//ValorINSS", elNota);
        importNode(docEnvio, "*//ValorIR", elNota);
        importNode(docEnvio, "*//ValorCSLL", elNota);
        importNode(docEnvio, "*//AliquotaPIS", elNota);
        importNode(docEnvio, "*//AliquotaCOFINS", elNota);
        importNode(docEnvio, "*//AliquotaINSS", elNota);
        importNode(docEnvio, "*//AliquotaIR", elNota);
        importNode(docEnvio, "*//AliquotaCSLL", elNota);
        importNode(docEnvio, "*//DescricaoRPS", elNota);
        importNode(docEnvio, "*//DDDPrestador", elNota);
        importNode(docEnvio, "*//TelefonePrestador", elNota);
        importNode(docEnvio, "*//DDDTomador", elNota);
        importNode(docEnvio, "*//TelefoneTomador", elNota);
        importNode(docEnvio, "*//MotCancelamento", elNota);
        importNode(docEnvio, "*//CPFCNPJIntermediario", elNota);
    }

    /**
     * Busca as subtags Deducao e Item no documento EnvioProtocolo.
     *
     * @param docEnvio
     * @param docRetorno
     * @param elNota
     * @param pai
     * @param filho
     */
    private void buscarSubItensDocEnvio(Document docEnvio, Document docRetorno, Element elNota, String pai, String filho) {
        Node noPai = xpathNode(docEnvio, String.format("*//%s", pai));
        if (noPai != null && noPai.hasChildNodes()) {
            // EX: tag Itens ou Deducoes
            Element elPai = docRetorno.createElement(pai);
            elNota.appendChild(elPai);
            // EX: tag Item ou Deducao
            NodeList filhos = noPai.getChildNodes();
            int qtdFilhos = filhos.getLength();
            for (int f = 0; f < qtdFilhos; f++) {
                Element elFilho = docRetorno.createElement(filho);
                elPai.appendChild(elFilho);
                Node noFilho = filhos.item(f);
                NodeList propriedades = noFilho.getChildNodes();
                // EX: tag Quantidade, ValorUnitario...
                int qtdPropriedades = propriedades.getLength();
                for (int p = 0; p < qtdPropriedades; p++) {
                    Node noPropriedade = propriedades.item(p);
                    if (noPropriedade != null && StringUtils.isNotBlank(noPropriedade.getTextContent())) {
                        Node newNode = docRetorno.createElement(noPropriedade.getLocalName());
                        newNode.setTextContent(noPropriedade.getTextContent());
                        elFilho.appendChild(newNode);
                    }
                }
            }
        }
    }

    /**
     * Padding is skipped when the property equals "true" in any letter case; unlike the legacy
     * check, this one does not trim it. Example: 7 becomes "0000000007"; 12345678901 stays as it
     * is because 10 - 10 leaves an empty prefix.
     */
    private String buscaNumeroRpsFormatado(long numeroDocumento, int codigoMunicipio) {
        String strNumeroRps = String.valueOf(numeroDocumento);
        String propriedade = ConfiguracoesFornecedorXSD
                .retornarPropriedadePorMunicipio(codigoMunicipio,
                        "DESABILITA_FORMATACAO_NUMERORPS");
        String retorno;
        if (((String) StringUtils.defaultIfBlank(propriedade, "")).equalsIgnoreCase(String.valueOf(Boolean.TRUE))) {
            retorno = strNumeroRps;
        } else {
            retorno = "0000000000".substring(0, 10 - (strNumeroRps.length() > 10 ? 10 : strNumeroRps.length()))
                    + strNumeroRps;
        }
        return retorno;
    }

    /**
     * Returns null both for no match and for a logged DOM or XPath error.
     */
    private Node xpathNode(Node raiz, String expressao) {
        Node node = null;
        try {
            node = XPathAPI.selectSingleNode(raiz, expressao);
        } catch (DOMException e) {
            LOGGER.error(e.getMessage(), e);
        } catch (TransformerException e) {
            LOGGER.error(e.getMessage(), e);
        }
        return node;
    }

    private NodeList xpathNodeList(Node raiz, String expressao) {
        NodeList nodelist = null;
        try {
            nodelist = XPathAPI.selectNodeList(raiz, expressao);
        } catch (DOMException e) {
            LOGGER.error(e.getMessage(), e);
        } catch (TransformerException e) {
            LOGGER.error(e.getMessage(), e);
        }
        return nodelist;
    }

    /**
     * Returns "" for no match, a null text or a blank text, so callers never receive null.
     */
    private String xpathValue(Node raiz, String expressao) {
        Node node = xpathNode(raiz, expressao);
        String retorno;
        if (node == null) {
            retorno = "";
        } else {
            retorno = (String) StringUtils.defaultIfBlank(node.getTextContent(), "");
        }
        return retorno;
    }

    /**
     * Trims first; null or blank input, or text such as "2.5", gives 0 and a debug log. Example: "
     * 3 " gives 3.
     */
    private int converteNumero(String numero) {
        int value = 0;
        try {
            value = Integer.parseInt(StringUtils.trimToEmpty(numero));
        } catch (NumberFormatException e) {
            LOGGER.debug(String.format("[%s] não é um numero válido.", numero));
        }
        return value;
    }

}
