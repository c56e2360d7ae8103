/*
 * Matches an NF-Eletronica offline return to a stored document and rebuilds the return documents
 * from that document's sent data. init reads referenciaRPS, dataEmissao and cpfCnpjTomador from
 * the return. It searches issuers whose municipality has a TEMPLATE_NF_ELETRONICA setting
 * containing their code, then keeps the first document with the same issue date and tomador CPF or
 * CNPJ. The inherited criaDocumentoRetorno and replaceTagValues then build both documents from the
 * XPath pairs in LIST_REPLACE_VALUES_NF_ELETRONICA. TYPES is a static map shared by every
 * instance.
 */
package com.evbenix.nfse.offline.typefactory.nf_eletronica;

import com.evbenix.nfse.ConfiguracaoNFSe;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.offline.typefactory.NFSeOfflineRetornoTypeFactory;
import com.evbenix.nfse.offline.typefactory.nf_eletronica.types.RetNF_Eletronica;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Classe de fábrica do padrão NF-Eletronica para as respostas Off-Line.
 * Se existirem outros padrões que reconheça a resposta estes também devem ser criados.
 */
public class RetornoNfEletronicaTypeFactory extends NFSeOfflineRetornoTypeFactory {
	
	Logger logger = Logger.getLogger(RetornoNfEletronicaTypeFactory.class);
	
	private static Map<String, Type> TYPES = new HashMap<String, Type>();
    
	private static final List<String[]> LIST_REPLACE_VALUES_NF_ELETRONICA = new ArrayList<String[]>(0);
    
	static { 
		TYPES.put("1", new RetNF_Eletronica());
		
		// Each entry is a pair of XPath expressions passed to replaceTagValues.
		LIST_REPLACE_VALUES_NF_ELETRONICA.add(new String[]{"*//numeroNF", "*//InfNfse/Numero"});
	}
	
	@Override
	public Type getTypeFor(String versao) {
		// The key "1" is read whatever versao is, so a type stored under another key by setTypeFor
		// is never returned here.
		return TYPES.get("1");
	}

	@Override
	public void setTypeFor(String versao, Type type) {
		TYPES.put(versao, type);
	}
	
	@Override
	public Document[] init(Document emissao, Document emissaoExtendido) {
		
		try {
		
				Node n 	= XPathAPI.selectSingleNode(emissao, "*//referenciaRPS");
				Node d 	= XPathAPI.selectSingleNode(emissao, "*//dataEmissao");
				Node c 	= XPathAPI.selectSingleNode(emissao, "*//cpfCnpjTomador");
				
			    // A missing node throws NullPointerException, which none of the catches below
			    // handle, so it reaches the caller.
			    String referenciaRPS = n.getTextContent();
			    String dataEmissaoAux = d.getTextContent();
			    String aux = c.getTextContent();
			    
			    List<IDocumento> docs = new ArrayList<IDocumento>();
			    for (Emitente emitenteAux : AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitentes()){
					Integer codigoMunicipio = emitenteAux.getCodigoMunicipio();
			    	String template = ConfiguracaoNFSe.retornarPropriedade(String.valueOf(codigoMunicipio), "TEMPLATE_NF_ELETRONICA");
					// The template text must include the municipality code itself; for code
					// 1234567 it must contain "1234567".
					if (template != null && !template.trim().isEmpty() && template.contains(String.valueOf(codigoMunicipio))){
			    		// The first four characters are dropped, so "ABCD123" looks up RPS 123. A
			    		// shorter or non-numeric value throws, and that exception propagates.
			    		IDocumento docAux = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO().getDocumento(Long.valueOf(referenciaRPS.substring(4)), emitenteAux, DocumentoStatus.AUTORIZADA_OFF_LINE, DocumentoStatus.RECEBIDA_OFF_LINE);
			    		if (docAux != null)
			    			docs.add(docAux);
					}
				}
			    if (docs.isEmpty()){
			    	logger.error("Não foi encontrado documentos do padrão NF-Eletronica com o RPS: "+referenciaRPS);
			    	return null;
			    }
			    Document dadosEnvio = null;
			    // Dates are compared as text, so the return's dataEmissao must use a two-digit day
			    // and month.
			    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
			    // For example, "123.456.789-01" becomes "12345678901". That is 11 characters, so
			    // the Cpf branch is taken; only exactly 14 characters selects Cnpj.
			    aux = aux.replace(".", "").replace("/", "").replace("-", "").trim();
			    for(IDocumento doc : docs){
			    	Date dataEmissao = doc.getDataEmissao();
			    	
			    	if (dataEmissao != null && sdf.format(dataEmissao).equals(dataEmissaoAux)){
			    		dadosEnvio = FilaScanner.createDocument(new String(doc.getDadosEnvio()));
			    		
			    		Boolean encontrow = false;
			    		if (aux.length() == 14){
			    			Node cnpj = XPathAPI.selectSingleNode(dadosEnvio, "*//M/Cnpj");
			    			
			    			if (cnpj.getTextContent().equals(aux))
			    				encontrow = true;
			    		}else {
			    			Node cpf = XPathAPI.selectSingleNode(dadosEnvio, "*//M/Cpf");
			    			
			    			if (cpf.getTextContent().equals(aux))
			    				encontrow = true;
			    		}
			    		
			    		if (encontrow){
				    		Document novoRetorno 			= replaceTagValues(emissao, criaDocumentoRetorno(dadosEnvio), LIST_REPLACE_VALUES_NF_ELETRONICA);
							Document novoRetornoExtendido 	= replaceTagValues(emissaoExtendido, criaDocumentoRetorno(FilaScanner.createDocument(new String(doc.getDadosExtendidos()))), LIST_REPLACE_VALUES_NF_ELETRONICA);
							
							// The first matching document wins. If none matches, the loop ends and
							// the method returns null.
							return new Document[] { novoRetorno, novoRetornoExtendido };
			    		}
			    	}
			    }
			    
			} catch (SQLException e) {
				// Logged failures make init return null, the same result as finding no document.
				logger.error(e, e.getCause());
			} catch (DOMException e) {
				logger.error(e, e.getCause());
			} catch (TransformerException e) {
				logger.error(e, e.getCause());
			} 
			
			return null;
			
	}
	
	@Override
	public List<DadosEmail> getDadosEmail(Document retorno) {
		return null;
	}
	
	@Override
	public String getDelimiter() {
		return null;
	}
	
	@Override
	public String getSerieNFSe(Document emissao, Document emissaoExtendido) {
		try {
			// The series is read from the Serie element under B, at any depth.
			Node n 	= XPathAPI.selectSingleNode(emissao, "*//B/Serie");

			if (n == null)
				return null;

			String serie = n.getTextContent();
			
			return serie;
			
		} catch (TransformerException e) {
			logger.error(e.getMessage(), e);
		} 
		
		return null;
	}

}
