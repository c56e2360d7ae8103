/*
 * Asks the municipal batch-query web service for the result of an RPS batch and turns the XML
 * reply into one result map per NFSe in the batch. The reply is parsed once and shared by every
 * document in the loop. For each document, the raw reply is first saved on the document and
 * persisted. If the reply carries message lists, the most relevant message is recorded as the
 * outcome. Otherwise the document's own CompNfse entry supplies a success outcome, and any NFSe it
 * replaced is marked as substituted.
 */
package com.evbenix.nfse.sigiss.webservices;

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
import com.evbenix.sped.monitor.fila.FilaScanner;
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

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Fills in the base task's result-building step, plus three XPath lookups into the CompNfse
 * structure of the municipal reply.
 */
public final class RetornoRpsTaskSigiss extends RetornoRPSTask {

    private static final Logger LOGGER = Logger.getLogger(RetornoRpsTaskSigiss.class);

    /**
     * Hands the environment type and scan flag to the base task unchanged.
     */
    public RetornoRpsTaskSigiss(Integer tipoAmbiente, boolean scan) {
        super(tipoAmbiente, scan);
    }

    /**
     * Returns one map per document, in the order of lote.retornarDocumentos(). The passed-in xml
     * is used only if no query service is produced or the query returns null.
     */
    @Override
    protected List<Map<String, Object>> obterRetornoDocumentos(Document xml,
            String moduleName, Lote<NFSe> lote) throws Exception {
        List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();
        Document doc = xml;

        Emitente emitente = lote.getEmitente();

        // The service name and the emitter in this map choose both the endpoint URL and the
        // web-service factory.
        Map<String, Object> contexto = new HashMap<String, Object>();
        contexto.put("serviceName", "consultaLote");
        contexto.put("emitente", emitente);

        String url = ServiceLocator.getInstance().getURL(contexto);
        WsConsultaLote wsConsultaLoteRPs = AbstractWsFactory.getFactory(contexto)
                .getWsConsultaLote(url, emitente);

        // With no web-service object, doc stays the xml received as argument.
        if (wsConsultaLoteRPs != null) {
            String consultaLote = wsConsultaLoteRPs.consultaLote(lote);
            // The prepended declaration gives the response a declaration when the service sends
            // none of its own; the text itself is parsed as characters.
            if (consultaLote != null
                    && !consultaLote.startsWith("<?xml version")) { //$NON-NLS-1$
                consultaLote = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" + consultaLote; //$NON-NLS-1$
            }

            LOGGER.info("Retorno da consulta dos documentos na prefeitura: "
                    + consultaLote);
            // Nao resolve entidades nem DTDs externos no XML recebido
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
            dbf.setXIncludeAware(false);
            dbf.setExpandEntityReferences(false);
            // A null reply keeps the previous document, so the loop below still has something to
            // read.
            doc = consultaLote == null ? doc : dbf.newDocumentBuilder()
                    .parse(new InputSource(new StringReader(consultaLote)));
        }

        List<NFSe> documentos = lote.retornarDocumentos();
        for (NFSe nfse : documentos) {

            Map<String, Object> dados = new HashMap<String, Object>();
            // The map is put in the result list before it is filled; the entries added later reach
            // the caller through the same reference.
            ret.add(dados);

            long numeroDocumento = nfse.getNumeroDocumento();
            DocumentoDAO<NFSe> documentoDao = AbstractDAOFactory.getFactory().getDocumentoDAO();
            // The whole reply is stored and persisted before any parsing of messages. getBytes
            // uses the platform default charset.
            nfse.setDadosRetorno(FilaScanner.extractDocument(doc).getBytes());
            documentoDao.update(nfse);

            // ##### Eventos
            List<Map<String, String>> historicos = new ArrayList<Map<String, String>>();
            Element evento = (Element) XPathAPI.selectSingleNode(doc,
                    "*//ListaMensagemRetorno"); //$NON-NLS-1$
            if (evento != null && evento.hasChildNodes()) {
                String codigo = getCodigoEvento(evento);
                String mensagem = getMensagemEvento(evento);

                Map<String, String> historico = new HashMap<String, String>();
                historico.put("cStat", codigo); //$NON-NLS-1$
                historico.put("motivo", mensagem); //$NON-NLS-1$
                historicos.add(historico);

                // Correção
                NodeList lista = evento.getElementsByTagName("Correcao");
                if (lista != null && lista.getLength() > 0) {
                    historico = new HashMap<String, String>();
                    historico.put("cStat", codigo); //$NON-NLS-1$
                    historico.put("motivo", lista.item(0).getTextContent()); //$NON-NLS-1$
                    historicos.add(historico);
                }
            }

            //
            // Retorno caso haja falhas no lote.
            //
            evento = (Element) XPathAPI.selectSingleNode(doc,
                    "*//ListaMensagemRetornoLote"); //$NON-NLS-1$
            if (evento != null && evento.hasChildNodes()) {
                String codigo = getCodigoEvento(evento);
                String mensagem = getMensagemEvento(evento);

                Map<String, String> historico = new HashMap<String, String>();
                historico.put("cStat", codigo); //$NON-NLS-1$
                historico.put("motivo", mensagem); //$NON-NLS-1$
                historicos.add(historico);

                // Correção
                NodeList lista = evento.getElementsByTagName("Correcao");
                if (lista != null && lista.getLength() > 0) {
                    historico = new HashMap<String, String>();
                    historico.put("cStat", codigo); //$NON-NLS-1$
                    historico.put("motivo", lista.item(0).getTextContent()); //$NON-NLS-1$
                    historicos.add(historico);
                }
            }

            // Se houver mensagens de retorno, escolhe a mais relevante.
            if (!historicos.isEmpty()) {
                String cStat = null;
                String motivo = null;

                // Primeiro busca uma mensagem de erro que indique problema de
                // duplicidade
                for (Map<String, String> primeiraMensagem : historicos) {
                    // A null or empty cStat becomes "" and fails cStatOk, so substring(0, 1) below
                    // only runs on a non-empty code.
                    String cstat = primeiraMensagem.get("cStat") != null && primeiraMensagem.get("cStat").length() > 0 ? primeiraMensagem.get("cStat").trim() : ""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    List<String> codigosDup = Arrays.asList(getCodigosDuplicidade());
                    Boolean cStatOk = cstat != null && !cstat.trim().isEmpty();
                    if (cStatOk && (codigosDup.contains(cstat) || codigosDup.contains(cstat.substring(0, 1)))) {
                        cStat = primeiraMensagem.get("cStat");
                        motivo = primeiraMensagem.get("motivo");
                        break;
                    }
                }

                // Em seguida busca uma mensagem de erro que realmente indique um erro
                if (cStat == null) {
                    for (Map<String, String> primeiraMensagem : historicos) {
                        String cstat = primeiraMensagem.get("cStat") != null && primeiraMensagem.get("cStat").length() > 0 ? primeiraMensagem.get("cStat").trim() : ""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                        Boolean cStatOk = cstat != null && !cstat.trim().isEmpty();
                        if (cStatOk && (isCodigoErro(cstat) || isCodigoErro(cstat.substring(0, 1)))) {
                            cStat = primeiraMensagem.get("cStat");
                            motivo = primeiraMensagem.get("motivo");
                            break;
                        }
                    }
                }

                // The fallback takes the first entry even if its cStat is null.
                if (cStat == null) {
                    cStat = historicos.get(0).get("cStat"); //$NON-NLS-1$
                    motivo = historicos.get(0).get("motivo"); //$NON-NLS-1$
                }

                dados.put("cStat", cStat); //$NON-NLS-1$
                // codigoMensagem carries the same value as cStat.
                dados.put("codigoMensagem", cStat); //$NON-NLS-1$
                dados.put("motivo", motivo); //$NON-NLS-1$

                // DATA EMISSÃO
                String dataEmissaoTxt = getDataRecebimento(doc.getDocumentElement());

                Date dataEmissao = dataEmissaoTxt != null
                        && !dataEmissaoTxt.isEmpty() ? DATE_FORMAT.parse(dataEmissaoTxt)
                                : null;

                if (dataEmissao != null) {
                    dados.put("dtRetorno", dataEmissao); //$NON-NLS-1$
                }
            } else {
                // Procura a resposta do documento específico
                Element nfseElement = this.getNFSeElement(doc, String.valueOf(numeroDocumento));
                // Se não encontrar o elemento de retorno da prefeitura, gera um erro de formatação.
                if (nfseElement == null) {
                    // The exception text holds the whole reply, so the failing XML can be read
                    // from the message.
                    throw new Exception(
                            "XML retornado pela prefeitura fora do padrao: "
                                    + FilaScanner.extractDocument(doc));
                }

                // DATA EMISSÃO
                String dataEmissaoTxt = getDataEmissaoNFSe(nfseElement);

                // There is no null or empty check here, unlike the message branch: an unparseable
                // date throws and ends the whole batch.
                Date dataEmissao = DATE_FORMAT.parse(dataEmissaoTxt);

                String codigoVerificacao = getCodigoVerificacaoNFSe(nfseElement);

                String dadosExtendidos = FilaScanner.extractElement(nfseElement, Charset.defaultCharset().name());
                // Every case-insensitive "utf-8" in the text becomes "ISO-8859-1", including any
                // in element content. For example, encoding="UTF-8" becomes encoding="ISO-8859-1",
                // which matches the byte encoding used when the map is filled below.
                dadosExtendidos = dadosExtendidos.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");

                // Atualizar os dados da NFSe que foi substituida
                Node elNroNFSeSubs = XPathAPI.selectSingleNode(nfseElement, "*//NfseSubstituida"); //$NON-NLS-1$
                if (elNroNFSeSubs != null && elNroNFSeSubs.getTextContent() != null
                        && !elNroNFSeSubs.getTextContent().equals("")) {
                    // Any non-numeric text, including surrounding whitespace, makes parseLong
                    // throw NumberFormatException.
                    long nroNFSeSubs = Long.parseLong(elNroNFSeSubs.getTextContent());
                    DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
                    // Only an AUTORIZADA NFSe of the same emitter is looked up. If none is found,
                    // nothing is changed or logged.
                    NFSe nfseSubs = ((NFSeDAO) factory.getDocumentoDAO()).getDocumento(nroNFSeSubs, nfse.getEmitente(),
                            new DocumentoStatus[] { DocumentoStatus.AUTORIZADA });
                    if (nfseSubs != null) {
                        nfseSubs.setStatus(DocumentoStatus.SUBSTITUIDA);
                        // The history entry is written before the status update is persisted.
                        factory.getHistoricoDAO().log(
                                nfseSubs.getChave(),
                                nfseSubs.getEmitente(),
                                "NFSe foi substituida pelo documento "
                                        + nfse.getChave(),
                                HistoricoStatus.SUCESSO);
                        factory.getDocumentoDAO().update(nfseSubs);
                    }
                }

                dados.put("dtRetorno", dataEmissao); //$NON-NLS-1$
                dados.put("numeroProtocolo", codigoVerificacao); //$NON-NLS-1$
                // Code "100" with a fixed motive marks success, independent of anything in the
                // reply.
                dados.put("cStat", "100"); //$NON-NLS-1$ //$NON-NLS-2$
                dados.put("codigoMensagem", "100"); //$NON-NLS-1$ //$NON-NLS-2$
                dados.put("motivo", "NFSe emitida pela Prefeitura"); //$NON-NLS-1$ //$NON-NLS-2$
                dados.put("dadosExtendidos", dadosExtendidos.getBytes("ISO-8859-1")); //$NON-NLS-1$ //$NON-NLS-2$
                dados.put("codigoMensagem", "100"); //$NON-NLS-1$ //$NON-NLS-2$
            }

            // These keys are set in both branches. dadosRetorno is the same full reply for every
            // document of the batch.
            dados.put("chave", nfse.getChave()); //$NON-NLS-1$
            dados.put("historicos", historicos); //$NON-NLS-1$
            dados.put("dadosRetorno",
                    FilaScanner.extractDocument(doc).getBytes());
        }

        return ret;
    }

