/*
 * Supplies the SigISS-specific steps of NFSe cancellation on top of CancelamentoNFSeTypeFactory.
 * It maps the "CANCELAMENTO" record type to its parser and reads the cnpj, chave and nota values
 * from the extended XML. With those values it looks up the issuer and the original document
 * through the DAO factories, then builds the pipe-delimited cancellation text. XPath, parsing and
 * database failures are logged and turned into null results, or into the "0" default for the note
 * number. The signing step only writes the text from FilaScanner.extractDocument to the stream and
 * closes it.
 */
package com.evbenix.nfse.sigiss.cancelamento;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.NFSeDAOFactory;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.exception.CancelamentoNaoHabilitadoException;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.DocumentoNaoEncontradoException;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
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
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class CancelamentoNFSeSigissTypeFactory extends CancelamentoNFSeTypeFactory {

	/**
	 * Only the "CANCELAMENTO" key is filled, in the static block, so getTypeFor returns null for
	 * any other type name.
	 */
	protected final static Map<String, Type> MAP_CANCELAMENTO_SIGISS = new HashMap<String, Type>();
	private static Logger logger = Logger.getLogger(CancelamentoNFSeSigissTypeFactory.class);

	static {
		MAP_CANCELAMENTO_SIGISS.put("CANCELAMENTO", new CancelamentoSigiss());
	}

	@Override
	public Type getTypeFor(String type) {
		// The lookup is exact and case-sensitive, so "cancelamento" or " CANCELAMENTO" returns
		// null.
		return MAP_CANCELAMENTO_SIGISS.get(type);
	}

	@Override
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException  {
			
		try {  
			// getBytes encodes with the platform default charset.
			baos.write(FilaScanner.extractDocument(doc).getBytes());
			baos.flush();
			// The caller's stream is closed here. Any IOException from write, flush or close is
			// only logged, so the method returns normally and ParseException is never thrown from
			// this body.
			baos.close();      
         } catch (IOException e) {  
             logger.error(e.getMessage(), e);  
        }
		
	}

	
	
	@Override
	public Emitente getEmitente(Document document, Document documentExtendido) {
		
		 try { 
			Node node = XPathAPI.selectSingleNode(documentExtendido, "*//cnpj");
	    	  
	    		if(node != null && !node.getTextContent().isEmpty()) {
	    			
	    			NFSeDAOFactory factory = AbstractNFSeDAOFactory.getFactory();
	    			EmitenteDAO dao = factory.getEmitenteDAO();  
	    			
	    			// The text must be plain digits. A value with dots, slashes or spaces throws
	    			// NumberFormatException, which is caught below and gives null.
	    			Long cnpj = Long.parseLong(node.getTextContent());
	    			return dao.getEmitenteByCNPJ(cnpj);
	    			
	    		}
	    	 
		} catch (SQLException e) {
			logger.error("Erro no acesso a base de dados", e);
			return null;
		} catch (NumberFormatException e) {
			logger.error("Erro ao retornar CNPJ", e);
			return null;
		} catch (TransformerException e) {
			logger.error("Erro ao retornar CNPJ", e);
			return null;
		}
    	 	
		// Reached when the cnpj element is absent or empty, so null covers both "not found" and
		// every caught failure.
		return null;
	}

	@Override
	public void persist(Emitente emitente, Document document, Document extendedDocument ,Fila fila, boolean erroXSD, String motivo) throws SQLException, ScanNaoHabilitadoException, DocumentoAutorizadoException, CancelamentoNaoHabilitadoException, DocumentoNaoEncontradoException {
		
		// Delegates unchanged. The override adds no behavior.
		super.persist(emitente,document, extendedDocument, fila, erroXSD, motivo);
	}

	@Override
	public String getChave(Document document, Document extendedDocument) {
		
		try {
			Node nodeChave = XPathAPI.selectSingleNode(extendedDocument, "*//chave");
			// A missing chave gives an empty string, while an XPath failure gives null, so callers
			// must handle both results.
			if (nodeChave == null)
				return "";
			else
				return nodeChave.getTextContent();
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}

	@Override
	public Long getNNFIni(Document document, Document extendedDocument) {
		
		try {
			// Returns null when the nota element is missing or when XPath evaluation or a DOM read fails.
			Node nodeNota = XPathAPI.selectSingleNode(extendedDocument, "*//nota");
			if (nodeNota == null)
				return null;
			// Only DOMException and TransformerException are caught. Non-numeric text such as
			// "12A" throws NumberFormatException out of this method.
			return Long.parseLong(nodeNota.getTextContent());
		} catch (DOMException e1) {
			e1.printStackTrace();
		} catch (TransformerException e1) {
			e1.printStackTrace();
		}
		return null;
	}

	@Override
	public String getSerie(Document doc, Document docExtendido) {
		// The series is the same constant for every document, whatever either XML contains.
		return "NFSe";
	}

	@Override
	public IDocumento getDocumento(Document doc, Document extendedDocument) {
		// Needs both cnpj and chave in the extended XML. The issuer is found by CNPJ, and the
		// document is then looked up by key together with that issuer.
		if (extendedDocument != null) {
			try {
				Node nodeCnpj = XPathAPI.selectSingleNode(extendedDocument, "*//cnpj");
				Node nodeChaveNFSe = XPathAPI.selectSingleNode(extendedDocument, "*//chave");

				if (nodeCnpj != null) {
					Long cnpjEmi = Long.parseLong(nodeCnpj.getTextContent());
					String chaveNFSe = null;
					if (nodeChaveNFSe != null) {
						chaveNFSe = nodeChaveNFSe.getTextContent();
						// Whatever getEmitenteByCNPJ returns, including null, is passed as is to
						// getDocumento.
						Emitente emi = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpjEmi);
						return AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chaveNFSe, emi);
					} else {
						logger.error("Não foi encontrado o documento do Cancelamento porque não existe a chave da NFSe!");
						return null;
					}
				} else {
					logger.error("Não foi encontrado o documento do Cancelamento porque não existe a tag Cnpj no xml do Cancelamento!");
					return null;
				}

			} catch (SQLException e) {
				logger.error("Não foi encontrado o emitente do Cancelamento, através das Tags Cnpj e Chave do xml do cancelamento!");
				logger.error(e.getMessage(), e);
				return null;
			} catch (TransformerException e) {
				logger.error("Não foi encontrado o emitente do Cancelamento, através das Tags Cnpj e Chave do xml do cancelamento!");
				logger.error(e.getMessage(), e);
				return null;
			}
		} else {
			logger.error("Não foi encontrado o xml do documento do Cancelamento!");
			return null;
		}

	}
	
	@Override
	public String geraDocumentoCancelamento(final IDocumento documento, final Integer codigoFila, final String versao, String chave, String protocolo, String motivo, String codigoMotivo, Integer codigoEmitente ){
		
		
			String cnpj = String.valueOf(documento.getEmitente().getCnpj());
			// Left-pads to 14 digits. Example: a 13-digit value "1234567890123" takes substring(0,
			// 1) = "0" and becomes "01234567890123". For a value of 14 or more digits the prefix
			// is empty and the value stays as it is.
			cnpj = "00000000000000".substring(0, 14 - (cnpj.length() > 14 ? 14 : cnpj.length())) + cnpj;
 
			
			// Stays "0" when the stored NFSe XML cannot be parsed, the parser cannot be
			// configured, or no Nota element exists.
			String numeroNFSe = "0"; 
			
		    try {
		    	// Entidades externas desabilitadas na leitura do xml da NFSe
		    	DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		    	// setFeature throws ParserConfigurationException if the parser does not support
		    	// the feature. That exception is caught below and leaves the number at "0".
		    	factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		    	factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		    	factory.setExpandEntityReferences(false);
		    	// documento must be an NFSe. Any other IDocumento throws ClassCastException, which
		    	// none of these catch blocks handles.
		    	Document docNFSe = factory.newDocumentBuilder().parse(new ByteArrayInputStream(((NFSe)documento).getXmlDadosNFSe()));

				try {
					// Reads the capitalized "Nota" element from the stored NFSe XML, unlike the
					// lowercase "nota" that getNNFIni reads from the extended document.
					Node node = XPathAPI.selectSingleNode(docNFSe, "*//Nota");
					if(node != null){
						numeroNFSe = node.getTextContent();
					}
				} catch (TransformerException e) {
					e.printStackTrace();
				}
					    
		    } catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ParserConfigurationException e) {
				e.printStackTrace() ;
			}
				
		
		// Formato gerado : CODIGOMUNICIPIO|CODIGO\r\nCANCELAMENTO|CNPJ|CHAVE|NUMERONFSE|PROTOCOLO|MOTIVOCANCELAMENTO
		return 	new StringBuilder()
					.append("CODIGOMUNICIPIO")
					.append("|")
					.append(String.valueOf(documento.getEmitente().getCodigoMunicipio()))
					.append("\r\n")
					.append("CANCELAMENTO")
					.append("|")
					.append(cnpj)
					.append("|")
					.append(documento.getChave())
					.append("|")
					.append(numeroNFSe)
					.append("|")
					.append(protocolo)
					.append("|")
					.append(motivo).toString();

	}
}
