/*
 * Handles the parsed reply to an RPS batch for this provider, as a RetornoRPSTask subclass.
 * getCodigoStatus and getMotivo both split the first codigo element at its first hyphen, and
 * retornarStatusLote maps that code to the batch status. obterRetornoDocumentos builds one result
 * entry for the batch's first document and saves the raw reply on it. For authorized documents,
 * updateDocument later reparses that stored reply to fill in the NFS-e number and composed key
 * before saving.
 */
package com.evbenix.nfse.ipm.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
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

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public final class RetornoRPsIPMTask extends RetornoRPSTask {
    private static final Logger LOGGER = Logger.getLogger(RetornoRPsIPMTask.class);

    public RetornoRPsIPMTask(Integer threadId, boolean isDaemon) {
        super(threadId, isDaemon);
    }

    protected String getCodigoStatus(Document retorno) {
        // Only the first codigo element is read; null is returned when there is none.
        Node node = retorno.getElementsByTagName("codigo").item(0);
        if (node == null)
            return null;
        String codigoMensagem = node.getTextContent();
        int index = codigoMensagem.indexOf('-');
        // With no hyphen, indexOf gives -1 and substring(0, -1) throws.
        return codigoMensagem.substring(0, index).trim();
    }

    protected String getMotivo(Document retorno) {
        Node node = retorno.getElementsByTagName("codigo").item(0);
        if (node == null)
            return null;
        String codigoMensagem = node.getTextContent();
        int index = codigoMensagem.indexOf('-');
        // With no hyphen, substring(0) returns the whole trimmed text, unlike getCodigoStatus.
        return codigoMensagem.substring(index + 1).trim();
    }

    @Override
    protected void atualizarReprocessamento(NFSe nfse, String retornoSefaz) throws ParserConfigurationException, SAXException, IOException, TransformerException {
    }

    protected LoteStatus retornarStatusLote(Document retorno) {
        String codigoStatus = getCodigoStatus(retorno);
        // Only the exact string "00001" counts as success; a null code or any other value maps to
        // PROCESSADO_COM_ERRO.
        if("00001".equals(codigoStatus))
            return LoteStatus.PROCESSADO_COM_SUCESSO;
        return LoteStatus.PROCESSADO_COM_ERRO;
    }

    protected List<Map<String, Object>> obterRetornoDocumentos(Document retorno, String retornoSefaz, Lote<NFSe> lote) throws Exception {
        List<Map<String, Object>> erro = new ArrayList<>();
        String cStat = getCodigoStatus(retorno);
        String motivo = getMotivo(retorno);
        // These three elements must exist, or item(0) is null and getTextContent throws
        // NullPointerException.
        String data = retorno.getElementsByTagName("data_nfse").item(0).getTextContent();
        String hora = retorno.getElementsByTagName("hora_nfse").item(0).getTextContent();
        String autenticidade = retorno.getElementsByTagName("cod_verificador_autenticidade").item(0).getTextContent();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        // Date and time are joined with a space to match the dd/MM/yyyy HH:mm:ss pattern; a
        // mismatch throws ParseException.
        Date dataRetorno = sdf.parse(new StringBuilder().append(data).append(" ").append(hora).toString());
        String retornoExtraido = FilaScanner.extractDocument(retorno);
        Map<String, Object> retornoErro = new HashMap<>();
        retornoErro.put("dtRetorno", dataRetorno);
        retornoErro.put("numeroProtocolo", autenticidade);
        retornoErro.put("cStat", cStat);
        retornoErro.put("codigoMensagem", "100");
        retornoErro.put("motivo", "NFSe emitida pela Prefeitura");
        retornoErro.put("dadosRetorno", retornoExtraido.getBytes());
        retornoErro.put("codigoMensagem", "100");
        retornoErro.put("dadosRetorno", FilaScanner.extractDocument(retorno).getBytes());
        // The path is relative to the document node, so it matches only codigo_html directly under
        // a root element named retorno; when absent, an empty string is cleaned instead.
        Element elem = (Element) XPathAPI.selectSingleNode(retorno, "retorno/codigo_html");
        retornoErro.put("dadosExtendidos", Util.cleanHTML(elem == null ? "" : elem.getTextContent()).getBytes());
        // The history holds one entry pairing the status code with the message text from after the
        // hyphen.
        List<Map<String, String>> historicos = new ArrayList<>();
        Map<String, String> historico = new HashMap<>();
        historico.put("cStat", cStat);
        historico.put("motivo", motivo);
        historicos.add(historico);
        retornoErro.put("historicos", historicos);
        // Only the first document of the batch receives this reply.
        NFSe nfse = lote.retornarDocumentos().get(0);
        DocumentoDAO<NFSe> documentoDAO = AbstractDAOFactory.getFactory().getDocumentoDAO();
        nfse.setDadosRetorno(FilaScanner.extractDocument(retorno).getBytes());
        // The raw reply is saved on the document before the entry is returned.
        documentoDAO.update(nfse);
        retornoErro.put("chave", nfse.getChave());
        erro.add(retornoErro);
        return erro;
    }

    protected void updateDocument(DocumentoDAO<NFSe> documentoDAO, NFSe document) throws SQLException {
        // Only authorized documents are reparsed; every other status goes straight to the update.
        if (document.getStatus() == DocumentoStatus.AUTORIZADA) {
            byte[] retornoSefaz = document.getDadosRetorno();
            // The declared encoding text is rewritten in the stored bytes before parsing.
            byte[] conteudoAtualizado = new String(retornoSefaz).replaceAll("UTF-8", "ISO-8859-1").getBytes();
            DocumentBuilder documentBuilder;
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // With this feature on, any DOCTYPE in the reply makes parse throw, which lands in
                // the catch below.
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                factory.setExpandEntityReferences(false);
                documentBuilder = factory.newDocumentBuilder();
                Document retorno = documentBuilder.parse(new ByteArrayInputStream(conteudoAtualizado));
                Node protNFeNode = null;
                Node node = retorno.getElementsByTagName("numero_nfse").item(0);
                Long numeroNFSe = Long.parseLong(node.getTextContent());
                Emitente emitente = document.getEmitente();
                String UF = Byte.toString(emitente.getUf().byteValue());
                // Each part is left-padded with zeros to a fixed width, e.g. UF 5 becomes "05" and
                // serie "1" becomes "00001"; a value longer than its width makes substring throw.
                UF = "00".substring(0, 2 - UF.length()) + UF;
                String CNPJ = Long.toString(emitente.getCnpj().longValue());
                CNPJ = "00000000000000".substring(0, 14 - CNPJ.length()) + CNPJ;
                // Takes characters 2 to 6 of the emission date's string form.
                String AAMM = String.valueOf(document.getDataEmissao()).substring(2, 7);
                String serie = document.getSerie();
                serie = serie != null ? "00000".substring(0, 5 - serie.length()) + serie : "00000";
                String numNFSe = node.getTextContent();
                numNFSe = "000000000000000".substring(0, 15 - numNFSe.length()) + numNFSe;
                // The key joins UF (2), the date slice (5), CNPJ (14), serie (5) and number (15)
                // in that order.
                document.setChaveNFSe(UF + AAMM + CNPJ + serie + numNFSe);
                document.setNumeroNFSe(numeroNFSe);
            } catch (Exception e) {
                // Only the message is logged, and parts already set stay on the document.
                LOGGER.error(e.getMessage());
            }

        }
        // The document is saved in every case, even when parsing failed.
        documentoDAO.update(document);
    }
}
