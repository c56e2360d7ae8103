/*
 * Supplies the Ginfes-specific pieces of the NFS-e cancellation flow. It puts CancelamentoGinfes
 * into the inherited MAP under CANCELAMENTO and produces the text record that handler consumes. It
 * also reads the generated XML back to find the emitter, the key and the stored document. The
 * record from geraDocumentoCancelamento carries CNPJ, document number, NFS-e number and a trailing
 * 2, which line up with the fields genNodes reads as CNPJ, Id and NFS-e number. Both getChave and
 * getDocumento take the key from the Id attribute of the first tns:CancelarNfseEnvio.
 */
package com.evbenix.nfse.ginfes.cancelamento;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.signature.DocumentSignature;
import com.sun.org.apache.xpath.internal.XPathAPI;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class CancelamentoNFSeGinfesTypeFactory extends CancelamentoNFSeTypeFactory {
    /**
     * Single shared instance returned by getInstance; the constructor is protected, so only this
     * class, its package and its subclasses can create others.
     */
    private static CancelamentoNFSeGinfesTypeFactory INSTANCE = new CancelamentoNFSeGinfesTypeFactory();

    private static Logger logger = Logger.getLogger(CancelamentoNFSeTypeFactory.class);

    static {
        // Runs once when the class loads, so the Ginfes record builder is in the parent's MAP
        // before any lookup by record type.
        MAP.put("CANCELAMENTO", new CancelamentoGinfes());
    }

    protected CancelamentoNFSeGinfesTypeFactory() {
    }

    public static CancelamentoNFSeTypeFactory getInstance() {
        return INSTANCE;
    }

    public Emitente getEmitente(Document xml, Document xmlDestino) {
        // Returns null when there is no tipos:Cnpj element, its text is empty, the text is not a
        // number or the database lookup fails; only the last two cases are logged.
        Node cnpjNode = xml.getElementsByTagName("tipos:Cnpj").item(0);
        if (cnpjNode == null || cnpjNode.getTextContent().isEmpty())
            return null;
        try {
            return AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.parseLong(cnpjNode.getTextContent()));
        } catch (SQLException e) {
            logger.error(("Erro no acesso a base de dados"), e);
        } catch (NumberFormatException e) {
            logger.error(("Erro ao retornar CNPJ"), e);
        }
        return null;
    }

    public void singn(Document xml, IEmitenteProvider certProvider, OutputStream os) throws ParseException {
        // Delegates signing of the document root to DocumentSignature.assinarRaiz, passing the
        // certificate provider and the output stream along.
        DocumentSignature.assinarRaiz(certProvider, xml, os);
    }

    public String getChave(Document xml, Document xmlCancelamento) {
        // The key is the Id attribute that CancelamentoGinfes sets on the element it copies into
        // the destination document.
        return ((Element) xmlCancelamento.getElementsByTagName("tns:CancelarNfseEnvio").item(0)).getAttribute("Id");
    }

    public IDocumento getDocumento(Document xml, Document xmlCancelamento) {
        if (xml != null) {
            NodeList lista_1 = xml.getElementsByTagName("tipos:Cnpj");
            NodeList lista_2 = xmlCancelamento.getElementsByTagName("tns:CancelarNfseEnvio");
            Node node_1 = null;
            Node node_2 = null;
            if (lista_1.getLength() > 0)
                node_1 = lista_1.item(0);
            if (lista_2.getLength() > 0)
                node_2 = lista_2.item(0);
            if (node_1 != null) {
                // The CNPJ comes from xml while the key comes from the cancellation document, and
                // the emitter found by CNPJ scopes the document lookup by key.
                Long cnpj = Long.parseLong(node_1.getTextContent());
                String chave = null;
                Emitente emitente = null;
                if (node_2 != null) {
                    chave = node_2.getAttributes().getNamedItem("Id").getTextContent();
                } else {
                    logger.error("Não foi encontrado o documento do Cancelamento porque não existe a chave da NFSe no atributo Id do Elemento InfPedidoCancelamento!");
                    return null;
                }
                try {
                    // A SQLException from either lookup is logged and turns into a null result.
                    emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpj);
                    return AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chave, emitente);
                } catch (SQLException e) {
                    logger.error("Não foi encontrado o emitente do Cancelamento, através das Tags Cnpj e do atributo Id do Elemento InfPedidoCancelamento do xml do cancelamento!");
                    logger.error(e.getMessage());
                    return null;
                }
            }
            logger.error("Não foi encontrado o documento do Cancelamento porque não existe a tag Cnpj no xml do Cancelamento!");
            return null;
        }
        logger.error("Não foi encontrado o xml do documento do Cancelamento!");
        return null;
    }

    public String geraDocumentoCancelamento(IDocumento documento, Integer serieDocumento, String tipoDocumento, String numeroDocumento, String dataDocumento, String numeroProtocoloDocumento, String motivoCancelamento, Integer codigoMotivoCancelamento) {
        String cnpj = String.valueOf(documento.getEmitente().getCnpj());
        // Clamping the length to 14 keeps the substring index from going negative, so longer
        // values are appended unpadded; a 13-digit value such as 1234567000101 gets one leading
        // zero.
        int maxLength = (cnpj.length() > 14) ? 14 : cnpj.length();
        cnpj = "00000000000000".substring(0, 14 - maxLength) + cnpj;

        // Stays "0" when the stored NFS-e XML cannot be parsed or the XPath query fails, because
        // those exceptions are only printed.
        String numeroNfse = "0";
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            // Recusa DOCTYPE para evitar entidades externas
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder db = dbf.newDocumentBuilder();
            // The stored NFS-e XML comes from the document itself, which must be an NFSe for this
            // cast to succeed.
            Document xmlNFSe = db.parse(new ByteArrayInputStream(((NFSe) documento).getXmlDadosNFSe()));

            try {
                numeroNfse = (XPathAPI.selectSingleNode(xmlNFSe, "*//ns4:Numero")).getTextContent();
            } catch (TransformerException e) {
                e.printStackTrace();
            }
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }

        // The first line carries the municipality code, and the second is the record
        // CancelamentoGinfes reads, for example "CANCELAMENTO|01234567000101|123|45|2".
        return "CODIGOMUNICIPIO|"
                + documento.getEmitente().getCodigoMunicipio() + "\r\n"
                + "CANCELAMENTO|" + cnpj + "|" + numeroDocumento + "|" + numeroNfse + "|2";
    }

}
