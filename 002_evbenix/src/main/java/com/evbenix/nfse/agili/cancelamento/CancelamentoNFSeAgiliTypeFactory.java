/*
 * Builds and reads NFS-e cancellation requests for this Agili variant, on top of the generic
 * cancellation type factory. One shared instance maps the record type "CANCELAMENTO" to its
 * parser. The stored document being cancelled is found by pairing the Cnpj from the request XML
 * with the Chave from the extended XML, looked up through the DAO factory.
 * geraDocumentoCancelamento turns a stored NFSe into a two-line, pipe-separated text record,
 * reading the invoice number from the document's NFS-e XML, and singn writes a DOM document to a
 * stream.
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
	 * Created eagerly and returned by getInstance; it keeps no per-call state, since every type
	 * lookup goes through the static map.
	 */
	private static CancelamentoNFSeAgiliTypeFactory INSTANCE = new CancelamentoNFSeAgiliTypeFactory();
	/**
	 * Shared by all instances and filled once in the static block; "CANCELAMENTO" is the only key.
	 */
	protected static final Map<String, Type> MAP_CANCELAMENTO_AGILI = new HashMap<String, Type>();
	
	private static Logger logger = Logger.getLogger(CancelamentoNFSeAgiliTypeFactory.class);
	
	static {
		MAP_CANCELAMENTO_AGILI.put("CANCELAMENTO", new CancelamentoAgili());
	}
	
	public static CancelamentoNFSeTypeFactory getInstance() {
		return INSTANCE;
	}

	@Override
	public Type getTypeFor(String type) {
		// Returns null for any key other than exactly "CANCELAMENTO", including the same word in a
		// different case.
		return MAP_CANCELAMENTO_AGILI.get(type);
	}
	
	@Override
	public IDocumento getDocumento(Document doc, Document extendedDocument) {
	     if(doc!=null) {
	    	 try{
	    		 
	    		 // Cnpj is read from the request document and Chave from the extended document; if
	    		 // either is missing, the problem is logged and null is returned.
	    		 Node elCnpj = XPathAPI.selectSingleNode(doc, "*//Cnpj"); 
	    		 if(elCnpj == null) {
	    			 logger.error("Não foi encontrado o documento do Cancelamento porque não existe a tag Cnpj no xml do Cancelamento!");
	    			 return null;
	    		 }
	    		 // The Cnpj text must be plain digits, and leading zeros are lost in the Long that
	    		 // keys the emitente lookup.
	    		 Long cnpj = Long.parseLong(elCnpj.getTextContent());
	    		 Node elChave = XPathAPI.selectSingleNode(extendedDocument, "*//Chave");
	    		 if(elChave == null) {
	    			 logger.error("Não foi encontrado o documento do Cancelamento porque não existe a chave da NFSe!");
	    			 return null;
	    		 }
	    		 String chave = elChave.getTextContent();
	    		 try {
					Emitente emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpj);
					return AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chave, emitente);
				} catch (SQLException e) {
					logger.error("Não foi encontrado o emitente do Cancelamento, através das Tags Cnpj e do atributo Id do Elemento InfPedidoCancelamento do xml do cancelamento!");
					logger.error(e.getMessage(), e);
					return null;
				}
	    	 } catch(TransformerException e){
	    		 logger.debug(e);
	    	 }
	     }
		logger.error("Não foi encontrado o xml do documento do Cancelamento!");
		return null;
	}
	
	@Override
	public String getChave(Document document, Document extendedDocument) {
		
		String chave = null;
	     try{
	    	 // Only the first Chave element anywhere in the extended document is used; if there is
	    	 // none, null is returned rather than an exception.
	    	 Element element = (Element) extendedDocument.getElementsByTagName("Chave").item(0);
	    	 if(element == null) {
	    		 return null;
	    	 }
			 chave = element.getTextContent();
		} catch (DOMException e) {
			logger.error(e.getMessage(), e);
			return null;
		} 
	     
	     return chave;
	}

	public String geraDocumentoCancelamento(IDocumento documento, Integer codigoFila, String versao, 
			String chave, String protocolo, String motivo, String codigoMotivo, Integer codigoEmitente) {

		String cnpj = String.valueOf(documento.getEmitente().getCnpj());
		// Left-pads the CNPJ with zeros to 14 digits: a 13-digit value such as 1234567000189 gets
		// one zero and becomes 01234567000189, while a value of 14 or more digits gets an empty
		// prefix and is kept as is.
		cnpj = "00000000000000".substring(0, 14 - (cnpj.length() > 14 ? 14 : cnpj.length())) + cnpj;
		
		// obtém o número da NFSe a partir do xml dos dados da NFSe
		String numeroNFSe = "0";
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// entidades externas desativadas
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setXIncludeAware(false);
			factory.setExpandEntityReferences(false);
			// The cast is unconditional, so documento must be an NFSe; its XML bytes are parsed
			// with external entities switched off.
			Document docNFSe = factory.newDocumentBuilder().parse(new ByteArrayInputStream (((NFSe) documento).getXmlDadosNFSe()));
			try {
				// numeroNFSe stays "0" when parsing or this selection fails with one of the caught
				// exceptions, so the record is still produced.
				numeroNFSe = XPathAPI.selectSingleNode(docNFSe, "/Nfse/Numero").getTextContent();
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
			
		StringBuilder conteudoArquivo = new StringBuilder();
		
		// The first line carries the municipality code and ends in CRLF, and the second line has
		// no trailing break; of the parameters, only motivo and codigoMotivo reach the output,
		// next to the document's own chave and emitente.
		conteudoArquivo.append("CODIGOMUNICIPIO|"+String.valueOf(documento.getEmitente().getCodigoMunicipio())+"\r\n");
		conteudoArquivo.append("CANCELAMENTO|"+cnpj+"|"+documento.getChave()+"|"+numeroNFSe+"|"+2+"|"+motivo+"|"+codigoMotivo);


		return conteudoArquivo.toString();
	}

	public void singn(Document doc, IEmitenteProvider provider,
			OutputStream os) throws ParseException {
		
		try {
			// A default Transformer copies the DOM unchanged to os; any failure is only logged, so
			// callers never get a ParseException from this body.
			Transformer trans = TransformerFactory.newInstance().newTransformer();
			trans.transform(new DOMSource(doc), new StreamResult(os));
			
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		
	}
	
	
}
