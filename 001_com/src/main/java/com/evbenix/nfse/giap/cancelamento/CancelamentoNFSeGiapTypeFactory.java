/*
 * Handles cancellation for this NFSe layout by mapping the CANCELAMENTO record type to
 * CancelamentoGiap. It reads that record's extended XML back, taking the provider from the first
 * cnpj element and the document from the first chave element. geraDocumentoCancelamento works the
 * other way, building a pipe-delimited text record from a stored document. singn writes a DOM to a
 * stream as serialized XML. Lookup failures are logged and returned as null, not thrown.
 */
package com.evbenix.nfse.giap.cancelamento;

import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class CancelamentoNFSeGiapTypeFactory extends CancelamentoNFSeTypeFactory {
    /**
     * getInstance returns this single shared instance; static blocks run in textual order, so the
     * type map and the logger are filled after it is built.
     */
    private static CancelamentoNFSeGiapTypeFactory INSTANCE = new CancelamentoNFSeGiapTypeFactory();
    protected static final Map<String, Type> MAP_CANCELAMENTO_GIAP;
    private static Logger logger;

    static {
        MAP_CANCELAMENTO_GIAP = new HashMap<String, Type>();
        // This is the only registered key, so getTypeFor returns null for any other type name.
        CancelamentoNFSeGiapTypeFactory.MAP_CANCELAMENTO_GIAP.put("CANCELAMENTO", new CancelamentoGiap());
    }

    public static CancelamentoNFSeTypeFactory getInstance() {
        return CancelamentoNFSeGiapTypeFactory.INSTANCE;
    }

    @Override
    public Type getTypeFor(String type) {
        return CancelamentoNFSeGiapTypeFactory.MAP_CANCELAMENTO_GIAP.get(type);
    }

    @Override
    public IDocumento getDocumento(Document doc, Document extendedDocument) {
        // Any exception, including the NullPointerException from a missing chave node, is logged
        // and the method returns null.
        try {
            Emitente emitente = this.getEmitente(doc, extendedDocument);
            String chave = XPathAPI.selectSingleNode(extendedDocument, "*//chave").getTextContent();
            return AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chave, emitente);
        }
        catch (Exception e) {
            CancelamentoNFSeGiapTypeFactory.logger.error(e.getMessage(), e);
            return null;
        }
    }

    @Override
    public String getChave(Document document, Document extendedDocument) {
        try {
            Element element = (Element) extendedDocument.getElementsByTagName("chave").item(0);
            // Returns null when the extended document has no chave element.
            if (element == null) {
                return null;
            }
            return element.getTextContent();
        }
        catch (DOMException e) {
            CancelamentoNFSeGiapTypeFactory.logger.error(e.getMessage(), e);
            return null;
        }
    }

    @Override
    public String geraDocumentoCancelamento(IDocumento documento, Integer codigoFila, String versao, String chave, String protocolo, String motivo,
            String codigoMotivo, Integer codigoEmitente) {
        String cnpj = String.valueOf(documento.getEmitente().getCnpj());
        // Pads to 14 characters with leading zeros, so 123 gets eleven zeros. The length used for
        // padding is capped at 14, so a longer value is left as is instead of making substring
        // throw.
        cnpj = "00000000000000".substring(0, 14 - ((cnpj.length() > 14) ? 14 : cnpj.length())) + cnpj;
        // Stays 0 when the stored NFSe XML cannot be parsed, a parser feature is unsupported, or
        // no NumeroNfse element is found.
        String numeroNFSe = "0";
        try {
            // external entities and DTDs are not resolved
            DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
            builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            builderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            builderFactory.setXIncludeAware(false);
            builderFactory.setExpandEntityReferences(false);
            // Reads the stored NFSe XML, not the extended data, to find the issued note number.
            Document docNFSe = builderFactory.newDocumentBuilder()
                    .parse(new ByteArrayInputStream(((NFSe) documento).getXmlDadosNFSe()));
            try {
                final Node numeroNode = XPathAPI.selectSingleNode(docNFSe, "*//NumeroNfse");
                if (numeroNode != null) {
                    numeroNFSe = numeroNode.getTextContent();
                }
            }
            catch (TransformerException e) {
                CancelamentoNFSeGiapTypeFactory.logger.error(e.getMessage(), e);
            }
        }
        catch (SAXException e2) {
            CancelamentoNFSeGiapTypeFactory.logger.error(e2.getMessage(), e2);
        }
        catch (IOException e3) {
            CancelamentoNFSeGiapTypeFactory.logger.error(e3.getMessage(), e3);
        }
        catch (ParserConfigurationException e4) {
            CancelamentoNFSeGiapTypeFactory.logger.error(e4.getMessage(), e4);
        }
        // Produces two lines joined by CRLF: CODIGOMUNICIPIO|city code, then
        // CANCELAMENTO|cnpj|key|number|2|motivo|codigoMotivo. A null motivo or codigoMotivo is
        // appended as the text null.
        final StringBuilder sb = new StringBuilder();
        sb.append("CODIGOMUNICIPIO|");
        sb.append(String.valueOf(documento.getEmitente().getCodigoMunicipio()));
        sb.append("\r\n");
        sb.append("CANCELAMENTO|");
        sb.append(cnpj);
        sb.append("|");
        sb.append(documento.getChave());
        sb.append("|");
        sb.append(numeroNFSe);
        sb.append("|2|");
        sb.append(motivo);
        sb.append("|");
        sb.append(codigoMotivo);
        return sb.toString();
    }

    @Override
    public String getSerie(Document doc, Document docExtendido) {
        return "NFSe";
    }

    @Override
    public Emitente getEmitente(Document document, Document documentExtendido) {
        try {
            // Takes the first cnpj element in document order. Returns null when that element is
            // absent, its text is not numeric, or the XPath or DAO call fails.
            final Node node = XPathAPI.selectSingleNode(documentExtendido, "*//cnpj");
            if (node == null) {
                return null;
            }
            final long cnpj = Long.parseLong(node.getTextContent());
            @SuppressWarnings("unchecked")
            final EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();
            return emitenteDAO.getEmitenteByCNPJ(cnpj);
        }
        catch (NumberFormatException e) {
            CancelamentoNFSeGiapTypeFactory.logger.error("CNPJ do Emitente com formato incorreto");
            return null;
        }
        catch (TransformerException e2) {
            CancelamentoNFSeGiapTypeFactory.logger.error(e2.getMessage(), e2);
            return null;
        }
        catch (SQLException e3) {
            CancelamentoNFSeGiapTypeFactory.logger.error("Erro ao retornar emitente: " + e3.getMessage(), e3);
            return null;
        }
    }

    @Override
    public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
        try {
            baos.write(FilaScanner.extractDocument(doc).getBytes());
            baos.flush();
            baos.close();
        }
        catch (IOException e) {
            CancelamentoNFSeGiapTypeFactory.logger.error(e.getMessage(), e);
        }
    }

    static {
        CancelamentoNFSeGiapTypeFactory.logger = Logger.getLogger((Class) CancelamentoNFSeGiapTypeFactory.class);
    }
}
