/*
 * Handles the reply to a lote query and turns it into one result map per NFSe of the lote.
 * obterRetornoDocumentos repeats the query while the service answers with error 1060, and throws
 * LoteNaoProcessadoException when isLoteProcessado rejects the final reply. It stores the raw
 * reply on every NFSe, then either reports the nfderro entries as history with one chosen code, or
 * reads the NOTA_FISCAL element as an issued note and marks any replaced note as substituted. The
 * other overrides supply the XPath lookups and element readers that the inherited RetornoRPSTask
 * applies to this reply layout.
 */
package com.evbenix.nfse.siltecnologia.webservices;

import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.LoteNaoProcessadoException;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.io.StringReader;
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

public class RetornoRPSTaskSilTecnologia extends RetornoRPSTask {

    private static final Logger LOGGER = Logger.getLogger(RetornoRPSTaskSilTecnologia.class);

    public RetornoRPSTaskSilTecnologia(final Integer tipoAmbiente, final boolean scan) {
        super(tipoAmbiente, scan);
    }

    @Override
    protected String getCodigoStatus(final Document doc) {
        try {
            Node node = XPathAPI.selectSingleNode(doc, "*//NOTA_FISCAL");
            if (node != null) {
                return "4";
            } else {
                node = XPathAPI.selectSingleNode(doc, "nfd");
                if (node != null) {
                    return "3";
                }
            }

        } catch (final TransformerException e) {
            LOGGER.error(e, e.getCause());
        }
        return super.getCodigoStatus(doc);
    }

