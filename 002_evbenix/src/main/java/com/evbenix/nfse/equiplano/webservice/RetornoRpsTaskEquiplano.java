/*
 * Polls the result of an RPS batch under the Equiplano standard. It reads the batch status from
 * the stLote element and queries the city hall again through the consultaLote web service. The
 * reply becomes one result map per NFSe in the batch, and any alerta or erro entries in it become
 * history records. A reply with no such entries counts as success, with code 100 and the NFSe
 * number. For an authorized document that has no key yet, updateDocument builds a zero-padded key
 * from several fields and then creates the print URL from the city hall's template.
 */
package com.evbenix.nfse.equiplano.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Prefeitura;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.io.StringReader;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Task de Retorno do RPS padrão Equiplano.
 *
 */
public final class RetornoRpsTaskEquiplano extends RetornoRPSTask {

    /**
     * Logger
     */
    private static final Logger LOGGER = Logger.getLogger(RetornoRpsTaskEquiplano.class);

    /**
     * Construtor padrão.
     */
    public RetornoRpsTaskEquiplano(final Integer tipoAmbiente, final boolean scan) {
        super(tipoAmbiente, scan);
    }

    /**
     * {@inheritDoc}
     */
    protected String getCodigoStatus(final Document doc) {
        try {
            // The double-slash path finds stLote at any depth. Both a missing tag and an XPath
            // failure return the text "erro".
            final Node node = XPathAPI.selectSingleNode(doc, "//stLote");
            if (node == null) {
                return "erro";
            }
            return node.getTextContent();
        } catch (final TransformerException e) {
            LOGGER.error("Erro ao ler tag stLote padrão Equiplano" + e);
            return "erro";
        }
    }

