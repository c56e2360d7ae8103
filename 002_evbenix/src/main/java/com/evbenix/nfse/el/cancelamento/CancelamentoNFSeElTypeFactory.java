/*
 * Turns E&L NFSe cancellation XML into the records the rest of the system uses, as a singleton
 * factory whose single "CANCELAMENTO" type is CancelamentoEl. getDocumento reads the provider CNPJ
 * from the identificacaoPrestador tag of the main document and requires a numeroNfse tag in the
 * extended document. It then takes the RPS key from getChave and looks up the emitter, then the
 * stored document by key and emitter. geraDocumentoCancelamento reads the note number from the
 * stored NFSe XML and emits a two-line pipe-delimited cancellation text, and singn writes the
 * document to a stream unchanged.
 */
package com.evbenix.nfse.el.cancelamento;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.NFSeDAOFactory;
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
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class CancelamentoNFSeElTypeFactory extends CancelamentoNFSeTypeFactory {

	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static CancelamentoNFSeElTypeFactory INSTANCE = new CancelamentoNFSeElTypeFactory();

	/**
	 * Static and shared by every instance; getTypeFor only reads it after the static block fills
	 * it.
	 */
	protected final static Map<String, Type> MAP_CANCELAMENTO_EL = new HashMap<String, Type>();
	static {
		MAP_CANCELAMENTO_EL.put("CANCELAMENTO", new CancelamentoEl());
	}
	
	private static Logger logger = Logger.getLogger(CancelamentoNFSeElTypeFactory.class);
	
	public static CancelamentoNFSeTypeFactory getInstance() {
		return INSTANCE;
	}
	
	@Override
	public Type getTypeFor(String type) {
		// Any key other than "CANCELAMENTO", including null, yields null.
		return MAP_CANCELAMENTO_EL.get(type);
	}
	
	@Override
	public IDocumento getDocumento(Document doc, Document extendedDocument) {
		
		if(doc!=null){
			NodeList nohsCnpj = doc.getElementsByTagName("identificacaoPrestador");
			NodeList nohsChaveNFSe = extendedDocument.getElementsByTagName("numeroNfse");
			
			Node nohCnpj = null;
			if(nohsCnpj.getLength()>0){
				nohCnpj = nohsCnpj.item(0);
			}
			Node nohChaveNFSe = null;
			if(nohsChaveNFSe.getLength()>0){
				nohChaveNFSe = nohsChaveNFSe.item(0);
			}
			if(nohCnpj!=null){
				// The tag text must be digits only, since Long.parseLong throws
				// NumberFormatException for anything else and it is not caught in this method.
				Long cnpjEmi = Long.parseLong(nohCnpj.getTextContent());
				
				String chaveRps = null;
				if(nohChaveNFSe!=null){

					// The numeroNfse tag only has to be present; the key used for the lookup is
					// the chaveRps text returned by getChave.
					chaveRps = this.getChave(doc, extendedDocument);
					
					try {
						// An SQLException from either the emitter or the document lookup is logged
						// and turns into a null result.
						Emitente emi = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpjEmi);
						return AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chaveRps, emi);
					} catch (SQLException e) {
						logger.error("Não foi encontrado o emitente do Cancelamento, através das Tags Cnpj e do " +
								"atributo Id do Elemento InfPedidoCancelamento do xml do cancelamento!");
						logger.error(e.getMessage(), e);
						return null;
					}
				}else{
					logger.error("Não foi encontrado o documento do Cancelamento porque não existe a chave da NFSe no " +
							"atributo Id do Elemento InfPedidoCancelamento!");
					return null;
				}
			}else{
				logger.error("Não foi encontrado o documento do Cancelamento porque não existe a tag Cnpj no xml do Cancelamento!");
				return null;
			}
		}else{
			logger.error("Não foi encontrado o xml do documento do Cancelamento!");
			return null;
		}
	}

	@Override
	public String getChave(Document document, Document extendedDocument) {
		String value = null;
		String attrValueChave = null;
		try
        {
			// item(0) is null when the extended document has no chaveRps element, so the cast
			// passes null through and the method returns null.
			Element element = (Element) extendedDocument.getElementsByTagName("chaveRps").item(0);
			if(element == null) {
				return null;
			}
			attrValueChave = element.getTextContent();
			value = attrValueChave;
        }
        catch(DOMException e)
        {
        	logger.error(e.getMessage(), e);
		}
    	return value;
	}

	@Override
	public String geraDocumentoCancelamento(IDocumento documento,
			Integer codigoFila, String versao, String chave, String protocolo,
			String motivo, String codigoMotivo, Integer codigoEmitente) {
		
		String cnpj = String.valueOf(documento.getEmitente().getCnpj());
		// Left-pads the CNPJ with zeros to 14 digits, e.g. 12345678901 (11 digits) takes
		// substring(0, 3) = "000" and becomes "00012345678901"; a value longer than 14 takes an
		// empty prefix and is kept as is.
		cnpj = "00000000000000".substring(0, 14 - (cnpj.length()>14?14:cnpj.length())) + cnpj;
		
		// Stays "0" when parsing the stored NFSe XML or evaluating the XPath throws one of the
		// caught exceptions.
		String numeroNFSe = "0";
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// não resolve entidades externas do xml recebido
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document docNFSe = dbf.newDocumentBuilder()
							.parse(new ByteArrayInputStream(((NFSe)documento).getXmlDadosNFSe()));
			
			try {
				// Takes the first numero child of a notasFiscais element found anywhere in the
				// NFSe XML.
				numeroNFSe = XPathAPI.selectSingleNode(docNFSe, "//notasFiscais/numero").getTextContent();
				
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
					
		// Produces "CODIGOMUNICIPIO|<municipio>" then CRLF then "CANCELAMENTO|<cnpj>|<documento
		// key>|<numero>|2|<motivo>", with the motivo appended unescaped.
		return 	new StringBuilder()
				.append("CODIGOMUNICIPIO|")
				.append(String.valueOf(documento.getEmitente().getCodigoMunicipio()))
				.append("\r\n")
				.append("CANCELAMENTO|")
				.append(cnpj)
				.append("|")
				.append(documento.getChave())
				.append("|")
				.append(numeroNFSe)
				.append("|2|")
				.append(motivo)
				.toString();
	}
	
	
	@Override
	public Emitente getEmitente(Document document, Document documentExtendido) {
		
		Node node = document.getElementsByTagName("identificacaoPrestador").item(0);

		// An empty tag returns null without touching the database.
		if (node==null || node.getTextContent().isEmpty()) {
			return null;
		} else {
			try {
				NFSeDAOFactory factory = AbstractNFSeDAOFactory.getFactory();
				EmitenteDAO emitenteDAO = factory.getEmitenteDAO();
				
				// Non-numeric text raises NumberFormatException, which the second catch logs
				// before returning null.
				Long cnpj = Long.parseLong(node.getTextContent());
				return emitenteDAO.getEmitenteByCNPJ(cnpj);
				
			} catch (SQLException e) {
				
				logger.error("Erro no acesso a base de dados", e);
				return null;
				
			} catch (NumberFormatException e) {
			
				logger.error("Erro ao retornar CNPJ", e);
				return null;
				
			}
		}
		
	}

	@Override
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos)
		throws ParseException {
		try {
			// The serialized text is encoded with the platform default charset.
			baos.write(FilaScanner.extractDocument(doc).getBytes());
			baos.flush();
			// Closes the caller's stream, so nothing can be written to it after this call; an
			// IOException is only logged.
			baos.close();
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
		}
	}
}
