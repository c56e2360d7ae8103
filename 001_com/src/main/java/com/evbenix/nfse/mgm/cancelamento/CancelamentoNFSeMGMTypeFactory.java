/*
 * Specializes the NFSe cancellation factory for this municipal layout, mapping the CANCELAMENTO
 * record to CancelamentoMGM. Its lookups read back the chave, codigoEmitente and ctr that
 * CancelamentoMGM wrote into the extended document to resolve the issuer, the stored document and
 * the note number. The request is written out unsigned. It can also build a two-line
 * pipe-delimited cancellation record from a stored document, taking the note number from that
 * document's nfenumero.
 */
package com.evbenix.nfse.mgm.cancelamento;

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

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class CancelamentoNFSeMGMTypeFactory extends CancelamentoNFSeTypeFactory {
	
	/**
	 * Created eagerly; getInstance hands it out typed as the base factory.
	 */
	private static CancelamentoNFSeMGMTypeFactory INSTANCE = new CancelamentoNFSeMGMTypeFactory();
	
	/**
	 * Filled once by the static block; getTypeFor returns null for any other name, including a
	 * lowercase "cancelamento".
	 */
	protected static final Map<String, Type> MAP_CANCELAMENTO_MGM = new HashMap<String, Type>();
	
	private static Logger LOGGER = Logger.getLogger(CancelamentoNFSeMGMTypeFactory.class);

	static {
		// Mapeamento dos nomes e seus tipos correspondentes.
		MAP_CANCELAMENTO_MGM.put("CANCELAMENTO", new CancelamentoMGM());
	}
	
	public static CancelamentoNFSeTypeFactory getInstance() {
		return INSTANCE;
	}
	
	@Override
	public Type getTypeFor(final String type) {
		return MAP_CANCELAMENTO_MGM.get(type);
	}

	@Override
	public IDocumento getDocumento(Document doc, Document extendedDocument) {
		
		try {
			// Both chave and codigoEmitente must be present, or null is returned without querying.
			// A non-numeric issuer code throws NumberFormatException, which the catch below also
			// turns into null.
			Node chave = XPathAPI.selectSingleNode(extendedDocument, "//chave");
			
			if(chave == null)
				return null;
							
			Node codigoEmitente = XPathAPI.selectSingleNode(extendedDocument, "//codigoEmitente");
			
			if(codigoEmitente == null)
				return null;
			
			Emitente emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCodigo(Integer.valueOf(codigoEmitente.getTextContent()));
			
			return AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chave.getTextContent(), emitente);
		} catch (Exception e) {
			LOGGER.error("Não foi possivel encontrar o documento do cancelamento > MGM", e);
			LOGGER.error("Não foi encontrado o xml do documento do Cancelamento!");
			return null;
		}
	}
	
	/**
	 * Grava o XML do cancelamento de NFSe no stream de saida, sem assinatura.
	 * */
	@Override
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
		
		// No signature is applied and provider is not read. The stream passed in is closed here,
		// so the caller cannot write to it afterwards; an IOException is only logged, not raised
		// as ParseException.
		try {

			baos.write(FilaScanner.extractDocument(doc).getBytes());
			baos.flush();
			baos.close();
			
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		}
	}
	
	@Override
	public String getSerie(Document doc, Document docExtendido) {
		
		// The series is the same constant whatever the documents hold.
		return "NFSe";
	}
	
	@Override
	public Emitente getEmitente(Document document, Document documentExtendido){
		try {
			// Resolves the issuer from the code CancelamentoMGM stored; any error, including a
			// non-numeric code, yields null.
			Node codigoEmitente = XPathAPI.selectSingleNode(documentExtendido, "//codigoEmitente");
			
			if(codigoEmitente == null)
				return null;
			
			return AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCodigo(Integer.valueOf(codigoEmitente.getTextContent()));
		} catch (Exception e) {
			LOGGER.error("Erro ao localizar emitente para o cancelamento > MGM", e);
			return null;
		}
		
	}
	
	@Override
	public String getChave(Document document, Document extendedDocument){
		try {
			// Returns the text of the first chave in the extended document, or null when it is
			// missing or the XPath fails.
			Node chave = XPathAPI.selectSingleNode(extendedDocument, "//chave");
			
			if(chave == null)
				return null;
			
			return chave.getTextContent();
		} catch (TransformerException e) {
			LOGGER.error("Erro ao obter chave do documento", e);
		}
		
		return null;
	}
	
	@Override
	public Long getNNFIni(Document doc, Document docExtendido) {
		
		try {
			// A missing ctr causes a NullPointerException and non-numeric text a
			// NumberFormatException; both are caught and give null. When tipo was set to 1, ctr
			// holds the nfecontrole text, which parses only if numeric.
			return Long.parseLong(XPathAPI.selectSingleNode(docExtendido, "//ctr").getTextContent());
		} catch (Exception e) {
			LOGGER.error("Erro ao obter numero da nota > MGM", e);
		}
		
		return null;
	} 
	
	/**
	 * Enviar MGM 
	 * 
	 * CODIGOMUNICIPIO|<CÓDIGO MUNICÍPIO DE ACORDO COM O IBGE>
	 * CANCELAMENTO|<CNPJ DO EMITENTE>|<CHAVE>|<NÚMERO DA NOTA>|<TIPO DA NOTA>|<MOTIVO DO CANCELAMENTO>
	 * */
	@Override
	public String geraDocumentoCancelamento(IDocumento documento, Integer codigoFila, String versao,
			String chave, String protocolo, String motivo, String codigoMotivo, Integer codigoEmitente) {
		
		// Stays "0" when the stored XML cannot be parsed or has no nfenumero node; the resulting
		// NullPointerException reaches the outer catch.
		String numeroNFSe = "0";
		
		try {
			
			DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
			// Any stored XML that declares a DOCTYPE fails to parse, which leaves the number at
			// "0".
			documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder db = documentBuilderFactory.newDocumentBuilder();
			
			Document docNFSe = db.parse(new ByteArrayInputStream(((NFSe)documento).getXmlDadosNFSe()));
	
			try {
				numeroNFSe = XPathAPI.selectSingleNode(docNFSe, "//nfenumero").getTextContent();
			} catch (TransformerException e) {
				LOGGER.error("Erro ao buscar o nodo nfenumero do padrão MGM", e);
			} 
			
		} catch (Exception e) {
			LOGGER.error("Erro ao obter numero da nota > MGM", e);
		}
		
		// Example: municipality 1234567, CNPJ 11222333000181, key K, nfenumero 45 and reason
		// "erro" give "CODIGOMUNICIPIO|1234567\r\nCANCELAMENTO|11222333000181|K|45|2|erro". The
		// type field is always 2 here.
		return new StringBuilder()
				.append("CODIGOMUNICIPIO|")
				.append(String.valueOf(documento.getEmitente().getCodigoMunicipio())).append("\r\n")
				.append("CANCELAMENTO|")
				.append(documento.getEmitente().getCnpj()).append("|")
				.append(documento.getChave()).append("|")
				.append(numeroNFSe).append("|")
				.append("2")
				.append("|")
				.append(motivo).toString();
	}

}