    @Override
    protected List<Map<String, Object>> obterRetornoDocumentos(final Document xml, final String moduleName, final Lote<NFSe> lote) throws Exception {
        final List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();
        // Starts as the passed reply; when no query client is found it stays that way, and both
        // the query loop and the processed check are skipped.
        Document doc = xml;

        final Emitente emitente = lote.getEmitente();

        final Map<String, Object> contexto = new HashMap<String, Object>();
        contexto.put("serviceName", "consultaLote");
        contexto.put("emitente", emitente);

        // The context names the consultaLote service and the emitente; ServiceLocator picks the
        // URL from it, and the factory builds the client from it.
        final String url = ServiceLocator.getInstance().getURL(contexto);
        final WsConsultaLote wsConsultaLoteRPs = AbstractWsFactory.getFactory(contexto).getWsConsultaLote(url, emitente);

        if (wsConsultaLoteRPs != null) {

            String consultaLote = "";
            boolean controle;
            // repete a consulta enquanto a prefeitura responder com o erro 1060
            do {
                controle = false;
                consultaLote = wsConsultaLoteRPs.consultaLote(lote);

                // Replies may come without an XML declaration. One declaring ISO-8859-1 is
                // prepended to the reply text.
                if (consultaLote != null && !consultaLote.startsWith("<?xml version")) {
                    consultaLote = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" + consultaLote;
                }

                LOGGER.info("Retorno da consulta dos documentos na prefeitura: " + consultaLote);

                // A new parser is built on each pass, with external general and parameter entities
                // turned off so that the reply's external entities are not included.
                final DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                doc = dbf.newDocumentBuilder().parse(new InputSource(new StringReader(consultaLote)));

                // Only the first erro element in the reply is checked; a codigo attribute equal to
                // 1060 repeats the query, and the loop has no count limit.
                final Node nodeErro = XPathAPI.selectSingleNode(doc, "//erro");
                if (null != nodeErro
                        && ((Element) nodeErro).hasAttributes()
                        && "1060".equals(((Element) nodeErro).getAttribute("codigo")))
                {
                    controle = true;
                }

            } while (controle);

            // Only the last parsed reply is checked, and a rejection ends the whole method before
            // any NFSe is handled.
            if (!isLoteProcessado(doc, lote)) {
                throw new LoteNaoProcessadoException();
            }
        }

        final List<NFSe> documentos = lote.retornarDocumentos();

        Map<String, Object> dados;
        for (final NFSe nfse : documentos) {
            dados = new HashMap<String, Object>();
            // The map is added before it is filled, so the result list keeps one map per NFSe, in
            // the lote's order.
            ret.add(dados);

            final long numeroDocumento = nfse.getNumeroDocumento();
            LOGGER.debug("Numero do Rps: " + nfse.getNumeroDocumento());

            final DocumentoDAO<IDocumento> documentoDao = AbstractDAOFactory.getFactory().getDocumentoDAO();

            // Every NFSe of the lote receives the whole reply, encoded with the platform default
            // charset, and is saved before its result is worked out.
            nfse.setDadosRetorno(FilaScanner.extractDocument(doc).getBytes());

            LOGGER.debug("Atualizados os dados de retorno da nfse para: \r\n" + FilaScanner.extractDocument(doc));

            documentoDao.update(nfse);

            final String strNumeroRps = String.valueOf(numeroDocumento);
            // The lookup runs on the whole reply, not per RPS, so each NFSe in the lote gets the
            // same history list; each entry takes the codigoerro attribute as cStat and the
            // element text as motivo.
            final NodeList eventosNFSe = XPathAPI.selectNodeList(doc, "*//nfderro");
            LOGGER.debug("Tamanho da lista de enventos: " + eventosNFSe.getLength());

            final List<Map<String, String>> historicos = new ArrayList<Map<String, String>>();

            for (int i = 0; i < eventosNFSe.getLength(); i++) {
                final Element evento = (Element) eventosNFSe.item(i);
                final String codigo = evento.getAttribute("codigoerro");
                final String mensagem = evento.getTextContent();

                final Map<String, String> historico = new HashMap<String, String>();
                historico.put("cStat", codigo);
                historico.put("motivo", mensagem);
                historicos.add(historico);
            }

            if (!historicos.isEmpty()) {

                String cStat = null;
                String motivo = null;

                // First pass: the first entry whose trimmed code, or that code's first character,
                // is in getCodigosDuplicidade() wins; for example, if that list held E, the code
                // E160 would match through its first character. The untrimmed original code is
                // stored.
                for (final Map<String, String> primeiraMensagem : historicos) {

                    final String cstat = (primeiraMensagem.get("cStat") != null && primeiraMensagem.get("cStat").length() > 0) ? primeiraMensagem.get("cStat").trim()
                            : "";

                    final List<String> codigosDup = Arrays.asList(getCodigosDuplicidade());
                    final Boolean cStatOk = cstat != null && !cstat.trim().isEmpty();

                    if (cStatOk && (codigosDup.contains(cstat) || codigosDup.contains(cstat.substring(0, 1)))) {
                        cStat = primeiraMensagem.get("cStat");
                        motivo = primeiraMensagem.get("motivo");
                        break;
                    }
                }

                // Second pass, run only when no duplicity code matched: the first entry that
                // isCodigoErro accepts, by its full code or its first character.
                if (cStat == null)
                {
                    for (final Map<String, String> primeiraMensagem : historicos) {

                        final String cstat = (primeiraMensagem.get("cStat") != null && primeiraMensagem.get("cStat").length() > 0) ? primeiraMensagem.get("cStat").trim()
                                : "";

                        final Boolean cStatOk = cstat != null && !cstat.trim().isEmpty();

                        if (cStatOk && (isCodigoErro(cstat) || isCodigoErro(cstat.substring(0, 1)))) {
                            cStat = primeiraMensagem.get("cStat");
                            motivo = primeiraMensagem.get("motivo");
                            break;
                        }
                    }
                }

                // When neither pass matches, the first history entry supplies both the code and
                // the message.
                if (cStat == null) {
                    cStat = historicos.get(0).get("cStat");
                    motivo = historicos.get(0).get("motivo");
                }

                dados.put("cStat", cStat);
                dados.put("codigoMensagem", cStat);
                dados.put("motivo", motivo);
                // An empty string from getDataRecebimento means no receipt date was found, and
                // then no dtRetorno entry is put.
                final String dataEmissaoTxt = getDataRecebimento(doc.getDocumentElement());
                final Date dataEmissao = (dataEmissaoTxt != null && !dataEmissaoTxt.isEmpty()) ? getDateFormat().parse(dataEmissaoTxt) : null;

                if (dataEmissao != null) {
                    dados.put("dtRetorno", dataEmissao);
                }
            } else {

                LOGGER.debug("Irá busca o elemento da nfse no xml através do número do Rps: " + strNumeroRps + " no documento: \r\n" + FilaScanner.extractDocument(doc));

                // getNFSeElement ignores the RPS number and returns the first NOTA_FISCAL, so
                // every NFSe of a lote reads the same element; when there is none, the method
                // throws with the reply text.
                final Element nfseElement = getNFSeElement(doc, strNumeroRps);

                if (nfseElement == null) {
                    throw new Exception("XML retornado pela prefeitura fora do padrao: " + FilaScanner.extractDocument(doc));
                }

                final String dataEmissaoTxt = getDataEmissaoNFSe(nfseElement);
                final Date dataEmissao = getDateFormat().parse(dataEmissaoTxt);
                final String codigoVerificacao = getCodigoVerificacaoNFSe(nfseElement);

                // Serialized as ISO-8859-1, so the declaration already names that encoding.
                String dadosExtendidos = FilaScanner.extractElement(nfseElement, "ISO-8859-1");

                // A non-empty NfseSubstituida inside the note names a replaced note by its number;
                // the text must parse as a long, or the method throws.
                final Node elNroNFSeSubs = XPathAPI.selectSingleNode(nfseElement, "*//NfseSubstituida");

                if (elNroNFSeSubs != null && elNroNFSeSubs.getTextContent() != null && !elNroNFSeSubs.getTextContent().equals("")) {

                    final long nroNFSeSubs = Long.parseLong(elNroNFSeSubs.getTextContent());
                    final DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
                    final NFSeDAO nfseDAO = (NFSeDAO) factory.getDocumentoDAO();
                    // Only an AUTORIZADA note with that number from the same emitente is looked
                    // up; when found, it becomes SUBSTITUIDA, gets a history entry naming the new
                    // chave, and is saved.
                    final NFSe nfseSubs = nfseDAO.getDocumento(Long.valueOf(nroNFSeSubs), nfse.getEmitente(),
                            new DocumentoStatus[] { DocumentoStatus.AUTORIZADA });

                    if (nfseSubs != null) {
                        nfseSubs.setStatus(DocumentoStatus.SUBSTITUIDA);
                        factory.getHistoricoDAO().log(nfseSubs.getChave(), nfseSubs.getEmitente(), "NFSe foi substituida pelo documento " + nfse.getChave(),
                                HistoricoStatus.SUCESSO);
                        factory.getDocumentoDAO().update(nfseSubs);
                    }
                }

                // A note found without errors is reported as code 100, with the ChaveValidacao
                // value as the protocol and the note element, encoded as ISO-8859-1, as the
                // extended data.
                dados.put("dtRetorno", dataEmissao);
                dados.put("numeroProtocolo", codigoVerificacao);
                dados.put("cStat", "100");
                dados.put("codigoMensagem", "100");
                dados.put("motivo", "NFSe emitida pela Prefeitura");
                dados.put("dadosExtendidos", dadosExtendidos.getBytes("ISO-8859-1"));
                dados.put("codigoMensagem", "100");
            }

            // These three entries are set for both outcomes; dadosRetorno again holds the whole
            // reply in the default charset.
            dados.put("chave", nfse.getChave());
            dados.put("historicos", historicos);
            dados.put("dadosRetorno", FilaScanner.extractDocument(doc).getBytes());
        }

        return ret;
    }