    /**
     * Uses XPath 1.0 string comparison with the node text, so an RPS number written as "015" or
     * with spaces does not match document number 15. The number comes from a long, so the quoted
     * literal holds only digits and possibly a minus sign.
     */
    protected Element getNFSeElement(Document doc, String numeroDocumento)
            throws TransformerException {
        return (Element) XPathAPI.selectSingleNode(doc,
                // TODO verificar a pesquisa nessa tag CompNfse[...]
                "*//CompNfse[Nfse/InfNfse/DeclaracaoPrestacaoServico/Rps/IdentificacaoRps/Numero='" //$NON-NLS-1$
                        + numeroDocumento + "']"); //$NON-NLS-1$
    }

    /**
     * The path is absolute, so it matches only when the root element itself is CompNfse, not when
     * CompNfse is nested inside a larger reply.
     */
    protected Node getNumeroNFSeNode(Document dadosExtendidos)
            throws TransformerException {
        return XPathAPI.selectSingleNode(dadosExtendidos, // TODO Verificar esta tag
                "/CompNfse/Nfse/InfNfse/Numero"); //$NON-NLS-1$
    }

    /**
     * Returns the InfNfse element node itself rather than a text value, under the same
     * root-must-be-CompNfse condition.
     */
    protected Node getChaveNFSeNode(Document dadosExtendidos)
            throws TransformerException {
        return XPathAPI.selectSingleNode(dadosExtendidos, // TODO Verificar esta tag
                "/CompNfse/Nfse/InfNfse"); //$NON-NLS-1$
    }

}
