/*
 * Agili cancellation factory: maps the CANCELAMENTO record name to CancelamentoAgili, writes that
 * record's text from a stored NFSe, and recovers the key and document from the XML pair
 * CancelamentoAgili returns. geraDocumentoCancelamento emits a CODIGOMUNICIPIO line and a
 * CANCELAMENTO line with CNPJ, key, NFSe number, the constant 2, reason and reason code. getChave
 * and getDocumento read the Chave element that only the extended document carries, and
 * getDocumento also takes the Cnpj from the request document to find the issuer. singn copies the
 * document to the stream unchanged.
 */
package com.evbenix.nfse.agili.cancelamento;

import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class CancelamentoNFSeAgiliTypeFactory extends CancelamentoNFSeTypeFactory{
	/**
	 * Created eagerly when the class loads; getInstance always returns this one object.
	 */
	private static CancelamentoNFSeAgiliTypeFactory INSTANCE = new CancelamentoNFSeAgiliTypeFactory();
	private static Logger logger = Logger.getLogger(CancelamentoNFSeAgiliTypeFactory.class);
	/**
	 * Holds a single entry, so getTypeFor returns null for any record name other than
	 * CANCELAMENTO.
	 */
	protected static final Map<String, Type> MAP_CANCELAMENTO_AGILI = new HashMap<String, Type>();

	static{
		MAP_CANCELAMENTO_AGILI.put("CANCELAMENTO", new CancelamentoAgili());
	}

	public static CancelamentoNFSeTypeFactory getInstance() {
		return INSTANCE;
	}
	
	@Override
	public Type getTypeFor(String type) {
		return MAP_CANCELAMENTO_AGILI.get(type);
	}

	@Override
	public IDocumento getDocumento(Document doc,Document extendedDocument) {
		if(doc == null){
			logger.error("Não foi encontrado o xml do documento do Cancelamento!");
			return null;
		}
		Node elCnpj;
		try {
			// Takes the first Cnpj element found anywhere below the root element.
			elCnpj = XPathAPI.selectSingleNode(doc, "*//Cnpj");
			if(elCnpj == null){
				logger.error("Não foi encontrado o documento do Cancelamento porque não existe a tag Cnpj no xml do Cancelamento!");
				return null;
			}
			// A non-numeric Cnpj throws NumberFormatException, which is not caught in this method.
			Long cnpj = Long.parseLong(elCnpj.getTextContent());

			Node elChave = XPathAPI.selectSingleNode(extendedDocument, "*//Chave");
			if(elChave == null){
				logger.error("Não foi encontrado o documento do Cancelamento porque não existe a chave da NFSe!");
				return null;
			}
			String chave = elChave.getTextContent();
			
			
			try {
				// An issuer that is not found is passed on to getDocumento as null.
				Emitente emitente =  AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpj);
				return AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chave, emitente);
			} catch (SQLException e) {
				logger.error("Não foi encontrado o emitente do Cancelamento, através das Tags Cnpj e do atributo Id do Elemento InfPedidoCancelamento do xml do cancelamento!");
				logger.error(e.getMessage(),e);
				return null;
			}

		} catch (TransformerException e) {
			// An XPath failure is only logged at debug level and then falls through to the final
			// error log and null result.
			logger.debug(e);
		}
		
		logger.error("Não foi encontrado o xml do documento do Cancelamento!");
		return null;
	}

	@Override
	public String getChave(Document document, Document extendedDocument) {
		try {
			// item(0) yields null when the extended document has no Chave element, which the check
			// below turns into a null key.
			Element element =  (Element) extendedDocument.getElementsByTagName("Chave").item(0);
			if(element == null){
				return null;
			}
			return element.getTextContent();
		} catch (DOMException e) {
			logger.error(e.getMessage(),e);
			return null;
		}
		

	}

	@Override
	public String geraDocumentoCancelamento(IDocumento documento, Integer codigoFila, String versao,
			String chave, String protocolo, String motivo, String codigoMotivo, Integer codigoEmitente) {

		// Left-pad the CNPJ with zeros to 14 digits
		String cnpj = String.valueOf(documento.getEmitente().getCnpj());
		// Example: a 13-digit CNPJ 1234567000189 gets one zero and becomes 01234567000189; a value
		// of 14 or more digits gets an empty prefix and is left unchanged.
		cnpj = "00000000000000".substring(0, 14 - (cnpj.length() > 14 ? 14 : cnpj.length())) + cnpj;
		
		// Stays "0" when the stored NFSe XML cannot be parsed or the XPath evaluation fails.
		String numeroNFSe = "0";
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setExpandEntityReferences(false);
			Document docNFSe = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(((NFSe)documento).getXmlDadosNFSe()));
			try {
				// A stored XML without /Nfse/Numero makes selectSingleNode return null, and the
				// resulting NullPointerException is not caught here.
				numeroNFSe = XPathAPI.selectSingleNode(docNFSe, "/Nfse/Numero").getTextContent();
			} catch (TransformerException e) {
				logger.error(e.getMessage(),e);
			}
		} catch (SAXException e) {
			logger.error(e.getMessage(),e);
		} catch (IOException e) {
			logger.error(e.getMessage(),e);
		} catch (ParserConfigurationException e) {
			logger.error(e.getMessage(),e);
		}
		
		// Yields two CRLF-separated lines with no trailing break; the key comes from documento,
		// while the chave, protocolo, versao, codigoFila and codigoEmitente parameters are not
		// used.
		return new StringBuilder()
				.append("CODIGOMUNICIPIO|").append(String.valueOf(documento.getEmitente().getCodigoMunicipio())).append("\r\n")
				.append("CANCELAMENTO|")
				.append(cnpj)
				.append("|")
				.append(documento.getChave())
				.append("|")
				.append(numeroNFSe)
				.append("|2|")
				.append(motivo)
				.append("|")
				.append(codigoMotivo)
			.toString();

	}

	@Override
	public void singn(Document doc, IEmitenteProvider provider, OutputStream os)
			throws ParseException {
		try {
			// A default Transformer applies no signature and writes the DOM as it stands; any
			// failure is only logged and not rethrown as ParseException.
			Transformer trans = TransformerFactory.newInstance().newTransformer();
			trans.transform(new DOMSource(doc), new StreamResult(os));
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
		}
	}
}
