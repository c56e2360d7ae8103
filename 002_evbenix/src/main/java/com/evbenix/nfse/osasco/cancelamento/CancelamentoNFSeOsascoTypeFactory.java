/*
 * Handles cancellation of Osasco NFSe documents: getTypeFor maps the CANCELAMENTO record to
 * CancelamentoOsasco, which builds the request XML, and the other getters read CNPJ, Chave and
 * NumeroNota back out of the extended copy of that XML with XPath. getEmitente and getDocumento
 * turn the CNPJ and key into database lookups of the issuer and of the stored NFSe being
 * cancelled. geraDocumentoCancelamento works the other way, writing the pipe-delimited text record
 * that this parser reads. Most failures are logged and give a null or default result instead of an
 * exception.
 */
package com.evbenix.nfse.osasco.cancelamento;

import com.evbenix.commons.formatter.CNPJFormatter;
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
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class CancelamentoNFSeOsascoTypeFactory extends
		CancelamentoNFSeTypeFactory {

	/**
	 * Record-type registry shared by every instance; the static block fills it once, and
	 * afterwards it is only read, so one CancelamentoOsasco instance serves all records.
	 */
	protected static final Map<String, Type> MAP_CANCELAMENTO_EGOVERNE;
	
	static {
		MAP_CANCELAMENTO_EGOVERNE = new HashMap<String, Type>();
		MAP_CANCELAMENTO_EGOVERNE.put("CANCELAMENTO"              , new CancelamentoOsasco());
	}
	
	private static Logger logger = Logger.getLogger(CancelamentoNFSeOsascoTypeFactory.class);
	
	@Override
	public Type getTypeFor(String type) {
		// Any tag other than CANCELAMENTO finds no entry and returns null.
		return MAP_CANCELAMENTO_EGOVERNE.get(type);
	}

	@Override
	public void singn(Document doc, IEmitenteProvider provider,
			OutputStream baos) throws ParseException {
		// Writes the text returned by FilaScanner.extractDocument as it is, adding nothing, and
		// then closes the stream, so callers cannot write to it afterwards; an IOException is
		// logged and not rethrown.
		try {
			baos.write(FilaScanner.extractDocument(doc).getBytes());
			baos.flush();
			baos.close();
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
		}
	
	}

	@Override
	public Emitente getEmitente(Document document, Document documentExtendido) {
		Node node;
		try {
			node = XPathAPI.selectSingleNode(documentExtendido, "*//CNPJ");
			// A missing or empty CNPJ returns null before any database access.
			if(node == null || node.getTextContent().isEmpty()) return null;
            NFSeDAOFactory factory = AbstractNFSeDAOFactory.getFactory();
            EmitenteDAO emitenteDAO = factory.getEmitenteDAO();
            // The CNPJ text must be plain digits; anything else raises NumberFormatException,
            // which the catch below turns into null.
            Long cnpj = Long.parseLong(node.getTextContent());
            return emitenteDAO.getEmitenteByCNPJ(cnpj);			
		} catch(SQLException e){
			logger.error("Erro no acesso a base de dados",e);
			return null;
		} catch (NumberFormatException e) {
			logger.error("Erro ao retornar CNPJ",e);
			return null;
		} catch (TransformerException e) {
			logger.error("Erro ao retornar CNPJ",e);
			return null;
		}
		
	}

	@Override
	public String getChave(Document document, Document extendedDocument) {
		try {
			// When no Chave node exists, selectSingleNode returns null and the
			// NullPointerException that follows is caught by the broad catch, so the method
			// returns null.
			return XPathAPI.selectSingleNode(extendedDocument, "*//Chave").getTextContent();
		} catch (Exception ex) {
			logger.error(ex);
		}
		
		return null;
	}

	@Override
	public Long getNNFIni(Document document, Document extendedDocument) {
		try {
			// Only DOM and XPath errors are caught here; a missing NumeroNota node or non-numeric
			// text lets an unchecked exception reach the caller.
			return Long.parseLong(XPathAPI.selectSingleNode(extendedDocument, "*//NumeroNota").getTextContent());
		} catch (DOMException ex) {
			ex.printStackTrace();
		} catch (TransformerException ex) {
			ex.printStackTrace();
		}
		
		return null;
	}

	@Override
	public String getSerie(Document doc, Document docExtendido) {
		// Every Osasco cancellation uses the fixed series NFSe, whatever the documents contain.
		return "NFSe";
	}

	@Override
	public IDocumento getDocumento(Document doc, Document extendedDocument) {
		
        if (extendedDocument != null) {
            // Obtem informacoes que identificam o documento (NFSE) que esta sendo cancelada.
            //
            // 1. Obtem o CNPJ do emitente do documento informado para ser cancelado; e
            // 2. Obtem a chave que identifica um documento (NFSE);
            // 3. Recuperar da base de dados o documento (NFSE) informado para ser cancelado;
            try {
                // 1.
                Node nodeCnpj = XPathAPI.selectSingleNode(extendedDocument, "*//CNPJ");
                // 2.
                Node nodeChaveNFSe = XPathAPI.selectSingleNode(extendedDocument, "*//Chave");

                if (nodeCnpj == null) {
                    logger.error("N\u00e3o foi encontrado o documento do Cancelamento porque n\u00e3o existe a tag Cnpj no xml do Cancelamento!");
                    return null;
                }
                // Non-numeric CNPJ text is not caught in this method and propagates to the caller.
                final Long cnpjEmi = Long.parseLong(nodeCnpj.getTextContent());
                String chaveNFSe = null;

                if (nodeChaveNFSe != null) {
                    chaveNFSe = nodeChaveNFSe.getTextContent();

                    // 3. Identificar o emitente e obter o documento (NFSe) que esta sendo cancelado.
                    final Emitente emi = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpjEmi);
                    // The key is looked up together with the issuer found from the CNPJ.
                    return AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chaveNFSe, emi);
                } else {
                    logger.error("N\u00e3o foi encontrado o documento do Cancelamento porque n\u00e3o existe a chave da NFSe!");
                    return null;
                }
            } catch (SQLException e) {
                logger.error("N\u00e3o foi encontrado o emitente do Cancelamento, atrav\u00e9s das Tags Cnpj e Chave do xml do cancelamento!");
                logger.error(e.getMessage(), e);
                return null;
            } catch (TransformerException e1) {
                logger.error("N\u00e3o foi encontrado o emitente do Cancelamento, atrav\u00e9s das Tags Cnpj e Chave do xml do cancelamento!");
                logger.error(e1.getMessage(), e1);
                return null;
            }
        } 
        else {
            logger.error("N\u00e3o foi encontrado o xml do documento do Cancelamento!");
            return null;
        }
	}

	@Override
	public String geraDocumentoCancelamento(IDocumento documento,
			Integer codigoFila, String versao, String chave, String protocolo,
			String motivo, String codigoMotivo, Integer codigoEmitente) {
		String cnpj = CNPJFormatter.formatCNPJ(documento.getEmitente().getCnpj());
		// Stays 0 only when parsing or the XPath evaluation fails; otherwise it holds the text of
		// the first Numero element in the stored NFSe XML.
		String numeroNFSe = "0";
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Impede a resolucao de entidades externas no xml da NFSe
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// The cast requires the document to be an NFSe, because its stored XML is read through
			// getXmlDadosNFSe.
			Document docNFSe = dbf
					.newDocumentBuilder()
					.parse(new ByteArrayInputStream(((NFSe)documento).getXmlDadosNFSe()));
			try {
				numeroNFSe = XPathAPI.selectSingleNode(docNFSe, "*//Numero").getTextContent();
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
		
		// Builds two CRLF-separated lines, CODIGOMUNICIPIO|code and then
		// CANCELAMENTO|cnpj|key|number|protocol|reason; the CANCELAMENTO tag matches the key in
		// the type map, and its first three fields are the values CancelamentoOsasco reads as
		// values[0] to values[2].
		return new StringBuilder()
			.append("CODIGOMUNICIPIO|").append(String.valueOf(documento.getEmitente().getCodigoMunicipio())).append("\r\n")
			.append("CANCELAMENTO|").append(cnpj).append("|").append(documento.getChave()).append("|")
			.append(numeroNFSe).append("|")
			.append(protocolo).append("|")
			.append(motivo)
			.toString();
	}

}
