/*
 * Processes the answer to a receipt query sent to the municipal service. getCodigoStatus and
 * getMotivo split the text of the first "codigo" element at its first hyphen into a status code
 * and a reason, and retornarStatusLote turns that code into a lot status. obterRetornoDocumentos
 * builds a single result map for the first NFS-e of the lot and saves the serialized return on
 * that document. updateDocument parses the document's stored return again, for authorized
 * documents only, to build the access key, NFS-e number and print URL before saving.
 */
package com.evbenix.nfse.ipm.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.nfse.util.Util;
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
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Executa consulta de recibo na prefeitura
 *
 */
public final class RetornoRPsIPMTask extends RetornoRPSTask {

    /**
     * Charset given to Util.limpaHTML when it cleans the HTML taken from the return.
     */
    private static final String DEFAULT_ENCODING = "ISO-8859-1";
    private static final Logger LOGGER = Logger.getLogger(RetornoRPsIPMTask.class);
    public RetornoRPsIPMTask(Integer tipoAmbiente, boolean scan) {
        super(tipoAmbiente, scan);
    }

    /**
     * Returns the trimmed text before the first hyphen, so "00001 - Sucesso" gives "00001". If the
     * text has no hyphen, indexOf gives -1 and substring throws StringIndexOutOfBoundsException.
     */
    protected String getCodigoStatus(Document doc) {
        Node nodo = doc.getElementsByTagName("codigo").item(0);
        if (nodo == null) {
            return null;
        }
        String codigo = nodo.getTextContent();

        return codigo.substring(0, codigo.indexOf('-')).trim();
    }

    /**
     * Returns the trimmed text after the first hyphen, so "00001 - Sucesso" gives "Sucesso".
     * Without a hyphen, indexOf + 1 is 0 and the whole text comes back.
     */
    protected String getMotivo(Document retDocument) {
        Node nodo = retDocument.getElementsByTagName("codigo").item(0);
        if (nodo == null) {
            return null;
        }
        String codigo = nodo.getTextContent();

        return codigo.substring(codigo.indexOf('-') + 1).trim();
    }

    /**
     * Starts as an error and becomes success only on an exact match with a success code. A null
     * code, when no "codigo" element exists, matches nothing because equals is called on the
     * literal.
     */
    protected LoteStatus retornarStatusLote(Document doc) {
        LoteStatus statusLote = LoteStatus.PROCESSADO_COM_ERRO;

        String cStat = getCodigoStatus(doc);
        for (String codigo : getCodigosSucesso()) {
            if (codigo.equals(cStat)) {
                statusLote = LoteStatus.PROCESSADO_COM_SUCESSO;
                break;
            }
        }

        return statusLote;
    }

    /**
     * Status codes counted as success; a new array is built on each call.
     */
    private String[] getCodigosSucesso() {
        return new String[]{"00001", "00209"};
    }

    /**
     * data_nfse, hora_nfse and cod_verificador_autenticidade must be present, because item(0) on a
     * missing tag is null and getTextContent then throws. Only the lot's first document is used,
     * and the list always holds one map.
     */
    protected List<Map<String, Object>> obterRetornoDocumentos(Document xml, String moduleName, Lote<NFSe> lote) throws Exception {
        List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();

        String codigoStatus = getCodigoStatus(xml);
        String motivo = getMotivo(xml);
        String dataNfse = xml.getElementsByTagName("data_nfse").item(0).getTextContent();
        String horaNfse = xml.getElementsByTagName("hora_nfse").item(0).getTextContent();
        String codVerificadorAutenticidade = xml.getElementsByTagName("cod_verificador_autenticidade").item(0).getTextContent();
        // Date and time are joined with a space so they fit the "dd/MM/yyyy HH:mm:ss" pattern;
        // text that does not fit throws ParseException.
        Date date = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(dataNfse + " " + horaNfse);
        String dadosRetorno = FilaScanner.extractDocument(xml);
        
        Map<String, Object> dados = new HashMap<String, Object>();
        dados.put("dtRetorno", date);
        dados.put("numeroProtocolo", codVerificadorAutenticidade);
        dados.put("cStat", codigoStatus);
        // Message code and text are fixed whatever status came back; the real code and reason go
        // only into cStat and the history entry.
        dados.put("codigoMensagem", "100");
        dados.put("motivo", "NFSe emitida pela Prefeitura");
        dados.put("dadosRetorno", dadosRetorno.getBytes());

        // The XPath is relative to the document node, so it only matches a root element named
        // retorno; when nothing matches, an empty string is cleaned instead.
        Element codigoHtml = (Element) XPathAPI.selectSingleNode(xml, "retorno/codigo_html");
        String html = codigoHtml == null ? "" : codigoHtml.getTextContent();
        html = Util.limpaHTML(html, DEFAULT_ENCODING);
        dados.put("dadosExtendidos", html.getBytes());

        List<Map<String, String>> historicos = new ArrayList<Map<String, String>>();

        Map<String, String> historico = new HashMap<String, String>();
        historico.put("cStat", codigoStatus);
        historico.put("motivo", motivo);
        historicos.add(historico);
        dados.put("historicos", historicos);

        // Stores the serialized return XML on the first NFS-e and saves it; updateDocument reads
        // its input from getDadosRetorno.
        NFSe nfse = lote.retornarDocumentos().get(0);
        DocumentoDAO<IDocumento> documentoDao = AbstractDAOFactory.getFactory().getDocumentoDAO();
        nfse.setDadosRetorno(FilaScanner.extractDocument(xml).getBytes());
        documentoDao.update(nfse);
        
        dados.put("chave", nfse.getChave());

        ret.add(dados);
        return ret;
    }

