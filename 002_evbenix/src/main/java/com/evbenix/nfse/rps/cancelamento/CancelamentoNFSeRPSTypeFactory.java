/*
 * Looks up and builds the data for cancelling an RPS-style NFSe. The static map sends the record
 * type "CANCELAMENTO" to a CancelamentoRPS generator, and the map is shared by every caller of the
 * singleton from getInstance. getDocumento finds the stored document a cancellation XML refers to:
 * it looks up the emitter by the first Cnpj element, then the key from the Id attribute of
 * InfPedidoCancelamento. geraDocumentoCancelamento reads the NFSe number from the stored NFSe XML
 * and writes a two-line, pipe-delimited cancellation text.
 */
package com.evbenix.nfse.rps.cancelamento;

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

public class CancelamentoNFSeRPSTypeFactory extends CancelamentoNFSeTypeFactory {

    private static CancelamentoNFSeRPSTypeFactory INSTANCE = new CancelamentoNFSeRPSTypeFactory();
    /**
     * Filled once in the static block, so getTypeFor returns null for any key other than
     * "CANCELAMENTO".
     */
    protected static final Map<String, Type> MAP_CANCELAMENTO_RPS;
    static {
	MAP_CANCELAMENTO_RPS = new HashMap<String, Type>();
	MAP_CANCELAMENTO_RPS.put("CANCELAMENTO", new CancelamentoRPS());
    }
    private static Logger logger = Logger.getLogger(CancelamentoNFSeRPSTypeFactory.class);

    public static CancelamentoNFSeTypeFactory getInstance() {
	return INSTANCE;
    }

    public Type getTypeFor(String type) {
	return MAP_CANCELAMENTO_RPS.get(type);
    }

    /**
     * Uses only the first Cnpj and the first InfPedidoCancelamento found anywhere in doc;
     * extendedDocument is not read. It logs and returns null when doc is null, when either element
     * is missing, or when the lookup throws SQLException.
     */
    public IDocumento getDocumento(Document doc, Document extendedDocument) {
	if (doc != null) {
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
		// A non-numeric Cnpj text makes parseLong throw NumberFormatException, which is not caught
		// here. Leading zeros are dropped, so "01234567000189" is looked up as 1234567000189.
		Long cnpjEmi = Long.parseLong(nohCnpj.getTextContent());
		String chaveNFSe = null;
		if (nohChaveNFSe != null) {
		    chaveNFSe = nohChaveNFSe.getAttributes().getNamedItem("Id").getTextContent();
		    try {
			Emitente emi = AbstractDAOFactory.getFactory().getEmitenteDAO()
				.getEmitenteByCNPJ(cnpjEmi);
			// The emitter found by CNPJ scopes the key lookup, so the same key under another
			// emitter is not matched.
			return AbstractDAOFactory.getFactory().getDocumentoDAO()
				.getDocumento(chaveNFSe, emi);
		    } catch (SQLException e) {
			logger.error("Não foi encontrado o emitente do Cancelamento, através das Tags Cnpj e do atributo Id do Elemento InfPedidoCancelamento do xml do cancelamento!");
			logger.error(e.getMessage(), e);
		    }
		} else {
		    logger.error("Não foi encontrado o documento do Cancelamento porque não existe a chave da NFSe no atributo Id do Elemento InfPedidoCancelamento!");
		}
	    } else {
		logger.error("Não foi encontrado o documento do Cancelamento porque não existe a tag Cnpj no xml do Cancelamento!");
	    }
	    return null;
	} else {
	    logger.error("Não foi encontrado o xml do documento do Cancelamento!");
	}
	return null;
    }

    /**
     * Returns null when no InfPedidoCancelamento exists. Per DOM, getAttribute gives an empty
     * string rather than null when the element lacks Id.
     */
    public String getChave(Document document, Document extendedDocument) {
	try {
	    Element element = (Element) document.getElementsByTagName("InfPedidoCancelamento")
		    .item(0);
	    if (element == null) {
		return null;
	    }
	    return element.getAttribute("Id");
	} catch (DOMException e) {
	    logger.error(e.getMessage(), e);
	}
	return null;
    }

    /**
     * Reads from docExtendido, not doc. It takes the first Numero below the root's children, so
     * any Numero in the tree may match. It returns null after printing the stack trace on XPath or
     * DOM errors.
     */
    public Long getNNFIni(Document doc, Document docExtendido) {
	try {
	    return Long.parseLong(XPathAPI.selectSingleNode(docExtendido, "*//Numero")
		    .getTextContent());
	} catch (DOMException e) {
	    e.printStackTrace();
	} catch (TransformerException e) {
	    e.printStackTrace();
	}
	return null;
    }

    /**
     * Only documento and motivo shape the output. The key comes from documento.getChave() and not
     * from the chave argument, and codigoFila, versao, protocolo, codigoMotivo and codigoEmitente
     * are not read.
     */
    public String geraDocumentoCancelamento(IDocumento documento, Integer codigoFila,
	    String versao, String chave, String protocolo, String motivo, String codigoMotivo,
	    Integer codigoEmitente) {
	String cnpj = String.valueOf(documento.getEmitente().getCnpj());
	// Left-pads to 14 digits: a 13-digit CNPJ such as 1234567000189 gets substring(0, 1), one
	// zero, giving "01234567000189". A value already 14 or more characters long gets no padding.
	cnpj = "00000000000000".substring(0, 14 - (cnpj.length() > 14 ? 14 : cnpj.length()))
		+ cnpj;
	// Stays "0" when parsing or the XPath lookup fails, because those exceptions are only printed.
	String numeroNFSe = "0";
	try {
	    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	    // external entities are not resolved while reading the stored XML
	    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    Document docNFSe = factory.newDocumentBuilder()
		    .parse(new ByteArrayInputStream(((NFSe) documento).getXmlDadosNFSe()));
	    try {
		numeroNFSe = XPathAPI.selectSingleNode(docNFSe, "*//InfNfse/Numero").getTextContent();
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
	// Produces "CODIGOMUNICIPIO|<code>\r\nCANCELAMENTO|<cnpj>|<key>|<number>|2|<motivo>". The
	// fixed 2 matches the CodigoCancelamento that CancelamentoRPS writes.
	return new StringBuilder().append("CODIGOMUNICIPIO|")
		.append(String.valueOf(documento.getEmitente().getCodigoMunicipio())).append("\r\n")
		.append("CANCELAMENTO|").append(cnpj).append("|").append(documento.getChave())
		.append("|").append(numeroNFSe).append("|2|").append(motivo).toString();
    }

}