    @Override
    protected Node getNumeroNFSeNode(Document dadosExtendidos) throws TransformerException {
        // The path is absolute, so the extended data document must have NOTA_FISCAL as its root
        // element.
        return XPathAPI.selectSingleNode(dadosExtendidos, "/NOTA_FISCAL/NumeroNota");
    }

    @Override
    protected Node getChaveNFSeNode(Document dadosExtendidos) throws TransformerException {
        // Returns the same NumeroNota node as the number lookup, so the note number also serves as
        // the chave.
        return XPathAPI.selectSingleNode(dadosExtendidos, "/NOTA_FISCAL/NumeroNota");
    }

    @Override
    protected Element getNFSeElement(Document doc, String strNumeroRps) throws TransformerException {
        return (Element) XPathAPI.selectSingleNode(doc, "*//NOTA_FISCAL");
    }

    @Override
    protected String getCodigoVerificacaoNFSe(Element nfseElement) {
        return nfseElement.getElementsByTagName("ChaveValidacao").getLength() > 0 ? nfseElement.getElementsByTagName("ChaveValidacao").item(0).getTextContent() : "";
    }

    @Override
    protected String getDataEmissaoNFSe(Element nfseElement) {
        // Requires a DataEmissao descendant, because item(0) is null without one; every space in
        // its text becomes T, so a date and a time separated by a space become date T time.
        return nfseElement.getElementsByTagName("DataEmissao").item(0).getTextContent().replace(" ", "T");
    }

    @Override
    protected String getDataRecebimento(Element nfseElement) {
        // Called with the document element, so the first DataRecebimento anywhere in the reply is
        // used, and an empty string is returned when there is none.
        return nfseElement.getElementsByTagName("DataRecebimento").item(0) != null ? nfseElement.getElementsByTagName("DataRecebimento").item(0).getTextContent() : "";
    }
}