    /**
     * Every NFSe in the batch is read against the same reply document, so each map in the returned
     * list holds the same XML data. Only the chave value differs from one map to the next.
     */
    protected List<Map<String, Object>> obterRetornoDocumentos(final Document xml, final String moduleName,
            final Lote<NFSe> lote) throws Exception {
        final List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();
        Document doc = xml;
        final Emitente emitente = lote.getEmitente();

        final Map<String, Object> contexto = new HashMap<String, Object>();

        contexto.put("serviceName", "consultaLote");
        contexto.put("emitente", emitente);

        // The context keys choose both the endpoint URL and the web-service factory for this
        // emitter.
        final String url = ServiceLocator.getInstance().getURL(contexto);

        final WsConsultaLote wsConsultaLoteRPs = AbstractWsFactory.getFactory(contexto).getWsConsultaLote(url,
                emitente);

        // When no web service is returned, the XML passed in is used as is.
        if (wsConsultaLoteRPs != null) {
            String consultaLote = wsConsultaLoteRPs.consultaLote(lote);
            // Adds an XML declaration only when the reply does not already start with one.
            if (consultaLote != null && !consultaLote.startsWith("<?xml version")) {
                consultaLote = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" + consultaLote;
            }
            LOGGER.info("Retorno da consulta dos documentos na prefeitura: " + consultaLote);

            final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // entidades externas desabilitadas no retorno da prefeitura
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // A null reply keeps the earlier document instead of parsing.
            doc = consultaLote == null ? doc : factory.newDocumentBuilder()
                    .parse(new InputSource(new StringReader(consultaLote)));
        }
        final List<NFSe> documentos = lote.retornarDocumentos();

        for (final NFSe nfse : documentos) {
            final Map<String, Object> dados = new HashMap<String, Object>();
            ret.add(dados);

            // The raw reply is saved on the NFSe and written to the database before it is
            // interpreted. It is therefore kept even if a later step throws.
            nfse.setDadosRetorno(FilaScanner.extractDocument(doc).getBytes());
            AbstractDAOFactory.getFactory().getDocumentoDAO().update(nfse);

            final List<Map<String, String>> historicos = new ArrayList<Map<String, String>>();
            // The path starts at the root element's children, so it matches alerta elements
            // anywhere below the root. Alerts are gathered before errors, so when both exist, an
            // alert supplies the first history entry.
            NodeList listaErrosAlertas = XPathAPI.selectNodeList(doc, "*//alerta");

            if (listaErrosAlertas != null && listaErrosAlertas.getLength() > 0) {
                for (int i = 0; i < listaErrosAlertas.getLength(); i++) {
                    final Node node = listaErrosAlertas.item(i);
                    final String codigo = textoFilho(node, "cdMensagem");
                    String mensagem = textoFilho(node, "dsMensagem");
                    final String correcao = textoFilho(node, "dsCorrecao");

                    // A correction is added to the message; for example, "X" with correction "Y"
                    // becomes "X - Y".
                    if (correcao != null && !correcao.isEmpty()) {
                        mensagem += " - " + correcao;
                    }
                    final Map<String, String> historico = new HashMap<String, String>();
                    historico.put("cStat", codigo);
                    historico.put("motivo", mensagem);

                    historicos.add(historico);
                }
            }
            // Error elements are read the same way as alerts and added after them.
            listaErrosAlertas = XPathAPI.selectNodeList(doc, "*//erro");

            if (listaErrosAlertas != null && listaErrosAlertas.getLength() > 0) {
                for (int i = 0; i < listaErrosAlertas.getLength(); i++) {
                    final Node node = listaErrosAlertas.item(i);
                    final String codigo = textoFilho(node, "cdMensagem");
                    String mensagem = textoFilho(node, "dsMensagem");
                    final String correcao = textoFilho(node, "dsCorrecao");

                    if (correcao != null && !correcao.isEmpty()) {
                        mensagem += " - " + correcao;
                    }
                    final Map<String, String> historico = new HashMap<String, String>();
                    historico.put("cStat", codigo);
                    historico.put("motivo", mensagem);

                    historicos.add(historico);
                }
            }
            // Success is assumed only when there are no alerts or errors. Even then the reply must
            // contain nrNfse, or the method throws with the whole reply text.
            if (historicos.isEmpty()) {
                final Node nfseElement = XPathAPI.selectSingleNode(doc, "*//nrNfse");

                if (nfseElement == null) {
                    throw new Exception("XML retornado pela prefeitura fora do padrao: "
                            + FilaScanner.extractDocument(doc));
                }
                final String dataEmissaoTxt = XPathAPI.selectSingleNode(doc, "*//dtEmissaoNfs") != null
                        ? XPathAPI.selectSingleNode(doc, "*//dtEmissaoNfs").getTextContent() : null;
                // DATE_FORMAT is inherited. When the emission-date tag is absent, dtRetorno is set
                // to null rather than raising an error.
                final Date dataEmissao = (dataEmissaoTxt != null) ? DATE_FORMAT.parse(dataEmissaoTxt) : null;
                final String codigoVerificacao = XPathAPI.selectSingleNode(doc, "*//cdAutenticacao") != null
                        ? XPathAPI.selectSingleNode(doc, "*//cdAutenticacao").getTextContent() : null;

                dados.put("dtRetorno", dataEmissao);
                dados.put("numeroProtocolo", codigoVerificacao);
                dados.put("cStat", "100");
                dados.put("codigoMensagem", "100");
                dados.put("motivo", "NFSe emitida pela Prefeitura");
                dados.put("dadosExtendidos", FilaScanner.extractDocument(doc).getBytes());
                dados.put("codigoMensagem", "100");
                dados.put("numeroNFSe", nfseElement.getTextContent());
            } else {
                // On rejection the first history entry, an alert if any exist, gives both the
                // status code and the reason.
                final String cStat = historicos.get(0).get("cStat");
                final String motivo = historicos.get(0).get("motivo");

                dados.put("cStat", cStat);
                dados.put("codigoMensagem", cStat);
                dados.put("motivo", motivo);
            }
            // These keys are set on both the success path and the rejection path.
            dados.put("chave", nfse.getChave());
            dados.put("historicos", historicos);
            dados.put("dadosRetorno", FilaScanner.extractDocument(doc).getBytes());
        }
        return ret;
    }

    /**
     * Looks up a child by name relative to the given node and returns its text, or null when the
     * child is absent.
     */
    private static String textoFilho(final Node node, final String nome) throws TransformerException {
        final Node filho = XPathAPI.selectSingleNode(node, nome);
        return filho != null ? filho.getTextContent() : null;
    }

