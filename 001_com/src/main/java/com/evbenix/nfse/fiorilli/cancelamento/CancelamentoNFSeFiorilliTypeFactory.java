/*
 * Registers CancelamentoFiorilli as the only record type, under "CANCELAMENTO". It works in both
 * directions between a stored NFSe and its cancellation. geraDocumentoCancelamento writes the
 * pipe-delimited text lines that the record type turns into XML. getChave and getDocumento read
 * the CNPJ and Id back from that XML to find the key and the stored document. A single eagerly
 * created instance is exposed through getInstance.
 */
package com.evbenix.nfse.fiorilli.cancelamento;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;

import java.io.ByteArrayInputStream;
import java.io.IOException;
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
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * TypeFactory para definir de forma fixa os registros de cancelamento
 */
public class CancelamentoNFSeFiorilliTypeFactory extends CancelamentoNFSeTypeFactory {

    /**
     * Created when the class loads and shared by all callers of getInstance.
     */
    private static CancelamentoNFSeFiorilliTypeFactory INSTANCE = new CancelamentoNFSeFiorilliTypeFactory();
    /**
     * Filled once in the static block. Any key other than "CANCELAMENTO" gets null from
     * getTypeFor.
     */
    protected static final Map<String, Type> MAP_CANCELAMENTO_ISSe = new HashMap<String, Type>();
    private static Logger logger = Logger.getLogger(CancelamentoNFSeFiorilliTypeFactory.class);

    static {
        MAP_CANCELAMENTO_ISSe.put("CANCELAMENTO", new CancelamentoFiorilli());
    }

    public static CancelamentoNFSeTypeFactory getInstance() {
        return INSTANCE;
    }

    public Type getTypeFor(String type) {
        return MAP_CANCELAMENTO_ISSe.get(type);
    }


    public IDocumento getDocumento(Document doc, Document extendedDocument) {
        if (doc != null) {
            // Only the first Cnpj and the first InfPedidoCancelamento in document order are used.
            // In the request built by CancelamentoFiorilli, the first Cnpj is the emitter's
            // zero-padded CNPJ.
            NodeList nohsCnpj = doc.getElementsByTagName("Cnpj");
            NodeList nohsChaveNFSe = doc.getElementsByTagName("InfPedidoCancelamento");
            Node nohCnpj = null;
            if (nohsCnpj.getLength() > 0) {
                nohCnpj = nohsCnpj.item(0);
            }
            Node nohChaveNFSe = null;
            if (nohsChaveNFSe.getLength() > 0) {
                nohChaveNFSe = nohsChaveNFSe.item(0);
            }
            if (nohCnpj != null) {
                // parseLong drops the leading zeros of the padded CNPJ, so "00000000000123"
                // becomes 123. Non-numeric text throws NumberFormatException, which this method
                // does not catch.
                Long cnpjEmi = Long.parseLong(nohCnpj.getTextContent());
                String chaveNFSe = null;
                if (nohChaveNFSe != null) {
                    // Reads the NFSe key that CancelamentoFiorilli stored in the Id attribute.
                    chaveNFSe = nohChaveNFSe.getAttributes().getNamedItem("Id").getTextContent();
                    try {
                        Emitente emi = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpjEmi);
                        // The emitter found here may be null and is passed on to the document
                        // lookup as is. An SQL error from either lookup returns null after
                        // logging.
                        return AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chaveNFSe, emi);
                    } catch (SQLException e) {
                        logger.error("Não foi encontrado o emitente do Cancelamento, através das Tags Cnpj e do atributo Id do Elemento InfPedidoCancelamento do xml do cancelamento!");
                        logger.error(e.getMessage(), e);
                        return null;
                    }
                } else {
                    logger.error("Não foi encontrado o documento do Cancelamento porque não existe a chave da NFSe no atributo Id do Elemento InfPedidoCancelamento!");
                    return null;
                }
            } else {
                logger.error("Não foi encontrado o documento do Cancelamento porque não existe a tag Cnpj no xml do Cancelamento!");
                return null;
            }
        } else {
            logger.error("Não foi encontrado o xml do documento do Cancelamento!");
            return null;
        }
    }

    public String getChave(Document document, Document extendedDocument) {
        try {
            // item(0) returns null when no InfPedidoCancelamento exists, and that case returns
            // null. An element without Id returns an empty string, as DOM getAttribute does.
            Element element = (Element) document.getElementsByTagName("InfPedidoCancelamento").item(0);
            if (element == null) {
                return null;
            }
            return element.getAttribute("Id");
        } catch (DOMException e) {
            logger.error(e.getMessage(), e);
            return null;
        }
    }

    public String geraDocumentoCancelamento(IDocumento documento, Integer codigoFila,
            String versao, String chave, String protocolo, String motivo, String codigoMotivo, Integer codigoEmitente) {
        String cnpj = CNPJFormatter.formatCNPJ(documento.getEmitente().getCnpj());
        // Stays "0" if the stored XML cannot be parsed or XPath throws, so the record is still
        // produced.
        String numeroNFSe = "0";
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Nao resolve entidades nem DTDs externos do xml da NFSe
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // Assumes the document is an NFSe and parses its stored XML bytes.
            Document docNFSe = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(((NFSe) documento).getXmlDadosNFSe()));
            Node nodo;
            try {
                // Takes the first InfNfse/Numero at any depth below the root element.
                nodo = XPathAPI.selectSingleNode(docNFSe, "*//InfNfse/Numero");
                numeroNFSe = nodo.getTextContent();
            } catch (TransformerException e) {
                logger.error(e.getMessage(), e);
            }
        } catch (SAXException e) {
            logger.error(e.getMessage(), e);
        } catch (IOException e) {
            logger.error(e.getMessage(), e);
        } catch (ParserConfigurationException e) {
            logger.error(e.getMessage(), e);
        }

        // The output is two lines joined by CRLF, for example "CODIGOMUNICIPIO|<municipality>" and
        // then "CANCELAMENTO|<cnpj>|<key>|<number>|2|<reason>". The field order matches what
        // CancelamentoFiorilli reads: values[0] is the CNPJ, values[1] the key and values[2] the
        // number.
        return "CODIGOMUNICIPIO|" + String.valueOf(documento.getEmitente().getCodigoMunicipio()) + "\r\n" +
                "CANCELAMENTO|" + cnpj + "|" + documento.getChave() + "|" + numeroNFSe + "|2|" + motivo;
    }
}
