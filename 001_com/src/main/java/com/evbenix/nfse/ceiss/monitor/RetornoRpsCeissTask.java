/*
 * Reads a municipal RPS response and turns it into lote status, messages, print URL and key data
 * for the RetornoRPSTask flow. The status code is the first "codigo" element: "1" means success
 * and anything else, including a missing code, means error. obterRetornoDocumentos builds one
 * result map for the lote's first document and stores the raw response on it as ISO-8859-1 bytes.
 * For an authorized document, updateDocument parses those stored bytes back, builds a key from UF,
 * emission date, CNPJ, series and number, and sets the key, the number and the print URL.
 */
package com.evbenix.nfse.ceiss.monitor;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Prefeitura;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class RetornoRpsCeissTask extends RetornoRPSTask {

    private static final Logger LOGGER = Logger
            .getLogger(RetornoRpsCeissTask.class);
    /**
     * Characters outside this charset become '?' when the response string is turned into bytes.
     */
    private static final String ENCODE = "ISO-8859-1";

    public RetornoRpsCeissTask(Integer tipoAmbiente, boolean scan) {
        super(tipoAmbiente, scan);
    }

    public boolean refazConsultaDocumento(Document doc) {
        return false;
    }

    public String[] getCodigosErro() {
        return new String[]{"-1"};
    }

    protected String getMensagemRetornoXPath(final String numeroDocumento) {
        // Selects mensagem elements under any child of the context node; this method and the lote
        // variant ignore the document number and return the same path.
        return "*//mensagem";
    }

    protected String getMensagemRetornoLoteXPath(final String numeroDocumento) {
        return "*//mensagem";
    }

    @Override
    protected String getMensagemEvento(Element evento) {
        // Takes the first mensagem inside the event; with none, item(0) is null and this throws
        // NullPointerException.
        return evento.getElementsByTagName("mensagem").item(0).getTextContent();
    }

    protected String getCodigoStatus(Document doc) {
        String codigo = "";
        // First codigo element in document order, wherever it is nested; if it is absent, the
        // result stays "".
        Node node = doc.getElementsByTagName("codigo").item(0);

        if (node != null) {
            codigo = node.getTextContent();
        }

        return codigo;
    }

    @Override
    protected String getMotivo(Document retDocument) {
        String retorno = "";
        Node node = retDocument.getElementsByTagName("mensagem").item(0);
        if (node != null) {
            retorno = node.getTextContent();
        }
        return retorno;
    }

    @Override
    protected String getUrlImpressao(Document document, Integer ambiente, Emitente emitente) {
        // The DOM has already decoded one level of entities, so this turns a doubly escaped
        // "&amp;amp;" in the XML into "&". A missing url element throws NullPointerException.
        String urlImp = document.getElementsByTagName("url").item(0).getTextContent();
        urlImp = urlImp.replaceAll("&amp;", "&");
        return urlImp;
    }

    @Override
    protected LoteStatus retornarStatusLote(Document doc) {
        String statusLote = getCodigoStatus(doc);

        // Worked cases: codigo "1" gives success, while "0" or a missing code ("") gives error.
        if ("1".equals(statusLote)) {
            return LoteStatus.PROCESSADO_COM_SUCESSO;
        }

        return LoteStatus.PROCESSADO_COM_ERRO;
    }

    @Override
    protected List<Map<String, Object>> obterRetornoDocumentos(Document xml,
                                                               String moduleName, Lote<NFSe> lote) throws Exception {
        List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();

        String codigoStatus = getCodigoStatus(xml);
        String motivo = getMotivo(xml);
        // The first data element must exist, or this throws NullPointerException. parse reads only
        // the leading yyyy-MM-dd and ignores any trailing time part, and it throws ParseException
        // on a bad prefix.
        String data = xml.getElementsByTagName("data").item(0).getTextContent();
        Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(data);

        String dadosRetorno = FilaScanner.extractDocument(xml);

        // Only the first document of the lote gets this result; an empty list throws
        // IndexOutOfBoundsException.
        NFSe nfse = lote.retornarDocumentos().get(0);

        // ConcurrentHashMap rejects null values, so a null chave, for example, throws
        // NullPointerException at put.
        Map<String, Object> dados = new ConcurrentHashMap<String, Object>();
        dados.put("dtRetorno", date);
        dados.put("numeroProtocolo", "");
        dados.put("cStat", codigoStatus);
        // These two values are fixed whatever codigoStatus is; the real status and message go into
        // the historico entry below.
        dados.put("codigoMensagem", "100");
        dados.put("motivo", "NFSe emitida pela Prefeitura");
        dados.put("dadosRetorno", dadosRetorno.getBytes(Charset.forName(ENCODE)));
        dados.put("dadosExtendidos", dadosRetorno.getBytes(Charset.forName(ENCODE)));
        dados.put("urlImpressao", getUrlImpressao(xml, nfse.getAmbiente(), nfse.getEmitente()));

        List<Map<String, String>> historicos = new ArrayList<Map<String, String>>();
        Map<String, String> historico = new ConcurrentHashMap<String, String>();
        historico.put("cStat", codigoStatus);
        historico.put("motivo", motivo);
        historicos.add(historico);
        dados.put("historicos", historicos);

        DocumentoDAO<IDocumento> documentoDao = AbstractDAOFactory.getFactory()
                .getDocumentoDAO();
        // updateDocument later parses these stored bytes to read the numero element.
        nfse.setDadosRetorno(dadosRetorno.getBytes(Charset.forName(ENCODE)));
        documentoDao.update(nfse);
        dados.put("chave", nfse.getChave());
        ret.add(dados);

        return ret;
    }

    @Override
    protected void updateDocument(DocumentoDAO<NFSe> documentoDAO, NFSe documento)
            throws SQLException {
        // Captura e salva numero e chave.
        if (documento.getStatus() == DocumentoStatus.AUTORIZADA) {
            Document document = null;

            try {
                Prefeitura prefeitura = AbstractDAOFactory.getFactory().getPrefeituraDAO()
                        .retornaPrefeituraByCodigoIBGE(documento.getEmitente().getCodigoMunicipio());
                String urlTemplate = prefeitura.getUrlTemplate();

                // Entidades externas desabilitadas na leitura do retorno
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // Turning off external entities and entity expansion keeps the parser from loading
                // outside resources named in the stored response.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                factory.setExpandEntityReferences(false);
                document = factory
                        .newDocumentBuilder()
                        .parse(new ByteArrayInputStream(documento.getDadosRetorno()));

                String chave = null;

                Node nodoNumero = document.getElementsByTagName("numero").item(0);
                // A missing numero throws NullPointerException, and non-digits throw
                // NumberFormatException; neither is caught below, so both also skip the final
                // update.
                Long numero = Long.parseLong(nodoNumero.getTextContent());

                Emitente emitente = documento.getEmitente();
                StringBuilder ufBfr = new StringBuilder();
                // Left-pads UF to two digits, so 5 becomes "05"; a three-digit UF makes substring
                // throw.
                ufBfr.append("00".substring(0, 2 - Byte.toString(emitente.getUf()).length()));
                ufBfr.append(Byte.toString(emitente.getUf()));

                StringBuilder cnpjBfr = new StringBuilder();
                // Pads CNPJ to 14 digits, so 1234 becomes ten zeros followed by 1234.
                cnpjBfr.append("00000000000000".
                        substring(0, 14 - Long.toString(emitente.getCnpj()).length()));
                cnpjBfr.append(Long.toString(emitente.getCnpj()));

                // Uses the five characters at indexes 2 to 6 of the date's string form; a shorter
                // string throws StringIndexOutOfBoundsException.
                String dataEmissao = String.valueOf(documento.getDataEmissao()).substring(2, 7);

                StringBuilder serieBdr = new StringBuilder();
                // A null series becomes "00000" and "1" becomes "00001"; a series longer than five
                // characters throws.
                serieBdr.append(documento.getSerie() == null ? "00000" : "00000".
                        substring(0, 5 - documento.getSerie().length()));
                serieBdr.append(documento.getSerie() == null ? "" : documento.getSerie());

                String nNfse = nodoNumero.getTextContent();
                // Pads the number to 15 digits, so "42" becomes 13 zeros followed by 42.
                String numeroNFSe = "000000000000000".substring(0, 15 - nNfse.length()) + nNfse;
                // Key order is UF, date part, CNPJ, series, then number, which comes to 41
                // characters when every part fits its width.
                chave = ufBfr.toString() + dataEmissao + cnpjBfr.toString() + serieBdr.toString() + numeroNFSe;

                documento.setChaveNFSe(chave);
                documento.setNumeroNFSe(numero);
                createUrlImpressao(documento, urlTemplate);
            } catch (IOException e) {
                LOGGER.error(e.getMessage(), e);
            } catch (ParserConfigurationException e) {
                LOGGER.error(e.getMessage(), e);
            } catch (SAXException e) {
                LOGGER.error(e.getMessage(), e);
            }

        }
        // Runs for every status, not only AUTORIZADA.
        documentoDAO.update(documento);

    }
}