    /**
     * Maps stLote to a batch status: 1 gives RECEBIDO_COM_SUCESSO, 2 gives RECEBIDO_COM_ERRO, and
     * 3 or 4 give PROCESSADO_COM_SUCESSO. Any other number returns null. A missing tag or an XPath
     * failure gives PROCESSADO_COM_ERRO.
     */
    protected LoteStatus retornarStatusLote(final Document doc) {
        String aux = null;
        try {
            final Node node = XPathAPI.selectSingleNode(doc, "//stLote");
            if (node != null) {
                aux = node.getTextContent();
            }
        } catch (final TransformerException e) {
            LOGGER.error("Erro ao encontrar a tag 'stLote' padrão Equiplano. ");
            e.printStackTrace();
        }
        if (aux == null) {
            return LoteStatus.PROCESSADO_COM_ERRO;
        }
        // Text that is not a number makes Integer.valueOf throw a NumberFormatException, which
        // leaves this method.
        final int situacao = Integer.valueOf(aux);
        LoteStatus status = null;

        switch (situacao) {
            case 1:
                status = LoteStatus.RECEBIDO_COM_SUCESSO;
                break;
            case 2:
                status = LoteStatus.RECEBIDO_COM_ERRO;
                break;
            case 3:
            case 4:
                status = LoteStatus.PROCESSADO_COM_SUCESSO;
                break;
            default:
                break;
        }
        return status;
    }

    @Override
    protected void updateDocument(final DocumentoDAO<NFSe> documentoDAO, final NFSe documento) throws SQLException {
        // Only authorized documents are touched here.
        if (documento != null && documento.getStatus() == DocumentoStatus.AUTORIZADA) {
            try {
                final Document dadosNFSe = getDocumentoNFSe(documento);

                // The key is built only once, while the stored key is null or empty and the NFSe
                // data can be loaded.
                if (dadosNFSe != null && (documento.getChaveNFSe() == null || documento.getChaveNFSe().isEmpty())) {
                    final Prefeitura prefeitura = AbstractDAOFactory.getFactory().getPrefeituraDAO()
                            .retornaPrefeituraByCodigoIBGE(documento.getEmitente().getCodigoMunicipio());
                    final String urlTemplate = prefeitura.getUrlTemplate();

                    final Emitente emitente = documento.getEmitente();
                    String uf = Byte.toString(emitente.getUf());
                    // Each part is left-padded with zeros to a fixed width; for example, UF 5
                    // becomes "05". A value longer than its width makes substring throw, and the
                    // catch below logs it.
                    uf = "00".substring(0, 2 - uf.length()) + uf;
                    String cnpj = Long.toString(emitente.getCnpj());
                    // The CNPJ is padded to 14 digits, so 123 becomes eleven zeros followed by
                    // 123.
                    cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
                    // Takes the five characters at positions 2 to 6 of the issue date's string
                    // form.
                    final String dataEmissao = String.valueOf(documento.getDataEmissao()).substring(2, 7);
                    String serie = documento.getSerie();
                    // A null series becomes "00000"; any other series is padded to five
                    // characters.
                    serie = serie != null ? "00000".substring(0, 5 - serie.length()) + serie : "00000";
                    // If nrNfse is absent, selectSingleNode returns null and the call fails; the
                    // catch below logs that failure.
                    String numeroNFSe = XPathAPI.selectSingleNode(dadosNFSe, "*//nrNfse").getTextContent();
                    numeroNFSe = "000000000000000".substring(0, 15 - numeroNFSe.length()) + numeroNFSe;

                    // The parts add up to 2 + 5 + 14 + 5 + 15 = 41 characters.
                    final String chave = uf + dataEmissao + cnpj + serie + numeroNFSe;
                    documento.setChaveNFSe(chave);
                    // Parsing the padded number back to a Long drops its leading zeros, so
                    // "000000000000042" is stored as 42.
                    documento.setNumeroNFSe(Long.valueOf(numeroNFSe));
                    // This runs after the key and number are set, so the print URL is created with
                    // those values in place.
                    createUrlImpressao(documento, urlTemplate);
                }
            } catch (final Exception e) {
                // Failures are logged and not rethrown. The document keeps whatever values were
                // set before the failure.
                LOGGER.error(e.getMessage(), e);
            }
        }
    }
}