    @Override
    protected void atualizarReprocessamento(NFSe documento, String numeroProtocolo) throws ParserConfigurationException, SAXException, IOException, TransformerException {
        // Não implementa
    }

    /**
     * Fields set before an exception in the try block stay on the document, because the exception
     * is only logged and the update below still runs.
     */
    @Override
    protected void updateDocument(DocumentoDAO<NFSe> documentoDAO, NFSe documento) throws SQLException {
        if (documento.getStatus()==DocumentoStatus.AUTORIZADA){     
            // Decodes and re-encodes with the platform default charset and replaces every "UTF-8"
            // text, the XML declaration included, so the parser reads the bytes as ISO-8859-1.
            byte[] dadosRetorno = documento.getDadosRetorno();
            //Trocar UTF-8 para ISO-8859-1 pois o encoding utilizado é ISO-8859-1 
            dadosRetorno = new String(dadosRetorno).replaceAll("UTF-8","ISO-8859-1").getBytes();
            final Document document;            
            try {
                Prefeitura prefeitura = AbstractDAOFactory.getFactory().getPrefeituraDAO().retornaPrefeituraByCodigoIBGE(documento.getEmitente().getCodigoMunicipio());
                String urlTemplate = prefeitura.getUrlTemplate();            
                // Não resolve entidades externas no XML de retorno
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                factory.setExpandEntityReferences(false);
                document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(dadosRetorno));        

                String chave = null;
                Node nodoNumero = document.getElementsByTagName("numero_nfse").item(0);
                // numero_nfse must exist and be numeric; otherwise the exception is caught below
                // and no key or number is set.
                Long numero = Long.parseLong(nodoNumero.getTextContent());

                Emitente emitente = documento.getEmitente();                        

                // Pads the UF code with zeros on the left to two digits, so 4 becomes "04". A
                // value longer than the padding makes the substring length negative and throws.
                String uf = java.lang.Byte.toString(emitente.getUf().byteValue());
                uf = "00".substring(0, 2 - uf.length()) + uf;
                String cnpj = java.lang.Long.toString(emitente.getCnpj().longValue());
                cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
                // Takes the characters at index 2 to 6 of the string form of the emission date.
                String dataEmissao = String.valueOf(documento.getDataEmissao()).substring(2, 7);
                String serie = documento.getSerie();
                // A null series becomes "00000", and "1" becomes "00001".
                serie = serie != null ? "00000".substring(0, 5 - serie.length()) + serie : "00000";
                String numeroNfse = nodoNumero.getTextContent();
                // Pads the number with zeros on the left to 15 digits, so "123" becomes twelve
                // zeros followed by "123".
                String numeroNFSe = "000000000000000".substring(0, 15 - numeroNfse.length()) + numeroNfse;

                // The key is 2 UF + 5 date + 14 CNPJ + 5 series + 15 number characters, 41 in all.
                chave = uf + dataEmissao + cnpj + serie + numeroNFSe;

                documento.setChaveNFSe(chave);
                documento.setNumeroNFSe(numero);

                // Atualiza URL de impressão ...
                createUrlImpressao(documento, urlTemplate);

            } catch (Exception e) {
                // Logs only the exception message, with no stack trace.
                LOGGER.error(e.getMessage());
            }
        } 
        // Runs for every status, so documents that are not authorized are saved as received.
        documentoDAO.update(documento);
    }

}
