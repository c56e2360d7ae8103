/*
 * Handles Siappa NFSe cancellation. CANCELAMENTO records map to CancelamentoSiappa. The chave and
 * codigoEmitente elements that record adds to the extended document are read back to find the
 * emitter and the stored document. singn writes the document out as text with no signature added,
 * and geraDocumentoCancelamento builds a pipe-delimited cancellation text. getInstance returns one
 * shared instance.
 */
package com.evbenix.nfse.siappa.cancelamento;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class CancelamentoNFSeSiappaTypeFactory extends CancelamentoNFSeTypeFactory {

	/**
	 * Created before the static block below runs, so MAP_CANCELAMENTO_SIAPPA is still null while
	 * this instance is being constructed.
	 */
	private static CancelamentoNFSeSiappaTypeFactory INSTANCE = new CancelamentoNFSeSiappaTypeFactory();
	
	protected static final Map<String, Type> MAP_CANCELAMENTO_SIAPPA;
	
	static {
		MAP_CANCELAMENTO_SIAPPA = new HashMap<String, Type>();
		MAP_CANCELAMENTO_SIAPPA.put("CANCELAMENTO", new CancelamentoSiappa());
	}
	
	private static Logger logger = Logger.getLogger(CancelamentoNFSeSiappaTypeFactory.class);

	/**
	 * Retorna a instância do Type Factory de Cancelamento
	 * @return
	 */
	public static CancelamentoNFSeTypeFactory getInstance(){
		return INSTANCE;
	}
	
	@Override
	public Type getTypeFor(String type) {
		// Only CANCELAMENTO is mapped; any other name yields null.
		return MAP_CANCELAMENTO_SIAPPA.get(type);
	}

	@Override
	public IDocumento getDocumento(Document doc, Document extendedDocument) {
		if (extendedDocument != null){
			
			try {
				Node chave = XPathAPI.selectSingleNode(extendedDocument, "//chave");
				// A missing //chave node makes getTextContent throw; that and any lookup failure
				// are caught and logged, and the method ends in the null return below.
				return AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chave.getTextContent(), this.getEmitente(doc, extendedDocument));
			} catch (Exception e) {
				logger.error("Erro ao encontrar o documento", e);
			}
			
		}
		
		logger.error("Não foi encontrado o xml do documento do Cancelamento!");
		
		return null;
	}

	@Override
	public String getChave(Document document, Document extendedDocument) {
		try {
			// An absent chave element returns null, not an empty string.
			Node chave = XPathAPI.selectSingleNode(extendedDocument, "//chave");
			
			if (chave == null)
				return null;
			
			return chave.getTextContent();
		} catch (TransformerException e) {
			logger.error(e.getMessage(), e);
			return null;
		}
	}

	@Override
	public Emitente getEmitente(Document document, Document documentExtendido) {
		try {
			Node codigoEmitente = XPathAPI.selectSingleNode(documentExtendido, "//codigoEmitente");
			
			if (codigoEmitente == null)
				return null;
			
			// Non-numeric text such as "12a" makes Integer.valueOf throw NumberFormatException,
			// which is logged and turned into a null return.
			return AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCodigo(Integer.valueOf(codigoEmitente.getTextContent()));
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return null;
		}
	}

	@Override
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
		try {
			// Bytes use the platform default charset, and the stream is closed here, so callers
			// cannot write to it afterwards.
			baos.write(FilaScanner.extractDocument(doc).getBytes());
			baos.flush();
			baos.close();
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
		}
	}

	@Override
	public String geraDocumentoCancelamento(IDocumento documento, Integer codigoFila, String versao, String chave, String protocolo, String motivo, String codigoMotivo, Integer codigoEmitente) {
		String cnpj = CNPJFormatter.formatCNPJ(documento.getEmitente().getCnpj());
		// Stays "0" when the document is not an NFSe, its XML does not parse, or it has no
		// ws_001_out_nfse_numero element, since each of these throws inside the try.
		String numeroNFSe = "0";
		
		try {
			// Entidades externas desabilitadas na leitura do XML da NFSe
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setExpandEntityReferences(false);
			Document docNFSe = factory.newDocumentBuilder().parse(new ByteArrayInputStream(((NFSe)documento).getXmlDadosNFSe()));
			numeroNFSe = XPathAPI.selectSingleNode(docNFSe, "//ws_001_out_nfse_numero").getTextContent();
		} catch (Exception e) {
			logger.error("Erro ao obter número da NFSe padrão Siappa", e);
		}
		
		// Produces two CRLF-separated lines: municipality 1234, formatted CNPJ C, key K and number
		// 57 give "CODIGOMUNICIPIO|1234\r\nCANCELAMENTO|C|K|57|2".
		return new StringBuilder()
						.append("CODIGOMUNICIPIO|").append(documento.getEmitente().getCodigoMunicipio()).append("\r\n")
						.append("CANCELAMENTO|").append(cnpj).append("|").append(documento.getChave()).append("|").append(numeroNFSe).append("|2")
						.toString();
	}
	
}
